/*
 * Shows a project's activity feed in a RecyclerView whose adapter reads straight from the
 * activities field. That field starts as an empty array, so the list first renders with zero rows.
 * onCreate then posts the project id, user email, company name and designation to the activities
 * endpoint. On reply it swaps in the returned "activities" array and notifies the adapter. Parse
 * failures are only logged, which leaves the list as it was.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ActivityActivitiesBinding;
import com.valrolin.fieldcloudplus.databinding.ListTaskActivitiesBinding;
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
 * What happened in a project (extra "id"), newest first: tasks created, assigned, accepted,
 * started, progressed, stopped, completed, and extension requests, each with who and when.
 */
public class ActivitiesActivity extends AppCompatActivity {
    ActivityActivitiesBinding binding;
    /**
     * Replaced, not appended to, when the reply arrives. getItemCount and onBindViewHolder both
     * read this field, so each swap must be followed by notifyDataSetChanged.
     */
    JSONArray activities = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityActivitiesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle("Activities");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ListTaskActivitiesBinding row = ListTaskActivitiesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The row binding is stored as the root view's tag, so onBindViewHolder can
                // recover it from the anonymous ViewHolder, which has no fields of its own.
                row.getRoot().setTag(row);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListTaskActivitiesBinding row = (ListTaskActivitiesBinding) holder.itemView.getTag();
                // optJSONObject returns null when the element at this position is not an object,
                // so every element is expected to be an object. Each text uses optString and shows
                // empty text for a missing key.
                JSONObject activity = activities.optJSONObject(position);
                row.text1.setText(activity.optString("task_name"));
                row.text2.setText(activity.optString("activity"));
                row.text3.setText(activity.optString("employeename"));
                row.date.setText(activity.optString("datetime"));
            }

            @Override
            public int getItemCount() {
                return activities.length();
            }
        });

        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        // The stored designation is sent as the role parameter alongside the project id from the
        // intent.
        params.put("role", preference.getDesignation());
        binding.progressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(TASKURL.GET_ACTIVITIES, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.progressBar.setVisibility(View.GONE);
                try {
                    // Only the "activities" key is read. A reply lacking it throws before the
                    // assignment, so the previous array stays and the adapter is not notified.
                    activities = new JSONObject(result).getJSONArray("activities");
                    binding.recycleView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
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
