/*
 * Column names and the CREATE statement for the "category" table, which is unique on catid.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class CategoryTable implements BaseColumns {

    public static String TABLENAME = "category";
    public static String CATID = "catid";
    public static String CATNAME = "catname";
    public static String CATDESCRIPTION = "catdescription";
    public static String CREATEDBY = "catby";
    public static String CREATEDBYTYPE = "catbytype";
    public static String CREATEDDATETIME = "catcreateddatetime";

    /**
     * Built once when the class loads, from the non-final name fields above. Reassigning TABLENAME
     * or a column name afterwards does not change this string.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + CategoryTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  CategoryTable.CATID + " VARCHAR(200)," +  CategoryTable.CATNAME + " TEXT," + CategoryTable.CATDESCRIPTION + " TEXT," + CategoryTable.CREATEDBY + " TEXT," + CategoryTable.CREATEDBYTYPE + " TEXT," + CategoryTable.CREATEDDATETIME + " TEXT," + "CONSTRAINT assign_unique UNIQUE (" +  CategoryTable.CATID + "));";

}
