/*
 * Loads one submitted work report, identified by company, ticket, employee email and date, and
 * shows it in the same layout that showworkreport uses. onCreate sends the four parameters and
 * hides the progress bar when the reply arrives. It fills the views from the first element of the
 * "tickets" array. A failed success flag shows the server's message, and a parse error shows a
 * generic toast. The up arrow acts as back.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.databinding.ContentShowworkreportBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The work report submitted for a completed or incomplete ticket of the ticket report: extras
 * "ticket", "emailid" (who worked on it) and "date" (the report's date).
 */
public class ticketworkreport extends AppCompatActivity {

    private static final String REPORT_URL = "https://app-server.example/App/get_ticketworkreport.php";
    ContentShowworkreportBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentShowworkreportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A launch without extras leaves this null, and the first getString below then throws.
        Bundle extras = getIntent().getExtras();
        getSupportActionBar().setTitle("Work Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Map<String, String> params = new HashMap<>();
        params.put("companyname", Preference.getInstance(this).getCompanyName());
        params.put("ticketnumber", extras.getString("ticket"));
        params.put("emailid", extras.getString("emailid"));
        params.put("date", extras.getString("date"));
        binding.reportprogressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(REPORT_URL, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                binding.reportprogressBar.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("success") == 1) {
                        // Only the first report is shown, even if the array holds more. An empty
                        // array throws JSONException and ends in the generic toast.
                        JSONObject report = json.getJSONArray("tickets").getJSONObject(0);
                        // The labels "Ticket No: ", "Date: " and "Amount: " are prepended here.
                        // Every field is read with getString, so at the first missing key the
                        // earlier views stay filled and the later ones stay blank.
                        binding.ticket.setText("Ticket No: " + report.getString("ticketnumber"));
                        binding.date.setText("Date: " + report.getString("dateandtime"));
                        binding.workstatus.setText(report.getString("workstatus"));
                        binding.description.setText(report.getString("description"));
                        binding.location.setText(report.getString("location"));
                        binding.amount.setText("Amount: " + report.getString("amount"));
                        binding.customersignaturename.setText(report.getString("customersignaturename"));
                    } else {
                        // Shown when success is anything but 1. If the message key is missing,
                        // this throws and the generic toast appears instead.
                        Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not load the work report", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
