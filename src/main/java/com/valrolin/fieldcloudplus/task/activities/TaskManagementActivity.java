package com.valrolin.fieldcloudplus.task.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.TASKURL;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task management of a project (or of one employee in it) for its responsible users: the count of
 * tasks in each state, each card opening TaskByStatusActivity for that state, and a card for a new
 * task.
 */
public class TaskManagementActivity extends AppCompatActivity {
    String projectId, employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskmanagement);
        projectId = getIntent().getStringExtra("id");
        employee = getIntent().getStringExtra("employee");
        getSupportActionBar().setTitle("Task Management");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        card(R.id.unassignedCard, "unassigned", "Unassigned Tasks");
        card(R.id.assignedCard, "assigned", "Assigned Tasks");
        card(R.id.activeCard, "underprogress", "Active Tasks");
        card(R.id.lateCard, "late", "Late Tasks");
        card(R.id.completedCard, "completed", "Completed Tasks");
        card(R.id.stalledCard, "stalled", "Stalled Tasks");
        card(R.id.stoppedCard, "stopped", "Stopped Tasks");
        findViewById(R.id.newTaskCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskManagementActivity.this, AddTaskActivity.class).putExtra("id", projectId));
            }
        });
    }

    private void card(int id, final String status, final String title) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskManagementActivity.this, TaskByStatusActivity.class);
                intent.putExtra("id", projectId);
                intent.putExtra("status", status);
                intent.putExtra("employee", employee);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("id", projectId);
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        if (employee != null)
            params.put("employee", employee);
        MyRequestQueue.getInstance(this).addToQueue(TASKURL.GET_TASKCOUNTSBYPROJECT, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject counts = new JSONObject(result);
                    count(R.id.unassignedCountText, counts.getInt("unassigned"));
                    count(R.id.assignedCountText, counts.getInt("assigned"));
                    count(R.id.activeCountText, counts.getInt("underprogress"));
                    count(R.id.lateCountText, counts.getInt("late"));
                    count(R.id.completedCountText, counts.getInt("completed"));
                    count(R.id.stalledCountText, counts.getInt("stalled"));
                    count(R.id.stoppedCountText, counts.getInt("stopped"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void count(int id, int count) {
        ((TextView) findViewById(id)).setText(String.valueOf(count));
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
