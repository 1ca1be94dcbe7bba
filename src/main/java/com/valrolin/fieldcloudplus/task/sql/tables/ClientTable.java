/*
 * Column names and the CREATE statement for the "clients" table, with one row per cid.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class ClientTable implements BaseColumns {

    /**
     * These name fields are static but not final, so they can be reassigned; CREATE_TABLE keeps
     * the values they had at class load.
     */
    public static String TABLENAME = "clients";
    public static String COMPANYID = "cid";
    public static String COMPANYNAME = "cname";
    public static String ADDRESS = "caddress";
    public static String WEBADDRESS = "cweb";
    public static String CREATEDBY = "cby";
    public static String CREATEDBYTYPE = "cbytype";
    public static String CEMAIL = "cemail";
    public static String CMOBILE = "cmobile";
    public static String CPHONE = "cphone";
    public static String RESPONSIBLEMAIL = "remail";
    public static String RESPONSIBLEPERSON = "rperson";
    public static String RESPONSIBLEPERSOSMOBILE = "rpersonmobile";
    public static String CREATEDDATETIME = "ccreateddatetime";

    /**
     * VARCHAR(50) gives cid TEXT affinity in SQLite and does not cap its length. The UNIQUE
     * constraint rejects a second row with the same cid, while every other column accepts repeats
     * and nulls.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + ClientTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  ClientTable.COMPANYID + " VARCHAR(50)," +  ClientTable.COMPANYNAME + " TEXT," + ClientTable.ADDRESS + " TEXT," + ClientTable.WEBADDRESS + " TEXT," + ClientTable.CREATEDBY + " TEXT," + ClientTable.CREATEDBYTYPE + " TEXT," + ClientTable.CMOBILE + " TEXT," + ClientTable.CEMAIL + " TEXT," + ClientTable.CPHONE + " TEXT," + ClientTable.RESPONSIBLEMAIL + " TEXT," + ClientTable.RESPONSIBLEPERSON + " TEXT," + ClientTable.RESPONSIBLEPERSOSMOBILE + " TEXT," + ClientTable.CREATEDDATETIME + " TEXT," + "CONSTRAINT assign_unique UNIQUE (" + ClientTable.COMPANYID + "));";

}
