/*
 * Lets the user lower a task's progress. The user picks a percentage on a seek bar capped at 90
 * and must enter a reason. On confirm, these values are posted to the server along with the user's
 * identity, a role and the task's current assignment. The task id and name come from the launching
 * intent's "id" and "name" extras, and the id also keys two local database lookups. Validation
 * runs before any request is built, and the screen closes only when the server replies with "s"
 * true.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReduceProgressActivity extends AppCompatActivity {
    TextView taskName, completedPercentage;
    /**
     * Comes from the "id" extra; it is used for the responsibility check, for the working-person
     * lookup and as the "id" field of the payload.
     */
    String projectId;
    SeekBar perccentageSeekbar;
    EditText reasonText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reduceprogress);
        reasonText = (EditText) findViewById(R.id.reasonText);
        taskName = (TextView) findViewById(R.id.taskName);
        completedPercentage = (TextView) findViewById(R.id.completedPercentage);
        perccentageSeekbar = (SeekBar) findViewById(R.id.perccentageSeekbar);
        // Sets the range to 0–90. isValid rejects 90, so any submitted value lies between 0 and
        // 89.
        perccentageSeekbar.setMax(90);
        getSupportActionBar().setTitle("Reduce Progress");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        projectId = getIntent().getStringExtra("id");
        taskName.setText(getIntent().getStringExtra("name"));

        perccentageSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the bar into the label, so a progress of 45 shows as "45%".
                completedPercentage.setText(String.format("%d%%", seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_form,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.done:
                if(isValid()) {
                    reduceProgress();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private boolean isValid(){
        // Only an empty reason is rejected; the text is not trimmed before the check.
        if(reasonText.getText().toString().isEmpty()){
            new AlertDialog.Builder(this)
                    .setMessage("Enter Valid Reason")
                    .setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    }).show();
            return false;
        } else {
            // A bar left at its maximum of 90 counts as no reduction and is rejected with an
            // alert.
            if(perccentageSeekbar.getProgress()==90){
                new AlertDialog.Builder(this)
                        .setMessage("Reduce the Progress")
                        .setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
                return false;
            } else {
                return true;
            }
        }
    }
    private void reduceProgress(){
        Preference preference = Preference.getInstance(this);
        JSONObject jsonObject = new JSONObject();
        Map<String,String> params = new HashMap<>();
        try {
            jsonObject.put("reason", reasonText.getText().toString());
            // Sends the progress as a string, so 40 becomes "40".
            jsonObject.put("progress", perccentageSeekbar.getProgress() + "");
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());
            jsonObject.put("type", preference.getCompnayType());
            // Admins send their designation as the role. Other users send "project" if the local
            // database marks them responsible for this project, and "employee" otherwise.
            if (preference.isAdmin()) {
                jsonObject.put("role", preference.getDesignation());
            } else {
                if (Database.getInstance(this).isResponsibleForThisProject(projectId, preference.getEmailId())) {
                    jsonObject.put("role", "project");
                } else {
                    jsonObject.put("role", "employee");
                }
            }
                jsonObject.put("id", projectId);
                // If the working-person record lacks "assign_id" or "employee_id", getString
                // throws; the catch block then shows a toast and returns before any request is
                // queued.
                JSONObject workingPerson = Database.getInstance(this).getWorkingPerson(projectId);
                jsonObject.put("assignId", workingPerson.getString("assign_id"));
                jsonObject.put("employee", workingPerson.getString("employee_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Unable to Reduced Progress ", Toast.LENGTH_SHORT).show();
            // Returning here means an incomplete payload is never sent.
            return;
        }
        params.put("data", jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/task_reduceprogress.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean flag = jsonObject.getBoolean("s");
                    // The screen closes only on success; otherwise it stays open with the entered
                    // reason and progress.
                    if (flag) {
                        Toast.makeText(getApplicationContext(), "Progress Reduced Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Reduced Progress ", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Reduced Progress ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
