/*
 * Shows one completed task, identified by the "taskid" intent extra. On each resume with a
 * connection, it posts the id to the server and writes the returned task, milestone, list task,
 * project and progress rows into the local Sqlite database, then renders from that database.
 * Offline, or after a parse failure, it renders straight from the database. The options menu hides
 * every action but history, which is visible only when progress rows exist and opens
 * ProgressHistroy with them. The menuCreated flag coordinates the progress loading with menu
 * creation, since either can happen first.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.task.GlobalVariables;
import com.valrolin.fieldcloudplus.task.activities.ProgressHistroy;
import com.valrolin.fieldcloudplus.task.encap.NotificationEncap;
import com.valrolin.fieldcloudplus.task.encap.ProgressEncap;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompletedDetails extends AppCompatActivity {

    TextView project_name, milestone_name, task_name, task_description, start_date, end_date, task_priority,compelted_on,milestone_date,listtask_name;
    CardView cardView;
    RequestQueue requestQueue;
    ProgressBar progressBar;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    private Sqlite sqldatabase;
    /**
     * Holds the rows from getSingleTask; only the first is displayed.
     */
    ArrayList<TaskEncap> taskList = new ArrayList<>();
    TaskEncap taskEncap;
    ArrayList<NotificationEncap> notificationEncaps = new ArrayList<>();
    String taskid;
    /**
     * Progress rows for this task, rebuilt by getProgressList and handed to ProgressHistroy.
     */
    ArrayList<ProgressEncap> progressList = new ArrayList<>();
    /**
     * Becomes true once onCreateOptionsMenu has run; before that, history is null and
     * getProgressList must not touch it.
     */
    boolean menuCreated=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        getSupportActionBar().setTitle("Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        requestQueue = Volley.newRequestQueue(this);
        sqldatabase=new Sqlite(this);
        getWidgets();
        taskid=getIntent().getStringExtra("taskid");
        // Optional list; when present, only its first entry is used.
        notificationEncaps=(ArrayList<NotificationEncap>) getIntent().getSerializableExtra("notifcationList");
        if(notificationEncaps!=null)
        {
            NotificationEncap notificationEncap=notificationEncaps.get(0);
            // Marks the first notification as opened and records its project id on the
            // application's GlobalVariables.
            sqldatabase.updateNotificationOpened(notificationEncap);
            GlobalVariables global=(GlobalVariables)getApplication();
            global.setProjectId(notificationEncap.getProjectID());
        }
        coordinatorLayout=findViewById(R.id.coordinator);
        // Progress is loaded from the local database before any network call, so
        // onCreateOptionsMenu can already set the history item.
        getProgressList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; without a connection the screen falls back to what the local
        // database holds.
        if(isNetworkAvailable())
        {
            getTasksOnline(taskid);
        }else
        {
            getTaskDetails();
        }
    }

    private void getTasksOnline(final String taskid) {
        // The card stays hidden and the spinner shown until the response is handled.
        cardView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://app.example/App/getSingleTask.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);
                        try {
                            JSONObject object=new JSONObject(response);
                            // Only a success value of 1 leads to storing and rendering the data.
                            if(object.getInt("success")==1)
                            {
                                JSONArray tasks=object.getJSONArray("tasks");
                                JSONArray project=object.getJSONArray("project");
                                JSONArray milestone=object.getJSONArray("milestone");
                                JSONArray listTask=object.getJSONArray("listtask");
                                JSONArray progresslist=object.getJSONArray("progresslist");

                                // Each array is written to the local database first. The screen is
                                // then rendered from the database, so stored rows decide what is
                                // shown, not the raw response.
                                for(int i=0;i<tasks.length();i++)
                                {
                                    JSONObject taskObject=tasks.getJSONObject(i);
                                    taskEncap=new TaskEncap(taskObject);
                                    sqldatabase.insert_task(taskEncap);
                                }


                                for(int i=0;i<milestone.length();i++)
                                {
                                    JSONObject object1=milestone.getJSONObject(i);
                                    sqldatabase.updateMilestoneDatails(object1);
                                }

                                for(int i=0;i<listTask.length();i++)
                                {
                                    JSONObject object2=listTask.getJSONObject(i);
                                    sqldatabase.updateListtask(object2);
                                }


                                for(int i=0;i<project.length();i++)
                                {
                                    JSONObject object2=project.getJSONObject(i);
                                    sqldatabase.updateProjectDetails(object2);
                                }

                                for(int i=0;i<progresslist.length();i++)
                                {
                                    JSONObject object2=progresslist.getJSONObject(i);
                                    sqldatabase.insertTaskProgress(object2);
                                }
                                // Reloading after the progress rows are inserted also updates the
                                // history item if the menu already exists.
                                getProgressList();

                                getTaskDetails();
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                         e.printStackTrace();
                         progressBar.setVisibility(View.GONE);
                         getTaskDetails();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                progressBar.setVisibility(View.GONE);
                snackbar=Snackbar.make(coordinatorLayout,"Internet connectivity problem",Snackbar.LENGTH_INDEFINITE).setAction("close", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("taskid",taskid);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }



    private void getWidgets() {
        project_name = findViewById(R.id.project_name);
        milestone_name = findViewById(R.id.milestone_name);
        task_name = findViewById(R.id.task_name);
        task_description = findViewById(R.id.task_description);
        start_date = findViewById(R.id.task_start_date);
        end_date = findViewById(R.id.task_end_date);
        task_priority = findViewById(R.id.task_priority);
        // Unhides the completed-on section of the layout, which this screen fills with the
        // completion time.
        findViewById(R.id.completed_layout).setVisibility(View.VISIBLE);
        compelted_on=findViewById(R.id.completed_on);
        cardView=findViewById(R.id.card_view);
        progressBar=findViewById(R.id.indeterminateBar);
        milestone_date=findViewById(R.id.milestone_date);
        listtask_name=findViewById(R.id.listtask_name);
    }

    private void setValues() {
        project_name.setText(taskEncap.getProjectname());
        task_name.setText(taskEncap.getTaskname());
        milestone_name.setText(taskEncap.getMilestonename());
        task_description.setText(taskEncap.getDescription());
        start_date.setText(taskEncap.getStartdate());
        end_date.setText(taskEncap.getEnddatte());
        // The task's updated datetime is shown as its completion time.
        compelted_on.setText(taskEncap.getUpdateddatetime());
        milestone_date.setText(taskEncap.getMilestoneenddate());
        listtask_name.setText(taskEncap.getListtaskname());
    }

    private void getTaskDetails()
    {
        // getSingleTask returns a list, and its first entry is taken as the task.
        taskList=sqldatabase.getSingleTask(taskid);
        if(taskList.size()!=0) {
            taskEncap = taskList.get(0);
            setValues();
            cardView.setVisibility(View.VISIBLE);
        }else
        {
            snackbar = Snackbar.make(coordinatorLayout, "Details not found", Snackbar.LENGTH_INDEFINITE).setAction("Close", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }
    }

    private void getProgressList()
    {
        // Cleared first so that repeated calls, from onCreate and after each successful response,
        // do not duplicate entries.
        progressList.clear();
        Cursor cursor=sqldatabase.getTaskProgress(taskid);
        if(cursor!=null)
        {
            cursor.moveToFirst();
            do {
                ProgressEncap encap=new ProgressEncap();
                // Each column is looked up by name in the cursor, so these names must match the
                // stored progress table.
                encap.setTaskid(cursor.getString(cursor.getColumnIndex("task_id")));
                encap.setEmployeeid(cursor.getString(cursor.getColumnIndex("employee_id")));
                encap.setProgressdate(cursor.getString(cursor.getColumnIndex("progress_date")));
                encap.setProgress(cursor.getString(cursor.getColumnIndex("progress")));
                encap.setCompleted_activities(cursor.getString(cursor.getColumnIndex("completed_activities")));
                encap.setCompleted_datetime(cursor.getString(cursor.getColumnIndex("completed_datetime")));
                encap.setProgressed_by(cursor.getString(cursor.getColumnIndex("progressedby")));
                encap.setProgressed_by_type(cursor.getString(cursor.getColumnIndex("progressedbytype")));
                progressList.add(encap);
            }while (cursor.moveToNext());
            cursor.close();
        }
        // Before the menu exists both branches are skipped; afterwards history is shown exactly
        // when at least one progress row was loaded.
        if((menuCreated&progressList.size()==0))
        {
            history.setVisible(false);
        }else if(menuCreated)
        {
            history.setVisible(true);
        }
    }

    MenuItem history;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_current,menu);
        // The menu is inflated and then every action except history is hidden on this screen.
        menu.findItem(R.id.update).setVisible(false);
        menu.findItem(R.id.start).setVisible(false);
        menu.findItem(R.id.stop).setVisible(false);
        menu.findItem(R.id.request).setVisible(false);
        menu.findItem(R.id.reminder).setVisible(false);
        // setVisible returns the item itself, so history keeps the reference that getProgressList
        // later toggles.
        history=menu.findItem(R.id.history).setVisible(false);

        // Applies the same rule as getProgressList: history is visible only when progress rows
        // exist.
        if(progressList.size()==0) {
            history.setVisible(false);
        }else
        {
            history.setVisible(true);
        }
        menuCreated=true;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.history:
                // History opens only once the task card is visible, that is, after details have
                // been rendered.
                if(cardView.getVisibility()==View.VISIBLE) {
                    Intent intent = new Intent(this, ProgressHistroy.class);
                    // The list goes into the intent as parcelables, which relies on ProgressEncap
                    // implementing Parcelable.
                    intent.putParcelableArrayListExtra("progressList", progressList);
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager)   getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected. Whether the server
        // answers is left to the request's error listener.
        return networkInfo != null && networkInfo.isConnected();
    }
}
