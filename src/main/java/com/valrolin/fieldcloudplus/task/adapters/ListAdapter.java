package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListTaskTasklist2Binding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.task.sql.tables.EmployeeTable;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TasklistTable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The task lists of a project with their milestone and responsible person; a tap goes to the
 * screen's itemClicked.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray jsonArray;

    public ListAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListTaskTasklist2Binding binding;

        ViewHolder(ListTaskTasklist2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListTaskTasklist2Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject list = jsonArray.optJSONObject(position);
        holder.binding.taskListName.setText(list.optString(TasklistTable.NAME));
        holder.binding.milestoneName.setText(list.optString(MilestoneTable.NAME));
        holder.binding.responsiblePerson.setText(list.optString(EmployeeTable.NAME));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
