/*
 * Lists the current user's warnings from the server in a RecyclerView and opens a detail screen
 * for a tapped entry. getWarnings() sends the stored email, company name and role. When the reply
 * arrives, the parsing overload builds the adapter from the reply's "list" array. errorText shows
 * when the list is empty or the reply cannot be parsed, and hides once entries arrive. itemClicked
 * reads from the adapter, so it depends on a reply having been loaded.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.adapter.WarningAdapter;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarningActivity extends AppCompatActivity implements OnItemClickListener {

    RecyclerView recyclerView;
    TextView errorText;
    WarningAdapter warningAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);

        errorText = findViewById(R.id.errorText);

        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(WarningActivity.this));
        recyclerView.addItemDecoration(new DividerItemDecoration(WarningActivity.this, DividerItemDecoration.VERTICAL));
        // setHasFixedSize is safe to use because the list's size does not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Warnings");

        getWarnings();

    }

    /**
     * The request runs asynchronously, so the list stays empty until requestResult is called.
     */
    private void getWarnings() {
        Preference preference = Preference.getInstance(WarningActivity.this);
        Map<String, String> params = new HashMap<>();

        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());

        MyRequestQueue.getInstance(WarningActivity.this).addToQueue("https://backend.example/api/hcm/get_warnings.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // Both a malformed reply and a reply without a "list" array throw
                    // JSONException and lead to the error message.
                    getWarnings(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorText.setText("Could not load warnings");
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getWarnings(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("list");

        // A new adapter replaces any earlier one, and the adapter keeps the array that itemClicked
        // reads later.
        warningAdapter = new WarningAdapter(WarningActivity.this, jsonArray);
        recyclerView.setAdapter(warningAdapter);

        if(jsonArray.length() == 0) {
            errorText.setText("No Warnigns");
            errorText.setVisibility(View.VISIBLE);
        } else {
            // Hides a message left over from an earlier empty or failed load once entries are
            // present.
            if(errorText.getVisibility() == View.VISIBLE)
                errorText.setVisibility(View.GONE);
        }

    }

    @Override
    public void itemClicked(int position) {
        Intent intent = new Intent(getApplicationContext(), WarnignInfoActivity.class);
        try {
            intent.putExtra("json", warningAdapter.getJsonArray().getJSONObject(position).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
