/*
 * Drives the home screen through Robolectric. It logs in as different seeded users and checks
 * which tiles the dashboard grid shows, that each drawer entry and the profile header start the
 * expected screen, and that logging out clears the stored session and records a logout time. Tile
 * titles are read by scrolling the grid one position at a time, because a RecyclerView binds
 * holders only for positions that are laid out. Each test starts from its own login. The
 * navigation checks read the started-activity queue in the same order as the taps.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.kyc.KycActivity;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.serviceold.CombinationsList_Offline;
import com.valrolin.fieldcloudplus.serviceold.helpcenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A5 home: tiles by company type and designation, the drawer, the profile; A6 log out; N1 the push token. */
public class DashboardTest extends AppTest {

    /**
     * Collects every tile title in adapter order. Scrolling to each position and waiting for its
     * holder is needed because findViewHolderForAdapterPosition returns null for a position that
     * is not laid out, so with 19 tiles the lower ones would otherwise fail.
     */
    private static List<String> tiles(dashboard home) {
        RecyclerView grid = view(home, R.id.dashboard_recycle);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            // The waitFor lambda needs an effectively final copy of the loop index.
            int position = i;
            waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
            titles.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.grid_text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void anAdminOfEveryModuleGetsEveryTile() {
        // Order matters here. The 19 titles are the 7 attendance tiles, then 4 more (REPORT to
        // TIMESHEET SUMMARY), then the 6 service tiles and the 2 project tiles, so each
        // company-type list below is a slice of this one.
        assertEquals(List.of("MY ATTENDANCE", "MY LEAVES", "TIME SHEET", "MY LOCATION", "MY TRAVELS", "EMPLOYESS", "PAY ROLL",
                "REPORT", "ATTENDANCE SUMMARY", "FACILITY VISITS", "TIMESHEET SUMMARY",
                "FORMS", "TICKETS", "WORK REPORT", "CONVEYANCE", "Defects", "Petty Cash", "PROJECT", "NOTES"),
                tiles(login("admin@example.com", "admin123")));
    }

    @Test
    public void theCompanyTypeChoosesTheModules() {
        assertEquals(List.of("MY ATTENDANCE", "MY LEAVES", "TIME SHEET", "MY LOCATION", "MY TRAVELS", "EMPLOYESS", "PAY ROLL"),
                tiles(login("attendance@example.com", "attend123")));
    }

    @Test
    public void aServiceCompanyGetsTheServiceTiles() {
        assertEquals(List.of("FORMS", "TICKETS", "WORK REPORT", "CONVEYANCE", "Defects", "Petty Cash"),
                tiles(login("service@example.com", "service123")));
    }

    @Test
    public void aProjectCompanyGetsProjectsAndNotes() {
        assertEquals(List.of("PROJECT", "NOTES"), tiles(login("project@example.com", "project123")));
    }

    @Test
    public void theDrawerAndTheHeaderOpenTheirScreens() throws Exception {
        dashboard home = login("employee@example.com", "employee123");
        // The single push token row is awaited before any drawer tap, so the token registered at
        // login lands first; a count of zero or of more than one keeps waiting.
        waitFor(() -> {
            try {
                return rows("fcm_tokens").size() == 1;
            } catch (Exception e) {
                // rows throws checked exceptions, which the boolean lambda cannot, so any failure
                // to read the table becomes an assertion error.
                throw new AssertionError(e);
            }
        });
        drawer(home, R.id.nav_about);
        next(Aboutusactivity.class);
        drawer(home, R.id.nav_kyc);
        next(KycActivity.class);
        drawer(home, R.id.nav_offline);
        next(CombinationsList_Offline.class);
        drawer(home, R.id.nav_help);
        next(helpcenter.class);
        drawer(home, R.id.nav_share);
        // Share starts no app screen, so the raw started intent is taken from the shadow
        // application and only its action is checked.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        ((ImageView) ((com.google.android.material.navigation.NavigationView) view(home, R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.imageView)).performClick();
        // The image in the navigation header opens the profile, which must show the email used to
        // log in.
        ProfileActivity profile = next(ProfileActivity.class);
        assertEquals("employee@example.com", ((TextView) view(profile, R.id.profileEmail)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToTheStart() throws Exception {
        dashboard home = login("employee@example.com", "employee123");
        drawer(home, R.id.nav_logout);
        // Log out first asks for confirmation, and the positive button of that dialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(MainActivity.class);
        // Three effects are checked: the stored email is emptied, the dashboard is finishing, and
        // the user's row in the users table now has a lastlogout value.
        assertTrue(Preference.getInstance(app).getEmailId().isEmpty());
        assertTrue(home.isFinishing());
        assertTrue(rows("users").stream().anyMatch(u -> "employee@example.com".equals(u.get("emailid")) && u.get("lastlogout") != null));
    }
}
