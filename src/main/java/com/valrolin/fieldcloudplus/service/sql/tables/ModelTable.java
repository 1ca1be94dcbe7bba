/*
 * Names the model table, holding brand, product, model name and details per id, and builds the
 * CREATE statement SqliteHelper.onCreate runs.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class ModelTable implements BaseColumns {

	public static final String TABLENAME = "model";
	public static final String ID = "id";
	public static final String BARND = "brand";
	public static final String PRODUCT = "product";
	public static final String MODEL = "model";
	public static final String DETAILS = "details";

	/**
	 * Columns are created as brand, id, model, product, details, not in declaration order.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
            +BARND + " TEXT,"+ ID + " TEXT,"+ MODEL + " TEXT,"+ PRODUCT + " TEXT," + DETAILS + " TEXT,"
            + "CONSTRAINT model_unique " + "UNIQUE (" + ID + "));";
}
