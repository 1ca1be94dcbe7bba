/*
 * Lists the customer combinations the server holds for the logged-in company, filtered by the
 * customer type and question mode passed in the intent. Every onResume reads the company from
 * shared preferences and, when a network is connected, starts getCombinationList. That task's
 * background step asks the lookup URL for an endpoint, queries it, and fills the parallel name and
 * type arrays plus status. onPostExecute then either binds those arrays to the list through
 * adapter() or shows the no-history text. Offline, an indefinite snackbar with a CLOSE action asks
 * the user to check the connection.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.combinationlistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CombinationsList extends AppCompatActivity  {

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private sqldatabase mDbHelper;

    private Context mycontext;
    private getCombinationList mytask = null;
    private ListView list;
    private ProgressBar progressbar;
    private TextView nohistory;
    private Snackbar snackBar;

    /**
     * Filled index by index from the same JSON entries, so combinationname[i] and
     * combinationtype[i] come from one combination.
     */
    private String[] combinationname;
    private String[] combinationtype;

    private ArrayList<String> combinationnamelist;
    private ArrayList<String> combinationtypelist;

    private combinationlistadapter adapter;

    /**
     * Endpoint returned by the first request and used for the second.
     */
    private String url_get_combinations = "";
    private String registeredcompany = "";
    private String registeredquestionmode = "";
    private String todaydate = "";

    private String registeredcustomertype = "";
    private String registeredatmid = "";
    /**
     * Set to 1 or 0 by the background step and read in onPostExecute; it keeps its earlier value
     * if a request throws or the first lookup does not report success.
     */
    private int status = 0;
    private int categorystatus=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combination_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mycontext = this;
        mDbHelper = new sqldatabase(mycontext);

        combinationnamelist = new ArrayList<String>();
        combinationtypelist = new ArrayList<String>();
        progressbar = (ProgressBar) findViewById(R.id.progressBar);
        list = (ListView) findViewById(R.id.categorylist);
        nohistory = (TextView) findViewById(R.id.nohistory);

        // Built once here so that onResume always has a bar it can dismiss before replacing it.
        snackBar = Snackbar.make((findViewById(android.R.id.content)),
                "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on each resume, so it follows the device date when the screen is reopened on
        // a later day.
        todaydate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());


        // Company name and ATM id default to empty strings when no login data is stored.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredatmid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_atmid,"");


        Intent intent = getIntent();
        registeredcustomertype=intent.getStringExtra("customertype");
        registeredquestionmode=intent.getStringExtra("questionmode");

        // Runs on every resume, so returning to this screen fetches the list again.
        boolean networkstatus = isNetworkAvailable();
        if (networkstatus == true) {
            nohistory.setVisibility(View.GONE);
            mytask = new getCombinationList();
            StartAsyncTaskInParallel(mytask);
        } else {
            // Dismissing before rebuilding takes down a bar that is already showing; snackBar then
            // refers to the new bar, which toast() shows.
            snackBar.dismiss();
            snackBar = Snackbar.make((findViewById(android.R.id.content)),
                    "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.combination, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // Only the home button is handled, but true is returned for every item, so no selection is
        // passed on to other handlers.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /** The rows' adapter; the product, facility and employee lists show their rows through their own adapters. */
    protected ArrayAdapter<String> adapter(ArrayList<String> names, ArrayList<String> types, String questionmode, String customertype) {
        // Also stores the new adapter in the field, so the field refers to the adapter last bound
        // to the list.
        return adapter = new combinationlistadapter(mycontext, names, types, questionmode, customertype);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mycontext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever the active network is connected; both Wi-Fi branches return true,
        // and no active network gives false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiMgr = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiMgr != null && wifiMgr.isConnectedOrConnecting()) {
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    private void StartAsyncTaskInParallel(getCombinationList task) {
        // The thread-pool executor lets this task run alongside other AsyncTasks; doInBackground
        // ignores the empty argument array.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Shows the current snackbar with a CLOSE action that dismisses it; being LENGTH_INDEFINITE,
     * it stays up until then.
     */
    private void toast(){


        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });

        // Changing action text color
        snackBar.setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark));
        snackBar.show();
    }

    class getCombinationList extends AsyncTask<String, String, String> {

        /**
         * Shows the progress bar before the request starts
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);

            // Shown while the request runs, separately from the connection snackbar.
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

        /**
         * Fetches the customer combinations for the registered company
         */
        protected String doInBackground(String... args) {
            try {

                Jsonparser jParser = new Jsonparser();
                List<NameValuePair> url_parameters;

                url_parameters = new ArrayList<NameValuePair>();
                url_parameters.add(new BasicNameValuePair("type", "App"));
                url_parameters.add(new BasicNameValuePair("keyword", "get_customer_combinations"));

                // First request: the shared lookup URL returns the endpoint to query, read from
                // the first element of its "url" array.
                String url = globalvariables.url_get_url;
                JSONObject json = jParser.makeHttpRequest(url, "GET", url_parameters);
                // Any exception, such as a missing key or an empty array, is printed and
                // swallowed, leaving status unchanged.
                try {
                    int success = json.getInt("success");
                    if (success == 1) {
                        JSONArray checkin_details_a = json.getJSONArray("url");
                        JSONObject d = checkin_details_a.getJSONObject(0);
                        url_get_combinations = d.getString("url");

                        List<NameValuePair> url_parameters_getatm;
                        url_parameters_getatm = new ArrayList<NameValuePair>();

                        // Second request: filters by the company from preferences and by the
                        // customer type and question mode from the intent.
                        url_parameters_getatm.add(new BasicNameValuePair("companyname", registeredcompany));
                        url_parameters_getatm.add(new BasicNameValuePair("customertype", registeredcustomertype));
                        url_parameters_getatm.add(new BasicNameValuePair("questionmode", registeredquestionmode));

                        JSONObject checkin_get_details = jParser.makeHttpRequest(url_get_combinations, "GET", url_parameters_getatm);
                        int checkin_success = checkin_get_details.getInt("success");
                        Log.e("checkin_success", String.valueOf(checkin_success));
                        if (checkin_success == 1) {
                            // Entries come from the "dynamicquestions" array; an empty array gives
                            // zero-length arrays and still sets status to 1, so the list is bound
                            // empty and the no-history text stays hidden.
                            JSONArray checkindetails = checkin_get_details.getJSONArray("dynamicquestions");
                            int countval = checkindetails.length();
                            combinationname = new String[countval];
                            combinationtype = new String[countval];

                            Log.e("countval", String.valueOf(countval));
                            for (int i = 0; i < countval; i++) {
                                JSONObject JO_net = checkindetails.getJSONObject(i);
                                combinationname[i] = JO_net.getString("combinationname");
                                combinationtype[i] = JO_net.getString("combinationtype");
                            }
                            status = 1;
                        } else {
                            status = 0;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Hides the progress bar and shows the combinations
         **/
        protected void onPostExecute(String file_url) {
            mytask = null;
            progressbar.setVisibility(View.GONE);
            if (status == 1) {
                // Arrays.asList only wraps the arrays; copying into new ArrayLists gives the
                // adapter resizable lists.
                combinationnamelist = new ArrayList<String>(Arrays.asList(combinationname));
                combinationtypelist = new ArrayList<String>(Arrays.asList(combinationtype));
                list.setAdapter(adapter(combinationnamelist, combinationtypelist, registeredquestionmode, registeredcustomertype));
            } else {
                // Reached whenever status is 0, that is when the combination lookup did not report
                // success.
                nohistory.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onCancelled() {
            // A cancelled task only hides the spinner; neither the list nor the no-history text
            // changes.
            mytask = null;
            progressbar.setVisibility(View.GONE);
        }

    }

}
