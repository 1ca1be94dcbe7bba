/*
 * Shows one stored expense as label/value rows, read from the local HcmDatabase by the "id" passed
 * in the intent. addDetais clears the layout and adds one text row per field in a fixed order. It
 * ends with an image row whose picture is downloaded only when the user taps "Load Image". Any
 * exception during lookup or field extraction is caught in onCreate and reported with a toast,
 * leaving whatever rows were already added.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseInfoActivity extends AppCompatActivity {
    LinearLayout mainLayout;
    /**
     * Set once from the intent in onCreate; it is null if the caller gave no "id" extra.
     */
    String expenseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelexpenseinfo);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Expense Details");
        expenseId = getIntent().getStringExtra("id");
        try {
            addDetais();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load expense details", Toast.LENGTH_LONG).show();
        }
    }

    private void addDetais() throws JSONException {
        // getString on a missing key throws JSONException, which stops the remaining rows. If the
        // lookup yields null, the first getString throws a NullPointerException, which the catch
        // in onCreate also handles because it catches Exception.
        JSONObject jsonObject = HcmDatabase.getInstance(this).getExpenseInfo(expenseId);
        mainLayout.removeAllViews();
        addView("Travel Id", jsonObject.getString("tr_id"));
        addView("Expense Id", jsonObject.getString("exp_id"));
        addView("Start", jsonObject.getString("exp_from_location"));
        addView("End", jsonObject.getString("exp_to_location"));
        addView("Amount", jsonObject.getString("exp_amount"));
        addView("Expense Type", jsonObject.getString("exp_type"));
        addView("Created By", jsonObject.getString("exp_created_by"));
        addView("Created Datetime", jsonObject.getString("exp_datetime"));
        // img_path is not shown as text; it is only used later to build the image address.
        addViewWithImage("Scanned Copy", jsonObject.getString("img_path"));
    }

    private void addView(final String key, final String pair) {
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        TextView keyText = (TextView) view.findViewById(R.id.keyText);
        TextView pairText = (TextView) view.findViewById(R.id.pairText);
        keyText.setText(key);
        pairText.setText(pair);
        mainLayout.addView(view);

    }

    private void addViewWithImage(final String key, final String pair) {
        final View view = getLayoutInflater().inflate(R.layout.model_hcmimage, null);
        TextView keyText = (TextView) view.findViewById(R.id.keyText);
        final TextView pairText = (TextView) view.findViewById(R.id.pairText);
        // Loading waits for a tap, so the screen opens without a network fetch. The placeholder
        // shows until the image arrives, and hiding the link text stops a second load from the
        // same row.
        pairText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                // The stored path is appended to a fixed base address. Glide is given the
                // application context, so the load is tied to the application's lifecycle rather
                // than this activity's.
                Glide.with(getApplicationContext()).load("http://hcm.example/files/" + pair).apply(RequestOptions.placeholderOf(R.drawable.ic_loading)).into(imageView);
                pairText.setVisibility(View.GONE);
            }
        });
        keyText.setText(key);
        pairText.setText("Load Image");
        mainLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.add) {
            startActivity(new Intent(getApplicationContext(), TravelApplyActivtiy.class));
        }
        return super.onOptionsItemSelected(item);
    }

}
