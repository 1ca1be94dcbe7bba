/*
 * Shows a list of issues that the caller hands over as string arrays in the Intent, through
 * issueslistadapter in its "Issue" mode. onCreate also reads the logged-in company and email from
 * the logout shared preferences into fields. isNetworkAvailable reports whether a connected active
 * network exists.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.issueslistadapter;

public class IssuesList extends AppCompatActivity{

    //Context
    private Context mycontext;

    //ListView
    ListView issueslistview;

    //Strings
    String[] ticketnumber;
    String[] customername;
    String[] location;
    String[] emailid;
    String[] facility;
    String[] question;
    String[] questionmode;
    String[] answer;
    String[] latitude, longitude, combinationname, questiontype, typename;
    String registeredcompany, registeredemailid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueslist);

        mycontext = this;

        // The global preferences handle is assigned before its values are read; keys that are
        // missing default to an empty string.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE);

        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        Intent extras = getIntent();

        // getStringArrayExtra returns null for any key the caller did not put, and that null is
        // handed on to the adapter.
        ticketnumber = extras.getStringArrayExtra("ticketnumber");
        customername = extras.getStringArrayExtra("customername");
        facility = extras.getStringArrayExtra("facility");
        emailid = extras.getStringArrayExtra("emailid");
        question = extras.getStringArrayExtra("question");
        answer = extras.getStringArrayExtra("answer");
        latitude = extras.getStringArrayExtra("latitude");
        longitude = extras.getStringArrayExtra("longitude");
        location = extras.getStringArrayExtra("location");
        questionmode = extras.getStringArrayExtra("questionmode");
        questiontype = extras.getStringArrayExtra("questiontype");
        combinationname = extras.getStringArrayExtra("combinationname");
        typename = extras.getStringArrayExtra("typename");

        //Initialise ListView

        issueslistview = (ListView) findViewById(R.id.issueslistview);

        issueslistadapter item = new issueslistadapter(this, ticketnumber, customername, facility, emailid, question, answer, location,questionmode, questiontype, combinationname,typename,"Issue");
        issueslistview.setAdapter(item);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
    }

    /**
     * Returns true whenever the active network exists and is connected; both outcomes of the Wi-Fi
     * check return true, so Wi-Fi only picks the branch, and false means no connected active
     * network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnectedOrConnecting ())
            {
                return true;
            }

            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }
}
