/*
 * Keeps the latest fix in two fields that onLocationChanged overwrites, whether the fix is a
 * cached last-known location or a live update. Callers can read the getters at any time, and call
 * stopUsingGPS when done so the LocationManager drops this listener.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Reads the device's position from the GPS or network provider: the last known fix at once, then
 * updates until stopUsingGPS. Without the location permission, or with both providers off, the
 * coordinates stay 0.
 */
public class GPSTracker implements LocationListener {
    private final LocationManager locationManager;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only ACCESS_FINE_LOCATION is checked; without it no provider is touched.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Network is tried before GPS; with both on, both register, and the GPS last-known fix,
        // read second, overwrites the network one.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Requests updates with a minimum of 60000 ms and 10 m between them, delivered on
                // the main looper, so onLocationChanged runs on the main thread.
                locationManager.requestLocationUpdates(provider, 60000, 10, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
}
