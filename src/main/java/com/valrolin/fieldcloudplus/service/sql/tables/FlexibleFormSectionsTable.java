/*
 * Names the flexible_form_sections table and builds its CREATE statement; each row gives a form's
 * section id, name, description and delete status, all as TEXT.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class FlexibleFormSectionsTable implements BaseColumns {
    public static final String TABLENAME = "flexible_form_sections";
    public static final String ID = "id";
    public static final String FORM_ID = "form_id";
    /**
     * FlexibleFormQuestionsTable stores the same section_id column name.
     */
    public static final String SECTION_ID = "section_id";
    public static final String SECTION_NAME = "section_name";
    public static final String SECTION_DESCRIPTION = "section_description";
    public static final String DELETE_STATUS = "delete_status";

    /**
     * The key is id, not section_id.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"+ ID + " TEXT," + FORM_ID + " TEXT," + SECTION_ID + " TEXT," +
            SECTION_NAME + " TEXT,"+ SECTION_DESCRIPTION + " TEXT,"+ DELETE_STATUS + " TEXT," + "CONSTRAINT question_unique " + "UNIQUE (" + ID + "));";
}
