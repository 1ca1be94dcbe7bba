/*
 * Fills a grid of dashboard cells, each with a label, an image and a count badge taken from three
 * parallel collections at the same position. The cell count comes from the label array, so the
 * image array and the count list must be at least as long as it.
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

import java.util.ArrayList;

public class dashboardadapter extends BaseAdapter {
    private Context mContext;
    private final String[] feature;
    private ArrayList<String> countlist;
    private final int [] Imageid ;
    public dashboardadapter(Context c,String[] feature,int[] Imageid,ArrayList<String> countlist) {
        mContext = c;
        this.Imageid = Imageid;
        this.feature = feature;
        this.countlist = countlist;
    }

    public int getCount() {
        return feature.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A cell is inflated only when no recycled view is given; a recycled cell has its text,
        // colour, badge and image reset below.
        if (convertView == null) {

            new View(mContext);
            convertView = inflater.inflate(R.layout.grid_single, null);

        }

        TextView textView = (TextView) convertView.findViewById(R.id.grid_text);
        TextView bulb = (TextView) convertView.findViewById(R.id.bulb);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.grid_image);

        textView.setText(feature[position]);
        // Four labels, matched ignoring case, get a different fixed text colour from the rest.
        if(feature[position].equalsIgnoreCase("attendance summary") || feature[position].equalsIgnoreCase("ticket summary") || feature[position].equalsIgnoreCase("preventive summary") || feature[position].equalsIgnoreCase("report")){
            textView.setTextColor(Color.parseColor("#0000ff"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }

        bulb.setText(countlist.get(position));
        // The badge is hidden only for the exact text "0"; a value such as "00" or " 0" stays
        // visible.
        if(countlist.get(position).equalsIgnoreCase("0")){
            bulb.setVisibility(View.GONE);
        } else {
            bulb.setVisibility(View.VISIBLE);
        }
        imageView.setImageResource(Imageid[position]);

        return convertView;
    }
}
