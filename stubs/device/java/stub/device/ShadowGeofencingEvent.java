// Stand-in for Google Play services' geofencing events on the Robolectric host (see DeviceLocation):
// reads the transition, the fences and the fix from the intent that DeviceLocation sends.
package stub.device;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.GeofencingEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

@Implements(value = GeofencingEvent.class, isInAndroidSdk = false)
public class ShadowGeofencingEvent {

    @Implementation
    protected static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(DeviceLocation.TRANSITION)) {
            return null;
        }
        return ReflectionHelpers.callConstructor(GeofencingEvent.class,
                ClassParameter.from(int.class, -1),
                ClassParameter.from(int.class, intent.getIntExtra(DeviceLocation.TRANSITION, -1)),
                ClassParameter.from(List.class, DeviceLocation.fences(intent)),
                ClassParameter.from(Location.class, intent.getParcelableExtra(DeviceLocation.LOCATION)));
    }
}
