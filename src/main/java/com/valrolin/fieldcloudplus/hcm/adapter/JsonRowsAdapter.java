/*
 * Base for the HR record lists. A subclass supplies only the row binding and how one JSON object
 * fills it, while this class owns the array, the row count and the tap routing.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of a payroll or HR record list: one row per object of the server's list; a tap goes to the
 * screen, which must be the OnItemClickListener. Each list says its row layout and what it shows.
 */
public abstract class JsonRowsAdapter<B extends ViewBinding> extends RecyclerView.Adapter<JsonRowsAdapter<B>.viewHolder> {

    /**
     * This is the same array object that getJsonArray returns, so a screen that changes it must
     * then call a notify method before the rows follow.
     */
    private JSONArray jsonArray;
    private OnItemClickListener itemClickListener;

    protected JsonRowsAdapter(Context context, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        // The cast throws ClassCastException at construction when the context does not implement
        // OnItemClickListener, so these adapters must be built with that screen as the context.
        itemClickListener = (OnItemClickListener) context;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    protected abstract B inflate(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bind(B row, JSONObject object);

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewHolder(inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        JSONObject object = jsonArray.optJSONObject(position);
        // A position past the end, or an entry that is not a JSON object, leaves the recycled row
        // showing what it was last bound to instead of throwing.
        if (object != null) {
            bind(holder.binding, object);
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        B binding;

        public viewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and can be NO_POSITION (-1) while the list
                    // is changing; it is passed on unchecked.
                    itemClickListener.itemClicked(getAdapterPosition());
                }
            });
        }
    }
}
