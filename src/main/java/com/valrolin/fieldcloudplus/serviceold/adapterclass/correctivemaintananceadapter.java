/*
 * Binds rows of a ticket list from parallel string lists, one index per row, and opens a detail
 * screen when a row is tapped. The item count comes from the customer list passed to the
 * superclass, so every other list must have at least as many entries. Rows are bound only when the
 * mode string equals "open", ignoring case; in any other mode a toast is shown each time a row is
 * requested. A tap starts ticketdetailsActivity for a result through
 * correctivemaintanaceActivity.correctivemaintanacecontext, cast to Activity, with request code
 * 100.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.correctivemaintanaceActivity;
import com.valrolin.fieldcloudplus.serviceold.ticketdetailsActivity;

import java.util.ArrayList;

/**
 * Every list is indexed by the same list position, so entry i of each list describes the same row.
 */
public class correctivemaintananceadapter extends ArrayAdapter<String> {
    private Context mycontext;
    private ArrayList<String> ticketnumbers;
    private ArrayList<String> customerlist,date;
    private ArrayList<String> qmode;
    private ArrayList<String> qtype;
    private ArrayList<String> cname;
    private ArrayList<String> ctype;
    private ArrayList<String> atmids;
    private ArrayList<String> categories;
    private ArrayList<String> priorities;
    private ArrayList<String> questionorcallreason;
    private ArrayList<String> tickettypes;
    /**
     * Mode given by the caller; getView compares it to "open" ignoring case, and a null value
     * would throw a NullPointerException there.
     */
    private String from;
    /**
     * Request code for startActivityForResult, so the detail screen's result returns to the
     * starting activity's onActivityResult tagged with 100.
     */
    private final int TICKET_STATUS_UPDATE = 100;

    public correctivemaintananceadapter(Context context, ArrayList<String> ticketnumbers,ArrayList<String> customerlist, ArrayList<String> qmode, ArrayList<String> qtype, ArrayList<String> cname, ArrayList<String> ctype, ArrayList<String> atmids, ArrayList<String> categories, ArrayList<String> priorities, ArrayList<String> questionorcallreason, ArrayList<String> tickettypes,String from,ArrayList<String> date) {
        // The customer list is the backing data, so getCount returns its size; each other list is
        // read with get(position) and must be no shorter, or it throws IndexOutOfBoundsException.
        super(context, R.layout.custom_correctivemaintanace, customerlist);
        mycontext = context;
        this.ticketnumbers = ticketnumbers;
        this.customerlist = customerlist;
        this.qmode = qmode;
        this.qtype = qtype;
        this.cname = cname;
        this.ctype = ctype;
        this.atmids = atmids;
        this.categories = categories;
        this.priorities = priorities;
        this.questionorcallreason = questionorcallreason;
        this.tickettypes = tickettypes;
        this.from = from;
        this.date = date;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        holder viewHolder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row inflates the layout and caches its views in a holder stored as the tag; a
        // recycled row reuses that holder instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_correctivemaintanace, parent, false);

            viewHolder.ticketnumbers = (TextView) convertView.findViewById(R.id.ticketnumber);
            viewHolder.customername = (TextView) convertView.findViewById(R.id.customer);
            viewHolder.reasonforcall = (TextView) convertView.findViewById(R.id.callreason);
            viewHolder.categories = (TextView) convertView.findViewById(R.id.category);
            viewHolder.priorities = (TextView) convertView.findViewById(R.id.priority);
            viewHolder.tickettype = (TextView) convertView.findViewById(R.id.tickettype);
            viewHolder.next = (ImageView) convertView.findViewById(R.id.next);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (holder) convertView.getTag();
        }

        // alternate row colours, also for recycled rows
        if (position % 2 == 0) {
            // Even positions get white and odd ones the second colour; for example, position 3
            // gives 3 % 2 = 1, so the else branch applies.
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FEFCFF"));
        }

        // In any other mode no text is set, so a recycled row keeps whatever an earlier binding
        // left and a new row shows the layout's defaults.
        if(from.equalsIgnoreCase("open")) {

            viewHolder.ticketnumbers.setText(ticketnumbers.get(position));
            viewHolder.customername.setText(cname.get(position));
            viewHolder.reasonforcall.setText(questionorcallreason.get(position));
            // The label keeps the default text colour, and only the value inside the font tag
            // takes the fixed colour.
            viewHolder.categories.setText(Html.fromHtml("Category:" + "<font color='#000000'>" + categories.get(position) + "</font>"));
            viewHolder.priorities.setText(Html.fromHtml("Priority:" + "<font color='#000000'>" + priorities.get(position) + "</font>"));
            viewHolder.date.setText("Date:" + date.get(position));
            // Raw types map to display labels ignoring case: "Assigned" shows "New",
            // "UnderProgress" shows "On Going", and any other value such as "closed" is shown
            // unchanged.
            if (tickettypes.get(position).equalsIgnoreCase("assigned")) {
                viewHolder.tickettype.setText("New");
            } else if (tickettypes.get(position).equalsIgnoreCase("underprogress")) {
                viewHolder.tickettype.setText("On Going");
            } else {
                viewHolder.tickettype.setText(tickettypes.get(position));
            }

            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.correctivelayout);
            // These are the same views the holder holds; the listener reads their text at tap
            // time, so it sends the displayed label (for example "New", not "assigned") rather
            // than the raw type.
            final TextView ticketnumbertxt = (TextView) convertView.findViewById(R.id.ticketnumber);
            final TextView ticketstatus = (TextView) convertView.findViewById(R.id.tickettype);
            // A new listener replaces the old one on every bind, so a recycled row opens the
            // ticket it currently shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The launch goes through the list's activity so that startActivityForResult
                    // runs on an Activity; the cast throws ClassCastException if that field holds
                    // another kind of context.
                    Intent intent = new Intent(mycontext, ticketdetailsActivity.class);
                    Bundle b = new Bundle();
                    b.putString("ticketnumber", ticketnumbertxt.getText().toString());
                    b.putString("ticketstatus", ticketstatus.getText().toString());
                    intent.putExtras(b);
                    ((Activity) correctivemaintanaceActivity.correctivemaintanacecontext).startActivityForResult(intent, TICKET_STATUS_UPDATE);
                }
            });
        } else{
            // The toast is raised on every getView call in this mode, so scrolling can show it
            // once for each row bound.
            Toast.makeText(mycontext,"Please pull the list to refresh",Toast.LENGTH_LONG).show();
        }


        return convertView;
    }

    /**
     * Caches a row's child views, kept as the row view's tag.
     */
    private static class holder {
        TextView ticketnumbers, customername, reasonforcall, categories, priorities, tickettype,date;
        ImageView next;

    }

}
