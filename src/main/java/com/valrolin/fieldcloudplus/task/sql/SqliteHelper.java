/*
 * Creates the task module's ten tables the first time task.db3 is opened, and onUpgrade calls back
 * into onCreate, so the same statements serve both a new file and a version change.
 */
package com.valrolin.fieldcloudplus.task.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrolin.fieldcloudplus.task.sql.tables.AssignTable;
import com.valrolin.fieldcloudplus.task.sql.tables.CategoryTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ClientTable;
import com.valrolin.fieldcloudplus.task.sql.tables.EmployeeTable;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ProgressTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TagTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TaskTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TasklistTable;

/**
 * Opens or creates "task.db3", the project and task store behind Database, with the tables of
 * task.sql.tables.
 */
public class SqliteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "task.db3";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes the
     * next open run onUpgrade instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside one transaction, so if any of these statements
        // throws, none of the tables is kept.
        db.execSQL(ProjectTable.CREATE_TABLE);
        db.execSQL(MilestoneTable.CREATE_TABLE);
        db.execSQL(TasklistTable.CREATE_TABLE);
        db.execSQL(TaskTable.CREATE_TABLE);
        db.execSQL(AssignTable.CREATE_TABLE);
        db.execSQL(ProgressTable.CREATE_TABLE);
        db.execSQL(ClientTable.CREATE_TABLE);
        db.execSQL(CategoryTable.CREATE_TABLE);
        db.execSQL(TagTable.CREATE_TABLE);
        db.execSQL(EmployeeTable.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops nothing: the creation statements run again against the file as it stands.
        onCreate(db);
    }
}
