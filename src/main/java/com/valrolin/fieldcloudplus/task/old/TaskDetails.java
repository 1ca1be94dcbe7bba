/*
 * Shows one assigned task, looked up by the "taskid" intent extra, and gives the options menu
 * actions that start it, update its progress, request an extension, stop it, set a reminder or
 * open its progress history. On each resume it first fetches the task from the server and writes
 * the project, milestone, list-task, task and progress rows into the local Sqlite store. Offline
 * it skips the fetch. Either way the screen is filled only from that local store, through
 * getTaskDetails. Menu item fields stay null until onCreateOptionsMenu runs, so code that can run
 * earlier checks menucreated before touching them. taskEncap is the shared current task that every
 * step reads.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.activities.ExtendForm;
import com.valrolin.fieldcloudplus.task.activities.ProgressForm;
import com.valrolin.fieldcloudplus.task.activities.ProgressHistroy;
import com.valrolin.fieldcloudplus.task.activities.RejectForm;
import com.valrolin.fieldcloudplus.task.activities.RequestDetails;
import com.valrolin.fieldcloudplus.task.encap.LatLang;
import com.valrolin.fieldcloudplus.task.encap.NotificationEncap;
import com.valrolin.fieldcloudplus.task.encap.ProgressEncap;
import com.valrolin.fieldcloudplus.task.encap.RequestEncap;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.service.AlarmReceiver;
import com.valrolin.fieldcloudplus.task.service.SimpleJob;
import com.valrolin.fieldcloudplus.task.service.UpdateTaskService;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single task: views are bound once in onCreate and refilled from the local
 * database each time the activity resumes.
 */
public class TaskDetails extends AppCompatActivity {

    TextView task_name, project_name, task_description, start_date, end_date,
            completed_percentage, task_priority, due_days,
            moreclick, lessclick, milestone_name,milestone_date,listtask_name;

    SeekBar seekBar;
    RecyclerView recyclerView;
    TaskEncap taskEncap;
    /**
     * Reused as a one-element carrier: the current task is put in it before it is passed as the
     * "arrayList" extra to ProgressForm, ExtendForm and RejectForm.
     */
    ArrayList<TaskEncap> arrayList = new ArrayList<>();
    /**
     * Result of the local single-task lookup. Only its first element becomes taskEncap.
     */
    ArrayList<TaskEncap> taskList = new ArrayList<>();
    /**
     * Tasks named in the current task's sequence field, rebuilt on each checkDependents call and
     * shown in the dependent RecyclerView.
     */
    ArrayList<TaskEncap> dependentlist = new ArrayList<>();
    ArrayList<ProgressEncap> progressList = new ArrayList<>();
    ArrayList<RequestEncap> requestList = new ArrayList<>();

    TextView requestPlaced;
    LinearLayout morelayout, dependentLayout, progressLayput,milestoneLayout;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    CardView cardView;
    ProgressBar progressBar;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    /**
     * Stays true only while every dependent task read in checkDependents has progress exactly 100.
     * It decides whether the progress controls are shown.
     */
    boolean alltaksCleared = true;
    /**
     * Set once checkRequests finds a stored request row, so onCreateOptionsMenu can keep the
     * request item hidden if the menu is built later.
     */
    boolean requestPlace = false;
    RelativeLayout percentage_layout;
    String taskid;
    private Sqlite sqldatabase;
    /**
     * Set of dependent task ids, so an id repeated in the sequence string is looked up only once.
     */
    HashSet<String> depened_task = new HashSet<>();
    /**
     * False until onCreateOptionsMenu has assigned the MenuItem fields. Every later access to
     * those items outside the menu callbacks is guarded by it, except the seek bar listener.
     */
    boolean menucreated = false;
    MenuItem update, start, stop, request, reminder,history;

    ArrayList<NotificationEncap> notificationEncaps = new ArrayList<>();
    private PendingIntent pendingIntent;
    private TimePicker alarmTimePicker;
    AlarmManager alarmManager;
    private TextView alarmTextView;

    /**
     * Request code for the next reminder alarm, one more than the count kept in the default shared
     * preferences.
     */
    int requests = 0;

    /**
     * Read from the logout-checking preferences in onCreate. The email id is handed to
     * DependentListAdapter.
     */
    String registeredemailid, registeredcompany;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only static setup happens here. Loading the task is left to onResume, which runs after
        // onCreate and again every time the screen comes back from the forms it launches.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detailss);
        getSupportActionBar().setTitle("Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        requestQueue = Volley.newRequestQueue(this);
        sqldatabase = new Sqlite(this);
        taskid = getIntent().getStringExtra("taskid");
        // The "notifcationList" extra is present only when the screen is opened from a
        // notification. Its first entry is then marked as opened in the local store.
        notificationEncaps = (ArrayList<NotificationEncap>) getIntent().getSerializableExtra("notifcationList");
        if (notificationEncaps != null) {
            NotificationEncap encap = notificationEncaps.get(0);
            sqldatabase.updateNotificationOpened(encap);
        }

        // Views must be bound before setListeners attaches listeners to them.
        getWidgets();
        setListeners();

        dependentLayout.setVisibility(View.GONE);

        // Stored in a global so other code sharing globalvariables sees the same preferences
        // object. Missing keys default to empty strings.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        // The extra details section starts collapsed: only the "more" link is visible until it is
        // tapped.
        morelayout.setVisibility(View.GONE);
        lessclick.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both branches end in getTaskDetails. The online path calls it from the response callback
        // only after it has written the server data into the local store.
        if (isNetworkAvailable()) {
            getTasksOnline(taskid);
        } else {
            getTaskDetails();
        }
    }

    /**
     * Builds the whole screen from the local store. It takes the first row for taskid, records its
     * list task id under "tasklistid" in the "projectid" preferences, and then refreshes the
     * dependents, field values, progress history and request state. The card is made visible only
     * here, so it stays hidden until a stored task is found.
     */
    private void getTaskDetails() {
        taskList = sqldatabase.getSingleTask(taskid);
        if (taskList.size() != 0) {
            taskEncap = taskList.get(0);
            getSharedPreferences("projectid", MODE_PRIVATE)
                    .edit()
                    .putString("tasklistid", taskEncap.getListtaskid())
                    .apply();

            // checkDependents runs before setValues because it decides whether the progress
            // section is shown, while setValues then sets the seek bar position inside it.
            checkDependents();
            setValues();
            getProgressList();
            checkRequests();
            cardView.setVisibility(View.VISIBLE);

        } else {

            // With no stored row the card stays hidden and an indefinite snackbar tells the user.
            // Its close action only dismisses the snackbar.
            snackbar = Snackbar.make(coordinatorLayout, "No details found", Snackbar.LENGTH_INDEFINITE)
                    .setAction("close", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();

                        }
                    });
            snackbar.show();
        }
    }

    /**
     * Posts the task id to the single-task endpoint and stores every part of the reply locally
     * before redrawing. The card is hidden and the spinner shown while the request is pending. On
     * a network error only a snackbar appears, and the card stays hidden because getTaskDetails is
     * not called on that path.
     */
    private void getTasksOnline(final String taskid) {
        cardView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://fieldcloud.example/App/getSingleTask.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any success value other than 1 writes nothing, but the screen is
                            // still redrawn below from whatever is already stored.
                            int succes = jsonObject.getInt("success");

                            if (succes == 1) {

                                // All five arrays are read before any write. If one key is
                                // missing, getJSONArray throws before the loops, nothing is
                                // stored, and the catch below still lets the redraw run.
                                JSONArray jsonArray = jsonObject.getJSONArray("tasks");
                                JSONArray jsonArray1 = jsonObject.getJSONArray("project");
                                JSONArray jsonArray2 = jsonObject.getJSONArray("milestone");
                                JSONArray jsonArray3 = jsonObject.getJSONArray("listtask");
                                JSONArray jsonArray4 = jsonObject.getJSONArray("progresslist");


                                // Each task object is wrapped in a TaskEncap and inserted. The
                                // other arrays are passed to Sqlite as raw JSON objects.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonEncapo = jsonArray.getJSONObject(i);
                                    TaskEncap encap = new TaskEncap(jsonEncapo);
                                    sqldatabase.insert_task(encap);

                                }

                                for (int k = 0; k < jsonArray2.length(); k++) {
                                    JSONObject jsonEncapp = jsonArray2.getJSONObject(k);
                                    sqldatabase.updateMilestoneDatails(jsonEncapp);
                                }

                                for (int m = 0; m < jsonArray3.length(); m++) {
                                    JSONObject jsonEncapp = jsonArray3.getJSONObject(m);
                                    sqldatabase.updateListtask(jsonEncapp);
                                }

                                for (int n = 0; n < jsonArray1.length(); n++) {
                                    JSONObject jsonEncapp = jsonArray1.getJSONObject(n);
                                    sqldatabase.updateProjectDetails(jsonEncapp);
                                }

                                for (int a = 0; a < jsonArray4.length(); a++) {
                                    JSONObject jsonEncapp = jsonArray4.getJSONObject(a);
                                    sqldatabase.insertTaskProgress(jsonEncapp);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Runs after both success and failure of the parse, so the screen always
                        // falls back to the locally stored data once a reply arrives.
                        getTaskDetails();
                        progressBar.setVisibility(View.GONE);

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        snackbar = Snackbar.make(coordinatorLayout, "Internet connectivity problem", Snackbar.LENGTH_INDEFINITE)
                                .setAction("close", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();

                                    }
                                });
                        snackbar.show();
                        progressBar.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("taskid", taskid);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    private void getWidgets() {
        seekBar = (SeekBar) findViewById(R.id.perccentage_seekbar);
        completed_percentage = (TextView) findViewById(R.id.completed_precentage);
        project_name = (TextView) findViewById(R.id.project_name);
        milestone_name = (TextView) findViewById(R.id.milestone_name);
        task_name = (TextView) findViewById(R.id.task_name);
        task_description = (TextView) findViewById(R.id.task_description);
        start_date = (TextView) findViewById(R.id.task_start_date);
        end_date = (TextView) findViewById(R.id.task_end_date);
        task_priority = (TextView) findViewById(R.id.task_priority);
        due_days = (TextView) findViewById(R.id.task_due_days);
        moreclick = (TextView) findViewById(R.id.more_click);
        morelayout = (LinearLayout) findViewById(R.id.more_layout);
        lessclick = (TextView) findViewById(R.id.less_click);
        dependentLayout = (LinearLayout) findViewById(R.id.dependent_layout);
        progressLayput = (LinearLayout) findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) findViewById(R.id.depentent_recycle);
        percentage_layout = (RelativeLayout) findViewById(R.id.percentage_layout);
        milestoneLayout = (LinearLayout) findViewById(R.id.milestone_layout);
        requestPlaced = (TextView) findViewById(R.id.requestPlaced);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        cardView = (CardView) findViewById(R.id.card_view);
        progressBar = (ProgressBar) findViewById(R.id.indeterminateBar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        milestone_date=(TextView)findViewById(R.id.milestone_date);
        listtask_name=(TextView)findViewById(R.id.listtask_name);
    }

    /**
     * Copies taskEncap into the views and computes the due-days label. Once the menu exists, it
     * also moves the seek bar to the stored progress and sets which actions are visible for the
     * current assign status.
     */
    private void setValues() {
        project_name.setText(taskEncap.getProjectname());
        task_name.setText(taskEncap.getTaskname());
        // A task with no milestone name hides the whole milestone block instead of showing an
        // empty label.
        if (taskEncap.getMilestonename() == null) {
            milestoneLayout.setVisibility(View.GONE);
        } else {
            milestoneLayout.setVisibility(View.VISIBLE);
            milestone_name.setText(taskEncap.getMilestonename());
        }

        task_description.setText(taskEncap.getDescription());
        start_date.setText(taskEncap.getStartdate());
        end_date.setText(taskEncap.getEnddatte());
        task_priority.setText(taskEncap.getPriotity());
        completed_percentage.setText(taskEncap.getProgress() + "%");
        milestone_date.setText(taskEncap.getMilestoneenddate());
        listtask_name.setText(taskEncap.getListtaskname());

        // A negative day count is treated as the end date having passed. For example -3 becomes "3
        // Days Late", -1 becomes "1 Day Late", 0 becomes "Today" and 5 becomes "In 5 Days".
        int days = Utility.daysbetween(taskEncap.getD_enddatte());

        if (days < 0) {
            days = days * -1;
            if (days == 1) {
                due_days.setText(days + " Day Late");
            } else {
                due_days.setText(days + " Days Late");
            }

        } else if (days == 0) {
            due_days.setText("Today");
        } else if (days >= 1) {
            due_days.setText("In " + days + " Days");

        }

        // Skipped when the menu does not exist yet. onCreateOptionsMenu applies the same
        // visibility rules and seek bar position itself when it runs later.
        if (menucreated) {
            // setProgress fires the seek bar listener with a value equal to the stored progress,
            // which is not greater than it, so the update item stays hidden.
            seekBar.setProgress(taskEncap.getI_progress());
            update.setVisible(false);
            // An "accepted" task has not been started yet, so only start is offered. Any other
            // status offers the reminder, and offers stop unless progress is exactly 90.
            if (taskEncap.getAssign_status().equalsIgnoreCase("accepted")) {
                start.setVisible(true);
                stop.setVisible(false);
                request.setVisible(false);
                reminder.setVisible(false);
            } else {
                start.setVisible(false);
                reminder.setVisible(true);
                if (taskEncap.getI_progress() == 90) {
                    stop.setVisible(false);
                } else {
                    stop.setVisible(true);
                }
            }

        }

    }

    private void setListeners() {

        // The label follows the thumb, and the update action appears only while the chosen value
        // is above the stored progress. For example, with 40 stored, dragging to 60 shows update
        // and dragging back to 30 hides it again.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                completed_percentage.setText(i + "%");
                // Reads taskEncap and the update item without a guard, so it relies on the seek
                // bar being reachable only after a task is loaded and the menu is built.
                if (i > taskEncap.getI_progress()) {
                    update.setVisible(true);
                } else {
                    update.setVisible(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The more and less links toggle the extra details section, and only one of the two links
        // is visible at a time.
        moreclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelayout.setVisibility(View.VISIBLE);
                lessclick.setVisibility(View.VISIBLE);
                moreclick.setVisibility(View.GONE);
            }
        });

        lessclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelayout.setVisibility(View.GONE);
                lessclick.setVisibility(View.GONE);
                moreclick.setVisibility(View.VISIBLE);
            }
        });

        // The label is shown only after checkRequests has put a request in requestList, so index 0
        // is filled whenever it can be tapped.
        requestPlaced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetails.this, RequestDetails.class);
                intent.putExtra("assignid", requestList.get(0).getAssignid());
                intent.putExtra("datetime", requestList.get(0).getRequestdatetime());
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the comma-separated sequence field into a set of task ids, loads each one from the
     * local store into dependentlist, and shows them. It also computes alltaksCleared, which
     * together with the assign status decides whether the progress controls are shown. The literal
     * text "null" or a blank sequence means there are no dependents.
     */
    private void checkDependents() {
        Log.d("Sequencce", taskEncap.getSequence());
        dependentlist.clear();
        alltaksCleared = true;

        if (taskEncap.getSequence().equalsIgnoreCase("null") || taskEncap.getSequence().trim().isEmpty()) {
            dependentLayout.setVisibility(View.GONE);
        } else {
            // Entries are trimmed before they go into the set. For example "12, 15,12" yields the
            // two ids "12" and "15".
            String[] dependent = taskEncap.getSequence().split(",");
            depened_task.clear();
            for (int i = 0; i < dependent.length; i++) {
                depened_task.add(dependent[i].trim());
            }

            for (String task : depened_task) {
                Log.d("Sequencce", task);
                Cursor cursor = sqldatabase.getTask(task);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {

                        dependentLayout.setVisibility(View.GONE);
                    }

                    do {
                        TaskEncap encap = new TaskEncap();
                        encap.setProjctid(cursor.getString(cursor.getColumnIndexOrThrow("projectid")));
                        encap.setTaskid(cursor.getString(cursor.getColumnIndexOrThrow("taskid")));
                        Log.d("Sequencce", encap.getTaskid());
                        encap.setTaskname(cursor.getString(cursor.getColumnIndexOrThrow("taskanme")));
                        encap.setAssignid(cursor.getString(cursor.getColumnIndexOrThrow("assignid")));
                        encap.setProjectname(cursor.getString(cursor.getColumnIndexOrThrow("proejctname")));
                        encap.setEmail_id(cursor.getString(cursor.getColumnIndexOrThrow("emailid")));
                        encap.setMilestoneid(cursor.getString(cursor.getColumnIndexOrThrow("milestoneid")));
                        encap.setMilestonename(cursor.getString(cursor.getColumnIndexOrThrow("milestonename")));
                        encap.setListtaskid(cursor.getString(cursor.getColumnIndexOrThrow("listtaskid")));
                        encap.setListtaskname(cursor.getString(cursor.getColumnIndexOrThrow("listtaskname")));
                        encap.setAssigneddatetime(cursor.getString(cursor.getColumnIndexOrThrow("assigneddatetime")));
                        encap.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                        encap.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("t_status")));
                        encap.setAssign_status(cursor.getString(cursor.getColumnIndexOrThrow("a_status")));
                        encap.setPriotity(cursor.getString(cursor.getColumnIndexOrThrow("priority")));
                        encap.setStartdate(cursor.getString(cursor.getColumnIndexOrThrow("startdate")));
                        encap.setEnddatte(cursor.getString(cursor.getColumnIndexOrThrow("enddate")));
                        encap.setUpdateddatetime(cursor.getString(cursor.getColumnIndexOrThrow("updatedatetime")));
                        encap.setSequence(cursor.getString(cursor.getColumnIndexOrThrow("sequence")));
                        encap.setOnline_sync(cursor.getString(cursor.getColumnIndexOrThrow("onlinesync")));
                        encap.setProgress(cursor.getString(cursor.getColumnIndexOrThrow("progress")));
                        // The progress column is parsed as an integer, so a non-numeric value
                        // throws NumberFormatException here and is not caught.
                        encap.setI_progress(Integer.parseInt(encap.getProgress()));


                        // A single dependent below 100 percent is enough to mark the dependencies
                        // as not cleared.
                        if (Integer.parseInt(encap.getProgress()) != 100) {
                            alltaksCleared = false;
                        }

                        // A date that fails to parse only leaves that Date field unset. The
                        // remaining fields are still filled and the task is still listed.
                        try {
                            encap.setD_assigneddatetime(Utility.getDateTime(encap.getAssigneddatetime()));
                            encap.setD_startdate(Utility.getDateTime(encap.getStartdate()));
                            encap.setD_enddatte(Utility.getDateTime(encap.getEnddatte()));
                            encap.setD_updateddatetime(Utility.getDateTime(encap.getUpdateddatetime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        encap.setProjectstartdate(cursor.getString(cursor.getColumnIndexOrThrow("pstartdate")));
                        encap.setProjectenddate(cursor.getString(cursor.getColumnIndexOrThrow("penddate")));
                        encap.setProjectdescription(cursor.getString(cursor.getColumnIndexOrThrow("pdescription")));
                        encap.setMilestonedescription(cursor.getString(cursor.getColumnIndexOrThrow("mdescription")));
                        encap.setMilestoneenddate(cursor.getString(cursor.getColumnIndexOrThrow("menddate")));

                        dependentlist.add(encap);

                    } while (cursor.moveToNext());
                    cursor.close();

                }

            }
            Log.d("Sequencce", dependentlist.size() + "");
            // The dependent block is shown only when at least one dependent row was loaded.
            if (dependentlist.size() != 0) {
                dependentLayout.setVisibility(View.VISIBLE);
            }
            // A new adapter is set on every call, because the list is rebuilt each time the screen
            // resumes.
            DependentListAdapter adapter = new DependentListAdapter(this, dependentlist, registeredemailid);
            recyclerView.setAdapter(adapter);

        }

        // Progress can be reported only when all dependents are at 100 and the task has moved past
        // the "accepted" state, meaning it has been started.
        if (alltaksCleared && !taskEncap.getAssign_status().equalsIgnoreCase("accepted")) {
            progressLayput.setVisibility(View.VISIBLE);
            percentage_layout.setVisibility(View.VISIBLE);
        } else {
            progressLayput.setVisibility(View.GONE);
            percentage_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Treats any non-null cursor for this task as a placed request. It reads only the first row
     * into requestList, hides the request action and shows the tappable request label. With no
     * cursor the label is hidden, and the request action is also hidden when progress is exactly
     * 90.
     */
    private void checkRequests() {

        Cursor cursor = sqldatabase.getRequestStatus(taskid);

        requestList.clear();

        if (cursor != null) {
            cursor.moveToFirst();

            RequestEncap encap = new RequestEncap();


            encap.setTaskName(cursor.getString(cursor.getColumnIndexOrThrow("taskanme")));
            encap.setTaskId(cursor.getString(cursor.getColumnIndexOrThrow("taskid")));
            encap.setAssignid(cursor.getString(cursor.getColumnIndexOrThrow("assignid")));
            encap.setEmployeeid(cursor.getString(cursor.getColumnIndexOrThrow("employeeid")));
            encap.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
            encap.setReason(cursor.getString(cursor.getColumnIndexOrThrow("reason")));
            encap.setRequestfor(cursor.getString(cursor.getColumnIndexOrThrow("requestfor")));
            encap.setRequestdatetime(cursor.getString(cursor.getColumnIndexOrThrow("requestdatetime")));
            encap.setResponse(cursor.getString(cursor.getColumnIndexOrThrow("response")));
            encap.setIncreasedays(cursor.getString(cursor.getColumnIndexOrThrow("increasedays")));
            encap.setUpdateddatetime(cursor.getString(cursor.getColumnIndexOrThrow("updateddatetime")));

            requestList.add(encap);
            cursor.close();
            // Recorded in a field as well, because the menu may not exist yet and
            // onCreateOptionsMenu checks this flag when it is built.
            requestPlace = true;
            if (menucreated) {
                request.setVisible(false);
            }
            requestPlaced.setVisibility(View.VISIBLE);

        } else {
            requestPlaced.setVisibility(View.GONE);
            if (menucreated) {
                if (taskEncap.getI_progress() == 90) {
                    request.setVisible(false);
                }
            }
        }
    }

    /**
     * Starting a task needs a connection and at least one location provider. Without a provider it
     * offers to open the system location settings. Otherwise it posts the assign id, task id,
     * current time and location, and on success marks the task "underprogress" locally before
     * fetching it again from the server.
     */
    private void startTask() {
        if (!Utility.isNetworkAvailable(TaskDetails.this)) {
            snackbar = Snackbar.make(coordinatorLayout, "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
            snackbar.show();
        } else {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The provider checks only decide whether a location can be obtained. Either the GPS
            // provider or the network provider is enough.
            boolean gps_enabled = false;
            boolean network_enabled = false;

            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gps_enabled && !network_enabled) {
                // notify user
                AlertDialog.Builder dialog = new AlertDialog.Builder(TaskDetails.this);
                dialog.setTitle("Access Location");
                dialog.setIcon(R.drawable.ic_action_location);
                dialog.setMessage("No network provider is enabled for location access!!");
                dialog.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }

                });
                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    }
                });
                dialog.create();
                dialog.show();
            } else {

                // The position is read once, before the request is queued, and the same value is
                // sent as the latitude and longitude parameters.
                final LatLang latLang = Utility.getLocation(this);

                pDialog = new ProgressDialog(TaskDetails.this);
                pDialog.setMessage("Starting Task...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();

                // Captured once so that the local record and the posted parameters carry the same
                // timestamp.
                final String datetime = Utility.getCurrentDateTime();

                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        "https://fieldcloud.example/App/start_task.php",
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Response", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int succes = jsonObject.getInt("success");

                                    if (succes == 1) {

                                        // The local row is updated first so the screen reflects
                                        // the started task even before the refetch below
                                        // completes.
                                        taskEncap.setStatus("underprogress");
                                        taskEncap.setAssign_status("underprogress");
                                        taskEncap.setUpdateddatetime(datetime);
                                        sqldatabase.insert_task(taskEncap);

                                        // The refetch redraws through getTaskDetails, where the
                                        // new status hides start and shows stop and reminder.
                                        getTasksOnline(taskid);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The dialog is dismissed on every reply, whether it succeeds,
                                // reports failure or fails to parse.
                                pDialog.dismiss();
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pDialog.dismiss();
                                Log.d("Error.Response", error.toString());
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("assign_id", taskEncap.getAssignid());
                        params.put("task_id", taskEncap.getTaskid());
                        params.put("datetime", datetime);
                        params.put("latitude", latLang.getLatitude());
                        params.put("longtitude", latLang.getLongitude());
                        return params;
                    }
                };

                requestQueue.add(stringRequest);

            }
        }

    }

    /**
     * Posts the current seek bar value as the task's progress and closes the screen when the
     * server reports success. It reads the task id from the first element of arrayList, so that
     * list must already hold the task when the request body is built.
     */
    private void syncProgress() {
        pDialog = new ProgressDialog(TaskDetails.this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://fieldcloud.example/App/update_taskprogress.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int succes = jsonObject.getInt("success");

                            if (succes == 1) {

                                finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pDialog.dismiss();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Log.d("Error.Response", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("task_id", arrayList.get(0).getTaskid());
                params.put("datetime", Utility.getCurrentDateTime());
                params.put("progress", seekBar.getProgress() + "");
                return params;
            }
        };

        requestQueue.add(stringRequest);

        // The listener is registered on the shared queue, so it fires when any request on that
        // queue finishes. A further listener is added on every call.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                pDialog.dismiss();
            }
        });
    }

    /**
     * Configures a one-time UpdateTaskService work request that waits 60 seconds and requires a
     * connected network.
     */
    public static void createJob() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateTaskService.class)
                .addTag("OneTimeJob")
                .setInitialDelay(60, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Configures a SimpleJob work request that repeats every 15 minutes, the shortest period
     * WorkManager allows, after a 20-second initial delay and only while connected.
     */
    private void repeatingJOb() {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SimpleJob.class, 15, TimeUnit.MINUTES)
                .addTag("api_trigger")
                .setInitialDelay(20, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Shows a time picker dialog. On OK it sets a one-shot RTC alarm for today at the chosen hour
     * and minute, which broadcasts the task name and id to AlarmReceiver. Each reminder uses a new
     * request code, so it gets its own PendingIntent instead of replacing an earlier one.
     */
    public void reminder() {
        // For example, with 4 stored the new alarm uses request code 5. The counter is saved only
        // when OK is pressed, so a cancelled dialog reuses the same number next time.
        requests = PreferenceManager.getDefaultSharedPreferences(this).getInt("request", 0) + 1;
        View view = getLayoutInflater().inflate(R.layout.dialog_alarm, null);

        alarmTimePicker = (TimePicker) view.findViewById(R.id.alarmTimePicker);
        alarmTextView = (TextView) view.findViewById(R.id.alarmText);

        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        androidx.appcompat.app.AlertDialog.Builder dailoge = new androidx.appcompat.app.AlertDialog.Builder(this);
        dailoge.setView(view);
        dailoge.setCancelable(true);
        dailoge.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the hour and minute are replaced. The date, seconds and milliseconds stay
                // those of the moment OK is pressed.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getCurrentHour());
                calendar2.set(Calendar.MINUTE, alarmTimePicker.getCurrentMinute());
                Intent myIntent2 = new Intent(TaskDetails.this, AlarmReceiver.class);
                myIntent2.setAction("com.example.helloandroid.alarms");
                myIntent2.putExtra("task", taskEncap.getTaskname());
                myIntent2.putExtra("taskid", taskEncap.getTaskid());
                myIntent2.putExtra("request", requests);

                // FLAG_UPDATE_CURRENT refreshes the extras if a PendingIntent with this request
                // code already exists. FLAG_IMMUTABLE is required for PendingIntents on newer
                // Android versions.
                pendingIntent = PendingIntent.getBroadcast(TaskDetails.this, requests, myIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // RTC uses wall-clock time and does not wake the device, so the alarm is delivered
                // once the device is awake.
                alarmManager.set(AlarmManager.RTC, calendar2.getTimeInMillis(), pendingIntent);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(TaskDetails.this).edit();
                editor.putInt("request", requests);
                editor.apply();
            }


        });
        dailoge.setNegativeButton("Cancel", null);
        dailoge.show();
    }

    /**
     * Opens the progress form with the task id, the seek bar value chosen by the user and the task
     * itself as a one-element list.
     */
    private void goProgressForm() {

        Intent intent = new Intent(this, ProgressForm.class);
        arrayList.clear();
        arrayList.add(taskEncap);
        intent.putExtra("taskid", taskEncap.getTaskid());
        intent.putExtra("progress", seekBar.getProgress());
        intent.putExtra("arrayList", arrayList);
        startActivity(intent);
    }

    /**
     * Reloads this task's progress entries from the local store into progressList. Once the menu
     * exists, the history item is shown only when at least one entry was found.
     */
    private void getProgressList() {
        progressList.clear();
        Cursor cursor = sqldatabase.getTaskProgress(taskid);

        if (cursor != null) {
            // The do-while reads the first row before moving on, so each row the cursor holds
            // becomes one ProgressEncap.
            cursor.moveToFirst();
            do {
                ProgressEncap encap = new ProgressEncap();

                encap.setTaskid(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
                encap.setEmployeeid(cursor.getString(cursor.getColumnIndexOrThrow("employee_id")));
                encap.setProgressdate(cursor.getString(cursor.getColumnIndexOrThrow("progress_date")));
                encap.setProgress(cursor.getString(cursor.getColumnIndexOrThrow("progress")));
                encap.setCompleted_activities(cursor.getString(cursor.getColumnIndexOrThrow("completed_activities")));
                encap.setCompleted_datetime(cursor.getString(cursor.getColumnIndexOrThrow("completed_datetime")));
                encap.setProgressed_by(cursor.getString(cursor.getColumnIndexOrThrow("progressedby")));
                encap.setProgressed_by_type(cursor.getString(cursor.getColumnIndexOrThrow("progressedbytype")));
                progressList.add(encap);

            } while (cursor.moveToNext());
            cursor.close();
        }
        if (menucreated & progressList.size() == 0) {
            history.setVisible(false);
        } else if (menucreated) {
            history.setVisible(true);
        }

    }

    /**
     * Assigns the MenuItem fields and applies the visibility rules. If the online fetch has not
     * loaded taskEncap yet, only update and history are set here, and setValues and checkRequests
     * finish the job later through the menucreated flag.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_current, menu);
        update = menu.findItem(R.id.update);
        start = menu.findItem(R.id.start);
        stop = menu.findItem(R.id.stop);
        request = menu.findItem(R.id.request);
        history = menu.findItem(R.id.history);
        reminder = menu.findItem(R.id.reminder);

        // Update starts hidden and becomes visible only when the seek bar is dragged above the
        // stored progress.
        update.setVisible(false);

        if (taskEncap != null) {

            if (taskEncap.getAssign_status().equalsIgnoreCase("accepted")) {
                start.setVisible(true);
                stop.setVisible(false);
                request.setVisible(false);
                reminder.setVisible(false);
            } else {
                start.setVisible(false);
                stop.setVisible(true);
                reminder.setVisible(true);
            }

            if (requestPlace) {
                request.setVisible(false);
            }

            seekBar.setProgress(taskEncap.getI_progress());

        }
        if (progressList.size() == 0) {
            history.setVisible(false);
        }else {
            history.setVisible(true);
        }

        // From here on, setValues, checkRequests and getProgressList update the menu items
        // directly.
        menucreated = true;
        return true;
    }

    /**
     * Start and update need no visibility check. Request, stop and history act only while the task
     * card is visible, which is after getTaskDetails has found the task.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.start:
                startTask();
                break;

            case R.id.update:

                goProgressForm();

                break;

            case android.R.id.home:
                finish();
                break;

            case R.id.request:
                if (cardView.getVisibility() == View.VISIBLE) {
                    arrayList.clear();
                    arrayList.add(taskEncap);
                    // The extension form gets the current task as a one-element list under
                    // "arrayList".
                    Intent intent = new Intent(this, ExtendForm.class);
                    intent.putExtra("arrayList", arrayList);
                    startActivity(intent);
                }
                break;

            case R.id.stop:
                if (cardView.getVisibility() == View.VISIBLE) {
                    Intent intent1 = new Intent(this, RejectForm.class);
                    arrayList.clear();
                    arrayList.add(taskEncap);
                    intent1.putExtra("arrayList", arrayList);
                    intent1.putExtra("request", "stop");
                    // The stop form is told its purpose through the "request" extra, and this
                    // screen finishes right away so it is not returned to.
                    startActivity(intent1);
                    finish();
                }
                break;

            case R.id.reminder:

                reminder();

                break;

            case R.id.history:
                if (cardView.getVisibility() == View.VISIBLE) {

                    Intent intent2 = new Intent(this, ProgressHistroy.class);
                    // progressList is passed as a parcelable list, so the history screen gets the
                    // entries that getProgressList last loaded.
                    intent2.putParcelableArrayListExtra("progressList", progressList);
                    startActivity(intent2);
                }

                break;

            default:
                break;

        }

        // Every case falls through to the superclass, so its return value is what the caller
        // receives.
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when an active network exists and reports itself as connected. This decides in
     * onResume between fetching from the server and reading only the local store.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
