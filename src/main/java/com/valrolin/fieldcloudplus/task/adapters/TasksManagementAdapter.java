/*
 * Builds one row per task JSON object showing its name, an assignee name looked up in the local
 * Database when present, the date range and the progress, plus up to two action buttons. The
 * buttons depend on the adapter-wide status and, in the completed list, on the task's own
 * t_status. The Context is both the action sink and the launcher, so it must implement
 * OnTaskActionSelected: button taps pass a position and an action word, and row taps start
 * TaskInfoActivity with the task's task_id.
 */
package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ListTaskManagementBinding;
import com.valrolin.fieldcloudplus.task.activities.TaskInfoActivity;
import com.valrolin.fieldcloudplus.task.listener.OnTaskActionSelected;
import com.valrolin.fieldcloudplus.task.sql.Database;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tasks of one status with the actions a responsible user has on them: unassigned tasks can be
 * assigned; assigned, stalled and stopped ones reassigned (assigned ones also unassigned); tasks
 * asking for completion (underprogress at 90% or more) completed or sent back with less progress.
 * The chosen action goes to the screen's taskSelected; a tap on the task opens TaskInfoActivity.
 */
public class TasksManagementAdapter extends RecyclerView.Adapter<TasksManagementAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray jsonArray;
    /**
     * One list status for the whole adapter; every row gets the same buttons except in the
     * completed list, where t_status also decides.
     */
    private final String status;

    public TasksManagementAdapter(Context context, JSONArray jsonArray, String status) {
        this.context = context;
        this.jsonArray = jsonArray;
        this.status = status;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListTaskManagementBinding binding;

        ViewHolder(ListTaskManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListTaskManagementBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final JSONObject task = jsonArray.optJSONObject(position);
        holder.binding.taskName.setText(task.optString("task_name"));
        String second = task.optString("t_start_date") + " - " + task.optString("t_end_date");
        // Only rows carrying employee_id get a name, fetched from Database on each bind; for
        // example, start "S", end "E", progress "40" and an employee give "Name, S - E, 40%".
        if (task.has("employee_id"))
            second = Database.getInstance(context).getEmployeeName(task.optString("employee_id")) + ", " + second;
        holder.binding.secondText.setText(second + ", " + task.optString("t_progress") + "%");
        // Both start null, so a status matched by none of the tests below hides both buttons; a
        // completed-list task whose t_status is not underprogress also falls through and shows
        // none.
        String first = null, next = null;
        if (status.equalsIgnoreCase("unassigned")) {
            first = "assign";
        } else if (status.equalsIgnoreCase("assigned")) {
            first = "reassign";
            next = "unassign";
        } else if (status.equalsIgnoreCase("stalled") || status.equalsIgnoreCase("stopped")) {
            first = "reassign";
        } else if (status.equalsIgnoreCase("completed") && task.optString("t_status").equalsIgnoreCase("underprogress")) {
            first = "complete";
            next = "modify";
        }
        action(holder, holder.binding.button1, first);
        action(holder, holder.binding.button2, next);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the task object captured at bind time, not the current adapter position as
                // the action buttons do.
                Intent intent = new Intent(context, TaskInfoActivity.class);
                intent.putExtra("id", task.optString("task_id"));
                context.startActivity(intent);
            }
        });
    }

    private void action(final ViewHolder holder, android.widget.ImageView button, final String action) {
        // Visibility is set on every bind, hidden or shown, because a recycled holder keeps the
        // state of the row it showed before.
        button.setVisibility(action == null ? View.GONE : View.VISIBLE);
        if (action == null)
            return;
        button.setContentDescription(action);
        // Maps the action word to its icon; "reassign" matches none of the tests and gets
        // R.drawable.next.
        button.setImageResource(action.equals("assign") ? R.drawable.assign : action.equals("unassign") ? R.drawable.unassign
                : action.equals("complete") ? R.drawable.complete : action.equals("modify") ? R.drawable.incomplete : R.drawable.next);
        // The action word is sent exactly as chosen in onBindViewHolder, so the receiving screen
        // must compare against those same lowercase words.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnTaskActionSelected) context).taskSelected(holder.getAdapterPosition(), action);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }
}
