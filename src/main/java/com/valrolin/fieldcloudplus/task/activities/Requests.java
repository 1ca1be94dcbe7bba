package com.valrolin.fieldcloudplus.task.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrolin.fieldcloudplus.databinding.ActivityRequestsBinding;
import com.valrolin.fieldcloudplus.databinding.ListTaskRequestBinding;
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
 * The extension requests of a project (extra "id"), newest first: all of them for its responsible
 * users, else the user's own. A tap opens RequestDetails for the request's task.
 */
public class Requests extends AppCompatActivity {
    ActivityRequestsBinding binding;
    String projectId;
    JSONArray requests = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        projectId = getIntent().getStringExtra("id");
        getSupportActionBar().setTitle("Requests");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ListTaskRequestBinding row = ListTaskRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                row.getRoot().setTag(row);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListTaskRequestBinding row = (ListTaskRequestBinding) holder.itemView.getTag();
                final JSONObject request = requests.optJSONObject(position);
                row.taskName.setText(request.optString("task_name"));
                row.secondText.setText(request.optString("employeename") + ", " + request.optString("increasedays") + " days more");
                row.thirdText.setText(request.optString("status") + ", " + request.optString("datetime"));
                row.button1.setVisibility(View.GONE);
                row.button2.setVisibility(View.GONE);
                row.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Requests.this, RequestDetails.class).putExtra("id", request.optString("taskId")));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return requests.length();
            }
        });
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRequests();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRequests();
    }

    private void getRequests() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("id", projectId);
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("responsible", preference.isResponsible(projectId) ? "yes" : "no");
        binding.progressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(TASKURL.GET_REQUESTS, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.progressBar.setVisibility(View.GONE);
                binding.swiperefresh.setRefreshing(false);
                try {
                    requests = new JSONObject(result).getJSONArray("requests");
                    binding.recycleView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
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
