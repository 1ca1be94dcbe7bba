/*
 * Shows the question categories of one inspection assignment, read from the local ServiceDatabase
 * by the assignid extra, and drives that assignment through start, answering and completion. The
 * status of the first category row decides the menu: while it is "assigned" only Start is shown
 * and taps are refused, otherwise only Done is shown. Start posts to the server, marks the
 * assignment started locally and reloads the list. Done first requires every category to be
 * completed locally and the network to be up. It then uploads the answers of each unsynced
 * category, one category at a time, marking each one synced, and once none remain it posts the
 * completion and closes the screen.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.service.adapter.CategoryAdapter;
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity implements OnItemClickListener{

    RecyclerView recyclerView;
    MenuItem start,done;

    /**
     * Only status is initialised; the other strings stay null until onCreate reads the extras. An
     * empty status counts as not "assigned", so Done is shown if the first row cannot be read.
     */
    String id,date,cat,assignid,status="";
    String lat,lon;
    TextView errorText;
    private static final int REQUEST = 1;
    /**
     * Rows loaded by getCategories. itemClicked indexes into this array by adapter position, so it
     * must be the same array the adapter was built from.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        errorText=(TextView)findViewById(R.id.errorText);
        recyclerView=(RecyclerView)findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Category");
        id=getIntent().getStringExtra("id");
        date=getIntent().getStringExtra("date");
        cat=getIntent().getStringExtra("cat");
        assignid=getIntent().getStringExtra("assignid");
        lat=getIntent().getStringExtra("lat");
        lon=getIntent().getStringExtra("lon");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list reflect changes to the local rows made while
        // another screen was in front.
        getCategories();
    }
    private void getCategories() {
        jsonArray = ServiceDatabase.getInstance(CategoryActivity.this).getQuestionsCategory(assignid);
        CategoryAdapter adapter=new CategoryAdapter(CategoryActivity.this,jsonArray);
        recyclerView.setAdapter(adapter);
        // The first row's status stands for the whole assignment. On an empty array
        // getJSONObject(0) throws; the exception is only logged and status keeps its previous
        // value.
        try {
            status=jsonArray.getJSONObject(0).getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The options menu may not be inflated yet when this runs from onResume, so the menu
        // update is deferred until it exists.
        checkforMenuCreated();
    }

    @Override
    public void itemClicked(int position) {
        if("assigned".equals(status)){
            Toast.makeText(getApplicationContext(),"Please start the Inspection",Toast.LENGTH_SHORT).show();
        }else{
            try {
                JSONObject json=jsonArray.getJSONObject(position);
                // A category that is completed or waiting offline is not reopened. A row lacking
                // either flag makes getBoolean throw, which is logged and the tap ignored.
                if(json.getBoolean("isCompleted") || json.getBoolean("inOffline")){
                    Toast.makeText(getApplicationContext(),"Already Answered",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(getApplicationContext(), PreviewActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("date", date);
                    // The category passed on comes from the tapped row, not from the cat extra
                    // this screen received.
                    intent.putExtra("cat", json.getString("category"));
                    intent.putExtra("assignid", assignid);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.done) {
            ServiceDatabase database = ServiceDatabase.getInstance(CategoryActivity.this);
            // Nothing is uploaded until every category is completed locally. With no network,
            // nothing further happens here after the check.
            if(database.checkAllCategoriesCompleted(assignid)){
                MyRequestQueue queue=MyRequestQueue.getInstance(this);
                if(!queue.isNoNetwork()){
                    checkforUnCompleted();
                }
            }else{
                Toast.makeText(getApplicationContext(),"Complete All Categories",Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.start) {
            startInspection();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts the assignment id to mark the whole assignment complete on the server. Only a response
     * whose s equals 1 marks it completed in the database and closes the screen. Any other value
     * leaves everything unchanged without a message, and an unparseable response is only logged.
     */
    private void updateCompleted() {
        final ServiceDatabase database = ServiceDatabase.getInstance(CategoryActivity.this);
        String url="https://app-server.example/original_new_k_client/App_developing/api/service/complete_assign.php";
        Map<String,String> map =new HashMap<>();

        map.put("id",assignid);
        MyRequestQueue queue=MyRequestQueue.getInstance(this);
        queue.isNoNetwork();
        queue.addToQueue(url, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("s")==1) {
                        Toast.makeText(getApplicationContext(), "Completed Sucessfully", Toast.LENGTH_SHORT).show();
                        database.updateCompleted(assignid);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Finds the next category whose answers are not yet synced. A null result, including when the
     * lookup throws, means nothing is left and completion is sent; otherwise that category is
     * uploaded. A fully accepted upload calls back here, so categories are sent one after another
     * until none remain.
     */
    private void checkforUnCompleted() {
        ServiceDatabase database = ServiceDatabase.getInstance(CategoryActivity.this);
        String unsynced = null;
        try {
            unsynced = database.getUnSyncedCategory(assignid);
            Log.e("unsynced cat",String.valueOf(unsynced));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (unsynced == null){
            updateCompleted();
        }else{
            try {
                insertAnswers(unsynced);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uploads every stored answer of one category for this assignment, each as its own request.
     * The street address is looked up once, before the loop, from the lat and lon extras, and is
     * shared by every answer.
     */
    private void insertAnswers(final String catId) throws JSONException {
        Preference preference = Preference.getInstance(CategoryActivity.this);
        ServiceDatabase serviceDatabase = ServiceDatabase.getInstance(CategoryActivity.this);
        Geocoder geocoder = new Geocoder(CategoryActivity.this, Locale.getDefault());
        String location="";
        try {
            // The Geocoder lookup is synchronous. If lat or lon is not a number, or the lookup
            // fails with an I/O error, a fallback text is sent instead of an address.
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location = addresses.get(0).getAddressLine(0);
            } else {
                location = "Unknown location";
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            location = "Location not available";
        }
        List<JSONObject> objectList = serviceDatabase.getAnswersList(assignid, catId);

        // With no stored answers the category is not marked synced, and the flow goes straight to
        // completion.
        if (objectList == null || objectList.isEmpty()) {
            Log.e("InsertAnswers", "No answers found for category "+catId);
            updateCompleted();

            return;
        }
        // The category is marked synced, and the next one sent, once every answer is accepted.
        final int[] accepted = {0};
        for(int i=0;i<objectList.size();i++){
            JSONObject object = objectList.get(i);
            object.put("email", preference.getEmailId());
            object.put("facility", id);
            object.put("cat", catId);
            object.put("lat", lat);
            object.put("lon", lon);
            object.put("location", location);
            String url="https://app-server.example/original_new_k_client/App_developing/api/service/user_insert_answers_check.php";
            Map<String,String> map=new HashMap<>();
            // The whole answer goes as one string in the JSON field, including the email, facility
            // id, category, coordinates and address just added.
            map.put("JSON",object.toString());

            MyRequestQueue queue=MyRequestQueue.getInstance(this);
            queue.addToQueue(url, map, new MyRequestFinishedListener() {
                @Override
                public void requestResult(String response) {
                    try {
                        JSONObject object1 =new JSONObject(response);
                        if(object1.getInt("s")==1){
                            // A rejected answer only shows a toast. The counter then never reaches
                            // the size, so the category stays unsynced and a later Done sends its
                            // stored answers again.
                            if(++accepted[0] == objectList.size()) {
                                serviceDatabase.updateSynced(assignid,catId);
                                checkforUnCompleted();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),"Unable to submit the answers",Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.service_preventive,menu);
        // checkforMenuCreated waits on this reference: start becomes non-null only here.
        start=menu.findItem(R.id.start);
        done=menu.findItem(R.id.done);
        return true;
    }
    // Polls until the options menu has been inflated, then updates it
    private void checkforMenuCreated() {
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable()
        {
            // Checked every 100 milliseconds on the main thread until start exists. After that,
            // updateMenu runs once and the runnable stops reposting.
            public void run() {
                if (start != null) {
                    handler.removeCallbacks(this);
                    try {
                        updateMenu();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    handler.postDelayed(this, 100);
                }
            }
        };
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }

    private void updateMenu(){
        // Exactly one of the two items is visible: Start while the status is "assigned", Done
        // otherwise.
        start.setVisible("assigned".equals(status));
        done.setVisible(!"assigned".equals(status));
    }
    /**
     * Asks the server to start the inspection. When s equals 1, the assignment is marked started
     * locally and getCategories reloads, which re-reads the status and refreshes the menu; other
     * responses change nothing.
     */
    private void startInspection() {
        String url="https://app-server.example/original_new_k_client/App_developing/api/service/start_inspection.php";
        Map<String,String> map=new HashMap<>();
        map.put("id",assignid);
        MyRequestQueue queue=MyRequestQueue.getInstance(this);
        queue.isNoNetwork();
        queue.addToQueue(url, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("s")==1) {
                        ServiceDatabase.getInstance(getApplicationContext()).updateStarted(assignid);
                        Toast.makeText(getApplicationContext(), "Started Sucessfully", Toast.LENGTH_SHORT).show();
                        getCategories();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder=new AlertDialog.Builder(CategoryActivity.this);
        builder.setIcon(R.drawable.ic_action_submit);
        builder.setMessage("Answers will be deleted");
        builder.setNegativeButton("CLose", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("Go Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CategoryActivity.this.finish();
            }
        });
        builder.show();

    }
}
