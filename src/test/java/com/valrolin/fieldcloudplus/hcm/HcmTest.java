package com.valrolin.fieldcloudplus.hcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import com.valrolin.fieldcloudplus.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Helpers of the HCM tests: the device's fix, the pickers and dialogs the screens show, the snackbar text. */
abstract class HcmTest extends AppTest {

    /** A new user's start: the launcher, log in, the dashboard tile; then the screen the tile opens. */
    protected <T extends Activity> T open(Class<T> screen, String tile, String email, String password) {
        tile(login(email, password), tile);
        return next(screen);
    }

    /** The screen goes behind the one it opens ... */
    protected static void behind(Activity screen) {
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(screen);
        device.callActivityOnStop(screen);
    }

    /** ... and comes back when that one closes. */
    protected static void back(Activity screen) {
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        device.callActivityOnRestart(screen);
        device.callActivityOnStart(screen);
        device.callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits past midnight when today has fewer minutes left than a test picks times ahead. */
    protected static void awayFromMidnight(int minutes) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        int left = 24 * 60 - now.get(java.util.Calendar.HOUR_OF_DAY) * 60 - now.get(java.util.Calendar.MINUTE);
        if (left <= minutes) {
            try {
                Thread.sleep(left * 60000L + 5000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String snack(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the alert dialog the screen just showed. */
    protected static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the facility chooser the screen shows: the state, the city, then the site's row. */
    protected static void chooseFacility(androidx.fragment.app.FragmentActivity screen, String state, String city, String site) {
        androidx.fragment.app.Fragment[] chooser = new androidx.fragment.app.Fragment[1];
        waitFor(() -> (chooser[0] = screen.getSupportFragmentManager().findFragmentByTag("facility_dialog")) != null && chooser[0].getView() != null);
        select(chooser[0].getView().findViewById(R.id.stateSpinner), state);
        select(chooser[0].getView().findViewById(R.id.materialSpinner2), city);
        androidx.recyclerview.widget.RecyclerView sites = chooser[0].getView().findViewById(R.id.facility_recycler);
        for (int i = 0; i < sites.getAdapter().getItemCount(); i++) {
            int position = i;
            waitFor(() -> sites.findViewHolderForAdapterPosition(position) != null);
            View row = sites.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.siteName)).getText().toString().equals(site)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no site " + site);
    }

    /** The rows the backend stand-in holds, for a waitFor condition. */
    protected static List<Map<String, Object>> stored(String table) {
        try {
            return rows(table);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
