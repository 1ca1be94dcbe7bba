/*
 * Carries one task progress record as eight strings and lets it be passed between Android
 * components as a Parcelable. Values are filled through the setters, as CompletedDetails does from
 * database rows, or restored from a Parcel by CREATOR. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel stores no field names.
 */
package com.valrolin.fieldcloudplus.task.encap;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressEncap implements Parcelable {
    private String taskid,employeeid,progressdate,progress,completed_activities,completed_datetime,progressed_by,progressed_by_type;

    /**
     * Empty constructor for building a record field by field through the setters.
     */
    public ProgressEncap()
    {

    }

    public String getProgressed_by() {
        return progressed_by;
    }

    public void setProgressed_by(String progressed_by) {
        this.progressed_by = progressed_by;
    }

    public String getProgressed_by_type() {
        return progressed_by_type;
    }

    public void setProgressed_by_type(String progressed_by_type) {
        this.progressed_by_type = progressed_by_type;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getProgressdate() {
        return progressdate;
    }

    public void setProgressdate(String progressdate) {
        this.progressdate = progressdate;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getCompleted_activities() {
        return completed_activities;
    }

    public void setCompleted_activities(String completed_activities) {
        this.completed_activities = completed_activities;
    }

    public String getCompleted_datetime() {
        return completed_datetime;
    }

    public void setCompleted_datetime(String completed_datetime) {
        this.completed_datetime = completed_datetime;
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; changing the order
     * or adding a field on only one side shifts every later value into the wrong field.
     */
    public ProgressEncap( Parcel in) {
        taskid=in.readString();
        employeeid=in.readString();
        progressdate=in.readString();
        progress= in.readString();
        completed_activities=in.readString();
        completed_datetime=in.readString();
        progressed_by=in.readString();
        progressed_by_type=in.readString();
    }

    /**
     * Needed by Parcelable so that lists, such as the one sent with putParcelableArrayListExtra,
     * can be rebuilt on the receiving side.
     */
    public static final  Creator< ProgressEncap> CREATOR = new  Creator< ProgressEncap>() {
        @Override
        public ProgressEncap createFromParcel(Parcel in) {
            return new ProgressEncap(in);
        }

        @Override
        public ProgressEncap[] newArray(int size) {
            return new ProgressEncap[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(taskid);
        parcel.writeString(employeeid);
        parcel.writeString(progressdate);
        parcel.writeString(progress);
        parcel.writeString(completed_activities);
        parcel.writeString(completed_datetime);
        parcel.writeString(progressed_by);
        parcel.writeString(progressed_by_type);
    }
}
