/*
 * Shows the timesheet report entries for the current day in a list. onCreate inflates the layout
 * and sets up the back arrow. It then installs an adapter backed by an empty JSONArray before
 * requesting the report. When the response arrives, its "list" array replaces the adapter's data.
 * The adapter is lateinit, so it must be set before the request callback runs.
 */
package com.valrolin.fieldcloudplus.hcm.timesheet

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.databinding.ActivityTimesheetSummaryBinding
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager
import com.valrolin.fieldcloudplus.utils.string
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

class TimesheetSummaryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTimesheetSummaryBinding
    private lateinit var adapter: TimesheetSummaryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimesheetSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Timesheet Report"
        }

        // The order matters: the adapter has to exist before getTimesheet's callback calls
        // updateAdapter, or that call would hit an uninitialized lateinit property.
        setAdapter()
        getTimesheet()

    }

    private fun getTimesheet() {
        val pref = Preference.getInstance(this)
        val map = HashMap<String, String>()
        // The date comes from the device clock and is zero-padded year-month-day, so one report
        // covers one calendar day.
        map["date"] = Date().string("yyyy-MM-dd")
        map["companyname"] = pref.companyName
        MyRequestQueue.getInstance(this)
            .addToQueue(
                "https://timesheet.example/api/hcm/get_report_timesheet.php",
                map
            ) {
                // If the body is not JSON or has no "list" array, the error is only printed and
                // the list keeps whatever it showed before.
                try {
                    val obj = JSONObject(it)
                    val list = obj.getJSONArray("list")
                    updateAdapter(list)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }

    private fun setAdapter() {
        binding.recyclerview.setManager(this)
        binding.recyclerview.addDivider(this)
        adapter = TimesheetSummaryAdapter(JSONArray())
        binding.recyclerview.adapter = adapter
    }

    /**
     * Swaps in the whole dataset and redraws every row. The default empty array clears the list.
     */
    private fun updateAdapter(array: JSONArray = JSONArray()) {
        adapter.list = array
        adapter.notifyDataSetChanged()
    }

    /**
     * Every menu item, not only the home arrow, leads to back navigation here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
