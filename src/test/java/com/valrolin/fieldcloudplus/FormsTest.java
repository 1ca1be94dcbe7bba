/*
 * Robolectric tests of the forms flow. They cover creating an inspection from site spinners,
 * opening assigned and completed forms, answering each question type in its dialog, submitting
 * online and offline, and completing an inspection. Each test logs in through forms() and follows
 * the screens with next(). Results are checked in two stores: rows read through db(), and the
 * device's service.db3 read through local(). The dialog helpers act through dialog(), which idles
 * and then returns only the latest dialog, so each question's dialog is closed with submitDialog()
 * or positive() before the next edit(). Where a geofence matters, the location is set with fix()
 * first.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrolin.fieldcloudplus.service.activities.*;
import com.valrolin.fieldcloudplus.service.v2.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** S1-S3: new inspection, filling and submitting a dynamic form, assigned and completed forms. */
public class FormsTest extends AppTest {

    @Test
    public void newInspectionIsCreatedStoredLocallyAndStarted() {
        // This fix lets the inspection be created. The geofence test uses 13.2, 80.5 and gets no
        // assignment.
        fix(13.0828, 80.2708);
        PreventiveActivity forms = forms();
        SelectQuestionActivity select = newInspection(forms, "Central Kitchen");
        click(select, R.id.btn_submit);
        ServiceCombinationActivity combos = next(ServiceCombinationActivity.class);
        // The new assignment is found by its status together with the ids that the spinner choices
        // in newInspection produce.
        Map<String, Object> made = db("assign").stream().filter(a -> "assigned".equals(a.get("status"))
                && "1".equals(a.get("facilityid")) && "2".equals(a.get("@kitchen")) && "C1".equals(a.get("combinationid"))).findFirst().orElseThrow();
        // This schedule id links the remote row to the local scheduleassign and
        // flexible_form_responses rows checked next.
        String sid = (String) made.get("assignschedule_id");
        assertEquals(List.of("assigned"), local("SELECT status FROM scheduleassign WHERE assignschedule_id=?", sid));
        // Creating the inspection also writes local response rows for it.
        assertFalse(local("SELECT id FROM flexible_form_responses WHERE assignment_id=?", sid).isEmpty());
        row(view(combos, R.id.recycleView), "Kitchen Inspection");
        CategoryActivity cats = next(CategoryActivity.class);
        row(view(cats, R.id.recycleView), "Hygiene");
        // Opening a category before the inspection is started only shows this toast.
        assertEquals("Please start the Inspection", ShadowToast.getTextOfLatestToast());
        start(cats, sid);
        // Starting moves the local status to underprogress as well as the remote one.
        assertEquals(List.of("underprogress"), local("SELECT status FROM scheduleassign WHERE assignschedule_id=?", sid));
        // visibleText skips hidden views, so after the start the list shows exactly these two
        // categories.
        assertEquals("Hygiene\nEquipment\n", visibleText(view(cats, R.id.recycleView)));
    }

    @Test
    public void outsideTheSiteGeofenceNoInspectionIsMade() {
        fix(13.2, 80.5);
        SelectQuestionActivity select = newInspection(forms(), "Central Kitchen");
        // The count is taken before submitting, so the assertion below shows that the refused
        // submit added no assignment.
        int before = db("assign").size();
        click(select, R.id.btn_submit);
        // The refusal appears as a dialog. Waiting for it ensures the submit has been handled
        // before the count is compared.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(before, db("assign").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void assignedFormsListShowsTheOpenInspectionsAndOpensThem() {
        PreventiveActivity forms = forms();
        RecyclerView list = view(forms, R.id.recycler_view);
        // The adapter is set asynchronously, so the test waits until it holds rows before counting
        // them.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(list).contains("ACM002"));
        // The row's more icon opens a popup menu, and its item at index 1 starts the map intent
        // checked next.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreImage).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Intent map = shadowOf(app).getNextStartedActivity();
        // The geo URI carries the site's coordinates to four decimals and is addressed to the
        // Google Maps package.
        assertEquals("geo:13.0950,80.2920?q=13.0950,80.2920", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // A plain tap on the same row opens the combinations for assignment 902, and the id is
        // passed on to the categories screen.
        row(list, "ACM002");
        ServiceCombinationActivity combos = next(ServiceCombinationActivity.class);
        assertEquals("902", combos.getIntent().getStringExtra("assignid"));
        row(view(combos, R.id.recycleView), "Kitchen Inspection");
        assertEquals("902", next(CategoryActivity.class).getIntent().getStringExtra("assignid"));
    }

    @Test
    public void everyQuestionTypeIsAnsweredSubmittedAndTheInspectionCompleted() throws Exception {
        // This fix equals the coordinates in assignment 902's map link.
        fix(13.095, 80.292);
        CategoryActivity cats = openAssigned();
        start(cats, "902");
        row(view(cats, R.id.recycleView), "Hygiene");
        PreviewActivity form = next(PreviewActivity.class);
        // Each edit opens a dialog for one question. submitDialog taps its submit button, which
        // stores what was typed into the dialog's fields.
        edit(form, "Manager name");
        type(dialog(), R.id.text_input7, "Kavya");
        type(dialog(), R.id.text_input8, "Iyer");
        submitDialog();
        edit(form, "Site address");
        // The six address lines go into text_input1 to text_input6 in order, and answer 110 below
        // expects them joined with '|' in that order.
        String[] address = {"12 Beach Road", "Block B", "Chennai", "Tamil Nadu", "India", "600002"};
        int[] lines = {R.id.text_input1, R.id.text_input2, R.id.text_input3, R.id.text_input4, R.id.text_input5, R.id.text_input6};
        for (int i = 0; i < 6; i++) type(dialog(), lines[i], address[i]);
        submitDialog();
        // Each of these questions has a single field, R.id.text_input, in a dialog of its own.
        String[][] texts = {{"Site code", "CK-09"}, {"Contact e-mail", "ck@example.com"}, {"Contact phone", "9000000009"}, {"Staff on duty", "6"},
                {"Website", "www.example.com"}, {"Daily sales", "25000"}, {"Remarks", "All good"}, {"Fridge temperature", "3.5"},
                {"Number of burners", "4"}, {"Notes", "Checked"}};
        for (String[] t : texts) {
            edit(form, t[0]);
            type(dialog(), R.id.text_input, t[1]);
            submitDialog();
        }
        // The month argument of DatePickerDialog.updateDate is zero-based, so 0 is January and the
        // stored answer is 2026-01-15.
        edit(form, "Inspection date");
        ((DatePickerDialog) dialog()).updateDate(2026, 0, 15);
        positive();
        // The time question opens a TimePickerDialog. Its answer starts with 09:30 and carries
        // seconds after it, so the test checks only the prefix.
        edit(form, "Start time");
        ((TimePickerDialog) dialog()).updateTime(9, 30);
        positive();
        // A date-time question shows a date picker and then a time picker, each confirmed with its
        // own positive button. Together they give 2026-01-10 18:00 followed by seconds.
        edit(form, "Last deep cleaning");
        ((DatePickerDialog) dialog()).updateDate(2026, 0, 10);
        positive();
        ((TimePickerDialog) dialog()).updateTime(18, 0);
        positive();
        // Month 5 is June, because the month argument is zero-based.
        edit(form, "Licence renewal month");
        ((DatePickerDialog) dialog()).updateDate(2026, 5, 1);
        positive();

        // The next questions sit on the second tab. Idling lets that tab's rows be built in
        // mainLayout before edit() searches it.
        TabLayout tabs = view(form, R.id.tablayout);
        tabs.getTabAt(1).select();
        idle();
        edit(form, "Gas leak detected?");
        check("No");
        submitDialog();
        edit(form, "Overall cleanliness");
        check("Good");
        submitDialog();
        // Each checked box becomes its own answer row, and the grouping below joins them with '|'.
        edit(form, "Items present");
        check("Fire blanket");
        check("Hand wash");
        submitDialog();
        // setSelection(2) picks the third spinner entry.
        edit(form, "Shift");
        ((Spinner) dialog().findViewById(R.id.spinner)).setSelection(2);
        submitDialog();
        // The ranking is submitted untouched, so the options keep their default order.
        edit(form, "Rank the priorities");
        submitDialog();
        // Child index 3 of the rating row is the fourth box, which matches the answer 4 asserted
        // for question 123.
        edit(form, "Rate the service");
        ((ViewGroup) dialog().findViewById(R.id.rating_container)).getChildAt(3).performClick();
        submitDialog();
        // Child index 8 of the score boxes stands for 9, the value the tab-switch test also finds
        // shown under this question.
        edit(form, "Would you recommend");
        ((ViewGroup) dialog().findViewById(R.id.box_container)).getChildAt(8).performClick();
        submitDialog();
        // The slider is set to 70, and answer 125 expects the same number.
        edit(form, "Noise level");
        ((SeekBar) dialog().findViewById(R.id.slider)).setProgress(70);
        submitDialog();
        edit(form, "Lighting");
        check("4");
        submitDialog();
        edit(form, "Condition");
        // The cells picked are rows 1 and 2 at columns 1 and 2, so no cell in row 0 or column 0 is
        // used. Answer 127 expects the two choices joined as Good|Bad.
        TableLayout grid = dialog().findViewById(R.id.grid_table);
        ((ViewGroup) ((TableRow) grid.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        ((ViewGroup) ((TableRow) grid.getChildAt(2)).getChildAt(2)).getChildAt(0).performClick();
        submitDialog();
        edit(form, "Equipment checks");
        // This is a new dialog, so the grid is looked up again. Its cells hold compound buttons,
        // which are checked directly.
        grid = dialog().findViewById(R.id.grid_table);
        ((CompoundButton) ((ViewGroup) ((TableRow) grid.getChildAt(1)).getChildAt(1)).getChildAt(0)).setChecked(true);
        ((CompoundButton) ((ViewGroup) ((TableRow) grid.getChildAt(2)).getChildAt(2)).getChildAt(0)).setChecked(true);
        submitDialog();
        photo(form, "Photo of the kitchen");
        // Here the radio button and, in the next question, the checkbox are single views found by
        // id, not by label.
        edit(form, "Hood type");
        ((CompoundButton) dialog().findViewById(R.id.radio_button)).setChecked(true);
        submitDialog();
        edit(form, "Signs displayed");
        ((CompoundButton) dialog().findViewById(R.id.checkbox)).setChecked(true);
        submitDialog();
        edit(form, "Manager signature");
        // Saving an empty pad is refused with a toast and uploads nothing, as the next two
        // assertions check.
        dialog().findViewById(R.id.save_sign).performClick();
        answered();
        assertEquals("Please draw a signature first", ShadowToast.getTextOfLatestToast());
        assertTrue(db("uploads").isEmpty());
        // Once the pad has a drawing, saving uploads the signature, and waitFor polls until the
        // upload appears.
        sign(dialog().findViewById(R.id.signaturePad));
        dialog().findViewById(R.id.save_sign).performClick();
        waitFor(() -> !db("uploads").isEmpty());
        answered();
        submitDialog();
        edit(form, "Upload the licence");
        // The upload button starts an ACTION_GET_CONTENT picker. The test answers it with a PDF
        // served through the app's FileProvider.
        dialog().findViewById(R.id.upload_button).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file("licence.pdf", "%PDF-1.4 licence")));
        // There are now two uploads, the signature and the licence.
        waitFor(() -> db("uploads").size() == 2);
        answered();
        submitDialog();

        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);
        // Answers for 902 are grouped by question id, empty answers are dropped, and several rows
        // for one question are joined with '|' in stream order. For example, the two name fields
        // give Kavya|Iyer.
        Map<String, String> answers = db("answers").stream().filter(a -> "902".equals(a.get("assignment_id")))
                .filter(a -> !"".equals(a.get("answer")))
                .collect(Collectors.groupingBy(a -> (String) a.get("question_id"), Collectors.mapping(a -> (String) a.get("answer"), Collectors.joining("|"))));
        assertEquals("Kavya|Iyer", answers.get("101"));
        assertEquals("12 Beach Road|Block B|Chennai|Tamil Nadu|India|600002", answers.get("110"));
        assertEquals("CK-09", answers.get("102"));
        assertEquals("2026-01-15", answers.get("106"));
        assertTrue(answers.get("107").startsWith("09:30:"));
        assertTrue(answers.get("108").startsWith("2026-01-10 18:00:"));
        assertEquals("1182", answers.get("118"));
        assertEquals("1191", answers.get("119"));
        assertEquals("1201|1203", answers.get("120"));
        assertEquals("1212", answers.get("121"));
        assertEquals("1221|1222|1223", answers.get("122"));
        assertEquals("4", answers.get("123"));
        assertEquals("9", answers.get("124"));
        assertEquals("70", answers.get("125"));
        assertEquals("4", answers.get("126"));
        assertEquals("Good|Bad", answers.get("127"));
        assertEquals("Clean|Working", answers.get("128"));
        assertTrue(answers.get("129").startsWith("answers/902_129"));
        assertEquals("1301", answers.get("130"));
        assertEquals("1311", answers.get("131"));
        assertTrue(answers.get("132").startsWith("signatures/signature_132_902_"));
        assertEquals("uploads/902_133_0_licence.pdf", answers.get("133"));
        // After an online submit, every local response of category '11' on this assignment is
        // marked '1' in sync.
        assertEquals(List.of("1"), local("SELECT DISTINCT sync FROM flexible_form_responses WHERE assignment_id=? AND category='11' AND preview='0'", "902"));

        shadowOf(cats).clickMenuItem(R.id.done);
        // Done is refused while the Equipment category is still unanswered.
        assertEquals("Complete All Categories", ShadowToast.getTextOfLatestToast());
        row(view(cats, R.id.recycleView), "Equipment");
        form = next(PreviewActivity.class);
        edit(form, "Dishwasher working?");
        check("Good");
        submitDialog();
        edit(form, "Water temperature");
        type(dialog(), R.id.text_input, "65");
        submitDialog();
        photo(form, "Photo of the dishwasher");
        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);
        // With both categories submitted, Done completes the inspection both remotely and in the
        // local table.
        shadowOf(cats).clickMenuItem(R.id.done);
        waitFor(cats::isFinishing);
        assertEquals("completed", db("assign").stream().filter(a -> "902".equals(a.get("assignschedule_id"))).findFirst().orElseThrow().get("status"));
        assertEquals(List.of("completed"), local("SELECT status FROM scheduleassign WHERE assignschedule_id=?", "902"));
    }

    @Test
    public void completedFormsShowTheAnswersBySection() {
        click(forms(), R.id.card_completed);
        HistoryListActivity history = next(HistoryListActivity.class);
        row(view(history, R.id.recycler_view), "Central Kitchen");
        HistoryCategoryActivity categories = next(HistoryCategoryActivity.class);
        // The completed Central Kitchen inspection is assignment 901.
        assertEquals("901", categories.getIntent().getStringExtra("id"));
        row(view(categories, R.id.recycler_view), "Hygiene");
        AnswersActivity answers = next(AnswersActivity.class);
        TabLayout tabs = view(answers, R.id.tab_layout);
        Map<String, String> bySection = new java.util.HashMap<>();
        // Each tab is selected and idled before its list is read, so each map entry holds only
        // that section's text.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idle();
            bySection.put(tabs.getTabAt(i).getText().toString(), text(view(answers, R.id.recycler_view)));
        }
        assertEquals(java.util.Set.of("Site details", "Checks"), bySection.keySet());
        assertTrue(bySection.get("Site details").contains("Manager name\nKavya Iyer"));
        assertTrue(bySection.get("Checks").contains("Overall cleanliness\nGood"));
        assertTrue(bySection.get("Checks").contains("Items present\nFire blanket\nHand wash"));
        // Kavya appears only under Site details, so the Checks tab does not show the first
        // section's answers.
        assertFalse(bySection.get("Checks").contains("Kavya"));
        RecyclerView list = view(answers, R.id.recycler_view);
        android.widget.ImageView hood = null;
        // The loop scrolls one position at a time, so each view holder is bound before it is read.
        // It ends only when a row holds Hood type.
        for (int i = 0; hood == null; i++) {
            list.scrollToPosition(i);
            idle();
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(v).contains("Hood type")) hood = v.findViewById(R.id.imageView2);
        }
        // A final copy is needed for the lambda. The image loads asynchronously, so the test waits
        // until a drawable is set.
        android.widget.ImageView shown = hood;
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void answersSavedOfflineAreSentFromTheCategoriesScreen() throws Exception {
        fix(13.095, 80.292);
        CategoryActivity cats = openAssigned();
        start(cats, "902");
        for (String category : new String[]{"Hygiene", "Equipment"}) {
            row(view(cats, R.id.recycleView), category);
            PreviewActivity form = next(PreviewActivity.class);
            TabLayout tabs = view(form, R.id.tablayout);
            // Selecting the tabs from last to first visits every tab and leaves the first one
            // selected.
            for (int i = tabs.getTabCount() - 1; i >= 0; i--) tabs.getTabAt(i).select();
            idle();
            if (category.equals("Hygiene")) {
                edit(form, "Site code");
                type(dialog(), R.id.text_input, "CK-10");
                submitDialog();
                // An image answer goes in a request of its own.
                tabs.getTabAt(1).select();
                idle();
                photo(form, "Photo of the kitchen");
                idle();
            }
            // The network is off only while submitting, so the answers are kept locally instead of
            // being sent.
            online(false);
            click(form, R.id.btn_submit);
            waitFor(form::isFinishing);
            online(true);
        }
        // Every local response stays at sync '0', and no answer for 902 reached the remote table.
        assertEquals(List.of("0"), local("SELECT DISTINCT sync FROM flexible_form_responses WHERE assignment_id=? AND preview='0'", "902"));
        assertTrue(db("answers").stream().noneMatch(a -> "902".equals(a.get("assignment_id"))));
        // The toast count is taken before Done, and exactly one more toast is expected from
        // sending the saved answers.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(cats).clickMenuItem(R.id.done);
        waitFor(cats::isFinishing);
        answered();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(db("answers").stream().anyMatch(a -> "902".equals(a.get("assignment_id")) && "CK-10".equals(a.get("answer"))));
        // Done sends the saved answers, so the local responses are now marked '1'.
        assertEquals(List.of("1"), local("SELECT DISTINCT sync FROM flexible_form_responses WHERE assignment_id=? AND preview='0'", "902"));
        assertEquals("completed", db("assign").stream().filter(a -> "902".equals(a.get("assignschedule_id"))).findFirst().orElseThrow().get("status"));
    }

    @Test
    public void aFileOfATypeTheQuestionDoesNotAllowIsNotUploaded() throws Exception {
        CategoryActivity cats = openAssigned();
        start(cats, "902");
        row(view(cats, R.id.recycleView), "Hygiene");
        PreviewActivity form = next(PreviewActivity.class);
        ((TabLayout) view(form, R.id.tablayout)).getTabAt(1).select();
        idle();
        edit(form, "Upload the licence");
        dialog().findViewById(R.id.upload_button).performClick();
        // The picker returns a .txt file, which this upload question does not accept.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file("notes.txt", "plain notes")));
        idle();
        assertEquals("Invalid type: notes.txt", ShadowToast.getTextOfLatestToast());
        answered();
        assertTrue(db("uploads").isEmpty());
    }

    @Test
    public void aNetPromoterScoreStaysShownAfterChangingTabs() {
        CategoryActivity cats = openAssigned();
        start(cats, "902");
        row(view(cats, R.id.recycleView), "Hygiene");
        PreviewActivity form = next(PreviewActivity.class);
        TabLayout tabs = view(form, R.id.tablayout);
        tabs.getTabAt(1).select();
        idle();
        // The test picks a score, then leaves the second tab and comes back, and the same score
        // must still be shown under the question.
        edit(form, "Would you recommend");
        ((ViewGroup) dialog().findViewById(R.id.box_container)).getChildAt(8).performClick();
        submitDialog();
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        idle();
        assertTrue(text(view(form, R.id.mainLayout)).contains("Would you recommend this kitchen?\n9\n"));
    }

    // ---- helpers ----

    /** The camera returns a photo for the image question. */
    void photo(PreviewActivity form, String question) throws Exception {
        // Only the last path segment of EXTRA_OUTPUT is used. The app's output file must therefore
        // lie directly in the external Pictures directory, where an 8x8 JPEG is written before
        // RESULT_OK is returned with no data.
        edit(form, question);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), shot))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * This logs in as the employee and opens the FORMS tile of the dashboard.
     */
    PreventiveActivity forms() {
        dashboard home = login("employee@example.com", "employee123");
        tile(home, "FORMS");
        return next(PreventiveActivity.class);
    }

    /**
     * This opens a new inspection, chooses the Kitchen Inspection combination, and fills the
     * spinners from state down to kitchen.
     */
    SelectQuestionActivity newInspection(PreventiveActivity forms, String site) {
        click(forms, R.id.card_new);
        SelectComboActivity combo = next(SelectComboActivity.class);
        row(view(combo, R.id.recycler_view), "Kitchen Inspection");
        SelectQuestionActivity select = next(SelectQuestionActivity.class);
        select(view(select, R.id.spinner_state), "Tamil Nadu");
        select(view(select, R.id.spinner_city), "Chennai");
        select(view(select, R.id.spinner_site), site);
        select(view(select, R.id.material_spinner5), "Kitchen 2");
        return select;
    }

    /**
     * This opens the assigned inspection ACM002 and follows it through Kitchen Inspection to its
     * category list.
     */
    CategoryActivity openAssigned() {
        PreventiveActivity forms = forms();
        row(view(forms, R.id.recycler_view), "ACM002");
        row(view(next(ServiceCombinationActivity.class), R.id.recycleView), "Kitchen Inspection");
        return next(CategoryActivity.class);
    }

    /**
     * It allows 300 ms of looper time before Start is pressed. It then waits for both the remote
     * status underprogress and the success toast.
     */
    void start(CategoryActivity cats, String sid) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        shadowOf(cats).clickMenuItem(R.id.start);
        waitFor(() -> db("assign").stream().anyMatch(a -> sid.equals(a.get("assignschedule_id")) && "underprogress".equals(a.get("status"))));
        waitFor(() -> "Started Sucessfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Switched on, the active network becomes a connected Wi-Fi NetworkInfo; switched off, it is
     * set to null, which the app sees as no connection.
     */
    void online(boolean on) {
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The content is written to the cache directory and a content URI is returned from the app's
     * FileProvider authority, as a picker would return. If the provider's paths do not cover that
     * file, getUriForFile throws IllegalArgumentException.
     */
    Uri file(String name, String content) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes());
        }
        return FileProvider.getUriForFile(app, "com.valrolin.fieldcloudplus.provider", f);
    }

    /**
     * This runs a one-argument query on the local service.db3 and returns the first column of each
     * row. Flag 0 opens the database read-write, and try-with-resources closes both the cursor and
     * the database.
     */
    List<String> local(String sql, String arg) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("service.db3").getPath(), null, 0);
             Cursor c = db.rawQuery(sql, new String[]{arg})) {
            List<String> out = new java.util.ArrayList<>();
            while (c.moveToNext()) out.add(c.getString(0));
            return out;
        }
    }

    /**
     * This runs every task already due on the main looper without advancing its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * It idles first, so a dialog opened by the last click is showing. If no new dialog opened, it
     * returns the previous one.
     */
    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /**
     * It taps the dialog's model_submit button and idles, so the save has run before the next
     * step.
     */
    static void submitDialog() {
        dialog().findViewById(R.id.model_submit).performClick();
        idle();
    }

    /**
     * Picker dialogs use this instead of submitDialog, since DatePickerDialog and TimePickerDialog
     * are AlertDialogs with a positive button.
     */
    static void positive() {
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Checks the option with this label in the open dialog. */
    static void check(String label) {
        // The whole dialog window is searched, and the label must equal a CompoundButton's text
        // exactly.
        View v = find(dialog().getWindow().getDecorView(), label);
        assertNotNull(label, v);
        ((CompoundButton) v).setChecked(true);
        idle();
    }

    /**
     * A depth-first search that returns the first CompoundButton whose text equals the label, or
     * null.
     */
    static View find(View v, String label) {
        if (v instanceof CompoundButton && ((CompoundButton) v).getText().toString().equals(label)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the edit icon of the question row whose text holds this question. */
    static void edit(PreviewActivity form, String question) {
        // Only direct children of mainLayout are scanned, so only questions on the current tab can
        // be edited. The first row whose text contains the given string wins.
        ViewGroup main = form.findViewById(R.id.mainLayout);
        for (int i = 0; i < main.getChildCount(); i++) {
            View row = main.getChildAt(i);
            TextView q = row.findViewById(R.id.pre_question);
            if (q != null && q.getText().toString().contains(question)) {
                row.findViewById(R.id.edit).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no question " + question);
    }

    /**
     * It waits for a non-empty adapter, then scrolls to each position so its view holder is bound
     * before it is read. It clicks the first row whose text contains the string.
     */
    static void row(RecyclerView list, String text) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(v).contains(text)) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The exception from rows(table) is wrapped in AssertionError, so db() can be called inside
     * lambdas such as those given to waitFor.
     */
    static List<Map<String, Object>> db(String table) {
        try {
            return rows(table);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This joins every TextView's text in tree order with a newline after each, so adjacent views
     * match strings like Manager name\nKavya Iyer. Hidden views are included.
     */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * It works like text() but drops any view that is not VISIBLE, together with all of its
     * children.
     */
    static String visibleText(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(visibleText(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
