/*
 * Lists named combinations, each with a readable label built from its type letters. Each row has a
 * next button that opens customerlist and a details link that opens Other_CombinationDetails. name
 * backs the adapter and sets the row count, and type is a parallel list read at the same position.
 * Rows are recycled through a tagged holder, and both listeners are replaced on every bind, so
 * they always act on the row's current position.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.Other_CombinationDetails;
import com.valrolin.fieldcloudplus.serviceold.customerlist;

import java.util.ArrayList;

public class product_combinationlistadapter extends ArrayAdapter<String> {
    private Context mycontext;

    private sqldatabase mDbHelper;

    private ArrayList<String> type;
    private ArrayList<String> name;

    private String question;

    public product_combinationlistadapter(Context context, ArrayList<String> name, ArrayList<String> type, String question) {
        super(context, R.layout.custom_customercombination, name);
        this.mycontext = context;
        this.name = name;
        this.type = type;
        this.question = question;
        mDbHelper = new sqldatabase(mycontext);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        holder viewHolder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (convertView == null) {

            convertView = inflater.inflate(R.layout.custom_customercombination, parent, false);

            viewHolder.cname = (TextView) convertView.findViewById(R.id.c_name);
            viewHolder.ctype = (TextView) convertView.findViewById(R.id.c_type);
            viewHolder.next = (ImageView) convertView.findViewById(R.id.next);
            viewHolder.details = (TextView) convertView.findViewById(R.id.details);

            convertView.setTag(viewHolder);

        } else
            viewHolder = (holder) convertView.getTag();

        viewHolder.cname.setText(name.get(position));

        // Each known letter adds one #@-joined label after a fixed Company first part. Type "cf"
        // gives Company#@CustomerName#@Facility, an empty type gives just Company, and letters
        // outside the list add nothing.
        char[] seltypes = type.get(position).toCharArray();

        StringBuilder sb = new StringBuilder();

        sb.append("Company");

        for (int i = 0; i < seltypes.length; i++) {
            char seltype = seltypes[i];
            if (seltype == 'o') {
                sb.append("#@" + "CustomerMode");
            } else if (seltype == 'c') {
                sb.append("#@" + "CustomerName");
            } else if (seltype == 'f') {
                sb.append("#@" + "Facility");
            } else if (seltype == 'b') {
                sb.append("#@" + "Brand");
            } else if (seltype == 'p') {
                sb.append("#@" + "Product");
            } else if (seltype == 'm') {
                sb.append("#@" + "Module");
            } else if (seltype == 'n') {
                sb.append("#@" + "SerialNumber");
            } else if (seltype == 'r') {
                sb.append("#@" + "Designation");
            } else if (seltype == 'g') {
                sb.append("#@" + "Group");
            } else if (seltype == 's') {
                sb.append("#@" + "SubGroup");
            } else if (seltype == 't') {
                sb.append("#@" + "Team");
            } else if (seltype == 'z') {
                sb.append("#@" + "Custom");
            }

        }

        viewHolder.ctype.setText(sb.toString());
        // This is the same view as viewHolder.cname; its text is read when tapped, giving the name
        // bound at that moment.
        final TextView combinationname = (TextView) convertView.findViewById(R.id.c_name);
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.listlayout);

        viewHolder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next passes the combination name, its raw type letters and the question mode
                // given to the constructor.
                Intent i = new Intent(mycontext, customerlist.class);
                i.putExtra("combinationname", combinationname.getText().toString());
                i.putExtra("combinationtype", type.get(position));
                i.putExtra("questionmode", question);

                mycontext.startActivity(i);

            }
        });
        viewHolder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Details sends the same name and type but no question mode.
                Intent intent1 = new Intent(mycontext,Other_CombinationDetails.class);
                intent1.putExtra("combinationname", combinationname.getText().toString());
                intent1.putExtra("combinationtype", type.get(position));

                mycontext.startActivity(intent1);

            }
        });


        return convertView;
    }

    private static class holder {
        TextView cname;
        TextView ctype;
        ImageView next;
        TextView details;
    }
}
