package com.valrolin.fieldcloudplus.task.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.old.LateListAdapter;

import java.util.ArrayList;

/**
 * The tasks of the old TaskList's date search (extras search_list, title, fromDate, toDate); a row
 * opens TaskDetails.
 */
public class SearchResult extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        setTitle(getIntent().getStringExtra("title") + ": " + getIntent().getStringExtra("fromDate") + " - " + getIntent().getStringExtra("toDate"));
        ArrayList<TaskEncap> found = (ArrayList<TaskEncap>) getIntent().getSerializableExtra("search_list");
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LateListAdapter(this, found == null ? new ArrayList<>() : found));
    }
}
