/*
 * Shows a list of issues for one date, built entirely from data handed over in the starting
 * Intent. onCreate reads a set of parallel string arrays from the extras and passes most of them,
 * plus the literal mode "Issue", to issueslistadapter. It also loads the saved company name and
 * email from the shared logout preferences, and puts the date in the toolbar title.
 * isNetworkAvailable is a separate connectivity check that relies on mycontext, which onCreate
 * sets.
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

public class IssuesListonDate extends AppCompatActivity {
    ListView issueslistview;
    /**
     * Parallel arrays, each filled from the Intent extra with the same key, so index i in every
     * array belongs to one issue; an array is null when its extra was not supplied.
     */
    String ticketnumber[],customername[],facility[],emailid[],question[],answer[],location[],latitude[],longitude[],questionmode[],combinationname[],typename[],questiontype[];
    String searchdate;
    private Context mycontext;
    String registeredcompany,registeredemailid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueslist);

        mycontext=this;
        // Stores the preferences object in a static shared holder, so any other code that reads
        // globalvariables.Logoutsharedpreference gets this instance; both lookups fall back to an
        // empty string when the key is absent.
        globalvariables.Logoutsharedpreference=getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        Intent intent = getIntent();
        ticketnumber = intent.getStringArrayExtra("ticketnumber");
        customername = intent.getStringArrayExtra("customername");
        facility = intent.getStringArrayExtra("facility");
        emailid=intent.getStringArrayExtra("emailid");
        question = intent.getStringArrayExtra("question");
        answer=intent.getStringArrayExtra("answer");

        latitude=intent.getStringArrayExtra("latitude");
        longitude=intent.getStringArrayExtra("longitude");
        location=intent.getStringArrayExtra("location");

        questionmode=intent.getStringArrayExtra("questionmode");
        questiontype=intent.getStringArrayExtra("questiontype");
        combinationname=intent.getStringArrayExtra("combinationname");
        typename=intent.getStringArrayExtra("typename");

        searchdate=intent.getStringExtra("date");
        issueslistview=findViewById(R.id.issueslistview);
        // Arguments go in a fixed positional order, with the literal "Issue" as the last argument.
        issueslistadapter adapter=new issueslistadapter(this,ticketnumber,customername,facility,emailid,question,answer,location,questionmode,questiontype,combinationname,typename,"Issue");
        issueslistview.setAdapter(adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, which otherwise returns null
        // and makes setTitle throw.
        setSupportActionBar(toolbar);
        // A date extra of "X" gives the title "X Issues"; a missing extra gives "null Issues"
        // through string concatenation.
        getSupportActionBar().setTitle(searchdate+" Issues");
    }
    /**
     * Returns true only when an active network exists and reports connected, and false otherwise.
     * It uses mycontext, so it must not be called before onCreate has run.
     */
    public boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager=(ConnectivityManager)mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf=connectivityManager.getActiveNetworkInfo();
        if(nf!=null && nf.isConnected()==true )
        {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null)
            {
                wifiInfo.isConnectedOrConnecting();
            }
            return true;
        }
        return false;
    }
}
