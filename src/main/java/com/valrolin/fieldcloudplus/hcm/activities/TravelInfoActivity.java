/*
 * Shows the details of one travel record as a vertical list of label and value rows. The record is
 * read from the local HcmDatabase using the "id" extra of the launching intent. Which rows appear
 * depends on whether a customer is recorded, whether an admin created the entry, and the request's
 * status. If a key is missing, the exception is logged and only the rows added before it remain.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelInfoActivity extends AppCompatActivity {

    LinearLayout mainLayout;
    String travelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelinfo);

        mainLayout = findViewById(R.id.mainLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Travel Details");

        travelId = getIntent().getStringExtra("id");
        try {
            addDetais();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes existing rows first, so calling this again does not duplicate them. Each getString
     * throws JSONException on a missing key, which stops the rendering at that row.
     */
    private void addDetais() throws JSONException {
        JSONObject jsonObject = HcmDatabase.getInstance(TravelInfoActivity.this).getTravelInfo(travelId);
        mainLayout.removeAllViews();

        addView("Travel Id", jsonObject.getString("tr_id"));
        addView("Travelers", jsonObject.getString("tr_emailid"));
        addView("Travel to", jsonObject.getString("tr_place_to_visit"));
        addView("Duration", jsonObject.getString("tr_duration"));
        addView("Start Date", jsonObject.getString("tr_start"));
        addView("End Date", jsonObject.getString("tr_end"));
        addView("Visit Purpsoe", jsonObject.getString("tr_purpose_visit"));

        // The customer and billable rows appear only when the customer field does not hold the
        // placeholder text, compared without regard to case.
        if (!jsonObject.getString("tr_customer_name").equalsIgnoreCase("no data available")) {
            addView("Customer", jsonObject.getString("tr_customer_name"));
            addView("Billable", jsonObject.getString("tr_billable"));
        }

        // Admin-created entries show who created them and when. Requests show the requester, plus
        // a status row and a timestamp that fits the status: an approved or cancelled request uses
        // updated_datetime, and any other status uses t_datetime.
        if (jsonObject.getString("createdtype").equalsIgnoreCase("admin")) {
            addView("Created By", jsonObject.getString("createdby"));
            addView("Created Datetime", jsonObject.getString("t_datetime"));
        } else {
            addView("Requested By", jsonObject.getString("createdby"));

            if (jsonObject.getString("tr_status").equalsIgnoreCase("approved")) {
                addView("Approved Datetime", jsonObject.getString("updated_datetime"));
                addView("Status", "Approved");
            } else if (jsonObject.getString("tr_status").equalsIgnoreCase("cancel")) {
                addView("Cancelled Datetime", jsonObject.getString("updated_datetime"));
                addView("Status", "Cancelled");
            } else {
                addView("Requested Datetime", jsonObject.getString("t_datetime"));
                addView("Status", "Requested");
            }
        }

    }

    /**
     * Inflates a key/value row with no parent and appends it to mainLayout in call order, so the
     * rows appear in the order they are added.
     */
    private void addView(String key, String pair) {
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        TextView keyText = view.findViewById(R.id.keyText);
        TextView pairText = view.findViewById(R.id.pairText);

        keyText.setText(key);
        pairText.setText(pair);

        mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Opens a blank travel request form on top of this screen.
            case R.id.add:
                Intent intent = new Intent(getApplicationContext(), TravelApplyActivtiy.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
