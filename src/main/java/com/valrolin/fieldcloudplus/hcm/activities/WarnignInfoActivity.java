/*
 * Shows one warning as label and value rows. The warning arrives as a JSON string in the "json"
 * intent extra, so it needs no database or network call. If the extra cannot be parsed or a key is
 * missing, the error is logged and the screen shows only the rows added before the failure.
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

public class WarnignInfoActivity extends AppCompatActivity {

    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warnigninfo);

        mainLayout = findViewById(R.id.mainLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Warning Details");

        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears mainLayout before adding rows, so the five rows always appear in this fixed order.
     */
    private void addDetais(JSONObject jsonObject) throws JSONException {
        mainLayout.removeAllViews();

        addView("Type", jsonObject.getString("type_of_warning"));
        addView("Subject", jsonObject.getString("subject"));
        addView("Description", jsonObject.getString("description"));
        addView("Date", jsonObject.getString("warning_date"));
        addView("Warned By", jsonObject.getString("createdby"));

    }

    /**
     * Inflates the shared key/value row layout with no parent and appends it to mainLayout.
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
        }

        return super.onOptionsItemSelected(item);
    }

}
