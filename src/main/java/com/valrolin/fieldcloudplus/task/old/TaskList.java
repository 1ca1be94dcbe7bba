/*
 * Shows the tasks of one project for the signed-in user, read from the local SQLite store, and
 * lets the user filter them by date. onCreate reads the project id and the user's email from
 * shared preferences. onResume then calls getTasksOffline, which fills taskList and groups it by
 * task list id into projectslist for the RecyclerView adapter. The search dialog's date pickers
 * store the chosen dates in selected1 and selected2, and searchResult filters the same taskList by
 * the spinner's type before opening SearchResult. A "to" date can only be picked after a "from"
 * date, and choosing a new "from" date clears it.
 */
package com.valrolin.fieldcloudplus.task.old;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.activities.SearchResult;
import com.valrolin.fieldcloudplus.task.encap.RequestEncap;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.encap.TasklistEncap;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public class TaskList extends AppCompatActivity {

    RecyclerView recyclerView;
    ListTaskAdapter listTaskAdapter;
    RequestQueue requestQueue;
    ProgressDialog pDialog;
    ProgressBar progressBar;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    private Sqlite sqldatabase;
    /**
     * Distinct task list ids from the last load; cleared and rebuilt on every reload.
     */
    HashSet<String> hashSet = new HashSet<>();
    /**
     * Replaced by the database result on each reload; it is both the source of the grouped view
     * and the list that the search filters.
     */
    ArrayList<TaskEncap> taskList = new ArrayList<>();
    /**
     * One TasklistEncap per distinct task list id, handed to ListTaskAdapter together with
     * taskList.
     */
    ArrayList<TasklistEncap> projectslist = new ArrayList<>();
    ArrayList<RequestEncap> arrayList = new ArrayList<>();
    JSONObject jsonObject;
    ProjectListAdapter projectListAdapter;
    /**
     * myCalendar holds the picked "from" date and myCalendar1 the "to" date; both are recreated at
     * now each time the search dialog opens, so the pickers start on today.
     */
    Calendar myCalendar,myCalendar1;
    String registeredemailid,registeredcompany,projectid;
    /**
     * Results of the latest search; cleared at the start of each search.
     */
    ArrayList<TaskEncap> searchlist = new ArrayList<>();
    /**
     * Date-only forms of the picked dates, written by the picker callbacks and read by
     * searchResult; they keep their values between dialogs until a new date is picked.
     */
    Date selected1,selected2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        requestQueue = Volley.newRequestQueue(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        sqldatabase = new Sqlite(this);

        getSupportActionBar().setTitle("Task List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Project id comes from its own preference file and is null when none has been stored.
        SharedPreferences sharedPref = this.getSharedPreferences("projectid", Context.MODE_PRIVATE);
        projectid = sharedPref.getString("projectid", null);

        // The logout preferences are stored in a static global so other screens share the same
        // instance; company and email default to an empty string.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from another screen.
        getTasksOffline();
    }

    private void getTasksOffline() {
        taskList.clear();
        projectslist.clear();
        hashSet.clear();
        try {
         // The email is lowercased before the query, so the lookup uses the lowercase form
         // whatever case was stored.
         taskList = sqldatabase.get_tasks_byproject(projectid,registeredemailid.toLowerCase());
            if(!taskList.isEmpty()) {
                for(TaskEncap taskencap : taskList) {
                    // A HashSet removes duplicates, so the groups follow the set's iteration order
                    // rather than the database order.
                    hashSet.add(taskencap.getListtaskid());
                }
                // Build one task list entry per distinct task list id
                for(String id : hashSet) {
                    TasklistEncap encap = new TasklistEncap();
                    Log.e("id",id);
                    // Every task with a matching id overwrites the entry's fields, so the entry
                    // ends up with the values of the last such task. For example, if tasks A and B
                    // both belong to list 7, the entry shows B's milestone.
                    for(TaskEncap taskencap : taskList) {
                        if(taskencap.getListtaskid().equals(id)) {
                            encap.setTasklsitName(taskencap.getListtaskname());
                            encap.setTasklistID(taskencap.getListtaskid());
                            encap.setMilestoneName(taskencap.getMilestonename());
                            encap.setMilestoneEnddate(taskencap.getMilestoneenddate());
                        }
                    }
                    projectslist.add(encap);
                }
                listTaskAdapter = new ListTaskAdapter(this,projectslist,taskList);
                recyclerView.setAdapter(listTaskAdapter);
            } else {
                // LENGTH_INDEFINITE keeps the message up until the Close action dismisses it.
                snackbar = Snackbar
                        .make(coordinatorLayout, "No projects found", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Close", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            	snackbar.dismiss();
                            }
                        });
                snackbar.show();
            }
        } catch (Exception e) {
            // A failure is only logged; the screen keeps whatever adapter it already had.
            e.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tasklist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and search opens the filter dialog; both cases then fall through
        // to the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.search:
                showSearchAlertDialouge();
        }
        return super.onOptionsItemSelected(item);
    }
    private void showSearchAlertDialouge() {
        myCalendar = Calendar.getInstance();
        myCalendar1 = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_search_form, null);
        builder.setView(alertLayout);
        final AlertDialog alertDialog = builder.create();
        final TextInputLayout tlFrom = alertLayout.findViewById(R.id.from_date);
        final TextInputLayout tlTo = alertLayout.findViewById(R.id.to_date);
        Button alert_cancel = alertLayout.findViewById(R.id.alert_cancel);
        Button alert_ok = alertLayout.findViewById(R.id.alert_search);
        final Spinner alert_spinner = alertLayout.findViewById(R.id.alert_spinner);

        // Changing the type clears both dates, because the allowed date range depends on the
        // selected position.
        alert_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tlFrom.getEditText().getText().clear();
                tlTo.getEditText().getText().clear();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Formats the picked "from" date as dd/MM/yyyy, saves its date-only form, and clears the
        // "to" field so the end date must be picked again against the new start.
        final DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                tlFrom.getEditText().setText(sdf.format(myCalendar.getTime()));
                try {
                    // If getDateOnly throws, selected1 keeps its previous value even though the
                    // field shows the new date.
                    selected1 = Utility.getDateOnly(myCalendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                    tlTo.getEditText().getText().clear();

            }
        };
        final DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar1.set(Calendar.YEAR, year);
                myCalendar1.set(Calendar.MONTH, monthOfYear);
                myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                tlTo.getEditText().setText(sdf.format(myCalendar1.getTime()));
                try {
                    selected2 = Utility.getDateOnly(myCalendar1.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        };

        tlFrom.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 acts as a prompt and opens no picker; positions 1 and 2 limit the
                // start to today or later, and position 3 limits it to today or earlier.
                if(alert_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Select Type", Toast.LENGTH_SHORT).show();
                } else {
                    final DatePickerDialog dialog = new DatePickerDialog(TaskList.this, fromDate, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    if (alert_spinner.getSelectedItemPosition() == 1 || alert_spinner.getSelectedItemPosition() == 2) {
                        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                    } else if (alert_spinner.getSelectedItemPosition() == 3) {
                        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                    }
                    dialog.show();
                }

            }
        });

        tlTo.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "to" picker opens only once a "from" date is filled in, because its bounds
                // use myCalendar.
                if(tlFrom.getEditText().getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select from Date", Toast.LENGTH_SHORT).show();
                } else {
                    final DatePickerDialog dialog = new DatePickerDialog(TaskList.this, toDate, myCalendar1.get(Calendar.YEAR),
                            myCalendar1.get(Calendar.MONTH), myCalendar1.get(Calendar.DAY_OF_MONTH));
                    // The end date cannot precede the chosen start; for position 3 it also cannot
                    // pass today.
                    if (alert_spinner.getSelectedItemPosition() == 1 || alert_spinner.getSelectedItemPosition() == 2) {
                        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                    } else if (alert_spinner.getSelectedItemPosition() == 3) {
                        dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                    }
                    dialog.show();
                }

            }
        });

        alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alert_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "from" date is required. An empty "to" field makes searchResult run a
                // single-day search. The spinner's text is passed as the type and is matched
                // case-insensitively against Active, Completed and Deadline.
                if(tlFrom.getEditText().getText().toString().isEmpty()) {
                    tlFrom.getEditText().setError("Select Date");
                } else {
                    searchResult(tlFrom.getEditText().getText().toString(),tlTo.getEditText().getText().toString(),selected1,selected2,alert_spinner.getSelectedItem().toString(),alertDialog);
                }

            }
        });


        alertDialog.show();
    }

    /**
     * The comparisons read the fields selected1 and selected2, which hold the same values the
     * dialog passes as dfrom and dto; from and to are used only to pick the single-day or range
     * branch and to label the result screen.
     */
    private void searchResult(String from,String to,Date dfrom,Date dto,String type,AlertDialog alertDialog) {
        searchlist.clear();
        try {
            if (type.equalsIgnoreCase("Active")) {
                // Single-day Active search: a task matches when the day equals its start or end,
                // or falls strictly between them. For a task running from the 10th to the 20th,
                // the 15th matches through the second test and the 20th through the first.
                if(to.isEmpty()) {
                    for (TaskEncap encap : taskList) {
                        if (selected1.equals(encap.getD_startdate()) || selected1.equals(encap.getD_enddatte())) {
                            searchlist.add(encap);
                        } else if (selected1.after(encap.getD_startdate()) && selected1.before(encap.getD_enddatte())) {
                            searchlist.add(encap);
                        }
                    }
                } else {
                    // For a range, a task matches when either its start or end equals a bound or
                    // lies strictly inside the range, or when the task spans the whole range. For
                    // a range 10 to 20, a task from 12 to 25 matches because its start is inside.
                    for (TaskEncap encap : taskList) {
                        // Date.equals compares exact instants, so an equality test matches only if
                        // both dates carry the same time of day.
                        if (selected1.equals(encap.getD_startdate()) || selected1.equals(encap.getD_enddatte())) {
                            searchlist.add(encap);
                        } else if (selected2.equals(encap.getD_startdate()) || selected2.equals(encap.getD_enddatte())) {
                            searchlist.add(encap);
                        } else if (encap.getD_startdate().after(selected1) && encap.getD_startdate().before(selected2)) {
                            searchlist.add(encap);
                        } else if (encap.getD_enddatte().after(selected1) && encap.getD_enddatte().before(selected2)) {
                            searchlist.add(encap);
                        } else if (encap.getD_startdate().before(selected1) && encap.getD_enddatte().after(selected2)) {
                            searchlist.add(encap);
                        }
                    }
                }
            } else if(type.equalsIgnoreCase("Completed")) {
                // Single-day Completed search: a task matches only when its progress is exactly
                // 100 and the date-only form of its last update equals the chosen day.
                if(to.isEmpty()) {
                    for(TaskEncap encap : taskList) {
                        try {
                            if(encap.getI_progress() == 100 && selected1.equals(Utility.getDateOnly(encap.getD_updateddatetime()))) {
                                searchlist.add(encap);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for(TaskEncap encap : taskList) {
                        // Range Completed search: bounds are inclusive through the equality tests.
                        // With a range from the 10th to the 20th, a completed task updated on the
                        // 20th matches the second test and one updated on the 15th matches the
                        // third.
                        if(encap.getI_progress() == 100) {
                            try {
                                if(selected1.equals(Utility.getDateOnly(encap.getD_updateddatetime()))) {
                                    searchlist.add(encap);
                                } else if (selected2.equals(Utility.getDateOnly(encap.getD_updateddatetime()))) {
                                    searchlist.add(encap);
                                } else if(Utility.getDateOnly(encap.getD_updateddatetime()).after(selected1) && Utility.getDateOnly(encap.getD_updateddatetime()).before(selected2)) {
                                    searchlist.add(encap);
                                } else if (Utility.getDateOnly(encap.getD_updateddatetime()).after(selected1) && Utility.getDateOnly(encap.getD_updateddatetime()).before(selected2)) {
                                    searchlist.add(encap);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            } else if(type.equalsIgnoreCase("Deadline")) {
                // Deadline search looks only at the end date: it must equal the chosen day, or,
                // for a range, equal either bound or fall strictly between them.
                if(to.isEmpty()) {
                    {
                        for(TaskEncap encap : taskList) {
                            if(selected1.equals(encap.getD_enddatte())) {
                                searchlist.add(encap);
                            }
                        }
                    }
                } else {
                    for(TaskEncap encap : taskList) {
                        if(selected1.equals(encap.getD_enddatte())) {
                            searchlist.add(encap);
                        } else if(selected2.equals(encap.getD_enddatte())) {
                            searchlist.add(encap);
                        } else if(encap.getD_enddatte().after(selected1) && encap.getD_enddatte().before(selected2)) {
                            searchlist.add(encap);
                        }
                    }
                }
            }
            // When nothing matches, the dialog stays open so the user can change the dates or the
            // type; a type matching none of the three names also ends up here.
            if(searchlist.isEmpty()) {
                Toast.makeText(getApplicationContext(),"No tasks found",Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(TaskList.this,SearchResult.class);
                // The ArrayLists go through the Serializable overload of putExtra, so TaskEncap
                // must be serializable for the intent to be delivered.
                intent.putExtra("full_list",taskList);
                intent.putExtra("search_list",searchlist);
                intent.putExtra("title",type);
                intent.putExtra("fromDate",from);
                intent.putExtra("toDate",to);
                startActivity(intent);
                // The dialog is dismissed only after the result screen has been launched.
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception ends the search with only a logged stack trace; no toast is shown and
            // no screen opens.
            e.printStackTrace();
        }
    }
}
