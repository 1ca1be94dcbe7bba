/*
 * Holds the answers table's name and column names and the CREATE statement SqliteHelper.onCreate
 * runs; callers build queries from these constants, and every column is declared TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class AnswerTable implements BaseColumns {

	public static final String TABLENAME = "answers";
	public static final String ASSIGNID = "assignschedule_id";
	public static final String FACILITY = "facilityid";
	public static final String CATEGORY = "category";
	public static final String SUBCAT = "subcategory";
	public static final String QUESTION = "questionid";
	public static final String NUMBER = "questionnumber";
	public static final String DATETIME = "datetime";
	public static final String ANSWER = "answer";
	public static final String TYPE = "type";
	public static final String ISSUE = "issue";
	public static final String LOCATION = "location";
	public static final String LAT = "lat";
	public static final String LON = "lon";
	public static final String PREVIEW = "preview";
	public static final String SYNCED = "sync";
	public static final String REMARKS = "remarks";
	public static final String FORM_ID = "form_id";

	/**
	 * The UNIQUE key spans six columns, so each assignment, facility, category, subcategory,
	 * question number and form holds one answer; repeating all six conflicts, but a NULL in any of
	 * them never does. SqliteHelper.onUpgrade leaves this table alone, so edits here reach only
	 * new databases.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ ASSIGNID + " TEXT," + QUESTION + " TEXT," + ISSUE + " TEXT,"
			+ CATEGORY + " TEXT," + SUBCAT + " TEXT," + LAT + " TEXT," + LON
			+ " TEXT," + LOCATION + " TEXT," + ANSWER + " TEXT," + TYPE
			+ " TEXT," + DATETIME + " TEXT," + FACILITY + " TEXT," + NUMBER
			+ " TEXT," + PREVIEW + " TEXT," + SYNCED + " TEXT," + REMARKS + " TEXT," + FORM_ID + " TEXT," +
			"CONSTRAINT question_unique " + "UNIQUE (" + ASSIGNID + ","
			+ FACILITY + "," + CATEGORY + "," + SUBCAT + "," + NUMBER + "," + FORM_ID + "));";

}
