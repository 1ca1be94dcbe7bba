/*
 * Lists the user's loans fetched from the server and opens LoanInfoActivity for a tapped row.
 * onCreate prepares a vertical, divided RecyclerView and calls the no-argument getLoans, which
 * queues a request with the stored mail, company name and designation. The callback parses the
 * reply and hands it to the JSONObject overload, which wraps the "list" array in a LoanAdapter and
 * updates errorText. A row tap looks up the same array in the adapter by position.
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
import com.valrolin.fieldcloudplus.hcm.adapter.LoanAdapter;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanActivity extends AppCompatActivity implements OnItemClickListener {
    TextView errorText;
    RecyclerView recyclerView;
    LoanAdapter loanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Loans");
        errorText = (TextView) findViewById(R.id.errorText);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        getLoans();
    }

    private void getLoans() {
        // Profile values are fetched on every request, so a changed login or role is picked up the
        // next time the screen opens.
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        MyRequestQueue.getInstance(this).addToQueue("http://hcm.example/app/App_developing/api/hcm/get_loans.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // A malformed body, or one missing the "list" array, throws JSONException and
                    // is reported as "Unable to load loans".
                    getLoans(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorText.setText("Unable to load loans");
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getLoans(JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("list");
        // Each response builds a new adapter, and the field is replaced so itemClicked indexes the
        // array now on screen.
        loanAdapter = new LoanAdapter(this, jsonArray);
        recyclerView.setAdapter(loanAdapter);
        // Zero entries show "No Loans Taken" over an empty list. Any other count hides an earlier
        // error message, but only if it is visible.
        if (jsonArray.length() == 0) {
            errorText.setText("No Loans Taken");
            errorText.setVisibility(View.VISIBLE);
        } else if (errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemClicked(int position) {
        Intent intent = new Intent(getApplicationContext(), LoanInfoActivity.class);
        try {
            // The tapped loan travels as a JSON string under "json". If getJSONObject throws, the
            // detail screen is still started, but without data.
            intent.putExtra("json", loanAdapter.getJsonArray().getJSONObject(position).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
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
}
