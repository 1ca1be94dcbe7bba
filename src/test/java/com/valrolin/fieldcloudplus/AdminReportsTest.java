/*
 * Drives the admin's report screens end to end. Each test logs in as the admin, opens a dashboard
 * tile, and checks what the screens show against the names and counts the backend is reset to
 * before each test. The report tests fill the date form that ReportGraph opens and then expect
 * either a result screen chosen by the dates, or the refusal toast with no screen started. The
 * helpers run the main looper until lists fill or texts change, because the answers arrive from
 * network threads after a screen is set up.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.tabs.TabLayout;
import com.valrolin.fieldcloudplus.hcm.AttendanceReport;
import com.valrolin.fieldcloudplus.hcm.AttendanceReportDaily;
import com.valrolin.fieldcloudplus.hcm.AttendanceReportonDate;
import com.valrolin.fieldcloudplus.hcm.AttendanceSummary;
import com.valrolin.fieldcloudplus.hcm.Employee_Timesheet;
import com.valrolin.fieldcloudplus.hcm.new_wroks.FacilityVisiDetailsActivity;
import com.valrolin.fieldcloudplus.hcm.new_wroks.FacilityVisitsActivity;
import com.valrolin.fieldcloudplus.hcm.timesheet.TimesheetSummaryActivity;
import com.valrolin.fieldcloudplus.serviceold.ReportGraph;
import com.valrolin.fieldcloudplus.serviceold.TicketListonDate;
import com.valrolin.fieldcloudplus.serviceold.TicketReport;
import com.valrolin.fieldcloudplus.serviceold.TicketReportDaily;
import com.valrolin.fieldcloudplus.serviceold.TicketReportonDate;
import com.valrolin.fieldcloudplus.serviceold.ticketworkreport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** H9-H12, the admin's screens: today's attendance summary, facility visits, today's timesheets, the attendance and ticket reports. */
public class AdminReportsTest extends AppTest {

    /**
     * Computed once as the class loads, in LocalDate's year-month-day form, which is the form the
     * date fields accept.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * Every call starts from the launcher and logs in again, so each test opens its screen from a
     * fresh dashboard, and next(...) fails if a different screen comes up.
     */
    private <T extends Activity> T admin(String tile, Class<T> screen) {
        tile(login("admin@example.com", "admin123"), tile);
        return next(screen);
    }

    /** ReportGraph's attendance or ticket button, then the from/to dates and Search. */
    private <T extends Activity> Activity report(int button, Class<T> form, String from, String to) {
        // Returns the date form, not the result: the caller then expects next(...) with the screen
        // the dates select, or a toast and no new screen.
        click(admin("REPORT", ReportGraph.class), button);
        T dates = next(form);
        type(dates, R.id.etfrom, from);
        type(dates, R.id.etto, to);
        click(dates, R.id.search);
        return dates;
    }

    /** The next screen, brought up while the stand-in holds its answers: a real server answers after the screen's first frame. */
    private <T extends Activity> T nextBeforeTheAnswer(Class<T> screen) throws Exception {
        // Holding the store's monitor keeps any backend code that synchronizes on the same object
        // waiting until next(...) has set the screen up, so the screen's first frame comes before
        // the reply.
        synchronized (backend().getMethod("store").invoke(null)) {
            return next(screen);
        }
    }

    private static int rowWith(ListView list, String text) {
        // Waits only for a first row, then builds each row with getView and returns the first
        // index whose texts contain the wanted string.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        throw new AssertionError("no row " + text);
    }

    @Test
    public void todaysAttendanceSummaryOpensAPresentEmployeesTimesheet() {
        AttendanceSummary summary = admin("ATTENDANCE SUMMARY", AttendanceSummary.class);
        TextView present = view(summary, R.id.present);
        // Waits until the counts are in the label, then compares exact values: the seed gives two
        // present, one on leave and one absent.
        waitFor(() -> present.getText().toString().startsWith("Present"));
        assertEquals("Present: 2", present.getText().toString());
        assertEquals("Leave: 1", ((TextView) view(summary, R.id.leave)).getText().toString());
        assertEquals("Absent: 1", ((TextView) view(summary, R.id.absent)).getText().toString());

        TabLayout tabs = view(summary, R.id.tablayout);
        // The second tab changes what the list holds, so the row is found by the employee's email
        // rather than by its position.
        tabs.getTabAt(1).select();
        ListView list = view(summary, R.id.attendancelistview);
        // Clicks the row view itself rather than the ListView item, which reaches a click listener
        // the adapter set on the row.
        list.getAdapter().getView(rowWith(list, "employee2@example.com"), null, list).performClick();
        Employee_Timesheet timesheet = next(Employee_Timesheet.class);
        assertEquals("employee2@example.com", timesheet.getSupportActionBar().getSubtitle());
        recyclerRow(timesheet, R.id.recyclerview, 0);
        assertTrue(shownText(timesheet).contains("Equipment inspection"));
        assertFalse(shownText(timesheet).contains("Stock audit"));
    }

    @Test
    public void facilityVisitsOfTheDayOpenAVisitsDetails() {
        FacilityVisitsActivity visits = admin("FACILITY VISITS", FacilityVisitsActivity.class);
        // Waits for at least four rows before scanning; if no row is Central Kitchen, recyclerRow
        // times out after 60 seconds on the first position past the end.
        recyclerRow(visits, R.id.recyclerview, 3);
        for (int i = 0; ; i++) {
            View row = recyclerRow(visits, R.id.recyclerview, i);
            if (((TextView) row.findViewById(R.id.facility_id)).getText().toString().equals("Central Kitchen")) {
                row.performClick();
                break;
            }
        }
        FacilityVisiDetailsActivity details = next(FacilityVisiDetailsActivity.class);
        TextView checkIn = view(details, R.id.txt_mst_name1);
        // The visit's details load after the screen opens, so the first field is awaited before
        // the check-in time is read.
        waitFor(() -> checkIn.getText().toString().equals("Asha Admin"));
        assertEquals("09:00:00", ((TextView) view(details, R.id.txt_checkin_time)).getText().toString());
    }

    @Test
    public void todaysTimesheetSummaryListsEveryonesEntries() {
        TimesheetSummaryActivity summary = admin("TIMESHEET SUMMARY", TimesheetSummaryActivity.class);
        // Waits for two rows, then reads every visible text at once to find entries of more than
        // one person.
        recyclerRow(summary, R.id.recyclerview, 1);
        String shown = shownText(summary);
        assertTrue(shown, shown.contains("Stock audit") && shown.contains("Equipment inspection") && shown.contains("Sam Joseph"));
    }

    @Test
    public void attendanceReportForARangeShowsTheDailyCountsAndTheirChart() throws Exception {
        // Two days ago through today is three days inclusive, which gives three rows, oldest
        // first, with today at index 2.
        report(R.id.attendance_img, AttendanceReport.class, LocalDate.now().minusDays(2).toString(), TODAY);
        AttendanceReportDaily daily = nextBeforeTheAnswer(AttendanceReportDaily.class);
        ListView list = view(daily, R.id.attendancelistview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View today = list.getAdapter().getView(2, null, list);
        String[] counts = new String[4];
        int[] ids = {R.id.month, R.id.present, R.id.leave, R.id.absent};
        for (int i = 0; i < 4; i++) counts[i] = ((TextView) today.findViewById(ids[i])).getText().toString();
        assertEquals("date, present, leave, absent", "[" + TODAY + ", 2, 1, 1]", java.util.Arrays.toString(counts));
        // The menu item and the chart view share the id R.id.chart; choosing the item replaces the
        // list, which then is no longer in the view tree.
        shadowOf(daily).clickMenuItem(R.id.chart);
        assertEquals(View.VISIBLE, ((HorizontalBarChart) view(daily, R.id.chart)).getVisibility());
        assertNull(daily.findViewById(R.id.attendancelistview));
    }

    @Test
    public void aSingleDayOpensThatDaysAttendance() {
        report(R.id.attendance_img, AttendanceReport.class, TODAY, TODAY);
        AttendanceReportonDate day = next(AttendanceReportonDate.class);
        TextView present = view(day, R.id.present);
        waitFor(() -> present.getText().toString().startsWith("Present"));
        assertEquals("Present: 2", present.getText().toString());
        // A total of four is the sum of two present, one on leave and one absent.
        assertEquals("Total Employees: 4", ((TextView) view(day, R.id.total)).getText().toString());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        report(R.id.attendance_img, AttendanceReport.class, TODAY, LocalDate.now().minusDays(1).toString());
        assertEquals("Please Check Dates!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDateInAnotherFormatIsRefused() {
        // The end date is typed as day/month/year, which the form refuses even though the start
        // date is valid.
        report(R.id.attendance_img, AttendanceReport.class, LocalDate.now().minusDays(1).toString(), "18/12/2026");
        assertEquals("Please Check Dates!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ticketReportOfADayLeadsToACompletedTicketsWorkReport() {
        String day = LocalDate.now().minusDays(3).toString();
        report(R.id.ticket_img, TicketReport.class, day, day);
        TicketReportonDate counts = next(TicketReportonDate.class);
        TextView completed = view(counts, R.id.completed);
        // In the seed, the day three days back holds one completed ticket, and its next button
        // opens the list of those tickets.
        waitFor(() -> completed.getText().toString().equals("1"));
        click(counts, R.id.completed_next);
        TicketListonDate tickets = next(TicketListonDate.class);
        ListView list = view(tickets, R.id.issueslistview);
        int row = rowWith(list, "TKT1003");
        // performItemClick reaches the ListView's item listener with the row's position, unlike
        // the row-view click used for the attendance list.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ticketworkreport report = next(ticketworkreport.class);
        waitFor(() -> shownText(report).contains("Fixed the leaking pipe"));
        assertTrue(shownText(report).contains("Kavya Iyer"));
    }

    @Test
    public void ticketReportForARangeCountsEachDay() {
        report(R.id.ticket_img, TicketReport.class, LocalDate.now().minusDays(3).toString(), TODAY);
        TicketReportDaily daily = next(TicketReportDaily.class);
        ListView list = view(daily, R.id.attendancelistview);
        waitFor(() -> list.getAdapter() != null);
        // Three days ago through today is four days inclusive, so there are four rows: the first
        // is the day with the completed ticket and the last is today.
        assertEquals(4, list.getAdapter().getCount());
        String first = texts(list.getAdapter().getView(0, null, list)), last = texts(list.getAdapter().getView(3, null, list));
        assertTrue(first, first.contains("Completed: 1") && first.contains("Assigned: 0"));
        assertTrue(last, last.contains("Assigned: 1") && last.contains("Completed: 0"));
    }

    @Test
    public void ticketReportWithOnlyAnEndDateOpensThatDaysTickets() {
        String day = LocalDate.now().minusDays(3).toString();
        // With the start left empty, the end date alone selects the single-day ticket screen,
        // titled with that day.
        report(R.id.ticket_img, TicketReport.class, "", day);
        TicketReportonDate tickets = next(TicketReportonDate.class);
        assertEquals(day + " Tickets", ((TextView) view(tickets, R.id.hometv)).getText().toString());
    }

    @Test
    public void aTicketReportDateTypedInAnotherFormatIsRefused() {
        report(R.id.ticket_img, TicketReport.class, "14/12/2026", TODAY);
        assertEquals("Please Check Dates!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Unlike shownText, this does not skip hidden views; it gathers texts depth-first, with a
     * view's own text before its children's.
     */
    private static String texts(View row) {
        StringBuilder out = new StringBuilder();
        if (row instanceof TextView) out.append(((TextView) row).getText()).append('\n');
        if (row instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) row).getChildAt(i)));
        return out.toString();
    }
}
