package com.valrolin.fieldcloudplus.others.utils;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Converts between SQLite rows and JSON: column names are the keys, values are kept as text.
 */
public class JSONUtils {

    /** Every row of the cursor, from the first; the cursor is closed. */
    public static JSONArray cursorToArray(Cursor cursor) {
        JSONArray array = new JSONArray();
        if (cursor == null) {
            return array;
        }
        if (cursor.moveToFirst()) {
            do {
                array.put(cursorToJson(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * The row the cursor stands on. Where a join repeats a column name, a NULL from a later table
     * (an unmatched LEFT JOIN) leaves the earlier value.
     */
    public static JSONObject cursorToJson(Cursor cursor) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            try {
                if (cursor.isNull(i) && object.has(cursor.getColumnName(i))) continue;
                object.put(cursor.getColumnName(i), cursor.isNull(i) ? "" : cursor.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static ContentValues jsonToValues(JSONObject object) {
        ContentValues values = new ContentValues();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, object.optString(key));
        }
        return values;
    }
}
