/*
 * Shows task lists as cards, each with its milestone name and end date and a badge counting the
 * signed-in user's late tasks in that list. The user's email is read once in the constructor. Each
 * bind then scans the whole task list to count matches. Tapping a card stores the list id as
 * "tasklistid" in the "projectid" preferences and then starts the Task activity.
 */
package com.valrolin.fieldcloudplus.task.old;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.encap.TasklistEncap;
import com.valrolin.fieldcloudplus.task.enums.TaskEnum;

import java.util.ArrayList;

public class ListTaskAdapter extends RecyclerView.Adapter<ListTaskAdapter.viewHolder> {

    Context context;
    /**
     * projectsList alone sets the row count and positions; taskList is only searched when counting
     * late tasks.
     */
    ArrayList<TasklistEncap> projectsList;
    ArrayList<TaskEncap> taskList;
    SharedPreferences sp;
    String emailid;
    public ListTaskAdapter(Context context, ArrayList<TasklistEncap> projectsList, ArrayList<TaskEncap> taskList) {
        this.context = context;
        this.projectsList = projectsList;
        this.taskList = taskList;
        sp = context.getSharedPreferences("projectid", MODE_PRIVATE);
        // Read once at construction, so a later change of the stored email is not seen by an
        // existing adapter.
        emailid=context.getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE).getString(globalvariables.logout_emailid,"");

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_task_tasklist, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        final TasklistEncap tasklistEncap = projectsList.get(position);
        try {
            holder.project_name.setText(tasklistEncap.getTasklsitName());
            // INVISIBLE hides the dates but keeps their space in the layout, unlike the GONE used
            // for the late badge.
            holder.dates.setVisibility(View.INVISIBLE);
            holder.milestoname.setText(tasklistEncap.getMilestoneName());
            holder.milestonedate.setText(tasklistEncap.getMilestoneEnddate());
            int late_tasks = 0;
            // Tasks are matched to a list by name, ignoring case, not by id, so lists sharing a
            // name share one count. A task with a null email or list name is not counted.
            for (TaskEncap taskEncap : taskList) {
                // Only tasks whose email matches the signed-in email, ignoring case, are counted;
                // for example, two LATE tasks for that user in this list give the badge text "2
                // late".
                if (taskEncap.getEmail_id() != null && taskEncap.getEmail_id().equalsIgnoreCase(emailid)) {
                    if (taskEncap.getListtaskname() != null && taskEncap.getListtaskname().equalsIgnoreCase(tasklistEncap.getTasklsitName())) {
                        if (taskEncap.getCategory().equals(TaskEnum.LATE)) {
                            late_tasks++;
                        }
                    }
                }
            }
            if (late_tasks > 0) {
                holder.late.setVisibility(View.VISIBLE);
                holder.late.setText(late_tasks + " late");
            } else {
                // GONE is set explicitly because holders are recycled, and a row with no late
                // tasks would otherwise keep a badge from an earlier bind.
                holder.late.setVisibility(View.GONE);
            }
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Task.class);
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the id can be read as soon as the started activity opens.
                    SharedPreferences.Editor editor = context.getSharedPreferences("projectid", MODE_PRIVATE).edit();
                    editor.putString("tasklistid", tasklistEncap.getTasklistID()).apply();
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so binding stops at the failing step and
            // the rest of the row keeps whatever it held before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return projectsList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        TextView project_name, dates, milestoname, milestonedate, late;
        CardView cardView;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            project_name = itemView.findViewById(R.id.project_name);
            dates = itemView.findViewById(R.id.dates);
            milestoname = itemView.findViewById(R.id.milestone_name);
            milestonedate = itemView.findViewById(R.id.milestone_date);
            cardView = itemView.findViewById(R.id.card);
            late = itemView.findViewById(R.id.late_tasks);

        }
    }
}
