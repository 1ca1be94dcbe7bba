/*
 * Lists the question categories of one inspection combination, customer and facility, and marks
 * the ones already submitted today. Each resume while online clears the stored dynamic questions
 * and runs getdynamicquestions, which looks up an endpoint through globalvariables.url_get_url,
 * downloads the questions into SQLite and then fills the list from the stored categories, all
 * marked "disable". Only after that download succeeds does it start getsubmittedcategory, which
 * fetches today's answered categories and flips their entries to "enable" in the same status list
 * and in the database. The options menu copies the enabled questions into a local table for an
 * offline inspection, and allows only one such copy at a time.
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
import com.valrolin.fieldcloudplus.serviceold.adapterclass.facility_categorylistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Facility_CategoryList extends AppCompatActivity {

    private Context mycontext;
    private String registeredcompany = "";
    private String registeredemailid = "";
    /**
     * Non-null while a question download is running; onResume starts a new download only when it
     * is null, and both completion and cancellation set it back to null.
     */
    private getdynamicquestions mytask = null;
    /**
     * Holds the running submitted-category task; it is cleared on completion or cancellation.
     */
    private getsubmittedcategory gettask = null;
    /**
     * Endpoint for the questions, taken from the first entry of the "url" array returned by the
     * lookup request and rewritten on each download.
     */
    private String url_get_dynamicquestions = "";
    private String url_get_categories = "";
    private String registeredcombinationname = "";
    private String registeredcombinationtype;
    private String registeredcustomername = "";
    private String registeredcustomertype = "";
    private String registeredfacility = "";
    private String registeredquestionmode = "";
    /**
     * Category names returned by the submitted-category request; onPreExecute replaces it with a
     * new list on the UI thread before the background thread adds to it.
     */
    private ArrayList<String> updatedcategories;

    private Snackbar snackBar;

    /**
     * Scratch values for the question being parsed; each loop pass overwrites them before the
     * database insert, so after a download they hold the last question.
     */
    private String questionnumber;
    private String category;
    private String subcategory;
    private String question;
    private String typeofquestion;
    private String count;
    private String optionforanswers;
    private String correctanswer;
    private String dateandtime;
    private String questionmode;
    private String customertype;
    private String combinationname;

    /**
     * Current date as yyyy-MM-dd, refreshed on each resume and each download tap; it is sent as
     * the "date" filter and stamped on offline copies.
     */
    private String todaydate = "";

    /**
     * Set to 1 when the question download succeeds. It is reset to 0 at the start of each download,
     * so any failure or exception leaves it at 0.
     */
    private int status = 0;
    /**
     * Set to 1 or 0 by the submitted-category download according to the server's success flag;
     * categories are marked only when it is 1.
     */
    private int categorystatus = 0;

    /**
     * Parallel lists indexed alike: entry i of categoryliststatus is "disable" or "enable" for
     * category i of categorylistvalues.
     */
    private ArrayList<String> categorylistvalues;
    private ArrayList<String> categoryliststatus;

    private ListView list;
    private facility_categorylistadapter adapter;
    private sqldatabase mDbHelper;

    /**
     * Menu items whose visibility shows whether an offline copy exists; they are assigned in
     * onCreateOptionsMenu, so they are null until the menu is built.
     */
    MenuItem download;
    MenuItem downloaded;

    private ProgressBar progressbar;

    /**
     * Shown when the question download does not succeed; hidden again when a resume finds a
     * network.
     */
    private TextView nohistory;

    /**
     * Reads from the launching intent the combination, customer and facility that select which
     * questions and categories apply; onResume later adds company and email from the logout shared
     * preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_category_list);

        mycontext=Facility_CategoryList.this;
        mDbHelper = new sqldatabase(mycontext);

        categoryliststatus = new ArrayList<String>();

        progressbar = (ProgressBar)findViewById(R.id.progressBar);
        list = (ListView) findViewById(R.id.categorylist);
        nohistory = (TextView) findViewById(R.id.nohistory);

        Intent myintent=getIntent();
        registeredcombinationname = myintent.getStringExtra("combinationname");
        registeredcombinationtype = myintent.getStringExtra("combinationtype");
        registeredcustomertype = myintent.getStringExtra("customertype");
        registeredcustomername = myintent.getStringExtra("customername");
        registeredfacility = myintent.getStringExtra("facility");
        registeredquestionmode = myintent.getStringExtra("questionmode");

        Log.e("facility_categorylist",registeredcombinationtype);

        // Built here but shown only through toast(), which adds a CLOSE action; because it is
        // indefinite it stays until closed or dismissed.
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));
    }

    /**
     * Runs on every return to the screen, so the question table is wiped and downloaded again each
     * time, unless a download is still in flight.
     */
    @Override
    protected void onResume() {
        super.onResume();

        todaydate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        globalvariables.Logoutsharedpreference = mycontext.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);

        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        if(isNetworkAvailable()) {
            nohistory.setVisibility(View.GONE);
            //clearing old questions before downloading dynamic questions
            if (mytask == null) {
                // The deletion happens before the download starts, so if the download fails the
                // table stays empty and the list is not rebuilt.
                mDbHelper.delete_dynamicquestionstable();
                StartAsyncTaskInParallel(mytask = new getdynamicquestions());
            }
        }
        else
        {
            // The current snackbar is dismissed and a fresh one made, so repeated offline resumes
            // do not leave several indefinite bars on screen.
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", snackBar.LENGTH_INDEFINITE);
            toast();
        }
    }


    /**
     * Picks which of the two items to show from the database state: no local copy at all shows
     * download; a local copy for this exact combination, customer type, mode, customer and
     * facility shows downloaded; a local copy for anything else hides both, so a new offline copy
     * cannot be started. A null cursor is taken to mean no matching rows.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.e("Menu inflated", "true");
        getMenuInflater().inflate(R.menu.category, menu);

        download = menu.findItem(R.id.download);
        downloaded = menu.findItem(R.id.downloaded);

        download.setVisible(false);
        downloaded.setVisible(false);

        Cursor local = mDbHelper.get_dynamicquestions_local();
        if(local==null)
        {
            Log.e("null","true");
            download.setVisible(true);
            downloaded.setVisible(false);
        }
        else
        {
            local.close();
            Cursor saved = mDbHelper.get_dynamicquestions_combination(registeredcombinationname,registeredcombinationtype,registeredcustomertype,registeredquestionmode,registeredcustomername,registeredfacility);
            if(saved==null)
            {
                Log.e("null","true");
                download.setVisible(false);
                downloaded.setVisible(false);
            }
            else
            {
                saved.close();
                Log.e("not null","true");
                download.setVisible(false);
                downloaded.setVisible(true);
            }
        }
        return true;
    }

    /**
     * For the download item, copies every stored question flagged "enable" for the company into
     * the local table, tagging each row with this screen's customer, facility, mode, customer type
     * and combination plus today's date, then swaps the icons. While any local copy exists it
     * refuses and asks the user to finish that inspection first. Both cases fall through to the
     * superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.download:
                todaydate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                Cursor local = mDbHelper.get_dynamicquestions_local();
                if(local==null)
                {
                    // If this cursor holds 12 questions, 12 local rows are inserted, one per pass
                    // of the do-while loop; an empty cursor inserts nothing but still swaps the
                    // icons.
                    Cursor c = mDbHelper.get_dynamicquestions_all(registeredcompany,"enable");
                    if (c.moveToFirst()) {
                        do {

                            String categoryone =  c.getString(c.getColumnIndex("category"));
                            String subcategoryone =  c.getString(c.getColumnIndex("subcategory"));
                            String questionnumberone =  c.getString(c.getColumnIndex("questionnumber"));
                            String questionone =  c.getString(c.getColumnIndex("question"));
                            String typeofquestionone =  c.getString(c.getColumnIndex("typeofquestion"));
                            String countone =  c.getString(c.getColumnIndex("count"));
                            String optionforanswersone =  c.getString(c.getColumnIndex("optionforanswers"));
                            String correctanswerone =  c.getString(c.getColumnIndex("correctanswer"));
                            String dateandtimeone =  c.getString(c.getColumnIndex("dateandtime"));

                            mDbHelper.insert_dynamicquestionstable_local(registeredcompany,registeredcustomername,registeredfacility,registeredquestionmode,registeredcustomertype,
                                    registeredcombinationname,registeredcombinationtype,categoryone,subcategoryone,questionnumberone,questionone,typeofquestionone,countone,optionforanswersone,correctanswerone,dateandtimeone,todaydate);
                        } while (c.moveToNext());
                    }

                    download.setVisible(false);
                    downloaded.setVisible(true);

                    c.close();
                }
                else
                {
                    local.close();
                    Toast.makeText(mycontext,"Finish Previous offline inspection!!",Toast.LENGTH_SHORT).show();
                }
               break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns true whenever the active network is connected, whatever its type, and false when
     * there is no active network or it is not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        } else {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null && wifi.isConnectedOrConnecting()) {

            }
        }
        return true;
    }


    /**
     * Downloads the question set in two requests and, on success, builds the category list and
     * chains the submitted-category check.
     */
    class getdynamicquestions extends AsyncTask<String, String, String> {
        /**
         * Shows the progress bar before starting the background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        /**
         * Downloads the dynamic questions and stores them in the local database
         */
        protected String doInBackground(String... args) {

            status = 0;
            try {

                Jsonparser jParser = new Jsonparser();

                // The first request only looks up where the questions live: the keyword selects
                // the service and the reply carries its URL.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                //defining type to the bundle
                params.add(new BasicNameValuePair("type", "App"));
                //defining keyword to bundle
                params.add(new BasicNameValuePair("keyword", "get_productdynamicquestions"));
                //getting JSON Object from server
                JSONObject json = jParser.makeHttpRequest(globalvariables.url_get_url, "GET", params);

                // A success value other than 1 skips the second request and leaves status at 0.
                if (json.getInt("success") == 1) {
                    //getting Json array of urls
                    JSONArray image = json.getJSONArray("url");
                    // Only the first URL entry is used; an empty array throws, which is caught
                    // below and leaves status at 0.
                    JSONObject c = image.getJSONObject(0);
                    //getting url
                    url_get_dynamicquestions = c.getString("url");

                    // The server filters questions by company, combination and question mode;
                    // customer name and facility are not sent.
                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                    //defining companyname to the bundle
                    params1.add(new BasicNameValuePair("companyname", registeredcompany));
                    params1.add(new BasicNameValuePair("combinationname", registeredcombinationname));
                    params1.add(new BasicNameValuePair("questionmode", registeredquestionmode));

                    //getting JSON Object from server
                    JSONObject json1 = jParser.makeHttpRequest(url_get_dynamicquestions, "GET", params1);

                    if (json1.getInt("success") == 1) {
                        //getting Json array of questions
                        JSONArray questions = json1.getJSONArray("dynamicquestions");

                            int s = questions.length();

                            //looping through all questions
                            for (int i = 0; i < s; i++) {
                                JSONObject official = questions.getJSONObject(i);

                                questionnumber = official.getString("questionnumber");
                                category = official.getString("category");
                                subcategory = official.getString("subcategory");
                                question = official.getString("question");
                                typeofquestion = official.getString("typeofquestion");
                                count = official.getString("count");
                                optionforanswers = official.getString("optionforanswers");
                                correctanswer = official.getString("correctanswer");
                                dateandtime = official.getString("dateandtime");
                                questionmode = official.getString("questionmode");
                                customertype = official.getString("customertype");
                                combinationname = official.getString("combinationname");

                                // The customer name comes from this screen, while mode, customer
                                // type and combination come from each question record.
                                mDbHelper.insert_dynamicquestionstable(registeredcompany,registeredcustomername,questionnumber,category,subcategory,question,typeofquestion,count,optionforanswers,dateandtime,correctanswer,questionmode,customertype,combinationname);
                            }

                        status = 1;
                    } else {
                        status = 0;

                    }

                }

            } catch (Exception e) {
                // Any exception, such as a failed request, a null reply or a missing key, ends the
                // download with status still 0; questions inserted before the failure stay in the
                // table.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Hides the progress bar after the background task completes
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // Cleared first so a later resume can start a new download whatever the outcome below.
            mytask = null;
            progressbar.setVisibility(View.GONE);


            if(status==1)
            {
                // New lists are built each time; entries start as "disable" and
                // getsubmittedcategory later changes them in place.
                categorylistvalues = new ArrayList<String>();
                categoryliststatus = new ArrayList<String>();

                Cursor c = mDbHelper.get_dynamicquestions_category(registeredcompany);

                if (c.moveToFirst()) {
                    do {
                        categorylistvalues.add(c.getString(c.getColumnIndex("category")));
                        categoryliststatus.add("disable");

                    } while (c.moveToNext());

                // The adapter is created only when at least one category row exists; with none,
                // any earlier adapter stays on the list.
                adapter = new facility_categorylistadapter(mycontext, categorylistvalues,categoryliststatus,registeredquestionmode,registeredcustomertype,registeredcombinationname,registeredcustomername,registeredfacility,registeredcombinationtype);
                    list.setAdapter(adapter);
                }
                c.close();

                // The second request is chained here rather than started in onResume because it
                // needs categorylistvalues to be filled; the network is checked again before it
                // starts.
                if(isNetworkAvailable())
                {
                    gettask = new getsubmittedcategory();
                    StartAsyncTaskInParallel(gettask);
                }
                else
                {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", snackBar.LENGTH_INDEFINITE);
                    toast();
                }
            }
            else
            {
                // Any failure, including a reply without success, shows the no-history text
                // instead of rebuilding the list.
                nohistory.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Cancellation clears the guard and hides the progress bar without touching the list.
         */
        @Override
        protected void onCancelled() {
            mytask = null;
            progressbar.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server which categories of this combination this user has already answered today
     * for this customer and facility.
     */
    class getsubmittedcategory extends AsyncTask<String, String, String> {
        /**
         * Shows the progress bar before starting the background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            updatedcategories = new ArrayList<String>();
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        /**
         * Fetches the categories already submitted for this customer and facility
         */
        protected String doInBackground(String... args) {

            try {

                Jsonparser jParser = new Jsonparser();

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                //defining type to the bundle
                params.add(new BasicNameValuePair("type", "App"));
                //defining keyword to bundle
                params.add(new BasicNameValuePair("keyword", "get_productcategory"));
                //getting JSON Object from server
                JSONObject json = jParser.makeHttpRequest(globalvariables.url_get_url, "GET", params);

                if (json.getInt("success") == 1) {
                    //getting Json array of urls
                    JSONArray image = json.getJSONArray("url");
                    JSONObject c = image.getJSONObject(0);
                    //getting url
                    url_get_categories = c.getString("url");

                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                    //defining companyname to the bundle
                    params1.add(new BasicNameValuePair("companyname", registeredcompany));
                    params1.add(new BasicNameValuePair("customername", registeredcustomername));
                    params1.add(new BasicNameValuePair("questionmode", registeredquestionmode));
                    params1.add(new BasicNameValuePair("customertype", registeredcustomertype));
                    params1.add(new BasicNameValuePair("facility", registeredfacility));
                    params1.add(new BasicNameValuePair("combinationname", registeredcombinationname));
                    params1.add(new BasicNameValuePair("emailid", registeredemailid));
                    // todaydate limits the lookup to today's submissions, so categories sent on
                    // earlier days stay "disable".
                    params1.add(new BasicNameValuePair("date", todaydate));

                    //getting JSON Object from server
                    JSONObject json1 = jParser.makeHttpRequest(url_get_categories, "GET", params1);

                    if (json1.getInt("success") == 1) {
                        //getting Json array of submitted categories
                        JSONArray categories = json1.getJSONArray("answerstable");

                        int s = categories.length();

                        //looping through all submitted categories
                        for (int i = 0; i < s; i++) {
                            JSONObject official = categories.getJSONObject(i);

                            // Duplicate names are kept, so a category answered twice appears
                            // twice.
                            updatedcategories.add(official.getString("category"));
                        }

                        categorystatus = 1;
                    } else {
                        categorystatus = 0;

                    }

                }

            } catch (Exception e) {
                // Exceptions are only logged; updatedcategories then holds whatever was added
                // before the failure.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Hides the progress bar after the background task completes
         **/
        @Override
        protected void onPostExecute(String file_url) {
            gettask = null;
            progressbar.setVisibility(View.GONE);

            if(categorystatus==1)
            {
                // Compares every category with every submitted name. Example: categories [A, B, C]
                // and submitted [B] mark only index 1, giving statuses [disable, enable, disable];
                // the database row for B is updated once for each matching submitted name.
                for(int i=0;i<categorylistvalues.size();i++)
                {
                    for(int j=0;j<updatedcategories.size();j++)
                    {
                        if(categorylistvalues.get(i).equals(updatedcategories.get(j)))
                        {
                            mDbHelper.update_categories_updated(categorylistvalues.get(i));
                            categoryliststatus.set(i,"enable");
                        }
                    }
                }
                // The adapter stays null until a question download has produced at least one
                // category.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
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
     * Both overloads run their task on the shared thread pool instead of the default serial
     * executor, so the downloads do not wait behind other AsyncTasks.
     */
    private void StartAsyncTaskInParallel(getdynamicquestions task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void StartAsyncTaskInParallel(getsubmittedcategory task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Closes the database helper when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Adds a CLOSE action that dismisses the bar, colours it and shows the current snackBar;
     * callers replace snackBar first, so the action dismisses the bar actually shown.
     */
    private void toast()
    {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }
}
