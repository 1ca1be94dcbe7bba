/*
 * Binds each report object with optString, so a missing key shows empty text instead of throwing.
 * The host context must implement both OnItemClickListener and OnBottomReachedListener, because
 * the constructor casts it to both. Binding the last position calls onBottomReached. getJsonArray
 * hands out the array this adapter reads, so changes to it appear after the host notifies the
 * adapter.
 */
package com.valrolin.fieldcloudplus.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListTicketBinding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.service.listener.OnBottomReachedListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of work reports (ReportHistoryActivity): ticket, customer, status and date. A tap goes to
 * the screen's itemClicked; showing the last row tells its onBottomReached, which loads the next page.
 */
public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.viewHolder> {

    private final JSONArray jsonArray;
    private final OnItemClickListener itemClickListener;
    private final OnBottomReachedListener bottomReachedListener;

    public TicketHistoryAdapter(Context context, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        itemClickListener = (OnItemClickListener) context;
        bottomReachedListener = (OnBottomReachedListener) context;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewHolder(ListTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        JSONObject obj = jsonArray.optJSONObject(position);
        holder.binding.text1.setText("Ticket No: " + obj.optString("ticketnumber"));
        holder.binding.text2.setText(obj.optString("customername"));
        holder.binding.text3.setText(obj.optString("status"));
        holder.binding.text4.setText(obj.optString("dateandtime"));
        // Always hidden here; no data in these rows turns it on.
        holder.binding.newIcon.setVisibility(View.GONE);
        // A new listener is set on each bind. It reads the holder's position at tap time, so the
        // reported position stays correct after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClicked(holder.getAdapterPosition());
            }
        });
        // Fires each time the last row is bound, including rebinds when scrolling back, so the
        // host can receive the same position more than once. With 20 rows it fires at position 19.
        if (position == getItemCount() - 1) {
            bottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    static class viewHolder extends RecyclerView.ViewHolder {
        final ListTicketBinding binding;

        viewHolder(ListTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
