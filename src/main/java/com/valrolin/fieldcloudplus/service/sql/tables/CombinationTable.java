/*
 * Names the combination table and its columns and builds its CREATE statement, run by
 * SqliteHelper.onCreate; each row ties a type and atm id to brand, product, model, serial number
 * and service category, subcategory and type, all as TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class CombinationTable implements BaseColumns {

	public static final String TABLENAME = "combination";
	/**
	 * Written in capitals, but SQLite column names ignore case, so "id" in a query refers to this
	 * column.
	 */
	public static final String ID = "ID";
	public static final String TYPE = "type";
	public static final String TYPENAME = "typename";
	public static final String ATMID = "atmid";
	public static final String BRAND = "brand";
	public static final String PRODUCT = "product";
	public static final String MODEL = "model";
	public static final String SERIAL = "serialnumber";
	public static final String CAT = "service_category";
	public static final String SUBCAT = "service_subcategory";
	public static final String SERVICETYPE = "service_servicetype";
	/**
	 * The column text is custonermode, which differs from FacilityTable's customermode.
	 */
	public static final String CUSTOEMRMODE = "custonermode";
	public static final String UPDATED = "u_datetime";
    public static final String CUSTOMERNAME = "customername";
	public static final String CREATED = "dateandtime";
    public static final String DELETED="deleted";

	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ ID + " TEXT," + TYPE + " TEXT," + TYPENAME + " TEXT," + ATMID
			+ " TEXT," + BRAND + " TEXT," + PRODUCT + " TEXT," + MODEL
			+ " TEXT," + SERIAL + " TEXT," + CAT + " TEXT," + SUBCAT + " TEXT," + SERVICETYPE + " TEXT," + CUSTOEMRMODE + " TEXT," + UPDATED + " TEXT," + CUSTOMERNAME + " TEXT," + CREATED + " TEXT," + DELETED + " TEXT," + "CONSTRAINT facility_unique " + "UNIQUE (" + ID + "));";

}
