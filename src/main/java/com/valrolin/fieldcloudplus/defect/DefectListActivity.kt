/*
 * Shows a list of defect reports for the status passed in the launching intent, fetched from a
 * server, and opens a details screen when a row is picked. getList posts the request through
 * MyRequestQueue, and its callback hands the parsed array to setAdapter, which either filters it
 * by the selected tab (completed) or shows it, appending later pages (closed). Only the closed
 * list pages with an endless scroll listener and offers a from/to date filter; picking or clearing
 * dates resets paging to page 0 and reloads. The fields currentPage, isFullPageLoaded,
 * isRequestInProgress and requestGeneration are shared between the scroll listener, the date
 * handlers and the response callback.
 */
package com.valrolin.fieldcloudplus.defect

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.databinding.ActivityDefectListBinding
import com.valrolin.fieldcloudplus.defect.adapter.DefectListAdapter
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.utils.EndlessRecyclerViewScrollListener
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.setManager
import com.valrolin.fieldcloudplus.utils.toDate
import com.valrolin.fieldcloudplus.utils.visible
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DefectListActivity : AppCompatActivity(), DefectListAdapter.DefectSelectedListener {

    private lateinit var binding: ActivityDefectListBinding
    /**
     * The default is overwritten in onCreate, where a missing extra yields an empty string, so
     * neither the tab nor the paging branch applies.
     */
    var status: String = "open"
    private lateinit var defectListAdapter: DefectListAdapter
    /**
     * Holds the most recent raw response so that switching tabs can refilter it without a new
     * request.
     */
    private var jsonArray = JSONArray()
    private val startDate: Calendar = Calendar.getInstance()
    private val endDate: Calendar = Calendar.getInstance()
    /**
     * When true, getList adds start and end parameters taken from startDate and endDate.
     */
    private var filterDates = false
    /**
     * Set when a page comes back empty; the scroll listener then stops asking for more.
     */
    private var isFullPageLoaded: Boolean = false
    private var currentPage: Int = 0
    private var isRequestInProgress = false
    /**
     * Counts requests so that a response to anything but the newest request is dropped.
     */
    private var requestGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefectListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        status = intent?.getStringExtra("status") ?: ""
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Defect List"
            subtitle = status.capitalize()
        }


        if (status == "completed") {
            binding.l1.tabLayout.visible()
            // Selecting a tab only refilters the stored jsonArray locally; reselecting or
            // unselecting does nothing.
            binding.l1.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    setCompletedAdapter()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        } else {
            binding.l1.tabLayout.hidden()
        }


        binding.l1.recyclerView.setManager(this)
        binding.l1.recyclerView.addDivider(this)

        defectListAdapter = DefectListAdapter(listener = this)
        binding.l1.recyclerView.adapter = defectListAdapter

        // Paging and the date filter exist only for the closed list; other statuses load a single
        // response.
        if (status == "closed") {
            val linearLayoutManager: LinearLayoutManager =
                binding.l1.recyclerView.layoutManager as LinearLayoutManager
            binding.l1.recyclerView.addOnScrollListener(object :
                EndlessRecyclerViewScrollListener(
                    linearLayoutManager
                ) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // Both guards keep one request in flight and stop at the end; currentPage is
                    // raised before getList so the request asks for the next page.
                    if (!isRequestInProgress && !isFullPageLoaded) {
                        binding.l1.paginationProgress.visible(true)
                        currentPage += 1
                        getList()
                    }
                }
            })
            binding.l1.imgClearDate.setOnClickListener {
                clearDates()
            }
            binding.dateFab.visible()
            binding.dateFab.setOnClickListener {
                openStartDatePicker()
            }
        }

        getList()
    }

    /**
     * Coming back from the details screen reloads non-closed lists; the closed list is left as is,
     * so its loaded pages are kept.
     */
    override fun onRestart() {
        super.onRestart()
        if (status != "closed")
            getList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button acts like back, and the super result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getList() {
        // Page 0 uses the full-screen progress bar, later pages the smaller one below the list.
        if (currentPage == 0) {
            binding.mainProgressBar.visible(true)
        } else {
            binding.l1.paginationProgress.visible(true)
        }
        isRequestInProgress = true
        // For example, page 0 is requested as generation 1, then dates are picked and generation 2
        // is sent; if generation 1 answers last, its callback returns early and the filtered list
        // is not overwritten.
        val generation = ++requestGeneration
        val params = HashMap<String, String>()
        params["email"] = Preference.getInstance(this).emailId
        params["cname"] = Preference.getInstance(this).companyName
        params["status"] = status

        params["page"] = currentPage.toString()

        if (filterDates) {
            // Server dates use yyyy-MM-dd in the US locale, independent of the device locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val sDate = Date(startDate.timeInMillis)
            params["start"] = sdf.format(sDate)
            val eDate = Date(endDate.timeInMillis)
            params["end"] = sdf.format(eDate)
        }
        // The closed status uses the paged endpoint; every other status uses the unpaged one,
        // though the page parameter is sent to both.
        val api: String = if (status.equals("closed", ignoreCase = true)) {
            "https://api.example/service/App_developing/api/defect/get_defect_reports_paged.php"
        } else {
            "https://api.example/service/App_developing/api/defect/get_defect_reports.php"
        }
        MyRequestQueue.getInstance(this).addToQueue(
            api,
            params
        ) { response ->
            if (generation != requestGeneration) return@addToQueue
            try {
                val jsonArray1 = JSONArray(response)
                // An empty array marks the end of paging, and on page 0 it also leads to the
                // empty-list text.
                if (jsonArray1.length() == 0) {
                    isFullPageLoaded = true
                }
                setAdapter(jsonArray1)
                // The flag is cleared once the response is handled, also when a JSONException is
                // thrown.
                isRequestInProgress = false
            } catch (e: JSONException) {
                e.printStackTrace()
                isRequestInProgress = false
                binding.mainProgressBar.visible(false)
                binding.l1.paginationProgress.visible(false)
            }
        }
    }

    private fun setAdapter(jsonArray: JSONArray) {

        // Stored before filtering so tab changes work from the full response.
        this.jsonArray = jsonArray

        if (status.equals("completed", ignoreCase = true)) {
            setCompletedAdapter()
        } else {
            // A later page of the closed list adds to the rows already shown.
            if (currentPage > 0) for (i in 0 until jsonArray.length()) defectListAdapter.list.put(jsonArray.get(i))
            else defectListAdapter.list = jsonArray
            defectListAdapter.notifyDataSetChanged()
            binding.txtListEmpty.visible(defectListAdapter.list.length() == 0)
        }

        binding.mainProgressBar.visible(false)
        binding.l1.paginationProgress.visible(false)
    }

    // Tab 0: bill not approved, tab 1: bill approved, tab 2: resubmitted after completion
    private fun setCompletedAdapter() {
        // Each item lands in at most one tab. Example: resubmission "1" with resubmission_DT after
        // completed_status_DT goes to tab 2; with equal or earlier timestamps it falls to
        // bill_approval, where "0" means tab 0 and any other value tab 1.
        val filteredList = JSONArray()
        val position = binding.l1.tabLayout.selectedTabPosition
        for (i in 0 until jsonArray.length()) {

            val item = jsonArray.getJSONObject(i)
            if (item.getString("resubmission") == "1") {
                val resubmissionDate =
                    item.getString("resubmission_DT").toDate("yyyy-MM-dd HH:mm:ss")
                val billedDate =
                    item.getString("completed_status_DT").toDate("yyyy-MM-dd HH:mm:ss")

                if (resubmissionDate.after(billedDate)) {
                    if (position == 2) {
                        filteredList.put(item)
                    }
                } else {
                    if (item.getString("bill_approval") == "0") {
                        if (position == 0) {
                            filteredList.put(item)
                        }
                    } else {
                        if (position == 1) {
                            filteredList.put(item)
                        }
                    }
                }
            } else {
                if (item.getString("bill_approval") == "0") {
                    if (position == 0) {
                        filteredList.put(item)
                    }
                } else {
                    if (position == 1) {
                        filteredList.put(item)
                    }
                }
            }


        }

        binding.txtListEmpty.visible(filteredList.length() == 0)
        // The adapter list becomes the filtered array, so row positions in onDefectSelected index
        // into it.
        defectListAdapter.list = filteredList
        defectListAdapter.notifyDataSetChanged()
    }


    override fun onDefectSelected(position: Int) {
        val bundle = Bundle()
        bundle.putString(
            "id",
            defectListAdapter.list.getJSONObject(position).getString("report_id")
        )
        startActivity(
            Intent(this, DefectDetailsActivity::class.java).putExtras(bundle)
        )
    }

    private fun openStartDatePicker() {
        val year = startDate[Calendar.YEAR]
        val month = startDate[Calendar.MONTH]
        val day = startDate[Calendar.DAY_OF_MONTH]
        // Dialog month values are zero-based like Calendar.MONTH, so they are copied directly;
        // choosing the start date chains straight into the end-date picker.
        val datePickerDialog =
            DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                startDate[Calendar.YEAR] = year
                startDate[Calendar.MONTH] = monthOfYear
                startDate[Calendar.DAY_OF_MONTH] = dayOfMonth

                openEndDatePicker()
            }, year, month, day)

        // Future dates cannot be picked.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        datePickerDialog.setTitle("From Date")
        datePickerDialog.show()
    }

    private fun openEndDatePicker() {
        val year = endDate[Calendar.YEAR]
        val month = endDate[Calendar.MONTH]
        val day = endDate[Calendar.DAY_OF_MONTH]
        val datePickerDialog =
            DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                endDate[Calendar.YEAR] = year
                endDate[Calendar.MONTH] = monthOfYear
                endDate[Calendar.DAY_OF_MONTH] = dayOfMonth
                getFilteredList()
            }, year, month, day)

        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        // The end date cannot precede the chosen start date.
        datePickerDialog.datePicker.minDate = startDate.timeInMillis
        datePickerDialog.setTitle("To Date")
        datePickerDialog.show()
    }

    private fun getFilteredList() {
        // The label uses dd/MM/yyyy with the default locale, unlike the request format.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val sDate = Date(startDate.timeInMillis)
        val eDate = Date(endDate.timeInMillis)
        binding.l1.txtSlectedDate.text = "${sdf.format(sDate)} to ${sdf.format(eDate)}"
        binding.l1.txtSlectedDate.visible()
        binding.l1.imgClearDate.visible()

        // Clears the shown rows, resets paging and the end flag, then reloads page 0 with the date
        // range.
        filterDates = true
        isFullPageLoaded = false
        defectListAdapter.list = JSONArray()
        defectListAdapter.notifyDataSetChanged()
        currentPage = 0
        getList()
    }

    /**
     * Mirrors getFilteredList without the date parameters; startDate and endDate keep their
     * values, so the pickers reopen at the last chosen dates.
     */
    private fun clearDates() {
        binding.l1.txtSlectedDate.visible(false)
        binding.l1.imgClearDate.visible(false)

        filterDates = false
        defectListAdapter.list = JSONArray()
        defectListAdapter.notifyDataSetChanged()
        currentPage = 0
        isFullPageLoaded = false
        getList()
    }
}
