/*
 * Shows the details of one closed ticket, chosen by the "ticketnumber" extra of the launching
 * intent. onCreate binds the views and reads the company name and email stored in the logout
 * preferences. If a network is connected, it starts a background task; otherwise it shows a
 * persistent connection snackbar. The task first asks a lookup endpoint for the ticket-details
 * URL, then queries that URL and copies the first ticket's fields into activity fields, setting
 * status to 1 only when both replies report success. Back on the UI thread it fills the labels,
 * decodes the combination fields, hides layout sections by question mode and makes the map icon
 * open the ticket's location.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The text fields below, with latitude, longitude, location and the question and combination
 * strings, are written by the background task and read after it finishes in onPostExecute, so they
 * carry the data between the two threads.
 */
public class ticketdetails_close extends AppCompatActivity {
    private Context mycontext;
    private String registeredcompany, registeredemailid;
    private TextView createdon, assignedon, ticketnumber, Categortype, priority, customer, customermode, customertype,
            categorymode, type, callreason, contactperson, facility,
            phonenumber, products, brands, models, serials, address, designation,group,subgroup,team;
    private ImageView mapicon;
    /**
     * Holds the running details task; it is set back to null when the task finishes or is
     * cancelled.
     */
    private getticketdetails gettask = null;

    /**
     * Replaced rather than reused whenever a new message is needed: callers dismiss the current
     * one, make a new one and pass it to toast(), which adds the CLOSE action and shows it.
     */
    private Snackbar snackBar;
    private ProgressBar progressbar;
    /**
     * Filled from the lookup reply in doInBackground before the second request uses it.
     */
    private String url_get_ticketdetails = "";
    private String createdontxt = "", assignedontxt = "", ticketnumbertxt = "", Categortypetxt = "", prioritytxt = "",
            customernametxt = "", customertypetxt = "", customermodetxt = "", questiontypetxt = "", callreasontxt = "", latitude = "",
            longitude = "", location = "",facilityval="", contactpersontxt = "", phonenumbertxt = "", productstxt = "",
            brand = "", model = "", serialnumber = "",selectedticketnumber="";
    private String questionmode,questiontype,combinationname,combinationtype;
    /**
     * 1 means the last fetch parsed a ticket; it is reset to 0 in onPreExecute, so a failed or
     * thrown fetch leads to the "No data found" message.
     */
    private int status = 0;
    private ListView list;
    private ArrayList<String> ticketnumbers;
    /**
     * Dash defaults stay on screen for any field whose letter does not appear in combinationtype.
     */
    String products_txt="-",brands_txt="-",models_txt="-",serials_txt="-",designation_txt="-",group_txt="-",subgroup_txt="-",team_txt="-";
    /**
     * Sections hidden in onPostExecute depending on questionmode.
     */
    LinearLayout thirdsublayout,fourthsublayout,fifthsublayout,sixthsublayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketdetails_close);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mycontext = this;
        progressbar = (ProgressBar) findViewById(R.id.ticketprogressBar);
        Intent in = getIntent();
        // The launching intent must carry extras with this key; its value is sent as the ticket
        // number in the details request.
        selectedticketnumber = in.getExtras().getString("ticketnumber");

        // Company name and email default to empty strings when not stored; both are sent with the
        // details request.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        createdon = (TextView) findViewById(R.id.createdon);
        assignedon = (TextView) findViewById(R.id.assignedon);
        ticketnumber = (TextView) findViewById(R.id.ticnum);
        Categortype = (TextView) findViewById(R.id.Categortype);
        priority = (TextView) findViewById(R.id.priority);
        customertype = (TextView) findViewById(R.id.customertype);

        customer = (TextView) findViewById(R.id.customerdetails);
        customermode = (TextView) findViewById(R.id.customermode);
        facility = (TextView) findViewById(R.id.facility);
        categorymode = (TextView) findViewById(R.id.categorymode);
        type = (TextView) findViewById(R.id.questiontype);
        callreason = (TextView) findViewById(R.id.questionfull);
        contactperson = (TextView) findViewById(R.id.contactperson);
        phonenumber = (TextView) findViewById(R.id.contactphone);
        products = (TextView) findViewById(R.id.product);
        brands = (TextView) findViewById(R.id.brand);
        models = (TextView) findViewById(R.id.model);
        serials = (TextView) findViewById(R.id.serial);
        mapicon = (ImageView) findViewById(R.id.locationfull);
        address = (TextView) findViewById(R.id.addressfull);

        // Created up front so that later paths can always call dismiss() on it before replacing
        // it.
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);

        thirdsublayout = (LinearLayout) findViewById(R.id.thirdsublayout);
        fourthsublayout = (LinearLayout) findViewById(R.id.fourthsublayout);
        fifthsublayout = (LinearLayout) findViewById(R.id.fifthsublayout);
        sixthsublayout = (LinearLayout) findViewById(R.id.sixthsublayout);
        designation=(TextView)findViewById(R.id.designation);
        group=(TextView)findViewById(R.id.group);
        subgroup=(TextView)findViewById(R.id.subgroup);
        team=(TextView)findViewById(R.id.team);

        // The fetch is started only when a network is connected; otherwise no request is made and
        // the connection message stays until the user taps CLOSE.
        if (isNetworkAvailable()) {
            gettask = new getticketdetails();
            StartAsyncTaskInParallel(gettask);
        } else {
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ticketdetails_close, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled by setDisplayHomeAsUpEnabled in onCreate, behaves like
        // the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The result depends only on whether an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            NetworkInfo ni = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWiFi = ni != null && ni.isConnectedOrConnecting();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the task on the shared thread pool instead of AsyncTask's default serial executor, so
     * it does not queue behind other tasks.
     */
    private void StartAsyncTaskInParallel(getticketdetails task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Adds a CLOSE action that dismisses the current snackBar, then shows it; since the snackbars
     * are indefinite, each stays until closed or replaced.
     */
    private void toast() {
        snackBar
                .setAction("CLOSE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackBar.dismiss();
                    }

                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                .show();

    }

    /**
     * Fetches the ticket off the main thread and renders it afterwards; doInBackground always
     * returns null, so status and the activity's text fields are its only output.
     */
    class getticketdetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows progress and clears status so the result of an earlier run cannot carry into
            // this one.
            progressbar.setVisibility(View.VISIBLE);
            status = 0;
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                Jsonparser jParser = new Jsonparser();
                List<NameValuePair> paramskey = new ArrayList<NameValuePair>();
                paramskey.add(new BasicNameValuePair("type", "App"));
                paramskey.add(new BasicNameValuePair("keyword", "get_closeticketdetails"));
                // First request: asks the lookup endpoint which URL serves closed-ticket details,
                // and the first element of its url array is used.
                JSONObject urlvalue = jParser.makeHttpRequest(globalvariables.url_get_url, "GET", paramskey);
                int success = urlvalue.getInt("success");
                // When success is not 1, nothing else runs and status stays 0.
                if (success == 1) {
                    JSONArray urlarray = urlvalue.getJSONArray("url");
                    JSONObject urlobject = urlarray.getJSONObject(0);
                    url_get_ticketdetails = urlobject.getString("url");

                    List<NameValuePair> paramsinput = new ArrayList<NameValuePair>();
                    paramsinput.add(new BasicNameValuePair("companyname", registeredcompany));
                    paramsinput.add(new BasicNameValuePair("Assignedto", registeredemailid));
                    paramsinput.add(new BasicNameValuePair("ticketnumber", selectedticketnumber));

                    // Second request: filters by company, assignee email and ticket number; only
                    // the first element of the tickets array is read.
                    JSONObject json = jParser.makeHttpRequest(url_get_ticketdetails, "GET", paramsinput);
                    int ticketsuccess = json.getInt("success");
                    if (ticketsuccess == 1) {
                        JSONArray jsonArray = json.getJSONArray("tickets");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // Keeps only the text before the first space, so a value such as "A B"
                        // shows as "A".
                        createdontxt=jsonObject.getString("createddateandtime").split(" ")[0];
                        assignedontxt=jsonObject.getString("assigneddateandtime").split(" ")[0];
                        ticketnumbertxt="Ticket No:"+jsonObject.getString("ticketnumber");
                        Categortypetxt=jsonObject.getString("source");
                        prioritytxt=jsonObject.getString("priority");
                        customernametxt=jsonObject.getString("customername");
                        customertypetxt=jsonObject.getString("customertype");
                        customermodetxt=jsonObject.getString("questiontype");
                        facilityval=jsonObject.getString("atmid");
                        // An empty subcategory gives just the category; otherwise it is appended
                        // in brackets, so category Repair with subcategory Screen gives
                        // "Repair(Screen)".
                        if(jsonObject.getString("subcategory").equalsIgnoreCase("")){
                            questiontypetxt=jsonObject.getString("category");
                        }else{
                            questiontypetxt=jsonObject.getString("category")+"("+jsonObject.getString("subcategory")+")";
                        }

                        callreasontxt=jsonObject.getString("questionorcallreason");
                        latitude=jsonObject.getString("latitude");
                        longitude=jsonObject.getString("longitude");
                        location=jsonObject.getString("location");
                        contactpersontxt=jsonObject.getString("contactperson");
                        phonenumbertxt=jsonObject.getString("phonenumber");
                        productstxt=jsonObject.getString("product");
                        if(productstxt.equalsIgnoreCase("no data available")){
                            productstxt=" ";
                        }
                        brand=jsonObject.getString("brand");
                        if(brand.equalsIgnoreCase("no data available")){
                            brand=" ";
                        }
                        model=jsonObject.getString("model");
                        if(model.equalsIgnoreCase("no data available")){
                            model=" ";
                        }
                        serialnumber=jsonObject.getString("serialnumber");
                        if(serialnumber.equalsIgnoreCase("no data available")){
                            serialnumber=" ";
                        }
                        questionmode=jsonObject.getString("questionmode");
                        questiontype=jsonObject.getString("questiontype");
                        combinationname=jsonObject.getString("combinationname");
                        combinationtype=jsonObject.getString("combinationtype");


                        // Reached only after every getString above succeeded; a missing key throws
                        // JSONException, caught below, which leaves status at 0.
                        status = 1;

                    } else {
                        status = 0;
                    }
                }
            } catch (Exception e) {
                // Any network or JSON failure is only logged; onPostExecute then sees status 0 and
                // shows "No data found".
                e.printStackTrace();

            }
            // The return value is not used; the data reaches onPostExecute through the activity
            // fields.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Clears the reference so the finished task is no longer held.
            gettask = null;
            progressbar.setVisibility(View.GONE);
            if (status == 1) {
                // Html.fromHtml renders the label in the default text color and the value in
                // black.
                createdon.setText(Html.fromHtml("Created On:<font color='#000000'>" + createdontxt + "</font>"));
                assignedon.setText(Html.fromHtml("Assigned On:<font color='#000000'>" + assignedontxt + "</font>"));
                ticketnumber.setText(ticketnumbertxt);
                Categortype.setText(Html.fromHtml("Category:<font color='#000000'>" + Categortypetxt + "</font>"));
                priority.setText(Html.fromHtml("Priority:<font color='#000000'>" + prioritytxt + "</font>"));


                categorymode.setText(Html.fromHtml("CategoryMode:<font color='#000000'>" + questionmode + "</font>"));
                customertype.setVisibility(View.VISIBLE);
                customertype.setText(Html.fromHtml("CustomerType:<font color='#000000'>" + customertypetxt + "</font>"));
                type.setText(Html.fromHtml("CallType:<font color='#000000'>" + questiontypetxt + "</font>"));
                callreason.setText(Html.fromHtml("CallReason:<font color='#000000'>" + callreasontxt + "</font>"));
                contactperson.setText(Html.fromHtml("Contact Person:<font color='#000000'>" + contactpersontxt + "</font>"));
                phonenumber.setText(Html.fromHtml("Phone no:<font color='#000000'>" + phonenumbertxt + "</font>"));
                // An empty location or the "no data available" placeholder shows Not Found
                // instead.
                if (location.equalsIgnoreCase("no data available") || location.equalsIgnoreCase("")) {
                    address.setText(Html.fromHtml("Address:<font color='#000000'>Not Found</font>"));
                } else {
                    address.setText(Html.fromHtml("Address:<font color='#000000'>" + location + "</font>"));
                }

                // Each character of combinationtype selects the field filled by the matching "#@"-separated part of combinationname
                char[] checktemp=combinationtype.toCharArray();
                // The limit -1 keeps trailing empty parts, so positions stay aligned with the
                // characters. Character i reads part i+1, so the part before the first separator
                // is never shown, and combinationname needs at least one more part than
                // combinationtype has characters. For example, type "oc" with name "x#@A#@B" shows
                // CustomerMode A and Customer B.
                String[] temp1=combinationname.split("#@", -1);
                for(int i=0;i<checktemp.length;i++){
                    char temp=checktemp[i];
                    if(temp=='o'){
                        customermode.setVisibility(View.VISIBLE);
                        customermode.setText(Html.fromHtml("CustomerMode:<font color='#000000'>" + temp1[i+1] + "</font>"));
                    }else if(temp=='c'){
                        customer.setVisibility(View.VISIBLE);
                        customer.setText(Html.fromHtml("Customer:<font color='#000000'>" + temp1[i+1] + "</font>"));
                    }else if(temp=='f'){
                        facility.setVisibility(View.VISIBLE);
                        facility.setText(Html.fromHtml("Facility:<font color='#000000'>" + temp1[i+1] + "</font>"));
                    }  else if(temp=='b'){
                        // Product, brand, model, serial, designation, group, subgroup and team
                        // values are only stored in this loop and written to their views after it;
                        // unlisted characters are ignored.
                        brands_txt=temp1[i+1];
                    }else if(temp=='p'){
                        products_txt=temp1[i+1];
                    } else if(temp=='m'){
                        models_txt=temp1[i+1];
                    } else if(temp=='n'){
                        serials_txt=temp1[i+1];
                    } else if(temp=='r'){
                        designation_txt=temp1[i+1];
                    } else if(temp=='g'){
                        group_txt=temp1[i+1];
                    } else if(temp=='s'){
                        subgroup_txt=temp1[i+1];
                    } else if(temp=='t'){
                        team_txt=temp1[i+1];
                    }
                }
                // Written for every field, so one without a matching character still shows its
                // dash.
                products.setText(products_txt);
                brands.setText(brands_txt);
                models.setText(models_txt);
                serials.setText(serials_txt);

                designation.setText(designation_txt);
                group.setText(group_txt);
                subgroup.setText(subgroup_txt);
                team.setText(team_txt);


                // Runs after the combination loop, so in custom and product modes the texts from
                // the ticket fields replace the customer mode, customer and facility values the
                // loop wrote. Customer mode hides the fifth and sixth sections, employee hides the
                // third and fourth, and any other unlisted value hides none.
                if(questionmode.equalsIgnoreCase("customer")){
                    fifthsublayout.setVisibility(View.GONE);
                    sixthsublayout.setVisibility(View.GONE);
                }else if(questionmode.equalsIgnoreCase("employee")){
                    thirdsublayout.setVisibility(View.GONE);
                    fourthsublayout.setVisibility(View.GONE);
                } else if(questionmode.equalsIgnoreCase("custom")) {
                    customermode.setVisibility(View.VISIBLE);
                    customermode.setText(Html.fromHtml("CustomerMode:<font color='#000000'>" + customermodetxt + "</font>"));
                    customer.setVisibility(View.VISIBLE);
                    customer.setText(Html.fromHtml("Customer:<font color='#000000'>" + customernametxt + "</font>"));
                    thirdsublayout.setVisibility(View.GONE);
                    fourthsublayout.setVisibility(View.GONE);
                    fifthsublayout.setVisibility(View.GONE);
                    sixthsublayout.setVisibility(View.GONE);
                } else if(questionmode.equalsIgnoreCase("product")){
                    fifthsublayout.setVisibility(View.GONE);
                    sixthsublayout.setVisibility(View.GONE);
                    customermode.setVisibility(View.VISIBLE);
                    customermode.setText(Html.fromHtml("CustomerMode:<font color='#000000'>" + customermodetxt + "</font>"));
                    customer.setVisibility(View.VISIBLE);
                    customer.setText(Html.fromHtml("Customer:<font color='#000000'>" + customernametxt + "</font>"));
                    facility.setVisibility(View.VISIBLE);
                    facility.setText(Html.fromHtml("Facility:<font color='#000000'>" + facilityval + "</font>"));
                }





                // The listener reads latitude, longitude and location from the activity fields at
                // click time.
                mapicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Coordinates are used when latitude holds a value; otherwise the map
                            // is searched by the address text, and with no address a snackbar says
                            // so instead.
                            if (latitude.equalsIgnoreCase("no data available")) {
                                if (location.equalsIgnoreCase("no data available") || location.equalsIgnoreCase("")) {
                                    snackBar.dismiss();
                                    snackBar = Snackbar.make(findViewById(android.R.id.content), "No address found!!", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                } else {
                                    final String SCHEME = "http://";
                                    final String AUTHORITY = "maps.google.co.in";
                                    final String PATH = "maps";

                                    // Uri.encode escapes the address so spaces and symbols survive
                                    // as a query value.
                                    String appurl = SCHEME + AUTHORITY + "/" + PATH + "?q=" + Uri.encode(location);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appurl));
                                    mycontext.startActivity(intent);
                                }
                            } else {
                                final String SCHEME = "http://";
                                final String AUTHORITY = "maps.google.com";
                                final String PATH = "maps";
                                // The query puts the coordinates first and the encoded address in
                                // brackets as a label.
                                String appurl = SCHEME + AUTHORITY + "/" + PATH + "?q=loc:" + latitude + "," + longitude + " (" + Uri.encode(location) + ")";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appurl));
                                mycontext.startActivity(intent);
                            }


                        } catch (Exception e) {
                            // Any failure while building or launching the view intent, such as no
                            // installed app able to handle it, ends here.
                            Toast toasts = Toast.makeText(mycontext, "Map is not working!!", Toast.LENGTH_LONG);
                            toasts.show();
                        }
                    }
                });
            } else {
                // Reached when either reply lacked success 1 or parsing threw.
                snackBar.dismiss();
                snackBar = Snackbar.make(findViewById(android.R.id.content), "No data found", Snackbar.LENGTH_INDEFINITE);
                toast();
            }
        }

        @Override
        protected void onCancelled() {
            // Same cleanup as onPostExecute, so the progress bar is hidden even when the task
            // never delivers a result.
            gettask = null;
            progressbar.setVisibility(View.GONE);
        }
    }
}
