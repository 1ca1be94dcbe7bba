/*
 * Shows the tasks of one project that have a given status, optionally narrowed to one employee,
 * and lets the user assign, unassign, reassign, complete or modify them. Each resume first reads
 * the cached tasks from the local database and sends their ids to the server. It then writes the
 * returned employees, tasks and assigns back into the database and rebuilds the list from that
 * cache. The field jsonArray is reloaded by setAdapter, and taskSelected indexes it by adapter
 * position, so the two stay aligned. Unassign and complete post to the server and, on success,
 * rerun the whole load.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.ReduceProgressActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.TaskAssignActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.TaskReAssignActivity;
import com.valrolin.fieldcloudplus.task.adapters.AllTasksAdapter;
import com.valrolin.fieldcloudplus.task.adapters.TasksManagementAdapter;
import com.valrolin.fieldcloudplus.task.listener.OnTaskActionSelected;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskByStatusActivity extends AppCompatActivity implements OnTaskActionSelected {

    /**
     * Read once from the launching intent in onCreate; employee may be null, meaning tasks of
     * every employee are shown.
     */
    String projectId,status,employee;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskbystatus);
        projectId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        employee = getIntent().getStringExtra("employee");

        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

    }

    @Override
    protected void onResume() {
        super.onResume();
            // Reloading on every resume picks up changes made in the assign, reassign and modify
            // screens started from this one.
            getTasks();
    }

    /**
     * Cached rows for the current project, status and employee; setAdapter replaces it, and
     * taskSelected reads rows from it by position.
     */
    JSONArray jsonArray;

    private void getTasks() {

        // The cached rows are read first so their ids can tell the server what the device already
        // holds.
        jsonArray = Database.getInstance(this).getTasksByStatus(projectId,status,employee);

        // This local list shadows the field and only collects task ids for the "list" parameter;
        // the field keeps the full rows.
        JSONArray jsonArray = new JSONArray();

        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("id",projectId);
        params.put("status",status);

        if(this.employee!=null){

            try {

                // With an employee filter, only rows whose employee_id equals it contribute ids.
                // For example, rows for employees 3, 5 and 3 with a filter of 3 give two ids.
                for(int i = 0; i< this.jsonArray.length();i++){

                    if(this.jsonArray.getJSONObject(i).getString("employee_id").equals(this.employee)){
                        jsonArray.put(this.jsonArray.getJSONObject(i).getString("task_id"));
                    }
                }

            } catch (JSONException e) {
                // A row without task_id or employee_id stops the loop there, so only the ids
                // gathered before it are sent.
                e.printStackTrace();
            }
            params.put("employee",this.employee);

        }else{

            try {
                for(int i = 0; i< this.jsonArray.length();i++)
                    jsonArray.put(this.jsonArray.getJSONObject(i).getString("task_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


         // Sent as a JSON array string, for example ["12","15"], or [] when nothing is cached.
         params.put("list",jsonArray.toString());

        params.put("cname", preference.getCompanyName());
        params.put("role",preference.getDesignation());

        MyRequestQueue.getInstance(this).addToQueue("https://taskserver.example/App_developing/api/project/get_taskbystatus.php", params, new MyRequestFinishedListener() {

            @Override
            public void requestResult(String response) {

                try {
                    // A reply that does not parse as JSON falls to the catch block, which still
                    // shows whatever the cache holds.
                    getTasks(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load tasks", Toast.LENGTH_SHORT).show();
                    setAdapter();
                }

            }
        });

    }


    /**
     * Needs a reply containing the arrays employees, tasks and assigns; a missing one throws
     * inside the runnable and the list is built from the cache as it stands.
     */
    private void getTasks(final JSONObject jsonObject) throws JSONException {

        final MyRequestQueue myRequestQueue = MyRequestQueue.getInstance(this);
        final Database database = Database.getInstance(this);
        myRequestQueue.showProgressBar();

        Handler progressBarHandler = new Handler();
        // The Handler is tied to the looper of the thread running this method, and posting at the
        // front runs the database writes before other queued messages on it.
        progressBarHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    database.insertEmplyoees(jsonObject.getJSONArray("employees"));
                    database.insertTasks(jsonObject.getJSONArray("tasks"));
                    database.insertAssigns(jsonObject.getJSONArray("assigns"));

                    // The list is rebuilt only after all three inserts, so the adapter reads the
                    // merged cache.
                    setAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load tasks", Toast.LENGTH_SHORT).show();
                    setAdapter();
                }
                // Reached on both the success and the failure path, so the progress bar is always
                // hidden once the runnable runs.
                myRequestQueue.hideProgressBar();
            }
        });

    }


    private void setAdapter() {

        // The list is always rebuilt from the local database, never straight from the server
        // reply, so the screen and taskSelected see the same rows.
        this.jsonArray = Database.getInstance(TaskByStatusActivity.this).getTasksByStatus(projectId,status,employee);


        // Saving the layout manager state before swapping the adapter and restoring it afterwards
        // keeps the scroll position across reloads.
        Parcelable parcelable = this.recyclerView.getLayoutManager().onSaveInstanceState();

        // The statuses underprogress and late, in any letter case, use the active task layout;
        // every other status goes to the management adapter, which receives the status.
        if(status.equalsIgnoreCase("underprogress")||status.equalsIgnoreCase("late")) {
            AllTasksAdapter tasksAdapter = new AllTasksAdapter(this, this.jsonArray,"active",true);
            recyclerView.setAdapter(tasksAdapter);
        }else{
            TasksManagementAdapter adapter = new TasksManagementAdapter(this,this.jsonArray,status);
            recyclerView.setAdapter(adapter);
        }

        // The empty message is toggled on each rebuild, so it hides again once tasks appear.
        if(this.jsonArray.length()==0){
            findViewById(R.id.noTasksFound).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.noTasksFound).setVisibility(View.GONE);
        }

        try {
            this.recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void taskSelected(int position,String action) {

        // Without a network no action is started, because each action either calls the server or
        // opens a form.
        if(MyRequestQueue.getInstance(this).isNoNetwork()){
            return;
        }

        try {

            // The position comes from the adapter, which was built from this same array in
            // setAdapter.
            final JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Action names are compared ignoring case; an unrecognised action does nothing.
            if(action.equalsIgnoreCase("assign")){
                Intent intent = new Intent(getApplicationContext(), TaskAssignActivity.class);
                intent.putExtra("id", jsonObject.getString("task_id"));
                startActivity(intent);

            }else if(action.equalsIgnoreCase("unassign")){

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            // The assign_id and a_task_id values are read when the user confirms,
                            // from the row captured when the dialog opened.
                            unassignTask(jsonObject.getString("assign_id"), jsonObject.getString("a_task_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                alert.setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });

                alert.setMessage("Are you sure want to unassign task");

                alert.create().show();

            }else if(action.equalsIgnoreCase("reassign")){

                Intent intent = new Intent(getApplicationContext(), TaskReAssignActivity.class);
                intent.putExtra("id", jsonObject.getString("task_id"));
                intent.putExtra("aid", jsonObject.getString("assign_id"));
                intent.putExtra("eid",jsonObject.getString("employee_id"));
                startActivity(intent);


            }else if(action.equalsIgnoreCase("complete")){
                // Complete runs at once, without a confirmation dialog, unlike unassign.
                completeTask(jsonObject.getString("assign_id"), jsonObject.getString("a_task_id"));
            }else if(action.equalsIgnoreCase("modify")){

                Intent intent = new Intent(getApplicationContext(), ReduceProgressActivity.class);
                intent.putExtra("id", jsonObject.getString("task_id"));
                intent.putExtra("name", jsonObject.getString("task_name"));
                startActivity(intent);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one data parameter holding a JSON object; a reply whose s field is true triggers a
     * full reload, while a false value only shows a toast.
     */
    private void unassignTask(String assignId,String taskId) {

        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("assignId", assignId);
            jsonObject.put("taskId", taskId);
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());
            jsonObject.put("type", preference.getCompnayType());
            jsonObject.put("role",preference.getDesignation());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://taskserver.example/App_developing/api/project/task_unassign.php", params, new MyRequestFinishedListener() {

            @Override
            public void requestResult(String response) {


                try {


                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getBoolean("s")) {

                        Toast.makeText(getApplicationContext(), "Task Unassigned Successfully", Toast.LENGTH_SHORT).show();

                        getTasks();

                    } else {

                        Toast.makeText(getApplicationContext(), "Unable to Unassign Task ", Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void completeTask(String assignId,String taskId) {

        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("assignId", assignId);
            jsonObject.put("taskId", taskId);
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());
            jsonObject.put("type", preference.getCompnayType());
            // Admins send their own designation. Other users send project if the local database
            // marks them responsible for this project, and employee otherwise.
            if(preference.isAdmin()){
                jsonObject.put("role",preference.getDesignation());
            }else{
                Database database = Database.getInstance(this);
                if(database.isResponsibleForThisProject(projectId,preference.getEmailId())){
                    jsonObject.put("role","project");
                }else{
                    jsonObject.put("role","employee");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://taskserver.example/App_developing/api/project/task_complete.php", params, new MyRequestFinishedListener() {

            @Override
            public void requestResult(String response) {


                try {


                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getBoolean("s")) {

                        Toast.makeText(getApplicationContext(), "Task Completed Successfully", Toast.LENGTH_SHORT).show();

                        getTasks();

                    } else {

                        Toast.makeText(getApplicationContext(), "Unable to Complete Task ", Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    // On an unreadable reply the list is still reloaded, so the screen shows the
                    // server's current state.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Complete Task ", Toast.LENGTH_SHORT).show();
                    getTasks();
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
