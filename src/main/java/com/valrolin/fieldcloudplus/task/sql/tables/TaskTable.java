/*
 * Column names and the CREATE statement for the "task" table, with one row per task_id. Completion
 * and stalling each get their own by, by-type and datetime columns, and stalling also gets a
 * reason column.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public  class TaskTable implements BaseColumns {

    public static final String TABLENAME = "task";

    /**
     * Same column name as ProgressTable.TASKID, so a query joining the two tables must qualify
     * task_id with its table name.
     */
    public static final String TASKID = "task_id";
    public static final String STATUS = "t_status";
    public static final String DESCRIPTION = "t_description";
    public static final String PROJECTID = "t_project_id";

    public static final String ASSIGNEDDATETIME = "assigneddatetime";
    public static final String NAME = "task_name";
    public static final String MILESTONEID = "t_milestone_id";
    public static final String LISTTASKID = "listtask_id";

    public static final String UNDERPTOGRESSDATETIME = "underprogressdatetime";
    public static final String PROGRESS = "t_progress";
    public static final String STARTDATE = "t_start_date";
    public static final String ENDDATE = "t_end_date";
    public static final String PRIORITY = "t_priority";
    public static final String SEQUENCE = "t_sequence";
    public static final String TAG = "t_tag";
    public static final String CREATEDBY = "t_created_by_mailid";
    public static final String CREATEDBYTYPE = "t_created_by_type";

    public static final String COMPLETEDBY = "completed_by";
    public static final String COMPLETEDBYTYPE = "completed_by_type";
    /**
     * UpdateTaskService reads this name from its progress cursor to fill the "completed_datetime"
     * field of each uploaded row.
     */
    public static final String COMPLETEDDATETIME = "completed_datetime";

    public static final String STALLEDBY = "stalled_by";
    public static final String STALLEDBYTYPE = "stalled_by_type";
    public static final String STALLEDDATETIME = "stalled_datetime";
    public static final String STALLEDREASON = "stalled_reason";

    public static final String TPSTATUS = "t_p_status";

    public static final String STOPPEDDATETIME = "stoppeddatetime";
    public static final String CREATEDDATETIME = "t_datetime";

    public static final String UPDATEDATETIME = "lastupdatetime";
    public static final String DELETED = "t_deleted";
    public static final String EMAILID = "emailid";


    /**
     * Unique on task_id, so a second row for the same task id violates the constraint. Every
     * column other than _id and task_id is TEXT, so dates, progress, priority and sequence are
     * stored as strings. IF NOT EXISTS leaves an existing table unchanged when this runs again.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TaskTable.TABLENAME + "(_id INTEGER PRIMARY KEY," + TaskTable.TASKID + " VARCHAR(200)," +  TaskTable.STATUS + " TEXT," + TaskTable.DESCRIPTION + " TEXT," + TaskTable.PROJECTID + " TEXT," +  TaskTable.ASSIGNEDDATETIME + " TEXT," + TaskTable.NAME + " TEXT," + TaskTable.MILESTONEID + " TEXT," + TaskTable.LISTTASKID + " TEXT," + TaskTable.UNDERPTOGRESSDATETIME + " TEXT," + TaskTable.PROGRESS + " TEXT," + TaskTable.STARTDATE + " TEXT," + TaskTable.ENDDATE + " TEXT," + TaskTable.PRIORITY + " TEXT," + TaskTable.SEQUENCE + " TEXT," + TaskTable.TAG + " TEXT," + TaskTable.CREATEDBY + " TEXT," + TaskTable.CREATEDBYTYPE + " TEXT," + TaskTable.COMPLETEDBY + " TEXT," + TaskTable.COMPLETEDBYTYPE + " TEXT," + TaskTable.COMPLETEDDATETIME + " TEXT," + TaskTable.STALLEDBY + " TEXT," + TaskTable.STALLEDBYTYPE + " TEXT," + TaskTable.STALLEDDATETIME + " TEXT," + TaskTable.STALLEDREASON + " TEXT," + TaskTable.TPSTATUS + " TEXT," + TaskTable.STOPPEDDATETIME + " TEXT," + TaskTable.CREATEDDATETIME + " TEXT," + TaskTable.UPDATEDATETIME + " TEXT," + TaskTable.DELETED + " TEXT,"  + "CONSTRAINT assign_unique UNIQUE (" +  TaskTable.TASKID + "));";

}
