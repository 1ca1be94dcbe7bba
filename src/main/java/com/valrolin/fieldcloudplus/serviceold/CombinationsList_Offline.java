/*
 * Shows the first combination of inspection questions stored on the device for offline work, read
 * from the first row of the local dynamic-questions query. The combination's name is shown as it
 * is, and its type string is expanded letter by letter into a "#@"-joined list of field labels.
 * Three icons act on that row. Next passes its fields to CategoryList_Offline, delete wipes the
 * local questions and answers after confirmation and opens the dashboard, and details opens one of
 * two detail screens depending on the question mode. The database helper is opened in onCreate and
 * closed in onDestroy.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.dashboard;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CombinationsList_Offline extends AppCompatActivity {

    private String url_get_combinations = "";

    private sqldatabase mDbHelper;
    private Context mycontext;
    private ListView list;
    private ProgressBar progressbar;
    private Snackbar snackBar;
    private TextView nohistory;
    /**
     * Views for the one displayed row; onCreate hides them when the local query returns no cursor.
     */
    TextView cname,ctype,details;
    ImageView next,delete;
    private String registeredcompany = "";
    private String registeredquestionmode = "";
    /**
     * The registered* fields are copied from the first cursor row in onCreate so that the click
     * listeners can still read them after the cursor is closed.
     */
    private String registeredcombinationname;
    private String[] combinationname;
    private String[] combinationtype;
    private String todaydate = "";
    private String registeredcombinationtype;
    private String registeredcustomertype = "";
    private String registeredcustomername;
    private String registeredfacility;
    private String registeredatmid = "";
    private int status = 0;
    private int categorystatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combination_list_offline);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mycontext = this;
        mDbHelper = new sqldatabase(mycontext);
        progressbar = findViewById(R.id.progressBar);
        nohistory = findViewById(R.id.nohistory);
        cname = (TextView)findViewById(R.id.c_name);
        ctype = (TextView)findViewById(R.id.c_type);
        next = (ImageView)findViewById(R.id.next);
        delete = (ImageView)findViewById(R.id.delete);
        details = (TextView)findViewById(R.id.details);

        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection",
                Snackbar.LENGTH_INDEFINITE);

        // todaydate uses a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, formatted in the device's default locale and time zone.
        String format = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date();
        todaydate = formatter.format(date);

        // The preferences object is stored in a shared static field so other code reading
        // globalvariables uses the same instance; company and ATM id fall back to an empty string
        // when they were never saved.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredatmid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_atmid, "");

        //get Combination name list
        Cursor cu1 = mDbHelper.get_dynamicquestions_local();
        // A null cursor means no local data, so the placeholder text is shown and every row view
        // is hidden.
        if(cu1==null){

            nohistory.setVisibility(View.VISIBLE);
            cname.setVisibility(View.GONE);
            ctype.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            details.setVisibility(View.GONE);

        }else{

            // If the cursor exists but has no rows, moveToFirst returns false: nothing is filled
            // in, no listeners are attached and the cursor is only closed.
            if (cu1.moveToFirst()) {

                registeredquestionmode = cu1.getString(cu1.getColumnIndex("questionmode"));
                registeredcustomertype = cu1.getString(cu1.getColumnIndex("customertype"));
                registeredcustomername = cu1.getString(cu1.getColumnIndex("customername"));
                registeredfacility = cu1.getString(cu1.getColumnIndex("facility"));
                registeredcombinationname = cu1.getString(cu1.getColumnIndex("combinationname"));
                registeredcombinationtype = cu1.getString(cu1.getColumnIndex("combinationtype"));
                cname.setText(registeredcombinationname);
                // expand each combination-type letter into its field label
                char[] countryChars = registeredcombinationtype.toCharArray();
                // The label list always starts with "Company", even for an empty type string. Each
                // recognised letter appends "#@" and its label, and any other letter is skipped;
                // for example "cfz" gives "Company#@CustomerName#@Facility#@Custom".
                StringBuilder sb = new StringBuilder("Company");
                for (int m = 0; m < countryChars.length; m++) {
                    char temp = countryChars[m];
                    if (temp == 'o') {
                        sb.append("#@CustomerMode");
                    } else if (temp == 'c') {
                        sb.append("#@CustomerName");
                    } else if (temp == 'f') {
                        sb.append("#@Facility");
                    } else if (temp == 'b') {
                        sb.append("#@Brand");
                    } else if (temp == 'p') {
                        sb.append("#@Product");
                    } else if (temp == 'm') {
                        sb.append("#@Module");
                    } else if (temp == 'n') {
                        sb.append("#@SerialNumber");
                    } else if (temp == 'r') {
                        sb.append("#@Designation");
                    } else if (temp == 'g') {
                        sb.append("#@Group");
                    } else if (temp == 's') {
                        sb.append("#@SubGroup");
                    } else if (temp == 't') {
                        sb.append("#@Team");
                    } else if (temp == 'z') {
                        sb.append("#@Custom");
                    }
                }
                ctype.setText(sb.toString());

                // Hands the six stored values to CategoryList_Offline under extra keys named like
                // the source columns.
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mycontext, CategoryList_Offline.class);
                        intent.putExtra("combinationname",registeredcombinationname);
                        intent.putExtra("combinationtype",registeredcombinationtype);
                        intent.putExtra("questionmode",registeredquestionmode);
                        intent.putExtra("customertype",registeredcustomertype);
                        intent.putExtra("customername",registeredcustomername);
                        intent.putExtra("facility",registeredfacility);
                        mycontext.startActivity(intent);
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
                        builder.setTitle("Are you sure?");
                        builder.setIcon(R.drawable.ic_action_delete);
                        builder.setMessage("Erase all data from local inspections");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Both local tables are cleared before the dashboard opens; this
                                // activity is not finished, so it stays on the back stack.
                                mDbHelper.delete_dynamicquestions_local_all();
                                mDbHelper.delete_answers_local_all();


                                Intent intent = new Intent(mycontext, dashboard.class);
                                startActivity(intent);
                            }
                        })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                }).create();
                        builder.show();
                    }
                });

                details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comparison ignores case, so "Customer" and "customer" both pick
                        // CombinationDetails, which receives the customer type. Any other mode
                        // opens Local_CombinationDetails, which receives the customer name and
                        // facility instead.
                        if(registeredquestionmode.equalsIgnoreCase("customer")) {
                            Intent intent = new Intent(mycontext, CombinationDetails.class);
                            intent.putExtra("combinationname", registeredcombinationname);
                            intent.putExtra("combinationtype", registeredcombinationtype);
                            intent.putExtra("customertype", registeredcustomertype);
                            mycontext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mycontext, Local_CombinationDetails.class);
                            intent.putExtra("combinationname", registeredcombinationname);
                            intent.putExtra("combinationtype", registeredcombinationtype);
                            intent.putExtra("customername", registeredcustomername);
                            intent.putExtra("facility", registeredfacility);
                            mycontext.startActivity(intent);
                        }
                    }
                });
            }
            // The cursor can be closed here because the listeners read only the strings already
            // copied into fields.
            cu1.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.combination, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts as back; every item returns true, so each selection is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Returns true only when there is an active network that reports connected. The Wi-Fi lookup
     * does not change the result.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            @SuppressWarnings( "unused" ) boolean isWifiConn = wifiInfo != null && wifiInfo
                    .isConnectedOrConnecting();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The database helper is closed before the superclass teardown runs.
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Shows the indefinite "check internet connection" snackbar with a CLOSE action that dismisses
     * it.
     */
    private void toast() {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }
}
