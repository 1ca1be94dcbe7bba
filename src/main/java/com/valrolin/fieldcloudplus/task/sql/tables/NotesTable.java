/*
 * Holds only the table and column names for "task_notes"; no CREATE statement is built here.
 */
package com.valrolin.fieldcloudplus.task.sql.tables;

import android.provider.BaseColumns;

public class NotesTable implements BaseColumns {

    public static final String TABLE_NAME = "task_notes";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DATETIME = "datetime";
}
