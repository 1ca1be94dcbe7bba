/*
 * Builds a travel screen of tappable cards in mainLayout. It shows three cards that open
 * TravelsByStatusActivity with a status and title, a card for a new expense, and one card per
 * expense read from HcmDatabase. On every resume, setViews first draws the cards from the local
 * database. getExpenses then asks the server for the user's expenses, passes the response's "list"
 * to insertExpenses and calls setViews again, so local data shows first and the server's data
 * replaces it. The menu's add item opens TravelApplyActivtiy.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ActivityEmployeeBinding;
import com.valrolin.fieldcloudplus.hcm.HCMURL;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * My travels: cards for the travels by status and a new expense claim, then the user's expenses
 * kept in the local travel_expense table, refreshed from the server on every resume.
 */
public class TravelActivity extends AppCompatActivity {

    ActivityEmployeeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmployeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Travels");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setViews();
        getExpenses();
    }

    private void setViews() {
        // setViews runs twice per resume, once here and once after the response, so clearing first
        // keeps the cards from appearing twice.
        binding.mainLayout.removeAllViews();
        addView("Requested Travels", byStatus("request", "Requested Travels"));
        addView("Approved Travels", byStatus("approved", "Approved Travels"));
        addView("Cancelled Travels", byStatus("cancel", "Cancelled Travels"));
        addView("New Expense", new Intent(this, NewExpenseActivity.class));
        // Expense cards reflect whatever the database holds at this moment, which before the
        // response is what the last insert left there.
        JSONArray expenses = HcmDatabase.getInstance(this).getExpenses();
        for (int i = 0; i < expenses.length(); i++) {
            JSONObject expense = expenses.optJSONObject(i);
            // For an expense with exp_id "7", exp_type "Fuel" and exp_amount "250", the label is
            // "Expense 7: Fuel - 250", and the card opens ExpenseInfoActivity with "7" in the "id"
            // extra.
            addView("Expense " + expense.optString("exp_id") + ": " + expense.optString("exp_type") + " - " + expense.optString("exp_amount"),
                    new Intent(this, ExpenseInfoActivity.class).putExtra("id", expense.optString("exp_id")));
        }
    }

    /**
     * For example, byStatus("approved", "Approved Travels") opens TravelsByStatusActivity with
     * status "approved" and title "Approved Travels".
     */
    private Intent byStatus(String status, String title) {
        return new Intent(this, TravelsByStatusActivity.class).putExtra("status", status).putExtra("title", title);
    }

    private void getExpenses() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        // Shown until the response arrives, and hidden before parsing so it goes away even on bad
        // JSON.
        binding.progressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(HCMURL.GET_EXPENSES, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                binding.progressBar.setVisibility(View.GONE);
                try {
                    // The database is written before setViews runs, so the rebuilt cards read the
                    // new rows; a response without "list" leaves both the database and the cards
                    // as they were.
                    HcmDatabase.getInstance(TravelActivity.this).insertExpenses(new JSONObject(response).getJSONArray("list"));
                    setViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the employee screen, the tap starts its intent directly, with no network check.
     */
    private void addView(String name, final Intent intent) {
        View view = getLayoutInflater().inflate(R.layout.model_list, binding.mainLayout, false);
        ((TextView) view.findViewById(R.id.textView)).setText(name);
        view.findViewById(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        binding.mainLayout.addView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the add menu, whose R.id.add item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.add) {
            startActivity(new Intent(getApplicationContext(), TravelApplyActivtiy.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
