/*
 * Lists spare parts in four equal-width columns of name, SKU, stock and price, and hands a tapped
 * row back to the InsertSpares screen. Each row is read from four parallel arrays at the same
 * index, and the name array sets the row count.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.InsertSpares;

public class insertspareslistadapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] sku;
    private final String[] name;
    private final String[] stock;
    private final int[] amount;

    /**
     * The context must be an InsertSpares activity because the click handler casts it; sku, stock
     * and amount need at least as many entries as name.
     */
    public insertspareslistadapter(Activity context, String[] sku, String[] name,String[] stock,int[] amount) {
        super(context, R.layout.custom_insertsparedetails,name);
        this.context = context;
        this.stock = stock;
        this.name = name;
        this.amount = amount;
        this.sku = sku;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, so the widths and the click listener are also set
        // on a new view each time.
        View rowView= inflater.inflate(R.layout.custom_insertsparedetails, null, true);

        // get screen metrics
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) this.getContext()).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);
        // calculate width of each of the four columns
        int col_width = (displaymetrics.widthPixels - 20) / 4;


        TextView name2 = (TextView) rowView.findViewById(R.id.name);
        TextView stock2 = (TextView) rowView.findViewById(R.id.stock);
        TextView sku2 = (TextView) rowView.findViewById(R.id.sku);
        TextView amount2 = (TextView) rowView.findViewById(R.id.amount);

        name2.setText(name[position]);
        sku2.setText(sku[position]);
        stock2.setText(stock[position]);

        // The amount is shown as a whole number after the "Rs " prefix, e.g. 250 becomes "Rs 250".
        amount2.setText("Rs " + String.valueOf(amount[position]));

        // Each column gets a quarter of the screen width after 20 px are set aside, e.g. 1080 px
        // gives (1080 - 20) / 4 = 265 px; integer division drops any remainder.
        name2.setWidth(col_width);
        stock2.setWidth(col_width);
        sku2.setWidth(col_width);
        amount2.setWidth(col_width);

        // The whole row is clickable and passes the four values at this position to ProductClick.
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((InsertSpares) context).ProductClick(sku[position],name[position],stock[position],amount[position]);
            }
        });

        return rowView;
    }

}
