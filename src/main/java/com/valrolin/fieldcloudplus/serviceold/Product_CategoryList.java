/*
 * Shows the categories of questions for one combination, picked from the extras of the Intent that
 * started this screen, and keeps a local copy of those questions. On each resume with a network,
 * it clears the dynamic questions table and starts getdynamicquestions. That task asks a lookup
 * endpoint for the real endpoint URL, fetches the questions and inserts each one into the
 * database. On success it builds the category list with every row marked "disable", then starts
 * getsubmittedcategory, which marks as "enable" each category the server reports and updates it in
 * the database. The options menu shows a download or downloaded icon according to the local copy,
 * and download copies the enabled questions into the local table. The tasks share the activity's
 * fields: the registered values are read in the background, and status flags written there are
 * read in onPostExecute.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.product_categorylistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The registered* fields hold the current selection: most come from the Intent extras, while the
 * company and email id come from shared preferences on each resume.
 */
public class Product_CategoryList extends AppCompatActivity
{
    private Context mycontext;
    private sqldatabase mDbHelper;

    MenuItem download;
    MenuItem downloaded;

    /**
     * A null task field means no task of that kind is running; each task clears its own field in
     * onPostExecute and onCancelled.
     */
    private getdynamicquestions mytask = null;
    private getsubmittedcategory gettask = null;
    /**
     * Both URLs start empty and are filled in the background from the lookup response before the
     * second request uses them.
     */
    private String url_get_dynamicquestions = "";
    private String url_get_categories = "";

    private Snackbar snackBar;
    /**
     * categorylistvalues and categoryliststatus are parallel lists, so index i of each refers to
     * the same category; a status is either "disable" or "enable".
     */
    private ArrayList<String> categorylistvalues;
    private ArrayList<String> categoryliststatus;
    /**
     * Rebuilt empty in getsubmittedcategory.onPreExecute, so each run matches only its own
     * response.
     */
    private ArrayList<String> updatedcategories;

    private ProgressBar progressbar;

    private ListView list;
    private TextView nohistory;

    private ArrayAdapter<String> adapter;

    private String registeredcompany="";
    private String registeredcombinationname="";
    private String registeredcombinationtype;
    private String registeredfacility="";
    private String registeredcustomertype="";
    private String registeredquestionmode="";
    private String registeredemailid="";

    /**
     * These fields are overwritten for every JSON row in getdynamicquestions, so after the loop
     * they hold only the last row's values.
     */
    private String customertype;
    private String questionmode;
    private String questionnumber;
    private String combinationname;
    private String category;
    private String subcategory;
    private String question;
    private String typeofquestion;
    private String count;
    private String optionforanswers;
    private String correctanswer;
    private String dateandtime;
    /**
     * Uses the yyyy-MM-dd format, and is recomputed on each resume and on download.
     */
    private String todaydate="";

    private String registeredcustomername="";

    /**
     * Both flags use 1 for success and 0 for failure; they are written on a background thread and
     * read in the matching onPostExecute.
     */
    private int status=0;
    private int categorystatus=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_category_list);

        mycontext=this;
        mDbHelper=new sqldatabase(mycontext);

        // Created here so the status list is not null before the first fetch; a successful fetch
        // replaces it.
        categoryliststatus=new ArrayList<String>();

        progressbar=(ProgressBar)findViewById(R.id.progressBar);

        list=(ListView)findViewById(R.id.categorylist);
        nohistory=(TextView)findViewById(R.id.nohistory);

        Intent myintent=getIntent();

        // getStringExtra returns null for a missing key, so these calls can replace the ""
        // defaults with null.
        registeredcombinationname=myintent.getStringExtra("combinationname");
        registeredcombinationtype=myintent.getStringExtra("combinationtype");
        registeredcustomertype=myintent.getStringExtra("customertype");
        registeredcustomername=myintent.getStringExtra("customername");
        registeredfacility=myintent.getStringExtra("facility");
        registeredquestionmode=myintent.getStringExtra("questionmode");

        // The Snackbar is only created here; it is shown later through toast().
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3F51B5")));
    }

    /** The rows' adapter; the employee list shows its rows through its own adapter. */
    protected ArrayAdapter<String> adapter(ArrayList<String> categories, ArrayList<String> statuses, String questionmode, String customertype,
                                           String combinationname, String customername, String facility, String combinationtype) {
        return new product_categorylistadapter(mycontext, categories, statuses, questionmode, customertype, combinationname, customername, facility, combinationtype);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Computed again on every resume, so the date sent to the server reflects the day of this
        // resume.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        todaydate = df.format(new Date());

        // Preferences are read again on each resume; a missing key yields "" for the company or
        // email id.
        globalvariables.Logoutsharedpreference=getSharedPreferences(globalvariables.LOGOUT_CHECKING,Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");

        if(isNetworkAvailable())
        {
            nohistory.setVisibility(View.GONE);
            // A fetch still running from an earlier resume is left to finish on its own.
            if(mytask == null)
            {
                // The table is cleared before the fetch so the inserted rows replace the previous
                // set instead of adding to it; if the fetch then fails, the table stays empty.
                mDbHelper.delete_dynamicquestionstable();
                mytask = new getdynamicquestions();
                StartAsyncTaskInParallel(mytask);
            }
        }
        else
        {
            // The old Snackbar is dismissed and a new indefinite one is built, so toast() attaches
            // its action to a fresh bar.
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        Log.e("Menu inflated","true");
        getMenuInflater().inflate(R.menu.category, menu);

        download=menu.findItem(R.id.download);
        downloaded=menu.findItem(R.id.downloaded);

        // Both icons are hidden first, then one may be shown: no local copy shows download; a
        // local copy for a different combination hides both; a local copy for this combination
        // shows downloaded.
        download.setVisible(false);
        downloaded.setVisible(false);

        Cursor localdate=mDbHelper.get_dynamicquestions_local();
        // A null cursor is treated as "no local copy".
        if(localdate==null)
        {
            Log.e("null","true");

            download.setVisible(true);
            downloaded.setVisible(false);
        }
        else
        {
            Cursor date=mDbHelper.get_dynamicquestions_combination(registeredcombinationname,registeredcombinationtype,registeredcustomertype,registeredquestionmode,registeredcustomername,registeredfacility);
            if(date==null)
            {
                Log.e("null","true");
                download.setVisible(false);
                downloaded.setVisible(false);
            }
            else
            {
                Log.e("not null","true");
                download.setVisible(false);
                downloaded.setVisible(true);
            }
            // Both cursors are closed after the icons are set, whichever branch ran.
            if(date!=null)
            {
                date.close();
            }
        }
        if(localdate!=null)
        {
            localdate.close();
        }



        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch(id)
        {
            case android.R.id.home:
                onBackPressed();
                break;

            // Download only copies when no local copy exists, so only one combination is held
            // offline at a time; otherwise the user is asked to finish the earlier offline
            // inspection.
            case R.id.download:
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                todaydate = df.format(new Date());

                Cursor localdate=mDbHelper.get_dynamicquestions_local();
                if(localdate==null)
                {
                    // Each enabled question of the company is copied together with the registered
                    // customer, facility, mode, type and combination, and is stamped with
                    // todaydate.
                    Cursor dynamicquestionscursor=mDbHelper.get_dynamicquestions_all(registeredcompany,"enable");
                    // When the cursor is empty, moveToFirst returns false and nothing is copied,
                    // but the icons still switch to downloaded.
                    if (dynamicquestionscursor.moveToFirst())
                    {
                        do
                        {
                            String category = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("category"));
                            String subcategory = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("subcategory"));
                            String questionnumber = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("questionnumber"));
                            String questionname = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("question"));
                            String typeofquestion = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("typeofquestion"));
                            String count = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("count"));
                            String optionforanswers = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("optionforanswers"));
                            String correctanswer = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("correctanswer"));
                            String dateandtime = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("dateandtime"));

                            mDbHelper.insert_dynamicquestionstable_local(registeredcompany,registeredcustomername,registeredfacility,registeredquestionmode,registeredcustomertype,registeredcombinationname,registeredcombinationtype,category,subcategory,questionnumber,questionname,typeofquestion,count,optionforanswers,correctanswer,dateandtime,todaydate);
                        }
                        while (dynamicquestionscursor.moveToNext());
                    }

                    download.setVisible(false);
                    downloaded.setVisible(true);

                    dynamicquestionscursor.close();
                }
                else
                {
                    Toast.makeText(mycontext,"Finish Previous offline inspection!!",Toast.LENGTH_SHORT).show();
                }
                if(localdate!=null)
                {
                    localdate.close();
                }

                break;
        }
        // Both handled cases fall through here, so the superclass also sees every item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The result depends only on whether the active network exists and is connected.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected())
        {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWiFi = wifi != null && wifi.isConnectedOrConnecting();
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * executeOnExecutor with THREAD_POOL_EXECUTOR runs the task on the shared pool rather than the
     * default serial executor, so it does not queue behind other AsyncTasks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void StartAsyncTaskInParallel(Product_CategoryList.getdynamicquestions task)
    {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void StartAsyncTaskInParallel(Product_CategoryList.getsubmittedcategory task)
    {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy()
    {
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Shows the current snackBar with a CLOSE action that dismisses it.
     */
    private void toast()
    {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        })
                .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                .show();
    }

    /**
     * Fetches the categories submitted for the current selection and date, then marks the matching
     * list rows as "enable". It is started only from getdynamicquestions.onPostExecute after a
     * success, so categorylistvalues is already filled.
     */
    class getsubmittedcategory extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            updatedcategories = new ArrayList<String>();
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        protected String doInBackground(String... args)
        {
            try
            {
                Jsonparser jsonpar= new Jsonparser();
                List<NameValuePair> get_dynamicquestionsparams = new ArrayList<NameValuePair>();
                get_dynamicquestionsparams.add(new BasicNameValuePair("type", "App"));
                get_dynamicquestionsparams.add(new BasicNameValuePair("keyword", "get_productcategory"));
                // This first request resolves the endpoint: the lookup with keyword
                // get_productcategory returns a url array, and the url field of its first element
                // is used for the second request.
                JSONObject json = jsonpar.makeHttpRequest(globalvariables.url_get_url, "GET", get_dynamicquestionsparams);
                if (json.getInt("success") == 1)
                {
                    JSONArray urlarray = json.getJSONArray("url");
                    JSONObject urlobject = urlarray.getJSONObject(0);
                    url_get_categories = urlobject.getString("url");

                    // The date parameter carries todaydate in yyyy-MM-dd form, and the email id
                    // comes from shared preferences.
                    List<NameValuePair> getcategoryparams = new ArrayList<NameValuePair>();
                    getcategoryparams.add(new BasicNameValuePair("companyname", registeredcompany));
                    getcategoryparams.add(new BasicNameValuePair("customername", registeredcustomername));
                    getcategoryparams.add(new BasicNameValuePair("questionmode", registeredquestionmode));
                    getcategoryparams.add(new BasicNameValuePair("customertype", registeredcustomertype));
                    getcategoryparams.add(new BasicNameValuePair("facility", registeredfacility));
                    getcategoryparams.add(new BasicNameValuePair("combinationname", registeredcombinationname));
                    getcategoryparams.add(new BasicNameValuePair("emailid", registeredemailid));
                    getcategoryparams.add(new BasicNameValuePair("date", todaydate));
                    json = jsonpar.makeHttpRequest(url_get_categories, "GET", getcategoryparams);
                    if (json.getInt("success") == 1)
                    {
                        // Only the category field of each answerstable row is read.
                        JSONArray dynamicarray = json.getJSONArray("answerstable");
                        for (int k = 0; k < dynamicarray.length(); k++)
                        {
                            JSONObject dynamicobject = dynamicarray.getJSONObject(k);
                            updatedcategories.add(dynamicobject.getString("category"));
                        }
                        // categorystatus is reset to 0 if a request or JSON read throws.
                        categorystatus = 1;
                    }
                    else
                    {
                        categorystatus=0;
                    }
                }
            }
            catch (Exception e)
            {
                categorystatus=0;
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String file_url)
        {
            // The field is cleared before any UI work, so a later run can be started even if the
            // steps below throw.
            gettask = null;
            progressbar.setVisibility(View.GONE);

            // Each list category that appears in updatedcategories is set to "enable" and updated
            // in the database. For example, with list [A, B, C] and updated [B], the statuses
            // become [disable, enable, disable]. A name repeated in the response triggers the
            // update again, but the status stays the same.
            if(categorystatus==1)
            {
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

                // The adapter is null when the category cursor was empty, so the refresh is
                // skipped.
                if(adapter!=null)
                {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * On cancel, only the task field and the progress bar are reset; the list is left as it
         * was.
         */
        protected void onCancelled()
        {
            gettask = null;
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Refills the dynamic questions table from the server for the registered company, combination
     * and question mode, then lists its categories and starts getsubmittedcategory.
     */
    class getdynamicquestions extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        protected String doInBackground(String... args)
        {
            try
            {
                Jsonparser jsonpar= new Jsonparser();
                List<NameValuePair> get_dynamicquestionsparams = new ArrayList<NameValuePair>();
                get_dynamicquestionsparams.add(new BasicNameValuePair("type", "App"));
                get_dynamicquestionsparams.add(new BasicNameValuePair("keyword", "get_productdynamicquestions"));
                // The lookup with keyword get_productdynamicquestions returns the endpoint URL,
                // taken from the first element of its url array.
                JSONObject json = jsonpar.makeHttpRequest(globalvariables.url_get_url, "GET", get_dynamicquestionsparams);
                if (json.getInt("success") == 1)
                {
                    JSONArray urlarray = json.getJSONArray("url");
                    JSONObject urlobject = urlarray.getJSONObject(0);
                    url_get_dynamicquestions = urlobject.getString("url");

                    List<NameValuePair> get_dynamicquestionsparams1 = new ArrayList<NameValuePair>();
                    get_dynamicquestionsparams1.add(new BasicNameValuePair("companyname", registeredcompany));
                    get_dynamicquestionsparams1.add(new BasicNameValuePair("combinationname", registeredcombinationname));
                    get_dynamicquestionsparams1.add(new BasicNameValuePair("questionmode", registeredquestionmode));
                    // Only the company, combination name and question mode are sent; the other
                    // registered values are used only when saving.
                    json = jsonpar.makeHttpRequest(url_get_dynamicquestions, "GET", get_dynamicquestionsparams1);
                    if (json.getInt("success") == 1)
                    {
                        JSONArray dynamicarray = json.getJSONArray("dynamicquestions");
                        for (int k = 0; k < dynamicarray.length(); k++)
                        {
                            JSONObject dynamicobject = dynamicarray.getJSONObject(k);
                            questionnumber = dynamicobject.getString("questionnumber");
                            category = dynamicobject.getString("category");
                            subcategory = dynamicobject.getString("subcategory");
                            question = dynamicobject.getString("question");
                            typeofquestion = dynamicobject.getString("typeofquestion");
                            count = dynamicobject.getString("count");
                            optionforanswers = dynamicobject.getString("optionforanswers");
                            correctanswer = dynamicobject.getString("correctanswer");
                            dateandtime = dynamicobject.getString("dateandtime");
                            questionmode = dynamicobject.getString("questionmode");
                            customertype = dynamicobject.getString("customertype");
                            combinationname = dynamicobject.getString("combinationname");

                            // Each row is saved together with the registered company and customer
                            // name.
                            mDbHelper.insert_dynamicquestionstable(registeredcompany,registeredcustomername,questionnumber,category,subcategory,question,typeofquestion,count,optionforanswers,dateandtime,correctanswer,questionmode,customertype,combinationname);
                        }
                        // Set only after all rows are inserted. If an exception is thrown, status
                        // is reset to 0.
                        status = 1;
                    }
                    else
                    {
                        status=0;
                    }
                }
            }
            catch (Exception e)
            {
                status=0;
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String file_url)
        {
            // Clearing mytask lets the next onResume start a new fetch.
            mytask = null;
            progressbar.setVisibility(View.GONE);

            if(status==1)
            {
                // New lists are built so the two lists stay the same length, with one "disable"
                // entry added for each category read.
                categorylistvalues = new ArrayList<String>();
                categoryliststatus = new ArrayList<String>();
                Cursor dynamicquestionscursor=mDbHelper.get_dynamicquestions_category(registeredcompany);
                // On an empty cursor no adapter is created and the list keeps any earlier adapter,
                // but the submitted-category check still runs.
                if (dynamicquestionscursor.moveToFirst())
                {
                    do
                    {
                        String category = dynamicquestionscursor.getString(dynamicquestionscursor.getColumnIndex("category"));
                        categorylistvalues.add(category);
                        categoryliststatus.add("disable");
                    }
                    while (dynamicquestionscursor.moveToNext());

                    // A new adapter is built over the new lists, and the Intent values are passed
                    // through to it.
                    adapter=adapter(categorylistvalues,categoryliststatus,registeredquestionmode,registeredcustomertype,registeredcombinationname,registeredcustomername,registeredfacility,registeredcombinationtype);
                    list.setAdapter(adapter);

                }

                dynamicquestionscursor.close();

                // The network is checked again, because it may have dropped while the questions
                // were being fetched.
                if(isNetworkAvailable())
                {
                    gettask = new getsubmittedcategory();
                    StartAsyncTaskInParallel(gettask);
                }
                else
                {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
            }
            else
            {
                // Any failure, including a thrown exception, shows the nohistory text instead of a
                // list.
                nohistory.setVisibility(View.VISIBLE);
            }
        }


        protected void onCancelled()
        {
            mytask = null;
            progressbar.setVisibility(View.GONE);
        }
    }
}
