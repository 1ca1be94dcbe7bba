/*
 * Shows one loan record as a column of key/value rows. onCreate parses the "json" extra into a
 * JSONObject, and addDetais appends six rows in a fixed order, each an inflated mode_keypair view.
 * Any exception on the way, such as a missing extra, unparsable JSON or a missing key, is caught
 * and printed.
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
public class LoanInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_info);
        mainLayout = findViewById(R.id.mainLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Loan Details");
        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDetais(JSONObject jsonObject) throws JSONException {
        // Clears mainLayout first, so calling addDetais again does not duplicate the rows.
        mainLayout.removeAllViews();
        // getString throws on a missing key, so a record without "emi" shows only Loan Amount,
        // Taked On and Reason before the exception stops it.
        addView("Loan Amount", jsonObject.getString("loan_amount"));
        addView("Taked On", jsonObject.getString("date"));
        addView("Reason", jsonObject.getString("reason"));
        addView("EMI", jsonObject.getString("emi"));
        addView("Balance", jsonObject.getString("balance"));
        addView("Status", jsonObject.getString("status"));
    }

    private void addView(String key, String pair) {
        // With a null parent, the row root's layout attributes are not applied, and addView gives
        // it mainLayout's default layout params.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        ((TextView) view.findViewById(R.id.keyText)).setText(key);
        ((TextView) view.findViewById(R.id.pairText)).setText(pair);
        mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate acts as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
