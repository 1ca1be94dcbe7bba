/*
 * Shows expense rows from four parallel string lists, with the date list as the ArrayAdapter's
 * backing data, so its size sets the row count and the description, type and amount lists are read
 * at the same index. getView reuses rows through a holder kept in the view's tag, tints alternate
 * rows and attaches a click handler that opens showexpense. That screen receives the row's date
 * and type and, when a JSON array was supplied, that row's JSON object.
 */
package com.valrolin.fieldcloudplus.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.service.activities.showexpense;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class expenseadapter extends ArrayAdapter<String> {


    private  Context mycontext;
    private ArrayList<String> date;
    private ArrayList<String> description;
    private ArrayList<String> type;
    private ArrayList<String> amount;
    private JSONArray jsonArray;

    /**
     * Without a JSON array, taps still open the detail screen but carry no json extra.
     */
    public expenseadapter(Context context, ArrayList<String> mydateString, ArrayList<String> descString, ArrayList<String> typeString, ArrayList<String> amountString) {
        super(context, R.layout.custom_expense, mydateString);
        this.mycontext = context;
        this.date = mydateString;
        this.description = descString;
        this.type = typeString;
        this.amount = amountString;

    }

    public expenseadapter(Context context, ArrayList<String> mydateString, ArrayList<String> descString, ArrayList<String> typeString, ArrayList<String> amountString,JSONArray jsonArray) {
        super(context, R.layout.custom_expense, mydateString);
        this.mycontext = context;
        this.date = mydateString;
        this.description = descString;
        this.type = typeString;
        this.amount = amountString;
        this.jsonArray = jsonArray;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder viewHolder;
        LayoutInflater myInflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated and its four TextViews looked up once, then stored in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.custom_expense, parent, false);

            viewHolder = new holder();
            viewHolder.datevalue = (TextView) convertView.findViewById(R.id.datevalue);
            viewHolder.descriptionvalue = (TextView) convertView.findViewById(R.id.descriptionvalue);
            viewHolder.typevalue = (TextView) convertView.findViewById(R.id.typevalue);
            viewHolder.amountvalue = (TextView) convertView.findViewById(R.id.amountvalue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (holder) convertView.getTag();
        }
        // alternate row background
        if ((position % 2 == 0)) {
            // Even positions get white and odd ones a faint tint, e.g. position 3 gives 3 % 2 == 1
            // and takes the tint.
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            String grey = "#FEFCFF";
            convertView.setBackgroundColor(Color.parseColor(grey));
        }
        // Only the text before the first space is shown, so a value "A B" displays "A"; the click
        // extra below still sends the full string.
        viewHolder.datevalue.setText(date.get(position).split(" ")[0]);
        viewHolder.descriptionvalue.setText(description.get(position));
        viewHolder.typevalue.setText(type.get(position));
        viewHolder.amountvalue.setText(amount.get(position));

        RelativeLayout relativeLayout = (RelativeLayout)convertView.findViewById(R.id.custom_expense);
        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // position rather than the one it was created for.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mycontext, showexpense.class);
                Bundle bundle = new Bundle();
                bundle.putString("date",date.get(position));
                bundle.putString("type",type.get(position));
                try {
                    // The JSON object is taken at the same position as the lists, so the array
                    // must share their order and be at least as long; a JSONException only drops
                    // the json extra and the screen still opens.
                    if (jsonArray != null) {
                        bundle.putString("json",jsonArray.getJSONObject(position).toString());
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
                intent.putExtras(bundle);
                mycontext.startActivity(intent);
            }
        });


        return (convertView);

    }

    static class holder {

        TextView datevalue;
        TextView descriptionvalue;
        TextView typevalue;
        TextView amountvalue;

    }

}
