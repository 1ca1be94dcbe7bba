/*
 * Shows the parts of one combination record for a customer and facility, using only Intent extras.
 * onCreate expands the combinationtype code, one letter per part, into a "#@"-separated list of
 * labels that always starts with "Company". It splits the combinationname extra on the same
 * separator and hands both arrays to combinationdetailslistadapter. The customer and facility are
 * also shown in labelled text views above the list.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.combinationdetailslistadapter;

public class Local_CombinationDetails extends AppCompatActivity {

    private Context mycontext;

    private TextView phone, address, addresstxt, phonetxt;
    private ProgressBar progressbar;
    private int status = 0;
    private ListView list;
    private combinationdetailslistadapter adapter;
    String combinationtype, facilitypone, facilityaddress, getcombinationtype, combinationname, url_get_address, customertype, company, customername, facility, type_array[], name_array[];

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combinationdetails);
        mycontext = this;
        Intent intent = getIntent();
        combinationname = intent.getStringExtra("combinationname");
        customertype = intent.getStringExtra("customertype");
        getcombinationtype = intent.getStringExtra("combinationtype");

        customername = intent.getStringExtra("customername");
        facility = intent.getStringExtra("facility");

        // The combinationtype extra is required, because a missing extra makes toCharArray throw a
        // NullPointerException.
        char[] name = getcombinationtype.toCharArray();
        // Because the builder starts with "Company", the first element of type_array is always
        // "Company", even when the code string is empty.
        StringBuilder sb = new StringBuilder("Company");
        // Each known letter adds one label, and unknown letters are skipped. For example, "cfn"
        // builds "Company#@CustomerName#@Facility#@SerialNumber", which later splits into four
        // labels.
        for (int i = 0; i < name.length; i++) {
            if (name[i] == 'o') {
                sb.append("#@CustomerMode");
            } else if (name[i] == 'c') {
                sb.append("#@CustomerName");
            } else if (name[i] == 'f') {
                sb.append("#@Facility");
            } else if (name[i] == 'b') {
                sb.append("#@Brand");
            } else if (name[i] == 'p') {
                sb.append("#@Product");
            } else if (name[i] == 'm') {
                sb.append("#@Module");
            } else if (name[i] == 'n') {
                sb.append("#@SerialNumber");
            } else if (name[i] == 'r') {
                sb.append("#@Designation");
            } else if (name[i] == 'g') {
                sb.append("#@Group");
            } else if (name[i] == 's') {
                // 's' adds no "#@" separator, so it joins the label before it. For example, "gs"
                // yields the single element "Group_SubGroup", not two elements.
                sb.append("_SubGroup");
            } else if (name[i] == 't') {
                sb.append("#@Team");
            } else if (name[i] == 'z') {
                sb.append("#@Custom");
            }
        }
        combinationtype = sb.toString();
        type_array = combinationtype.split("#@");
        // Both strings are split on the same "#@" separator, and the resulting arrays are passed
        // to the adapter together.
        name_array = combinationname.split("#@");
        list = (ListView) findViewById(R.id.combinationlist);
        address = (TextView) findViewById(R.id.address);
        phone = (TextView) findViewById(R.id.phone);
        addresstxt = (TextView) findViewById(R.id.addresstxt);
        phonetxt = (TextView) findViewById(R.id.phonetxt);
        progressbar = (ProgressBar) findViewById(R.id.atmprogressBar);
        // The customer and facility rows are made visible and reuse the address and phone views,
        // with the labels "Customer:" and "Facility:".
        address.setVisibility(View.VISIBLE);
        phone.setVisibility(View.VISIBLE);
        addresstxt.setVisibility(View.VISIBLE);
        phonetxt.setVisibility(View.VISIBLE);
        addresstxt.setText("Customer:");
        address.setText(customername);
        phonetxt.setText("Facility:");
        phone.setText(facility);

        adapter = new combinationdetailslistadapter(mycontext, name_array, type_array);
        list.setAdapter(adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
