/*
 * Column names and the CREATE statement for the "projects" table, which is unique on projectid.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class ProjectTable implements BaseColumns {

    public static String TABLENAME = "projects";
    public static String PROJECTID = "projectid";
    public static String PROJECTNAME = "projectname";
    public static String STARTDATE = "projectstart";
    public static String ENDDATE = "projectend";
    public static String STATUS = "pstatus";
    public static String DESCRIPTION = "projectdescription";
    public static String RESPONSIBLEPERSON = "projectrperson";
    public static String CREATEDBY = "projectcby";
    public static String CREATEDBYTYPE = "projectcbytype";
    public static String UPDATEDATETIME = "pupdatedatetime";
    public static String CATID = "pcatid";
    public static String CREATEDDATETIME = "projectddatetime";
    public static String TAGID = "ptagid";
    public static String CLIENT = "client";
    public static String CLIENTCOMPANYID = "clientcompany";
    public static String DELETED = "p_deleted";

    /**
     * Category, tag and client references are stored as TEXT with no foreign keys, so SQLite
     * accepts ids that match no row in those tables. IF NOT EXISTS leaves an existing table as it
     * is, so columns added to this string do not appear in an installed database. The string is
     * fixed at class load from the non-final name fields.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + ProjectTable.TABLENAME + "(_id INTEGER PRIMARY KEY," +  ProjectTable.PROJECTID + " VARCHAR(200)," + ProjectTable.PROJECTNAME + " TEXT," + ProjectTable.STARTDATE + " TEXT," + ProjectTable.ENDDATE + " TEXT," + ProjectTable.STATUS + " TEXT," + ProjectTable.DESCRIPTION + " TEXT," + ProjectTable.RESPONSIBLEPERSON + " TEXT," + ProjectTable.CREATEDBY + " TEXT," + ProjectTable.CREATEDBYTYPE + " TEXT," + ProjectTable.UPDATEDATETIME + " TEXT," + ProjectTable.CATID + " TEXT," + ProjectTable.CREATEDDATETIME + " TEXT," + ProjectTable.TAGID + " TEXT," + ProjectTable.CLIENT + " TEXT," + ProjectTable.CLIENTCOMPANYID + " TEXT," + ProjectTable.DELETED + " TEXT,"  + "CONSTRAINT assign_unique UNIQUE (" +  ProjectTable.PROJECTID + "));";

}
