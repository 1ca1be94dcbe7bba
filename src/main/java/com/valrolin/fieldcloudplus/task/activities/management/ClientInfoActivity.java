/*
 * Shows one client's stored details, whose id arrives in the "id" intent extra. Each onResume
 * posts the company name and id to the clients endpoint and writes the returned "clients" array
 * into the local Database. It then rebuilds the key/value rows from the record stored under that
 * id. If the fetch or its handling fails, the screen is still filled from whatever the database
 * already holds, and a toast appears only when that fallback also fails. The edit item opens
 * AddClientActivity with the same id, and the onResume fetch reloads on return.
 */
package com.valrolin.fieldcloudplus.task.activities.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.task.activities.forms.AddClientActivity;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.ClientTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoActivity extends AppCompatActivity{
    MenuItem edit;
    LinearLayout clientDetails;
    String id;
    /**
     * Placeholder text. Responsible-person fields equal to it, in any letter case, are hidden.
     */
    private String NDA="no data available";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientinfo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Client Details");
        clientDetails=findViewById(R.id.clientDetails);
        id=getIntent().getStringExtra("id");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so edits made in AddClientActivity are fetched
        // again.
        getClients();
    }
    private void getClients(){
        Preference preference= Preference.getInstance(this);
        Map<String,String> map=new HashMap<>();
        map.put("cname", preference.getCompanyName());
        JSONArray array=new JSONArray();
        map.put("list",array.toString());
        map.put("id",id);
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/get_clients.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    getClients(new JSONObject(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback for any fetch, parse or insert failure: previously stored data for
                    // id is shown. The toast fires only if reading or displaying that stored
                    // record throws too.
                    try {
                        addClientDetails();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(ClientInfoActivity.this, "Unable to load client details", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    private void getClients(JSONObject object) throws Exception{
        JSONArray clients=object.getJSONArray("clients");
        // Display reads from the database after this insert, which is also what lets the failure
        // path above show cached data.
        Database.getInstance(this).insertClients(clients);
        addClientDetails();
    }
    private void addClientDetails() throws JSONException {
        Database database=Database.getInstance(this);
        JSONObject clientObject=database.getClientDetails(id);
        // Cleared before re-adding, so repeated loads do not duplicate rows.
        clientDetails.removeAllViews();
        // The six company fields are always added, even when their value is empty or the
        // placeholder.
        addView("Compnay Name",clientObject.getString(ClientTable.COMPANYNAME));
        addView("Compnay Address",clientObject.getString(ClientTable.ADDRESS));
        addView("Compnay Mobile",clientObject.getString(ClientTable.CMOBILE));
        addView("Compnay Phone",clientObject.getString(ClientTable.CPHONE));
        addView("Compnay Email",clientObject.getString(ClientTable.CEMAIL));
        addView("Web Address",clientObject.getString(ClientTable.WEBADDRESS));
        // Example: a responsible person stored as "" or as "No Data Available" is skipped, while
        // any other value is shown. The same rule applies to the email and mobile below.
        if (!clientObject.getString(ClientTable.RESPONSIBLEPERSON).isEmpty()&&!clientObject.getString(ClientTable.RESPONSIBLEPERSON).equalsIgnoreCase(NDA)){
            addView("Responsible Person",clientObject.getString(ClientTable.RESPONSIBLEPERSON));
        }
        if (!clientObject.getString(ClientTable.RESPONSIBLEMAIL).isEmpty()&&!clientObject.getString(ClientTable.RESPONSIBLEMAIL).equalsIgnoreCase(NDA)){
            addView("Responsible Person Email",clientObject.getString(ClientTable.RESPONSIBLEMAIL));
        }
        if (!clientObject.getString(ClientTable.RESPONSIBLEPERSOSMOBILE).isEmpty()&&!clientObject.getString(ClientTable.RESPONSIBLEPERSOSMOBILE).equalsIgnoreCase(NDA)){
            addView("Responsible Person Mobile",clientObject.getString(ClientTable.RESPONSIBLEPERSOSMOBILE));
        }
        addView("Created On",clientObject.getString(ClientTable.CREATEDDATETIME));
        // "Created By" is shown only when the creator id maps to a non-empty name in the local
        // employee data.
        if (!database.getEmployeeName(clientObject.getString(ClientTable.CREATEDBY)).isEmpty()){
            addView("Created By",database.getEmployeeName(clientObject.getString(ClientTable.CREATEDBY)));
        }
    }
    /**
     * Appends one inflated key/value row to clientDetails, in call order.
     */
    private void addView(String key,String pair){
        View view=getLayoutInflater().inflate(R.layout.mode_keypair,null);
        TextView keyText=view.findViewById(R.id.keyText);
        TextView pairText=view.findViewById(R.id.pairText);
        keyText.setText(key);
        pairText.setText(pair);
        clientDetails.addView(view);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        edit=menu.findItem(R.id.edit);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // This case breaks and returns the superclass result after launching the editor, while
            // home returns true directly.
            case R.id.edit:
                try {
                    Intent intent=new Intent(this, AddClientActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
