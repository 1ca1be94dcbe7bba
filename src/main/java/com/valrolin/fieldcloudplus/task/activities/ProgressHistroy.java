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

import com.valrolin.fieldcloudplus.databinding.ActivityTaskProgresshistortyBinding;
import com.valrolin.fieldcloudplus.databinding.ListTaskProgressBinding;
import com.valrolin.fieldcloudplus.task.sql.Database;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The progress history of a task (extra "id"), newest first: percentage, completed activities, who
 * and when.
 */
public class ProgressHistroy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTaskProgresshistortyBinding binding = ActivityTaskProgresshistortyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle("Progress History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final JSONArray progress = Database.getInstance(this).getProgressList(getIntent().getStringExtra("id"));
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ListTaskProgressBinding row = ListTaskProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {
                };
                row.getRoot().setTag(row);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListTaskProgressBinding row = (ListTaskProgressBinding) holder.itemView.getTag();
                JSONObject item = progress.optJSONObject(progress.length() - 1 - position);
                row.percentageLog.setText(item.optString("progress") + "%");
                row.activityLog.setText(item.optString("completed_activities"));
                row.byLog.setText(Database.getInstance(ProgressHistroy.this).getEmployeeName(item.optString("progress_by").toLowerCase()));
                row.dateLog.setText(item.optString("dateandtime"));
                row.imageView.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return progress.length();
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
