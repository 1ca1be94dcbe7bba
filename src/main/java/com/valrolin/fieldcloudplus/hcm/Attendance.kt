/*
 * Runs the attendance screen through three flows that share this activity's fields. On open it
 * reads the logout settings and the login geofence, stores the facility list fetched from the
 * server, and observes today's row, the history list and the month counters, then uploads pending
 * rows when online. A check-in or check-out goes through connectLocation, which may detour through
 * the location settings dialog and onActivityResult, and then chooseFacility, which sets the geo
 * fields. After that, check-in starts attendanceimage for a result, and check-out takes one
 * location fix in findlocation. Each database read is a LiveData query observed on the main
 * thread.
 */
package com.valrolin.fieldcloudplus.hcm

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valrolin.fieldcloudplus.Attendancemonthlysummary
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.hcm.new_wroks.ChooseFacilityFragment
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import org.json.JSONArray
import org.json.JSONException

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * My attendance: check in (through attendanceimage: photo, signature, fix and geofence) and check
 * out for today, the history list and the month's counters, and the upload of rows not yet on the
 * server. The observers and callbacks in this package do the work on its members.
 */
@Suppress("UNCHECKED_CAST")
class Attendance : AppCompatActivity() {

    /**
     * Built straight from the factory in onCreate, so each onCreate gets a new instance rather
     * than one kept in the activity's ViewModel store.
     */
    lateinit var dbViewModel: DBViewModel
    /**
     * Starts as an empty indefinite bar so the dismiss calls before each replacement always have a
     * bar to dismiss.
     */
    var snackBar: Snackbar? = null
    var history: TextView? = null
    var refreshicon: ImageView? = null
    var pull: TextView? = null
    var attendancelistview: ListView? = null
    var todaydate: TextView? = null
    var nowtime: TextView? = null
    var indetails: TextView? = null
    var outdetails: TextView? = null
    var totalpresent: TextView? = null
    var leave: TextView? = null
    var absent: TextView? = null
    /** Times are kept as HH:mm:ss and dates as yyyy-MM-dd, as the server sends them. */
    var sdf: SimpleDateFormat? = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    /**
     * Gives the yyyy-MM-dd key used for every getAttendance query. Locale.ENGLISH keeps the digits
     * ASCII whatever the device language.
     */
    var sdf2: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    // Parallel lists of the history rows, filled by AdapterListLambda
    var date = ArrayList<String>()
    var place = ArrayList<String>()
    var status = ArrayList<String>()
    var time = ArrayList<String>()
    var insynclist = ArrayList<String>()
    var outsynclist = ArrayList<String>()

    var presentdate = ArrayList<String?>()
    var leavevalue: String? = "0"
    var today_leavevalue: String? = "0"
    var totaldaysvalue: String? = "0"

    /** The check-out place; "Not found" until a fix is geocoded, then CheckOutObserver shows the coordinates. */
    var currentlocation = "Not found"
    /**
     * Latitude and longitude as strings. They stay empty until findlocation gets its first fix.
     */
    var currentlocationlaltitue = ""
    var currentlocationlongitude = ""
    /**
     * The chosen facility's atmid, sent as the facility extra on check-in. It stays NA when no
     * facility was picked.
     */
    var geoFacility = "NA"
    /**
     * The four geo fields start from the login Preference values and are overwritten by
     * chooseFacility. When the chosen facility has geofencing off, only the flag changes and the
     * coordinates and distance keep their earlier values.
     */
    private var geoFenceEnabled = false
    private var geoLat = 0.0
    private var geoLon = 0.0
    private var geoDistance = 0

    private var registeredcompany = ""
    private var registeredemailid = ""
    private lateinit var fab: FloatingActionButton
    private lateinit var fab1: FloatingActionButton
    private lateinit var fab2: FloatingActionButton
    private lateinit var addattendancetext: TextView
    private lateinit var addcalendartext: TextView
    private lateinit var rotate_forward: Animation
    private lateinit var rotate_backward: Animation
    private lateinit var fab_open: Animation
    private lateinit var fab_close: Animation
    private var isFabOpen = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Held so stopLocationUpdates can remove the pending request. It is null when no request is
     * pending.
     */
    private var locationCallback: LocationCallback? = null

    // One query and one observer for the history: observing again with an equal ObserverAdapter is a no-op
    private val allAttendance by lazy { dbViewModel.getAllAttendance() }
    /**
     * The lambda is cast to a plain function type, which is the unchecked cast the class-level
     * Suppress covers.
     */
    private val listObserver by lazy { ObserverAdapter(AdapterListLambda(this) as (Any?) -> Unit) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // This shared static is assigned here, so any code reading it elsewhere sees this
        // activity's preferences.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE)
        // getString returns the "" default when the key is absent, so the non-null assertion only
        // fails if the key was stored as null.
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "")!!
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "")!!
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DBViewModel::class.java)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        snackBar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE)

        // The geofence given at login applies until a facility is chosen.
        val preference = Preference.getInstance(this)
        geoFenceEnabled = preference.isGeoFencingEnabled
        geoLat = preference.lattitude.toDoubleOrNull() ?: 0.0
        geoLon = preference.longitude.toDoubleOrNull() ?: 0.0
        // An unparsable value falls back to 0. For example, an empty distance string becomes 0.
        geoDistance = preference.distance.toIntOrNull() ?: 0

        getwidgets()
        setListeners()
        getFacilities()
        // Today's row is keyed by the sdf2 date, so a check-in made today and the row read here
        // agree only while both use this format.
        val today = dbViewModel.getAttendance(sdf2!!.format(Date()))
        today.observe(this, AttendanceDetailsObserver(today, this, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef()))
        // The history and counters are attached after the listeners exist, and the upload comes
        // last, once the queries are set up.
        setAdapter()
        setCounters()
        // true means the check-out upload follows the check-in upload.
        if (isNetworkAvailable()) syncCheckInData(true)
    }

    /**
     * Must run before setListeners, which uses fab1, fab, fab2 and attendancelistview, all
     * lateinit or nullable views assigned here.
     */
    private fun getwidgets() {
        fab_open = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_backward)
        fab = findViewById(R.id.fab)
        fab1 = findViewById(R.id.fab1)
        fab2 = findViewById(R.id.fab2)
        addattendancetext = findViewById(R.id.addattendancetext)
        addcalendartext = findViewById(R.id.addcalendartext)
        history = findViewById(R.id.history)
        refreshicon = findViewById(R.id.refreshicon)
        pull = findViewById(R.id.pull)
        attendancelistview = findViewById(R.id.attendancelistview)
        todaydate = findViewById(R.id.date)
        nowtime = findViewById(R.id.time)
        indetails = findViewById(R.id.indetails)
        outdetails = findViewById(R.id.outdetails)
        totalpresent = findViewById(R.id.totalpresent)
        leave = findViewById(R.id.leave)
        absent = findViewById(R.id.absent)
    }

    private fun setListeners() {
        val checkIn = View.OnClickListener {
            // A new query and observer on every tap, keyed by today's date at the moment of the
            // tap.
            val query = dbViewModel.getAttendance(sdf2!!.format(Date()))
            query.observe(this, PreCheckInObserver(query, this))
        }
        findViewById<Button>(R.id.`in`).setOnClickListener(checkIn)
        // Closes the FAB menu first, then behaves exactly like the in button.
        fab1.setOnClickListener { animateFAB(); checkIn.onClick(it) }
        // Check-out mirrors check-in, but it observes today's row with the check-out observer.
        findViewById<Button>(R.id.out).setOnClickListener {
            val query = dbViewModel.getAttendance(sdf2!!.format(Date()))
            query.observe(this, PreCheckOutObserver(query, this))
        }
        fab.setOnClickListener { animateFAB() }
        fab2.setOnClickListener {
            animateFAB()
            startActivity(Intent(this, Attendancemonthlysummary::class.java))
        }
        // A tapped history row shows that day's check-in and check-out
        attendancelistview!!.setOnItemClickListener { _, _, position, _ ->
            val query = dbViewModel.getAttendance(date[position])
            query.observe(this, HistoryDetailsObserver(query, this, position, Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef()))
        }
        val swipeContainer = findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        swipeContainer.setOnRefreshListener {
            // The spinner is cleared at once; it does not wait for the sync or the list to finish.
            swipeContainer.isRefreshing = false
            if (isNetworkAvailable()) syncCheckInData(true)
            setAdapter()
        }
    }

    private fun getFacilities() {
        val params: MutableMap<String, String> = HashMap()
        // The server is asked for the facilities of the logged-in email.
        params["email"] = Preference.getInstance(this).emailId
        MyRequestQueue.getInstance(this).addToQueue("https://api.example/app/api/hcm/get_facilities.php", params) { result ->
            try {
                // If the body is not a JSON array, the constructor throws before addAllFacilities
                // runs, so the stored facilities are left as they were.
                dbViewModel.addAllFacilities(JSONArray(result))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /** Present, leave and absent days of this month, up to today. */
    private fun setCounters() {
        val calendar = Calendar.getInstance()
        // today is taken before the calendar is moved to day 1 and then to the month's last day,
        // so it still holds the current date.
        val today = sdf2!!.format(calendar.time)
        // Example: on day 17 of a 30-day month this shows Days: 17. start becomes day 1 and the
        // end becomes day 30.
        totaldaysvalue = calendar.get(Calendar.DAY_OF_MONTH).toString()
        findViewById<TextView>(R.id.totaldays).text = "Days: $totaldaysvalue"
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val start = sdf2!!.format(calendar.time)
        // getActualMaximum is read after moving to day 1 of the same month, so it gives that
        // month's length, for example 28 or 29 in February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // The query covers day 1 up to today. The lambda also gets the month's last day.
        dbViewModel.getcurrentmonthpresent(start, today)
            .observe(this, ObserverAdapter(PresentListLambda(this, start, sdf2!!.format(calendar.time), today) as (Any?) -> Unit))
    }

    fun setAdapter() {
        // LiveData.observe must run on the main thread, so posting here lets background callbacks
        // call setAdapter.
        runOnUiThread { allAttendance.observe(this, listObserver) }
    }

    /** Uploads the check-ins not yet synced; CheckInDataObserver goes on to the check-outs when asked. */
    fun syncCheckInData(syncCheckoutData: Boolean) {
        // Posted to the main thread for the same reason, so upload callbacks on other threads can
        // start the next pass.
        runOnUiThread {
            val query = dbViewModel.getCheckInNotSynced()
            query.observe(this, CheckInDataObserver(query, this, syncCheckoutData))
        }
    }

    fun syncCheckOutData() {
        runOnUiThread {
            val query = dbViewModel.getCheckOutNotSynced()
            // Each call starts with a new empty map for the check-out upload.
            query.observe(this, CheckOutDataObserver(query, this, HashMap()))
        }
    }

    /** Shows whatever snackBar holds; callers assign the new bar first. */
    fun toast() {
        runOnUiThread {
            // The CLOSE action only dismisses the bar. The indefinite length keeps the bar up
            // until then or until the next replacement.
            snackBar!!.setAction("CLOSE") { snackBar!!.dismiss() }
                .setActionTextColor(resources.getColor(android.R.color.holo_blue_dark)).show()
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no default network, which counts as offline.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Checks the location settings; the code is the request code of the resolution dialog and
     * says what follows: 2 check-in, 4 check-out.
     */
    fun connectLocation(requestCode: Int) {
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        request.interval = 10000
        request.fastestInterval = 5000
        // A single high-accuracy fix. The request is only used to describe the needed settings to
        // the settings check.
        request.numUpdates = 1
        // setAlwaysShow(true) shows the settings dialog without a "never" choice.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true)
        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build()).addOnCompleteListener { task ->
            try {
                // Throws ApiException when the settings fall short. Otherwise the flow goes
                // straight on to the facility choice.
                task.getResult(ApiException::class.java)
                chooseFacility(requestCode)
            } catch (exception: ApiException) {
                // Only a resolvable shortfall opens the dialog. Its result comes back to
                // onActivityResult with the same code, and other status codes end the flow here.
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        (exception as ResolvableApiException).startResolutionForResult(this, requestCode)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_IN is 1, so it never clashes with the settings codes 2 and 4.
        if (requestCode == CHECK_IN) {
            if (resultCode == RESULT_OK) {
                // The result extra replaces today's check-in text, and the check-out text is
                // cleared for the new check-in.
                indetails!!.text = data?.getStringExtra("result")
                outdetails!!.text = ""
                setAdapter()
                // false uploads only the new check-in and skips the check-out pass.
                if (isNetworkAvailable()) syncCheckInData(false)
            }
        } else if (requestCode == 2 || requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // The user turned location on in the dialog, so the flow resumes where
                // connectLocation left off.
                chooseFacility(requestCode)
            } else {
                snackBar!!.dismiss()
                snackBar = Snackbar.make(findViewById(android.R.id.content), "Please enable location", Snackbar.LENGTH_INDEFINITE)
                toast()
            }
        }
    }

    /** The facility of the visit: chosen by state, city and site, taken when it is the only one. */
    private fun chooseFacility(requestCode: Int) {
        val query = dbViewModel.getAllFacilities()
        query.observe(this, object : androidx.lifecycle.Observer<List<FacilityEntity>> {
            override fun onChanged(value: List<FacilityEntity>) {
                // Removed on the first value, so a later facility write, such as the one from
                // getFacilities, does not open the dialog again.
                query.removeObserver(this)
                val dialog = ChooseFacilityFragment()
                dialog.setfacilityEntities(value)
                val listener = object : ChooseFacilityFragment.FacilitySelectedListener {
                    override fun onFacilitySelected(facilityEntity: FacilityEntity) {
                        geoFacility = facilityEntity.atmid
                        // Compared without regard to case, so "Enable" and "ENABLE" also switch
                        // the geofence on.
                        geoFenceEnabled = facilityEntity.geofencing.equals("enable", true)
                        if (geoFenceEnabled) {
                            // Coordinates and distance must parse as numbers when geofencing is
                            // on, or NumberFormatException is thrown.
                            geoLat = facilityEntity.latitude.toDouble()
                            geoLon = facilityEntity.longitude.toDouble()
                            geoDistance = facilityEntity.geo_distance.toInt()
                        }
                        // With a single facility the listener is called without the dialog ever
                        // being shown, hence the isAdded check.
                        if (dialog.isAdded) dialog.dismiss()
                        if (requestCode == 2) checkIn() else findlocation()
                    }
                }
                dialog.setFacilitySelectedListener(listener)
                when (value.size) {
                    // With no facilities the flow goes on using the geo fields as they stand, for
                    // example the login geofence.
                    0 -> if (requestCode == 2) checkIn() else findlocation()
                    1 -> listener.onFacilitySelected(value[0])
                    else -> dialog.show(supportFragmentManager, "facility_dialog")
                }
            }
        })
    }

    private fun checkIn() {
        val intent = Intent(this, attendanceimage::class.java)
        intent.putExtra("companyname", registeredcompany)
        intent.putExtra("emailid", registeredemailid)
        intent.putExtra("date", sdf2!!.format(Date()))
        intent.putExtra("checkintime", sdf!!.format(Date()))
        // The check-out time, total time and locations start as placeholders and only the check-in
        // time is real.
        intent.putExtra("checkouttime", "00:00:00")
        intent.putExtra("checkinlocation", "")
        intent.putExtra("checkoutlocation", "")
        intent.putExtra("status", "In")
        intent.putExtra("totaltime", "00:00:00")
        // Not on the server yet: getCheckInNotSynced picks the row up
        intent.putExtra("Insync", "0")
        intent.putExtra("Outsync", "0")
        intent.putExtra("display", "")
        intent.putExtra("facility", geoFacility)
        intent.putExtra("geo", geoFenceEnabled)
        intent.putExtra("lat", geoLat)
        intent.putExtra("lon", geoLon)
        intent.putExtra("distance", geoDistance)
        intent.putExtra("shiftId", "")
        // The result returns to onActivityResult under CHECK_IN.
        startActivityForResult(intent, CHECK_IN)
    }

    /** One fix for the check-out; CheckOutObserver updates today's row and stops the updates. */
    private fun findlocation() {
        // Without either location permission it returns silently, and no check-out happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        request.interval = 10000
        request.fastestInterval = 5000
        request.numUpdates = 1
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result without a location returns early and leaves the callback registered for
                // another fix.
                val location = locationResult.lastLocation ?: return
                // Updates are stopped before any work, so only one fix leads to a check-out.
                stopLocationUpdates()
                currentlocationlaltitue = location.latitude.toString()
                currentlocationlongitude = location.longitude.toString()
                // The coordinates are stored before geocoding, so they are kept even when
                // geocoding fails. An empty result or a null list throws inside the try, and the
                // place falls back to Not found.
                currentlocation = try {
                    Geocoder(this@Attendance, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)!![0].getAddressLine(0)
                } catch (e: Exception) {
                    "Not found"
                }
                val query = dbViewModel.getAttendance(sdf2!!.format(Date()))
                query.observe(this@Attendance, CheckOutObserver(query, this@Attendance))
            }
        }
        locationCallback = callback
        // Callbacks are delivered on the main looper, so the geocoding above runs on the main
        // thread.
        fusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        // Clearing the field makes a second call do nothing.
        locationCallback = null
    }

    private fun animateFAB() {
        isFabOpen = !isFabOpen
        fab.startAnimation(if (isFabOpen) rotate_forward else rotate_backward)
        fab1.startAnimation(if (isFabOpen) fab_open else fab_close)
        fab2.startAnimation(if (isFabOpen) fab_open else fab_close)
        addattendancetext.visibility = if (isFabOpen) View.VISIBLE else View.GONE
        addcalendartext.visibility = if (isFabOpen) View.VISIBLE else View.GONE
        // The small FABs take taps only while the menu is open.
        fab1.isClickable = isFabOpen
        fab2.isClickable = isFabOpen
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.attendance, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.attendance_sync) {
            snackBar!!.dismiss()
            // The text depends on connectivity, and the sync below starts only when online.
            snackBar = Snackbar.make(findViewById(android.R.id.content),
                if (isNetworkAvailable()) "Please wait" else "Please check internet connection", Snackbar.LENGTH_INDEFINITE)
            toast()
            if (isNetworkAvailable()) syncCheckInData(true)
            return true
        } else if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancels any pending check-out fix so its callback does not run after the activity is
        // gone.
        stopLocationUpdates()
        super.onDestroy()
    }

    companion object {
        /**
         * The request code for the attendanceimage result, distinct from the settings codes 2 and
         * 4.
         */
        private const val CHECK_IN = 1
    }
}
