/*
 * Shows two parallel string arrays, a customer name and its type, as two columns per ListView row,
 * each column half the display wide. The row count follows the name array, so the type array must
 * be at least as long.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class combinationdetailslistadapter extends ArrayAdapter<String>{
	private Context mycontext;
	private String[] customername,customertype;
	/**
	 * Holds the row's two labels and is stored as the row's tag for reuse.
	 */
	private static class holder
	{
		TextView name,type;
	}
	public combinationdetailslistadapter(Context context,String[] customername,String[] customertype) {
		super(context, R.layout.custom_combinationdetails, customername);
		this.mycontext=context; 
		 this.customername=customername;
		 this.customertype=customertype;

	}
	@SuppressLint({ "InflateParams", "ViewHolder" })
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder viewHolder= new holder();
		LayoutInflater inflater = (LayoutInflater)mycontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	if (convertView == null) 
		
	{
		convertView = inflater.inflate(R.layout.custom_combinationdetails, parent, false);
		viewHolder.name=(TextView)convertView.findViewById(R.id.name);
		viewHolder.type=(TextView)convertView.findViewById(R.id.type);
		convertView.setTag(viewHolder);
	} else {
		viewHolder = (holder) convertView.getTag();
	}
    // Widths are recomputed from the display metrics on every bind, and the adapter's context must
    // be an Activity or the cast throws ClassCastException. On a display 1080 pixels wide, each
    // column gets 540 pixels.
    DisplayMetrics metrics = new DisplayMetrics();
    
    ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int widthrlside= metrics.widthPixels/2;
	viewHolder.name.setWidth(widthrlside);
	viewHolder.type.setWidth(widthrlside);
	viewHolder.name.setText(customername[position]);
	viewHolder.type.setText(customertype[position]);
	return convertView;
}
	
}
