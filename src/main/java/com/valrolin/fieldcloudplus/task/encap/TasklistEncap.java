/*
 * Plain holder for a task list's id and name, together with its milestone's name and end date. All
 * four are strings with getters and setters and no checks. Names keep the spelling tasklsitName,
 * so callers must use it as it stands.
 */
package com.valrolin.fieldcloudplus.task.encap;

public class TasklistEncap {
    private String tasklistID,tasklsitName;
    private String milestoneName,milestoneEnddate;

    public String getTasklsitName() {
        return tasklsitName;
    }

    public void setTasklsitName(String tasklsitName) {
        this.tasklsitName = tasklsitName;
    }

    public String getTasklistID() {
        return tasklistID;
    }

    public void setTasklistID(String tasklistID) {
        this.tasklistID = tasklistID;
    }

    public String getMilestoneName() {
        return milestoneName;
    }

    public void setMilestoneName(String milestoneName) {
        this.milestoneName = milestoneName;
    }

    public String getMilestoneEnddate() {
        return milestoneEnddate;
    }

    public void setMilestoneEnddate(String milestoneEnddate) {
        this.milestoneEnddate = milestoneEnddate;
    }
}
