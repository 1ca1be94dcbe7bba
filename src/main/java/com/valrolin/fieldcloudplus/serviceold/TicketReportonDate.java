/*
 * For one date taken from the launching intent, shows how many issues the registered company has
 * and how many of its tickets are in each status, and lets the user open the matching list
 * screens. onCreate reads the company from shared preferences, sizes the rows to the screen width
 * and wires the arrow buttons. If a network is up, it then starts GetAllIssues. That task fills
 * thirteen parallel issue arrays and issuescount, then starts GetTicketsCount from its
 * onPostExecute. GetTicketsCount fills the five status count strings, and only then are the six
 * numbers written to the screen and the arrows of empty rows hidden. The two tasks run one after
 * the other and share pDialog, tickets and jsonParser.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketReportonDate extends AppCompatActivity {
    TextView title,tv1,issues,tv2,newticket,tv3,assigned,tv4,underprogressed,tv5,completed,tv6,incompleted;
    ImageView issues_next,newticket_next,assigned_next,underprogressed_next,completed_next,incompleted_next;
    RelativeLayout assign,under,complete,incomplete,iss,open;
    RelativeLayout img2,img4,img6,img8,img10,img12;
    /**
     * registeredcompany and searchdate are the two query parameters sent to both endpoints.
     */
    String registeredcompany,registeredemailid,searchdate;
    private ProgressDialog pDialog;
    private static final String TICKET_SUCCESS = "success";
    private static final String TICKET_MESSAGE = "message";
    /**
     * Both endpoints are called with GET and the parameters companyname and date. Each is read as
     * a JSON object holding an integer success, a message string and a tickets array.
     */
    private static final String ALL_ISSUE_URL = "http://service-host.example/App/get_issuescount.php";
    private static final String ALL_TICKET_URL = "http://service-host.example/App/get_ticketscount.php";
    JSONArray tickets = null;
    JSONParser jsonParser = new JSONParser();
    /**
     * Parallel arrays: the same index holds the fields of the same issue. They stay null until
     * GetAllIssues receives at least one issue, and they are passed whole to IssuesListonDate.
     */
    String[] ticketnumber,customername,facility,emailid,question,answer,latitude,longitude,location,questionmode,questiontype,combinationname,typename;
    JSONArray products = null;
    String issuesvalue="0";
    /**
     * Set to ticketnumber.length after the issues load and left at 0 otherwise. A value of 0 hides
     * the issues arrow.
     */
    int issuescount=0;
    private Context mycontext;
    /**
     * Kept as the strings the server sends. The "0" defaults stay in place when the counts request
     * fails or returns no rows, which hides every status arrow.
     */
    String newcount="0",assigncount="0",underprogresscount="0",completecount="0",incompletecount="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketsummaryondate);

        mycontext=this;
        // The preferences object is stored in a static field of globalvariables, so any other code
        // reading that field gets this instance. Missing keys read as an empty string.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");

        // getStringExtra returns null when the extra is absent. The title then reads "null
        // Tickets", and null is sent as the date parameter.
        searchdate=getIntent().getStringExtra("date");

        title = (TextView)findViewById(R.id.hometv);

        title.setText(searchdate+" Tickets");

        tv1 = (TextView)findViewById(R.id.tv1);

        issues = (TextView)findViewById(R.id.issues);
        issues_next = (ImageView) findViewById(R.id.issues_next);

        tv2 = (TextView)findViewById(R.id.tv2);

        newticket = (TextView)findViewById(R.id.newticket);
        newticket_next = (ImageView) findViewById(R.id.newticket_next);

        tv3 = (TextView)findViewById(R.id.tv3);

        assigned = (TextView)findViewById(R.id.assigned);
        assigned_next = (ImageView) findViewById(R.id.assigned_next);

        tv4 = (TextView)findViewById(R.id.tv4);

        underprogressed = (TextView)findViewById(R.id.underprogressed);
        underprogressed_next = (ImageView) findViewById(R.id.underprogressed_next);
        tv5 = (TextView)findViewById(R.id.tv5);

        completed = (TextView)findViewById(R.id.completed);
        completed_next = (ImageView) findViewById(R.id.completed_next);

        tv6 = (TextView)findViewById(R.id.tv6);

        incompleted = (TextView)findViewById(R.id.incompleted);
        incompleted_next = (ImageView) findViewById(R.id.incompleted_next);

        img2 = (RelativeLayout) findViewById(R.id.img2);
        img4 = (RelativeLayout) findViewById(R.id.img4);
        img6 = (RelativeLayout) findViewById(R.id.img6);
        img8 = (RelativeLayout) findViewById(R.id.img8);
        img10 = (RelativeLayout) findViewById(R.id.img10);
        img12 = (RelativeLayout) findViewById(R.id.img12);

        iss = (RelativeLayout) findViewById(R.id.iss);
        open = (RelativeLayout) findViewById(R.id.open);
        assign = (RelativeLayout) findViewById(R.id.assign);
        under = (RelativeLayout) findViewById(R.id.under);
        complete = (RelativeLayout) findViewById(R.id.complete);
        incomplete = (RelativeLayout) findViewById(R.id.incomplete);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;

        // Integer division. On a screen 1080 pixels wide, part = 1080/4 = 270 and part_text =
        // (1080-60)/3 = 340.
        int part=width/4;
        int part_text=(width-60)/3;

        img2.setMinimumWidth(part);
        img4.setMinimumWidth(part);
        img6.setMinimumWidth(part);
        img8.setMinimumWidth(part);
        img10.setMinimumWidth(part);
        img12.setMinimumWidth(part);

        tv1.setWidth(part_text);
        tv2.setWidth(part_text);
        tv3.setWidth(part_text);
        tv4.setWidth(part_text);
        tv5.setWidth(part_text);
        tv6.setWidth(part_text);

        // If no issues were loaded, these extras are null. In that case issuescount stays 0, and
        // GetTicketsCount hides this arrow once loading ends.
        issues_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent pro=new Intent(TicketReportonDate.this, IssuesListonDate.class);
                pro.putExtra("ticketnumber",ticketnumber);
                pro.putExtra("customername",customername);
                pro.putExtra("facility",facility);
                pro.putExtra("emailid",emailid);
                pro.putExtra("question",question);
                pro.putExtra("answer",answer);
                pro.putExtra("latitude",latitude);
                pro.putExtra("longitude",longitude);
                pro.putExtra("location",location);
                pro.putExtra("questionmode",questionmode);
                pro.putExtra("questiontype",questiontype);
                pro.putExtra("combinationname",combinationname);
                pro.putExtra("typename",typename);
                pro.putExtra("date",searchdate);
                startActivity(pro);
            }
        });
        // Each status arrow sends one fixed status string ("new", "assigned", "underprogress",
        // "complete" or "incomplete") plus the date to the same TicketListonDate screen.
        newticket_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent pro=new Intent(TicketReportonDate.this, TicketListonDate.class);
                pro.putExtra("ticketstatus","new");
                pro.putExtra("date",searchdate);
                startActivity(pro);
            }
        });
        assigned_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent pro=new Intent(TicketReportonDate.this, TicketListonDate.class);
                pro.putExtra("ticketstatus","assigned");
                pro.putExtra("date",searchdate);
                startActivity(pro);
            }
        });
        underprogressed_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent pro=new Intent(TicketReportonDate.this, TicketListonDate.class);
                pro.putExtra("ticketstatus","underprogress");
                pro.putExtra("date",searchdate);
                startActivity(pro);
            }
        });
        completed_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent pro=new Intent(TicketReportonDate.this, TicketListonDate.class);
                pro.putExtra("ticketstatus","complete");
                pro.putExtra("date",searchdate);
                startActivity(pro);
            }
        });
        incompleted_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent pro=new Intent(TicketReportonDate.this, TicketListonDate.class);
                pro.putExtra("ticketstatus","incomplete");
                pro.putExtra("date",searchdate);
                startActivity(pro);
            }
        });
        // The load chain starts only when a connection is reported. Otherwise the alert's OK
        // button closes the activity, so the screen is never shown with unloaded counts.
        if (isNetworkAvailable() == true)
        {
            new GetAllIssues().execute();
        }
        else
        {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(mycontext);
            alertbox.setTitle("No Internet Connection");
            alertbox.setIcon(R.drawable.ic_action_location);
            alertbox.setMessage("Try Again!!");
            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            }).create();

            alertbox.show();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /********** Check Network availability *************/
    public boolean isNetworkAvailable()
    {
        // Returns true only when an active network exists and reports itself connected, whatever
        // its type. The Wi-Fi lookup below does not change the result.
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null)
            {
                wifiInfo.isConnectedOrConnecting();
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Loads the per-date issue list in the background. Its onPostExecute then derives issuescount
     * and launches GetTicketsCount, so the two requests never overlap.
     */
    class GetAllIssues extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is replaced by each task in turn. Because it cannot be cancelled, the user
            // waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(TicketReportonDate.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", searchdate));

                JSONObject json = jsonParser.makeHttpRequest(ALL_ISSUE_URL, "GET", params);

                int success = json.getInt(TICKET_SUCCESS);

                // success 1 means data is present. For 0 and 2 the server's message is passed on,
                // and any other code gives "no success". A JSONException gives "php error", the
                // only value onPostExecute tests for.
                if (success == 1)
                {
                    tickets = json.getJSONArray("tickets");

                    int tic_option_len = tickets.length();

                    // An empty tickets array leaves the arrays as they were, which is null on the
                    // first load, so issuescount stays 0.
                    if (tic_option_len >= 1)
                    {

                        ticketnumber = new String[tic_option_len];
                        customername = new String[tic_option_len];
                        facility = new String[tic_option_len];
                        emailid = new String[tic_option_len];
                        question = new String[tic_option_len];
                        answer = new String[tic_option_len];
                        latitude = new String[tic_option_len];
                        longitude = new String[tic_option_len];
                        location = new String[tic_option_len];
                        questionmode = new String[tic_option_len];
                        questiontype = new String[tic_option_len];
                        combinationname = new String[tic_option_len];
                        typename = new String[tic_option_len];

                        // Example: three tickets give arrays of length 3, and row i of the JSON
                        // fills index i of every array.
                        for (int i = 0; i < tic_option_len; i++)
                        {
                            JSONObject c = tickets.getJSONObject(i);

                            // Storing each json item in variable
                            ticketnumber[i] = c.getString("ticketnumber");
                            customername[i] = c.getString("customername");
                            // The facility array is filled from the "atmid" key of each row.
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
                }
                else
                {
                    if (success == 0)
                    {
                        return json.getString(TICKET_MESSAGE);
                    }
                    else if (success == 2)
                    {
                        return json.getString(TICKET_MESSAGE);
                    }
                    else
                    {
                        return "no success";
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return "php error";
            }
        }
        /**
         * onPostExecute runs on the UI thread, so it can safely dismiss the dialog and show toasts
         * before handing over to the next task.
         */
        protected void onPostExecute(String file_url)
        {
            pDialog.dismiss();
            if ("php error".equals(file_url))
            {
                // After a parse failure, ticketnumber is cleared so issuescount stays 0 and the
                // issues arrow is hidden, even if some rows were already read.
                ticketnumber = null;
                Toast.makeText(TicketReportonDate.this, "Unable to load issues", Toast.LENGTH_LONG).show();
            }
            if (ticketnumber != null)
            {
                issuescount = ticketnumber.length;
            }

            // Started here rather than in onCreate so it begins only after issuescount is final.
            // GetTicketsCount's onPostExecute is where issuescount is shown.
            new GetTicketsCount().execute();
        }
    }

    /**
     * Loads the per-status ticket counts for the date. Its onPostExecute is the only place the six
     * on-screen numbers and arrow visibilities are set.
     */
    class GetTicketsCount extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketReportonDate.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", searchdate));

                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL, "GET", params);

                int success = json.getInt(TICKET_SUCCESS);

                if (success == 1)
                {
                    // Reuses the tickets field and overwrites the issues array, whose values have
                    // already been copied into the parallel arrays.
                    tickets = json.getJSONArray("tickets");

                    int tic_option_len = tickets.length();


                    // Logs the number of count rows returned, under the tag "ticketscount".
                    Log.e("ticketscount",String.valueOf(tic_option_len));

                    if (tic_option_len >= 1)
                    {
                        // Each row overwrites all five counts, so the last row wins. Example: with
                        // two rows whose newcount is "3" and then "5", newcount ends as "5".
                        for (int i = 0; i < tic_option_len; i++)
                        {
                            JSONObject c = tickets.getJSONObject(i);

                            // Storing each json item in variable
                            newcount = c.getString("newcount");
                            assigncount = c.getString("assigncount");
                            underprogresscount = c.getString("underprogresscount");
                            completecount = c.getString("completecount");
                            incompletecount = c.getString("incompletecount");
                        }
                    }
                    return json.getString(TICKET_MESSAGE);
                }
                else
                {
                    if (success == 0)
                    {
                        return json.getString(TICKET_MESSAGE);
                    }
                    else if (success == 2)
                    {
                        return json.getString(TICKET_MESSAGE);
                    }
                    else
                    {
                        return "no success";
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return "php error";
            }
        }
        protected void onPostExecute(String file_url)
        {
            pDialog.dismiss();
            // On failure, the counts keep their "0" defaults, or whatever rows were read before
            // the error. These are still shown below and hide the matching arrows.
            if ("php error".equals(file_url))
            {
                Toast.makeText(TicketReportonDate.this, "Unable to load ticket counts", Toast.LENGTH_LONG).show();
            }
            // issuescount comes from GetAllIssues, which finished before this task started.
            issues.setText(String.valueOf(issuescount));
            // Only newcount is tested here. The code treats the text "null" as a missing count: if
            // newcount is "null", all five rows show "0". Otherwise the raw strings are shown as
            // received, even if another of them is "null".
            if (newcount.equalsIgnoreCase("null"))
            {
                newticket.setText("0");
                assigned.setText("0");
                underprogressed.setText("0");
                completed.setText("0");
                incompleted.setText("0");
            }
            else
            {
                newticket.setText(newcount);
                assigned.setText(assigncount);
                underprogressed.setText(underprogresscount);
                completed.setText(completecount);
                incompleted.setText(incompletecount);
            }
            // Arrows are only ever set to GONE here and never made visible again. A row whose
            // count is "0" or "null" offers no navigation.
            if (issuescount == 0)
            {
                issues_next.setVisibility(View.GONE);
            }
            // The comparison is on strings, so only exactly "0" or "null" (in any letter case)
            // hides the arrow.
            if (newcount.equalsIgnoreCase("0") || newcount.equalsIgnoreCase("null"))
            {
                newticket_next.setVisibility(View.GONE);
            }
            if (assigncount.equalsIgnoreCase("0") || assigncount.equalsIgnoreCase("null"))
            {
                assigned_next.setVisibility(View.GONE);
            }
            if (underprogresscount.equalsIgnoreCase("0") || underprogresscount.equalsIgnoreCase("null"))
            {
                underprogressed_next.setVisibility(View.GONE);
            }
            if (completecount.equalsIgnoreCase("0") || completecount.equalsIgnoreCase("null"))
            {
                completed_next.setVisibility(View.GONE);
            }
            if (incompletecount.equalsIgnoreCase("0") || incompletecount.equalsIgnoreCase("null"))
            {
                incompleted_next.setVisibility(View.GONE);
            }
        }
    }

}
