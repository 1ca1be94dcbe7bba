/*
 * Shows ticket counts per date for a date range. onCreate reads the range from the intent and
 * posts it with the company name through the shared request queue. setReport turns the JSON reply
 * into seven index-aligned arrays for ticketreportadapter. A reply whose success flag is not 1, or
 * one that cannot be parsed, hides the list and shows a message in the result view. A good reply
 * fills the list and hides the message.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.ticketreportadapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Ticket counts per date (issues, new, assigned, under progress, completed, incomplete) for the
 * range in the "startdate" and "enddate" extras; the range twin of TicketReportonDate.
 */
public class TicketReportDaily extends AppCompatActivity {

    /**
     * The request sends the form parameters companyname, startdate and enddate here, and the reply
     * must be a JSON object carrying a success flag.
     */
    private static final String REPORT_URL = "https://app-server.example/App/get_ticketreportdaily.php";
    ListView ticketlv;
    TextView result;
    String startdate, enddate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_ticketreportlist);
        // If the caller omits these extras they are null, so the title reads "null to null" and
        // null values go into the request map.
        startdate = getIntent().getStringExtra("startdate");
        enddate = getIntent().getStringExtra("enddate");
        ticketlv = findViewById(R.id.attendancelistview);
        result = findViewById(R.id.result);
        getSupportActionBar().setTitle(startdate + " to " + enddate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Map<String, String> params = new HashMap<>();
        params.put("companyname", Preference.getInstance(this).getCompanyName());
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        // Every JSONException ends in the same "unable to load" message, whether it comes from a
        // malformed body or from a key missing inside setReport.
        MyRequestQueue.getInstance(this).addToQueue(REPORT_URL, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    setReport(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setText("Unable to load the report. Please try again.");
                    result.setVisibility(View.VISIBLE);
                    ticketlv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A reply lacking "success", or a failed reply lacking "message", throws here and reaches the
     * caller's catch.
     */
    private void setReport(JSONObject json) throws JSONException {
        if (json.getInt("success") != 1) {
            result.setText(json.getString("message"));
            result.setVisibility(View.VISIBLE);
            ticketlv.setVisibility(View.GONE);
            return;
        }
        JSONArray tickets = json.getJSONArray("tickets");
        int n = tickets.length();
        // The seven arrays all have length n and stay index-aligned, so entry i of each belongs to
        // row i. With two dates in the reply, the adapter gets seven arrays of length 2. Every key
        // is read with getString, so a single missing count in any row aborts the whole report.
        String[] date = new String[n], issue = new String[n], newcount = new String[n], assigncount = new String[n],
                undercount = new String[n], completecount = new String[n], incompletecount = new String[n];
        for (int i = 0; i < n; i++) {
            JSONObject c = tickets.getJSONObject(i);
            date[i] = c.getString("date");
            issue[i] = c.getString("issuecount");
            newcount[i] = c.getString("newcount");
            assigncount[i] = c.getString("assigncount");
            undercount[i] = c.getString("underprogresscount");
            completecount[i] = c.getString("completecount");
            incompletecount[i] = c.getString("incompletecount");
        }
        // An empty tickets array still installs an adapter with zero rows and hides the message,
        // which leaves an empty list on screen.
        ticketlv.setAdapter(new ticketreportadapter(this, date, issue, newcount, assigncount, undercount, completecount, incompletecount));
        result.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
