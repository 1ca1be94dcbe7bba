package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.task.activities.Dashboard;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Helpers of the project and task tests: the way in, screens that wait for their menu, lists, pickers. */
public abstract class TaskTest extends AppTest {

    /** The launcher, the login, the PROJECT tile: the task Dashboard with its projects loaded. */
    protected Dashboard projects(String email, String password) {
        tile(login(email, password), "PROJECT");
        Dashboard home = open(Dashboard.class);
        RecyclerView list = view(home, R.id.project_recycle);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return home;
    }

    protected Intent opened;

    /** Waits for the next screen the app starts and brings it up with its options menu made first. */
    protected <T extends Activity> T open(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        opened = started[0];
        return build(expected, started[0]);
    }

    private static final Map<Activity, ActivityController<?>> SCREENS = new java.util.HashMap<>();

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).visible().resume().topActivityResumed(true);
        SCREENS.put(screen.get(), screen);
        settle();
        return screen.get();
    }

    /**
     * A fresh run: no screens kept; the app runs in its default process, named after the package as
     * on a device (WorkManager runs work only there); the device's network is up and validated, as
     * WorkManager's network constraint asks.
     */
    @org.junit.Before
    public void online() {
        SCREENS.clear();
        app.getApplicationInfo().processName = app.getPackageName();
        android.net.ConnectivityManager manager = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The user comes back to this screen from the one over it. */
    protected static void back(Activity activity) {
        SCREENS.get(activity).pause().resume();
        settle();
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The list once it shows n rows. */
    protected static RecyclerView list(Activity activity, int id, int n) {
        RecyclerView list = view(activity, id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    /** A view of row i of a list. */
    protected static <T extends View> T cell(RecyclerView list, int i, int id) {
        list.scrollToPosition(i);
        settle();
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? (T) row : row.findViewById(id);
    }

    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        settle();
    }

    /** Confirms the dialog on screen with its positive button. */
    protected static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog)
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Opens a pick-one screen from the form, taps row i there and hands its result back. */
    protected <T extends Activity> void pick(Activity form, Class<T> picker, int listId, int n, int i) {
        T screen = open(picker);
        tap(cell(list(screen, listId, n), i, 0));
        shadowOf(form).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Opens a project of the Dashboard and one of its cards. */
    protected <T extends Activity> T card(Dashboard home, int project, int card, Class<T> screen) {
        tap(cell(list(home, R.id.project_recycle, home.<RecyclerView>findViewById(R.id.project_recycle).getAdapter().getItemCount()), project, 0));
        tap(view(open(com.valrolin.fieldcloudplus.task.activities.ProjectActivity.class), card));
        return open(screen);
    }

    /** The tasks of task list i of project p. */
    protected com.valrolin.fieldcloudplus.task.activities.AllTasksActivity tasks(Dashboard home, int project, int rows, int list) {
        com.valrolin.fieldcloudplus.task.activities.TaskListActivity lists = card(home, project, R.id.taskListCard, com.valrolin.fieldcloudplus.task.activities.TaskListActivity.class);
        tap(cell(list(lists, R.id.recycleView, rows), list, 0));
        return open(com.valrolin.fieldcloudplus.task.activities.AllTasksActivity.class);
    }

    /** Tab i of the task screen once it lists n tasks. */
    protected static RecyclerView tab(com.valrolin.fieldcloudplus.task.activities.AllTasksActivity tasks, int tab, int rows) {
        ((com.google.android.material.tabs.TabLayout) view(tasks, R.id.tablayout)).getTabAt(tab).select();
        return list(tasks, R.id.recycleView, rows);
    }

    protected static Map<String, Object> row(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> r : rows)
            if (String.valueOf(r.get(key)).equals(String.valueOf(value)))
                return r;
        throw new AssertionError("no row " + key + "=" + value);
    }
}
