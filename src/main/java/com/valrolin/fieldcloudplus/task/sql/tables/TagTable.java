/*
 * Column names and the CREATE statement for the "tags" table.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class TagTable implements BaseColumns {

    public static String TABLENAME = "tags";
    public static String TAGID = "tagid";
    public static String TAGNAME = "tagname";
    public static String WEIGHTAGE = "weightage";
    public static String CREATEDBY = "tabby";
    public static String CREATEDBYTYPE = "tagbytype";
    public static String CREATEDDATETIME = "tagcreateddatetime";

    /**
     * Uniqueness is on tagname, not tagid. Two tags named "urgent" conflict even with different
     * ids, while a repeated tagid is accepted.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TagTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  TagTable.TAGID + " VARCHAR(200)," + TagTable.TAGNAME + " TEXT," + TagTable.WEIGHTAGE + " TEXT," + TagTable.CREATEDBY + " TEXT," + TagTable.CREATEDBYTYPE + " TEXT," + TagTable.CREATEDDATETIME + " TEXT," + "CONSTRAINT assign_unique UNIQUE (" +  TagTable.TAGNAME + "));";

}
