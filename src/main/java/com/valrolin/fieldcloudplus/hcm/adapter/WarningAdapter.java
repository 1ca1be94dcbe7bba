package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListLoanBinding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Warning rows of WarningActivity: one row per object of the server's list; a tap goes to the screen, which must be the
 * OnItemClickListener.
 */
public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.viewHolder> {

    private JSONArray jsonArray;
    private OnItemClickListener itemClickListener;

    public WarningAdapter(Context context, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        itemClickListener = (OnItemClickListener) context;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewHolder(ListLoanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        JSONObject object = jsonArray.optJSONObject(position);
        if (object != null) {
            holder.binding.text1.setText(object.optString("subject"));
            holder.binding.text2.setText(object.optString("type_of_warning"));
            holder.binding.text3.setText("Date: " + object.optString("warning_date"));
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ListLoanBinding binding;

        public viewHolder(ListLoanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> itemClickListener.itemClicked(getAdapterPosition()));
        }
    }
}
