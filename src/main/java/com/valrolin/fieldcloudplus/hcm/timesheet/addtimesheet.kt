/*
 * Records one timesheet entry for today: the start time is fixed to the moment the screen opens,
 * the user picks an end time and types an activity, and submitting saves a row through TimeSheetVM
 * and closes the screen. Submission is a chain of asynchronous steps: validateTimesheet asks the
 * view model for matching rows, an empty answer leads to connectLocation, which checks the device
 * location settings, then findlocation takes one location fix and geocodes it, and
 * calculateDistance either calls insertTimesheet or shows the geofence alert. The fields
 * currentlocationlaltitue, currentlocationlongitude and currentlocation are written by
 * findlocation and read later by calculateDistance and insertTimesheet. The RequestProgress bar
 * shown in connectLocation is hidden again only on the failure paths.
 */
package com.valrolin.fieldcloudplus.hcm.timesheet

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.TimesheetEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.TimeSheetVM
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.utils.format
import com.valrolin.fieldcloudplus.utils.DistanceCalculator
import com.valrolin.fieldcloudplus.utils.toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The intent extras "geo", "lat", "lon", "distance" and "facility" set the geofence and the
 * facility id, and SharedPreferences supply the company and e-mail stored with each row.
 */
class addtimesheet : AppCompatActivity() {
    private lateinit var mycontext: Context
    private lateinit var mDbHelper: sqldatabase
    lateinit var snackBar: Snackbar
    private lateinit var from: EditText
    private lateinit var to: EditText
    private lateinit var activity: EditText
    private lateinit var submitbutton: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Zero-padded two-digit hour and minute strings, for example 7 becomes "07"; the end-time
     * picker reuses them to format the "to" field as well.
     */
    private var hour_from = ""
    private var minute_from = ""

    /**
     * Both calendars share today's date, so the end time can only fall later on the same day as
     * the start.
     */
    private var fromTime: Calendar = Calendar.getInstance()
    private val toTime: Calendar = Calendar.getInstance()

    private var registeredcompany = ""
    private var registeredemailid: String = ""

    private var timesheet_latitude = "0.0"
    private var timesheet_longitude = "0.0"
    private var timesheet_location = "not found"
    private var timesheet_activity = ""
    private var timesheet_fromtime = ""
    private var timesheet_totime = ""
    private var timesheet_date = ""
    private var timesheet_dateandtime = ""

    private var currentlocation: String = "Not found"

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var currentlocationlaltitue = 0.0
    private var currentlocationlongitude = 0.0

    /**
     * False by default, so a caller that passes no "geo" extra skips the distance check entirely.
     */
    private var geoFenceEnabled = false
    private var geoLat: Double = 0.0
    private var geoLon: Double = 0.0
    private var geoDistance: Int = 0

    private lateinit var dbViewModel: TimeSheetVM
    private var facilityId: String = ""

    companion object {
        const val REQUEST_CHECK_SETTINGS = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addtimesheet)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        mycontext = this
        mDbHelper = sqldatabase(mycontext)
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Invalidate time", Snackbar.LENGTH_INDEFINITE)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE)
        // The "" defaults make getString non-null here, so the !! holds even when nothing was
        // stored.
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "")!!
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "")!!

        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            TimeSheetVM::class.java)

        geoFenceEnabled = intent.getBooleanExtra("geo", false)
        geoLat = intent.getDoubleExtra("lat",0.0)
        geoLon = intent.getDoubleExtra("lon",0.0)
        geoDistance = intent.getIntExtra("distance",0)
        facilityId = intent.getStringExtra("facility")?:""

        widgets()
        setListeners()

    }

    private fun widgets() {
        from = findViewById(R.id.from)
        to = findViewById(R.id.to)
        val date = findViewById<TextView>(R.id.date)
        activity = findViewById(R.id.details)
        submitbutton = findViewById(R.id.submitbutton)
        progressBar = findViewById(R.id.addtimesheetprogressBar)
        // Shows today's date as day, full month name, year and weekday name in the default locale;
        // this label is only for display and is not saved.
        val date_format = SimpleDateFormat("dd MMMM yyyy,EEEE")
        val strDt = date_format.format(Date())
        date.text = strDt

    }

    private fun setListeners() {
        // The start time is taken once, when the screen opens, including its seconds; no click
        // listener is attached to "from" in this method.
        fromTime = Calendar.getInstance()
        val hour = fromTime[Calendar.HOUR_OF_DAY]
        val minute = fromTime[Calendar.MINUTE]
        hour_from = if (hour < 10) "0$hour" else hour.toString() + ""
        minute_from = if (minute < 10) "0$minute" else minute.toString() + ""
        from.setText("$hour_from:$minute_from")

        to.setOnClickListener {
            if (from.text.toString().equals("", ignoreCase = true)) {
                snackBar.dismiss()
                snackBar = Snackbar.make(findViewById(android.R.id.content), "Please give from", Snackbar.LENGTH_INDEFINITE)
                toast()
            } else {
                // The picker opens at the start time, so the user picks forward from it.
                toTime.time = fromTime.time
                val hour = toTime[Calendar.HOUR_OF_DAY]
                val minute = toTime[Calendar.MINUTE]
                val time_dialog = TimePickerDialog(mycontext, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minutes ->
                    toTime.time = Date(fromTime.timeInMillis)
                    toTime[Calendar.HOUR_OF_DAY] = hourOfDay
                    toTime[Calendar.MINUTE] = minutes
                    toTime[Calendar.SECOND] = 0
                    // Whole minutes between start and end, truncated toward zero. With a start of
                    // 09:30:20, picking 10:15 gives 44 and is accepted; picking 09:30 gives -20
                    // seconds, which truncates to 0 and is rejected, as is any time earlier in the
                    // day.
                    val totalduration_dialog = ((toTime.time.time - fromTime.time.time) / 60000).toInt()
                    if (totalduration_dialog > 0) {
                        snackBar.dismiss()
                        hour_from = if (hourOfDay < 10) "0$hourOfDay" else "" + hourOfDay
                        minute_from = if (minutes < 10) "0$minutes" else "" + minutes
                        to.setText("$hour_from:$minute_from")
                    } else {
                        snackBar.dismiss()
                        snackBar = Snackbar.make(findViewById(android.R.id.content), "Invalidate time", Snackbar.LENGTH_INDEFINITE)
                        toast()
                        // Clearing the field after an invalid time makes the submit check below
                        // fail until a valid end time is picked.
                        to.setText("")
                    }
                }, hour, minute, true)
                time_dialog.setTitle("24 Hour Time format")
                time_dialog.show()
            }
        }
        submitbutton.setOnClickListener {
            // Each of the three fields must be non-empty; only then does the asynchronous submit
            // chain start.
            if (!activity.text.toString().equals("", ignoreCase = true) && !from.text.toString().equals("", ignoreCase = true) && !to.text.toString().equals("", ignoreCase = true)) {
                validateTimesheet()
            } else {
                snackBar.dismiss()
                snackBar =
                    Snackbar.make(findViewById(android.R.id.content),
                        "All fields are manditory.",
                        Snackbar.LENGTH_INDEFINITE)
                toast()
            }
        }
    }

    private fun validateTimesheet() {
        timesheet_latitude = "" + currentlocationlaltitue
        timesheet_longitude = "" + currentlocationlongitude
        timesheet_location = currentlocation
        timesheet_activity = activity.text.toString()
        // Seconds are forced to "00" so the strings match the minute-level times the picker
        // produces.
        timesheet_fromtime = fromTime.format("HH:mm:") + "00"
        timesheet_totime = toTime.format("HH:mm:") + "00"

        val date_format = SimpleDateFormat("yyyy-MM-dd")
        val time_format = SimpleDateFormat("HH:mm:ss")

        // The date comes from the clock at submit time, not from fromTime.
        timesheet_date = Calendar.getInstance().format("yyyy-MM-dd")
        timesheet_dateandtime = Calendar.getInstance().format("yyyy-MM-dd HH:mm:ss")

        val validate: LiveData<List<TimesheetEntity>> = dbViewModel.validateTimesheet(fromTime.format("HH:mm:") + "00", toTime.format("HH:mm:") + "00",timesheet_date)
        val observer = object : Observer<List<TimesheetEntity>> {
            override fun onChanged(it: List<TimesheetEntity>) {
                // The observer removes itself on the first result, so the check runs once per tap;
                // left attached, the insert made later would emit again and re-run this branch.
                validate.removeObserver(this)
                // A non-empty result blocks the save; what counts as a match is decided by the
                // view model's query.
                if (it.isNotEmpty()){
                    snackBar =
                        Snackbar.make(findViewById(android.R.id.content),
                            "Please check the submitted Timesheet and try again.",
                            Snackbar.LENGTH_INDEFINITE)
                    toast()
                }else{
                    connectLocation()
                }
            }
        }
        validate.observe(this,observer)
    }

    private fun insertTimesheet() {
        // The three !! calls throw if group, subgroup or team were never stored in Preference.
        val preference = Preference.getInstance(this)
        val groupname: String = preference.getString(globalvariables.logout_group)!!
        val subgroupname:String = preference.getString(globalvariables.logout_subgroup)!!
        val team:String = preference.getString(globalvariables.logout_team)!!

        // Location values come from the last findlocation run, not the timesheet_ copies made in
        // validateTimesheet. fromTime is formatted with its real seconds here, while toTime's
        // seconds are always zero.
        val timesheetEntity = TimesheetEntity(0, registeredcompany,
            registeredemailid,
            groupname,
            subgroupname,
            team,
            timesheet_activity,
            currentlocationlaltitue.toString(),
            currentlocationlongitude.toString(),
            currentlocation,
            timesheet_date,
            fromTime.format("HH:mm:ss") ,
            toTime.format("HH:mm:ss"),
            timesheet_dateandtime,
            "No",
            facilityId
        )

        // The screen closes only when the view model reports the save as complete.
        dbViewModel.saveTimesheet(timesheetEntity,object : TimeSheetVM.CompletedCallBack{
            override fun onTaskCompleted() {
                this@addtimesheet.finish()
            }
        })
    }

    /**
     * Shows whatever snackBar currently holds; callers replace it first. The snackbars are
     * indefinite, so each stays until CLOSE is tapped or another one is set and dismissed.
     */
    fun toast() {
        snackBar.setAction("CLOSE") { snackBar.dismiss() }.setActionTextColor(resources.getColor(android.R.color.holo_blue_dark)).show()
    }

    override fun onDestroy() {
        // Closes the database helper opened in onCreate.
        mDbHelper.close()
        super.onDestroy()
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectivity_manager =
                mycontext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivity_manager.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork.isConnected) {
                    val wifi = connectivity_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    wifi?.isConnectedOrConnecting
                    return true
                }
            }
            return false
        }

    private var mLocationRequest: LocationRequest? = null
    private var addresses: List<Address>? = null
    fun findlocation() {
        val geocoder = Geocoder(mycontext, Locale.getDefault())
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without either location permission nothing is saved.
            RequestProgress.getInstance(this).hideProgressBar()
            toast("Location permission is required", this)
            return
        }
        // When the fix is null, nothing is saved and the screen stays open.
        mFusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,null).addOnCompleteListener(OnCompleteListener { task ->
            val location1 = if (task.isSuccessful) task.result else null
            if (location1 != null) {
                Log.e("Location", "" + location1.latitude + "" + location1.longitude)
                currentlocationlaltitue = location1.latitude
                currentlocationlongitude = location1.longitude
                try {
                    // At most one address is requested. An empty list makes get(0) throw, and the
                    // catch below then falls back to "latitude,longitude".
                    addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1)
                    val address: Address? = addresses?.get(0)
                   // The elvis operator binds more loosely than +, so the whole coordinate string,
                   // for example "12.5,77.6", is the fallback when there is no address line.
                   currentlocation = address?.getAddressLine(0) ?: "" + currentlocationlaltitue + "," + currentlocationlongitude
                } catch (e: Exception) {
                    currentlocation = "" + currentlocationlaltitue + "," + currentlocationlongitude
                }finally {
                    // Runs after both the address and the coordinate paths, so any fix that is not
                    // null moves on to the distance check and possibly the save.
                    calculateDistance()
                }
            } else {
                RequestProgress.getInstance(this).hideProgressBar()
                toast("Try Again", this)
            }
        }).addOnCanceledListener {
            toast("Try Again",this)
        }
    }

    fun connectLocation(){
        val activity = this@addtimesheet
        RequestProgress.getInstance(activity).showProgressBar()
        // One high-accuracy update is described here only to ask the settings client whether the
        // device can supply it; the fix itself is taken in findlocation.
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 10000
        mLocationRequest.fastestInterval = 5000
        mLocationRequest.numUpdates = 1

        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        // Forces the system dialog to be offered when settings need changing, instead of failing
        // quietly.
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(builder.build())
        result.addOnCompleteListener(OnCompleteListener { task ->
            try {
                val response = task.getResult(ApiException::class.java)
                // Settings already satisfy the request, so the fix can be taken at once.
                findlocation()
            } catch (exception: ApiException) {
                // RESOLUTION_REQUIRED opens the system settings dialog, and onActivityResult picks
                // up the flow from there; any other status ends the attempt with the progress bar
                // hidden.
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Cast to a resolvable exception.
                        val resolvable = exception as ResolvableApiException
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        resolvable.startResolutionForResult(
                            activity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                    } catch (e: ClassCastException) {
                        // Ignore the error.
                    }
                    else -> {
                        RequestProgress.getInstance(activity).hideProgressBar()
                        toast("Try Again", activity)
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // RESULT_OK continues to findlocation; RESULT_CANCELED only hides the progress bar, so
            // nothing is saved and the user must tap submit again.
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    findlocation()
                }
                Activity.RESULT_CANCELED -> {
                    RequestProgress.getInstance(this@addtimesheet).hideProgressBar()
                }
            }
        }
    }

    private fun calculateDistance(
        lat: Double = currentlocationlaltitue,
        lon: Double = currentlocationlongitude
    ) {
        // The geofence centre and radius come from the intent extras read in onCreate.
        val distance = DistanceCalculator.distance(geoLat, geoLon,lat,lon)
        Log.d("location","$geoLat, $geoLon, $lat, $lon")
        // Saves when geofencing is off or the fix lies within the radius. With geoDistance 100, a
        // distance of 80 saves, while 150 shows the alert and nothing is stored.
        if (!geoFenceEnabled || distance <= geoDistance){
            insertTimesheet()
        }else{
            alertNotInFacility()
        }
    }

    private fun alertNotInFacility() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("It seems you are out of the geofence")
        // Closing the alert finishes the screen without saving, and setCancelable(false) leaves
        // Close as the only way out.
        alertDialogBuilder.setPositiveButton("Close") { dialogInterface, i -> finish() }.create()
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.show()
    }

}
