/*
 * Shows one transfer record as labelled rows. onCreate parses the JSON string from the "json"
 * extra, and addDetais clears mainLayout and appends rows for department, station, date and
 * description in that order. Failures are printed and swallowed, so the screen stays open with
 * whatever rows were added.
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

public class TransferInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_info);
        mainLayout = findViewById(R.id.mainLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transfer Details");
        // Catching Exception covers a missing extra as well as malformed JSON or absent keys; no
        // message is shown to the user.
        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDetais(JSONObject jsonObject) throws JSONException {
        mainLayout.removeAllViews();
        // getString throws when a key is absent, so every row after the first missing field is
        // skipped.
        addView("Department",jsonObject.getString("department"));
        addView("Station",jsonObject.getString("station"));
        addView("Date",jsonObject.getString("trans_date"));
        addView("description",jsonObject.getString("description"));
    }

    private void addView(String key, String pair) {
        // The row is inflated without a parent, so the layout params on its root view are not
        // applied; mainLayout supplies defaults when it appends the row.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        TextView textView = view.findViewById(R.id.keyText);
        TextView pairText = view.findViewById(R.id.pairText);
        textView.setText(key);
        pairText.setText(pair);
        mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
