/*
 * Carries the six text fields of one notification and is Parcelable, so it can travel in Intents
 * or Bundles between components. Every field is read and written as a plain string, with no
 * parsing or checks.
 */
package com.valrolin.fieldcloudplus.task.encap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task or request push message, as stored in task_notifications.
 */
public class NotificationEncap implements Parcelable {
    private String assignId;
    private String taskId;
    private String projectID;
    private String datetime;
    private String type;
    private String message;

    public NotificationEncap() {
    }

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; adding or reordering a
     * field means changing both places together, or values land in the wrong fields. A null that
     * was written comes back as null, so unset fields survive the round trip.
     */
    protected NotificationEncap(Parcel in) {
        assignId = in.readString();
        taskId = in.readString();
        projectID = in.readString();
        datetime = in.readString();
        type = in.readString();
        message = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR to rebuild single instances and
     * typed arrays from a Parcel.
     */
    public static final Creator<NotificationEncap> CREATOR = new Creator<NotificationEncap>() {
        @Override
        public NotificationEncap createFromParcel(Parcel in) {
            return new NotificationEncap(in);
        }

        @Override
        public NotificationEncap[] newArray(int size) {
            return new NotificationEncap[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(assignId);
        parcel.writeString(taskId);
        parcel.writeString(projectID);
        parcel.writeString(datetime);
        parcel.writeString(type);
        parcel.writeString(message);
    }
}
