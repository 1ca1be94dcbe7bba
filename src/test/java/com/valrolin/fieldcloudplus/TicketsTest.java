/*
 * Walks the service side as one service user: tickets from the list through accepting, rejecting
 * and work reports with spares, closed-ticket details, the work-report history with paging and a
 * date filter, and conveyance claims. Each test logs in, taps a dashboard tile and takes the
 * started screen with next(). List rows are found by their text through tapTicket, not by
 * position. Results are read back with row(), and one helper uses reflection to reach the popup
 * that holds the spares catalogue.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.service.activities.ReportHistoryActivity;
import com.valrolin.fieldcloudplus.service.activities.ReportInfoActivity;
import com.valrolin.fieldcloudplus.service.activities.TicketActivity;
import com.valrolin.fieldcloudplus.service.activities.addexpense;
import com.valrolin.fieldcloudplus.service.activities.expense;
import com.valrolin.fieldcloudplus.service.activities.showexpense;
import com.valrolin.fieldcloudplus.serviceold.InsertSpares;
import com.valrolin.fieldcloudplus.serviceold.showworkreport;
import com.valrolin.fieldcloudplus.serviceold.submitworkreport;
import com.valrolin.fieldcloudplus.serviceold.ticketdetails_close;
import com.valrolin.fieldcloudplus.serviceold.ticketdetailsActivity;
import com.valrolin.fieldcloudplus.serviceold.workreportlist;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** S4 tickets, S5 work-report history, S6 conveyance, as service@example.com (Gamma Services). */
public class TicketsTest extends AppTest {

    /**
     * Logs in, taps the named dashboard tile, and takes the screen it starts.
     */
    private <T extends Activity> T open(String tile, Class<T> screen) {
        tile(login("service@example.com", "service123"), tile);
        return next(screen);
    }

    /**
     * Unlike the TaskTest helper, this returns null when nothing matches. Stored values are
     * compared through String.valueOf, so numbers match their text form.
     */
    private static Map<String, Object> row(String table, String key, String value) throws Exception {
        for (Map<String, Object> r : rows(table)) if (value.equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** Waits for the spares screen to load, then adds the first spare of its catalogue. */
    private static void addTheFirstCatalogueSpare(InsertSpares spares) throws Exception {
        // Loading shows a dialog; the wait passes once the latest dialog exists and is no longer
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(spares).clickMenuItem(R.id.action_add);
        // The popup field must exist on InsertSpares and must have been created by the add menu
        // click just before.
        Field popup = InsertSpares.class.getDeclaredField("mPopupWindow");
        popup.setAccessible(true);
        ListView catalogue = ((PopupWindow) popup.get(spares)).getContentView().findViewById(R.id.list_view);
        // The first catalogue row is built through the adapter's getView and clicked, instead of
        // being looked up among the popup's children.
        catalogue.getAdapter().getView(0, null, catalogue).performClick();
    }

    /** Waits for the row of a list screen whose number or status line holds this text, and taps it. */
    private static void tapTicket(RecyclerView list, String number) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        waitFor(() -> {
            // The scan starts again on every poll and stops at the first match.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                // Idling lets the row scrolled to get bound before its view holder is read.
                shadowOf(Looper.getMainLooper()).idle();
                View item = list.findViewHolderForAdapterPosition(i).itemView;
                // The number (text1) and the status (text4) are joined with a space, so either one
                // can match.
                String text = ((TextView) item.findViewById(R.id.text1)).getText() + " " + ((TextView) item.findViewById(R.id.text4)).getText();
                if (text.contains(number)) found[0] = item;
            }
            return found[0] != null;
        });
        // Clicked once, after the wait, so a poll never clicks twice.
        found[0].performClick();
    }

    @Test
    public void ticketsAreAcceptedWorkedWithSparesAndTheirReportsShown() throws Exception {
        TicketActivity tickets = open("TICKETS", TicketActivity.class);
        RecyclerView list = view(tickets, R.id.recycleView);
        // Two open tickets are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapTicket(list, "GS2001");
        ticketdetailsActivity details = next(ticketdetailsActivity.class);
        // The accept button only appears after the details have loaded.
        waitFor(() -> view(details, R.id.acceptbutton).getVisibility() == View.VISIBLE);
        assertEquals("Ticket No:GS2001", text(details, R.id.ticnum));
        click(details, R.id.acceptbutton);
        waitFor(details::isFinishing);
        assertEquals("underprogress", row("tickets", "ticketnumber", "GS2001").get("ticketstatus"));
        // Accepting moves the ticket under progress and records who accepted it.
        assertEquals("service@example.com", row("tickets", "ticketnumber", "GS2001").get("acceptedby"));

        tapTicket(list, "GS2002");
        ticketdetailsActivity ongoing = next(ticketdetailsActivity.class);
        shadowOf(ongoing).clickMenuItem(R.id.ticket_report);
        submitworkreport report = next(submitworkreport.class);
        click(report, R.id.spares);
        InsertSpares spares = next(InsertSpares.class);
        addTheFirstCatalogueSpare(spares);
        // Going back from the spares screen returns to the report with the added spare.
        spares.onBackPressed();

        type(report, R.id.description, "Replaced the drain pipe");
        type(report, R.id.servicecharge, "300");
        type(report, R.id.Aountreceived, "450");
        type(report, R.id.signaturename, "Nikhil Rao");
        sign(view(report, R.id.signaturePad));
        click(report, R.id.send);
        waitFor(report::isFinishing);
        Map<String, Object> saved = row("workreports", "ticketnumber", "GS2002");
        assertEquals("Complete", saved.get("status"));
        // One unit of the first catalogue spare comes to 150, and its SKU is stored with the
        // report.
        assertEquals("150", saved.get("sparesamount"));
        assertEquals("GS-101", ((Map<?, ?>) ((List<?>) saved.get("spares")).get(0)).get("sku"));
        assertEquals("Complete", row("tickets", "ticketnumber", "GS2002").get("ticketstatus"));

        // A raw menu id; after it, a row whose status reads Complete must be present.
        shadowOf(tickets).clickMenuItem(1);
        tapTicket(list, "Complete");
        ticketdetailsActivity complete = next(ticketdetailsActivity.class);
        shadowOf(complete).clickMenuItem(R.id.work_report);
        workreportlist reports = next(workreportlist.class);
        ListView rows = view(reports, R.id.workreportlistview);
        // Two reports are listed for the completed ticket.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        // This list's label has a space after the colon, unlike the details screen's "Ticket
        // No:GS2001".
        assertEquals("Ticket No: GS2002", ((TextView) first.findViewById(R.id.ticket)).getText().toString());
        first.findViewById(R.id.custom_workreportlist).performClick();
        showworkreport shown = next(showworkreport.class);
        waitFor(() -> text(shown, R.id.description).equals("Replaced the drain pipe"));
        assertEquals("Nikhil Rao", text(shown, R.id.customersignaturename));
    }

    @Test
    public void aSparesNewQuantityStaysWhenItsRowIsRedrawn() throws Exception {
        TicketActivity tickets = open("TICKETS", TicketActivity.class);
        RecyclerView list = view(tickets, R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapTicket(list, "GS2002");
        shadowOf(next(ticketdetailsActivity.class)).clickMenuItem(R.id.ticket_report);
        click(next(submitworkreport.class), R.id.spares);
        InsertSpares spares = next(InsertSpares.class);
        addTheFirstCatalogueSpare(spares);
        ListView added = view(spares, R.id.sparelistview);
        waitFor(() -> added.getChildCount() == 1);
        // Tapping the quantity opens a popup window; its list is taken from the newest window
        // view.
        added.getChildAt(0).findViewById(R.id.quantity).performClick();
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        ListView quantities = windows.get(windows.size() - 1).findViewById(R.id.list_view);
        // Position 2 gives quantity 3, so the total is 3 × 150 = 450.
        quantities.performItemClick(null, 2, 2);
        // A fresh row view is built from the adapter with no view to reuse, so the new quantity
        // must come from the adapter's data, not from the old view.
        View redrawn = added.getAdapter().getView(0, null, added);
        assertEquals("quantity: 3", ((TextView) redrawn.findViewById(R.id.quantity)).getText().toString());
        assertEquals("Total: Rs 450", ((TextView) redrawn.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void aRejectedTicketLeavesTheListAndClosedOnesOpenTheirDetails() throws Exception {
        TicketActivity tickets = open("TICKETS", TicketActivity.class);
        RecyclerView list = view(tickets, R.id.recycleView);
        tapTicket(list, "GS2001");
        ticketdetailsActivity details = next(ticketdetailsActivity.class);
        waitFor(() -> view(details, R.id.reject).getVisibility() == View.VISIBLE);
        click(details, R.id.reject);
        AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Not my area");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        assertEquals("Not my area", row("tickets", "ticketnumber", "GS2001").get("reasonforrejection"));

        shadowOf(tickets).clickMenuItem(1);
        // After menu item 1, one row is left, since the rejected ticket is no longer listed.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After menu item 2, the closed ticket is listed, and it opens the closed-details screen.
        shadowOf(tickets).clickMenuItem(2);
        tapTicket(list, "GS2003");
        ticketdetails_close closed = next(ticketdetails_close.class);
        waitFor(() -> text(closed, R.id.ticnum).equals("Ticket No:GS2003"));
    }

    @Test
    public void aClosedTicketWhoseCombinationEndsEmptyOpensItsDetails() throws Exception {
        // The combination name ends with its separator, so its last part is empty; the details
        // must still open and show the middle part as the customer mode.
        row("tickets", "ticketnumber", "GS2003").put("combinationname", "Gamma Services#@Organization#@");
        TicketActivity tickets = open("TICKETS", TicketActivity.class);
        RecyclerView list = view(tickets, R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(tickets).clickMenuItem(2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapTicket(list, "GS2003");
        ticketdetails_close closed = next(ticketdetails_close.class);
        waitFor(() -> text(closed, R.id.customermode).equals("CustomerMode:Organization"));
    }

    @Test
    public void theWorkReportHistoryPagesFiltersByDateAndShowsAReport() throws Exception {
        // Eleven copies of the report are added, dated 2020-01-10 to 2020-01-20; 10 + i keeps the
        // day at two digits.
        for (int i = 0; i < 11; i++) {
            // Copied into a new map so the row it came from stays as it was.
            Map<String, Object> r = new HashMap<>(row("workreports", "ticketnumber", "GS2003"));
            r.put("dateandtime", "2020-01-" + (10 + i) + " 10:00:00");
            r.put("description", "Visit " + i);
            rows("workreports").add(r);
        }
        ReportHistoryActivity history = open("WORK REPORT", ReportHistoryActivity.class);
        RecyclerView list = view(history, R.id.recycleView);
        // The first page holds 10 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // Scrolling to the tenth row loads the next page, bringing the count to 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        shadowOf(history).clickMenuItem(R.id.date);
        DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so this is 2020-01-15, and only the copy with i = 5 falls on
        // that date.
        pick.updateDate(2020, 0, 15);
        pick.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapTicket(list, "GS2003");
        ReportInfoActivity info = next(ReportInfoActivity.class);
        ViewGroup details = view(info, R.id.detailsLayout);
        waitFor(() -> details.getChildCount() > 0);
        StringBuilder shown = new StringBuilder();
        // Each shown value is followed by '|', so the first check matches a complete value.
        for (int i = 0; i < details.getChildCount(); i++) shown.append(((TextView) details.getChildAt(i).findViewById(R.id.pairText)).getText()).append('|');
        assertTrue(shown.toString(), shown.toString().contains("Fixed the compressor mounts|"));
        // The spare line reads as name, quantity and amount: 3 × 150 = 450.
        assertTrue(shown.toString(), shown.toString().contains("Rubber mount x 3 = 450"));
    }

    @Test
    public void conveyanceListsShowsAndAddsAClaim() throws Exception {
        expense claims = open("CONVEYANCE", expense.class);
        ListView list = view(claims, R.id.expenselistview);
        // One claim is listed for this user.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        showexpense one = next(showexpense.class);
        assertEquals("GS2003", text(one, R.id.ticketnumber));
        assertEquals("18", text(one, R.id.distance));

        click(claims, R.id.fab1);
        addexpense add = next(addexpense.class);
        // Typing waits until the ticket spinner has its adapter.
        waitFor(() -> ((android.widget.Spinner) view(add, R.id.ticketnumber)).getAdapter() != null);
        type(add, R.id.description, "Visit to Lake View Mall");
        type(add, R.id.distance, "22");
        type(add, R.id.from, "Office");
        type(add, R.id.to, "Lake View Mall");
        click(add, R.id.ok);
        // Without an amount the save is refused: the table still holds 3 rows, and the amount
        // field shows the error.
        assertTrue(rows("conveyance").size() == 3);
        assertEquals("Enter the amount", ((EditText) view(add, R.id.amount)).getError().toString());
        type(add, R.id.amount, "220");
        click(add, R.id.ok);
        waitFor(add::isFinishing);
        Map<String, Object> saved = row("conveyance", "description", "Visit to Lake View Mall");
        assertEquals("Travel", saved.get("expensetype"));
        // With no choice made, the claim is saved as Travel against the spinner's first ticket.
        assertEquals("GS2001", saved.get("ticketnumber"));
        assertEquals("service@example.com", saved.get("submittedby"));
    }

    @Test
    public void aDailyClaimNeedsNoTicketAndKeepsItsPlace() throws Exception {
        expense claims = open("CONVEYANCE", expense.class);
        click(claims, R.id.fab1);
        addexpense add = next(addexpense.class);
        android.widget.Spinner type = view(add, R.id.expensetype);
        // Choosing the second type (Daily) and idling lets the selection listener hide the ticket
        // spinner.
        type.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(add, R.id.ticketnumber).getVisibility());
        type(add, R.id.description, "Lunch at the site");
        type(add, R.id.amount, "120");
        type(add, R.id.location, "Banjara Hills");
        click(add, R.id.ok);
        waitFor(add::isFinishing);
        Map<String, Object> saved = row("conveyance", "description", "Lunch at the site");
        assertEquals("Daily", saved.get("expensetype"));
        // A Daily claim stores an empty string as its ticket number, and saves the location
        // instead.
        assertEquals("", saved.get("ticketnumber"));
        assertEquals("Banjara Hills", saved.get("location"));
    }
}
