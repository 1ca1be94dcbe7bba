package com.valrolin.fieldcloudplus.task.old;

import android.content.Context;

import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.encap.TasklistEncap;

import java.util.ArrayList;

/**
 * The rows of TaskList's projects and their task lists: TaskList shows them through
 * ListTaskAdapter, whose rows these are.
 */
public class ProjectListAdapter extends ListTaskAdapter {

    public ProjectListAdapter(Context context, ArrayList<TasklistEncap> projectsList, ArrayList<TaskEncap> taskList) {
        super(context, projectsList, taskList);
    }
}
