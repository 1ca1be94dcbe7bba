/*
 * Collects a project's details in a form and sends them to a remote service to create a new
 * project or update an existing one. With no "id" extra the form starts blank, and with one it is
 * filled from the local Database. The picker activities, date dialogs and the internal-project
 * switch all write into the shared jsonObject payload under the keys "tag", "cat", "responsible",
 * "companyid", "start", "end" and "client". Pressing Done runs isValid, then
 * checkProjectName(true), and only that request's callback calls addProject or updateProject,
 * which add "name" and "des" and post the payload as "data".
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddProjectActivity extends AppCompatActivity {

    EditText projectName, projectDescription;
    TextView selectedTag, selectedCategoty, startDate, endDate, otherCompany, responsiblePerson;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell which picker
     * returned; each must stay distinct.
     */
    private final int TAG_REQUEST_CODE = 22;
    private final int CAT_REQUEST_CODE = 21;
    private final int COMPNAY_REQUEST_CODE = 23;
    private final int RESPONSIBLE_REQUEST_CODE = 24;
    /**
     * Hold the currently chosen start and end days; calendarStart also sets the end picker's
     * minimum, and the two are compared when the start changes.
     */
    Calendar calendarStart = Calendar.getInstance(), calendarEnd = Calendar.getInstance();
    /**
     * jsonObject is the payload sent to the server; defaultJSON is replaced in setValues and
     * compared against the payload in updateProject.
     */
    JSONObject jsonObject = new JSONObject(), defaultJSON = new JSONObject();
    SwitchCompat isIntenalProject;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    /**
     * Null means create mode; otherwise it is the "id" intent extra, and it selects updateProject
     * and is sent with the name check.
     */
    String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproject);
        getWidgets();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create mode seeds every key that isValid reads with getString, so those reads find a
        // value instead of throwing; "client" starts at "1", the external-company case.
        if (getIntent().getStringExtra("id") == null) {
            getSupportActionBar().setTitle("New Project");
            try {
                jsonObject.put("tag", "");
                jsonObject.put("cat", "");
                jsonObject.put("responsible", "");
                jsonObject.put("companyid", "");
                jsonObject.put("end", "");
                jsonObject.put("start", "");
                jsonObject.put("client", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Edit mode: the id must be set before setValues, which uses it to load the stored
            // project.
            projectId = getIntent().getStringExtra("id");
            getSupportActionBar().setTitle("Edit Project");
            try {
                setValues();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the widgets and the payload from the stored project; it runs after getWidgets, so the
     * widgets and the switch listener already exist.
     */
    private void setValues() throws JSONException {
        Database database = Database.getInstance(AddProjectActivity.this);
        // This local jsonObject is the stored record keyed by ProjectTable columns and shadows the
        // field; writes to the payload use this.jsonObject.
        JSONObject jsonObject = Database.getInstance(AddProjectActivity.this).getProjectDetails(projectId);

        projectName.setText(jsonObject.getString(ProjectTable.PROJECTNAME));
        projectDescription.setText(jsonObject.getString(ProjectTable.DESCRIPTION));

        // An empty name from the lookup falls back to the "Tap to Select" placeholder; the same
        // applies to the category below.
        if (database.getTagName(jsonObject.getString(ProjectTable.TAGID)).isEmpty()) {
            selectedTag.setText("Tap to Select");
        } else {
            selectedTag.setText(database.getTagName(jsonObject.getString(ProjectTable.TAGID)));
        }
        if (database.getCategoryName(jsonObject.getString(ProjectTable.CATID)).isEmpty()) {
            selectedCategoty.setText("Tap to Select");
        } else {
            selectedCategoty.setText(database.getCategoryName(jsonObject.getString(ProjectTable.CATID)));
        }
        // Client "0" marks an internal project; "Ours" fills companyid. If the switch was
        // unchecked, setChecked also fires the listener set in getWidgets, which hides the company
        // row and divider.
        if (jsonObject.getString(ProjectTable.CLIENT).equalsIgnoreCase("0")) {
            isIntenalProject.setChecked(true);
            otherCompany.setVisibility(View.GONE);
            otherCompany.setText("Tap to Select");
            this.jsonObject.put("client", "0");
            this.jsonObject.put("companyid", "Ours");
        } else {
            this.jsonObject.put("client", "1");
            this.jsonObject.put("companyid", jsonObject.getString(ProjectTable.CLIENTCOMPANYID));
            isIntenalProject.setChecked(false);
            otherCompany.setText(database.getClientName(jsonObject.getString(ProjectTable.CLIENTCOMPANYID)));
        }
        responsiblePerson.setText(database.getEmployeeName(jsonObject.getString(ProjectTable.RESPONSIBLEPERSON)));
        startDate.setText(jsonObject.getString(ProjectTable.STARTDATE));
        endDate.setText(jsonObject.getString(ProjectTable.ENDDATE));
        // Stored dates are parsed as yyyy-MM-dd so both pickers open on the saved days and the end
        // picker's minimum matches the saved start; on a ParseException the calendars keep their
        // current time.
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            calendarStart.setTime(parser.parse(jsonObject.getString(ProjectTable.STARTDATE)));
            calendarEnd.setTime(parser.parse(jsonObject.getString(ProjectTable.ENDDATE)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Copies the stored values into the payload under the form's own key names, so an edit
        // that changes nothing still passes isValid.
        this.jsonObject.put("tag", jsonObject.getString(ProjectTable.TAGID));
        this.jsonObject.put("cat", jsonObject.getString(ProjectTable.CATID));
        this.jsonObject.put("responsible", jsonObject.getString(ProjectTable.RESPONSIBLEPERSON));
        this.jsonObject.put("end", jsonObject.getString(ProjectTable.ENDDATE));
        this.jsonObject.put("start", jsonObject.getString(ProjectTable.STARTDATE));
        this.jsonObject.put("des", jsonObject.getString(ProjectTable.DESCRIPTION));
        this.jsonObject.put("name", jsonObject.getString(ProjectTable.PROJECTNAME));

        // Keeps the loaded record; updateProject compares its string form with the payload's
        // string form.
        defaultJSON = jsonObject;
    }

    private void getWidgets() {
        projectName = findViewById(R.id.projectName);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        selectedTag = findViewById(R.id.selectedTag);
        selectedCategoty = findViewById(R.id.selectedCategoty);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        otherCompany = findViewById(R.id.otherCompany);
        responsiblePerson = findViewById(R.id.responsiblePerson);
        projectDescription = findViewById(R.id.projectDescription);
        isIntenalProject = findViewById(R.id.isIntenalProject);

        // When the name field loses focus with text in it, the name is checked with goNext false,
        // so a duplicate only raises an alert and nothing is saved.
        projectName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!projectName.getText().toString().isEmpty()) {
                        checkProjectName(false);
                    }
                }
            }
        });

        // Checked means internal: the company row is hidden, "client" becomes "0" and companyid
        // "Ours". Unchecked clears companyid, so isValid then asks for a company until one is
        // picked.
        isIntenalProject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.otherCompanyLayout).setVisibility(View.GONE);
                    findViewById(R.id.divider).setVisibility(View.GONE);
                    try {
                        jsonObject.put("client", "0");
                        jsonObject.put("companyid", "Ours");
                        otherCompany.setText("Tap to Select");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    findViewById(R.id.otherCompanyLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    try {
                        jsonObject.put("client", "1");
                        jsonObject.put("companyid", "");
                        otherCompany.setText("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each row opens a picker activity with its own request code; the chosen id and name come
        // back in onActivityResult.
        findViewById(R.id.tagLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SelectTagActivity.class), TAG_REQUEST_CODE);
            }
        });
        findViewById(R.id.categoryLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SelectCategoryActivity.class), CAT_REQUEST_CODE);
            }
        });

        findViewById(R.id.otherCompanyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SelectCompanyActivity.class), COMPNAY_REQUEST_CODE);
            }
        });
        findViewById(R.id.responsibleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SelectEmployeeActivity.class), RESPONSIBLE_REQUEST_CODE);
            }
        });


        // The date rows open dialogs whose callbacks update both the label and the payload.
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
     * Posts the company name, the trimmed project name and, when editing, the project id. A true
     * "exists" in the reply shows an alert. Otherwise, only when goNext is true, it saves by
     * calling addProject (no projectId) or updateProject.
     */
    private void checkProjectName(final boolean goNext) {
        Preference preference = Preference.getInstance(AddProjectActivity.this);
        Map<String, String> param = new HashMap<>();
        param.put("cname", preference.getCompanyName());
        param.put("pname", projectName.getText().toString().trim());
        if (projectId != null) {
            param.put("id", projectId);
        }

        MyRequestQueue.getInstance(AddProjectActivity.this).addToQueue("http://projects.example/api/project/check_projectname.php", param, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("exists")) {
                        Validations.getInstance(AddProjectActivity.this).showAlert("Project Name Already Exists");
                    } else {
                        if (goNext) {
                            if (projectId == null) {
                                addProject();
                            } else {
                                updateProject();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // The failure toast appears only for a Done-triggered check, so a parse
                    // failure during the focus-loss check stays silent.
                    e.printStackTrace();
                    if (goNext)
                        Toast.makeText(getApplicationContext(), "Unable to Verify Project Name", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the earlier label and payload value.
     * Each case shows the returned "name" and stores the returned "id" under its payload key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAG_REQUEST_CODE: {
                    selectedTag.setText(data.getStringExtra("name"));
                    try {
                        jsonObject.put("tag", data.getStringExtra("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case CAT_REQUEST_CODE: {
                    selectedCategoty.setText(data.getStringExtra("name"));
                    try {
                        jsonObject.put("cat", data.getStringExtra("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case COMPNAY_REQUEST_CODE: {
                    otherCompany.setText(data.getStringExtra("name"));
                    try {
                        jsonObject.put("companyid", data.getStringExtra("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case RESPONSIBLE_REQUEST_CODE: {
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
    }

    /**
     * Opens a date dialog on calendarStart. The chosen day is shown as dd/MM/yyyy and stored in
     * the payload as yyyy-MM-dd, the form the server payload and setValues use.
     */
    private void selectStartDate() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // The dialog's monthOfYear is zero-based like Calendar.MONTH, so it is set without
                // adjustment; 0 is January in both.
                calendarStart.set(Calendar.YEAR, year);
                calendarStart.set(Calendar.MONTH, monthOfYear);
                calendarStart.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                startDate.setText(formatter.format(calendarStart.getTime()));

                try {
                    jsonObject.put("start", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendarStart.getTime()));
                    // If the end is now before the new start, the end label and payload value are
                    // cleared so isValid asks for a new end date; calendarEnd itself keeps its
                    // value.
                    if (calendarEnd.getTimeInMillis() < calendarStart.getTimeInMillis()) {
                        endDate.setText("");
                        jsonObject.put("end", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        DatePickerDialog ddlg = new DatePickerDialog(AddProjectActivity.this, date, calendarStart
                .get(Calendar.YEAR), calendarStart.get(Calendar.MONTH),
                calendarStart.get(Calendar.DAY_OF_MONTH));
        ddlg.setTitle("Start Date");
        ddlg.show();
    }

    /**
     * Opens the end date dialog on calendarEnd, but only after a start date has been shown, since
     * the picker's minimum comes from calendarStart.
     */
    private void selectEndDate() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {


                calendarEnd.set(Calendar.YEAR, year);
                calendarEnd.set(Calendar.MONTH, monthOfYear);
                calendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                endDate.setText(formatter.format(calendarEnd.getTime()));

                try {
                    // The end is stored as yyyy-MM-dd; the minimum set below keeps it from falling
                    // before the start day.
                    jsonObject.put("end", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendarEnd.getTime()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        if (startDate.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Select from Date", Toast.LENGTH_SHORT).show();
        } else {
            DatePickerDialog ddlg = new DatePickerDialog(AddProjectActivity.this, date, calendarEnd
                    .get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
                    calendarEnd.get(Calendar.DAY_OF_MONTH));
            // setMinDate takes epoch milliseconds, so the start calendar's full time is passed.
            ddlg.getDatePicker().setMinDate(calendarStart.getTimeInMillis());
            ddlg.setTitle("End Date");
            ddlg.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    /**
     * Home acts as back. Done only starts validation and the name check; the save happens later in
     * the check's callback, and the Done case still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.done: {
                if (isValid()) {
                    checkProjectName(true);
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the user's company name, email and company type plus a role: the designation for
     * admins, otherwise "project". Name and description are copied from the text fields at send
     * time, so the payload carries their final text.
     */
    private void addProject() {
        Preference preference = Preference.getInstance(AddProjectActivity.this);
        Map<String, String> param = new HashMap<>();
        param.put("cname", preference.getCompanyName());
        param.put("mail", preference.getEmailId());
        param.put("type", preference.getCompnayType());
        if (preference.isAdmin()) {
            param.put("role", preference.getDesignation());
        } else {
            param.put("role", "project");
        }

        try {
            jsonObject.put("des", projectDescription.getText().toString());
            jsonObject.put("name", projectName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        param.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(AddProjectActivity.this).addToQueue("http://projects.example/api/project/add_project.php", param, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // An integer "s" of 1 means success and closes the form; any other value or an
                    // unparseable reply shows a toast and leaves the form open for another try.
                    if (jsonObject.getInt("s") == 1) {
                        Toast.makeText(getApplicationContext(), "Project Created Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Create Project", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Create Project", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the same parameters as addProject, plus the project id.
     */
    private void updateProject() {
        Preference preference = Preference.getInstance(AddProjectActivity.this);
        Map<String, String> param = new HashMap<>();
        param.put("cname", preference.getCompanyName());
        param.put("mail", preference.getEmailId());
        param.put("type", preference.getCompnayType());
        if (projectId != null) {
            param.put("id", projectId);
        }
        if (preference.isAdmin()) {
            param.put("role", preference.getDesignation());
        } else {
            param.put("role", "project");
        }

        try {
            jsonObject.put("des", projectDescription.getText().toString());
            jsonObject.put("name", projectName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When the payload's string form equals the stored record's string form (ignoring case),
        // it reports success and closes without a request.
        if (defaultJSON.toString().equalsIgnoreCase(jsonObject.toString())) {
            Toast.makeText(getApplicationContext(), "Project Updated Successfully", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        param.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(AddProjectActivity.this).addToQueue("http://projects.example/api/project/update_project.php", param, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This reply reads "s" as a boolean, unlike the integer read in addProject;
                    // false or an unparseable reply keeps the form open.
                    if (jsonObject.getBoolean("s")) {
                        Toast.makeText(getApplicationContext(), "Project Updated Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Update Project", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Update Project", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Checks in order and alerts on the first failure: the trimmed name, the description (not
     * trimmed, so spaces alone pass), then the responsible person, start date, end date and, only
     * for an external client, the company. If a payload key is missing, the JSONException is only
     * logged and the method returns true.
     */
    private boolean isValid() {
        Validations validations = Validations.getInstance(AddProjectActivity.this);
        if (projectName.getText().toString().trim().isEmpty()) {
            validations.showAlert("Enter Project Name");
            return false;
        } else if (projectDescription.getText().toString().isEmpty()) {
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
                } else if (jsonObject.getString("client").equalsIgnoreCase("1") && jsonObject.getString("companyid").isEmpty()) {
                    validations.showAlert("Select Company");
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
