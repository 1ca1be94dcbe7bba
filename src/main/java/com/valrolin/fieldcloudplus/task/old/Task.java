/*
 * Reads two preference values, queries Sqlite once on the main thread and binds the result, so the
 * screen shows what was stored when it was created and does not refresh on its own.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;

import java.util.ArrayList;

/**
 * The user's tasks of one task list (ListTaskAdapter's rows, which save the list's id as
 * "tasklistid" in the "projectid" preferences), from the local task store; a row opens TaskDetails.
 */
public class Task extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // Both reads fall back to an empty string when the key is absent, and the query then runs
        // with that empty id or email.
        String tasklistid = getSharedPreferences("projectid", MODE_PRIVATE).getString("tasklistid", "");
        String emailid = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE).getString(globalvariables.logout_emailid, "");
        Sqlite sqlite = new Sqlite(this);
        ArrayList<TaskEncap> tasks = sqlite.get_tasks_bylsit(tasklistid, emailid);
        // The helper is closed as soon as the list is in memory; the adapter works only from that
        // list.
        sqlite.close();
        // The title comes from the first task's listtaskname; an empty result shows "No tasks"
        // instead.
        setTitle(tasks.isEmpty() ? "No tasks" : tasks.get(0).getListtaskname());
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LateListAdapter(this, tasks));
        // The load above has already finished, so the progress bar is hidden straight away.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
