/*
 * Keeps the app's task, task progress, change request, notification and note data in one local
 * SQLite database, and converts rows to and from the encap objects. Task rows enter through
 * insert_task, which replaces any row with the same assignid and taskid. The project, milestone
 * and list update methods then fill them in by matching on projectid, milestoneid or listtaskid.
 * Reads either return an open Cursor (or null when nothing matches) or build lists through
 * cursor2array, which also parses dates and gives each task a TaskEnum category. Local changes are
 * tracked by flags: a progress edit sets task_task.localsync to 'YES' until updateTaskSynced
 * resets it, and task_progress rows with sync 'yes' are returned by getTaskProgress until
 * updateProgressCompleted sets them to 'no'.
 */
package com.valrolin.fieldcloudplus.task.sql;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.task.encap.Notes;
import com.valrolin.fieldcloudplus.task.encap.NotificationEncap;
import com.valrolin.fieldcloudplus.task.encap.RequestEncap;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.enums.TaskEnum;
import com.valrolin.fieldcloudplus.task.enums.YesNo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for FieldCloudDesk.db3. onCreate creates task_notes, task_task, task_progress,
 * task_request and task_notifications; deleteAllTasks recreates task_task empty.
 */
public class Sqlite extends SQLiteOpenHelper {


    /**
     * Kept from the constructor so getTaskRequestDetails can write the project id into
     * SharedPreferences.
     */
    Context context;

    /**
     * Name of the database file opened by SQLiteOpenHelper; every instance of this class works on
     * the same file.
     */
    public static final String DATABASE_NAME = "FieldCloudDesk.db3";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower, so raising it is how schema changes reach installed databases.
     */
    public static final int DATABASE_VERSION = 4;

    /**
     * Nothing is opened here: the file is created or upgraded on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public Sqlite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs once, when the database file does not exist yet; IF NOT EXISTS on every statement lets
     * onUpgrade call it again on an existing file without failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on datetime makes the timestamp the key of a note: insert_Notes
        // replaces by it and deleteNotes removes by it.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_notes (_id INTEGER PRIMARY KEY ," +
                "datetime TEXT," +
                "title TEXT," +
                "description TEXT,CONSTRAINT request_unique UNIQUE (datetime));");
        // task_task is built by a shared helper so deleteAllTasks recreates exactly the same
        // schema.
        createTaskTable(db);
        // task_progress has no UNIQUE constraint, so duplicate rows are possible;
        // insertTaskProgress(JSONObject) checks for an existing row itself before inserting.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_progress (_id INTEGER PRIMARY KEY,task_id TEXT,employee_id TEXT,progress_date TEXT,"
                + "progress TEXT,completed_activities TEXT,completed_datetime TEXT,progressedbytype TEXT,progressedby TEXT,"
                + "latitue TEXT,longitude TEXT,image TEXT,sync TEXT);");
        // A request is keyed by assignid and requestdatetime; insertOrUpdateTaskRequest and
        // deleteTaskRequest both rely on that pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_request (_id INTEGER PRIMARY KEY,assignid TEXT,employeeid TEXT,status TEXT,reason TEXT,"
                + "increasedays TEXT,requestfor TEXT,requestdatetime TEXT,response TEXT,updateddatetime TEXT,"
                + "CONSTRAINT request_unique UNIQUE (assignid,requestdatetime));");
        // opened starts as 'no' for each inserted notification; updateNotificationOpened changes
        // it to 'yes'.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_notifications (_id INTEGER PRIMARY KEY,assign_id TEXT,task_id TEXT,datetime TEXT,"
                + "type TEXT,message TEXT,opened TEXT DEFAULT 'no');");
    }

    /**
     * Tables that already exist are left as they are, because every statement uses CREATE TABLE IF
     * NOT EXISTS; only missing tables are added, so existing rows and columns survive the version
     * change unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On an older file this adds task_notes; the same statement inside onCreate then does
        // nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_notes (_id INTEGER PRIMARY KEY ," +
                "datetime TEXT," +
                "title TEXT," +
                "description TEXT,CONSTRAINT request_unique UNIQUE (datetime));");
        // Creates any of the other tables missing from the older file.
        onCreate(db);
    }

    /**
     * Copies fields one by one from the TaskEncap. Columns not put here are left null or at their
     * defaults and are filled later by the update methods. These include listtaskname,
     * milestonename, pstartdate, penddate, pdescription, mdescription, menddate and fav.
     */
    public void insert_task(TaskEncap taskEncap) {
        SQLiteDatabase db = this.getWritableDatabase();

        Log.e("Table", "newly inserted");

        try {
            ContentValues values = new ContentValues();
            values.put("taskid", taskEncap.getTaskid());
            values.put("taskanme", taskEncap.getTaskname());
            values.put("listtaskid", taskEncap.getListtaskid());
            values.put("milestoneid", taskEncap.getMilestoneid());
            values.put("projectid", taskEncap.getProjctid());
            values.put("proejctname", taskEncap.getProjectname());
            values.put("startdate", taskEncap.getStartdate());
            values.put("enddate", taskEncap.getEnddatte());
            values.put("progress", taskEncap.getProgress());
            values.put("description", taskEncap.getDescription());
            values.put("priority", taskEncap.getPriotity());
            values.put("updatedatetime", taskEncap.getUpdateddatetime());
            values.put("deleted", taskEncap.getPriotity());
            values.put("assignid", taskEncap.getAssignid());
            values.put("t_status", taskEncap.getStatus());
            values.put("a_status", taskEncap.getAssign_status());
            values.put("underprogressdatetime", taskEncap.getUnderprogressdatetime());
            // Email is stored in lowercase, so the emailid filters in get_tasks and
            // get_tasks_byproject only match when the caller also passes a lowercase address. A
            // null email makes toLowerCase throw; the catch below swallows that, so no row is
            // written.
            values.put("emailid", taskEncap.getEmail_id().toLowerCase());
            values.put("assigneddatetime", taskEncap.getAssigneddatetime());
            values.put("onlinesync", taskEncap.getOnline_sync());
            values.put("sequence", taskEncap.getSequence());
            // A newly inserted task is not marked as locally changed; only updateTaskProgress sets
            // localsync to 'YES'.
            values.put("localsync", String.valueOf(YesNo.NO));

            // REPLACE deletes the old row before inserting. With the (assignid, taskid) key, every
            // column missing from values goes back to null or its default, including names and
            // dates set earlier by updateProjectDetails, updateMilestoneDatails and
            // updateListtask. A pending localsync of 'YES' is also overwritten by the value set
            // above.
            db.insertWithOnConflict("task_task", null, values, SQLiteDatabase.CONFLICT_REPLACE); // CONFLICT_REPLACE replaces the existing row on a unique conflict
        } catch (Exception e) {
            // Failures are only logged; the caller gets no sign that the task was not stored.
            e.printStackTrace();
        }
    }

    /**
     * Reports whether task_task holds at least one row; the cursor is closed on both branches, so
     * nothing stays open for the caller.
     */
    public boolean taskTableHaveData() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_task", null);


        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Returns every task sorted by penddate as text, newest first. An empty table gives null
     * rather than an empty cursor, and a non-null cursor must be closed by the caller.
     */
    public Cursor get_tasks() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();

        // penddate is compared as TEXT, and SQLite sorts NULL lowest, so tasks whose project dates
        // were never filled in come last.
        Cursor cursor = db.rawQuery("SELECT * FROM task_task ORDER BY penddate DESC", null);

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }


    /**
     * Returns every task row. Any exception while converting rows leaves the list empty.
     */
    public ArrayList<TaskEncap> getAllTasks(String emaild) {
        ArrayList<TaskEncap> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_task", null);

        if (cursor != null) {
            try {
                arrayList = cursor2array(cursor);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the cursor both on success and when conversion throws.
                cursor.close();
            }
        }

        return arrayList;
    }

    /**
     * Matches projectid and emailid exactly, with the newest assignment first. Returns null when
     * nothing matches; otherwise the caller must close the open cursor.
     */
    public Cursor get_tasks(String projectid, String emailid) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null argument into the text "null", so it only matches rows whose
        // column holds that text rather than binding SQL NULL.
        Cursor cursor = db.rawQuery("SELECT * FROM task_task WHERE projectid=?" +
                " AND emailid=? ORDER BY assigneddatetime DESC",
                new String[]{String.valueOf(projectid), String.valueOf(emailid)});

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }


    /**
     * Uses the same filter and order as get_tasks(projectid, emailid), but returns TaskEncap
     * objects with their categories set.
     */
    public ArrayList<TaskEncap> get_tasks_byproject(String projectid, String emailid) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task_task WHERE projectid=?" +
                " AND emailid=? ORDER BY assigneddatetime DESC",
                new String[]{String.valueOf(projectid), String.valueOf(emailid)});

        ArrayList<TaskEncap> arrayList = new ArrayList<>();

        if (cursor != null) {
            try {
                arrayList = cursor2array(cursor);
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return arrayList;
    }


    /**
     * The first argument is matched against listtaskid, not projectid, so this returns the tasks
     * of one list for one email, newest assignment first.
     */
    public ArrayList<TaskEncap> get_tasks_bylsit(String projectid, String emailid) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task_task WHERE listtaskid=?" +
                " AND emailid=? ORDER BY assigneddatetime DESC",
                new String[]{String.valueOf(projectid), String.valueOf(emailid)});

        ArrayList<TaskEncap> arrayList = new ArrayList<>();

        if (cursor != null) {
            try {
                arrayList = cursor2array(cursor);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cursor.close();
        }

        return arrayList;
    }


    /**
     * Looks up task rows by taskid alone. Uniqueness is on (assignid, taskid), so more than one
     * row can match. Returns null when none match.
     */
    public Cursor getTask(String taskid) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task_task WHERE taskid=?", new String[]{String.valueOf(taskid)});

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            return null;
        }
    }


    public ArrayList<TaskEncap> getTaskList(String projectid, String emailid) {
        ArrayList<TaskEncap> encapList = new ArrayList<>();
        this.getWritableDatabase();

        return encapList;
    }

    /**
     * Converts all rows with this taskid, so the list may hold several entries with different
     * assignids, or none.
     */
    public ArrayList<TaskEncap> getSingleTask(String taskid) {
        ArrayList<TaskEncap> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task_task WHERE taskid=?", new String[]{String.valueOf(taskid)});

        if (cursor != null) {
            try {
                arrayList = cursor2array(cursor);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Stores the new progress and update time and flags the row with localsync 'YES', which is
     * what getTasksNotUpdated selects. Every row with this taskid is updated.
     */
    public void updateTaskProgress(String tableid, String progress, String datetime) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("progress", progress);
        values.put("updatedatetime", datetime);
        // This literal must match getTasksNotUpdated's filter exactly, because SQLite compares
        // TEXT case-sensitively by default.
        values.put("localsync", "YES");
        db.update("task_task", values, "taskid= ? ", new String[]{tableid});
    }

    /**
     * Sets both the task status and the assignment status to accepted. a_status then no longer
     * equals yetToAccept, so cursor2array stops putting the task in NEW.
     */
    public void updateTaskAccepted(String tableid) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("t_status", "accepted");
        values.put("a_status", "accepted");
        db.update("task_task", values, "taskid= ? ", new String[]{tableid});
    }

    /**
     * Copies the project fields onto every task of that project. JSONObject.getString throws
     * JSONException for a missing key before the update runs, so either all four columns change or
     * none do.
     */
    public void updateProjectDetails(JSONObject jsonObject) throws JSONException {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("pdescription", jsonObject.getString("p_description"));
        values.put("pstartdate", jsonObject.getString("p_start_date"));
        values.put("penddate", jsonObject.getString("p_end_date"));
        values.put("proejctname", jsonObject.getString("project_name"));
        db.update("task_task", values, "projectid= ? ", new String[]{jsonObject.getString("project_id")});
    }

    /**
     * Follows the same pattern for milestone fields. Every task with that milestone_id gets the
     * name, description and end date; a missing key aborts before anything is written.
     */
    public void updateMilestoneDatails(JSONObject jsonObject) throws JSONException {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("milestonename", jsonObject.getString("milestone_name"));
        values.put("mdescription", jsonObject.getString("m_description"));
        values.put("menddate", jsonObject.getString("m_end_date"));
        db.update("task_task", values, "milestoneid= ? ", new String[]{jsonObject.getString("milestone_id")});
    }

    /**
     * Writes the list name onto every task in the list; insert_task never sets listtaskname, so
     * this is the only place it gets a value.
     */
    public void updateListtask(JSONObject jsonObject) throws JSONException {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("listtaskname", jsonObject.getString("listtask_name"));
        db.update("task_task", values, "listtaskid= ? ", new String[]{jsonObject.getString("listtask_id")});
    }

    /**
     * Returns tasks whose progress changed locally and has not been reset by updateTaskSynced;
     * returns null when there are none.
     */
    public Cursor getTasksNotUpdated() throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_task WHERE localsync='YES'", null);

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            return null;
        }
    }


    /**
     * Clears the local-change flag on all rows with this taskid, so getTasksNotUpdated no longer
     * returns them.
     */
    public void updateTaskSynced(String tableid) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("localsync", "NO");
        db.update("task_task", values, "taskid = ? ", new String[]{tableid});
    }


    /**
     * Drops and recreates task_task, discarding every task row, including progress changes still
     * marked localsync YES.
     */
    public void deleteAllTasks() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "task_task");
        // Recreated through the same helper as onCreate, so the empty table keeps the (assignid,
        // taskid) key and the column defaults.
        createTaskTable(db);
    }

    /**
     * Defines task_task. Its UNIQUE (assignid, taskid) key is what lets insert_task replace a task
     * instead of duplicating it.
     */
    private static void createTaskTable(SQLiteDatabase db) {
        // localsync and fav default to the text of YesNo.NO, which insert_task also writes.
        // updateTaskProgress and updateTaskSynced instead write the literals 'YES' and 'NO'.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_task (_id INTEGER PRIMARY KEY ,"
                + "taskid TEXT,"
                + "taskanme TEXT,"
                + "listtaskid TEXT,"
                + "listtaskname TEXT,"
                + "milestoneid TEXT,"
                + "milestonename TEXT,"
                + "menddate TEXT,"
                + "mdescription TEXT,"
                + "projectid TEXT,"
                + "proejctname TEXT,"
                + "pstartdate TEXT,"
                + "penddate TEXT,"
                + "pdescription TEXT,"
                + "emailid TEXT,"
                + "startdate TEXT DEFAULT '0000-00-00',"
                + "enddate TEXT DEFAULT '0000-00-00',"
                + "progress TEXT,"
                + "description TEXT,"
                + "priority TEXT,"
                + "assignid TEXT,"
                + "a_status TEXT,"
                + "t_status TEXT,"
                + "underprogressdatetime TEXT DEFAULT '0000-00-00 00:00:00',"
                + "assigneddatetime TEXT DEFAULT '0000-00-00 00:00:00',"
                + "updatedatetime TEXT DEFAULT '0000-00-00 00:00:00',"
                + "deleted TEXT,localsync TEXT DEFAULT '" + YesNo.NO + "',"
                + "onlinesync TEXT,fav TEXT DEFAULT '" + YesNo.NO + "',"
                + "sequence TEXT,CONSTRAINT task_unique UNIQUE (assignid,taskid));");
    }


    /**
     * Stores a progress entry made on the device. The localsync argument goes into the sync
     * column, and getTaskProgress returns the row only if that value is exactly 'yes'.
     * progressedby gets a fixed text.
     */
    public void insertTaskProgress(String taskiid, String memberid, String progressdate,
                                   String progress, String actiities, String dateTime, String localsync, String lat, String lng) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("task_id", taskiid);
        values.put("employee_id", memberid);
        values.put("progress_date", progressdate);
        values.put("progress", progress);
        values.put("completed_activities", actiities);
        values.put("completed_datetime", dateTime);
        values.put("progressedbytype", "user");
        values.put("progressedby", "no data available");
        values.put("latitue", lat);
        values.put("longitude", lng);
        // getTaskProgress compares sync case-sensitively, so only lowercase 'yes' queues the row.
        values.put("sync", localsync);

        // There is no duplicate check here, so the same entry can be stored twice.
        db.insert("task_progress", null, values);
    }


    /**
     * Works like insertTaskProgress but also stores an image value; updateProgressCompleted later
     * overwrites image with the text "null".
     */
    public void insertTaskProgressWithImage(String taskiid, String memberid, String progressdate,
                                            String progress, String actiities, String dateTime, String localsync, String lat, String lng, String image) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("task_id", taskiid);
        values.put("employee_id", memberid);
        values.put("progress_date", progressdate);
        values.put("progress", progress);
        values.put("completed_activities", actiities);
        values.put("completed_datetime", dateTime);
        values.put("image", image);
        values.put("progressedbytype", "user");
        values.put("progressedby", "no data available");
        values.put("latitue", lat);
        values.put("longitude", lng);
        values.put("sync", localsync);

        db.insert("task_progress", null, values);
    }

    /**
     * Stores a progress entry received as JSON, unless a row with the same task_id, progress and
     * completed_datetime already exists. Example: receiving task_id 7 with progress 40 at the same
     * completed_datetime twice stores one row.
     */
    public void insertTaskProgress(JSONObject jsonObject) throws JSONException {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task_progress WHERE task_id=?"
                + " AND progress=?" +
                " AND completed_datetime=?", new String[]{jsonObject.getString("task_id"),
                jsonObject.getString("progress"), jsonObject.getString("completed_datetime")});

        // Only the count matters, so the cursor is closed right away on both outcomes.
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        // Insert only when the same progress entry isn't stored yet
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("task_id", jsonObject.getString("task_id"));
            values.put("employee_id", jsonObject.getString("employee_id"));
            values.put("progress_date", jsonObject.getString("progress_date"));
            values.put("progress", jsonObject.getString("progress"));
            values.put("completed_activities", jsonObject.getString("completed_activities"));
            values.put("completed_datetime", jsonObject.getString("completed_datetime"));
            values.put("progressedby", jsonObject.getString("progress_by"));
            values.put("progressedbytype", jsonObject.getString("progress_by_type"));
            // Rows stored from JSON get 'no', so getTaskProgress, which selects 'yes', never
            // returns them.
            values.put("sync", "no");
            db.insert("task_progress", null, values);
        }
    }

    /**
     * Removes every task row with this assignid, whatever its taskid.
     */
    public void deleteTask(String assignid) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("task_task", "assignid = ? ", new String[]{assignid});
    }

    /**
     * Returns the progress rows queued with sync 'yes'. An empty result is closed and reported as
     * null.
     */
    public Cursor getTaskProgress() {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_progress WHERE sync='yes'", null);

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Returns all progress rows of one task; there is no ORDER BY, so their order is not defined.
     * Returns null when there are none.
     */
    public Cursor getTaskProgress(String taskid) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_progress WHERE task_id=?", new String[]{String.valueOf(taskid)});

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }


    /**
     * Clears the queue flag of one progress row, found by _id. It also replaces image with the
     * string "null", not SQL NULL, which drops the stored image data.
     */
    public void updateProgressCompleted(String table_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync", "no");
        values.put("image", "null");
        db.update("task_progress", values, "_id = ? ", new String[]{table_id});
    }


    public void insertTaskRequest(String assignid, String empId, String status, String reason, String incdays, String reqfor, String timestamp) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("assignid", assignid);
        values.put("employeeid", empId);
        values.put("status", status);
        values.put("reason", reason);
        values.put("increasedays", incdays);
        values.put("requestfor", reqfor);
        values.put("requestdatetime", timestamp);

        db.insert("task_request", null, values);
        db.insertWithOnConflict("task_request", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * Inserts the request, or overwrites the one with the same assignid and requestdatetime.
     * REPLACE rewrites the whole row, so requestfor, which is not set here, becomes null on an
     * overwrite.
     */
    public void insertOrUpdateTaskRequest(RequestEncap requestEncap) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("assignid", requestEncap.getAssignid());
        values.put("employeeid", requestEncap.getEmployeeid());
        values.put("status", requestEncap.getStatus());
        values.put("reason", requestEncap.getReason());
        values.put("increasedays", requestEncap.getIncreasedays());
        values.put("requestdatetime", requestEncap.getRequestdatetime());
        values.put("response", requestEncap.getResponse());
        values.put("updateddatetime", requestEncap.getUpdateddatetime());

        db.insertWithOnConflict("task_request", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Notifications have no uniqueness constraint, so repeated calls with the same data create
     * separate rows, each starting unopened.
     */
    public void insertNotifications(NotificationEncap encap) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("assign_id", encap.getAssignId());
        values.put("task_id", encap.getTaskId());
        values.put("datetime", encap.getDatetime());
        values.put("type", encap.getType());
        values.put("message", encap.getMessage());

        db.insert("task_notifications", null, values);
    }

    /**
     * Marks as opened every notification matching the task, assignment and datetime, including
     * duplicates.
     */
    public void updateNotificationOpened(NotificationEncap encap) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("opened", "yes");
        db.update("task_notifications", values, "task_id = ? AND assign_id = ? AND datetime = ? ", new String[]{encap.getTaskId(),encap.getAssignId(),encap.getDatetime()});
    }

    public void updateRequest(JSONObject jsonObject) throws JSONException {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("assignid", jsonObject.getString(""));
        values.put("status", jsonObject.getString(""));
        values.put("response", jsonObject.getString(""));
        values.put("increasedays", jsonObject.getString(""));
        values.put("requestfor", jsonObject.getString(""));
        values.put("requestdatetime", jsonObject.getString(""));
        values.put("requestdatetime", jsonObject.getString(""));
        db.insert("task_request", null, values);
    }

    /**
     * Joins requests to their tasks and filters on task_task.projectid. One assignid can appear in
     * several task rows with different taskids, so a request can appear once per matching task
     * row. Returns null when empty; otherwise the caller closes the cursor.
     */
    public Cursor getTaskRequestsList(String projectid) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_request INNER JOIN task_task ON task_task.assignid=task_request.assignid" +
                " WHERE projectid=?", new String[]{String.valueOf(projectid)});

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            return null;
        }
    }

    /**
     * Returns the first joined row for one request, or null when no row matches. As a side effect
     * it stores the task's projectid in the "projectid" SharedPreferences file under the key
     * "projectid".
     */
    public RequestEncap getTaskRequestDetails(String assign_id, String datetime) {
        RequestEncap encap = new RequestEncap();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task_request INNER JOIN task_task ON task_task.assignid=task_request.assignid" +
                " WHERE task_task.assignid=? AND requestdatetime=?",
                new String[]{String.valueOf(assign_id), String.valueOf(datetime)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Both tables have assignid and _id columns. getColumnIndex returns one of each
                // pair, and for assignid the ON clause ensures the value is the same either way.
                encap.setTaskName(cursor.getString(cursor.getColumnIndex("taskanme")));
                encap.setTaskId(cursor.getString(cursor.getColumnIndex("taskid")));
                encap.setAssignid(cursor.getString(cursor.getColumnIndex("assignid")));
                encap.setEmployeeid(cursor.getString(cursor.getColumnIndex("employeeid")));
                encap.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                encap.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                encap.setRequestfor(cursor.getString(cursor.getColumnIndex("requestfor")));
                encap.setRequestdatetime(cursor.getString(cursor.getColumnIndex("requestdatetime")));
                encap.setResponse(cursor.getString(cursor.getColumnIndex("response")));
                encap.setProjectId(cursor.getString(cursor.getColumnIndex("listtaskid")));
                encap.setIncreasedays(cursor.getString(cursor.getColumnIndex("increasedays")));
                encap.setUpdateddatetime(cursor.getString(cursor.getColumnIndex("updateddatetime")));

                // apply writes in the background: the new value is visible to readers of these
                // preferences at once but reaches disk later.
                SharedPreferences sp1 = context.getSharedPreferences("projectid", Context.MODE_PRIVATE);
                sp1.edit().putString("projectid", cursor.getString(cursor.getColumnIndex("projectid"))).apply();

                cursor.close();
                return encap;
            }
            cursor.close();
        }

        return null;
    }

    /**
     * Matches listtaskid against the argument, sorted by requestdatetime as text with the newest
     * first. Returns an empty list rather than null when nothing matches.
     */
    public ArrayList<RequestEncap> getRequestList(String projectid) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        RequestEncap encap;
        ArrayList<RequestEncap> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM task_request INNER JOIN task_task ON task_task.assignid=task_request.assignid" +
                " WHERE listtaskid=? ORDER BY requestdatetime DESC", new String[]{String.valueOf(projectid)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The do/while starts on the row moved to above; the getCount check keeps it from
                // reading an empty cursor.
                do {
                    encap = new RequestEncap();
                    encap.setTaskName(cursor.getString(cursor.getColumnIndex("taskanme")));
                    encap.setTaskId(cursor.getString(cursor.getColumnIndex("taskid")));
                    encap.setAssignid(cursor.getString(cursor.getColumnIndex("assignid")));
                    encap.setEmployeeid(cursor.getString(cursor.getColumnIndex("employeeid")));
                    encap.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    encap.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                    encap.setRequestdatetime(cursor.getString(cursor.getColumnIndex("requestdatetime")));
                    encap.setResponse(cursor.getString(cursor.getColumnIndex("response")));
                    encap.setIncreasedays(cursor.getString(cursor.getColumnIndex("increasedays")));
                    encap.setUpdateddatetime(cursor.getString(cursor.getColumnIndex("updateddatetime")));
                    try {
                        arrayList.add(encap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Finds a task's requests with status 'pending' through the join. A non-null result means at
     * least one such request exists; otherwise returns null.
     */
    public Cursor getRequestStatus(String taskid) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM task_request INNER JOIN task_task ON task_task.assignid=task_request.assignid" +
                " WHERE taskid=? and status='pending'", new String[]{String.valueOf(taskid)});

        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        } else {
            return null;
        }
    }

    /**
     * The pair matches the UNIQUE key, so at most one request row is removed.
     */
    public void deleteTaskRequest(String assignid, String datetime) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("task_request", "assignid=? AND requestdatetime=?", new String[]{assignid, datetime});
    }


    /**
     * An empty dateTime is replaced by the current time from Utility, and a null one throws on
     * isEmpty. datetime is unique, so saving a note with an existing datetime replaces that note.
     */
    public void insert_Notes(String subject, String body, String dateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", subject);
        if (dateTime.isEmpty()) {
            values.put("datetime", Utility.getCurrentDateTime());
        } else {
            values.put("datetime", dateTime);
        }
        values.put("description", body);
        db.insertWithOnConflict("task_notes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Notes> getNotes() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Notes notes;
        ArrayList<Notes> arrayList = new ArrayList<>();

        // datetime is sorted as text, so newest-first holds only when the stored values share a
        // fixed-width format in which text order equals time order.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM task_notes ORDER BY datetime DESC", null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    notes = new Notes();
                    notes.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
                    notes.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    notes.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    arrayList.add(notes);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return arrayList;
    }

    /**
     * datetime is unique in task_notes, so this removes at most one note.
     */
    public void deleteNotes(String datetime) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("task_notes", "datetime = ? ", new String[]{datetime});
    }

    /**
     * Converts every row of a task_task cursor into a TaskEncap, parsing the date columns and
     * choosing a category; the cursor stays open for the caller to close. A ParseException aborts
     * the whole list.
     */
    private ArrayList<TaskEncap> cursor2array(Cursor cursor) throws ParseException {
        ArrayList<TaskEncap> arrayList = new ArrayList<>();
        TaskEncap encap;

        // Positions on the first row before the do/while. With zero rows the early return skips
        // the loop, which would otherwise read an invalid position.
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            return arrayList;
        }


        do {
            encap = new TaskEncap();
            encap.setProjctid(cursor.getString(cursor.getColumnIndex("projectid")));
            encap.setTaskid(cursor.getString(cursor.getColumnIndex("taskid")));
            encap.setTaskname(cursor.getString(cursor.getColumnIndex("taskanme")));
            encap.setAssignid(cursor.getString(cursor.getColumnIndex("assignid")));
            encap.setEmail_id(cursor.getString(cursor.getColumnIndex("emailid")));
            encap.setProjectname(cursor.getString(cursor.getColumnIndex("proejctname")));
            encap.setMilestoneid(cursor.getString(cursor.getColumnIndex("milestoneid")));
            encap.setMilestonename(cursor.getString(cursor.getColumnIndex("milestonename")));
            encap.setListtaskid(cursor.getString(cursor.getColumnIndex("listtaskid")));
            encap.setListtaskname(cursor.getString(cursor.getColumnIndex("listtaskname")));
            encap.setAssigneddatetime(cursor.getString(cursor.getColumnIndex("assigneddatetime")));
            encap.setDescription(cursor.getString(cursor.getColumnIndex("description"))); // task description
            encap.setStatus(cursor.getString(cursor.getColumnIndex("t_status"))); // Task status
            encap.setAssign_status(cursor.getString(cursor.getColumnIndex("a_status"))); // Assign status
            encap.setPriotity(cursor.getString(cursor.getColumnIndex("priority")));
            encap.setStartdate(cursor.getString(cursor.getColumnIndex("startdate")));
            encap.setEnddatte(cursor.getString(cursor.getColumnIndex("enddate")));
            encap.setUpdateddatetime(cursor.getString(cursor.getColumnIndex("updatedatetime")));
            encap.setSequence(cursor.getString(cursor.getColumnIndex("sequence")));
            encap.setOnline_sync(cursor.getString(cursor.getColumnIndex("onlinesync")));
            encap.setProgress(cursor.getString(cursor.getColumnIndex("progress")));
            // A null, empty or fractional progress, such as "50.5", counts as 0 instead of failing
            // the whole list.
            try {
                encap.setI_progress(Integer.parseInt(encap.getProgress()));
            } catch (NumberFormatException e) {
                encap.setI_progress(0);
            }
            // Nothing inside the loop catches a ParseException from these parses, so one row with
            // unparsable text ends the conversion of every row.
            encap.setD_assigneddatetime(Utility.getDateTime(encap.getAssigneddatetime()));
            encap.setD_startdate(Utility.getDateTime(encap.getStartdate()));
            encap.setD_enddatte(Utility.getDateTime(encap.getEnddatte()));
            encap.setUnderprogressdatetime(cursor.getString(cursor.getColumnIndex("underprogressdatetime")));
            encap.setD_updateddatetime(Utility.getDateTime(encap.getUpdateddatetime()));

            encap.setProjectstartdate(cursor.getString(cursor.getColumnIndex("pstartdate")));
            encap.setProjectenddate(cursor.getString(cursor.getColumnIndex("penddate")));
            encap.setProjectdescription(cursor.getString(cursor.getColumnIndex("pdescription")));

            encap.setMilestonedescription(cursor.getString(cursor.getColumnIndex("mdescription")));
            encap.setMilestoneenddate(cursor.getString(cursor.getColumnIndex("menddate")));


            // Task category
            int overduedays = Utility.daysbetween(encap.getD_enddatte());
            // The checks run in order and the first match wins. Example: a task at progress 100
            // with status completed is COMPLETED even if its end date has passed, and a
            // yetToAccept task with a past end date is NEW, not LATE. The status is read only when
            // progress is exactly 100.
            if(encap.getI_progress() == 100 && encap.getStatus().equalsIgnoreCase("completed")) {
                encap.setCategory(TaskEnum.COMPLETED);
            } else if(encap.getAssign_status().trim().equalsIgnoreCase("yetToAccept")) {
                encap.setCategory(TaskEnum.NEW);
            } else if(overduedays != 0 && encap.getD_enddatte().before(new Date())) {
                encap.setCategory(TaskEnum.LATE);
            } else if(encap.getD_startdate().after(new Date()) && encap.getAssign_status().equalsIgnoreCase("accepted")) {
                encap.setCategory(TaskEnum.UPCOMING);
            } else {
                encap.setCategory(TaskEnum.ACTIVE);
            }

            arrayList.add(encap);
        } while (cursor.moveToNext());


        // Rows are added in cursor order, so each caller's ORDER BY carries through to the list.
        return arrayList;
    }
}
