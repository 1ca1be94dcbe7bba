/*
 * Names the cat table and its columns and builds the CREATE statement SqliteHelper.onCreate runs.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class CategoryTable implements BaseColumns {

	public static final String TABLENAME = "cat";
	public static final String CATEGORY = "category_name";
	public static final String ID = "id";
	/**
	 * The column this names is category_description, not details.
	 */
	public static final String DETAILS = "category_description";

	/**
	 * id is unique, though rows with a NULL id never conflict.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ CATEGORY + " TEXT," + ID + " TEXT," + DETAILS + " TEXT,"
			+ "CONSTRAINT cat_unique " + "UNIQUE (" + ID + "));";

}
