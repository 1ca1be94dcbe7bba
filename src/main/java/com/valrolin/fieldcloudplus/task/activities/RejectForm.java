/*
 * Collects a reason for rejecting or stopping an assigned task and sends it together with the
 * current location. The "request" extra chooses the endpoint and title: "reject" in any letter
 * case selects reject, and any other value selects stop. The done item starts a chain: network
 * checks, a non-empty reason, a confirmation dialog, a location fetch through LocationUpdate, and
 * finally the server post. The screen closes only when the reply's "s" equals 1. Labels are filled
 * from the local database, with the "id" extra used as the assignment id.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.listener.LocationUpdateListener;
import com.valrolin.fieldcloudplus.task.others.LocationUpdate;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectForm extends AppCompatActivity {

    TextView projectName, taskName, milestoneName, requestType;
    EditText requesetReason;

    /**
     * requestFor is also shown as it is in the request-type label, the dialog button and the
     * confirmation message.
     */
    String requestFor,assignId;

    Snackbar snackbar;
    CoordinatorLayout coordinatorLayout;

    /**
     * Chosen once in onCreate and read by stopOrRejectTask.
     */
    String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_form);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        requestFor = getIntent().getStringExtra("request");
        assignId = getIntent().getStringExtra("id");
        // Requires the "request" extra; without it this call throws before the screen is built.
        if (requestFor.equalsIgnoreCase("reject")){
            url = "https://tasks.example/portal/api/project/task_reject.php";
            getSupportActionBar().setTitle("Reject Task");
        }
        else {
            url = "https://tasks.example/portal/api/project/task_stop.php";
            getSupportActionBar().setTitle("Stop Task");
        }
        // The type selector in the shared request layout is hidden because the extra already fixes
        // the type.
        findViewById(R.id.type_layout).setVisibility(View.GONE);

        // Widgets must be bound before setValues writes to them.
        getWidgets();
        try {
            setValues();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getWidgets(){
        projectName = (TextView)findViewById(R.id.project_name);
        taskName = (TextView)findViewById(R.id.task_name);
        milestoneName = (TextView)findViewById(R.id.milestone_name);
        requestType = (TextView)findViewById(R.id.request_type);
        requesetReason = (EditText) findViewById(R.id.request_reason);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinator);
    }

    private void setValues() throws JSONException {
        Database database = Database.getInstance(RejectForm.this);
        JSONObject jsonObject = database.getAssignDetails(assignId);

        // Project and milestone ids from the assignment are resolved to names through the
        // database; the task name is read directly.
        projectName.setText(database.getProjectName(jsonObject.getString("t_project_id")));
        taskName.setText(jsonObject.getString("task_name"));
        milestoneName.setText(database.getMilestoneName(jsonObject.getString("t_milestone_id")));
        requestType.setText(requestFor);
    }

    private void checkLocation(){
        // The request is sent only from this callback, so nothing is posted until a location has
        // been received.
        LocationUpdate.getInstance(RejectForm.this).connectLocation(new LocationUpdateListener() {
            @Override
            public void onLocationReceived(String latitude, String longtitude) {
                stopOrRejectTask(latitude,longtitude);
            }
        });
    }

    public void stopOrRejectTask(String latitude, String longitude){
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("assign_id",assignId);
        stringMap.put("datetime",DateUtils.getCurrentDateTime());
        stringMap.put("reason",requesetReason.getText().toString());
        stringMap.put("latitude",latitude);
        // The key is sent with the spelling "longtitude", as it stands.
        stringMap.put("longtitude",longitude);

        MyRequestQueue.getInstance(this).addToQueue(url, stringMap, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // Only s == 1 closes the form. Any other value, or a reply that cannot be
                    // parsed, shows "Update failed" and keeps the form open so the user can retry.
                    if (jsonObject.getInt("s") == 1){
                        finish();
                    }else {
                        Snackbar.make(coordinatorLayout,"Update failed",Snackbar.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Snackbar.make(coordinatorLayout,"Update failed",Snackbar.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.done:
                // Two network checks apply: isNoNetwork here ignores the tap without feedback,
                // while isNoInternet in checkBeforeUpdate shows a snackbar.
                if (MyRequestQueue.getInstance(this).isNoNetwork()){
                }else {
                    checkBeforeUpdate();
                }
                break;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkBeforeUpdate(){
        if (MyRequestQueue.getInstance(this).isNoInternet()){
            // Stored in a field so that its Close action can dismiss it; with indefinite length it
            // stays until it is dismissed.
            snackbar = Snackbar.make(coordinatorLayout,"No Internet Connection",Snackbar.LENGTH_INDEFINITE)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
            snackbar.show();
            return;
        }
        // Only an empty string is rejected; a reason made only of spaces passes.
        if (requesetReason.getText().toString().isEmpty()){
            snackbar = Snackbar.make(coordinatorLayout,"Provide reason",Snackbar.LENGTH_INDEFINITE)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
            snackbar.show();
        }else{
            new AlertDialog.Builder(this)
                    .setMessage("Task will be "+requestFor+"ed")
                    .setPositiveButton(requestFor, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkLocation();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }

    }

}
