/*
 * Builds one row per issue record from parallel string arrays, showing email, ticket number,
 * location, question and answer, and customer and facility lines. Each getView inflates a new row,
 * so every view starts from the layout and a hidden field never needs showing again. Customer and
 * facility come from their own arrays, or, when the question mode is customer, from the
 * combination string decoded by its type letters. The string no data available, compared ignoring
 * case, hides a field.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

public class issueslistadapter extends ArrayAdapter<String> {
    private final Activity context;
  private final  String[] ticketnumber;private final String[] customer;private final String[] facility;private final String[] emailid;
    private final String[] question;private final String[] answer;private final String[] location;
    private final String[] questionmode;
    private final String[] questiontype;
    String type;
    private final String[] combinationname;
    private final String[] typename;
    /**
     * ticketnumber backs the ArrayAdapter and sets the row count. Every other array must be at
     * least that long and is read at the same index.
     */
    public issueslistadapter(Activity context, String[] ticketnumber, String[] customer, String[] facility, String[] emailid,String[] question,String[] answer,String[] location,String[] questionmode,String[] questiontype,String[] combinationname,String[] typename, String type) {
       super(context, R.layout.activity_issueslistitem,ticketnumber);
        this.context = context;
        this.ticketnumber=ticketnumber;
        this.customer=customer;
        this.facility=facility;
        this.emailid=emailid;
        this.question=question;
        this.answer=answer;
        this.location=location;
        this.questionmode=questionmode;
        this.questiontype=questiontype;
        this.combinationname=combinationname;
        this.typename=typename;
        this.type=type;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // The recycled view argument is ignored. With a null root the attach flag has no effect,
        // and the row takes no layout params from the list.
        View rowView= inflater.inflate(R.layout.activity_issueslistitem, null,true);
        TextView emailidtxt = (TextView) rowView.findViewById(R.id.emailid);
        TextView  ticketnumbertxt = (TextView) rowView.findViewById(R.id.ticketnumber);
        TextView customertxt = (TextView) rowView.findViewById(R.id.customername);
        TextView facilitytxt = (TextView) rowView.findViewById((R.id.facility));
        TextView locationtxt=(TextView)rowView.findViewById(R.id.location);
        TextView  questiontxt = (TextView) rowView.findViewById(R.id.question);
        TextView  answertxt = (TextView) rowView.findViewById(R.id.answer);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Each of the customer and facility views gets half the screen width less 20 pixels; on a
        // 1080-pixel screen that is (1080 - 20) / 2 = 530.
        int screenwidth = displaymetrics.widthPixels;
        screenwidth = screenwidth - 20;
        int firstquarterscreenwidth = screenwidth / 2;
        customertxt.setWidth(firstquarterscreenwidth);
        facilitytxt.setWidth(firstquarterscreenwidth);

        // The three type branches below set the same text, so type does not change what is shown.
        if(emailid[position].equalsIgnoreCase("no data available"))
        {
            emailidtxt.setVisibility(View.GONE);
        }
        else
        {
            emailidtxt.setVisibility(View.VISIBLE);
            if(type.equalsIgnoreCase("issue")) {
               emailidtxt.setText(emailid[position]);
            }
            else if(type.equalsIgnoreCase("service"))
            {
                emailidtxt.setText(emailid[position]);
            }
            else{
                emailidtxt.setText(emailid[position]);
            }
        }
        // A ticket of "0" leaves the ticket view as the inflated layout has it.
        if(!ticketnumber[position].equalsIgnoreCase("0"))
        {
            ticketnumbertxt.setText(ticketnumber[position]);

            ticketnumbertxt.setVisibility(View.VISIBLE);
        }
        locationtxt.setText(location[position]);

        // fromHtml renders the font tag so only the value after the label is coloured; any markup
        // inside the value is parsed too.
        questiontxt.setText(Html.fromHtml("Question: " + "<font color='#3d7449'>" + question[position] + "</font>"));
        if(answer[position].equalsIgnoreCase("no data available"))
        {
            answertxt.setVisibility(View.GONE);
        }
        else {
            answertxt.setText(Html.fromHtml("Answer: " + "<font color='#3d7449'>" + answer[position] + "</font>"));

        }
        if(questionmode[position].equalsIgnoreCase("customer")){
            // Values are joined by #@, and typename has one letter per value after the first, so
            // letter i maps to element i + 1. For "X#@Y#@Z" with types "cf", customer shows Y and
            // facility shows Z. Other letters are skipped, and typename must have no more letters
            // than there are separators.
            String combinationvalues[] = combinationname[position].split("#@");
            char[] seltypes = typename[position].toCharArray();
            for (int i=0;i<seltypes.length;i++){
                char seltype=seltypes[i];
                if(seltype=='c'){
                    customertxt.setText(Html
                            .fromHtml("Customer: "
                                    + "<font color='#000000'>"
                                    + combinationvalues[i + 1]
                                    + "</font>"));
                }
                else if(seltype=='f'){
                    facilitytxt.setText(Html
                            .fromHtml("Facility: "
                                    + "<font color='#000000'>"
                                    + combinationvalues[i + 1]
                                    + "</font>"));
                }
            }
        }
        else {


            // Outside customer mode the sentinel hides each line on its own.
            if (customer[position].equalsIgnoreCase("no data available")) {
                customertxt.setVisibility(View.GONE);
            } else {
                customertxt.setText(Html.fromHtml("Customer: " + "<font color='#000000'>" + customer[position] + "</font>"));

            }


            if (facility[position].equalsIgnoreCase("no data available")) {
                facilitytxt.setVisibility(View.GONE);
            } else {

                facilitytxt.setText(Html.fromHtml("Facility: " + "<font color='#000000'>" + facility[position] + "</font>"));

            }
        }


        return rowView;

    };
}
