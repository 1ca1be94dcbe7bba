/*
 * Keeps a local SQLite copy of projects, milestones, task lists, tasks, assignments, progress
 * entries, clients, categories, tags and employees, and turns its rows into JSON for the rest of
 * the app. The insert methods take JSON arrays, copy selected fields into rows and upsert them
 * with SQLite's REPLACE conflict rule. The delete methods either flag a row by setting its deleted
 * column to "yes" or remove rows outright. The query methods build SQL, often joining task to
 * assign and to the task list, milestone and project tables, and pass the cursor through
 * cursorToArray or cursorToJson. Those helpers turn each row into a JSONObject keyed by column
 * name. All methods share one SqliteHelper held in a static field, so getInstance must run before
 * any other call.
 */
package com.valrolin.fieldcloudplus.task.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.RequestQueue;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.task.Utility;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.task.sql.tables.CategoryTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ClientTable;
import com.valrolin.fieldcloudplus.task.sql.tables.EmployeeTable;
import com.valrolin.fieldcloudplus.task.sql.tables.MilestoneTable;
import com.valrolin.fieldcloudplus.task.sql.tables.ProjectTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TagTable;
import com.valrolin.fieldcloudplus.task.sql.tables.TasklistTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton; every instance method reaches the database through the static
 * sqliteHelper that the private constructor creates.
 */
public class Database {

    /**
     * Static, so it lives as long as the class is loaded; getInstance creates it only once, and
     * every method opens its readable or writable handle from it.
     */
    private static SqliteHelper sqliteHelper;
    /**
     * The single instance that getInstance hands out; it stays null until the first getInstance
     * call.
     */
    private static Database mInstance;
    private RequestQueue mRequestQueue;
    /**
     * Kept only so getEmployeeName can read the signed-in user's email through Preference.
     */
    private static Context mContext;

    /**
     * Private, so the only way to build an instance is getInstance; it stores the context and
     * creates the helper that opens the database.
     */
    private Database(Context context) {
        mContext = context;
        sqliteHelper = new SqliteHelper(context);
    }

    /**
     * Synchronized, so two threads calling at the same moment still produce one instance; once it
     * exists, the context passed on later calls is ignored.
     */
    public static synchronized Database getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Database(context);
        }
        return mInstance;
    }

    /**
     * Upserts each project object in the array. getString throws JSONException when a key is
     * missing, which ends the loop; rows written before the bad element stay written because no
     * transaction wraps the loop.
     */
    public void insertProjects(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(ProjectTable.PROJECTID, jData.getString("projectid"));
            cv.put(ProjectTable.PROJECTNAME, jData.getString("projectname"));
            cv.put(ProjectTable.DESCRIPTION, jData.getString("description"));

            cv.put(ProjectTable.STARTDATE, jData.getString("startdate"));
            cv.put(ProjectTable.ENDDATE, jData.getString("enddate"));
            cv.put(ProjectTable.STATUS, jData.getString("status"));

            // The responsible-person and creator addresses are stored lowercased so that they have
            // the same casing as the employee emails and employee_id values that other insert
            // methods lowercase, which the joins and equality filters below compare against.
            cv.put(ProjectTable.RESPONSIBLEPERSON, jData.getString("presponsible").toLowerCase());
            cv.put(ProjectTable.CREATEDBY, jData.getString("pcreatedby").toLowerCase());
            cv.put(ProjectTable.CREATEDBYTYPE, jData.getString("createdbytype"));
            cv.put(ProjectTable.CREATEDDATETIME, jData.getString("createdatetime"));
            cv.put(ProjectTable.TAGID, jData.getString("tagid"));
            cv.put(ProjectTable.CATID, jData.getString("catid"));

            cv.put(ProjectTable.CLIENT, jData.getString("client"));
            cv.put(ProjectTable.CLIENTCOMPANYID, jData.getString("clientcompany"));

            cv.put(ProjectTable.UPDATEDATETIME, jData.getString("updateddatetime"));
            // For the deleted flag, the JSON key is the column name itself, unlike the other
            // fields here, whose JSON keys differ from the column constants.
            cv.put(ProjectTable.DELETED, jData.getString(ProjectTable.DELETED));

            // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint deletes the
            // existing row and inserts this one, so sending the same project again refreshes it
            // rather than failing.
            db.insertWithOnConflict(ProjectTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts milestones in the same way as insertProjects. The responsible and creator emails are
     * lowercased, and the tag comes from the JSON key "tag_id".
     */
    public void insertMilestones(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(MilestoneTable.PROJECTID, jData.getString("projectid"));
            cv.put(MilestoneTable.MILESTONEID, jData.getString("milestoneid"));
            cv.put(MilestoneTable.DESCRIPTION, jData.getString("description"));
            cv.put(MilestoneTable.NAME, jData.getString("milestonename"));
            cv.put(MilestoneTable.TAG, jData.getString("tag_id"));
            cv.put(MilestoneTable.STARTDATE, jData.getString("startdate"));
            cv.put(MilestoneTable.ENDDATE, jData.getString("enddate"));
            cv.put(MilestoneTable.RESPONSIBLEPERSON, jData.getString("mresponsible").toLowerCase());
            cv.put(MilestoneTable.CREATEDBY, jData.getString("createdby").toLowerCase());
            cv.put(MilestoneTable.CREATEDBYTYPE, jData.getString("createdbytype"));
            cv.put(MilestoneTable.CREATEDDATETIME, jData.getString("createdatetime"));
            cv.put(MilestoneTable.UPDATEDATETIME, jData.getString("updateddatetime"));
            cv.put(MilestoneTable.DELETED, jData.getString(MilestoneTable.DELETED));
            db.insertWithOnConflict(MilestoneTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts task lists. Each row carries both its project id and its milestone id, and
     * getTaskLists and getTasksByStatus later join on these ids.
     */
    public void insertTaskLists(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(TasklistTable.PROJECTID, jData.getString("projectid"));
            cv.put(TasklistTable.MILESTONEID, jData.getString("milestoneid"));
            cv.put(TasklistTable.TASKLISTID, jData.getString("tasklistid"));
            cv.put(TasklistTable.DESCRIPTION, jData.getString("description"));
            cv.put(TasklistTable.NAME, jData.getString("tasklistname"));
            cv.put(TasklistTable.RESPONSIBLEPERSON, jData.getString("lresponsible").toLowerCase());
            cv.put(TasklistTable.CREATEDBY, jData.getString("createdby").toLowerCase());
            cv.put(TasklistTable.CREATEDBYTYPE, jData.getString("createdbytype"));
            cv.put(TasklistTable.CREATEDDATETIME, jData.getString("createdatetime"));
            cv.put(TasklistTable.UPDATEDATETIME, jData.getString("updateddatetime"));
            cv.put(TasklistTable.DELETED, jData.getString(TasklistTable.DELETED));
            db.insertWithOnConflict(TasklistTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts clients. Every JSON key matches the ClientTable column constant, and nothing is
     * lowercased, so the stored casing is exactly what the server sent.
     */
    public void insertClients(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(ClientTable.COMPANYID, jData.getString(ClientTable.COMPANYID));
            cv.put(ClientTable.COMPANYNAME, jData.getString(ClientTable.COMPANYNAME));
            cv.put(ClientTable.ADDRESS, jData.getString(ClientTable.ADDRESS));
            cv.put(ClientTable.WEBADDRESS, jData.getString(ClientTable.WEBADDRESS));
            cv.put(ClientTable.CREATEDBY, jData.getString(ClientTable.CREATEDBY));
            cv.put(ClientTable.RESPONSIBLEPERSON, jData.getString(ClientTable.RESPONSIBLEPERSON));
            cv.put(ClientTable.CREATEDBYTYPE, jData.getString(ClientTable.CREATEDBYTYPE));
            cv.put(ClientTable.CREATEDDATETIME, jData.getString(ClientTable.CREATEDDATETIME));
            cv.put(ClientTable.RESPONSIBLEPERSOSMOBILE, jData.getString(ClientTable.RESPONSIBLEPERSOSMOBILE));
            cv.put(ClientTable.RESPONSIBLEMAIL, jData.getString(ClientTable.RESPONSIBLEMAIL));
            cv.put(ClientTable.CEMAIL, jData.getString(ClientTable.CEMAIL));
            cv.put(ClientTable.CMOBILE, jData.getString(ClientTable.CMOBILE));
            cv.put(ClientTable.CPHONE, jData.getString(ClientTable.CPHONE));
            db.insertWithOnConflict(ClientTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts categories, using JSON keys equal to the CategoryTable column names. Repeated puts
     * of the same key in ContentValues keep only the last value, so each column is written once
     * per row.
     */
    public void insertCategories(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(CategoryTable.CATID, jData.getString(CategoryTable.CATID));
            cv.put(CategoryTable.CATNAME, jData.getString(CategoryTable.CATNAME));
            cv.put(CategoryTable.CATDESCRIPTION, jData.getString(CategoryTable.CATDESCRIPTION));
            cv.put(CategoryTable.CREATEDBY, jData.getString(CategoryTable.CREATEDBY));
            cv.put(CategoryTable.CREATEDBY, jData.getString(CategoryTable.CREATEDBY));
            cv.put(CategoryTable.CREATEDBYTYPE, jData.getString(CategoryTable.CREATEDBYTYPE));
            cv.put(CategoryTable.CREATEDBY, jData.getString(CategoryTable.CREATEDBY));
            cv.put(CategoryTable.CREATEDDATETIME, jData.getString(CategoryTable.CREATEDDATETIME));
            db.insertWithOnConflict(CategoryTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts tasks into the "task" table under literal column names. The query methods below rely
     * on these same literals (task_id, listtask_id, t_status, t_end_date, t_deleted and others),
     * so a rename must be made in both places.
     */
    public void insertTasks(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            // Every value is stored as text from getString, including progress and dates. Later
            // comparisons on t_progress and the date columns therefore work on whatever form the
            // server sent.
            cv.put("task_id", jData.getString("task_id"));
            cv.put("task_name", jData.getString("task_name"));
            cv.put("t_description", jData.getString("t_description"));
            cv.put("t_project_id", jData.getString("t_project_id"));
            cv.put("t_milestone_id", jData.getString("t_milestone_id"));
            cv.put("listtask_id", jData.getString("listtask_id"));
            cv.put("t_progress", jData.getString("t_progress"));
            cv.put("t_start_date", jData.getString("t_start_date"));
            cv.put("t_end_date", jData.getString("t_end_date"));
            cv.put("t_priority", jData.getString("t_priority"));
            cv.put("t_sequence", jData.getString("t_sequence"));
            cv.put("t_status", jData.getString("t_status"));
            cv.put("t_tag", jData.getString("t_tag"));
            // The creator email is the only lowercased field in a task.
            cv.put("t_created_by_mailid", jData.getString("t_created_by_mailid").toLowerCase());
            cv.put("t_created_by_type", jData.getString("t_created_by_type"));
            cv.put("completed_by", jData.getString("completed_by"));
            cv.put("completed_by_type", jData.getString("completed_by_type"));
            cv.put("completed_datetime", jData.getString("completed_datetime"));
            cv.put("stalled_by", jData.getString("stalled_by"));
            cv.put("stalled_by_type", jData.getString("stalled_by_type"));
            cv.put("stalled_datetime", jData.getString("stalled_datetime"));
            cv.put("stalled_reason", jData.getString("stalled_reason"));
            cv.put("t_p_status", jData.getString("t_p_status"));
            cv.put("stoppeddatetime", jData.getString("stoppeddatetime"));
            cv.put("assigneddatetime", jData.getString("assigneddatetime"));
            cv.put("lastupdatetime", jData.getString("lastupdatetime"));
            cv.put("underprogressdatetime", jData.getString("underprogressdatetime"));
            cv.put("t_datetime", jData.getString("t_datetime"));
            cv.put("t_deleted", jData.getString("t_deleted"));

            // Replace-on-conflict lets a re-synced task overwrite its earlier row instead of
            // failing.
            db.insertWithOnConflict("task", null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();

    }

    /**
     * Upserts tags, using JSON keys equal to the TagTable column names. Putting CREATEDBY twice
     * leaves a single value in the row.
     */
    public void insertTags(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(TagTable.TAGID, jData.getString(TagTable.TAGID));
            cv.put(TagTable.TAGNAME, jData.getString(TagTable.TAGNAME));
            cv.put(TagTable.WEIGHTAGE, jData.getString(TagTable.WEIGHTAGE));
            cv.put(TagTable.CREATEDBY, jData.getString(TagTable.CREATEDBY));
            cv.put(TagTable.CREATEDBYTYPE, jData.getString(TagTable.CREATEDBYTYPE));
            cv.put(TagTable.CREATEDBY, jData.getString(TagTable.CREATEDBY));
            cv.put(TagTable.CREATEDDATETIME, jData.getString(TagTable.CREATEDDATETIME));

            db.insertWithOnConflict(TagTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();

    }

    /**
     * Stores only name and email for each employee. Emails are lowercased, so getEmployeeName,
     * getMilestones and getTaskLists, which match on email, should be given lowercase addresses.
     */
    public void insertEmplyoees(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put(EmployeeTable.NAME, jData.getString("employeename"));
            cv.put(EmployeeTable.EMAILID, jData.getString("emailid").toLowerCase());
            db.insertWithOnConflict(EmployeeTable.TABLENAME, null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts assignment rows linking a task (a_task_id) to an employee (employee_id). Status and
     * soft-delete columns on these rows drive most of the task queries below.
     */
    public void insertAssigns(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put("assign_id", jData.getString("assign_id"));
            cv.put("a_task_id", jData.getString("a_task_id"));
            // employee_id is lowercased so the employee_id=? filters in the task queries match
            // addresses stored lowercased elsewhere.
            cv.put("employee_id", jData.getString("employee_id").toLowerCase());
            cv.put("a_status", jData.getString("a_status"));
            cv.put("a_datetime", jData.getString("a_datetime"));
            cv.put("a_accepted_reject_datetime", jData.getString("a_accepted_reject_datetime"));
            cv.put("ar_latitude", jData.getString("ar_latitude"));
            cv.put("ar_longitude", jData.getString("ar_longitude"));
            cv.put("underprogress_datetime", jData.getString("underprogress_datetime"));
            cv.put("u_latitude", jData.getString("u_latitude"));
            cv.put("u_longitude", jData.getString("u_longitude"));
            cv.put("stopped_datetime", jData.getString("stopped_datetime"));
            cv.put("rejected_stopped_reason", jData.getString("rejected_stopped_reason"));
            cv.put("stopped_longitude", jData.getString("stopped_longitude"));
            cv.put("stopped_latitude", jData.getString("stopped_latitude"));
            cv.put("updateddatetime", jData.getString("updateddatetime"));
            cv.put("a_deleted", jData.getString("a_deleted"));
            db.insertWithOnConflict("assign", null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Upserts progress reports for tasks. employee_id is not lowercased here, unlike in
     * insertAssigns, so it keeps the server's casing.
     */
    public void insertProgress(JSONArray jArray) throws Exception {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        JSONObject jData = null;
        for (int i = 0; i < jArray.length(); i++) {
            jData = jArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put("task_id", jData.getString("task_id"));
            cv.put("progress_by_type", jData.getString("progress_by_type"));
            cv.put("progress_by", jData.getString("progress_by"));
            cv.put("employee_id", jData.getString("employee_id"));
            cv.put("progress_date", jData.getString("progress_date"));
            cv.put("progress", jData.getString("progress"));
            cv.put("completed_activities", jData.getString("completed_activities"));
            cv.put("progressImage", jData.getString("progressImage"));
            cv.put("dateandtime", jData.getString("dateandtime"));
            db.insertWithOnConflict("progress", null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();

    }


    /**
     * Removes every project row at once, including rows flagged as deleted.
     */
    public void deleteAllProjects() {

        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        // Passing "1" as the where clause matches every row, and delete then returns the number of
        // rows removed; that count is discarded here.
        db.delete(ProjectTable.TABLENAME, "1", null);
        db.close();


    }

    /**
     * Physically removes every milestone whose project id matches, rather than flagging them as
     * deleted.
     */
    public void deleteMilestones(String projectid) {

        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        db.delete(MilestoneTable.TABLENAME, MilestoneTable.PROJECTID + "=?", new String[]{String.valueOf(projectid)});
        db.close();

    }

    /**
     * Soft delete: the row stays, but t_deleted becomes "yes", so the queries that filter on
     * t_deleted='no' no longer return it. Unfiltered lookups such as getTasksList and
     * getTaskDetails still see it.
     */
    public void deleteTask(String id) {

        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The flag must be exactly "yes" or "no" in lowercase, because the queries compare it with
        // the literal 'no'.
        cv.put("t_deleted", "yes");
        db.update("task", cv, "task_id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Soft-deletes one task list by id. getTaskLists and getTasksByStatus drop it, along with
     * every task under it in the latter's inner join.
     */
    public void deleteTasklist(String id) {

        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TasklistTable.DELETED, "yes");
        db.update(TasklistTable.TABLENAME, cv, TasklistTable.TASKLISTID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Soft-deletes one milestone. getMilestones and getTaskLists filter it out, and
     * getTasksByStatus drops tasks whose milestone is flagged.
     */
    public void deleteMilestone(String id) {

        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(MilestoneTable.DELETED, "yes");
        db.update(MilestoneTable.TABLENAME, cv, MilestoneTable.MILESTONEID + "=?", new String[]{String.valueOf(id)});
        db.close();

    }

    /**
     * Soft-deletes one project. getProjects() and getTasksByStatus stop returning it, but
     * getProjectsList, getProjects(id) and isResponsibleForAnyProject do not check the flag.
     */
    public void deleteProject(String id) {

        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ProjectTable.DELETED, "yes");
        db.update(ProjectTable.TABLENAME, cv, ProjectTable.PROJECTID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Physically removes all task lists of a project, unlike deleteTasklist, which only flags one.
     */
    public void deleteTasklists(String projectid) {

        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        db.delete(TasklistTable.TABLENAME, TasklistTable.PROJECTID + "=?", new String[]{String.valueOf(projectid)});
        db.close();

    }

    /**
     * Returns one {projectid, udatetime} pair per stored project, flagged ones included. The
     * result is an empty array when the table is empty.
     */
    public JSONArray getProjectsList() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ProjectTable.TABLENAME, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = new JSONObject();
                        // Only the id and the last update time are copied, which is enough for a
                        // caller to compare local versions against another list by id.
                        jData.put("projectid", cursor.getString(cursor.getColumnIndex(ProjectTable.PROJECTID)));
                        jData.put("udatetime", cursor.getString(cursor.getColumnIndex(ProjectTable.UPDATEDATETIME)));
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;
    }

    /**
     * Returns {id, dt} pairs (task id and lastupdatetime) for every task of a project or of a task
     * list, including soft-deleted tasks.
     */
    public JSONArray getTasksList(String id, boolean isproject) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        String sqlquery = "";
        // isproject picks the filter column: true matches t_project_id, false matches listtask_id,
        // and the same id argument is bound either way.
        if (isproject)
            sqlquery = "SELECT * FROM task WHERE t_project_id=?";
        else
            sqlquery = "SELECT * FROM task WHERE listtask_id=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = new JSONObject();
                        jData.put("id", cursor.getString(cursor.getColumnIndex("task_id")));
                        jData.put("dt", cursor.getString(cursor.getColumnIndex("lastupdatetime")));
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;


    }

    /**
     * Like getTasksList for a project, but also restricted to one exact t_status value. The
     * comparison is case-sensitive, so "Completed" does not match "completed".
     */
    public JSONArray getTasksListBystatus(String id, String status) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM task WHERE t_project_id=? AND t_status=?",
                new String[]{String.valueOf(id), String.valueOf(status)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = new JSONObject();
                        jData.put("id", cursor.getString(cursor.getColumnIndex("task_id")));
                        jData.put("dt", cursor.getString(cursor.getColumnIndex("lastupdatetime")));
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;
    }

    /**
     * Builds the status views of a project's tasks. A null employeeid covers all assignees. status
     * is matched case-insensitively against "underprogress", "late" and "completed"; any other
     * value is used as a literal t_status.
     */
    public JSONArray getTasksByStatus(String projectid, String status, String employeeid) {
        String sqlquery = "";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        List<String> args = new ArrayList<>();
        // The assign join keeps only assignments that are not deleted and not declined, stalled or
        // stopped, unless the task itself is stalled or stopped. The three inner joins drop any
        // task whose task list, milestone or project is missing or flagged as deleted.
        sqlquery = "SELECT * FROM task"
                + " LEFT JOIN assign ON a_task_id=task_id AND (a_status NOT IN ('declined','stalled','stopped') OR t_status IN ('stalled','stopped')) AND a_deleted='no'" +
                " INNER JOIN " + TasklistTable.TABLENAME + " ON " + TasklistTable.TASKLISTID + "=listtask_id AND " + TasklistTable.DELETED + "='no'" +
                " INNER JOIN " + MilestoneTable.TABLENAME + " ON " + MilestoneTable.MILESTONEID + "=" + TasklistTable.MILESTONEID + " AND " + MilestoneTable.DELETED + "='no'" +
                " INNER JOIN " + ProjectTable.TABLENAME + " ON " + ProjectTable.PROJECTID + "=" + MilestoneTable.PROJECTID + " AND " + ProjectTable.DELETED + "='no'" +
                " WHERE t_project_id=? AND t_deleted='no' AND ";
        // Bound arguments are collected in query order: the project id first, then the employee id
        // if present, then the status for the branches that use a placeholder.
        args.add(String.valueOf(projectid));

        // Filtering on employee_id drops tasks with no matching assignment, because the LEFT JOIN
        // leaves employee_id NULL for them.
        if (employeeid != null) {
            sqlquery = sqlquery + "employee_id=? AND (";
            args.add(employeeid);
        } else {
            // The opening parenthesis groups the status condition so that the OR in the
            // "completed" branch stays inside it. Without it, the OR would also match tasks from
            // other projects and deleted tasks.
            sqlquery = sqlquery + " ( ";
        }

        // The current date is inlined as a text literal, so the comparison is textual and orders
        // dates correctly only if both the stored dates and getCurrentDate use the same lexically
        // sortable format. Example with today T: an underprogress task ending on T is listed here,
        // and one ending before T falls under "late".
        if (status.equalsIgnoreCase("underprogress")) {
            sqlquery = sqlquery + "t_status='underprogress' AND t_end_date>='" + DateUtils.getCurrentDate() + "' )";
        } else if (status.equalsIgnoreCase("late")) {
            sqlquery = sqlquery + "t_status='underprogress' AND t_end_date<'" + DateUtils.getCurrentDate() + "' )";
        } else if (status.equalsIgnoreCase("completed")) {
            // "completed" also takes in underprogress tasks whose progress is above 89, and lists
            // the highest progress first. The placeholder is bound to status as passed, so
            // "Completed" binds the capitalised string.
            sqlquery = sqlquery + "t_status=? OR (t_status='underprogress' AND t_progress>89)) ORDER BY t_progress DESC";
            args.add(status);
        } else {
            // Any other status, such as "unassigned", is bound as an exact t_status value. With
            // employeeid null and project P, the query ends "... AND  ( t_status=?)" with
            // arguments [P, status].
            sqlquery = sqlquery + "t_status=?)";
            args.add(status);
        }

        // cursorToArray closes the cursor, and returns an empty array if the query matched
        // nothing.
        Cursor cursor = db.rawQuery(sqlquery, args.toArray(new String[0]));

        return cursorToArray(cursor);

    }

    /**
     * Returns the full row of every project whose deleted flag is 'no', as JSON objects keyed by
     * column name.
     */
    public JSONArray getProjects() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ProjectTable.TABLENAME + " WHERE " + ProjectTable.DELETED + "='no'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = cursorToJson(cursor);
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;

    }

    /**
     * Returns one row per project in which the given email is the responsible person, or holds a
     * live assignment on a task that is not stopped or stalled.
     */
    public JSONArray getProjects(String id) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        // The query starts from task, so a project with no tasks never appears even if the email
        // is its responsible person. GROUP BY collapses each project to one row, and SQLite fills
        // the task and assign columns of that row from one of the grouped rows.
        Cursor cursor = db.rawQuery("SELECT * FROM task" +
                " LEFT JOIN " + ProjectTable.TABLENAME +
                " ON t_project_id=" + ProjectTable.PROJECTID +
                " LEFT JOIN assign ON a_task_id=task_id AND a_deleted='no' AND a_status NOT IN ('declined','stalled','stopped')" +
                " WHERE (" + ProjectTable.RESPONSIBLEPERSON + "=? OR employee_id=?)" +
                "  AND t_status NOT IN ('stopped','stalled')" +
                " GROUP BY " + ProjectTable.PROJECTID, new String[]{String.valueOf(id), String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = cursorToJson(cursor);
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;

    }

    /**
     * Delegates to getProjectColumn, so an unknown project yields "".
     */
    public String getProjectResponsible(String projectid) {
        return getProjectColumn(projectid, ProjectTable.RESPONSIBLEPERSON);
    }

    public String getProjectName(String projectid) {
        return getProjectColumn(projectid, ProjectTable.PROJECTNAME);

    }

    public String getMilestoneName(String milestoneid) {
        return getMilestoneColumn(milestoneid, MilestoneTable.NAME);
    }

    /**
     * Reads one named column from the first milestone row with the given id, or returns "" when
     * none exists. column must be a real column name, because getColumnIndex is used to locate it.
     */
    public String getMilestoneColumn(String milestoneid, String column) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM " + MilestoneTable.TABLENAME + " WHERE " + MilestoneTable.MILESTONEID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(milestoneid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The cursor is closed before returning on this path, as well as on the empty path
                // below.
                String value = cursor.getString(cursor.getColumnIndex(column));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        // "" rather than null, so callers can display the result directly; the details methods
        // below return null instead.
        return "";
    }

    /**
     * Same lookup pattern as getMilestoneColumn, applied to the task list table.
     */
    public String getTasklistColumn(String tasklistid, String column) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM " + TasklistTable.TABLENAME + " WHERE " + TasklistTable.TASKLISTID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(tasklistid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String value = cursor.getString(cursor.getColumnIndex(column));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    /**
     * Same lookup pattern applied to projects; it backs getProjectResponsible and getProjectName.
     */
    public String getProjectColumn(String id, String column) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM " + ProjectTable.TABLENAME + " WHERE " + ProjectTable.PROJECTID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String value = cursor.getString(cursor.getColumnIndex(column));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    public String getTaskListName(String id) {
        return getTasklistColumn(id, TasklistTable.NAME);
    }

    /**
     * Returns the task_name of the given task, or "" when no task has that id. Soft-deleted tasks
     * are still found.
     */
    public String getTaskName(String taskid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        String sqlquery = "SELECT * FROM task WHERE task_id=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(taskid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String value = cursor.getString(cursor.getColumnIndex("task_name"));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    /**
     * Returns the tag's name, or "" when the tag id is not stored.
     */
    public String getTagName(String tagid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM " + TagTable.TABLENAME + " WHERE " + TagTable.TAGID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(tagid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String value = cursor.getString(cursor.getColumnIndex(TagTable.TAGNAME));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    /**
     * Returns the category's name, or "" when the id is not stored.
     */
    public String getCategoryName(String catid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        String sqlquery = "SELECT * FROM " + CategoryTable.TABLENAME + " WHERE " + CategoryTable.CATID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(catid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String value = cursor.getString(cursor.getColumnIndex(CategoryTable.CATNAME));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    /**
     * Returns the client company's name looked up by company id, or "" when unknown.
     */
    public String getClientName(String companyid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        String sqlquery = "SELECT * FROM " + ClientTable.TABLENAME + " WHERE " + ClientTable.COMPANYID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(companyid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String value = cursor.getString(cursor.getColumnIndex(ClientTable.COMPANYNAME));
                cursor.close();
                return value;
            }
            cursor.close();
        }
        return "";
    }

    /**
     * Returns "Me" when the stored email equals the signed-in user's email, ignoring case.
     * Otherwise it returns the stored name, or "" when no employee row matches.
     */
    public String getEmployeeName(String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM " + EmployeeTable.TABLENAME + " WHERE " + EmployeeTable.EMAILID + "=?";
        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(emailid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String email = cursor.getString(cursor.getColumnIndex(EmployeeTable.EMAILID));
                String name = cursor.getString(cursor.getColumnIndex(EmployeeTable.NAME));
                cursor.close();
                // The comparison ignores case, so a stored "a@x" and a preference value "A@X"
                // still yield "Me".
                if (email.equalsIgnoreCase(Preference.getInstance(mContext).getEmailId()))
                    return "Me";
                else
                    return name;
            }
            cursor.close();
        }
        return "";
    }

    /**
     * Returns full rows of a project's tasks whose status is exactly 'unassigned'; the deleted
     * flag is not checked.
     */
    public JSONArray getUnnasiignedTasks(String projectid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM task WHERE t_project_id=?"
                + " AND t_status='unassigned'", new String[]{String.valueOf(projectid)});

        return cursorToArray(cursor);
    }

    /**
     * Returns a project's live milestones with employee columns attached where the responsible
     * email matches an employee.
     */
    public JSONArray getMilestones(String projectid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        // LEFT JOIN keeps milestones whose responsible person has no employee row; cursorToJson
        // then leaves the NULL employee columns out of that object.
        Cursor cursor = db.rawQuery("SELECT * FROM " + MilestoneTable.TABLENAME + " LEFT JOIN " + EmployeeTable.TABLENAME + " ON " + EmployeeTable.EMAILID + "=" + MilestoneTable.RESPONSIBLEPERSON
                + " WHERE " + MilestoneTable.PROJECTID + "=?" + " AND " + MilestoneTable.DELETED + "='no'", new String[]{String.valueOf(projectid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = cursorToJson(cursor);
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;
    }

    /**
     * Returns a project's live task lists whose milestone is also live, ordered by milestone id so
     * that lists of the same milestone come out together.
     */
    public JSONArray getTaskLists(String projectid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        // INNER JOIN on employee means a task list whose responsible email has no employee row is
        // left out entirely, unlike getMilestones.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasklistTable.TABLENAME +
                " INNER JOIN " + EmployeeTable.TABLENAME + " ON " + EmployeeTable.EMAILID + "=" + TasklistTable.RESPONSIBLEPERSON +
                " INNER JOIN " + MilestoneTable.TABLENAME + " ON " + MilestoneTable.MILESTONEID + "=" + TasklistTable.MILESTONEID +
                " WHERE " + TasklistTable.PROJECTID + "=?" +
                " AND " + MilestoneTable.DELETED + "='no'" +
                " AND " + TasklistTable.DELETED + "='no'" +
                " ORDER BY " + TasklistTable.MILESTONEID + " ASC", new String[]{String.valueOf(projectid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = cursorToJson(cursor);
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;
    }

    /**
     * Returns every progress entry for a task as full rows, in no defined order.
     */
    public JSONArray getProgressList(String Id) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM progress WHERE task_id=?", new String[]{String.valueOf(Id)});
        return cursorToArray(cursor);
    }

    /**
     * Returns {id, dt} pairs (milestone id and update time) for every milestone of a project,
     * flagged ones included.
     */
    public JSONArray getMilestonesList(String projectid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM " + MilestoneTable.TABLENAME + " WHERE " + MilestoneTable.PROJECTID + "=?", new String[]{String.valueOf(projectid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject jData = new JSONObject();
                        jData.put("id", cursor.getString(cursor.getColumnIndex(MilestoneTable.MILESTONEID)));
                        jData.put("dt", cursor.getString(cursor.getColumnIndex(MilestoneTable.UPDATEDATETIME)));
                        jArray.put(jData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;
    }

    /**
     * Returns only the task list ids of a project, as plain strings rather than objects.
     */
    public JSONArray getTaskListLists(String projectid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasklistTable.TABLENAME + " WHERE " + TasklistTable.PROJECTID + "=?", new String[]{String.valueOf(projectid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Each array element is a bare id string, not an object.
                    jArray.put(cursor.getString(cursor.getColumnIndex(TasklistTable.TASKLISTID)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;
    }

    /**
     * Returns full rows of a list's tasks with status exactly 'assigned'; deleted tasks are not
     * filtered out.
     */
    public JSONArray getAssignedTasks(String tasklistid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM task WHERE listtask_id=? AND t_status='assigned' ";

        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(tasklistid)});

        return cursorToArray(cursor);
    }

    /**
     * Returns tasks in a list that have a live assignment still awaiting acceptance
     * ('YetToAccept'), oldest assignment first. An empty emailid means all employees; emailid must
     * not be null, because isEmpty is called on it.
     */
    public JSONArray getNewTasks(String tasklistid, String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM task"
                + " INNER JOIN assign ON task_id=a_task_id"
                + " WHERE listtask_id=?"
                + " AND a_status='YetToAccept'"
                + " AND a_deleted='no'"
                + " AND a_deleted='no'"
                + " AND t_deleted='no'";
        String[] args = new String[]{String.valueOf(tasklistid)};

        // The argument array is rebuilt so that its order matches the placeholders: the list id
        // first, then the employee id.
        if (!emailid.isEmpty()) {
            sqlquery = sqlquery + " AND employee_id=?";
            args = new String[]{String.valueOf(tasklistid), emailid};
        }

        // The ORDER BY clause is appended after the optional employee filter, because it must come
        // last in the statement.
        sqlquery = sqlquery + " ORDER BY a_datetime ASC";

        Cursor cursor = db.rawQuery(sqlquery, args);

        return cursorToArray(cursor);
    }

    /**
     * Returns a list's tasks that are running and not past their end date, or accepted and inside
     * their start to end window, excluding assignments still awaiting acceptance.
     */
    public JSONArray getPendingTasks(String tasklistid, String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // With today T, an accepted task with start ≤ T ≤ end qualifies even if not yet started.
        // An accepted task starting after T is left to getUpcomingTasks, and one ending before T
        // to getLateTasks. Results are ordered by end date, then by assignment time.
        String sqlquery = "SELECT * FROM task"
                + " INNER JOIN assign ON task_id=a_task_id"
                + " WHERE listtask_id=?"
                + " AND ((t_status='underprogress'"
                + " AND t_end_date>='" + DateUtils.getCurrentDate() + "')"
                + " OR (t_start_date<='" + DateUtils.getCurrentDate() + "' AND t_end_date>='" + DateUtils.getCurrentDate() + "' AND a_status='accepted' )"
                + ")"
                + " AND a_deleted='no'"
                + " AND a_status!='YetToAccept'"
                + " AND t_deleted='no'";
        String[] args = new String[]{String.valueOf(tasklistid)};

        if (!emailid.isEmpty()) {
            sqlquery = sqlquery + " AND employee_id=?";
            args = new String[]{String.valueOf(tasklistid), emailid};
        }

        sqlquery = sqlquery + " ORDER BY t_end_date,a_datetime ASC";

        Cursor cursor = db.rawQuery(sqlquery, args);

        return cursorToArray(cursor);
    }

    /**
     * Returns accepted tasks in a list that start after today and still have progress '0',
     * earliest start first.
     */
    public JSONArray getUpcomingTasks(String tasklistid, String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Although assign is LEFT JOINed, the WHERE tests on a_status and a_deleted reject rows
        // where no assignment matched, so only tasks with an assignment can appear.
        String sqlquery = "SELECT * FROM task"
                + " LEFT JOIN assign ON task_id=a_task_id"
                + " WHERE listtask_id=?"
                + " AND a_status='accepted'"
                + " AND t_start_date>'" + DateUtils.getCurrentDate() + "'"
                + " AND t_progress='0'"
                + " AND a_deleted='no'"
                + " AND t_deleted='no'";
        String[] args = new String[]{String.valueOf(tasklistid)};

        if (!emailid.isEmpty()) {
            sqlquery = sqlquery + " AND employee_id=?";
            args = new String[]{String.valueOf(tasklistid), emailid};
        }

        sqlquery = sqlquery + " ORDER BY t_start_date,a_datetime ASC";

        Cursor cursor = db.rawQuery(sqlquery, args);

        return cursorToArray(cursor);
    }

    /**
     * Returns a list's tasks with status 'completed', most recently completed first.
     */
    public JSONArray getCompletedTasks(String tasklistid, String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // As in getUpcomingTasks, a_deleted='no' in the WHERE clause removes tasks that have no
        // assignment row, since their a_deleted is NULL.
        String sqlquery = "SELECT * FROM task"
                + " LEFT JOIN assign ON task_id=a_task_id"
                + " WHERE listtask_id=?"
                + " AND t_status='completed'"
                + " AND a_deleted='no'"
                + " AND t_deleted='no'";
        String[] args = new String[]{String.valueOf(tasklistid)};

        if (!emailid.isEmpty()) {
            sqlquery = sqlquery + " AND employee_id=?";
            args = new String[]{String.valueOf(tasklistid), emailid};
        }

        sqlquery = sqlquery + " ORDER BY completed_datetime DESC";

        Cursor cursor = db.rawQuery(sqlquery, args);

        return cursorToArray(cursor);
    }

    /**
     * Returns tasks in a list whose end date is before today and that are either running or have
     * an accepted assignment, earliest end first.
     */
    public JSONArray getLateTasks(String tasklistid, String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        JSONArray jArray = new JSONArray();
        // Example with today T: an accepted task ending before T matches through the second branch
        // even if its status was never set to underprogress.
        String sqlquery = "SELECT * FROM task"
                + " INNER JOIN assign ON task_id=a_task_id"
                + " WHERE listtask_id=?"
                + " AND ((t_status='underprogress'"
                + " AND t_end_date<'" + DateUtils.getCurrentDate() + "')"

                + " OR (t_end_date<'" + DateUtils.getCurrentDate() + "'"
                + " AND a_status='accepted'  )"
                + ")"

                + " AND a_deleted='no'"
                + " AND t_deleted='no'";
        String[] args = new String[]{String.valueOf(tasklistid)};
        if (!emailid.isEmpty()) {
            sqlquery = sqlquery + " AND employee_id=?";
            args = new String[]{String.valueOf(tasklistid), emailid};
        }
        sqlquery = sqlquery + " ORDER BY t_end_date,a_datetime ASC";

        Cursor cursor = db.rawQuery(sqlquery, args);

        return cursorToArray(cursor);

    }

    /**
     * Returns tasks in a list that end exactly today and are either running or accepted.
     */
    public JSONArray getTodayTasks(String tasklistid, String emailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // The end-date test is exact text equality, so it matches only when the stored date has
        // the same format as getCurrentDate, with no time part.
        String sqlquery = "SELECT * FROM task"
                + " INNER JOIN assign ON task_id=a_task_id"
                + " WHERE listtask_id=?"

                + " AND ((t_status='underprogress'"
                + " AND t_end_date='" + DateUtils.getCurrentDate() + "')"

                + " OR (t_end_date='" + DateUtils.getCurrentDate() + "'"
                + " AND a_status='accepted'  )"
                + ")"
                + " AND a_deleted='no'"
                + " AND t_deleted='no'";
        String[] args = new String[]{String.valueOf(tasklistid)};
        if (!emailid.isEmpty()) {
            sqlquery = sqlquery + " AND employee_id=?";
            args = new String[]{String.valueOf(tasklistid), emailid};
        }
        sqlquery = sqlquery + " ORDER BY t_end_date,a_datetime ASC";

        Cursor cursor = db.rawQuery(sqlquery, args);

        return cursorToArray(cursor);

    }

    /**
     * Returns the task's row joined with its live assignment, or null when the task id is unknown.
     * A task with no such assignment still returns, and the assign columns are then absent from
     * the JSON.
     */
    public JSONObject getTaskDetails(String taskid) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Stopped or rejected assignments are ignored unless the task itself is stopped. If
        // several assignments qualify, only the first row read is returned.
        Cursor cursor = db.rawQuery("SELECT * FROM task"
                + " LEFT JOIN assign ON task_id=a_task_id AND (a_status NOT IN ('stopped','rejected') OR t_status='stopped') AND a_deleted='no' "
                + " WHERE task_id=?", new String[]{String.valueOf(taskid)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Looks up one assignment by id, with its task's columns, provided the assignment status is
     * neither 'stopped' nor 'rejected'; otherwise returns null.
     */
    public JSONObject getAssignDetails(String assignid) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task"
                + " INNER JOIN assign ON task_id=a_task_id"
                + " WHERE assign_id=?"
                + " AND a_status!='stopped' AND a_status!='rejected'", new String[]{String.valueOf(assignid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;

    }

    /**
     * Returns the first assignment on a task whose status is neither 'stopped' nor 'rejected',
     * joined with the task, or null when there is none.
     */
    public JSONObject getWorkingPerson(String taskid) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM task"
                + " INNER JOIN assign ON task_id=a_task_id"
                + " WHERE task_id=?"
                + " AND a_status!='stopped' AND a_status!='rejected'", new String[]{String.valueOf(taskid)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the full milestone row, or null when the id is unknown. The deleted flag is not
     * checked, so flagged milestones are still returned.
     */
    public JSONObject getMilestoneDetails(String id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + MilestoneTable.TABLENAME + " WHERE " + MilestoneTable.MILESTONEID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the full task list row, or null when none has that id.
     */
    public JSONObject getTasklsitDetails(String id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasklistTable.TABLENAME + " WHERE " + TasklistTable.TASKLISTID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the full tag row, or null when the id is unknown.
     */
    public JSONObject getTagDetails(String id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TagTable.TABLENAME + " WHERE " + TagTable.TAGID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the full client row for a company id, or null when unknown.
     */
    public JSONObject getClientDetails(String id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ClientTable.TABLENAME + " WHERE " + ClientTable.COMPANYID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the full category row, or null when unknown.
     */
    public JSONObject getCategoryDetails(String id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + CategoryTable.TABLENAME + " WHERE " + CategoryTable.CATID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the full project row, flagged or not, or null when the id is unknown.
     */
    public JSONObject getProjectDetails(String id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ProjectTable.TABLENAME + " WHERE " + ProjectTable.PROJECTID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                JSONObject row = cursorToJson(cursor);
                cursor.close();
                return row;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * True when no task under the milestone has a status other than 'completed'. A milestone with
     * no tasks, or an unknown id, therefore counts as completed, and flagged-deleted tasks still
     * count.
     */
    public boolean isMilestoneCompleted(String milestoneid) {
        boolean iscompleted = false;
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // The WHERE clause tests the task's t_milestone_id, so only milestone rows that found a
        // matching unfinished task survive the LEFT JOIN.
        Cursor cursor = db.rawQuery("SELECT * FROM " + MilestoneTable.TABLENAME +
                " LEFT JOIN task ON t_milestone_id=" + MilestoneTable.MILESTONEID +
                " WHERE t_milestone_id=? AND t_status!='completed'", new String[]{String.valueOf(milestoneid)});
        // Any surviving row means an unfinished task exists. A null cursor takes the else branch
        // and reports the milestone as completed.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
        } else
            iscompleted = true;
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return iscompleted;
    }

    /**
     * True when the email is the responsible person of at least one stored project, including
     * projects flagged as deleted. The comparison is exact, and insertProjects stores these
     * addresses lowercased.
     */
    public boolean isResponsibleForAnyProject(String mailid) {
        boolean isresponsible = false;
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ProjectTable.TABLENAME + " WHERE " + ProjectTable.RESPONSIBLEPERSON + "=? ", new String[]{String.valueOf(mailid)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            isresponsible = true;
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return isresponsible;

    }

    /**
     * True only when that exact project row names the email as responsible. The cursor is closed
     * on both return paths.
     */
    public boolean isResponsibleForThisProject(String projectid, String mailid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ProjectTable.TABLENAME + " WHERE " + ProjectTable.RESPONSIBLEPERSON + "=? AND " + ProjectTable.PROJECTID + "=?",
                new String[]{String.valueOf(mailid), String.valueOf(projectid)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null)
            cursor.close();
        return false;
    }


    /**
     * Builds one JSON object from the current cursor row, using each column name as a key and
     * picking the value getter from the column's storage type.
     */
    private static JSONObject cursorToJson(Cursor c) throws JSONException {
        JSONObject row = new JSONObject();
        String colName;
        for (int idx = 0; idx < c.getColumnCount(); idx++) {
            colName = c.getColumnName(idx);
            // getType reports the storage class of this row's value, not the declared column type,
            // so a text-affinity column holding a number comes back as a string.
            int type = c.getType(idx);

            // FIELD_TYPE_NULL has no case, so NULL columns, such as unmatched LEFT JOIN columns,
            // are left out of the object. When a join yields two columns with the same name, the
            // later put replaces the earlier value.
            switch (type) {
                case Cursor.FIELD_TYPE_INTEGER:
                    row.put(colName, c.getInt(idx));
                    break;

                // Blob values are stored under their column name as the string Utility.getString
                // builds from the bytes.
                case Cursor.FIELD_TYPE_BLOB:
                    byte[] bytes = c.getBlob(idx);
                    String blobString = Utility.getString(bytes);
                    row.put(colName, blobString);
                    break;

                case Cursor.FIELD_TYPE_STRING:
                    row.put(colName, c.getString(idx));
                    break;

                case Cursor.FIELD_TYPE_FLOAT:
                    row.put(colName, c.getFloat(idx));
                    break;
            }
        }
        return row;
    }

    /**
     * Converts every row of the cursor, starting from the first, into an array and then closes the
     * cursor. A null or empty cursor gives an empty array, and a row whose conversion throws is
     * skipped after printing the stack trace.
     */
    private static JSONArray cursorToArray(Cursor cursor) {

        JSONArray jArray = new JSONArray();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {

                        JSONObject jobj = cursorToJson(cursor);
                        jArray.put(jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return jArray;

    }

}
