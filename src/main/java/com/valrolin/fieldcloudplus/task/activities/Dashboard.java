/*
 * Shows the signed-in user's projects as a list read from the local Database and keeps that
 * database in step with the server. On each resume it picks a source. With no internet it only
 * redraws from the local tables. With no stored projects it downloads every related table at once
 * through fetchAll, and otherwise it replaces just the projects through getProjects. Each of these
 * paths ends in getProjectsOffline, which rebuilds the adapter and then waits for the options menu
 * to exist before showing the management actions. Tapping a row opens ProjectActivity for that
 * project, and onCreate schedules a daily reminder broadcast while a stored flag is unset.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.AddProjectActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectCategoryActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectCompanyActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectTagActivity;
import com.valrolin.fieldcloudplus.task.adapters.ProjectAdapter;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.service.ReminderReceiver;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity implements OnItemClickListener {

    /**
     * Menu items captured in onCreateOptionsMenu; they stay null until the menu is inflated, which
     * is why manageActionBarIcons is only reached once menuCreated is true.
     */
    MenuItem newProject, tags, cats, clients;

    RecyclerView recyclerView;

    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;

    JSONObject jsonObject;

    /**
     * projectArray holds the rows last handed to ProjectAdapter, so itemClicked can map an adapter
     * position back to the same project object.
     */
    JSONArray jsonArray = new JSONArray(), projectArray;

    /**
     * Set by onCreateOptionsMenu and polled by checkforMenuCreated, because the first list load
     * can finish before the menu is built.
     */
    boolean menuCreated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_dashboard);
        getSupportActionBar().setTitle("Projects");
        recyclerView = findViewById(R.id.project_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        coordinatorLayout = findViewById(R.id.coordinator);
        // Called on every creation, but setDailyReminder only schedules while its preference flag
        // is unset.
        setDailyReminder();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Three cases: offline shows what is stored; online with no stored projects does a full
        // sync of all tables; online with stored projects refreshes only the project list.
        if (MyRequestQueue.getInstance(this).isNoInternet()) {

            getProjectsOffline();

        } else {

            if (Database.getInstance(this).getProjects().length() == 0)
                fetchAll();
            else
                getProjects();
        }
    }

    private void getProjects() {

        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        // The list parameter is always an empty JSON array, serialised as "[]".
        params.put("list", new JSONArray().toString());

        // The reply is handled asynchronously; a body that is not a JSON object with a projects
        // array is only logged, and the list stays as it was last drawn.
        MyRequestQueue.getInstance(this).addToQueue("https://server.example/app/api/project/get_projects.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {

                try {
                    getProjects(new JSONObject(response));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    private void fetchAll() {

        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());

        // Sends the same credentials as getProjects but without the list parameter; the reply is
        // read as one object carrying every table.
        MyRequestQueue.getInstance(this).addToQueue("https://server.example/app/api/project/fetch_all.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {

                try {
                    fetchAll(new JSONObject(response));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    private void fetchAll(JSONObject jsonObject) throws JSONException {

        // All nine arrays are read before anything is written. A reply missing any key therefore
        // throws JSONException to the caller's catch, so nothing is inserted and the list is not
        // redrawn.
        JSONArray projects = jsonObject.getJSONArray("projects");

        JSONArray milestones = jsonObject.getJSONArray("milestones");

        JSONArray tasklists = jsonObject.getJSONArray("tasklists");

        JSONArray clients = jsonObject.getJSONArray("clients");

        JSONArray categories = jsonObject.getJSONArray("categories");

        JSONArray tags = jsonObject.getJSONArray("tags");

        JSONArray employees = jsonObject.getJSONArray("employees");

        JSONArray tasks = jsonObject.getJSONArray("tasks");

        JSONArray assigns = jsonObject.getJSONArray("assigns");

        Database database = Database.getInstance(this);

        // The inserts run in sequence inside one try, so an exception in any of them skips every
        // later insert, projects included. The list is still redrawn below from whatever was
        // stored.
        try {

            database.insertMilestones(milestones);

            database.insertTaskLists(tasklists);

            database.insertAssigns(assigns);

            database.insertTasks(tasks);

            database.insertClients(clients);

            database.insertCategories(categories);

            database.insertTags(tags);

            database.insertEmplyoees(employees);

            database.insertProjects(projects);

        } catch (Exception e) {

            e.printStackTrace();
        }

        getProjectsOffline();
    }

    private void getProjects(JSONObject jsonObject) throws JSONException {

        JSONArray projects = jsonObject.getJSONArray("projects");

        Database database = Database.getInstance(this);

        // Stored projects are removed first so the server reply fully replaces them; if the insert
        // then fails, the old projects are already gone.
        database.deleteAllProjects();

        try {

            database.insertProjects(projects);

        } catch (Exception e) {

            e.printStackTrace();
        }

        getProjectsOffline();
    }

    private void getProjectsOffline() {

        Preference preference = Preference.getInstance(this);

        /* Save Recycle State */
        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();

            projectArray = Database.getInstance(this).getProjects();
            ProjectAdapter adapter = new ProjectAdapter(this, projectArray);
            recyclerView.setAdapter(adapter);

            /* Restore Recycle State */
            recyclerView.getLayoutManager().onRestoreInstanceState(state);

        // For an empty list the add-project link is offered only to admins or to users responsible
        // for some project; everyone else sees just the empty-list text.
        if(projectArray.length() == 0)
        {
            findViewById(R.id.listEmptyText).setVisibility(View.VISIBLE);

            if (preference.isAdmin() || Database.getInstance(this).isResponsibleForAnyProject(preference.getEmailId())) {
                findViewById(R.id.addNewText).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), AddProjectActivity.class);
                        startActivity(intent);
                    }
                });
                findViewById(R.id.addNewText).setVisibility(View.VISIBLE);
            }
            else
                findViewById(R.id.addNewText).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.addNewText).setVisibility(View.GONE);
            findViewById(R.id.listEmptyText).setVisibility(View.GONE);
        }

        // The menu may not exist yet on the first load, so icon visibility is handed to the
        // polling handler.
        checkforMenuCreated();
    }

    private void setDailyReminder() {

        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // A missing key reads as false, so scheduling happens on the first run. The true
            // stored afterwards stops later calls from scheduling again.
            boolean firstTime = prefs.getBoolean("firstTime", false);
            if (!firstTime) {

                Intent intent = new Intent(this, ReminderReceiver.class);
                intent.putExtra("user", Preference.getInstance(this).getEmailId());
                // Request code 0 with this intent identifies the alarm's PendingIntent; the extra
                // carries the user's email to ReminderReceiver.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Trigger time is the next 06:00:01 local time, repeating every
                // AlarmManager.INTERVAL_DAY.
                calendar.set(Calendar.HOUR_OF_DAY, 6);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 1);
                // Example: at 07:30 the computed 06:00:01 has already passed, so one day is added
                // and the first alarm fires the next morning; at 05:00 it fires the same day.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis())
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                // RTC_WAKEUP wakes the device at that wall-clock time if it is asleep.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("firstTime", true);
                edit.apply();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_task_dashboard, menu);

        newProject = menu.findItem(R.id.newProject);
        tags = menu.findItem(R.id.tags);
        cats = menu.findItem(R.id.category);
        clients = menu.findItem(R.id.client);

        // Every management item starts hidden; only manageActionBarIcons can show them, and only
        // after its role check.
        newProject.setVisible(false);
        tags.setVisible(false);
        clients.setVisible(false);
        cats.setVisible(false);

        menuCreated = true;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        MyRequestQueue requestQueue = MyRequestQueue.getInstance(this);

        // Each management action is skipped when isNoNetwork reports no connection, and the three
        // picker screens receive info=true. After a break the item still goes on to the superclass
        // handler.
        switch (item.getItemId()) {

            case R.id.newProject:

                if (requestQueue.isNoNetwork())
                    break;

                Intent intent = new Intent(this, AddProjectActivity.class);
                startActivity(intent);
                break;

            case R.id.client:

                if (requestQueue.isNoNetwork())
                    break;

                Intent client = new Intent(this, SelectCompanyActivity.class);
                client.putExtra("info", true);
                startActivity(client);

                break;

            case R.id.category:

                if (requestQueue.isNoNetwork())
                    break;

                Intent category = new Intent(this, SelectCategoryActivity.class);
                category.putExtra("info", true);
                startActivity(category);

                break;

            case R.id.tags:

                if (requestQueue.isNoNetwork())
                    break;

                Intent tag = new Intent(this, SelectTagActivity.class);
                tag.putExtra("info", true);
                startActivity(tag);

                break;

            case android.R.id.home:

                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void checkforMenuCreated() {

        // Checks every 100 ms on the main thread until onCreateOptionsMenu has set menuCreated. It
        // then stops rescheduling and updates the items, and any exception from that update is
        // only logged.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if(menuCreated) {
                    handler.removeCallbacks(this);
                    try {
                        manageActionBarIcons();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                    handler.postDelayed(this, 100);
            }
        };

        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }

    private void manageActionBarIcons() {

        Preference preference = Preference.getInstance(this);

        // Uses the same role test as the empty-list link. Items are only ever made visible here,
        // never hidden again.
        if (preference.isAdmin() || Database.getInstance(this).isResponsibleForAnyProject(preference.getEmailId())) {
            newProject.setVisible(true);
            tags.setVisible(true);
            clients.setVisible(true);
            cats.setVisible(true);
        }
    }

    @Override
    public void itemClicked(int position) {

        try {
            // Go to project Activity
            Intent intent = new Intent(getApplicationContext(), ProjectActivity.class);
            // The position indexes projectArray, the array the current adapter was built from, so
            // the id and name match the tapped row; a missing key is only logged and nothing
            // opens.
            JSONObject projectObject = projectArray.getJSONObject(position);
            intent.putExtra("id", projectObject.getString(ProjectTable.PROJECTID));
            intent.putExtra("name", projectObject.getString(ProjectTable.PROJECTNAME));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
