// Stand-in for Google Play services' location API on the Robolectric host (see DeviceLocation):
// LocationServices hands out clients that answer from the device's LocationManager.
package stub.device;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return DeviceLocation.fused(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return DeviceLocation.fused(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return DeviceLocation.settings(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return DeviceLocation.settings(context);
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Activity activity) {
        return DeviceLocation.geofencing(activity);
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return DeviceLocation.geofencing(context);
    }
}
