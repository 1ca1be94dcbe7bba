/*
 * Builds one list row per entry from parallel arrays, showing email, category, mode, location, and
 * customer and facility lines, plus a Combination link. Each getView inflates a new row, so views
 * start from their layout defaults. In customer mode the customer and facility text is decoded
 * from the combination string by its type letters; otherwise the separate arrays are used, and no
 * data available hides a line. The link opens Other_CombinationDetails with that row's raw
 * combination string and type letters.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.Other_CombinationDetails;

public class preventivelistadapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] customer;
    private final String[] facility;
    private final String[] emailid;
    private final String[] category;
    private final String[] location;
    private final String[] questionmode;
    private final String[] combinationname;
    private final String[] typename;
    /**
     * emailid backs the ArrayAdapter, so its length is the row count. The other arrays must be at
     * least as long and are read at the same index.
     */
    public preventivelistadapter(Activity context, String[] emailid, String[] customer, String[] facility ,String[] category,String[] location, String[] questionmode,String[] combinationname,String[] typename) {
        super(context, R.layout.activity_preventivelistitem,emailid);
        this.context = context;
        this.customer=customer;
        this.facility=facility;
        this.emailid=emailid;
        this.category=category;
        this.location=location;
        this.questionmode=questionmode;
        this.combinationname=combinationname;
        this.typename=typename;

    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // The recycled view is ignored, so no view needs its visibility or listener reset.
        View rowView= inflater.inflate(R.layout.activity_preventivelistitem, null,true);
        TextView emailidtxt = (TextView) rowView.findViewById(R.id.emailid);

        TextView customertxt = (TextView) rowView.findViewById(R.id.customername);
        TextView facilitytxt = (TextView) rowView.findViewById((R.id.facility));
        TextView locationtxt=(TextView)rowView.findViewById(R.id.location);
        TextView  categorytxt = (TextView) rowView.findViewById(R.id.category);
        TextView  modetxt = (TextView) rowView.findViewById(R.id.mode);
        TextView  combination = (TextView) rowView.findViewById(R.id.combinationname);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenwidth = displaymetrics.widthPixels;
        screenwidth = screenwidth - 20;
        // Customer, facility, category and mode each get half the screen width less 20 pixels; on
        // a 1080-pixel screen that is (1080 - 20) / 2 = 530.
        int firstquarterscreenwidth = screenwidth / 2;
        customertxt.setWidth(firstquarterscreenwidth);
        facilitytxt.setWidth(firstquarterscreenwidth);
        categorytxt.setWidth(firstquarterscreenwidth);
        modetxt.setWidth(firstquarterscreenwidth);
        emailidtxt.setText(emailid[position]);
        categorytxt.setText(Html.fromHtml("Category: " + "<font color='#900C3F'>" + category[position] + "</font>"));
        modetxt.setText(Html.fromHtml("Mode: " + "<font color='#900C3F'>" + questionmode[position] + "</font>"));
        locationtxt.setText(location[position]);
        combination.setText("Combination >>");
        // The mode is shown raw above but compared here ignoring case. Letter i of typename takes
        // element i + 1 of the #@-split combination, so "X#@Y#@Z" with "fc" gives facility Y and
        // customer Z. Letters other than c and f are skipped, and typename must not have more
        // letters than there are separators.
        if(questionmode[position].equalsIgnoreCase("customer")){
            String combinationvalues[] = combinationname[position].split("#@");
            char[] seltypes = typename[position].toCharArray();
            for (int i=0;i<seltypes.length;i++){
                char seltype=seltypes[i];
                if(seltype=='c'){
                    customertxt.setText(Html
                            .fromHtml("Customer: "
                                    + "<font color='#900C3F'>"
                                    + combinationvalues[i + 1]
                                    + "</font>"));
                }
                else if(seltype=='f'){
                    facilitytxt.setText(Html
                            .fromHtml("Facility: "
                                    + "<font color='#900C3F'>"
                                    + combinationvalues[i + 1]
                                    + "</font>"));
                }
            }
        }
        else {

            // Outside customer mode each line is hidden on its own when it holds the sentinel,
            // checked ignoring case.
            if(customer[position].equalsIgnoreCase("no data available")){
                customertxt.setVisibility(View.GONE);
            }
            else {
                customertxt.setText(Html.fromHtml("Customer: " + "<font color='#900C3F'>" + customer[position] + "</font>"));

            }


            if(facility[position].equalsIgnoreCase("no data available"))
            {
                facilitytxt.setVisibility(View.GONE);
            }
            else {

                facilitytxt.setText(Html.fromHtml("Facility: " + "<font color='#900C3F'>" + facility[position] + "</font>"));

            }
        }
        // The listener captures the final position, so a tap sends this row's combination string
        // and type letters, unparsed, under the keys combinationname and combinationtype.
        combination.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  Intent intent1 = new Intent(context,Other_CombinationDetails.class);
                                                  intent1.putExtra("combinationname", combinationname[position]);
                                                  intent1.putExtra("combinationtype", typename[position]);

                                                  context.startActivity(intent1);

                                              }
                                          }
        );
        return rowView;

    };
}
