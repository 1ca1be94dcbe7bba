/*
 * Column names and the CREATE statement for the "progress" table. UpdateTaskService reads _ID,
 * TASKID, EMPLOYEE, DATE, PROGRESS and ACTIVITIES from here when building its upload.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public  class ProgressTable implements BaseColumns {

    public static final String TABLENAME = "progress";

    public static final String TASKID = "task_id";
    public static final String BY = "progress_by";
    public static final String BYTYPE = "progress_by_type";
    public static final String EMPLOYEE = "employee_id";
    public static final String ACTIVITIES = "completed_activities";
    public static final String DATE = "progress_date";
    public static final String PROGRESS = "progress";
    public static final String DATETIME = "dateandtime";
    public static final String IMAGE = "progressImage";


    /**
     * The unique pair (dateandtime, task_id) lets one task have many progress rows. Two rows for
     * task "5" with the same dateandtime conflict.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + ProgressTable.TABLENAME + "(_id INTEGER PRIMARY KEY," + ProgressTable.TASKID + " VARCHAR(200)," + ProgressTable.BYTYPE + " TEXT," + ProgressTable.BY + " TEXT," + ProgressTable.EMPLOYEE + " TEXT," + ProgressTable.ACTIVITIES + " TEXT," + ProgressTable.DATE + " TEXT," + ProgressTable.PROGRESS + " TEXT," + ProgressTable.IMAGE + " TEXT," + ProgressTable.DATETIME + " TEXT,"  + "CONSTRAINT progress_unique UNIQUE (" + DATETIME + "," +  ProgressTable.TASKID + "));";

}
