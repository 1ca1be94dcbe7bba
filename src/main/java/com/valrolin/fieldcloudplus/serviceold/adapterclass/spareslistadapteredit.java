/*
 * Editable form of the spare-part list, with the same row layout and a delete action sent to an
 * InsertSpares host. Here the quantity text is underlined and tappable. A tap opens a small popup
 * to the right of it that lists quantities 1 to 10. Picking one sets the total to quantity times
 * rate, writes both through sqldatabase.update_spareparts, redraws the row's quantity and total,
 * and stores the new values in the quantity and amount arrays. Those arrays are the same objects
 * the caller passed in, so the caller sees the edits.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.InsertSpares;

public class spareslistadapteredit extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] id;
	private final String[] sku;
	private final String[] name;
	private final String[] quantity;
	private final String[] rate;
	private final String[] amount;
	/**
	 * Static, so all instances share one helper, and each new adapter replaces it with one built
	 * on its own activity.
	 */
	private static sqldatabase mDbHelper;
	/**
	 * Choices shown in the quantity popup; the picked one is parsed with Integer.parseInt to
	 * compute the total.
	 */
	String[] qnty = { "1", "2", "3", "4", "5","6","7","8","9","10"};

	public spareslistadapteredit(Activity context, String[] id, String[] sku,String[] name,
			String[] quantity,String[] rate, String[] amount) {
		super(context, R.layout.custom_sparedetails, name);
		this.context = context;
		this.quantity = quantity;
		this.name = name;
		this.amount=amount;
		this.sku = sku;
		this.rate = rate;
		this.id = id;
		mDbHelper = new sqldatabase(context);
	}

	public View getView(final int position, View view, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.custom_sparedetails, null, true);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		// Three equal columns for quantity, rate and total
		int linewidth1=(outMetrics.widthPixels-60)/3;

		final TextView txttotal = (TextView) rowView.findViewById(R.id.total);
		final TextView txtquantity = (TextView) rowView.findViewById(R.id.quantity);
		TextView txtname = (TextView) rowView.findViewById(R.id.name);
		TextView txtrate = (TextView) rowView.findViewById(R.id.rate);
		ImageView imgdelete = (ImageView) rowView.findViewById(R.id.delete);

		txtname.setText(Html.fromHtml(name[position] + "<font color='#0E9D04'> (" + sku[position] + ")</font>"));

		Spannable wordtoSpan = new SpannableString(Html.fromHtml("quantity: <font color='#000000'>" +quantity[position]+ "</font>"));

		// The underline marks the quantity as tappable and covers the whole text, label included.
		wordtoSpan.setSpan(new UnderlineSpan(), 0, wordtoSpan.length(), Spanned.SPAN_PARAGRAPH);
		txtquantity.setText(wordtoSpan);

		txttotal.setText(Html.fromHtml("Total: <font color='#000000'>Rs "+amount[position]+ "</font>"));
		txtrate.setText(Html.fromHtml("Rate: <font color='#000000'>Rs "+rate[position]+ "</font>"));

		txttotal.setWidth(linewidth1);
		txtquantity.setWidth(linewidth1);
		txtrate.setWidth(linewidth1);

		// Same delete hand-off as the read-only list, but the cast requires the host to be an
		// InsertSpares.
		imgdelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				((InsertSpares) context).DeleteClick(id[position],sku[position],name[position]);
			}
		});

		// Opens the quantity picker anchored to this row's quantity view on screen.
		txtquantity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int[] location = new int[2];

				// Get the x, y location and store it in the location[] array
				// location[0] = x, location[1] = y.
				txtquantity.getLocationOnScreen(location);

				//Initialize the Point with x, and y positions
				Point point = new Point();
				point.x = location[0];
				point.y = location[1];

				LayoutInflater layoutInflater
						= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View popupView = layoutInflater.inflate(R.layout.quantitypopup, null);
				// The popup is a fixed 150 by 150 pixels; making it focusable lets its list
				// receive the touches that pick a quantity.
				final PopupWindow popupWindow = new PopupWindow(
						popupView,
						150,
						150);
				popupWindow.setFocusable(true);

				// The row's id, rate and position are copied into finals here because the item
				// listener below has its own position and id parameters, which hide the row's.
				final String updateid=id[position];
				final String updaterate=rate[position];
				final int rowposition=position;

				ListView quantitylist = (ListView) popupView.findViewById(R.id.list_view);
				EditText inputSearch = (EditText) popupView.findViewById(R.id.inputSearch);
				// The popup layout's search box is hidden, because only the fixed quantity list is
				// offered.
				inputSearch.setVisibility(View.GONE);
				ArrayAdapter<String> qntyadapter = new ArrayAdapter<String>(context,
						R.layout.list_item, R.id.product_name, qnty);

				quantitylist.setAdapter(qntyadapter);
				quantitylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// Inside this listener position is the index picked in qnty, not the list
						// row.
						Spannable wordtoSpan = new SpannableString(Html.fromHtml("quantity: <font color='#000000'>" +qnty[position]+ "</font>"));
						wordtoSpan.setSpan(new UnderlineSpan(), 0, wordtoSpan.length(), Spanned.SPAN_PARAGRAPH);
						txtquantity.setText(wordtoSpan);
						// Example: picking 3 with a rate of "250" gives 750. The rate must be a
						// whole-number string; a value such as "250.50" makes parseInt throw
						// NumberFormatException.
						int totalamount=Integer.parseInt(qnty[position]) * Integer.parseInt(updaterate);
						txttotal.setText(Html.fromHtml("Total: <font color='#000000'>Rs "+String.valueOf(totalamount)+ "</font>"));
						// The visible row, the quantity and amount arrays and the database change
						// together, so a redrawn row shows the new values.
						mDbHelper.update_spareparts(updateid, qnty[position], String.valueOf(totalamount));
						quantity[rowposition]=qnty[position];
						amount[rowposition]=String.valueOf(totalamount);

						popupWindow.dismiss();
					}
				});

				// Offset to place the popup to the right of the quantity view
				int OFFSET_X = 150;
				int OFFSET_Y = 0;

				// Clear the default translucent background
				popupWindow.setBackgroundDrawable(new BitmapDrawable());

				// Displaying the popup at the specified location, + offsets.
				popupWindow.showAtLocation(txtquantity, Gravity.NO_GRAVITY, point.x + OFFSET_X, point.y + OFFSET_Y);
			}
		});

		return rowView;

	}
}
