/*
 * Lists terminations for the current user and opens one in detail. onCreate sets up the list and
 * calls getTerminations(). That method posts the saved mail, company name and role to the
 * terminations endpoint. The reply is parsed in the callback, and getTerminations(JSONObject)
 * turns its "list" array into a TerminationAdapter, with errorText showing either a load failure
 * or an empty result. itemClicked passes the chosen array element as a JSON string in the "json"
 * extra to TerminationInfoActivity, which builds its rows from that string.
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
import com.valrolin.fieldcloudplus.hcm.adapter.TerminationAdapter;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TerminationActivity extends AppCompatActivity implements OnItemClickListener {
    RecyclerView recyclerView;
    TerminationAdapter terminationAdapter;
    TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termination);
        errorText = findViewById(R.id.errorText);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // setHasFixedSize lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        recyclerView.setHasFixedSize(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set on the support action bar, so the theme must provide one, or this call
        // fails with a null action bar.
        getSupportActionBar().setTitle("Terminations");
        getTerminations();
    }

    private void getTerminations() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        // The three parameters come from the stored Preference values, so the list reflects
        // whichever user those values currently describe.
        MyRequestQueue.getInstance(this).addToQueue("http://portal.example/app/api/hcm/get_terminations.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // Only JSONException is caught. A reply without a "list" array lands here too
                    // and shows "Unable to load terminations".
                    getTerminations(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorText.setText("Unable to load terminations");
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getTerminations(JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("list");
        // terminationAdapter is read later by itemClicked, so it must be the adapter that is
        // currently attached.
        terminationAdapter = new TerminationAdapter(this, jsonArray);
        recyclerView.setAdapter(terminationAdapter);
        // An empty array gives an empty list plus "No Terminations". A non-empty array hides any
        // message left from an earlier state.
        if (jsonArray.length() == 0) {
            errorText.setText("No Terminations");
            errorText.setVisibility(View.VISIBLE);
        } else {
            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemClicked(int pos) {
        Intent intent = new Intent(getApplicationContext(), TerminationInfoActivity.class);
        try {
            // An index out of range, or an element that is not an object, throws JSONException.
            // The detail screen is then opened without the extra and shows no rows.
            intent.putExtra("json", terminationAdapter.getJsonArray().getJSONObject(pos).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }
}
