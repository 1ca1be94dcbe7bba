/*
 * Names the flexible_form_responses table and builds its CREATE statement; it has every column of
 * FlexibleFormResponsesDataTable plus category, lat, lon, location, preview and sync, all as TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class FlexibleFormResponsesTable implements BaseColumns {
    public static final String TABLENAME = "flexible_form_responses";
    public static final String ID = "id";
    public static final String FORM_ID = "form_id";
    public static final String QUESTION_ID = "question_id";
    public static final String OPTION_TEXT = "option_text";
    public static final String ROW_INDEX = "row_index";
    public static final String ASSIGNMENT_ID = "assignment_id";
    public static final String CATEGORY = "category";
    public static final String ISSUE = "issue";
    /**
     * Column names lat, lon, location, preview and sync match those in AnswerTable.
     */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";
    public static final String LOCATION = "location";
    public static final String PREVIEW = "preview";
    public static final String SYNCED = "sync";
    public static final String DELETE_STATUS = "delete_status";

    /**
     * UNIQUE covers id alone, so rows repeating form, question and assignment ids do not conflict;
     * a row with a NULL id never conflicts.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"+ ID + " TEXT," + FORM_ID + " TEXT," + QUESTION_ID + " TEXT," + OPTION_TEXT + " TEXT,"+ ROW_INDEX + " TEXT,"+
            ASSIGNMENT_ID + " TEXT," + CATEGORY + " TEXT,"+ ISSUE + " TEXT,"+LATITUDE + " TEXT,"+LONGITUDE + " TEXT,"+LOCATION + " TEXT,"+PREVIEW + " TEXT,"+SYNCED + " TEXT,"+ DELETE_STATUS + " TEXT," + "CONSTRAINT question_unique " + "UNIQUE (" + ID + "));";
}
