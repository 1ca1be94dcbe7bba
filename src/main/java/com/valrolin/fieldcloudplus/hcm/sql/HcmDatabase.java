/*
 * Stores and reads HCM records in a local SQLite database reached through one shared sqldatabase
 * helper: travels, travel expenses, attendance, timesheets, leaves and raw check-in locations.
 * Incoming JSON arrays are written with replace-on-conflict inserts, and rows are read back as
 * JSON through cursorToJson and cursorToArray. Sync runs in pairs: a get...NotSynced method
 * collects rows whose sync flag is still "No" (lowercase "no" for timesheets), and the matching
 * update...Synced method sets that flag to "Yes" for the _id values it is given. The leave methods
 * clip each leave's date range to a requested window, either to count days or to list dates.
 * isCheckedIn alone reads a separate Room database instead of sqliteHelper.
 */
package com.valrolin.fieldcloudplus.hcm.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.JSONUtils;
import com.valrolin.fieldcloudplus.task.Utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton: the private constructor runs only once, storing the context and helper in static
 * fields, so every caller shares one helper and the context from the first getInstance call.
 */
public class HcmDatabase {

    private static HcmDatabase mInstance;
    /**
     * Set once by the constructor; isCheckedIn opens the Room database from it.
     */
    private static Context mContext;
    private RequestQueue mRequestQueue;
    /**
     * Built once in the constructor; every method except isCheckedIn opens its database through
     * it.
     */
    private static sqldatabase sqliteHelper;

    private HcmDatabase(Context context) {

        mContext = context;
        sqliteHelper = new sqldatabase(mContext);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. After the first call, the context argument is ignored.
     */
    public static synchronized HcmDatabase getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HcmDatabase(context);
        }
        return mInstance;
    }

    //----------------fetch Travel---------------------

    public JSONArray getTravelsList(String tr_status) {
        // Returns only the key and last-update time of each travel with this status, as {"id":
        // tr_id, "dt": updated_datetime}, in SQLite's unspecified order; an unmatched status gives
        // an empty array.
        SQLiteDatabase database = sqliteHelper.getReadableDatabase();
        String query = "SELECT * FROM travel WHERE tr_status=?";
        // A null status becomes the text "null" through String.valueOf, so it matches only rows
        // holding that literal text.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tr_status)});
        JSONArray array = new JSONArray();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // The getCount check keeps the do-while from reading an empty cursor; moveToFirst
                // is needed because a new cursor sits before its first row.
                cursor.moveToFirst();
                do {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("id", cursor.getString(cursor.getColumnIndexOrThrow("tr_id")));
                        object.put("dt", cursor.getString(cursor.getColumnIndexOrThrow("updated_datetime")));
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return array;
    }


    public JSONArray getTravels(String tr_status) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String query = "SELECT * FROM travel WHERE tr_status=?";
        // The sort order is picked by a lowercased copy of the status: request gives newest
        // t_datetime first, approved gives earliest tr_start first, cancel gives latest tr_end
        // first, and any other value gets no ORDER BY. A null status throws here.
        switch (tr_status.toLowerCase()) {
            case "request":
                query += " ORDER BY t_datetime DESC";
                break;
            case "approved":
                query += " ORDER BY tr_start ASC";
                break;
            case "cancel":
                query += " ORDER BY tr_end DESC";
                break;
        }
       // The bound argument keeps the caller's original case; only the choice of ORDER BY ignores
       // case. cursorToArray returns every column and closes the cursor.
       Cursor cursor = db.rawQuery(query, new String[]{tr_status});
        return cursorToArray(cursor);
    }



    public JSONArray getExpenses() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Leaves out every expense whose exp_deleted is anything other than 'no', and lists the
        // newest exp_datetime first.
        String query = "SELECT * FROM travel_expense WHERE exp_deleted='no' ORDER BY exp_datetime DESC";
        Cursor cursor = db.rawQuery(query, null);
        return cursorToArray(cursor);
    }

    public JSONObject getTravelInfo(String travelId) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String query = "SELECT * FROM travel WHERE tr_id=?";
        // Returns the first row matching tr_id with all its columns, or null when there is none.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(travelId)});
        if (cursor != null) {
            // The finally block closes the cursor whether cursorToJson returns or throws; a
            // JSONException still reaches the caller.
            try {
                if (cursor.moveToFirst()) {
                    return cursorToJson(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public JSONObject getExpenseInfo(String expenseId) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String query = "SELECT * FROM travel_expense WHERE exp_id=?";
        // Same lookup pattern as getTravelInfo, keyed on exp_id in travel_expense.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(expenseId)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursorToJson(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public void insertTravels(JSONArray data) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        for (int i = 0; i < data.length(); i++) {
            // JSONUtils.jsonToValues maps each object to column values. With CONFLICT_REPLACE, a
            // row that collides with an existing key replaces it, so loading the same travel again
            // updates it instead of failing.
            ContentValues values = JSONUtils.jsonToValues(data.getJSONObject(i));
            // There is no transaction, so if a later element throws JSONException, the rows
            // already inserted stay written.
            db.insertWithOnConflict("travel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    public void insertExpenses(JSONArray jsonArray) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Same replace-on-conflict load as insertTravels, into travel_expense.
            ContentValues values = JSONUtils.jsonToValues(jsonArray.getJSONObject(i));
            db.insertWithOnConflict("travel_expense", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    public void insetAttendanceTable(JSONArray attendanceArray) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        for (int i = 0; i < attendanceArray.length(); i++) {
            // Each element has its own try, so an element missing any of the nine keys is skipped
            // and the others are still inserted.
            try {
                JSONObject object = attendanceArray.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("companyname", object.getString("companyname"));
                values.put("emailid", object.getString("emailid"));
                values.put("date", object.getString("date"));
                values.put("checkintime", object.getString("checkintime"));
                values.put("checkouttime", object.getString("checkouttime"));
                values.put("checkinlocation", object.getString("checkinlocation"));
                values.put("checkoutlocation", object.getString("checkoutlocation"));
                values.put("status", object.getString("status"));
                values.put("totaltime", object.getString("totaltime"));
                // Rows loaded here count as already sent for check-in, so getAttendanceNotSynced
                // never returns them.
                values.put("INSYNC", "Yes");
                // OUTSYNC stays "No" only when checkouttime is exactly "00:00:00". For example,
                // "00:00:00" gives "No" and the row shows up in getAttendanceCheckOutNotSynced;
                // "18:30:00" gives "Yes".
                if (object.getString("checkouttime").equalsIgnoreCase("00:00:00")) {
                    values.put("OUTSYNC", "No");
                } else {
                    values.put("OUTSYNC", "Yes");
                }
                db.insertWithOnConflict("attendancetable", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void insertTimesheet(JSONArray jsonArray) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("companyname", object.getString("companyname"));
                values.put("employeemailid", object.getString("employeemailid"));
                values.put("attendancegroup", object.getString("attendancegroup"));
                values.put("attendancesubgroup", object.getString("attendancesubgroup"));
                // The column name and the JSON key are spelled differently here, so renaming
                // either one breaks this mapping.
                values.put("attendanceteam", object.getString("attendenceteam"));
                values.put("activity", object.getString("activity"));
                values.put("latitude", object.getString("latitude"));
                values.put("longitude", object.getString("longitude"));
                values.put("location", object.getString("location"));
                values.put("timesheetdate", object.getString("timesheetdate"));
                values.put("starttime", object.getString("starttime"));
                values.put("endtime", object.getString("endtime"));
                values.put("dateandtime", object.getString("dateandtime"));
                // Writes lowercase "yes", so getTimesheetNotSynced, which looks for "no", never
                // returns these rows.
                values.put("sync", "yes");
                db.insertWithOnConflict("timesheettable", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void insertLeaves(JSONArray jsonArray) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("companyname", object.getString("companyname"));
                values.put("employeemailid", object.getString("employeemailid"));
                values.put("leavetype", object.getString("leavetype"));
                values.put("leavefrom", object.getString("leavefrom"));
                values.put("leaveto", object.getString("leaveto"));
                values.put("leavedays", object.getString("leavedays"));
                values.put("permissiondate", object.getString("permissiondate"));
                values.put("permissionfrom", object.getString("permissionfrom"));
                values.put("permissionto", object.getString("permissionto"));
                values.put("permissioninminutes", object.getString("permissioninminutes"));
                values.put("appliedateandtime", object.getString("appliedateandtime"));
                values.put("reasonforleaveorpermission", object.getString("reasonforleaveorpermission"));
                values.put("status", object.getString("status"));
                values.put("acceptedorrejecteddateandtime", object.getString("acceptedorrejecteddateandtime"));
                values.put("rejectedreason", object.getString("rejectedreason"));
                values.put("priority", object.getString("priority"));
                // SYNC "Yes" keeps loaded leaves out of getLeavesNotSynced. Each leave is
                // otherwise stored as received, with replace on conflict.
                values.put("SYNC", "Yes");
                values.put("syncwithserver", "No");
                db.insertWithOnConflict("leavetable", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Fetch Data to Sync

    public JSONArray getLocationNotSynced() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String where = "SYNC = ? ";
        String[] whereArgs = new String[]{"No"};
        String orderBy = "_id DESC ";
        // Returns the rows insertLocation wrote with SYNC "No", newest _id first, with all their
        // columns.
        Cursor cursor = db.query("locationtable", null, where, whereArgs, null, null, orderBy);
        return cursorToArray(cursor);
    }

    public JSONArray getTimesheetNotSynced() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Matches lowercase "no" and returns the oldest rows first. updateTimesheetSynced later
        // writes "Yes" into the same column.
        String where = "sync = ? ";
        String[] whereArgs = new String[]{"no"};
        String orderBy = "_id ASC ";
        Cursor cursor = db.query("timesheettable", null, where, whereArgs, null, null, orderBy);
        return cursorToArray(cursor);
    }

    public JSONArray getLeavesNotSynced() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Leaves not yet sent, oldest _id first.
        String where = "SYNC = ? ";
        String[] whereArgs = new String[]{"No"};
        String orderBy = "_id ASC ";
        Cursor cursor = db.query("leavetable", null, where, whereArgs, null, null, orderBy);
        return cursorToArray(cursor);
    }

    public JSONArray getAttendanceNotSynced() throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Both flags must be "No", so a row whose check-in was already marked sent is excluded
        // even when its checkout is still pending.
        String where = "INSYNC = ? AND OUTSYNC = ? ";
        String[] whereArgs = new String[]{"No", "No"};
        String orderBy = "_id DESC ";
        Cursor cursor = db.query("attendancetable", null, where, whereArgs, null, null, orderBy);
        JSONArray array = new JSONArray();
        // With no matching rows, moveToFirst returns false and an empty array is returned; the
        // cursor is closed either way.
        if (cursor.moveToFirst()) {
            do {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("companyname", cursor.getString(cursor.getColumnIndexOrThrow("companyname")));
                jsonObject.put("emailid", cursor.getString(cursor.getColumnIndexOrThrow("emailid")));
                jsonObject.put("date", cursor.getString(cursor.getColumnIndexOrThrow("date")));
                jsonObject.put("checkintime", cursor.getString(cursor.getColumnIndexOrThrow("checkintime")));
                jsonObject.put("checkouttime", cursor.getString(cursor.getColumnIndexOrThrow("checkouttime")));
                jsonObject.put("checkinlocation", cursor.getString(cursor.getColumnIndexOrThrow("checkinlocation")));
                jsonObject.put("checkoutlocation", cursor.getString(cursor.getColumnIndexOrThrow("checkoutlocation")));
                jsonObject.put("status", cursor.getString(cursor.getColumnIndexOrThrow("status")));
                jsonObject.put("totaltime", cursor.getString(cursor.getColumnIndexOrThrow("totaltime")));
                // _id is sent as text, the same form the update...Synced methods read back with
                // JSONArray.getString.
                jsonObject.put("_id", cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                byte[] image = cursor.getBlob(cursor.getColumnIndexOrThrow("attendanceimage"));
                // The image blob is sent as Base64 under checkinimage. With Base64.DEFAULT the
                // text contains line breaks. A null blob puts null, which Android's JSONObject
                // treats as removing the key, so the key is absent.
                jsonObject.put("checkinimage", image != null ? Base64.encodeToString(image, Base64.DEFAULT) : null);
                jsonObject.put("checkinimagepath", cursor.getString(cursor.getColumnIndexOrThrow("imagepath")));

                byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("signature"));
                // The signature blob is encoded the same way as the image, under checkinsignature.
                jsonObject.put("checkinsignature", blob != null ? Base64.encodeToString(blob, Base64.DEFAULT) : null);
                jsonObject.put("checkinsignaturepath", cursor.getString(cursor.getColumnIndexOrThrow("signaturepath")));

                array.put(jsonObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    public JSONArray getAttendanceCheckOutNotSynced() throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Uses OR, so a row appears when either flag is "No". For example, a row with INSYNC "Yes"
        // and OUTSYNC "No" appears here but not in getAttendanceNotSynced. Images and signatures
        // are not included.
        String where = "INSYNC = ? OR OUTSYNC = ? ";
        String[] whereArgs = new String[]{"No", "No"};
        String orderBy = "_id DESC ";
        Cursor cursor = db.query("attendancetable", null, where, whereArgs, null, null, orderBy);
        JSONArray array = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("companyname", cursor.getString(cursor.getColumnIndexOrThrow("companyname")));
                jsonObject.put("emailid", cursor.getString(cursor.getColumnIndexOrThrow("emailid")));
                jsonObject.put("date", cursor.getString(cursor.getColumnIndexOrThrow("date")));
                jsonObject.put("checkintime", cursor.getString(cursor.getColumnIndexOrThrow("checkintime")));
                jsonObject.put("checkouttime", cursor.getString(cursor.getColumnIndexOrThrow("checkouttime")));
                jsonObject.put("checkinlocation", cursor.getString(cursor.getColumnIndexOrThrow("checkinlocation")));
                jsonObject.put("checkoutlocation", cursor.getString(cursor.getColumnIndexOrThrow("checkoutlocation")));
                jsonObject.put("status", cursor.getString(cursor.getColumnIndexOrThrow("status")));
                jsonObject.put("totaltime", cursor.getString(cursor.getColumnIndexOrThrow("totaltime")));
                jsonObject.put("_id", cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                array.put(jsonObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    //Sync Completion Update Queries

    public void updateLocationSynced(JSONArray sqliteIdArray) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        // Each element is one _id; JSONArray.getString also accepts numbers by turning them into
        // text. An element that cannot be read is skipped and the loop goes on.
        for (int i = 0; i < sqliteIdArray.length(); i++) {

            ContentValues values = new ContentValues();
            values.put("SYNC", "Yes");

            String where = "_id = ? ";
            // Only a placeholder; it is replaced before update runs.
            String[] whereArgs = {};
            try {
                whereArgs = new String[]{sqliteIdArray.getString(i)};
                db.update("locationtable", values, where, whereArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateTimesheetSynced(JSONArray sqliteIdArray) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        // Writes "Yes" into the same column that getTimesheetNotSynced filters on "no", which
        // removes the row from that list.
        for (int i = 0; i < sqliteIdArray.length(); i++) {

            ContentValues values = new ContentValues();
            values.put("sync", "Yes");

            String where = "_id = ? ";
            String[] whereArgs = {};
            try {
                whereArgs = new String[]{sqliteIdArray.getString(i)};
                db.update("timesheettable", values, where, whereArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void updateAttendanceSynced(JSONArray sqliteIdArray) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String where;
        String[] whereArgs;
        // Each _id gets two updates, and the row's status decides which one takes effect. For
        // example, _id 7 with status "IN" gets only INSYNC "Yes", while _id 8 with status
        // "Present" gets both flags set to "Yes". Rows with any other status are unchanged.
        for (int i = 0; i < sqliteIdArray.length(); i++) {
            ContentValues values = new ContentValues();
            values.put("INSYNC", "Yes");

            where = "status = ?  AND _id = ? ";
            whereArgs = new String[]{};
            try {
                whereArgs = new String[]{"IN", sqliteIdArray.getString(i)};
                db.update("attendancetable", values, where, whereArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // values still holds INSYNC "Yes" from the first update, so this second update writes
            // both columns at once.
            values.put("OUTSYNC", "Yes");
            where = "status = ?  AND _id = ? ";
            whereArgs = new String[]{};
            try {
                whereArgs = new String[]{"Present", sqliteIdArray.getString(i)};
                db.update("attendancetable", values, where, whereArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateLeavesSynced(JSONArray sqliteIdArray) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        for (int i = 0; i < sqliteIdArray.length(); i++) {

            ContentValues values = new ContentValues();
            // Writes "Yes" into the flag getLeavesNotSynced reads, removing the row from that
            // list.
            values.put("SYNC", "Yes");

            String where = "_id = ? ";
            String[] whereArgs = {};
            try {
                whereArgs = new String[]{sqliteIdArray.getString(i)};
                db.update("leavetable", values, where, whereArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateLeaveDeleted(String leavetype, String appliedDateTime) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        String where = "leavetype = ? AND appliedateandtime = ? ";
        String[] whereArgs = new String[]{leavetype, appliedDateTime};
        // Removes rows instead of flagging them: every row with exactly this leavetype and
        // appliedateandtime is deleted, so duplicates go together.
        db.delete("leavetable", where, whereArgs);


    }


    //Cursor Conversion Methods

    private static JSONObject cursorToJson(Cursor cursor) throws JSONException {

        // Copies every column of the row the cursor is on, so the caller must position the cursor
        // first. Each value is read by its SQLite storage type: reals as float, integers as int,
        // text as String, and blobs through Utility.getString. NULL columns match no case and are
        // left out of the object.
        JSONObject object = new JSONObject();

        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            int type = cursor.getType(i);
            switch (type) {
                case Cursor.FIELD_TYPE_FLOAT:
                    object.put(name, cursor.getFloat(i));
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    object.put(name, cursor.getInt(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    object.put(name, cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    object.put(name, Utility.getString(cursor.getBlob(i)));
                    break;
            }
        }
        return object;
    }

    private static JSONArray cursorToArray(Cursor cursor) {
        // A null cursor gives an empty array. Otherwise each row is converted in order, a row that
        // fails is skipped, and the cursor is always closed.
        JSONArray array = new JSONArray();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    try {
                        array.put(cursorToJson(cursor));
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return array;
    }

    //Check-in location insert
    public void insertLocation(String COMPANYNAME, String EMAILID, String LOCATION,
                               String CHECKINNAME, String LATITUDE, String LONGITUDE) {
        // Plain insert, so each call adds a new row. DATE and TIME come from DateUtils at call
        // time, and SYNC "No" queues the row for getLocationNotSynced.
        try {

            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("COMPANYNAME", COMPANYNAME);
            values.put("EMAILID", EMAILID);
            values.put("LOCATION", LOCATION);
            values.put("CHECKINNAME", CHECKINNAME);
            values.put("LATITUDE", LATITUDE);
            values.put("LONGITUDE", LONGITUDE);
            values.put("DATE", DateUtils.getCurrentDate());
            values.put("TIME", DateUtils.getCurrentTime());
            values.put("SYNC", "No");

            db.insert("locationtable", null, values);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public String getCheckinTime() throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String where = "date = ? ";
        // Looks only at attendance rows dated today by DateUtils.getCurrentDate.
        String[] whereArgs = new String[]{DateUtils.getCurrentDate()};
        String orderBy = "_id DESC ";
        Cursor cursor = db.query("attendancetable", null, where, whereArgs, null, null, orderBy);

        JSONArray array = new JSONArray();
        String checkintime = null;

        // Each pass overwrites checkintime, so the value kept comes from the last row visited.
        // Because rows are ordered _id DESC, that is the lowest _id for today. For example, rows
        // 12 and 9 give row 9's time. With no rows, the method returns null.
        if (cursor.moveToFirst()) {

            do {
                checkintime = cursor.getString(cursor.getColumnIndexOrThrow("checkintime"));

            } while (cursor.moveToNext());

        }
        cursor.close();
        return checkintime;
    }

    /**
     * True when any attendance row exists for today's date, whatever its status or checkout. The
     * attendance screen keeps its rows in the Room database facility_new, so they are read there.
     */
    public boolean isCheckedIn() {

        // Opens the Room database's underlying SQLite connection through its open helper, so this
        // check reads Attendence_table there and not sqliteHelper's attendancetable.
        androidx.sqlite.db.SupportSQLiteDatabase db = com.valrolin.fieldcloudplus.hcm.new_sql.LocalDatabase.Companion.getAppDataBase(mContext).getOpenHelper().getReadableDatabase();
        String[] whereArgs = new String[]{DateUtils.getCurrentDate()};

        Cursor cursor = db.query("SELECT * FROM Attendence_table WHERE date = ? ORDER BY id DESC", whereArgs);
        if (cursor != null) {
            // Only existence matters: moveToFirst is true when at least one row matched, so the
            // ORDER BY does not change the result. The cursor is closed before the method returns.
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        }
        return false;
    }

    //Myleave

    public String getLeavesmonthlycount(String startdate, String enddate) throws JSONException {
        // The result starts as "0" and stays "0" when no leave overlaps the window.
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String leaves = "0";
        Log.d("beforeleaves", leaves);
        // ?1 = startdate, ?2 = enddate
        String query = "  " +
                "SELECT SUM(Final.dayscount) AS TotalLeaves FROM (" +
                "( " +
                "SELECT " +
                " CASE " +
                " WHEN leavefrom < ?1 AND  leaveto  > ?2 THEN (JULIANDAY(?2)-JULIANDAY(?1)+1 )" +
                " WHEN leavefrom < ?1 AND  leaveto  <= ?2 THEN (JULIANDAY( leaveto)-JULIANDAY(?1)+1 ) " +
                " WHEN leavefrom >= ?1 AND  leaveto  > ?2 THEN (JULIANDAY(?2)-JULIANDAY( leavefrom )+1 ) " +
                " WHEN leavefrom  >= ?1 AND  leaveto  <= ?2 THEN (JULIANDAY( leaveto )-JULIANDAY( leavefrom )+1 ) " +
                " ELSE (JULIANDAY( leaveto )-JULIANDAY( leavefrom )+1 )  " +
                "END AS dayscount" +
                ",leavetype, leavefrom ,leaveto,leavedays,status,reasonforleaveorpermission FROM leavetable where  status != 'pending'  " +
                "  and leavedays !=0 " +
                "AND (( leavefrom  >= ?1 and  leaveto  <= ?2) " +
                "or ( leavefrom  <= ?2 and  leaveto  >= ?2)  or ( leavefrom  <= ?1 and  leaveto  >= ?1)) " +
                "ORDER by  leavefrom  ASC " +
                ") AS Final " +
                ") ";

        // ?1 and ?2 are numbered parameters, so every use in the SQL binds to the first or second
        // argument. The comparisons are on text, which orders dates correctly for zero-padded
        // yyyy-MM-dd values like those parsed in getLeavesmonthlydates. Only leaves that are not
        // 'pending', with nonzero leavedays, that lie inside the window or cross one of its ends
        // are counted. Each counted leave is clipped to the window and measured as a JULIANDAY
        // difference + 1, both ends included. For example, a leave from two days before ?1 to two
        // days after ?1 takes the second branch: two days after ?1 minus ?1, plus 1, gives 3.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(startdate), String.valueOf(enddate)});

        // SUM always yields one row. Its value is NULL when nothing matched, which leaves the "0"
        // default. Because JULIANDAY returns reals, a real total reads back as text such as "3.0".
        if (cursor.moveToFirst()) {
            Log.d("c count", cursor.getCount() + "");
            try {

                if (cursor.getString(cursor.getColumnIndexOrThrow("TotalLeaves")) != null) {
                    leaves = cursor.getString(cursor.getColumnIndexOrThrow("TotalLeaves"));
                }

            } catch (Throwable ex) {
                Log.d("Message", ex.getCause().getMessage());

            }
            Log.d("leaves", leaves.toString());
        }
        cursor.close();
        return leaves;
    }

    public ArrayList<String> getLeavesmonthlydates(String startdate, String enddate) {
        ArrayList<String> leavedetail_selecteddate = new ArrayList<>();
        // The set starts empty, because the list it copies is empty. Using a set means a day
        // covered by two overlapping leaves is listed only once.
        Set<String> set = new HashSet<String>(leavedetail_selecteddate);


        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // ?1 = startdate, ?2 = enddate
        String query = "  " +
                "SELECT leavetype, leavefrom ,leaveto,leavedays,status,reasonforleaveorpermission FROM leavetable " +
                "where  status != 'pending' " +
                "   and leavedays !=0 " +
                "AND (( leavefrom  >= ?1 and  leaveto  <= ?2) " +
                "or ( leavefrom  <= ?2 and  leaveto  >= ?2)  " +
                "or ( leavefrom  <= ?1 and  leaveto  >= ?1))" +
                " ORDER by  leavefrom  ASC " +
                " ";

        // Uses the same filter as getLeavesmonthlycount, and each matching row is then expanded
        // day by day in Java.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(startdate), String.valueOf(enddate)});
        Date stdate = null;
        Date date2 = null;
        Date sdate_util = null;
        Date edate_util = null;
        if (cursor.moveToFirst()) {


            do {
                String dbleavefromdate = cursor.getString(cursor.getColumnIndexOrThrow("leavefrom"));
                String dbleavetodate = cursor.getString(cursor.getColumnIndexOrThrow("leaveto"));

                // Both the stored dates and the two window bounds are parsed as yyyy-MM-dd on
                // every row.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    stdate = dateFormat.parse(dbleavefromdate);
                    date2 = dateFormat.parse(dbleavetodate);
                    sdate_util = dateFormat.parse(startdate);
                    edate_util = dateFormat.parse(enddate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The four branches mirror the SQL CASE. The first covers a leave that starts
                // before the window and ends after it, so every day of the window is added.
                if ((sdate_util.compareTo(stdate) > 0) && (date2.compareTo(edate_util) > 0)) {

                    start.setTime(sdate_util);
                    end.setTime(edate_util);
                    // !start.after(end) makes the loop include the end day; each pass adds one
                    // yyyy-MM-dd string and moves forward one day.
                    while (!start.after(end)) {

                        set.add(dateFormat.format(start.getTime()).toString());
                        start.add(Calendar.DATE, 1);
                    }

                } else if ((sdate_util.compareTo(stdate) > 0) && (edate_util.compareTo(date2) >= 0)) {

                    start.setTime(sdate_util);
                    end.setTime(date2);
                    while (!start.after(end)) {

                        set.add(dateFormat.format(start.getTime()).toString());
                        start.add(Calendar.DATE, 1);
                    }

                } else if ((stdate.compareTo(sdate_util) >= 0) && (date2.compareTo(edate_util) > 0)) {

                    start.setTime(stdate);
                    end.setTime(edate_util);
                    while (!start.after(end)) {

                        set.add(dateFormat.format(start.getTime()).toString());
                        start.add(Calendar.DATE, 1);
                    }

                } else if ((stdate.compareTo(sdate_util) >= 0) && (edate_util.compareTo(date2) >= 0)) {

                    start.setTime(stdate);
                    end.setTime(date2);
                    while (!start.after(end)) {

                        set.add(dateFormat.format(start.getTime()).toString());
                        start.add(Calendar.DATE, 1);
                    }

                }

            } while (cursor.moveToNext());
            // The set has no fixed order, so the returned dates are not sorted. When no rows
            // matched, the list stays empty.
            leavedetail_selecteddate.addAll(set);
        }
        cursor.close();

        return leavedetail_selecteddate;
    }

    public ArrayList<String> getLeavedetail_selecteddate(String datecolor) {
        ArrayList<String> leavedetail_selecteddate = new ArrayList<>();
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        String query = "  " +
                "SELECT leavetype,"+
                " permissiondate," +
                " permissionfrom," +
                " permissionto," +
                " permissioninminutes," +
                " leavefrom ,leaveto,leavedays,status,reasonforleaveorpermission FROM leavetable " +
                "where  status != 'pending' " +
                "AND leavedays !=0 " +
                "  AND ((? >= leavefrom  and  ? <= leaveto) ) " +
                "ORDER by  leavefrom  ASC " +
                " ";
        // The same date is bound twice, once for each placeholder, so a leave matches when it
        // starts on or before the date and ends on or after it.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(datecolor), String.valueOf(datecolor)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Only the first match is used, meaning the earliest leavefrom among leaves
                // covering the date.
                cursor.moveToFirst();

                // Dates are rewritten from yyyy-MM-dd to "dd MMM yyyy" with English month names.
                // If a parse fails it is silently skipped: a failure on leavefrom adds neither
                // date, and a failure on leaveto adds only leavefrom. The list therefore normally
                // holds five items in this order, fewer after a parse failure, and none when no
                // leave covers the date.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    leavedetail_selecteddate.add(sdf1.format(sdf.parse(cursor.getString(cursor.getColumnIndexOrThrow("leavefrom")))).toString());
                    leavedetail_selecteddate.add(sdf1.format(sdf.parse(cursor.getString(cursor.getColumnIndexOrThrow("leaveto")))).toString());
                } catch (Exception ex) {
                }
                leavedetail_selecteddate.add(cursor.getString(cursor.getColumnIndexOrThrow("leavedays")));
                leavedetail_selecteddate.add(cursor.getString(cursor.getColumnIndexOrThrow("reasonforleaveorpermission")));
                leavedetail_selecteddate.add(cursor.getString(cursor.getColumnIndexOrThrow("leavetype")));
            }
            cursor.close();
        }
        return leavedetail_selecteddate;
    }
    /**
     * Turns 24-hour "HH:mm:ss" text into 12-hour "hh:mm aa" text. For example, "18:05:00" becomes
     * "06:05 PM". Both formatters use the same zone, so the clock time is not shifted. Text that
     * cannot be parsed leaves date null, and format then throws.
     */
    private String changetimeformat(String timetoformat){
        TimeZone utc = TimeZone.getTimeZone("etc/UTC");
        DateFormat tormatter = new SimpleDateFormat("HH:mm:ss", Locale.US );

        tormatter.setTimeZone(utc);

        DateFormat edtFormat = new SimpleDateFormat("hh:mm aa", Locale.US );
        edtFormat.setTimeZone( utc );
        Date date=null;
        try {
            date =  tormatter.parse(timetoformat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return edtFormat.format(date);
    }
}
