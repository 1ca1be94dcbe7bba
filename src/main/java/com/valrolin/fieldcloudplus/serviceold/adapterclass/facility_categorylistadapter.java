/*
 * Shows one row per category name, using a parallel status list. A status of "enable" shows the
 * done icon, and a click only shows an "Already submitted" toast. Any other status hides the icon,
 * and a click opens Facility_Subcategory with the category name and the context strings given to
 * the constructor.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.Facility_Subcategory;

import java.util.ArrayList;

public class facility_categorylistadapter extends ArrayAdapter<String> {
	private Context mycontext;
	private ArrayList<String>Category;
	private ArrayList<String>status;
	/**
	 * These context strings are copied into every subcategory intent; customer is sent under the
	 * "customertype" key.
	 */
	String question,customer,combination,customername,facility,combinationtype;

	public facility_categorylistadapter(Context context,ArrayList<String> Category,ArrayList<String>status,String question,String customer,String combination,String customername,String facility,String combinationtype){
		super(context, R.layout.custom_category,Category);
		mycontext=context;
		this.Category=Category;
		this.status=status;
		this.question=question;
		this.customer=customer;
		this.combination=combination;
		this.customername=customername;
		this.facility=facility;
		this.combinationtype=combinationtype;
	}
	/**
	 * Caches the two child views in the row's tag so recycled rows skip lookups.
	 */
	private static class holder{
		TextView category;
		ImageView done;
	}
	public View getView(final int position, View convertView,ViewGroup parent){
		holder viewHolder = new holder();
		LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.custom_category,parent, false);
			viewHolder.category=(TextView) convertView.findViewById(R.id.category);
			viewHolder.done=(ImageView) convertView.findViewById(R.id.done);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder=(holder) convertView.getTag();
		}
		viewHolder.category.setText(Category.get(position));
		final ImageView donei=(ImageView) convertView.findViewById(R.id.done);
		final TextView catgeoryname=(TextView)convertView.findViewById(R.id.category);
		RelativeLayout listlayout=(RelativeLayout)convertView.findViewById(R.id.listlayout);
		// Exact, case-sensitive match; status needs an entry for each category, and a null entry
		// throws here.
		if(status.get(position).equals("enable")){
			donei.setVisibility(View.VISIBLE);
			listlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {                   	
					Toast.makeText(mycontext, "Already submitted!!", Toast.LENGTH_LONG).show();
				}
			});
		}else{
			donei.setVisibility(View.INVISIBLE);
			// Set on every bind, replacing the listener a recycled row had before, so a row that
			// is no longer submitted does not keep the toast.
			listlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mycontext,Facility_Subcategory.class);
					// Read from the row's text at click time; that text was set from
					// Category.get(position) during this bind.
					intent.putExtra("Categoryname",catgeoryname.getText().toString());
					intent.putExtra("customername", customername);
					intent.putExtra("customertype", customer);
					intent.putExtra("facility", facility);
					intent.putExtra("combinationname", combination);
					intent.putExtra("combinationtype", combinationtype);
					intent.putExtra("questionmode", question);
					mycontext.startActivity(intent);
				}
			});
		}
		return convertView;
	}
}
