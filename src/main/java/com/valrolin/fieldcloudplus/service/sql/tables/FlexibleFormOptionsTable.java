/*
 * Names the flexible_form_options table, which lists answer options by form id and question id,
 * and builds its CREATE statement with every column as TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class FlexibleFormOptionsTable implements BaseColumns {
    public static final String TABLENAME = "flexible_form_options";
    /**
     * Distinct from the BaseColumns _id row key; UNIQUE covers this id, so inserting an existing
     * id conflicts.
     */
    public static final String ID = "id";
    public static final String FORM_ID = "form_id";
    public static final String QUESTION_ID = "question_id";
    public static final String OPTION_ID = "option_id";
    public static final String OPTION_TEXT = "option_text";
    public static final String OPTION_TYPE = "option_type";
    public static final String DELETE_STATUS = "delete_status";

    public static final String CREATE_TABLE = "CREATE TABLE "+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"+ ID + " TEXT," + FORM_ID + " TEXT," + QUESTION_ID + " TEXT," +
            OPTION_ID + " TEXT,"+ OPTION_TEXT + " TEXT,"+OPTION_TYPE + " TEXT,"+DELETE_STATUS + " TEXT," + "CONSTRAINT question_unique " + "UNIQUE (" + ID + "));";
}
