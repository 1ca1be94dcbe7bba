/*
 * Drives the login screen under Robolectric and checks what a sign-in leaves behind: the profile
 * in Preference, the backend rows, and the local SQLite databases that the first-run download
 * fills. Each test starts from launch() or login() and follows the screen the app routes to with
 * next(). count() reads row totals straight from the app's database files, so waitFor() can poll
 * the background download without going through app code.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A2 log in, A3 forgot password, A4 first-run download, and the routing in checking(). */
public class LoginTest extends AppTest {

    /**
     * Returns 0 when the database file does not exist yet, because the download creates these
     * files in the background and waitFor polls before they appear; opening a missing file
     * read-only would throw instead.
     */
    private long count(String database, String table) {
        if (!app.getDatabasePath(database).exists()) {
            return 0;
        }
        // Both the database and the cursor are closed by try-with-resources on every poll. The
        // table name is concatenated into the SQL, so callers pass fixed table names only.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            // COUNT(*) yields exactly one row, even for an empty table, so the result of
            // moveToFirst needs no check.
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void logInStoresTheProfileDownloadsTheHistoryAndOpensTheDashboard() throws Exception {
        login("employee@example.com", "employee123");
        Preference preference = Preference.getInstance(app);
        assertEquals("employee@example.com", preference.getEmailId());
        assertEquals("Acme Facilities", preference.getCompanyName());
        // The last test stores only the email, without this flag, and then sees the download
        // screen on start; here the flag must read "Yes" after a full login.
        assertEquals("Yes", preference.getString(globalvariables.logout_initialdump));
        assertEquals(1, rows("logins").size());
        // lastlogin is only checked for presence, since its value depends on the clock;
        // findFirst().get() throws, and so fails the test, if no user row has this email.
        assertNotNull(rows("users").stream().filter(u -> "employee@example.com".equals(u.get("emailid"))).findFirst().get().get("lastlogin"));
        // The history arrives in the background, so the test waits until both databases hold
        // attendance and leave rows. The timesheet table is then checked once, without its own
        // wait.
        waitFor(() -> count("facility_new", "Attendence_table") > 0 && count("hcm.db3", "leavetable") > 0);
        assertTrue(count("facility_new", "timesheetlocal") > 0);
    }

    @Test
    public void theLoginRepliesChooseTheField() {
        launch();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.email, "employee@example.com");
        type(login, R.id.password, "wrong-password");
        click(login, R.id.email_sign_in_button);
        EditText password = view(login, R.id.password);
        // The error is only set after the login reply, so the test polls for it rather than
        // reading it right after the click.
        waitFor(() -> password.getError() != null);
        assertEquals("Incorrect password", password.getError().toString());

        type(login, R.id.email, "nobody@example.com");
        click(login, R.id.email_sign_in_button);
        EditText email = view(login, R.id.email);
        waitFor(() -> email.getError() != null);
        assertEquals("This email address is not registered", email.getError().toString());
        // A rejected login must leave the stored email empty.
        assertTrue(Preference.getInstance(app).getEmailId().isEmpty());

        // No wait here: a three-letter password gets error_invalid_password as soon as the button
        // is clicked, before any reply. The email field still holds the unregistered address.
        type(login, R.id.password, "abc");
        click(login, R.id.email_sign_in_button);
        assertEquals(login.getString(R.string.error_invalid_password), password.getError().toString());
    }

    @Test
    public void forgotPasswordMailsTheRegisteredAddress() throws Exception {
        launch();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.email, "employee@example.com");
        click(login, R.id.forgotpassword);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // rows() throws a checked exception, which this lambda cannot pass on, so it is wrapped in
        // an AssertionError that fails the test.
        waitFor(() -> {
            try {
                return rows("mails").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("employee@example.com", rows("mails").get(0).get("to"));
    }

    @Test
    public void cancelWithNoFocusedFieldClearsTheForm() {
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) view(login, R.id.email)).setText("employee@example.com");
        click(login, R.id.email_cancel_button);
        assertEquals("", ((EditText) view(login, R.id.email)).getText().toString());
    }

    @Test
    public void aLaterStartGoesStraightToTheDashboard() {
        login("employee@example.com", "employee123");
        // The second launch finds the stored login, so next() must reach the dashboard without
        // passing through the login screen.
        launch();
        next(dashboard.class);
    }

    @Test
    public void aLoginWithoutTheFirstRunDownloadShowsTheDownloadOnStart() {
        // Only the email is written, with no initial-dump flag. commit() writes synchronously, so
        // launch() already sees the value.
        app.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE).edit()
                .putString(globalvariables.logout_emailid, "employee@example.com").commit();
        MainActivity main = launch();
        // The download shows as a fragment in frameLayout while relativelayout stays hidden, and
        // the app still moves on to the dashboard afterwards.
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
        assertFalse(main.findViewById(R.id.relativelayout).isShown());
        next(dashboard.class);
    }
}
