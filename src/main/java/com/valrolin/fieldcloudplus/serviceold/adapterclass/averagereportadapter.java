/*
 * Shows one row per entry in date, with month, present and leave values in three equal columns. It
 * reuses the four-column attendance report layout and hides the absent column.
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

public class averagereportadapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] date, present, leave;

    public averagereportadapter(Activity context,
                                String[] date, String[] present, String[] leave) {
        super(context, R.layout.activity_attendancereportlistitem,
                date);
        // The present and leave arrays must be at least as long as date, which sets the item
        // count.
        this.context = context;
        this.date = date;
        this.present = present;
        this.leave = leave;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = context.getLayoutInflater().inflate(
                R.layout.activity_attendancereportlistitem, null);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width, less 10 pixels, is split into three columns. For example, a width of
        // 1080 gives (1080 - 10) / 3 = 356 pixels.
        int newWidth = (metrics.widthPixels - 10) / 3;

        TextView month = (TextView) rowView.findViewById(R.id.month);
        TextView present = (TextView) rowView.findViewById(R.id.present);
        TextView leave = (TextView) rowView.findViewById(R.id.leave);
        TextView absent = (TextView) rowView.findViewById(R.id.absent);

        // The absent column is set to GONE, so it takes no space and the three remaining columns
        // fill the row.
        absent.setVisibility(View.GONE);

        month.setWidth(newWidth);
        present.setWidth(newWidth);
        leave.setWidth(newWidth);

        month.setText(date[position]);
        present.setText(this.present[position]);
        leave.setText(this.leave[position]);

        return rowView;
    }

    public class ViewHolder {
        Button button;
    }
}
