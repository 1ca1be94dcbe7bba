/*
 * Displays one resignation record as labelled rows. The caller passes the record as a JSON string
 * in the "json" extra. onCreate parses it, and addDetais clears mainLayout and appends one
 * key/value row per field in a fixed order. If parsing or a field lookup fails, the stack trace is
 * printed and a long toast says the details could not be loaded.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ResignInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resigninfo);
        mainLayout = findViewById(R.id.mainLayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Resignation Details");
        // Catching Exception, not only JSONException, also covers failures other than bad JSON.
        // Rows added before the failing field stay on screen.
        try {
            addDetais(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load resignation details", Toast.LENGTH_LONG).show();
        }
    }

    private void addDetais(JSONObject jsonObject) throws JSONException {
        mainLayout.removeAllViews();
        // getString throws JSONException when a key is absent, which stops the remaining rows from
        // being added.
        addView("Status",jsonObject.getString("status"));
        addView("Description",jsonObject.getString("descr"));
        addView("Noticed On",jsonObject.getString("notice_date"));
    }

    private void addView(String key, String pair) {
        // The row is inflated without a parent, so mainLayout decides its layout params when it is
        // appended.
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
