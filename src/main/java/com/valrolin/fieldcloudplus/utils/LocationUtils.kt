/*
 * Wraps runtime permission prompts and fused-location reads for a ComponentActivity, with results
 * delivered through callbacks. Each permission method checks one permission and reports true at
 * once if it is held; otherwise it registers a one-shot launcher and shows the system prompt.
 * getLocation first asks for fine location, then reads a current high-accuracy fix. A null fix
 * sends control to locationRequest, which checks the device location settings, may show the system
 * resolution dialog, and then hands off to getLastLocation. Everything is asynchronous, and
 * locationCallback only ever receives non-null locations.
 */
package com.valrolin.fieldcloudplus.utils

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

object LocationUtils {

    /**
     * One field is shared by all three permission requests; each result callback unregisters
     * its own launcher rather than the one held in this field.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * The callback fires immediately when POST_NOTIFICATIONS is already granted; otherwise it
     * fires later with the user's answer from the prompt.
     */
    fun requestNotificationPermission(
        activity: ComponentActivity,
        callback: (Boolean) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback(true)
        } else {
            // The launcher is declared before it is registered so the result lambda can capture it
            // and unregister itself after it reports. A key-based registry entry is not tied to
            // the lifecycle, so without that unregister call it would stay registered.
            var launcher: ActivityResultLauncher<String>? = null
            launcher = activity.registerActivityResultLauncher(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                callback(isGranted)
                launcher?.unregister()
            }

            // The shared field is overwritten by whichever request method ran last.
            requestPermissionLauncher = launcher
            requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

    }

    /**
     * Follows the same one-shot launcher pattern as requestNotificationPermission, but for
     * ACCESS_BACKGROUND_LOCATION.
     */
    fun requestBackgroundLocationPermission(
        activity: ComponentActivity,
        callback: (Boolean) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback(true)
        } else {
            var launcher: ActivityResultLauncher<String>? = null
            launcher = activity.registerActivityResultLauncher(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                callback(isGranted)
                launcher?.unregister()
            }

            requestPermissionLauncher = launcher
            requestPermissionLauncher?.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * Follows the same pattern for ACCESS_FINE_LOCATION; getLocation relies on it.
     */
    fun requestLocationPermission(
        activity: ComponentActivity, callback: (Boolean) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback(true)
        } else {
            var launcher: ActivityResultLauncher<String>? = null
            launcher = activity.registerActivityResultLauncher(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                callback(isGranted)
                launcher?.unregister()
            }

            requestPermissionLauncher = launcher
            requestPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun getLocation(
        activity: ComponentActivity, locationCallback: (Location) -> Unit, onPermissionDenied: () -> Unit
    ) {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

        // Nothing is read until this check completes. A denial calls onPermissionDenied, and
        // locationCallback is never invoked.
        requestLocationPermission(activity) { granted ->
            if (granted) {

                try {

                    // The cancellation token is null. A null result, meaning no fix was available,
                    // goes to the settings check instead of being reported.
                    fusedLocationProviderClient.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY, null
                    ).addOnSuccessListener { location ->
                        if (location != null) {
                            locationCallback.invoke(location)
                        } else {
                            locationRequest(activity, locationCallback)
                        }
                    }

                } catch (e: SecurityException) {
                    // When this exception is caught, neither locationCallback nor
                    // onPermissionDenied is called.
                    e.printStackTrace()
                }

            } else {
                onPermissionDenied.invoke()
            }
        }
    }

    /**
     * Tries the cached last fix first and then a fresh high-accuracy read. If both are null,
     * control returns to locationRequest, so the settings check and the reads repeat until a fix
     * arrives or the settings step ends without calling back.
     */
    private fun getLastLocation(
        activity: ComponentActivity, locationCallback: (Location) -> Unit
    ) {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

        try {

            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    locationCallback.invoke(location)
                } else {

                    try {

                        fusedLocationProviderClient.getCurrentLocation(
                            Priority.PRIORITY_HIGH_ACCURACY, null
                        ).addOnSuccessListener { location1 ->
                            if (location1 != null) {
                                locationCallback.invoke(location1)
                            } else {
                                locationRequest(activity, locationCallback)
                            }
                        }

                    } catch (e: SecurityException) {

                    }

                }
            }

        } catch (e: SecurityException) {

        }
    }

    // Checks the device location settings, asking the user to enable them if needed,
    // then reads the location again.
    private fun locationRequest(
        activity: ComponentActivity, locationCallback: (Location) -> Unit
    ) {

        // Uses a 5000 ms interval with a 5000 ms minimum, so 5 seconds each. The request only
        // describes the settings that the check needs and is not used to subscribe to updates.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY, 5000
        ).setMinUpdateIntervalMillis(5000).build()

        val locationSettingsRequest =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

        val settingsClient = LocationServices.getSettingsClient(activity)

        val task = settingsClient.checkLocationSettings(locationSettingsRequest)

        // The settings already meet the request, so the read can go ahead directly.
        task.addOnSuccessListener {
            getLastLocation(activity, locationCallback)
        }

        // Only a ResolvableApiException leads to the system dialog. Any other failure ends here
        // without calling locationCallback.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution).build()

                    var locationResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
                    locationResultLauncher = activity.registerActivityResultLauncher(
                        ActivityResultContracts.StartIntentSenderForResult()
                    ) { activityResult ->

                        if (activityResult.resultCode == Activity.RESULT_OK) {
                            // Only RESULT_OK triggers another read; if the user cancels the
                            // dialog, no location is delivered.
                            getLastLocation(activity, locationCallback)
                        }

                        // The launcher is unregistered whatever the result code, so each dialog's
                        // registry entry is used exactly once.
                        locationResultLauncher?.unregister()
                    }

                    locationResultLauncher.launch(intentSenderRequest)

                } catch (e: IntentSender.SendIntentException) {

                }
            }
        }
    }

}
