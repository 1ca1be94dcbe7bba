/*
 * Binds each JSON object in a shared array to a list row that shows up to four looked-up values.
 * The object's productid, brandid, modelid and serialid are each passed to the matching
 * ServiceDatabase getter, and a row section is shown with that result or hidden when the result is
 * empty. The hosting context doubles as the click listener, so row taps are forwarded to it by
 * adapter position. RecyclerView drives the order: onCreateViewHolder inflates a row and wires its
 * click, then onBindViewHolder fills it for each position below getItemCount.
 */
package com.valrolin.fieldcloudplus.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCombinationAdapter extends RecyclerView.Adapter<ProductCombinationAdapter.viewHolder> {

    private Context context;
    private JSONArray jsonArray;
    private OnItemClickListener itemClickListener;
    private ServiceDatabase database;

    /**
     * Returns the adapter's own array reference, so changes made through it alter what gets bound;
     * the list redraws only once the adapter is notified.
     */
    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public ProductCombinationAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
        // The context must implement OnItemClickListener, otherwise this cast throws
        // ClassCastException and the adapter cannot be built.
        itemClickListener = (OnItemClickListener) context;
        database = ServiceDatabase.getInstance(context);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        try {
            JSONObject obj = jsonArray.getJSONObject(position);

            // Each getter is called twice, once for the empty check and once for the text; an
            // empty product result hides only this section and leaves the other three to their own
            // checks.
            if (!database.getProduct(obj.getString("productid")).isEmpty()) {
                holder.layout1.setVisibility(View.VISIBLE);
                holder.text1.setText(database.getProduct(obj.getString("productid")));
            } else {
                holder.layout1.setVisibility(View.GONE);
            }
            if (!database.getBrand(obj.getString("brandid")).isEmpty()) {
                holder.layout2.setVisibility(View.VISIBLE);
                holder.text2.setText(database.getBrand(obj.getString("brandid")));
            } else {
                holder.layout2.setVisibility(View.GONE);
            }
            if (!database.getModel(obj.getString("modelid")).isEmpty()) {
                holder.layout3.setVisibility(View.VISIBLE);
                holder.text3.setText(database.getModel(obj.getString("modelid")));
            } else {
                holder.layout3.setVisibility(View.GONE);
            }
            if (!database.getSerialNumber(obj.getString("serialid")).isEmpty()) {
                holder.layout4.setVisibility(View.VISIBLE);
                holder.text4.setText(database.getSerialNumber(obj.getString("serialid")));
            } else {
                holder.layout4.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A missing key throws before the later sections are set, so those sections keep the
            // visibility and text of whatever item the recycled holder last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_combination, parent, false);
        return new viewHolder(v);
    }

    public class viewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        LinearLayout layout4;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;

        public viewHolder(final View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
            text4 = (TextView) itemView.findViewById(R.id.text4);

            layout4 = (LinearLayout) itemView.findViewById(R.id.layout4);
            layout3 = (LinearLayout) itemView.findViewById(R.id.layout3);
            layout2 = (LinearLayout) itemView.findViewById(R.id.layout2);
            layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return NO_POSITION (-1) when the item was removed but
                    // layout has not run yet.
                    itemClickListener.itemClicked(getAdapterPosition());
                }
            });

        }
    }
}
