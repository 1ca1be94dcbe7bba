/*
 * Binds each JSON milestone of the caller's array to a ListTaskMilestoneBinding row. Each row
 * shows the name, the responsible person, the end date split into day number and month name, and a
 * due or late label. Rows are read by position on every bind, and a tap starts
 * MilestoneInfoActivity with the milestone's IDs as extras.
 */
package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListTaskMilestoneBinding;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.task.activities.MilestoneInfoActivity;
import com.valrolin.fieldcloudplus.task.sql.tables.EmployeeTable;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;

/**
 * The milestones of a project by end date; a tap opens MilestoneInfoActivity.
 */
public class MilestoneAdapter extends RecyclerView.Adapter<MilestoneAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's array itself, not a copy, so getItemCount and onBindViewHolder read it live and
     * changes show once the adapter is notified.
     */
    private final JSONArray jsonArray;

    public MilestoneAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListTaskMilestoneBinding binding;

        ViewHolder(ListTaskMilestoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListTaskMilestoneBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the click listener below uses the object bound at this position.
        final JSONObject milestone = jsonArray.optJSONObject(position);
        String end = milestone.optString(MilestoneTable.ENDDATE);
        holder.binding.milestoneName.setText(milestone.optString(MilestoneTable.NAME));
        holder.binding.responsiblePerson.setText(milestone.optString(EmployeeTable.NAME));
        holder.binding.date.setText(DateUtils.dateNumberFromDate(end));
        // Cleared before parsing, so that a recycled row whose end date fails to parse shows
        // blanks rather than the previous milestone's month and label.
        holder.binding.monthName.setText("");
        holder.binding.dueDays.setText("");
        try {
            holder.binding.monthName.setText(DateUtils.monthNameFromDate(end));
            // before() is strict: an end date earlier than DateUtils.currentDate() gets the late
            // string, and one equal to it or later gets the due string. If monthNameFromDate
            // succeeds but fromDate throws, the month shows and the label stays blank.
            holder.binding.dueDays.setText(DateUtils.fromDate(end).before(DateUtils.currentDate()) ? DateUtils.getLateDateString(end) : DateUtils.getDueDateString(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MilestoneInfoActivity.class);
                // optString gives "" for an absent key, so both extras are always present as
                // strings.
                intent.putExtra("id", milestone.optString(MilestoneTable.MILESTONEID));
                intent.putExtra("projectId", milestone.optString(MilestoneTable.PROJECTID));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }
}
