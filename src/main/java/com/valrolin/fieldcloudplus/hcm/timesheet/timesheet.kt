/*
 * Shows the user's timesheet rows from a local paged query, uploads rows still marked unsynced to
 * a server, and opens the add form with geofence settings taken from a chosen facility. onCreate
 * reads preferences, makes the TimeSheetVM, binds views before wiring listeners, and fetches
 * facilities into the local store. onResume then reloads the list and starts an upload, and the
 * upload's callback reloads the list again. The floating buttons lead either to the facility
 * choice, whose result fills the geo fields passed to addtimesheet, or to a date-range dialog that
 * reloads the list with bounds. The six parallel lists and the single snackBar field are shared by
 * all these paths.
 */
package com.valrolin.fieldcloudplus.hcm.timesheet

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.hcm.adapter.timesheetadapter
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.TimesheetEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.TimeSheetVM
import com.valrolin.fieldcloudplus.hcm.new_wroks.ChooseFacilityFragment
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class timesheet : AppCompatActivity() {

    private lateinit var rotate_forward: Animation
    private lateinit var rotate_backward: Animation
    private lateinit var fab_open: Animation
    private lateinit var fab_close: Animation
    private lateinit var fab: FloatingActionButton
    private lateinit var fab1: FloatingActionButton
    private lateinit var fab2: FloatingActionButton
    /**
     * Tracks whether fab1 and fab2 are showing; animateFAB flips it on each call, so every open
     * needs a matching toggle to close.
     */
    private var isFabOpen = false
    var history: TextView? = null
    var refreshicon: ImageView? = null
    var pull: TextView? = null
    /**
     * Found by showSnack on its first call and reused after that.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * The snackbar that showSnack manages; each new message first dismisses the one held here, and
     * its CLOSE action reads this field at click time.
     */
    private var snackBar: Snackbar? = null
    var timesheetlistview: ListView? = null

    private lateinit var addtimesheettext: TextView
    private lateinit var addfiltertext: TextView
    private var registeredcompany = ""
    private var registeredemailid = ""
    /**
     * Zero-padded month and day strings written by the date pickers in the filter dialog, e.g.
     * March 7 gives "03" and "07".
     */
    private var month_from = ""
    private var day_from = ""
    private var month_to = ""
    private var day_to = ""
    /**
     * Parallel lists: index i in each one describes the same timesheet row, in query order;
     * setAdapter clears and refills all six together before handing them to timesheetadapter.
     */
    var timesheetdates = ArrayList<String>()
    var teams = ArrayList<String>()
    var starttimes = ArrayList<String>()
    var endtimes = ArrayList<String>()
    var activities = ArrayList<String>()
    var sync = ArrayList<String>()
    lateinit var mycontext: Context
    private lateinit var dbViewModel: TimeSheetVM

    /**
     * Geofence settings for the next add form. They start disabled, at distance 0 and facility
     * "NA", and keep the last chosen facility's values until another choice overwrites them.
     */
    private var geoFenceEnabled = false
    private var geoDistance = 0
    private var geoLat = 0.0
    private var geoLon = 0.0
    private var geoFacility = "NA"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timesheet)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        mycontext = this
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        globalvariables.Logoutsharedpreference = getSharedPreferences(
            globalvariables.LOGOUT_CHECKING,
            MODE_PRIVATE
        )
        // Both default to "" when the preference is missing.
        registeredcompany =
            globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "")!!
        registeredemailid =
            globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "")!!
        // create is called on the factory itself, so each onCreate builds a fresh TimeSheetVM
        // rather than taking one held in the activity's ViewModelStore.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(TimeSheetVM::class.java)
        // getwidgets must run first, because setListeners attaches to fab, fab1, fab2 and
        // swipeContainer, which are unset until bound.
        getwidgets()
        setListeners()
        // Refreshes the stored facility list from the server in the background; fab1 later reads
        // facilities from the local store, not from this response.
        getFacilities()
    }

    /**
     * Posts the saved email to the facility endpoint and passes the response, parsed as a JSON
     * array, to addAllFacilities. A response that isn't a JSON array is printed and dropped, and
     * addAllFacilities isn't called.
     */
    private fun getFacilities() {
        val params: MutableMap<String, String> = HashMap()
        params["email"] = Preference.getInstance(this).emailId
        MyRequestQueue.getInstance(this).addToQueue(
            "https://api.example/app/api/hcm/get_facilities.php", params
        ) { result: String? ->
            try {
                val jsonObject = JSONArray(result)
                dbViewModel.addAllFacilities(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the stored facilities once and opens the choice. Old observers are removed first so
     * repeated taps on fab1 don't stack them. The observer also detaches on its first emission, so
     * a later write to the facility table, such as the one getFacilities makes, doesn't open the
     * choice again.
     */
    private fun getFacilitiesOffline() {
        dbViewModel.allFacilities.removeObservers(this)
        dbViewModel.allFacilities.observe(this) {
            dbViewModel.allFacilities.removeObservers(this@timesheet)
            showChooseFacilityDialog(it)
        }
    }

    /**
     * Picks the facility whose geo settings go to the add form: none opens the form directly, one
     * is selected without asking, and two or more show ChooseFacilityFragment.
     */
    private fun showChooseFacilityDialog(facilityEntities: List<FacilityEntity>) {
        val dialog = ChooseFacilityFragment()
        dialog.setfacilityEntities(facilityEntities)
        val listener = object :
            ChooseFacilityFragment.FacilitySelectedListener {
            override fun onFacilitySelected(facilityEntity: FacilityEntity) {
                // The facility id is stored whether or not geofencing is on.
                geoFacility = facilityEntity.atmid
                // Only "enable", in any letter case, turns geofencing on, and only then are lat,
                // lon and distance parsed from the entity's strings. On any other value the
                // numbers keep their earlier values, but geoFenceEnabled is false.
                if (facilityEntity.geofencing.equals("enable", true)) {
                    geoFenceEnabled = true
                    geoLat = facilityEntity.latitude.toDouble()
                    geoLon = facilityEntity.longitude.toDouble()
                    geoDistance = facilityEntity.geo_distance.toInt()
                } else
                    geoFenceEnabled = false

                // In the single-facility case the dialog was never shown, so isAdded is false and
                // dismiss is skipped.
                if (dialog.isAdded)
                    dialog.dismiss()
                showTimesheet()
            }
        }
        dialog.setFacilitySelectedListener(listener)
        when {
            // With no facilities, the form opens with the geo values already held: disabled and
            // "NA" until a facility has been chosen.
            facilityEntities.isEmpty() -> {
                showTimesheet()
            }

            facilityEntities.size == 1 -> {
                listener.onFacilitySelected(facilityEntities[0])
            }

            else -> {
                dialog.show(supportFragmentManager, "facility_dialog")
            }
        }
    }

    /**
     * Starts addtimesheet with the geo fields as extras under the keys geo, lat, lon, distance and
     * facility, then toggles the floating menu; an exception from that toggle is swallowed.
     */
    private fun showTimesheet() {
        val myIntent = Intent(mycontext, addtimesheet::class.java)
        val bundle = Bundle()
        bundle.putBoolean("geo", geoFenceEnabled)
        bundle.putDouble("lat", geoLat)
        bundle.putDouble("lon", geoLon)
        bundle.putInt("distance", geoDistance)
        bundle.putString("facility", geoFacility)
        myIntent.putExtras(bundle)
        startActivity(myIntent)
        try {
            animateFAB()
        } catch (ex: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including from addtimesheet, so the list is
        // reloaded and any rows still unsynced are uploaded.
        setAdapter()
        syncData()
    }

    /**
     * Loads the four menu animations and binds every view field. The lists are replaced with new
     * empty ones, so an adapter built before this call would keep the old lists.
     */
    private fun getwidgets() {
        fab_open = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_backward)

        fab = findViewById(R.id.fab)
        fab1 = findViewById(R.id.fab1)
        fab2 = findViewById(R.id.fab2)

        addtimesheettext = findViewById(R.id.addtimesheettext)
        addfiltertext = findViewById(R.id.addfiltertext)
        timesheetlistview = findViewById(R.id.timesheetlistview)
        history = findViewById(R.id.history)
        refreshicon = findViewById(R.id.refreshicon)
        pull = findViewById(R.id.pull)
        swipeContainer = findViewById(R.id.swipeContainer)

        timesheetdates = ArrayList()
        teams = ArrayList()
        starttimes = ArrayList()
        endtimes = ArrayList()
        activities = ArrayList()
        sync = ArrayList()
    }

    /**
     * Bound in getwidgets; if it is null, the ?. call in setListeners attaches no refresh
     * listener.
     */
    private var swipeContainer: SwipeRefreshLayout? = null
    private fun setListeners() {
        fab.setOnClickListener {
            try {
                animateFAB()
            } catch (e: Exception) {
            }
        }
        // fab1 opens the facility choice, which leads to the add form; fab2 opens the date filter.
        fab1.setOnClickListener {
            getFacilitiesOffline()
        }
        fab2.setOnClickListener {
            showTimesheetFilterAlert()
        }
        swipeContainer?.setOnRefreshListener {
            // The spinner is stopped at once rather than when the upload or reload ends, since
            // both of these run asynchronously.
            swipeContainer?.isRefreshing = false
            syncData()
            setAdapter()
        }
    }

    /**
     * Builds the date-range dialog. The from picker writes year-MM-dd text and clears the to box.
     * The to picker is refused until a from date exists, and it rejects a range under one day.
     * Apply needs a from date and reloads the list with the two texts.
     */
    private fun showTimesheetFilterAlert() {
        val alertDialog = AlertDialog.Builder(mycontext)
        val inflater =
            (mycontext.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val alertLayout: View =
            inflater.inflate(R.layout.custom_timesheet_filter, null)
        alertDialog.setView(alertLayout)
        val fromcalendervalue: EditText = alertLayout.findViewById(R.id.fromcalendervalue)
        val tocalendervalue: EditText = alertLayout.findViewById(R.id.tocalendervalue)
        val cancel: Button = alertLayout.findViewById(R.id.cancel)
        val apply: Button = alertLayout.findViewById(R.id.apply)
        val dialog = alertDialog.create()
        dialog.show()
        fromcalendervalue.setOnClickListener {
            // Clearing the to box means a new from date can't leave an earlier to date in place
            // that was never checked against it.
            tocalendervalue.setText("")
            // Both pickers open on today's date.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                this@timesheet,
                { datePicker, year1, month1, dayOfMonth ->
                    startDate.set(Calendar.YEAR, year1)
                    startDate.set(Calendar.MONTH, month1)
                    startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // month1 is zero-based, so it is shifted by one and padded: month1 2 and day 7
                    // give "03" and "07", and the box shows year1-03-07.
                    month_from = (month1 + 1).toString()
                    day_from = dayOfMonth.toString()
                    if (month1 + 1 < 10) {
                        month_from = "0" + (month1 + 1).toString()
                    }
                    if (dayOfMonth < 10) {
                        day_from = "0$dayOfMonth"
                    }
                    fromcalendervalue.setText((year1.toString() + "-" + month_from + "-" + day_from))
                },
                year,
                month,
                day
            )
            datePickerDialog.show()
        }
        tocalendervalue.setOnClickListener {
            // equals("", true) matches only the empty string, so the from box must already hold a
            // picked date.
            if (fromcalendervalue.text.toString().equals("", true)) {
                Toast.makeText(mycontext, "please give from", Toast.LENGTH_LONG).show()
            } else {
                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val datePickerDialog1 = DatePickerDialog(
                    this@timesheet,
                    { datePicker, year1, month1, dayOfMonth ->
                        endDate.set(Calendar.YEAR, year1)
                        endDate.set(Calendar.MONTH, month1)
                        endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        month_to = (month1 + 1).toString()
                        day_to = dayOfMonth.toString()
                        if (month1 + 1 < 10) {
                            month_to = "0" + (month1 + 1).toString()
                        }
                        if (dayOfMonth < 10) {
                            day_to = "0$dayOfMonth"
                        }
                        tocalendervalue.setText((year1.toString() + "-" + month_to + "-" + day_to))
                        // The from date is rebuilt from the box text, split on "-" into year,
                        // month and day, which relies on the year-MM-dd form written by the from
                        // picker.
                        val from: String = fromcalendervalue.getText().toString()
                        val parts =
                            from.split("-").toTypedArray()
                        val fromyear = parts[0].toInt()
                        val frommonth = parts[1].toInt()
                        val fromday = parts[2].toInt()
                        // These locals shadow the class fields startDate and endDate for the rest
                        // of this lambda. Both start from Calendar.getInstance, so they share the
                        // current time of day and the difference is normally a whole number of
                        // days.
                        var startDate = Calendar.getInstance()
                        startDate.set(Calendar.YEAR, fromyear)
                        startDate.set(Calendar.MONTH, frommonth - 1)
                        startDate.set(Calendar.DAY_OF_MONTH, fromday)
                        var endDate = Calendar.getInstance()
                        endDate.set(Calendar.YEAR, year1)
                        endDate.set(Calendar.MONTH, month1)
                        endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        val diff = endDate.time.time - startDate.time.time
                        // The millisecond difference is divided by 86,400,000 in Long arithmetic
                        // before becoming a Float. From the 4th to the 5th gives 1 and is
                        // accepted; the same day gives 0 and a to date before from gives a
                        // negative count, and both are rejected.
                        val numOfDays = (diff / (1000 * 60 * 60 * 24)).toFloat()
                        if (numOfDays > 0) {
                            if (snackBar != null) {
                                if (snackBar!!.isShown) {
                                    snackBar!!.dismiss()
                                }
                            }
                            tocalendervalue.setText((year1.toString() + "-" + month_to + "-" + day_to))
                        } else {
                            // On rejection the to box is emptied, so apply then sends an empty to
                            // date and setAdapter falls back to the from date.
                            showSnack("Invalidate date.", true)
                            tocalendervalue.setText("")
                        }
                    },
                    year,
                    month,
                    day
                )
                datePickerDialog1.show()
            }
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        // Apply also toggles the floating menu, outside any try, then reloads the list with the
        // two box texts.
        apply.setOnClickListener {
            if (fromcalendervalue.text.toString().equals("", true)) {
                Toast.makeText(mycontext, "Please give from", Toast.LENGTH_LONG).show()
            } else {
                dialog.dismiss()
                animateFAB()
                setAdapter(fromcalendervalue.text.toString(), tocalendervalue.text.toString())
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.attendance, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The sync item starts an upload only when isNetworkAvailable is true, after showing an
     * indefinite notice. It returns true, marking the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.attendance_sync -> {
                try {
                    if (isNetworkAvailable()) {
                        showSnack("Please wait", true)

                        syncData()
                    } else {
                        showSnack("Please check internet connection", true)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Opening rotates fab forward, animates fab1 and fab2 in, shows their labels and makes them
     * clickable. Closing reverses each of these steps and clears isFabOpen.
     */
    fun animateFAB() {
        if (isFabOpen) {
            fab.startAnimation(rotate_backward)
            fab1.startAnimation(fab_close)
            fab2.startAnimation(fab_close)

            addtimesheettext.visibility = View.GONE
            addfiltertext.visibility = View.GONE

            fab1.isClickable = false
            fab2.isClickable = false

            isFabOpen = false
        } else {
            fab.startAnimation(rotate_forward)
            fab1.startAnimation(fab_open)
            fab2.startAnimation(fab_open)
            addtimesheettext.visibility = View.VISIBLE
            addfiltertext.visibility = View.VISIBLE
            fab1.isClickable = true
            fab2.isClickable = true
            isFabOpen = true
        }
    }

    /**
     * Returns false when there is no active network or it isn't connected. Otherwise it returns
     * true, because activeNetworkInfo is non-null inside the if, which makes the OR true.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            mycontext.getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return wifiNetwork != null && wifiNetwork.isConnectedOrConnecting ||
                    activeNetworkInfo != null
        }
        return false
    }

    /**
     * Shows text in the coordinator layout, replacing any snackbar this method showed before.
     * infinity true keeps it until CLOSE is tapped or another message replaces it; false uses
     * LENGTH_LONG.
     */
    internal fun showSnack(text: String, infinity: Boolean) {
        if (coordinatorLayout == null)
            coordinatorLayout = findViewById(R.id.coordinatorLayout)

        if (snackBar != null) {
            if (snackBar!!.isShown) {
                snackBar!!.dismiss()
            }
        }
        snackBar = if (infinity) {
            Snackbar.make(
                coordinatorLayout!!,
                text,
                Snackbar.LENGTH_INDEFINITE
            ).setAction("CLOSE") { snackBar?.dismiss() }
        } else {
            Snackbar.make(coordinatorLayout!!, text, Snackbar.LENGTH_LONG)
                .setAction("CLOSE") { snackBar?.dismiss() }
        }
        snackBar!!.setActionTextColor(resources.getColor(android.R.color.holo_blue_dark))
        snackBar!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Uploads the given rows as one JSON parameter built by toJSON, then hands the response's
     * "list" array to updateTimesheetSynced. When that finishes, the screen shows "Data is
     * synced." and reloads the list. A response that isn't a JSON object holding "list" is
     * printed, and no row is marked here.
     */
    private fun syncTimesheets(it: List<TimesheetEntity>) {
        if (snackBar != null) {
            if (snackBar!!.isShown) {
                snackBar!!.dismiss()
            }
        }
        // This short notice is attached to the content root and not stored in snackBar, so
        // showSnack can't dismiss it.
        Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_SHORT)
            .setAction("Action", null).show()

        val params: MutableMap<String, String> = HashMap()
        params["JSON"] = dbViewModel.toJSON(it).toString()
        MyRequestQueue.getInstance(this)
            .addToQueue("https://api.example/app/api/hcm/insert_timesheet.php", params) { result ->
                try {
                    val jsonObject = JSONObject(result)
                    val list: JSONArray = jsonObject.getJSONArray("list")
                    dbViewModel.updateTimesheetSynced(list, object :
                        DBViewModel.CompletedCallBack {
                        override fun onTaskCompleted() {
                            showSnack("Data is synced.", true)
                            setAdapter()
                        }
                    })
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }

    private fun syncData() {
        // A fresh observer is added on each call, from onResume, the swipe refresh and the sync
        // menu item; with no unsynced rows nothing is sent.
        val query = dbViewModel.notSynced
        // Observe only the first emission, then detach
        val observer = object : Observer<List<TimesheetEntity>> {
            override fun onChanged(value: List<TimesheetEntity>) {
                // Detach on the first emission so later table changes, including the sync flags
                // written by updateTimesheetSynced, don't start another upload.
                query.removeObserver(this)
                if (value.isNotEmpty())
                    syncTimesheets(value)
            }
        }
        query.observe(this, observer)
    }

    /**
     * The list currently watched for page loads, and its callback. The PagedList holds the
     * callback only weakly, so this field keeps it alive, and the next setAdapter uses both fields
     * to detach it before watching a new list.
     */
    private var pagedTimesheets: PagedList<TimesheetEntity>? = null
    private var pageCallback: PagedList.Callback? = null

    /**
     * Loads timesheet rows, optionally between two year-MM-dd bounds, into the six lists and shows
     * them in a new timesheetadapter. An empty to takes the from value, so both bounds become the
     * same date; with no arguments both are empty strings.
     */
    private fun setAdapter(from: String = "", to: String = "") {
        val fromDate = if (from.isEmpty()) {
            ""
        } else {
            String.format(from, "yyyy-MM-dd")
        }
        val toDate = if (to.isEmpty()) {
            String.format(from, "yyyy-MM-dd")
        } else {
            String.format(to, "yyyy-MM-dd")
        }

        val query = dbViewModel.getAllTS(fromDate, toDate)
        // Observe only the first emission, then detach
        val observer = object : Observer<PagedList<TimesheetEntity>> {
            private var pagesWatched = false
            override fun onChanged(value: PagedList<TimesheetEntity>) {
                // Later page loads arrive through the callback below, which calls this method
                // again with the same list; removeObserver then has nothing left to remove.
                query.removeObserver(this)
                // Rebuild the list as further pages of this query load.
                if (!pagesWatched) {
                    pagesWatched = true
                    val outer = this
                    // Drops the callback left by an earlier setAdapter, so an older list stops
                    // rebuilding these shared lists.
                    pageCallback?.let { pagedTimesheets?.removeWeakCallback(it) }
                    val callback = object : PagedList.Callback() {
                        override fun onChanged(position: Int, count: Int) = outer.onChanged(value)
                        override fun onInserted(position: Int, count: Int) = outer.onChanged(value)
                        override fun onRemoved(position: Int, count: Int) = outer.onChanged(value)
                    }
                    pagedTimesheets = value
                    pageCallback = callback
                    value.addWeakCallback(null, callback)
                }
                timesheetdates.clear()
                teams.clear()
                starttimes.clear()
                endtimes.clear()
                activities.clear()
                sync.clear()

                var loaded = 0
                for (item in value) {
                    // Placeholders for rows not loaded yet are null and skipped, so loaded counts
                    // only real rows.
                    if (item == null) continue
                    loaded++
                    timesheetdates.add(item.timesheetdate)
                    teams.add(item.attendenceteam)
                    starttimes.add(item.starttime)
                    endtimes.add(item.endtime)
                    activities.add(item.activity)
                    sync.add(item.sync)
                }
                // Asking for the last loaded position can make the PagedList fetch the next page.
                // The insert then reaches the callback, which rebuilds the lists and asks again.
                // If pages hold 20 rows, 20 loaded rows give loadAround(19), then 40 give
                // loadAround(39), until the query has no more rows.
                if (loaded > 0) value.loadAround(loaded - 1)
                runOnUiThread {

                    val customAdapter =
                        timesheetadapter(
                            mycontext,
                            timesheetdates,
                            teams,
                            starttimes,
                            endtimes,
                            activities,
                            sync
                        )

                    // isEmpty counts null placeholders as well, so the empty-state views appear
                    // only when the list has no entries at all.
                    if (value.isEmpty()) {
                        history?.visibility = View.VISIBLE
                        refreshicon?.visibility = View.VISIBLE
                        pull?.visibility = View.VISIBLE
                    } else {
                        history?.visibility = View.GONE
                        refreshicon?.visibility = View.GONE
                        pull?.visibility = View.GONE
                    }

                    timesheetlistview?.adapter = customAdapter
                }
            }
        }
        try {
            // LiveData.observe must be called on the main thread; runOnUiThread runs the block at
            // once when already there.
            runOnUiThread {
                query.observe(this@timesheet, observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Set by the from and to pickers in the filter dialog; each starts at the time the activity
     * was constructed.
     */
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
}
