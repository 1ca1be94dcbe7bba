/*
 * Loads the company's expense claims for today's date from a web service and shows them in a list.
 * onCreate checks connectivity first. When online it starts GetRevenueDetail, which sends a GET
 * request off the UI thread and parses each returned ticket into five parallel arrays.
 * onPostExecute then binds those arrays to an expense list adapter. When offline, a dialog is
 * shown whose OK button closes the screen.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.expenselistadapter;

import java.text.DateFormat;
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

public class ExpenseDetail extends AppCompatActivity {

    /**
     * Used inside doInBackground to send the request and parse the JSON reply.
     */
    JSONParser jsonParser = new JSONParser();
    ListView issueslistview;
    String registeredcompany;
    String registeredemailid;
    private ProgressDialog pDialog;
    private Context mycontext;

    // url to get the expense details
    private static final String ALL_TICKET_URL = "http://expenses-api.example/App/get_expensedetails.php";
    /**
     * Key of the integer status code in the JSON reply.
     */
    private static final String TICKET_SUCCESS = "success";
    private static final String TICKET_MESSAGE = "message";

    /**
     * Parallel arrays in which index i of each array belongs to the same ticket. They stay null
     * until a reply contains at least one ticket.
     */
    String[] ticketnumber;
    String[] submittedby;
    String[] descrption;
    String[] expensetype;
    String[] claimamount;

    /**
     * Holds the tickets array from the last successful reply.
     */
    JSONArray tickets = null;
    JSONArray products = null;


    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueslist);

        mycontext = ExpenseDetail.this;
        // get shared preference data
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        // Company and email come from the logout preference file and default to empty strings when
        // they were never saved.
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        // Getting listview from UI
        issueslistview = (ListView) findViewById(R.id.issueslistview);


        {
            // The request starts only when a network is connected.
            if (isNetworkAvailable()) {
                // create class object
                new GetRevenueDetail().execute();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mycontext);
                dialog.setTitle("No Internet Connection");
                dialog.setIcon(R.drawable.ic_action_location);
                dialog.setMessage("Try Again!!");
                // The OK button finishes the activity, so the user returns to the previous screen.
                dialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        }).create();
                dialog.show();
            }

        }



        // Set the toolbar as the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Returns true only when an active network exists and is connected; a null NetworkInfo means
     * no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Background Async Task to get the expense details
     */


    class GetRevenueDetail extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ExpenseDetail.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting expense details JSON
         */
        protected String doInBackground(String... args) {

            Date currentTime = new Date();
            Calendar cal = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Today's date as a four-digit year, two-digit month and two-digit day joined by
            // hyphens, in the device's time zone.
            String currentdateis = dateFormat.format(cal.getTime());


            // Building Parameters
            try {
                // The company name and date are sent as parameters of the GET request.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", currentdateis));

                // getting JSON string from URL
                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL, "GET", params);

                // Checking for SUCCESS TAG
                int success = json.getInt(TICKET_SUCCESS);

                // Status codes 1, 0 and 2 all return the reply's "message" text; any other code
                // returns "no success".
                if (success == 1) {
                    // ticketdetail found
                    tickets = json.getJSONArray("tickets");

                    int ticketslength = tickets.length();
                    // The arrays are allocated only when there is at least one ticket. With an
                    // empty array they keep their previous contents, which are null on the first
                    // run.
                    if (ticketslength >= 1) {
                        ticketnumber = new String[ticketslength];
                        submittedby = new String[ticketslength];
                        expensetype = new String[ticketslength];
                        descrption = new String[ticketslength];
                        claimamount = new String[ticketslength];

                        for (int i = 0; i < ticketslength; i++) {

                            // Reads five string fields from each ticket. A missing field makes
                            // getString throw JSONException, which ends in "php error" with the
                            // arrays only partly filled.
                            JSONObject product = tickets.getJSONObject(i);
                            // Store each json item in variable

                            ticketnumber[i] = product.getString("ticketnumber");
                            submittedby[i] = product.getString("submittedby");
                            expensetype[i] = product.getString("expensetype");
                            descrption[i] = product.getString("description");
                            claimamount[i] = product.getString("claimamount");
                        }
                    }
                    return json.getString("message");
                } else if (success == 0) {
                    return json.getString("message");
                } else if (success == 2) {
                    return json.getString("message");
                } else {
                    return "no success";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply, or one without the status key, is reported as "php error".
                return "php error";
            }
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done

            pDialog.dismiss();

            // Runs on the UI thread, so the list adapter can be set here. It is built from the
            // arrays whatever string came back, and receives null arrays when nothing has been
            // loaded yet.
            final expenselistadapter adapter = new expenselistadapter(ExpenseDetail.this, ticketnumber, submittedby, expensetype,
                    descrption, claimamount);
            issueslistview.setAdapter(adapter);

        }

    }
}
