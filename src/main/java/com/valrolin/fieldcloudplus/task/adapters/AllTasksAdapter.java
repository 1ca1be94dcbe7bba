package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListTaskActiveBinding;
import com.valrolin.fieldcloudplus.databinding.ListTaskNewBinding;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.activities.RejectForm;
import com.valrolin.fieldcloudplus.task.activities.TaskInfoActivity;
import com.valrolin.fieldcloudplus.task.listener.AcceptTaskListener;
import com.valrolin.fieldcloudplus.task.sql.Database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;

/**
 * The tasks of one tab. New tasks show Accept and Reject to their assignee and to the project's
 * responsible users; the other tabs show progress and the date that matters for the tab. A tap on
 * a task opens TaskInfoActivity.
 */
public class AllTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final JSONArray jsonArray;
    private final String tab;
    private final boolean responsible;

    public AllTasksAdapter(Context context, JSONArray jsonArray, String tab, boolean responsible) {
        this.context = context;
        this.jsonArray = jsonArray;
        this.tab = tab;
        this.responsible = responsible;
    }

    static class NewHolder extends RecyclerView.ViewHolder {
        final ListTaskNewBinding binding;

        NewHolder(ListTaskNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ActiveHolder extends RecyclerView.ViewHolder {
        final ListTaskActiveBinding binding;

        ActiveHolder(ListTaskActiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return tab.equalsIgnoreCase("new") ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1)
            return new NewHolder(ListTaskNewBinding.inflate(inflater, parent, false));
        return new ActiveHolder(ListTaskActiveBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final JSONObject task = jsonArray.optJSONObject(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskInfoActivity.class);
                intent.putExtra("id", task.optString("task_id"));
                context.startActivity(intent);
            }
        });
        if (holder instanceof NewHolder) {
            ListTaskNewBinding binding = ((NewHolder) holder).binding;
            binding.taskName.setText(task.optString("task_name"));
            binding.taskDates.setText(task.optString("t_start_date") + " - " + task.optString("t_end_date"));
            boolean mine = task.optString("employee_id").equalsIgnoreCase(Preference.getInstance(context).getEmailId());
            int visibility = mine || responsible ? View.VISIBLE : View.GONE;
            binding.taskAccept.setVisibility(visibility);
            binding.taskReject.setVisibility(visibility);
            binding.taskAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof AcceptTaskListener)
                        ((AcceptTaskListener) context).acceptTask(task.optString("assign_id"));
                }
            });
            binding.taskReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RejectForm.class);
                    intent.putExtra("request", "reject");
                    intent.putExtra("id", task.optString("assign_id"));
                    context.startActivity(intent);
                }
            });
            return;
        }
        ListTaskActiveBinding binding = ((ActiveHolder) holder).binding;
        int progress = task.optInt("t_progress");
        binding.taskName.setText(task.optString("task_name"));
        binding.progressText.setText(progress + "%");
        binding.circularProgressbar.setProgress(progress);
        binding.taskAccept.setVisibility(View.GONE);
        binding.taskReject.setVisibility(View.GONE);
        try {
            if (tab.equalsIgnoreCase("completed"))
                binding.dueDate.setText(DateUtils.getCompletedDateString(task.optString("completed_datetime")));
            else if (tab.equalsIgnoreCase("upcoming"))
                binding.dueDate.setText(DateUtils.getUpcomingDateString(task.optString("t_start_date")));
            else if (DateUtils.fromDate(task.optString("t_end_date")).before(DateUtils.currentDate()))
                binding.dueDate.setText(DateUtils.getLateDateString(task.optString("t_end_date")));
            else
                binding.dueDate.setText(DateUtils.getDueDateString(task.optString("t_end_date")));
        } catch (ParseException e) {
            binding.dueDate.setText("");
            e.printStackTrace();
        }
        if (responsible && task.has("employee_id"))
            binding.progressText.append(", " + Database.getInstance(context).getEmployeeName(task.optString("employee_id")));
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }
}
