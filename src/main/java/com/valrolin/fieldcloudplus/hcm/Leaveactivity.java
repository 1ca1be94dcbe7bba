/*
 * Shows the signed-in employee's leave and permission requests in a list built from a local SQLite
 * table, and keeps that table in step with a remote service. onCreate wires the views, fills the
 * list from local rows, then fetches from the server. Each server response writes into the local
 * store and redraws through setAdapter, so the list is rebuilt from the database rather than from
 * the response itself. Unsynced rows are uploaded on the menu sync action and whenever the
 * activity restarts, and leaves are fetched again afterwards. A floating button menu opens the
 * apply screen or a filter dialog, and the list adapter calls back into deleteLeave when a row is
 * deleted.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.adapter.leaveadapter;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's listener so that each list row can ask this activity to delete its
 * leave through deleteLeave.
 */
public class Leaveactivity extends AppCompatActivity implements leaveadapter.leaveListener {

    private FloatingActionButton fab, fab1, fab2;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    private TextView applyleavetext, addcalendartext;
    /**
     * Tracks whether fab1 and fab2 are currently shown; only animateFAB flips it.
     */
    private Boolean isFabOpen = false;
    private Context mycontext;
    /**
     * The row lists are parallel: index i in each one describes the same leave row, and setAdapter
     * refills them together before handing them to leaveadapter. selectleavetype and
     * selectstatustype instead hold the options for the filter dialog's spinners.
     */
    private ArrayList<String> status, leavedays, permissioninminutes, leavefrom, leaveto, permissionfrom, permissionto, leavetype, applieddateandtime, leavereason, rejectedreason,selectleavetype,selectstatustype;
    private sqldatabase mDbHelper;
    /**
     * Company and email key the local table queries. The two selected values hold the filter
     * spinner choices and start empty.
     */
    private String registeredemailid, registeredcompany, selectedleavetype = "", selectedstatustype = "";
    /**
     * optionfordelete holds the "Yes" or "No" that displaydelete gives for each row. synctoshow
     * holds the raw SYNC column, aligned with the other row lists.
     */
    private ArrayList<String> optionfordelete,synctoshow;
    /**
     * Built once in onCreate as an indefinite bar, so it stays on screen until a later action
     * dismisses it.
     */
    private Snackbar snackBar;
    private TextView history, pull;
    private ImageView refreshicon;
    private SwipeRefreshLayout swipeContainer;
    public  ProgressBar progressBar;

    private ListView leavelistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaveactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mycontext = this;
        mDbHelper = new sqldatabase(mycontext);
        // Local queries take company and email from these logout preferences, while server
        // requests take them from Preference.
        globalvariables.Logoutsharedpreference = this.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The lists must exist before setAdapter runs, because it clears and refills them.
        status = new ArrayList<>();
        leavedays = new ArrayList<>();
        permissioninminutes = new ArrayList<>();
        leavefrom = new ArrayList<>();
        leaveto = new ArrayList<>();
        permissionfrom = new ArrayList<>();
        permissionto = new ArrayList<>();
        leavetype = new ArrayList<>();
        applieddateandtime = new ArrayList<>();
        leavereason = new ArrayList<>();
        rejectedreason = new ArrayList<>();
        selectleavetype = new ArrayList<>();
        selectstatustype = new ArrayList<>();
        optionfordelete = new ArrayList<>();
        synctoshow = new ArrayList<>();

        // Views are looked up first because the listeners and setAdapter use them. Local rows are
        // shown at once, and getLeaves replaces them once the server answers.
        getWidgets();
        setListeners();
        setAdapter();

        getLeaves();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back, for example from the leave apply screen, so newly stored
        // local rows appear at once; syncData then uploads unsynced rows and refetches.
        setAdapter();
        syncData();
    }

    private void getWidgets() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);
        applyleavetext = (TextView) findViewById(R.id.applyleavetext);
        addcalendartext = (TextView) findViewById(R.id.addcalendartext);
        leavelistview = (ListView) findViewById(R.id.leavelistview);
        history = (TextView) findViewById(R.id.history);
        refreshicon = (ImageView) findViewById(R.id.refreshicon);
        pull = (TextView) findViewById(R.id.pull);
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void setListeners() {

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the apply screen; when the user returns, onRestart redraws the list and
                // syncs.
                Intent i = new Intent(mycontext, leaveapply.class);
                startActivity(i);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateFAB();
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                snackBar.dismiss();
                // When offline, the swipe only redraws from the local table.
                if (isNetworkAvailable()) {
                    getLeaves();
                } else {
                    setAdapter();
                }
                // The indicator stops at once because getLeaves is asynchronous; the list redraws
                // later, when the response arrives.
                swipeContainer.setRefreshing(false);
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveFilter();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.leave, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The sync item uploads when connected and otherwise shows the persistent snackbar.
        // Returning true marks the item handled, and any other item, such as home-up, goes to the
        // superclass.
        if (id == R.id.leave_sync) {

            try {
                if (isNetworkAvailable()) {
                    syncData();
                    snackBar.dismiss();
                } else {
                    toast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Closing also makes fab1 and fab2 unclickable, so the hidden buttons ignore taps until the
     * menu is opened again.
     */
    public void animateFAB() {
        if (isFabOpen) {
            fab.startAnimation(rotate_backward);
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            applyleavetext.setVisibility(View.GONE);
            addcalendartext.setVisibility(View.GONE);
            fab1.setClickable(false);
            fab2.setClickable(false);
            isFabOpen = false;
        } else {
            fab.startAnimation(rotate_forward);
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            applyleavetext.setVisibility(View.VISIBLE);
            addcalendartext.setVisibility(View.VISIBLE);
            fab1.setClickable(true);
            fab2.setClickable(true);
            isFabOpen = true;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when there is an active network that reports itself connected; no
        // network, or one that is not connected, gives false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            return true;
        }
        return false;
    }


    private void toast() {
        // The CLOSE action is the user's way to dismiss the indefinite bar when no other action
        // does it.
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }

    @Override
    protected void onDestroy() {
        // Closes the local database helper that onCreate opened for setAdapter and the filter
        // queries.
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Fetches the employee's leaves from the server and stores them locally.
     */
    private void getLeaves() {
        final HcmDatabase database = HcmDatabase.getInstance(this);
        Preference preference = Preference.getInstance(this);

        Map<String, String> params = new HashMap<>();
        // Server requests are keyed by the email and company stored in Preference.
        params.put("email", preference.getEmailId());
        params.put("companyname", preference.getCompanyName());

        MyRequestQueue.getInstance(this).addToQueue("https://api.example/demo/App_developing/api/hcm/get_leavefull.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Rows are inserted only when the status field "s" is 1. The list is redrawn
                    // in either case once the JSON parses, but a malformed response leaves the
                    // list as it was.
                    if (object.getInt("s") == 1) {
                        database.insertLeaves(object.getJSONArray("list"));
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
   }

    /**
     * Decides whether a row offers delete ("Yes"/"No"). Rows not yet synced can always be deleted.
     * Rejected rows never can. Other rows can only while at least a minute remains to the start.
     * A parse failure falls through to "No".
     */
    private String displaydelete(String sync, String status, String leavetype, String permissiondate, String fromtime, String leavefrom) {
        if(sync.equalsIgnoreCase("No")) {
            return "Yes";
        }else {
            if(status.equalsIgnoreCase("rejected")) {
                return "No";
            }else {
                // A permission row is deletable only on its own day, before its start time; a
                // permission on any other day gives "No".
                if (leavetype.equalsIgnoreCase("Permission")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    // Today's date is formatted as yyyy-MM-dd and compared as text, so
                    // permissiondate must use the same format to ever match.
                    String getcurrentdate = format.format(new Date());
                    String gettimecurrent = simpleDateFormat.format(new Date());
                    if(getcurrentdate.equals(permissiondate)) {
                        Date d1 = null;
                        Date d2 = null;
                        try {
                            // Both times are parsed with the time-only pattern, so they share the
                            // same base day and the difference is clock time alone. For example,
                            // the current time 09:15:00 against a fromtime of 09:45:00 gives
                            // 1,800,000 ms, which is 30 minutes, so the answer is "Yes".
                            d1 = simpleDateFormat.parse(gettimecurrent);
                            d2 = simpleDateFormat.parse(fromtime);
                            long difference = d2.getTime() - d1.getTime();
                            // Deletable while at least a whole minute remains to the start. For
                            // example, 7,200,000 ms (2 h) gives "Yes", and 30,000 ms gives "No".
                            if(difference / (1000 * 60) > 0) {
                                return "Yes";
                            }else {
                                return "No";
                            }
                        } catch (Exception ex) {
                        }
                    }else {
                        return "No";
                    }
                } else {
                    // For full leaves, the start is taken as 10:00:00 on the leavefrom date.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String getcurrentdatetime = format.format(new Date());
                    Date d1 = null;
                    Date d2 = null;
                    try {
                        // The current time is re-parsed from its formatted text, so milliseconds
                        // are dropped. At 09:59:00 on the leave day the difference is 60,000 ms,
                        // which divides to 1 and gives "Yes"; at 09:59:01 it is 59,000 ms, which
                        // divides to 0 and gives "No".
                        d1 = format.parse(getcurrentdatetime);
                        d2 = format.parse(leavefrom+" 10:00:00");
                        long difference = d2.getTime() - d1.getTime();
                        if(difference / (1000 * 60) > 0) {
                            return "Yes";
                        }else {
                            return "No";
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return "No";
    }

    /**
     * Populates the ListView from the local leave table.
     */
    private void setAdapter() {
        // Loads every local row for the registered company and email; the overload below closes
        // the cursor.
        Cursor leavetable = mDbHelper.get_leavetable(registeredcompany, registeredemailid);
        setAdapter(leavetable);
    }

    /**
     * Takes ownership of the cursor and always closes it, whether it is the full table or a
     * filtered result.
     */
    private void setAdapter(Cursor leavetable) {
        // All row lists are cleared first, so repeated redraws replace the rows instead of adding
        // duplicates.
        status.clear();
        leavedays.clear();
        permissioninminutes.clear();
        leavefrom.clear();
        leaveto.clear();
        permissionfrom.clear();
        permissionto.clear();
        leavereason.clear();
        rejectedreason.clear();
        optionfordelete.clear();
        applieddateandtime.clear();
        leavetype.clear();
        synctoshow.clear();
        // A null or empty cursor shows the empty-state text and refresh hint and hides the list.
        if (leavetable != null && leavetable.moveToFirst()) {
            do {
                status.add(leavetable.getString(leavetable.getColumnIndex("status")));
                leavedays.add(leavetable.getString(leavetable.getColumnIndex("leavedays")));
                permissioninminutes.add(leavetable.getString(leavetable.getColumnIndex("permissioninminutes")));
                leavefrom.add(leavetable.getString(leavetable.getColumnIndex("leavefrom")));
                leaveto.add(leavetable.getString(leavetable.getColumnIndex("leaveto")));
                permissionfrom.add(leavetable.getString(leavetable.getColumnIndex("permissionfrom")));
                permissionto.add(leavetable.getString(leavetable.getColumnIndex("permissionto")));
                leavetype.add(leavetable.getString(leavetable.getColumnIndex("leavetype")));
                applieddateandtime.add(leavetable.getString(leavetable.getColumnIndex("appliedateandtime")));
                leavereason.add(leavetable.getString(leavetable.getColumnIndex("reasonforleaveorpermission")));
                rejectedreason.add(leavetable.getString(leavetable.getColumnIndex("rejectedreason")));
                // Derives each row's delete option from its SYNC, status, leave type, permission
                // date, permission start and leave start columns.
                optionfordelete.add(displaydelete(leavetable.getString(leavetable.getColumnIndex("SYNC")),leavetable.getString(leavetable.getColumnIndex("status")),leavetable.getString(leavetable.getColumnIndex("leavetype")),leavetable.getString(leavetable.getColumnIndex("permissiondate")),leavetable.getString(leavetable.getColumnIndex("permissionfrom")),leavetable.getString(leavetable.getColumnIndex("leavefrom"))));
                synctoshow.add(leavetable.getString(leavetable.getColumnIndex("SYNC")));
            } while (leavetable.moveToNext());

            // Rows exist, so the empty-state views are hidden.
            history.setVisibility(View.GONE);
            refreshicon.setVisibility(View.GONE);
            pull.setVisibility(View.GONE);

            leaveadapter myAdapter = new leaveadapter(mycontext, status, leavedays, permissioninminutes, leavefrom, leaveto, permissionfrom, permissionto, leavetype, applieddateandtime, leavereason, rejectedreason,optionfordelete,synctoshow);
            // Saves the scroll position before the adapter is replaced and restores it afterwards,
            // so each redraw keeps the user's place instead of jumping to the top.
            Parcelable state = leavelistview.onSaveInstanceState();
            leavelistview.setAdapter(myAdapter);
            if (state != null) {
                leavelistview.onRestoreInstanceState(state);
            }

            leavelistview.setVisibility(View.VISIBLE);

        }else{
            history.setVisibility(View.VISIBLE);
            refreshicon.setVisibility(View.VISIBLE);
            pull.setVisibility(View.VISIBLE);

            leavelistview.setVisibility(View.GONE);
        }
        // Closed only after every row has been read into the lists.
        if (leavetable != null) {
            leavetable.close();
        }
    }


    private void showLeaveFilter() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
        LayoutInflater factory = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = factory.inflate( R.layout.custom_leaveactivity_filter, null);
        builder.setView(dialogLayout);
        final Spinner  leavetypespinner = (Spinner) dialogLayout.findViewById(R.id.leavetype);
        final Spinner  statustypespinner = (Spinner) dialogLayout.findViewById(R.id.statustype);
        Button button2 = (Button) dialogLayout.findViewById(R.id.cancel);
        Button button1 = (Button) dialogLayout.findViewById(R.id.apply);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The options are rebuilt each time the dialog opens. The first entry is a placeholder
        // that the Apply check rejects.
        selectleavetype.clear();
        selectleavetype.add("Select Leave type");
        selectleavetype.add("All");
        selectleavetype.add("Permission");
        selectleavetype.add("Sick Leave");
        selectleavetype.add("Casual Leave");
        selectleavetype.add("Earned Leave");

        // The status options below are lowercase, so the chosen value is passed to the filter
        // query exactly as shown.
        ArrayAdapter<String> leev = new ArrayAdapter<String>(mycontext, android.R.layout.simple_spinner_item,selectleavetype);
        leev.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        leavetypespinner.setAdapter(leev);

        selectstatustype.clear();
        selectstatustype.add("Select Status type");
        selectstatustype.add("All");
        selectstatustype.add("accepted");
        selectstatustype.add("rejected");
        selectstatustype.add("pending");

        ArrayAdapter<String> sta  = new ArrayAdapter<String>(mycontext, android.R.layout.simple_spinner_item,selectstatustype);
        sta.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statustypespinner.setAdapter(sta);

        leavetypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selected text rather than the position, and that text goes straight
                // to the filter query.
                selectedleavetype = leavetypespinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        statustypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field so the Apply handler reads the latest choice.
                selectedstatustype = statustypespinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancel closes the dialog and leaves the current list unchanged.
                alertDialog.dismiss();

            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                snackBar.dismiss();
                // Apply refuses while either spinner still shows its placeholder. Any other value,
                // "All" included, is passed on verbatim.
                if (selectedleavetype.equalsIgnoreCase("Select Leave type") || selectedstatustype.equalsIgnoreCase("Select Status type")) {
                    Toast.makeText(mycontext, "All fields are manditory", Toast.LENGTH_LONG).show();
                } else {
                    try {
                         // The dialog closes before the query runs, so if the query throws, the
                         // dialog is gone and the list is unchanged.
                         alertDialog.dismiss();
                        Cursor leavetypevalue = mDbHelper.get_leavetable_filter(registeredcompany, registeredemailid, selectedleavetype, selectedstatustype);
                        // The list stays filtered until the next call to setAdapter without
                        // arguments, such as a swipe, a restart or a server response.
                        setAdapter(leavetypevalue);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private void syncData() {
        final HcmDatabase database = HcmDatabase.getInstance(this);

        // Hides any offline notice before showing the short "Please wait.." bar.
        snackBar.dismiss();
        Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_SHORT).setAction("Action", null).show();

        Map<String, String> params = new HashMap<>();
        // All local rows not yet synced are sent as a single JSON string under the "JSON" key.
        params.put("JSON", database.getLeavesNotSynced().toString());

        MyRequestQueue.getInstance(this).addToQueue("https://api.example/demo/App_developing/api/hcm/insert_leaves.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Marks the rows listed in the response as synced, with no check of the status
                    // field here. getLeaves then refetches from the server and redraws the list.
                    database.updateLeavesSynced(object.getJSONArray("list"));
                    getLeaves();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from the list adapter. The leave type and the applied date-time together identify the
     * request, both on the server and in the local store.
     */
    @Override
    public void deleteLeave(final String type, final String datetime) {
        final HcmDatabase database = HcmDatabase.getInstance(this);
        Preference preference = Preference.getInstance(this);

        snackBar.dismiss();

        Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_SHORT).setAction("Action", null).show();

        Map<String, String> params = new HashMap<>();
        params.put("companyname", preference.getCompanyName());
        params.put("employeemailid", preference.getEmailId());
        params.put("leavetype", type);
        // The key name matches the local column spelling "appliedateandtime".
        params.put("appliedateandtime", datetime);

        MyRequestQueue.getInstance(this).addToQueue("https://api.example/demo/App_developing/api/hcm/delete_leave.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Clears the "Please wait.." bar or any other bar once the server answers.
                    snackBar.dismiss();
                    if (object.getInt("s") == 1) {
                        // The local row is marked deleted only when "s" is 1. The list is redrawn
                        // in either case, and rows that stay show their current state.
                        database.updateLeaveDeleted(type,datetime);
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
