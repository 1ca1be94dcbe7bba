/*
 * Shows a list of TaskEncap objects, one line each, built from name, progress and email, with
 * "you" in place of the email when it matches the one given at construction. The list is held as
 * passed, so changes to it show only after the notify methods are called.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ListTaskDepententBinding;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;

import java.util.ArrayList;

/**
 * The tasks a task waits for (TaskDetails, TaskDetails2): each one's name, progress and assignee,
 * "you" for the signed-in user.
 */
public class DependentListAdapter extends RecyclerView.Adapter<DependentListAdapter.viewHolder> {

    private final ArrayList<TaskEncap> arrayList;
    private final String emailid;

    public DependentListAdapter(Context context, ArrayList<TaskEncap> arrayList, String emailid) {
        this.arrayList = arrayList;
        this.emailid = emailid;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new viewHolder(ListTaskDepententBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        TaskEncap task = arrayList.get(position);
        // String.valueOf turns a null email into the text "null", so the comparison cannot throw,
        // and the test ignores case; for example, task "Survey" with progress "50" and a matching
        // email gives "Survey - 50% (you)".
        String who = String.valueOf(task.getEmail_id()).equalsIgnoreCase(emailid) ? "you" : task.getEmail_id();
        holder.binding.dependentTask.setText(task.getTaskname() + " - " + task.getProgress() + "% (" + who + ")");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class viewHolder extends RecyclerView.ViewHolder {
        final ListTaskDepententBinding binding;

        viewHolder(ListTaskDepententBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
