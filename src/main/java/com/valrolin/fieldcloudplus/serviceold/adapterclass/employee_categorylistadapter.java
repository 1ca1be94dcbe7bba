/*
 * Shows each category name as a list row with a done mark, and sends a tap either to a toast or to
 * the subcategory screen. Category and status are parallel lists read at the same position, so
 * status must hold at least as many entries as Category. The question mode and the two combination
 * strings given to the constructor go unchanged into every subcategory Intent.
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
import com.valrolin.fieldcloudplus.serviceold.Employee_Subcategory;

import java.util.ArrayList;

public class employee_categorylistadapter extends ArrayAdapter<String> {
	private ArrayList<String> Category;
	private ArrayList<String> status;
	private Context mycontext;
	/**
	 * combination and combinationtype are only copied into the subcategory Intent, never shown.
	 */
	String combination,combinationtype;
	String question;

	public employee_categorylistadapter(Context c ,ArrayList<String> category1, ArrayList<String> status1,String question1,String combination1,String combinationtype1) {
		super(c, R.layout.custom_category,category1);
		this.mycontext = c;
		this.Category = category1;
		this.status=status1;
		this.question=question1;
		this.combination=combination1;
		this.combinationtype=combinationtype1;
	}
	
	/**
	 * Caches a row's views so that a recycled row skips findViewById; it is stored as the row's
	 * tag when the row is first inflated.
	 */
	private static class holder {
		TextView category;
		ImageView done;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder holder=new holder();
		LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		 if (convertView==null){
	            convertView=inflater.inflate(R.layout.custom_category, parent, false);
	            holder.category=(TextView) convertView.findViewById(R.id.category);
	            holder.done=(ImageView) convertView.findViewById(R.id.done);
	            
	            convertView.setTag(holder);
		 }
		 else{
			 // A recycled row already carries the holder set as its tag when it was inflated.
			 holder=(holder) convertView.getTag();
		 }
		
		holder.category.setText(Category.get(position));
		
		ImageView doneimage=(ImageView) convertView.findViewById(R.id.done);
		final TextView catgeoryname=(TextView) convertView.findViewById(R.id.category);
		final RelativeLayout list=(RelativeLayout) convertView.findViewById(R.id.listlayout);
		// Only the exact string "enable" counts as submitted; any other value, including a
		// different letter case, makes the row open the subcategory screen.
		if(status.get(position).equals("enable")){
			doneimage.setVisibility(View.VISIBLE);
			// Listeners are set on every call because a recycled row would otherwise keep the
			// behaviour of the row it showed before.
			list.setOnClickListener(
					new View.OnClickListener() {
				    public void onClick(View v) {
				        Toast.makeText(mycontext, "Already submitted!!", Toast.LENGTH_LONG).show();
				    }
				});
		}
		else{
			doneimage.setVisibility(View.INVISIBLE);
			list.setOnClickListener(
					new View.OnClickListener() {
				    public void onClick(View v) {
				        Intent call=new Intent(mycontext,Employee_Subcategory.class);
					  	 // The name is read from the row's TextView at tap time, which then holds
					  	 // Category.get(position) as set above.
					  	 call.putExtra("Categoryname", catgeoryname.getText().toString());
					  	call.putExtra("combinationtype", combinationtype);
					  	call.putExtra("combinationname", combination);
						call.putExtra("questionmode", question);
					  	 mycontext.startActivity(call);
				    }
				});
		}
       

	
		return convertView;

		
	}
}
