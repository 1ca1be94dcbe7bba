/*
 * Lists the facility visits for one day, fetched from a server, and lets the user pick another
 * past day. The calendar field holds the chosen day: the date picker writes it, and getReport
 * sends it with the company name. The response then replaces the adapter's list. Tapping a row
 * that is not absent opens FacilityVisiDetailsActivity with that record's atmid, its site name and
 * the same date. setAdapter must run before getReport, because the response callback writes into
 * the adapter.
 */
package com.valrolin.fieldcloudplus.hcm.new_wroks

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityFacilityVisitsBinding
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.setManager
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.visible
import com.valrolin.fieldcloudplus.utils.string
import com.valrolin.fieldcloudplus.utils.toDate
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FacilityVisitsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFacilityVisitsBinding
    private lateinit var adapter: FacilityVisitAdapter
    /**
     * This is the chosen report date and starts at today. The picker sets only its year, month and
     * day. Every request, subtitle and details launch formats it as yyyy-MM-dd.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFacilityVisitsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Facility Visits"
            subtitle = Date().string("yyyy-MM-dd")
        }

        setAdapter()
        getReport()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_facility_visit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_calendar -> {
                val dateTime = Calendar.getInstance()
                val year = dateTime[Calendar.YEAR]
                val month = dateTime[Calendar.MONTH]
                val day = dateTime[Calendar.DAY_OF_MONTH]
                // The picker opens on today's date. On confirm it stores the pick in calendar,
                // updates the subtitle and reloads. The month is zero-based in both
                // DatePickerDialog and Calendar, so it is copied without adjustment.
                val datePickerDialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
                    calendar[Calendar.YEAR] = year
                    calendar[Calendar.MONTH] = month
                    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    supportActionBar?.subtitle = Date(calendar.timeInMillis).string("yyyy-MM-dd")
                    getReport()
                }, year, month, day)
                // This caps the selection at the current moment, so no future day can be chosen.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePickerDialog.show()
                return true
            }
            android.R.id.home -> {
                // There is no return here, so this case goes on to the superclass call below.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getReport() {
        val preference = Preference.getInstance(this)
        // The card stays hidden until a reply parses as a JSON array. A reply that does not parse
        // leaves it hidden and keeps the previous rows in the adapter.
        binding.cardView.hidden()
        val map = HashMap<String, String>()
        map["date"] = Date(calendar.timeInMillis).string("yyyy-MM-dd")
        map["companyname"] = preference.companyName
        MyRequestQueue.getInstance(this).addToQueue("https://portal.example/api/hcm/get_facility_visits.php", map) { it ->
            try {
                updateAdapter(JSONArray(it))
                binding.cardView.visible()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun setAdapter() {
        binding.recyclerview.setManager(this)
        binding.recyclerview.addDivider(this)
        // The list starts empty, so no rows show before the first response. The handler reads
        // adapter.list at tap time, so it sees whatever array updateAdapter last set.
        adapter = FacilityVisitAdapter(JSONArray()) { pos ->
            // Absent facilities have no visit details to open
            if (!adapter.list.getJSONObject(pos).getString("status").equals("Abscent", true)) {
                val bundle = Bundle()
                bundle.putString("atm", adapter.list.getJSONObject(pos).getString("atmid"))
                bundle.putString("date", Date(calendar.timeInMillis).string("yyyy-MM-dd"))
                bundle.putString("facility", adapter.list.getJSONObject(pos).getString("sitename"))
                startActivity(Intent(applicationContext, FacilityVisiDetailsActivity::class.java).putExtras(bundle))
            }
        }
        binding.recyclerview.adapter = adapter
    }

    /**
     * This swaps the whole array and redraws every row. Called with no argument, it clears the
     * list.
     */
    private fun updateAdapter(data: JSONArray = JSONArray()) {
        adapter.list = data
        adapter.notifyDataSetChanged()
    }

    /**
     * Fills a bottom sheet with one record's details. Absent records return before any sheet is
     * built. The layout must contain all five text views, or the !! calls throw.
     */
    fun showSheet(json: JSONObject) {
        if (json.getString("status").equals("Abscent", true)) return
        val bottom = BottomSheetDialog(this)
        bottom.setContentView(R.layout.sheet_facility_visit)
        bottom.findViewById<TextView>(R.id.txt_facility)!!.text = json.getString("sitename")
        bottom.findViewById<TextView>(R.id.txt_mst_mail)!!.text = json.getString("emailid")
        bottom.findViewById<TextView>(R.id.txt_mst_name)!!.text = json.getString("employeename")
        bottom.findViewById<TextView>(R.id.txt_datetime)!!.text = json.getString("status")?.let { status ->
            when {
                // A status of check_in in any case, or exactly check_out, shows status_time as
                // sent. Any other status shows two lines. Each line has status_time's date, parsed
                // as yyyy-MM-dd HH:mm:ss and shown as dd-MM-yyyy, with starttime on the first line
                // and endtime on the second.
                status.equals("check_in", true) || status == "check_out" -> json.getString("status_time")
                else -> {
                    "${json.getString("status_time").toDate("yyyy-MM-dd HH:mm:ss").string("dd-MM-yyyy")} ${json.getString("starttime")}\n${json.getString("status_time").toDate("yyyy-MM-dd HH:mm:ss").string("dd-MM-yyyy")} ${json.getString("endtime")}"
                }
            }
        }
        // The same status test picks the label. Any status other than the two check statuses is
        // labelled Time Sheet.
        bottom.findViewById<TextView>(R.id.txt_status_type)!!.text = json.getString("status")?.let { status ->
            when {
                status.equals("check_in", true) -> "Check In "
                status == "check_out" -> "Check Out"
                else -> "Time Sheet"
            }
        }
        bottom.show()
    }
}
