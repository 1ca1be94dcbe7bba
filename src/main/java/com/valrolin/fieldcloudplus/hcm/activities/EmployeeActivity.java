/*
 * Builds a screen of tappable cards, each holding an Intent, inside the binding's mainLayout.
 * onCreate adds four fixed cards for the record screens and then calls getTransfers. getTransfers
 * posts the user's mail, company and designation from Preference, and appends one card per element
 * of the response's "list". The fixed cards therefore always come first and the transfer cards
 * follow in the order the server returns them. Every tap first asks MyRequestQueue whether there
 * is no network before starting its screen.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ActivityEmployeeBinding;
import com.valrolin.fieldcloudplus.hcm.HCMURL;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The employee's HR records: one card per record list, then one card per transfer from the server,
 * each opening TransferInfoActivity with that transfer's JSON.
 */
public class EmployeeActivity extends AppCompatActivity {

    ActivityEmployeeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmployeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Employee");
        addView("Warnings", new Intent(this, WarningActivity.class));
        addView("Terminations", new Intent(this, TerminationActivity.class));
        addView("Resignations", new Intent(this, ResignationActivity.class));
        addView("Trainings", new Intent(this, TrainigActivity.class));
        getTransfers();
    }

    private void getTransfers() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        // The progress bar stays visible until the response callback runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(HCMURL.GET_TRANSFERS, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                // Hidden before parsing, so it also disappears when the JSON turns out to be bad.
                binding.progressBar.setVisibility(View.GONE);
                try {
                    // A missing "list" throws before any card is added, while a bad element
                    // partway through leaves the transfer cards already appended on screen.
                    JSONArray list = new JSONObject(response).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject transfer = list.getJSONObject(i);
                        // optString gives an empty string for a missing key, so a transfer without
                        // station and trans_date gets the label "Transfer:  ()". The whole
                        // transfer object travels as a JSON string in the "json" extra.
                        addView("Transfer: " + transfer.optString("station") + " (" + transfer.optString("trans_date") + ")",
                                new Intent(EmployeeActivity.this, TransferInfoActivity.class).putExtra("json", transfer.toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The card is inflated with mainLayout as parent but not attached, so it takes mainLayout's
     * layout params and is added explicitly at the end.
     */
    private void addView(String name, final Intent intent) {
        View view = getLayoutInflater().inflate(R.layout.model_list, binding.mainLayout, false);
        ((TextView) view.findViewById(R.id.textView)).setText(name);
        view.findViewById(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNoNetwork returns true the tap does nothing, with no message shown.
                if (!MyRequestQueue.getInstance(EmployeeActivity.this).isNoNetwork()) {
                    startActivity(intent);
                }
            }
        });
        binding.mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
