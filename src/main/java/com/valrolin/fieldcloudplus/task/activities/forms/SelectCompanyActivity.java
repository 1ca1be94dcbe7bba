/*
 * Lists clients fetched from the server and works in two modes chosen by the boolean "info" extra.
 * In info mode, tapping a row opens a detail screen for that client. Otherwise the tapped client's
 * id and name are returned to the caller as an OK result, and the screen closes. The list is
 * refetched on every resume, so a client added through the add menu item appears on return. Each
 * response's "clients" array is stored locally, kept in a field so clicks can index it by
 * position, and bound to a new adapter.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.management.ClientInfoActivity;
import com.valrolin.fieldcloudplus.task.adapters.SelectCompanyAdapter;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ClientTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCompanyActivity extends AppCompatActivity implements OnItemClickListener{
    RecyclerView recyclerView;
    /**
     * True means rows open client details; false means a row is picked and returned to the caller.
     */
    boolean showInfo;
    /**
     * Null until the first response arrives; positions passed to itemClicked index into this
     * array.
     */
    JSONArray jsonArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcompany);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);

        showInfo = getIntent().getBooleanExtra("info", false);
        if(showInfo){
            getSupportActionBar().setTitle("Clients");
        } else {
            getSupportActionBar().setTitle("Select Company");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the user comes back from the add or detail
        // screens, so the list is refreshed each time.
        getCompanies();
    }
    private void getCompanies() {
        Preference preference = Preference.getInstance(this);
        Map<String,String> params = new HashMap<>();
        params.put("cname",preference.getCompanyName());
        // An empty JSON array, serialized as "[]", is sent as the "list" parameter.
        params.put("list",new JSONArray().toString());
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/get_clients.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    getCompanies(jsonObject);
                } catch (JSONException e) {
                    // A parse error or a missing "clients" key is only logged, so the list keeps
                    // its previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCompanies(JSONObject jsonObject) throws JSONException {
        // The field is assigned before the database insert, and insert errors are caught
        // separately, so the list is shown even if local storage fails.
        jsonArray = jsonObject.getJSONArray("clients");
        try {
            Database.getInstance(this).insertClients(jsonArray);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Each fetch builds a new adapter that replaces the previous one.
        SelectCompanyAdapter adapter = new SelectCompanyAdapter(this, jsonArray);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void itemClicked(int position) {
        if(showInfo) {
            Intent intent = new Intent(getApplicationContext(), ClientInfoActivity.class);
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(position);
                intent.putExtra("id", jsonObject.getString(ClientTable.COMPANYID));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            startActivity(intent);
        } else {
            // An intent without a target serves only to carry the selected client back to the
            // caller.
            Intent intent = new Intent();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(position);
                intent.putExtra("id",jsonObject.getString(ClientTable.COMPANYID));
                intent.putExtra("name",jsonObject.getString(ClientTable.COMPANYNAME));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The add resource supplies the item that opens the client creation form.
        menuInflater.inflate(R.menu.add,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.add:
                Intent addClient = new Intent(getApplicationContext(),AddClientActivity.class);
                startActivity(addClient);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
