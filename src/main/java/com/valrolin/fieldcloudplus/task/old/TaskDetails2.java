/*
 * Shows one task stored in the local SQLite database, with its dependencies and progress history.
 * Each onResume reloads the task row into taskEncap, turns its comma-separated sequence of task
 * ids into a dependent list for a RecyclerView, and fills the views, including a due-days label.
 * It also reloads progressList for the history screen. The seek bar shows a draft percentage and
 * reveals the update action only when it differs from the stored progress. onCreate must bind
 * widgets and read the signed-in email before onResume uses them, and the menu items may be
 * created after the first resume, so the seek bar listener checks for them.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.activities.ProgressHistroy;
import com.valrolin.fieldcloudplus.task.encap.ProgressEncap;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.service.SimpleJob;
import com.valrolin.fieldcloudplus.task.service.UpdateTaskService;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class TaskDetails2 extends AppCompatActivity {

    /**
     * taskid comes from the launching intent; registeredcompany and registeredemailid are read
     * from the logout preferences in onCreate.
     */
    String taskid, registeredcompany, registeredemailid;
    ArrayList<TaskEncap> arrayList = new ArrayList<>(), dependentlist = new ArrayList<>();
    /**
     * Progress rows for this task, rebuilt on every resume and handed whole to the history screen.
     */
    ArrayList<ProgressEncap> progressList = new ArrayList<>();
    /**
     * The task being shown, replaced with a fresh object on each getTaskDetails call; the seek bar
     * listener compares against its integer progress.
     */
    TaskEncap taskEncap;
    boolean alltaksCleared = true, sameperson = true;

    TextView project_name, milestone_name, task_name, task_description, start_date, end_date, task_priority,
            completed_percentage, due_days, moreclick, lessclick;
    LinearLayout morelayout, dependentLayout, progressLayput, milestoneLayout;
    RelativeLayout percentage_layout;

    /**
     * Holds the trimmed dependency ids, so an id listed twice is loaded only once.
     */
    HashSet<String> depened_task = new HashSet<>();
    SeekBar seekBar;

    ProgressDialog pDialog;
    RequestQueue requestQueue;
    private Sqlite sqldatabase;
    RecyclerView recyclerView;

    boolean menucreated = false;
    /**
     * Filled in onCreateOptionsMenu; until then update is null, which the seek bar listener allows
     * for.
     */
    MenuItem update, start, stop, reject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detailss);

        getSupportActionBar().setTitle("Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        requestQueue = Volley.newRequestQueue(this);
        sqldatabase = new Sqlite(this);

        // Used as the key for both the task query and the progress query.
        taskid = getIntent().getStringExtra("taskid");

        // Must run before any listener is attached, because the listeners below use the widget
        // fields it assigns.
        getWidgets();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the bar as it moves, even before the new value is saved.
                completed_percentage.setText(progress + "%");
                // The update action does not exist until the menu has been created.
                if (update == null)
                    return;
                // Example: stored progress 40; dragging to 55 shows update, and dragging back to
                // 40 hides it again.
                if (progress != taskEncap.getI_progress())
                    update.setVisible(true);
                else
                    update.setVisible(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Both sections start hidden: the progress layout here, and the dependent layout until
        // checkDependents finds at least one dependent.
        setListeners();
        dependentLayout.setVisibility(View.GONE);
        // The email read here is used later by getTaskDetails and the dependent adapter, so it has
        // to be loaded before the first onResume.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        progressLayput.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task is loaded before the progress list; the two are independent, and the history
        // menu action only reads progressList.
        getTaskDetails();
        getProgressList();
    }

    /**
     * Reads the first row of the task query into a new TaskEncap, then runs the dependency lookup
     * and fills the views; a null cursor leaves the screen unchanged.
     */
    private void getTaskDetails() {
        Cursor cursor = sqldatabase.getTask(taskid);
        if (cursor != null) {
            cursor.moveToFirst();
            taskEncap = new TaskEncap();
            taskEncap.setProjctid(cursor.getString(cursor.getColumnIndexOrThrow("projectid")));
            taskEncap.setTaskid(cursor.getString(cursor.getColumnIndexOrThrow("taskid")));
            taskEncap.setTaskname(cursor.getString(cursor.getColumnIndexOrThrow("taskanme")));
            taskEncap.setAssignid(cursor.getString(cursor.getColumnIndexOrThrow("assignid")));
            taskEncap.setProjectname(cursor.getString(cursor.getColumnIndexOrThrow("proejctname")));
            taskEncap.setMilestoneid(cursor.getString(cursor.getColumnIndexOrThrow("milestoneid")));
            taskEncap.setMilestonename(cursor.getString(cursor.getColumnIndexOrThrow("milestonename")));
            taskEncap.setListtaskid(cursor.getString(cursor.getColumnIndexOrThrow("listtaskid")));
            taskEncap.setListtaskname(cursor.getString(cursor.getColumnIndexOrThrow("listtaskname")));
            taskEncap.setAssigneddatetime(cursor.getString(cursor.getColumnIndexOrThrow("assigneddatetime")));
            taskEncap.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            taskEncap.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("t_status")));
            taskEncap.setAssign_status(cursor.getString(cursor.getColumnIndexOrThrow("a_status")));
            taskEncap.setPriotity(cursor.getString(cursor.getColumnIndexOrThrow("priority")));

            taskEncap.setStartdate(cursor.getString(cursor.getColumnIndexOrThrow("startdate")));
            taskEncap.setEnddatte(cursor.getString(cursor.getColumnIndexOrThrow("enddate")));
            taskEncap.setEmail_id(cursor.getString(cursor.getColumnIndexOrThrow("emailid")));
            taskEncap.setUpdateddatetime(cursor.getString(cursor.getColumnIndexOrThrow("updatedatetime")));
            taskEncap.setSequence(cursor.getString(cursor.getColumnIndexOrThrow("sequence")));
            taskEncap.setOnline_sync(cursor.getString(cursor.getColumnIndexOrThrow("onlinesync")));
            taskEncap.setProgress(cursor.getString(cursor.getColumnIndexOrThrow("progress")));
            // Integer.parseInt throws NumberFormatException if the stored progress is not a plain
            // integer, for example "40.5" or an empty string.
            taskEncap.setI_progress(Integer.parseInt(taskEncap.getProgress()));
            // Parsing stops at the first date that fails, so any later date fields in this block
            // stay unset on the new object; the exception is only printed.
            try {
                taskEncap.setD_enddatte(Utility.getDateTime(taskEncap.getEnddatte()));
                taskEncap.setD_assigneddatetime(Utility.getDateTime(taskEncap.getAssigneddatetime()));
                taskEncap.setD_startdate(Utility.getDateTime(taskEncap.getStartdate()));
                taskEncap.setD_updateddatetime(Utility.getDateTime(taskEncap.getUpdateddatetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            taskEncap.setProjectstartdate(cursor.getString(cursor.getColumnIndexOrThrow("pstartdate")));
            taskEncap.setProjectenddate(cursor.getString(cursor.getColumnIndexOrThrow("penddate")));
            taskEncap.setProjectdescription(cursor.getString(cursor.getColumnIndexOrThrow("pdescription")));
            taskEncap.setMilestonedescription(cursor.getString(cursor.getColumnIndexOrThrow("mdescription")));
            taskEncap.setMilestoneenddate(cursor.getString(cursor.getColumnIndexOrThrow("menddate")));
            // The cursor is closed before checkDependents opens its own cursors for each
            // dependency.
            cursor.close();

            // equalsIgnoreCase returns false for a null argument, so a task row with no email
            // counts as another person's task.
            if (!registeredemailid.equalsIgnoreCase(taskEncap.getEmail_id()))
                sameperson = false;
            // checkDependents must run after taskEncap is built, since it reads the sequence from
            // it.
            checkDependents();
            setValues();
        }
    }

    /**
     * Binds every view field once; the RecyclerView gets a vertical linear layout and a fixed-size
     * hint for the dependent list.
     */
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Copies taskEncap into the views, collapses the "more" section, and computes the due-days
     * label from the parsed end date.
     */
    private void setValues() {
        project_name.setText(taskEncap.getProjectname());
        task_name.setText(taskEncap.getTaskname());
        // A task with no milestone name hides the whole milestone row instead of showing an empty
        // label.
        if (taskEncap.getMilestonename() == null)
            milestoneLayout.setVisibility(View.GONE);
        else {
            milestoneLayout.setVisibility(View.VISIBLE);
            milestone_name.setText(taskEncap.getMilestonename());
        }

        task_description.setText(taskEncap.getDescription());
        start_date.setText(taskEncap.getStartdate());
        end_date.setText(taskEncap.getEnddatte());
        task_priority.setText(taskEncap.getPriotity());
        completed_percentage.setText(taskEncap.getProgress() + "%");
        // setProgress fires the seek bar listener, which hides update because the value now equals
        // the stored progress.
        seekBar.setProgress(taskEncap.getI_progress());

        // The "more" section is collapsed again on every refresh, while the "more" link keeps
        // whatever visibility it last had.
        morelayout.setVisibility(View.GONE);
        lessclick.setVisibility(View.GONE);

        // Days left until the end date, counting today as day 1
        int days = (int) ((taskEncap.getD_enddatte().getTime() - new Date().getTime()) / (1000 * 60 * 60 * 24));
        // The millisecond difference is divided as an integer, which drops any fraction toward
        // zero. Example: an end date 2.5 days ahead gives 2, then 3, shown as "In 3 Days"; an end
        // date half a day ahead or half a day past gives 0, then 1, shown as "Today".
        days += 1;
        if (days < 1) {
            // Turns the count into days late. Example: an end date 1.5 days past gives -1, then 0,
            // so 1 Day Late; an end date 2.5 days past gives -2, then -1, so 2 Days Late.
            days = 1 - days;
            if (days == 1)
                due_days.setText(days + " Day Late");
            else
                due_days.setText(days + " Days Late");
        } else {
            if (days == 1)
                due_days.setText("Today");
            else if (days > 1)
                due_days.setText("In " + days + " Days");
        }
    }

    /**
     * The more and less links toggle each other, so exactly one of them is visible after either
     * click.
     */
    private void setListeners() {
        moreclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelayout.setVisibility(View.VISIBLE);
                lessclick.setVisibility(View.VISIBLE);
                moreclick.setVisibility(View.GONE);
            }
        });

        lessclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelayout.setVisibility(View.GONE);
                lessclick.setVisibility(View.GONE);
                moreclick.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds dependentlist from the ids in the task's sequence, one TaskEncap per row returned for
     * each id, and attaches a new adapter to the RecyclerView.
     */
    private void checkDependents() {
        Log.d("Sequencce", taskEncap.getSequence());
        dependentlist.clear();
        // The sequence column can hold the literal text "null" as well as blank text; both mean
        // the task has no dependencies.
        if (taskEncap.getSequence().equalsIgnoreCase("null") || taskEncap.getSequence().trim().isEmpty()) {
            dependentLayout.setVisibility(View.GONE);
        } else {
            // Example: "12, 15,12" splits into three parts, and after trimming the set holds "12"
            // and "15". The set does not keep the order of the sequence, so the list may not
            // follow it.
            String[] sequences = taskEncap.getSequence().split(",");
            depened_task.clear();
            for (int j = 0; j < sequences.length; j++) {
                depened_task.add(sequences[j].trim());
            }

            for (String value : depened_task) {
                Log.d("Sequencce", value);
                Cursor cursor = sqldatabase.getTask(value);
                if (cursor == null) return;
                cursor.moveToFirst();
                do {
                    // This local variable hides the taskEncap field, so filling it never changes
                    // the task being shown.
                    TaskEncap taskEncap = new TaskEncap();
                    taskEncap.setProjctid(cursor.getString(cursor.getColumnIndexOrThrow("projectid")));
                    taskEncap.setTaskid(cursor.getString(cursor.getColumnIndexOrThrow("taskid")));
                    taskEncap.setTaskname(cursor.getString(cursor.getColumnIndexOrThrow("taskanme")));
                    taskEncap.setAssignid(cursor.getString(cursor.getColumnIndexOrThrow("assignid")));
                    taskEncap.setProjectname(cursor.getString(cursor.getColumnIndexOrThrow("proejctname")));
                    taskEncap.setMilestoneid(cursor.getString(cursor.getColumnIndexOrThrow("milestoneid")));
                    taskEncap.setMilestonename(cursor.getString(cursor.getColumnIndexOrThrow("milestonename")));
                    taskEncap.setEmail_id(cursor.getString(cursor.getColumnIndexOrThrow("emailid")));
                    taskEncap.setListtaskid(cursor.getString(cursor.getColumnIndexOrThrow("listtaskid")));
                    taskEncap.setListtaskname(cursor.getString(cursor.getColumnIndexOrThrow("listtaskname")));
                    taskEncap.setAssigneddatetime(cursor.getString(cursor.getColumnIndexOrThrow("assigneddatetime")));
                    taskEncap.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                    taskEncap.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("t_status")));
                    taskEncap.setAssign_status(cursor.getString(cursor.getColumnIndexOrThrow("a_status")));
                    taskEncap.setPriotity(cursor.getString(cursor.getColumnIndexOrThrow("priority")));

                    taskEncap.setStartdate(cursor.getString(cursor.getColumnIndexOrThrow("startdate")));
                    taskEncap.setEnddatte(cursor.getString(cursor.getColumnIndexOrThrow("enddate")));
                    taskEncap.setUpdateddatetime(cursor.getString(cursor.getColumnIndexOrThrow("updatedatetime")));
                    taskEncap.setSequence(cursor.getString(cursor.getColumnIndexOrThrow("sequence")));
                    taskEncap.setOnline_sync(cursor.getString(cursor.getColumnIndexOrThrow("onlinesync")));
                    taskEncap.setProgress(cursor.getString(cursor.getColumnIndexOrThrow("progress")));
                    taskEncap.setI_progress(Integer.parseInt(taskEncap.getProgress()));
                    try {
                        taskEncap.setD_assigneddatetime(Utility.getDateTime(taskEncap.getAssigneddatetime()));
                        taskEncap.setD_startdate(Utility.getDateTime(taskEncap.getStartdate()));
                        taskEncap.setD_enddatte(Utility.getDateTime(taskEncap.getEnddatte()));
                        taskEncap.setD_updateddatetime(Utility.getDateTime(taskEncap.getUpdateddatetime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    taskEncap.setProjectstartdate(cursor.getString(cursor.getColumnIndexOrThrow("pstartdate")));
                    taskEncap.setProjectenddate(cursor.getString(cursor.getColumnIndexOrThrow("penddate")));
                    taskEncap.setProjectdescription(cursor.getString(cursor.getColumnIndexOrThrow("pdescription")));
                    taskEncap.setMilestonedescription(cursor.getString(cursor.getColumnIndexOrThrow("mdescription")));
                    taskEncap.setMilestoneenddate(cursor.getString(cursor.getColumnIndexOrThrow("menddate")));

                    // dependentlist is cleared at the top of the method, so resuming again does
                    // not duplicate entries.
                    dependentlist.add(taskEncap);
                }
                while (cursor.moveToNext());
                cursor.close();
            }
            Log.d("Sequencce", dependentlist.size() + "");
            // The section is shown only when at least one dependent row was read; otherwise it
            // keeps the GONE state set in onCreate.
            if (dependentlist.size() != 0)
                dependentLayout.setVisibility(View.VISIBLE);
            // The adapter gets the signed-in email along with the list, and is rebuilt on every
            // resume.
            DependentListAdapter dependentListAdapter = new DependentListAdapter(this, dependentlist, registeredemailid);
            recyclerView.setAdapter(dependentListAdapter);
        }
        // The percentage bar is shown whether or not the task has dependencies.
        percentage_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Returns true only when the system reports an active network that is connected; with no
     * active network it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void createJob() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest jobRequest = new OneTimeWorkRequest.Builder(UpdateTaskService.class)
                .addTag("OneTimeJob")
                .setInitialDelay(60, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    private void repeatingJOb() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest jobRequest = new PeriodicWorkRequest.Builder(SimpleJob.class, 15, TimeUnit.MINUTES)
                .addTag("api_trigger")
                .setInitialDelay(20, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Rebuilds progressList from every row of the progress query for this task; a null cursor
     * leaves the list empty.
     */
    private void getProgressList() {
        // Cleared first so that repeated resumes replace the list instead of adding to it.
        progressList.clear();
        Cursor cursor = sqldatabase.getTaskProgress(taskid);
        if (cursor != null) {
            cursor.moveToFirst();
            do {
                ProgressEncap progressEncap = new ProgressEncap();
                progressEncap.setTaskid(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
                progressEncap.setEmployeeid(cursor.getString(cursor.getColumnIndexOrThrow("employee_id")));
                progressEncap.setProgressdate(cursor.getString(cursor.getColumnIndexOrThrow("progress_date")));
                progressEncap.setProgress(cursor.getString(cursor.getColumnIndexOrThrow("progress")));
                progressEncap.setCompleted_activities(cursor.getString(cursor.getColumnIndexOrThrow("completed_activities")));
                progressEncap.setCompleted_datetime(cursor.getString(cursor.getColumnIndexOrThrow("completed_datetime")));
                progressList.add(progressEncap);
            }
            while (cursor.moveToNext());
            cursor.close();
        }
    }

    /**
     * Inflates the menu and keeps references to the update, start and stop items so that other
     * code can change their visibility later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_current, menu);

        update = menu.findItem(R.id.update);
        start = menu.findItem(R.id.start);
        stop = menu.findItem(R.id.stop);
        // All three start hidden; update appears only when the seek bar moves away from the stored
        // progress.
        update.setVisible(false);
        start.setVisible(false);
        stop.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes this screen and returns to the one below it.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.history) {
            Intent intent = new Intent(TaskDetails2.this, ProgressHistroy.class);
            // putParcelableArrayListExtra only accepts a list of Parcelable items, so
            // ProgressEncap must implement Parcelable. The list sent is the one loaded on the last
            // resume.
            intent.putParcelableArrayListExtra("progressList", progressList);
            startActivity(intent);
        }
        // Every item also goes to the superclass, whose result is returned, including for the home
        // and history items.
        return super.onOptionsItemSelected(item);
    }
}
