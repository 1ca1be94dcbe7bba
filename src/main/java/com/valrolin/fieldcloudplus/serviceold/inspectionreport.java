/*
 * Shows the answers of one inspection report chosen by the caller. onCreate reads the company name
 * and email from shared preferences and the report filters from the launching Intent. If a network
 * is connected it runs GetInspectionDetail; otherwise an alert closes the screen when OK is
 * pressed. The task shows a non-cancelable progress dialog, sends the filters in a GET request and
 * appends each returned ticket's fields to six parallel lists. onPostExecute then builds the list
 * adapter unless the activity was destroyed; onDestroy sets that flag and dismisses the dialog.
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
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.inspectionadapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class inspectionreport extends AppCompatActivity {

    /**
     * Endpoint queried by GetInspectionDetail with the report filters.
     */
    private static final String ALL_TICKET_URL = "https://service.example/App/get_preventivedetailsanswer.php";
    /**
     * Response key holding the numeric result code: 1, 0, 2 or other.
     */
    private static final String TICKET_SUCCESS = "success";
    private static final String TICKET_MESSAGE = "message";
    /**
     * registeredemailid comes from preferences and goes to the adapter; the request uses the
     * caller's emailid instead.
     */
    String registeredcompany,ticketstatus = "",registeredemailid;
    String customername,facility,category,combinationname,typename,emailid,questionmode,searchdate;
    private ProgressDialog pDialog;
    /**
     * Set in onDestroy so a task finishing later does not touch the dialog or views.
     */
    private boolean destroyed = false;
    /**
     * Holds the response's "tickets" array; written on the background thread.
     */
    JSONArray tickets = null;
    JSONParser jsonParser = new JSONParser();
    ListView issueslistview;
    JSONArray products = null;

    /**
     * Parallel lists: index i in each, plus image, comes from the same ticket, in response order.
     */
    private ArrayList<String> questionnumberslist,questions,answers,typeofquestion,subcategories;
    private ArrayList<String> image;
    private Context mycontext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valrolin.fieldcloudplus.R.layout.activity_issueslist);
        mycontext = this;
        // Stores the preferences in the shared static field before reading from it.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING,MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        Intent i = getIntent();
        // report filters passed by the caller
        customername = i.getStringExtra("customername");
        facility = i.getStringExtra("facility");
        category = i.getStringExtra("category");
        questionmode = i.getStringExtra("questionmode");
        combinationname = i.getStringExtra("combinationname");
        typename = i.getStringExtra("typename");
        emailid = i.getStringExtra("emailid");
        // The caller passes the date under the "date" extra key.
        searchdate = i.getStringExtra("date");
        issueslistview = findViewById(com.valrolin.fieldcloudplus.R.id.issueslistview);
        subcategories = new ArrayList<>();
        questions = new ArrayList<>();
        questionnumberslist = new ArrayList<>();
        answers = new ArrayList<>();
        typeofquestion = new ArrayList<>();
        image = new ArrayList<>();
        // Lists are empty here and are filled by the task before the adapter is built.
        if(isNetworkAvailable()) {
            new GetInspectionDetail().execute();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
            builder.setTitle("No Internet Connection");
            builder.setIcon(com.valrolin.fieldcloudplus.R.drawable.ic_action_location);
            builder.setMessage("Try Again!!");
            // The screen cannot work offline, so OK closes it instead of retrying.
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            }).create();
            builder.show();
        }
        Toolbar toolbar = findViewById(com.valrolin.fieldcloudplus.R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        // Flag is set before dismissing so a later onPostExecute returns without touching the
        // dismissed dialog.
        destroyed = true;
        // Dismissing here keeps a showing dialog from outliving its activity window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
                return true;
            }
            return true;
        }
        return false;
    }

    class GetInspectionDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(inspectionreport.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so it stays up until onPostExecute or onDestroy dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            String message = "";
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", searchdate));
                params.add(new BasicNameValuePair("emailid", emailid));
                params.add(new BasicNameValuePair("customername", customername));
                params.add(new BasicNameValuePair("facility", facility));
                params.add(new BasicNameValuePair("category", category));
                params.add(new BasicNameValuePair("combinationname", combinationname));
                params.add(new BasicNameValuePair("typename", typename));
                // All filter values go as GET parameters; the company name comes from preferences,
                // the rest from the Intent.
                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL, "GET", params);
                int success = json.getInt(TICKET_SUCCESS);
                // Codes 1, 0 and 2 all return the server's message; only 1 also reads tickets, and
                // any other code gives "no success".
                if (success == 1) {
                    tickets = json.getJSONArray("tickets");
                    int cus = tickets.length();
                    // An empty array skips the loop but the message is still read.
                    if (cus >= 1) {
                        for (int i = 0; i < cus; i++) {
                            // Rows are appended to the activity's lists from the background
                            // thread; they are not cleared first.
                            JSONObject ca = tickets.getJSONObject(i);
                            subcategories.add(ca.getString("subcategory"));
                            questionnumberslist.add(ca.getString("questionnumber"));
                            questions.add(ca.getString("question"));
                            answers.add(ca.getString("answer"));
                            typeofquestion.add(ca.getString("typeofquestion"));
                            image.add(ca.getString("image"));
                        }
                    }
                    message = json.getString(TICKET_MESSAGE);
                } else if (success == 0) {
                    message = json.getString(TICKET_MESSAGE);
                } else if (success == 2) {
                    message = json.getString(TICKET_MESSAGE);
                } else {
                    message = "no success";
                }
            } catch (JSONException e) {
                // Only JSONException is caught here; it becomes the "php error" message.
                e.printStackTrace();
                message = "php error";
            }
            // The message is passed to onPostExecute as its parameter.
            return message;
        }

        protected void onPostExecute(String file_url) {
            // A screen closed while loading dismissed its dialog at destroy and shows nothing.
            // Otherwise the dialog is dismissed first, then a new adapter is built on every
            // completion, so failed or empty loads still show whatever rows were parsed.
            if (destroyed) {
                return;
            }
            // A fresh adapter is built on every completion, from preference values, caller filters
            // and the six lists.
            pDialog.dismiss();
            inspectionadapter adapter = new inspectionadapter(mycontext, registeredcompany,customername, facility, registeredemailid,
                    category, subcategories,questionnumberslist ,questions, answers, typeofquestion , image);
            issueslistview.setAdapter(adapter);
        }
    }
}
