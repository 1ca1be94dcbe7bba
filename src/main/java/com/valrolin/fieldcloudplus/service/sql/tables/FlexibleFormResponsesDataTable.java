/*
 * Names the flexible_form_responses_data table and builds its CREATE statement; each row records
 * an option text given for a question of a form, with a row index, assignment id, issue and delete
 * status, all as TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class FlexibleFormResponsesDataTable implements BaseColumns {
    public static final String TABLENAME = "flexible_form_responses_data";
    public static final String ID = "id";
    public static final String FORM_ID = "form_id";
    public static final String QUESTION_ID = "question_id";
    public static final String OPTION_TEXT = "option_text";
    public static final String ROW_INDEX = "row_index";
    public static final String ASSIGNMENT_ID = "assignment_id";
    public static final String ISSUE = "issue";
    public static final String DELETE_STATUS = "delete_status";

    /**
     * Only id is unique, so several rows may share a question and assignment.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"+ ID + " TEXT," + FORM_ID + " TEXT," + QUESTION_ID + " TEXT," + OPTION_TEXT + " TEXT,"+ ROW_INDEX + " TEXT,"+
            ASSIGNMENT_ID + " TEXT," + ISSUE + " TEXT,"+ DELETE_STATUS + " TEXT," + "CONSTRAINT question_unique " + "UNIQUE (" + ID + "));";
}
