/*
 * Lists the company's customers with name, type and image. onCreate reads the combination name,
 * combination type and question mode from the Intent and the company name from the shared
 * preferences. If a network is connected, it starts getcustomerslist on the thread pool. The task
 * first asks a lookup endpoint for the customer URL, then queries that URL with the company name
 * and fills three parallel lists. It leaves its outcome in status for onPostExecute, which either
 * binds customerlistadapter or shows the empty-state text, plus a snackbar on error. Without a
 * network, no request is made and a connection snackbar shows.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.customerlistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class customerlist extends AppCompatActivity {
    private customerlistadapter adapter;
    /**
     * customerimage, customers and customertype are parallel lists: index i in each belongs to the
     * same customer, so they must grow together.
     */
    private ArrayList<Bitmap> customerimage;
    private ArrayList<String> customers;
    private ArrayList<String> customertype;
    private ListView list;
    /**
     * Holds the running task. It is set back to null in both onPostExecute and onCancelled.
     */
    private getcustomerslist gettask = null;
    private Context mycontext;
    private ProgressBar progressbar;
    /**
     * Filled in the background from the lookup response before the second request uses it.
     */
    private String url_get_customers = "";
    /**
     * 1 means loaded, 2 means an exception was thrown, and 0 means the server refused or the field
     * was never changed.
     */
    private int status = 0;
    private String registeredcombinationname,registeredcombinationtype,registeredquestionmode;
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressbar = (ProgressBar) findViewById(R.id.customerprogressBar);
        list = (ListView) findViewById(R.id.customerlist);
        nohistory=(TextView)findViewById(R.id.nohistory);
        View contextView = findViewById(android.R.id.content);
        // The snackbar is created up front so that the later dismiss() calls always have an object
        // to act on.
        snackBar = Snackbar.make(contextView, "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        customers = new ArrayList<>();
        customertype = new ArrayList<>();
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
            // The current snackbar is dismissed and replaced by a new one, and toast() then shows
            // that replacement.
            snackBar.dismiss();
            snackBar = Snackbar.make(contextView, "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }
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
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the serial default queue. The empty array is passed because doInBackground
        // ignores its arguments.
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
                params.add(new BasicNameValuePair("keyword","get_customers"));
                // First request: the "type" and "keyword" pair selects which URL the lookup
                // returns. Only the first element of the "url" array is read.
                JSONObject json = jsonparser.makeHttpRequest(globalvariables.url_get_url, "GET", params);
                success = json.getInt("success");
                // If the lookup does not report success 1, status is left as it was (0 on a first
                // run). onPostExecute then shows the empty-state text with no snackbar.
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
                            // The image arrives as a string and is turned into a Bitmap by the
                            // shared helper before it is stored.
                            customerimage.add(globalvariables.StringToBitMap(j.getString("clientimage")));
                        }
                        // status becomes 1 only after every record is parsed. A record missing a
                        // key throws first, so the empty-state text and an error snackbar show
                        // even though earlier records were already added to the lists.
                        status = 1;
                    } else {
                        status = 0;
                    }
                }
            } catch (Exception e) {
                // Any exception lands here, for example a network failure or a missing JSON key in
                // either response.
                e.printStackTrace();
                status = 2;
            }
            // The return value is unused. onPostExecute reads the status field instead.
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
            gettask = null;
            progressbar.setVisibility(View.GONE);
            // Status 1 with an empty "clientcustomer" array still hides the empty-state text and
            // binds an adapter over empty lists.
            if (status == 1) {
                nohistory.setVisibility(View.GONE);
                adapter = new customerlistadapter(mycontext,customers,customerimage,customertype,registeredquestionmode,registeredcombinationname,registeredcombinationtype);
                list.setAdapter(adapter);
            } else {
                nohistory.setVisibility(View.VISIBLE);
                // Status 0 shows only the empty-state text. Only status 2 also shows the error
                // snackbar.
                if (status == 2) {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Unable to load customers", Snackbar.LENGTH_INDEFINITE);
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
     * Attaches a CLOSE action to whatever snackbar the field holds at the time of the call, then
     * shows it, so callers must assign snackBar first. An indefinite snackbar stays up until CLOSE
     * or dismiss().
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
