/*
 * Shows the milestones of one project, whose id comes from the intent extra "id". Online,
 * getMilestones posts a form to the server, and the reply's "list" replaces the project's rows in
 * the local Database. getMilestonesOffline then always draws the list from that database, and it
 * is also used directly when there is no internet or the reply cannot be parsed. The "new
 * milestone" menu item and the add-new text are shown only to admins or to the project's
 * responsible person. Because the menu can be inflated after the data arrives, checkforMenuCreated
 * waits for menuCreated before touching the menu item.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.AddMilestoneActivity;
import com.valrolin.fieldcloudplus.task.adapters.MilestoneAdapter;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MilestoneActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; every later render swaps in a new adapter instead of changing its
     * data.
     */
    RecyclerView recyclerView;
    String projectid;
    /**
     * Set by onCreateOptionsMenu; the polling runnable in checkforMenuCreated waits for it before
     * using newMilestone.
     */
    boolean menuCreated=false;
    /**
     * Null until onCreateOptionsMenu runs, which is why getMilestonesOffline checks it before use.
     */
    MenuItem newMilestone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone);
        projectid = getIntent().getStringExtra("id");
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Milestones");

        // Starts hidden; getMilestonesOffline shows it only when the list is empty and the user
        // may add milestones.
        findViewById(R.id.addNewText).setVisibility(View.GONE);

        getMilestones();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from AddMilestoneActivity, so a newly added milestone
        // is loaded here.
        if(MyRequestQueue.getInstance(this).isNoInternet())
            getMilestonesOffline();
        else
            getMilestones();

        findViewById(R.id.addNewText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AddMilestoneActivity.class);
                intent.putExtra("id", projectid);
                startActivity(intent);
            }
        });
    }

    private void getMilestones(){
        Preference preference = Preference.getInstance(this);
        Database database = Database.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("mail", preference.getEmailId());
        map.put("id", projectid);

        // Compares the stored email with the project's responsible person from the local database,
        // ignoring case, and sends "yes" or "no" as text.
        if(preference.getEmailId().equalsIgnoreCase(database.getProjectResponsible(projectid)))
            map.put("responsible", "yes");
        else
            map.put("responsible", "no");

        map.put("cname", preference.getCompanyName());
        map.put("role", preference.getDesignation());

        // An empty JSON array is sent under "list".
        JSONArray jsonArray = new JSONArray();

        map.put("list", jsonArray.toString());

        MyRequestQueue.getInstance(this).addToQueue("http://fieldapp.example/original_new_k_site/App_developing/api/project/get_milestones.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String data) {
                try {
                    getMilestones(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or that has no "list" array, falls back to
                    // whatever the database already holds.
                    getMilestonesOffline();
                }
            }
        });

    }
    /**
     * The project's local milestones are deleted before the insert, so the server's list replaces
     * the old rows instead of merging with them. If "list" is missing, getJSONArray throws before
     * the delete, and the caller shows the old rows. An exception from the insert is only printed,
     * and the screen still refreshes from the database.
     */
    private void getMilestones(JSONObject jsonObject) throws JSONException {
        Database database = Database.getInstance(this);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        database.deleteMilestones(projectid);

        try {
            database.insertMilestones(jsonArray);
        } catch (Exception e){
            e.printStackTrace();
        }
        getMilestonesOffline();
    }

    private void getMilestonesOffline(){

        // Starts the menu wait in parallel; it runs on this thread's looper after at least 100 ms.
        checkforMenuCreated();

        JSONArray jsonArray = Database.getInstance(this).getMilestones(projectid);
        if(jsonArray.length()==0)
            findViewById(R.id.listEmptyText).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.listEmptyText).setVisibility(View.GONE);
        MilestoneAdapter milestoneAdapter = new MilestoneAdapter(this, jsonArray);
        recyclerView.setAdapter(milestoneAdapter);

        Preference preference = Preference.getInstance(this);
        // With an empty list, the add-new text and menu item appear only for an admin or the
        // project's responsible person (email compared ignoring case). With items present,
        // visibility is left to manageActionBarIcons.
        if(jsonArray.length()==0){
            if (preference.isAdmin() || Database.getInstance(this).getProjectResponsible(projectid).equalsIgnoreCase(preference.getEmailId())) {
                if (newMilestone != null)
                    newMilestone.setVisible(true);
                findViewById(R.id.addNewText).setVisibility(View.VISIBLE);
            } else {
                if (newMilestone != null)
                    newMilestone.setVisible(false);
                findViewById(R.id.addNewText).setVisibility(View.GONE);
            }
        } else
            findViewById(R.id.listEmptyText).setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_milestone, menu);
        newMilestone = menu.findItem(R.id.newMilestone);
        // Hidden by default; manageActionBarIcons makes it visible later for permitted users.
        newMilestone.setVisible(false);
        menuCreated = true;
        return  true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            // After starting the form, control breaks out and still reaches the superclass
            // handler.
            case R.id.newMilestone: {
                Intent milestone = new Intent(this, AddMilestoneActivity.class);
                milestone.putExtra("id", projectid);
                startActivity(milestone);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Polls every 100 ms until the options menu exists, then updates its icons
    private void checkforMenuCreated() {
        // Each call makes its own Handler and Runnable, so every call runs its own independent
        // poll.
        final Handler handler = new Handler();

        final Runnable r = new Runnable() {
            public void run() {
                // Once menuCreated is true the runnable stops re-posting itself. Until then it
                // checks again every 100 ms.
                if (menuCreated) {
                    handler.removeCallbacks(this);
                    try {
                        manageActionBarIcons();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    handler.postDelayed(this, 100);
            }
        };
        handler.removeCallbacks(r);
        handler.postDelayed(r, 100);
    }
    /**
     * Only ever turns the item on; hiding it is left to onCreateOptionsMenu and
     * getMilestonesOffline.
     */
    private  void  manageActionBarIcons(){
        Preference preference = Preference.getInstance(this);
        if (preference.isAdmin() || Database.getInstance(this).getProjectResponsible(projectid).equalsIgnoreCase(preference.getEmailId()))
            newMilestone.setVisible(true);
    }
}
