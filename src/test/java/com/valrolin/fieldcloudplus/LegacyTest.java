/*
 * Drives the old service screens, mostly as the admin account and as the employee account for old
 * tasks. MaintananceType's tiles lead through combination, category and checklist lists. A
 * checklist is filled with answer(), passed through its summary with send(), and read back from
 * the legacy_answers rows through sent(). Lists are read only after filled() has seen the exact
 * row count, and rows are then built with getView. Other tests cover saving a combination offline
 * into the local sqldatabase, the help centre, the ticket summaries, the inspection report, and
 * reminders of an old task through the alarm and notification shadows.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.ATMlistactivity;
import com.valrolin.fieldcloudplus.serviceold.CategoryList;
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.CombinationDetails;
import com.valrolin.fieldcloudplus.serviceold.CombinationsList;
import com.valrolin.fieldcloudplus.serviceold.CombinationsList_Offline;
import com.valrolin.fieldcloudplus.serviceold.CustomerCategory;
import com.valrolin.fieldcloudplus.serviceold.EmployeeList;
import com.valrolin.fieldcloudplus.serviceold.Employee_CategoryList;
import com.valrolin.fieldcloudplus.serviceold.Employee_CombinationList;
import com.valrolin.fieldcloudplus.serviceold.Employee_Subcategory;
import com.valrolin.fieldcloudplus.serviceold.Facility_ATMlistactivity;
import com.valrolin.fieldcloudplus.serviceold.Facility_CategoryList;
import com.valrolin.fieldcloudplus.serviceold.Facility_CombinationList;
import com.valrolin.fieldcloudplus.serviceold.Facility_Subcategory;
import com.valrolin.fieldcloudplus.serviceold.MaintananceType;
import com.valrolin.fieldcloudplus.serviceold.Product_CategoryList;
import com.valrolin.fieldcloudplus.serviceold.Product_CombinationList;
import com.valrolin.fieldcloudplus.serviceold.Product_Subcategory;
import com.valrolin.fieldcloudplus.serviceold.Subcategory;
import com.valrolin.fieldcloudplus.serviceold.Subcategory_Offline;
import com.valrolin.fieldcloudplus.serviceold.TicketList;
import com.valrolin.fieldcloudplus.serviceold.TicketSummary;
import com.valrolin.fieldcloudplus.serviceold.TicketSummaryDetail;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.subcategorylistadapter_offline;
import com.valrolin.fieldcloudplus.serviceold.customerlist;
import com.valrolin.fieldcloudplus.serviceold.employee_summary;
import com.valrolin.fieldcloudplus.serviceold.facility_customerlist;
import com.valrolin.fieldcloudplus.serviceold.helpcenter;
import com.valrolin.fieldcloudplus.serviceold.inspectionreport;
import com.valrolin.fieldcloudplus.serviceold.product_summary;

import com.valrolin.fieldcloudplus.task.old.TaskDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** L1-L5: the old service screens that the drawer reaches, and the orphaned ones from their own intents, as admin@example.com. */
public class LegacyTest extends AppTest {

    /** A screen nothing in the app opens, started from its own intent as the manifest registers it. */
    private <T extends Activity> T start(Class<T> screen) {
        // The intent is started from the application context, not an activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return next(screen);
    }

    private static Adapter filled(AdapterView<?> list, int count) {
        // Needs both an adapter and exactly the expected count. A list with more or fewer rows
        // never meets the condition, so the check fails rather than reading rows that were not
        // expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Answers a question of the checklist as it is shown: taps the option, or types the text and leaves the field. */
    private static void answer(Activity checklist, String question, String answer) {
        ListView questions = view(checklist, R.id.questionslist);
        int position = 0;
        // The adapter's items must be the question strings themselves. The loop has no bound, so
        // the question has to be in the list.
        while (!question.equals(questions.getAdapter().getItem(position))) {
            position++;
        }
        // ListView creates child views only for visible rows, so the row is scrolled into view
        // first. getChildAt then takes its offset from the first visible position: position 7 with
        // first visible 5 is child 2.
        questions.setSelection(position);
        int shown = position;
        waitFor(() -> questions.getFirstVisiblePosition() <= shown && shown <= questions.getLastVisiblePosition());
        View row = questions.getChildAt(position - questions.getFirstVisiblePosition());
        RadioGroup options = row.findViewById(R.id.radiogroup);
        // The rows number their text fields by position: the text answer's field is the one with its hint.
        EditText field = null;
        // Walks the row's view tree with the deque as a stack; if several fields carried the hint,
        // the last one visited would win.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(row));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof EditText && "Answer".contentEquals(((EditText) v).getHint())) field = (EditText) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.push(((ViewGroup) v).getChildAt(i));
        }
        // A visible radio group marks an option question. Every button whose text equals the
        // answer is clicked, and the checked button must then carry that text. Otherwise the text
        // field must be visible; it gains focus before the text is set and loses it afterwards, as
        // a user leaving the field would.
        if (options.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < options.getChildCount(); i++) {
                if (((RadioButton) options.getChildAt(i)).getText().toString().equals(answer)) {
                    options.getChildAt(i).performClick();
                }
            }
            assertEquals(answer, ((RadioButton) options.findViewById(options.getCheckedRadioButtonId())).getText().toString());
        } else {
            assertEquals(View.VISIBLE, field.getVisibility());
            field.requestFocus();
            field.setText(answer);
            field.clearFocus();
        }
        // Runs the work posted to the main looper by the click or the focus change before the next
        // question is answered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the summary of the answered checklist and sends it from the first facility's site. */
    private void send(Activity checklist, Class<? extends Activity> summaryScreen) {
        shadowOf(checklist).clickMenuItem(R.id.summary_show);
        Activity summary = next(summaryScreen);
        // The fix is set before the done menu item, since sent() later requires every row to carry
        // the same location.
        fix(13.0827, 80.2707);
        shadowOf(summary).clickMenuItem(R.id.summary_done);
        waitFor(summary::isFinishing);
    }

    /** The answers the stand-in stored today for this question mode, as customer/facility: question=answer, all sent from the device's place. */
    private static List<String> sent(String questionmode) throws Exception {
        // Keeps rows of the given question mode whose dateandtime begins with
        // LocalDate.now().toString(), the yyyy-MM-dd form, so older rows are ignored. Every such
        // row must hold the fixed location. The rows are formatted as customer/atmid:
        // question=answer and sorted, so the order of sending does not matter.
        List<Map<String, Object>> sent = rows("legacy_answers").stream()
                .filter(a -> questionmode.equals(a.get("questionmode")) && String.valueOf(a.get("dateandtime")).startsWith(LocalDate.now().toString())).collect(Collectors.toList());
        for (Map<String, Object> a : sent) {
            assertEquals("12 Mount Road, Chennai, Tamil Nadu, India", a.get("location"));
        }
        return sent.stream().map(a -> a.get("customername") + "/" + a.get("atmid") + ": " + a.get("question") + "=" + a.get("answer")).sorted().collect(Collectors.toList());
    }

    @Test
    public void preventiveMaintenanceIsSavedForOfflineThenResumedAndDeleted() throws Exception {
        dashboard home = login("admin@example.com", "admin123");
        MaintananceType type = start(MaintananceType.class);
        click(type, R.id.customer_img);
        CustomerCategory customer = next(CustomerCategory.class);
        click(customer, R.id.organization_img);
        CombinationsList combinations = next(CombinationsList.class);
        ListView list = view(combinations, R.id.categorylist);
        View combination = filled(list, 1).getView(0, null, list);
        // The combination's name joins its fields with "#@", ending with the site id.
        assertEquals("Acme Facilities#@Organization#@Acme Foods#@ACM001", text(combination, R.id.c_name));
        combination.findViewById(R.id.next).performClick();
        CategoryList categories = next(CategoryList.class);
        filled(view(categories, R.id.categorylist), 2);
        // The download menu item saves the combination's categories offline and opens the offline
        // category screen with the same two categories.
        shadowOf(categories).clickMenuItem(R.id.download);
        CategoryList_Offline saved = next(CategoryList_Offline.class);
        filled(view(saved, R.id.categorylist), 2);

        // The offline screen opened from the drawer lists the combination just saved, with buttons
        // for details, resuming and deleting.
        drawer(home, R.id.nav_offline);
        CombinationsList_Offline offline = next(CombinationsList_Offline.class);
        assertEquals("Acme Facilities#@Organization#@Acme Foods#@ACM001", ((TextView) view(offline, R.id.c_name)).getText().toString());
        click(offline, R.id.details);
        CombinationDetails details = next(CombinationDetails.class);
        TextView address = view(details, R.id.address);
        waitFor(() -> address.getText().toString().equals("12 Mount Road-600001"));
        assertEquals("0445550101", ((TextView) view(details, R.id.phone)).getText().toString());
        // A site the server no longer has: no address, but the parts are listed.
        rows("facilities").removeIf(f -> "ACM001".equals(f.get("atmid")));
        click(offline, R.id.details);
        CombinationDetails unknown = next(CombinationDetails.class);
        waitFor(() -> ((TextView) view(unknown, R.id.address)).getText().toString().equals("Not available"));
        // The four parts are listed even though the facility row is gone, so the part list does
        // not depend on that row.
        assertEquals(4, ((ListView) view(unknown, R.id.combinationlist)).getAdapter().getCount());
        click(offline, R.id.next);
        CategoryList_Offline resumed = next(CategoryList_Offline.class);
        // The resumed offline list must carry the same combinationtype extra as the online list it
        // was saved from.
        assertEquals(categories.getIntent().getStringExtra("combinationtype"), resumed.getIntent().getStringExtra("combinationtype"));
        ListView cats = view(resumed, R.id.categorylist);
        View hygiene = filled(cats, 2).getView(0, null, cats);
        assertEquals("Hygiene", text(hygiene, R.id.category));
        hygiene.findViewById(R.id.listlayout).performClick();
        next(Subcategory_Offline.class);

        // Deleting needs the dialog's confirmation and returns to the dashboard. Afterwards the
        // local table of dynamic questions gives null, so the saved checklist is gone.
        click(offline, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(dashboard.class);
        assertNull(new sqldatabase(app).get_dynamicquestions_local());
    }

    @Test
    public void theEmployeeTileListsOnlyEmployeeChecksAndSendsOneThroughItsOwnRows() throws Exception {
        login("admin@example.com", "admin123");
        // The employee tile leads straight to its combination list, without the customer category
        // screen.
        click(start(MaintananceType.class), R.id.employee_img);
        Employee_CombinationList combinations = next(Employee_CombinationList.class);
        ListView list = view(combinations, R.id.categorylist);
        View combination = filled(list, 1).getView(0, null, list);
        assertEquals("Acme Facilities#@Operations", text(combination, R.id.c_name));
        combination.findViewById(R.id.next).performClick();
        Employee_CategoryList categories = next(Employee_CategoryList.class);
        ListView cats = view(categories, R.id.categorylist);
        View safety = filled(cats, 1).getView(0, null, cats);
        assertEquals("Safety", text(safety, R.id.category));
        safety.findViewById(R.id.listlayout).performClick();
        Employee_Subcategory ppe = next(Employee_Subcategory.class);
        answer(ppe, "Wearing safety shoes?", "Yes");
        // Recreated, as on rotation: the answer given stays.
        org.robolectric.Robolectric.buildActivity(Employee_Subcategory.class, ppe.getIntent()).setup(new android.os.Bundle());
        send(ppe, employee_summary.class);
        // Employee checks have no customer and no site, so both fields read "no data available".
        assertEquals(List.of("no data available/no data available: Wearing safety shoes?=Yes"), sent("Employee"));
    }

    @Test
    public void okOnTheSummarysYesNoEditorWithoutATapKeepsTheAnswer() {
        Subcategory hygiene = customersChecklist(0);
        answer(hygiene, "Is the floor clean?", "Yes");
        answer(hygiene, "Remarks on hygiene", "Swept and dry");
        shadowOf(hygiene).clickMenuItem(R.id.summary_show);
        ListView rows = view(next(product_summary.class), R.id.summmarylistview);
        // Row 0 is the yes/no question; its edit button opens a "Select" dialog. Pressing OK there
        // without picking an option must leave "Yes" as the answer.
        filled(rows, 2).getView(0, null, rows).findViewById(R.id.edit).performClick();
        assertEquals("Select", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The row is built again from the adapter, so it shows the answer held after the dialog
        // closed.
        assertEquals("Yes", text(rows.getAdapter().getView(0, null, rows), R.id.answer));
    }

    @Test
    public void aCustomersChecklistIsAnsweredAndSent() throws Exception {
        login("admin@example.com", "admin123");
        click(start(MaintananceType.class), R.id.customer_img);
        click(next(CustomerCategory.class), R.id.organization_img);
        ListView list = view(next(CombinationsList.class), R.id.categorylist);
        View combination = filled(list, 1).getView(0, null, list);
        combination.findViewById(R.id.next).performClick();
        ListView cats = view(next(CategoryList.class), R.id.categorylist);
        filled(cats, 2).getView(0, null, cats).findViewById(R.id.listlayout).performClick();
        Subcategory hygiene = next(Subcategory.class);
        answer(hygiene, "Is the floor clean?", "Yes");
        answer(hygiene, "Remarks on hygiene", "Swept and dry");
        send(hygiene, product_summary.class);
        // A customer's checklist has no site, so atmid reads "no data available" in both rows.
        assertEquals(List.of("Acme Foods/no data available: Is the floor clean?=Yes", "Acme Foods/no data available: Remarks on hygiene=Swept and dry"), sent("Customer"));

        // Back in the combination's categories, the sent one shows as submitted.
        combination.findViewById(R.id.next).performClick();
        ListView again = view(next(CategoryList.class), R.id.categorylist);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getView(0, null, again).findViewById(R.id.done).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aChecklistPhotoIsTakenIntoTheAppsOwnFolderAndStored() throws Exception {
        // The camera feature is declared present, so the camera button starts an intent instead of
        // being refused.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Subcategory equipment = customersChecklist(1);
        ListView questions = view(equipment, R.id.questionslist);
        waitFor(() -> questions.getChildCount() == 1);
        questions.getChildAt(0).findViewById(R.id.cameraButton).performClick();
        Intent camera = shadowOf(equipment).getNextStartedActivity();
        // The adapter keeps the path it chose in a static field, and that file must sit in the
        // Images folder of the app's external files directory. The test writes an 8 by 8 JPEG
        // there before answering. Exactly one answer row for that question is then expected in the
        // local database.
        File shot = subcategorylistadapter_offline.imagefilepath;
        assertEquals(new File(app.getExternalFilesDir(null), "Images"), shot.getParentFile());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(equipment).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, new sqldatabase(app).get_answerstable("Acme Facilities", "admin@example.com", "Equipment", "General", "Photo of the hood").getCount());
    }

    /** From MaintananceType's customer tile through the first organization combination to the checklist of its category at this position. */
    private Subcategory customersChecklist(int category) {
        // Index 0 opens the hygiene checklist and index 1 the equipment one; the category list
        // must hold exactly two entries.
        login("admin@example.com", "admin123");
        click(start(MaintananceType.class), R.id.customer_img);
        click(next(CustomerCategory.class), R.id.organization_img);
        ListView list = view(next(CombinationsList.class), R.id.categorylist);
        filled(list, 1).getView(0, null, list).findViewById(R.id.next).performClick();
        ListView cats = view(next(CategoryList.class), R.id.categorylist);
        filled(cats, 2).getView(category, null, cats).findViewById(R.id.listlayout).performClick();
        return next(Subcategory.class);
    }

    /** From MaintananceType's tile through the first combination, customer and site to the first category's checklist. */
    private Activity checklistAtASite(int tile, Class<? extends Activity> combinations, Class<? extends Activity> customerList,
                                      Class<? extends Activity> siteList, Class<? extends Activity> categories, Class<? extends Activity> checklist) {
        // The tile's id picks the branch. The combination list must hold one entry, the customer
        // and site lists two each and the category list one, and the first of each is taken.
        login("admin@example.com", "admin123");
        click(start(MaintananceType.class), tile);
        ListView list = view(next(combinations), R.id.categorylist);
        filled(list, 1).getView(0, null, list).findViewById(R.id.next).performClick();
        ListView customers = view(next(customerList), R.id.customerlist);
        filled(customers, 2).getView(0, null, customers).findViewById(R.id.content_customerlist).performClick();
        ListView sites = view(next(siteList), R.id.atmlist);
        filled(sites, 2).getView(0, null, sites).performClick();
        ListView cats = view(next(categories), R.id.categorylist);
        filled(cats, 1).getView(0, null, cats).findViewById(R.id.listlayout).performClick();
        return next(checklist);
    }

    @Test
    public void aProductsChecklistAtACustomersSiteIsAnsweredAndSent() throws Exception {
        Activity dishwasher = checklistAtASite(R.id.product_img, Product_CombinationList.class, customerlist.class, ATMlistactivity.class,
                Product_CategoryList.class, Product_Subcategory.class);
        answer(dishwasher, "Is the wash arm free?", "No");
        send(dishwasher, product_summary.class);
        assertEquals(List.of("Acme Foods/ACM001: Is the wash arm free?=No"), sent("Product"));
    }

    @Test
    public void aFacilitysChecklistIsAnsweredAndSent() throws Exception {
        Activity kitchen = checklistAtASite(R.id.facility_img, Facility_CombinationList.class, facility_customerlist.class, Facility_ATMlistactivity.class,
                Facility_CategoryList.class, Facility_Subcategory.class);
        answer(kitchen, "Is the extinguisher charged?", "Yes");
        send(kitchen, product_summary.class);
        // A facility's answers are stored under the question mode "Custom".
        assertEquals(List.of("Acme Foods/ACM001: Is the extinguisher charged?=Yes"), sent("Custom"));
    }

    @Test
    public void withNothingSavedOfflineTheScreenSaysSo() {
        drawer(login("admin@example.com", "admin123"), R.id.nav_offline);
        CombinationsList_Offline offline = next(CombinationsList_Offline.class);
        // With nothing saved, the empty notice shows and the resume button is gone.
        assertEquals(View.VISIBLE, view(offline, R.id.nohistory).getVisibility());
        assertEquals(View.GONE, view(offline, R.id.next).getVisibility());
    }

    @Test
    public void theHelpCentreShowsTheTipsForTheCompanyType() {
        drawer(login("admin@example.com", "admin123"), R.id.nav_help);
        helpcenter help = next(helpcenter.class);
        ListView tips = view(help, R.id.helpcenterlistview);
        Adapter rows = filled(tips, 2);
        assertEquals("Marking attendance", text(rows.getView(0, null, tips), R.id.title));
        assertEquals("Submitting a form", text(rows.getView(1, null, tips), R.id.title));
    }

    @Test
    public void theServiceSummaryOpensTodaysTicketsByStatus() {
        login("admin@example.com", "admin123");
        TicketSummary summary = start(TicketSummary.class);
        GridView grid = view(summary, R.id.gridview);
        filled(grid, 6);
        // Taps position 1, with id 1, the second of the grid's six cells; the detail grid is
        // tapped the same way.
        grid.performItemClick(null, 1, 1);
        TicketSummaryDetail detail = next(TicketSummaryDetail.class);
        GridView byStatus = view(detail, R.id.gridview);
        waitFor(() -> byStatus.getAdapter() != null);
        byStatus.performItemClick(null, 1, 1);
        TicketList tickets = next(TicketList.class);
        ListView list = view(tickets, R.id.issueslistview);
        // The regex keeps only "TKT" and the digits after it from the shown ticket number, so any
        // text around it is ignored: "No: TKT1001 (open)" gives "TKT1001".
        assertEquals("TKT1001", text(filled(list, 1).getView(0, null, list), R.id.ticketnumber).replaceAll(".*?(TKT\\d+).*", "$1"));
    }

    @Test
    public void theServiceSummaryOpensOnADeviceWithoutWifi() {
        login("admin@example.com", "admin123");
        // With no network info for Wi-Fi, the summary must still open its detail screen.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        TicketSummary summary = start(TicketSummary.class);
        GridView grid = view(summary, R.id.gridview);
        filled(grid, 6);
        grid.performItemClick(null, 1, 1);
        next(TicketSummaryDetail.class);
    }

    @Test
    public void theInspectionReportShowsTodaysAnswers() throws Exception {
        // The first answer row is copied into a new map and dated today at 11:00:00, so the
        // inspection list has an answer for today. The copy is added as a new row, and the first
        // row keeps its own date.
        Map<String, Object> answer = new HashMap<>(rows("legacy_answers").get(0));
        answer.put("dateandtime", LocalDate.now() + " 11:00:00");
        rows("legacy_answers").add(answer);
        login("admin@example.com", "admin123");
        EmployeeList inspections = start(EmployeeList.class);
        ListView list = view(inspections, R.id.preventivelistview);
        filled(list, 1);
        list.performItemClick(null, 0, 0);
        inspectionreport report = next(inspectionreport.class);
        ListView answers = view(report, R.id.issueslistview);
        assertEquals("No", text(filled(answers, 1).getView(0, null, answers), R.id.answer));
    }

    @Test
    public void anOldTaskReminderRingsWithItsOwnRequestNumber() {
        TaskDetails task = openOldTask401();
        assertEquals("Prepare layout", ((TextView) view(task, R.id.task_name)).getText().toString());
        setAReminder(task);
        // The saved intent of the alarm's PendingIntent carries the request number 1. Broadcasting
        // it must post a notification with that same id.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(1, alarm.getIntExtra("request", 0));
        app.sendBroadcast(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }

    @Test
    public void aSecondReminderKeepsTheFirst() {
        TaskDetails task = openOldTask401();
        for (int i = 0; i < 2; i++) {
            setAReminder(task);
        }
        // Two reminders leave two scheduled alarms, so the second did not replace the first.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    private TaskDetails openOldTask401() {
        login("employee@example.com", "employee123");
        // The task id goes in as the string "401", not a number.
        app.startActivity(new Intent(app, TaskDetails.class).putExtra("taskid", "401").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TaskDetails task = next(TaskDetails.class);
        // The card becomes visible once the task has loaded, so the name can be read afterwards.
        waitFor(() -> view(task, R.id.card_view).getVisibility() == View.VISIBLE);
        return task;
    }

    /** Sets a reminder on the task through its menu and its dialog's positive button. */
    private static void setAReminder(TaskDetails task) {
        // The reminder dialog is the androidx AlertDialog; its positive button sets the reminder,
        // and idling runs what that click posts.
        shadowOf(task).clickMenuItem(R.id.reminder);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
