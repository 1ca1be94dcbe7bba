/*
 * Shows overdue tasks as clickable cards in a RecyclerView, one card per entry of the list passed
 * in. Each row gets the task name, its progress as text and as a ring, and a count of days late.
 * Tapping a card opens TaskDetails with that task's id.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;

import java.util.ArrayList;

public class LateListAdapter extends RecyclerView.Adapter<LateListAdapter.viewHolder> {

    Context context;
    /**
     * Kept by reference, not copied, so after the caller changes it the adapter's notify methods
     * must be called to keep getItemCount and binding in step.
     */
    ArrayList<TaskEncap> arrayList;

    public LateListAdapter(Context context, ArrayList<TaskEncap> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public LateListAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the list_task_active layout; attachToRoot is false because RecyclerView
        // attaches each row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_task_active, parent, false);
        return new LateListAdapter.viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LateListAdapter.viewHolder holder, int position) {
        final TaskEncap taskEncap = arrayList.get(position);
        holder.taskname.setText(taskEncap.getTaskname());
        holder.progress.setText(taskEncap.getProgress() + "");
        // The day count from Utility.daysbetween is negated before display, and the singular label
        // is used only when the result is exactly 1: a value of -1 shows "1 Day late", while -3
        // shows "3 Days late".
        int i = Utility.daysbetween(taskEncap.getD_enddatte()) * -1;
        if (i == 1) {
            holder.remaining_days.setText(i + " Day late");
        } else {
            holder.remaining_days.setText(i + " Days late");
        }
        ArrayList<String> tasks_list = new ArrayList<String>();

        // The listener captures this row's task, so each bind of a recycled holder replaces the
        // listener with one for the current task.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetails.class);
                intent.putExtra("taskid", taskEncap.getTaskid());
                context.startActivity(intent);
            }
        });
        holder.circularProgressbar.setProgress(taskEncap.getI_progress());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView taskname, progress, remaining_days;
        ProgressBar circularProgressbar;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            taskname = itemView.findViewById(R.id.task_name);
            progress = itemView.findViewById(R.id.progress_text);
            remaining_days = itemView.findViewById(R.id.due_date);
            cardView = itemView.findViewById(R.id.card_view);
            circularProgressbar = itemView.findViewById(R.id.circularProgressbar);
        }
    }
}
