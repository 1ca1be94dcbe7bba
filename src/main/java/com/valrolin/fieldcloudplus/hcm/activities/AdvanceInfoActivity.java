/*
 * Shows one advance record as a column of label/value rows. onCreate parses the JSON string passed
 * in the "json" extra and hands it to addDetais, which clears the layout and calls addView once
 * per field. The action bar's up arrow returns to the previous screen.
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

public class AdvanceInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_info);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Advance Details");
        // Any failure here is caught and only logged, such as a missing extra or a key absent from
        // the object, so the screen can show fewer rows than expected.
        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDetais(JSONObject jsonObject) throws JSONException {
        // getString throws on a missing key, so rows added before it stay; with no "date" key,
        // only the "Loan Amount" row appears.
        mainLayout.removeAllViews();
        addView("Loan Amount", jsonObject.getString("advance_amount"));
        addView("Taked On", jsonObject.getString("date"));
        addView("Reason", jsonObject.getString("reason"));
    }

    private void addView(final String key, final String pair) {
        // Each row is inflated fresh with no parent and appended in call order, so the order of
        // addView calls is the on-screen order.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        TextView keyText = (TextView) view.findViewById(R.id.keyText);
        TextView pairText = (TextView) view.findViewById(R.id.pairText);
        keyText.setText(key);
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
