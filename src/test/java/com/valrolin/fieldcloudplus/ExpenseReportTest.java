/*
 * Robolectric tests of expense reports. Each test logs in, launches the expense dashboard from its
 * own intent, and moves to either the unsubmitted list or the new-report form. The tests then
 * check both the rows shown on screen and the rows stored in the expense_reports table. They
 * expect one unsubmitted report, ER 61, and two stored reports before any report is added. Screens
 * are read only after the main looper has run their pending work.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.expense.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * E1: expense reports. Nothing in the app opens ExpenseDashboard; it is registered in the manifest
 * and runs from its own intent, here for a user who has logged in.
 */
public class ExpenseReportTest extends AppTest {

    @Test
    public void aDraftReportIsAddedAndListedWithTheUnsubmittedOnes() throws Exception {
        ExpenseDashboard home = expenses();
        // Under Robolectric the tap only records a start intent. started() builds the next
        // activity from that intent and keeps its controller for the later restart.
        click(home, R.id.card_un_submitted);
        ActivityController<UnSubmittedReportsActivity> list = started(UnSubmittedReportsActivity.class);
        // The list fills asynchronously, so waitFor keeps checking until exactly one row is bound.
        waitFor(() -> rows(list.get()).size() == 1);
        // Only the first two cell texts of the row are compared, so later cells in the row do not
        // affect the test.
        assertEquals(List.of("ER 61", "Bengaluru audit trip"), rows(list.get()).get(0).subList(0, 2));

        click(list.get(), R.id.fab_add_report);
        NewReportActivity report = next(NewReportActivity.class);
        type(report, R.id.edit_report_title, "Kochi vendor visit");
        type(report, R.id.edit_purpose, "Meet the hood vendor");
        // Both dates lie before today, three days and one day back, so the start always precedes
        // the end whatever day the test runs.
        LocalDate start = LocalDate.now().minusDays(3), end = LocalDate.now().minusDays(1);
        // One click on the start field is followed by two pickDate calls. The test expects the end
        // picker to follow the start picker, so the first date goes to the start and the second to
        // the end.
        click(report, R.id.edit_start_date);
        pickDate(start);
        pickDate(end);
        click(report, R.id.btn_add_report);
        waitFor(report::isFinishing);
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // The new row is found by its title rather than by position, because the table already
        // holds other reports.
        Map<String, Object> row = rows("expense_reports").stream().filter(r -> "Kochi vendor visit".equals(r.get("title"))).findFirst().orElseThrow();
        assertEquals(start.toString(), row.get("start_date"));
        assertEquals(end.toString(), row.get("end_date"));
        assertEquals("drfat", row.get("status"));
        // The report is stored with the e-mail of the user who logged in through expenses().
        assertEquals("employee@example.com", row.get("email"));

        // Stopping and restarting the list screen makes it load again on resume, and it should now
        // show the new draft beside ER 61.
        list.pause().stop().restart().start().resume();
        waitFor(() -> rows(list.get()).size() == 2);
    }

    @Test
    public void aReportNeedsItsDates() throws Exception {
        click(expenses(), R.id.card_submitted_reports);
        SubmittedReportsActivity submitted = next(SubmittedReportsActivity.class);
        // The add button on the submitted screen opens the same new-report form.
        click(submitted, R.id.btn_add_report);
        NewReportActivity report = next(NewReportActivity.class);
        type(report, R.id.edit_report_title, "Kochi vendor visit");
        type(report, R.id.edit_purpose, "Meet the hood vendor");
        // No date was picked, so the form must refuse the report and stay open.
        click(report, R.id.btn_add_report);
        assertEquals("Enter Valid Dates", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        // The table still holds the same two rows, so nothing was inserted.
        assertEquals(2, rows("expense_reports").size());
    }

    /** Nothing in the app opens ExpenseDashboard: after logging in, it runs from its own intent. */
    ExpenseDashboard expenses() {
        login("employee@example.com", "employee123");
        // setup() runs create, start and resume, so the dashboard's views can be clicked straight
        // away.
        return Robolectric.buildActivity(ExpenseDashboard.class, new Intent(app, ExpenseDashboard.class)).setup().get();
    }

    <T extends android.app.Activity> ActivityController<T> started(Class<T> type) {
        // This takes the intent the last click recorded and checks its target before building it,
        // so a wrong navigation fails here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts of each row of the list. */
    static List<List<String>> rows(UnSubmittedReportsActivity screen) {
        RecyclerView list = view(screen, R.id.recycler_view);
        // Advancing the main looper by 20 ms lets pending binds and layout reach the RecyclerView
        // before its children are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        List<List<String>> rows = new ArrayList<>();
        // Only attached child views are read, so rows that are not laid out are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Every direct child of a row must be a TextView; any other view makes this cast
                // throw ClassCastException.
                texts.add(((TextView) row.getChildAt(j)).getText().toString());
            }
            rows.add(texts);
        }
        return rows;
    }
}
