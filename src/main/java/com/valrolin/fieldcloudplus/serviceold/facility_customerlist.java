/*
 * Lists the company's facility customers with name, type, image and address. onCreate reads the
 * combination name, combination type and question mode from the Intent and the company name from
 * the shared preferences. If a network is connected, it starts getcustomerslist on the thread
 * pool. The task asks a lookup endpoint for the facility-customer URL, queries it with the company
 * name and fills four parallel lists. status tells onPostExecute whether to bind
 * facility_customerlistadapter or to show the empty-state text, with a snackbar on error. Without
 * a network, no request is made and a connection snackbar shows.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.facility_customerlistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class facility_customerlist extends AppCompatActivity {
    private facility_customerlistadapter adapter;
    private ArrayList<Bitmap> customerimage;
    /**
     * customers, customertype and customeraddress line up with customerimage by index: entry i in
     * each describes the same customer.
     */
    private ArrayList<String> customers,customertype,customeraddress;
    private ListView list;
    /**
     * Holds the running task. It is cleared in onPostExecute and onCancelled.
     */
    private getcustomerslist gettask = null;
    private Context mycontext;
    private ProgressBar progressbar;
    private String url_get_customers = "";
    /**
     * 1 means loaded, 2 means an exception was thrown, and 0 means the server refused or the field
     * was never changed.
     */
    private int status = 0;
    private String registeredcombinationname,registeredcombinationtype,registeredquestionmode,registeredcustomertype;
    private TextView nohistory;
    private String registeredcompany, registeredemailid;
    private Snackbar snackBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerlist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mycontext = this;
        Intent intent = getIntent();
        registeredcombinationname = intent.getStringExtra("combinationname");
        registeredcombinationtype = intent.getStringExtra("combinationtype");
        registeredquestionmode = intent.getStringExtra("questionmode");
        // Logs the combination type from the Intent at error level under this class's name.
        Log.e("facility_customerlist",registeredcombinationtype);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressbar = (ProgressBar) findViewById(R.id.customerprogressBar);
        list = (ListView) findViewById(R.id.customerlist);
        nohistory=(TextView)findViewById(R.id.nohistory);
        View contextView = findViewById(android.R.id.content);
        // The snackbar is created up front so that dismiss() in the offline branch and in
        // onPostExecute always has an object to act on.
        snackBar = Snackbar.make(contextView, "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        customers = new ArrayList<>();
        customertype = new ArrayList<>();
        customeraddress = new ArrayList<>();
        customerimage = new ArrayList<>();
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        if (isNetworkAvailable()) {
            nohistory.setVisibility(View.GONE);
            gettask = new getcustomerslist();
            StartAsyncTaskInParallel(gettask);
        }else{
            nohistory.setVisibility(View.VISIBLE);
            // The current snackbar is dismissed and replaced by a fresh one, which toast() then
            // shows.
            snackBar.dismiss();
            snackBar = Snackbar.make(contextView, "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }
    /**
     * Returns true when an active network exists and reports itself connected, whatever its
     * transport. No active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean WIFI = networkInfo != null && networkInfo.isConnectedOrConnecting();
            return true;
        }
        return false;
    }

    private void StartAsyncTaskInParallel(getcustomerslist task) {
        // The thread-pool executor runs this task alongside other AsyncTasks rather than in the
        // serial default queue. No arguments are needed.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
    class getcustomerslist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            int success;
            try {
                Jsonparser jsonparser = new Jsonparser();
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("type", "App"));
                params.add(new BasicNameValuePair("keyword","get_facilitycustomers"));
                // The "get_facilitycustomers" keyword selects the facility-customer URL from the
                // lookup. Only the first element of "url" is read.
                JSONObject json = jsonparser.makeHttpRequest(globalvariables.url_get_url, "GET", params);
                success = json.getInt("success");
                // If the lookup does not report success 1, status keeps its earlier value (0 on a
                // first run), so the empty-state text shows with no snackbar.
                if (success == 1) {
                    JSONArray order = json.getJSONArray("url");
                    JSONObject ord = order.getJSONObject(0);
                    url_get_customers = ord.getString("url");
                    List<NameValuePair> type = new ArrayList<>();
                    type.add(new BasicNameValuePair("companyname", registeredcompany));
                    JSONObject customerdetail = jsonparser.makeHttpRequest(url_get_customers, "GET", type);
                    success = customerdetail.getInt("success");
                    if (success == 1) {
                        JSONArray array = customerdetail.getJSONArray("clientcustomer");
                        int customercount=array.length();
                        for (int v = 0; v < customercount; v++) {
                            JSONObject j = array.getJSONObject(v);
                            customers.add(j.getString("customername"));
                            customertype.add(j.getString("customertype"));
                            // The image string is turned into a Bitmap by the shared helper before
                            // it is stored at the same index as the name.
                            customerimage.add(globalvariables.StringToBitMap(j.getString("clientimage")));
                            // Address and pincode are joined with no separator: "Road 5" and
                            // "600001" become "Road 5600001".
                            customeraddress.add(j.getString("clientaddress")+j.getString("pincode"));
                        }
                        // Set only after every record parses. A record missing "clientaddress" or
                        // "pincode" throws first and sets status 2, even though some lists may
                        // already hold entries.
                        status = 1;
                    } else {
                        status = 0;
                    }
                }
            } catch (Exception e) {
                // Network failures and missing keys in either response both end up here as status
                // 2.
                status = 2;
                e.printStackTrace();
            }
            // Unused. onPostExecute reads the status field instead.
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
            gettask = null;
            progressbar.setVisibility(View.GONE);
            // Status 1 with an empty "clientcustomer" array still binds an adapter over empty
            // lists and hides the empty-state text.
            if (status == 1) {
                nohistory.setVisibility(View.GONE);
                // The address list goes to the adapter along with the three Intent values, so the
                // adapter receives four same-length lists.
                adapter = new facility_customerlistadapter(mycontext,customers,customerimage,customertype,customeraddress,registeredquestionmode,
                        registeredcombinationname,registeredcombinationtype);
                list.setAdapter(adapter);
            } else {
                nohistory.setVisibility(View.VISIBLE);
                // Only status 2 adds the snackbar. Status 0 shows just the empty-state text.
                if (status == 2) {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Could not load customers", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
            }
        }

        @Override
        protected void onCancelled() {
            gettask = null;
            progressbar.setVisibility(View.GONE);
        }
    }
    /**
     * Adds a CLOSE action to whichever snackbar the field holds at the time of the call and shows
     * it, so callers must assign snackBar first. An indefinite snackbar stays until CLOSE or
     * dismiss().
     */
    private void toast() {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });
        snackBar.setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark));
        snackBar.show();
    }
}
