/*
 * Loads form setup data, lets the user pick a state, city, site and kitchen, and then creates an
 * inspection only after one location fix passes an optional geofence check. Setup runs as a fixed
 * chain of network callbacks: combinations, then kitchens, then facilities. Facilities are stored
 * through DBViewModel and read back to fill the cascading spinners. Submitting reads the chosen
 * site's geofence settings, checks the device location settings, gets one position and compares
 * its distance with the site's allowed radius. When it passes, the server adds the inspection,
 * inspection reference data is written to ServiceDatabase, and the next screen opens with the
 * returned ids and the position; fields carry state between these asynchronous steps.
 */
package com.valrolin.fieldcloudplus.service.v2

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivitySelectQuestionBinding
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.service.activities.ServiceCombinationActivity
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.utils.DistanceCalculator
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.toast
import com.valrolin.fieldcloudplus.utils.visible
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SelectQuestionActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySelectQuestionBinding
    private lateinit var dbViewModel: DBViewModel
    /**
     * Every facility read back from the local store, in the order the LiveData delivered it. It is
     * the source for building stateList, cityList and facilityList.
     */
    private var facilityEntities: List<FacilityEntity> = listOf()
    /**
     * Distinct state names. Because this is a HashSet, the order of the state spinner does not
     * follow the facility order.
     */
    private val stateList: HashSet<String> = HashSet()
    /**
     * Maps each state to the set of location names found in it. Matching is case-insensitive, and
     * the keys are the state strings exactly as they are held in stateList.
     */
    private var cityList: LinkedHashMap<String, HashSet<String>> = LinkedHashMap()
    /**
     * Maps a location name to the facilities whose location matches it, ignoring case.
     * setFacilitiesSpinner reads it with the city chosen in the city spinner.
     */
    private var facilityList: LinkedHashMap<String, List<FacilityEntity>> = LinkedHashMap()
    private var equipmentsList = JSONArray()
    private var kitchensList = JSONArray()
    /**
     * The "combs" array from the form-data response. getCombinationId searches it by service
     * category when an inspection is added.
     */
    private var comboList = JSONArray()
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mLocationRequest: LocationRequest? = null
    var locationManager: LocationManager? = null
    private var currentlocationlaltitue = 0.0
    private var currentlocationlongitude = 0.0
    /**
     * geoLat, geoLon and geoDistance describe the selected site's fence. checkGeoFence only sets
     * them when the site has geofencing enabled, so otherwise they keep earlier values.
     */
    private var geoLat = 0.0
    private var geoLon = 0.0
    private var geoDistance = 0
    /**
     * Cleared at the start of every submit and set again from the selected site. calculateDistance
     * enforces the radius only while this is true.
     */
    private var geoFenceEnabled = false

    /**
     * The service category passed in the "cat" extra. It is an empty string when the extra is
     * missing, and getCombinationId matches it against each combination's service_category.
     */
    private var selectedCatId = ""
    /**
     * Position strings from the accepted fix, passed as the "lat" and "lon" extras to the next
     * screen.
     */
    private var lat_data = ""
    private var lon_data = ""
    /**
     * Facilities of the currently chosen city, in the same order as the site spinner entries. A
     * spinner position is therefore also an index into this list.
     */
    private var selectedFacilitiesList: ArrayList<FacilityEntity> = arrayListOf()
    private var selectedKitchensList = JSONArray()
    private var selectedSubCatlist = JSONArray()
    /**
     * sid, date and fid come from a successful add_inspection response. startNextActivity passes
     * them on as "assignid", "date" and "id".
     */
    private var sid = ""
    private var date = ""
    private var fid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The factory's create builds a new DBViewModel directly rather than getting one from the
        // activity's ViewModelStore. Each onCreate therefore works with its own instance.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(DBViewModel::class.java)

        selectedCatId = intent.getStringExtra("cat") ?: ""

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "New Inspection"
        }

        // The button and the done menu item both start the same submit path. That path ends in
        // addInspection only if the location checks pass.
        binding.btnSubmit.setOnClickListener {
            checkGeoFence()
        }

        // Starts the setup chain. The spinners are filled only after all three requests succeed.
        getData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_form, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The done item submits and the home item acts like back. The superclass result is returned
     * for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done -> {
                checkGeoFence()
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts the user's email and company name. It keeps only the "combs" array and then continues
     * to getKitchens.
     */
    private fun getData() {
        val preference: Preference = Preference.getInstance(this)
        val params: HashMap<String, String> = HashMap<String, String>()
        params["mail"] = preference.emailId
        params["cname"] = preference.companyName
        val myRequestQueue: MyRequestQueue = MyRequestQueue.getInstance(this)
        myRequestQueue.addToQueue(
            "https://api.example/app/api/service/get_form_data.php",
            params
        ) { response ->
            try {
                val jsonObject = JSONObject(response)
                comboList = jsonObject.getJSONArray("combs")

                // Requesting kitchens only here means comboList is already set before any later
                // step can run. A JSON error stops the chain, so the kitchens and facilities are
                // never requested.
                getKitchens()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun getKitchens() {
        val params = java.util.HashMap<String, String>()
        params["cname"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).companyName
        val myRequestQueue: MyRequestQueue = MyRequestQueue.getInstance(this)
        myRequestQueue.addToQueue(
            "https://api.example/app/api/defect/get_kitchens.php",
            params
        ) { response ->
            try {
                // The response must be a top-level JSON array. setKitchensSpinner reads
                // subfacility_name from each entry and addInspection reads subfacility_id.
                kitchensList = JSONArray(response)
                getFacilities()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the downloaded facilities through DBViewModel.addAllFacilities. It reads them back
     * from the local store only after the completion callback fires.
     */
    private fun getFacilities() {
        val params: HashMap<String, String> = HashMap<String, String>()
        params["email"] =
            com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(this).emailId
        val myRequestQueue: MyRequestQueue = MyRequestQueue.getInstance(this)
        myRequestQueue.addToQueue(
            "https://api.example/app/api/hcm/get_facilities.php",
            params
        ) { response ->
            try {
                val jsonArray = JSONArray(response)
                dbViewModel.addAllFacilities(
                    jsonArray,
                    object : DBViewModel.CompletedCallBack {
                        override fun onTaskCompleted() {
                            // The completion callback may not run on the main thread. LiveData
                            // observation has to be started on the main thread, so the read-back
                            // is posted to it.
                            runOnUiThread {
                                getFacilitiesOffline()
                            }
                        }

                    })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun getFacilitiesOffline() {
        // Removing observers first, and again on the first emission, means only one list is ever
        // used. Later changes in the store do not rebuild the spinners.
        dbViewModel.allFacilities.removeObservers(this)
        dbViewModel.allFacilities?.observe(this) { list ->
            dbViewModel.allFacilities.removeObservers(this)
            setfacilityEntities(list)
        }
    }

    /**
     * Builds the state, city and site lookups and then fills the spinners. For example, facilities
     * A(state X, location P), B(X, Q) and C(Y, R) give the states {X, Y}, the cities X→{P, Q} and
     * Y→{R}, and the sites P→[A], Q→[B] and R→[C].
     */
    fun setfacilityEntities(list: List<FacilityEntity>) {
        this.facilityEntities = list
        list.forEach { fName ->
            stateList.add(fName.state)
        }
        // For each state, every facility is scanned for a case-insensitive state match. The cost
        // grows with the number of states times the number of facilities.
        stateList.forEach { states ->
            val citySet: HashSet<String> = HashSet()
            facilityEntities.forEach { cityName ->
                if (cityName.state.equals(states, true))
                    citySet.add(cityName.location)
            }
            cityList[states] = citySet
        }

        // For each location of each state, the whole list is scanned for a case-insensitive
        // location match. A location name that appears again simply overwrites its entry with the
        // same result.
        cityList.entries.forEach { entries ->
            entries.value.forEach { facilityName ->
                val tempFacilityList: MutableList<FacilityEntity> = mutableListOf()
                list.forEach { facility ->
                    if (facility.location.equals(facilityName, true))
                        tempFacilityList.add(facility)
                }
                facilityList[facilityName] = tempFacilityList
            }
        }
        setSpinners()
    }

    /**
     * Wires the cascade: choosing a state fills the city spinner, and choosing a city fills the
     * site spinner. Each refill calls setSelection(0), and the spinner reports that selection to
     * its listener, so one state choice flows down to the sites.
     */
    fun setSpinners() {
        visible(binding.materialSpinner, false)
        visible(binding.materialSpinner3, false)
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_item,
            stateList.toMutableList()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerState.adapter = adapter
        binding.spinnerState.setSelection(0)

        // The city listener is attached before any city adapter exists, so the first city list
        // produced by the state listener already reaches setFacilitiesSpinner.
        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                binding.spinnerCity.selectedItem?.let {
                    setFacilitiesSpinner(it.toString())
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        binding.spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                binding.spinnerState.selectedItem?.let {
                    setCitySpinner(it.toString())
                }
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        // The kitchen list does not depend on the state or city. It is filled once from
        // kitchensList.
        setKitchensSpinner()
    }

    /**
     * Rebuilds selectedFacilitiesList and the site names in the same order, which keeps the
     * spinner positions aligned with the list. The city always comes from a cityList set, and
     * facilityList was built from those same sets, so the lookup finds an entry.
     */
    private fun setFacilitiesSpinner(city: String) {
        selectedFacilitiesList.clear()
        selectedFacilitiesList.addAll(facilityList[city]!!)
        val facilityName = mutableListOf<String>()
        selectedFacilitiesList.forEach { facility ->
            facilityName.add(facility.sitename)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_item,
            facilityName
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSite.adapter = adapter
        binding.spinnerSite.setSelection(0)
    }

    /**
     * The state comes from stateList, and every entry in stateList got a cityList entry in
     * setfacilityEntities, so the non-null assertion holds for spinner choices.
     */
    private fun setCitySpinner(state: String) {
        val cities = cityList[state]?.toList()
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_item,
            cities!!
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCity.adapter = adapter
        binding.spinnerCity.setSelection(0)
    }

    private fun filterFacilities(location: String) {
        val tempList = mutableListOf<FacilityEntity>()
        facilityEntities.forEach { entity ->
            if (entity.location.equals(location, true))
                tempList.add(entity)
        }
        setFacilitiesSpinner(location)
    }

    /**
     * Names are added in array order, so a spinner position equals an index into kitchensList.
     * addInspection relies on this through optJSONObject. An entry without subfacility_name makes
     * getString throw a JSONException.
     */
    fun setKitchensSpinner() {
        val kitchensNamesList = mutableListOf<String>()
        for (i in 0 until kitchensList.length()) {
            kitchensNamesList.add(kitchensList.getJSONObject(i).getString("subfacility_name"))
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_item,
            kitchensNamesList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.materialSpinner5.adapter = adapter
        binding.materialSpinner5.setSelection(0)
    }

    @Throws(JSONException::class)
    fun getCombinationId(): Pair<String, String> {
        var combId = ""
        var type = ""
        for (i in 0 until comboList.length()) {
            val jsonObject = comboList.getJSONObject(i)
            if (jsonObject != null && jsonObject.getString("service_category")
                    .equals(selectedCatId, true)
            ) {
                combId = jsonObject.getString("ID")
                type = jsonObject.getString("type")
            }
        }
        return Pair(combId, type)
    }

    /**
     * getOrNull turns an empty list, or the -1 position of an empty spinner, into null, which
     * means no fence. A site with geofencing enabled must hold numeric latitude and longitude and
     * an integer geo_distance; otherwise the conversion throws.
     */
    private fun checkGeoFence() {
        val facilityEntity = selectedFacilitiesList.getOrNull(binding.spinnerSite.selectedItemPosition)
        geoFenceEnabled = false
        if(facilityEntity != null && facilityEntity.geofencing.equals("enable", true)) {
            geoFenceEnabled = true
            geoLat = facilityEntity.latitude.toDouble()
            geoLon = facilityEntity.longitude.toDouble()
            geoDistance = facilityEntity.geo_distance.toInt()
        }
        connectLocation()
    }

    /**
     * Shows the progress bar and checks that the device location settings can serve one
     * high-accuracy update. The request is only used for this check; findlocation fetches the
     * position itself.
     */
    fun connectLocation() {
        RequestProgress.getInstance(this).showProgressBar()
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 1000
        locationRequest.fastestInterval = 500
        locationRequest.numUpdates = 1
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        builder.setAlwaysShow(true) //this is the key ingredient to show dialog always when GPS is off
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        task.addOnCompleteListener { task1: Task<LocationSettingsResponse> ->
            try {
                // getResult throws ApiException when the settings do not satisfy the request. Only
                // when it returns does the flow move on to getting the position.
                task1.getResult(ApiException::class.java)
                findlocation()
            } catch (exception: ApiException) {
                // RESOLUTION_REQUIRED opens the system dialog with request code 4 and leaves the
                // progress bar showing; onActivityResult continues from there. Every other failure
                // hides the progress bar and asks the user to enable location.
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // Cast to a resolvable exception.
                        val resolvable = exception as ResolvableApiException
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        resolvable.startResolutionForResult(
                            this,
                            4
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        RequestProgress.getInstance(this).hideProgressBar()
                        toast("Please enable location", this)
                    } catch (e: ClassCastException) {
                        RequestProgress.getInstance(this).hideProgressBar()
                        toast("Please enable location", this)
                    }
                } else {
                    RequestProgress.getInstance(this).hideProgressBar()
                    toast("Please enable location", this)
                }
            }
        }
    }

    /**
     * Needs either fine or coarse location permission to be granted. Otherwise it returns before
     * asking for a position.
     */
    fun findlocation() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Asks for one fresh high-accuracy position with no cancellation token. A failed task
        // hides the progress bar and shows "Try Again" unless it was cancelled. A successful task
        // that returns no location leads to nothing further.
        mFusedLocationClient.getCurrentLocation(
            LocationRequest.PRIORITY_HIGH_ACCURACY, null
        ).addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                RequestProgress.getInstance(this).hideProgressBar()
                if (!task.isCanceled) toast("Try Again", this)
                return@addOnCompleteListener
            }
            val location = task.result
            if (location != null) {
                Log.e("Location", "${location.latitude} ${location.longitude}")
                        currentlocationlaltitue = location.latitude
                        currentlocationlongitude = location.longitude
                        calculateDistance(currentlocationlaltitue, currentlocationlongitude)
            }
        }.addOnCanceledListener {
            toast("Try Again", this)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Its Close button hides the layout's
     * progress bar.
     */
    private fun alertNotInFacility() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("It seems you are out of the geofence")
            .setPositiveButton("Close") { dialog, id ->
                hidden(binding.progressBar)
            }
            .create()
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Saves the position for the next screen and then applies the fence. Suppose geoDistance is
     * 100: a distance of 99.5 passes and 100.2 raises the alert, in whatever unit
     * DistanceCalculator returns. When the fence is disabled, the distance is logged but ignored.
     */
    private fun calculateDistance(latitude: Double, longitude: Double) {
        lat_data = latitude.toString()
        lon_data = longitude.toString()
        val distance = DistanceCalculator.distance(latitude, longitude, geoLat, geoLon)
        Log.d("calculate distance", "$distance")
        if (geoFenceEnabled && !(distance <= geoDistance)) {
            MyRequestQueue.getInstance(this).hideProgressBar()
            alertNotInFacility()
        } else {
            addInspection()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 4 is the request code used by connectLocation for the settings dialog. Result codes
        // other than OK and CANCELED are ignored.
        if (requestCode == 4) {
            when (resultCode) {
                Activity.RESULT_OK -> {


                    // All required changes were successfully made
                    findlocation()
                }

                Activity.RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    val snackbar = Snackbar.make(
                        this.window.decorView,
                        "Please enable location",
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.show()
                    RequestProgress.getInstance(this).hideProgressBar()
                }
            }
        }
    }


    /**
     * Sends the chosen site id, kitchen id, user and combination to the server. cid and ctype are
     * empty when no combination matches the category.
     */
    private fun addInspection() {
        val params: HashMap<String, String> = HashMap<String, String>()
        // The emptiness check comes before indexing, so an empty site list stops here instead of
        // throwing.
        if(selectedFacilitiesList.isEmpty()) {
            toast("Select Valid Facility", this)
            return
        }
        val facilityEntity = selectedFacilitiesList[binding.spinnerSite.selectedItemPosition]
        if (facilityEntity == null) {
            toast("Select Valid Facility", this)
            return
        }
        params["facility_id"] = facilityEntity.atmid
        // optJSONObject returns null for an index outside the array, such as -1 from an empty
        // kitchen spinner. That case gets its own message.
        val kitchen = kitchensList.optJSONObject(binding.materialSpinner5.selectedItemPosition)
        if (kitchen == null) {
            RequestProgress.getInstance(this).hideProgressBar()
            toast("Select Valid Kitchen", this)
            return
        }
        params["kitchen"] =
            kitchen.getString("subfacility_id")


        params["empemail"] = Preference.getInstance(this).emailId
        params["cname"] = Preference.getInstance(this).companyName
        val combinationIdPair = getCombinationId()
        params["cid"] = combinationIdPair.first
        params["ctype"] = combinationIdPair.second
        val myRequestQueue: MyRequestQueue = MyRequestQueue.getInstance(this)
        myRequestQueue.addToQueue(
            "https://api.example/app/api/service/add_inspection.php",
            params
        ) { response ->
            try {
                val jsonObject = JSONObject(response)
                // An "s" value of 1 means the inspection was created. The ids must be stored
                // before getInspections, because startNextActivity reads them at the end of that
                // chain.
                if (jsonObject.getInt("s") == 1) {
                     sid = jsonObject.getString("sid")
                     date = jsonObject.getString("date")
                     fid = jsonObject.getString("fid")
                    getInspections()
                } else {
                    RequestProgress.getInstance(this).hideProgressBar()
                    toast("Error", this)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                RequestProgress.getInstance(this).hideProgressBar()
                toast("Error", this)
            }
        }
    }

    /**
     * Downloads the inspection reference data for the user and company. It hands the parsed object
     * to the overload that stores it.
     */
    private fun getInspections() {
        val preference: Preference = Preference.getInstance(this)
        val params: HashMap<String, String> = HashMap<String, String>()
        params["mail"] = preference.emailId
        params["cname"] = preference.companyName
        val myRequestQueue: MyRequestQueue = MyRequestQueue.getInstance(this)
        myRequestQueue.addToQueue(
            "https://api.example/app/api/service/get_inspections_check.php",
            params
        ) { response ->
            try {
                val jsonObject = JSONObject(response)
                Log.d("dummmy","Tocheckwhere")
                getInspections(jsonObject)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(JSONException::class)
    private fun getInspections(jsonObject: JSONObject) {

        Log.d("dummmy","here1")
        val serviceDatabase: ServiceDatabase = ServiceDatabase.getInstance(this)
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("brand"), "brand")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("model"), "model")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("product"), "product")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("serial"), "serialnumber")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("cat"), "cat")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("subcat"), "subcat")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("type"), "type")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("combs"), "combination")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("assign"), "scheduleassign")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("facility"), "facility")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("ques"), "questions")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("qcat"), "qcat")
        serviceDatabase.insertIntoTable(jsonObject.getJSONArray("qsubcat"), "qsubcat")
        serviceDatabase.insertIntoTable(
            jsonObject.getJSONArray("ff_questions"),
            "flexible_form_questions"
        )
        serviceDatabase.insertIntoTable(
            jsonObject.getJSONArray("ff_sections"),
            "flexible_form_sections"
        )
        serviceDatabase.insertIntoTable(
            jsonObject.getJSONArray("ff_options"),
            "flexible_form_options"
        )
        serviceDatabase.insertIntoTable(
            jsonObject.getJSONArray("ff_response"),
            "flexible_form_responses"
        )
        serviceDatabase.insertIntoTable(
            jsonObject.getJSONArray("ff_dataresponse"),
            "flexible_form_responses_data"
        )
        startNextActivity()
    }

    /**
     * Passes the server ids and the fix to ServiceCombinationActivity. Calling finish removes this
     * screen, so going back does not return to it.
     */
    fun startNextActivity() {
        val intent = Intent(applicationContext, ServiceCombinationActivity::class.java)
        intent.putExtra("id", fid)
        intent.putExtra("date", date)
        intent.putExtra("assignid", sid)
        intent.putExtra("lat", lat_data)
        intent.putExtra("lon", lon_data)
        Log.e("location",lat_data + " " + lon_data)
        Log.d("IntentQuestionActivity", "" + intent)
        startActivity(intent)
        finish()
    }
}
