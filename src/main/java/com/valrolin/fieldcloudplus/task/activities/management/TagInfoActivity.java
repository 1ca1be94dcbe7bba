/*
 * Shows the details of one tag whose id arrives in the launching intent under "id". Each time the
 * screen resumes, it posts the company name, an empty list and the tag id to the tags endpoint. It
 * stores the returned "tags" array in the local Database, then reads that tag back from the
 * Database and renders it as key/value rows. Any failure in parsing, storing or reading ends in a
 * short toast. The edit menu item opens AddTagActivity for the same id.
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
import com.valrolin.fieldcloudplus.task.activities.forms.AddTagActivity;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.tables.TagTable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagInfoActivity extends AppCompatActivity {
    LinearLayout tagDetails;
    /**
     * Tag id read once in onCreate and used by both the request and the local lookup.
     */
    String id;
    MenuItem edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taginfo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tag Details");

        tagDetails = findViewById(R.id.tagDetails);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refreshes the rows after coming back
        // from the edit screen.
        getTags();
    }

    private void getTags() {
        Preference pref = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("cname", pref.getCompanyName());
        JSONArray array = new JSONArray();
        // The list parameter is an empty JSON array, serialized as "[]".
        map.put("list", array.toString());
        map.put("tagid", id);
        MyRequestQueue.getInstance(this).addToQueue("http://app.example/portal/App_developing/api/project/get_tags.php", map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // Exceptions thrown while parsing, inserting or reading the tag all land in
                    // this catch, so the user sees the toast instead of a crash.
                    getTags(new JSONObject(response));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TagInfoActivity.this, "Unable to load tag details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Overload taking the parsed response; a missing "tags" key throws JSONException, which
     * reaches the caller's catch.
     */
    private void getTags(JSONObject object) throws Exception {
        JSONArray tags = object.getJSONArray("tags");
        Database database = Database.getInstance(this);
        // Rows are stored before rendering because the view is built from the Database, not from
        // the response.
        database.insertTags(tags);
        addTagDetails();
    }

    private void addTagDetails() throws JSONException {
        Database database = Database.getInstance(this);
        JSONObject object = database.getTagDetails(id);

        // Clearing first keeps repeated resumes from stacking duplicate rows.
        tagDetails.removeAllViews();
        addView("Name", object.getString(TagTable.TAGNAME));
        addView("Weightage", object.getString(TagTable.WEIGHTAGE));
        addView("Created On", object.getString(TagTable.CREATEDDATETIME));
        // The Created By row is added only when the creator id maps to a non-empty employee name.
        if (!database.getEmployeeName(object.getString(TagTable.CREATEDBY)).isEmpty()) {
            addView("Created By", database.getEmployeeName(object.getString(TagTable.CREATEDBY)));
        }
    }

    private void addView(String key, String value) {
        // Inflated with no parent, then appended to tagDetails, so rows appear in the order
        // addView is called.
        View view = getLayoutInflater().inflate(R.layout.mode_keypair, null);
        TextView keyText = view.findViewById(R.id.keyText);
        TextView pairText = view.findViewById(R.id.pairText);
        keyText.setText(key);
        pairText.setText(value);
        tagDetails.addView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        edit = menu.findItem(R.id.edit);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow returns true here, while the edit case falls through to the
                // superclass after starting the editor.
                onBackPressed();
                return true;
            case R.id.edit:
                try {
                    Intent intent = new Intent(this, AddTagActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
