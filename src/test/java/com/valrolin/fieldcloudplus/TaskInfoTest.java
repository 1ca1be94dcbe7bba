/*
 * Drives the task screens under Robolectric from login onward and checks each user action against
 * the backing rows that rows() returns. Each test reaches a screen through the TaskTest helpers: a
 * project, one of its cards, a task list, a tab, then a row. open() asserts which activity was
 * started before building it. Row maps fetched with row() are read again inside waitFor, so
 * assertions see the app's later updates to those same map objects. The progress test follows one
 * update from the local Sqlite queue through a WorkManager job into the tasks and progress rows.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valrolin.fieldcloudplus.task.activities.ActivitiesActivity;
import com.valrolin.fieldcloudplus.task.activities.AllTasksActivity;
import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.activities.ExtendForm;
import com.valrolin.fieldcloudplus.task.activities.ProgressForm;
import com.valrolin.fieldcloudplus.task.activities.ProgressHistroy;
import com.valrolin.fieldcloudplus.task.activities.ProjectActivity;
import com.valrolin.fieldcloudplus.task.activities.RejectForm;
import com.valrolin.fieldcloudplus.task.activities.RequestDetails;
import com.valrolin.fieldcloudplus.task.activities.Requests;
import com.valrolin.fieldcloudplus.task.activities.TaskByStatusActivity;
import com.valrolin.fieldcloudplus.task.activities.TaskInfoActivity;
import com.valrolin.fieldcloudplus.task.activities.TaskManagementActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskActivity;
import com.valrolin.fieldcloudplus.task.sql.Database;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** P5: working a task in TaskInfoActivity, and the requests and activities of a project. */
public class TaskInfoTest extends TaskTest {

    /**
     * Opens the only task on the given tab: the tab must list exactly one row, and its whole row
     * view (id 0) is tapped. The screen is returned only once its name field shows the expected
     * name, so later menu clicks act on a loaded task.
     */
    private TaskInfoActivity task(AllTasksActivity tasks, int tab, String name) {
        tap(cell(tab(tasks, tab, 1), 0, 0));
        TaskInfoActivity info = open(TaskInfoActivity.class);
        waitFor(() -> text(info, R.id.taskName).equals(name));
        return info;
    }

    @Test
    public void employeeAcceptsStartsAndReportsProgressThatTheJobSends() throws Exception {
        // The latitude given here is expected later in the assign row's u_latitude, written when
        // the task is started.
        fix(13.06, 80.26);
        // Project index 1, whose task-list screen must show exactly one list; its first list is
        // opened and tab 3 must hold just this task.
        TaskInfoActivity info = task(tasks(projects("employee@example.com", "employee123"), 1, 1, 0), 3, "Audit Harbour Canteen");
        // Both maps are taken before any action, and the waits below poll them, which works only
        // because the app writes into these same map objects.
        Map<String, Object> assign = row(rows("assigns"), "assign_id", "504"), task = row(rows("tasks"), "task_id", "405");
        menu(info, R.id.accept);
        // Status and header text are awaited together, since the header is refreshed after the
        // stored change.
        waitFor(() -> "accepted".equals(assign.get("a_status")) && text(info, R.id.mainInfoText).startsWith("Accepted"));
        menu(info, R.id.start);
        waitFor(() -> "underprogress".equals(task.get("t_status")));
        assertEquals("13.06", assign.get("u_latitude"));
        // Simulates returning to the task screen (pause, then resume) so it reloads before the
        // seek bar is moved.
        back(info);
        ((SeekBar) view(info, R.id.perccentageSeekbar)).setProgress(50);
        // The update form is opened with the 50 set on the seek bar just above.
        menu(info, R.id.update);
        ProgressForm form = open(ProgressForm.class);
        type(form, R.id.activityText, "Checked the stores");
        tap(view(form, R.id.addActivity));
        // The form finishes at once, before anything is sent; the update is only queued.
        menu(form, R.id.done);
        assertTrue(form.isFinishing());
        // Exactly one progress update sits in the local queue at this point.
        Cursor queued = new Sqlite(app).getTaskProgress();
        assertEquals(1, queued.getCount());
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag("OneTimeJob").get();
        // The job tagged OneTimeJob is still ENQUEUED because the looper has not been advanced
        // yet; only the first entry is checked.
        assertEquals(WorkInfo.State.ENQUEUED, jobs.get(0).getState());
        // Moves the main looper's clock on by 61 seconds; the waits that follow expect the job to
        // have sent the progress by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> "50".equals(task.get("t_progress")));
        Map<String, Object> progress = row(rows("progress"), "task_id", "405");
        assertEquals("Checked the stores", progress.get("completed_activities"));
        // Once sent, the queue reads as null, not as an empty cursor.
        waitFor(() -> new Sqlite(app).getTaskProgress() == null);
        back(info);
        // Coming back makes the task screen fetch the progress list, which must now hold one entry
        // for task 405.
        waitFor(() -> Database.getInstance(app).getProgressList("405").length() == 1);
        menu(info, R.id.history);
        list(open(ProgressHistroy.class), R.id.recycle_view, 1);
    }

    @Test
    public void aDoubleTapOnDeleteRemovesOneActivity() {
        // Built directly with the taskid and progress extras instead of going through the task
        // screen, so no login is needed.
        ProgressForm form = org.robolectric.Robolectric.buildActivity(ProgressForm.class, new android.content.Intent(app, ProgressForm.class).putExtra("taskid", "405").putExtra("progress", 50)).setup().get();
        type(form, R.id.activityText, "Checked the stores");
        tap(view(form, R.id.addActivity));
        type(form, R.id.activityText, "Cleaned the site");
        tap(view(form, R.id.addActivity));
        androidx.recyclerview.widget.RecyclerView list = list(form, R.id.recycleView, 2);
        // Both clicks go to the first row's delete icon as it was bound. The expected count of 1
        // means a second click on a row already removed must not delete the row that remains.
        android.view.View delete = cell(list, 0, R.id.delete_image);
        delete.performClick();
        delete.performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void employeeAsksForMoreDays() throws Exception {
        fix(13.06, 80.26);
        // Project 0 has two task lists; list 0 is opened, and tab 1 must hold the one task.
        TaskInfoActivity info = task(tasks(projects("employee@example.com", "employee123"), 0, 2, 0), 1, "Prepare layout");
        menu(info, R.id.request);
        ExtendForm form = open(ExtendForm.class);
        // The picked end date lies five days ahead, yet the stored increase is 2, so the form does
        // not count days from today.
        LocalDate end = LocalDate.now().plusDays(5);
        tap(view(form, R.id.new_date));
        pickDate(end);
        settle();
        type(form, R.id.request_reason, "Waiting for the drawings");
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        Map<String, Object> request = row(rows("requests"), "taskId", "401");
        assertEquals("2", request.get("increasedays"));
        assertEquals("pending", request.get("status"));
        // The request carries the latitude given to fix, as text.
        assertEquals("13.06", request.get("latitude"));
    }

    @Test
    public void theResponsibleGrantsARequestAndSeesTheProjectsActivities() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        // The admin dashboard must list two projects; the first is opened.
        tap(cell(list(home, R.id.project_recycle, 2), 0, 0));
        ProjectActivity project = open(ProjectActivity.class);
        tap(view(project, R.id.requestCard));
        Requests requests = open(Requests.class);
        tap(cell(list(requests, R.id.recycleView, 1), 0, 0));
        RequestDetails details = open(RequestDetails.class);
        waitFor(() -> text(details, R.id.taskName).equals("Install shelves"));
        // Accepting brings up a dialog whose response field is filled in before the positive
        // button is pressed.
        menu(details, R.id.accept);
        ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.requestResponse)).setText("Take three days");
        confirm();
        Map<String, Object> request = row(rows("requests"), "request_id", "901");
        waitFor(() -> "accepted".equals(request.get("status")) && text(details, R.id.mainInfoText).equals("accepted"));
        assertEquals("Take three days", request.get("response"));
        // The granted request moves task 407's end date to today plus four days. The dates are
        // compared as strings, in LocalDate's ISO form.
        assertEquals(LocalDate.now().plusDays(4).toString(), row(rows("tasks"), "task_id", "407").get("t_end_date"));
        // The project screen object is still held and is tapped directly, even though other
        // screens were opened over it.
        tap(view(project, R.id.activityCard));
        ActivitiesActivity activities = open(ActivitiesActivity.class);
        waitFor(() -> activities.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycleView).getAdapter().getItemCount() > 0);
        androidx.recyclerview.widget.RecyclerView list = view(activities, R.id.recycleView);
        boolean asked = false;
        // Row order is not asserted: any row with this exact text passes.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            asked |= ((android.widget.TextView) cell(list, i, R.id.text2)).getText().toString().equals("asked for 3 more days");
        assertTrue(asked);
    }

    @Test
    public void employeeStopsATaskWithAReason() throws Exception {
        fix(13.06, 80.26);
        AllTasksActivity tasks = tasks(projects("employee@example.com", "employee123"), 0, 2, 0);
        TaskInfoActivity info = task(tasks, 1, "Prepare layout");
        menu(info, R.id.stop);
        RejectForm stop = open(RejectForm.class);
        type(stop, R.id.request_reason, "The site is closed");
        menu(stop, R.id.done);
        // Done on the stop form opens a confirmation dialog, which must be accepted before the
        // form finishes.
        confirm();
        waitFor(stop::isFinishing);
        Map<String, Object> assign = row(rows("assigns"), "assign_id", "501");
        assertEquals("stopped", assign.get("a_status"));
        assertEquals("The site is closed", assign.get("rejected_stopped_reason"));
        // Stopping marks both the assign row and the task row as stopped.
        assertEquals("stopped", row(rows("tasks"), "task_id", "401").get("t_status"));
    }

    @Test
    public void adminEditsAndDeletesATask() throws Exception {
        // The admin opens the first project's task-management card.
        TaskManagementActivity management = card(projects("admin@example.com", "admin123"), 0, R.id.taskManagementCard, TaskManagementActivity.class);
        tap(view(management, R.id.unassignedCard));
        // The unassigned list must hold one task, and that task is opened.
        tap(cell(list(open(TaskByStatusActivity.class), R.id.recycleView, 1), 0, 0));
        TaskInfoActivity info = open(TaskInfoActivity.class);
        waitFor(() -> text(info, R.id.taskName).equals("Approve layout"));
        menu(info, R.id.edit);
        AddTaskActivity form = open(AddTaskActivity.class);
        // The edit form comes prefilled with the current name.
        assertEquals("Approve layout", text(form, R.id.taskName));
        type(form, R.id.taskName, "Approve the layout");
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        Map<String, Object> task = row(rows("tasks"), "task_id", "402");
        assertEquals("Approve the layout", task.get("task_name"));
        // Returns to the task screen after the form closed, so the delete menu acts on a resumed
        // screen.
        back(info);
        menu(info, R.id.delete);
        confirm();
        waitFor(info::isFinishing);
        // Deletion is soft: the same row map gets t_deleted set to "yes" and is not removed.
        assertEquals("yes", task.get("t_deleted"));
    }
}
