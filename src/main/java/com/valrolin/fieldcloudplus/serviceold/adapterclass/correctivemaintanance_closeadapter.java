/*
 * Shows closed corrective-maintenance tickets as ListView rows built from twelve parallel lists
 * read at the same position. The row count comes from the customer list handed to the superclass,
 * so every list that getView reads must be at least that long. Each row shows the ticket number,
 * customer name, call reason, category, priority, date and a display label for the ticket type.
 * Tapping a row opens ticketdetails_close with that row's ticket number.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.ticketdetails_close;

import java.util.ArrayList;

public class correctivemaintanance_closeadapter extends ArrayAdapter<String>{
	private Context mycontext;
	private ArrayList<String> ticketnumbers_close,customerlist_close,qmode_close,qtype_close,cname_close,ctype_close,atmids_close,categories_close,priorities_close,questionorcallreason_close,tickettypes_close,dates;
	/**
	 * Caches the row's seven labels and its arrow icon, and is stored as the row's tag so reused
	 * rows skip the lookups.
	 */
	private static class holder
	{
		TextView ticketnumbers,customername,reasonforcall,categories,priorities,tickettype,dates;
		ImageView next;
		
	}
	public correctivemaintanance_closeadapter(Context context, ArrayList<String> ticketnumbers_close2, ArrayList<String> customerlist_close2,
			ArrayList<String> qmode_close2, ArrayList<String> qtype_close2,ArrayList<String> cname_close2, ArrayList<String> ctype_close2, ArrayList<String> atmids_close2,
			ArrayList<String> categories_close2,ArrayList<String> priorities_close2,ArrayList<String> questionorcallreason_close2,ArrayList<String> tickettypes_close2,ArrayList<String> dates) {
		// The customer list, not the ticket number list, sets getCount.
		super(context, R.layout.custom_correctivemaintanace_close, customerlist_close2);
		this.mycontext=context;
		this.ticketnumbers_close=ticketnumbers_close2;
		this.customerlist_close=customerlist_close2;
		this.qmode_close=qmode_close2;
		this.qtype_close=qtype_close2;
		this.cname_close=cname_close2;
		this.ctype_close=ctype_close2;
		this.atmids_close=atmids_close2;
		this.categories_close=categories_close2;
		this.priorities_close=priorities_close2;
		this.questionorcallreason_close=questionorcallreason_close2;
		this.tickettypes_close=tickettypes_close2;
		this.dates=dates;
	
	}
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder viewHolder= new holder();
		LayoutInflater inflater = (LayoutInflater)mycontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	if (convertView == null) 
		
	{
		convertView = inflater.inflate(R.layout.custom_correctivemaintanace_close, parent, false);
		viewHolder.ticketnumbers=(TextView)convertView.findViewById(R.id.ticketnumber_close);
		viewHolder.customername=(TextView)convertView.findViewById(R.id.customer_close);
		viewHolder.reasonforcall=(TextView)convertView.findViewById(R.id.callreason_close);
		viewHolder.categories=(TextView)convertView.findViewById(R.id.category_close);
		viewHolder.priorities=(TextView)convertView.findViewById(R.id.priority_close);
		viewHolder.tickettype=(TextView)convertView.findViewById(R.id.tickettype_close);
		viewHolder.next=(ImageView)convertView.findViewById(R.id.next_close);
		viewHolder.dates=(TextView)convertView.findViewById(R.id.date_close);
		convertView.setTag(viewHolder);
		
		// The shade is chosen only when a row view is first inflated, from the position it was
		// built for. Even positions get white and odd ones get #FEFCFF, so position 3 gets
		// #FEFCFF.
		if (position % 2 == 0) {
		    // Set a background color for ListView regular row/item
			convertView.setBackgroundColor(Color.WHITE);
		} else {
		    // Set the background color for alternate row/item
			convertView.setBackgroundColor(Color.parseColor("#FEFCFF"));
		}
	} else {
		viewHolder = (holder) convertView.getTag();
	}
	
	viewHolder.ticketnumbers.setText(ticketnumbers_close.get(position));
	viewHolder.customername.setText(cname_close.get(position));
	viewHolder.reasonforcall.setText(questionorcallreason_close.get(position));
	// Html.fromHtml renders the value in black (#000000) after the plain "Category:" label, and
	// the priority line below works the same way.
	viewHolder.categories.setText(Html.fromHtml("Category:<font color='#000000'>" + categories_close.get(position) + "</font>"));
	viewHolder.priorities.setText(Html.fromHtml("Priority:<font color='#000000'>" + priorities_close.get(position) + "</font>"));
	viewHolder.dates.setText("Date:" + dates.get(position));
	// Ticket types are matched ignoring case: "assigned" shows as "New", "underprogress" as "On
	// Going", and any other value, for example "closed", is shown unchanged.
	if((tickettypes_close.get(position)).equalsIgnoreCase("assigned"))
	{
		viewHolder.tickettype.setText("New");
	}
	else if((tickettypes_close.get(position)).equalsIgnoreCase("underprogress"))
	{
		viewHolder.tickettype.setText("On Going");
	}
	else 
	{
		viewHolder.tickettype.setText(tickettypes_close.get(position));
	}
	
	
	
	final RelativeLayout rl=(RelativeLayout)convertView.findViewById(R.id.correctivelayout_close);
	
	// The ticket number is read from this label when tapped; it holds
	// ticketnumbers_close.get(position), set above.
	final TextView ticketnumbertxt=(TextView)convertView.findViewById(R.id.ticketnumber_close);
	
rl.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mycontext, ticketdetails_close.class);
			Bundle b=new Bundle();
			b.putString("ticketnumber", ticketnumbertxt.getText().toString());
			intent.putExtras(b);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
			// Activity. The ticket number travels in a Bundle under "ticketnumber".
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mycontext.startActivity(intent);
		}
	});
	
	return convertView;
}
	
}
