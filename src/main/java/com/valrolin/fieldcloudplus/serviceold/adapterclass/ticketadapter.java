/*
 * Grid adapter that pairs each label in values with the image resource at the same index in
 * Imageid. It shows the label in blue and hides the cell's bulb view. The cell count comes from
 * values alone, so Imageid needs at least as many entries.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class ticketadapter extends BaseAdapter {
	
	
	private final int[] Imageid;
	private final String[] values;
	private Context mContext;

	public ticketadapter(Context context, int[] Imageid, String[] values) {
		
		
		mContext = context;
		this.Imageid = Imageid;
		this.values = values;
	}

	public int getCount() {
		
		return values.length;
	}

	/**
	 * No item object or id is exposed; callers of this grid work only with the clicked position.
	 */
	public Object getItem(int position) {
		
		return null;
	}

	public long getItemId(int position) {
		
		return 0;
	}

	public View getView(final int i, final View view, ViewGroup viewGroup) {
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;
		// A recycled cell is reused as it is, and all three of its views are reset below, so
		// content left from another position is overwritten.
		if (view == null) {
			gridView = new View(mContext);
			gridView = inflater.inflate(R.layout.grid_single, null);

		} else {
			gridView = view;
		}

		TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
		TextView bulb = (TextView) gridView.findViewById(R.id.bulb);
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_image);

		textView.setText(values[i]);
		textView.setTextColor(Color.parseColor("#0000ff"));
		bulb.setVisibility(View.GONE);
		imageView.setImageResource(Imageid[i]);

		return gridView;
	}

}
