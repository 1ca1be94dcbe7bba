// Stand-in for the location part of Google Play services on the Robolectric host, which has no
// Play services: the fused, settings and geofencing clients answer from the fix that the device's
// LocationManager holds (Robolectric's ShadowLocationManager), as the real clients do on a device.
package stub.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DeviceLocation {
    static final String TRANSITION = "stub.device.geofence.transition";
    static final String IDS = "stub.device.geofence.ids";
    static final String LOCATION = "stub.device.geofence.location";

    /** The fused-location listeners and geofence watchers that are registered, by their key. */
    private static final Map<Object, LocationListener> LISTENERS = Collections.synchronizedMap(new HashMap<>());

    private DeviceLocation() {
    }

    /** The freshest fix the device holds, from any provider, or null. */
    static Location lastFix(Context context) {
        LocationManager manager = manager(context);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean enabled(Context context) {
        LocationManager manager = manager(context);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static void listen(Context context, Object key, Looper looper, LocationListener listener) {
        LocationManager manager = manager(context);
        stop(context, key);
        LISTENERS.put(key, listener);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // Updates are requested with no minimum time or distance, so the request's
                // interval and displacement settings have no effect here, unlike Play services.
                manager.requestLocationUpdates(provider, 0, 0, listener, looper);
            }
        }
    }

    private static void stop(Context context, Object key) {
        LocationListener listener = LISTENERS.remove(key);
        if (listener != null) {
            manager(context).removeUpdates(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                Object result = handler.handle(method, args == null ? new Object[0] : args);
                return result != null || method.getReturnType() != Task.class ? result : Tasks.forResult(null);
            }
        });
    }

    private interface Handler {
        Object handle(Method method, Object[] args) throws Exception;
    }

    static FusedLocationProviderClient fused(Context context) {
        return proxy(FusedLocationProviderClient.class, new Handler() {
            @Override
            public Object handle(Method method, Object[] args) throws Exception {
                switch (method.getName()) {
                    case "getLastLocation":
                    // getCurrentLocation answers with the newest last known fix here, unlike Play
                    // services, which obtains a current fix.
                    case "getCurrentLocation":
                        return Tasks.forResult(lastFix(context));
                    case "requestLocationUpdates":
                        // Only the three-argument callback or listener forms deliver fixes; the
                        // PendingIntent form, which Play services serves, returns a finished task
                        // and does nothing more here.
                        if (args[0] instanceof LocationRequest && args.length == 3) {
                            requestUpdates(context, (LocationRequest) args[0], args);
                        }
                        return null;
                    case "removeLocationUpdates":
                        stop(context, args[0]);
                        return null;
                    case "hashCode":
                        return System.identityHashCode(context);
                    case "equals":
                        // A client is unequal even to itself here, unlike Play services clients.
                        return false;
                    case "toString":
                        return "DeviceLocation.fused";
                    default:
                        return null;
                }
            }
        });
    }

    /** Delivers the device's fix now and each new fix after it, up to the request's maximum. */
    private static void requestUpdates(Context context, LocationRequest request, Object[] args) {
        Object target = args[1] instanceof Executor ? args[2] : args[1];
        Looper looper = args[2] instanceof Looper ? (Looper) args[2] : Looper.getMainLooper();
        Executor executor = args[1] instanceof Executor ? (Executor) args[1] : new Executor() {
            final android.os.Handler handler = new android.os.Handler(looper);

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
        int[] left = {request.getMaxUpdates()};
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (left[0]-- <= 0) {
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (target instanceof LocationCallback) {
                            ((LocationCallback) target).onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        } else {
                            ((com.google.android.gms.location.LocationListener) target).onLocationChanged(location);
                        }
                    }
                });
                if (left[0] <= 0) {
                    stop(context, target);
                }
            }
        };
        listen(context, target, looper, listener);
        Location fix = lastFix(context);
        if (fix != null) {
            listener.onLocationChanged(fix);
        }
    }

    static SettingsClient settings(Context context) {
        return proxy(SettingsClient.class, new Handler() {
            @Override
            public Object handle(Method method, Object[] args) throws Exception {
                if (method.getName().equals("checkLocationSettings")) {
                    if (enabled(context)) {
                        LocationManager manager = manager(context);
                        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                                new LocationSettingsStates(gps, network, false, true, true, false))));
                    }
                    PendingIntent settings = PendingIntent.getActivity(context, 0,
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                    return Tasks.forException(new ResolvableApiException(
                            new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
                }
                // isGoogleLocationAccuracyEnabled always gives true here, where Play services
                // reports the device's setting.
                return method.getName().equals("isGoogleLocationAccuracyEnabled") ? Tasks.forResult(true) : null;
            }
        });
    }

    static GeofencingClient geofencing(Context context) {
        return proxy(GeofencingClient.class, new Handler() {
            @Override
            public Object handle(Method method, Object[] args) throws Exception {
                // Removing fences by a list of request ids does nothing here, unlike Play
                // services, which drops those fences; only removal by the PendingIntent stops the
                // watch.
                if (method.getName().equals("addGeofences")) {
                    watch(context, (GeofencingRequest) args[0], (PendingIntent) args[1]);
                } else if (method.getName().equals("removeGeofences") && args[0] instanceof PendingIntent) {
                    stop(context, args[0]);
                }
                return null;
            }
        });
    }

    /**
     * Watches the device's fixes and sends the PendingIntent on each enter or exit of a fence: the
     * first fix inside a fence counts as an entry when the request asks for the initial enter.
     */
    private static void watch(Context context, GeofencingRequest request, PendingIntent intent) {
        Map<String, Boolean> inside = new HashMap<>();
        boolean initialEnter = (request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                for (Geofence fence : request.getGeofences()) {
                    float[] distance = new float[1];
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), fence.getLatitude(), fence.getLongitude(), distance);
                    boolean now = distance[0] <= fence.getRadius();
                    Boolean before = inside.put(fence.getRequestId(), now);
                    // Dwell transitions and fence expiry are never applied here, unlike Play
                    // services, which reports dwelling after the loitering delay and drops expired
                    // fences.
                    int transition = now ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                    boolean changed = before == null ? now && initialEnter : before != now;
                    if (changed && (fence.getTransitionTypes() & transition) != 0) {
                        Intent fill = new Intent().putExtra(TRANSITION, transition)
                                .putExtra(IDS, new ArrayList<>(Collections.singletonList(fence.getRequestId())))
                                .putExtra(LOCATION, location);
                        try {
                            intent.send(context, 0, fill);
                        } catch (PendingIntent.CanceledException e) {
                            stop(context, intent);
                        }
                    }
                }
            }
        };
        listen(context, intent, Looper.getMainLooper(), listener);
        Location fix = lastFix(context);
        if (fix != null) {
            listener.onLocationChanged(fix);
        }
    }

    /** The fences of an intent sent by watch, as GeofencingEvent reports them. */
    static List<Geofence> fences(Intent intent) {
        List<Geofence> fences = new ArrayList<>();
        List<String> ids = intent.getStringArrayListExtra(IDS);
        if (ids != null) {
            for (String id : ids) {
                fences.add(new Geofence.Builder().setRequestId(id).setCircularRegion(0, 0, 1)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE).build());
            }
        }
        return fences;
    }
}
