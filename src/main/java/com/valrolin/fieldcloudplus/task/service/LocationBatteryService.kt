/*
 * Runs a foreground service that, once a minute, reads a high-accuracy location and posts it with
 * the battery level for a report, and sends a one-time check in when the device comes within
 * radius of a target point. startLocationService asks for location permission and passes the
 * report id, target coordinates, radius and atm id as intent extras. onStartCommand promotes the
 * service to the foreground and starts a Handler loop on the main looper, whose ticks call
 * checkBatteryStatus; that posts the reading and may call
 * GeofenceBroadcastReceiver.updateGeoFenceToServer. onDestroy stops the loops and the Volley
 * queue.
 */
package com.valrolin.fieldcloudplus.task.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.utils.DistanceCalculator
import com.valrolin.fieldcloudplus.utils.LocationUtils
import com.valrolin.fieldcloudplus.utils.openAppSettings
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class LocationBatteryService : LifecycleService() {
    private lateinit var locationClient: FusedLocationProviderClient
    /**
     * Shared by every loop in this instance: once set, later ticks skip the distance check, so at
     * most one check in is posted per service instance.
     */
    private var loginCalledOnce = false;
    /**
     * Bound to the main looper; onDestroy clears all of its callbacks, which ends every polling
     * loop at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var requestQueue: RequestQueue? = null
    override fun onCreate() {
        super.onCreate()
        locationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * With START_STICKY the system may recreate the service after killing it and pass a null
     * intent; then only the notification is shown and no loop starts. Missing extras default to
     * 0.0, 0f and an empty atm id, while a missing defectId stays null until checkBatteryStatus
     * turns it into an empty string.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super<LifecycleService>.onStartCommand(intent, flags, startId)
        startForegroundService()
        intent?.let {
            val defectId = it.getStringExtra("defectId")
            val latitude = it.getDoubleExtra("latitude", 0.0)
            val longitude = it.getDoubleExtra("longitude", 0.0)
            val radius = it.getFloatExtra("radius", 0f)
            val atmId = it.getStringExtra("atmId") ?: ""
            startLocationUpdates(defectId, latitude, longitude, radius, atmId)
        }
        return START_STICKY
    }

    private fun startForegroundService() {
        val notificationChannelId = "location_channel"
        createNotificationChannel()
        val notification = NotificationCompat.Builder(this, notificationChannelId)
            .setContentTitle("Field Cloud")
            .setContentText("Task In Progress")
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_notifications)
            .build()

        // The fixed id 1 means repeated starts update the same notification rather than adding new
        // ones.
        startForeground(1, notification)
    }

    /**
     * Channels exist only from API 26 (O); creating one again with the same id updates it instead
     * of duplicating it.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "LocationService"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel("location_channel", channelName, importance)
            val notificationManager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun startLocationUpdates(
        defectId: String?,
        latitude: Double,
        longitude: Double,
        radius: Float,
        atmId: String
    ) {
        // Start location updates using a Handler
        // Runs on the main looper and re-posts itself every 60000 ms (one minute). Each
        // onStartCommand with an intent starts a separate loop.
        handler.post(object : Runnable {
            // Permission is rechecked on every tick; if both location permissions are gone the
            // runnable returns before re-posting, so that loop stops for good.
            @SuppressLint("MissingPermission")
            override fun run() {
                // Check Permissions Now
                if (ActivityCompat.checkSelfPermission(
                        this@LocationBatteryService,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this@LocationBatteryService,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }

                val location = LocationServices.getFusedLocationProviderClient(this@LocationBatteryService)
                // A null cancellation token means the request cannot be cancelled; the result may
                // still be null, and then this tick sends nothing.
                val currentLocationTask = location.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,  null)
                currentLocationTask.addOnSuccessListener { location ->
                    if (location != null)
                        checkBatteryStatus(location, defectId, latitude, longitude, radius, atmId)
                }
                // Scheduled right after the request is issued, not when it completes, so ticks
                // stay one minute apart however long the fix takes.
                handler.postDelayed(this, 60000)
            }
        })
    }
    internal fun checkBatteryStatus(location: Location,
                                    defectId: String?,
                                    latitude: Double,
                                    longitude: Double, radius: Float, atmId: String) {
        // Check Battery Status
        val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for the sticky battery broadcast returns the latest battery
        // intent without subscribing to further changes.
        val batteryStatus = applicationContext.registerReceiver(null, iFilter)

        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Float division; for example level 45 and scale 100 give 45.0, which is sent as the
        // string "45.0".
        val batteryPct = (level / scale.toFloat()) * 100
        println("Battery: $batteryPct")
        // Send Location and Battery Status to Server
        sendLocationBatteryDetails(
            defectId ?: "",
            location.latitude.toString(),
            location.longitude.toString(),
            "${location.latitude},${location.longitude}",
            "$batteryPct"
        )

        if (!loginCalledOnce) {
            // Distance from the current fix to the target point is compared directly with radius;
            // at or inside it, a check in is posted with the same report id used for the live
            // location.
            val distance = DistanceCalculator.distance(location.latitude, location.longitude, latitude, longitude)
            if (distance <= radius) {
                GeofenceBroadcastReceiver.updateGeoFenceToServer(this, true, atmId, location.latitude, location.longitude, defectId ?: "")
                loginCalledOnce = true
            }
        }
    }
    private fun sendLocationBatteryDetails(
        id: String,
        lat: String,
        lon: String,
        location: String,
        batteryPct: String
    ) {
        // The request queue is built once and reused on every one-minute tick.
        val queue = requestQueue ?: Volley.newRequestQueue(applicationContext).also { requestQueue = it }

        val strReq: StringRequest =
            object : StringRequest(
                Method.POST,
                "https://server.example/app_client/App_developing/api//defect/defect_add_live_location.php",
                Response.Listener { response ->
                    Log.d("Response", response)
                },
                Response.ErrorListener { error ->
                    Log.d("Error.Response", error.toString())
                }
            ) {
                // Built on each call from the values passed to sendLocationBatteryDetails, so
                // every tick sends its own reading.
                override fun getParams(): Map<String, String>? {
                    val params: MutableMap<String, String> = HashMap()
                    params["report_id"] = id
                    params["lat"] = lat
                    params["lon"] = lon
                    params["location"] = location
                    params["battery"] = batteryPct
                    return params
                }
            }

        queue.add(strReq)
    }

    override fun onDestroy() {
        // Removes every pending tick of every loop before the queue is stopped, so no new request
        // is queued after it.
        handler.removeCallbacksAndMessages(null)
        requestQueue?.stop()
        super<LifecycleService>.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        // Binding is not offered; super is still called so LifecycleService can update its
        // lifecycle state.
        super.onBind(intent)
        return null
    }

    companion object {
        /**
         * Starts the service only once permission is granted; a denial shows a toast and opens the
         * app settings. It uses startService and relies on onStartCommand calling startForeground
         * to make the service a foreground one.
         */
        fun startLocationService(
            activity: ComponentActivity,
            defectId: String,
            latitude: Double,
            longitude: Double,
            radius: Float,
            atmId: String
        ) {
            LocationUtils.requestLocationPermission(activity) { isGranted ->
                if (isGranted) {
                    val serviceIntent = Intent(activity, LocationBatteryService::class.java).apply {
                        putExtra("defectId", defectId)
                        putExtra("latitude", latitude)
                        putExtra("longitude", longitude)
                        putExtra("radius", radius)
                        putExtra("atmId", atmId)
                    }
                    activity.startService(serviceIntent)
                } else {
                    Toast.makeText(activity, "Enable Location Permission", Toast.LENGTH_SHORT)
                        .show()
                    activity.openAppSettings()
                }
            }
        }
        fun stopLocationService(context: Context) {
            // Stop the location service
            val serviceIntent = Intent(context, LocationBatteryService::class.java)
            // Stopping triggers onDestroy, which ends the polling loops; a later start creates a
            // new instance whose check-in flag begins false.
            context.stopService(serviceIntent)
        }
    }
}
