/*
 * Shows the details of one milestone (extra "id") belonging to a project (extra "projectId"), and
 * lets permitted users edit or delete it. onCreate fills the screen straight from the local
 * Database. onResume then asks the server for this milestone, stores the reply, and redraws the
 * same view. The edit and delete menu items are visible only when
 * Preference.isResponsible(projectId) is true; this is checked both when the menu is built and on
 * each redraw. Deleting first asks for confirmation, then posts to the server, and removes the
 * local row and closes only after the server reports success.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.AddMilestoneActivity;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MilestoneInfoActivity extends AppCompatActivity {

    LinearLayout milestoneDetails;
    TextView milestoneName;
    TextView milestoneDescription;
    /**
     * Both are null until onCreateOptionsMenu runs; getMilestoneDetais skips them while edit is
     * null.
     */
    MenuItem edit, delete;

    /**
     * Milestone id, which is the key for the local lookup and for deletion.
     */
    String id;
    String projectId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Milestone Details");

        milestoneDescription = (TextView) findViewById(R.id.milestoneDescription);
        milestoneDetails = (LinearLayout) findViewById(R.id.milestoneDetails);
        milestoneName = (TextView) findViewById(R.id.milestoneName);

        id = getIntent().getStringExtra("id");
        projectId = getIntent().getStringExtra("projectId");

        // A JSONException, such as from a stored row that lacks one of the read fields, is only
        // printed and leaves the screen partly filled.
        try {
            getMilestoneDetais();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after editing, so server changes are
        // shown.
        getMilestones();
    }

    /**
     * Called once from onCreate and again after each server reply. removeAllViews keeps the
     * key/value rows from stacking up across calls. Each getString throws if its column is missing
     * from the returned object, so rows after a missing field are not added.
     */
    private void getMilestoneDetais() throws JSONException {
        Database database = Database.getInstance(this);
        JSONObject jsonObject = database.getMilestoneDetails(id);
        milestoneDetails.removeAllViews();
        milestoneName.setText(jsonObject.getString(MilestoneTable.NAME));
        // An empty description shows the noDescription string resource instead of blank text.
        if(jsonObject.getString(MilestoneTable.DESCRIPTION).isEmpty())
            milestoneDescription.setText(R.string.noDescription);
        else
            milestoneDescription.setText(jsonObject.getString(MilestoneTable.DESCRIPTION));

        addView("Project", database.getProjectName(jsonObject.getString(MilestoneTable.PROJECTID)));
        addView("Date", jsonObject.getString(MilestoneTable.ENDDATE));
        // When the responsible email matches the signed-in user (ignoring case), a fixed string
        // resource is shown instead of looking up an employee name.
        if(jsonObject.getString(MilestoneTable.RESPONSIBLEPERSON).equalsIgnoreCase(Preference.getInstance(getApplicationContext()).getEmailId()))
            addView("Responsible", getResources().getString(R.string.responsible));
        else
            addView("Responsible", database.getEmployeeName(jsonObject.getString(MilestoneTable.RESPONSIBLEPERSON)));

        addView("Created On", jsonObject.getString(MilestoneTable.CREATEDDATETIME));
        addView("Created By", database.getEmployeeName(jsonObject.getString(MilestoneTable.CREATEDBY)));
        // On the first pass the menu does not yet exist; onCreateOptionsMenu then applies the same
        // rule itself.
        if(edit!=null) {
            if (Preference.getInstance(this).isResponsible(projectId)) {
                edit.setVisible(true);
                delete.setVisible(true);
            } else {
                edit.setVisible(false);
                delete.setVisible(false);

            }
        }
    }

    /**
     * Inflates one key/value row with no parent and appends it to milestoneDetails, so rows appear
     * in call order.
     */
    private void addView(String key, String pair){
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);

        TextView keyText = (TextView) view.findViewById(R.id.keyText);
        TextView pairText = (TextView) view.findViewById(R.id.pairText);

        keyText.setText(key);
        pairText.setText(pair);

        milestoneDetails.addView(view);
    }

    private void getMilestones(){
        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("mail", preference.getEmailId());
        map.put("id", projectId);
        // "mid" narrows the request to this milestone within the project given by "id".
        map.put("mid", id);
        MyRequestQueue.getInstance(this).addToQueue("http://fieldapp.example/original_new_k_site/App_developing/api/project/get_milestones.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String data) {
                try {
                    getMilestones(new JSONObject(data));
                } catch (JSONException e) {
                    // A bad reply is only printed, and the local details already on screen stay as
                    // they are.
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Unlike the list screen, no local rows are deleted first; the reply is inserted as is, and
     * the view is redrawn from the database.
     */
    private void getMilestones(JSONObject jsonObject) throws JSONException {
        Database database = Database.getInstance(this);
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        try {
            database.insertMilestones(jsonArray);
        } catch (Exception e){
            e.printStackTrace();
        }
        getMilestoneDetais();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.task_milestone, menu);
        edit = menu.findItem(R.id.edit);
        delete = menu.findItem(R.id.delete);

        if (Preference.getInstance(this).isResponsible(projectId)) {
            edit.setVisible(true);
            delete.setVisible(true);
        } else {
            edit.setVisible(false);
            delete.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the milestone id field, which is why the edit case below uses
        // this.id.
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.edit:
                // The edit form opens only when isNoNetwork is false; otherwise the tap does
                // nothing beyond reaching the superclass handler.
                if (!MyRequestQueue.getInstance(this).isNoNetwork()) {
                    try {
                        Intent intent = new Intent(this, AddMilestoneActivity.class);
                        // The form gets the project id under "id" and the milestone id under
                        // "milestone".
                        intent.putExtra("id", projectId);
                        intent.putExtra("milestone", this.id);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.delete:
                showAlert();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the request fields as a single JSON string under "data". The role is the admin's
     * designation; otherwise it is "project" if the local database lists the user as responsible
     * for the project, and "employee" if not.
     */
    private void deleteMilestone() {

        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());
            jsonObject.put("type", preference.getCompnayType());
            if (preference.isAdmin()) {
                jsonObject.put("role", preference.getDesignation());
            } else {
                Database database = Database.getInstance(this);
                if (database.isResponsibleForThisProject(projectId, preference.getEmailId())) {
                    jsonObject.put("role", "project");
                } else {
                    jsonObject.put("role", "employee");
                }
            }
            jsonObject.put("milestoneid", id);
            map.put("data", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyRequestQueue.getInstance(this).addToQueue("http://fieldapp.example/original_new_k_site/App_developing/api/project/delete_milestone.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The server reports the result in boolean "s". Only on true is the local row
                    // removed and the activity closed, so a failed delete leaves both in place.
                    boolean success = jsonObject.getBoolean("s");
                    if (success) {
                        Toast.makeText(getApplicationContext(), "Milstone Deleted Successfully", Toast.LENGTH_SHORT).show();
                        Database.getInstance(getApplicationContext()).deleteMilestone(id);
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), "Unable to delete milestone", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only CONTINUE calls deleteMilestone; CLOSE just lets the dialog dismiss.
     */
    private void showAlert(){
        new AlertDialog.Builder(this)
                .setMessage("Milestone Will be deleted")
                .setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteMilestone();
                    }
                })
                .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }
}
