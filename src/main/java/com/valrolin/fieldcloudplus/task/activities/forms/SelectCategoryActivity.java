package com.valrolin.fieldcloudplus.task.activities.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.activities.management.CategoryInfoActivity;
import com.valrolin.fieldcloudplus.task.adapters.SelectTagAdapter;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.CategoryTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company's project categories, as SelectTagActivity lists tags: a tap returns the category
 * (id, name) to the caller, or with the "info" extra opens CategoryInfoActivity.
 */
public class SelectCategoryActivity extends AppCompatActivity implements OnItemClickListener {
    RecyclerView recyclerView;
    boolean showInfo;
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttag);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        showInfo = getIntent().getBooleanExtra("info", false);
        getSupportActionBar().setTitle(showInfo ? "Categories" : "Select Category");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("cname", Preference.getInstance(this).getCompanyName());
        params.put("list", new JSONArray().toString());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/get_categories.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    jsonArray = new JSONObject(response).getJSONArray("categories");
                    Database.getInstance(SelectCategoryActivity.this).insertCategories(jsonArray);
                    recyclerView.setAdapter(new SelectTagAdapter(SelectCategoryActivity.this, jsonArray, CategoryTable.CATNAME));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void itemClicked(int position) {
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            if (showInfo) {
                startActivity(new Intent(getApplicationContext(), CategoryInfoActivity.class).putExtra("id", jsonObject.getString(CategoryTable.CATID)));
            } else {
                setResult(RESULT_OK, new Intent().putExtra("id", jsonObject.getString(CategoryTable.CATID)).putExtra("name", jsonObject.getString(CategoryTable.CATNAME)));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.add) {
            startActivity(new Intent(getApplicationContext(), AddCategoryActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
