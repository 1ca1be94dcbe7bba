/*
 * Shows one row of attendance figures per entry in date, with the month, present, leave and absent
 * values side by side. Each column is given a quarter of the screen width, so the four labels
 * share the row evenly.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class attendancereportadapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] date, present, leave, absent;

    public attendancereportadapter(Activity context,
                                   String[] date, String[] present,
                                   String[] leave, String[] absent) {
        super(context, R.layout.activity_attendancereportlistitem,
                date);
        // The arrays are parallel to date, which sets the item count. The present, leave and
        // absent arrays need at least as many entries as date.
        this.context = context;
        this.date = date;
        this.present = present;
        this.leave = leave;
        this.absent = absent;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Each call inflates a new row rather than reusing the recycled view passed in.
        View rowView = context.getLayoutInflater().inflate(
                R.layout.activity_attendancereportlistitem, null);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width, less 10 pixels, is split into four equal columns. For example, a width
        // of 1080 gives (1080 - 10) / 4 = 267 pixels each, using integer division.
        int newWidth = (metrics.widthPixels - 10) / 4;

        TextView month = (TextView) rowView.findViewById(R.id.month);
        TextView present = (TextView) rowView.findViewById(R.id.present);
        TextView leave = (TextView) rowView.findViewById(R.id.leave);
        TextView absent = (TextView) rowView.findViewById(R.id.absent);

        month.setWidth(newWidth);
        present.setWidth(newWidth);
        leave.setWidth(newWidth);
        absent.setWidth(newWidth);

        month.setText(date[position]);
        present.setText(this.present[position]);
        leave.setText(this.leave[position]);
        absent.setText(this.absent[position]);

        return rowView;
    }

    public class ViewHolder {
        Button button;
    }
}
