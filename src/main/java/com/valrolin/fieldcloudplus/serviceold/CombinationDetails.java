/*
 * Shows one customer combination: labels decoded from a letter code, values split from a
 * "#@"-joined name, and an address and phone fetched from the server. onCreate builds both arrays.
 * When a network is connected, it starts one of two background tasks, chosen by the customer type.
 * Each task asks a fixed lookup URL for an endpoint, queries that endpoint, and leaves its answer
 * in the shared fields facilityaddress, facilitypone and status. The task's onPostExecute reads
 * those fields on the UI thread and fills the views and the list. Offline, the address rows are
 * hidden and the list is filled at once.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.combinationdetailslistadapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CombinationDetails extends AppCompatActivity {

    /**
     * Endpoint returned by the first lookup request; the running task overwrites it before making
     * its second request.
     */
    String url_get_address;
    String combinationname;
    String combinationtype;
    String customertype;
    /**
     * Raw letter code from the intent; combinationtype holds the "#@"-joined label string decoded
     * from it.
     */
    String getcombinationtype;
    private TextView address;
    private TextView addresstxt;
    private TextView phone;
    private TextView phonetxt;
    private ListView list;
    private Context mycontext;
    /**
     * company, customer and facility are taken from fixed positions of name_array and sent to the
     * server; facilitypone and facilityaddress receive the server's answer.
     */
    String company,customer,facility,facilitypone,facilityaddress;

    /**
     * Both arrays are handed together to the list adapter; type_array always starts with "Company"
     * because the decoded label string does.
     */
    String[] type_array,name_array;
    private ProgressBar progressbar;
    private combinationdetailslistadapter adapter;
    /**
     * Each holds its running task and is set back to null when that task finishes or is cancelled;
     * only one of the two is started per onCreate.
     */
    private getaddress getfacility = null;
    private getcompanyaddress getcompany = null;
    /**
     * Set to 1 by a task's background step on a successful address lookup and read by its
     * onPostExecute; it starts at 0, so a lookup that fails or throws shows "Not available".
     */
    private int status = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combinationdetails);

        mycontext=this;

        Intent intent = getIntent();
        combinationname=intent.getStringExtra("combinationname");
        customertype=intent.getStringExtra("customertype");
        getcombinationtype=intent.getStringExtra("combinationtype");

        // Each letter of the combination type code maps to a field label
        char [] commandval = getcombinationtype.toCharArray();
        // The label string always begins with "Company" for the first name part, every listed
        // letter appends "#@" and a label, and unlisted letters are skipped; for "ocf" the result
        // is "Company#@CustomerMode#@CustomerName#@Facility", which splits into four labels.
        StringBuilder result = new StringBuilder("Company");

        // 's' appends "_SubGroup" with no "#@", so it joins the previous label instead of adding
        // one: "gs" gives "...#@Group_SubGroup", a single entry after the split.
        for(int i = 0; i < commandval.length; ++i){
            if(commandval[i] == 'o')
                result.append("#@CustomerMode");
            else if(commandval[i] == 'c')
                result.append("#@CustomerName");
            else if(commandval[i] == 'f')
                result.append("#@Facility");
            else if(commandval[i] == 'b')
                result.append("#@Brand");
            else if(commandval[i] == 'p')
                result.append("#@Product");
            else if(commandval[i] == 'm')
                result.append("#@Module");
            else if(commandval[i] == 'n')
                result.append("#@SerialNumber");
            else if(commandval[i] == 'r')
                result.append("#@Designation");
            else if(commandval[i] == 'g')
                result.append("#@Group");
            else if(commandval[i] == 's')
                result.append("_SubGroup");
            else if(commandval[i] == 't')
                result.append("#@Team");
            else if(commandval[i] == 'z')
                result.append("#@Custom");

        }


        combinationtype=result.toString();
        type_array=combinationtype.split("#@");
        // String.split drops trailing empty strings, so a name ending in "#@" yields fewer entries
        // than it has separators.
        name_array=combinationname.split("#@");

        list=(ListView)findViewById(R.id.combinationlist);
        address=(TextView)findViewById(R.id.address);
        phone=(TextView)findViewById(R.id.phone);
        addresstxt=(TextView)findViewById(R.id.addresstxt);
        phonetxt=(TextView)findViewById(R.id.phonetxt);


        progressbar = (ProgressBar) findViewById(R.id.atmprogressBar);

        // Online, the list is filled by the started task's onPostExecute; offline, it is filled
        // right here.
        boolean networkstatus = isNetworkAvailable();
        if (networkstatus == true) {
            // customertype must be non-null here. Individual customers have no facility, so only
            // name_array[0] and [2] are read and the company-address task runs; name_array needs
            // at least three entries or the index throws.
            if(customertype.equalsIgnoreCase("individual")) {
                company=name_array[0];
                customer=name_array[2];
                getcompany = new getcompanyaddress();
                StartAsyncTaskInParallel(getcompany);
            }
           else{
                // Every other customer type also reads the facility at name_array[3], so the name
                // string must hold at least four parts.
                company=name_array[0];
                customer=name_array[2];
                facility=name_array[3];
                getfacility = new getaddress();
                StartAsyncTaskInParallel(getfacility);
                }
    }


        else {
            // With no network there is nothing to put in the address and phone rows, so they and
            // their captions are hidden.
            address.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
            addresstxt.setVisibility(View.GONE);
            phonetxt.setVisibility(View.GONE);
            adapter = new combinationdetailslistadapter(mycontext, name_array,type_array);
            list.setAdapter(adapter);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    }

    /**
     * Returns true whenever the active network reports connected; both branches of the Wi-Fi check
     * return true, so the network type does not change the result, and no active network gives
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mycontext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {
            NetworkInfo wifiMgr = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiMgr != null && wifiMgr.isConnectedOrConnecting()) {
                return true;
            }
            else {
                return true;
            }
        }
        return false;
    }

    /**
     * executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
     * instead of queuing on the default serial executor; doInBackground ignores the empty argument
     * array.
     */
    private void StartAsyncTaskInParallel(getaddress task) {

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void StartAsyncTaskInParallel(getcompanyaddress task) {

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Looks up the facility address in two requests on a background thread and hands the result to
     * the UI thread through the outer fields.
     */
    class getaddress extends AsyncTask<String, String, String> {

        /**
         * Shows the progress bar before the request starts
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           progressbar.setVisibility(View.VISIBLE);
        }

        /**
         * Fetches the facility address and phone number
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            try {
                Jsonparser jParser = new Jsonparser();

                List<NameValuePair> url_parameters;
                url_parameters = new ArrayList<NameValuePair>();
                url_parameters.add(new BasicNameValuePair("type", "App"));
                url_parameters.add(new BasicNameValuePair("keyword", "get_facility_address"));


                // First request: the shared lookup URL answers with the endpoint to use, read from
                // the first element of its "url" array.
                String url = globalvariables.url_get_url;
                JSONObject json = jParser.makeHttpRequest(url, "GET", url_parameters);

                // Any exception, such as a missing key or an empty array, is printed and
                // swallowed; status then keeps its current value and onPostExecute still runs.
                try {
                    int success = json.getInt("success");
                    // When success is not 1, no second request is made and status is left
                    // unchanged.
                    if(success==1){

                        JSONArray products=json.getJSONArray("url");
                        JSONObject c = products.getJSONObject(0);
                        url_get_address = c.getString("url");



                        List<NameValuePair> address_parameters;
                        address_parameters = new ArrayList<NameValuePair>();
                        address_parameters.add(new BasicNameValuePair("companyname", company));
                        address_parameters.add(new BasicNameValuePair("customername", customer));
                        address_parameters.add(new BasicNameValuePair("facility", facility));

                        // Second request: the chosen endpoint is queried with the company,
                        // customer and facility taken from the name string.
                        JSONObject address = jParser.makeHttpRequest(url_get_address, "GET", address_parameters);

                        int success_address = address.getInt("success");

                        if(success_address==1){
                            JSONArray address_details=address.getJSONArray("atmdetails");
                            int count=address_details.length();

                            // Only the first entry of "atmdetails" is used; further entries are
                            // ignored.
                            JSONObject d = address_details.getJSONObject(0);
                            facilitypone = d.getString("atmphonenumber");
                            // Address and pincode are joined with a hyphen, so address "A" and
                            // pincode "1" give "A-1".
                            facilityaddress = d.getString("atmaddress")+"-"+d.getString("atmpincode");
                            status=1;

                        }
                        else {
                            status=0;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result travels through the outer fields, not through this return value, which is
            // always null.
            return null;
        }

        /**
         * Hides the progress bar and shows the result
         **/
        protected void onPostExecute(String file_url) {
            // Clearing the reference marks that no facility task is running any more.
            getfacility = null;
            progressbar.setVisibility(View.GONE);
            // The combination list is filled either way. The failure branch shows the address and
            // phone rows with "Not available".
            if(status==1) {
                address.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                addresstxt.setVisibility(View.VISIBLE);
                phonetxt.setVisibility(View.VISIBLE);
                address.setText(facilityaddress);
                phone.setText(facilitypone);
            }else{
                address.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                addresstxt.setVisibility(View.VISIBLE);
                phonetxt.setVisibility(View.VISIBLE);
                address.setText("Not available");
                phone.setText("Not available");
            }
            adapter = new combinationdetailslistadapter(mycontext, name_array,type_array);
            list.setAdapter(adapter);
        }

        @Override
        protected void onCancelled() {
            // On cancel only the spinner is hidden; the address rows keep their state and the list
            // is not filled.
            getfacility = null;
            progressbar.setVisibility(View.GONE);
        }

    }


    /**
     * Runs the same two-step lookup as getaddress, but for individual customers: it sends no
     * facility, sends a fixed customermode of "Individual", and reads the keys phonenumber,
     * clientaddress and pincode.
     */
    class getcompanyaddress extends AsyncTask<String, String, String> {

        /**
         * Shows the progress bar before the request starts
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        /**
         * Fetches the individual customer's address and phone number
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            try {
                Jsonparser jParser = new Jsonparser();

                List<NameValuePair> url_parameters;
                url_parameters = new ArrayList<NameValuePair>();
                url_parameters.add(new BasicNameValuePair("type", "App"));
                url_parameters.add(new BasicNameValuePair("keyword", "get_company_address"));


                String url = globalvariables.url_get_url;
                JSONObject json = jParser.makeHttpRequest(url, "GET", url_parameters);

                try {
                    int success = json.getInt("success");
                    if(success==1){

                        JSONArray products=json.getJSONArray("url");
                        JSONObject c = products.getJSONObject(0);
                        url_get_address = c.getString("url");


                        // The company and customer sent below are logged at error level for
                        // tracing.
                        Log.e("companyname",company);
                        Log.e("customername",customer);
                        List<NameValuePair> address_parameters;
                        address_parameters = new ArrayList<NameValuePair>();
                        address_parameters.add(new BasicNameValuePair("companyname", company));
                        address_parameters.add(new BasicNameValuePair("customername", customer));
                        address_parameters.add(new BasicNameValuePair("customermode", "Individual"));

                        JSONObject address = jParser.makeHttpRequest(url_get_address, "GET", address_parameters);

                        int success_address = address.getInt("success");
                        Log.e("company address success",String.valueOf(success_address));
                        if(success_address==1){
                            JSONArray address_details=address.getJSONArray("atmdetails");
                            int count=address_details.length();

                            Log.e("count",String.valueOf(count));
                            JSONObject d = address_details.getJSONObject(0);
                            facilitypone = d.getString("phonenumber");
                            // Joined like the facility address: address, a hyphen, then the
                            // pincode.
                            facilityaddress = d.getString("clientaddress")+"-"+d.getString("pincode");
                            status=1;

                        }
                        else {
                            status=0;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Hides the progress bar and shows the result
         **/
        protected void onPostExecute(String file_url) {
            // Follows the same display rules as getaddress.onPostExecute: both rows are made
            // visible, and the list is filled whether or not the lookup worked.
            getcompany = null;
            progressbar.setVisibility(View.GONE);
            if(status==1) {
                address.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                addresstxt.setVisibility(View.VISIBLE);
                phonetxt.setVisibility(View.VISIBLE);
                address.setText(facilityaddress);
                phone.setText(facilitypone);
            }else{
                address.setVisibility(View.VISIBLE);
                phone.setVisibility(View.VISIBLE);
                addresstxt.setVisibility(View.VISIBLE);
                phonetxt.setVisibility(View.VISIBLE);
                address.setText("Not available");
                phone.setText("Not available");
            }
            adapter = new combinationdetailslistadapter(mycontext, name_array,type_array);
            list.setAdapter(adapter);
        }

        @Override
        protected void onCancelled() {
            // Only the spinner is hidden, so a cancelled lookup leaves the list unfilled.
            getcompany = null;
            progressbar.setVisibility(View.GONE);
        }

    }
}
