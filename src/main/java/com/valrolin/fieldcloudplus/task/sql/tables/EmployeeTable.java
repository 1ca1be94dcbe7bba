/*
 * Column names and the CREATE statement for the "emplyoees" table. Its UNIQUE constraint allows
 * one row per emailid, so inserting the same address twice conflicts.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class EmployeeTable implements BaseColumns {

    public static String TABLENAME = "emplyoees";
    public static String EMAILID = "emailid";
    public static String NAME = "employeename";

    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + EmployeeTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  EmployeeTable.EMAILID + " VARCHAR(50)," +  EmployeeTable.NAME + " TEXT," + "CONSTRAINT assign_unique UNIQUE (" +  EmployeeTable.EMAILID + "));";

}
