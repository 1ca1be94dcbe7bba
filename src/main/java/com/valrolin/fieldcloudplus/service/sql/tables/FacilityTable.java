/*
 * Names the facility table and its columns and builds its CREATE statement, which
 * SqliteHelper.onCreate runs; each row describes one site by address, pin code, state, country,
 * coordinates, phone number, manager and type, all as TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class FacilityTable implements BaseColumns {

	public static final String TABLENAME = "facility";
	/**
	 * This Id, not atmid, is the unique key; two rows may share an atmid.
	 */
	public static final String ID = "Id";
	/**
	 * The atmid column name is also used by CombinationTable.ATMID, giving a shared name to join
	 * on.
	 */
	public static final String FACILITYID = "atmid";
	public static final String ADDRESS = "atmaddress";
	public static final String CUSTOMERNAME = "customername";
	public static final String LANDMARK = "atmlandmark";
	public static final String POSTAL = "atmpincode";
	public static final String STATE = "state";
	public static final String COUNTRY = "country";
	public static final String LAT = "latitude";
	public static final String LON = "longitude";
	public static final String LOCATION = "location";
	public static final String MOBILE = "atmphonenumber";
	public static final String MANAGERNAME = "managername";
	public static final String CUSTOEMRMODE = "customermode";
	public static final String FACILITYTYPE = "facilitytype";

	public static final String CREATE_TABLE = "CREATE TABLE "
			+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"
			+ ID + " TEXT," + FACILITYID + " TEXT," + ADDRESS + " TEXT,"
			+ CUSTOMERNAME + " TEXT," + LANDMARK + " TEXT," + POSTAL + " TEXT,"
			+ STATE + " TEXT," + COUNTRY + " TEXT," + LAT + " TEXT," + LON
			+ " TEXT," + LOCATION + " TEXT," + MOBILE + " TEXT," + MANAGERNAME
			+ " TEXT," + CUSTOEMRMODE + " TEXT," + FACILITYTYPE + " TEXT,"
			+ "CONSTRAINT facility_unique " + "UNIQUE (" + ID + "));";

}
