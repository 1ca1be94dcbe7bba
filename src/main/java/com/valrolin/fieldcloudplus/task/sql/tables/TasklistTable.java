/*
 * Column names and the CREATE statement for the "tasklist" table.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class TasklistTable implements BaseColumns {

    public static String TABLENAME = "tasklist";
    public static String PROJECTID = "tasklistprojectid";
    public static String MILESTONEID = "tasklistmilestoneid";
    public static String TASKLISTID = "tasklistid";
    public static String NAME = "tasklistname";
    public static String DESCRIPTION = "tasklistdescription";
    public static String RESPONSIBLEPERSON = "tasklistrperson";
    public static String CREATEDBY = "tasklistcby";
    public static String CREATEDBYTYPE = "tasklistcbytype";
    public static String CREATEDDATETIME = "tasklistcreateddatetime";
    public static String UPDATEDATETIME = "tasklistupdatedatetime";
    public static String DELETED = "l_deleted";

    /**
     * Only tasklistid is unique, so one project or milestone id can appear on many task lists. All
     * three id columns are VARCHAR(200), which SQLite stores as TEXT without enforcing the length.
     * CREATE_TABLE is computed once at class load, so reassigning a non-final name field later
     * does not change it.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TasklistTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  TasklistTable.PROJECTID + " VARCHAR(200)," + TasklistTable.MILESTONEID + " VARCHAR(200)," + TasklistTable.TASKLISTID + " VARCHAR(200)," + TasklistTable.NAME + " TEXT," + TasklistTable.DESCRIPTION + " TEXT," + TasklistTable.RESPONSIBLEPERSON + " TEXT," + TasklistTable.CREATEDBYTYPE + " TEXT," + TasklistTable.UPDATEDATETIME + " TEXT," + TasklistTable.CREATEDBY + " TEXT," + TasklistTable.CREATEDDATETIME + " TEXT," + TasklistTable.DELETED + " TEXT,"  + "CONSTRAINT assign_unique UNIQUE (" +  TasklistTable.TASKLISTID + "));";

}
