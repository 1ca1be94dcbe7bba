/*
 * Turns geofence enter and exit events into check in and check out posts to a server, and
 * registers and removes the geofence that produces them. registerGeoFence builds one circular
 * geofence keyed by the facility id and ties it to a broadcast PendingIntent that carries the
 * report id. onReceive reads the event, fetches the last known location, and hands it to
 * updateGeoFenceToServer. A successful check out post then calls unregisterGeoFence, ending the
 * cycle. All HTTP posts go through one lazily created Volley queue held in the companion object
 * and shared across calls.
 */
package com.valrolin.fieldcloudplus.task.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    /**
     * Returns without work when either argument is null or the event reports an error; any
     * transition other than enter or exit, including the null case of a missing event, falls
     * through and nothing is sent.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            val geofencingEvent = GeofencingEvent.fromIntent(intent)
            if (geofencingEvent != null) {
                if (geofencingEvent.hasError())
                    return
            }

            val geofenceTransition = geofencingEvent?.geofenceTransition
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                val triggeringGeofences = geofencingEvent?.triggeringGeofences
                // Each triggering geofence gets its own location lookup and post; its request id
                // is the atmId given at registration, so the server receives it as facility_id.
                triggeringGeofences?.forEach {
                    val id = it.requestId
                    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        // The report id comes from the extra set by getGeofencePendingIntent, and
                        // falls back to an empty string when the PendingIntent was built without
                        // one.
                        val reportId = intent.getStringExtra("reportId") ?: ""
                        getCurrentLocation(context, true, id, reportId)
                    } else {
                        val reportId = intent.getStringExtra("reportId") ?: ""
                        getCurrentLocation(context, false, id, reportId)
                    }
                    Log.d("GeoFence", "$id $geofenceTransition")
                }
            }
        }
    }

    /**
     * Posts only when a cached last location exists: lastLocation can complete with null, and then
     * nothing is sent for this event. The explicit check needs at least one of fine or coarse
     * location; with neither it returns quietly.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation(
        context: Context,
        isCheckIn: Boolean = false,
        atmId: String,
        reportId: String
    ) {

        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }


        val locationTask = fusedLocationProviderClient.lastLocation
        locationTask.addOnSuccessListener { location ->
            if (location != null) {
                val lat = location.latitude
                val lng = location.longitude
                updateGeoFenceToServer(context, isCheckIn, atmId, lat, lng, reportId)
            }
        }.addOnFailureListener {
        }
    }

    companion object {

        /**
         * Volatile so a queue published inside the synchronized block is seen by other threads on
         * the unlocked first read.
         */
        @Volatile
        private var requestQueue: RequestQueue? = null

        /**
         * Double-checked creation: the fast path skips locking once the queue exists, and the
         * second check inside the lock stops two threads from each building one. The application
         * context is preferred so the queue does not hold an Activity.
         */
        private fun getRequestQueue(context: Context?): RequestQueue =
            requestQueue ?: synchronized(this) {
                requestQueue ?: Volley.newRequestQueue(context?.applicationContext ?: context)
                    .also { requestQueue = it }
            }

        fun updateGeoFenceToServer(
            context: Context?,
            isCheckIn: Boolean = false,
            facilityId: String,
            latitude: Double,
            longitude: Double,
            reportId: String
        ) {
            // One request queue is shared by all calls.
            val queue: RequestQueue = getRequestQueue(context)
            // Captured by getParams below, so these entries are sent as the POST form fields.
            var params = HashMap<String, String>()

            val emailId = Preference.getInstance(context).emailId
            params["emailId"] = emailId

            val companyName = Preference.getInstance(context).companyName
            params["companyname"] = companyName

            // True gives checkin, used for enter events and for the battery service's in-radius
            // check; false gives checkout, used for exit events.
            params["type"] = if (isCheckIn) "checkin" else "checkout"
            params["lat"] = latitude.toString()
            params["lon"] = longitude.toString()
            params["facility_id"] = facilityId
            params["reportId"] = reportId


            val strReq: StringRequest =
                object : StringRequest(
                    Method.POST,
                    "https://server.example/app_client/App_developing/api/hcm/insert_geo_fence.php",
                    com.android.volley.Response.Listener { response ->
                        Log.d("Response Geo", response)
                        // Only a successful check out removes the geofence; a check in leaves it
                        // active so the later exit can still fire, and a failed post leaves it
                        // registered.
                        if (!isCheckIn && context != null)
                            unregisterGeoFence(context)
                    },
                    com.android.volley.Response.ErrorListener { error ->
                        Log.d(
                            "Error.Response Geo",
                            error.toString()
                        )
                    }
                ) {
                    override fun getParams(): Map<String, String> {
                        return params
                    }
                }

            // Each attempt may wait 240000 ms (four minutes), with Volley's default retry count
            // and backoff multiplier.
            strReq.retryPolicy = DefaultRetryPolicy(
                240000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            queue.add(strReq)
        }


        /**
         * Replaces any geofence tied to this receiver's PendingIntent with a single one that never
         * expires. INITIAL_TRIGGER_ENTER makes an enter event fire at once if the device is
         * already inside the circle. Only fine location is checked; without it the function
         * returns after the removal has been requested, leaving no geofence.
         */
        @SuppressLint("MissingPermission")
        fun registerGeoFence(
            activity: Activity,
            latitude: Double,
            longitude: Double,
            radius: Float,
            atmId: String,
            reportId: String
        ) {
            val geofencingClient = LocationServices.getGeofencingClient(activity)

            geofencingClient.removeGeofences(getGeofencePendingIntent(activity, reportId))

            val geofence = Geofence.Builder()
                .setRequestId(atmId)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()

            val geofencingRequest = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build()

            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val geofencePendingIntent = getGeofencePendingIntent(activity, reportId)
            val geofenceTask = geofencingClient.addGeofences(
                geofencingRequest,
                geofencePendingIntent
            )
            geofenceTask.addOnSuccessListener {
            }
            geofenceTask.addOnFailureListener { exception ->
                exception.printStackTrace()
            }
        }

        fun unregisterGeoFence(context: Context) {
            val geofencingClient = LocationServices.getGeofencingClient(context)
            try {
                geofencingClient.removeGeofences(getGeofencePendingIntent(context))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * PendingIntent matching ignores extras, so every call with request code 0 names the same
         * PendingIntent; this is how unregisterGeoFence finds the registered one without a report
         * id. FLAG_UPDATE_CURRENT makes the latest call's extras replace the stored ones, and
         * FLAG_MUTABLE lets location services add the event data to the delivered intent.
         */
        private fun getGeofencePendingIntent(activity: Context, reportId: String? = null): PendingIntent {
            val intent = Intent(activity, GeofenceBroadcastReceiver::class.java)
            reportId?.let {
                intent.putExtra("reportId", reportId)
            }

            return PendingIntent.getBroadcast(
                activity,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }
    }
}
