/*
 * Displays one expense in detail from data passed in the starting Intent: a type string, a date
 * string and a json string holding the entry. onCreate reads the stored company and email id,
 * binds the views and shows the type. It then switches field visibility by type before setDetails
 * fills the fields from the JSON. setDetails also loads the entry's image with Glide, and that is
 * the only network use here.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class showexpense extends AppCompatActivity {
    private TextView expense, ticketnumber, descriptiontext, distancetext, amounttext, fromlocationtext, tolocationtext, locationtext, imagetext;
    private EditText description, distance, amount, from, to, location;
    private ImageView snapshot;
    private ProgressBar progressbar;
    private Context mycontext;
    /**
     * The value fields default to empty strings, and setDetails overwrites them together.
     */
    private String registeredcompany, registeredemailid, expensetype, expensedate, ticketnumbervalue = "", descriptionvalue = "", distancevalue = "", amountvalue = "", fromvalue = "", tovalue = "", locationvalue = "";
    private String url_get_expenses = "";
    private int status = 0, getsuccess = 0;
    private Bitmap imagebitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showexpense);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mycontext = this;
        // Reads extras with empty-string defaults; a missing type matches neither visibility
        // branch.
        expensetype = getIntent().getExtras().getString("type", "");
        expensedate = getIntent().getExtras().getString("date", "");

        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        expense = (TextView) findViewById(R.id.expensetype);
        ticketnumber = (TextView) findViewById(R.id.ticketnumber);
        description = (EditText) findViewById(R.id.description);
        distance = (EditText) findViewById(R.id.distance);
        amount = (EditText) findViewById(R.id.amount);
        from = (EditText) findViewById(R.id.from);
        to = (EditText) findViewById(R.id.to);
        location = (EditText) findViewById(R.id.location);
        snapshot = (ImageView) findViewById(R.id.snapshot);
        progressbar = (ProgressBar) findViewById(R.id.expenseprogressBar);

        descriptiontext = (TextView) findViewById(R.id.descriptiontext);
        distancetext = (TextView) findViewById(R.id.distancetext);
        amounttext = (TextView) findViewById(R.id.Amounttext);
        fromlocationtext = (TextView) findViewById(R.id.fromlocationtext);
        tolocationtext = (TextView) findViewById(R.id.tolocationtext);
        locationtext = (TextView) findViewById(R.id.locationtext);
        imagetext = (TextView) findViewById(R.id.imagetext);

        expense.setText(expensetype);

        // Daily hides the ticket, distance and from/to fields and shows location, while Travel
        // does the reverse. The comparison ignores case, and any other type leaves the visibility
        // set in the layout.
        if (expensetype.equalsIgnoreCase("Daily")) {
            ticketnumber.setVisibility(View.GONE);
            distancetext.setVisibility(View.GONE);
            distance.setVisibility(View.GONE);
            fromlocationtext.setVisibility(View.GONE);
            from.setVisibility(View.GONE);
            tolocationtext.setVisibility(View.GONE);
            to.setVisibility(View.GONE);
            locationtext.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
        } else if (expensetype.equalsIgnoreCase("Travel")) {
            ticketnumber.setVisibility(View.VISIBLE);
            distancetext.setVisibility(View.VISIBLE);
            distance.setVisibility(View.VISIBLE);
            fromlocationtext.setVisibility(View.VISIBLE);
            from.setVisibility(View.VISIBLE);
            tolocationtext.setVisibility(View.VISIBLE);
            to.setVisibility(View.VISIBLE);
            locationtext.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
        }
        // The json extra must be a JSON object string. Parse errors and missing keys are only
        // logged, so the fields keep their layout text.
        try {
            setDetails(new JSONObject(getIntent().getExtras().getString("json")));
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.showexpense, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the Up button has an action. Returning true for every item marks all selections as
        // handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }



    /**
     * Same check as the expense list: true only for an active network that reports itself
     * connected.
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

    private void setDetails(JSONObject obj) throws JSONException {
        // All seven values are read before any view is touched. A missing key therefore throws
        // before any text is set and before the image load starts.
        ticketnumbervalue = obj.getString("ticketnumber");
        descriptionvalue = obj.getString("description");
        distancevalue = obj.getString("distanceinkms");
        amountvalue = obj.getString("claimamount");
        fromvalue = obj.getString("fromlocation");
        tovalue = obj.getString("tolocation");
        locationvalue = obj.getString("location");

        ticketnumber.setText(ticketnumbervalue);
        description.setText(descriptionvalue);
        distance.setText(distancevalue);
        amount.setText(amountvalue);
        from.setText(fromvalue);
        to.setText(tovalue);
        location.setText(locationvalue);

        // Glide loads the image asynchronously into snapshot, tied to this activity's lifecycle.
        // The imagefilepath value is appended to a fixed server folder to form the address.
        Glide
                .with(this)
                .load("http://backend.example/App/expenseimages/" + obj.getString("imagefilepath"))
                .into(snapshot);
    }
}
