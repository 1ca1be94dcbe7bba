/*
 * List adapter for work reports held in five parallel ArrayLists indexed by row position: ticket
 * number, status, date, description and an optional thumbnail bitmap. Rows are recycled through a
 * holder stored in the view's tag, so each getView call only rebinds text, image and the click
 * listener. Tapping a row opens showworkreport and passes that row's full date string and ticket
 * number as extras.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.showworkreport;

import java.util.ArrayList;

public class workreportadapter extends ArrayAdapter<String> {

	private Context mycontext;
	private ArrayList<String> ticket;
	private ArrayList<String> status;
	private ArrayList<String> date;
	private ArrayList<String> description;
	private ArrayList<Bitmap> imagebmp;

	public workreportadapter(Context context, ArrayList<String> ticket,
			ArrayList<String> status, ArrayList<String> date,
			ArrayList<String> description, ArrayList<Bitmap> imagebmp) {
		// The ticket list is the adapter's item list, so its size is the row count; the other four
		// lists must have at least as many entries.
		super(context, R.layout.custom_workreportlist, ticket);
		this.mycontext = context;
		this.ticket = ticket;
		this.status = status;
		this.date = date;
		this.description = description;
		this.imagebmp = imagebmp;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		// A new holder is made on every call, but when a view is recycled the one stored in its
		// tag replaces it.
		holder viewHolder = new holder();

		LayoutInflater inflater = (LayoutInflater) mycontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			view = inflater.inflate(R.layout.custom_workreportlist, parent,false);
			viewHolder.ticketvalue = (TextView) view.findViewById(R.id.ticket);
			viewHolder.statusvalue = (TextView) view.findViewById(R.id.status);
			viewHolder.datevalue = (TextView) view.findViewById(R.id.date);
			viewHolder.descriptionvalue = (TextView) view.findViewById(R.id.description);
			viewHolder.image = (ImageView) view.findViewById(R.id.image);

			view.setTag(viewHolder);
			// The background alternates white and near-white by the position at inflation time
			// only; a recycled view keeps the colour it was first given.
			view.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#FEFCFF"));

		} 
		else {
			viewHolder = (holder) view.getTag();
		}


		viewHolder.ticketvalue.setText("Ticket No: "+ticket.get(position));
		viewHolder.statusvalue.setText(status.get(position));
		// Only the text before the first space is shown, so a date followed by a space and a time
		// displays just the date part; the click below still sends the full string.
		viewHolder.datevalue.setText("Date: "+ date.get(position).split(" ")[0]);
		viewHolder.descriptionvalue.setText(description.get(position));

		// A null bitmap falls back to the camera icon; one of the two is always set, so a recycled
		// row never keeps another row's image.
		if(imagebmp.get(position)!=null)
			viewHolder.image.setImageBitmap(imagebmp.get(position));
		else if(imagebmp.get(position)==null)
			viewHolder.image.setImageResource(R.drawable.ic_action_camerasmall);

		RelativeLayout rowitem=(RelativeLayout) view.findViewById(R.id.custom_workreportlist);
		// The row is looked up and given a new listener on every bind, so the listener always
		// carries the current position.
		rowitem.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				Intent reportintent = new Intent(mycontext,showworkreport.class);
				Bundle b = new Bundle();
				b.putString("date",date.get(position));
				b.putString("ticket",ticket.get(position));

				reportintent.putExtras(b);
				mycontext.startActivity(reportintent);

			}
		});

		return view;

	}

	/**
	 * Static, so a holder keeps no reference to the adapter that created it.
	 */
	static class holder {
		TextView ticketvalue, statusvalue, datevalue, descriptionvalue;
		ImageView image;
	}

}
