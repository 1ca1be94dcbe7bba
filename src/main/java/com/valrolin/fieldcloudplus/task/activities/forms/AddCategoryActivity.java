/*
 * A form screen that creates a new category or edits an existing one, chosen by whether the
 * launching intent carries an "id" extra. In edit mode, onCreate fills the name and description
 * fields from the local Database record. Tapping Done runs isValid, then checkCategoryName, which
 * asks the server whether the name is taken. Only after a reply with "exists" false does it call
 * addCategory or updateCategory, depending on whether id is set. Both send the form as one JSON
 * string and close the screen when the reply's "s" flag is true.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.CategoryTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCategoryActivity extends AppCompatActivity {

    EditText catName;
    EditText catDescription;
    /**
     * Null in create mode. It is set only from the intent extra, and it picks update over add and
     * is also sent with the name check.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcategory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        catName = findViewById(R.id.catName);
        catDescription = findViewById(R.id.catDescription);
        // Any non-null extra switches to edit mode, including an empty string.
        if(getIntent().getStringExtra("id")!=null){
            id   =   getIntent().getStringExtra("id");
            getSupportActionBar().setTitle("Edit Cateogry");
            // If a key is missing from the stored record, getString throws and the error is only
            // logged. A missing name leaves both fields empty; a missing description leaves only
            // the name filled.
            try {
                setValues();
            }
            catch (JSONException je){
                je.printStackTrace();
            }
        }
        else
            getSupportActionBar().setTitle("New Category");
    }
    private void setValues() throws JSONException {
       // Details come from the local database, not from the server.
       JSONObject catData = Database.getInstance(this).getCategoryDetails(id);
        catName.setText(catData.getString(CategoryTable.CATNAME));
        catDescription.setText(catData.getString(CategoryTable.CATDESCRIPTION));
    }
    /**
     * When goNext is true, a free name leads on to saving; when false, the call can only report a
     * duplicate. In this class it is only called with true, from the Done item.
     */
    private void checkCategoryName(final boolean goNext){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        map.put("cname",preference.getCompanyName());
        map.put("name",catName.getText().toString().trim());
        // In edit mode the record's id is sent along with the name being checked.
        if(id!=null) {
            map.put("id", id);
        }
        MyRequestQueue.getInstance(this).addToQueue("http://service.example/app/api/project/check_categoryname.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply must be JSON with a boolean "exists". A non-JSON reply or a
                    // missing key throws JSONException and lands in the catch below.
                    if(!jsonObject.getBoolean("exists")){
                        if(goNext) {
                            if (id==null) {
                                addCategory();
                            }
                            else
                                updateCategory();
                        }
                    }
                    else {
                        Validations.getInstance(AddCategoryActivity.this).showAlert("Category Name Already Exists");
                    }
                }
                catch (JSONException je){
                    je.printStackTrace();
                    // The failure toast appears only when the check was meant to lead on to
                    // saving.
                    if(goNext)
                        Toast.makeText(getApplicationContext(),"Unable to Verify Category Name",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void addCategory(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        // All fields go into one JSON object, which is sent as the single "data" parameter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());
            jsonObject.put("type", preference.getCompnayType());
            // Role is "admin" for admin users and "project" for everyone else.
            if(preference.isAdmin())
                jsonObject.put("role", "admin");
            else
                jsonObject.put("role", "project");
            // Description and name are sent as typed, without the trim used for the name check.
            jsonObject.put("des", catDescription.getText().toString());
            jsonObject.put("name", catName.getText().toString());
        }
        catch (JSONException je){
            je.printStackTrace();
        }

        // If a put above had thrown, whatever was built before it is still sent.
        map.put("data",jsonObject.toString());
        MyRequestQueue.getInstance(AddCategoryActivity.this).addToQueue("http://service.example/app/api/project/add_category.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a true "s" closes the form; otherwise the user stays on it with the
                    // input intact and can press Done again.
                    if(jsonObject.getBoolean("s")){
                        Toast.makeText(getApplicationContext(),"Category Created Successfully",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                        Toast.makeText(getApplicationContext(),"Unable to Create Category",Toast.LENGTH_SHORT).show();
                }
                catch (JSONException je){
                    je.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Unable to Create Category",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void updateCategory(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname", preference.getCompanyName());
            jsonObject.put("mail", preference.getEmailId());
            jsonObject.put("type", preference.getCompnayType());
            if(preference.isAdmin())
                jsonObject.put("role", "admin");
            else
                jsonObject.put("role", "project");
            jsonObject.put("des", catDescription.getText().toString());
            jsonObject.put("name", catName.getText().toString());
            // The id is what sets this payload apart from the add payload; the endpoint differs
            // too.
            jsonObject.put("id",id);
        }
        catch (JSONException je){
            je.printStackTrace();
        }

        map.put("data",jsonObject.toString());
        MyRequestQueue.getInstance(AddCategoryActivity.this).addToQueue("http://service.example/app/api/project/update_category.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getBoolean("s")){
                        Toast.makeText(getApplicationContext(),"Category Updated Successfully",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                        Toast.makeText(getApplicationContext(),"Unable to Update Category",Toast.LENGTH_SHORT).show();
                }
                catch (JSONException je){
                    je.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Unable to Update Category",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one alert shows. The name is
     * trimmed and the description is not, so a name of "  " gives "Enter Name" while a description
     * of " " passes.
     */
    private boolean isValid(){
        boolean isValid = true;
        Validations validations = Validations.getInstance(this);
        if(catName.getText().toString().trim().isEmpty()){
            validations.showAlert("Enter Name");
            isValid = false;
        }
        else if(catDescription.getText().toString().isEmpty()){
            validations.showAlert("Fill Description");
            isValid = false;
        }
       return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done falls through to the super call, whose result is returned. Up/home goes back and
        // consumes the event by returning true.
        switch (item.getItemId()){
            case R.id.done:
                if(isValid())
                    checkCategoryName(true);
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
