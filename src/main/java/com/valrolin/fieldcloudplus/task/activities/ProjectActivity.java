/*
 * Shows one project's hub screen and wires each card to open a related screen for the same project
 * id. The id comes from the launching intent or, if that is absent, from the stored preference.
 * Task management, people and activity cards work only for admins or the project's responsible
 * person; for other users they are hidden. On every resume the screen posts the user's details and
 * the local project list to the server, stores the returned projects locally, refreshes the name
 * and shows or hides the edit and delete items. Deletion asks for confirmation, then calls the
 * server, and on success removes the local row and closes the screen.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.AddProjectActivity;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectActivity extends AppCompatActivity {

    /**
     * Project id used by every click handler, the refresh request and the delete request; it is
     * set once in onCreate.
     */
    String projectid;
    Preference preference;

    TextView projectName;
    /**
     * Kept as fields so the asynchronous refresh can toggle them; both stay null until
     * onCreateOptionsMenu has run.
     */
    MenuItem editProject,deleteProject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        projectid = getIntent().getStringExtra("id");
        // Falling back to the stored id lets this screen open even when no "id" extra was passed.
        if (projectid == null){
           projectid = Preference.getInstance(ProjectActivity.this).getProjectId();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Project");

        projectName = (TextView)findViewById(R.id.projectName);
        // Shows the cached name at once; the refresh started in onResume overwrites it when the
        // server replies.
        projectName.setText(Database.getInstance(this).getProjectName(projectid));
        
        // Declared final so the anonymous click listeners below can capture it.
        final MyRequestQueue myRequestQueue = MyRequestQueue.getInstance(this);

        findViewById(R.id.milestonCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),MilestoneActivity.class);
                intent.putExtra("id",projectid);
                startActivity(intent);
            }
        });

        findViewById(R.id.taskListCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),TaskListActivity.class);
                intent.putExtra("id",projectid);
                startActivity(intent);
            }
        });

        findViewById(R.id.projectIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),ProjectInfoActivity.class);
                intent.putExtra("id",projectid);
                startActivity(intent);
            }
        });


        findViewById(R.id.requestCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNoNetwork reports no network, the tap is ignored without feedback. The
                // milestone, task list and info cards open without this check.
                if (myRequestQueue.isNoNetwork()){
                    return;
                }
                Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),Requests.class);
                intent.putExtra("id",projectid);
                startActivity(intent);
            }
        });


        preference = Preference.getInstance(ProjectActivity.this);
        // Access rule: the admin flag, or a database record naming the current email as
        // responsible for this project. Listeners for these three cards are attached only in this
        // branch.
        if (preference.isAdmin() || Database.getInstance(this).isResponsibleForThisProject(projectid,preference.getEmailId())) {

            findViewById(R.id.taskManagementCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myRequestQueue.isNoNetwork()){
                        return;
                    }
                    Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),TaskManagementActivity.class);
                    intent.putExtra("id",projectid);
                    startActivity(intent);
                }
            });

            findViewById(R.id.peopleCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myRequestQueue.isNoNetwork()){
                        return;
                    }
                    Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),PeopleActivity.class);
                    intent.putExtra("id",projectid);
                    startActivity(intent);
                }
            });

            findViewById(R.id.activityCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myRequestQueue.isNoNetwork()){
                        return;
                    }
                    Intent intent = new Intent(ProjectActivity.this.getApplicationContext(),ActivitiesActivity.class);
                    intent.putExtra("id",projectid);
                    startActivity(intent);
                }
            });

        }else {
            // Task management and people collapse completely, while the activity card is made
            // invisible and keeps its space.
            findViewById(R.id.taskManagementCard).setVisibility(View.GONE);
            findViewById(R.id.peopleCard).setVisibility(View.GONE);
            findViewById(R.id.activityCard).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.task_project, menu);
        editProject = menu.findItem(R.id.edit);
        deleteProject = menu.findItem(R.id.delete);

        // Both items start hidden; getProjects shows them only after a server reply confirms that
        // the user is responsible for the project.
        editProject.setVisible(false);
        deleteProject.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.edit:
                // With no network the edit tap does nothing; otherwise the project form opens with
                // this id.
                if (MyRequestQueue.getInstance(this).isNoNetwork()){
                }else {
                    Intent intent = new Intent(this, AddProjectActivity.class);
                    intent.putExtra("id", projectid);
                    startActivity(intent);
                }
                break;

            case R.id.delete:
                // Delete is never sent directly; showAlert asks for confirmation first.
                showAlert();
                break;

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        // Edit and delete break out of the switch and still reach the superclass; home returns
        // true before this point.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, changes saved in AddProjectActivity are shown when
        // the user comes back.
        getProjectsDetails();
    }

    private void getProjectsDetails(){
        Preference preference = Preference.getInstance(ProjectActivity.this);
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("mail",preference.getEmailId());
        stringMap.put("cname",preference.getCompanyName());
        stringMap.put("role",preference.getDesignation());
        stringMap.put("id",projectid);
        // The project list read from the local database is sent in its string form, together with
        // the user's mail, company, role and this project id.
        stringMap.put("list", Database.getInstance(this).getProjectsList().toString());


        MyRequestQueue myRequestQueue = MyRequestQueue.getInstance(this);

        myRequestQueue.addToQueue("https://tasks.example/portal/api/project/get_projects.php", stringMap, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the reply is not valid JSON or has no "projects" array, the exception is
                    // only logged and the screen keeps its cached values.
                    getProjects(jsonObject);
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        });
    }

    private void getProjects(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("projects");
        try{
            // Insert failures are caught here so that the name and the menu are still updated from
            // whatever the database holds.
            Database.getInstance(ProjectActivity.this).insertProjects(jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        projectName.setText(Database.getInstance(this).getProjectName(projectid));
        // The reply can arrive before the options menu exists; in that case this step is skipped
        // and the items stay hidden.
        if (editProject == null || deleteProject == null){
            return;
        }
        // This check uses Preference.isResponsible, not the database check that onCreate uses for
        // the cards.
        if (Preference.getInstance(ProjectActivity.this).isResponsible(projectid)){

            editProject.setVisible(true);
            deleteProject.setVisible(true);
        }else{
            editProject.setVisible(false);
            deleteProject.setVisible(false);
        }

    }

    private void deleteProject(){

        Preference preference = Preference.getInstance(ProjectActivity.this);
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("cname",preference.getCompanyName());
        stringMap.put("mail",preference.getEmailId());
        stringMap.put("type",preference.getCompnayType());
        stringMap.put("id",projectid);
        // Admins send their stored designation as the role; all other users send the fixed role
        // "project".
        if (preference.isAdmin()) {
            stringMap.put("role", preference.getDesignation());
        }else {
            stringMap.put("role", "project");
        }
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/portal/api/project/delete_project.php", stringMap, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If "s" is true, a toast is shown, the local row is deleted and the screen
                    // closes; if false, only a failure toast is shown. A parse error is logged and
                    // nothing else happens.
                    if (jsonObject.getBoolean("s")){
                        Toast.makeText(getApplicationContext(),"Project deleted",Toast.LENGTH_SHORT).show();
                        // The local row is removed only after the server confirms, so a failed
                        // request leaves local data unchanged.
                        Database.getInstance(getApplicationContext()).deleteProject(projectid);
                        finish();
                    }else {
                        Toast.makeText(getApplicationContext(),"Unable to delete project",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAlert(){
        new AlertDialog.Builder(this)
                .setMessage("Project Will be deleted")
                .setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The CLOSE button has an empty listener, so choosing it only dismisses
                        // the dialog.
                        deleteProject();
                    }
                })
                .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


}
