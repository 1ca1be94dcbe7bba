/*
 * Records a check-in by collecting a camera photo and a drawn signature, taking one high-accuracy
 * location fix, optionally testing it against a geofence, and saving an attendance row through
 * DBViewModel before finishing with a result message. The camera button runs captureImage, and
 * onActivityResult hands the photo to decodemyFile, which shrinks it and writes it back over the
 * same file. The OK menu item checks that a signature and a photo exist, then runs
 * connectLocation, findlocation, calculateDistance and finally sendAttendance or
 * alertNotInFacility. The steps share activity fields: picturefilename acts as the "photo taken"
 * flag, imagefilepath is set when the camera is launched, and currentlocation is filled by
 * findlocation before sendAttendance reads it.
 */
package com.valrolin.fieldcloudplus.hcm

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.gesture.GestureOverlayView
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.AttendenceEntity
import com.valrolin.fieldcloudplus.hcm.new_sql.viewModel.DBViewModel
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.utils.DistanceCalculator
import com.valrolin.fieldcloudplus.utils.toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.material.snackbar.Snackbar

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The GoogleApiClient callback methods below have empty bodies, so the location work runs through
 * the settings client and the fused location client, not through connection events.
 */
class attendanceimage : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    private lateinit var dbViewModel: DBViewModel
    private lateinit var mycontext: Context
    private lateinit var snackbar: Snackbar
    private lateinit var scrollmain: ScrollView
    private lateinit var cameraButton: ImageView
    private lateinit var gestureView: GestureOverlayView
    private lateinit var snapshot: ImageView

    /**
     * Geofence settings come from the launching intent; while geoFenceEnabled stays false,
     * calculateDistance ignores the other three values.
     */
    private var geoFenceEnabled = false
    private var geoDistance: Int = 0
    private var geoLat: Double = 0.0
    private var geoLon: Double = 0.0
    var locationManager: LocationManager? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var location: Location? = null
    /**
     * Set only in findlocation from a successful fix, then passed straight to calculateDistance.
     */
    private var currentlocationlaltitue = 0.0
    private var currentlocationlongitude = 0.0
    var imgbmp: Bitmap? = null
    var sigbmp: Bitmap? = null
    /**
     * imagefilepath is assigned when the camera is launched, and signfilepath when the signature
     * is stored; sendAttendance dereferences both with !!.
     */
    private var imagefilepath: File? = null
    private var signfilepath: File? = null
    private lateinit var mDbHelper: sqldatabase
    private var mGoogleApiClient: GoogleApiClient? = null
    var mLocationRequest: LocationRequest? = null
    private var addresses: List<Address>? = null
    private val UPDATE_INTERVAL = (10 * 1000 /* 10 secs */).toLong()
    private val FASTEST_INTERVAL: Long = 1000 /* 1 sec */
    private var locationListener: LocationListener? = null
    private var running: Boolean = false
    private var companyname = ""
    private var emailid = ""
    private var date = ""
    private var checkintime = ""
    private var checkouttime = ""
    private var checkinlocation = ""
    private var checkoutlocation = ""
    private var status = ""
    private var totaltime = ""
    private var Insync = ""
    private var Outsync = ""
    private var display = ""
    private var facilityId = ""
    /**
     * "no data available" is the sentinel for "no photo yet"; onOptionsItemSelected compares it
     * ignoring case, and failed or cancelled captures put it back.
     */
    private var picturefilename = "no data available"
    private var signaturefilename = "no data available"
    private var imageinstring = ""
    private var signatureinstring = ""
    /**
     * Comes from the "shiftId" extra and becomes an empty string when that extra is absent.
     */
    private var currentShift: String = ""
    /**
     * Replaced by an address line or a "lat,lon" string in findlocation; sendAttendance stores it
     * in the check-in location slot of the entity, in place of the checkinlocation extra.
     */
    private var currentlocation = "0.0,0.0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendanceimage)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mycontext = this

        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_action_backarrow)
        }
        // Default message; each error path builds a new Snackbar into this field before calling
        // toast(), which shows whatever the field holds.
        snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "All fields are mandatory.",
            Snackbar.LENGTH_INDEFINITE
        )
        mDbHelper = sqldatabase(mycontext)
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // When extras exist, every one of these keys must be present, because a missing
                // string makes !! throw NullPointerException.
                companyname = bundle.getString("companyname")!!
                emailid = bundle.getString("emailid")!!
                date = bundle.getString("date")!!
                checkintime = bundle.getString("checkintime")!!
                checkouttime = bundle.getString("checkouttime")!!
                checkinlocation = bundle.getString("checkinlocation")!!
                checkoutlocation = bundle.getString("checkoutlocation")!!
                status = bundle.getString("status")!!
                totaltime = bundle.getString("totaltime")!!
                Insync = bundle.getString("Insync")!!
                Outsync = bundle.getString("Outsync")!!
                display = bundle.getString("display")!!
                facilityId = bundle.getString("facility")!!
                // Read only inside the non-null bundle branch; otherwise the defaults leave
                // geofencing off with a 0.0,0.0 centre.
                geoFenceEnabled = intent.getBooleanExtra("geo", false)
                geoLat = intent.getDoubleExtra("lat", 0.0)
                geoLon = intent.getDoubleExtra("lon", 0.0)
                geoDistance = intent.getIntExtra("distance", 0)
                currentShift = intent.getStringExtra("shiftId") ?: ""
            }
        }
        scrollmain = findViewById<ScrollView>(R.id.scrollmain)
        val clear = findViewById<Button>(R.id.clear)

        cameraButton = findViewById<ImageView>(R.id.cameraButton)
        snapshot = findViewById<ImageView>(R.id.snapshot)

        gestureView = findViewById<GestureOverlayView>(R.id.signaturePad)
        // Stops the ScrollView from taking the touch stream, so signature strokes do not scroll
        // the page; returning false lets the overlay still handle the event.
        gestureView.setOnTouchListener { v, event ->
            scrollmain.requestDisallowInterceptTouchEvent(true)
            false
        }
        clear.setOnClickListener { v ->
            gestureView.cancelClearAnimation()
            gestureView.clear(true)
        }


        //Open camera to get check-in picture
        cameraButton.setOnClickListener {
            if (isDeviceSupportCamera()) {
                captureImage()
            } else {
                snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    "Sorry! Your device doesn't support camera",
                    Snackbar.LENGTH_INDEFINITE
                )
                toast()
            }
        }



        // Connected here and disconnected in onDestroy.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
        mGoogleApiClient!!.connect()


        dbViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(DBViewModel::class.java)

    }

    /**
     * Runs each time the activity comes back to the foreground, including the return from the
     * settings screen, so the dialog keeps coming back until both GPS and network providers are
     * on.
     */
    override fun onResume() {
        super.onResume()
        locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps_enabled =
            (locationManager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network_enabled =
            (locationManager as LocationManager).isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val title: String
        val message: String
        val buttonText: String
        // Both providers are required; for example, with GPS on and network off, only the second
        // condition fails, and the dialog shows the "Accuracy is Low" text.
        if (!gps_enabled || !network_enabled) {
            val builder = AlertDialog.Builder(this)
            builder.setIcon(R.drawable.ic_action_location)
            builder.setCancelable(false)
            if (!gps_enabled && !network_enabled) {
                title = "Enable Lcoation"
                message = "No location provider is enabled for location access!!"
                buttonText = "Turn On"
            } else {
                title = "Accuracy is Low"
                message = "Change Lcoation accuracy to high"
                buttonText = "Change"
            }
            builder.setTitle(title)
            // Cancel finishes the activity, because the dialog cannot be dismissed in any other
            // way.
            builder.setMessage(message)
                .setPositiveButton(buttonText) { paramDialogInterface, paramInt ->
                    startActivity(
                        Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                    )
                }.setNegativeButton("Cancel") { paramDialogInterface, paramInt -> finish() }
                .create()
            builder.show()
        }
    }


    override fun onDestroy() {
        mDbHelper.close()
        mGoogleApiClient?.disconnect()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflate = menuInflater
        inflate.inflate(R.menu.attendanceimage, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * For the OK item, the check-in goes ahead only when something has been drawn on the pad and
     * the photo sentinel has been replaced; both paths consume the event by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        if (id == R.id.attendance_ok) {
            if (gestureView.gesture == null || picturefilename.equals("no data available", true)) {
                snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    "All fields are mandatory",
                    Snackbar.LENGTH_INDEFINITE
                )
                toast()

            } else {
                connectLocation()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies the signature pad's drawing cache into a bitmap and PNG-encodes it in memory for the
     * Base64 string. storeImage writes it to the file chosen by getSignFile, which also sets
     * signfilepath and signaturefilename before the entity below reads them. An IOException is
     * swallowed, and the save still proceeds.
     */
    private fun sendAttendance() {
        try {
            gestureView.isDrawingCacheEnabled = true
            sigbmp = Bitmap.createBitmap(gestureView.drawingCache)
            val btm = ByteArrayOutputStream()
            sigbmp?.compress(Bitmap.CompressFormat.PNG, 100, btm)
            storeImage(sigbmp!!)
            signatureinstring = Base64.encodeToString(btm.toByteArray(), Base64.DEFAULT)
            btm.close()
        } catch (e: IOException) {
        }

        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = formatter.format(Calendar.getInstance().time)
        // Retrieve Previous date for Data deletion
        val calendar = Calendar.getInstance()
        // Subtracts 45 days from today; rows dated before that yyyy-MM-dd string are purged
        // through deleteAttendanceHistory before the new row is saved.
        calendar.add(Calendar.DATE, -45)
        val previousDate = formatter.format(calendar.time)
        dbViewModel.deleteAttendanceHistory(previousDate)
        // Id 0 is passed for the new row; imagefilepath!! requires that the camera was launched
        // during this activity's lifetime.
        val serverDataAttendence = AttendenceEntity(
            0, companyname, emailid, date, checkintime, checkouttime, status, currentlocation,
            checkoutlocation, totaltime, Insync, Outsync, imagefilepath!!.absolutePath, picturefilename,
            signfilepath!!.absolutePath, signaturefilename, facilityId, shift_id = currentShift
        )
        // Runs after the save completes: it returns RESULT_OK with a message naming the check-in
        // time and resolved location, then closes the activity.
        dbViewModel.saveAttendance(serverDataAttendence) {
            val intent = Intent()
            intent.putExtra("result", "You have successfully 'Checked In' at $checkintime from $currentlocation")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows the current snackbar field with a CLOSE action, so callers must assign the message
     * first; this differs from the imported toast(String, Context) used in the location code.
     */
    private fun toast() {
        snackbar.setAction("CLOSE") { view -> snackbar.dismiss() }
            .setActionTextColor(resources.getColor(android.R.color.holo_blue_dark)).show()
    }

    /**
     * FEATURE_CAMERA_ANY is true for a front, back or external camera.
     */
    private fun isDeviceSupportCamera(): Boolean {
        if (mycontext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the bitmap as PNG to the signature file; PNG is lossless, so the quality value 90 is
     * ignored. File errors are only logged.
     */
    private fun storeImage(image: Bitmap) {
        val pictureFile = getSignFile()
        if (pictureFile == null) {
            return
        }
        try {
            val fos = FileOutputStream(pictureFile)
            // Use the compress method on the BitMap object to write image to the OutputStream
            image.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.close()
        } catch (e: FileNotFoundException) {
            Log.d("file", "File not found: " + e.message)

        } catch (e: IOException) {
            Log.d("file", "Error accessing file: " + e.message)
        }
    }

    /**
     * Despite its name, returns the File itself; it records the file's name and path on the
     * activity passed in, which captureImage always passes as this.
     */
    private fun getOutputMediaFileUri(activity: attendanceimage): File {
        val outputImageFile = Utility.getCapturedImageFile(activity)
        activity.picturefilename = outputImageFile.name
        activity.imagefilepath = outputImageFile
        return outputImageFile
    }

    private fun getOutputMediaFileUriException(activity: attendanceimage): Uri {
        val outputImageFile = Utility.getCapturedImageFile(activity)
        activity.picturefilename = outputImageFile.name
        activity.imagefilepath = outputImageFile
        return Uri.fromFile(outputImageFile)
    }

    /**
     * First tries to hand the camera app a content Uri from the FileProvider authority. If
     * anything in that attempt throws, it retries with a plain file Uri, which creates a fresh
     * file through Utility.getCapturedImageFile. A failure in the second attempt is only printed.
     */
    private fun captureImage() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this@attendanceimage,
                    "com.valrolin.fieldcloudplus.provider",
                    getOutputMediaFileUri(this@attendanceimage)
                )
            )
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUriException(this@attendanceimage))
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Request code 100 is the camera; code 4 is the location-settings resolution dialog started in
     * connectLocation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // Any exception while shrinking the photo shows a retry toast, but
                    // picturefilename keeps the name set at launch.
                    decodemyFile(imagefilepath!!)
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, "please try again", Toast.LENGTH_SHORT).show()
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Resetting the sentinel makes the OK check reject the check-in until a new photo
                // is taken.
                picturefilename = "no data available"
                Toast.makeText(
                    applicationContext,
                    "You cancelled image capture", Toast.LENGTH_SHORT
                ).show()
            } else {
                picturefilename = "no data available"
                Toast.makeText(
                    applicationContext,
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT
                ).show()
            }
        } else if (requestCode == 4) {
            // When the user accepts the settings dialog, the fix is taken directly, without
            // calling checkLocationSettings again.
            if (resultCode == RESULT_OK) {
                findlocation()
            } else if (resultCode == RESULT_CANCELED) {
                // This local Snackbar shadows the field and is never dismissed by toast().
                val snackbar = Snackbar.make(window.decorView, "Please enable location", Snackbar.LENGTH_INDEFINITE)
                snackbar.show()
                RequestProgress.getInstance(this).hideProgressBar()
            }
        }
    }

    private fun getSignFile(): File {
        val file = Utility.getSignFile(this)
        signaturefilename = file.name
        signfilepath = file
        return file
    }

    /**
     * Decodes in two passes: a bounds-only pass, then a real decode with a fixed inSampleSize of 4
     * (calculateInSampleSize is not used). For example, a 4000x3000 photo is decoded at 1000x750.
     * The result is recompressed as JPEG at quality 80 and written over the original file, so the
     * stored file is the reduced copy.
     */
    private fun decodemyFile(f: File) {
        try {
            var opt: BitmapFactory.Options? = BitmapFactory.Options()
            opt!!.inJustDecodeBounds = true
            FileInputStream(f).use { BitmapFactory.decodeStream(it, null, opt) }

            // The new size we want to scale to
            opt.inSampleSize = 4
            opt.inJustDecodeBounds = false
            imgbmp = FileInputStream(f).use { BitmapFactory.decodeStream(it, null, opt) }
            var bytecompress = ByteArrayOutputStream()
            if (imgbmp != null) {
                (imgbmp!!).compress(Bitmap.CompressFormat.JPEG, 80, bytecompress)
            }

            var byt = bytecompress.toByteArray()
            try {
                val fos = FileOutputStream(f)
                fos.write(byt)
                fos.flush()
                fos.close()
                if (Uri.fromFile(imagefilepath).path != null) {
                    // The Base64 form and the preview both come from the reduced bitmap, not from
                    // the original file.
                    imageinstring = globalvariables.BitMapToString(imgbmp)
                    snapshot.setImageBitmap(imgbmp)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("result erroe", e.toString())
            }
        } catch (e: FileNotFoundException) {
        }
    }

    /**
     * Shows the progress overlay and asks the settings client whether the device settings can
     * satisfy a single high-accuracy update. On success it takes the fix. RESOLUTION_REQUIRED
     * opens the system dialog, whose answer comes back in onActivityResult with code 4. Any other
     * status hides the overlay and shows a retry toast.
     */
    fun connectLocation() {
        RequestProgress.getInstance(this).showProgressBar()
        // This local variable shadows the mLocationRequest field; it is used only to build the
        // settings check.
        val mLocationRequest = LocationRequest.create()

        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 10 * 1000.toLong()
        mLocationRequest.fastestInterval = 5 * 1000.toLong()
        mLocationRequest.numUpdates = 1
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        // setAlwaysShow asks for the settings dialog without a "never" option.
        builder.setAlwaysShow(true)

        val result = LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())

        result.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)

                findlocation()

            } catch (exception: ApiException) {
                // On the RESOLUTION_REQUIRED path the progress overlay stays visible until
                // onActivityResult handles code 4.
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Location settings are not satisfied. But could be fixed by showing the
                        // user a dialog.
                        try {
                            // Cast to a resolvable exception.
                            val resolvable = exception as ResolvableApiException
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            resolvable.startResolutionForResult(this, 4)

                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                        } catch (e: ClassCastException) {
                            // Ignore, should be an impossible error.
                        }
                    else -> {
                        RequestProgress.getInstance(this).hideProgressBar()
                        toast("Try Again", this)
                    }
                }
            }
        }
    }

    /**
     * Takes one high-accuracy fix. If the fix is null, the progress indicators are hidden and a
     * retry message is shown. It returns
     * silently when neither fine nor coarse location permission is granted.
     */
    fun findlocation() {

        // Turns on the layout's own progress view, which is separate from the RequestProgress
        // overlay. When neither fine nor coarse permission is held, it hides that view and shows a
        // toast before returning; holding either permission is enough to continue.
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        val geocoder = Geocoder(mycontext, Locale.getDefault())
        locationManager = mycontext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this )
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            findViewById<View>(R.id.progressBar).visibility = View.GONE
            toast("Location permission is required", this)
            return
        }
        mLocationRequest = LocationRequest.create()
        // Requests one fresh fix with no cancellation token; a failed task is treated the same as
        // a null location.
        mFusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            .addOnCompleteListener {
                val location: Location? = if (it.isSuccessful) it.result else null
                if (location != null) {
                    Log.e("Location", "" + location.latitude + location.longitude)
                    currentlocationlaltitue = location.latitude
                    currentlocationlongitude = location.longitude
                    try {
                        // Asks for at most one address. An empty list makes [0] throw, and the
                        // catch then falls back to coordinates; for example, latitude 12.97 and
                        // longitude 77.59 give "12.97,77.59".
                        addresses = geocoder.getFromLocation(
                            currentlocationlaltitue, currentlocationlongitude, 1
                        )

                        var address: Address? = null
                        if (addresses != null) {
                            address = addresses!![0] // fetch first address from list
                        }
                        currentlocation = if (address != null) {
                            address.getAddressLine(0)
                        } else {
                            "$currentlocationlaltitue,$currentlocationlongitude"
                        }

                    } catch (e: Exception) {
                        currentlocation = "$currentlocationlaltitue,$currentlocationlongitude"
                    } finally {
                        // Runs whether geocoding succeeded or not, so a valid fix always reaches
                        // the geofence check.
                        calculateDistance(currentlocationlaltitue, currentlocationlongitude)
                    }
                } else {
                    RequestProgress.getInstance(this).hideProgressBar()
                    findViewById<View>(R.id.progressBar).visibility = View.GONE
                    toast("Try Again", this)
                }
            }.addOnCanceledListener {
                toast("Try Again", this)
            }
    }

    /**
     * The raw result of DistanceCalculator.distance is compared directly with the geoDistance
     * extra, so both must use the same unit. A distance exactly equal to the limit counts as
     * inside; for example, with a limit of 100, a distance of 100 saves and 100.5 raises the
     * alert. With the fence disabled, the record is saved from any position.
     */
    private fun calculateDistance(lat: Double, lon: Double) {
        // Check if the facility has geo fencing enabled
        val distance = DistanceCalculator.distance(geoLat, geoLon, lat, lon)
        if (!geoFenceEnabled || distance <= geoDistance) {
            sendAttendance()
        } else {
            alertNotInFacility()
        }
    }

    /**
     * The dialog cannot be cancelled; Close finishes without saving or setting a result, so the
     * caller receives the default RESULT_CANCELED.
     */
    private fun alertNotInFacility() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("It seems you are out of the geofence")
            .setPositiveButton("Close") { _, _ ->
                finish()
            }.create()
        builder.setCancelable(false)
        builder.show()
    }

    fun getLocation(provider: String) {

        val geocoder = Geocoder(mycontext, Locale.getDefault())
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
    }


    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }


    /**
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE is the value matched in onActivityResult for camera
     * results.
     */
    companion object {

        // Camera activity request codes
        private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100

        private val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 10
        private val MIN_TIME_BW_UPDATES = (1000 * 60 * 1).toLong()


        /**
         * Returns the largest power-of-two divisor that keeps both halved dimensions at or above
         * the requested size. Example: a 4000x3000 image with a 1000x750 request gives halves of
         * 2000x1500; the factor goes 1 to 2 (2000 and 1500 still fit), then 2 to 4 (1000 and 750
         * still fit), and stops at 4 because 500 is below 1000, so the result is 4. An image no
         * larger than the request returns 1.
         */
        fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}
