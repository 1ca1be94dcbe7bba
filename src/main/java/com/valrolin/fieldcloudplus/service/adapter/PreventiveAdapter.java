/*
 * Shows each assignment object as three lines of text and sends row actions back to the hosting
 * context. That context must implement both OnItemClickListener and PreventiveListener, because
 * the constructor casts it to both. Tapping the row calls itemClicked. The more icon opens a
 * two-entry popup whose choice calls callCustomer or openMap with the row's position. getJsonArray
 * lets the host read the object at that position.
 */
package com.valrolin.fieldcloudplus.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.service.listener.PreventiveListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the assigned forms list (scheduleassign joined with facility). A tap opens the row; the
 * more icon offers a call to the site and its place on the map.
 */
public class PreventiveAdapter extends RecyclerView.Adapter<PreventiveAdapter.viewHolder> {

    private JSONArray jsonArray;
    private OnItemClickListener itemClickListener;
    private PreventiveListener preventiveListener;

    /**
     * Returns the array the adapter displays, not a copy, so a position from a callback indexes
     * the same object.
     */
    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public PreventiveAdapter(Context context, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        itemClickListener = (OnItemClickListener) context;
        preventiveListener = (PreventiveListener) context;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        try {
            JSONObject obj = jsonArray.getJSONObject(position);
            // The first line reads "customername (atmid)". Any missing key throws, and the catch
            // leaves the remaining lines showing the recycled holder's previous text.
            holder.text1.setText(obj.getString("customername") + " (" + obj.getString("atmid") + ")");
            holder.text2.setText(obj.getString("atmaddress"));
            holder.text3.setText(obj.getString("assigndate") + "  " + obj.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_preventive, parent, false);
        return new viewHolder(v);
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView moreImage;
        TextView text1;
        TextView text2;
        TextView text3;

        public viewHolder(final View itemView) {
            super(itemView);
            moreImage = (ImageView) itemView.findViewById(R.id.moreImage);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not when it was bound.
                    itemClickListener.itemClicked(getAdapterPosition());
                }
            });
            moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(v.getContext(), v);
                    // Entries are told apart only by their titles, so these titles must match the
                    // check in onMenuItemClick.
                    popup.getMenu().add("Call");
                    popup.getMenu().add("Map");
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Any entry other than "Call" goes to openMap; the menu holds only
                            // these two entries.
                            if ("Call".contentEquals(item.getTitle())) preventiveListener.callCustomer(getAdapterPosition());
                            else preventiveListener.openMap(getAdapterPosition());
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }
    }
}
