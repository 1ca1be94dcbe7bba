/*
 * Lists the tasks of one task list on six tabs, and each tab runs a different query on the local
 * Database. On resume it either draws the selected tab straight from the database when there is no
 * internet, or posts to get_tasks.php first. In that case it stores the returned employees, tasks
 * and assigns and then redraws the tab. Accepting a task sends the time and current location to
 * task_accept.php and reloads on success. Users responsible for the project also get menu items to
 * edit the task list or delete it on the server and locally.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskListActivity;
import com.valrolin.fieldcloudplus.task.adapters.AllTasksAdapter;
import com.valrolin.fieldcloudplus.task.encap.LatLang;
import com.valrolin.fieldcloudplus.task.listener.AcceptTaskListener;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTasksActivity extends AppCompatActivity implements AcceptTaskListener {
    /**
     * Base URL for every request here; each call appends its endpoint's file name.
     */
    private static final String TASK_API = "https://tasks.example/api/project/";

    TabLayout tabLayout;
    AllTasksAdapter allTasksAdapter;
    RecyclerView recyclerView;
    /**
     * Task list id and project id, first taken from the intent extras "id" and "projectId" and
     * filled from Preference in onResume if either is missing.
     */
    String tasklistd, projectId;
    JSONArray jsonArray = new JSONArray();
    /**
     * Kept so the next setAdapter call can dismiss an earlier "No Tasks Found" bar before it
     * decides whether to show a new one.
     */
    Snackbar snackbar;
    /**
     * Assigned only in onResume, and setAdapter(String) reads it, so no tab may be drawn before
     * onResume has run.
     */
    Database database;

    MenuItem editTasklist,deleteTasklist;

    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tasks);

        tasklistd = getIntent().getStringExtra("id");
        projectId = getIntent().getStringExtra("projectId");

        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        tabLayout = findViewById(R.id.tablayout);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        // The tab labels must equal the constants used as case labels in setAdapter(String), since
        // the label text picks the query. The first tab is added already selected.
        tabLayout.addTab(tabLayout.newTab().setText(TODAY), true);
        tabLayout.addTab(tabLayout.newTab().setText(ACTIVE));
        tabLayout.addTab(tabLayout.newTab().setText(LATE));
        tabLayout.addTab(tabLayout.newTab().setText(NEW));
        tabLayout.addTab(tabLayout.newTab().setText(UPCOMING));
        tabLayout.addTab(tabLayout.newTab().setText(COMPLETED));

        setListeners();

        getSupportActionBar().setTitle("Tasks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        database = Database.getInstance(this);
        // If either extra is absent, both ids are replaced from Preference so they stay a matching
        // pair.
        if (tasklistd == null || projectId==null) {

            // handle when data is missing
            Preference preference = Preference.getInstance(this);
            tasklistd = preference.getTaskListId();
            projectId = preference.getProjectId();

        }


        // Offline, the cached rows for the selected tab are shown at once. Online, the redraw
        // happens only after get_tasks.php answers.
        if(MyRequestQueue.getInstance(this).isNoInternet())
        {
            setAdapter(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString());
        }
        else
        {
            getTasks();
        }

    }

    private void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                setAdapter(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is already selected by addTab(..., true), so this call goes to onTabReselected,
        // which does nothing. The first list is drawn from onResume instead, once database has
        // been set.
        tabLayout.getTabAt(0).select();
    }


    /**
     * Installs a fresh adapter even for an empty array, so the old rows are cleared while the
     * indefinite snackbar tells the user nothing matched.
     */
    private void setAdapter(JSONArray jsonArray, String tab) {
        if (snackbar != null) {

            snackbar.dismiss();
        }
        if (jsonArray.length() == 0) {


            snackbar = Snackbar.make(coordinatorLayout, "No Tasks Found", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
            snackbar.show();

        }
        // The scroll position is saved before the adapter is swapped and restored after, so a
        // refresh keeps the user's place; a failure while restoring is only logged.
        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
        // The adapter gets the tab label and whether the user is responsible for this project,
        // which it uses for how each row is shown.
        allTasksAdapter = new AllTasksAdapter(this, jsonArray, tab, Preference.getInstance(this).isResponsible(projectId));
        recyclerView.setAdapter(allTasksAdapter);
        try {
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Responsible users pass an empty emailId to the Database query; everyone else passes their
     * own email.
     */
    private void setAdapter(String tab) {
        JSONArray jsonArray = new JSONArray();
        String emailId = "";
        Preference preference = Preference.getInstance(this);
        if (!preference.isResponsible(projectId)) {

            emailId = preference.getEmailId();
        }
        // A label with no matching case leaves the list as it is.
        switch (tab) {
            case TODAY:
                //today
                jsonArray = database.getTodayTasks(tasklistd, emailId);
                setAdapter(jsonArray, TODAY);
                break;
            case ACTIVE:
                //current
                jsonArray = database.getPendingTasks(tasklistd, emailId);
                setAdapter(jsonArray, ACTIVE);

                break;
            case UPCOMING:
                //upcoming
                jsonArray = database.getUpcomingTasks(tasklistd, emailId);
                setAdapter(jsonArray, UPCOMING);
                break;
            case COMPLETED:
                //completed
                jsonArray = database.getCompletedTasks(tasklistd, emailId);
                setAdapter(jsonArray, COMPLETED);
                break;
            case NEW:
                //new
                jsonArray = database.getNewTasks(tasklistd, emailId);
                setAdapter(jsonArray, NEW);
                break;
            case LATE:
                //late
                jsonArray = database.getLateTasks(tasklistd, emailId);
                setAdapter(jsonArray, LATE);
                break;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch but home falls through to super after its work.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.editTasklist:

                // Editing needs the network; offline the tap is ignored.
                if(!MyRequestQueue.getInstance(this).isNoNetwork()) {

                    Intent intent = new Intent(this, AddTaskListActivity.class);
                    // In the extras sent to AddTaskListActivity, "id" carries the project id and
                    // the task list goes under "tasklistId". This differs from this activity's own
                    // "id" extra, which holds the task list.
                    intent.putExtra("id", projectId);
                    intent.putExtra("tasklistId", tasklistd);
                    startActivity(intent);

                }

                break;

            case R.id.delete:
                showAlert();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_alltask, menu);

        editTasklist = menu.findItem(R.id.editTasklist);
        deleteTasklist = menu.findItem(R.id.delete);

        Preference preference = Preference.getInstance(this);
        // Edit and delete are shown only to users Preference marks as responsible for this
        // project.
        if(preference.isResponsible(projectId))
        {
            editTasklist.setVisible(true);
            deleteTasklist.setVisible(true);
        }
        else
        {
            editTasklist.setVisible(false);
            deleteTasklist.setVisible(false);
        }

        return true;
    }

    /**
     * Does nothing offline. If neither the GPS nor the network location provider is on, it offers
     * the location settings screen and returns without sending anything. Otherwise it posts the
     * assignment id, the current time and the coordinates from Utility.getLocation.
     */
    @Override
    public void acceptTask(String assignId) {

        if(MyRequestQueue.getInstance(this).isNoNetwork())
        {
            return;
        }

        LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabledGPS = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enabledWiFi = mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!enabledGPS && !enabledWiFi) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setTitle("Access Location");
            mBuilder.setIcon(R.drawable.ic_action_location);
            mBuilder.setMessage("No network provider is enabled for location access!!");

            mBuilder.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            // Cancel only closes the dialog; the acceptance is not retried after the user enables
            // location.
            mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });

            mBuilder.create();
            mBuilder.show();
            return;
        }
        LatLang lt = Utility.getLocation(getApplicationContext());
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("assign_id", assignId);
        stringMap.put("datetime", DateUtils.getCurrentDateTime());
        stringMap.put("latitude", lt.getLatitude());
        stringMap.put("longtitude", lt.getLongitude());

        MyRequestQueue.getInstance(this).addToQueue(TASK_API + "task_accept.php", stringMap, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int s = jsonObject.getInt("s");
                    // Only s == 1 reloads the tasks; any other value or unparsable reply leaves
                    // the list unchanged.
                    if (s == 1) {

                        getTasks();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });



    }
    /**
     * Asks the server for this task list's tasks. The "responsible" flag comes from a
     * case-insensitive match between the user's email and the project's responsible person stored
     * in the database, not from Preference.isResponsible.
     */
    private void getTasks()
    {
        Preference preference = Preference.getInstance(this);
        Database database = Database.getInstance(this);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("mail",preference.getEmailId());
        stringMap.put("id", tasklistd);
        stringMap.put("cname",preference.getCompanyName());
        stringMap.put("role", preference.getDesignation());

        if(preference.getEmailId().equalsIgnoreCase(database.getProjectResponsible(projectId))) {
            stringMap.put("responsible", "yes");
        }
        else
        {

            stringMap.put("responsible", "no");

        }
        // The locally stored tasks of this list are sent as JSON text under "list".
        stringMap.put("list", database.getTasksList(tasklistd, false).toString());
        // preparing for request
        MyRequestQueue queue = MyRequestQueue.getInstance(this);

        queue.addToQueue(TASK_API+"get_tasks.php", stringMap, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    getTasks(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load tasks", Toast.LENGTH_SHORT).show();
                    setAdapter(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString());
                }
            }
        });
    }

    /**
     * All three arrays must be present, or the JSONException reaches the caller before anything is
     * stored.
     */
    private void getTasks(JSONObject response) throws JSONException {
        JSONArray employees = response.getJSONArray("employees");

        JSONArray tasksList = response.getJSONArray("tasks");
        JSONArray assignList = response.getJSONArray("assigns");
        Database database = Database.getInstance(this);
        // Rows are inserted in the order employees, tasks, assigns. A failure in any insert is
        // logged, and the tab is still redrawn from whatever reached the database.
        try{

            database.insertEmplyoees(employees);
            database.insertTasks(tasksList);
            database.insertAssigns(assignList);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        setAdapter(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString());

    }

    /**
     * Sends every field as one JSON string under the form field "data". A failed put is logged,
     * and the partly built object is still sent.
     */
    private void deleteTasklist()
    {
        JSONObject object = new JSONObject();
        Preference preference = Preference.getInstance(this);

        Map<String, String> map = new HashMap<>();

        try {
            object.put("cname",preference.getCompanyName());
            object.put("mail",preference.getEmailId());
            object.put("type",preference.getCompnayType());

            // Admins send their own designation as role. Other users send "project" if the
            // database lists them as responsible for this project, otherwise "employee".
            if(preference.isAdmin())
            {
                object.put("role", preference.getDesignation());
            }
            else
            {
                if(Database.getInstance(this).isResponsibleForThisProject(projectId,preference.getEmailId()))
                {

                    object.put("role", "project");
                }
                else {

                    object.put("role", "employee");
                }
            }

            object.put("tasklist",tasklistd);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("data",object.toString());

        MyRequestQueue requestQueue = MyRequestQueue.getInstance(this);
        requestQueue.addToQueue(TASK_API + "delete_tasklist.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike task_accept.php, "s" is read here with getBoolean, so it must be a
                    // JSON boolean or the string true/false; any other form throws and is only
                    // logged.
                    if(jsonObject.getBoolean("s"))
                    {
                        // The local copy is removed only after the server confirms. The activity
                        // then closes, since its task list no longer exists.
                        Database.getInstance(getApplicationContext()).deleteTasklist(tasklistd);

                        Toast.makeText(getApplicationContext(), "Tasklist Deleted", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Unable to Deleted Tasklist ", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Deletion runs only from CONTINUE; CLOSE just dismisses the dialog.
     */
    private void showAlert() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Tasklist Will be deleted").setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {


                deleteTasklist();
            }
        })
                .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();

    }




    /**
     * Being final and initialised with literals makes these constant expressions, which the switch
     * in setAdapter(String) needs for its case labels. They are also the visible tab texts.
     */
    final String TODAY = "Today";
    final String ACTIVE = "Active";
    final String LATE = "Late";
    final String NEW = "NEW";
    final String UPCOMING = "Upcoming";
    final String COMPLETED = "Completed";
    final String UNASSIGNED = "Unassigned";
}
