package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListResignBinding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Termination rows of TerminationActivity: one row per object of the server's list; a tap goes to the screen, which must be the
 * OnItemClickListener.
 */
public class TerminationAdapter extends RecyclerView.Adapter<TerminationAdapter.viewHolder> {

    private JSONArray jsonArray;
    private OnItemClickListener itemClickListener;

    public TerminationAdapter(Context context, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        itemClickListener = (OnItemClickListener) context;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewHolder(ListResignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        JSONObject object = jsonArray.optJSONObject(position);
        if (object != null) {
            holder.binding.text1.setText(object.optString("termination_type"));
            holder.binding.text2.setText("Date: " + object.optString("date"));
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ListResignBinding binding;

        public viewHolder(ListResignBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> itemClickListener.itemClicked(getAdapterPosition()));
        }
    }
}
