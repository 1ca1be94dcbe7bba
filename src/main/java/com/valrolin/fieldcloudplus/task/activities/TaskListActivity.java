/*
 * Lists the task lists of one project and opens the tasks of the one the user taps. With internet,
 * each resume sends the cached list ids to the server, replaces the project's cached task lists
 * with the reply and then draws from the cache. Without internet, it draws straight from the
 * cache. The new-list menu item starts hidden and is shown for the project's responsible user once
 * a polling handler sees that the options menu exists.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskListActivity;
import com.valrolin.fieldcloudplus.task.adapters.ListAdapter;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.TasklistTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends AppCompatActivity implements OnItemClickListener {

    /**
     * Taken from the intent, or from the stored preference on resume when the intent had none.
     */
    String projectid;
    RecyclerView recyclerView;
    /**
     * Rows currently shown; itemClicked reads the task list id from it by position.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list2);
        projectid = getIntent().getStringExtra("id");

        recyclerView = findViewById(R.id.recycleView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getSupportActionBar().setTitle("Task Lists");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Filled on every resume until it has a value, so later screens always receive a project
        // id.
        if(projectid==null){
            projectid = Preference.getInstance(this).getProjectId();
        }


        if(MyRequestQueue.getInstance(this).isNoInternet()) {
              getTasklistsOffline();
        }
        else {
            getTasklists();
        }


    }


    private void getTasklists() {

        Preference preference = Preference.getInstance(this);
        Database database = Database.getInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("id",projectid);
        // The comparison ignores case between the user's email and the project's responsible email
        // read from the local database.
        if(preference.getEmailId().equalsIgnoreCase(database.getProjectResponsible(projectid))){
            params.put("responsible","yes");
        }else{
            params.put("responsible","no");
        }


        params.put("cname", preference.getCompanyName());
        params.put("role",preference.getDesignation());

        // The cached task list ids are sent so the server can compare them with what the device
        // holds.
        params.put("list",database.getTaskListLists(projectid).toString());

        MyRequestQueue.getInstance(this).addToQueue("https://taskserver.example/App_developing/api/project/get_tasklists.php", params, new MyRequestFinishedListener() {

            @Override
            public void requestResult(String response) {

                try {
                    getTasklists(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply falls back to the cached lists.
                    getTasklistsOffline();
                }

            }
        });

    }

    private void getTasklists(JSONObject jsonObject) throws JSONException {

        Database database = Database.getInstance(this);

        // The reply must contain a list array; without it the exception skips the delete, so the
        // old cache stays.
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        // The project's cached task lists are deleted before inserting, so lists removed on the
        // server also disappear locally. If the insert throws, the project has no cached lists
        // afterwards.
        database.deleteTasklists(projectid);

        try {
            database.insertTaskLists(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getTasklistsOffline();

    }

    private void getTasklistsOffline() {

        jsonArray = Database.getInstance(this).getTaskLists(this.projectid);

        if(jsonArray.length()==0){
            findViewById(R.id.listEmptyText).setVisibility(View.VISIBLE);
            // The add link is shown only to the project's responsible user, but its click listener
            // is attached in every empty case.
            if(Preference.getInstance(this).isResponsible(projectid)){
                findViewById(R.id.addNewText).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.addNewText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addNew();
                }
            });
        }else{
            findViewById(R.id.listEmptyText).setVisibility(View.GONE);
            findViewById(R.id.addNewText).setVisibility(View.GONE);
        }

        // A new adapter is set on every load, whether the data came from the server or only from
        // the cache.
        ListAdapter adapter = new ListAdapter(this,this.jsonArray);
        this.recyclerView.setAdapter(adapter);

        // Loading can finish before the menu is inflated, so the icon update waits for it.
        checkforMenuCreated();

    }


    /**
     * Assigned in onCreateOptionsMenu; it must not be touched before menuCreated is true.
     */
    MenuItem newTasklist;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_tasklist, menu);

        newTasklist = menu.findItem(R.id.newTasklist);

        // Hidden until manageActionBarIcons confirms the user is responsible.
        newTasklist.setVisible(false);

        menuCreated = true;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (itemId == R.id.newTasklist) {
            addNew();
        }
        return super.onOptionsItemSelected(item);
    }

    private void addNew() {
        Intent m = new Intent(this, AddTaskListActivity.class);
        m.putExtra("id",projectid);
        startActivity(m);
    }

    /**
     * Becomes true once the menu is inflated and is never reset; the polling runnable checks it.
     */
    boolean menuCreated = false;

    // Polls until the options menu exists, then updates its icons
    private void checkforMenuCreated() {

        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                Log.d("Runnable", "Handler is working");
               if(menuCreated) {
                    // Stops the repeat once the menu exists; otherwise the runnable posts itself
                    // again every 100 milliseconds.
                    handler.removeCallbacks(this);
                    try {
                        manageActionBarIcons();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    handler.postDelayed(this, 100);
                }
            }
        };

        handler.removeCallbacks(r);
        handler.postDelayed(r, 100);
    }

    private void manageActionBarIcons() {

        // This only ever makes the item visible; it never hides it again.
        if(Preference.getInstance(this).isResponsible(projectid)){
            newTasklist.setVisible(true);
        }

    }

    @Override
    public void itemClicked(int position) {

        Intent intent = new Intent(getApplicationContext(), AllTasksActivity.class);
        try {
            // If the row lacks the id field, the activity still starts but without the id and
            // projectId extras.
            intent.putExtra("id", jsonArray.getJSONObject(position).getString(TasklistTable.TASKLISTID));
            intent.putExtra("projectId", projectid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);

    }

}
