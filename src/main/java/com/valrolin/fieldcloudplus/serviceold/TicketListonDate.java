/*
 * Lists the registered company's tickets for a date and status that both arrive as Intent extras,
 * and opens ticketworkreport for a tapped row. onCreate reads the company from shared preferences
 * and the two extras, then starts GetTicketsDetail if a network is connected; otherwise a dialog
 * closes the activity. The task keeps its parallel result arrays in activity fields, fills them
 * off the UI thread and then hands them to the adapter in onPostExecute. The same searchdate is
 * used both for the request and for the report opened on click, so both refer to one day.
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
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.issueslistadapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketListonDate extends AppCompatActivity{
    private Context mycontext;
    /**
     * The company defaults to an empty string when no login preference is stored and is sent with
     * each request.
     */
    String registeredcompany,registeredemailid;
    /**
     * Both come from the launching Intent: ticketstatus sets the title, filters the request and
     * gates row clicks, and searchdate selects the day.
     */
    String ticketstatus="",searchdate;
    private ProgressDialog pDialog;
    JSONArray tickets = null;
    JSONParser jsonParser = new JSONParser();
    JSONArray products = null;

    ListView issueslistview;
    private static final String ALL_TICKET_URL = "https://tickets.example/App/get_ticketsdetails.php";
    private static final String TICKET_SUCCESS = "success";
    private static final String TICKET_MESSAGE = "message";
    /**
     * Index p across all these arrays describes one ticket; facility is read from the "atmid" key.
     * They are allocated only when the response has at least one ticket.
     */
    String[] ticketnumber,customername,facility,emailid,question,answer,latitude,longitude,location,questionmode,questiontype,combinationname,typename;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueslist);
        mycontext = this;
        // Assigns the shared static preferences handle before reading the stored company and email
        // from it.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        Intent in = getIntent();
        ticketstatus = in.getStringExtra("ticketstatus");
        searchdate = in.getStringExtra("date");
        issueslistview = (ListView) findViewById(R.id.issueslistview);
        // Without a connection no task runs and the dialog's OK button finishes the activity.
        if (this.isNetworkAvailable()) {
            new GetTicketsDetail().execute();

        } else {
            AlertDialog.Builder bu = new AlertDialog.Builder(mycontext);
            bu.setTitle("No Internet Connection");
            bu.setIcon(R.drawable.ic_action_location);
            bu.setMessage("Try Again!!");
            bu.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface be, int lw) {
                    finish();
                }
            }).create();
            bu.show();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(ticketstatus+" Ticket");

    }

    /**
     * True whenever the active network exists and is connected, on any transport; false otherwise.
     */
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final boolean connected = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
            return true;
        } else
            return false;
    }



    /**
     * Fetches tickets off the UI thread; the progress dialog spans the interval from onPreExecute
     * to onPostExecute.
     */
    class GetTicketsDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(TicketListonDate.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // Cannot be dismissed by the user, so the list stays blocked until loading ends.
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            try {
                List<org.apache.http.NameValuePair> params = new ArrayList<org.apache.http.NameValuePair>();
                params.add(new  BasicNameValuePair("companyname",registeredcompany));
                // Unlike a today-only query, the day comes from the caller's "date" extra and is
                // sent unchanged.
                params.add(new BasicNameValuePair("date",searchdate));
                params.add(new BasicNameValuePair("ticketstatus",ticketstatus));
                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL, "GET", params);
                // Code 1 carries a "tickets" array, codes 0 and 2 return the server message, other
                // codes return "no success", and a JSONException returns "php error".
                int success = json.getInt(TICKET_SUCCESS);
                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int productsstore = tickets.length();
                    // Zero tickets leaves every array unallocated.
                    if (productsstore >= 1) {
                        ticketnumber = new String[productsstore];
                        customername = new String[productsstore];
                        facility = new String[productsstore];
                        emailid = new String[productsstore];
                        question = new String[productsstore];
                        answer = new String[productsstore];
                        latitude = new String[productsstore];
                        longitude = new String[productsstore];
                        location = new String[productsstore];
                        questionmode = new String[productsstore];
                        questiontype = new String[productsstore];
                        combinationname = new String[productsstore];
                        typename = new String[productsstore];
                        // Any missing key throws partway through the loop, leaving the remaining
                        // slots null.
                        for (int p = 0; p < productsstore; p++) {
                            JSONObject c1 = tickets.getJSONObject(p);
                            ticketnumber[p] = c1.getString("ticketnumber");
                            customername[p] = c1.getString("customername");
                            facility[p] = c1.getString("atmid");
                            emailid[p] = c1.getString("emailid");
                            question[p] = c1.getString("question");
                            answer[p] = c1.getString("answer");
                            latitude[p] = c1.getString("latitude");
                            longitude[p] = c1.getString("longitude");
                            location[p] = c1.getString("location");
                            questionmode[p] = c1.getString("questionmode");
                            questiontype[p] = c1.getString("questiontype");
                            combinationname[p] = c1.getString("combinationname");
                            typename[p] = c1.getString("typename");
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
         * Runs on the UI thread and passes the arrays to the adapter as they stand after
         * doInBackground.
         */
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            issueslistadapter adapter = new issueslistadapter(TicketListonDate.this, ticketnumber, customername, facility,emailid,question,answer,location,questionmode,questiontype,combinationname,typename,"Ticket");
            issueslistview.setAdapter(adapter);
            issueslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Only complete or incomplete statuses, matched ignoring case, open the
                    // report; other statuses show a toast instead.
                    if(ticketstatus.equalsIgnoreCase("complete")||ticketstatus.equalsIgnoreCase("incomplete")){
                    Intent in = new Intent(mycontext,ticketworkreport.class);
                    Bundle bundle = new Bundle();
                    // Passes the searched day rather than the current date, so the report matches
                    // the listed tickets.
                    bundle.putString("date", searchdate);
                    // position indexes the parallel arrays in the same order as the adapter's
                    // rows.
                    bundle.putString("ticket", ticketnumber[position]);
                    bundle.putString("emailid", emailid[position]);
                    in.putExtras(bundle);
                    mycontext.startActivity(in);
                    }else{
                        Toast.makeText(getApplicationContext(),"not completed",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
