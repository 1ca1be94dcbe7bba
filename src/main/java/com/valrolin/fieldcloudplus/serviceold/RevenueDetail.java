/*
 * Loads revenue rows for the logged-in company and today's date from a web endpoint and shows them
 * in a list. onCreate reads the company name from shared preferences and checks for an active
 * network. It then either starts GetRevenueDetail or shows a dialog that closes the screen. The
 * task fills seven parallel string arrays on a worker thread, one slot per ticket. onPostExecute
 * then hands those arrays to revenuelistadapter. The arrays are instance fields so that the
 * background and UI phases of the task can share them.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.revenuelistadapter;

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

public class RevenueDetail extends AppCompatActivity {


    ListView issueslistview;
    private Context mycontext;
    String registeredcompany;
    String registeredemailid;
    private ProgressDialog pDialog;
    JSONArray tickets = null;
    JSONParser jsonParser = new JSONParser();
    private static final String ALL_TICKET_URL = "https://api.example/App/get_revenuedetails.php";
    private static final String TICKET_SUCCESS = "success";
    private static final String TICKET_MESSAGE = "message";
    JSONArray products = null;

    /**
     * These are parallel arrays: index i in each one holds one field of the i-th ticket object, so
     * all seven are allocated with the same length. They stay null until a reply with success 1
     * and at least one ticket arrives.
     */
    String[] ticketnumber, workdoneby, workdonelocation, workstatus,
            servicecharge, sparesamount, amountreceived;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueslist);

        mycontext = this;

        // The preferences handle is stored in a shared static holder before reading. Missing keys
        // yield empty strings, so an unregistered user sends an empty company name.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        issueslistview = (ListView) findViewById(R.id.issueslistview);

        // network checking
        if (isNetworkAvailable()) {

            // The request starts only when a connected network exists. In the other branch, the
            // dialog's OK button finishes the activity without loading anything.
            new GetRevenueDetail().execute();

        } else {

            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(mycontext);
            alertDialogBuilder2.setTitle("No Internet Connection");
            alertDialogBuilder2.setIcon(R.drawable.ic_action_location);
            alertDialogBuilder2.setMessage("Try Again!!");
            alertDialogBuilder2.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            finish();
                        }
                    });
            alertDialogBuilder2.create();
            alertDialogBuilder2.show();

        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Returns true only when an active network exists and reports connected. A null active network
     * info gives false.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                wifiInfo.isConnectedOrConnecting();
            }

            return true;
        }

        return false;
    }

    /**
     * Runs the request in three AsyncTask phases: the progress dialog on the UI thread, the HTTP
     * call and parsing on a worker thread, then binding the list back on the UI thread, where the
     * arrays written by the worker can be read.
     */
    class GetRevenueDetail extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The dialog is non-cancelable, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(RevenueDetail.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            Date today = new Date();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Formats the device's current time as a zero-padded four-digit year, two-digit month
            // and two-digit day joined by hyphens. The server receives this as the date filter.
            String date = df.format(cal.getTime());

            // Building Parameters
            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();

                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", date));


                // getting JSON string from URL
                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL, "GET", params);

                // Status 1 means data follows, 0 and 2 return the server's message as is, and any
                // other value yields the literal "no success". getInt throws JSONException when
                // the key is absent, which leads to the "php error" path.
                int Obtainedsuccess = json.getInt(TICKET_SUCCESS);

                if (Obtainedsuccess == 1) {

                    // tickets found
                    tickets = json.getJSONArray("tickets");
                    int length = tickets.length();

                    // An empty tickets array allocates nothing, so the arrays keep their earlier
                    // values, but the message is still returned.
                    if (length >= 1) {

                        ticketnumber = new String[length];

                        workdoneby = new String[length];
                        workdonelocation = new String[length];
                        workstatus = new String[length];
                        servicecharge = new String[length];
                        sparesamount = new String[length];

                        amountreceived = new String[length];

                        // looping through all tickets
                        for (int i = 0; i < length; i++) {

                            JSONObject c = tickets.getJSONObject(i);

                            ticketnumber[i] = c.getString("ticketnumber");

                            workdoneby[i] = c.getString("workdoneby");
                            workdonelocation[i] = c.getString("workdonelocation");
                            workstatus[i] = c.getString("workstatus");
                            servicecharge[i] = c.getString("servicecharge");
                            sparesamount[i] = c.getString("sparesamount");
                            amountreceived[i] = c.getString("amountreceived");
                        }
                    }

                    // The returned string becomes onPostExecute's argument. Only the "php error"
                    // sentinel is tested there, so the message text itself is not displayed.
                    return json.getString(TICKET_MESSAGE);

                } else if (Obtainedsuccess == 0) {

                    return json.getString(TICKET_MESSAGE);

                } else if (Obtainedsuccess == 2) {

                    return json.getString(TICKET_MESSAGE);
                }

                return "no success";

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException, including a missing key on any single ticket
            // object. This exact text is the sentinel that onPostExecute compares against.
            return "php error";

        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all tickets
            pDialog.dismiss();

            // The dialog is dismissed before any branch, so every outcome clears it. Only the
            // sentinel produces the toast and stops early.
            if ("php error".equals(file_url)) {
                Toast.makeText(RevenueDetail.this, "Unable to load revenue details", Toast.LENGTH_LONG).show();
                return;
            }

            // A new adapter is built from the current arrays for every result other than the
            // sentinel, including "no success" and the messages for codes 0 and 2.
            revenuelistadapter adapterClass = new revenuelistadapter(RevenueDetail.this,
                    ticketnumber, workdoneby, workdonelocation, workstatus, servicecharge, sparesamount, amountreceived);
            issueslistview.setAdapter(adapterClass);

        }
    }
}
