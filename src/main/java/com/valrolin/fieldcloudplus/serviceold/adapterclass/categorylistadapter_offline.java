/*
 * Binds a list of category names to ListView rows and marks each row using two parallel
 * per-position flag lists. The row count comes from the category list handed to the superclass, so
 * the status and sync lists must be at least as long. A status of "enable" shows a done icon, and
 * a tap then only shows a toast. Any other status hides the icon, and a tap opens
 * Subcategory_Offline with the category name and the six strings given to the constructor. A sync
 * value of "no" tints the row pink.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.Subcategory_Offline;

import java.util.ArrayList;

public class categorylistadapter_offline extends ArrayAdapter<String>{
	private Context mycontext;
	private ArrayList<String> Category,status,sync;
	String customer,combination,question,combinationtype,customername,facility;
	/**
	 * Caches a row's two child views and is kept as the row view's tag, so a recycled row reuses
	 * them without new lookups.
	 */
	private static class holder
	{
		TextView category;
		ImageView done;
		
	}
	public categorylistadapter_offline(Context context, ArrayList<String> Category,ArrayList<String> status,String question,
			String customer,String combination,String combinationtype,String customername,String facility,ArrayList<String> sync) {
		super(context, R.layout.custom_category, Category);
		this.mycontext=context; 
		this.Category=Category;
		this.status=status;
		this.question=question;
		this.customer=customer;
		this.combination=combination;
		this.combinationtype=combinationtype;
		this.customername=customername;
		this.facility=facility;
		this.sync=sync;
	}
	@SuppressLint({ "InflateParams", "ViewHolder" })
	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder viewHolder= new holder();
		LayoutInflater inflater = (LayoutInflater)mycontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	if (convertView == null) 
		
	{
		convertView = inflater.inflate(R.layout.custom_category, parent, false);
		viewHolder.category=(TextView)convertView.findViewById(R.id.category);
		viewHolder.done=(ImageView)convertView.findViewById(R.id.done);
		

		convertView.setTag(viewHolder);
	} else {
		viewHolder = (holder) convertView.getTag();
	}
	
	viewHolder.category.setText(Category.get(position));
	final ImageView doneimage=(ImageView)convertView.findViewById(R.id.done);
	final TextView catgeoryname=(TextView)convertView.findViewById(R.id.category);
	RelativeLayout rl=(RelativeLayout)convertView.findViewById(R.id.listlayout);
	
	// Both branches set the icon visibility and replace the click listener, because a recycled row
	// may still carry the state of the row it showed before.
	if(status.get(position).equals("enable"))
	{
		doneimage.setVisibility(View.VISIBLE) ;
		

		rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(mycontext, "Already submitted!!",Toast.LENGTH_LONG).show();
			}
		});
	
	
	}
	else
	{
		doneimage.setVisibility(View.INVISIBLE) ;
		rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sub = new Intent(mycontext,Subcategory_Offline.class); 
				// The category is read from the row's label when tapped; that label holds
				// Category.get(position), set above.
				sub.putExtra("Categoryname",catgeoryname.getText().toString());
				
				sub.putExtra("combinationname",combination); 
				
				sub.putExtra("combinationtype",combinationtype); 
				
				sub.putExtra("questionmode",question); 
				
				sub.putExtra("customertype",customer);
				
				sub.putExtra("customername", customername);
				
				sub.putExtra("facility", facility);
				
				mycontext.startActivity(sub);;
			}
		});
		
	}
	
	// The comparison ignores case, so "No" or "NO" also tint the row pink. Every other value
	// clears the background to transparent, so a reused row does not keep an earlier tint.
	if(sync.get(position).equalsIgnoreCase("no"))
	{
		convertView.setBackgroundColor(Color.parseColor("#ffccd5"));
	}
	else
	{
		convertView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	

	return convertView;
}
	
}
