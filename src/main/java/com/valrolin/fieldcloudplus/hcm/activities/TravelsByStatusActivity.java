/*
 * Shows the travels of one status from the local table at once and redraws them after a server
 * sync. onResume first fills the travels field from the table, then posts what the table holds.
 * The reply's list is written into the table and read back through setTravels. The travels field
 * is the one array that TravelAdapter counts and binds and that itemClicked reads, so all three
 * agree on positions only while the field is replaced as a whole and followed by
 * notifyDataSetChanged.
 */
package com.valrolin.fieldcloudplus.hcm.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.databinding.ListLoanBinding;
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
 * The travels of one status ("status" extra: request, approved or cancel) from the local travel
 * table, brought up to date with the server first. A row opens TravelInfoActivity, or, with the
 * "result" extra, is handed back to the caller as id, to (place) and type (travel type).
 */
public class TravelsByStatusActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView errorText;
    /**
     * Read once in onCreate, then used both as the table filter and as the request's status
     * parameter.
     */
    String status;
    /**
     * True when the caller waits for a chosen travel instead of opening its details; it is false
     * when the extra is absent.
     */
    boolean result;
    /**
     * Starts empty so the adapter reports zero rows until the first setTravels in onResume.
     */
    JSONArray travels = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the errorText and recycleView views, because every refresh below
        // uses both.
        setContentView(R.layout.activity_salary);
        status = getIntent().getStringExtra("status");
        result = getIntent().getBooleanExtra("result", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        errorText = findViewById(R.id.errorText);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is set before any data exists; it reads the travels field on each call, so a
        // later refresh only swaps that field.
        recyclerView.setAdapter(new TravelAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Local rows come first so the screen fills without waiting for the network, and
        // getTravels redraws when the reply arrives. Running both on every resume also reloads the
        // list on return from another screen.
        setTravels();
        getTravels();
    }

    /** Sends the id and update time of each local travel of this status; the reply holds the new and changed ones. */
    private void getTravels() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("mail", preference.getEmailId());
        params.put("cname", preference.getCompanyName());
        params.put("role", preference.getDesignation());
        params.put("status", status);
        params.put("list", HcmDatabase.getInstance(this).getTravelsList(status).toString());
        MyRequestQueue.getInstance(this).addToQueue(HCMURL.GET_TRAVELS, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    // A failed request arrives here as error text, which is not JSON, so new
                    // JSONObject throws and the table and screen stay as they were. A reply
                    // without a list key fails the same way.
                    HcmDatabase.getInstance(TravelsByStatusActivity.this).insertTravels(new JSONObject(response).getJSONArray("list"));
                    setTravels();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the field from the table and redraws every row. The notice is shown only when zero
     * travels of this status are stored; one row or more hides it.
     */
    private void setTravels() {
        travels = HcmDatabase.getInstance(this).getTravels(status);
        recyclerView.getAdapter().notifyDataSetChanged();
        errorText.setText("No Travels");
        errorText.setVisibility(travels.length() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The position comes from the tapped holder. optJSONObject gives null for NO_POSITION (-1) or
     * for a position past the end after a refresh, and the tap is then ignored.
     */
    private void itemClicked(int position) {
        JSONObject travel = travels.optJSONObject(position);
        if (travel == null) return;
        // In result mode the three values go back with RESULT_OK and this screen closes. Otherwise
        // the travel's id opens its detail screen, and this list stays underneath and refreshes on
        // return.
        if (result) {
            Intent data = new Intent();
            data.putExtra("id", travel.optString("tr_id"));
            data.putExtra("to", travel.optString("tr_place_to_visit"));
            data.putExtra("type", travel.optString("tr_travel_type"));
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), TravelInfoActivity.class).putExtra("id", travel.optString("tr_id")));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow acts as Back, so a caller in result mode gets RESULT_CANCELED
        // with no data.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no data of its own and reads the outer travels field on each call, so it shows
     * whatever array setTravels last loaded.
     */
    class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.viewHolder> {
        @Override
        public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new viewHolder(ListLoanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(viewHolder holder, int position) {
            JSONObject travel = travels.optJSONObject(position);
            // optString gives an empty string for a missing key, so a travel without a type shows
            // its place followed by " ()".
            holder.binding.text1.setText(travel.optString("tr_place_to_visit") + " (" + travel.optString("tr_travel_type") + ")");
            holder.binding.text2.setText("Travel Id: " + travel.optString("tr_id"));
            holder.binding.text3.setText(travel.optString("tr_start") + " to " + travel.optString("tr_end"));
        }

        @Override
        public int getItemCount() {
            return travels.length();
        }

        class viewHolder extends RecyclerView.ViewHolder {
            ListLoanBinding binding;

            viewHolder(ListLoanBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the holder's current position, not the one it was bound at, so a
                        // tap after a refresh maps to the current array.
                        itemClicked(getAdapterPosition());
                    }
                });
            }
        }
    }
}
