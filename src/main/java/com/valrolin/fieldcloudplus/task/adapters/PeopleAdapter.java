/*
 * Binds each JSON person of the caller's array to a ListPeopleBinding row with the employee name
 * and a progress line. A tap goes to the hosting context as OnItemClickListener.itemClicked with
 * the row's current adapter position.
 */
package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListPeopleBinding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The people working on a project with their completed and total task counts; a tap goes to the
 * screen's itemClicked.
 */
public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray jsonArray;

    public PeopleAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListPeopleBinding binding;

        ViewHolder(ListPeopleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListPeopleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject people = jsonArray.optJSONObject(position);
        holder.binding.employeeName.setText(people.optString("employeename"));
        // optInt gives 0 for an absent or non-numeric key. For example, completed 3, total 5 and
        // underprogress 1 give "3/5 completed, 1 in progress".
        holder.binding.countText.setText(people.optInt("completed") + "/" + people.optInt("total") + " completed, " + people.optInt("underprogress") + " in progress");
        // The context must implement OnItemClickListener, or the tap throws ClassCastException.
        // The position is read at tap time with getAdapterPosition, so it follows moves since
        // binding and is RecyclerView.NO_POSITION (-1) while the row has no position.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnItemClickListener) context).itemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }
}
