/*
 * Shows one row per product category, with a done mark when its status is enable. Tapping a
 * finished row only shows a toast. Tapping an open one opens Product_Subcategory with the category
 * name and the customer, facility and combination strings given to the constructor. Rows are
 * recycled through a tagged holder, and both the icon state and the click listener are set on
 * every bind, so a reused row never keeps another position's behaviour.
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
import android.widget.Toast;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.Product_Subcategory;

import java.util.ArrayList;

public class product_categorylistadapter extends ArrayAdapter<String> {
    private Context mycontext;
    private ArrayList<String> Category;
    private ArrayList<String> status;
    String question, customer,combination,customername,facility,combinationtype;

    /**
     * Category backs the ArrayAdapter and sets the row count; status must be at least as long and
     * is read at the same position. The other strings are the same for every row.
     */
    public product_categorylistadapter(Context context, ArrayList<String> Category, ArrayList<String> status, String question, String customer, String combination,String customername,String facility,String combinationtype) {
        super(context, R.layout.custom_category, Category);
        this.mycontext = context;
        this.Category = Category;
        this.status = status;
        this.question = question;
        this.customer = customer;
        this.combination = combination;
        this.customername=customername;
        this.facility=facility;
        this.combinationtype=combinationtype;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        holder viewHolder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (convertView == null) {

            convertView = inflater.inflate(R.layout.custom_category, parent, false);

            viewHolder.category = (TextView) convertView.findViewById(R.id.category);
            viewHolder.done = (ImageView) convertView.findViewById(R.id.done);

            convertView.setTag(viewHolder);

        } else
            viewHolder = (holder) convertView.getTag();

        viewHolder.category.setText(Category.get(position));
        ImageView done = (ImageView) convertView.findViewById(R.id.done);
        final TextView catgeoryname = (TextView) convertView.findViewById(R.id.category);
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.listlayout);
        // The match is exact and case-sensitive, so any other status, Enable included, counts as
        // open.
        if (status.get(position).equals("enable")) {

            done.setVisibility(View.VISIBLE);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mycontext, "Already submitted!!", Toast.LENGTH_LONG).show();
                }
            });

        } else {

            // INVISIBLE keeps the icon's space reserved, unlike GONE.
            done.setVisibility(View.INVISIBLE);

            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mycontext, Product_Subcategory.class);

                    // The name is read from the text view at click time; the text and the listener
                    // are set together on each bind, so they match this row. Extra keys differ
                    // from field names: question is sent as questionmode and customer as
                    // customertype.
                    i.putExtra("Categoryname", catgeoryname.getText().toString());

                    i.putExtra("customername",customername);
                    i.putExtra("customertype", customer);
                    i.putExtra("facility", facility);
                    i.putExtra("combinationname", combination);
                    i.putExtra("combinationtype", combinationtype);
                    i.putExtra("questionmode", question);

                    mycontext.startActivity(i);


                }
            });
        }


        return convertView;
    }

    private static class holder {
        TextView category;
        ImageView done;

    }
}
