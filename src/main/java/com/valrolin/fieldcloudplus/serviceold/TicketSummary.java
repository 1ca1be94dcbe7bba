/*
 * Builds a dashboard of today's figures for the company saved in shared preferences, shown as a
 * six-tile grid of issues, tickets, revenue, expenses, service calls and average check-in time.
 * onCreate checks connectivity and starts a chain of AsyncTasks. Each task queries one endpoint
 * with the company name and today's date, stores what it parses in the activity's fields, then
 * starts the next task from its onPostExecute. The last task, GetTicketsCount, turns those fields
 * into tile labels and sets the grid adapter. Tapping a tile opens a detail screen, but only when
 * that tile's value is non-zero.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.AverageCheckin;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.ticketadapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every fetched figure in plain fields that the background tasks write and the click
 * listener reads, so a tile's value is only meaningful after the whole task chain has finished.
 */
public class TicketSummary extends AppCompatActivity {


    /**
     * Assigned at the start of onCreate, before isNetworkAvailable and the click listener use it,
     * because both rely on it being non-null.
     */
    private Context mycontext;
    GridView gridview;

    /**
     * Each endpoint is called with GET and two parameters, companyname and date, and must answer
     * with a JSON object that holds a success code and a message.
     */
    private static final String ALL_TICKET_URL 					= "https://portal.example/App/get_ticketscount.php";
    private static final String ALL_ISSUE_URL 					= "https://portal.example/App/get_issuescount.php";
    private static final String ALL_REVENUE_URL 				= "https://portal.example/App/get_revenueamount.php";
    private static final String ALL_EXPENSE_URL 				= "https://portal.example/App/get_expenseamount.php";
    private static final String ALL_SERVICE_URL 				= "https://portal.example/App/get_servicecallcount.php";
    private static final String ALL_CHECKIN_URL 				= "https://portal.example/App/get_allcheckintime.php";

    /**
     * Keys read from every response: success selects the branch in doInBackground, and message
     * becomes the task's result string.
     */
    private static final String TICKET_MESSAGE 					= "message";
    private static final String TICKET_SUCCESS 					= "success";
    private ProgressDialog pDialog;
    /**
     * Set in onDestroy so that any task that finishes afterwards skips its UI work and does not
     * start the next task in the chain.
     */
    private boolean destroyed = false;
    /**
     * Reused by every task to hold the array parsed from its response; the tasks run one after
     * another, so each one overwrites it.
     */
    JSONArray tickets = null;
    JSONParser jsonParser = new JSONParser();

    String registeredcompany,registeredemailid;

    JSONArray products = null;

    String issuesvalue = "0";
    /**
     * Stays 0 until GetAllIssues parses at least one issue, and a 0 makes the Issues tile show a
     * toast instead of opening the list.
     */
    int issuescount = 0;
    /**
     * Figures are kept as strings that start as "0" and are replaced with server text; the tile
     * checks and the label code compare or parse these strings directly.
     */
    String newcount = "0",assigncount="0",underprogresscount="0",completecount="0",incompletecount="0",revenueamount="0",expenseamount="0",servicecallcount="0",averagecheckin="0";
    /**
     * Parallel arrays in which index i of each array describes the same record; GetAllIssues fills
     * the issue arrays, and GetAverageCheckin fills empname, checkin and duration.
     */
    String[] ticketnumber,customername,facility,emailid,question,answer,latitude,longitude,location,
            questionmode,questiontype,combinationname,typename,checkin,duration,empname;
    /**
     * Milliseconds between each employee's check-in time and the moment of the fetch; it is
     * non-null only after a check-in response that had at least one record.
     */
    long[] diff;
    /**
     * Set to the length of the check-in response array, and used as the divisor for the average
     * once diff has been filled from that same response.
     */
    int totalemployees = 0;
    /**
     * Tile labels, built in GetTicketsCount.onPostExecute.
     */
    String[] values;

    /**
     * The order of these icons must match both the order of values and the positions tested in the
     * click listener: issues, tickets, revenue, expense, service calls, average.
     */
    int[] imageId = {
            R.drawable.issue,
            R.drawable.ticket,
            R.drawable.revenue,
            R.drawable.expense,
            R.drawable.servicecall,
            R.drawable.average,
    };

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticketsummary);

        mycontext = this;

        // The saved company name is sent with every request; if nothing was saved, the empty
        // string is sent.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        gridview = (GridView) findViewById(R.id.gridview);
        // Each grid position opens the detail screen for that tile. Before opening it, the
        // listener checks whether the tile's figure is still at its empty value and shows a toast
        // instead.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if(position == 0) {

                    if(issuescount == 0){
                        Toast.makeText(getApplicationContext(), "No Issues Raised today", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Passes all thirteen issue arrays as string-array extras, so the receiving
                    // screen gets the parsed records without another request.
                    Intent intent = new Intent(TicketSummary.this, IssuesList.class);
                    intent.putExtra("ticketnumber", ticketnumber);
                    intent.putExtra("customername", customername);
                    intent.putExtra("facility", facility);
                    intent.putExtra("emailid", emailid);
                    intent.putExtra("question", question);
                    intent.putExtra("answer", answer);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("location", location);

                    intent.putExtra("questionmode", questionmode);
                    intent.putExtra("questiontype", questiontype);
                    intent.putExtra("combinationname", combinationname);
                    intent.putExtra("typename", typename);

                    startActivity(intent);

                } else if(position == 1){

                    // Parses the five status counts as integers and adds them; they must be
                    // numeric strings, which holds once GetTicketsCount.onPostExecute has replaced
                    // a JSON null with 0.
                    if((Integer.parseInt(newcount) + Integer.parseInt(assigncount) +Integer.parseInt(underprogresscount) +Integer.parseInt(completecount) + Integer.parseInt(incompletecount)) == 0){
                        Toast.makeText(getApplicationContext(), "No Tickets Created today", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mycontext, TicketSummaryDetail.class);
                    intent.putExtra("newcount", newcount);
                    intent.putExtra("assigncount", assigncount);
                    intent.putExtra("underprogresscount", underprogresscount);
                    intent.putExtra("completecount", completecount);
                    intent.putExtra("incompletecount", incompletecount);
                    startActivity(intent);
                }
                else if(position == 2){

                    // This is a plain text comparison, so only the exact string 0 is treated as
                    // empty, and a value such as 0.00 still opens the detail screen.
                    if(revenueamount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mycontext, RevenueDetail.class);
                    startActivity(intent);
                } else if(position == 3){

                    if(expenseamount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mycontext, ExpenseDetail.class);
                    startActivity(intent);
                } else if(position == 4){

                    if(servicecallcount.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mycontext, ServiceCallDetail.class);
                    startActivity(intent);
                } else if(position == 5){

                    // averagecheckin stays "0" unless a check-in response filled diff, and
                    // otherwise it holds a formatted duration.
                    if(averagecheckin.equalsIgnoreCase("0")){
                        Toast.makeText(getApplicationContext(), "Empty!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mycontext, AverageCheckin.class);
                    // Passes the names, raw check-in times and computed durations as parallel
                    // arrays, in the same index order.
                    intent.putExtra("empname", empname);
                    intent.putExtra("checkin", checkin);
                    intent.putExtra("duration", duration);
                    startActivity(intent);
                }

            }
        });

        // The chain only starts when a connected network exists; otherwise the grid never gets an
        // adapter.
        if (isNetworkAvailable()) {

            // Loads revenue, then expenses, service calls, check-ins, issues and tickets in turn
            new GetRevenueAmount().execute();

        } else {
            // Confirming the dialog closes the activity, because without a connection there is
            // nothing to show.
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



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow on the toolbar that was set as the support action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

    @Override
    protected void onDestroy() {
        // The flag is set before the dialog is dismissed, so a task that completes while the
        // activity is going away sees it and stops.
        destroyed = true;
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Returns true only when an active network exists and reports that it is connected; the result
     * depends only on that active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetwork != null) {
                    wifiNetwork.isConnectedOrConnecting();
                }
                return true;
            } else
                return false;
        } else
            return false;
    }

    /**
     * The last task in the chain. It fetches today's five ticket-status counts, then renders the
     * whole grid from every field gathered by the earlier tasks.
     */
    class GetTicketsCount extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task creates its own dialog and stores it in the shared pDialog field;
            // onPostExecute dismisses it before the next task replaces it.
            pDialog = new ProgressDialog(TicketSummary.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Today's date on the device, in year-month-day form, which is the value sent as the
            // date parameter.
            String todaystring = dateFormat.format(calendar.getTime());

            int success;
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", todaystring));

                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL,"GET", params);
                // A missing or non-integer success key throws JSONException, which is caught below
                // and makes the task return "php error".
                success = json.getInt(TICKET_SUCCESS);

                // Codes 1, 0 and 2 return the server's message, any other code returns "no
                // success", and only code 1 reads any data.
                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();
                    if(length >= 1) {

                        // Each element overwrites the same five fields, so when the array has
                        // several elements the last one's counts are kept.
                        for (int i = 0; i < length; i++) {
                            JSONObject c = tickets.getJSONObject(i);

                            newcount  = c.getString("newcount");
                            assigncount = c.getString("assigncount");
                            underprogresscount = c.getString("underprogresscount");
                            completecount = c.getString("completecount");
                            incompletecount = c.getString("incompletecount");

                        }
                    }

                    return json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    return json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    return json.getString(TICKET_MESSAGE);
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "php error";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            if (destroyed) {
                return;
            }
            pDialog.dismiss();

            // getString turns a JSON null into the text null; all five counts are reset together,
            // because the tile code parses every one of them as an integer.
            if(newcount.equalsIgnoreCase("null")){
                newcount="0";
                assigncount="0";
                underprogresscount="0";
                completecount="0";
                incompletecount="0";
            }
            // Revenue, expense and service-call values were fetched earlier in the chain, and they
            // are normalised here because this is the only place the labels are built.
            if(revenueamount.equalsIgnoreCase("null")) {
                revenueamount="0";
            }
            if(expenseamount.equalsIgnoreCase("null")) {
                expenseamount="0";
            }
            if(servicecallcount.equalsIgnoreCase("null")) {
                servicecallcount="0";
            }
            // diff is non-null only when a check-in response had at least one record, and in that
            // case totalemployees is at least 1. For example, diffs of 3,600,000 and 7,200,000 ms
            // sum to 10,800,000, and dividing by 2 gives an average of 5,400,000 ms.
            if(diff != null ) {
                long sum = 0;
                for (int i = 0; i < diff.length; i++) {
                    sum = sum + diff[i];
                }
                long average = sum / totalemployees;

                // Splits the millisecond average into parts; 5,400,000 ms gives 0 s, 30 m and 1 h.
                // The modulo 24 drops whole days from the hours.
                long seconds = (average / 1000) % 60;
                long minutes = (average / (60 * 1000)) % 60;
                long hours = (average / (60 * 60 * 1000)) % 24;

                averagecheckin = hours + " h " + minutes + " m " + seconds + " s ";

            } else {
                averagecheckin="0";
            }


            // Label positions 0 to 5 must match imageId and the click positions; the tickets label
            // shows the sum of the five status counts.
            values = new String[] { "Issues: " + String.valueOf(issuescount),
                    "Tickets: " + String.valueOf(Integer.parseInt(newcount)+Integer.parseInt(assigncount)+Integer.parseInt(underprogresscount)+Integer.parseInt(completecount)+Integer.parseInt(incompletecount)),
                    "Service Revenue: Rs "+ revenueamount,
                    "Expenses Claim: Rs "+ expenseamount,
                    "Service Calls: "+ servicecallcount,
                    "Avg Productivity: "+ averagecheckin};

            // The adapter receives the icons and labels as two arrays indexed in the same order.
            ticketadapter cardAdapter = new ticketadapter(
                    getApplicationContext(),imageId, values);

            gridview.setAdapter(cardAdapter);

        }

    }

    /**
     * Fifth task in the chain. It fetches today's issue records into the thirteen parallel issue
     * arrays, and its count decides whether the Issues tile opens.
     */
    class GetAllIssues extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketSummary.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaystring = dateFormat.format(calendar.getTime());

            int success;
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", todaystring));

                JSONObject json = jsonParser.makeHttpRequest(ALL_ISSUE_URL,"GET", params);
                success = json.getInt(TICKET_SUCCESS);

                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();
                    if(length >= 1) {
                        // The arrays are only allocated when the response has records, so an empty
                        // response leaves them as they were (null on the first run) and the issue
                        // count stays 0.
                        ticketnumber = new String[length];
                        customername = new String[length];
                        facility = new String[length];
                        emailid = new String[length];
                        question = new String[length];
                        answer = new String[length];
                        latitude = new String[length];
                        longitude = new String[length];
                        location = new String[length];
                        questionmode = new String[length];
                        questiontype = new String[length];
                        combinationname = new String[length];
                        typename = new String[length];

                        for (int i = 0; i < length; i++) {
                            JSONObject c = tickets.getJSONObject(i);

                            ticketnumber[i] = c.getString("ticketnumber");
                            customername[i] = c.getString("customername");
                            // The facility array is filled from the response key atmid.
                            facility[i] = c.getString("atmid");
                            emailid[i] = c.getString("emailid");
                            question[i] = c.getString("question");
                            answer[i] = c.getString("answer");
                            latitude[i] = c.getString("latitude");
                            longitude[i] = c.getString("longitude");
                            location[i] = c.getString("location");
                            questionmode[i] = c.getString("questionmode");
                            questiontype[i] = c.getString("questiontype");
                            combinationname[i] = c.getString("combinationname");
                            typename[i] = c.getString("typename");

                        }
                    }

                    return json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    return json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    return json.getString(TICKET_MESSAGE);
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "php error";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            if (destroyed) {
                return;
            }
            pDialog.dismiss();

            // The issue count is taken from the array length, so it equals the number of records
            // in the last non-empty issue response.
            if(ticketnumber != null){
                issuescount=ticketnumber.length;
            }
            // Starts the next step of the chain, the ticket counts, which also renders the grid.
            new GetTicketsCount().execute();
        }

    }

    /**
     * Fourth task in the chain. It fetches each employee's check-in time for today and works out
     * how long it has been since that check-in, both as milliseconds in diff and as a readable
     * duration.
     */
    class GetAverageCheckin extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketSummary.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaystring = dateFormat.format(calendar.getTime());

            int success;
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", todaystring));

                JSONObject json = jsonParser.makeHttpRequest(ALL_CHECKIN_URL,"GET", params);
                success = json.getInt(TICKET_SUCCESS);

                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();
                    // Recorded even when the response is empty, though in that case diff stays as
                    // it was, so no average is computed from it.
                    totalemployees = length;
                    if(length >= 1) {
                        empname = new String[length];
                        checkin = new String[length];
                        duration = new String[length];
                        // diff has one slot per record; a slot stays 0 if that record's time fails
                        // to parse.
                        diff = new long[length];

                        for (int i = 0; i < length; i++) {
                            JSONObject c = tickets.getJSONObject(i);

                            // The employee name shown is taken from the emailid key.
                            empname[i] = c.getString("emailid");
                            checkin[i] = c.getString("checkintime");
                            // The current time comes from the calendar captured at the start of
                            // doInBackground, so every record is measured against the same moment.
                            String currentDateandTime = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());

                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
                            Date date2;
                            try {
                                // Both times are parsed with only hours, minutes and seconds, so
                                // they fall on the same base day and the difference is a
                                // time-of-day gap. For example, a check-in of 09:15:30 against a
                                // current time of 17:45:00 gives 30,570,000 ms, shown as 8h 29m
                                // 30s.
                                date2 = dateFormat2.parse(checkin[i]);
                                Date date3 = dateFormat2.parse(currentDateandTime);
                                diff[i] = date3.getTime() - date2.getTime();

                                long seconds = (diff[i] / 1000) % 60;
                                long minutes = (diff[i] / (60 * 1000)) % 60;
                                long hours = (diff[i] / (60 * 60 * 1000)) % 24;

                                duration[i] = hours+"h "+minutes+"m "+seconds+"s";

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    return json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    return json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    return json.getString(TICKET_MESSAGE);
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "php error";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            if (destroyed) {
                return;
            }
            pDialog.dismiss();

            new GetAllIssues().execute();
        }

    }

    /**
     * Third task in the chain. It fetches today's service-call count into servicecallcount, then
     * starts the check-in task.
     */
    class GetServiceCall extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketSummary.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaystring = dateFormat.format(calendar.getTime());

            int success;
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", todaystring));

                JSONObject json = jsonParser.makeHttpRequest(ALL_SERVICE_URL,"GET", params);
                success = json.getInt(TICKET_SUCCESS);

                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();
                    if(length >= 1) {

                        for (int i = 0; i < length; i++) {
                            JSONObject c = tickets.getJSONObject(i);

                            // Every element writes the same field, so the last element's
                            // servicecount is the one kept.
                            servicecallcount  = c.getString("servicecount");

                        }
                    }

                    return json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    return json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    return json.getString(TICKET_MESSAGE);
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "php error";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            if (destroyed) {
                return;
            }
            pDialog.dismiss();

            // Starts the check-in task, the next link in the chain.
            new GetAverageCheckin().execute();
        }

    }

    /**
     * Second task in the chain. It fetches today's expense total into expenseamount, then starts
     * the service-call task.
     */
    class GetExpenseAmount extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketSummary.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaystring = dateFormat.format(calendar.getTime());

            int success;
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", todaystring));

                JSONObject json = jsonParser.makeHttpRequest(ALL_EXPENSE_URL,"GET", params);
                success = json.getInt(TICKET_SUCCESS);

                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();
                    if(length >= 1) {

                        for (int i = 0; i < length; i++) {
                            JSONObject c = tickets.getJSONObject(i);

                            // When the array has several elements, the last element's
                            // expenseamount is the one kept.
                            expenseamount  = c.getString("expenseamount");

                        }
                    }

                    return json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    return json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    return json.getString(TICKET_MESSAGE);
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "php error";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            if (destroyed) {
                return;
            }
            pDialog.dismiss();

            // Starts the service-call task, the next link in the chain.
            new GetServiceCall().execute();
        }

    }

    /**
     * First task in the chain, started from onCreate. It fetches today's revenue into
     * revenueamount, then starts the expense task.
     */
    class GetRevenueAmount extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketSummary.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaystring = dateFormat.format(calendar.getTime());

            int success;
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", todaystring));

                JSONObject json = jsonParser.makeHttpRequest(ALL_REVENUE_URL,"GET", params);
                success = json.getInt(TICKET_SUCCESS);

                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();
                    if(length >= 1) {

                        for (int i = 0; i < length; i++) {
                            JSONObject c = tickets.getJSONObject(i);

                            // When the array has several elements, the last element's
                            // revenueamount is the one kept.
                            revenueamount  = c.getString("revenueamount");

                        }
                    }

                    return json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    return json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    return json.getString(TICKET_MESSAGE);
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "php error";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            if (destroyed) {
                return;
            }
            pDialog.dismiss();

            // Starts the expense task, the next link in the chain.
            new GetExpenseAmount().execute();
        }

    }

}
