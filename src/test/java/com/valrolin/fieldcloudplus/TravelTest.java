/*
 * Drives the travel screens end to end against the test backend: a travel request, the list of
 * travels by status, an expense claim with a receipt photo, and their detail screens. Each test
 * logs in through myTravels and opens screens with the shared helpers. It then checks the rows the
 * backend stored, read with row, and the text each info screen shows. The photo helper stands in
 * for the camera app: it writes a JPEG to the file the expense screen asked for and returns
 * RESULT_OK. One test changes a travel's stored status between two visits to check which status
 * list shows it.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.valrolin.fieldcloudplus.hcm.activities.ExpenseInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.NewExpenseActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TravelActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TravelApplyActivtiy;
import com.valrolin.fieldcloudplus.hcm.activities.TravelInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TravelsByStatusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.Map;

/** H8 travel: a travel request, the travels by status, an expense claim with its receipt photo, their details. */
public class TravelTest extends AppTest {

    /**
     * Dashboard after login, kept so that a second myTravels call in the same test, as in the
     * expense-claim test, reuses it instead of logging in again.
     */
    private dashboard home;

    private TravelActivity myTravels() {
        if (home == null) home = login("employee@example.com", "employee123");
        tile(home, "MY TRAVELS");
        return next(TravelActivity.class);
    }

    /**
     * Polls the children of mainLayout until one whose textView starts with the given text has a
     * cardView, then clicks that card. A prefix match lets "Expense 7" find a card whose label
     * continues after the id. The one-slot array carries the found view out of the lambda.
     */
    private static void card(Activity menu, String text) {
        LinearLayout cards = view(menu, R.id.mainLayout);
        View[] card = new View[1];
        waitFor(() -> {
            for (int i = 0; i < cards.getChildCount(); i++)
                if (((TextView) cards.getChildAt(i).findViewById(R.id.textView)).getText().toString().startsWith(text))
                    return (card[0] = cards.getChildAt(i).findViewById(R.id.cardView)) != null;
            return false;
        });
        card[0].performClick();
    }

    /**
     * Focuses the field's EditText, both on the view and as the activity's current focus in the
     * shadow, before setting its text, so the form sees this field as the one being edited.
     */
    private static void field(Activity form, int id, String text) {
        TextInputLayout layout = view(form, id);
        layout.getEditText().requestFocus();
        shadowOf(form).setCurrentFocus(layout.getEditText());
        layout.getEditText().setText(text);
    }

    /**
     * Clicking the date field opens a DatePickerDialog, which is captured as the latest dialog
     * before pickDate(date) answers it. The wait ends only once that dialog is no longer showing,
     * so the chosen date is in the field before the next step.
     */
    private static void pickDate(Activity form, int id, LocalDate date) {
        ((TextInputLayout) view(form, id)).getEditText().performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        pickDate(date);
        waitFor(() -> !picker.isShowing());
    }

    /**
     * Returns the first stored row of the table whose column, turned into a string, equals value,
     * or null if none does. String.valueOf lets a numeric column match its text, so an id of 41
     * matches "41".
     */
    private static Map<String, Object> row(String table, String key, String value) throws Exception {
        for (Map<String, Object> r : rows(table)) if (value.equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    @Test
    public void aRequestedTravelIsListedAsRequestedWithItsDetails() throws Exception {
        TravelActivity travels = myTravels();
        shadowOf(travels).clickMenuItem(R.id.add);
        TravelApplyActivtiy apply = next(TravelApplyActivtiy.class);
        field(apply, R.id.travelPlace, "Mumbai");
        field(apply, R.id.purposeOfVisit, "Client meeting");
        field(apply, R.id.customerName, "Harbour Canteen");
        field(apply, R.id.travelDuration, "3 days");
        // Ten days ahead, so the departure date is in the future, and the arrival two days after
        // it.
        LocalDate start = LocalDate.now().plusDays(10);
        pickDate(apply, R.id.dDate, start);
        pickDate(apply, R.id.aDate, start.plusDays(2));
        ((Spinner) view(apply, R.id.travelType)).setSelection(3);
        click(apply, R.id.billable);
        shadowOf(apply).clickMenuItem(R.id.done);
        waitFor(apply::isFinishing);

        // The request as the backend stored it: spinner position 3 is expected as "Flight", and
        // the checked billable box as "yes".
        Map<String, Object> sent = row("travels", "tr_place_to_visit", "Mumbai");
        assertEquals("request", sent.get("tr_status"));
        assertEquals("Flight", sent.get("tr_travel_type"));
        assertEquals("yes", sent.get("tr_billable"));
        // Dates are stored in ISO form, the same form LocalDate.toString gives, for example
        // 2026-03-11.
        assertEquals(start.toString(), sent.get("tr_start"));
        assertEquals(start.plusDays(2).toString(), sent.get("tr_end"));

        card(travels, "Requested Travels");
        recyclerRow(next(TravelsByStatusActivity.class), R.id.recycleView, 0).performClick();
        String info = shownText(next(TravelInfoActivity.class));
        assertTrue(info, info.contains("Mumbai") && info.contains("Client meeting") && info.contains("Requested"));
    }

    @Test
    public void anExpenseIsClaimedWithAReceiptPhotoForAnApprovedTravel() throws Exception {
        card(myTravels(), "New Expense");
        NewExpenseActivity expense = next(NewExpenseActivity.class);
        ((TextInputLayout) view(expense, R.id.travelId)).getEditText().performClick();
        TravelsByStatusActivity approved = next(TravelsByStatusActivity.class);
        recyclerRow(approved, R.id.recycleView, 0).performClick();
        assertTrue(approved.isFinishing());
        // The chooser finished with a result, which is handed back to the expense screen as its
        // activity result. The test expects the first approved travel to fill toLocation with
        // Bengaluru.
        shadowOf(expense).receiveResult(approved.getIntent(), shadowOf(approved).getResultCode(), shadowOf(approved).getResultIntent());
        assertEquals("Bengaluru", ((TextInputLayout) view(expense, R.id.toLocation)).getEditText().getText().toString());

        // Opening the camera starts an ACTION_IMAGE_CAPTURE intent, which photo answers.
        click(expense, R.id.openCamera);
        photo(expense);
        field(expense, R.id.fromLocation, "Chennai");
        field(expense, R.id.expenseAmount, "1200");
        shadowOf(expense).clickMenuItem(R.id.done);
        waitFor(expense::isFinishing);

        // The claim stored for travel 41. Its img_path is resolved, through reflection on the
        // backend's store, to the uploaded bytes, which must decode as an image.
        Map<String, Object> sent = row("travel_expenses", "exp_amount", "1200");
        assertEquals("41", sent.get("tr_id"));
        assertEquals("Train", sent.get("exp_type"));
        byte[] jpeg = (byte[]) backend().getMethod("store").invoke(null).getClass().getMethod("file", String.class)
                .invoke(backend().getMethod("store").invoke(null), String.valueOf(sent.get("img_path")));
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));

        // The expense card is labelled with the new row's exp_id, so it can be found only after
        // the claim is stored.
        card(myTravels(), "Expense " + sent.get("exp_id"));
        String info = shownText(next(ExpenseInfoActivity.class));
        assertTrue(info, info.contains("1200") && info.contains("Chennai"));
    }

    /** The camera app writes its picture to the file the app passed, and answers OK. */
    private void photo(Activity activity) throws Exception {
        // The intent the expense screen started, read from the application's queue of started
        // activities.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        Uri file = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written under Rover in external storage, named by the last path segment
        // of EXTRA_OUTPUT, where the screen then looks for it.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Rover/" + file.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data because the photo travels in the file, not in the intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void anExpenseNeedsItsReceiptPhotoAndAnAmountTheServerAccepts() throws Exception {
        card(myTravels(), "New Expense");
        NewExpenseActivity expense = next(NewExpenseActivity.class);
        field(expense, R.id.travelId, "41");
        field(expense, R.id.toLocation, "Bengaluru");
        field(expense, R.id.expenseType, "Taxi");
        field(expense, R.id.fromLocation, "Chennai");
        // Every field is filled, but an amount of 0 is expected to be refused by the server.
        field(expense, R.id.expenseAmount, "0");
        shadowOf(expense).clickMenuItem(R.id.done);
        // The first Done comes before any photo was taken, so the form stops at the photo check
        // and never reaches the server.
        assertEquals("Please Capture Source Image", ShadowToast.getTextOfLatestToast());

        click(expense, R.id.openCamera);
        photo(expense);
        shadowOf(expense).clickMenuItem(R.id.done);
        waitFor(() -> "Unable to Add".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(expense.isFinishing());
        // Only one expense row exists after the refusal, so the rejected claim added nothing.
        assertEquals(1, rows("travel_expenses").size());
    }

    @Test
    public void anIncompleteTravelRequestIsNotSent() throws Exception {
        shadowOf(myTravels()).clickMenuItem(R.id.add);
        TravelApplyActivtiy apply = next(TravelApplyActivtiy.class);
        field(apply, R.id.travelPlace, "Mumbai");
        shadowOf(apply).clickMenuItem(R.id.done);
        waitFor(() -> true);
        assertEquals("Provide Purpose of Visit", String.valueOf(((TextInputLayout) view(apply, R.id.purposeOfVisit)).getError()));
        assertFalse(apply.isFinishing());
        // With only the place filled, the form flags the purpose field and no new travel row is
        // stored.
        assertEquals(1, rows("travels").size());
    }

    @Test
    public void aTravelMovesToTheListOfItsNewStatus() throws Exception {
        // Travel 41 is first set to request and found in the requested list. The row is looked up
        // only, not clicked.
        Map<String, Object> travel = row("travels", "tr_id", "41");
        travel.put("tr_status", "request");
        TravelActivity travels = myTravels();
        card(travels, "Requested Travels");
        recyclerRow(next(TravelsByStatusActivity.class), R.id.recycleView, 0);

        // Then it is marked approved with a fresh update time. Reopening the requested list must
        // now show its error text for an empty list, and the approved list must hold the travel.
        travel.put("tr_status", "approved");
        travel.put("updated_datetime", LocalDate.now() + " 09:00:00");
        card(travels, "Requested Travels");
        TravelsByStatusActivity requested = next(TravelsByStatusActivity.class);
        waitFor(() -> view(requested, R.id.errorText).getVisibility() == View.VISIBLE);
        card(travels, "Approved Travels");
        recyclerRow(next(TravelsByStatusActivity.class), R.id.recycleView, 0).performClick();
        assertTrue(shownText(next(TravelInfoActivity.class)).contains("Approved"));
    }
}
