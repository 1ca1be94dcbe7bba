/*
 * Drives the leave screens after a user's login. Each test first calls openLeaves, which waits
 * until the list shows the expected number of downloaded leaves or, when none are expected, until
 * the history view is visible. fill and permission open the apply screen from the floating buttons
 * and push the list behind it, so a test that submits must wait for the apply screen to finish and
 * then call back(leaves) before it checks the list again. Results are read from the confirm
 * dialog's message, the snackbar or toast text, and the rows of the leaves table.
 */
package com.valrolin.fieldcloudplus.hcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** H3 leave and permission: apply, the local checks, list, filter, delete, sync. */
public class LeaveTest extends HcmTest {

    /**
     * The list screen the helpers share; openLeaves sets it, so every test calls openLeaves before
     * touching it.
     */
    private Leaveactivity leaves;

    private ListView list() {
        return view(leaves, R.id.leavelistview);
    }

    /** The leave list of a new user's start, with the leaves the server holds for them. */
    private void openLeaves(String email, String password, int downloaded) {
        leaves = open(Leaveactivity.class, "MY LEAVES", email, password);
        // Zero expected leaves is matched by the history view turning visible, not by a row count;
        // for 3 the wait lasts until an adapter exists and holds exactly three rows.
        waitFor(() -> downloaded == 0 ? view(leaves, R.id.history).getVisibility() == View.VISIBLE
                : list().getAdapter() != null && list().getAdapter().getCount() == downloaded);
    }

    /** The apply screen with a type, a reason and the from (and to) day, days from today. */
    private leaveapply fill(String type, int from, int to) {
        click(leaves, R.id.fab);
        click(leaves, R.id.fab1);
        leaveapply apply = next(leaveapply.class);
        // The list is paused and stopped by hand so that a later back(leaves) can restart and
        // resume it, as a return from the apply screen would.
        behind(leaves);
        select(view(apply, R.id.leavetype), type);
        type(apply, R.id.leavereason, "Family function");
        click(apply, R.id.leaverangefrom);
        // from and to are offsets in days, so fill(type, 1, 2) picks tomorrow and the day after,
        // which the confirm dialog counts as 2 days.
        pickDate(java.time.LocalDate.now().plusDays(from));
        // When to does not exceed from, as in the (5, 5) and (0, 0) calls, only the from day is
        // picked.
        if (to > from) {
            click(apply, R.id.leaverangeto);
            pickDate(java.time.LocalDate.now().plusDays(to));
        }
        return apply;
    }

    /** The apply screen with a permission today, from and to minutes from now. */
    private leaveapply permission(int from, int to) {
        click(leaves, R.id.fab);
        click(leaves, R.id.fab1);
        leaveapply apply = next(leaveapply.class);
        behind(leaves);
        select(view(apply, R.id.leavetype), "Permission");
        type(apply, R.id.leavereason, "Bank visit");
        // Both times come from one Calendar advanced from now, so permission(2, 5) picks now+2 and
        // now+5 minutes, a span of 3 minutes. Near midnight the end could land on the next day,
        // which is why callers first use awayFromMidnight.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, from);
        click(apply, R.id.leaverangefrom);
        pickTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        // The Calendar is advanced by to - from, not by to, because it already stands at the start
        // time.
        time.add(Calendar.MINUTE, to - from);
        click(apply, R.id.leaverangeto);
        pickTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        // Unlike fill, this helper also submits, so callers read the dialog or snackbar it raised
        // straight away.
        click(apply, R.id.apply);
        return apply;
    }

    private static Map<String, Object> leave(String reason) {
        // Returns the first stored leave with this reason, or null. Because it reads the table on
        // each call, waitFor can poll it until a row appears.
        return stored("leaves").stream().filter(l -> reason.equals(l.get("reasonforleaveorpermission"))).findFirst().orElse(null);
    }

    private static String dialogMessage() {
        // Reads the newest alert dialog, so it must run right after the click that shows the
        // confirmation.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void applyForLeaveAndItIsSentOnReturn() {
        openLeaves("employee@example.com", "employee123", 3);
        leaveapply apply = fill("Casual Leave", 1, 2);
        click(apply, R.id.apply);
        assertEquals("Do you want 2 days of Leave?", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Successfully applied.", ShadowToast.getTextOfLatestToast());
        // The apply screen must finish before back(leaves) resumes the list. The wait after that
        // needs both the stored row and a fourth list entry on top of the three downloaded ones.
        waitFor(apply::isFinishing);
        back(leaves);
        waitFor(() -> leave("Family function") != null && list().getAdapter().getCount() == 4);
        Map<String, Object> sent = leave("Family function");
        assertEquals("Casual Leave", sent.get("leavetype"));
        // The day count is stored as the text "2", matching the "2 days" of the dialog.
        assertEquals("2", sent.get("leavedays"));
        assertEquals("pending", sent.get("status"));
    }

    @Test
    public void aDayAlreadyOnLeaveIsRefused() {
        openLeaves("employee@example.com", "employee123", 3);
        // Day 5 from today is expected to fall within one of this account's downloaded leaves, so
        // the submit is refused with a snackbar and the screen stays open.
        leaveapply apply = fill("Sick Leave", 5, 5);
        click(apply, R.id.apply);
        assertEquals("You already applied leave for this day.", snack(apply));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void noLeaveFromADayWithACheckIn() {
        // The admin account downloads no leaves. Picking today, offset 0, gives the check-in
        // snackbar and leaves the from field empty.
        openLeaves("admin@example.com", "admin123", 0);
        leaveapply apply = fill("Casual Leave", 0, 0);
        assertEquals("You already took attendance today,so please select from tomorrow", snack(apply));
        assertEquals("", ((TextView) view(apply, R.id.leaverangefrom)).getText().toString());
    }

    @Test
    public void aPermissionByTimeIsSentAndAnOverlappingOneRefused() {
        // Ten minutes of room keeps both requests, the later ending 6 minutes ahead, on today's
        // date.
        awayFromMidnight(10);
        openLeaves("hcm@example.com", "hcm123", 0);
        leaveapply apply = permission(2, 5);
        assertEquals("Do you want 3 minutes of permission?", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(apply::isFinishing);
        back(leaves);
        // The one-element array lets the lambda keep the row it found for the assertions after the
        // wait.
        Map<String, Object>[] sent = new Map[1];
        waitFor(() -> (sent[0] = stored("leaves").stream().filter(l -> "hcm@example.com".equals(l.get("employeemailid"))).findFirst().orElse(null)) != null);
        assertEquals("Permission", sent[0].get("leavetype"));
        assertEquals("Bank visit", sent[0].get("reasonforleaveorpermission"));
        assertEquals("3", sent[0].get("permissioninminutes"));
        // Minutes 3 to 6 overlap the sent 2 to 5, so this second request is refused with a
        // snackbar.
        leaveapply again = permission(3, 6);
        assertEquals("Please check the applied permission and try again.", snack(again));
    }

    @Test
    public void aPendingLeaveIsDeletedOnTheServerAndHere() {
        openLeaves("employee@example.com", "employee123", 3);
        // Measuring and laying out the list by hand makes it create the child rows that getChildAt
        // reads; a height of 2000 pixels leaves room for the three rows.
        list().measure(0, 0);
        list().layout(0, 0, 320, 2000);
        View pending = null;
        // If several rows show a delete button, the last one wins; the test expects that row to be
        // a Casual Leave.
        for (int i = 0; i < list().getChildCount(); i++) {
            if (list().getChildAt(i).findViewById(R.id.delete).getVisibility() == View.VISIBLE) {
                pending = list().getChildAt(i);
            }
        }
        assertEquals("Casual Leave", ((TextView) pending.findViewById(R.id.type)).getText().toString());
        pending.findViewById(R.id.delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list().getAdapter().getCount() == 2);
        // After the delete, no stored leave carries the reason Family function and the list holds
        // 2 rows instead of 3.
        assertNull(leave("Family function"));
    }

    @Test
    public void aPermissionTodayAWholeHourAheadCanStillBeDeleted() {
        // Leaves 62 minutes before midnight, so a start 3650 seconds ahead, just over an hour,
        // still falls on today.
        awayFromMidnight(62);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.SECOND, 3650);
        // The Bank visit row is given today's date and that start time before openLeaves, ahead of
        // the download the list waits for.
        Map<String, Object> permission = leave("Bank visit");
        permission.put("permissiondate", java.time.LocalDate.now().toString());
        permission.put("permissionfrom", new java.text.SimpleDateFormat("HH:mm:ss").format(from.getTime()));
        openLeaves("employee@example.com", "employee123", 3);
        list().measure(0, 0);
        list().layout(0, 0, 320, 2000);
        // Only the first Permission row is checked; if none is listed, the test fails after the
        // loop.
        for (int i = 0; i < list().getChildCount(); i++) {
            if ("Permission".contentEquals(((TextView) list().getChildAt(i).findViewById(R.id.type)).getText())) {
                assertEquals(View.VISIBLE, list().getChildAt(i).findViewById(R.id.delete).getVisibility());
                return;
            }
        }
        throw new AssertionError("no permission listed");
    }

    @Test
    public void theFilterShowsOneTypeAndStatus() {
        openLeaves("employee@example.com", "employee123", 3);
        click(leaves, R.id.fab);
        click(leaves, R.id.fab2);
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        select(filter.findViewById(R.id.leavetype), "Sick Leave");
        select(filter.findViewById(R.id.statustype), "All");
        filter.findViewById(R.id.apply).performClick();
        // Sick Leave with status All is expected to keep one of the three downloaded rows.
        waitFor(() -> list().getAdapter().getCount() == 1);
        // getView with no view to reuse builds the first row afresh, so its type text can be read.
        assertEquals("Sick Leave", ((TextView) list().getAdapter().getView(0, null, list()).findViewById(R.id.type)).getText().toString());
    }
}
