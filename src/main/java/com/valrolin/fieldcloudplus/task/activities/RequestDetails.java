package com.valrolin.fieldcloudplus.task.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ActivityRequestDetailsBinding;
import com.valrolin.fieldcloudplus.databinding.ActivityRquestUpdateBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.TASKURL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The latest extension request of a task (extra "id", also opened from a request push): who asked,
 * for how many days and why. While it is pending, the project's responsible users accept or reject
 * it with a response.
 */
public class RequestDetails extends AppCompatActivity {
    ActivityRequestDetailsBinding binding;
    JSONObject request;
    MenuItem accept, reject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle("Request Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.showInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.requestDetails.setVisibility(
                        binding.requestDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("mail", Preference.getInstance(this).getEmailId());
        binding.progressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(TASKURL.GET_REQUESTS_DETAILS, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.progressBar.setVisibility(View.GONE);
                try {
                    JSONArray requests = new JSONObject(result).getJSONArray("requests");
                    if (requests.length() == 0) {
                        Toast.makeText(getApplicationContext(), "Request not found", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    showRequest(requests.getJSONObject(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showRequest(JSONObject request) {
        this.request = request;
        binding.taskName.setText(request.optString("task_name"));
        binding.mainInfoText.setText(request.optString("status"));
        binding.requestDaysText.setText(request.optString("increasedays") + " days more, to end after " + request.optString("t_end_date"));
        binding.requestDetails.removeAllViews();
        addView("Requested By", request.optString("employeename"));
        addView("Reason", request.optString("reason"));
        addView("Requested On", request.optString("datetime"));
        addView("Response", request.optString("response"));
        boolean decide = request.optString("status").equalsIgnoreCase("pending")
                && Preference.getInstance(this).isResponsible(request.optString("t_project_id"));
        if (accept != null) {
            accept.setVisible(decide);
            reject.setVisible(decide);
        }
    }

    private void addView(String key, String pair) {
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        ((TextView) view.findViewById(R.id.keyText)).setText(key);
        ((TextView) view.findViewById(R.id.pairText)).setText(pair);
        binding.requestDetails.addView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_new, menu);
        accept = menu.findItem(R.id.accept);
        reject = menu.findItem(R.id.reject);
        if (request == null) {
            accept.setVisible(false);
            reject.setVisible(false);
        } else {
            showRequest(request);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.accept || item.getItemId() == R.id.reject) {
            respond(item.getItemId() == R.id.accept ? "accepted" : "rejected");
        }
        return super.onOptionsItemSelected(item);
    }

    private void respond(final String status) {
        final ActivityRquestUpdateBinding form = ActivityRquestUpdateBinding.inflate(getLayoutInflater());
        form.alertText.setText("The request will be " + status);
        new AlertDialog.Builder(this).setView(form.getRoot())
                .setPositiveButton("SEND", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        update(status, form.requestResponse.getText().toString());
                    }
                })
                .setNegativeButton("CLOSE", null)
                .show();
    }

    private void update(String status, String response) {
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            data.put("requestId", request.getString("request_id"));
            data.put("status", status);
            data.put("response", response);
            data.put("cname", preference.getCompanyName());
            data.put("mail", preference.getEmailId());
            data.put("type", preference.getCompnayType());
            data.put("role", preference.isAdmin() ? preference.getDesignation() : "project");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        MyRequestQueue.getInstance(this).addToQueue(TASKURL.REQUEST_UPDATE, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    if (new JSONObject(result).getBoolean("s")) {
                        Toast.makeText(getApplicationContext(), "Request " + status, Toast.LENGTH_SHORT).show();
                        load();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to update request", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
