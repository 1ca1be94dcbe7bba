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
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.CategoryList;
import com.valrolin.fieldcloudplus.serviceold.CategoryList_Offline;
import com.valrolin.fieldcloudplus.serviceold.CombinationsList;
import com.valrolin.fieldcloudplus.serviceold.CombinationsList_Offline;
import com.valrolin.fieldcloudplus.serviceold.CustomerCategory;
import com.valrolin.fieldcloudplus.serviceold.EmployeeList;
import com.valrolin.fieldcloudplus.serviceold.Employee_CategoryList;
import com.valrolin.fieldcloudplus.serviceold.Employee_CombinationList;
import com.valrolin.fieldcloudplus.serviceold.Employee_Subcategory;
import com.valrolin.fieldcloudplus.serviceold.MaintananceType;
import com.valrolin.fieldcloudplus.serviceold.Subcategory_Offline;
import com.valrolin.fieldcloudplus.serviceold.TicketList;
import com.valrolin.fieldcloudplus.serviceold.TicketSummary;
import com.valrolin.fieldcloudplus.serviceold.TicketSummaryDetail;
import com.valrolin.fieldcloudplus.serviceold.helpcenter;
import com.valrolin.fieldcloudplus.serviceold.inspectionreport;

import com.valrolin.fieldcloudplus.task.old.TaskDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** L1-L5: the old service screens that the drawer reaches, and the orphaned ones from their own intents, as admin@example.com. */
public class LegacyTest extends AppTest {

    /** A screen nothing in the app opens, started from its own intent as the manifest registers it. */
    private <T extends Activity> T start(Class<T> screen) {
        app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return next(screen);
    }

    private static Adapter filled(AdapterView<?> list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void preventiveMaintenanceIsSavedForOfflineThenResumedAndDeleted() {
        dashboard home = login("admin@example.com", "admin123");
        MaintananceType type = start(MaintananceType.class);
        click(type, R.id.customer_img);
        CustomerCategory customer = next(CustomerCategory.class);
        click(customer, R.id.organization_img);
        CombinationsList combinations = next(CombinationsList.class);
        ListView list = view(combinations, R.id.categorylist);
        View combination = filled(list, 1).getView(0, null, list);
        assertEquals("Acme Facilities#@Organization#@Acme Foods", text(combination, R.id.c_name));
        combination.findViewById(R.id.next).performClick();
        CategoryList categories = next(CategoryList.class);
        filled(view(categories, R.id.categorylist), 2);
        shadowOf(categories).clickMenuItem(R.id.download);
        CategoryList_Offline saved = next(CategoryList_Offline.class);
        filled(view(saved, R.id.categorylist), 2);

        drawer(home, R.id.nav_offline);
        CombinationsList_Offline offline = next(CombinationsList_Offline.class);
        assertEquals("Acme Facilities#@Organization#@Acme Foods", ((TextView) view(offline, R.id.c_name)).getText().toString());
        click(offline, R.id.next);
        CategoryList_Offline resumed = next(CategoryList_Offline.class);
        ListView cats = view(resumed, R.id.categorylist);
        View hygiene = filled(cats, 2).getView(0, null, cats);
        assertEquals("Hygiene", text(hygiene, R.id.category));
        hygiene.findViewById(R.id.listlayout).performClick();
        next(Subcategory_Offline.class);

        click(offline, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(dashboard.class);
        assertNull(new sqldatabase(app).get_dynamicquestions_local());
    }

    @Test
    public void theEmployeeTileListsOnlyEmployeeChecksThroughItsOwnRows() {
        login("admin@example.com", "admin123");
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
        next(Employee_Subcategory.class);
    }

    @Test
    public void withNothingSavedOfflineTheScreenSaysSo() {
        drawer(login("admin@example.com", "admin123"), R.id.nav_offline);
        CombinationsList_Offline offline = next(CombinationsList_Offline.class);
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
        grid.performItemClick(null, 1, 1);
        TicketSummaryDetail detail = next(TicketSummaryDetail.class);
        GridView byStatus = view(detail, R.id.gridview);
        waitFor(() -> byStatus.getAdapter() != null);
        byStatus.performItemClick(null, 1, 1);
        TicketList tickets = next(TicketList.class);
        ListView list = view(tickets, R.id.issueslistview);
        assertEquals("TKT1001", text(filled(list, 1).getView(0, null, list), R.id.ticketnumber).replaceAll(".*?(TKT\\d+).*", "$1"));
    }

    @Test
    public void theInspectionReportShowsTodaysAnswers() throws Exception {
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
        login("employee@example.com", "employee123");
        app.startActivity(new Intent(app, TaskDetails.class).putExtra("taskid", "401").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TaskDetails task = next(TaskDetails.class);
        waitFor(() -> view(task, R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("Prepare layout", ((TextView) view(task, R.id.task_name)).getText().toString());
        shadowOf(task).clickMenuItem(R.id.reminder);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(1, alarm.getIntExtra("request", 0));
        app.sendBroadcast(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }
}
