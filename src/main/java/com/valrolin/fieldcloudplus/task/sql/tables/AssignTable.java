/*
 * Holds the column names and the CREATE statement for the "assign" table. Implementing BaseColumns
 * supplies the _ID constant, whose value "_id" matches the primary key written into CREATE_TABLE.
 * This lets callers use these constants instead of literal column names.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public  class AssignTable implements BaseColumns {

    public static final String TABLENAME = "assign";

    public static final String ASSIGNID = "assign_id";
    public static final String TASKID = "a_task_id";
    public static final String EMPLYOEEID = "employee_id";
    public static final String STATUS = "a_status";

    public static final String ASSIGNEDDATETIME = "a_datetime";

    public static final String ARDT = "a_accepted_reject_datetime";
    public static final String ARLAT = "ar_latitude";
    public static final String ARLON = "ar_longitude";

    public static final String UNDERPTOGRESSDATETIME = "underprogress_datetime";
    public static final String ULAT = "u_latitude";
    public static final String ULON = "u_longitude";

    public static final String RSDATETIME = "stopped_datetime";
    public static final String RSLAT = "stopped_longitude";
    public static final String RSLON = "stopped_latitude";
    public static final String RSREASON = "rejected_stopped_reason";

    public static final String UPDATEDDATETIME = "updateddatetime";

    public static final String DELETED = "a_deleted";

    /**
     * IF NOT EXISTS makes re-running this a no-op on an existing table, so columns added to this
     * string later never reach an installed database. The UNIQUE constraint on assign_id makes a
     * second row with the same assign_id, such as "7" inserted twice, violate the constraint.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + AssignTable.TABLENAME + "(_id INTEGER PRIMARY KEY," + AssignTable.ASSIGNID + " VARCHAR(200)," + AssignTable.TASKID + " TEXT," + AssignTable.EMPLYOEEID + " TEXT," + AssignTable.STATUS + " TEXT," +  AssignTable.ASSIGNEDDATETIME + " TEXT," +  AssignTable.ARDT + " TEXT," + AssignTable.ARLAT + " TEXT," + AssignTable.ARLON + " TEXT," + AssignTable.UNDERPTOGRESSDATETIME + " TEXT," + AssignTable.ULAT + " TEXT," + AssignTable.ULON + " TEXT," + AssignTable.RSDATETIME + " TEXT," + AssignTable.RSREASON + " TEXT," + AssignTable.RSLAT + " TEXT," + AssignTable.RSLON + " TEXT," + AssignTable.UPDATEDDATETIME + " TEXT," + AssignTable.DELETED + " TEXT,"  + "CONSTRAINT assign_unique UNIQUE (" +  AssignTable.ASSIGNID + "));";

}
