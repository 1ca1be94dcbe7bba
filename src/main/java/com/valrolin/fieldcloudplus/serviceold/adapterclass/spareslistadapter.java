/*
 * Shows one spare-part row for each entry in a set of parallel string arrays. Each row has the
 * name with its SKU in green, then quantity, rate and total in black, and a delete icon. Every
 * array is read at the same list position, and the name array is the item list given to
 * ArrayAdapter, so it sets the row count. Pressing delete passes the row's id, sku and name to the
 * hosting activity's DeleteClick, which requires that activity to be a SpareParts.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.SpareParts;

public class spareslistadapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] id;
	private final String[] sku;
	private final String[] name;
	private final String[] quantity;
	private final String[] rate;
	private final String[] amount;

	public spareslistadapter(Activity context, String[] id, String[] sku,String[] name,
			String[] quantity,String[] rate, String[] amount) {
		// The name array becomes the adapter's item list, so its length is the row count; each
		// other array must be at least as long, or getView reads past its end.
		super(context, R.layout.custom_sparedetails, name);
		this.context = context;
		this.quantity = quantity;
		this.name = name;
		this.amount=amount;
		this.sku = sku;
		this.rate = rate;
		this.id = id;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the passed-in view is ignored, so each row
		// always shows the arrays' current contents.
		View rowView = inflater.inflate(R.layout.custom_sparedetails, null, true);
		
		// Widths come from the whole display, not the list: on a 1080-pixel-wide screen each of
		// the three columns gets (1080-60)/3 = 340 pixels.
		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		// Three equal columns for quantity, rate and total
		int linewidth1=(outMetrics.widthPixels-60)/3;

		TextView txttotal = (TextView) rowView.findViewById(R.id.total);
		TextView txtquantity = (TextView) rowView.findViewById(R.id.quantity);
		TextView txtname = (TextView) rowView.findViewById(R.id.name);
		TextView txtrate = (TextView) rowView.findViewById(R.id.rate);
		ImageView imgdelete = (ImageView) rowView.findViewById(R.id.delete);

		// Html.fromHtml turns the font tag into a colour span; name and sku are pasted into the
		// markup, so any HTML characters in them are parsed too.
		txtname.setText(Html.fromHtml(name[position] + "<font color='#0E9D04'> (" + sku[position] + ")</font>"));

		txtquantity.setText(Html.fromHtml("quantity: <font color='#000000'>" +quantity[position]+ "</font>"));

		txttotal.setText(Html.fromHtml("Total: <font color='#000000'>Rs "+amount[position]+ "</font>"));
		txtrate.setText(Html.fromHtml("Rate: <font color='#000000'>Rs "+rate[position]+ "</font>"));

		txttotal.setWidth(linewidth1);
		txtquantity.setWidth(linewidth1);
		txtrate.setWidth(linewidth1);

		// The listener captures this row's position, so the click reports the record the row was
		// built from; the cast needs the adapter to have been created with a SpareParts activity.
		imgdelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				((SpareParts) context).DeleteClick(id[position],sku[position],name[position]);
			}
		});
		return rowView;

	}
}
