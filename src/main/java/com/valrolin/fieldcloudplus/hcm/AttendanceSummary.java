/*
 * Shows today's attendance for the company stored in shared preferences. It fetches one JSON
 * summary, splits it into present, leave, permission and absent employees, and lists them under
 * five tabs with a count line for each group. onCreate queues the request only when a network is
 * connected. The response goes through setSummary, which fills parallel string arrays, and then
 * setViews, which derives the counts, the absent set and the combined list. onTabSelected builds
 * each filtered list from those same fields, sizing it with the counts from the last setViews, so
 * until the response arrives every tab other than All shows the empty message.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.dashboard;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.attendancesummaryadapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own tab listener, so tab clicks come back into onTabSelected below.
 */
public class AttendanceSummary extends AppCompatActivity implements TabLayout.BaseOnTabSelectedListener {

    TabLayout tabLayout;
    ActionBar ab;
    TextView result,total,present,leave,permission,absent;
    ListView attendancelv;
    /**
     * Set at the start of onCreate. isNetworkAvailable and the offline dialog read it, so neither
     * may run before onCreate assigns it.
     */
    private Context mycontext;
    JSONArray employees = null;

    String registeredemailid;
    /**
     * Sent as the companyname request parameter. It is an empty string when nothing was stored
     * under that key.
     */
    String registeredcompany;
    // Progress Dialog
    private ProgressDialog pDialog;
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();

    JSONArray products = null;

    // url to get all employees
    private static final String ALL_EMP_URL = "http://api.example/App/get_allemployee.php";

    // url to get employees on leave
    private static final String LEAVE_EMP_URL = "http://api.example/App/get_leaveemployee.php";

    // url to get present employees
    private static final String ATTENDANCE_EMP_URL = "http://api.example/App/get_attendanceemployee.php";

    // JSON Node names
    private static final String EMP_SUCCESS = "success";
    private static final String EMP_MESSAGE = "message";

    /**
     * Group sizes written by setViews and read by onTabSelected to size the filtered arrays.
     * absentemp is not reset with the others but is reassigned from absentemail once a roster
     * exists.
     */
    int presentemp = 0;
    int leaveemp = 0;
    int permissionemp = 0;
    int absentemp = 0;

    /**
     * Parallel arrays from the present list, where index i in each array describes the same
     * record. They are only assigned when that list is non-empty, so on first load with no one
     * present they stay null.
     */
    String[] attendance_email,attendance_status,attendance_checkin,attendance_checkout,attendance_checkinloc,attendance_checkoutloc;
    /**
     * Parallel arrays from the leaves list. They hold both full leave and Permission entries, and
     * leavetype decides which group each row belongs to.
     */
    String[] leave_email,leavetype,leavefrom,leaveto,permissionfrom,permissionto,permissioninminutes,applyreason,status,rejectreason;

    /**
     * The roster holds every employee in parallel arrays and is used to look up name and
     * designation by email. absentemail is the roster minus everyone who is present or has any
     * leave entry.
     */
    String[] all_email,all_name,all_mobile,all_designation,all_group,all_subgroup,all_team,absentemail;

    /**
     * Rows of the All tab, filled by setViews in the order present, then every leave entry, then
     * absent.
     */
    String[] listemail,listtype,listintime,listpermissiontime,listapplyreason,liststatus,
            listname,listdesignation;

    /**
     * Rows for the Present, Permission, Leave and Absent tabs. They are reallocated on each
     * selection and shared between those tabs.
     */
    String[] newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,
            newlistname,newlistdesignation;

    int first = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_attendancesummary);
        mycontext = this;
        total = (TextView) findViewById(R.id.total);
        present = (TextView) findViewById(R.id.present);
        leave = (TextView) findViewById(R.id.leave);
        permission = (TextView) findViewById(R.id.permission);
        absent = (TextView) findViewById(R.id.absent);
        result = (TextView) findViewById(R.id.result);
        attendancelv = (ListView) findViewById(R.id.attendancelistview);

        // Get the Stored content from the SharedPreference
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        // Both values default to an empty string when the preference was never written.
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");

        // Without a connection no request is made, the counters and list are hidden, and the
        // dialog's OK button closes the activity.
        if(isNetworkAvailable()){
            getSummary();
        }else{
            result.setVisibility(View.VISIBLE);
            result.setText("No Internet Connection");
            total.setVisibility(View.GONE);
            present.setVisibility(View.GONE);
            leave.setVisibility(View.GONE);
            permission.setVisibility(View.GONE);
            absent.setVisibility(View.GONE);
            attendancelv.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
            builder.setTitle("No Internet Connection");
            builder.setIcon(R.drawable.ic_action_location);
            builder.setMessage("Try Again!!");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }

            }).create();
            builder.show();
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8bbb4b")));
        getSupportActionBar().setTitle("Today Attendance");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setBackgroundColor(Color.parseColor("#8bbb4b"));
        // This tab is selected while it is added, before the listener is attached below, so
        // onTabSelected is not called for it. The first list comes from setSummary instead.
        tabLayout.addTab(tabLayout.newTab().setText("All"), true);
        tabLayout.addTab(tabLayout.newTab().setText("Present"));
        tabLayout.addTab(tabLayout.newTab().setText("Permission"));
        tabLayout.addTab(tabLayout.newTab().setText("Leave"));
        tabLayout.addTab(tabLayout.newTab().setText("Absent"));
        // Tapping the current tab again goes to onTabReselected, which does nothing, so it does
        // not rebuild the list.
        tabLayout.addOnTabSelectedListener(this);

    }

    /**
     * Builds the list for tab positions 0 to 4 from the arrays filled by setSummary. Each filtered
     * array is sized by the count setViews computed for that group.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position=tab.getPosition();

        switch (position) {
            case 0:
                //All
                setViews();
                break;
            case 1:
                //Present
                attendancelv.setAdapter(null);

                // A count of zero also covers the time before any response has arrived, because
                // the counts start at zero.
                if(presentemp>0) {
                    newlistemail = new String[presentemp];
                    newlisttype = new String[presentemp];
                    newlistintime = new String[presentemp];
                    newlistpermissiontime = new String[presentemp];
                    newlistapplyreason = new String[presentemp];
                    newliststatus = new String[presentemp];
                    newlistname = new String[presentemp];
                    newlistdesignation = new String[presentemp];

                    // presentemp equals attendance_email.length as set in setViews, so this copies
                    // every present record. Each has its check-in time and no permission or reason
                    // data.
                    for(int i=0;i<presentemp;i++){
                        newlistemail[i] = attendance_email[i];
                        newlisttype[i] = attendance_status[i];
                        newlistintime[i] = attendance_checkin[i];
                        newlistpermissiontime[i] = "no data";
                        newlistapplyreason[i] = "no data";
                        newliststatus[i] = "no data";
                    }

                    // Name lookup uses exact, case-sensitive equals. If an email appears twice in
                    // the roster the last match wins, and an email with no match keeps a null name
                    // and designation.
                    for(int i=0;i<newlistemail.length;i++) {
                        for (int j = 0; j < all_email.length; j++) {
                            if (newlistemail[i].equals(all_email[j])) {
                                newlistname[i] = all_name[j];
                                newlistdesignation[i] = all_designation[j];
                            }
                        }
                    }

                    attendancesummaryadapter summaryAdapter1 = new attendancesummaryadapter(AttendanceSummary.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);
                    attendancelv.setAdapter(summaryAdapter1);

                    result.setVisibility(View.GONE);
                    attendancelv.setVisibility(View.VISIBLE);
                }else{
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }
                break;
            case 2:
                //Permission
                attendancelv.setAdapter(null);

                // The array size matches the number of leave entries whose type equals Permission
                // ignoring case, which is the same test setViews counted with, so permissionpos
                // stops exactly at the array length. For example, types [Permission, Sick,
                // permission] give permissionemp 2 and fill slots 0 and 1 from entries 0 and 2.
                if(permissionemp>0) {
                    newlistemail = new String[permissionemp];
                    newlisttype = new String[permissionemp];
                    newlistintime = new String[permissionemp];
                    newlistpermissiontime = new String[permissionemp];
                    newlistapplyreason = new String[permissionemp];
                    newliststatus = new String[permissionemp];
                    newlistname = new String[permissionemp];
                    newlistdesignation = new String[permissionemp];

                    if(leave_email!=null) {
                        int permissionpos = 0;
                        for (int i = 0; i < leave_email.length; i++) {
                            if (leavetype[i].equalsIgnoreCase("Permission")) {
                                newlistemail[permissionpos] = leave_email[i];
                                newlisttype[permissionpos] = leavetype[i];
                                newlistintime[permissionpos] = "no data";
                                // Permission rows have no check-in time. They show the minutes,
                                // reason and status from the leave entry instead.
                                newlistpermissiontime[permissionpos] = permissioninminutes[i];
                                newlistapplyreason[permissionpos] = applyreason[i];
                                newliststatus[permissionpos] = status[i];
                                permissionpos++;
                            }
                        }

                        for(int i=0;i<newlistemail.length;i++) {
                            for (int j = 0; j < all_email.length; j++) {
                                if (newlistemail[i].equals(all_email[j])) {
                                    newlistname[i] = all_name[j];
                                    newlistdesignation[i] = all_designation[j];
                                }
                            }
                        }

                        attendancesummaryadapter summaryAdapter1 = new attendancesummaryadapter(AttendanceSummary.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);
                        attendancelv.setAdapter(summaryAdapter1);

                        result.setVisibility(View.GONE);
                        attendancelv.setVisibility(View.VISIBLE);
                    }
                }else{
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }
                break;
            case 3:
                //Leave
                attendancelv.setAdapter(null);

                // This uses the complement of the Permission test, so for types [Permission, Sick,
                // permission] leaveemp is 1 and slot 0 is taken from entry 1.
                if(leaveemp>0) {
                    newlistemail = new String[leaveemp];
                    newlisttype = new String[leaveemp];
                    newlistintime = new String[leaveemp];
                    newlistpermissiontime = new String[leaveemp];
                    newlistapplyreason = new String[leaveemp];
                    newliststatus = new String[leaveemp];
                    newlistname = new String[leaveemp];
                    newlistdesignation = new String[leaveemp];

                    if(leave_email!=null) {
                        int leavepos = 0;
                        for (int i = 0; i < leave_email.length; i++) {
                            if (!leavetype[i].equalsIgnoreCase("Permission")) {
                                newlistemail[leavepos] = leave_email[i];
                                newlisttype[leavepos] = leavetype[i];
                                newlistintime[leavepos] = "no data";
                                // The permissioninminutes value is copied for full leave rows as
                                // well.
                                newlistpermissiontime[leavepos] = permissioninminutes[i];
                                newlistapplyreason[leavepos] = applyreason[i];
                                newliststatus[leavepos] = status[i];
                                leavepos++;
                            }
                        }

                        for(int i=0;i<newlistemail.length;i++) {
                            for (int j = 0; j < all_email.length; j++) {
                                if (newlistemail[i].equals(all_email[j])) {
                                    newlistname[i] = all_name[j];
                                    newlistdesignation[i] = all_designation[j];
                                }
                            }
                        }

                        attendancesummaryadapter summaryAdapter2 = new attendancesummaryadapter(AttendanceSummary.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);
                        attendancelv.setAdapter(summaryAdapter2);

                        result.setVisibility(View.GONE);
                        attendancelv.setVisibility(View.VISIBLE);
                    }
                }else{
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }
                break;
            case 4:
                //Absent
                attendancelv.setAdapter(null);

                // absentemail and absentemp come from the last setViews run, so their lengths
                // agree and absentpos always equals i.
                if(absentemp>0) {
                    newlistemail = new String[absentemp];
                    newlisttype = new String[absentemp];
                    newlistintime = new String[absentemp];
                    newlistpermissiontime = new String[absentemp];
                    newlistapplyreason = new String[absentemp];
                    newliststatus = new String[absentemp];
                    newlistname = new String[absentemp];
                    newlistdesignation = new String[absentemp];

                    if(absentemail!=null) {
                        int absentpos = 0;
                        for (int i = 0; i < absentemail.length; i++) {

                            newlistemail[absentpos] = absentemail[i];
                            newlisttype[absentpos] = "Absent";
                            newlistintime[absentpos] = "no data";
                            newlistpermissiontime[absentpos] = "no data";
                            newlistapplyreason[absentpos] = "no data";
                            newliststatus[absentpos] = "no data";
                            absentpos++;
                        }

                        for(int i=0;i<newlistemail.length;i++) {
                            for (int j = 0; j < all_email.length; j++) {
                                if (newlistemail[i].equals(all_email[j])) {
                                    newlistname[i] = all_name[j];
                                    newlistdesignation[i] = all_designation[j];
                                }
                            }
                        }

                        attendancesummaryadapter summaryAdapter3 = new attendancesummaryadapter(AttendanceSummary.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);
                        attendancelv.setAdapter(summaryAdapter3);

                        result.setVisibility(View.GONE);
                        attendancelv.setVisibility(View.VISIBLE);
                    }
                }else{
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Checks connectivity through the system ConnectivityManager, using the context saved in
     * onCreate.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The returned value depends only on the active network: a connected network gives true,
        // while none or a disconnected one gives false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                wifiNetworkInfo.isConnectedOrConnecting();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the dashboard with NEW_TASK plus CLEAR_TASK instead of calling super, which clears
     * the current task so the dashboard becomes its root and this activity is removed with it.
     */
    @Override
    public void onBackPressed() {

        Intent backIntent = new Intent(getApplicationContext(), dashboard.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);

    }

    /**
     * Requests the attendance summary for today's date and the stored company. The work is
     * asynchronous, and the list is filled later when the callback calls setSummary.
     */
    private void getSummary() {

        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("date", DateUtils.getCurrentDate());
        params.put("companyname", registeredcompany);

        String url = "https://api.example/client_app/App_developing/api/hcm/get_attendancesummary_date.php";

        // The listener runs after the request completes, so the screen shows no counts or rows
        // until then.
        MyRequestQueue.getInstance(this).addToQueue(url, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {

                JSONObject json = null;
                try {
                    // A malformed response, or a missing array thrown from setSummary, ends up in
                    // this catch. The error is only printed, so the screen keeps whatever it
                    // showed before.
                    json = new JSONObject(response);

                    setSummary(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The object must contain the emp, present and leaves arrays. getJSONArray throws for any
     * missing one, which stops parsing before setViews runs.
     */
    private void setSummary(JSONObject jsonObject) throws JSONException{

        JSONArray jsonArrayemp = jsonObject.getJSONArray("emp");

        // An empty roster shows the empty message and hides the counters. The present and leaves
        // arrays are not read in that case.
        if (jsonArrayemp.length() != 0) {
            all_email = new String[jsonArrayemp.length()];
            all_name = new String[jsonArrayemp.length()];
            all_mobile = new String[jsonArrayemp.length()];
            all_designation = new String[jsonArrayemp.length()];
            all_group = new String[jsonArrayemp.length()];
            all_subgroup = new String[jsonArrayemp.length()];
            all_team = new String[jsonArrayemp.length()];

            for(int i=0; i<all_email.length;i++){

                JSONObject jobject = jsonArrayemp.getJSONObject(i);

                all_email[i] = jobject.getString("emailid");
                all_name[i] = jobject.getString("employeename");
                all_mobile[i] = jobject.getString("mobilenumber");
                all_designation[i] = jobject.getString("designation");
                all_group[i] = jobject.getString("attendancegroup");
                all_subgroup[i] = jobject.getString("attendancesubgroup");
                all_team[i] = jobject.getString("attendanceteam");
            }

            JSONArray jsonArraypresent = jsonObject.getJSONArray("present");

            // The attendance arrays are replaced only when the present list is non-empty.
            // Otherwise they keep their earlier value, which is null on first load, and setViews
            // reads null as no one present.
            if (jsonArraypresent.length() != 0) {
                attendance_email = new String[jsonArraypresent.length()];
                attendance_status = new String[jsonArraypresent.length()];
                attendance_checkin = new String[jsonArraypresent.length()];
                attendance_checkout = new String[jsonArraypresent.length()];
                attendance_checkinloc = new String[jsonArraypresent.length()];
                attendance_checkoutloc = new String[jsonArraypresent.length()];

                for(int i=0; i<attendance_email.length;i++) {

                    JSONObject jobject = jsonArraypresent.getJSONObject(i);

                    attendance_email[i] = jobject.getString("emailid");
                    attendance_checkin[i] = jobject.getString("checkintime");
                    attendance_checkout[i] = jobject.getString("checkouttime");
                    attendance_checkinloc[i] = jobject.getString("checkinlocation");
                    attendance_checkoutloc[i] = jobject.getString("checkoutlocation");
                    attendance_status[i] = "Present";
                }
            }

            JSONArray jsonArrayleaves = jsonObject.getJSONArray("leaves");

            if (jsonArrayleaves.length() != 0) {
                leave_email = new String[jsonArrayleaves.length()];
                leavetype = new String[jsonArrayleaves.length()];
                leavefrom = new String[jsonArrayleaves.length()];
                leaveto = new String[jsonArrayleaves.length()];
                permissionfrom = new String[jsonArrayleaves.length()];
                permissionto = new String[jsonArrayleaves.length()];
                permissioninminutes = new String[jsonArrayleaves.length()];
                applyreason = new String[jsonArrayleaves.length()];
                status = new String[jsonArrayleaves.length()];
                rejectreason = new String[jsonArrayleaves.length()];

                for(int i=0; i<leave_email.length;i++) {

                    JSONObject jobject = jsonArrayleaves.getJSONObject(i);

                    // Leave entries identify the employee with the employeemailid key, while
                    // roster and present entries use emailid. Absent and name matching compare
                    // these values directly.
                    leave_email[i] = jobject.getString("employeemailid");
                    leavetype[i] = jobject.getString("leavetype");
                    leavefrom[i] = jobject.getString("leavefrom");
                    leaveto[i] = jobject.getString("leaveto");
                    permissionfrom[i] = jobject.getString("permissionfrom");
                    permissionto[i] = jobject.getString("permissionto");
                    permissioninminutes[i] = jobject.getString("permissioninminutes");
                    applyreason[i] = jobject.getString("applyreason");
                    status[i] = jobject.getString("status");
                    rejectreason[i] = jobject.getString("rejectreason");

                }
            }

            // Runs only after all three arrays are parsed, so counts and rows are derived from one
            // consistent response.
            setViews();

        } else {
            result.setVisibility(View.VISIBLE);
            result.setText("No Employees Added");
            total.setVisibility(View.GONE);
            present.setVisibility(View.GONE);
            leave.setVisibility(View.GONE);
            permission.setVisibility(View.GONE);
            absent.setVisibility(View.GONE);
            attendancelv.setVisibility(View.GONE);
        }

    }

    /**
     * Derives the group counts and the absent list from the parsed arrays, updates the five
     * counter labels, and shows the combined All list. It is called after each response and
     * whenever the All tab is selected.
     */
    private void setViews() {

        // Resetting before recounting keeps repeated calls from the All tab from adding onto
        // earlier totals.
        presentemp = 0;
        leaveemp = 0;
        permissionemp = 0;

        // This guard covers the All tab being chosen before any roster has arrived.
        if (all_email == null) {
            return;
        }

        int totalemp = all_email.length;

        if(attendance_email!=null) {
            presentemp = attendance_email.length;
        }else{
            presentemp = 0;
        }

        // Each leave entry counts as exactly one of permission or leave. For example, types
        // [Permission, Casual] give permissionemp 1 and leaveemp 1, so the two always sum to
        // leave_email.length.
        if(leave_email!=null) {
            for(int i=0;i<leave_email.length;i++){
                if(leavetype[i].equalsIgnoreCase("Permission")){
                    permissionemp = permissionemp+1;
                }else{
                    leaveemp = leaveemp+1;
                }
            }
        }

        // Absent employees are all employees minus the present and leave ones
        if(attendance_email==null && leave_email==null){
            // With no present or leave data, everyone on the roster is absent.
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(all_email));

            absentemail = list.toArray(new String[list.size()]);

        }else if(attendance_email!=null && leave_email!=null){
            // removeAll drops every roster entry that exactly equals any present or leave email,
            // so an employee with a Permission entry is not counted as absent either. For example,
            // roster [a,b,c,d] with present [a] and leaves [b] gives lista [a,b] and absent [c,d].
            ArrayList<String> lista = new ArrayList<String>(Arrays.asList(attendance_email));
            ArrayList<String> listb = new ArrayList<String>(Arrays.asList(leave_email));
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(all_email));

            lista.addAll(listb);

            list.removeAll(lista);

            absentemail = list.toArray(new String[list.size()]);
        }else if(attendance_email!=null && leave_email==null){
            ArrayList<String> listp = new ArrayList<String>(Arrays.asList(attendance_email));
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(all_email));

            list.removeAll(listp);

            absentemail = list.toArray(new String[list.size()]);
        }else if(attendance_email==null && leave_email!=null){
            ArrayList<String> listd = new ArrayList<String>(Arrays.asList(leave_email));
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(all_email));

            list.removeAll(listd);

            absentemail = list.toArray(new String[list.size()]);
        }

        // The four branches above cover every null combination, so absentemail is assigned before
        // this line whenever the roster exists.
        absentemp = absentemail.length;

        total.setText("Total Employees: "+String.valueOf(totalemp));
        present.setText("Present: "+String.valueOf(presentemp));
        leave.setText("Leave: "+String.valueOf(leaveemp));
        permission.setText("Permission: "+String.valueOf(permissionemp));
        absent.setText("Absent: "+String.valueOf(absentemp));

        // Because leaveemp plus permissionemp equals the number of leave entries, totallist equals
        // the number of rows the three loops below write. For example, 1 present, 2 leave entries
        // and 2 absent give 5 slots, and totalpos ends at 5.
        int totallist = presentemp+leaveemp+permissionemp+absentemp;

        if(totallist>0) {

            listemail = new String[totallist];
            listtype = new String[totallist];
            listintime = new String[totallist];
            listpermissiontime = new String[totallist];
            listapplyreason = new String[totallist];
            liststatus = new String[totallist];
            listname = new String[totallist];
            listdesignation = new String[totallist];

            int totalpos = 0;
            for(int i=0; i<presentemp; i++){
                listemail[totalpos] = attendance_email[i];
                listtype[totalpos] = attendance_status[i];
                listintime[totalpos] = attendance_checkin[i];
                listpermissiontime[totalpos] = "no data";
                listapplyreason[totalpos] = "no data";
                liststatus[totalpos] = "no data";
                totalpos++;
            }
            // All leave entries go here in server order, with Permission and full leave rows mixed
            // together.
            if(leave_email!=null) {
                for (int i = 0; i < leave_email.length; i++) {
                    listemail[totalpos] = leave_email[i];
                    listtype[totalpos] = leavetype[i];
                    listintime[totalpos] = "no data";
                    listpermissiontime[totalpos] = permissioninminutes[i];
                    listapplyreason[totalpos] = applyreason[i];
                    liststatus[totalpos] = status[i];
                    totalpos++;
                }
            }
            if(absentemail!=null) {
                for (int i = 0; i < absentemail.length; i++) {
                    listemail[totalpos] = absentemail[i];
                    listtype[totalpos] = "Absent";
                    listintime[totalpos] = "no data";
                    listpermissiontime[totalpos] = "no data";
                    listapplyreason[totalpos] = "no data";
                    liststatus[totalpos] = "no data";
                    totalpos++;
                }
            }

            // Unlike the filtered tabs, the All list matches emails ignoring case. The last roster
            // match wins, and an email with no match keeps a null name and designation.
            for(int i=0;i<listemail.length;i++){
                for(int j=0;j<all_email.length;j++){
                    if(listemail[i].equalsIgnoreCase(all_email[j])){
                        listname[i] = all_name[j];
                        listdesignation[i] = all_designation[j];
                    }

                }
            }

            attendancesummaryadapter summaryAdapter = new attendancesummaryadapter(AttendanceSummary.this, listemail,listtype,listintime,listpermissiontime,listapplyreason,liststatus,listname,listdesignation);
            // The adapter receives the eight parallel arrays, and index i in each array describes
            // row i.
            attendancelv.setAdapter(summaryAdapter);

            result.setVisibility(View.GONE);
            attendancelv.setVisibility(View.VISIBLE);

        }else{
            result.setVisibility(View.VISIBLE);
            result.setText("No Employees Added");
            total.setVisibility(View.GONE);
            present.setVisibility(View.GONE);
            leave.setVisibility(View.GONE);
            permission.setVisibility(View.GONE);
            absent.setVisibility(View.GONE);
            attendancelv.setVisibility(View.GONE);
        }
    }
}
