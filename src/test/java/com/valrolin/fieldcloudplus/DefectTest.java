/*
 * Exercises the defect workflow against the backend tables read through rows. A defect is reported
 * with photos inside a site's geofence and then tracked live while it is active. An MEP user
 * approves or rejects it, and later approves a bill or sends it back. Field staff submit work
 * reports with photos, bills and a signature, and the tests also cover petty cash and the paged
 * list of closed defects. Most tests log in, tap the Defects tile, open a status card and pick a
 * row by its defect text through the helpers at the end. Each test sets the device location with
 * fix before any screen that checks it. Seeded defects such as 11, 12, 13, 16 and 17 are looked up
 * by report_id.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.defect.*;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.valrolin.fieldcloudplus.task.service.LocationBatteryService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** D1-D6: defects reported with photos, listed, acted on, worked on, billed; petty cash. */
public class DefectTest extends AppTest {

    @Test
    public void aDefectIsReportedWithPhotosAtTheSite() throws Exception {
        // This location is inside the Central Kitchen site; 13.2, 80.5 is the point that the other
        // tests use as outside it.
        fix(13.0828, 80.2708);
        NewDefectReportActivity report = newDefect();
        fill(report, "Dishwasher", "Kitchen 2", "1500", "Drain pipe blocked");
        addPhoto(report, R.id.recyclerView);
        addPhoto(report, R.id.recyclerView);
        // The done menu item submits. Waiting for isFinishing covers the asynchronous upload
        // before the toast and the stored row are checked.
        shadowOf(report).clickMenuItem(R.id.done);
        waitFor(report::isFinishing);
        assertEquals("Defect Added Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, Object> defect = rows("defects").stream().filter(d -> "Drain pipe blocked".equals(d.get("defect"))).findFirst().orElseThrow();
        // A new defect gets status open and dr_status pending. It is tied to facility ACM001, the
        // site picked in fill, and it records the reporting user as its opener.
        assertEquals(List.of("open", "pending", "ACM001", "Dishwasher", "Kitchen 2", "1500", "employee@example.com"),
                List.of(defect.get("status"), defect.get("dr_status"), defect.get("facility_id"), defect.get("equipment"),
                        defect.get("kitchen_number"), defect.get("estimated_amount"), defect.get("open_user_id")));
        List<Map<String, Object>> images = images(defect.get("report_id"));
        assertEquals(2, images.size());
        // Both photos are stored as images of type defect under the new report_id, and
        // KycTest.stored confirms each saved path.
        assertTrue(images.stream().allMatch(i -> "defect".equals(i.get("type")) && KycTest.stored(i.get("image_path"))));
    }

    @Test
    public void outsideTheSiteGeofenceNoDefectIsSent() throws Exception {
        fix(13.2, 80.5);
        NewDefectReportActivity report = newDefect();
        fill(report, "Dishwasher", "Kitchen 2", "1500", "Drain pipe blocked");
        addPhoto(report, R.id.recyclerView);
        // The count is taken before submitting, so the assertion shows that no row was added at
        // all, not just that none matches.
        int before = rows("defects").size();
        shadowOf(report).clickMenuItem(R.id.done);
        // Outside the geofence the screen shows an AlertDialog instead of sending, and the report
        // stays open for another try.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals(before, rows("defects").size());
        assertFalse(report.isFinishing());
    }

    @Test
    public void acceptingAReportedDefectStartsLiveTrackingAndTheSiteGeofence() throws Exception {
        fix(13.0828, 80.2708);
        NewDefectReportActivity report = newDefect();
        fill(report, "Dishwasher", "Kitchen 2", "1500", "Drain pipe blocked");
        addPhoto(report, R.id.recyclerView);
        shadowOf(report).clickMenuItem(R.id.done);
        waitFor(report::isFinishing);
        String id = (String) rows("defects").stream().filter(d -> "Drain pipe blocked".equals(d.get("defect"))).findFirst().orElseThrow().get("report_id");

        // The report just made is listed under the open card with dr_status pending, which is why
        // its accept button is visible.
        DefectDetailsActivity details = openDefect(defects, "open", "Drain pipe blocked");
        assertEquals(View.VISIBLE, view(details, R.id.submit_accept).getVisibility());
        // A sticky battery broadcast with level 45 out of 100 gives the tracking service a battery
        // value, which it later posts as "45.0".
        app.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 45).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        click(details, R.id.submit_accept);
        // Accepting sets dr_status to accepted and stores the accepting user under the @acceptedBy
        // key.
        waitFor(() -> "accepted".equals(defect(id).get("dr_status")));
        assertEquals("employee@example.com", defect(id).get("@acceptedBy"));
        // The site's geofence reports the entry: the device is at the site.
        waitFor(() -> geofence(id, "checkin"));
        // The live tracking service runs while the defect is active and posts every minute.
        startedService(id);
        // At least two posts are awaited before the clock moves. Idling the main looper for 60
        // seconds must then add one more, which shows that posting repeats each minute.
        waitFor(() -> live(id) >= 2);
        int posted = live(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> live(id) > posted);
        Map<String, Object> last = rows("live_locations").get(rows("live_locations").size() - 1);
        // The newest row carries the fix as lat, lon and their comma join, and the battery as 45 /
        // 100 × 100 = 45.0.
        assertEquals(List.of("13.0828", "80.2708", "13.0828,80.2708", "45.0"), List.of(last.get("lat"), last.get("lon"), last.get("location"), last.get("battery")));
        // Leaving the site is reported as a check-out.
        fix(13.2, 80.5);
        waitFor(() -> geofence(id, "checkout"));
    }

    @Test
    public void theDashboardResumesTrackingTheActiveDefect() throws Exception {
        fix(13.0828, 80.2708);
        login("employee@example.com", "employee123");
        // Defect 12 is this user's active defect, so logging in alone must start tracking it and
        // record a checkin at its site.
        waitFor(() -> geofence("12", "checkin"));
        startedService("12");
        waitFor(() -> live("12") >= 1);
        // The tracking posts a notification, and the first one posted has the title Field Cloud.
        assertEquals("Field Cloud", shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()
                .get(0).extras.getString(android.app.Notification.EXTRA_TITLE));
    }

    @Test
    public void withNoActiveDefectTheDashboardStopsTracking() {
        // This user has no active defect, so the dashboard stops the service and starts none.
        login("mep@example.com", "mep123");
        waitFor(() -> shadowOf(app).getNextStoppedService() != null);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anMepUserApprovesAnOpenDefectAndCannotReportOne() throws Exception {
        defects = defects("mep@example.com");
        // The new-defect button is gone for MEP users, so they cannot report a defect.
        assertEquals(View.GONE, view(defects, R.id.newDefect).getVisibility());
        DefectDetailsActivity details = openDefect(defects, "open", "Exhaust hood fan makes noise");
        // Accept opens a bottom sheet with the approved amount and comments, and its
        // approve_button submits both.
        shadowOf(details).clickMenuItem(R.id.accept);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) sheet.findViewById(R.id.approved_amount)).getEditText().setText("2800");
        ((TextInputLayout) sheet.findViewById(R.id.comments)).getEditText().setText("Go ahead");
        sheet.findViewById(R.id.approve_button).performClick();
        // Defect 11 is the open defect with this text. Approval stores the amount, reason and
        // approver, adds Approved after Opened in the timeline, and hides the accept item.
        waitFor(() -> "approved".equals(defect("11").get("status")));
        assertEquals(List.of("2800", "Go ahead", "mep@example.com"),
                List.of(defect("11").get("approved_amount"), defect("11").get("approved_reason"), defect("11").get("approved_user_id")));
        waitFor(() -> timeline(details).equals(List.of("Opened", "Approved")));
        assertFalse(shadowOf(details).getOptionsMenu().findItem(R.id.accept).isVisible());
    }

    @Test
    public void aRejectionNeedsAReason() throws Exception {
        defects = defects("mep@example.com");
        DefectDetailsActivity details = openDefect(defects, "open", "Exhaust hood fan makes noise");
        shadowOf(details).clickMenuItem(R.id.reject);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The reject sheet submits through the same approve_button. With empty comments it only
        // sets an error on the comments field, and it sends after a reason is typed.
        sheet.findViewById(R.id.approve_button).performClick();
        assertEquals("Enter Vaild Comments", String.valueOf(((TextInputLayout) sheet.findViewById(R.id.comments)).getError()));
        ((TextInputLayout) sheet.findViewById(R.id.comments)).getEditText().setText("Duplicate of 12");
        sheet.findViewById(R.id.approve_button).performClick();
        waitFor(() -> "rejected".equals(defect("11").get("status")));
        assertEquals("Duplicate of 12", defect("11").get("reject_reason"));
    }

    @Test
    public void aRejectedDefectShowsItsReason() throws Exception {
        defects = defects("employee@example.com");
        DefectDetailsActivity details = openDefect(defects, "rejected", "Paint peeling near the sink");
        // For a rejected defect the details show the reject-reason block with the stored reason.
        assertEquals(View.VISIBLE, view(details, R.id.layout_reject_reason).getVisibility());
        assertEquals("Not covered by maintenance", ((TextView) view(details, R.id.txt_rejected_reason)).getText().toString());
    }

    @Test
    public void aWorkReportGoesWithPhotosBillsAndTheInChargeSignature() throws Exception {
        fix(13.0828, 80.2708);
        NewDefectWorkReport work = workReport();
        addPhoto(work, R.id.recyclerView);
        addPhoto(work, R.id.recyclerView2);
        addPhoto(work, R.id.recyclerView2);
        KycTest.input(work, R.id.textInputLayout, "Replaced the drain valve");
        KycTest.input(work, R.id.textInputLayout2, "4200");
        KycTest.input(work, R.id.incharge_name, "Kavya Iyer");
        KycTest.input(work, R.id.incharge_mobile, "9000000201");
        // The first submit has no signature and is refused with a toast. Signing the pad and
        // submitting again completes the report.
        shadowOf(work).clickMenuItem(R.id.done);
        assertEquals("Please get Signature", ShadowToast.getTextOfLatestToast());
        sign(view(work, R.id.signaturePad));
        shadowOf(work).clickMenuItem(R.id.done);
        waitFor(work::isFinishing);
        assertEquals("Work Report Submited Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, Object> d = defect("12");
        // Completion sets status completed and stores the work text, the amount and the completing
        // user on defect 12.
        assertEquals(List.of("completed", "Replaced the drain valve", "4200", "employee@example.com"),
                List.of(d.get("status"), d.get("workreport_acitivity"), d.get("workreport_amount"), d.get("completed_user_id")));
        // Four images are stored for the report, typed in order complete, complete, bill and sign.
        // The fourth, the signature, also carries the in-charge name and number.
        assertEquals(List.of("complete", "complete", "bill", "sign"), images("12").stream().map(i -> i.get("type")).toList());
        Map<String, Object> sign = images("12").get(3);
        assertEquals(List.of("Kavya Iyer", "9000000201"), List.of(sign.get("incharge_name"), sign.get("incharge_number")));
        assertTrue(images("12").stream().allMatch(i -> KycTest.stored(i.get("image_path"))));
        // The work amount of 4200 is also written to petty cash as a debit against report 12.
        assertTrue(rows("pettycash").stream().anyMatch(p -> "12".equals(p.get("report_id")) && "debit".equals(p.get("type")) && "4200".equals(p.get("amount"))));
    }

    @Test
    public void aWorkReportAboveTheApprovedAmountIsRefused() throws Exception {
        fix(13.0828, 80.2708);
        NewDefectWorkReport work = workReport();
        // Defect 12 is approved for 5000, so 7500 is refused with a toast naming that limit. The
        // status stays approved and no image is sent.
        fill(work, "Replaced the dishwasher", "7500");
        shadowOf(work).clickMenuItem(R.id.done);
        waitFor(() -> "Amount is more than the approved amount 5000".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("approved", defect("12").get("status"));
        assertTrue(images("12").isEmpty());
        assertFalse(work.isFinishing());
    }

    @Test
    public void aWorkReportAtAGeofencedSiteWithoutLocationPermissionSaysSo() throws Exception {
        fix(13.0828, 80.2708);
        // Loading the new-defect screen keeps the sites, with their geofences, on the device.
        newDefect().finish();
        click(openDefect(defects, "approved", "Dishwasher leaks water"), R.id.submit_work_report);
        NewDefectWorkReport work = next(NewDefectWorkReport.class);
        fill(work, "Replaced the drain valve", "4200");
        // Permission is denied only after the form is filled, so the denial is met at submit. The
        // progress bar must be hidden again and no image stored.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(work).clickMenuItem(R.id.done);
        waitFor(() -> "Location permission is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view(work, R.id.progressBar).getVisibility());
        assertTrue(images("12").isEmpty());
    }

    @Test
    public void anMepUserApprovesABillWithItsCostBearerAndClosesANotPayableDefect() throws Exception {
        defects = defects("mep@example.com");
        DefectDetailsActivity details = openDefect(defects, "completed", "Cooler door seal broken");
        // The bill-approval bottom sheet fills its bearer spinner later, so the wait checks both
        // that the dialog is showing and that the spinner exists.
        click(details, R.id.btn_approve);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().findViewById(R.id.spinner_bearer) != null);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        select((Spinner) sheet.findViewById(R.id.spinner_bearer), "Vendor");
        sheet.findViewById(R.id.btn_submit).performClick();
        waitFor(details::isFinishing);
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        // Approving the bill of defect 13 stores bill_approval 1 and the chosen bearer under
        // @bearer, then closes the details.
        assertEquals(List.of("1", "Vendor"), List.of(defect("13").get("bill_approval"), defect("13").get("@bearer")));

        // Defect 17 is completed but has nothing to bill. Its work-report button reads Close, bill
        // approval is hidden, and tapping Close closes the defect and adds Closed to the timeline.
        DefectDetailsActivity free = openDefect(defects, "completed", "Loose tap in Kitchen 2");
        assertEquals("Close", KycTest.text(free, R.id.submit_work_report));
        assertEquals(View.GONE, view(free, R.id.btn_approve).getVisibility());
        click(free, R.id.submit_work_report);
        waitFor(() -> "closed".equals(defect("17").get("status")));
        waitFor(() -> timeline(free).contains("Closed"));
    }

    @Test
    public void anMepUserSendsABillBack() throws Exception {
        defects = defects("mep@example.com");
        DefectDetailsActivity details = openDefect(defects, "completed", "Cooler door seal broken");
        assertEquals(View.VISIBLE, view(details, R.id.btn_resubmit).getVisibility());
        click(details, R.id.btn_resubmit);
        // Sending the bill back sets resubmission to 1 and bill_approval to 0. Reopened by id, the
        // defect then shows neither the resubmit nor the approve button.
        waitFor(() -> "1".equals(defect("13").get("resubmission")));
        assertEquals("0", defect("13").get("bill_approval"));
        DefectDetailsActivity again = openDefectById("13");
        assertEquals(View.GONE, view(again, R.id.btn_resubmit).getVisibility());
        assertEquals(View.GONE, view(again, R.id.btn_approve).getVisibility());
    }

    @Test
    public void afterAResubmissionTheBillsAreUpdatedAndTheDefectCompletedAgain() throws Exception {
        defects = defects("employee@example.com");
        click(defects, R.id.card_completed);
        DefectListActivity list = next(DefectListActivity.class);
        RecyclerView rows = view(list, R.id.recyclerView);
        waitFor(() -> row(rows, "Cooler door seal broken") != null);
        ((com.google.android.material.tabs.TabLayout) view(list, R.id.tabLayout)).getTabAt(2).select();
        // The third tab of the completed list shows Fryer thermostat faulty and no longer shows
        // Cooler door seal broken.
        waitFor(() -> row(rows, "Fryer thermostat faulty") != null && row(rows, "Cooler door seal broken") == null);
        row(rows, "Fryer thermostat faulty").performClick();
        DefectDetailsActivity details = next(DefectDetailsActivity.class);
        waitFor(() -> view(details, R.id.scrollView).getVisibility() == View.VISIBLE);
        // A completed defect needs no live tracking any more.
        assertEquals(LocationBatteryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        click(details, R.id.submit_work_report);
        UpdateDefectImagesActivity update = next(UpdateDefectImagesActivity.class);
        RecyclerView bills = view(update, R.id.recycler_view);
        // The update screen first loads the two existing bills and the current amount of 2000.
        // Only then are a new bill added and 1800 entered.
        waitFor(() -> bills.getAdapter().getItemCount() == 2);
        assertEquals("2000", ((TextInputLayout) view(update, R.id.text_input_layout2)).getEditText().getText().toString());
        addPhoto(update, R.id.recycler_view);
        KycTest.input(update, R.id.text_input_layout2, "1800");
        click(update, R.id.button);
        waitFor(update::isFinishing);
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, images("16").stream().filter(i -> "bill".equals(i.get("type"))).count());
        assertEquals("1800", defect("16").get("workreport_amount"));
        // The two timestamps are compared as strings, so completed_status_DT must sort at or after
        // resubmission_DT. The petty cash for report 16 must be the single amount 1800.
        assertTrue(String.valueOf(defect("16").get("completed_status_DT")).compareTo(String.valueOf(defect("16").get("resubmission_DT"))) >= 0);
        assertEquals(List.of("1800"), rows("pettycash").stream().filter(p -> "16".equals(p.get("report_id"))).map(p -> p.get("amount")).toList());
    }

    @Test
    public void pettyCashShowsTheBalanceAndTheLedgerWhoseRowsOpenTheirDefect() throws Exception {
        tile(login("employee@example.com", "employee123"), "Petty Cash");
        PettyCashActivity cash = next(PettyCashActivity.class);
        RecyclerView ledger = view(cash, R.id.recycler_view);
        // The ledger is read only after all four entries have loaded, and the three totals are
        // checked as the displayed text.
        waitFor(() -> ledger.getAdapter().getItemCount() == 4);
        assertEquals("₹8800", KycTest.text(cash, R.id.text_view14));
        assertEquals("₹12000 ( 2000)", KycTest.text(cash, R.id.text_view21));
        assertEquals("₹3200", KycTest.text(cash, R.id.text_view22));
        // Idling lets the ledger lay out its rows, so that getChildAt returns bound views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("UPI, UPI5521", ((TextView) ledger.getChildAt(0).findViewById(R.id.txt_datetime)).getText().toString());
        ledger.getChildAt(0).performClick();
        // A ledger row that shows a payment mode and reference, and no defect number, opens
        // nothing. A row showing defect 13 opens its details with id 13.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("13", ((TextView) ledger.getChildAt(1).findViewById(R.id.txt_datetime)).getText().toString());
        ledger.getChildAt(1).performClick();
        DefectDetailsActivity details = next(DefectDetailsActivity.class);
        assertEquals("13", details.getIntent().getStringExtra("id"));
        waitFor(() -> KycTest.text(details, R.id.txt_defect_no).equals("13"));
    }

    @Test
    public void closedDefectsComePageByPageAndByDate() throws Exception {
        // Eleven closed defects are copied from seeded defect 14 through the backend store's
        // insert, reached by reflection. They get report ids 101 to 111 and closed dates 1 to 11
        // days back.
        Object store = backend().getMethod("store").invoke(null);
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> d = new java.util.LinkedHashMap<>(defect("14"));
            d.put("report_id", String.valueOf(100 + i));
            d.put("defect", "Closed defect " + i);
            d.put("closed_status_DT", today.minusDays(i) + " 10:00:00");
            store.getClass().getMethod("insert", String.class, Map.class).invoke(store, "defects", d);
        }
        defects = defects("employee@example.com");
        click(defects, R.id.card_closed);
        DefectListActivity list = next(DefectListActivity.class);
        RecyclerView rows = view(list, R.id.recyclerView);
        // The first page holds 10 rows. Scrolling to position 9 loads the rest for 12 in all, and
        // scrolling to the end afterwards adds nothing once the pagination spinner is gone.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        waitFor(() -> view(list, R.id.paginationProgress).getVisibility() == View.GONE);
        assertEquals(12, rows.getAdapter().getItemCount());

        click(list, R.id.dateFab);
        // The range from 9 days back to 7 days back keeps Closed defect 7, 8 and 9 plus the seeded
        // Hood filter clogged, which gives 4 rows.
        pickDate(today.minusDays(9));
        pickDate(today.minusDays(7));
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(java.util.Set.of("Hood filter clogged", "Closed defect 7", "Closed defect 8", "Closed defect 9"), new java.util.HashSet<>(listed(rows)));
    }

    /** The defect texts of every row, scrolling through the list. */
    static List<String> listed(RecyclerView rows) {
        // Idling 20 ms after each scroll lets the holder at that position bind before it is read,
        // so the texts come in adapter order.
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            texts.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_details)).getText().toString());
        }
        return texts;
    }

    /** A work report with one photo, one bill, the work, its amount, the in-charge and their signature. */
    void fill(NewDefectWorkReport work, String activity, String amount) throws Exception {
        addPhoto(work, R.id.recyclerView);
        addPhoto(work, R.id.recyclerView2);
        KycTest.input(work, R.id.textInputLayout, activity);
        KycTest.input(work, R.id.textInputLayout2, amount);
        KycTest.input(work, R.id.incharge_name, "Kavya Iyer");
        KycTest.input(work, R.id.incharge_mobile, "9000000201");
        // The signature is drawn last, so a done tap after fill passes the signature check.
        sign(view(work, R.id.signaturePad));
    }

    /**
     * Opens Dishwasher leaks water, defect 12, from the approved card and starts a work report
     * from its button, which must be visible.
     */
    NewDefectWorkReport workReport() {
        defects = defects("employee@example.com");
        DefectDetailsActivity details = openDefect(defects, "approved", "Dishwasher leaks water");
        assertEquals(View.VISIBLE, view(details, R.id.submit_work_report).getVisibility());
        click(details, R.id.submit_work_report);
        return next(NewDefectWorkReport.class);
    }

    /**
     * The last Defects screen opened. It is kept in a field because openDefect returns only the
     * details screen and several tests reuse it.
     */
    DefectReportsActivity defects;

    /** The Defects tile of a user's dashboard. */
    DefectReportsActivity defects(String email) {
        // The password follows the seeded accounts: an email starting with mep uses mep123, and
        // any other uses employee123.
        tile(login(email, email.startsWith("mep") ? "mep123" : "employee123"), "Defects");
        return next(DefectReportsActivity.class);
    }

    /** From the defects screen: the status card, then the row with this defect text. */
    DefectDetailsActivity openDefect(DefectReportsActivity from, String status, String text) {
        // Any status other than the four named here opens the closed card.
        click(from, switch (status) {
            case "open" -> R.id.card_open;
            case "approved" -> R.id.card_approved;
            case "completed" -> R.id.card_completed;
            case "rejected" -> R.id.card_rejected;
            default -> R.id.card_closed;
        });
        DefectListActivity list = next(DefectListActivity.class);
        RecyclerView rows = view(list, R.id.recyclerView);
        // The list loads asynchronously, so the row is awaited before it is tapped.
        waitFor(() -> row(rows, text) != null);
        row(rows, text).performClick();
        DefectDetailsActivity details = next(DefectDetailsActivity.class);
        // The details count as loaded once their scroll view becomes visible.
        waitFor(() -> view(details, R.id.scrollView).getVisibility() == View.VISIBLE);
        return details;
    }

    /** The details of a defect opened by its id, as a defect notification opens them. */
    DefectDetailsActivity openDefectById(String id) {
        android.content.Intent intent = new android.content.Intent(app, DefectDetailsActivity.class).putExtra("id", id);
        // The details are built straight from an intent with the id extra, skipping the list, and
        // set up through the full activity lifecycle.
        DefectDetailsActivity details = org.robolectric.Robolectric.buildActivity(DefectDetailsActivity.class, intent).setup().get();
        waitFor(() -> view(details, R.id.scrollView).getVisibility() == View.VISIBLE);
        return details;
    }

    /** The entries of the details' timeline. */
    static List<String> timeline(DefectDetailsActivity details) {
        android.view.ViewGroup timeline = view(details, R.id.timeline_layout);
        List<String> entries = new java.util.ArrayList<>();
        for (int i = 0; i < timeline.getChildCount(); i++) {
            // Each timeline child holds its status label in txt_status, read in display order.
            entries.add(((TextView) timeline.getChildAt(i).findViewById(R.id.txt_status)).getText().toString());
        }
        return entries;
    }

    /** The list row whose defect text is this, laid out. */
    static View row(RecyclerView rows, String text) {
        // Idling first lets pending layout run. Only attached children are searched, so a row that
        // is off screen gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_details)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** Android starting the service that the app asked for. */
    LocationBatteryService startedService(String defectId) {
        android.content.Intent intent;
        // Skips the recorded service starts until one is for LocationBatteryService with this
        // defectId; assertNotNull fails once the queue runs out.
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull(intent);
        } while (!LocationBatteryService.class.getName().equals(intent.getComponent().getClassName()) || !defectId.equals(intent.getStringExtra("defectId")));
        // Creating the service and calling startCommand with flags 0 and start id 1 stands in for
        // Android starting it.
        return org.robolectric.Robolectric.buildService(LocationBatteryService.class, intent).create().startCommand(0, 1).get();
    }

    static Map<String, Object> defect(String id) {
        try {
            // rows throws checked exceptions. Wrapping them in IllegalStateException lets defect,
            // geofence and live be called inside waitFor lambdas.
            return rows("defects").stream().filter(d -> id.equals(d.get("report_id"))).findFirst().orElseThrow();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean geofence(String id, String type) {
        try {
            // An event counts only if it is for this report and type, at facility ACM001, and for
            // the employee user.
            return rows("geofence_events").stream().anyMatch(g -> id.equals(g.get("reportId")) && type.equals(g.get("type"))
                    && "ACM001".equals(g.get("facility_id")) && "employee@example.com".equals(g.get("emailid")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int live(String id) {
        try {
            // The stream count is a long and is narrowed to int for comparison with thresholds
            // such as 2.
            return (int) rows("live_locations").stream().filter(l -> id.equals(l.get("report_id"))).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    NewDefectReportActivity newDefect() {
        defects = defects("employee@example.com");
        click(defects, R.id.newDefect);
        NewDefectReportActivity report = next(NewDefectReportActivity.class);
        // The scroll view becomes visible once the form's data has loaded, so the spinners can be
        // selected.
        waitFor(() -> view(report, R.id.scrollView).getVisibility() == View.VISIBLE);
        return report;
    }

    static void fill(NewDefectReportActivity report, String equipment, String kitchen, String amount, String text) {
        // State, city and site are chosen in this order, and the site chosen is the facility later
        // stored as ACM001.
        select(view(report, R.id.spinner_state), "Tamil Nadu");
        select(view(report, R.id.spinner_city), "Chennai");
        select(view(report, R.id.spinner_site), "Central Kitchen");
        select(view(report, R.id.spinner_material), equipment);
        select(view(report, R.id.materialSpinner5), kitchen);
        KycTest.input(report, R.id.textInputLayout2, amount);
        KycTest.input(report, R.id.textInputLayout, text);
    }

    /** Taps the camera tile of an image list and answers the camera with a photo. */
    static void addPhoto(Activity activity, int list) throws Exception {
        RecyclerView images = view(activity, list);
        // The camera tile is taken to be the last adapter item. It is scrolled to and laid out
        // before the click, and KycTest.photo then answers the camera.
        int last = images.getAdapter().getItemCount() - 1;
        images.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        images.findViewHolderForAdapterPosition(last).itemView.performClick();
        KycTest.photo(activity);
    }

    static List<Map<String, Object>> images(Object reportId) throws Exception {
        // Both ids are compared as strings, so a report id passed as text or as another object
        // matches the same rows.
        return rows("defect_images").stream().filter(i -> String.valueOf(reportId).equals(i.get("report_id"))).toList();
    }

}
