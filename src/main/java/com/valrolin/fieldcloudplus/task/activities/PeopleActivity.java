/*
 * Lists the people of a project, whose id comes from the intent extra "id", and opens
 * TaskManagementActivity for whichever person is tapped. getPeoples posts the user's email and a
 * role to the server; the role is the admin's designation, or else "project" or "employee"
 * depending on whether the local database marks the user as responsible for the project. The
 * reply's "employees" array is stored in the Database, while its "peoples" array feeds the adapter
 * and is kept in the field so taps can be mapped back to an entry.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.adapters.PeopleAdapter;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleActivity extends AppCompatActivity implements OnItemClickListener {

    RecyclerView recyclerView;
    String projectId;
    /**
     * Holds the "peoples" array from the last reply; itemClicked reads it by adapter position.
     */
    JSONArray jsonArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people);
        projectId = getIntent().getStringExtra("id");
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The activity passes itself to PeopleAdapter as the click listener.
        recyclerView.setHasFixedSize(true);
        getPeoples();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("People");
    }

    private void getPeoples() {
        Map<String, String> map = new HashMap<>();
        Preference preference = Preference.getInstance(this);
        map.put("id", projectId);
        map.put("mail", preference.getEmailId());


        if(preference.isAdmin()){
            map.put("role", preference.getDesignation());
        } else {
            Database database = Database.getInstance(this);
            if(database.isResponsibleForThisProject(projectId, preference.getEmailId())){
                map.put("role", "project");
            } else {
                map.put("role", "employee");
            }
        }


        MyRequestQueue.getInstance(this).addToQueue("http://fieldapp.example/original_new_k_site/App_developing/api/project/get_peoples.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String data) {
                try {
                    getPeoples(new JSONObject(data));
                } catch (JSONException e) {
                    // A bad or incomplete reply is only printed, and the list stays empty.
                    e.printStackTrace();
                }
            }
        });

    }

    private void getPeoples(JSONObject jsonObject) throws JSONException {
        Database database = Database.getInstance(this);
        // getJSONArray throws if "employees" is missing, and the caller then just prints the
        // exception.
        JSONArray jsonArray = jsonObject.getJSONArray("employees");
        try {
            database.insertEmplyoees(jsonArray);
        } catch (Exception e){
            e.printStackTrace();
        }

        // finish() does not return from this method, so the adapter below is still set before the
        // activity closes.
        if(jsonArray.length()==0){
            Toast.makeText(getApplicationContext(), "Task not assigned to anyone", Toast.LENGTH_SHORT).show();
            finish();
        }
        this.jsonArray = jsonObject.getJSONArray("peoples");
        recyclerView.setAdapter(new PeopleAdapter(this, this.jsonArray));
    }

    @Override
    public void itemClicked(int i) {
        Intent intent = new Intent(getApplicationContext(), TaskManagementActivity.class);
        intent.putExtra("id", projectId);
        try {
            // If the entry has no "employee", the exception is printed and the activity starts
            // without that extra.
            intent.putExtra("employee", jsonArray.getJSONObject(i).getString("employee"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
