/*
 * Exercises task lists, tasks by tab, and task management as an employee and as an admin, checking
 * both screen lists and backing rows. Tab checks go through tab(), which selects a tab and waits
 * until its list shows exactly the given number of rows, so every such call both navigates and
 * asserts a count. Pickers are driven by pick(), which feeds the picker's result back into the
 * form. Saved values are read from row maps that rows() returns.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.task.activities.AllTasksActivity;
import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.activities.TaskByStatusActivity;
import com.valrolin.fieldcloudplus.task.activities.TaskListActivity;
import com.valrolin.fieldcloudplus.task.activities.TaskManagementActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTaskListActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.ReduceProgressActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectEmployeeActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.TaskAssignActivity;

import org.junit.Test;

import java.util.Map;

/** P4 and P6: task lists, tasks by tab, accepting, and task management. */
public class TasksTest extends TaskTest {

    @Test
    public void employeeAcceptsANewTaskWithTheLocationAndSeesItActive() throws Exception {
        fix(13.05, 80.25);
        // Project 0 has two task lists, and the second one (index 1) is opened.
        AllTasksActivity tasks = tasks(projects("employee@example.com", "employee123"), 0, 2, 1);
        // Tab 2 must be empty before accepting; the call is only a count check.
        tab(tasks, 2, 0);
        // The accept button inside the one row of tab 3.
        tap(cell(tab(tasks, 3, 1), 0, R.id.task_accept));
        Map<String, Object> assign = row(rows("assigns"), "assign_id", "502");
        waitFor(() -> "accepted".equals(assign.get("a_status")));
        // Accepting stores the coordinates given to fix in the ar_ columns, as text.
        assertEquals("13.05", assign.get("ar_latitude"));
        assertEquals("80.25", assign.get("ar_longitude"));
        // After accepting, tab 3 is empty, tab 1 holds the task, and tab 5 is empty, so the task
        // has moved tabs.
        tab(tasks, 3, 0);
        tab(tasks, 1, 1);
        tab(tasks, 5, 0);
    }

    @Test
    public void theResponsibleSeesEveryonesTasksAndTheCompletedOnes() throws Exception {
        AllTasksActivity tasks = tasks(projects("admin@example.com", "admin123"), 0, 2, 1);
        // The admin sees one task on tab 3 and one on tab 5 of the same list.
        tab(tasks, 3, 1);
        tab(tasks, 5, 1);
    }

    @Test
    public void adminAddsRenamesAndDeletesATaskList() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        TaskListActivity lists = card(home, 0, R.id.taskListCard, TaskListActivity.class);
        list(lists, R.id.recycleView, 2);
        menu(lists, R.id.newTasklist);
        AddTaskListActivity form = open(AddTaskListActivity.class);
        type(form, R.id.taskListName, "Electrical");
        tap(view(form, R.id.responsibleLayout));
        // Four employees are listed and the third (index 2) is picked. Its result is handed back
        // to the form, which fills in the responsible field.
        pick(form, SelectEmployeeActivity.class, R.id.recycleView, 4, 2);
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        Map<String, Object> added = row(rows("tasklists"), "tasklistname", "Electrical");
        assertEquals("employee2@example.com", added.get("lresponsible"));
        // The new list is tied to milestone 201 without the form asking for it.
        assertEquals("201", added.get("milestoneid"));
        // Reopened from the dashboard so the list screen loads afresh with three lists; the new
        // one is expected at index 1, not at the end.
        lists = card(home, 0, R.id.taskListCard, TaskListActivity.class);
        tap(cell(list(lists, R.id.recycleView, 3), 1, 0));
        AllTasksActivity tasks = open(AllTasksActivity.class);
        // The task screen is opened with the new list's id as its "id" extra.
        assertEquals(added.get("tasklistid"), opened.getStringExtra("id"));
        menu(tasks, R.id.editTasklist);
        form = open(AddTaskListActivity.class);
        type(form, R.id.taskListName, "Wiring");
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        // Renaming updates the same row map instead of adding a row.
        assertEquals("Wiring", added.get("tasklistname"));
        menu(tasks, R.id.delete);
        confirm();
        waitFor(tasks::isFinishing);
        // Deletion is soft: l_deleted becomes "yes".
        assertEquals("yes", added.get("l_deleted"));
    }

    @Test
    public void aTaskListNameTakenInTheProjectIsRefused() throws Exception {
        TaskListActivity lists = card(projects("admin@example.com", "admin123"), 0, R.id.taskListCard, TaskListActivity.class);
        menu(lists, R.id.newTasklist);
        AddTaskListActivity form = open(AddTaskListActivity.class);
        type(form, R.id.taskListName, "Drawings");
        tap(view(form, R.id.responsibleLayout));
        pick(form, SelectEmployeeActivity.class, R.id.recycleView, 4, 2);
        menu(form, R.id.done);
        // "Drawings" already exists in this project, so the form stays open and nothing is saved.
        assertTrue(!form.isFinishing());
        // The table holds four rows, more than the two this project lists, and the refused save
        // leaves that count unchanged.
        assertEquals(4, rows("tasklists").size());
    }

    @Test
    public void adminAddsAssignsCompletesAndSendsBackTasks() throws Exception {
        Map<String, Object> t401 = row(rows("tasks"), "task_id", "401");
        // Task 401's progress is raised to 90 before any screen loads; the later reduction to 60
        // starts from this value.
        t401.put("t_progress", "90");
        Dashboard home = projects("admin@example.com", "admin123");
        TaskManagementActivity management = card(home, 0, R.id.taskManagementCard, TaskManagementActivity.class);
        // The counters read 1 unassigned and 2 completed before anything is added.
        waitFor(() -> text(management, R.id.unassignedCountText).equals("1"));
        assertEquals("2", text(management, R.id.completedCountText));
        tap(view(management, R.id.newTaskCard));
        AddTaskActivity task = open(AddTaskActivity.class);
        type(task, R.id.taskName, "Fix the lights");
        menu(task, R.id.done);
        waitFor(task::isFinishing);
        Map<String, Object> added = row(rows("tasks"), "task_name", "Fix the lights");
        assertEquals("unassigned", added.get("t_status"));
        // The new task goes into list 301, and without an assignee it starts as unassigned.
        assertEquals("301", added.get("listtask_id"));

        tap(view(management, R.id.unassignedCard));
        TaskByStatusActivity unassigned = open(TaskByStatusActivity.class);
        // Two unassigned tasks now: the one already there and the new one. button1 on the first
        // row opens the assign screen.
        RecyclerView list = list(unassigned, R.id.recycleView, 2);
        tap(cell(list, 0, R.id.button1));
        TaskAssignActivity assign = open(TaskAssignActivity.class);
        tap(cell(list(assign, R.id.recycleView, 4), 2, 0));
        confirm();
        waitFor(assign::isFinishing);
        // The first unassigned row was task 402, now assigned to the third employee of the four.
        assertEquals("employee2@example.com", row(rows("assigns"), "a_task_id", "402").get("employee_id"));

        tap(view(management, R.id.completedCard));
        TaskByStatusActivity completed = open(TaskByStatusActivity.class);
        list = list(completed, R.id.recycleView, 2);
        // button2 on the first completed row opens the form that lowers progress.
        tap(cell(list, 0, R.id.button2));
        ReduceProgressActivity reduce = open(ReduceProgressActivity.class);
        type(reduce, R.id.reasonText, "The drawing misses the store room");
        ((SeekBar) view(reduce, R.id.perccentageSeekbar)).setProgress(60);
        menu(reduce, R.id.done);
        waitFor(reduce::isFinishing);
        // The progress is lowered from 90 to the 60 set on the seek bar.
        assertEquals("60", t401.get("t_progress"));
        t401.put("t_progress", "95");
        // With progress set to 95, the completed list is opened again; button1 on its first row
        // must mark task 401 completed.
        completed = open(TaskByStatusActivity.class, management, R.id.completedCard);
        tap(cell(list(completed, R.id.recycleView, 2), 0, R.id.button1));
        waitFor(() -> "completed".equals(t401.get("t_status")));
    }

    /**
     * Taps a management card and expects the given screen to start.
     */
    private TaskByStatusActivity open(Class<TaskByStatusActivity> screen, TaskManagementActivity management, int card) {
        tap(view(management, card));
        return open(screen);
    }
}
