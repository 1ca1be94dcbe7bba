/*
 * Builds one row per revenue record from parallel arrays, showing who did the work, the ticket,
 * location and work status, plus the service charge, spares amount and amount received, each with
 * an Rs prefix. Each getView inflates a new row, so any view the code leaves untouched keeps its
 * layout state.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class revenuelistadapter extends ArrayAdapter<String> {
    private final Activity context;
    private final  String[] ticketnumber;
    private final String[] workdoneby;
    private final String[] workdonelocation;
    private final String[] workstatus;
    private final String[] servicecharge;
    private final String[] sparesamount;
    private final String[] amountreceived;
    /**
     * ticketnumber backs the ArrayAdapter and sets the row count. The other six arrays must be at
     * least as long and are read at the same index.
     */
    public revenuelistadapter(Activity context, String[] ticketnumber, String[] workdoneby, String[] workdonelocation, String[] workstatus ,String[] servicecharge,String[] sparesamount, String[] amountreceived) {
        super(context, R.layout.activity_revenuelistitem,ticketnumber);
        this.context = context;
        this.ticketnumber=ticketnumber;
        this.workdoneby=workdoneby;
        this.workdonelocation=workdonelocation;
        this.workstatus=workstatus;
        this.servicecharge=servicecharge;
        this.sparesamount=sparesamount;
        this.amountreceived=amountreceived;

    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.activity_revenuelistitem, null,true);
        TextView emailidtxt = (TextView) rowView.findViewById(R.id.emailid);
        TextView ticketnumbertxt = (TextView) rowView.findViewById(R.id.ticketnumber);
        TextView workdonelocationtxt = (TextView) rowView.findViewById(R.id.workdonelocation);
        TextView  workstatustxt = (TextView) rowView.findViewById(R.id.workstatus);
        TextView  amountreceivedtxt = (TextView) rowView.findViewById(R.id.amount);
        TextView  sparesamounttxt = (TextView) rowView.findViewById(R.id.sparesamount);
        TextView  servicechargetxt = (TextView) rowView.findViewById(R.id.servicecharge);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenwidth = displaymetrics.widthPixels;
        screenwidth = screenwidth - 20;
        // The spares and service-charge views each get half the screen width less 20 pixels; on a
        // 1080-pixel screen that is (1080 - 20) / 2 = 530.
        int firstquarterscreenwidth = screenwidth / 2;
        sparesamounttxt.setWidth(firstquarterscreenwidth);
        servicechargetxt.setWidth(firstquarterscreenwidth);


        // The worker's value goes into the view with id emailid, labelled Work Done By. The
        // sentinel, checked ignoring case, hides that view.
        if(workdoneby[position].equalsIgnoreCase("no data available"))
        {
            emailidtxt.setVisibility(View.GONE);
        }
        else
        {
            emailidtxt.setVisibility(View.VISIBLE);
            emailidtxt.setText("Work Done By: "+workdoneby[position]);
        }
        // A ticket of "0" leaves the ticket view as the inflated layout has it.
        if(!ticketnumber[position].equalsIgnoreCase("0"))
        {
            ticketnumbertxt.setText(ticketnumber[position]);

            ticketnumbertxt.setVisibility(View.VISIBLE);
        }
        // A null typeface with NORMAL resets the location text to the default plain typeface,
        // whatever the layout set.
        workdonelocationtxt.setTypeface(null, Typeface.NORMAL);
        workdonelocationtxt.setText(workdonelocation[position]);
        // Amounts are shown as given, with no number formatting, so the caller's string appears
        // verbatim after Rs.
        amountreceivedtxt.setText("Amount Received: Rs "+amountreceived[position]);
        amountreceivedtxt.setTextColor(Color.parseColor("#a4102c"));
        // fromHtml colours only the value after each label, while the received amount above is
        // coloured as a whole through setTextColor.
        workstatustxt.setText(Html
                .fromHtml("WorkStatus: "
                        + "<font color='#278a3d'>"
                        +  workstatus[position]
                        + "</font>"));
        servicechargetxt.setText(Html
                .fromHtml("ServiceCharge: "
                        + "<font color='#278a3d'>"
                        +  "Rs " + servicecharge[position]
                        + "</font>"));
        sparesamounttxt.setText(Html
                .fromHtml("SparesAmount: "
                        + "<font color='#278a3d'>"
                        +  "Rs " + sparesamount[position]
                        + "</font>"));


        return rowView;

    };
}
