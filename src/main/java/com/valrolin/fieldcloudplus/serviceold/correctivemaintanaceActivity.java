/*
 * Shows the signed-in user's corrective-maintenance tickets in two swipeable tabs, OPEN and CLOSE.
 * Each tab is a list backed by twelve parallel string lists, where the same index describes one
 * ticket. When a tab fragment builds its view, it fills its lists from the local sqldatabase,
 * keyed by the company and email read from the logout shared preferences. A pull-to-refresh then
 * starts an AsyncTask that asks a URL service for the ticket endpoint, downloads the tickets as
 * JSON and rebuilds the lists. The fragments and tasks are static nested classes, so they share
 * every list, adapter, view, the database helper and the user identity through static fields of
 * the activity; onCreate must therefore run before the fragments build their views. A RESULT_OK
 * reply for request code TICKET_STATUS_UPDATE reloads the open list from the database.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.correctivemaintanance_closeadapter;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.correctivemaintananceadapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class correctivemaintanaceActivity extends AppCompatActivity {

    /**
     * Context that isNetworkAvailable uses to reach the connectivity service. onCreate sets it to
     * the activity, and whichever tab fragment builds its view afterwards replaces it with the
     * application context.
     */
    private static Context mycontext;
    /**
     * Static handle to this activity instance, assigned in onCreate and not read anywhere in this
     * class.
     */
    public static Context correctivemaintanacecontext;

    /**
     * Request code that onActivityResult matches; only a RESULT_OK reply carrying this code
     * triggers a reload of the open list from the database.
     */
    private final int TICKET_STATUS_UPDATE = 100;

    /**
     * Supplies the two tab fragments, open at position 0 and close at position 1, to mViewPager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    private FloatingActionButton fab,fab1;
    private TextView filter;
    private Animation fab_open,fab_close,rotate_forward,rotate_backward;
    private Boolean isFabOpen = false;

    /**
     * Running refresh task for each tab, or null when none is running. The refresh listeners start
     * a task only while this is null, and the task's onPostExecute or onCancelled sets it back to
     * null, so repeated swipes never start a second fetch for the same tab.
     */
    private static getticketslist gettask;
    private static getticketslist_close gettask_close;

    /**
     * Parallel lists for the OPEN tab: entry i of every list belongs to the same ticket, so all
     * twelve lists must be cleared and filled together to keep their lengths equal. categories is
     * filled from the source column and tickettypes from ticketstatus.
     */
    private static ArrayList<String> ticketnumbers;
    private static ArrayList<String> customernames;
    private static ArrayList<String> questionmode;
    private static ArrayList<String> questiontype;
    private static ArrayList<String> combinationname;
    private static ArrayList<String> combinationtype;
    private static ArrayList<String> atmids;
    private static ArrayList<String> categories;
    private static ArrayList<String> priorities;
    private static ArrayList<String> questionorcallreason;
    private static ArrayList<String> tickettypes;
    private static ArrayList<String> dates;

    /**
     * Labels that a refresh shows when it does not end with status 1; they are hidden again when
     * the next refresh starts or succeeds.
     */
    private static TextView nohistory,nohistory_close;

    /**
     * Spinners shown by the refresh tasks from onPreExecute until onPostExecute or onCancelled,
     * because the swipe listeners stop the swipe indicator right away.
     */
    private static ProgressBar correctiveprogressBar,correctiveprogressBar_close;
    private static correctivemaintananceadapter adapter;
    private static correctivemaintanance_closeadapter adapter_close;

    private static SwipeRefreshLayout swipeContainer,swipeContainer_close;

    /**
     * Company name and email of the signed-in user, read from the logout shared preferences with
     * an empty-string default. They key both the database queries and the network requests, and
     * every refresh task re-reads them in onPreExecute.
     */
    private static String registeredcompany,registeredemailid;

    /**
     * Parallel lists for the CLOSE tab, kept index-aligned in the same way as the open lists.
     */
    private static ArrayList<String> ticketnumbers_close;
    private static ArrayList<String> customernames_close;
    private static ArrayList<String> questionmode_close;
    private static ArrayList<String> questiontype_close;
    private static ArrayList<String> combinationname_close;
    private static ArrayList<String> combinationtype_close;
    private static ArrayList<String> atmids_close;
    private static ArrayList<String> categories_close;
    private static ArrayList<String> priorities_close;
    private static ArrayList<String> questionorcallreason_close;
    private static ArrayList<String> tickettypes_close;
    private static ArrayList<String> dates_close;

    /**
     * One database helper for the whole screen: created in onCreate, queried by both fragments and
     * by onActivityResult, and closed in onDestroy.
     */
    private static sqldatabase mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correctivemaintanace);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // setupWithViewPager on the next lines builds one tab per adapter page, labelled by
        // getPageTitle, so the pager needs its adapter before that call.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        correctivemaintanacecontext = this;
        // The preferences handle goes into a shared global so that the static refresh tasks can
        // re-read the identity without holding a context.
        globalvariables.Logoutsharedpreference = this.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);

        // A missing key reads as an empty string, and that string is passed unchanged to the
        // queries and the requests.
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        mycontext = this;
        // The fragments have no helper of their own; they reach this one through the static field.
        mDbHelper = new sqldatabase(mycontext);


        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

    }

    /**
     * Returning true makes the inflated menu show in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_correctivemaintanace, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // No item is handled here; each one is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when an active network exists and reports itself connected, whatever its type;
     * with no active network, or one that is not yet connected, it returns false. It reads
     * mycontext, so it works only after onCreate or a fragment has set that field.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                wifiInfo.isConnectedOrConnecting();
            }
            return true;
        }
        return false;
    }

    /**
     * Maps pager positions to the two tab fragments. getCount fixes the page count at 2, so the
     * pager asks only for positions 0 and 1.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the OPEN fragment and position 1 the CLOSE fragment; any other
            // position returns null.
            if(position==0){
                return PlaceholderFragment.newInstance(position + 1);
            }else if(position==1){
                return PlaceholderFragment_close.newInstance(position + 1);
            }else{
                return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels: position 0 is "OPEN", position 1 is "CLOSE", and any other position gets
            // null.
            switch (position) {
                case 0:
                    return "OPEN";
                case 1:
                    return "CLOSE";
            }
            return null;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private View view;
        private ListView jobslist;

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Tags the fragment as the open tab through its argument bundle, which Android
            // restores when it re-creates the fragment; onCreateView checks this tag before it
            // loads anything.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SECTION_NUMBER, "OPEN");
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Each call rebinds the shared static views, so the refresh task always updates the
            // widgets of the most recently created open-tab view.
            View view = inflater.inflate(R.layout.fragment_correctivemaintanace, container, false);
            nohistory = (TextView)view.findViewById(R.id.section_history);
            jobslist = (ListView)view.findViewById(R.id.myjobslist);
            correctiveprogressBar = (ProgressBar)view.findViewById(R.id.correctiveprogressBar);
            swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerticket);

            String tabname = getArguments().getString(ARG_SECTION_NUMBER);

            // Only the "OPEN" tag leads to loading. Any other value returns the inflated layout
            // with no adapter and no refresh listener.
            if(tabname.equalsIgnoreCase("OPEN"))
            {

                // From here on, isNetworkAvailable and the adapter use the application context
                // instead of the activity context stored in onCreate.
                mycontext = getActivity().getApplicationContext();

                // Fresh lists are made on every view creation. The adapter built next and any
                // later refresh task both work on this set, because the task reaches the lists
                // through the same static fields.
                ticketnumbers =  new ArrayList<String>();
                customernames =  new ArrayList<String>();
                questionmode =  new ArrayList<String>();
                questiontype =  new ArrayList<String>();
                combinationname =  new ArrayList<String>();
                combinationtype =  new ArrayList<String>();
                atmids =  new ArrayList<String>();
                categories =  new ArrayList<String>();
                priorities =  new ArrayList<String>();
                questionorcallreason =  new ArrayList<String>();
                tickettypes =  new ArrayList<String>();
                dates =  new ArrayList<String>();

                // This adapter gets the mode string "open"; the close tab uses a separate adapter
                // class that takes no mode string.
                adapter =  new correctivemaintananceadapter(mycontext,ticketnumbers,customernames,questionmode,questiontype,
                        combinationname,combinationtype,atmids,categories,priorities,questionorcallreason,tickettypes,"open",dates);

                jobslist.setAdapter(adapter);

                try{

                    // The email is passed twice here; the network refresh likewise sends it as
                    // both Assignedto and rejectedby.
                    Cursor cursor = mDbHelper.get_tickets_open(registeredcompany,registeredemailid,registeredemailid);
                    // With no rows, the loop is skipped, the lists stay empty and the adapter is
                    // not notified. For a cursor with 3 rows, each of the twelve lists ends with 3
                    // entries, and index 0 to 2 follow the cursor order.
                    if (cursor.moveToFirst()) {
                        do {
                            ticketnumbers.add(cursor.getString(cursor.getColumnIndex("ticketnumber")));
                            customernames.add(cursor.getString(cursor.getColumnIndex("customername")));
                            questionmode.add(cursor.getString(cursor.getColumnIndex("questionmode")));
                            questiontype.add(cursor.getString(cursor.getColumnIndex("questiontype")));
                            combinationname.add(cursor.getString(cursor.getColumnIndex("combinationname")));
                            combinationtype.add(cursor.getString(cursor.getColumnIndex("combinationtype")));
                            atmids.add(cursor.getString(cursor.getColumnIndex("atmid")));
                            // The source column feeds categories and ticketstatus feeds
                            // tickettypes, so the adapter receives them under those names.
                            categories.add(cursor.getString(cursor.getColumnIndex("source")));
                            priorities.add(cursor.getString(cursor.getColumnIndex("priority")));
                            questionorcallreason.add(cursor.getString(cursor.getColumnIndex("questionorcallreason")));
                            tickettypes.add(cursor.getString(cursor.getColumnIndex("ticketstatus")));
                            dates.add(cursor.getString(cursor.getColumnIndex("assigneddateandtime")));

                        } while (cursor.moveToNext());
                        adapter.notifyDataSetChanged();
                    }
                    // Closed only on the normal path; an exception thrown before this line goes
                    // straight to the catch below.
                    cursor.close();
                }catch(Exception e)
                {
                    // Any exception from the query or from reading the columns is shown as a long
                    // toast with the exception text, and the view is still returned.
                    Toast.makeText(getActivity().getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
                }
                swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Offline, a toast is shown and no task starts. Online, the no-tickets
                        // label is hidden and a fetch starts only when none is already running for
                        // this tab.
                        if(isNetworkAvailable())
                        {
                            nohistory.setVisibility(View.GONE);
                            if (gettask == null) {
                                gettask = new getticketslist();
                                StartAsyncTaskInParallel(gettask);
                            }
                        }else{
                            Toast.makeText(getActivity().getApplicationContext(),"Please check the internet connection",Toast.LENGTH_LONG).show();
                        }
                        // The swipe indicator stops at once in both branches, because
                        // correctiveprogressBar shows the progress of a fetch.
                        swipeContainer.setRefreshing(false);
                    }
                });
            }
            return view;
        }
    }

    /**
     * Close-tab counterpart of PlaceholderFragment. It follows the same flow with the _close
     * views, lists and adapter, the get_tickets_close query, and getticketslist_close on refresh.
     */
    public static class PlaceholderFragment_close extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER_CLOSE = "section_number_close";
        private ListView jobslist_close;
        private View view;

        public PlaceholderFragment_close() {

        }

        /**
         * Returns a new instance of this fragment.
         */
        public static PlaceholderFragment_close newInstance(int sectionNumber) {
            // Tags the fragment with "CLOSE", which onCreateView requires before it loads
            // anything.
            PlaceholderFragment_close fragment = new PlaceholderFragment_close();
            Bundle args = new Bundle();
            args.putString(ARG_SECTION_NUMBER_CLOSE, "CLOSE");
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_correctivemaintanace_close, container, false);
            // These assignments overwrite the shared close-tab widgets, so getticketslist_close
            // updates the newest close view.
            nohistory_close = (TextView)view.findViewById(R.id.section_history_close);
            jobslist_close = (ListView)view.findViewById(R.id.myjobslist_close);
            correctiveprogressBar_close = (ProgressBar)view.findViewById(R.id.correctiveprogressBar_close);
            swipeContainer_close = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerticket_close);

            String tabname = getArguments().getString(ARG_SECTION_NUMBER_CLOSE);

            if(tabname.equalsIgnoreCase("CLOSE"))
            {
                // As in the open tab, mycontext switches to the application context.
                mycontext = getActivity().getApplicationContext();

                // A new set of close lists on every view creation; the close adapter and
                // getticketslist_close both reach them through the static fields.
                ticketnumbers_close =  new ArrayList<String>();
                customernames_close =  new ArrayList<String>();
                questionmode_close =  new ArrayList<String>();
                questiontype_close =  new ArrayList<String>();
                combinationname_close =  new ArrayList<String>();
                combinationtype_close =  new ArrayList<String>();
                atmids_close =  new ArrayList<String>();
                categories_close =  new ArrayList<String>();
                priorities_close =  new ArrayList<String>();
                questionorcallreason_close =  new ArrayList<String>();
                tickettypes_close =  new ArrayList<String>();
                dates_close =  new ArrayList<String>();

                adapter_close =  new correctivemaintanance_closeadapter(mycontext,ticketnumbers_close,customernames_close,questionmode_close,questiontype_close,
                        combinationname_close,combinationtype_close,atmids_close,categories_close,priorities_close,questionorcallreason_close,tickettypes_close,dates_close);

                jobslist_close.setAdapter(adapter_close);

                // The closed-ticket query takes only company and email, one argument fewer than
                // the open query.
                Cursor cursor = mDbHelper.get_tickets_close(registeredcompany,registeredemailid);
                // Same index-aligned fill as the open tab: each row adds one entry to all twelve
                // lists, and with no rows the lists stay empty.
                if (cursor.moveToFirst()) {
                    do {
                        ticketnumbers_close.add(cursor.getString(cursor.getColumnIndex("ticketnumber")));
                        customernames_close.add(cursor.getString(cursor.getColumnIndex("customername")));
                        questionmode_close.add(cursor.getString(cursor.getColumnIndex("questionmode")));
                        questiontype_close.add(cursor.getString(cursor.getColumnIndex("questiontype")));
                        combinationname_close.add(cursor.getString(cursor.getColumnIndex("combinationname")));
                        combinationtype_close.add(cursor.getString(cursor.getColumnIndex("combinationtype")));
                        atmids_close.add(cursor.getString(cursor.getColumnIndex("atmid")));
                        categories_close.add(cursor.getString(cursor.getColumnIndex("source")));
                        priorities_close.add(cursor.getString(cursor.getColumnIndex("priority")));
                        questionorcallreason_close.add(cursor.getString(cursor.getColumnIndex("questionorcallreason")));
                        tickettypes_close.add(cursor.getString(cursor.getColumnIndex("ticketstatus")));
                        dates_close.add(cursor.getString(cursor.getColumnIndex("assigneddateandtime")));

                    } while (cursor.moveToNext());
                    adapter_close.notifyDataSetChanged();
                }
                cursor.close();

                swipeContainer_close.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Same rule as the open tab: a toast when offline; otherwise the empty
                        // label is hidden and getticketslist_close starts unless one is already
                        // running.
                        if(isNetworkAvailable())
                        {
                            nohistory_close.setVisibility(View.GONE);
                            if (gettask_close == null) {
                                gettask_close = new getticketslist_close();
                                StartAsyncTaskInParallel(gettask_close);
                            }
                        }else{
                            Toast.makeText(getActivity().getApplicationContext(),"Please check the internet connection",Toast.LENGTH_LONG).show();
                        }
                        // Stops the swipe indicator at once; correctiveprogressBar_close shows the
                        // progress of a fetch.
                        swipeContainer_close.setRefreshing(false);
                    }
                });
            }
            return view;
        }
    }

    /**
     * Reloads the open list from the database after a child activity started with
     * TICKET_STATUS_UPDATE returns RESULT_OK; other codes and other results change nothing. It
     * relies on the open tab's view having been created, because that is where the lists and the
     * adapter are allocated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TICKET_STATUS_UPDATE) {
            if (resultCode == RESULT_OK) {
                // The lists are cleared before the reload so the database rows replace the old
                // entries instead of being appended to them.
                ticketnumbers.clear();
                customernames.clear();
                questionmode.clear();
                questiontype.clear();
                combinationname.clear();
                combinationtype.clear();
                atmids.clear();
                categories.clear();
                priorities.clear();
                questionorcallreason.clear();
                tickettypes.clear();
                dates.clear();

                // Same query and argument order as the initial open-tab load, so the reloaded list
                // matches what that tab showed at startup.
                Cursor cursor = mDbHelper.get_tickets_open(registeredcompany,registeredemailid,registeredemailid);
                if (cursor.moveToFirst()) {
                    do {
                        ticketnumbers.add(cursor.getString(cursor.getColumnIndex("ticketnumber")));
                        customernames.add(cursor.getString(cursor.getColumnIndex("customername")));
                        questionmode.add(cursor.getString(cursor.getColumnIndex("questionmode")));
                        questiontype.add(cursor.getString(cursor.getColumnIndex("questiontype")));
                        combinationname.add(cursor.getString(cursor.getColumnIndex("combinationname")));
                        combinationtype.add(cursor.getString(cursor.getColumnIndex("combinationtype")));
                        atmids.add(cursor.getString(cursor.getColumnIndex("atmid")));
                        categories.add(cursor.getString(cursor.getColumnIndex("source")));
                        priorities.add(cursor.getString(cursor.getColumnIndex("priority")));
                        questionorcallreason.add(cursor.getString(cursor.getColumnIndex("questionorcallreason")));
                        tickettypes.add(cursor.getString(cursor.getColumnIndex("ticketstatus")));
                        dates.add(cursor.getString(cursor.getColumnIndex("assigneddateandtime")));

                    } while (cursor.moveToNext());
                    adapter.notifyDataSetChanged();
                }
                cursor.close();
            }
        }
    }

    /**
     * Network refresh for the open tab. onPreExecute empties the shared lists on the UI thread,
     * doInBackground collects rows into private _new lists, and onPostExecute appends those rows
     * to the shared lists on the UI thread, so the adapter's lists are changed only on that
     * thread.
     */
    private static class getticketslist extends AsyncTask<String, String, String> {

        /**
         * Set to 1 only when both requests report success and the whole ticket array is read
         * without an exception; onPostExecute uses it to decide whether to show the empty label.
         */
        private int status=0;
        private String url_get_tickets="";

        /**
         * Success codes and array length of this run, kept per task instance, so each refresh
         * starts from zero.
         */
        private int countval=0;
        private int getsuccess=0;
        private int checkin_success=0;

        // Filled on the background thread and copied into the adapter's lists in onPostExecute.
        private final ArrayList<String> ticketnumbers_new = new ArrayList<String>();
        private final ArrayList<String> customernames_new = new ArrayList<String>();
        private final ArrayList<String> questionmode_new = new ArrayList<String>();
        private final ArrayList<String> questiontype_new = new ArrayList<String>();
        private final ArrayList<String> combinationname_new = new ArrayList<String>();
        private final ArrayList<String> combinationtype_new = new ArrayList<String>();
        private final ArrayList<String> atmids_new = new ArrayList<String>();
        private final ArrayList<String> categories_new = new ArrayList<String>();
        private final ArrayList<String> priorities_new = new ArrayList<String>();
        private final ArrayList<String> questionorcallreason_new = new ArrayList<String>();
        private final ArrayList<String> tickettypes_new = new ArrayList<String>();
        private final ArrayList<String> dates_new = new ArrayList<String>();

        /**
         * Shows the spinner, empties the shared lists and notifies the adapter so the old rows
         * disappear before the fetch. It then re-reads the user identity from the preferences, so
         * the request uses the current sign-in.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            correctiveprogressBar.setVisibility(View.VISIBLE);

            ticketnumbers.clear();
            customernames.clear();
            questionmode.clear();
            questiontype.clear();
            combinationname.clear();
            combinationtype.clear();
            atmids.clear();
            categories.clear();
            priorities.clear();
            questionorcallreason.clear();
            tickettypes.clear();
            dates.clear();
            adapter.notifyDataSetChanged();

            status = 0;
            registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
            registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        }

        /**
         * Two-step fetch. A GET to globalvariables.url_get_url with type App and keyword
         * get_tickets returns a url array whose first object names the ticket endpoint; a second
         * GET to that endpoint with companyname, Assignedto and rejectedby returns the tickets.
         * Any exception, such as a network or JSON error, is printed and ends the work with status
         * still 0. The method always returns null.
         */
        protected String doInBackground(String... args) {

            try {

                Jsonparser jsonparser1 = new Jsonparser();
                List<NameValuePair> param1 = new ArrayList<NameValuePair>();

                param1.add(new BasicNameValuePair("type","App"));
                param1.add(new BasicNameValuePair("keyword","get_tickets"));
                JSONObject json1 = jsonparser1.makeHttpRequest(globalvariables.url_get_url, "GET", param1);
                // A success code other than 1 skips the second request and leaves status at 0, so
                // the empty label is shown.
                getsuccess = json1.getInt("success");
                if(getsuccess==1) {

                    JSONArray json1_url = json1.getJSONArray("url");
                    // Only the first entry of the url array is used; further entries are ignored.
                    JSONObject c1 = json1_url.getJSONObject(0);
                    url_get_tickets = c1.getString("url");

                    List<NameValuePair> param = new ArrayList<NameValuePair>();

                    param.add(new BasicNameValuePair("companyname", registeredcompany));
                    param.add(new BasicNameValuePair("Assignedto", registeredemailid));
                    param.add(new BasicNameValuePair("rejectedby",registeredemailid));

                    JSONObject json = jsonparser1.makeHttpRequest(
                            url_get_tickets, "GET",param);

                    checkin_success = json.getInt("success");
                    if(checkin_success==1)
                    {
                        JSONArray tickets = json.getJSONArray("tickets");
                        // Example: a tickets array of 4 objects gives countval 4. Each object adds
                        // one string to every _new list, so all twelve end with 4 entries in
                        // server order. JSONObject.getString throws when a key is missing, which
                        // leads to the catch.
                        countval = tickets.length();

                        for(int i=0;i<countval;i++)
                        {
                            JSONObject c = tickets.getJSONObject(i);

                            ticketnumbers_new.add(c.getString("ticketnumber"));
                            customernames_new.add(c.getString("customername"));
                            questionmode_new.add(c.getString("questionmode"));
                            questiontype_new.add(c.getString("questiontype"));
                            combinationname_new.add(c.getString("combinationname"));
                            combinationtype_new.add(c.getString("combinationtype"));
                            atmids_new.add(c.getString("atmid"));
                            categories_new.add(c.getString("source"));
                            priorities_new.add(c.getString("priority"));
                            questionorcallreason_new.add(c.getString("questionorcallreason"));
                            tickettypes_new.add(c.getString("ticketstatus"));
                            dates_new.add(c.getString("assigneddateandtime"));

                        }
                        // Reached only when the loop finished, so status 1 means every ticket was
                        // read.
                        status = 1;
                    }else{
                        status = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            // Frees the running-task slot so the next swipe can start a new fetch.
            gettask = null;
            correctiveprogressBar.setVisibility(View.GONE);
            // The rows read in the background are appended here on the UI thread. Because
            // onPreExecute emptied the lists, they end up holding only this run's rows.
            ticketnumbers.addAll(ticketnumbers_new);
            customernames.addAll(customernames_new);
            questionmode.addAll(questionmode_new);
            questiontype.addAll(questiontype_new);
            combinationname.addAll(combinationname_new);
            combinationtype.addAll(combinationtype_new);
            atmids.addAll(atmids_new);
            categories.addAll(categories_new);
            priorities.addAll(priorities_new);
            questionorcallreason.addAll(questionorcallreason_new);
            tickettypes.addAll(tickettypes_new);
            dates.addAll(dates_new);
            // Status 1 hides the empty label and anything else shows it; the adapter is notified
            // in both cases. A success with an empty tickets array still counts as status 1, so
            // the label stays hidden over an empty list.
            if(status==1) {
                nohistory.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            else {
                nohistory.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Frees the running-task slot and hides the spinner; the lists stay as onPreExecute left
         * them.
         */
        @Override
        protected void onCancelled() {
            gettask = null;
            correctiveprogressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Network refresh for the close tab. It follows getticketslist with keyword get_closetickets
     * and without the rejectedby parameter, but has no private buffer lists: doInBackground
     * appends directly to the shared _close lists that onPreExecute cleared, and onPostExecute
     * only notifies the adapter.
     */
    private static class getticketslist_close extends AsyncTask<String, String, String> {

        private int status_close=0;
        private String url_get_tickets_close="";

        private int getsuccess_close=0;
        private int checkin_success_close=0;
        private int countval_close=0;

        @Override
        protected void onPreExecute() {
            // Shows the close spinner and empties the shared close lists. Unlike the open task, it
            // does not notify the adapter here, so that happens in onPostExecute.
            super.onPreExecute();

            correctiveprogressBar_close.setVisibility(View.VISIBLE);

            ticketnumbers_close.clear();
            customernames_close.clear();
            questionmode_close.clear();
            questiontype_close.clear();
            combinationname_close.clear();
            combinationtype_close.clear();
            atmids_close.clear();
            categories_close.clear();
            priorities_close.clear();
            questionorcallreason_close.clear();
            tickettypes_close.clear();
            dates_close.clear();

            // Resets the outcome and re-reads the identity, so each run starts from status 0 with
            // the current sign-in.
            status_close = 0;
            registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
            registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        }

        protected String doInBackground(String... args) {

            try {

                Jsonparser jsonparser1 = new Jsonparser();
                List<NameValuePair> param1 = new ArrayList<NameValuePair>();

                param1.add(new BasicNameValuePair("type","App"));
                // Selects the closed-ticket endpoint from the URL service; the lookup and the
                // success check work the same way as in the open task.
                param1.add(new BasicNameValuePair("keyword","get_closetickets"));
                JSONObject json1 = jsonparser1.makeHttpRequest(globalvariables.url_get_url, "GET", param1);
                getsuccess_close = json1.getInt("success");
                if(getsuccess_close==1) {

                    JSONArray json1_url = json1.getJSONArray("url");
                    JSONObject c1 = json1_url.getJSONObject(0);
                    url_get_tickets_close = c1.getString("url");

                    List<NameValuePair> param = new ArrayList<NameValuePair>();

                    param.add(new BasicNameValuePair("companyname", registeredcompany));
                    // The close request sends only company and Assignedto.
                    param.add(new BasicNameValuePair("Assignedto", registeredemailid));

                    JSONObject json = jsonparser1.makeHttpRequest(
                            url_get_tickets_close, "GET",param);

                    checkin_success_close = json.getInt("success");
                    if(checkin_success_close==1)
                    {
                        JSONArray tickets = json.getJSONArray("tickets");
                        countval_close = tickets.length();

                        // Each ticket object adds one entry to every close list, keeping them
                        // index-aligned. A missing key throws and moves control to the catch,
                        // leaving status_close at 0.
                        for(int i=0;i<countval_close;i++)
                        {
                            JSONObject c = tickets.getJSONObject(i);

                            ticketnumbers_close.add(c.getString("ticketnumber"));
                            customernames_close.add(c.getString("customername"));
                            questionmode_close.add(c.getString("questionmode"));
                            questiontype_close.add(c.getString("questiontype"));
                            combinationname_close.add(c.getString("combinationname"));
                            combinationtype_close.add(c.getString("combinationtype"));
                            atmids_close.add(c.getString("atmid"));
                            categories_close.add(c.getString("source"));
                            priorities_close.add(c.getString("priority"));
                            questionorcallreason_close.add(c.getString("questionorcallreason"));
                            tickettypes_close.add(c.getString("ticketstatus"));
                            dates_close.add(c.getString("assigneddateandtime"));

                        }
                        status_close = 1;
                    }else{
                        status_close = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            // Frees the close slot so the next swipe on the close tab can start a fetch.
            gettask_close = null;
            correctiveprogressBar_close.setVisibility(View.GONE);
            // Same outcome rule as the open task: status 1 hides the empty label, anything else
            // shows it, and the adapter is notified either way.
            if(status_close==1) {
                nohistory_close.setVisibility(View.GONE);
                adapter_close.notifyDataSetChanged();
            }
            else {
                nohistory_close.setVisibility(View.VISIBLE);
                adapter_close.notifyDataSetChanged();
            }
        }

        /**
         * Frees the close slot and hides the spinner when the task is cancelled.
         */
        @Override
        protected void onCancelled() {
            gettask_close = null;
            correctiveprogressBar_close.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the task on AsyncTask's shared thread pool instead of its default serial executor, so
     * an open-tab refresh and a close-tab refresh can run at the same time.
     */
    private static void StartAsyncTaskInParallel(getticketslist task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Close-task overload; it uses the same thread pool, so the two tabs' fetches can overlap.
     */
    private static void StartAsyncTaskInParallel(getticketslist_close task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void animateFAB() {
        if (isFabOpen) {
            fab.startAnimation(rotate_backward);
            fab1.startAnimation(fab_close);
            filter.setVisibility(View.GONE);
            fab1.setClickable(false);
            isFabOpen = false;
        } else {
            fab.startAnimation(rotate_forward);
            fab1.startAnimation(fab_open);
            filter.setVisibility(View.VISIBLE);
            fab1.setClickable(true);
            isFabOpen = true;
        }
    }

    @Override
    protected void onDestroy() {

        // Closes the helper created in onCreate before the superclass teardown.
        mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, NavUtils.navigateUpFromSameTask starts the parent
        // activity declared for this one in the manifest and finishes this one, so back leads to
        // that parent.
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(this);
    }
}
