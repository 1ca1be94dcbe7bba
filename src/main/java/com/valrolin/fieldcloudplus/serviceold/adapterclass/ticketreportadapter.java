/*
 * List adapter for a ticket report in which each row is one date with its issue count and its
 * counts of new, assigned, in-progress, completed and incomplete tickets. Seven parallel arrays
 * share one index, and date is the adapter's item list, which sets the row count. Each getView
 * call inflates a new row, sizes the six count fields to half the screen width and fills them with
 * labelled values.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class ticketreportadapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] date;
	private final String[] issue;
	private final String[] assigncount;
	private final String[] newcount;
	private final String[] undercount;
	private final String[] completecount;
	private final String[] incompletecount;

	public ticketreportadapter(Activity context, String[] date, String[] issue,
			String[] newcount, String[] assigncount, String[] undercount,
			String[] completecount, String[] incompletecount) {
		// Callers pass newcount before assigncount, the reverse of the field order, so swapping
		// those two arguments swaps the labels shown.
		super(context, R.layout.activity_ticketreportlistitem, date);
		this.context = context;
		this.date = date;
		this.issue = issue;
		this.assigncount = assigncount;
		this.newcount = newcount;
		this.undercount = undercount;
		this.completecount = completecount;
		this.incompletecount = incompletecount;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.activity_ticketreportlistitem,
				null);

		// Each count field gets half of the screen width left after a 40-pixel margin: on a
		// 720-pixel-wide display that is (720-40)/2 = 340 pixels.
		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		// Two equal columns for the counts
		int linewidth = (outMetrics.widthPixels - 40) / 2;

		TextView txtdate = (TextView) rowView.findViewById(R.id.date);
		TextView txtissue = (TextView) rowView.findViewById(R.id.issuecount);
		TextView txtnew = (TextView) rowView.findViewById(R.id.newcount);
		TextView txtassign = (TextView) rowView.findViewById(R.id.assigncount);
		TextView txtunder = (TextView) rowView.findViewById(R.id.undercount);
		TextView txtcomplete = (TextView) rowView
				.findViewById(R.id.completecount);
		TextView txtincomplete = (TextView) rowView
				.findViewById(R.id.incompletecount);

		txtissue.setWidth(linewidth);
		txtnew.setWidth(linewidth);
		txtassign.setWidth(linewidth);
		txtunder.setWidth(linewidth);
		txtcomplete.setWidth(linewidth);
		txtincomplete.setWidth(linewidth);

		// The date is shown unchanged; each count is prefixed with its label, for example "New:
		// 4".
		txtdate.setText(date[position]);
		txtissue.setText("Issues: " + issue[position]);
		txtnew.setText("New: " + newcount[position]);
		txtassign.setText("Assigned: " + assigncount[position]);
		txtunder.setText("Underprogressed: " + undercount[position]);
		txtcomplete.setText("Completed: " + completecount[position]);
		txtincomplete.setText("Incomplete: " + incompletecount[position]);

		return rowView;

	}

	public class ViewHolder {
		Button button;

	}

}
