/*
 * Shows one salary record as key/value rows built from the JSON passed in the "json" extra.
 * onCreate parses that string, and addDetais appends six mode_keypair rows in a fixed order, from
 * Month down to Net Salary. Any failure, such as a missing extra, bad JSON or an absent key, is
 * caught in onCreate and printed.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only details of one row of the list, passed as its JSON in the "json" extra.
 */
public class SalaryInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_info);
        mainLayout = findViewById(R.id.mainLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Salary Details");
        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDetais(JSONObject jsonObject) throws JSONException {
        // Removing existing rows first keeps a second call from stacking a duplicate set.
        mainLayout.removeAllViews();
        // Each getString throws JSONException when its key is absent, so rows stop at the first
        // missing key; for example, without "basic" only Month and Date appear.
        addView("Month", jsonObject.getString("month"));
        addView("Date", jsonObject.getString("date"));
        addView("Basic", jsonObject.getString("basic"));
        addView("Allowance", jsonObject.getString("allowance"));
        addView("Deduction", jsonObject.getString("deduction"));
        addView("Net Salary", jsonObject.getString("net_salary"));
    }

    private void addView(String key, String pair) {
        // Inflated without a parent, so the row's own root layout attributes are dropped and
        // mainLayout supplies default layout params when it is added.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        ((TextView) view.findViewById(R.id.keyText)).setText(key);
        ((TextView) view.findViewById(R.id.pairText)).setText(pair);
        mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the Up arrow enabled in onCreate by going back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
