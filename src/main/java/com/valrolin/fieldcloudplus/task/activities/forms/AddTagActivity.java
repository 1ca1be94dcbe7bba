/*
 * Provides a form for creating a tag or editing an existing one. The optional "id" intent extra
 * selects the mode: when it is present, the name and weightage are prefilled from the local
 * database and saving becomes an update. Saving first checks that the trimmed name is not blank.
 * It then asks the server whether the name already exists, and only sends the add or update
 * request if the server reports it free. Each server step runs asynchronously through the shared
 * request queue, and the activity closes itself only after a response whose "s" flag is true.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.Validations;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.TagTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTagActivity extends AppCompatActivity {
    /**
     * Holds the tag name typed by the user; the trimmed text is used for validation and the name
     * check.
     */
    EditText tagName;
    /**
     * The selected item's text is sent as the weightage; its position is used only when
     * prefilling.
     */
    Spinner weightage;
    /**
     * Null means create mode and non-null means edit mode; this value also decides which request
     * follows a successful name check.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra leaves id null, which puts the screen in "New Tag" mode.
        id = getIntent().getStringExtra("id");
        tagName = (EditText)findViewById(R.id.tagName);
        weightage = (Spinner)findViewById(R.id.weightage);
        weightage.setMinimumHeight(tagName.getHeight());
        if(id!=null){
            getSupportActionBar().setTitle("Edit Tag");
            try {
                // A JSON error while prefilling is only logged, so the form stays open with
                // whatever fields were set before the failure.
                setValues();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            getSupportActionBar().setTitle("New Tag");
        }
    }

    private void setValues() throws JSONException {
        Database database = Database.getInstance(this);
        JSONObject tagObject = database.getTagDetails(id);
        tagName.setText(tagObject.getString(TagTable.TAGNAME));
        // Stored weightage counts from 1 while spinner positions count from 0, so a stored
        // weightage of 3 selects position 2.
        weightage.setSelection(tagObject.getInt(TagTable.WEIGHTAGE) - 1);
    }
    /**
     * When goNext is false, a free name triggers nothing and a parse failure shows no toast; the
     * only caller shown passes true.
     */
    private void checkTagName(final boolean goNext){
        Preference preference = Preference.getInstance(this);
        Map<String,String> params = new HashMap<>();
        params.put("cname",preference.getCompanyName());
        params.put("name",tagName.getText().toString().trim());
        // In edit mode the tag id is sent with the name check as well as with the update.
        if(id!=null){
            params.put("id",id);
        }

        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/check_tagname.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a boolean "exists" field throws and falls into the catch
                    // block below.
                    boolean exists = jsonObject.getBoolean("exists");
                    if (!exists) {
                        if(goNext){
                            if(id!=null){
                                updateTag();
                            } else {
                                addTag();
                            }
                        }
                    } else {
                        Validations.getInstance(AddTagActivity.this).showAlert("Tag Name Already Exists");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(goNext)
                        Toast.makeText(getApplicationContext(), "Unable to Verify Tag Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds a JSON payload and sends it, serialized, as the single "data" form parameter.
     */
    private void addTag(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname",preference.getCompanyName());
            jsonObject.put("mail",preference.getEmailId());
            jsonObject.put("type",preference.getCompnayType());
            // Admins send the role "admin"; every other user sends "project".
            if(preference.isAdmin()){
                jsonObject.put("role","admin");
            } else {
                jsonObject.put("role","project");
            }
            jsonObject.put("wieghtage",weightage.getSelectedItem().toString());
            jsonObject.put("name",tagName.getText().toString());
        } catch (JSONException e) {
            // A put failure is only logged, and the request is still sent with the fields added so
            // far.
            e.printStackTrace();
        }
        params.put("data",jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/add_tag.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean flag = jsonObject.getBoolean("s");
                    // The screen closes only on success, so after a failure the user can correct
                    // the form and retry.
                    if (flag) {
                        Toast.makeText(getApplicationContext(), "Tag Created Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Create Tag", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Create Tag", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Sends the same payload as addTag plus the tag id; it is reached only when id is non-null.
     */
    private void updateTag(){
        Preference preference = Preference.getInstance(this);
        Map<String,String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cname",preference.getCompanyName());
            jsonObject.put("mail",preference.getEmailId());
            jsonObject.put("type",preference.getCompnayType());
            if(preference.isAdmin()){
                jsonObject.put("role","admin");
            } else {
                jsonObject.put("role","project");
            }
            jsonObject.put("wieghtage",weightage.getSelectedItem().toString());
            jsonObject.put("name",tagName.getText().toString());
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data",jsonObject.toString());

        MyRequestQueue.getInstance(this).addToQueue("https://tasks.example/api/project/update_tag.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean flag = jsonObject.getBoolean("s");
                    if (flag) {
                        Toast.makeText(getApplicationContext(), "Tag Updated Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to Update Tag", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to Update Tag", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Blocks only a blank name, after trimming; an alert explains the rejection.
     */
    private boolean isValid(){
        Validations validations = Validations.getInstance(this);
        if(tagName.getText().toString().trim().isEmpty()) {
            validations.showAlert("Enter Name");
            return false;
        }
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The menu_form resource supplies the done item handled below.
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
            // Done first validates locally and then starts the asynchronous name check; nothing is
            // saved before the server answers. The break falls through to the superclass handler.
            case R.id.done:
                if(isValid()) {
                    checkTagName(true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
