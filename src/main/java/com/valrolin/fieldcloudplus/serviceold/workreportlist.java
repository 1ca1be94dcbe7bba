/*
 * Lists the signed-in user's work reports. load posts the user's email and company name to the
 * corrective endpoint. On reply it turns the "reports" array into four parallel string lists plus
 * a list of null images for workreportadapter, and replaces the adapter each time. onCreate calls
 * load once, and every pull-to-refresh calls it again. An empty result shows the history view, and
 * a parse failure shows a toast and leaves the previous list on screen.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrolin.fieldcloudplus.databinding.ContentWorkreportlistBinding;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.workreportadapter;
import com.valrolin.fieldcloudplus.service.others.SERVICEURL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's work reports, newest first (ticketdetailsActivity's "work report"), from
 * get_corrective.php; a row opens showworkreport. Pull to refresh.
 */
public class workreportlist extends AppCompatActivity {
    private ContentWorkreportlistBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentWorkreportlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Work Reports");
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the progress bar that load shows marks the
                // pending request instead.
                binding.swipeContainer.setRefreshing(false);
                load();
            }
        });
        load();
    }

    private void load() {
        Preference preference = Preference.getInstance(this);
        Map<String, String> map = new HashMap<>();
        map.put("mail", preference.getEmailId());
        map.put("cname", preference.getCompanyName());
        binding.workreportprogressBar.setVisibility(View.VISIBLE);
        MyRequestQueue.getInstance(this).addToQueue(SERVICEURL.GET_CORRECTIVE, map, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                binding.workreportprogressBar.setVisibility(View.GONE);
                // The five lists stay index-aligned, so the report at index 3 of the array sits at
                // index 3 in each list.
                ArrayList<String> tickets = new ArrayList<>(), statuses = new ArrayList<>(), dates = new ArrayList<>(), descriptions = new ArrayList<>();
                ArrayList<Bitmap> images = new ArrayList<>();
                try {
                    JSONArray reports = new JSONObject(result).getJSONArray("reports");
                    for (int i = 0; i < reports.length(); i++) {
                        JSONObject report = reports.getJSONObject(i);
                        tickets.add(report.getString("ticketnumber"));
                        statuses.add(report.getString("status"));
                        dates.add(report.getString("dateandtime"));
                        descriptions.add(report.getString("description"));
                        // No image is loaded. A null placeholder per row keeps the images list the
                        // same length as the others.
                        images.add(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(workreportlist.this, "Could not load work reports", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The history view appears only for an empty result and is hidden otherwise.
                binding.history.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
                binding.workreportlistview.setAdapter(new workreportadapter(workreportlist.this, tickets, statuses, dates, descriptions, images));
            }
        });
    }
}
