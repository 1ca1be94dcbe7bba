/*
 * Names the columns of a local SQLite timesheet table and builds the statement that creates it,
 * with BaseColumns supplying the _ID column used as the integer primary key.
 */
package com.valrolin.fieldcloudplus.others.sql.Tables;

import android.provider.BaseColumns;

public class timesheettable implements BaseColumns {

        public static final String TABLE_NAME = "timesheettable";

        public static final String COMPANYNAME = "companyname";
        public static final String EMPLOYEEEMAILID = "employeemailid";
        public static final String ATTENDACEGROUP = "attendancegroup";
        public static final String ATTENDANCESUBGROUP = "attendancesubgroup";
        public static final String ATTENDANCETEAM = "attendanceteam";
        public static final String ACTIVITY = "activity";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String LOCATION = "location";
        public static final String TIMESHEETDATE = "timesheetdate";
        public static final String STARTTIME = "starttime";
        public static final String ENDTIME = "endtime";
        public static final String DATEANDTIME = "dateandtime";
        /**
         * Stored as TEXT like every other non-key column here, so callers decide which string
         * marks a row as synced.
         */
        public static final String SYNC = "sync";


        /**
         * IF NOT EXISTS lets this run again on a database that already holds the table; because of
         * the UNIQUE constraint on DATEANDTIME, a second row with the same timestamp string is
         * rejected unless the insert names another conflict mode.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY ," +
            COMPANYNAME + " TEXT," +
            EMPLOYEEEMAILID + " TEXT," +
            ATTENDACEGROUP+ " TEXT," +
            ATTENDANCESUBGROUP+ " TEXT,"+
                ATTENDANCETEAM+ " TEXT,"+
                ACTIVITY+ " TEXT,"+
                LATITUDE+ " TEXT,"+
                LONGITUDE+ " TEXT,"+
                LOCATION+ " TEXT,"+
                TIMESHEETDATE+ " TEXT," +
                STARTTIME+ " TEXT," +
                ENDTIME+ " TEXT," +
                DATEANDTIME + " TEXT," +
                SYNC + " TEXT," +
                "CONSTRAINT " + "timesheet_unique UNIQUE (" +
                DATEANDTIME + ")" +

               ");";
}
