/*
 * The activity builds one request from its two extras and the stored email, and queues it to
 * SERVICEURL.GET_REPORTINFO. The response callback fills detailsLayout through addView, one
 * inflated key and value row per call. A response without s equal to 1 yields a single message
 * row. Otherwise the FIELDS table decides which report keys appear and in what order, and any
 * spares follow. Rows are only ever appended and never cleared.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ActivityReportinfoBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.service.others.SERVICEURL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One ticket's work report (ReportHistoryActivity's rows, extras ticket and company): the report
 * from get_reportinfo.php, one label and value per field, then the spares used.
 */
public class ReportInfoActivity extends AppCompatActivity {
    /**
     * Each pair is a response key and its on-screen label, and the array order is the display
     * order. A new field goes at the place where it should appear.
     */
    private static final String[][] FIELDS = {{"ticketnumber", "Ticket No"}, {"customername", "Customer"}, {"atmid", "Facility"},
            {"dateandtime", "Date"}, {"status", "Work status"}, {"description", "Description"}, {"servicecharge", "Service charge"},
            {"sparesamount", "Spares amount"}, {"amount", "Amount received"}, {"signaturename", "Customer signature"}};
    private ActivityReportinfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportinfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Work Report");
        }
        Map<String, String> map = new HashMap<>();
        map.put("ticket", getIntent().getStringExtra("ticket"));
        map.put("company", getIntent().getStringExtra("company"));
        // The email comes from Preference. A missing ticket or company extra puts null into the
        // map.
        map.put("mail", Preference.getInstance(this).getEmailId());
        binding.progressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.GET_REPORTINFO, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                // The spinner is hidden before parsing, so it also goes away on the failure paths.
                binding.progressBar.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("s") != 1) {
                        // The key is left empty. The value is the server's "m" text, or "No report
                        // found" when "m" is absent.
                        addView("", object.optString("m", "No report found"));
                        return;
                    }
                    JSONObject report = object.getJSONObject("report");
                    for (String[] field : FIELDS) {
                        // optString gives "" for an absent key, so missing and empty values are
                        // both skipped. getString then reads a key known to exist.
                        if (!report.optString(field[0]).isEmpty()) addView(field[1], report.getString(field[0]));
                    }
                    JSONArray spares = report.optJSONArray("spares");
                    // The null check sits in the loop condition, so a report without "spares" adds
                    // no rows. Two spares give "Spare 1" and "Spare 2", each shown as "itemname x
                    // quantity = totalamount".
                    for (int i = 0; spares != null && i < spares.length(); i++) {
                        JSONObject spare = spares.getJSONObject(i);
                        addView("Spare " + (i + 1), spare.optString("itemname") + " x " + spare.optString("quantity") + " = " + spare.optString("totalamount"));
                    }
                } catch (JSONException e) {
                    // Rows added before the failure stay, and this message is appended after them.
                    addView("", "Please try again!!");
                }
            }
        });
    }

    private void addView(String key, String pair) {
        // Inflating with attachToRoot false takes layout params from detailsLayout. The row is
        // then added explicitly below.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, binding.detailsLayout, false);
        ((TextView) view.findViewById(R.id.keyText)).setText(key);
        ((TextView) view.findViewById(R.id.pairText)).setText(pair);
        binding.detailsLayout.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
