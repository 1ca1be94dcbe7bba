/*
 * Shows a list of timesheet entries for one employee on the current date. onCreate reads the
 * employee mail from the "emp_mail" extra and shows it as the action bar subtitle. It then
 * attaches an adapter that starts with an empty JSONArray and queues one request carrying the
 * mail, the date and the company name. The response's "list" array replaces the adapter's data.
 * The request is made only once, in onCreate, so the list reflects the date at creation.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrolin.fieldcloudplus.databinding.ActivityTimesheetSummaryBinding;
import com.valrolin.fieldcloudplus.hcm.timesheet.TimesheetSummaryAdapter;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Today's timesheet entries of the employee whose mail comes in the "emp_mail" extra (opened from
 * a present row of the attendance summary).
 */
public class Employee_Timesheet extends AppCompatActivity {

    ActivityTimesheetSummaryBinding binding;
    TimesheetSummaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTimesheetSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String mail = getIntent().getStringExtra("emp_mail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Timesheet");
        getSupportActionBar().setSubtitle(mail);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is set before the request with an empty array, so the list stays empty if
        // the request never answers or its JSON cannot be parsed.
        adapter = new TimesheetSummaryAdapter(new JSONArray());
        binding.recyclerview.setAdapter(adapter);

        Map<String, String> params = new HashMap<>();
        params.put("email", mail);
        // The date sent is whatever DateUtils.getCurrentDate returns while onCreate runs.
        params.put("date", DateUtils.getCurrentDate());
        params.put("companyname", Preference.getInstance(this).getCompanyName());
        MyRequestQueue.getInstance(this).addToQueue(HCMURL.GET_EMPLOYEE_TIMESHEET, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // The response must be an object holding a "list" array; otherwise the
                    // JSONException is printed and the earlier empty list stays on screen.
                    adapter.setList(new JSONObject(response).getJSONArray("list"));
                    // Redraws every row, since setList hands the adapter a whole new array rather
                    // than single changes.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate, handled here as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
