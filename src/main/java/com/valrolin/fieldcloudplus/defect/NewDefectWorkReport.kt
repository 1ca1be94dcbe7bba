/*
 * Collects a defect work report from the field and submits it, once validation and an optional
 * geofence check pass. The intent extra "json" supplies the report and facility ids, and Room
 * facility rows say whether the facility uses a geofence. Pressing done runs isValid, then
 * checkGeoFence, then either a location fix with a distance check or goes straight to
 * checkDefectAmount. After the server accepts the amount and the report, the two photo lists and
 * then one or two signatures are uploaded strictly in sequence. Each upload starts the next from
 * its response callback, and any failed step finishes the activity.
 */
package com.valrolin.fieldcloudplus.defect

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.ActivityNewDefectWorkReportBinding
import com.valrolin.fieldcloudplus.defect.adapter.ImagesAdapter
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.utils.DistanceCalculator
import com.valrolin.fieldcloudplus.utils.hidden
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
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Photo capture, geofence lookup and the chained uploads all share the mutable fields below, so
 * the order in which methods run matters.
 */
class NewDefectWorkReport : AppCompatActivity() {

    /**
     * Inflated in onCreate, before any other method touches a view.
     */
    private lateinit var binding: ActivityNewDefectWorkReportBinding

    /**
     * Backs recyclerView and is filled by CAMERA_CAPTURE_IMAGE_REQUEST_CODE results; its files are
     * uploaded with type "bill".
     */
    private lateinit var imagesAdapter: ImagesAdapter

    /**
     * Backs recyclerView2 and is filled by BILL_CAPTURE_IMAGE_REQUEST_CODE results; its files are
     * uploaded with type "complete".
     */
    private lateinit var billsAdapter: ImagesAdapter

    /**
     * The file prepared for the most recent camera launch; onActivityResult adds it to whichever
     * list the request code names.
     */
    private var imagefilepath: File? = null

    /**
     * Replaced in onCreate by the parsed "json" extra; "report_id" and "facility_id" are read from
     * it later, and getString throws if either is missing.
     */
    private var jsonObject = JSONObject()

    private lateinit var dbViewModel: DBViewModel

    /**
     * Stays empty until the Room observer first emits, so pressing done before then finds no
     * facility and skips the geofence.
     */
    private var facilityEntities: List<FacilityEntity> = ArrayList<FacilityEntity>()

    //GeoFence
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mLocationRequest: LocationRequest? = null
    var locationManager: LocationManager? = null
    /**
     * Filled by findlocation and passed on to calculateDistance.
     */
    private var currentlocationlaltitue = 00.00
    private var currentlocationlongitude = 00.00

    /**
     * Only checkGeoFence sets this, and only ever to true.
     */
    private var geoFenceEnabled = false

    private var geoLat = 0.0
    private var geoLon = 0.0
    /**
     * Radius compared with the result of DistanceCalculator.distance, in whatever unit that
     * returns.
     */
    private var geoDistance: Int = 0

    /**
     * Name of the last file prepared for the camera.
     */
    private var picturefilename: String = "no data available"

    /**
     * Request codes must not clash with 4, which onActivityResult uses for the location settings
     * dialog.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100

    private val BILL_CAPTURE_IMAGE_REQUEST_CODE = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewDefectWorkReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra must be a JSON object string, or the JSONObject constructor throws and the
        // activity fails to start.
        jsonObject = JSONObject(intent.getStringExtra("json"))

        // The factory is called directly rather than through a ViewModelProvider store, so each
        // onCreate gets a new DBViewModel.
        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DBViewModel::class.java)

        // The two setup calls below are crossed by name: setAapter wires billsAdapter,
        // setBillsAdapter wires imagesAdapter.
        initCallBacks()

        setAapter()

        setBillsAdapter()


        // Stops the ScrollView from taking vertical drags while a signature is drawn; returning
        // false still lets the pad handle the touch.
        binding.signaturePad.setOnTouchListener { _, _ ->
            binding.scrollView.requestDisallowInterceptTouchEvent(true);
            false
        }
        binding.signaturePad2.setOnTouchListener { _, _ ->
            binding.scrollView.requestDisallowInterceptTouchEvent(true);
            false
        }


        // The action bar can be null under a theme without one, so it is only configured when
        // present.
        supportActionBar.apply {
            if (this != null) {
                setDisplayHomeAsUpEnabled(true)
                title = "Work Report"
            }
        }

        // Starts loading facilities now so the list is ready when done is pressed.
        getFacilitiesOffline()

    }


    /**
     * The second incharge section counts only once shown: isValid and addSign check secondlayout's
     * visibility to decide whether its name, mobile and signature are required and uploaded.
     */
    fun initCallBacks() {
        binding.showSecondIncharge.setOnClickListener {
            binding.secondlayout.visible()
            binding.showSecondIncharge.hidden()
        }
    }

    private fun getFacilitiesOffline() {
        // The observer is tied to the activity's lifecycle; each emission replaces the whole
        // list, and a null value throws.
        dbViewModel.getAllFacilities().observe(this) {
            facilityEntities = it!!
        }
    }

    /**
     * Scans every facility; if more than one row has the report's facility_id with geofencing
     * "enable" (compared ignoring case), the last one's coordinates and radius win.
     */
    private fun checkGeoFence() {
        facilityEntities.forEach {
            if (it.atmid == jsonObject.getString("facility_id")) {
                if (it.geofencing.equals("enable", true)) {
                    geoFenceEnabled = true
                    geoLat = it.latitude.toDouble()
                    geoLon = it.longitude.toDouble()
                    geoDistance = it.geo_distance.toInt()
                }
            }
        }

        // Without an enabled geofence, no location is requested and the flow goes straight to the
        // amount check.
        if (geoFenceEnabled) {
            connectLocation()
        } else {
            checkDefectAmount()
        }

    }

    /**
     * Asks Play services whether high-accuracy location is on before reading a position; the
     * progress bar shown here is hidden on every error path or later by calculateDistance.
     */
    fun connectLocation() {
        RequestProgress.getInstance(this).showProgressBar()
        val mLocationRequest = LocationRequest.create()

        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 10000
        mLocationRequest.fastestInterval = 5000
        // The request is used only for the settings check; findlocation asks for a single current
        // location on its own.
        mLocationRequest.numUpdates = 1
        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnCompleteListener { task ->
            try {
                // getResult rethrows the settings failure as ApiException, so reaching the next
                // line means settings are already met.
                task.getResult(ApiException::class.java)
                findlocation()
            } catch (ex: ApiException) {
                when (ex.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            val resolvableApiException = ex as ResolvableApiException
                            // Shows the system dialog to turn location on; its answer comes back
                            // to onActivityResult with request code 4.
                            resolvableApiException.startResolutionForResult(this, 4)
                        } catch (e: IntentSender.SendIntentException) {
                            RequestProgress.getInstance(this).hideProgressBar()
                            "Try Again".toast(this)
                        } catch (e: ClassCastException) {
                            RequestProgress.getInstance(this).hideProgressBar()
                            "Try Again".toast(this)
                        }
                    else -> {
                        RequestProgress.getInstance(this).hideProgressBar()
                        "Please enable location".toast(this)
                    }
                }
            }
        }
    }

    /**
     * Reads one high-accuracy fix and hands it to calculateDistance; it runs after connectLocation
     * succeeds or after the settings dialog returns RESULT_OK.
     */
    fun findlocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Either fine or coarse permission is enough; with neither, this says so and returns.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            RequestProgress.getInstance(this).hideProgressBar()
            "Location permission is required".toast(this)
            return
        }
        // With a null result, calculateDistance is not called, so the submit flow stops there.
        mFusedLocationClient
            .getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    RequestProgress.getInstance(this).hideProgressBar()
                    // A cancelled task skips this toast because addOnCanceledListener below
                    // already shows one.
                    if (!task.isCanceled) "Try Again".toast(this)
                    return@addOnCompleteListener
                }
                val currentLocation = task.result
                if (currentLocation != null) {
                    Log.e("Location", currentLocation.latitude.toString() + "" + currentLocation.longitude.toString())
                    currentlocationlaltitue = currentLocation.latitude
                    currentlocationlongitude = currentLocation.longitude
                    calculateDistance(currentlocationlaltitue, currentlocationlongitude)
                }
            }.addOnCanceledListener {
                "Try Again".toast(this)
            }
    }

    /**
     * Blocking dialog that ends the submit attempt; Close only hides the progress indicators, and
     * pressing done again restarts the whole check.
     */
    private fun calculateDistanceAlertNotInFacility() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage("It seems you are out of the geofence")
        alertDialog.setPositiveButton("Close") { dialog, which ->
            binding.progressBar.hidden()
            RequestProgress.getInstance(this).hideProgressBar()
        }.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * With a geofence, the report proceeds only when the distance is at most geoDistance; for
     * example a radius of 100 passes a distance of 80 and rejects 120.
     */
    private fun calculateDistance(lat: Double, lon: Double) {
        val distance: Double = DistanceCalculator.distance(lat, lon, geoLat, geoLon)
        if (geoFenceEnabled) {
            if (distance <= geoDistance) {
                MyRequestQueue.getInstance(this).hideProgressBar()
                checkDefectAmount()
            } else {
                calculateDistanceAlertNotInFacility()
            }
        } else {
            MyRequestQueue.getInstance(this).hideProgressBar()
            checkDefectAmount()
        }
    }

    /**
     * Supplies the done item handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_form, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Done starts the submit chain only when every field passes isValid; the home arrow acts as
     * back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done -> if (isValid()) {
                checkGeoFence()
            }

            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A tap on the add tile opens the camera with the bill request code; a tap on an image opens
     * the preview sheet for recyclerView2.
     */
    private fun setAapter() {
        binding.recyclerView2.setManager(this, true)
        billsAdapter = ImagesAdapter(listener = object : ImagesAdapter.AddImageListener {
            override fun onNewImageSelected() {

                captureImage(BILL_CAPTURE_IMAGE_REQUEST_CODE)

            }

            override fun onImageSelected(position: Int) {
                setAapterShowImageSheet(position)
            }

        })
        binding.recyclerView2.adapter = billsAdapter
    }

    /**
     * The sheet keeps the position it opened with, and delete removes that index and redraws the
     * whole list.
     */
    private fun setAapterShowImageSheet(position: Int) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.sheet_defect_image)
        val image = dialog.findViewById<ImageView>(R.id.imageView)
        val delete = dialog.findViewById<ImageView>(R.id.img_delete)
        Glide.with(this).load(billsAdapter.list[position]).into(image!!)

        delete!!.visible()

        delete.setOnClickListener {
            billsAdapter.list.removeAt(position)
            billsAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * A tap on the add tile opens the camera with the camera request code; a tap on an image
     * previews it from imagesAdapter.
     */
    private fun setBillsAdapter() {
        binding.recyclerView.setManager(this, true)
        imagesAdapter = ImagesAdapter(listener = object : ImagesAdapter.AddImageListener {
            override fun onNewImageSelected() {
                captureImage(CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
            }

            override fun onImageSelected(position: Int) {
                setBillsAdapterShowImageSheet(position)
            }

        })
        binding.recyclerView.adapter = imagesAdapter
    }

    /**
     * Same preview-and-delete sheet as setAapterShowImageSheet, but against imagesAdapter.
     */
    private fun setBillsAdapterShowImageSheet(position: Int) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.sheet_defect_image)
        val image = dialog.findViewById<ImageView>(R.id.imageView)
        val delete = dialog.findViewById<ImageView>(R.id.img_delete)
        Glide.with(this).load(imagesAdapter.list[position]).into(image!!)

        delete!!.visible()

        delete.setOnClickListener {
            imagesAdapter.list.removeAt(position)
            imagesAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Gets a target file from Utility.getSignFile, creates it on disk and records it in
     * imagefilepath for onActivityResult; an IOException is printed and the file is still
     * returned.
     */
    private fun getOutputMediaFileUri(): File {

        val imgName = Utility.getSignFile(this)

        picturefilename = imgName.name
        try {
            imgName.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imagefilepath = imgName
        return imgName

    }

    private fun getOutputMediaFileUriException(): Uri {

        val imgName = Utility.getSignFile(this)

        picturefilename = imgName.name
        try {
            imgName.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imagefilepath = imgName
        return Uri.fromFile(imgName)

    }


    /**
     * First hands the camera a content Uri from FileProvider; if anything throws, such as the file
     * lying outside the provider's configured paths, it retries with a plain file Uri, and toasts
     * only if that also fails.
     */
    private fun captureImage(requestCode: Int) {
        try {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.valrolin.fieldcloudplus.provider", getOutputMediaFileUri())
            )
            startActivityForResult(cameraIntent, requestCode)
        } catch (e: Exception) {
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    getOutputMediaFileUriException()
                )
                startActivityForResult(cameraIntent, requestCode)
            } catch (e: Exception) {
                "Unable to open camera".toast(this)
            }
        }
    }

    /**
     * Camera results add imagefilepath to the list chosen by request code; code 4 is the location
     * settings dialog from connectLocation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE || requestCode == BILL_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // imagefilepath holds whichever file captureImage prepared last, so the result
                    // is added to the list named by the request code.
                    val imagePath = imagefilepath
                    if (imagePath != null) {
                        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                            // Nothing is added on a cancelled capture, though the empty file
                            // created for it stays on disk.
                            imagesAdapter.list.add(imagePath)
                            imagesAdapter.notifyDataSetChanged()
                        } else {
                            billsAdapter.list.add(imagePath)
                            billsAdapter.notifyDataSetChanged()
                        }
                    }
                } catch (nullPointer: Exception) {
                    "please try again".toast(this)
                }
            }
        } else if (requestCode == 4) {
            // Result of the location settings resolution dialog
            if (resultCode == Activity.RESULT_OK) {
                // Location was just enabled, so the fix can be read without repeating the settings
                // check.
                findlocation()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Indefinite, so the message stays until the user dismisses it or the activity
                // ends.
                val snack = Snackbar.make(window.decorView, "Please enable location", BaseTransientBottomBar.LENGTH_INDEFINITE)
                snack.show()
                RequestProgress.getInstance(this).hideProgressBar()
            }
        }
    }


    /**
     * Checks run in this order and stop at the first failure with its toast; the second incharge
     * is checked only while its section is visible, and an absent signature gesture counts as zero
     * strokes.
     */
    private fun isValid(): Boolean {
        if (imagesAdapter.list.isEmpty()) {
            "Please Capture Recipt".toast(this)
            return false
        }
        if (billsAdapter.list.isEmpty()) {
            "Please Capture Some Images".toast(this)
            return false
        }
        if (binding.textInputLayout.editText?.text.toString().isEmpty()) {
            "Please Fill activity".toast(this)
            return false
        }
        if (binding.textInputLayout2.editText?.text.toString().isEmpty()) {
            "Enter Valid Amount".toast(this)
            return false
        }
        if (binding.inchargeName.editText!!.text.toString().isEmpty()) {
            "Enter Valid Incharge Name".toast(this)
            return false
        }
        if (binding.inchargeMobile.editText!!.text.toString().isEmpty()) {
            "Enter Valid Incharge Mobile".toast(this)
            return false
        }
        if ((binding.signaturePad.gesture?.strokesCount ?: 0) == 0) {
            "Please get Signature".toast(this)
            return false
        }
        if (binding.secondlayout.visibility == View.VISIBLE) {
            if (binding.inchargeName2.editText!!.text.toString().isEmpty()) {
                "Enter Valid Incharge Name".toast(this)
                return false
            }
            if (binding.inchargeMobile2.editText!!.text.toString().isEmpty()) {
                "Enter Valid Incharge Mobile".toast(this)
                return false
            }
            if ((binding.signaturePad2.gesture?.strokesCount ?: 0) == 0) {
                "Please get Signature".toast(this)
                return false
            }
        }
        // Returns false with no toast of its own here when MyRequestQueue reports no network.
        if (MyRequestQueue.getInstance(this).isNoNetwork) {
            return false
        }
        return true
    }

    /**
     * Asks the server to accept the amount for this report_id before anything else is uploaded; a
     * response with "s" equal to 1 moves on to addDefectReport, any other value shows the message
     * in "m".
     */
    private fun checkDefectAmount() {


        if (imagesAdapter.list.isEmpty()) {
            "Please Capture Some Images".toast(this)
            return
        }
        if (binding.textInputLayout.editText?.text.toString().isEmpty()) {
            "Defect Can't be empty".toast(this)
            return
        }


        val map = HashMap<String, String>()
        // ifEmpty is inline, so this return leaves checkDefectAmount itself without sending
        // anything.
        map["amount"] = binding.textInputLayout2.editText?.text.toString().ifEmpty {
            "Enter Valid Amount".toast(this)
            return
        }
        // Throws if no email or company name is stored in preferences.
        map["empemail"] = Preference.getInstance(this).emailId!!
        map["cname"] = Preference.getInstance(this).companyName!!
        map["id"] = jsonObject.getString("report_id")

        MyRequestQueue.getInstance(this).addToQueue("https://reports.example/api/defect/defect_check_amount.php", map, {
            try {
                val jsonObject1 = JSONObject(it)
                if (jsonObject1.getInt("s") == 1) {
                    addDefectReport()
                } else {
                    val string = jsonObject1.getString("m")
                    string.toast(applicationContext)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })

    }

    /**
     * Sends the activity text and amount for the report; only "s" equal to 1 goes on to the photo
     * uploads, anything else ends the flow with no message.
     */
    private fun addDefectReport() {
        val map = HashMap<String, String>()
        if (imagesAdapter.list.isEmpty()) {
            "Please Capture Some Images".toast(this)
            return
        }
        map["activity"] = binding.textInputLayout.editText?.text.toString().ifEmpty {
            "Defect Can't be empty".toast(this)
            return
        }
        map["amount"] = binding.textInputLayout2.editText?.text.toString().ifEmpty {
            "Enter Valid Amount".toast(this)
            return
        }
        map["empemail"] = Preference.getInstance(this).emailId!!
        map["cname"] = Preference.getInstance(this).companyName!!
        map["id"] = jsonObject.getString("report_id")

        MyRequestQueue.getInstance(this).addToQueue("https://reports.example/api/defect/defect_work_report.php", map, {
            try {
                val jsonObject1 = JSONObject(it)
                if (jsonObject1.getInt("s") == 1) {
                    // Image uploads use the report_id from the intent, not any id in the response.
                    addBiillImages(jsonObject.getString("report_id"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * The list from recyclerView2 goes first; when it is empty, the imagesAdapter list starts at
     * once.
     */
    private fun addBiillImages(s: String) {
        if (billsAdapter.list.isEmpty()) {
            addImages(s)
        } else {
            var counter = 0
            addBiillImagesAddImage(s, this, counter, billsAdapter.list.first())
        }

    }

    // Uploads the images one at a time; each successful upload starts the next one
    private fun addBiillImagesAddImage(s: String, i: NewDefectWorkReport, counter: Int, first: Any) {
        val map = HashMap<String, String>()

        map["id"] = s
        map["type"] = "complete"
        map["cname"] = Preference.getInstance(i).companyName!!
        // Each list entry must be a File; the cast and the non-null assertion throw otherwise.
        map["data"] = (first as File).toBase64String()!!

        MyRequestQueue.getInstance(i).addToQueue("https://reports.example/api/defect/defect_add_image.php", map, {

            // Keeps the adapter reads, toasts and finish on the main thread whichever thread the
            // callback runs on.
            runOnUiThread {
                try {
                    val jsonObject1 = JSONObject(it)
                    if (jsonObject1.getInt("s") == 1) {
                        var counter1 = counter
                        counter1++
                        if (billsAdapter.list.size > counter1) {
                            addBiillImagesAddImage(s, i, counter1, billsAdapter.list[counter1])
                        } else {
                            addImages(s)
                        }
                    } else {
                        "Unable To Upload Images".toast(this)
                        // Earlier uploads in the chain are not rolled back when the activity
                        // closes here.
                        finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    "Unable To Upload Images".toast(this)
                    finish()
                }
            }

        })
    }

    /**
     * imagesAdapter.list.first() throws on an empty list; isValid and checkDefectAmount both
     * refuse to start the chain with it empty.
     */
    private fun addImages(s: String) {
        var counter = 0
        addImagesAddImage(s, this, counter, imagesAdapter.list.first())
    }

    // Uploads the images one at a time; after the last one the signatures are sent
    private fun addImagesAddImage(s: String, i: NewDefectWorkReport, counter: Int, first: Any) {
        val map = HashMap<String, String>()

        map["id"] = s
        map["type"] = "bill"
        map["cname"] = Preference.getInstance(i).companyName!!
        map["data"] = (first as File).toBase64String()!!

        MyRequestQueue.getInstance(i).addToQueue("https://reports.example/api/defect/defect_add_image.php", map, {

            runOnUiThread {
                try {
                    val jsonObject1 = JSONObject(it)
                    if (jsonObject1.getInt("s") == 1) {
                        var counter1 = counter
                        counter1++
                        if (imagesAdapter.list.size > counter1) {
                            addImagesAddImage(s, i, counter1, imagesAdapter.list[counter1])
                        } else {
                            addSign()
                        }
                    } else {
                        "Unable To Upload Images".toast(this)
                        finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    "Unable To Upload Images".toast(this)
                    finish()
                }
            }

        })
    }

    /**
     * The first call sends the main incharge's name, mobile and signature; on success it calls
     * itself with sign2 true when the second section is visible, and otherwise finishes.
     */
    private fun addSign(sign2: Boolean = false) {
        val map = HashMap<String, String>()
        map["id"] = jsonObject.getString("report_id")
        map["type"] = "sign"
        map["cname"] = Preference.getInstance(this).companyName!!
        if (sign2) {
            map["name"] = binding.inchargeName2.editText!!.text.toString()
            map["number"] = binding.inchargeMobile2.editText!!.text.toString()
        } else {
            map["name"] = binding.inchargeName.editText!!.text.toString()
            map["number"] = binding.inchargeMobile.editText!!.text.toString()
        }
        val bitmap: Bitmap = if (sign2) {
            convertViewToDrawable(binding.signaturePad2)
        } else {
            convertViewToDrawable(binding.signaturePad)
        }

        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // Base64.DEFAULT inserts line breaks in the encoded text.
        map["data"] = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        stream.close()

        MyRequestQueue.getInstance(this).addToQueue("https://reports.example/api/defect/defect_add_image.php", map, {

            runOnUiThread {
                try {
                    val jsonObject1 = JSONObject(it)
                    if (jsonObject1.getInt("s") == 1) {
                        if (sign2) {
                            finishAll()
                        } else {
                            if (binding.secondlayout.visibility == View.VISIBLE) {
                                addSign(true)
                            } else {
                                finishAll()
                            }
                        }


                    } else {
                        "Unable To Upload Images".toast(this)
                        finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    "Unable To Upload Images".toast(this)
                    finish()
                }
            }

        })
    }

    /**
     * Reached only after the last signature upload succeeds.
     */
    private fun finishAll() {
        "Work Report Submited Successfully".toast(this)
        finish()
    }

    /**
     * Draws the view at its measured size into a new bitmap, shifted by its scroll offset so that
     * the visible area lands at the origin; a zero measured size makes createBitmap throw.
     */
    private fun convertViewToDrawable(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }

}
