/*
 * Lets the user pick which employee receives the task whose id arrives in the "id" intent extra.
 * onCreate prepares the list and calls getEmployees, which posts the company name to the employee
 * endpoint. The response's "employees" array becomes both the jsonArray field and the adapter
 * data, so a row position is also an index into that array. Tapping a row reaches itemClicked
 * through OnItemClickListener and opens a confirmation dialog; confirming calls assignTask with
 * that row's email id. The activity finishes only when the server replies with a true "s" flag.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.adapters.SelectEmployeeAdapter;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskAssignActivity extends AppCompatActivity implements OnItemClickListener {
    RecyclerView recyclerView;
    String taskId;
    /**
     * Holds the last loaded employee list. It stays null until the first response is parsed, and
     * itemClicked reads from it by adapter position.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectemployee);
        recyclerView=findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(TaskAssignActivity.this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        // Read once here and sent as taskId in every assignment request made from this screen.
        taskId=getIntent().getStringExtra("id");
        getSupportActionBar().setTitle("Assign Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the network fetch; the list stays empty until its callback sets the adapter.
        getEmployees();
    }
    private void getEmployees(){
        Preference preference=Preference.getInstance(this);
        Map<String,String> map=new HashMap<>();
        map.put("cname",preference.getCompanyName());
        JSONArray array=new JSONArray();
        map.put("list",array.toString());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/get_employees.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                // A non-JSON reply, or one without an "employees" array, is only logged, which
                // leaves the list empty with no message to the user.
                try {
                    getEmployees(new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The field and the adapter are set together from one response, so displayed rows and
     * jsonArray positions match.
     */
    private void getEmployees(JSONObject object) throws JSONException {
        jsonArray=object.getJSONArray("employees");
        SelectEmployeeAdapter adapter=new SelectEmployeeAdapter(this,jsonArray);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void itemClicked(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setPositiveButton("CONFIRM",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The row's "emailid" value, not a numeric id, is what goes to the
                            // server as assignedTo.
                            assignTask(jsonArray.getJSONObject(position).getString("emailid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton("CLOSE",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // If the row lacks "employeename", the exception is only logged and the dialog still opens
        // with its buttons but no message.
        try {
            alertDialogBuilder
                    .setMessage("Assign Task to "+jsonArray.getJSONObject(position).getString("employeename"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Packs the task id, the chosen employee, and the signed-in user's company, email, type and
     * designation from Preference into one JSON object, which is sent as the single form field
     * "data".
     */
    private void assignTask(String employeeid){
        Preference preference=Preference.getInstance(this);
        Map<String,String> map=new HashMap<>();

        JSONObject object=new JSONObject();
        try {
            object.put("taskId",taskId);
            object.put("assignedTo",employeeid);
            object.put("cname", preference.getCompanyName());
            object.put("mail", preference.getEmailId());
            object.put("type", preference.getCompnayType());
            object.put("role", preference.getDesignation());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("data",object.toString());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/task_assign.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // A missing "s" key or an unparsable reply goes to the catch below and shows
                    // the same failure toast as a false flag.
                    if (jsonObject.getBoolean("s")){
                        Toast.makeText(getApplicationContext(),"Task Assigned Successfully",Toast.LENGTH_SHORT).show();
                        // Closing only on success leaves the list open after a failure, so another
                        // employee can be tried.
                        finish();
                    }else {
                        Toast.makeText(getApplicationContext(),"Unable to Assign Task ",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Unable to Assign Task ",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The action bar's up arrow behaves like the back button here.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
