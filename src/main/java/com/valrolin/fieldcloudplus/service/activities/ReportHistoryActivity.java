/*
 * Lists report history page by page from the server, optionally filtered by a date chosen from the
 * menu. getTicketsCount first asks for the total for the current filter, resets the list to an
 * empty adapter and requests the first page. As the user scrolls to the bottom, further pages are
 * requested with the current row count as the start offset. The loading flag allows one page
 * request at a time, and requestId lets a new count load discard page responses still in flight
 * from an older filter. Tapping a row opens ReportInfoActivity for that ticket.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.service.adapter.TicketHistoryAdapter;
import com.valrolin.fieldcloudplus.service.listener.OnBottomReachedListener;
import com.valrolin.fieldcloudplus.others.utils.Preference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHistoryActivity extends AppCompatActivity implements OnItemClickListener,OnBottomReachedListener {


    RecyclerView recyclerView;
    TextView errorText;
    /**
     * Total rows reported for the current filter; paging stops once the adapter holds this many.
     */
    int count;
    boolean loading;
    /**
     * Generation number for page requests, raised whenever the count is reloaded.
     */
    int requestId;

    /**
     * Empty until a date is picked; after that it holds year-month-day text, which is sent as the
     * date filter.
     */
    String date="";

    TicketHistoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporthistory);
        errorText=(TextView)findViewById(R.id.errorText);
        recyclerView=(RecyclerView)findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Report History");
        getTicketsCount();
    }

    private void getTicketsCount() {
        Preference preference = Preference.getInstance(ReportHistoryActivity.this);
        Map<String,String> map = new HashMap<>();
        map.put("mail",preference.getEmailId());
        map.put("cname",preference.getCompanyName());
        // The same endpoint serves the count and the pages. This call sends no start value, and
        // only count is read from the reply.
        map.put("date",date);
        MyRequestQueue queue = MyRequestQueue.getInstance(ReportHistoryActivity.this);
        queue.isNoNetwork();
        String url = "https://app-server.example/original_new_k_client/App_developing/api/service/get_reporthistory.php";
        queue.addToQueue(url, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    count=object.getInt("count");
                    errorText.setText("No Reports Found");
                    errorText.setVisibility((count==0)?View.VISIBLE:View.GONE);
                    // A stale page request returns before clearing loading, so loading is reset
                    // here as well; otherwise paging would stop after a date change.
                    requestId++;
                    loading=false;
                    setEmptyAdapter();
                    getTickets();
                } catch (JSONException e) {
                    // On an unreadable reply, the list is emptied and count is set to 0, so no
                    // page requests follow until another count load.
                    e.printStackTrace();
                    requestId++;
                    loading=false;
                    count=0;
                    setEmptyAdapter();
                    errorText.setText("Unable to load reports");
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private void setEmptyAdapter() {
        adapter=new TicketHistoryAdapter(this,new JSONArray());
        recyclerView.setAdapter(adapter);
    }
    private void getTickets() {
        Preference preference = Preference.getInstance(ReportHistoryActivity.this);
        Map map = new HashMap();
        map.put("mail",preference.getEmailId());
        map.put("cname",preference.getCompanyName());
        map.put("date",date);
        // Example: with count 25, 10 rows shown and no request pending, start is sent as "10";
        // with 25 rows shown, nothing is requested.
        if(!loading && adapter.getItemCount()<count) {
            loading=true;
            final int req=requestId;
            map.put("start",""+adapter.getItemCount());
            MyRequestQueue queue = MyRequestQueue.getInstance(ReportHistoryActivity.this);
            String url = "https://app-server.example/original_new_k_client/App_developing/api/service/get_reporthistory.php";
            queue.addToQueue(url, map, new MyRequestFinishedListener() {
                @Override
                public void requestResult(String response) {
                    // Replies from before the last count reload are dropped without touching
                    // loading. A current reply clears loading even when it cannot be parsed.
                    if(req!=requestId) return;
                    loading=false;
                    try {
                        JSONObject object = new JSONObject(response);
                        setAdapter(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    private void setAdapter(JSONObject object) throws JSONException {
        // Replacing the adapter resets scrolling, so the layout manager's state is saved first and
        // restored afterwards to keep the position.
        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
        JSONArray array = adapter.getJsonArray();
        // A reply without a tickets array throws from here to the caller, which only logs it.
        JSONArray array1=object.getJSONArray("tickets");
        try {
            for(int i=0;i<array1.length();i++){
                JSONObject j = array1.getJSONObject(i);
                array.put(j);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty page leaves the adapter as it was. The row count then stays below count, so
        // reaching the bottom again repeats the request.
        if(array1.length()!=0) {
            adapter = new TicketHistoryAdapter(ReportHistoryActivity.this, array);
            recyclerView.setAdapter(adapter);
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }
    @Override
    public void itemClicked(int position) {
        try {
            JSONObject object = adapter.getJsonArray().getJSONObject(position);
            Intent i = new Intent(getApplicationContext(),ReportInfoActivity.class);
            i.putExtra("ticket",object.getString("ticketnumber"));
            i.putExtra("company",object.getString("cname"));
            startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBottomReached(int position) {
        // position is zero-based, so position+1 rows are known. With count 25, reaching position 9
        // asks for more, while reaching position 24 does not.
        if(position+1<count)getTickets();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.service_tickethistory,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.date) {
            selectDate();
        }
        return super.onOptionsItemSelected(item);
    }
    private void selectDate() {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat dispFormat=new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat dbFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // Picking a date reloads the count, which empties the list and starts paging again
                // from offset 0 under the new filter.
                date=dbFormat.format(myCalendar.getTime());
                getTicketsCount();
            }

        };
        // The picker opens on the current date, since myCalendar is created fresh on each call.
        new DatePickerDialog(ReportHistoryActivity.this, dateSetListener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
