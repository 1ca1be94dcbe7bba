/*
 * Shows the categories of questions for one combination, which arrives through intent extras, and
 * lets the user copy them for offline use. On every resume while online, onResume clears the
 * question table and starts getdynamicquestions. That task first asks a lookup endpoint for the
 * real URL, then fetches the questions and stores each row in SQLite. Its onPostExecute reads the
 * categories back, lists them all as "disable", and then starts getsubmittedcategory. That second
 * task fetches the categories the server reports as answered and switches the matching rows to
 * "enable". Background threads write the fields status, categorystatus and updatedcategories, and
 * the UI thread reads them in onPostExecute.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.categorylistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryList extends AppCompatActivity {

    private Context mycontext;
    private ProgressBar progressbar;
    /**
     * Non-null while a question fetch is running; onPostExecute and onCancelled set it back to
     * null, and onResume uses it so that only one fetch runs at a time.
     */
    private getdynamicquestions mytask = null;
    private getsubmittedcategory gettask = null;
    /**
     * Filled at run time from the "url" entry of the lookup response, not configured here;
     * url_get_categories below is resolved the same way.
     */
    private String url_get_dynamicquestions = "";
    private String url_get_categories = "";
    private String registeredcompany = "";
    /**
     * Scratch fields that each loop iteration in getdynamicquestions overwrites, so after a run
     * they hold only the last row received.
     */
    private String questionnumber, category, subcategory, question, typeofquestion, count, optionforanswers, correctanswer, dateandtime, questionmode, customertype, combinationname;
    private sqldatabase mDbHelper;
    private TextView nohistory;
    /**
     * Parallel lists: entry i of categoryliststatus is "disable" or "enable" for entry i of
     * categorylistvalues, so both must always be rebuilt together and keep the same size.
     */
    private ArrayList<String> categorylistvalues;
    private ArrayList<String> categoryliststatus;
    private categorylistadapter adapter;
    private ListView list;
    /**
     * Category names the server reports as answered; getsubmittedcategory creates a new list in
     * onPreExecute and fills it in doInBackground.
     */
    private ArrayList<String> updatedcategories;
    private Snackbar snackBar;
    private String registeredcombinationname = "";
    private String registeredcombinationtype = "";
    private String registeredcustomertype = "";
    private String registeredquestionmode = "";
    MenuItem download, downloaded;
    private String registeredemailid = "";
    private String todaydate = "";
    private String registeredcustomername = "no data available";
    /**
     * Result flags written on the background thread and read in onPostExecute: 1 means the second
     * request returned success 1, 0 means it did not.
     */
    private int status = 0;
    private int categorystatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_category_list);

        mycontext = this;
        mDbHelper = new sqldatabase(mycontext);

        categoryliststatus = new ArrayList<String>();
        progressbar = (ProgressBar) findViewById(R.id.progressBar);

        list = (ListView) findViewById(R.id.categorylist);
        nohistory = (TextView) findViewById(R.id.nohistory);

        Intent intent = getIntent();
        // These extras are read without a null check; onResume later splits
        // registeredcombinationname, so that extra must be present.
        registeredcombinationname = intent.getStringExtra("combinationname");
        registeredcombinationtype = intent.getStringExtra("combinationtype");
        registeredcustomertype = intent.getStringExtra("customertype");
        registeredquestionmode = intent.getStringExtra("questionmode");


        // Created here so toast() has an object to show; the offline paths dismiss it and build a
        // new one before showing it.
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The date, for example in the form yyyy-MM-dd, is sent as the "date" parameter by
        // getsubmittedcategory and is stored with rows saved for offline use.
        todaydate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The preferences object is stored in a shared static field, so other code that reads that
        // field sees the same instance.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        // The customer name is the third "#@"-separated part of the combination name: "A#@B#@C"
        // gives "C". A name with fewer than two separators throws ArrayIndexOutOfBoundsException
        // here.
        registeredcustomername = registeredcombinationname.split("#@")[2];

        if (isNetworkAvailable()) {
            nohistory.setVisibility(View.GONE);
            // The question table is emptied before each fetch, so the list is rebuilt only from
            // this response. This runs on every resume while online, unless a fetch is still running.
            if (mytask == null) {
                mDbHelper.delete_dynamicquestionstable();
                mytask = new getdynamicquestions();
                StartAsyncTaskInParallel(mytask);
            }
        } else {
            // Offline: the list is neither cleared nor refetched, and the user only gets a
            // dismissible message.
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.e("Menu inflated", "true");
        getMenuInflater().inflate(R.menu.category, menu);
        download = menu.findItem(R.id.download);
        downloaded = menu.findItem(R.id.downloaded);

        download.setVisible(false);
        downloaded.setVisible(false);

        // Picks which menu icon to show. A null cursor shows download. Otherwise, download is
        // hidden and downloaded is shown only if saved rows match this combination; if no rows
        // match, both stay hidden.
        Cursor local = mDbHelper.get_dynamicquestions_local();
        if (local == null) {
            Log.e("null", "true");
            download.setVisible(true);
            downloaded.setVisible(false);
        } else {
            local.close();
            // Customer name and the fixed "no data available" value are passed as filters,
            // matching the values insert_dynamicquestionstable_local writes when downloading.
            Cursor saved = mDbHelper.get_dynamicquestions_combination(registeredcombinationname, registeredcombinationtype, registeredcustomertype, registeredquestionmode, registeredcustomername, "no data available");
            if (saved == null) {
                download.setVisible(false);
                downloaded.setVisible(false);
            } else {
                saved.close();
                download.setVisible(false);
                downloaded.setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.download) {
            // Download copies the fetched questions into the local table, but only while
            // get_dynamicquestions_local returns null; otherwise the user is told to finish the
            // earlier offline inspection.
            Cursor dynamicquestions_cursor_local;
            todaydate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Cursor local = mDbHelper.get_dynamicquestions_local();
            if (local == null) {
                // Only rows matching the company and the status value "enable" are copied.
                dynamicquestions_cursor_local = mDbHelper.get_dynamicquestions_all(registeredcompany, "enable");
                // An empty cursor means no matching rows, so nothing is copied and a message is
                // shown instead.
                if (dynamicquestions_cursor_local.moveToFirst()) {
                    do {

                        String category = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("category"));
                        String subcategory = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("subcategory"));
                        String questionnumber = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("questionnumber"));
                        String question = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("question"));
                        String typeofquestion = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("typeofquestion"));
                        String count = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("count"));
                        String optionforanswers = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("optionforanswers"));
                        String correctanswer = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("correctanswer"));
                        String dateandtime = dynamicquestions_cursor_local.getString(dynamicquestions_cursor_local.getColumnIndex("dateandtime"));

                        Log.e("Insert", "called");
                        // Each row is written with a fixed facility value of "no data available"
                        // and today's date, so the filter in onCreateOptionsMenu can match these
                        // rows later.
                        mDbHelper.insert_dynamicquestionstable_local(registeredcompany, registeredcustomername, "no data available",
                                registeredquestionmode, registeredcustomertype, registeredcombinationname,
                                registeredcombinationtype, category, subcategory, questionnumber, question, typeofquestion, count, optionforanswers,
                                correctanswer, dateandtime, todaydate);

                    } while (dynamicquestions_cursor_local.moveToNext());

                    // The menu is switched to downloaded before the offline screen opens, so the
                    // icon is already correct when the user comes back.
                    download.setVisible(false);
                    downloaded.setVisible(true);
                    dynamicquestions_cursor_local.close();

                    // The offline screen gets the same combination extras plus the customer name
                    // and facility used when saving, so it can find the copied rows.
                    Intent intent = new Intent(mycontext, CategoryList_Offline.class);
                    intent.putExtra("combinationname", registeredcombinationname);
                    intent.putExtra("combinationtype", registeredcombinationtype);
                    intent.putExtra("questionmode", registeredquestionmode);
                    intent.putExtra("customertype", registeredcustomertype);
                    intent.putExtra("customername", registeredcustomername);
                    intent.putExtra("facility", "no data available");
                    mycontext.startActivity(intent);

                } else {
                    Toast.makeText(mycontext, "All Categories are already Inspected!!", Toast.LENGTH_SHORT).show();
                    dynamicquestions_cursor_local.close();
                }

            } else {
                local.close();
                Toast.makeText(mycontext, "Finish Previous offline inspection!!", Toast.LENGTH_SHORT).show();
            }


        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /*
     * Returns true when there is an active, connected network
     * */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network's connected state decides the result; the Wi-Fi lookup below
        // does not change it.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                wifiNetworkInfo.isConnectedOrConnecting();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the shared thread pool instead of the serial executor, so this task does not wait
     * behind other AsyncTasks; no arguments are passed.
     */
    private void StartAsyncTaskInParallel(getdynamicquestions task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void StartAsyncTaskInParallel(getsubmittedcategory task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }


    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Adds a CLOSE action to the current snackBar and shows it; because it is indefinite, it stays
     * until closed or replaced.
     */
    private void toast() {
        snackBar
                .setAction("CLOSE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }

    /*
     * Background AsyncTask to get questions and answers based on the customertype
     * and questionmode to retrieve overall categories based on that request
     * */

    class getdynamicquestions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Both tasks share this progress bar, and each onPostExecute hides it.
            progressbar.setVisibility(View.VISIBLE);
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG).setAction("Action", null).show();

        }

        protected String doInBackground(String... args) {
            // Reset at the start of each run, so only a complete successful run can leave 1 here.
            status = 0;

            int success;

            try {
                Jsonparser jParser = new Jsonparser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("type", "App"));
                params.add(new BasicNameValuePair("keyword", "get_dynamicquestions"));
                // Two-step request: the lookup endpoint is asked for the URL under the keyword
                // "get_dynamicquestions", and the first element of its "url" array gives the
                // address used for the real request.
                JSONObject json = jParser.makeHttpRequest(globalvariables.url_get_url, "GET", params);
                // A missing "success" key makes getInt throw JSONException; the catch below
                // absorbs it and status stays 0.
                success = json.getInt("success");
                if (success == 1) {

                    JSONArray answerObj = json.getJSONArray("url");
                    JSONObject urlvalue = answerObj.getJSONObject(0);
                    url_get_dynamicquestions = urlvalue.getString("url");

                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    params1.add(new BasicNameValuePair("companyname", registeredcompany));
                    params1.add(new BasicNameValuePair("combinationname", registeredcombinationname));
                    params1.add(new BasicNameValuePair("customertype", registeredcustomertype));
                    params1.add(new BasicNameValuePair("questionmode", registeredquestionmode));

                    JSONObject json1 = jParser.makeHttpRequest(url_get_dynamicquestions, "GET", params1);
                    success = json1.getInt("success");
                    if (success == 1) {

                        JSONArray dynamicquestionsObj = json1.getJSONArray("dynamicquestions");
                        int dynamicquestionslength = dynamicquestionsObj.length();

                        // Each array element becomes one database row. If a key is missing,
                        // getString throws, the loop stops, the rows already inserted stay in the
                        // table, and status stays 0.
                        for (int i = 0; i < dynamicquestionslength; i++) {
                            JSONObject dynamicquestionsvalue = dynamicquestionsObj.getJSONObject(i);
                            questionnumber = dynamicquestionsvalue.getString("questionnumber");
                            category = dynamicquestionsvalue.getString("category");
                            subcategory = dynamicquestionsvalue.getString("subcategory");
                            question = dynamicquestionsvalue.getString("question");
                            typeofquestion = dynamicquestionsvalue.getString("typeofquestion");
                            count = dynamicquestionsvalue.getString("count");
                            optionforanswers = dynamicquestionsvalue.getString("optionforanswers");
                            correctanswer = dynamicquestionsvalue.getString("correctanswer");
                            dateandtime = dynamicquestionsvalue.getString("dateandtime");
                            questionmode = dynamicquestionsvalue.getString("questionmode");
                            customertype = dynamicquestionsvalue.getString("customertype");
                            combinationname = dynamicquestionsvalue.getString("combinationname");

                            mDbHelper.insert_dynamicquestionstable(registeredcompany, registeredcustomername, questionnumber,
                                    category, subcategory, question, typeofquestion, count, optionforanswers, dateandtime,
                                    correctanswer, questionmode, customertype, combinationname);
                        }

                        // status is reset to 0 at the start of each run, so a failed lookup or an
                        // exception leaves it at 0.
                        status = 1;

                    } else {
                        status = 0;
                    }

                }

            } catch (Exception e) {
                // Any failure is only logged; onPostExecute still runs and shows the no-history
                // view because status is 0.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread. Clearing mytask first lets the next onResume start a new fetch
         * whatever the outcome.
         */
        protected void onPostExecute(String file_url) {
            mytask = null;
            progressbar.setVisibility(View.GONE);
            if (status == 1) {
                // Both lists are replaced rather than cleared; every category starts as "disable"
                // until getsubmittedcategory marks it as answered.
                categorylistvalues = new ArrayList<String>();
                categoryliststatus = new ArrayList<String>();
                // Categories are read back from the table filled above, and each cursor row adds
                // one list entry.
                Cursor categorycursor = mDbHelper.get_dynamicquestions_category(registeredcompany);
                // An empty cursor leaves the lists empty and sets no adapter, but the
                // answered-categories request below still runs.
                if (categorycursor.moveToFirst()) {
                    do {
                        categorylistvalues.add(categorycursor.getString(categorycursor.getColumnIndex("category")));
                        categoryliststatus.add("disable");
                    } while (categorycursor.moveToNext());

                    adapter = new categorylistadapter(mycontext, categorylistvalues, categoryliststatus, registeredquestionmode,
                            registeredcustomertype, registeredcombinationname, registeredcombinationtype);

                    list.setAdapter(adapter);
                }
                categorycursor.close();

                // getsubmittedcategory starts only after the lists above exist, because its
                // onPostExecute walks categorylistvalues by index.
                if (isNetworkAvailable()) {
                    gettask = new getsubmittedcategory();
                    StartAsyncTaskInParallel(gettask);
                } else {

                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
                    toast();

                }

            } else {
                // Shown when the fetch failed for any reason: lookup failure, success not 1, or an
                // exception.
                nohistory.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onCancelled() {
            // Clears the guard so the next onResume can start a fetch again.
            mytask = null;
            progressbar.setVisibility(View.GONE);
        }
    }

    /*
     * Background AsyncTask to get if categories already updated based on answerstables
     * */

    class getsubmittedcategory extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            // Created on the UI thread before doInBackground appends to it, so each run starts
            // from an empty list.
            updatedcategories = new ArrayList<String>();
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        protected String doInBackground(String... args) {

            int success;

            try {
                Jsonparser jParser = new Jsonparser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("type", "App"));
                params.add(new BasicNameValuePair("keyword", "get_category"));
                // Same two-step pattern as the question fetch, this time under the keyword
                // "get_category".
                JSONObject json = jParser.makeHttpRequest(globalvariables.url_get_url, "GET", params);
                success = json.getInt("success");
                if (success == 1) {

                    JSONArray urlObj = json.getJSONArray("url");
                    JSONObject urlvalue = urlObj.getJSONObject(0);
                    url_get_categories = urlvalue.getString("url");


                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    // Sends the company, customer, mode, type and combination, plus the user's
                    // email and today's date set in onResume.
                    params1.add(new BasicNameValuePair("companyname", registeredcompany));
                    params1.add(new BasicNameValuePair("customername", registeredcustomername));
                    params1.add(new BasicNameValuePair("questionmode", registeredquestionmode));
                    params1.add(new BasicNameValuePair("customertype", registeredcustomertype));
                    params1.add(new BasicNameValuePair("combinationname", registeredcombinationname));
                    params1.add(new BasicNameValuePair("emailid", registeredemailid));
                    params1.add(new BasicNameValuePair("date", todaydate));

                    JSONObject json1 = jParser.makeHttpRequest(url_get_categories, "GET", params1);
                    success = json1.getInt("success");
                    if (success == 1) {

                        JSONArray answerObj = json1.getJSONArray("answerstable");
                        int answerlength = answerObj.length();

                        for (int i = 0; i < answerlength; i++) {
                            JSONObject answervalue = answerObj.getJSONObject(i);

                            // Only the "category" field of each entry is kept; the same name can
                            // appear more than once.
                            updatedcategories.add(answervalue.getString("category"));
                        }

                        // Unlike status, categorystatus is not reset per run. It keeps its previous
                        // value when the URL lookup fails or an exception is thrown.
                        categorystatus = 1;

                    } else {
                        categorystatus = 0;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            gettask = null;
            progressbar.setVisibility(View.GONE);
            if (categorystatus == 1) {

                // Compares every listed category with every answered one. With values [A, B, C]
                // and updated [B], the statuses become [disable, enable, disable] and
                // update_categories_updated("B") is called. Duplicates in updatedcategories only
                // repeat the same update.
                for (int i = 0; i < categorylistvalues.size(); i++) {
                    for (int j = 0; j < updatedcategories.size(); j++) {
                        if (categorylistvalues.get(i).equals(updatedcategories.get(j))) {
                            mDbHelper.update_categories_updated(categorylistvalues.get(i));
                            categoryliststatus.set(i, "enable");
                        }
                    }
                }
                // adapter is null when no category rows were found; the adapter was built with
                // categoryliststatus, and notifyDataSetChanged makes the list redraw after the
                // status changes.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        protected void onCancelled() {

            // Clears the guard and hides the shared progress bar, the same as the question task's
            // onCancelled.
            gettask = null;
            progressbar.setVisibility(View.GONE);
        }
    }
}
