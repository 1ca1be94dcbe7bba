/*
 * Shows expense entries for the company name and email id stored in shared preferences, fetched
 * from a server and optionally narrowed to one picked date. onCreate reads the stored values and
 * wires up the toolbar, the floating buttons, the date picker and swipe-to-refresh. It then starts
 * the first fetch if a network is present. Every fetch goes through getExpense, which posts the
 * company, the email id and the selecteddate field to a request queue. Its callback either hands
 * the returned array to setAdapter, which refills four parallel string lists and builds a new
 * expenseadapter, or clears the list. Offline and empty results are reported through one snackBar
 * field that is rebuilt before each display.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.service.adapter.expenseadapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class expense extends AppCompatActivity {
    private FloatingActionButton fab, fab1, fab2;
    private  TextView addexpensetext, addcalendartext, history;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    /**
     * Tracks whether fab1 and fab2 are currently shown; animateFAB flips it on each tap of fab.
     */
    private Boolean isFabOpen = false;
    private Context mycontext;
    private ProgressBar progressbar;
    private String registeredcompany, registeredemailid;
    /**
     * selecteddate is sent as the dateandtime parameter of every fetch. It starts as "0000-00-00",
     * the date picker replaces it with a yyyy-MM-dd string, and swipe refresh sets it back to the
     * starting value.
     */
    private String url_get_expenses = "", selecteddate = "0000-00-00";
    /**
     * One Snackbar serves all messages. Callers dismiss the current one and create a new one
     * before calling toast, because the instance may still carry another message such as the
     * no-list text.
     */
    private Snackbar snackBar;
    private ListView expenselistview;
    /**
     * Parallel lists: index i of each holds one field of the i-th expense in the last response,
     * and setAdapter clears and refills all four together.
     */
    private ArrayList<String> date, description, type, amount;
    private int getsuccess = 0, status = 0;
    private String month, day;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mycontext=this;
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        expenselistview=(ListView)findViewById(R.id.expenselistview);

        // The preferences object is also stored in the shared globalvariables holder. Empty
        // strings are used when no company or email id has been saved.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateFAB();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab_open = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.rotate_backward);

        addexpensetext = (TextView) findViewById(R.id.addexpensetext);
        addcalendartext = (TextView) findViewById(R.id.addcalendartext);
        history = (TextView) findViewById(R.id.history);
        progressbar = (ProgressBar) findViewById(R.id.expenseprogressBar);

        // Made indefinite so the offline message stays until it is dismissed through the CLOSE
        // action that toast adds.
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);

        fab1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                Intent intent = new Intent(mycontext, addexpense.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mycontext.startActivity(intent);
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(mycontext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added before formatting.
                        // Month and day are zero-padded to two digits; for example, month index 2
                        // and day 5 become "03" and "05", giving year-03-05.
                        monthOfYear = monthOfYear + 1;
                        if (monthOfYear < 10)
                            month = "0" + monthOfYear;
                        else
                            month = "" + monthOfYear;

                        if (dayOfMonth < 10)
                            day = "0" + dayOfMonth;
                        else
                            day = "" + dayOfMonth;

                        selecteddate = year + "-" + month + "-" + day;
                        // When offline no request is made, but the picked date is still kept in
                        // selecteddate.
                        if (isNetworkAvailable()) {
                            getExpense();
                        } else {
                            snackBar.dismiss();
                            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
                            toast();
                        }
                    }
                }, currentYear, currentMonth, currentDay);
            datePickerDialog.show();
            }
        });

        date = new ArrayList<String>();
        description = new ArrayList<String>();
        type = new ArrayList<String>();
        amount = new ArrayList<String>();

        // The history view is shown only when the first load cannot run for lack of a network, and
        // is hidden otherwise.
        if (isNetworkAvailable()) {
            history.setVisibility(View.GONE);
            getExpense();
        } else {
            history.setVisibility(View.VISIBLE);
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isNetworkAvailable()) {
                    // Resets to the starting value so a refresh repeats the initial request
                    // instead of the last picked date.
                    selecteddate = "0000-00-00";
                    getExpense();
                } else {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
                // Stops the spinner at once. The fetch finishes asynchronously, and the list
                // updates when its callback runs.
                swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Opening rotates fab, animates fab1 and fab2 in, shows their labels and makes them clickable.
     * Closing reverses each step, and turning off clicks keeps the hidden buttons from reacting to
     * taps.
     */
    public void animateFAB() {
        if (isFabOpen) {
            fab.startAnimation(rotate_backward);
            fab1.startAnimation(fab_close);
            fab2.startAnimation(fab_close);
            addexpensetext.setVisibility(View.GONE);
            addcalendartext.setVisibility(View.GONE);
            fab1.setClickable(false);
            fab2.setClickable(false);
            isFabOpen = false;
        } else {
            fab.startAnimation(rotate_forward);
            fab1.startAnimation(fab_open);
            fab2.startAnimation(fab_open);
            addexpensetext.setVisibility(View.VISIBLE);
            addcalendartext.setVisibility(View.VISIBLE);
            fab1.setClickable(true);
            fab2.setClickable(true);
            isFabOpen = true;
        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected; the Wi-Fi
     * lookup does not change the result.
     */
    public boolean isNetworkAvailable() {
        boolean connected = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWiFi = networkInfo != null && networkInfo.isConnectedOrConnecting();
            connected = true;
        } else {
            connected = false;
        }
        return connected;
    }

    /**
     * Posts the stored company, the email id and selecteddate to the expense-list endpoint through
     * the shared MyRequestQueue, and handles the reply in the listener.
     */
    private void getExpense() {
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("companyname", registeredcompany);
        requestMap.put("submittedby", registeredemailid);
        requestMap.put("dateandtime",selecteddate);
        MyRequestQueue requestQueue = MyRequestQueue.getInstance(this);
        requestQueue.isNoNetwork();
        requestQueue.addToQueue("https://backend.example/api/service/get_expenselist.php", requestMap, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply whose "s" field equals 1 carries the entries in its "expense" array.
                    // Any other value clears the list and shows the no-list message. Malformed
                    // JSON or a missing key is only logged, and no new adapter is set.
                    if (json.getInt("s") == 1) {
                        setAdapter(json.getJSONArray("expense"));
                    } else {
                        expenselistview.setAdapter(null);
                        snackBar.dismiss();
                        snackBar = Snackbar.make(findViewById(android.R.id.content), "No list found", Snackbar.LENGTH_INDEFINITE);
                        toast();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies dateandtime, description, expensetype and claimamount from each entry into the
     * parallel lists. A missing key throws before a new adapter is set.
     */
    private void setAdapter(JSONArray list) throws JSONException {
        date.clear();
        description.clear();
        type.clear();
        amount.clear();
        int length = list.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = list.getJSONObject(i);
            date.add(json.getString("dateandtime"));
            description.add(json.getString("description"));
            type.add(json.getString("expensetype"));
            amount.add(json.getString("claimamount"));
        }
        // Saving the list state before the adapter is replaced, and restoring it afterwards, keeps
        // the scroll position across refreshes. The raw array is passed to the adapter along with
        // the lists.
        Parcelable state = expenselistview.onSaveInstanceState();
        expenseadapter adapter = new expenseadapter(mycontext, date, description, type, amount, list);
        expenselistview.setAdapter(adapter);
        if (state != null) {
            expenselistview.onRestoreInstanceState(state);
        }
    }

    /**
     * Adds a CLOSE action that dismisses the current snackBar, colours that action and shows the
     * bar. Callers must assign the message Snackbar first.
     */
    private void toast() {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                .show();
    }
}
