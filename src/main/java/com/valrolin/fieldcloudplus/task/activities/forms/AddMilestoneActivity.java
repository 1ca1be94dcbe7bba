/*
 * Form screen that creates or edits one milestone of a project. The project comes from the "id"
 * intent extra, and in edit mode the milestone comes from the "milestone" extra. Choices are
 * collected in one shared JSON object: tag and responsible-person IDs come back from picker
 * activities, and start and end dates come from date dialogs bounded by the project's start date
 * and by each other. On the done action, isValid checks the form and the project deadline, then
 * checkMilestoneName asks the server whether the name is taken before addMilestone or
 * updateMilestone posts the whole object. If the end date passes the project deadline, a
 * successful save first refreshes the local project list and only then closes the screen;
 * otherwise it closes right after saving.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMilestoneActivity extends AppCompatActivity {


    /*****************************************************************
     * Layout Widgets
     ****************************************************************/

    EditText milestoneName, milestoneDescription;

    /****************************************************************
     * Activity Variable
     ****************************************************************/

    private final int TAG_REQUEST_CODE = 22;
    /**
     * Request code for the employee picker; it must differ from the tag picker's code above so
     * onActivityResult can tell which result arrived.
     */
    private final int RESPONSIBLE_REQUEST_CODE = 24;

    /******************************************************************
     * Other Variables
     ******************************************************************/

    TextView startDate, endDate, selectedTag, responsiblePerson;

    /**
     * Starts at the current moment, so a new form's start picker opens on today; picking a date
     * overwrites only year, month and day and keeps the time of day.
     */
    Calendar calendarStart = Calendar.getInstance();

    /**
     * Compared with calendarStart whenever a new start is picked; in a new form it still holds the
     * moment the screen opened, so a start later than that clears the end field, which is still
     * empty at that point anyway.
     */
    Calendar calendarEnd = Calendar.getInstance();

    /**
     * Shared payload for the whole screen: tag and responsible hold IDs, start and end hold
     * yyyy-MM-dd strings, and the save methods later add name, description and account fields
     * before sending it.
     */
    JSONObject jsonObject = new JSONObject();

    CoordinatorLayout coordinatorLayout;

    Snackbar snackbar;

    /**
     * Null means create mode; it decides between addMilestone and updateMilestone and is sent with
     * both requests in edit mode.
     */
    String milestoneId;

    /**
     * Sent with every request and used for every local project lookup: start-date bound, deadline
     * check and role check.
     */
    String projectId;

    //To check Deadline of Project Edited or not
    private boolean projectEdited = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmilestone);

        // Widgets must be bound before setValues writes into them below.
        getWidgets();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        projectId = getIntent().getStringExtra("id");

        if (getIntent().getStringExtra("milestone") != null) {
            getSupportActionBar().setTitle("Edit Milestone");
            milestoneId = getIntent().getStringExtra("milestone");
            // A failure at any step of loading, including date parsing, stops setValues there;
            // fields already filled keep their values and the rest stay empty.
            try {
                setValues();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getSupportActionBar().setTitle("New Milestone");
            // Empty strings rather than missing keys, so that isValid's getString calls find the
            // keys and report the missing choice instead of throwing.
            try {
                jsonObject.put("tag", "");
                jsonObject.put("responsible", "");
                jsonObject.put("end", "");
                jsonObject.put("start", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the form from the locally stored milestone and seeds the payload with the same values,
     * so unchanged choices are sent again on save. Tag and responsible person are stored as IDs,
     * so their display names are looked up separately.
     */
    private void setValues() throws Exception {
        JSONObject milestoneObject = Database.getInstance(this).getMilestoneDetails(milestoneId);
        startDate.setText(milestoneObject.getString(MilestoneTable.STARTDATE));
        endDate.setText(milestoneObject.getString(MilestoneTable.ENDDATE));
        selectedTag.setText(Database.getInstance(this).getTagName(milestoneObject.getString(MilestoneTable.TAG)));
        responsiblePerson.setText(Database.getInstance(this).getEmployeeName(milestoneObject.getString(MilestoneTable.RESPONSIBLEPERSON)));
        milestoneName.setText(milestoneObject.getString(MilestoneTable.NAME));
        milestoneDescription.setText(milestoneObject.getString(MilestoneTable.DESCRIPTION));

        try {
            jsonObject.put("tag", milestoneObject.getString(MilestoneTable.TAG));
            jsonObject.put("responsible", milestoneObject.getString(MilestoneTable.RESPONSIBLEPERSON));
            jsonObject.put("end", milestoneObject.getString(MilestoneTable.ENDDATE));
            jsonObject.put("start", milestoneObject.getString(MilestoneTable.STARTDATE));
            jsonObject.put("des", milestoneObject.getString(MilestoneTable.DESCRIPTION));
            jsonObject.put("name", milestoneObject.getString(MilestoneTable.NAME));

            // Syncing the calendars to the stored dates makes the pickers open on them and gives
            // the end picker its lower bound and the start/end comparison real values.
            calendarStart.setTime(DateUtils.fromDate(jsonObject.getString("start")));
            calendarEnd.setTime(DateUtils.fromDate(jsonObject.getString("end")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getWidgets() {

        milestoneName = (EditText) findViewById(R.id.milestoneName);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        selectedTag = (TextView) findViewById(R.id.selectedTag);
        startDate = (TextView) findViewById(R.id.startDate);
        endDate = (TextView) findViewById(R.id.endDate);

        responsiblePerson = (TextView) findViewById(R.id.responsiblePerson);

        milestoneDescription = (EditText) findViewById(R.id.milestoneDescription);

        // Leaving a non-empty name field runs a warning-only name check (isFinal false); it can
        // show the "already exists" alert but never saves.
        milestoneName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !milestoneName.getText().toString().isEmpty()) {
                    checkMilestoneName(false);
                }
            }
        });

        // Tag and responsible person are picked in separate activities; their results come back
        // through onActivityResult by request code.
        findViewById(R.id.tagLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SelectTagActivity.class), TAG_REQUEST_CODE);
            }
        });

        findViewById(R.id.responsibleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SelectEmployeeActivity.class), RESPONSIBLE_REQUEST_CODE);
            }
        });

        findViewById(R.id.startDateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStartDate();
            }
        });
        findViewById(R.id.endDateLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEndDate();
            }
        });
    }

    /**
     * Shows a start-date dialog bounded below by the project's start date; the chosen day goes to
     * the label, calendarStart and the payload.
     */
    private void selectStartDate() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarStart.set(Calendar.YEAR, year);
                calendarStart.set(Calendar.MONTH, monthOfYear);
                calendarStart.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                startDate.setText(simpleDateFormat.format(calendarStart.getTime()));

                try {
                    jsonObject.put("start", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendarStart.getTime()));
                    // Example: with the end on the 10th and a new start picked on the 15th of the
                    // same month, the end millis are smaller, so the end label and payload value
                    // are cleared and must be picked again; a start on an earlier day keeps the
                    // end.
                    if (calendarEnd.getTimeInMillis() < calendarStart.getTimeInMillis()) {
                        endDate.setText("");
                        jsonObject.put("end", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, calendarStart
                .get(Calendar.YEAR), calendarStart.get(Calendar.MONTH),
                calendarStart.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setTitle("Start Date");

        // If the project record or its start date cannot be read, the exception is logged and the
        // dialog opens with no lower bound.
        try {
            JSONObject object = Database.getInstance(this).getProjectDetails(projectId);

            datePickerDialog.getDatePicker().setMinDate(DateUtils.fromDate(object.getString(ProjectTable.STARTDATE)).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
    }

    /**
     * Shows an end-date dialog that cannot go before calendarStart and writes the chosen day to
     * the label, calendarEnd and the payload.
     */
    private void selectEndDate() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarEnd.set(Calendar.YEAR, year);
                calendarEnd.set(Calendar.MONTH, monthOfYear);
                calendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                endDate.setText(simpleDateFormat.format(calendarEnd.getTime()));
                try {
                    jsonObject.put("end", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendarEnd.getTime()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // The end picker needs a start first, because its lower bound is taken from calendarStart.
        if (startDate.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select from Date", Toast.LENGTH_SHORT).show();
        } else {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, calendarEnd
                    .get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
                    calendarEnd.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(calendarStart.getTimeInMillis());
            datePickerDialog.setTitle("End Date");
            datePickerDialog.show();
        }
    }

    /**
     * Asks the server whether the trimmed name is already used in this project. With isFinal true,
     * a free name leads straight to adding or updating; with false, only a taken name has an
     * effect, an alert.
     */
    private void checkMilestoneName(boolean isFinal) {
        Preference preference = Preference.getInstance(this);

        // The callback reads this copy to decide whether a free name should go on to saving.
        final boolean goNext = isFinal;

        Map<String, String> map = new HashMap<>();
        map.put("name", milestoneName.getText().toString().trim());
        map.put("id", projectId);

        // In edit mode the milestone's own ID goes into the request as well.
        if (milestoneId != null) {
            map.put("milestone", milestoneId);
        }

        MyRequestQueue.getInstance(this).addToQueue("https://fieldcloud.example/app/api/project/check_milestonename.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // This local shadows the payload field; inside the callback it is the parsed
                    // server reply, not the form data.
                    JSONObject jsonObject = new JSONObject(response);

                    if (!jsonObject.getBoolean("exists")) {
                        if (goNext) {
                            if (milestoneId == null) {
                                addMilestone();
                            } else {
                                updateMilestone();
                            }
                        }
                    } else {
                        Validations.getInstance(AddMilestoneActivity.this).showAlert("Milestone Name Already Exists");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (goNext)
                        Toast.makeText(getApplicationContext(), "Unable to Verify Milestone Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Completes the shared payload with the typed text and account details, posts it, and on
     * success hands over to checkProjectUpdated to refresh or close.
     */
    private void addMilestone() {
        Preference preference = Preference.getInstance(this);

        Map<String, String> map = new HashMap<>();

        try {
            jsonObject.put("des", milestoneDescription.getText().toString());
            jsonObject.put("name", milestoneName.getText().toString());
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());

            jsonObject.put("type", preference.getCompnayType());

            // Role rule: admins send their designation; other users send "project" if the local
            // database marks them responsible for this project, else "employee".
            if (preference.isAdmin()) {
                jsonObject.put("role", preference.getDesignation());
            } else {
                if (Database.getInstance(this).isResponsibleForThisProject(projectId, preference.getEmailId())) {
                    jsonObject.put("role", "project");
                } else {
                    jsonObject.put("role", "employee");
                }
            }
            jsonObject.put("id", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole payload travels as one form parameter named data holding the JSON text.
        map.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://fieldcloud.example/app/api/project/add_milestone.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Success is an integer 1 in field s; anything else, or an unreadable reply,
                    // shows the failure toast and keeps the screen open.
                    if (jsonObject.getInt("s") == 1) {
                        Toast.makeText(getApplicationContext(), "Milstone Added Successfully", Toast.LENGTH_SHORT).show();
                        checkProjectUpdated();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Add Milestone ", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Add Milestone ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same payload as addMilestone plus milestoneid, posted to the update endpoint; a successful
     * reply also continues to checkProjectUpdated.
     */
    private void updateMilestone() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();

        try {
            jsonObject.put("des", milestoneDescription.getText().toString());
            jsonObject.put("name", milestoneName.getText().toString());
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());

            jsonObject.put("type", preference.getCompnayType());

            if (preference.isAdmin()) {
                jsonObject.put("role", preference.getDesignation());
            } else {
                if (Database.getInstance(this).isResponsibleForThisProject(projectId, preference.getEmailId())) {
                    jsonObject.put("role", "project");
                } else
                    jsonObject.put("role", "employee");
            }
            jsonObject.put("id", projectId);

            jsonObject.put("milestoneid", milestoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://fieldcloud.example/app/api/project/update_milestone.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Here s is read as a boolean; on a false value the server's own message from
                    // field m is shown and the screen stays open.
                    if (jsonObject.getBoolean("s")) {
                        Toast.makeText(getApplicationContext(), "Milstone Updated Successfully", Toast.LENGTH_SHORT).show();
                        checkProjectUpdated();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("m"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Update Milestone ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks, in order, name, description, responsible person, start, end and the project
     * deadline, stopping at the first failure with an alert. The tag is never required.
     */
    private boolean isValid() {
        Validations validations = Validations.getInstance(this);

        if (milestoneName.getText().toString().trim().isEmpty()) {
            validations.showAlert("Enter Task Name");
            return false;
        } else if (milestoneDescription.getText().toString().isEmpty()) {
            validations.showAlert("Fill Description");
            return false;
        } else {
            try {
                if (jsonObject.getString("responsible").isEmpty()) {
                    validations.showAlert("Select Resposible Person");
                    return false;
                } else if (jsonObject.getString("start").isEmpty()) {
                    validations.showAlert("Select Start Date");
                    return false;
                } else if (jsonObject.getString("end").isEmpty()) {
                    validations.showAlert("Select End Date");
                    return false;
                } else {
                    // The deadline is read from the locally stored project record.
                    JSONObject object = Database.getInstance(this).getProjectDetails(projectId);

                    // Example: project end on the 20th and milestone end on the 25th gives
                    // compareTo above 0, so the deadline alert is shown and false returned; an end
                    // on the 20th itself gives 0 and passes.
                    if (DateUtils.fromDate(jsonObject.getString("end")).compareTo(DateUtils.fromDate(object.getString(ProjectTable.ENDDATE))) > 0) {
                        // The flag stays set when the user presses CONTINUE, so after the save
                        // checkProjectUpdated refreshes the project list.
                        projectEdited = true;
                        showAlert(object.getString(ProjectTable.ENDDATE));
                        return false;
                    } else {
                        projectEdited = false;
                        return true;
                    }
                }
            } catch (JSONException e) {
                // A read or parse failure falls through to the final return false with no alert
                // shown.
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Nothing is saved directly here: a valid form only starts the final name check, which
            // then adds or updates.
            case R.id.done:
                if (isValid()) {
                    checkMilestoneName(true);
                }
                // After done, control falls through to the superclass handler.
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the previous label and payload value unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAG_REQUEST_CODE:
                    // The pickers return the display name and the ID in the extras name and id;
                    // the name is shown and the ID goes into the payload.
                    selectedTag.setText(data.getStringExtra("name"));
                    try {
                        jsonObject.put("tag", data.getStringExtra("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RESPONSIBLE_REQUEST_CODE:
                    responsiblePerson.setText(data.getStringExtra("name"));
                    try {
                        jsonObject.put("responsible", data.getStringExtra("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Confirms a save whose end date passes the project deadline. CONTINUE runs the final name
     * check directly without calling isValid again; CLOSE only dismisses the dialog and keeps the
     * form open.
     */
    private void showAlert(String deadline) {
        new AlertDialog.Builder(this).setMessage("Selected end date is after the project deadline(" + deadline + "). Project deadline will be extended respectively.").setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkMilestoneName(true);
            }
        }).setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Requests the current projects from the server after a save that moved the deadline, sending
     * the user's account details, this project's ID and the locally known project list.
     */
    private void getProjectsDetails() {
        Preference preference = Preference.getInstance(this);

        Map<String, String> maps = new HashMap<>();
        maps.put("mail", preference.getEmailId());
        maps.put("cname", preference.getCompanyName());
        maps.put("role", preference.getDesignation());
        maps.put("id", projectId);
        // The local project list is sent as its string form.
        maps.put("list", Database.getInstance(this).getProjectsList().toString());

        MyRequestQueue.getInstance(this).addToQueue("https://fieldcloud.example/app/api/project/get_projects.php", maps, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Any JSONException, from parsing here or thrown by getProjects, is only
                    // logged, and the screen then stays open.
                    getProjects(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the reply's projects array in the local database and closes the screen. A missing
     * array throws to the caller before finish is reached, while a failing insert is only logged
     * and the screen still closes.
     */
    private void getProjects(JSONObject jsonObject) throws JSONException {

        JSONArray jsonArray = jsonObject.getJSONArray("projects");

        try {
            Database.getInstance(this).insertProjects(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Final step after a successful add or update: closes immediately unless isValid marked the
     * project deadline as extended, in which case the refresh in getProjects closes the screen.
     */
    private void checkProjectUpdated() {
        if (projectEdited) {
            getProjectsDetails();
        } else {
            finish();
        }
    }
}
