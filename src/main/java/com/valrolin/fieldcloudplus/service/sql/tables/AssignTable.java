/*
 * Holds the scheduleassign table's name, column names and CREATE statement; SqliteHelper uses
 * TABLENAME and CREATE_TABLE both when creating the database and when upgrading it, and all
 * columns are TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class AssignTable implements BaseColumns {

	public static final String TABLENAME = "scheduleassign";
	public static final String SCHEDULEID = "scheduler_id";
	/**
	 * Same column name as AnswerTable.ASSIGNID, so the two tables can be joined on it.
	 */
	public static final String ASSIGNID = "assignschedule_id";
	public static final String CUSTMERTYPE = "customertype";
	public static final String CUSTOMERNAME = "customername";
	public static final String FACILITY = "facilityid";
	public static final String TYPE = "combinationtype";
	public static final String COMBINATION = "combinationid";
	public static final String EVENTTYPE = "eventtype";
	public static final String ASSIGNDATE = "assigndate";
	public static final String EMAIL = "empemailid";
	public static final String STATUS = "status";
	public static final String CREATED = "c_datetime";
	public static final String UPDATED = "u_datetime";
    public static final String BRAND = "brandid";
	public static final String PRODUCT = "productid";
	public static final String MODEL = "modelid";
	public static final String SERIAL = "serialid";
	public static final String DELETED="deleted";

	/**
	 * Only assignschedule_id is unique, so inserting an assignment id that is already stored
	 * conflicts. SqliteHelper.onUpgrade drops and recreates this table on every upgrade, so stored
	 * assignments are lost and column edits here take effect then.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ SCHEDULEID + " TEXT," + ASSIGNID + " TEXT," + CUSTMERTYPE
			+ " TEXT," + CUSTOMERNAME + " TEXT," + FACILITY + " TEXT," + TYPE
			+ " TEXT," + COMBINATION + " TEXT," + EVENTTYPE + " TEXT,"
			+ ASSIGNDATE + " TEXT," + EMAIL + " TEXT," + STATUS + " TEXT,"
			+ CREATED + " TEXT," + UPDATED + " TEXT," + BRAND + " TEXT," + PRODUCT + " TEXT," + MODEL + " TEXT," + SERIAL + " TEXT," + DELETED + " TEXT," + "CONSTRAINT assign_unique "
			+ "UNIQUE (" + ASSIGNID + "));";

}
