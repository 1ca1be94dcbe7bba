/*
 * Names the brand table, whose rows each carry a brand name, an id and details, and builds its
 * CREATE statement.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class BrandTable implements BaseColumns {

	public static final String TABLENAME = "brand";
	public static final String BARND = "brand";
	public static final String ID = "id";
	public static final String DETAILS = "details";

	/**
	 * UNIQUE (id) rejects a second brand with the same id.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ BARND + " TEXT," + ID + " TEXT," + DETAILS + " TEXT,"
			+ "CONSTRAINT brand_unique " + "UNIQUE (" + ID + "));";

}
