package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in (stubs/server) runs once per JVM on ports 80 and
 * 443 and is reset to its seed before each test; the app starts from its launcher as a user would
 * start it, with the runtime permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String RUNNING = "stub.backend.running";

    /** Loaded by the system class loader, so that every Robolectric sandbox shares one server. */
    protected static Class<?> backend() {
        try {
            Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("stub.backend.Backend");
            synchronized (System.getProperties()) {
                // The first free loopback address (another test JVM may hold ports 80 and 443 on
                // one), and the hosts file that points the app's hosts at it.
                // Written once: the resolver reads the file again whenever it changes.
                if (System.getProperties().get(RUNNING) == null) {
                    for (int i = 1; System.getProperties().get(RUNNING) == null; i++) {
                        System.setProperty("backend.address", "127.0.0." + i);
                        try {
                            System.getProperties().put(RUNNING, backend.getMethod("start", int.class, int.class, String.class, String.class)
                                    .invoke(null, 80, 443, System.getProperty("backend.keystore"), System.getProperty("backend.keystorePassword")));
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            if (!(e.getCause() instanceof java.net.BindException) || i == 50) {
                                throw e;
                            }
                        }
                    }
                    String hosts = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("backend.hosts"))));
                    java.nio.file.Files.write(java.nio.file.Paths.get(System.getProperty("jdk.net.hosts.file")),
                            hosts.replace("127.0.0.1 ", System.getProperty("backend.address") + " ").getBytes());
                }
            }
            return backend;
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows the backend stand-in holds in a table. */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> rows(String table) throws Exception {
        Object store = backend().getMethod("store").invoke(null);
        Method rows = store.getClass().getMethod("rows", String.class);
        return (List<Map<String, Object>>) rows.invoke(store, table);
    }

    /**
     * Singletons of the app and of the stand-ins that hold a context or an open database: each test
     * runs in a new application, so they start again as in a new process.
     */
    private static final String[] SINGLETONS = {"com.valrolin.fieldcloudplus.others.utils.MyRequestQueue",
            "com.valrolin.fieldcloudplus.others.utils.Preference", "com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase",
            "com.valrolin.fieldcloudplus.hcm.new_sql.LocalDatabase", "com.valrolin.fieldcloudplus.notes.room.LocalDatabase",
            "com.valrolin.fieldcloudplus.service.sql.ServiceDatabase", "com.valrolin.fieldcloudplus.task.sql.Database",
            "com.valrolin.fieldcloudplus.task.others.LocationUpdate", "com.google.firebase.messaging.FirebaseMessaging",
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig", "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory"};

    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend().getMethod("reset").invoke(null);
        app = RuntimeEnvironment.getApplication();
        for (String name : SINGLETONS) {
            for (java.lang.reflect.Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Retrofit delivers its callbacks on the main thread when it sees Android's VM, which the
        // Robolectric host runs without: let it see the device's VM name as it starts.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
        com.valrolin.fieldcloudplus.service.others.FormAnswerManager.INSTANCE.getFormAnswers().clear();
        com.valrolin.fieldcloudplus.service.others.FormPreviewManager.INSTANCE.getFormAnswers().clear();
        // A device has an Android ID; the Robolectric host leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        // What the manifest's providers start on a device: WorkManager and Firebase.
        for (String field : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.google.firebase.FirebaseApp.initializeApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Runs the main looper until the backend has answered everything asked and its replies have
     * reached the screens; after each test too, so that none reaches the next test's screens.
     */
    @org.junit.After
    public void answered() throws Exception {
        Method quiet = backend().getMethod("quietFor", long.class);
        long end = System.currentTimeMillis() + 10000;
        while (!(boolean) quiet.invoke(null, 300L) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while the network threads answer; the
     * looper's clock moves on with the waiting, so delayed work and frames run as on a device.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher intent on MainActivity, as Android starts the app. */
    protected MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /** Waits for the next screen that the app starts, checks its class and brings it up. */
    protected <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().windowFocusChanged(true).get();
    }

    /** A new user's start: the launcher, the login screen, the first-run download, the dashboard. */
    protected dashboard login(String email, String password) {
        launch();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        click(login, R.id.email_sign_in_button);
        return next(dashboard.class);
    }

    /** Taps the dashboard tile with this title; the screen it opens is next(...). */
    protected static void tile(dashboard home, String title) {
        RecyclerView grid = view(home, R.id.dashboard_recycle);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            int position = i;
            waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView text = holder.itemView.findViewById(R.id.grid_text);
            if (text.getText().toString().equals(title)) {
                holder.itemView.findViewById(R.id.mainLayout).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Taps a drawer item of the dashboard. */
    protected static void drawer(dashboard home, int itemId) {
        com.google.android.material.navigation.NavigationView nav = view(home, R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's location fix, with its providers on. */
    protected void fix(double lat, double lon) {
        android.location.LocationManager manager = app.getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke drawn with a finger on a signature pad. */
    protected static void sign(android.gesture.GestureOverlayView pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 20; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 20 + i * 8, 20 + i * 4, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 180, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the spinner's entry with this text, once the spinner has its entries. */
    protected static void select(android.widget.Spinner spinner, String text) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the spinner");
    }

    /** Sets the date picker that the screen just showed and confirms it. */
    protected static void pickDate(java.time.LocalDate date) {
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected static void type(Activity activity, int id, String text) {
        TextView field = view(activity, id);
        field.requestFocus();
        // Robolectric's activity reports the current focus only as it is told.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    protected static void click(Activity activity, int id) {
        view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list row, once the list shows it. */
    protected static View recyclerRow(Activity activity, int listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = view(activity, listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text the screen shows, one per line. */
    protected static String shownText(Activity activity) {
        StringBuilder out = new StringBuilder();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
            if (v instanceof android.view.ViewGroup)
                for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) views.push(((android.view.ViewGroup) v).getChildAt(i));
        }
        return out.toString();
    }
}
