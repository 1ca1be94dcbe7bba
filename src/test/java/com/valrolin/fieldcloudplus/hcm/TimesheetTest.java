/*
 * Drives the timesheet screens after a user's login. openTimesheet opens the list and then calls
 * answered, and the geofence test calls answered again after its return. add goes through the
 * floating buttons, runs the given facility step and pushes the list behind the new entry screen.
 * submit types the activity, picks an end time some minutes ahead and submits. The hcm account
 * uses an empty facility step and still gets facility EPS001, while admin must choose one. Results
 * are read from the timesheets table, filtered by email, and from the list after back(screen).
 */
package com.valrolin.fieldcloudplus.hcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.timesheet.addtimesheet;
import com.valrolin.fieldcloudplus.hcm.timesheet.timesheet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** H4 the timesheet: the facility, an entry with its time and place, the overlap and geofence checks, the list by date. */
public class TimesheetTest extends HcmTest {

    /**
     * Set by openTimesheet; list() and add read it, so each test opens the timesheet first.
     */
    private timesheet screen;

    private ListView list() {
        return view(screen, R.id.timesheetlistview);
    }

    /** The timesheet of a new user's start, once the facilities have come. */
    private void openTimesheet(String email, String password) throws Exception {
        screen = open(timesheet.class, "TIME SHEET", email, password);
        answered();
    }

    /** The add screen, opened through the facility the user picks or is given. */
    private addtimesheet add(Runnable pickFacility) {
        click(screen, R.id.fab);
        click(screen, R.id.fab1);
        // The facility step runs between the menu clicks and next, so a chooser shown over the
        // list is dealt with before the entry screen is taken.
        pickFacility.run();
        addtimesheet entry = next(addtimesheet.class);
        // Pausing and stopping the list lets a later back(screen) replay the return to it.
        behind(screen);
        return entry;
    }

    /** The entry's activity and its end, minutes from now; then submit. */
    private static void submit(addtimesheet entry, String activity, int minutes) {
        type(entry, R.id.details, activity);
        // The end is now plus minutes, so 5 ends five minutes ahead; awayFromMidnight(10) in the
        // tests keeps that end on today.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, minutes);
        click(entry, R.id.to);
        pickTime(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
        click(entry, R.id.submitbutton);
    }

    private static List<Map<String, Object>> sent(String email) {
        // Filtering by email keeps rows of other accounts out of the counts.
        return stored("timesheets").stream().filter(t -> email.equals(t.get("employeemailid"))).collect(Collectors.toList());
    }

    @Test
    public void anEntryAtTheOnlyFacilityIsSentAndAnOverlappingOneRefused() throws Exception {
        awayFromMidnight(10);
        fix(28.6140, 77.2091);
        openTimesheet("hcm@example.com", "hcm123");
        addtimesheet entry = add(() -> { });
        submit(entry, "Payroll audit", 5);
        waitFor(entry::isFinishing);
        back(screen);
        // The list count is checked too, because the entry must also appear there after
        // back(screen).
        waitFor(() -> sent("hcm@example.com").size() == 1 && list().getAdapter().getCount() == 1);
        Map<String, Object> row = sent("hcm@example.com").get(0);
        assertEquals("Payroll audit", row.get("activity"));
        assertEquals("EPS001", row.get("facility_id"));
        // The fix's 28.6140 is stored as the text 28.614, without the trailing zero.
        assertEquals("28.614", row.get("latitude"));

        addtimesheet again = add(() -> { });
        // Ending 3 minutes ahead, this entry overlaps the one ending 5 minutes ahead, so it is
        // refused with a snackbar and its screen stays open.
        submit(again, "Payroll review", 3);
        waitFor(() -> "Please check the submitted Timesheet and try again.".equals(snack(again)));
        assertFalse(again.isFinishing());
    }

    @Test
    public void thePickedFacilityIsStoredAndOutsideItsGeofenceNothingIsSaved() throws Exception {
        awayFromMidnight(10);
        fix(28.6140, 77.2091);
        openTimesheet("admin@example.com", "admin123");
        addtimesheet entry = add(() -> chooseFacility(screen, "Tamil Nadu", "Chennai", "Central Kitchen"));
        submit(entry, "Kitchen audit", 5);
        // String.valueOf turns a null message into the text "null", so the comparison simply fails
        // and the wait keeps polling until the geofence alert appears.
        waitFor(() -> "It seems you are out of the geofence".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        answer(android.content.DialogInterface.BUTTON_POSITIVE);
        // Confirming the alert finishes the entry screen, and the empty table checked below shows
        // that nothing was saved.
        assertTrue(entry.isFinishing());
        back(screen);
        answered();
        assertTrue(sent("admin@example.com").isEmpty());

        addtimesheet canteen = add(() -> chooseFacility(screen, "Tamil Nadu", "Chennai", "Harbour Canteen"));
        submit(canteen, "Canteen audit", 5);
        waitFor(canteen::isFinishing);
        back(screen);
        waitFor(() -> sent("admin@example.com").size() == 1);
        // The row sent after Harbour Canteen was picked carries ACM002, so the picked facility is
        // what gets stored.
        assertEquals("ACM002", sent("admin@example.com").get(0).get("facility_id"));
    }

    @Test
    public void theFilterShowsTheEntriesOfADay() throws Exception {
        openTimesheet("employee@example.com", "employee123");
        // The employee account starts with two entries; filtering on today's date is expected to
        // leave only Stock audit.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        click(screen, R.id.fab);
        click(screen, R.id.fab2);
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        // Only the from date is set, to today, before the filter is applied.
        filter.findViewById(R.id.fromcalendervalue).performClick();
        pickDate(java.time.LocalDate.now());
        filter.findViewById(R.id.apply).performClick();
        waitFor(() -> list().getAdapter().getCount() == 1);
        assertEquals("Stock audit", ((TextView) list().getAdapter().getView(0, null, list()).findViewById(R.id.activity)).getText().toString());
    }
}
