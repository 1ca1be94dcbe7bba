/*
 * Shows a list of help tips fetched from the network for the user's company type. onCreate binds
 * the list view to an adapter that holds four parallel lists, reads the stored company type and,
 * if a network is connected, starts gethelptip on the thread-pool executor; otherwise it shows a
 * closable snackbar. The task first asks a lookup endpoint for the help-tip address, then requests
 * the tips and decodes each picture into a Bitmap into its own lists. On the UI thread,
 * onPostExecute copies those into the adapter's lists and refreshes, or shows "No data found".
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.helpcenteradapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class helpcenter extends AppCompatActivity {

    private helpcenteradapter adapter;
    private ProgressBar progressbar;
    private gethelptip gethelptiptask = null;
    private Context mycontext;
    private com.google.android.material.snackbar.Snackbar snackBar;
    /**
     * Sent as the companytype parameter; any stored value other than "Attendance" (any case) is
     * replaced with "Service" before the task starts.
     */
    private String registeredcompanytype;
    /**
     * Set to 1 by the background task only after the tip list parses fully; onPostExecute reads it
     * to choose between showing rows and the "No data found" snackbar.
     */
    private int status = 0;
    /**
     * Success code of the lookup request; the tip request is made only when this is 1.
     */
    private int getsuccess = 0;
    private ListView helpcenterlistview;
    private ArrayList<Bitmap> pictures;
    /**
     * Parallel lists: index i in each, plus pictures, describes the same row. The adapter keeps
     * these same objects, so they are cleared and refilled in place, never reassigned.
     */
    private ArrayList<String> headings,explanations,picturetitles;
    /**
     * Filled from the lookup response on each run rather than configured up front.
     */
    private String url_get_helptip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valrolin.fieldcloudplus.R.layout.activity_helpcenter);
        Toolbar toolbar = findViewById(com.valrolin.fieldcloudplus.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//back button in action bar
        mycontext = this;
        helpcenterlistview = findViewById(com.valrolin.fieldcloudplus.R.id.helpcenterlistview);
        progressbar = findViewById(com.valrolin.fieldcloudplus.R.id.helpcenterprogressBar);
        // Stores the preferences in the shared static field before reading from it.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        // Missing key yields "", which fails the "Attendance" check below and so becomes
        // "Service".
        registeredcompanytype = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companytype, "");//get shared variable content
        // Created up front so dismiss() calls below always have an instance to act on.
        snackBar = Snackbar.make(findViewById(android.R.id.content),
                "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        headings = new ArrayList<>();
        explanations = new ArrayList<>();
        picturetitles = new ArrayList<>();
        pictures = new ArrayList<>();
        // The adapter gets references to the lists, so later addAll calls plus
        // notifyDataSetChanged are enough to show new rows.
        adapter = new helpcenteradapter(mycontext,headings,explanations,picturetitles,pictures );
        helpcenterlistview.setAdapter(adapter);
        if (isNetworkAvailable()) {
            snackBar.dismiss();
            // Both branches start the same task; they differ only in normalising the type, e.g.
            // "attendance" is kept while "" or "Sales" becomes "Service".
            if(registeredcompanytype.equalsIgnoreCase("Attendance")){
                gethelptiptask = new gethelptip();
            }else{
                registeredcompanytype = "Service";
                gethelptiptask = new gethelptip();
            }
            StartAsyncTaskInParallel(gethelptiptask);
        } else {
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content),
                    "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    /**
     * Result depends only on whether an active network exists and reports connected; both inner
     * paths return true, so the network type does not change it.
     */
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

    private void StartAsyncTaskInParallel(gethelptip task) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // shows the current snackbar with a close action
    private void toast() {
        // The listener reads the snackBar field when clicked, so it dismisses whichever snackbar
        // is current at that moment.
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }

    class gethelptip extends AsyncTask<String, String, String> {
        // Filled in the background and copied into the adapter's lists on the UI thread.
        private final ArrayList<String> newheadings = new ArrayList<>();
        private final ArrayList<String> newexplanations = new ArrayList<>();
        private final ArrayList<String> newpicturetitles = new ArrayList<>();
        private final ArrayList<Bitmap> newpictures = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            // Reset so a previous run's success cannot carry into this one.
            status = 0;
            // Clears the adapter's lists before loading; the refresh happens later in
            // onPostExecute.
            headings.clear();explanations.clear();picturetitles.clear();pictures.clear();
        }

        protected String doInBackground(String... args) {
            try {
                Jsonparser geturl = new Jsonparser();
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                params1.add(new BasicNameValuePair("type", "App"));
                params1.add(new BasicNameValuePair("keyword", "get_helptip"));
                // First request: a lookup that must return "success" and a "url" array; only
                // element 0's "url" is used as the tip endpoint.
                JSONObject jsonUrl = geturl.makeHttpRequest(globalvariables.url_get_url, "GET", params1);
                getsuccess = jsonUrl.getInt("success");
                if (getsuccess == 1) {
                    JSONArray products = jsonUrl.getJSONArray("url");
                    JSONObject c = products.getJSONObject(0);
                    url_get_helptip = c.getString("url");
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("companytype", registeredcompanytype));
                    // Second request against the looked-up address, filtered by the normalised
                    // company type.
                    JSONObject json = geturl.makeHttpRequest(url_get_helptip, "GET", params);
                    int success = json.getInt("success");
                    if (success == 1) {
                        JSONArray produc = json.getJSONArray("helptip");
                        // Each entry must carry heading, explanation, picturetitle and picture; a
                        // missing key throws, the catch leaves status at 0, and the partly filled
                        // lists are then never copied.
                        for (int i = 0; i < produc.length(); i++) {
                            JSONObject ca = produc.getJSONObject(i);
                            newheadings.add(ca.getString("heading"));
                            newexplanations.add(ca.getString("explanation"));
                            newpicturetitles.add(ca.getString("picturetitle"));
                            String images123 = ca.getString("picture");
                            // Converts the picture string with the shared helper; the returned
                            // Bitmap is added as is.
                            Bitmap analyzedbitmap = globalvariables.StringToBitMap(images123);
                            newpictures.add(analyzedbitmap);
                        }
                        // Also reached with an empty "helptip" array, which shows an empty list
                        // and no snackbar.
                        status = 1;
                    }else{
                        status = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The outcome travels in status and the task's lists, not in the return value.
            return null;
        }

        protected void onPostExecute(String result) {
            // Clears the running-task reference once the result is delivered.
            gethelptiptask = null;
            progressbar.setVisibility(View.GONE);
            // Copying here keeps all list changes on the UI thread, right before the adapter is
            // notified.
            if (status == 1) {
                headings.addAll(newheadings);
                explanations.addAll(newexplanations);
                picturetitles.addAll(newpicturetitles);
                pictures.addAll(newpictures);
                adapter.notifyDataSetChanged();
            }else {
                // Replaces the current snackbar with a "No data found" one carrying a close
                // action.
                snackBar.dismiss();
                snackBar = Snackbar.make(findViewById(android.R.id.content),
                        "No data found", Snackbar.LENGTH_INDEFINITE);
                toast();
            }
        }

        @Override
        protected void onCancelled() {
            // On cancel only the progress bar is hidden; no message is shown.
            gethelptiptask = null;
            progressbar.setVisibility(View.GONE);
        }
    }
}
