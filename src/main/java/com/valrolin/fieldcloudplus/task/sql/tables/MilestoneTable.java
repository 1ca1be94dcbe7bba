/*
 * Column names and the CREATE statement for the "milestone" table, keyed by the inherited _id and
 * unique on milestoneid.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class MilestoneTable implements BaseColumns {

    public static String TABLENAME = "milestone";
    public static String MILESTONEID = "milestoneid";
    public static String PROJECTID = "milestoneprojecid";
    public static String NAME = "milestonename";
    public static String DESCRIPTION = "milestonedescription";
    public static String RESPONSIBLEPERSON = "milestonerperson";
    public static String STARTDATE = "m_startdate";
    public static String ENDDATE = "m_enddate";
    public static String CREATEDBY = "milestonecby";
    public static String CREATEDBYTYPE = "milestonecbytype";
    public static String CREATEDDATETIME = "milestonecreateddatetime";
    public static String UPDATEDATETIME = "mupdatedatetime";
    public static String DELETED = "m_deleted";
    public static String TAG = "tag_id";

    /**
     * Only milestoneid is unique, so many milestones can share one milestoneprojecid value. Both
     * id columns are VARCHAR(200), which SQLite treats as TEXT with no length limit. No foreign
     * keys are declared, so a project id that matches no project row is still accepted.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + MilestoneTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  MilestoneTable.PROJECTID + " VARCHAR(200)," + MilestoneTable.MILESTONEID + " VARCHAR(200)," + MilestoneTable.NAME + " TEXT," + MilestoneTable.STARTDATE + " TEXT," + MilestoneTable.ENDDATE + " TEXT," + MilestoneTable.TAG + " TEXT," + MilestoneTable.DESCRIPTION + " TEXT," + MilestoneTable.RESPONSIBLEPERSON + " TEXT," + MilestoneTable.CREATEDBY + " TEXT," + MilestoneTable.CREATEDDATETIME + " TEXT," + MilestoneTable.CREATEDBYTYPE + " TEXT," + MilestoneTable.UPDATEDATETIME + " TEXT," + MilestoneTable.DELETED + " TEXT," + "CONSTRAINT assign_unique UNIQUE (" +  MilestoneTable.MILESTONEID + "));";

}
