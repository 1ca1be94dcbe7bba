/*
 * Runs a form where a field user files a defect report with camera photos. On start it requests
 * equipment, then kitchens, then facilities from the server, one after another. Facilities are
 * saved to the local database through DBViewModel and read back once to build state, city and site
 * lookup maps that feed linked spinners. Photos are written to files, shrunk in place and shown
 * through ImagesAdapter. On the done action, a facility with geofencing enabled first has the
 * device position checked against its radius. The defect is then posted, and its returned id is
 * used to upload the images one at a time before the screen closes.
 */
package com.valrolin.fieldcloudplus.defect

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityNewDefectReportBinding
import com.valrolin.fieldcloudplus.defect.adapter.ImagesAdapter
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.utils.DistanceCalculator
import com.valrolin.fieldcloudplus.utils.setManager
import com.valrolin.fieldcloudplus.utils.toBase64String
import com.valrolin.fieldcloudplus.utils.toast
import com.valrolin.fieldcloudplus.utils.visible
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Form state lives in the fields below. Equipment, kitchen and site choices are resolved by
 * spinner position against the matching lists, so each list and its spinner adapter must keep the
 * same order.
 */
class NewDefectReportActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewDefectReportBinding
    private lateinit var dbViewModel: DBViewModel
    /**
     * Every facility read back from the local database; replaced on each setfacilityEntities call.
     */
    private var facilityEntities: List<FacilityEntity> = ArrayList()

    /**
     * Distinct state names. Being a HashSet, the state spinner order is the set's iteration order,
     * not the order facilities arrived in, and names differing only in case stay separate entries.
     */
    private val stateList = HashSet<String>()
    /**
     * Maps each state to the locations seen under it. setCitySpinner reads it with !!, so every
     * state offered in the state spinner needs an entry here.
     */
    private var cityList = LinkedHashMap<String, HashSet<String>>()
    /**
     * Maps a location name to the facilities at it. The key is a location string taken from
     * cityList.
     */
    private var facilityList = LinkedHashMap<String, List<FacilityEntity>>()

    /**
     * Raw server arrays. Spinner position i stands for element i, and addDefect relies on this to
     * read equipment_id and subfacility_id.
     */
    private var equipmentsList = JSONArray()
    private var kitchensList = JSONArray()

    /**
     * Facilities of the chosen city, in the same order as the site spinner entries. checkGeoFence,
     * addDefect and addImage all index it by spinnerSite.selectedItemPosition.
     */
    private var selectedFacilitiesList = arrayListOf<FacilityEntity>()
    private var selectedKitchensList = JSONArray()

    /**
     * Geofence target copied from the chosen facility by checkGeoFence. geoDistance is compared
     * directly with the DistanceCalculator result in calculateDistance, so both must use the same
     * unit.
     */
    private var geoLat = 0.00
    private var geoLon: Double = 0.0
    private var geoDistance: Int = 0
    private var geoFenceEnabled: Boolean = false
    private var geoFacility: String = "NA"


    var locationManager: LocationManager? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mLocationRequest: LocationRequest? = null
    /**
     * Name of the file most recently prepared for the camera.
     */
    private var picturefilename: String = "no data available"
    private var currentlocationlaltitue = 0.0
    private var currentlocationlongitude = 0.0

    private lateinit var adapter: ImagesAdapter
    /**
     * File handed to the camera for the latest capture. onActivityResult adds it to imagesList
     * only when the camera returns RESULT_OK.
     */
    private var imagefilepath: File? = null
    /**
     * Separates camera results from the location settings result, which arrives with request code
     * 4.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    /**
     * Captured photo files in capture order. The same list object is given to ImagesAdapter, and
     * uploads follow this order.
     */
    private val imagesList = arrayListOf<File>()


    /**
     * The form is filled in asynchronously. The scroll view is only made visible in
     * setfacilityEntities, after all three server requests and the database read have completed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewDefectReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(DBViewModel::class.java)

        // Starts the chain equipment, then kitchens, then facilities. Each next request is sent
        // only from inside the previous one's try block, so a JSONException at any step stops the
        // chain and the form stays hidden.
        getEquipments()

        // The image list is wired up at once, so photos can be taken while the server data is
        // still loading.
        setAapter()

        supportActionBar?.apply {
            title = "New Defect"
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * menu_form supplies the done item that onOptionsItemSelected turns into checkGeoFence.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_form, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Posts the company name and fills the equipment spinner from the response.
     * setEquipmentsSpinner runs inside the same try, so a missing "equipment" key also skips
     * getKitchens.
     */
    private fun getEquipments() {
        val map = HashMap<String, String>()
        map["cname"] = Preference.getInstance(this).companyName
        MyRequestQueue.getInstance(this).addToQueue("https://portal.example/original_new_k_demo/App_developing/api/defect/get_equipments.php", map) {
            try {
                equipmentsList = JSONArray(it)
                setEquipmentsSpinner()
                getKitchens()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only stores the kitchens. The kitchen spinner is built later in setSpinners, once the
     * facilities are ready.
     */
    private fun getKitchens() {
        val map = HashMap<String, String>()
        map["cname"] = Preference.getInstance(this).companyName
        MyRequestQueue.getInstance(this).addToQueue("https://portal.example/original_new_k_demo/App_developing/api/defect/get_kitchens.php", map) {
            try {
                kitchensList = JSONArray(it)
                getFacilities()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Posts the user's email. The returned facility array is handed to
     * DBViewModel.addAllFacilities, and the form is built only after its completion callback
     * fires.
     */
    private fun getFacilities() {
        val map = HashMap<String, String>()
        map["email"] = Preference.getInstance(this).emailId
        MyRequestQueue.getInstance(this).addToQueue("https://portal.example/original_new_k_demo/App_developing/api/hcm/get_facilities.php", map) {
            try {
                val listResponse = JSONArray(it)
                dbViewModel.addAllFacilities(listResponse, object : DBViewModel.CompletedCallBack {
                    override fun onTaskCompleted() {
                        // The callback is switched to the main thread because LiveData observers
                        // must be registered there.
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

    /**
     * Reads the stored facilities back from the database.
     */
    fun getFacilitiesOffline() {
        // Clears earlier observers so that repeated calls do not stack several listeners on the
        // same LiveData.
        dbViewModel.allFacilities.removeObservers(this)
        dbViewModel.allFacilities?.observe(this) {
            // The observer removes itself on its first emission, so only one snapshot is used.
            // Later database changes do not rebuild the maps.
            dbViewModel.allFacilities.removeObservers(this)

            setfacilityEntities(it)
        }
    }

    /**
     * Builds the three lookup tiers. For example, facilities A(state "MH", location "Pune"),
     * B("MH", "Mumbai") and C("KA", "Pune") give states {MH, KA}, cities MH→{Pune, Mumbai} and
     * KA→{Pune}. facilityList becomes Pune→[A, C] and Mumbai→[B], because the third loop matches
     * on location alone, ignoring case.
     */
    fun setfacilityEntities(list: List<FacilityEntity>) {
        facilityEntities = list
        for (facility in facilityEntities) {
            stateList.add(facility.state)
        }

        for (state in stateList) {
            val citySet = HashSet<String>()
            for (value in facilityEntities) {
                // The state match ignores case, so "MH" and "mh", kept apart in stateList, each
                // collect the cities of both.
                if (value.state.equals(state, true)) {
                    citySet.add(value.location)
                }
            }
            cityList[state] = citySet
        }

        for ((_, value) in cityList) {
            for (loc in value) {
                val facilitiesOfLoc = arrayListOf<FacilityEntity>()
                for (entity in list) {
                    if (entity.location.equals(loc, true)) {
                        facilitiesOfLoc.add(entity)
                    }
                }
                facilityList[loc] = facilitiesOfLoc
            }
        }
        // The spinners are set only now because their listeners read cityList and facilityList.
        setSpinners()
        binding.scrollView.visible()
    }

    /**
     * Builds the spinner labels from each object's "equipment" value, keeping the array order so
     * positions line up with equipmentsList.
     */
    private fun setEquipmentsSpinner() {
        val list = ArrayList<String>()
        for (index in 0 until equipmentsList.length()) {
            val equipment = equipmentsList.getJSONObject(index)
            list.add(equipment.getString("equipment"))
        }

        val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerMaterial.adapter = adapter
        binding.spinnerMaterial.setSelection(0)
    }

    /**
     * Replaces the contents of selectedFacilitiesList in place, then lists the site names in the
     * same order. The !! throws if selectedCity is not a key of facilityList.
     */
    private fun setFacilitiesSpinner(activity: NewDefectReportActivity, selectedCity: String) {
        activity.selectedFacilitiesList.clear()
        activity.selectedFacilitiesList.addAll(activity.facilityList[selectedCity]!!)

        val facilities = arrayListOf<String>()
        for (facility in activity.selectedFacilitiesList) {
            facilities.add(facility.sitename)
        }
        val adapter = ArrayAdapter(activity, R.layout.simple_spinner_item, facilities)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        activity.binding.spinnerSite.adapter = adapter
        activity.binding.spinnerSite.setSelection(0)
    }


    /**
     * Cities come from a HashSet, so their order in the spinner follows the set's iteration order.
     * A change of selection on the city spinner reaches the listener set in setSpinners, which
     * refills the site spinner.
     */
    private fun setCitySpinner(activity: NewDefectReportActivity, selectedState: String) {
        val citiesSet = activity.cityList[selectedState]
        val cities = citiesSet!!.toList()

        val adapter = ArrayAdapter(activity, R.layout.simple_spinner_item, cities)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        activity.binding.spinnerCity.adapter = adapter
        activity.binding.spinnerCity.setSelection(0)
    }

    /**
     * Refills the site spinner for selectedLocation through setFacilitiesSpinner.
     */
    private fun filterFacilities(activity: NewDefectReportActivity, selectedLocation: String) {
        val tempFacilities = arrayListOf<FacilityEntity>()
        for (facility in activity.facilityEntities) {
            if (facility.location.equals(selectedLocation, true)) {
                tempFacilities.add(facility)
            }
        }
        setFacilitiesSpinner(activity, selectedLocation)
    }

    /**
     * Links the spinners state → city → site. Each listener reads the spinner's current item and
     * rebuilds the next level down, and a null selection leaves that level unchanged.
     */
    private fun setSpinners() {
        val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, ArrayList(stateList))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerState.adapter = adapter
        binding.spinnerState.setSelection(0)
        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedCity = binding.spinnerCity.selectedItem
                selectedCity?.let {
                    setFacilitiesSpinner(this@NewDefectReportActivity, selectedCity.toString())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedState = binding.spinnerState.selectedItem
                selectedState?.let {
                    setCitySpinner(this@NewDefectReportActivity, selectedState.toString())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The kitchen list was stored earlier by getKitchens but is only shown now, together with
        // the facility spinners.
        setKitchensSpinner()
    }

    /**
     * Labels come from "subfacility_name" in array order, so a spinner position maps straight back
     * to kitchensList in addDefect.
     */
    fun setKitchensSpinner() {
        val kitchens = ArrayList<String>()
        for (index in 0 until kitchensList.length()) {
            val kitchen = kitchensList.getJSONObject(index)
            kitchens.add(kitchen.getString("subfacility_name"))
        }

        val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, kitchens)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.materialSpinner5.adapter = adapter
        binding.materialSpinner5.setSelection(0)
    }


    /**
     * The done item starts the submit path through checkGeoFence. The home arrow goes back, and
     * both still return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            checkGeoFence()
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * getOrNull turns a spinner position of -1, or one past the list, into the "Select Valid
     * Facility" toast. A "geofencing" value of "enable", in any case, routes through the location
     * check. Any other value posts the defect straight away.
     */
    private fun checkGeoFence() {
        val facility = selectedFacilitiesList.getOrNull(binding.spinnerSite.selectedItemPosition)
        if (facility == null) {
            toast("Select Valid Facility", this)
            return
        }
        if (facility.geofencing.equals("enable", true)) {
            geoFenceEnabled = true
            geoLat = facility.latitude.toDouble()
            geoLon = facility.longitude.toDouble()
            // For example, a geo_distance of "200" becomes a geoDistance of 200, which is later
            // compared with the measured distance.
            geoDistance = facility.geo_distance.toInt()
            geoFacility = facility.atmid
            connectLocation()
        } else {
            addDefect()
        }
    }

    /**
     * Shows progress and asks the settings client whether high-accuracy location is on. This
     * request is only used for that settings check. The position itself is read in findlocation.
     */
    fun connectLocation() {
        RequestProgress.getInstance(this).showProgressBar()
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            fastestInterval = 5000
            numUpdates = 1
        }

        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // setAlwaysShow(true) asks for the enable-location dialog to be shown when a resolution is
        // required.
        settingsRequest.setAlwaysShow(true)

        val client: SettingsClient = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(settingsRequest.build())

        task.addOnCompleteListener {
            try {
                // getResult rethrows a failed settings check as ApiException. Success continues
                // straight to findlocation.
                it.getResult(ApiException::class.java)
                findlocation()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    // The system dialog's answer comes back through onActivityResult with request
                    // code 4. Other status codes fall through the when with no branch.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        val resolvable = exception as ResolvableApiException
                        // request code 4 is handled in onActivityResult
                        resolvable.startResolutionForResult(this, 4)
                    } catch (e: IntentSender.SendIntentException) {
                        RequestProgress.getInstance(this).hideProgressBar()
                        toast("Try Again", this)
                    } catch (e: ClassCastException) {
                    }
                }
            }
        }
    }


    /**
     * Reads the position once and hands it to calculateDistance. It needs at least one of fine or
     * coarse location permission, and otherwise returns without a reading.
     */
    fun findlocation() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // no location permission granted
            return
        }

        // A one-shot, high-accuracy reading with no cancellation token. A failed task or a null
        // location leads to no call of calculateDistance.
        mFusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnCompleteListener {
                val selectedLatLng = if (it.isSuccessful) it.result else null
                if (selectedLatLng != null) {
                    Log.e(
                        "Location",
                        selectedLatLng.latitude.toString() + selectedLatLng.longitude.toString()
                    )
                    currentlocationlaltitue = selectedLatLng.latitude
                    currentlocationlongitude = selectedLatLng.longitude
                    calculateDistance(currentlocationlaltitue, currentlocationlongitude)
                }
            }
            .addOnCanceledListener {
                toast("Try Again", this)
            }
    }

    /**
     * The dialog cannot be dismissed by tapping outside, and Close only closes it. The user can
     * press done again to retry.
     */
    private fun showAlertNotInFacility() {
        AlertDialog.Builder(this).apply {
            setMessage("It seems you are out of the geofence")
            setPositiveButton("Close") { _, _ ->

            }
        }.create()
            .apply {
                setCancelable(false)
            }.show()
    }

    /**
     * The distance is measured from the current position to the facility's stored coordinates. For
     * example, with a geoDistance of 200, a distance of 150 or exactly 200 posts the defect, while
     * 250 shows the out-of-geofence alert.
     */
    private fun calculateDistance(currentLat: Double, currentLon: Double) {
        val distance = DistanceCalculator.distance(currentLat, currentLon, geoLat, geoLon)
        if (geoFenceEnabled) {
            if (distance <= geoDistance) {
                MyRequestQueue.getInstance(this).hideProgressBar()
                addDefect()
            } else {
                RequestProgress.getInstance(this).hideProgressBar()
                showAlertNotInFacility()
            }
        } else {
            MyRequestQueue.getInstance(this).hideProgressBar()
            addDefect()
        }
    }

    private fun addDefect() {
        // Checks run in this order: images, facility, equipment and kitchen, amount, defect text. The first one that
        // fails shows a toast, and nothing is sent.
        if (imagesList.isEmpty()) {
            toast("Please Capture Some Images", this)
            return
        }

        val map = HashMap<String, String>()

        if (selectedFacilitiesList.isEmpty()) {
            toast("Select Valid Facility", this)
            return
        }
        // The facility is taken by site spinner position, which must match selectedFacilitiesList
        // order.
        val facility: FacilityEntity? = selectedFacilitiesList[binding.spinnerSite.selectedItemPosition]
        if (facility == null) {
            toast("Select Valid Facility", this)
            return
        }
        map["facility_id"] = facility.atmid

        /*
        * de-> Dropdown text=> Equipment value=> ID
        * kitchen=> Dropdown text=> Kitchen Name value=> ID
        * eamount=> Equipment Amount
        * defect=> Defect
        * */


        if (binding.spinnerMaterial.selectedItemPosition < 0 || binding.materialSpinner5.selectedItemPosition < 0) {
            toast("Select Valid Equipment And Kitchen", this)
            return
        }
        // Both spinner positions index the raw arrays, giving the ids the server expects for "de"
        // and "kitchen".
        map["de"] = equipmentsList.getJSONObject(binding.spinnerMaterial.selectedItemPosition).getString("equipment_id")
        map["kitchen"] =
            kitchensList.getJSONObject(binding.materialSpinner5.selectedItemPosition).getString("subfacility_id")
        map["eamount"] =
            if (binding.textInputLayout2.editText?.text.toString().isEmpty()) {
                toast("Enter Valid Amount", this)
                return
            } else {
                binding.textInputLayout2.editText?.text.toString()
            }
        map["defect"] =
            if (binding.textInputLayout.editText?.text.toString().isEmpty()) {
                toast("Defect Can't be empty", this)
                return
            } else {
                binding.textInputLayout.editText?.text.toString()
            }
        // The reporter's email and company come from the stored Preference values, not from the
        // form.
        map["empemail"] = Preference.getInstance(this).emailId
        map["cname"] = Preference.getInstance(this).companyName


        val activity = this
        MyRequestQueue.getInstance(this)
            .addToQueue("https://portal.example/original_new_k_demo/App_developing/api/defect/defect_add_email.php", map) {
                try {
                    val response = JSONObject(it)
                    // A response "s" other than 1 leaves the screen open with no message. With
                    // images present, the returned "id" links each upload to this defect.
                    if (response.getInt("s") == 1) {
                        if (activity.imagesList.isEmpty()) {
                            toast("Add Scussesfully", activity)
                            activity.finish()
                        } else {
                            val id = response.getString("id")
                            addDefectImages(id)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Starts the serial upload at index 0 with a fresh counter. addDefect has already returned on
     * an empty imagesList, so first() has an element.
     */
    private fun addDefectImages(id: String) {
        addImage(this, id, Ref.IntRef(), imagesList.first())
    }

    /**
     * Sends one image per request, and the next is sent only from the previous success callback,
     * so uploads are strictly serial. For example, with 3 images: 0 is sent, success makes i 1 and
     * sends 1, success makes i 2 and sends 2, and success makes i 3, where 3 > 3 fails and the
     * screen finishes. Any failure finishes the screen with the rest unsent.
     */
    private fun addImage(activity: NewDefectReportActivity, id: String, i: Ref.IntRef, image: File) {
        val map = HashMap<String, String>()

        // The facility id is read again from the current site spinner position for each image.
        activity.selectedFacilitiesList[activity.binding.spinnerSite.selectedItemPosition].apply {
            map["facility_id"] = atmid
        }

        /*
        *  id
        * data
        * type
        * */
        map["id"] = id
        map["type"] = "defect"
        map["cname"] = Preference.getInstance(activity).companyName
        // When encoding returns null, a toast is shown and the map carries no "data" entry.
        val data = image.toBase64String()
        if (data == null) {
            toast("Unable To Upload Images", activity)
        } else {
            map["data"] = data
        }

        MyRequestQueue.getInstance(activity)
            .addToQueue("https://portal.example/original_new_k_demo/App_developing/api/defect/defect_add_image.php", map) {
                // Toasts, finish() and the next request run on the main thread.
                activity.runOnUiThread {
                    try {
                        val response = JSONObject(it)
                        if (response.getInt("s") == 1) {
                            i.element++
                            if (activity.imagesList.size > i.element) {
                                addImage(activity, id, i, activity.imagesList[i.element])

                            } else {
                                toast("Defect Added Successfully", activity)
                                activity.finish()
                            }
                        } else {
                            toast("Unable To Upload Images", activity)
                            activity.finish()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        toast("Unable To Upload Images", activity)
                        activity.finish()
                    }
                }
            }

    }


    // creating the output file for the camera
    private fun getOutputMediaFileUri(activity: NewDefectReportActivity): File {
        // Records the new file in picturefilename and imagefilepath so onActivityResult knows
        // which file the camera wrote. A failure of createNewFile is only logged.
        val mediaFile = Utility.getSignFile(activity)
        activity.picturefilename = mediaFile.name
        try {
            mediaFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        activity.imagefilepath = mediaFile
        return mediaFile
    }

    /**
     * Same file setup as getOutputMediaFileUri, but it returns a plain file Uri. captureImage uses
     * this as its fallback.
     */
    private fun getOutputMediaFileUriException(activity: NewDefectReportActivity): Uri {
        val mediaFile = Utility.getSignFile(activity)
        activity.picturefilename = mediaFile.name
        try {
            mediaFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        activity.imagefilepath = mediaFile
        return Uri.fromFile(mediaFile)
    }

    /**
     * First tries a FileProvider content Uri under the app's provider authority. If anything in
     * that path throws, it retries with a file Uri. Both routes come back through onActivityResult
     * with CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
     */
    private fun captureImage() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            val uri = FileProvider.getUriForFile(
                this, "com.valrolin.fieldcloudplus.provider", getOutputMediaFileUri(
                    this
                )
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
        } catch (e: Exception) {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val uri = getOutputMediaFileUriException(this)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                // start the image capture Intent
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
            } catch (e1: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The photo file is added and the list refreshed before it is shrunk. imagesList holds the
     * File, so a later upload reads the shrunk contents.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    imagefilepath?.let {
                        imagesList.add(it)
                        updateAdatper()
                    }

                    decodemyFile(imagefilepath)
                } catch (e: Exception) {
                    toast("please try again", this)
                }
            }
        } else if (requestCode == 4) {
            // result of the location settings dialog
            when (resultCode) {
                // Location was switched on, so the position is read. A cancel shows an indefinite
                // snackbar and hides the progress shown by connectLocation.
                RESULT_OK -> findlocation()
                RESULT_CANCELED -> {
                    val snackbar = Snackbar.make(
                        window.decorView,
                        "Please enable location", Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.show()
                    RequestProgress.getInstance(this).hideProgressBar()
                }
            }
        }
    }

    /**
     * Downsamples the photo and writes it back over the same file. The first decode only reads the
     * bounds. inSampleSize 4 then decodes each side at a quarter, so a 4000×3000 photo becomes
     * 1000×750, which is re-encoded as JPEG at quality 80.
     */
    private fun decodemyFile(f: File?): Bitmap? {
        try {
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o) }
            o.inSampleSize = 4
            o.inJustDecodeBounds = false
            val bm: Bitmap? = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o) }
            val out = ByteArrayOutputStream()
            bm?.compress(Bitmap.CompressFormat.JPEG, 80, out)
            val buffer: ByteArray = out.toByteArray()
            try {
                val fOut = FileOutputStream(f)
                fOut.write(buffer)
                fOut.flush()
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("result erroe", e.toString())
            }
            return bm
        } catch (e: FileNotFoundException) {
        }
        return null
    }

    /**
     * ImagesAdapter shares imagesList. Its add callback opens the camera, and tapping an image
     * opens the preview sheet for that position.
     */
    private fun setAapter() {
        binding.recyclerView.setManager(this, true)
        adapter = ImagesAdapter(imagesList, object : ImagesAdapter.AddImageListener {
            override fun onNewImageSelected() {
                captureImage()
            }

            override fun onImageSelected(position: Int) {
                showImageSheet(position)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    /**
     * Reassigns the same list and redraws everything, since additions and removals are not tracked
     * by position.
     */
    private fun updateAdatper() {
        adapter.list = imagesList
        adapter.notifyDataSetChanged()
    }


    /**
     * Shows the chosen photo with Glide. Delete removes the entry at the position captured when
     * the sheet opened. It only removes the list entry, so the file stays on disk.
     */
    private fun showImageSheet(position: Int) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.sheet_defect_image)
        val imageView = dialog.findViewById<ImageView>(R.id.imageView)!!
        val delete = dialog.findViewById<ImageView>(R.id.img_delete)!!

        Glide.with(this).load(imagesList[position]).into(imageView)

        delete.visible()
        delete.setOnClickListener {
            imagesList.removeAt(position)
            updateAdatper()
            dialog.dismiss()
        }

        dialog.show()
    }


}
