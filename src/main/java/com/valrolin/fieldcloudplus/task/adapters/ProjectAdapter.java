/*
 * Binds each JSON project to a ListTaskProjectsBinding row with its name, its raw start and end
 * date strings, and a late-task count looked up in the local Database. A tap goes to the hosting
 * context's OnItemClickListener.itemClicked with the row's current adapter position.
 */
package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListTaskProjectsBinding;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The projects on the task Dashboard: name, dates and the count of late tasks; a tap goes to the
 * screen's itemClicked.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray jsonArray;

    public ProjectAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListTaskProjectsBinding binding;

        ViewHolder(ListTaskProjectsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListTaskProjectsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject project = jsonArray.optJSONObject(position);
        holder.binding.projectName.setText(project.optString(ProjectTable.PROJECTNAME));
        // The dates are shown as stored, joined by " - "; absent keys give empty strings, so a
        // project with neither date shows just " - ".
        holder.binding.dates.setText(project.optString(ProjectTable.STARTDATE) + " - " + project.optString(ProjectTable.ENDDATE));
        // Queried on every bind, including rebinds while scrolling, on the thread that binds; only
        // the length of the returned array is used.
        int late = Database.getInstance(context).getTasksByStatus(project.optString(ProjectTable.PROJECTID), "late", null).length();
        // Zero empties the label; for example, a count of 3 shows "3 late tasks". Setting it on
        // every bind keeps a recycled row from keeping the old count.
        holder.binding.lateTasks.setText(late == 0 ? "" : late + " late tasks");
        // The context must implement OnItemClickListener, and the position is read at tap time, so
        // it follows moves since binding.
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
