/*
 * Covers attendance: checking in with a camera photo and a drawn signature, then checking out. It
 * also covers geofence refusal, a check-in already downloaded for the day, the monthly calendar
 * and its leave days, and the periodic location worker. Check-in goes through checkIn, which
 * stores the started intent in started, then back, which returns the check-in screen's result to
 * the attendance screen. back must therefore follow checkIn. Stored attendance rows are read with
 * todayOf, and the screen's local Room store with local. Each test first sets a location fix,
 * which decides whether the facility's geofence is met.
 */
package com.valrolin.fieldcloudplus.hcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.valrolin.fieldcloudplus.Attendancemonthlysummary;
import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.dashboard;
import com.valrolin.fieldcloudplus.hcm.others.LocationUpdate;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** H1 check in and out, H2 the month's calendar, B2 the location every 15 minutes while checked in. */
public class AttendanceTest extends HcmTest {

    /** The next screen started for a result that the predicate accepts (earlier ones are passed over). */
    private static Intent nextForResult(Activity from, java.util.function.Predicate<Intent> which) {
        // A one-slot array lets the polling lambda keep the last intent it took. Each poll takes
        // the next started-for-result intent off the queue, so any that fail the predicate are
        // consumed and skipped.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null && which.test(started[0].intent));
        return started[0].intent;
    }

    /**
     * Intent that opened the check-in screen, set by checkIn and used by back to deliver that
     * screen's result.
     */
    private Intent started;

    /** The check-in screen the attendance screen opens: a camera photo, a drawn signature, OK. */
    private attendanceimage checkIn(Attendance screen) throws Exception {
        click(screen, R.id.in);
        started = nextForResult(screen, i -> attendanceimage.class.getName().equals(i.getComponent().getClassName()));
        attendanceimage image = Robolectric.buildActivity(attendanceimage.class, started).setup().get();
        // The camera feature is declared before the camera button is clicked, so the screen goes
        // on to start ACTION_IMAGE_CAPTURE.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        click(image, R.id.cameraButton);
        Intent camera = nextForResult(image, i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stands in for the camera app: a blank 40 by 30 JPEG is written to the app's external
        // pictures directory under the name from EXTRA_OUTPUT. RESULT_OK then goes back with no
        // data.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(image).receiveResult(camera, Activity.RESULT_OK, null);
        sign(image.findViewById(R.id.signaturePad));
        shadowOf(image).clickMenuItem(R.id.attendance_ok);
        return image;
    }

    /** The check-in screen closes and its result goes back to the attendance screen. */
    private void back(Attendance screen, attendanceimage image) {
        waitFor(image::isFinishing);
        shadowOf(screen).receiveResult(started, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
    }

    /** The first value a query gives on the attendance screen's local store. */
    private String local(String sql) {
        // Runs the query through the Room database's open helper and returns the first column of
        // the first row, or null when there are no rows. The cursor is closed by
        // try-with-resources.
        try (android.database.Cursor c = com.valrolin.fieldcloudplus.hcm.new_sql.LocalDatabase.Companion.getAppDataBase(app).getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Today's stored attendance row for the email, matched on DateUtils' current date, or null if
     * there is none yet.
     */
    private static Map<String, Object> todayOf(String email) {
        return stored("attendance").stream().filter(r -> email.equals(r.get("emailid")) && DateUtils.getCurrentDate().equals(r.get("date")))
                .findFirst().orElse(null);
    }

    @Test
    public void checkInWithPhotoAndSignatureThenCheckOut() throws Exception {
        // A fix expected to fall inside the geofence of facility EPS001.
        fix(28.6140, 77.2091);
        Attendance screen = open(Attendance.class, "MY ATTENDANCE", "hcm@example.com", "hcm123");
        back(screen, checkIn(screen));
        waitFor(() -> todayOf("hcm@example.com") != null);
        Map<String, Object> row = todayOf("hcm@example.com");
        assertEquals("In", row.get("status"));
        assertEquals("EPS001", row.get("facility_id"));
        // The location is the two coordinates as doubles joined by a comma, so 28.6140 is written
        // as 28.614.
        assertEquals("28.614,77.2091", row.get("checkinlocation"));
        assertTrue(String.valueOf(row.get("checkinimagepath")).endsWith(".jpg"));
        assertTrue(String.valueOf(row.get("checkinsignaturepath")).endsWith("_sign.jpg"));
        assertTrue(((TextView) view(screen, R.id.indetails)).getText().toString().startsWith("You have successfully 'Checked In'"));

        // the check-in is on the server: the check-out goes as its update
        waitFor(() -> "Yes".equals(local("SELECT INSYNC FROM Attendence_table")));
        // Check-out is clicked only after the local row reports INSYNC as Yes.
        click(screen, R.id.out);
        waitFor(() -> "Present".equals(todayOf("hcm@example.com").get("status")));
        row = todayOf("hcm@example.com");
        // Check-out time must be set to something other than 00:00:00.
        assertNotEquals("00:00:00", row.get("checkouttime"));
        assertEquals("EPS001", row.get("facility_id_out"));
        // no address for the fix: the place is its coordinates, as at check-in
        assertEquals("28.614,77.2091", row.get("checkoutlocation"));
        // After check-out the day's list holds one entry and the present count reads 1.
        assertEquals(1, ((ListView) view(screen, R.id.attendancelistview)).getAdapter().getCount());
        assertEquals("Present: 1", ((TextView) view(screen, R.id.totalpresent)).getText().toString());
    }

    @Test
    public void outsideTheFacilitysGeofenceTheCheckInIsRefused() throws Exception {
        // A fix expected to lie outside every geofence, so the check-in screen shows a refusal
        // dialog instead of finishing with a photo.
        fix(28.7041, 77.1025);
        Attendance screen = open(Attendance.class, "MY ATTENDANCE", "hcm@example.com", "hcm123");
        attendanceimage image = checkIn(screen);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("It seems you are out of the geofence", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        back(screen, image);
        // After the dialog is answered, the check-in screen returns RESULT_CANCELED, the list
        // stays empty and no row is stored for today.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(image).getResultCode());
        assertEquals(0, ((ListView) view(screen, R.id.attendancelistview)).getAdapter().getCount());
        assertEquals(null, todayOf("hcm@example.com"));
    }

    @Test
    public void aDownloadedCheckInIsNotRepeatedAndItsCheckOutIsSent() {
        // This user already has today's check-in, so a second check-in is refused. Checking out
        // then asks for a facility, and Central Kitchen is expected to be stored as ACM001.
        fix(13.0828, 80.2708);
        Attendance screen = open(Attendance.class, "MY ATTENDANCE", "admin@example.com", "admin123");
        click(screen, R.id.in);
        waitFor(() -> "you are already checked in".equals(snack(screen)));
        click(screen, R.id.out);
        chooseFacility(screen, "Tamil Nadu", "Chennai", "Central Kitchen");
        waitFor(() -> "Present".equals(todayOf("admin@example.com").get("status")));
        assertEquals("ACM001", todayOf("admin@example.com").get("facility_id_out"));
    }

    @Test
    public void afterTheCheckOutTheScreenShowsWhereItWasMade() {
        fix(13.0828, 80.2708);
        final Attendance screen = open(Attendance.class, "MY ATTENDANCE", "admin@example.com", "admin123");
        click(screen, R.id.in);
        waitFor(new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "you are already checked in".equals(snack(screen));
            }
        });
        click(screen, R.id.out);
        chooseFacility(screen, "Tamil Nadu", "Chennai", "Central Kitchen");
        waitFor(new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "Present".equals(todayOf("admin@example.com").get("status"));
            }
        });
        // A new attendance screen is built after check-out to check what it shows from the stored
        // day on its own. The wait ends once outdetails has text.
        final Attendance again = Robolectric.buildActivity(Attendance.class).setup().get();
        waitFor(new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ((TextView) view(again, R.id.outdetails)).getText().length() > 0;
            }
        });
        // The expected text is assembled from the local store's checkouttime and checkoutlocation,
        // so it does not depend on the exact clock time.
        assertEquals("You have successfully 'Checked Out' at " + local("SELECT checkouttime FROM Attendence_table")
                + " from " + local("SELECT checkoutlocation FROM Attendence_table"), ((TextView) view(again, R.id.outdetails)).getText().toString());
    }

    @Test
    public void checkingOutNeedsACheckIn() {
        Attendance screen = open(Attendance.class, "MY ATTENDANCE", "hcm@example.com", "hcm123");
        click(screen, R.id.out);
        waitFor(() -> "please do check in first".equals(snack(screen)));
    }

    @Test
    public void theMonthsCalendarShowsTodaysCheckIn() {
        Attendance screen = open(Attendance.class, "MY ATTENDANCE", "admin@example.com", "admin123");
        // The first fab click is followed by fab2, which opens the monthly summary for this user's
        // day.
        click(screen, R.id.fab);
        click(screen, R.id.fab2);
        Attendancemonthlysummary month = next(Attendancemonthlysummary.class);
        waitFor(() -> view(month, R.id.presentlayout).getVisibility() == View.VISIBLE);
        assertEquals("CHECKED IN", ((TextView) view(month, R.id.checkedintext)).getText().toString());
        assertEquals("09:00 AM", ((TextView) view(month, R.id.checkintime)).getText().toString());
        assertEquals("ACM001", ((TextView) view(month, R.id.checkinfacility)).getText().toString());
    }

    @Test
    public void theMonthsCalendarMarksALeaveEarlierInTheMonth() {
        Attendance screen = open(Attendance.class, "MY ATTENDANCE", "attendance@example.com", "attend123");
        click(screen, R.id.fab);
        click(screen, R.id.fab2);
        Attendancemonthlysummary month = next(Attendancemonthlysummary.class);
        CompactCalendarView calendar = view(month, R.id.compactcalendar_view);
        // the seeded leave runs from the month before up to yesterday (or today, on the 1st)
        long first = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        waitFor(() -> calendar.getEvents(first).stream().anyMatch(e -> e.getColor() == Color.RED));
    }

    @Test
    public void theMonthsLeaveDaysKeepALeaveFromTheFirstAndLeaveOutAPendingOne() throws Exception {
        // Leaves are written straight into the SQLite helper's table. The March sick leave, from
        // the 1st to the 2nd, is then set to approved.
        com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase leaves = new com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase(app);
        leaves.insert_leavetable("Beta Staffing", "attendance@example.com", "Sick Leave", "2026-03-01", "2026-03-02", "2",
                "0000-00-00", "00:00:00", "00:00:00", "0", "2026-02-20 10:00:00", "Fever", "Yes");
        leaves.update_leavetablestatus("Beta Staffing", "attendance@example.com", "Sick Leave", "2026-02-20 10:00:00", "approved",
                "2026-02-21 10:00:00", "no data available", "Yes");
        // still pending: not taken yet
        leaves.insert_leavetable("Beta Staffing", "attendance@example.com", "Casual Leave", "2026-03-30", "2026-04-02", "4",
                "0000-00-00", "00:00:00", "00:00:00", "0", "2026-03-20 10:00:00", "Travel", "Yes");
        com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase month = com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase.getInstance(app);
        // Only the approved leave falls within March, so its two days are returned. The pending
        // one, 30 March to 2 April, is left out. Sorting removes any dependence on the order the
        // rows come back in.
        List<String> days = month.getLeavesmonthlydates("2026-03-01", "2026-03-31");
        Collections.sort(days);
        assertEquals(java.util.Arrays.asList("2026-03-01", "2026-03-02"), days);
        // The count comes back as text and must parse to exactly 2.0.
        assertEquals(2.0, Double.parseDouble(month.getLeavesmonthlycount("2026-03-01", "2026-03-31")), 0);
    }

    @Test
    public void whileCheckedInTheLocationIsSentEvery15Minutes() throws Exception {
        fix(13.0828, 80.2708);
        dashboard home = login("admin@example.com", "admin123");
        // After login, one unique periodic work named my-unique-name must be enqueued.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("my-unique-name").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // a run of the work, as WorkManager starts it
        WorkSpec spec = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(work.get(0).getId().toString())).get();
        // 15 * 60 * 1000 = 900000 ms, the 15-minute repeat interval.
        assertEquals(15 * 60 * 1000L, spec.intervalDuration);
        // The worker is built by hand with the spec's input and a direct executor, then run on its
        // own thread. The test polls until doWork returns success.
        LocationUpdate worker = new LocationUpdate(app, new WorkerParameters(work.get(0).getId(), spec.input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        new Thread(() -> result.set(worker.doWork())).start();
        waitFor(() -> result.get() != null);
        assertEquals(ListenableWorker.Result.success(), result.get());
        // The run sent one location row with this user's email and the fixed latitude.
        Map<String, Object> sent = stored("locations").get(0);
        assertEquals("admin@example.com", sent.get("EMAILID"));
        assertEquals("Location Update", sent.get("CHECKINNAME"));
        assertEquals("13.0828", sent.get("LATITUDE"));
        // logging out stops it
        drawer(home, R.id.nav_logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The lambda wraps the checked exceptions from get() in an AssertionError, so a failed
        // lookup fails the test.
        waitFor(() -> {
            try {
                return WorkManager.getInstance(app).getWorkInfosForUniqueWork("my-unique-name").get().get(0).getState() == WorkInfo.State.CANCELLED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Besides cancelling the work, logout must clear the preference that records the location
        // update as running.
        assertFalse(com.valrolin.fieldcloudplus.others.utils.Preference.getInstance(app).isLocationUpdateRunning());
    }
}
