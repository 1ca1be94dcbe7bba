/*
 * Builds a list of completed activities for a task and saves them with the task's progress value.
 * The activities list is the adapter's only data. The add button appends the trimmed text and
 * notifies an insertion, and each row's delete icon calls activityDeleted with the holder's
 * current position. Choosing done with at least one activity writes one row through
 * Sqlite.insertTaskProgress with the joined activities, the user's email, the current date and
 * time and the device location. It then schedules the JobManager job and closes.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ListAddedActivityBinding;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.encap.LatLang;
import com.valrolin.fieldcloudplus.task.listener.ActivityDeletedListener;
import com.valrolin.fieldcloudplus.task.service.JobManager;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;

import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Records the new progress of a task (extras "taskid" and "progress") with the activities completed
 * for it. The entry is queued in FieldCloudDesk.db3 with the device's location and sent by the
 * UpdateTaskService job, so it also survives having no network.
 */
public class ProgressForm extends AppCompatActivity implements ActivityDeletedListener {
    /**
     * Display order is insertion order, which is also the order the activities are joined in when
     * saved.
     */
    final ArrayList<String> activities = new ArrayList<>();
    RecyclerView recyclerView;
    String taskid;
    int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_form);
        getSupportActionBar().setTitle("Update Progress");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        taskid = getIntent().getStringExtra("taskid");
        // Defaults to 0 when the extra is missing. The value is only displayed and saved; this
        // screen does not change it.
        progress = getIntent().getIntExtra("progress", 0);
        ((TextView) findViewById(R.id.progressText)).setText(progress + "%");
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ListAddedActivityBinding row = ListAddedActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                row.getRoot().setTag(row);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                ListAddedActivityBinding row = (ListAddedActivityBinding) holder.itemView.getTag();
                row.activityName.setText(activities.get(position));
                row.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because earlier deletions shift rows without rebinding this one.
                        // NO_POSITION occurs while the row itself is being removed.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) activityDeleted(pos);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return activities.size();
            }
        });
        findViewById(R.id.addActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText activityText = findViewById(R.id.activityText);
                // Blank or whitespace-only text is ignored, and duplicate entries are allowed.
                if (!activityText.getText().toString().trim().isEmpty()) {
                    activities.add(activityText.getText().toString().trim());
                    activityText.setText("");
                    // Only the appended index, the last one, is notified, so existing rows are not
                    // rebound.
                    recyclerView.getAdapter().notifyItemInserted(activities.size() - 1);
                }
            }
        });
    }

    @Override
    public void activityDeleted(int position) {
        // Removing by index shifts later rows down by one. notifyItemRemoved lets the adapter
        // renumber them, which is why the click handler reads getAdapterPosition.
        activities.remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.done) {
            if (activities.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Add the activities completed", Toast.LENGTH_SHORT).show();
            } else {
                // The result's latitude and longitude are read directly, so getLocation must
                // return a non-null value.
                LatLang latLang = Utility.getLocation(getApplicationContext());
                // Activities are joined with newlines, so the entries "wired panel" and "tested"
                // are stored as "wired panel\ntested". The date comes from DateUtils and the
                // timestamp from Utility.
                new Sqlite(this).insertTaskProgress(taskid, Preference.getInstance(this).getEmailId(), DateUtils.getCurrentDate(), String.valueOf(progress),
                        TextUtils.join("\n", activities), Utility.getCurrentDateTime(), "yes", latLang.getLatitude(), latLang.getLongitude());
                // The job is scheduled after the insert, so the new row is already stored when it
                // runs.
                JobManager.scheduleJob(getApplicationContext());
                Toast.makeText(getApplicationContext(), "Progress saved", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
