/*
 * Names the qcat table and builds its CREATE statement, run by SqliteHelper.onCreate, with
 * category, id and details TEXT columns.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class QCategoryTable implements BaseColumns {

	public static final String TABLENAME = "qcat";
	public static final String ID = "id";
	public static final String DETAILS = "details";
	public static final String CATEGORY = "category";

	/**
	 * id is unique; a repeated id conflicts on insert.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ CATEGORY + " TEXT," + ID + " TEXT," + DETAILS + " TEXT,"
			+ "CONSTRAINT cat_unique " + "UNIQUE (" + ID + "));";

}
