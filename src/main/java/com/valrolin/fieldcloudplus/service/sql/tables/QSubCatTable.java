/*
 * Names the qsubcat table and builds its CREATE statement, run by SqliteHelper.onCreate, with
 * subcategory, id, category and details TEXT columns.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class QSubCatTable implements BaseColumns {

	public static final String TABLENAME = "qsubcat";
	public static final String ID = "id";
	public static final String SUBCAT = "subcategory";
	public static final String CATEGORY = "category";
	public static final String DETAILS = "details";

	/**
	 * Only id is unique, so one subcategory name may appear under several categories.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ SUBCAT + " TEXT," + ID + " TEXT," + CATEGORY + " TEXT," + DETAILS
			+ " TEXT," + "CONSTRAINT product_unique " + "UNIQUE (" + ID + "));";

}
