/*
 * Shows one day's attendance for the registered company as five counts and a tabbed employee list.
 * With a live connection, three background tasks run in turn: the full employee roster, then the
 * attendance records for the date passed in the intent, then the leave and permission records for
 * that date. Each task stores its rows in parallel string arrays held in fields of the activity.
 * When the last task finishes, it derives the absent set as the roster minus every email found in
 * attendance or leave, sets the counters and fills the All list. The Present, Permission, Leave
 * and Absent tabs rebuild filtered lists from the same fields, while selecting All again restarts
 * the activity.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.attendancesummaryadapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also listens to its own action bar tabs. Each task's doInBackground writes the
 * data fields off the main thread, and each onPostExecute and onTabSelected later reads them on
 * the main thread.
 */
public class AttendanceReportonDate extends AppCompatActivity implements ActionBar.TabListener
{

    ActionBar ab;
    /**
     * Read from the logout shared preferences in onCreate, defaulting to an empty string when
     * unset; the company name is sent as companyname on all three requests.
     */
    String registeredemailid, registeredcompany;
    /**
     * Taken from the intent extra date, sent as the date parameter of the attendance and leave
     * requests, and passed back in when the All tab restarts the activity.
     */
    String searchdate;

    //JSON parser class
    JSONParser jsonParser = new JSONParser();

    /**
     * The roster reply is read for a success code, a message and an empdetails array of employees.
     */
    private static final String ALL_EMP_URL = "http://hcm.example/App/get_allemployee.php";

    /**
     * Keys read from every reply of all three endpoints.
     */
    private static final String EMP_SUCCESS = "success";
    private static final String EMP_MESSAGE = "message";

    /**
     * Holds the empdetails array of whichever task parsed last; each task replaces it before
     * reading its own rows.
     */
    JSONArray employees = null;

    ListView attendancelv;

    /**
     * Replaced in each task's onPreExecute and dismissed in its onPostExecute before the next task
     * starts, so only one dialog is up at a time.
     */
    private ProgressDialog pDialog;
    private Context mycontext;

    /**
     * Roster columns, where one index is one employee across every array. They are allocated only
     * when the reply holds at least one row, so all_email stays null on an empty or failed roster
     * and the chain stops there.
     */
    String[] all_name,all_email,all_mobile,all_designation,all_group,all_subgroup,all_team;

    /**
     * Filtered columns for the Present, Permission, Leave or Absent tab, rebuilt on each selection
     * at the size of the matching counter.
     */
    String[] newlistemail,newlistname,newlistdesignation,newlistintime,newlisttype,newlistpermissiontime,newliststatus,newlistapplyreason;

    /**
     * Combined columns for the All view: present rows first, then every leave row in server order,
     * then the absent emails.
     */
    String[] listemail,listname,listdesignation,listintime,listtype,listpermissiontime,liststatus,listapplyreason;

    /**
     * Set when the leave task finishes. Until then they are 0, so a filtered tab selected early
     * shows No Employees Added.
     */
    int presentemp=0;
    int leaveemp=0;
    int permissionemp=0;
    int absentemp=0;

    /**
     * Count labels and the message view; showMessage hides the counts and the list and leaves only
     * result visible.
     */
    TextView total,present,leave,permission,absent,result;

    JSONArray products = null;
    /**
     * Both endpoints are queried with companyname and date, and both replies use the empdetails
     * array.
     */
    private static final String ATTENDANCE_EMP_URL = "http://hcm.example/App/get_attendanceemployee.php";
    private static final String LEAVE_EMP_URL = "http://hcm.example/App/get_leaveemployee.php";

    /**
     * One entry per attendance record, allocated only for a non-empty reply, so null means nobody
     * checked in on the date.
     */
    String[] attendance_email,attendance_status,attendance_checkin,attendance_checkout,attendance_checkinloc,attendance_checkoutloc;
    /**
     * One entry per leave record, covering permission and the other leave types; null when the
     * reply had no rows.
     */
    String[] leave_email,leavetype,leavefrom,leaveto,permissionfrom,permissionto,permissioninminutes;
    String[] applyreason,status,rejectreason;

    /**
     * 0 until the All tab is selected for the first time, then 1 for the rest of this instance.
     */
    int first=0;
    /**
     * Roster emails with no attendance or leave record, kept in roster order; set in the leave
     * task's onPostExecute.
     */
    String[] absentemail=null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_attendancesummary);

        mycontext=this;
        Intent myintent=getIntent();
        searchdate=myintent.getStringExtra("date");

        total=(TextView) findViewById(R.id.total);
        present=(TextView) findViewById(R.id.present);
        leave=(TextView) findViewById(R.id.leave);
        permission=(TextView) findViewById(R.id.permission);
        absent=(TextView) findViewById(R.id.absent);
        result=(TextView) findViewById(R.id.result);

        attendancelv=(ListView) findViewById(R.id.attendancelistview);


        // The preferences handle is kept in a static field of globalvariables before the company
        // name and email are read from it.
        globalvariables.Logoutsharedpreference=getSharedPreferences(globalvariables.LOGOUT_CHECKING,Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");


        // The load chain starts only with a connected network; otherwise the counts are hidden and
        // a dialog is shown whose OK closes the activity.
        boolean check=isNetworkAvailable();
        if(check==true)
        {
            new GetAllEmployees().execute();
        }
        else
        {
            showMessage("No Internet Connection");

            AlertDialog.Builder builder1 = new AlertDialog.Builder(mycontext);
            builder1.setTitle("No Internet Connection");
            builder1.setIcon(R.drawable.ic_action_location);
            builder1.setMessage("Try Again!!");

            builder1.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Nothing is retried; OK only finishes this activity.
                        finish();
                        }
                    });

            builder1.create();
            builder1.show();
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8bbb4b")));
        getSupportActionBar ().setTitle("Today Attendance");
        getSupportActionBar ().setDisplayHomeAsUpEnabled(true);

        ab = getSupportActionBar();

        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // The order of addition fixes the positions that onTabSelected switches on: 0 All, 1
        // Present, 2 Permission, 3 Leave, 4 Absent.
        ab.addTab(ab.newTab().setText("All").setTabListener(this));
        ab.addTab(ab.newTab().setText("Present").setTabListener(this));
        ab.addTab(ab.newTab().setText("Permission").setTabListener(this));
        ab.addTab(ab.newTab().setText("Leave").setTabListener(this));
        ab.addTab(ab.newTab().setText("Absent").setTabListener(this));


    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Each filtered branch clears the adapter, allocates eight columns at its counter's size,
     * fills them from the loaded fields, looks up the name and designation by email in the roster,
     * and hands the columns to attendancesummaryadapter. A zero counter shows No Employees Added
     * instead.
     */
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
    {

        int selectedposition=tab.getPosition();



        switch(selectedposition)
        {

            case 0:
                // the first selection happens while the tabs are being added; later ones reload the screen
                if(first==0)
                {
                    first=1;

                }
                else {

                    // The same date is carried over so that all three requests run again for it,
                    // and finish removes the old instance.
                    Intent refresh = new Intent(AttendanceReportonDate.this, AttendanceReportonDate.class);
                    refresh.putExtra("date", searchdate);
                    startActivity(refresh);
                    finish();
                }

                break;


            case 1:

                attendancelv.setAdapter(null);

                if(presentemp>0)
                {
                    newlistemail=new String[presentemp];
                    newlisttype=new String[presentemp];
                    newlistintime=new String[presentemp];
                    newlistpermissiontime=new String[presentemp];
                    newlistapplyreason=new String[presentemp];
                    newliststatus=new String[presentemp];

                    newlistname=new String[presentemp];
                    newlistdesignation=new String[presentemp];

                    // Every attendance record counts as present, so the presentemp rows copy the
                    // attendance arrays one to one; the permission, reason and status columns get
                    // no data.
                    for(int i=0;i<presentemp;i++)
                    {
                        newlistemail[i]=attendance_email[i];
                        newlisttype[i]=attendance_status[i];
                        newlistintime[i]=attendance_checkin[i];
                        newlistpermissiontime[i]="no data";
                        newlistapplyreason[i]="no data";
                        newliststatus[i]="no data";
                    }

                    // A case-sensitive linear search per row. A row whose email matches no roster
                    // entry keeps a null name and designation, and where the roster has duplicate
                    // emails the last match wins.
                    for (int i = 0; i < newlistemail.length; i++)
                    {
                        for (int k = 0; k < all_email.length; k++)
                        {
                            if (newlistemail[i].equals(all_email[k]))
                            {
                                newlistname[i] = all_name[k];
                                newlistdesignation[i] = all_designation[k];
                            }
                        }
                    }


                    attendancesummaryadapter adapter = new attendancesummaryadapter(AttendanceReportonDate.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);

                    attendancelv.setAdapter(adapter);

                    result.setVisibility(View.GONE);
                    attendancelv.setVisibility(View.VISIBLE);
                }
                else
                {
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }

                break;

            case 2:

                attendancelv.setAdapter(null);

                if(permissionemp>0)
                {
                    newlistemail=new String[permissionemp];
                    newlisttype=new String[permissionemp];
                    newlistintime=new String[permissionemp];
                    newlistpermissiontime=new String[permissionemp];
                    newlistapplyreason=new String[permissionemp];
                    newliststatus=new String[permissionemp];

                    newlistname=new String[permissionemp];
                    newlistdesignation=new String[permissionemp];

                    // permissionemp was counted with the same equalsIgnoreCase test, so k ends at
                    // exactly permissionemp and every slot is filled.
                    if(leave_email!=null) {

                        int k = 0;

                        for (int i = 0; i < leave_email.length; i++)
                        {

                            if (leavetype[i].equalsIgnoreCase("permission"))
                            {
                                newlistemail[k] = leave_email[i];
                                newlisttype[k] = leavetype[i];

                                newlistintime[k] = "no data";

                                newlistpermissiontime[k] = permissioninminutes[i];
                                newlistapplyreason[k] = applyreason[i];
                                newliststatus[k] = status[i];

                                k++;

                            }

                        }

                        // The lookup works as in the Present branch, with the same case-sensitive
                        // match and the same last-match rule.
                        for (int i = 0; i < newlistemail.length; i++) {
                            for (int l = 0; l < all_email.length; l++) {
                                if (newlistemail[i].equals(all_email[l])) {
                                    newlistname[i] = all_name[l];
                                    newlistdesignation[i] = all_designation[l];
                                }
                            }
                        }


                        attendancesummaryadapter adapter = new attendancesummaryadapter(AttendanceReportonDate.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);

                        attendancelv.setAdapter(adapter);

                        result.setVisibility(View.GONE);
                        attendancelv.setVisibility(View.VISIBLE);
                    }

                }
                else
                {
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }

                break;

            case 3:

                attendancelv.setAdapter(null);

                if(leaveemp>0)
                {
                    newlistemail=new String[leaveemp];
                    newlisttype=new String[leaveemp];
                    newlistintime=new String[leaveemp];
                    newlistpermissiontime=new String[leaveemp];
                    newlistapplyreason=new String[leaveemp];
                    newliststatus=new String[leaveemp];

                    newlistname=new String[leaveemp];
                    newlistdesignation=new String[leaveemp];

                    if(leave_email!=null) {

                        int k = 0;

                        for (int i = 0; i < leave_email.length; i++) {

                            // This is the complement of the permission filter; leaveemp was
                            // counted with the same test, so this filter also fills the array
                            // exactly. The permission minutes column is still copied for these
                            // rows.
                            if (!leavetype[i].equalsIgnoreCase("permission")) {
                                newlistemail[k] = leave_email[i];
                                newlisttype[k] = leavetype[i];

                                newlistintime[k] = "no data";

                                newlistpermissiontime[k] = permissioninminutes[i];
                                newlistapplyreason[k] = applyreason[i];
                                newliststatus[k] = status[i];

                                k++;

                            }

                        }

                        for (int i = 0; i < newlistemail.length; i++) {
                            for (int l = 0; l < all_email.length; l++) {
                                if (newlistemail[i].equals(all_email[l])) {
                                    newlistname[i] = all_name[l];
                                    newlistdesignation[i] = all_designation[l];
                                }
                            }
                        }


                        attendancesummaryadapter adapter = new attendancesummaryadapter(AttendanceReportonDate.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);

                        attendancelv.setAdapter(adapter);

                        result.setVisibility(View.GONE);
                        attendancelv.setVisibility(View.VISIBLE);
                    }

                }
                else
                {
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }

                break;

            case 4:

                attendancelv.setAdapter(null);

                if(absentemp>0)
                {
                    newlistemail=new String[absentemp];
                    newlisttype=new String[absentemp];
                    newlistintime=new String[absentemp];
                    newlistpermissiontime=new String[absentemp];
                    newlistapplyreason=new String[absentemp];
                    newliststatus=new String[absentemp];

                    newlistname=new String[absentemp];
                    newlistdesignation=new String[absentemp];

                    if(absentemail!=null) {

                        int k = 0;

                        // absentemp equals absentemail.length, so every absent email is copied and
                        // k stays equal to i.
                        for (int i = 0; i < absentemail.length; i++)
                        {
                            newlistemail[k] = absentemail[i];
                            newlisttype[k] = "Absent";

                            newlistintime[k] = "no data";

                            newlistpermissiontime[k] = "no data";
                            newlistapplyreason[k] = "no data";
                            newliststatus[k] = "no data";

                            k++;

                        }

                        for (int i = 0; i < newlistemail.length; i++) {
                            for (int l = 0; l < all_email.length; l++) {
                                if (newlistemail[i].equals(all_email[l])) {
                                    newlistname[i] = all_name[l];
                                    newlistdesignation[i] = all_designation[l];
                                }
                            }
                        }


                        attendancesummaryadapter adapter = new attendancesummaryadapter(AttendanceReportonDate.this, newlistemail,newlisttype,newlistintime,newlistpermissiontime,newlistapplyreason,newliststatus,newlistname,newlistdesignation);

                        attendancelv.setAdapter(adapter);

                        result.setVisibility(View.GONE);
                        attendancelv.setVisibility(View.VISIBLE);

                    }

                }
                else
                {
                    result.setVisibility(View.VISIBLE);
                    result.setText("No Employees Added");
                    attendancelv.setVisibility(View.GONE);
                }

                break;

        }

    }

    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()))
        {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) wifiInfo.isConnectedOrConnecting();
            return true;
        }
        return false;
    }

    /**
     * First step of the chain: it loads the company roster into the all_ arrays and then starts
     * the attendance task if any employee was parsed.
     */
    class GetAllEmployees extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AttendanceReportonDate.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            int success;

            try {
                // Building Parameters
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("companyname", registeredcompany));

                // getting employee details by making HTTP GET request
                JSONObject json = jsonParser.makeHttpRequest(
                        ALL_EMP_URL, "GET", params1);

                // json success tag
                success = json.getInt(EMP_SUCCESS);

                // Codes 1, 0 and 2 return the server message, but only code 1 carries rows. Other
                // codes give no success, and a JSON failure gives php error, though onPostExecute
                // looks only at all_email.
                if (success == 1) {

                    employees = json.getJSONArray("empdetails");

                    int length=employees.length();

                    if (length >= 1)
                    {

                        all_email=new String[length];
                        all_name=new String[length];
                        all_mobile=new String[length];
                        all_designation=new String[length];
                        all_group=new String[length];
                        all_subgroup=new String[length];
                        all_team=new String[length];
                    }

                    // With zero rows the loop does not run and the arrays stay unallocated.
                    for (int i = 0; i < length; i++)
                    {

                        JSONObject c = employees.getJSONObject(i);

                        all_email[i] = c.getString("emailid");
                        all_name[i]=c.getString("employeename");
                        all_mobile[i]=c.getString("mobilenumber");
                        all_designation[i]=c.getString("designation");
                        all_group[i]=c.getString("attendancegroup");
                        all_subgroup[i]=c.getString("attendancesubgroup");
                        all_team[i]=c.getString("attendanceteam");

                    }

                    return json.getString(EMP_MESSAGE);

                } else if (success == 0) {
                    return json.getString(EMP_MESSAGE);

                } else if (success == 2) {
                    return json.getString(EMP_MESSAGE);

                } else {
                    return "no success";

                }


            } catch (JSONException e) {
                // A missing key or wrong type in a row ends parsing at that row, so any entries
                // after it stay null in the allocated arrays.
                e.printStackTrace();
                return "php error";
            }

        }


        protected void onPostExecute(String result1) {
            // dismiss the dialog once the employees are loaded
            pDialog.dismiss();

            // all_email is non-null only after a code 1 reply with at least one employee, which is
            // what the later steps rely on.
            if(all_email!=null) {
                new GetAttendanceEmployees().execute();
            }
            else
            {
                showMessage("No Employees Added");
            }


        }
    }

    /**
     * Second step: it loads the attendance records for searchdate, and every record it keeps
     * counts as present.
     */
    class GetAttendanceEmployees extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AttendanceReportonDate.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            int success;

            Date mydate=new Date();

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = sdf.format(cal.getTime());

            try
            {
                // Building Parameters
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("companyname", registeredcompany));
                params1.add(new BasicNameValuePair("date", searchdate));

                // getting attendance details by making HTTP GET request
                JSONObject json = jsonParser.makeHttpRequest(
                        ATTENDANCE_EMP_URL, "GET", params1);

                // json success tag
                success = json.getInt(EMP_SUCCESS);

                if (success == 1)
                {

                    employees = json.getJSONArray("empdetails");

                    int length=employees.length();

                    // An empty reply leaves attendance_email null, which the counting in the leave
                    // task reads as zero present.
                    if (length >= 1) {

                        attendance_email=new String[length];
                        attendance_status=new String[length];
                        attendance_checkin=new String[length];
                        attendance_checkout=new String[length];
                        attendance_checkinloc=new String[length];
                        attendance_checkoutloc=new String[length];

                        for (int i = 0; i < length; i++)
                        {

                            JSONObject c = employees.getJSONObject(i);

                            attendance_email[i] = c.getString("emailid");
                            attendance_checkin[i]=c.getString("checkintime");
                            attendance_checkout[i]=c.getString("checkouttime");
                            attendance_checkinloc[i]=c.getString("checkinlocation");
                            attendance_checkoutloc[i]=c.getString("checkoutlocation");

                            // The status is set here rather than read from the reply, so every
                            // attendance record is labelled Present.
                            attendance_status[i]="Present";


                        }

                    }

                    return json.getString(EMP_MESSAGE);

                } else if (success == 0)
                {
                    return json.getString(EMP_MESSAGE);

                } else if (success == 2)
                {
                    return json.getString(EMP_MESSAGE);

                } else
                {
                    return "no success";

                }


            } catch (JSONException e)
            {
                e.printStackTrace();
                return "php error";
            }

        }


        protected void onPostExecute(String result1) {
            // dismiss the dialog once the attendance is loaded

            pDialog.dismiss();

            // Only a JSON failure stops the chain. Any other result, including a code other than
            // 1, still moves on to the leave request.
            if("php error".equals(result1))
            {
                showMessage("Unable to load attendance");
                return;
            }

            new GetLeaveEmployees().execute();


        }
    }

    /**
     * Third step: it loads the leave and permission records for searchdate. Its onPostExecute does
     * all the counting and builds the All list.
     */
    class GetLeaveEmployees extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AttendanceReportonDate.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            int success;

            Date mydate=new Date();

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = sdf.format(cal.getTime());

            try {
                // Building Parameters
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("companyname", registeredcompany));
                params1.add(new BasicNameValuePair("date", searchdate));

                // getting leave details by making HTTP GET request
                JSONObject json = jsonParser.makeHttpRequest(
                        LEAVE_EMP_URL, "GET", params1);

                // json success tag
                success = json.getInt(EMP_SUCCESS);

                if (success == 1) {


                    employees = json.getJSONArray("empdetails");

                    int length=employees.length();

                    // As with attendance, a reply with no rows leaves leave_email null.
                    if (length >= 1) {

                        leave_email=new String[length];
                        leavetype=new String[length];
                        leavefrom=new String[length];
                        leaveto=new String[length];
                        permissionfrom=new String[length];
                        permissionto=new String[length];
                        permissioninminutes=new String[length];
                        applyreason=new String[length];
                        status=new String[length];
                        rejectreason=new String[length];

                        for (int i = 0; i < length; i++) {

                            JSONObject c = employees.getJSONObject(i);

                            // In this reply the email key is employeemailid, while the roster and
                            // attendance replies use emailid.
                            leave_email[i] = c.getString("employeemailid");
                            leavetype[i]=c.getString("leavetype");
                            leavefrom[i]=c.getString("leavefrom");
                            leaveto[i]=c.getString("leaveto");
                            permissionfrom[i]=c.getString("permissionfrom");
                            permissionto[i]=c.getString("permissionto");
                            permissioninminutes[i]=c.getString("permissioninminutes");
                            applyreason[i]=c.getString("applyreason");

                            // The apply reason and status of each record are logged at error
                            // level.
                            Log.e("apply reason",applyreason[i]);

                            status[i]=c.getString("status");

                            Log.e("status",status[i]);

                            rejectreason[i]=c.getString("rejectreason");

                        }

                    }

                    return json.getString(EMP_MESSAGE);

                } else if (success == 0) {
                    return json.getString(EMP_MESSAGE);

                } else if (success == 2) {
                    return json.getString(EMP_MESSAGE);

                } else {
                    return "no success";

                }


            } catch (JSONException e) {
                e.printStackTrace();
                return "php error";
            }

        }


        /**
         * Runs only after the earlier tasks, so all_email is non-null with at least one entry. It
         * counts present rows, splits leave rows by type, derives the absent set, writes the five
         * labels and builds the All list.
         */
        protected void onPostExecute(String result1) {
            // dismiss the dialog once the leaves are loaded
            pDialog.dismiss();

            presentemp=0;
            leaveemp=0;
            permissionemp=0;

            int totalemp=all_email.length;

            if(attendance_email!=null)
            {
                presentemp=attendance_email.length;
            }
            else
            {
                presentemp=0;
            }

            // The type test ignores case; for example, the types Permission, Sick and permission
            // give permissionemp 2 and leaveemp 1.
            if(leave_email!=null)
            {
                for(int i=0;i<leave_email.length;i++)
                {
                    if(leavetype[i].equalsIgnoreCase("permission"))
                    {
                        permissionemp++;
                    }
                    else
                    {
                        leaveemp++;
                    }
                }
            }

            // absent employees are all employees without attendance or leave
            if (attendance_email==null && leave_email==null) {

                // With neither list present, the whole roster is absent; absentemail is built from
                // a new list, not from all_email itself.
                ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(all_email));

                absentemail = arrayList.toArray(new String[arrayList.size()]);

            }
            else if(attendance_email!=null && leave_email!=null)
            {
                ArrayList<String> arrayList=new ArrayList<String>(Arrays.asList(attendance_email));

                ArrayList<String> arrayList1= new ArrayList<String>(Arrays.asList(leave_email));

                ArrayList<String> arrayList2=new ArrayList<String>(Arrays.asList(all_email));

                arrayList.addAll(arrayList1);

                // removeAll drops every roster entry equal to any attendance or leave email, using
                // a case-sensitive comparison. For example, a roster of a, b, c, d with attendance
                // a and leave c leaves b and d absent, so absentemp is 2.
                arrayList2.removeAll(arrayList);

                absentemail=arrayList2.toArray(new String[arrayList2.size()]);
            }
            else if(attendance_email!=null && leave_email==null)
            {
                ArrayList<String> arrayList=new ArrayList<String>(Arrays.asList(attendance_email));
                ArrayList<String> arrayList2=new ArrayList<String>(Arrays.asList(all_email));
                arrayList2.removeAll(arrayList);

                absentemail=arrayList2.toArray(new String[arrayList2.size()]);
            }
            else if(attendance_email==null && leave_email!=null)
            {
                ArrayList<String> arrayList1=new ArrayList<String>(Arrays.asList(leave_email));
                ArrayList<String> arrayList2=new ArrayList<String>(Arrays.asList(all_email));
                arrayList2.removeAll(arrayList1);

                absentemail=arrayList2.toArray(new String[arrayList2.size()]);
            }


            // The four branches cover every combination of null and non-null, so absentemail is
            // always assigned before this point.
            absentemp=absentemail.length;

            total.setText("Total Employees: " + String.valueOf(totalemp));
            present.setText("Present: " + String.valueOf(presentemp));
            leave.setText("Leave: " + String.valueOf(leaveemp));
            permission.setText("Permission: " + String.valueOf(permissionemp));
            absent.setText("Absent: " + String.valueOf(absentemp));

            // Each attendance row, leave row and absent email gets one slot, and an employee with
            // both an attendance and a leave record fills two. In the roster example, 1 present +
            // 1 leave + 0 permission + 2 absent gives 4 rows.
            int finallistsize=presentemp+leaveemp+permissionemp+absentemp;

            if(finallistsize>0)
            {

                listemail=new String[finallistsize];
                listtype=new String[finallistsize];
                listintime=new String[finallistsize];
                listpermissiontime=new String[finallistsize];
                listapplyreason=new String[finallistsize];
                liststatus=new String[finallistsize];

                listname=new String[finallistsize];
                listdesignation=new String[finallistsize];

                // k runs across the three sections, so each section starts where the previous one
                // ended.
                int k=0;

                for(int i=0;i<presentemp;i++) {
                        listemail[k] = attendance_email[i];
                        listtype[k] = attendance_status[i];
                        listintime[k] = attendance_checkin[i];
                        listpermissiontime[k] = "no data";
                        listapplyreason[k] = "no data";
                        liststatus[k] = "no data";

                        k++;

                }

                // Every leave row goes in here, permission and other types alike, in the order the
                // server sent them.
                if(leave_email!=null)
                {
                    for(int i=0;i<leave_email.length;i++)
                    {
                            listemail[k] = leave_email[i];
                            listtype[k] = leavetype[i];
                            listintime[k]="no data";

                            listpermissiontime[k] = permissioninminutes[i];
                            listapplyreason[k] = applyreason[i];
                            liststatus[k] = status[i];

                            k++;

                    }
                }

                if(absentemail!=null)
                {
                    for(int i=0;i<absentemail.length;i++)
                    {
                        listemail[k] = absentemail[i];
                        listtype[k] = "Absent";
                        listintime[k]="no data";

                        listpermissiontime[k] = "no data";
                        listapplyreason[k] = "no data";
                        liststatus[k] = "no data";

                        k++;

                    }
                }



            // Unlike the tab lists, this match ignores case. The last roster match sets the name
            // and designation, and an email with no match keeps null for both.
            for(int i=0;i<listemail.length;i++)
            {
                for(int l=0;l<all_email.length;l++)
                {
                   if(listemail[i].equalsIgnoreCase(all_email[l]))
                   {
                       listname[i]=all_name[l];
                       listdesignation[i]=all_designation[l];
                   }
                }
            }


                attendancesummaryadapter adapter = new attendancesummaryadapter(AttendanceReportonDate.this, listemail,listtype,listintime,listpermissiontime,listapplyreason,liststatus,listname,listdesignation);

                attendancelv.setAdapter(adapter);
            }
            else
            {
                showMessage("No Employees Added");
            }


        }
    }

    /**
     * Shows the message in place of the counts and the list.
     */
    private void showMessage(String message)
    {
        result.setVisibility(View.VISIBLE);
        result.setText(message);

        total.setVisibility(View.GONE);
        present.setVisibility(View.GONE);
        leave.setVisibility(View.GONE);
        permission.setVisibility(View.GONE);
        absent.setVisibility(View.GONE);
        attendancelv.setVisibility(View.GONE);
    }

    /**
     * super is not called, so the default back behaviour is skipped and AttendanceReport is opened
     * with the clear-top and clear-task flags; this activity is not finished here.
     */
    @Override
    public void onBackPressed()
    {

        Intent io = new Intent(getApplicationContext(), AttendanceReport.class);
        io.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(io);

    }



}
