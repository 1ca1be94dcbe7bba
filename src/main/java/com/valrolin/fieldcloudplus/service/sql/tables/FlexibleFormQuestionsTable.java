/*
 * Names the flexible_form_questions table and builds its CREATE statement; each row places one
 * question, by form id and section id, with its order, image, requirement, text, answer type and
 * correct answer.
 */
package com.valrolin.fieldcloudplus.service.sql.tables;

import android.provider.BaseColumns;

public class FlexibleFormQuestionsTable implements BaseColumns {
    public static final String TABLENAME = "flexible_form_questions";
    public static final String ID = "id";
    public static final String FORM_ID = "form_id";
    public static final String SECTION_ID = "section_id";
    public static final String QUESTION_ID = "question_id";
    /**
     * Stored as TEXT, so ORDER BY on it compares strings: "10" sorts before "9" unless the query
     * casts it to INTEGER.
     */
    public static final String QUESTION_ORDER = "question_order";
    public static final String QUESTION_IMAGE = "question_image";
    public static final String QUESTION_REQUIREMENT = "question_requirement";
    public static final String QUESTION_TEXT = "question_text";
    public static final String ANSWER_TYPE = "answer_type";
    public static final String CORRECTANSWER = "correct_answer";
    public static final String DELETE_STATUS = "delete_status";

    /**
     * UNIQUE covers id only, not question_id.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "+ " IF NOT EXISTS " + TABLENAME + "(_id INTEGER PRIMARY KEY,"+ ID + " TEXT," + FORM_ID + " TEXT," + SECTION_ID + " TEXT," +
            QUESTION_ID + " TEXT,"+ QUESTION_ORDER + " TEXT,"+QUESTION_IMAGE + " TEXT,"+QUESTION_REQUIREMENT + " TEXT," + QUESTION_TEXT + " TEXT," + ANSWER_TYPE + " TEXT,"+CORRECTANSWER + " TEXT,"+ DELETE_STATUS + " TEXT," + "CONSTRAINT question_unique " + "UNIQUE (" + ID + "));";
}
