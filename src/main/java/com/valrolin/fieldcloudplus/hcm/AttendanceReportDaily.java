/*
 * Shows a day-by-day attendance summary for a date range, with how many employees were present, on
 * leave and absent on each date, as a list and optionally as a bar chart. onCreate reads the
 * startdate and enddate extras and the stored company name; if a network is connected, getSummary
 * posts them through MyRequestQueue. The response goes to setSummary, which fills parallel arrays
 * indexed by date position, and setViews derives leave and absent counts and binds them to the
 * list adapter. The chart menu item is hidden when the menu is created and made visible by
 * setViews after those arrays are filled.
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
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.attendancereportadapter;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceReportDaily extends AppCompatActivity {

    // Progress Dialog
    private ProgressDialog pDialog;

    TextView result;

    // JSON parser class
    JSONParser jsonParser = new JSONParser();
    private Context mycontext;

    /**
     * Options menu item for the chart; it is null until onCreateOptionsMenu runs and is then shown
     * or hidden by setSummary and setViews.
     */
    MenuItem chart;

    private static final String ALL_EMP_URL = "https://app-server.example/App/get_allemployee.php";
    private static final String ATTENDANCE_EMP_URL = "https://app-server.example/App/get_attendancereportdaily.php";
    private static final String LEAVE_EMP_URL = "https://app-server.example/App/get_leavereportdaily.php";

    // JSON Node names

    private static final String EMP_SUCCESS = "success";
    private static final String EMP_MESSAGE = "message";
    JSONArray employees = null;
    JSONArray products = null;
    ListView attendancelv;

    String registeredcompany, registeredemailid, startdate = "", enddate = "";
    TextView total, month, present, leave, absent;
    ActionBar ab;
    /**
     * Employee count taken from the length of the response's emp array; every absent figure is
     * computed from it.
     */
    int totalemp = 0;

    int first = 0;
    /**
     * Parallel per-date arrays: index i of collectpresent, collectleave and collectabsent holds
     * the counts for presentdate[i], kept as strings for the adapter and the chart.
     */
    String[] collectpresent = null;
    String[] collectleave = null;
    String[] collectabsent = null;

    String[] presentdate = null;
    /**
     * Parallel per-record arrays: leavefrom[l] and leaveto[l] are the bounds of one leave record,
     * both included when matched; they stay null when the response has no leaves.
     */
    String[] leavefrom = null;
    String[] leaveto=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_attendancereportlist);

        mycontext = this;

        Intent intent = getIntent();
        // The range chosen on the previous screen, in yyyy-MM-dd form, is sent unchanged in the
        // server request.
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");

        total = (TextView) findViewById(R.id.total);
        month = (TextView) findViewById(R.id.month);
        present = (TextView) findViewById(R.id.present);
        leave = (TextView) findViewById(R.id.leave);
        absent = (TextView) findViewById(R.id.absent);
        result = (TextView) findViewById(R.id.result);
        attendancelv = (ListView) findViewById(R.id.attendancelistview);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screen = metrics.widthPixels;
        // Splits the screen width, less 10 pixels, evenly across the four column headers; on a
        // 1080-pixel-wide screen each gets (1080-10)/4 = 267 pixels after integer division.
        int width = (screen-10) / 4;
        month.setWidth(width);
        present.setWidth(width);
        leave.setWidth(width);
        absent.setWidth(width);

        // Reads the saved company name and email, defaulting to empty strings when not stored; the
        // company name is sent with the request.
        globalvariables.Logoutsharedpreference = getSharedPreferences(
                globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        // Without a connection the data views are hidden and a dialog is shown whose OK button
        // finishes this activity.
        if (isNetworkAvailable() == true) {
            getSummary();
        } else {
            result.setVisibility(View.VISIBLE);
            result.setText("No Internet Connection");
            total.setVisibility(View.GONE);
            present.setVisibility(View.GONE);
            leave.setVisibility(View.GONE);
            month.setVisibility(View.GONE);
            attendancelv.setVisibility(View.GONE);
            AlertDialog.Builder new_builder = new AlertDialog.Builder(mycontext);
            new_builder.setTitle("No Internet Connection");
            new_builder.setIcon(R.drawable.ic_action_location);
            new_builder.setMessage("Try Again!!");
            new_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    AttendanceReportDaily.this.finish();
                }
            }).create();
            new_builder.show();
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#8bbb4b")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Treats the device as online when an active network exists and reports itself connected; no
     * request is made to test reachability.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) wifiInfo.isConnectedOrConnecting();
            return true;
        } else
            return false;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so instead of the default back handling it starts the
        // report-selection screen with flags that clear activities above it.
        Intent i = new Intent(getApplicationContext(), AttendanceReport.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        return;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chart, menu);
        // The chart item starts hidden; setViews reveals it once there is data to plot.
        chart = menu.findItem(R.id.chart);
        chart.setVisible(false);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {


        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (menuItem.getItemId() == R.id.chart) {
            // Replaces the whole list layout with the chart layout, so the list views held in
            // fields are no longer on screen afterwards.
            setContentView(R.layout.activity_chart);
            HorizontalBarChart mChart = (HorizontalBarChart) findViewById(R.id.chart);

            // Each series is sized by presentdate.length, which matches the collect arrays because
            // setSummary and setViews allocate them with the same length; values go through
            // Double.parseDouble, so a non-numeric string throws NumberFormatException.
            ArrayList<BarEntry> data1 = new ArrayList<>();
            for (int i = 0; i < presentdate.length; i++) {
                data1.add(new BarEntry((float) Double.parseDouble(collectpresent[i]), i));
            }
            ArrayList<BarEntry> data2 = new ArrayList<>();
            for (int i = 0; i < presentdate.length; i++) {
                data2.add(new BarEntry((float) Double.parseDouble(collectleave[i]), i));
            }
            ArrayList<BarEntry> data3 = new ArrayList<>();
            for (int i = 0; i < presentdate.length; i++) {
                data3.add(new BarEntry((float) Double.parseDouble(collectabsent[i]), i));
            }

            BarDataSet set1 = new BarDataSet(data1, "Present");
            set1.setColor(Color.rgb(0, 155, 0));
            BarDataSet set2 = new BarDataSet(data2, "Leave");
            set2.setColor(Color.rgb(0, 0, 155));
            BarDataSet set3 = new BarDataSet(data3, "Absent");
            set3.setColor(Color.rgb(155, 0, 0));

            ArrayList<String> labels = new ArrayList<String>();
            for (int i = 0; i < presentdate.length; i++) {
                labels.add(presentdate[i]);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

            // BarData takes the date strings as x-axis labels and the three colored series, each
            // drawn at its date's index.
            BarData data = new BarData(labels, dataSets);
            mChart.setData(data);
        }
        // Passes on to the superclass so items not handled here still get the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds the same date label list the chart handler builds inline; presentdate must be filled
     * first or this throws NullPointerException.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < presentdate.length; i++) {
            xAxis.add(presentdate[i]);
        }
        return xAxis;
    }

    private void getSummary() {
        String url = "https://app-server.example/original_new_k_tenant/App_developing/api/hcm/get_attendancesummary.php";

        // The request body holds the chosen range and the company name; the reply is read as one
        // JSON object with emp, present and leaves arrays.
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("startdate", startdate);
        jsonParams.put("enddate", enddate);
        jsonParams.put("companyname", registeredcompany);

        MyRequestQueue.getInstance(this).addToQueue(url, jsonParams, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                // A reply that is not valid JSON, or lacks a key that setSummary reads with
                // getJSONArray or getString, raises JSONException, which is printed and otherwise
                // ignored.
                try {
                    JSONObject prod = new JSONObject(result);
                    setSummary(prod);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setSummary(JSONObject jo) throws JSONException {
        // With no employees a message replaces the data views and nothing else in the reply is
        // read.
        totalemp = jo.getJSONArray("emp").length();
        if (totalemp == 0) {
            result.setVisibility(View.VISIBLE);
            result.setText("No Employees Added");
            total.setVisibility(View.GONE);
            present.setVisibility(View.GONE);
            leave.setVisibility(View.GONE);
            month.setVisibility(View.GONE);
            attendancelv.setVisibility(View.GONE);
        } else {
            // This local name shadows the present TextView field, which is why that view is
            // reached through AttendanceReportDaily.this.present further down.
            JSONArray present = jo.getJSONArray("present");
            if (present.length() != 0) {
                int i, length = 0;
                length = present.length();
                if (length != 0) {
                    // All four per-date arrays get the same length so later loops can index them
                    // together; leave and absent start as "0" placeholders for setViews.
                    collectpresent = new String[length];
                    collectleave = new String[length];
                    collectabsent = new String[length];
                    presentdate = new String[length];
                    for (i = 0; i < length; i++) {
                        JSONObject inn = present.getJSONObject(i);
                        collectpresent[i] = inn.getString("present");
                        collectleave[i] = "0";
                        collectabsent[i] = "0";
                        presentdate[i] = inn.getString("date");
                    }
                }

                // Leave records are copied only when the array is non-empty; otherwise leavefrom
                // keeps its earlier value, null on first load, and setViews takes its no-leave
                // branch.
                JSONArray leaves = jo.getJSONArray("leaves");
                if (leaves.length() != 0) {
                    int l, len = 0;
                    len = leaves.length();
                    if (len != 0) {
                        leavefrom = new String[len];
                        leaveto = new String[len];
                        for (l = 0; l < len; l++) {
                            JSONObject inne = leaves.getJSONObject(l);
                            leavefrom[l] = inne.getString("leavefrom");
                            leaveto[l] = inne.getString("leaveto");
                        }
                    }
                }
                setViews();
            } else {
                // No attendance rows for the range, so a message replaces the data views and the
                // chart item is hidden.
                result.setVisibility(View.VISIBLE);
                result.setText("No Results!!");
                total.setVisibility(View.GONE);
                AttendanceReportDaily.this.present.setVisibility(View.GONE);
                leave.setVisibility(View.GONE);
                absent.setVisibility(View.GONE);
                month.setVisibility(View.GONE);
                attendancelv.setVisibility(View.GONE);
                chart.setVisible(false);
            }

        }
    }

    private void setViews(){
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
        // The branch depends on which arrays setSummary filled: dates plus leave records, dates
        // only, or neither.
        if (presentdate != null && leavefrom != null) {
            // attendance and leaves both available: count leaves per date
            collectleave = null;
            // The leave and absent arrays are recreated and zeroed so the counts start clean.
            collectleave = new String[presentdate.length];
            collectabsent = null;
            collectabsent = new String[presentdate.length];
            for (int i = 0; i < presentdate.length; i++) {
                collectleave[i] = "0";
                collectabsent[i] = "0";
            }
            // For each date, counts the leave records whose range covers it with both bounds
            // included (each pair of compareTo tests is >= and <=). With records running from the
            // 3rd to the 5th and from the 5th to the 8th of one month, the 5th gets 2, the 4th
            // gets 1 and the 9th stays "0".
            for (int i = 0; i < presentdate.length; i++) {
                int count = 0;
                for (int l = 0; l < leavefrom.length; l++) {
                    try {
                        // A parse failure in either date skips that record for this date after its
                        // stack trace is printed.
                        if ((dates.parse(presentdate[i]).compareTo(dates.parse(leavefrom[l]))) > 0 || (dates.parse(presentdate[i]).compareTo(dates.parse(leavefrom[l])) == 0)) {
                            if ((dates.parse(presentdate[i]).compareTo(dates.parse(leaveto[l]))) < 0 || (dates.parse(presentdate[i]).compareTo(dates.parse(leaveto[l])) == 0)) {
                                count = count + 1;
                                collectleave[i] = String.valueOf(count);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            total.setText("Total employees: " + String.valueOf(totalemp));
            // Absent is total minus present minus leave for each date, so 20 employees with 12
            // present and 3 on leave gives 8 absent; both counts must be integer strings for
            // Integer.parseInt.
            for (int i = 0; i < presentdate.length; i++) {
                int abs = totalemp - (Integer.parseInt(collectpresent[i]) + Integer.parseInt(collectleave[i]));
                collectabsent[i] = String.valueOf(abs);
            }
            attendancereportadapter attendancereportadapter = new attendancereportadapter(this, presentdate, collectpresent, collectleave, collectabsent);
            attendancelv.setAdapter(attendancereportadapter);
            // The data is complete, so the chart menu item becomes available.
            chart.setVisible(true);
        } else if(presentdate != null && leavefrom==null) {
            // With no leave records, collectleave still holds the "0" placeholders from
            // setSummary, so absent is simply total minus present.
            for (int i = 0; i < presentdate.length; i++) {
                int abs = totalemp - (Integer.parseInt(collectpresent[i])+Integer.parseInt(collectleave[i]));
                collectabsent[i] = String.valueOf(abs);
            }
            total.setText("Total employees: " + String.valueOf(totalemp));
            attendancereportadapter attendancereportadapter = new attendancereportadapter(this, presentdate, collectpresent, collectleave, collectabsent);
            attendancelv.setAdapter(attendancereportadapter);
            chart.setVisible(true);
        }else{
            // No attendance dates were collected, so the no-results message replaces the data
            // views.
            result.setVisibility(View.VISIBLE);
            result.setText("No Results!!");
            total.setVisibility(View.GONE);
            AttendanceReportDaily.this.present.setVisibility(View.GONE);
            leave.setVisibility(View.GONE);
            absent.setVisibility(View.GONE);
            month.setVisibility(View.GONE);
            attendancelv.setVisibility(View.GONE);
            chart.setVisible(false);
        }
    }
}
