/*
 * Covers the project area of the task module: the project list, each project's hub with its info,
 * people, requests and milestones, and the creating, editing and deleting of projects, tags,
 * clients and milestones. Each test logs in through projects() as either an admin or a plain
 * member and moves between screens with the TaskTest helpers. Results are checked in the backend
 * rows and in the app's local Database. The number passed to list() is the row count the test
 * expects, as the deleted-project test shows by going from 2 to 1.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.activities.MilestoneActivity;
import com.valrolin.fieldcloudplus.task.activities.MilestoneInfoActivity;
import com.valrolin.fieldcloudplus.task.activities.PeopleActivity;
import com.valrolin.fieldcloudplus.task.activities.ProjectActivity;
import com.valrolin.fieldcloudplus.task.activities.ProjectInfoActivity;
import com.valrolin.fieldcloudplus.task.activities.TaskManagementActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddClientActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddMilestoneActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddProjectActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.AddTagActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectCategoryActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectCompanyActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectEmployeeActivity;
import com.valrolin.fieldcloudplus.task.activities.forms.SelectTagActivity;
import com.valrolin.fieldcloudplus.task.activities.management.CategoryInfoActivity;
import com.valrolin.fieldcloudplus.task.sql.Database;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

/** P1-P3: projects, their hub, milestones, tags, clients and categories. */
public class ProjectsTest extends TaskTest {

    @Test
    public void adminSeesTheCompanysProjectsAndTheirHubInfoAndPeople() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        RecyclerView list = list(home, R.id.project_recycle, 2);
        // The local Database must hold the same two projects the admin sees in the list.
        assertEquals(2, Database.getInstance(app).getProjects().length());
        tap(cell(list, 0, 0));
        ProjectActivity project = open(ProjectActivity.class);
        assertEquals("Kitchen Revamp", text(project, R.id.projectName));
        tap(view(project, R.id.projectIcon));
        open(ProjectInfoActivity.class);
        tap(view(project, R.id.peopleCard));
        PeopleActivity people = open(PeopleActivity.class);
        tap(cell(list(people, R.id.recycleView, 2), 0, 0));
        open(TaskManagementActivity.class);
        assertEquals("employee@example.com", opened.getStringExtra("employee"));
    }

    @Test
    public void aProjectMemberSeesNoManagementAndOnlyTheirOwnRequests() throws Exception {
        Dashboard home = projects("employee@example.com", "employee123");
        tap(cell(list(home, R.id.project_recycle, 2), 0, 0));
        ProjectActivity project = open(ProjectActivity.class);
        // A plain member's hub hides both the task management card and the people card.
        assertEquals(android.view.View.GONE, view(project, R.id.taskManagementCard).getVisibility());
        assertEquals(android.view.View.GONE, view(project, R.id.peopleCard).getVisibility());
        tap(view(project, R.id.requestCard));
        com.valrolin.fieldcloudplus.task.activities.Requests requests = open(com.valrolin.fieldcloudplus.task.activities.Requests.class);
        // Waits for the progress bar to disappear, then expects zero rows, since this member has
        // no requests of their own.
        waitFor(() -> view(requests, R.id.progressBar).getVisibility() == android.view.View.GONE);
        list(requests, R.id.recycleView, 0);
    }

    @Test
    public void aProjectDeletedOnTheServerLeavesTheListOnTheNextVisit() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        list(home, R.id.project_recycle, 2);
        // Marks project 102 deleted directly in the backend rows, as a deletion on the server
        // would. The dashboard is then left and revisited, and its list must drop to one project.
        row(rows("projects"), "projectid", "102").put("p_deleted", "yes");
        back(home);
        list(home, R.id.project_recycle, 1);
    }

    @Test
    public void adminCreatesAProjectWithTagCategoryClientAndResponsible() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        menu(home, R.id.newProject);
        AddProjectActivity form = open(AddProjectActivity.class);
        type(form, R.id.projectName, "Cold Store");
        type(form, R.id.projectDescription, "A walk-in cold store");
        tap(view(form, R.id.tagLayout));
        pick(form, SelectTagActivity.class, R.id.recycleView, 2, 0);
        tap(view(form, R.id.categoryLayout));
        pick(form, SelectCategoryActivity.class, R.id.recycleView, 2, 1);
        tap(view(form, R.id.otherCompanyLayout));
        pick(form, SelectCompanyActivity.class, R.id.recycleView, 1, 0);
        tap(view(form, R.id.responsibleLayout));
        pick(form, SelectEmployeeActivity.class, R.id.recycleView, 4, 1);
        // Both dates are tomorrow. LocalDate.toString() gives the yyyy-MM-dd form that the saved
        // enddate is compared against.
        LocalDate start = LocalDate.now().plusDays(1);
        tap(view(form, R.id.startDateLayout));
        pickDate(start);
        // settle() lets the date dialog's choice reach the form before the next field is tapped.
        settle();
        tap(view(form, R.id.endDateLayout));
        pickDate(start);
        settle();
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        Map<String, Object> p = row(rows("projects"), "projectname", "Cold Store");
        assertEquals("801", p.get("tagid"));
        assertEquals("702", p.get("catid"));
        assertEquals("601", p.get("clientcompany"));
        assertEquals("employee@example.com", p.get("presponsible"));
        assertEquals(start.toString(), p.get("enddate"));
    }

    @Test
    public void theResponsibleEditsAndDeletesTheirProject() throws Exception {
        Dashboard home = projects("employee@example.com", "employee123");
        // Row 1 is Canteen Audit, project 102, for which this employee is responsible, so they can
        // edit and delete it.
        tap(cell(list(home, R.id.project_recycle, 2), 1, 0));
        ProjectActivity project = open(ProjectActivity.class);
        assertEquals("Canteen Audit", text(project, R.id.projectName));
        menu(project, R.id.edit);
        AddProjectActivity form = open(AddProjectActivity.class);
        type(form, R.id.projectDescription, "Audit all canteens");
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        assertEquals("Audit all canteens", row(rows("projects"), "projectid", "102").get("description"));
        menu(project, R.id.delete);
        confirm();
        waitFor(project::isFinishing);
        // The delete is soft: p_deleted becomes yes, and task 405, which belongs to the project,
        // is marked t_deleted as well.
        assertEquals("yes", row(rows("projects"), "projectid", "102").get("p_deleted"));
        assertEquals("yes", row(rows("tasks"), "task_id", "405").get("t_deleted"));
    }

    @Test
    public void adminAddsATagAndOpensACategory() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        menu(home, R.id.tags);
        SelectTagActivity tags = open(SelectTagActivity.class);
        list(tags, R.id.recycleView, 2);
        menu(tags, R.id.add);
        AddTagActivity tag = open(AddTagActivity.class);
        type(tag, R.id.tagName, "Safety");
        menu(tag, R.id.done);
        waitFor(tag::isFinishing);
        // The new tag is stored with the admin's company in the @co column.
        assertEquals("Acme Facilities", row(rows("tags"), "tagname", "Safety").get("@co"));
        menu(home, R.id.category);
        SelectCategoryActivity categories = open(SelectCategoryActivity.class);
        tap(cell(list(categories, R.id.recycleView, 2), 0, 0));
        open(CategoryInfoActivity.class);
        // The first category opens CategoryInfoActivity with its id, 701, as an extra.
        assertEquals("701", opened.getStringExtra("id"));
    }

    @Test
    public void aClientFormSavedWithNoFieldInFocusAsksForTheName() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        menu(home, R.id.client);
        // Saving the empty client form shows a dialog asking for the company name instead of
        // saving it.
        menu(open(SelectCompanyActivity.class), R.id.add);
        AddClientActivity form = open(AddClientActivity.class);
        menu(form, R.id.done);
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Enter Company Name", message.getText().toString());
    }

    @Test
    public void adminAddsAndDeletesAMilestone() throws Exception {
        Dashboard home = projects("admin@example.com", "admin123");
        tap(cell(list(home, R.id.project_recycle, 2), 0, 0));
        ProjectActivity project = open(ProjectActivity.class);
        tap(view(project, R.id.milestonCard));
        MilestoneActivity milestones = open(MilestoneActivity.class);
        list(milestones, R.id.recycleView, 2);
        menu(milestones, R.id.newMilestone);
        AddMilestoneActivity form = open(AddMilestoneActivity.class);
        type(form, R.id.milestoneName, "Handover");
        type(form, R.id.milestoneDescription, "Hand the kitchen over");
        tap(view(form, R.id.responsibleLayout));
        pick(form, SelectEmployeeActivity.class, R.id.recycleView, 4, 2);
        LocalDate day = LocalDate.now().plusDays(2);
        tap(view(form, R.id.startDateLayout));
        pickDate(day);
        settle();
        tap(view(form, R.id.endDateLayout));
        pickDate(day);
        settle();
        menu(form, R.id.done);
        waitFor(form::isFinishing);
        // The new milestone's id is read from the backend so that its deletion can be checked
        // later.
        String id = (String) row(rows("milestones"), "milestonename", "Handover").get("milestoneid");
        // Reopening the milestones shows three rows, the two seeded ones plus Handover. The loop
        // taps whichever row shows Handover.
        RecyclerView list = list(projectMilestones(project), R.id.recycleView, 3);
        for (int i = 0; i < 3; i++)
            if (((android.widget.TextView) cell(list, i, R.id.milestoneName)).getText().toString().equals("Handover"))
                tap(cell(list, i, 0));
        MilestoneInfoActivity info = open(MilestoneInfoActivity.class);
        menu(info, R.id.delete);
        confirm();
        waitFor(info::isFinishing);
        assertEquals("yes", row(rows("milestones"), "milestoneid", id).get("m_deleted"));
        // Project 101's milestones in the local Database must no longer include Handover.
        assertTrue(Database.getInstance(app).getMilestones("101").toString().indexOf("Handover") < 0);
    }

    /**
     * Each call opens a new MilestoneActivity from the project hub, which reloads the list.
     */
    private MilestoneActivity projectMilestones(ProjectActivity project) {
        tap(view(project, R.id.milestonCard));
        return open(MilestoneActivity.class);
    }
}
