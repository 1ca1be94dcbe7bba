/*
 * A single adapter, set in onCreate, reads the tickets field. Each load replaces that array and
 * calls notifyDataSetChanged. load runs on every onResume and after each menu choice. closed
 * records what the menu last asked for, while shownClosed records which kind of list is actually
 * on screen. open uses shownClosed, so a tap made before a newer response arrives still opens the
 * detail screen that matches the visible rows.
 */
package com.valrolin.fieldcloudplus.service.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.databinding.ActivityTicketBinding;
import com.valrolin.fieldcloudplus.databinding.ListTicketBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.service.others.SERVICEURL;
import com.valrolin.fieldcloudplus.serviceold.ticketdetails_close;
import com.valrolin.fieldcloudplus.serviceold.ticketdetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's service tickets (dashboard tile TICKETS), open or closed (menu), from get_tickets.php,
 * reloaded whenever the screen shows again. As in the corrective-maintenance lists, "assigned" shows
 * as New and "underprogress" as On Going; an open ticket opens ticketdetailsActivity (accept, reject,
 * ticket report, work reports), a closed one ticketdetails_close.
 */
public class TicketActivity extends AppCompatActivity {
    /**
     * These are the menu item ids, checked again in onOptionsItemSelected.
     */
    private static final int OPEN = 1, CLOSED = 2;
    private ActivityTicketBinding binding;
    /**
     * The array starts empty, so the list shows no rows until the first response arrives.
     */
    private JSONArray tickets = new JSONArray();
    /**
     * Requested state, changed only by the menu.
     */
    private boolean closed;
    /**
     * Displayed state, set only when a response arrives.
     */
    private boolean shownClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recycleView.setAdapter(new RecyclerView.Adapter<Row>() {
            @Override
            public Row onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Row(ListTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(Row row, int position) {
                JSONObject ticket = tickets.optJSONObject(position);
                // The label is computed once and used for the row text, the new icon and the
                // status passed to the detail screen. So an "assigned" ticket reaches
                // ticketdetailsActivity as "New".
                String status = label(ticket.optString("ticketstatus"));
                row.binding.text1.setText("Ticket No: " + ticket.optString("ticketnumber"));
                row.binding.text2.setText(ticket.optString("customername") + " (" + ticket.optString("atmid") + ")");
                row.binding.text3.setText(ticket.optString("questionorcallreason"));
                row.binding.text4.setText(status + " · " + ticket.optString("priority") + " · " + ticket.optString("assigneddateandtime"));
                // Because the comparison is against the label, the icon appears for any casing of
                // "assigned".
                row.binding.newIcon.setVisibility(status.equals("New") ? View.VISIBLE : View.GONE);
                // Setting the listener on each bind replaces the one left on a recycled view, so a
                // tap always opens the ticket bound at that moment.
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(ticket.optString("ticketnumber"), status);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tickets.length();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    /**
     * The match ignores case. "Assigned" gives "New", "UNDERPROGRESS" gives "On Going", and any
     * other status, for example "closed", is returned unchanged.
     */
    static String label(String status) {
        return status.equalsIgnoreCase("assigned") ? "New" : status.equalsIgnoreCase("underprogress") ? "On Going" : status;
    }

    private void load() {
        // The title changes before the request goes out, so it can name a list that has not loaded
        // yet.
        setTitle(closed ? "Closed Tickets" : "Open Tickets");
        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("mail", preference.getEmailId());
        map.put("cname", preference.getCompanyName());
        map.put("status", closed ? "closed" : "open");
        // This captures which list was asked for at send time. The user may pick the other menu
        // item before this response arrives.
        final boolean requested = closed;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(View.GONE);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.GET_TICKETS, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.progressBar.setVisibility(View.GONE);
                // When loads overlap, the response that arrives last sets both tickets and
                // shownClosed, so the two always describe the same list.
                shownClosed = requested;
                try {
                    // A body that cannot be parsed, or one without "tickets", falls into the catch
                    // and leaves an empty list.
                    tickets = new JSONObject(result).getJSONArray("tickets");
                    binding.errorText.setText("No Tickets Found");
                } catch (JSONException e) {
                    tickets = new JSONArray();
                    binding.errorText.setText("Please check internet connection");
                }
                // The text chosen above is visible only when there are no tickets.
                binding.errorText.setVisibility(tickets.length() == 0 ? View.VISIBLE : View.GONE);
                binding.recycleView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void open(String number, String status) {
        // The destination follows the list on screen, not the menu choice still waiting for its
        // response.
        Intent intent = new Intent(this, shownClosed ? ticketdetails_close.class : ticketdetailsActivity.class);
        intent.putExtra("ticketnumber", number);
        intent.putExtra("ticketstatus", status);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order values 0 and 1 put Open above Closed.
        menu.add(Menu.NONE, OPEN, 0, "Open");
        menu.add(Menu.NONE, CLOSED, 1, "Closed");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == OPEN || item.getItemId() == CLOSED) {
            // Both items share this branch. The item id sets closed, and the list reloads at once.
            closed = item.getItemId() == CLOSED;
            load();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The holder keeps its binding so onBindViewHolder can reach the row's views directly.
     */
    static class Row extends RecyclerView.ViewHolder {
        final ListTicketBinding binding;

        Row(ListTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
