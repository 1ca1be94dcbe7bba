/*
 * Shows one training record as six key/value rows built from the JSON string in the "json" extra.
 * onCreate parses the extra, then addDetais clears the layout and adds one mode_keypair row per
 * field, in fixed order. Missing extras, unparsable JSON and absent keys all end in the catch in
 * onCreate, which prints the exception.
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
public class TrainingInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_info);
        mainLayout = findViewById(R.id.mainLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Training Details");
        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDetais(JSONObject jsonObject) throws JSONException {
        // Clearing first means a repeated call replaces the rows instead of appending another set.
        mainLayout.removeAllViews();
        // getString throws for an absent key, so the rows stop there; a record lacking "trainer"
        // shows only the Training row.
        addView("Training", jsonObject.getString("training_name"));
        addView("Trainer", jsonObject.getString("trainer"));
        addView("From", jsonObject.getString("from_date"));
        addView("To", jsonObject.getString("to_date"));
        // The value of "descr" is shown as is, however long, in one pair text view.
        addView("Description", jsonObject.getString("descr"));
        addView("Status", jsonObject.getString("status"));
    }

    private void addView(String key, String pair) {
        // A null parent means the row's root layout attributes are ignored and mainLayout's
        // defaults apply on addView.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        ((TextView) view.findViewById(R.id.keyText)).setText(key);
        ((TextView) view.findViewById(R.id.pairText)).setText(pair);
        mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow from onCreate is treated as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
