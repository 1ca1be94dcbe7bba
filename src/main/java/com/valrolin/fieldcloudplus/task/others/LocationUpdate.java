/*
 * Gets one device position for a caller in two steps: connectLocation first asks the location
 * settings client whether a high-accuracy request can be met, and only when it can does it call
 * getLcoation, which checks runtime permission and requests a single update from the fused
 * location client. The position goes back through LocationUpdateListener as latitude and longitude
 * strings, while a position from a mock provider raises an alert dialog instead. One shared
 * instance is used, and getInstance replaces the static mContext on every call, so toasts, dialogs
 * and the settings resolution all use the context passed most recently. When the settings must be
 * changed, that context has to be an Activity, and the user's answer is delivered to that activity
 * under REQUEST_CHECK_SETTINGS.
 */
package com.valrolin.fieldcloudplus.task.others;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.valrolin.fieldcloudplus.task.listener.LocationUpdateListener;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationUpdate {
    /**
     * Static, so the constructor and getInstance write the same field and every method reads
     * whatever context was stored last.
     */
    private static Context mContext;
    private static LocationUpdate mInstance;

    // request code used when asking the user to enable location settings
    public static final int REQUEST_CHECK_SETTINGS = 1;

    private LocationUpdate(Context context) {
        this.mContext = context;
    }

    /**
     * The context passed on each call replaces the stored one; later calls return the same
     * instance.
     */
    public static synchronized LocationUpdate getInstance(Context context) {
        // The synchronized method holds the class lock, so concurrent first calls still create
        // only one instance.
        if (mInstance == null) {
            mInstance = new LocationUpdate(context);
        }
        mContext = context;
        return mInstance;
    }

    /**
     * Does nothing at all when neither fine nor coarse permission is granted: the listener is not
     * called and no message is shown. The request asks for high accuracy at a 10000 ms interval,
     * accepts updates as often as every 5000 ms, and is limited to one update, so the callback
     * fires at most once and no removal call is needed afterwards.
     */
    private void getLcoation(final LocationUpdateListener locationUpdateListener) {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setNumUpdates(1);

            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(mContext);
            // Looper.myLooper() delivers the callback on the calling thread's looper; here the
            // caller is the settings task's completion listener, which runs on the main thread by
            // default, so toasts and dialogs are created on the UI thread.
            client.requestLocationUpdates(locationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    /*--------------------------------------------------
                      Catch the location
                     --------------------------------------------------*/
                    Location location = locationResult.getLastLocation();
                    // When there is no location, only a toast is shown and the listener is never
                    // called.
                    if (location != null) {
                        // A mock position is rejected with the alert, and the listener gets
                        // nothing.
                        if (location.isFromMockProvider()) {
                            showFakelOcationAlert();
                        } else {
                            // Concatenating with "" gives Double.toString text, so a latitude of
                            // 12.5 arrives as "12.5".
                            locationUpdateListener.onLocationReceived("" + location.getLatitude(), "" + location.getLongitude());
                        }
                    } else {
                        Toast.makeText(mContext, "Unable to find lcoation", Toast.LENGTH_SHORT).show();
                    }
                }
            }, Looper.myLooper());
        }
    }

    /**
     * Builds the same request that getLcoation uses, so the settings check tests exactly what will
     * later be asked for. A location is delivered only on the success path; the failure branches
     * below end without calling the listener.
     */
    public void connectLocation(final LocationUpdateListener locationUpdateListener) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setNumUpdates(1);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        LocationServices
                .getSettingsClient(mContext)
                .checkLocationSettings(builder.build())
                .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(Task<LocationSettingsResponse> task) {

                        try {
                            // getResult(ApiException.class) rethrows a failed check as
                            // ApiException, so the next line runs only when the settings already
                            // satisfy the request.
                            LocationSettingsResponse response = task.getResult(ApiException.class);
                            getLcoation(locationUpdateListener);
                        } catch (ApiException exception) {
                            switch (exception.getStatusCode()) {
                                // This branch only starts the system dialog and never requests a
                                // location; since getLcoation is private, a location follows only
                                // from a later connectLocation call. If mContext is not an
                                // Activity, the cast fails, the exception is swallowed and nothing
                                // is shown.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are off, thus we can show the
                                    // user a dialog asking them to enable it.
                                    try {
                                        // Cast to a resolvable exception.
                                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                                        // Show the dialog by calling startResolutionForResult()
                                        resolvable.startResolutionForResult(
                                                (Activity) mContext,
                                                REQUEST_CHECK_SETTINGS);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    } catch (ClassCastException e) {
                                        // Ignore.
                                    }
                                    break;
                                // Status codes other than these two also end silently.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are not satisfied. However, we have no way to
                                    // fix the settings so we won't show the dialog.
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * A dialog needs a window, so mContext must be an activity context here. The CLOSE button's
     * handler is empty; pressing a positive button dismisses the dialog by itself.
     */
    private void showFakelOcationAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setTitle("FAKE LOCATION DETECTED");
        alertDialog.setMessage("Turn off fake location and retry");
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }
}
