/*
 * Shows the stored details of one category, whose id arrives in the "id" intent extra. Each
 * onResume posts the company name, with that id as "tagid", to the categories endpoint and writes
 * the returned "categories" array into the local Database. It then reads the category back by id
 * and rebuilds the key/value rows from that stored copy. The edit menu item opens
 * AddCategoryActivity with the same id, and because the fetch sits in onResume, returning from the
 * editor triggers a fresh load.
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
import com.valrolin.fieldcloudplus.task.activities.forms.AddCategoryActivity;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.CategoryTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryInfoActivity extends AppCompatActivity{
    MenuItem edit;
    LinearLayout catDetails;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryinfo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Category Details");
        catDetails=findViewById(R.id.catDetails);
        id=getIntent().getStringExtra("id");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so changes made in the editor are
        // fetched again.
        getCategory();
    }
    private void getCategory(){
        Preference preference= Preference.getInstance(this);
        Map<String,String> map=new HashMap<>();
        map.put("cname", preference.getCompanyName());
        JSONArray array=new JSONArray();
        map.put("list",array.toString());
        map.put("tagid",id);
        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/get_categories.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    getCategory(new JSONObject(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CategoryInfoActivity.this, "Unable to load category details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void getCategory(JSONObject object) throws Exception{
        JSONArray categories=object.getJSONArray("categories");
        // The screen is filled from the database after this insert, not from the response, so what
        // is shown is the stored record for id.
        Database.getInstance(this).insertCategories(categories);
        addCategoryDetails();
    }
    private void addCategoryDetails() throws JSONException {
        Database database=Database.getInstance(this);
        JSONObject categoryDetails=database.getCategoryDetails(id);
        // Clearing first keeps repeated onResume loads from stacking duplicate rows.
        catDetails.removeAllViews();
        addView("Name",categoryDetails.getString(CategoryTable.CATNAME));
        addView("Description",categoryDetails.getString(CategoryTable.CATDESCRIPTION));
        addView("Created On",categoryDetails.getString(CategoryTable.CREATEDDATETIME));
        // "Created By" appears only when the creator id resolves to a non-empty employee name in
        // the local database.
        if (!database.getEmployeeName(categoryDetails.getString(CategoryTable.CREATEDBY)).isEmpty()){
            addView("Created By",database.getEmployeeName(categoryDetails.getString(CategoryTable.CREATEDBY)));
        }
    }
    /**
     * Inflates one key/value row and appends it, so rows appear in the order addView is called.
     */
    private void addView(String key,String pair){
        View view=getLayoutInflater().inflate(R.layout.mode_keypair,null);
        TextView keyText=view.findViewById(R.id.keyText);
        TextView pairText=view.findViewById(R.id.pairText);
        keyText.setText(key);
        pairText.setText(pair);
        catDetails.addView(view);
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
            // After starting the editor this case breaks out and returns the superclass result,
            // unlike home, which returns true directly.
            case R.id.edit:
                try {
                    Intent intent=new Intent(this, AddCategoryActivity.class);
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
