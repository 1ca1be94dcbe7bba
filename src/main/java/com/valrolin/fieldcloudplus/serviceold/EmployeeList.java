/*
 * Fetches today's inspections for the logged-in company from a remote endpoint and lists them.
 * onCreate reads the company from preferences and checks connectivity. It then either starts
 * GetPreventiveDetail or shows a dialog whose button finishes the activity. The background task
 * sends the company and date as GET parameters and parses the "tickets" array into eight parallel
 * String arrays. onPostExecute then shows either a message or an adapter over those arrays.
 * Tapping a row opens inspectionreport with that row's values and the current date.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.JSONParser;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.preventivelistadapter;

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

public class EmployeeList extends AppCompatActivity {
    private ProgressDialog pDialog;
    private static final String ALL_TICKET_URL = "https://inspections.example/App/get_preventivedetails.php";
    /**
     * Keys read from the JSON response: "success" holds an integer status code and "message" holds
     * text returned to the UI.
     */
    private static final String TICKET_SUCCESS = "success";
    private static final String TICKET_MESSAGE = "message";
    JSONParser jsonParser = new JSONParser();
    JSONArray tickets = null;
    JSONArray products = null;
    private Context mycontext;
    String registeredcompany,registeredemailid;
/**
 * Parallel arrays: index i in each one belongs to ticket i, and all share one length. They stay
 * null until a successful fetch returns at least one ticket.
 */
String[] category,questionmode,combinationname,typename,customername,facility,emailid,location;
ListView preventivelistview;
TextView result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employeelist);
        mycontext=this;

        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

       result=findViewById(R.id.result);
        preventivelistview=findViewById(R.id.preventivelistview);

        // The task is started only when a connection exists; otherwise the dialog's OK button
        // closes this screen.
        if (isNetworkAvailable()) {
            new GetPreventiveDetail().execute();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
            builder.setTitle("No Internet Connection");
            builder.setIcon(R.drawable.ic_action_location);
            builder.setMessage("Try Again!!");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    EmployeeList.this.finish();
                }
            })
                    .create();
            builder.show();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            @SuppressWarnings("unused") boolean isWifiConn = wifiInfo != null && wifiInfo
                    .isConnectedOrConnecting();
            return true;
        } else {
            return false;
        }
    }
    class GetPreventiveDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be cancelled and stays up until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(EmployeeList.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }   @Override
        protected String doInBackground(String... args) {
            // The request date is the device's current date in year-month-day form, using the
            // default time zone.
            String format = "yyyy-MM-dd";
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            new Date();
            Calendar c = Calendar.getInstance();
            String thedate = formatter.format(c.getTime());
            int success;
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("companyname", registeredcompany));
                params.add(new BasicNameValuePair("date", thedate));
                JSONObject json = jsonParser.makeHttpRequest(ALL_TICKET_URL, "GET", params);
                // A missing or non-integer "success" value throws JSONException, which is caught
                // below and leads to the "php error" result.
                success = json.getInt(TICKET_SUCCESS);
                // Status 1 fills the arrays and returns the server message, 0 and 2 return the
                // message alone, and any other code returns "no success".
                if (success == 1) {
                    tickets = json.getJSONArray("tickets");

                    int ProductsCount = tickets.length();

                    // With zero tickets the arrays stay null, so onPostExecute shows the "No
                    // Inspections Done Today!" text.
                    if (ProductsCount >= 1) {

                        customername = new String[ProductsCount];
                        facility = new String[ProductsCount];
                        emailid = new String[ProductsCount];
                        category = new String[ProductsCount];
                        location = new String[ProductsCount];
                        questionmode = new String[ProductsCount];
                        combinationname = new String[ProductsCount];
                        typename = new String[ProductsCount];

                        for (int i = 0; i < ProductsCount; i++) {
                            JSONObject ticket = tickets.getJSONObject(i);
                            customername[i] = ticket.getString("customername");
                            // The facility value comes from the "atmid" key of each ticket.
                            facility[i] = ticket.getString("atmid");
                            emailid[i] = ticket.getString("emailid");
                            category[i] = ticket.getString("category");
                            location[i] = ticket.getString("location");
                            questionmode[i] = ticket.getString("questionmode");
                            combinationname[i] = ticket.getString("combinationname");
                            typename[i] = ticket.getString("typename");
                        }
                    }
                    // Example: status 1 with three tickets gives eight arrays of length 3 and
                    // returns the server's message.
                    return json.getString(TICKET_MESSAGE);
                } else {
                    if (success == 0) {
                        return json.getString(TICKET_MESSAGE);
                    } else if (success == 2) {
                        return json.getString(TICKET_MESSAGE);
                    } else {
                        return "no success";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing customername marks the fetch as failed, because onPostExecute decides
                // on that array alone. This holds even if other arrays were partly filled before
                // the exception.
                customername = null;
            }
            return "php error";
        }   @Override
        protected void onPostExecute(final String result1) {
            pDialog.dismiss();
            // Only a null customername selects the text view. The "php error" result shows the
            // retry text; every other result, including server messages for status 0 or 2, shows
            // "No Inspections Done Today!".
            if (customername==null) {
                result.setVisibility(View.VISIBLE);
                result.setText("php error".equals(result1) ? "Unable to load inspections. Please try again" : "No Inspections Done Today!");
                preventivelistview.setVisibility(View.GONE);
            }else {

                // The arrays are passed as email, customer, facility, category, location, question
                // mode, combination and type name, which must match preventivelistadapter's
                // constructor order.
                preventivelistadapter lad = new preventivelistadapter(EmployeeList.this,emailid,customername,facility,category,location,questionmode,combinationname,typename);
                preventivelistview.setAdapter(lad);
                preventivelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int i, long arg3) {

                        // The date is recomputed at tap time, so it can differ from the fetch date
                        // if the day changes while the list is open.
                        String format = "yyyy-MM-dd";
                        SimpleDateFormat formatter = new SimpleDateFormat(format);
                        new Date();
                        Calendar c = Calendar.getInstance();
                        String thedate = formatter.format(c.getTime());
                        Intent intent = new Intent(mycontext, inspectionreport.class);
                        intent.putExtra("date", thedate);
                        intent.putExtra("customername", customername[i]);
                        intent.putExtra("facility", facility[i]);
                        intent.putExtra("category", category[i]);
                        intent.putExtra("questionmode", questionmode[i]);
                        intent.putExtra("combinationname", combinationname[i]);
                        intent.putExtra("typename", typename[i]);
                        intent.putExtra("emailid", emailid[i]);


                        mycontext.startActivity(intent);
                    }

                });
            }
        }
    }

}
