/*
 * Lists question categories, one row per entry in Category. A parallel status list decides whether
 * each row shows a done mark and how it reacts to a tap. A row whose status is exactly "enable" is
 * treated as already submitted and only shows a toast. Every other row opens Subcategory with the
 * category name and the combination details, which are the same for all rows.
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
import com.valrolin.fieldcloudplus.serviceold.Subcategory;

import java.util.ArrayList;

public class categorylistadapter extends ArrayAdapter<String> {
    private Context mycontext;
    /**
     * Category and status are parallel lists. Category sets the item count, so status needs an
     * entry for every category.
     */
    private ArrayList<String> Category, status;
    String question, customer, combination, combinationtype;

    public categorylistadapter(Context applicationContext, ArrayList<String> Category,
                               ArrayList<String> status, String question, String customer,
                               String combination, String combinationtype) {
        super(applicationContext, R.layout.custom_category, Category);
        this.mycontext = applicationContext;
        this.Category = Category;
        this.status = status;
        this.question = question;
        this.customer = customer;
        this.combination = combination;
        this.combinationtype = combinationtype;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder holder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when no recycled view is supplied. Recycled rows bring back the
        // holder kept in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_category, parent, false);
            holder.category = (TextView) convertView.findViewById(R.id.category);
            holder.done = (ImageView) convertView.findViewById(R.id.done);
            convertView.setTag(holder);
        } else {
            holder = (holder) convertView.getTag();
        }
        holder.category.setText(Category.get(position));


        ImageView done = (ImageView) convertView.findViewById(R.id.done);
        // The click handler reads the category name from this label when the tap happens, so it
        // gets the text bound for the row's current position.
        final TextView catgeoryname = (TextView) convertView.findViewById(R.id.category);


        RelativeLayout listLayout = (RelativeLayout) convertView.findViewById(R.id.listlayout);
        // The comparison is case-sensitive, so only the exact "enable" marks a row as submitted.
        // Both branches set the tick's visibility and a new listener, so a recycled row never
        // keeps the state of its previous position.
        if (status.get(position).equals("enable")) {
            done.setVisibility(View.VISIBLE);
            listLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Toast.makeText(mycontext, "Already submitted!!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // INVISIBLE hides the tick but keeps its space in the layout, so rows line up whether
            // or not they are done.
            done.setVisibility(View.INVISIBLE);
            listLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent subcategory = new Intent(mycontext, Subcategory.class);
                    subcategory.putExtra("Categoryname", catgeoryname.getText().toString());
                    subcategory.putExtra("combinationname", combination);
                    subcategory.putExtra("combinationtype", combinationtype);
                    subcategory.putExtra("questionmode", question);
                    // The customer value is sent under the "customertype" key, matching how the
                    // next screen reads it.
                    subcategory.putExtra("customertype", customer);


                    mycontext.startActivity(subcategory);
                }
            });
        }
        return convertView;

    }


    /**
     * A holder that caches the label and tick of one row in the row's tag.
     */
    private static class holder {
        TextView category;
        ImageView done;

    }
}
