/*
 * Runs the home screen shown after sign-in: a navigation drawer with the user's profile, and a
 * two-column grid of feature tiles picked from the stored company type. onCreate sets up the
 * drawer first, because that step loads the shared logout preferences and the stored email and
 * company that later steps read. It then builds the grid, prompts about location settings, and
 * starts or stops the periodic location work based on check-in state. It also sends the Firebase
 * messaging token and asks the backend for an active defect, whose answer drives a geofence and a
 * location service. A confirmed logout clears preferences, cancels the location work and opens
 * MainActivity.
 */
package com.valrolin.fieldcloudplus

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrolin.fieldcloudplus.defect.DefectReportsActivity;
import com.valrolin.fieldcloudplus.defect.PettyCashActivity;
import com.valrolin.fieldcloudplus.hcm.Attendance;
import com.valrolin.fieldcloudplus.hcm.AttendanceSummary;
import com.valrolin.fieldcloudplus.hcm.Leaveactivity;
import com.valrolin.fieldcloudplus.hcm.Location;
import com.valrolin.fieldcloudplus.hcm.activities.EmployeeActivity;
import com.valrolin.fieldcloudplus.hcm.activities.PayRollActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TravelActivity;
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel;
import com.valrolin.fieldcloudplus.hcm.new_wroks.FacilityVisitsActivity;
import com.valrolin.fieldcloudplus.hcm.others.LocationUpdate;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;
import com.valrolin.fieldcloudplus.hcm.timesheet.TimesheetSummaryActivity;
import com.valrolin.fieldcloudplus.hcm.timesheet.timesheet;
import com.valrolin.fieldcloudplus.kyc.KycActivity;
import com.valrolin.fieldcloudplus.notes.NotesActivity;
import com.valrolin.fieldcloudplus.others.encaps.DashBoardGridAdapter;
import com.valrolin.fieldcloudplus.others.encaps.Grid;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.service.activities.PreventiveActivity;
import com.valrolin.fieldcloudplus.service.activities.ReportHistoryActivity;
import com.valrolin.fieldcloudplus.service.activities.TicketActivity;
import com.valrolin.fieldcloudplus.service.activities.expense;
import com.valrolin.fieldcloudplus.serviceold.CombinationsList_Offline;
import com.valrolin.fieldcloudplus.serviceold.ReportGraph;
import com.valrolin.fieldcloudplus.serviceold.helpcenter;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.service.AccessToken;
import com.valrolin.fieldcloudplus.task.service.GeofenceBroadcastReceiver;
import com.valrolin.fieldcloudplus.task.service.LocationBatteryService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class dashboard : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Shared snackbar that toast() displays. Callers dismiss it and replace it with a new message
     * before calling toast(), so the field holds only the latest bar.
     */
    private var snackBar: Snackbar? = null
    /**
     * Email copied from Preference in setDrawer and null before that. It is sent with the token
     * push, the logout request and the location work input; the token push sends an empty string
     * when it is null.
     */
    var registeredemailid: String? = null
    private var registeredcompany: String? = null
    private var workManager: WorkManager? = null
    private var mycontext: Context? = null
    private var progressBar: ProgressBar? = null
    private var countnumbers: ArrayList<String>? = null
    private var mDbHelper: sqldatabase? = null
    /**
     * Value from the logout preferences, defaulting to "No". Only "No", in any case, lets onCreate
     * reconcile the periodic location work.
     */
    private var locationbroadcastvalue: String? = null
    /**
     * Set by checkLocationEnables from the GPS and network providers. They keep the values read at
     * creation and are not refreshed later.
     */
    private var isGPSEnabled = false
    private var isNetworkEnabled = false
    private lateinit var dbViewModel: DBViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        mycontext = this
        workManager = WorkManager.getInstance(this)
        // Must run before the try block below: it assigns globalvariables.Logoutsharedpreference,
        // which the location-broadcast lookup reads, and it fills registeredemailid for the token
        // push.
        setDrawer()
        setGridAdapter()
        // Uses mycontext, so it has to come after mycontext is assigned above.
        checkLocationEnables()
        try {
            progressBar = findViewById(R.id.progressBar)
            mDbHelper = sqldatabase(mycontext)
            // Default no-connection message. LENGTH_INDEFINITE keeps it on screen until the CLOSE
            // action added by toast() dismisses it.
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE)
            countnumbers = ArrayList()
            locationbroadcastvalue = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_locationbroadcast, "No")
            // "NO" or "no" also match. Any other stored value skips the reconciliation, so a
            // scheduled location job is left as it is.
            if (locationbroadcastvalue.equals("No", ignoreCase = true)) {
                call_location_every15mins()
            }
        } catch (e: Exception) {
            // A failure in this block is only printed; the token push, view model setup and defect
            // check below still run.
            e.printStackTrace()
        }
        updateFirebaseToken()
        // Replaces the main thread's StrictMode policy with one that permits everything, so disk
        // and network calls on this thread are no longer flagged from here on.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        val accessToken = AccessToken().accessToken
        // Logs only whether a token was found and never its value.
        Log.d("accesskeyval", if (accessToken.isNullOrEmpty()) "no access token" else "access token loaded")

        // AndroidViewModelFactory.create builds a new instance directly rather than through a
        // ViewModelStore, so this instance is tied to this activity object only.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DBViewModel::class.java)
        // Check for active defects and start LocationBatteryService if needed
        checkForActiveDefectsAndStartLocationBatteryService();


    }

    /**
     * Shows the dialog only when both GPS and network location are off. "Turn On" opens the system
     * location settings and "Cancel" just closes the dialog. Nothing is rechecked when the user
     * comes back.
     */
    private fun checkLocationEnables() {
        var locationManager: LocationManager? = null
        if (mycontext != null) {
            locationManager = mycontext!!.getSystemService(LOCATION_SERVICE) as LocationManager
        }
        //getting GPS status
        isGPSEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        //getting network status
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!isGPSEnabled && !isNetworkEnabled) {
            val alertDialog = AlertDialog.Builder(mycontext)
            alertDialog.setTitle("Access Location")
            alertDialog.setIcon(R.drawable.ic_action_location)
            alertDialog.setMessage("No network provider is enabled for location access!!")
            alertDialog.setPositiveButton("Turn On") { dialog, which -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            alertDialog.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }.create()
            alertDialog.show()
        }
    }

    /**
     * Binds the toolbar and drawer toggle, then fills the drawer header and the company label from
     * Preference. It also assigns the global logout SharedPreferences that onCreate and the token
     * response handler use afterwards.
     */
    private fun setDrawer() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        val companyname = findViewById<TextView>(R.id.textView3)
        val headerview = navigationView.getHeaderView(0)
        val imageprofile = headerview.findViewById<ImageView>(R.id.imageView)
        imageprofile.setOnClickListener {
            // The profile screen opens only when MyRequestQueue reports a connection; otherwise
            // the tap does nothing.
            if (!MyRequestQueue.getInstance(this).isNoInternet) {
                val intent = Intent(applicationContext, ProfileActivity::class.java)
                startActivity(intent)
            }
        }
        val emailid = headerview.findViewById<TextView>(R.id.emailtextView)
        val personname = headerview.findViewById<TextView>(R.id.personname)
        val preference = Preference.getInstance(this)
        val img_profile = headerview.findViewById<ImageView>(R.id.imageView)
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, MODE_PRIVATE)
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "")
        // Replaces the value read from the logout preferences, so the header and the location work
        // input both use Preference's company name.
        registeredcompany = preference.companyName
        registeredemailid = preference.emailId
        personname.text = preference.getpersonname()
        companyname.text = registeredcompany
        emailid.text = registeredemailid
        val base = preference.getString("profile")
        // Only a non-empty "profile" string is decoded through Utility.bitmap. It is loaded
        // circle-cropped through Glide and also set directly on the same view.
        if (base.isNotEmpty()) {
            Glide.with(this)
                    .applyDefaultRequestOptions(RequestOptions.circleCropTransform())
                    .load(Utility.bitmap(preference.getString("profile")))
                    .into(img_profile)
            img_profile.setImageBitmap(Utility.bitmap(preference.getString("profile")))
        }
        supportActionBar!!.title = "Dashboard"
    }

    /**
     * With the drawer open, Back only closes it. Otherwise, after the default handling, it opens
     * the launcher home as a new task and finishes this activity.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(homeIntent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        return true
    }

    /**
     * Each drawer item opens its own screen, and logout first asks for confirmation. The drawer is
     * closed whichever item was picked, and returning true marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.nav_about) {
            startActivity(Intent(mycontext, Aboutusactivity::class.java))
        } else if (id == R.id.nav_logout) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Logout")
            alertDialog.setIcon(R.drawable.ic_action_logout)
            alertDialog.setMessage("Are you sure?")
            alertDialog.setPositiveButton("Yes"
            ) { dialog, which ->
                if (isNetworkAvailable()) {
                    logout()
                } else {
                    snackBar?.dismiss()
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE)
                    toast()
                }
            }
            alertDialog.setNegativeButton("No"
            ) { dialog, which -> }.create()
            alertDialog.show()
        } else if (id == R.id.nav_offline) {
            startActivity(Intent(mycontext, CombinationsList_Offline::class.java))
        } else if (id == R.id.nav_share) {
            // Implicit ACTION_SEND with plain text and no chooser, so the system picks or asks for
            // the receiving app.
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out FieldCloudDesk app at: https://play.google.com/store/apps/details?id=com.example.servicedesk&hl=en")
            sharingIntent.type = "text/plain"
            startActivity(sharingIntent)
        } else if (id == R.id.nav_kyc) {
            startActivity(Intent(mycontext, KycActivity::class.java))
        } else if (id == R.id.nav_help) {
            startActivity(Intent(mycontext, helpcenter::class.java))
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * The result depends only on the active network. It is false when there is no active network
     * or when the active network is not yet connected.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnected) {
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Releases the sqldatabase helper opened in onCreate before the activity is torn down.
        if (mDbHelper != null) mDbHelper!!.close()
        super.onDestroy()
    }

    /**
     * Keeps the periodic location work in step with check-in state. Checked in and not marked
     * running starts it; not checked in but marked running stops it; every other case changes
     * nothing. Only the Preference flag is consulted, so it must match what WorkManager actually
     * has scheduled.
     */
    private fun call_location_every15mins() {
        val db = HcmDatabase.getInstance(this)
        if (db.isCheckedIn) {
            if (!Preference.getInstance(this).isLocationUpdateRunning) {
                startLcoationUpdates()
            }
        }
        else if (Preference.getInstance(this).isLocationUpdateRunning){
            stopLocationUpdates()
        }
    }

    /**
     * Adds a CLOSE action that dismisses the current bar, colours it holo blue and shows it. The
     * message comes from whichever snackbar the caller stored last.
     */
    private fun toast() {
        snackBar?.setAction("CLOSE",
                View.OnClickListener { snackBar?.dismiss() })?.setActionTextColor(resources.getColor(android.R.color.holo_blue_dark))?.show()
    }

    /**
     * Thin wrapper that forwards to the String overload.
     */
    private fun updateFirebasetokenval(token: String) {
        updateFirebaseToken(token)
    }

    /**
     * Fetches the messaging token asynchronously. Only a successful task with a non-null token
     * reaches the backend POST; failures are dropped silently.
     */
    private fun updateFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                val firebaseInstanceId = task.result
                if (firebaseInstanceId != null) {
                    Log.d("getToken", firebaseInstanceId)
                    updateFirebaseToken(firebaseInstanceId)
                }
            }
        })
    }

    /**
     * Posts the token with the stored email through a fresh Volley queue, which is stopped on
     * either response or error, so each call owns one short-lived queue. A response with "s" equal
     * to 1 stores firebase=false in the logout preferences. Any other value changes nothing.
     */
    private fun updateFirebaseToken(token: String) {
        val requestqueue: RequestQueue = Volley.newRequestQueue(this)
        val url = "https://backend.example/App_developing/api/update_firebasetoken.php"
        val stringRequest: StringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
            requestqueue.stop()
            response?.let { Log.d("Responseval", it) }
            try {
                val jsonObject = JSONObject(response)
                // getInt throws JSONException when "s" is missing or not numeric. The catch below
                // only prints it, and the preference stays untouched.
                val gcount = jsonObject.getInt("s")
                response?.let { Log.d("successval", it) }
                if (gcount == 1) {
                    val editor = globalvariables.Logoutsharedpreference.edit()
                    editor.putBoolean("firebase", false)
                    editor.apply()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error -> requestqueue.stop(); Log.d("Error.Response", error.toString()) }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["token"] = token
                params["emailid"] = registeredemailid ?: ""
                return params
            }
        }
        requestqueue.add(stringRequest)
    }

    /**
     * Builds the tile list by substring checks on the lowercased company type, so one type can
     * unlock several groups. For example, "HCM_Service" becomes "hcm_service" and yields the 7
     * attendance tiles plus the 6 service tiles, and 4 more if the user is an admin.
     */
    private fun arrayList(): ArrayList<Grid> {
        val gridlist = ArrayList<Grid>()
        val preference = Preference.getInstance(this)
        val companyType = preference.eCompanyType.lowercase(Locale.getDefault())
        if (companyType.contains("hcm") || companyType.contains("attendance")) {
            gridlist.add(Grid("MY ATTENDANCE", R.drawable.ic_action_attendance2, Attendance::class.java, "attendance"))
            gridlist.add(Grid("MY LEAVES", R.drawable.ic_action_leave2, Leaveactivity::class.java, "attendance"))
            gridlist.add(Grid("TIME SHEET", R.drawable.ic_action_timesheet2, timesheet::class.java, "attendance"))
            gridlist.add(Grid("MY LOCATION", R.drawable.ic_action_location2, Location::class.java, "attendance"))
            gridlist.add(Grid("MY TRAVELS", R.drawable.ic_trip, TravelActivity::class.java, "attendance"))
            gridlist.add(Grid("EMPLOYESS", R.drawable.ic_emlpoyee2, EmployeeActivity::class.java, "attendance"))
            gridlist.add(Grid("PAY ROLL", R.drawable.ic_baseline_money2, PayRollActivity::class.java, "attendance"))
            // The admin tiles sit inside the hcm/attendance branch, so an admin of a service-only
            // or task-only company gets none of them.
            if (preference.isAdmin) {
                gridlist.add(Grid("REPORT", R.drawable.summary_report, ReportGraph::class.java, "admin"))
                gridlist.add(Grid("ATTENDANCE SUMMARY", R.drawable.attendance_summary, AttendanceSummary::class.java, "admin"))
                gridlist.add(Grid("FACILITY VISITS", R.drawable.attendance_summary, FacilityVisitsActivity::class.java, "admin"))
                gridlist.add(Grid("TIMESHEET SUMMARY", R.drawable.attendance_summary, TimesheetSummaryActivity::class.java, "admin"))
            }
        }
        if (companyType.contains("service")) {
            gridlist.add(Grid("FORMS", R.drawable.ic_preventive2, PreventiveActivity::class.java, "service"))
            gridlist.add(Grid("TICKETS", R.drawable.ic_action_corrective2, TicketActivity::class.java, "service"))
            gridlist.add(Grid("WORK REPORT", R.drawable.ic_action_workreport2, ReportHistoryActivity::class.java, "service"))
            gridlist.add(Grid("CONVEYANCE", R.drawable.ic_action_name2, expense::class.java, "service"))
            gridlist.add(Grid("Defects", R.drawable.ic_action_workreport3, DefectReportsActivity::class.java, "service"))
            gridlist.add(Grid("Petty Cash", R.drawable.ic_payroll2, PettyCashActivity::class.java, "service"))
        }
        // "task" or "project" anywhere in the type adds the project dashboard and notes tiles.
        if (companyType.contains("task") || companyType.contains("project")) {
            gridlist.add(Grid("PROJECT", R.drawable.ic_project2, Dashboard::class.java, "project"))
            gridlist.add(Grid("NOTES", R.drawable.ic_notepad2, NotesActivity::class.java, "notes"))
        }
        // An empty or unmatched company type returns an empty list, which leaves the grid blank.
        return gridlist
    }

    private fun setGridAdapter() {
        val recyclerView = findViewById<RecyclerView>(R.id.dashboard_recycle)
        // Two tiles per row. Tiles fill rows in the order arrayList added them.
        val gridLayoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = DashBoardGridAdapter(this, arrayList())
    }

    /**
     * Schedules LocationUpdate every 15 minutes, which is WorkManager's minimum periodic interval.
     * The first run waits 60 seconds, and each run needs a connected network. The email and
     * company are passed as input data.
     */
    private fun startLcoationUpdates() {
        val inputData = Data.Builder().putString("registeredemailid", registeredemailid).putString("registeredcompany", registeredcompany).build()
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val periodicWorkRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(LocationUpdate::class.java, 15, TimeUnit.MINUTES)
                .setInputData(inputData)
                .addTag("location")
                .setInitialDelay(60, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()
        // KEEP leaves existing work with this unique name untouched, so calling this again does
        // not reset the schedule. stopLocationUpdates cancels by the same name.
        workManager?.enqueueUniquePeriodicWork("my-unique-name", androidx.work.ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        // Records that the work is scheduled; call_location_every15mins reads this flag on the
        // next launch.
        Preference.getInstance(this).setLocationUpdateRunning()
    }

    /**
     * Sends the stored email to the logout endpoint through MyRequestQueue. Only a response with
     * "s" equal to 1 signs the user out locally; a JSON parse failure is only printed and leaves
     * the user on this screen.
     */
    private fun logout() {
        snackBar?.dismiss()
        Snackbar.make(findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_SHORT)
                .setAction("Action", null).show()
        val param = HashMap<String, String?>()
        param["emailid"] = registeredemailid
        MyRequestQueue.getInstance(this).addToQueue("https://backend.example/App_developing/api/fieldcloud_logout.php", param) { response ->
            try {
                val jsonObject = JSONObject(response)
                val s = jsonObject.getInt("s")
                if (s == 1) {
                    // Preferences are cleared first, and stopLocationUpdates then writes the
                    // not-running flag, so that flag survives the clear.
                    Preference.getInstance(applicationContext).clear()
                    val intent = Intent(mycontext, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    stopLocationUpdates()
                    finish()
                } else {
                    snackBar?.dismiss()
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please try again", Snackbar.LENGTH_INDEFINITE)
                    toast()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun stopLocationUpdates() {
        workManager?.cancelUniqueWork("my-unique-name")
        Preference.getInstance(this).setLocationUpdateNotRunning()
    }

    /**
     * Posts the stored email and company to the active-defect endpoint through its own Volley
     * queue, stopped on response or error. When s is 1, it registers a geofence for the returned
     * location and starts LocationBatteryService. Any other s stops that service.
     */
    private fun checkForActiveDefectsAndStartLocationBatteryService() {
        val queue = Volley.newRequestQueue(applicationContext)

        val pref = Preference.getInstance(this@dashboard)
        val params = HashMap<String, String>()
        params["email"] = pref.emailId
        params["companyname"] = pref.companyName
        val method = Request.Method.POST
        val url = "https://backend.example/App_developing/api//defect/get_active_defect.php"

        val request = object : StringRequest(method, url,
                Response.Listener { response ->
                    queue.stop()
                    Log.d("Response", response.toString())
                    try {
                        val obj = JSONObject(response)
                        val s = obj.getInt("s")
                        if (s == 1) {
                            // Unparsable coordinates fall back to 0.0 and an unparsable radius to
                            // 100f. For example, latitude "12.97" gives 12.97, while "" gives 0.0.
                            val lat_value = obj.getString("latitude").toDoubleOrNull()?:0.0
                            val long_value = obj.getString("longitude").toDoubleOrNull()?:0.0
                            val radius = obj.getString("geo_distance").toFloatOrNull()?:100.0f
                            val atmid = obj.getString("atmid")
                            val defectId = obj.getString("defect_id")
                            // Defects are available, start LocationBatteryService
                             GeofenceBroadcastReceiver.registerGeoFence(this@dashboard, lat_value, long_value, radius, atmid, defectId)

                            if (obj.has("defect_id")) {
                                val defectId = obj.getString("defect_id")

                                LocationBatteryService.startLocationService(this@dashboard, defectId, lat_value, long_value, radius, atmid)
                            }
                        } else {
                            // No defects, ensure LocationBatteryService is stopped
                            LocationBatteryService.stopLocationService(this@dashboard)
                        }
                    } catch (e: Exception) {
                        // getString throws JSONException when a key such as latitude or atmid is
                        // absent. It is caught here, so neither the geofence nor the service is
                        // set up.
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error: VolleyError? -> queue.stop(); Log.d("Error.Response", error.toString()) }
        ) {
            override fun getParams(): Map<String, String> {
                return params
            }
        }

        queue.add(request)
    }
}
