/*
 * Shows one task, chosen by the "id" intent extra, and lets the user act on it from the options
 * menu. On each resume, getTasksDetais renders straight from the local Database when offline.
 * Otherwise it posts a request with the stored update timestamps, writes the returned arrays into
 * the Database, records whether an extension request is pending, and then renders. Rendering is
 * delayed by a 100 ms Handler poll until onCreateOptionsMenu has looked up the menu items, because
 * addTaskDetails and manageActionBar set their visibility. addTaskDetails builds the key/value
 * rows and the status headline from the cached task JSON and keeps that JSON in jsonObject for the
 * seekbar listener and the menu handlers. Menu actions either open other forms, passing ids from
 * that JSON, or post accept, start or delete requests; accept and start reload the screen on
 * success.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskActivity;
import com.valrolin.fieldcloudplus.task.encap.LatLang;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TasklistTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state spans three asynchronous paths (network callbacks, the menu-polling Runnable and UI
 * listeners), so every field here may be read before it is first assigned.
 */
public class TaskInfoActivity extends AppCompatActivity{
    /**
     * Container whose children are rebuilt by addView on every render; tapping showInfoLayout
     * toggles it between VISIBLE and GONE.
     */
    LinearLayout taskDetails;
    TextView taskName,mainInfoText,descriptionText,completedPercentage,completedText;
    RelativeLayout showInfoLayout,percentageLayout;
    SeekBar perccentageSeekbar;
    /**
     * These stay null until onCreateOptionsMenu assigns them; checkforMenuCreated uses update
     * being non-null as the sign that rendering may start.
     */
    MenuItem update,start,stop,request,history,reminder,accept,reject,assign,unassign,edit,delete;
    /**
     * taskid comes from the launching intent; assignid is set only when the task status is not
     * "unassigned", and acceptTask and startTask send it as assign_id.
     */
    String taskid,assignid;
    /**
     * Cached task row loaded by addTaskDetails. It is null before the first render, and deleteTask
     * adds request fields to this same object before sending it.
     */
    JSONObject jsonObject;
    /**
     * requestPlaced starts true so the extension "request" item stays hidden until a server
     * response reports no pending request; on the offline path it keeps whatever value it last
     * had.
     */
    boolean requestPlaced = true,fromNotification = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_info);
        taskid = getIntent().getStringExtra("id");
        // getBooleanExtra falls back to false when the extra is absent, so fromNotification is
        // true only when the sender set it.
        try{
            fromNotification = getIntent().getBooleanExtra("fromNotification",false);
        }catch (Exception ie){
            ie.printStackTrace();
        }
        taskDetails = (LinearLayout)findViewById(R.id.taskDetails);
        mainInfoText = (TextView)findViewById(R.id.mainInfoText);
        taskName = (TextView)findViewById(R.id.taskName);
        descriptionText = (TextView)findViewById(R.id.descriptionText);
        showInfoLayout = (RelativeLayout)findViewById(R.id.showInfoLayout);
        perccentageSeekbar = (SeekBar)findViewById(R.id.perccentageSeekbar);
        completedPercentage = (TextView)findViewById(R.id.completedPercentage);
        completedText = (TextView)findViewById(R.id.completedText);
        percentageLayout =  (RelativeLayout)findViewById(R.id.percentageLayout);
        getSupportActionBar().setTitle("Task Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The header acts as an expand/collapse toggle for the detail rows.
        showInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskDetails.getVisibility() == View.VISIBLE){
                    taskDetails.setVisibility(View.GONE);
                }else {
                    taskDetails.setVisibility(View.VISIBLE);
                }
            }
        });

        // The update item appears only while the slider is above the last loaded t_progress. For
        // example, with a stored 40, dragging to 55 shows update and dragging back to 40 hides it,
        // so progress can only be reported upward.
        perccentageSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                          @Override
                                                          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                              completedPercentage.setText(progress+"%");
                                                              try{
                                                                  // Compares against jsonObject, which addTaskDetails
                                                                  // replaces on each render, so the threshold follows
                                                                  // the latest cached value.
                                                                  if (progress>jsonObject.getInt("t_progress")){
                                                                      update.setVisible(true);
                                                                  }else {
                                                                      update.setVisible(false);
                                                                  }
                                                              }catch (JSONException je){
                                                                  je.printStackTrace();
                                                              }
                                                          }

                                                          @Override
                                                          public void onStartTrackingTouch(SeekBar seekBar) {

                                                          }

                                                          @Override
                                                          public void onStopTrackingTouch(SeekBar seekBar) {

                                                          }
                                                      }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from ProgressForm, ExtendForm or AddTaskActivity
        // shows the data after those screens acted.
        getTasksDetais();
    }

    /**
     * Reads the task from the local Database, not from the server reply, so it depends on
     * getTaskDetails having stored the rows first when online. Any exception, such as a missing
     * JSON key, propagates to checkforMenuCreated, which shows a toast.
     */
    private void addTaskDetails() throws Exception{
        Database database = Database.getInstance(this);
        Preference preference = Preference.getInstance(this);
        jsonObject = database.getTaskDetails(taskid);
        // Clears the previous rows first; without this each resume would append a second copy of
        // every row.
        taskDetails.removeAllViews();
        taskName.setText(jsonObject.getString("task_name"));
        descriptionText.setText(jsonObject.getString("t_description"));
        addView("Start",jsonObject.getString("t_start_date"));
        addView("End",jsonObject.getString("t_end_date"));
        addView("Priority",jsonObject.getString("t_priority"));
        addView("Task List",database.getTaskListName(jsonObject.getString("listtask_id")));
        addView("Project",database.getProjectName(jsonObject.getString("t_project_id")));
        boolean responsible = false;
        // When opened from a notification, the task's project and task-list ids are written to
        // Preference.
        if (fromNotification){
            preference.putProjectId(jsonObject.getString("t_project_id"));
            preference.putTaskListId(jsonObject.getString("listtask_id"));
        }
        // Unassigned tasks have no assignee row. Otherwise responsible becomes true when
        // employee_id matches the stored email id, ignoring case; it is later passed to
        // manageActionBar as member.
        if (!jsonObject.getString("t_status").equalsIgnoreCase("unassigned")){
            assignid = jsonObject.getString("assign_id");
            if (jsonObject.getString("employee_id").equalsIgnoreCase(Preference.getInstance(getApplicationContext()).getEmailId())){
                responsible = true;
                addView("Assigned To",getString(R.string.responsible));
            }else {
                addView("Assigned To",Database.getInstance(this).getEmployeeName(jsonObject.getString("employee_id")));
            }
        }
        // isResponisble is true when the user's email matches the project's responsible email or
        // their designation is "admin", both compared without case; it unlocks edit and delete.
        String projectResponsible = database.getProjectResponsible(jsonObject.getString("t_project_id"));
        String desc = preference.getDesignation();
        String em =  preference.getEmailId();
        addView("Created On",jsonObject.getString("t_datetime"));
        addView("Created By",database.getEmployeeName(jsonObject.getString("t_created_by_mailid")));
        // setProgress may fire onProgressChanged, but jsonObject already holds the new value, so
        // the update item stays hidden. manageActionBar also hides it via hideAll.
        perccentageSeekbar.setProgress(jsonObject.getInt("t_progress"));
        completedPercentage.setText(String.format("%s%%", jsonObject.getString("t_progress")));
        boolean isResponisble = false;
        if (projectResponsible.equalsIgnoreCase(em)||desc.equalsIgnoreCase("admin")){
            isResponisble = true;
        }
        // Headline choice: an end date before today gives the "late" text, a start date after
        // today gives the "upcoming" text, and anything else gives the "due" text. For example, a
        // task that ended yesterday shows "Unassigned, " plus the late string for that end date.
        if (jsonObject.getString("t_status").equalsIgnoreCase("unassigned")){
            if (DateUtils.fromDate(jsonObject.getString("t_end_date")).before(DateUtils.currentDate())){
                mainInfoText.setText(String.format("Unassigned, %s", DateUtils.getLateDateString(jsonObject.getString("t_end_date"))));
            }else if (DateUtils.fromDate(jsonObject.getString("t_start_date")).after(DateUtils.currentDate())){
                mainInfoText.setText(String.format("Unassigned, %s", DateUtils.getUpcomingDateString(jsonObject.getString("t_start_date"))));
            }else {
                mainInfoText.setText(String.format("Unassigned, %s", DateUtils.getDueDateString(jsonObject.getString("t_end_date"))));
            }
            manageActionBar(isResponisble,responsible,"unassigned");
        }else {
            // For assigned tasks, the a_status values are checked first. t_status "stalled" and
            // "stopped" are reached only when a_status matches none of them, and any other
            // combination leaves the headline and menu as they were.
            if (jsonObject.getString("a_status").equalsIgnoreCase("yettoaccept")){
                if (DateUtils.fromDate(jsonObject.getString("t_end_date")).before(DateUtils.currentDate())){
                    mainInfoText.setText(String.format("New Task, %s", DateUtils.getLateDateString(jsonObject.getString("t_end_date"))));
                }else if (DateUtils.fromDate(jsonObject.getString("t_start_date")).after(DateUtils.currentDate())){
                    mainInfoText.setText(String.format("New Task, %s", DateUtils.getUpcomingDateString(jsonObject.getString("t_start_date"))));
                }else {
                    mainInfoText.setText(String.format("New Task, %s", DateUtils.getDueDateString(jsonObject.getString("t_end_date"))));
                }
                manageActionBar(isResponisble,responsible,"yettoaccept");
            }else if (jsonObject.getString("a_status").equalsIgnoreCase("accepted")){
                if (DateUtils.fromDate(jsonObject.getString("t_end_date")).before(DateUtils.currentDate())){
                    mainInfoText.setText("Accepted,"+DateUtils.getLateDateString(jsonObject.getString("t_end_date")));
                }else if (DateUtils.fromDate(jsonObject.getString("t_start_date")).after(DateUtils.currentDate())) {
                    mainInfoText.setText("Accepted,"+DateUtils.getUpcomingDateString(jsonObject.getString("t_start_date")));
                }else {
                    mainInfoText.setText("Accepted,"+DateUtils.getDueDateString(jsonObject.getString("t_end_date")));
                }
                manageActionBar(isResponisble,responsible,"accepted");
            }else if (jsonObject.getString("a_status").equalsIgnoreCase("completed")){
                // Completed tasks get an extra row, and their headline comes from the completion
                // time instead of the start and end dates.
                addView("Completed On",jsonObject.getString("completed_datetime"));
                mainInfoText.setText(DateUtils.getCompletedDateString(jsonObject.getString("completed_datetime")));
                manageActionBar(isResponisble,responsible,"completed");
            }else if (jsonObject.getString("a_status").equalsIgnoreCase("underprogress")){
                mainInfoText.setText(DateUtils.getDueDateString(jsonObject.getString("t_end_date")));
                // An underprogress task at exactly 90 percent is treated as a completion request,
                // which shows the percentage area without the seekbar. Any other value, such as 89
                // or 95, takes the normal underprogress path.
                if (jsonObject.getInt("t_progress")==90){
                    manageActionBar(isResponisble,responsible,"completeRequest");
                }else {
                    manageActionBar(isResponisble,responsible,"underprogress");
                }
            }else if (jsonObject.getString("a_status").equalsIgnoreCase("declined")){
                mainInfoText.setText(DateUtils.getDueDateString(jsonObject.getString("t_end_date")));
                if (DateUtils.fromDate(jsonObject.getString("t_end_date")).before(DateUtils.currentDate())){
                    mainInfoText.setText("Declined,"+DateUtils.getLateDateString(jsonObject.getString("t_end_date")));
                }
                else if (DateUtils.fromDate(jsonObject.getString("t_start_date")).after(DateUtils.currentDate())) {
                    mainInfoText.setText("Declined,"+DateUtils.getUpcomingDateString(jsonObject.getString("t_start_date")));
                }else {
                    mainInfoText.setText("Declined,"+ DateUtils.getDueDateString(jsonObject.getString("t_end_date")));
                }
                manageActionBar(isResponisble,responsible,"declined");
            }else if (jsonObject.getString("t_status").equalsIgnoreCase("stalled")){
                mainInfoText.setText("Stalled");
                manageActionBar(isResponisble,responsible,"stalled");
                // These rows are added after manageActionBar, so they appear below the "Created"
                // rows.
                addView("Stalled On",jsonObject.getString("stalled_datetime"));
                addView("Stalled By",database.getEmployeeName(jsonObject.getString("stalled_by")));
            }else if (jsonObject.getString("t_status").equalsIgnoreCase("stopped")){
                mainInfoText.setText("Stopped");
                manageActionBar(isResponisble,responsible,"stopped");
                addView("Stopped On",jsonObject.getString("stoppeddatetime"));
            }
        }
    }

    /**
     * Inflates one key/value row from mode_keypair with no parent and appends it to taskDetails in
     * call order, so the row order on screen matches the order of the addView calls.
     */
    private void addView(String key,String pair){
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        TextView keyText = (TextView)view.findViewById(R.id.keyText);
        TextView pairText = (TextView)view.findViewById(R.id.pairText);
        keyText.setText(key);
        pairText.setText(pair);
        taskDetails.addView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All actions share one menu resource, and hideAll starts with everything hidden.
        // Assigning update here is what ends the polling in checkforMenuCreated.
        getMenuInflater().inflate(R.menu.menu_all,menu);
        update=menu.findItem(R.id.update);
        start=menu.findItem(R.id.start);
        stop=menu.findItem(R.id.stop);
        request=menu.findItem(R.id.request);
        history=menu.findItem(R.id.history);
        reminder=menu.findItem(R.id.reminder);
        accept = menu.findItem(R.id.accept);
        reject = menu.findItem(R.id.reject);
        assign = menu.findItem(R.id.assign);
        unassign = menu.findItem(R.id.unassign);
        delete = menu.findItem(R.id.delete);
        edit = menu.findItem(R.id.edit);

        hideAll();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each network-backed case checks isNoNetwork first and breaks without acting when it
        // reports true; delete and home skip that check.
        final MyRequestQueue myRequestQueue = MyRequestQueue.getInstance(this);
        switch (item.getItemId()) {
            case R.id.update:

                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                Intent intent = new Intent(this,ProgressForm.class);
                intent.putExtra("taskid",taskid);
                // Sends the slider value, which the update item only allows when it exceeds the
                // stored progress.
                intent.putExtra("progress",perccentageSeekbar.getProgress());
                startActivity(intent);
                break;
            case R.id.start:
                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                startTask();
                break;
            case R.id.stop:

                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                Intent stopintent = new Intent(this,RejectForm.class);
                // RejectForm serves both stop and reject, and the "request" extra selects which.
                // If reading assign_id fails, the intent still starts without "id".
                stopintent.putExtra("request","stop");
                try {
                    stopintent.putExtra("id",jsonObject.getString("assign_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(stopintent);
                // This screen closes after stop and after reject, so a later return does not land
                // on the old view of the task.
                finish();
                break;
            case R.id.request:

                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                // The extension form receives the assignment, the task and the current end date;
                // each getString failure only skips the extras that follow it.
                Intent requestintent = new Intent(this,ExtendForm.class);
                try {
                    requestintent.putExtra("assignId",jsonObject.getString("assign_id"));
                    requestintent.putExtra("taskId",jsonObject.getString("task_id"));
                    requestintent.putExtra("end",jsonObject.getString("t_end_date"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                startActivity(requestintent);
                break;
            case R.id.history:
                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                // Progress history is keyed by task_id from the cached JSON, not by taskid from
                // the intent.
                Intent histroyintent = new Intent(this,ProgressHistroy.class);
                try {
                    histroyintent.putExtra("id",jsonObject.getString("task_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(histroyintent);
                break;
            case R.id.reject:

                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                Intent rejectintent = new Intent(this,RejectForm.class);
                rejectintent.putExtra("request","reject");
                try {
                    rejectintent.putExtra("id",jsonObject.getString("assign_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(rejectintent);
                finish();
                break;
            case R.id.accept:

                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                acceptTask();
                break;
            case R.id.delete:
                showAlert();
                break;
            case R.id.edit:

                if (myRequestQueue.isNoNetwork()){
                    break;
                }
                // Editing reuses AddTaskActivity, which gets the task id under "taskId" and the
                // project id under "id".
                Intent editintent = new Intent(this, AddTaskActivity.class);
                editintent.putExtra("taskId",taskid);
                try {
                    editintent.putExtra("id",jsonObject.getString("t_project_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(editintent);
                break;
            case android.R.id.home:
                // Returning true here consumes the up-arrow instead of passing it to the
                // superclass.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // Polls until the options menu exists, then fills in the task details.
    private void checkforMenuCreated(){
        // The Handler is tied to the main looper, so the Runnable runs on the UI thread and may
        // touch views and menu items.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {

                Log.d("Runnable", "Handler is working");

                // A non-null update means onCreateOptionsMenu has run, so hideAll and
                // manageActionBar will not meet null menu items.
                if (update!=null){
                    handler.removeCallbacks(this);
                    try{
                        addTaskDetails();
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Unable to load task details",Toast.LENGTH_SHORT).show();
                    }


                }else {
                    // Re-posts itself every 100 ms until the menu exists; there is no retry limit.
                    handler.postDelayed(this, 100);
                }
            }
        };
        handler.removeCallbacks(r);
        handler.postDelayed(r, 100);
    }

    /**
     * Requires at least one location provider. If both GPS and network providers are off, the
     * method shows a dialog whose positive button opens the system location settings, then returns
     * without sending anything.
     */
    public void acceptTask(){
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGpsProviderEnabled&&!isNetworkProviderEnabled){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Access Location");
            builder.setIcon(R.drawable.ic_action_location);
            builder.setMessage("No network provider is enabled for location access!!");
            builder.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    }).create();
            builder.show();
            return;
        }
        // Coordinates come from Utility.getLocation and are sent as strings, together with the
        // assignment id and the current time from DateUtils.
        LatLang latLang = Utility.getLocation(getApplicationContext());
        Map<String, String> data = new HashMap<>();
        data.put("assign_id",assignid);
        data.put("datetime",DateUtils.getCurrentDateTime());
        data.put("latitude",latLang.getLatitude());
        data.put("longtitude",latLang.getLongitude());

        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/task_accept.php", data, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // Only "s" equal to 1 triggers a reload, but the server message "m" is toasted
                    // in both cases; a reply that is not JSON is only logged.
                    if (jsonObject.getInt("s")==1){
                        getTasksDetais();
                    }
                    Toast.makeText(getApplicationContext(),jsonObject.getString("m"),Toast.LENGTH_SHORT).show();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Offline (isNoInternet), the method renders the cached task directly. Online, mainLayout is
     * hidden until the reply arrives.
     */
    private void getTasksDetais(){
        final MyRequestQueue myRequestQueue = MyRequestQueue.getInstance(this);
        Database database = Database.getInstance(this);
        if (myRequestQueue.isNoInternet()){

            checkforMenuCreated();
        }else {

            findViewById(R.id.mainLayout).setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("taskid",taskid);
            try {
                // tdt, mdt and pdt carry the local update times of the task's task list, milestone
                // and project. If the task is not cached yet, the exception is caught and the
                // request goes out with only taskid.
                JSONObject taskObject = database.getTaskDetails(taskid);
                params.put("tdt",database.getTasklistColumn(taskObject.getString("listtask_id"),TasklistTable.UPDATEDATETIME));
               params.put("mdt",database.getMilestoneColumn(taskObject.getString("t_milestone_id"),MilestoneTable.UPDATEDATETIME));
               params.put("pdt",database.getProjectColumn(taskObject.getString("t_project_id"),ProjectTable.UPDATEDATETIME));
            }catch (Exception ie){
                ie.printStackTrace();
            }
            myRequestQueue.addToQueue("https://tasks.example/api/project/get_task_details.php", params, new MyRequestFinishedListener() {
                @Override
                public void requestResult(String result) {

                    findViewById(R.id.mainLayout).setVisibility(View.VISIBLE);
                    try{
                        new JSONObject(result);
                        // A parse failure or a missing array in the reply stops before rendering,
                        // but mainLayout has already been made visible again.
                        getTaskDetails(new JSONObject(result));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }
    /**
     * All seven arrays are read before anything is written, so a reply missing any of them changes
     * nothing in the Database.
     */
    private void getTaskDetails(JSONObject jsonObject)throws JSONException{

        JSONArray employees = jsonObject.getJSONArray("employees");
        JSONArray tasks = jsonObject.getJSONArray("tasks");
        JSONArray assigns = jsonObject.getJSONArray("assigns");
        JSONArray progress = jsonObject.getJSONArray("progress");
        JSONArray milestones = jsonObject.getJSONArray("milestones");
        JSONArray tasklists = jsonObject.getJSONArray("tasklists");
        JSONArray projects = jsonObject.getJSONArray("projects");
        Database database = Database.getInstance(this);
        // The inserts share one try block: a failure in one skips the ones after it, yet rendering
        // still goes ahead with whatever was stored.
        try{
            database.insertEmplyoees(employees);
            database.insertTasks(tasks);
            database.insertAssigns(assigns);
            database.insertProgress(progress);
            database.insertMilestones(milestones);
            database.insertTaskLists(tasklists);
            database.insertProjects(projects);
        }catch (Exception e){
            e.printStackTrace();
        }
        // requestPlaced must be set before checkforMenuCreated renders, because manageActionBar
        // reads it to decide whether to offer the extension request.
        if (jsonObject.getBoolean("requested")){
            findViewById(R.id.requestText).setVisibility(View.VISIBLE);
            requestPlaced = true;
        }else {
            requestPlaced = false;
            findViewById(R.id.requestText).setVisibility(View.GONE);
        }
        checkforMenuCreated();
    }
    /**
     * Mirrors acceptTask with the same location-provider guard, but also sends task_id and takes
     * its timestamp from Utility instead of DateUtils.
     */
    private void startTask(){
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGpsProviderEnabled&&!isNetworkProviderEnabled){
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("Access Location");
            builder.setIcon(R.drawable.ic_action_location);
            builder.setMessage("No network provider is enabled for location access!!");
            builder.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    }).create();
            builder.show();
            return;
        }
        LatLang location = Utility.getLocation(this);
        String date = Utility.getCurrentDateTime();
        Map<String, String> data = new HashMap<>();
        data.put("assign_id",assignid);
        data.put("task_id",taskid);
        data.put("datetime",date);
        data.put("latitude",location.getLatitude());
        data.put("longtitude",location.getLongitude());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/task_start.php", data, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try{
                    JSONObject al = new JSONObject(result);
                    // On "s" equal to 1 the screen reloads so the new status picks its menu; the
                    // server message is toasted either way.
                    if (al.getInt("s")==1){
                        getTasksDetais();
                    }
                    Toast.makeText(getApplicationContext(),al.getString("m"),Toast.LENGTH_SHORT).show();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Resets every action item and the percentage area; it needs all menu fields assigned, which
     * is why callers run only after onCreateOptionsMenu.
     */
    private void hideAll(){
        start.setVisible(false);
        stop.setVisible(false);
        request.setVisible(false);
        history.setVisible(false);
        accept.setVisible(false);
        reject.setVisible(false);
        update.setVisible(false);
        reminder.setVisible(false);
        assign.setVisible(false);
        unassign.setVisible(false);
        delete.setVisible(false);
        edit.setVisible(false);
        percentageLayout.setVisibility(View.GONE);
    }
    /**
     * respsonisble means project responsible or admin; member means the task's assignee. The
     * method always starts from hideAll, so each render shows only the items chosen for the
     * current status.
     */
    private void manageActionBar(boolean respsonisble ,boolean member,String keyString){
        hideAll();
        // Edit and delete are offered to responsible users for every status, but the completed,
        // stalled and stopped branches then hide edit again.
        if (respsonisble){
            edit.setVisible(true);
            delete.setVisible(true);
        }
        if (keyString.equalsIgnoreCase("unassigned")){
            if (respsonisble){
                assign.setVisible(false);
            }
        }else if (keyString.equalsIgnoreCase("yettoaccept")){
            // A new task can be accepted or rejected by the assignee or by a responsible user;
            // other users see no status actions.
            if (member||respsonisble){
                accept.setVisible(true);
                reject.setVisible(true);

            }

            percentageLayout.setVisibility(View.GONE);
        }else if (keyString.equalsIgnoreCase("accepted")){
            percentageLayout.setVisibility(View.GONE);
            if (member||respsonisble){
                start.setVisible(true);

            }
        }else if (keyString.equalsIgnoreCase("completed")){
            history.setVisible(true);
            percentageLayout.setVisibility(View.GONE);
            edit.setVisible(false);
        }else if (keyString.equalsIgnoreCase("declined")){

                // Declined tasks show no history, and edit stays visible only for responsible
                // users.
                history.setVisible(false);

            percentageLayout.setVisibility(View.GONE);
            edit.setVisible(respsonisble);
        }else if (keyString.equalsIgnoreCase("stalled")){
            history.setVisible(true);
            percentageLayout.setVisibility(View.GONE);
            edit.setVisible(false);
        }else if (keyString.equalsIgnoreCase("stopped")){
            history.setVisible(true);
            percentageLayout.setVisibility(View.GONE);
            edit.setVisible(false);
        }else if (keyString.equalsIgnoreCase("completeRequest")){
            // In the 90 percent completion-request state, the percentage text shows without the
            // seekbar, so progress cannot be changed further from here.
            if (member||respsonisble){
                history.setVisible(true);
                percentageLayout.setVisibility(View.VISIBLE);
                edit.setVisible(false);
                perccentageSeekbar.setVisibility(View.GONE);
            }
        }else if (keyString.equalsIgnoreCase("underprogress")){
                // Example: an underprogress task viewed by its assignee with requestPlaced false
                // shows history, request and stop, plus the seekbar. A viewer who is neither
                // assignee nor responsible sees only history and the percentage text.
                history.setVisible(true);
                if (member){
                    if (!requestPlaced){
                        request.setVisible(true);
                    }
                }
                percentageLayout.setVisibility(View.VISIBLE);
                if (respsonisble||member){
                    stop.setVisible(true);

                    // Seekbar visibility is set in both branches because completeRequest may have
                    // hidden it on an earlier render, and that setting persists.
                    perccentageSeekbar.setVisibility(View.VISIBLE);
                }else {
                    perccentageSeekbar.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Adds name, cname, mail, type, taskId and role to the cached task JSON and sends the whole
     * object as one "data" string. role is the user's designation for admins and "project"
     * otherwise.
     */
    private void deleteTask(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        try{
            jsonObject.put("name",taskName.getText().toString());
            jsonObject.put("cname",preference.getCompanyName());
            jsonObject.put("mail",preference.getEmailId());
            jsonObject.put("type",preference.getCompnayType());
            jsonObject.put("taskId",taskid);
            if (preference.isAdmin()){
                jsonObject.put("role",preference.getDesignation());
            }else {
                jsonObject.put("role","project");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        map.put("data",jsonObject.toString());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/delete_task.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try{
                    JSONObject al = new JSONObject(result);
                    if (al.getInt("s")==1){
                        // The local row is removed only after the server reports "s" equal to 1,
                        // and the screen then closes because the task no longer exists locally.
                        Database.getInstance(getApplicationContext()).deleteTask(taskid);
                        Toast.makeText(getApplicationContext(),"Task Deleted",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(getApplicationContext(),"Unable to Delete Task ",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Confirmation step for delete: only CONTINUE calls deleteTask, and CLOSE just dismisses the
     * dialog.
     */
    private void showAlert() {

        new android.app.AlertDialog.Builder(this)
                .setMessage( "Tasklist Will be deleted")
                .setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTask();

                    }
                })
                .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }
}
