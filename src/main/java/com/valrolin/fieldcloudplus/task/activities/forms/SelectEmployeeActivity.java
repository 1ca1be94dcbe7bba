package com.valrolin.fieldcloudplus.task.activities.forms;

import android.content.Intent;
import android.os.Bundle;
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
import com.valrolin.fieldcloudplus.task.adapters.SelectEmployeeAdapter;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company's employees, as TaskAssignActivity lists them; a tap returns the employee (id =
 * e-mail, name) to the caller.
 */
public class SelectEmployeeActivity extends AppCompatActivity implements OnItemClickListener {
    RecyclerView recyclerView;
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectemployee);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getSupportActionBar().setTitle("Select Employee");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Map<String, String> map = new HashMap<>();
        map.put("cname", Preference.getInstance(this).getCompanyName());
        map.put("list", new JSONArray().toString());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/get_employees.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    jsonArray = new JSONObject(result).getJSONArray("employees");
                    Database.getInstance(SelectEmployeeActivity.this).insertEmplyoees(jsonArray);
                    recyclerView.setAdapter(new SelectEmployeeAdapter(SelectEmployeeActivity.this, jsonArray));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void itemClicked(int position) {
        try {
            JSONObject employee = jsonArray.getJSONObject(position);
            setResult(RESULT_OK, new Intent().putExtra("id", employee.getString("emailid")).putExtra("name", employee.getString("employeename")));
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
