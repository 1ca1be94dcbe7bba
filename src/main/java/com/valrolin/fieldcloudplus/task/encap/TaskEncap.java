/*
 * Holds one task assignment, mostly as string fields, built either from a server JSON object or
 * from a Parcel, and parcelled so it can be passed between screens. The JSON constructor fills
 * only the raw string fields. The parsed forms (i_progress and the four Date fields), the project
 * and milestone detail strings and category stay 0 or null until a caller sets them. writeToParcel
 * and the Parcel constructor walk the same 33 values in the same order, so any field change must
 * touch both.
 */
package com.valrolin.fieldcloudplus.task.encap;

import com.valrolin.fieldcloudplus.task.enums.TaskEnum;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Date;

/**
 * A task assignment of the user, as stored in task_task and shown by the task screens.
 */
public class TaskEncap implements Parcelable {
    private String projctid;
    private String taskid;
    private String taskname;
    private String assignid;
    private String email_id;
    private String projectname;
    private String milestoneid;
    private String milestonename;
    private String listtaskid;
    private String listtaskname;
    private String assigneddatetime;
    private String description;
    /**
     * Task status read from the JSON key t_status, kept apart from assign_status, which is read
     * from a_status.
     */
    private String status;
    private String assign_status;
    private String priotity;
    private String startdate;
    private String enddatte;
    private String updateddatetime;
    private String sequence;
    private String online_sync;
    /**
     * Progress as received text; i_progress is a separate int that nothing in this class derives
     * from it, so the two agree only if a caller sets both.
     */
    private String progress;
    private int i_progress;
    /**
     * Parsed counterparts of the string dates; this class never fills them from the strings, and
     * they travel through a Parcel as epoch milliseconds, with -1 standing for null.
     */
    private Date d_assigneddatetime;
    private Date d_startdate;
    private Date d_enddatte;
    private Date d_updateddatetime;
    private String underprogressdatetime;
    /**
     * The project and milestone detail strings are never filled by the JSON constructor; they stay
     * null until set, yet are still parcelled.
     */
    private String projectstartdate;
    private String projectenddate;
    private String projectdescription;
    private String milestonedescription;
    private String milestoneenddate;
    /**
     * Travels through a Parcel as the constant's name, or as null when unset.
     */
    private TaskEnum category;

    /**
     * Leaves every String, Date and category null and i_progress 0, so the object is filled only
     * through the setters.
     */
    public TaskEncap() {
    }

    /**
     * A task as the server sends it: the keys are the task_task column names.
     */
    public TaskEncap(JSONObject object) {
        // optString returns an empty string for any missing key, so a sparse server object yields
        // empty strings, not nulls, for these fields. Several keys differ from the field names:
        // projectid becomes projctid, emailid email_id, t_status status and a_status
        // assign_status.
        projctid = object.optString("projectid");
        taskid = object.optString("taskid");
        taskname = object.optString("taskname");
        assignid = object.optString("assignid");
        email_id = object.optString("emailid");
        projectname = object.optString("projectname");
        milestoneid = object.optString("milestoneid");
        milestonename = object.optString("milestonename");
        listtaskid = object.optString("listtaskid");
        listtaskname = object.optString("listtaskname");
        assigneddatetime = object.optString("assigneddatetime");
        description = object.optString("description");
        status = object.optString("t_status");
        assign_status = object.optString("a_status");
        priotity = object.optString("priority");
        startdate = object.optString("startdate");
        enddatte = object.optString("enddate");
        // The server key is spelt updatedatetime, without the second d the field has; changing
        // either spelling alone leaves the field an empty string.
        updateddatetime = object.optString("updatedatetime");
        sequence = object.optString("sequence");
        online_sync = object.optString("onlinesync");
        progress = object.optString("progress");
        underprogressdatetime = object.optString("underprogressdatetime");
    }

    public String getProjctid() {
        return projctid;
    }

    public void setProjctid(String projctid) {
        this.projctid = projctid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getAssignid() {
        return assignid;
    }

    public void setAssignid(String assignid) {
        this.assignid = assignid;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getMilestoneid() {
        return milestoneid;
    }

    public void setMilestoneid(String milestoneid) {
        this.milestoneid = milestoneid;
    }

    public String getMilestonename() {
        return milestonename;
    }

    public void setMilestonename(String milestonename) {
        this.milestonename = milestonename;
    }

    public String getListtaskid() {
        return listtaskid;
    }

    public void setListtaskid(String listtaskid) {
        this.listtaskid = listtaskid;
    }

    public String getListtaskname() {
        return listtaskname;
    }

    public void setListtaskname(String listtaskname) {
        this.listtaskname = listtaskname;
    }

    public String getAssigneddatetime() {
        return assigneddatetime;
    }

    public void setAssigneddatetime(String assigneddatetime) {
        this.assigneddatetime = assigneddatetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssign_status() {
        return assign_status;
    }

    public void setAssign_status(String assign_status) {
        this.assign_status = assign_status;
    }

    public String getPriotity() {
        return priotity;
    }

    public void setPriotity(String priotity) {
        this.priotity = priotity;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddatte() {
        return enddatte;
    }

    public void setEnddatte(String enddatte) {
        this.enddatte = enddatte;
    }

    public String getUpdateddatetime() {
        return updateddatetime;
    }

    public void setUpdateddatetime(String updateddatetime) {
        this.updateddatetime = updateddatetime;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getOnline_sync() {
        return online_sync;
    }

    public void setOnline_sync(String online_sync) {
        this.online_sync = online_sync;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getI_progress() {
        return i_progress;
    }

    public void setI_progress(int i_progress) {
        this.i_progress = i_progress;
    }

    public Date getD_assigneddatetime() {
        return d_assigneddatetime;
    }

    public void setD_assigneddatetime(Date d_assigneddatetime) {
        this.d_assigneddatetime = d_assigneddatetime;
    }

    public Date getD_startdate() {
        return d_startdate;
    }

    public void setD_startdate(Date d_startdate) {
        this.d_startdate = d_startdate;
    }

    public Date getD_enddatte() {
        return d_enddatte;
    }

    public void setD_enddatte(Date d_enddatte) {
        this.d_enddatte = d_enddatte;
    }

    public Date getD_updateddatetime() {
        return d_updateddatetime;
    }

    public void setD_updateddatetime(Date d_updateddatetime) {
        this.d_updateddatetime = d_updateddatetime;
    }

    public String getUnderprogressdatetime() {
        return underprogressdatetime;
    }

    public void setUnderprogressdatetime(String underprogressdatetime) {
        this.underprogressdatetime = underprogressdatetime;
    }

    public String getProjectstartdate() {
        return projectstartdate;
    }

    public void setProjectstartdate(String projectstartdate) {
        this.projectstartdate = projectstartdate;
    }

    public String getProjectenddate() {
        return projectenddate;
    }

    public void setProjectenddate(String projectenddate) {
        this.projectenddate = projectenddate;
    }

    public String getProjectdescription() {
        return projectdescription;
    }

    public void setProjectdescription(String projectdescription) {
        this.projectdescription = projectdescription;
    }

    public String getMilestonedescription() {
        return milestonedescription;
    }

    public void setMilestonedescription(String milestonedescription) {
        this.milestonedescription = milestonedescription;
    }

    public String getMilestoneenddate() {
        return milestoneenddate;
    }

    public void setMilestoneenddate(String milestoneenddate) {
        this.milestoneenddate = milestoneenddate;
    }

    public TaskEnum getCategory() {
        return category;
    }

    public void setCategory(TaskEnum category) {
        this.category = category;
    }

    /**
     * Reads the values in exactly writeToParcel's order: 21 strings, one int, four longs, six
     * strings, then the category name.
     */
    protected TaskEncap(Parcel in) {
        projctid = in.readString();
        taskid = in.readString();
        taskname = in.readString();
        assignid = in.readString();
        email_id = in.readString();
        projectname = in.readString();
        milestoneid = in.readString();
        milestonename = in.readString();
        listtaskid = in.readString();
        listtaskname = in.readString();
        assigneddatetime = in.readString();
        description = in.readString();
        status = in.readString();
        assign_status = in.readString();
        priotity = in.readString();
        startdate = in.readString();
        enddatte = in.readString();
        updateddatetime = in.readString();
        sequence = in.readString();
        online_sync = in.readString();
        progress = in.readString();
        // i_progress is the only int in the stream and comes right after progress; its position
        // fixes where the four date longs start.
        i_progress = in.readInt();
        // Each date takes one long; date turns the -1 written for null back into null and any
        // other value into a Date at that many epoch milliseconds. For example, a null date is
        // written as -1 and reads back as null, while a Date of 1000 ms reads back as 1000.
        d_assigneddatetime = date(in.readLong());
        d_startdate = date(in.readLong());
        d_enddatte = date(in.readLong());
        d_updateddatetime = date(in.readLong());
        underprogressdatetime = in.readString();
        projectstartdate = in.readString();
        projectenddate = in.readString();
        projectdescription = in.readString();
        milestonedescription = in.readString();
        milestoneenddate = in.readString();
        String c = in.readString();
        // The null test comes before valueOf, so an unset category reads back as null; valueOf
        // throws IllegalArgumentException if the written name no longer matches a TaskEnum
        // constant.
        category = c == null ? null : TaskEnum.valueOf(c);
    }

    private static Date date(long time) {
        // This -1 must stay the same as the value writeToParcel writes for a null date.
        return time == -1 ? null : new Date(time);
    }

    /**
     * Android's Parcelable machinery calls this static CREATOR to rebuild a TaskEncap, or an array
     * of them, from a Parcel.
     */
    public static final Creator<TaskEncap> CREATOR = new Creator<TaskEncap>() {
        @Override
        public TaskEncap createFromParcel(Parcel in) {
            return new TaskEncap(in);
        }

        @Override
        public TaskEncap[] newArray(int size) {
            return new TaskEncap[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The strings go first in field order; the Parcel constructor reads them back by position
        // only, with no names, so the order is the whole contract.
        parcel.writeString(projctid);
        parcel.writeString(taskid);
        parcel.writeString(taskname);
        parcel.writeString(assignid);
        parcel.writeString(email_id);
        parcel.writeString(projectname);
        parcel.writeString(milestoneid);
        parcel.writeString(milestonename);
        parcel.writeString(listtaskid);
        parcel.writeString(listtaskname);
        parcel.writeString(assigneddatetime);
        parcel.writeString(description);
        parcel.writeString(status);
        parcel.writeString(assign_status);
        parcel.writeString(priotity);
        parcel.writeString(startdate);
        parcel.writeString(enddatte);
        parcel.writeString(updateddatetime);
        parcel.writeString(sequence);
        parcel.writeString(online_sync);
        parcel.writeString(progress);
        // Written between progress and underprogressdatetime; moving it shifts every later read.
        parcel.writeInt(i_progress);
        // A null Date is written as -1, so each date always takes one long slot and the reader
        // stays in step.
        parcel.writeLong(d_assigneddatetime == null ? -1 : d_assigneddatetime.getTime());
        parcel.writeLong(d_startdate == null ? -1 : d_startdate.getTime());
        parcel.writeLong(d_enddatte == null ? -1 : d_enddatte.getTime());
        parcel.writeLong(d_updateddatetime == null ? -1 : d_updateddatetime.getTime());
        parcel.writeString(underprogressdatetime);
        parcel.writeString(projectstartdate);
        parcel.writeString(projectenddate);
        parcel.writeString(projectdescription);
        parcel.writeString(milestonedescription);
        parcel.writeString(milestoneenddate);
        // The enum is written as its name string so that a null category can be carried too.
        parcel.writeString(category == null ? null : category.name());
    }
}
