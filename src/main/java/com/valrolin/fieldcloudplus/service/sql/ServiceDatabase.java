/*
 * Keeps one on-device SQLite database, reached through a SqliteHelper, for assignment
 * questionnaires: it creates the question, category and flexible-form tables, stores JSON rows
 * from any source table with replace-on-conflict, and answers lookups for schedules, tickets,
 * names, questions, options and recorded responses. Callers must obtain the object through
 * getInstance, which sets the static helper that every method, including the static createTables,
 * depends on. Responses carry a sync flag ('0' pending, '1' sent) that getQuestionsCategory,
 * getUnSyncedCategory and updateSynced read and write. Assignment rows move through status values
 * 'underprogress' and 'completed', and completed ones drop out of the schedule queries.
 */
package com.valrolin.fieldcloudplus.service.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.RequestQueue;
import com.valrolin.fieldcloudplus.others.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; all state lives in static fields, so every instance method works against
 * the same helper that the first getInstance call created.
 */
public class ServiceDatabase {
    private static Context mContext;
    private RequestQueue mRequestQueue;
    private static ServiceDatabase mInstance;
    /**
     * Shared by the instance methods and by the static createTables; it stays null until the
     * private constructor has run once.
     */
    private static SqliteHelper sqliteHelper;

    /**
     * Only getInstance calls this, so the static fields are assigned once, with the context passed
     * on the first getInstance call.
     */
    private ServiceDatabase(Context context) {
        mContext = context;
        sqliteHelper = new SqliteHelper(context);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot both see a null instance
     * and build two helpers; later calls ignore their context argument and return the first
     * instance.
     */
    public static synchronized ServiceDatabase getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ServiceDatabase(context);
        }

        // Runs on every call, not just the first; this is harmless because each statement uses
        // CREATE TABLE IF NOT EXISTS, so existing tables and their rows are left as they are.
        createTables();

        return mInstance;
    }

    /**
     * Precondition: getInstance must have run at least once, otherwise sqliteHelper is null and
     * getWritableDatabase cannot be called. Because of IF NOT EXISTS, an existing table keeps its
     * old columns even if a statement below later gains new ones.
     */
    public static void createTables() {
        SQLiteDatabase sqLiteDatabase = sqliteHelper.getWritableDatabase();
        try {

            // The UNIQUE constraint on Id is what lets insertIntoTable with CONFLICT_REPLACE
            // overwrite a question row when the same Id is stored again, instead of adding a
            // second copy.
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS questions(_id INTEGER PRIMARY KEY," +
                    "subcategory TEXT," +
                    "Id TEXT," +
                    "questionnumber TEXT," +
                    "typeofquestion TEXT," +
                    "category TEXT," +
                    "question TEXT," +
                    "count TEXT," +
                    "optionforanswers TEXT," +
                    "correctanswer TEXT," +
                    "dateandtime TEXT," +
                    "deleted TEXT," +
                    "questionmode TEXT," +
                    "question_required TEXT," +
                    "customertype TEXT," +
                    "combinationname TEXT," +
                    "update_datetime TEXT," +
                    "form_id TEXT," +


                    "CONSTRAINT question_unique UNIQUE (Id));");

            // Sub-category names here are read back by getQSubCatName and getSubCategoryName
            // through the unique id column.
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS qsubcat(_id INTEGER PRIMARY KEY," +
                    "subcategory TEXT," +
                    "id TEXT," +
                    "category TEXT," +
                    "details TEXT," +
                    "CONSTRAINT product_unique UNIQUE (id));");

            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS qcat(_id INTEGER PRIMARY KEY," +
                    "category TEXT," +
                    "id TEXT," +
                    "details TEXT," +
                    "CONSTRAINT cat_unique UNIQUE (id));");

            // Each flexible-form table keys uniqueness on its own id column; form_id, section_id
            // and question_id are plain text links that the join queries below match on.
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS flexible_form_questions(_id INTEGER PRIMARY KEY," +
                    "id TEXT," +

                    "form_id TEXT," +
                    "section_id TEXT," +
                    "question_id TEXT," +
                    "question_order TEXT," +
                    "question_image TEXT," +
                    "question_requirement TEXT," +
                    "question_text TEXT," +
                    "answer_type TEXT," +
                    "correct_answer TEXT," +
                    "delete_status TEXT," +

                    "CONSTRAINT question_unique UNIQUE (id));");
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS flexible_form_sections(_id INTEGER PRIMARY KEY," +
                    "id TEXT," +
                    "form_id TEXT," +
                    "section_id TEXT," +
                    "section_name TEXT," +
                    "section_description TEXT," +
                    "delete_status TEXT," +

                    "CONSTRAINT question_unique UNIQUE (id));");
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS flexible_form_options(_id INTEGER PRIMARY KEY," +
                    "id TEXT," +

                    "form_id TEXT," +
                    "question_id TEXT," +
                    "option_id TEXT," +
                    "option_text TEXT," +
                    "option_type TEXT," +
                    "delete_status TEXT," +
                    "CONSTRAINT question_unique UNIQUE (id));");

            // The sync column holds '0' for answers not yet sent and '1' once updateSynced has
            // run; preview='0' is the condition the completion queries use when joining responses.
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS flexible_form_responses(_id INTEGER PRIMARY KEY," +
                    "id TEXT," +

                    "form_id TEXT," +
                    "question_id TEXT," +
                    "option_text TEXT," +
                    "row_index TEXT," +
                    "assignment_id TEXT," +
                    "category TEXT," +
                    "issue TEXT," +
                    "lat TEXT," +
                    "lon TEXT," +
                    "location TEXT," +
                    "preview TEXT," +
                    "sync TEXT," +
                    "delete_status TEXT," +
                    "CONSTRAINT question_unique UNIQUE (id));");

            // getLastNumberPart reads only option_text and id from this table, using the newest
            // row per question as a running counter.
            sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS flexible_form_responses_data(_id INTEGER PRIMARY KEY," +
                    "id TEXT," +

                    "form_id TEXT," +
                    "question_id TEXT," +
                    "option_text TEXT," +
                    "row_index TEXT," +
                    "assignment_id TEXT," +
                    "issue TEXT," +
                    "delete_status TEXT," +
                    "CONSTRAINT question_unique UNIQUE (id));");
        } catch (Exception e) {
            // Any failing statement is logged and the statements after it in the block are
            // skipped, so a failure part way through leaves only the earlier tables created.
            e.printStackTrace();
        }
    }


    /**
     * Writes each element of the array as one row; the element's keys must be column names of
     * TABLE, since JSONUtils.jsonToValues turns the object into the ContentValues passed to the
     * insert. Throws JSONException if an element is not an object, leaving earlier elements
     * already stored.
     */
    public void insertIntoTable(JSONArray categorylist, String TABLE) throws JSONException {


        SQLiteDatabase db = sqliteHelper.getWritableDatabase();

        for (int i = 0; i < categorylist.length(); i++) {

            // CONFLICT_REPLACE deletes any existing row that clashes on a UNIQUE or primary key
            // column and inserts the new one, so resending the same ids updates rather than
            // duplicates.
            db.insertWithOnConflict(TABLE, null, JSONUtils.jsonToValues(categorylist.getJSONObject(i)), SQLiteDatabase.CONFLICT_REPLACE);

        }
        // Closes the shared database handle obtained from the helper once every element has been
        // written.
        db.close();
    }

    /**
     * Single-object form of the insert above, with the same replace-on-conflict behaviour and the
     * same close afterwards.
     */
    public void insertIntoTable(JSONObject object, String TABLE) throws JSONException {


        SQLiteDatabase db = sqliteHelper.getWritableDatabase();


        db.insertWithOnConflict(TABLE, null, JSONUtils.jsonToValues(object), SQLiteDatabase.CONFLICT_REPLACE);


        db.close();
    }


    /**
     * Returns scheduled assignments that are not completed, joined with their facility on
     * Id=facilityid; GROUP BY atmid,assigndate keeps one row per facility and date, with the
     * newest dates first.
     */
    public JSONArray getPreventive() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM scheduleassign INNER JOIN facility ON Id=facilityid WHERE status!='completed' GROUP BY atmid,assigndate ORDER BY assigndate DESC", null);
        return JSONUtils.cursorToArray(cursor);
    }


    /**
     * Returns all ticket rows as a JSON array, newest assigned date first.
     */
    public JSONArray getTickets() {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM tickets ORDER BY assigneddateandtime DESC", null);

        return JSONUtils.cursorToArray(cursor);
    }

    /**
     * Returns the first ticket whose ticketnumber matches, or null when there is none.
     */
    public JSONObject getTicketInfo(String tickerNumber) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM tickets WHERE ticketnumber=?", new String[]{String.valueOf(tickerNumber)});

        JSONObject result = null;
        // moveToFirst is false on an empty result, so result stays null and the caller receives
        // null rather than an empty object.
        if (cursor != null && cursor.moveToFirst()) {

            result = JSONUtils.cursorToJson(cursor);
        }
        if (cursor != null) cursor.close();

        return result;
    }


    /**
     * Lookup pattern shared by the name getters below: query one table by id and return one column
     * of the first match, or the default (here an empty string) when nothing matches.
     */
    public String getCategoryName(String id) {
        String result = "";
        String selectQuery = "SELECT * FROM cat WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The name is read from category_name, unlike the qcat lookup below, which reads
                // the category column.
                result = cursor.getString(cursor.getColumnIndex("category_name"));
            }
            cursor.close();

        }


        return result;
    }

    public String getQCatName(String id) {
        String result = "";
        String selectQuery = "SELECT * FROM qcat WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("category"));
            }
            cursor.close();

        }


        return result;
    }

    /**
     * Falls back to "General" instead of an empty string, so an unknown sub-category id still
     * produces a display label.
     */
    public String getQSubCatName(String id) {
        String result = "General";
        String selectQuery = "SELECT * FROM qsubcat WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("subcategory"));
            }
            cursor.close();

        }


        return result;
    }

    public String getServiceTypeName(String id) {
        String result = "";
        String selectQuery = "SELECT * FROM type WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("service_type"));
            }
            cursor.close();

        }


        return result;
    }

    /**
     * The terminal id is matched against the id column of the serialnumber table.
     */
    public String getSerialNumber(String terminalId) {
        String result = "";
        String selectQuery = "SELECT * FROM serialnumber WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(terminalId)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("serialnumber"));
            }
            cursor.close();

        }


        return result;
    }


    public String getModel(String modelId) {
        String result = "";
        String selectQuery = "SELECT * FROM model WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(modelId)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("model"));
            }
            cursor.close();

        }


        return result;
    }


    /**
     * Matches the facility by its Id column and returns its atmphonenumber column.
     */
    public String getCustomerMobile(String customerId) {
        String result = "";
        String selectQuery = "SELECT * FROM facility WHERE Id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(customerId)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("atmphonenumber"));
            }
            cursor.close();

        }


        return result;
    }


    public String getProduct(String productId) {
        String result = "";
        String selectQuery = "SELECT * FROM product WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(productId)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("product"));
            }
            cursor.close();

        }


        return result;
    }

    public String getBrand(String brandId) {
        String result = "";
        String selectQuery = "SELECT * FROM brand WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(brandId)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("brand"));
            }
            cursor.close();

        }


        return result;
    }

    /**
     * Lists the combinations scheduled for one facility on one date that are not yet completed;
     * GROUP BY combinationid keeps one row per combination even when several schedule rows share
     * it.
     */
    public JSONArray getCombinations(String facilityId, String currentDate) {


        SQLiteDatabase db = sqliteHelper.getReadableDatabase();


        Cursor cursor = db.rawQuery("SELECT * FROM scheduleassign INNER JOIN combination ON combinationid=ID WHERE assigndate=? AND facilityid=? AND status!='completed'  GROUP BY combinationid",
                new String[]{String.valueOf(currentDate), String.valueOf(facilityId)});

        return JSONUtils.cursorToArray(cursor);

    }

    /**
     * Runs the same query as getQSubCatName and has the same "General" fallback.
     */
    public String getSubCategoryName(String Id) {
        String result = "General";
        String selectQuery = "SELECT * FROM qsubcat WHERE id=?";
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Id)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("subcategory"));
            }
            cursor.close();

        }


        return result;
    }

    /**
     * Returns one row per question category of an assignment, with two computed text flags that
     * tell the caller whether that category has saved, synced answers and whether answers are
     * waiting offline.
     */
    public JSONArray getQuestionsCategory(String assignId) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        // isCompleted is 'false' when no response row joined (question_id is NULL) or the joined
        // response has sync '0'; inOffline is 'true' only for sync '0'. Example: a category whose
        // response has sync '1' gives isCompleted 'true' and inOffline 'false'; one with sync '0'
        // gives 'false' and 'true'. The WHERE filter on scheduleassign.assignschedule_id drops
        // rows where that left join found no schedule.
        Cursor cursor = db.rawQuery("SELECT *,"
                + "(CASE WHEN (flexible_form_responses.question_id IS NULL OR flexible_form_responses.sync='0"
                + "') THEN 'false' ELSE 'true' END) AS isCompleted,"
                + "(CASE WHEN flexible_form_responses.sync='0' THEN 'true' ELSE 'false' END) AS inOffline "
                + "FROM combination INNER JOIN questions ON questions.combinationname=combination.ID LEFT JOIN scheduleassign"
                + " ON combinationid=combination.ID LEFT JOIN flexible_form_responses ON flexible_form_responses.assignment_id"
                + "=scheduleassign.assignschedule_id AND preview='0' AND flexible_form_responses.category"
                + "=questions.category"
                + " WHERE scheduleassign.assignschedule_id=? GROUP BY questions.category", new String[]{String.valueOf(assignId)});
        return JSONUtils.cursorToArray(cursor);
    }

    /**
     * Every filter must match, including the assignment id; GROUP BY subcategory returns one row
     * per sub-category of the given category.
     */
    public JSONArray getSubCategories(String facilityId, String currentDate, String category, String assignId) {

        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM combination INNER JOIN questions ON questions.combinationname=combination.ID"
                + " INNER JOIN scheduleassign ON combinationid=combination.ID WHERE assigndate=? AND facilityid=? AND category=? AND assignschedule_id=?  GROUP BY subcategory",
                new String[]{String.valueOf(currentDate), String.valueOf(facilityId), String.valueOf(category), String.valueOf(assignId)});

        return JSONUtils.cursorToArray(cursor);
    }

    /**
     * Returns the sections of a form in the order SQLite yields them, or an empty list when the
     * form has none; getColumnIndexOrThrow throws if either column is absent.
     */
    public List<DbSection> getSections(String formId) {
        List<DbSection> sections = new ArrayList<>();

        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        String query = "SELECT section_id, section_name FROM flexible_form_sections WHERE form_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{formId});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String sectionId = cursor.getString(cursor.getColumnIndexOrThrow("section_id"));
                String sectionName = cursor.getString(cursor.getColumnIndexOrThrow("section_name"));

                sections.add(new DbSection(sectionId, sectionName));
            }
            cursor.close();
        }

        return sections;
    }

    /**
     * Returns the flexible-form question rows (fq.* only) for forms linked to the assignment's
     * combination through questions.form_id, limited to one category; a question row appears once
     * for each matching questions row that shares its form_id.
     */
    public JSONArray getQuestions(String facilityId, String currentDate, String category, String assignId, @Nullable String sectionId) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        String query;
        String[] args;

        // A null sectionId removes the section filter, so all sections of the linked forms are
        // returned.
        if (sectionId != null) {
            query =
                    "SELECT fq.* " +
                            "FROM combination c " +
                            "INNER JOIN questions q ON q.combinationname = c.ID " +
                            "INNER JOIN scheduleassign a ON a.combinationid = c.ID " +
                            "INNER JOIN flexible_form_questions fq ON fq.form_id = q.form_id " +
                            "WHERE a.assigndate = ? " +
                            "AND a.facilityid = ? " +
                            "AND q.category = ? " +
                            "AND a.assignschedule_id = ? " +
                            "AND fq.section_id = ?";

            // The order of the arguments must follow the order of the ? placeholders: date,
            // facility, category, assignment, section.
            args = new String[]{currentDate, facilityId, category, assignId, sectionId};
        } else {
            query =
                    "SELECT fq.* " +
                            "FROM combination c " +
                            "INNER JOIN questions q ON q.combinationname = c.ID " +
                            "INNER JOIN scheduleassign a ON a.combinationid = c.ID " +
                            "INNER JOIN flexible_form_questions fq ON fq.form_id = q.form_id " +
                            "WHERE a.assigndate = ? " +
                            "AND a.facilityid = ? " +
                            "AND q.category = ? " +
                            "AND a.assignschedule_id = ?";

            args = new String[]{currentDate, facilityId, category, assignId};
        }

        Cursor cursor = db.rawQuery(query, args);

        JSONArray jsonQuestions = JSONUtils.cursorToArray(cursor);
        cursor.close();

        return jsonQuestions;
    }

    /**
     * Builds one JSON object from the answers table, keyed by question number, each value holding
     * answer, issue and remarks; it is empty when nothing matches.
     */
    public JSONObject getAnswers(String assignId, String category, String subcategory) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM answers WHERE assignschedule_id=? AND category=? AND subcategory=?",
                new String[]{String.valueOf(assignId), String.valueOf(category), String.valueOf(subcategory)});


        JSONObject answerJSON = new JSONObject();


        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject object = new JSONObject();
                    object.put("answer", cursor.getString(cursor.getColumnIndex("answer")));
                    object.put("issue", cursor.getString(cursor.getColumnIndex("issue")));
                    object.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));

                    // JSONObject.put replaces existing keys, so if two rows share a questionnumber
                    // the later row's values are the ones kept.
                    answerJSON.put(cursor.getString(cursor.getColumnIndex("questionnumber")), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }


        cursor.close();
        return answerJSON;
    }


    /**
     * Same join as getQuestions but returns the options (fo.*) of the linked forms, with no
     * section filter.
     */
    public JSONArray getOptions(String facilityId, String currentDate, String category, String assignId) {

        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        String query =
                "SELECT fo.* " +
                        "FROM combination c " +
                        "INNER JOIN questions q ON q.combinationname = c.ID " +
                        "INNER JOIN scheduleassign a ON a.combinationid = c.ID " +
                        "INNER JOIN flexible_form_options fo ON fo.form_id = q.form_id " +
                        "WHERE a.assigndate = ? " +
                        "AND a.facilityid = ? " +
                        "AND q.category = ? " +
                        "AND a.assignschedule_id = ?";

        Cursor cursor = db.rawQuery(query, new String[]{currentDate, facilityId, category, assignId});

        JSONArray options = JSONUtils.cursorToArray(cursor);
        cursor.close();

        return options;
    }


    /**
     * Returns the recorded flexible-form responses of one assignment and category as a single
     * object: header fields taken from the first row plus a "list" array with one entry per
     * response row.
     */
    public JSONObject getAnswers(String assignId, String category) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM flexible_form_responses WHERE assignment_id=? AND category=?",
                new String[]{String.valueOf(assignId), String.valueOf(category)});


        JSONObject answerJSON = new JSONObject();
        JSONArray answerList = new JSONArray();


        // Header keys are only added when a row exists, so with no rows the result is {"list":[]}.
        if (cursor.moveToFirst()) {
            answerJSON.put("assign", cursor.getString(cursor.getColumnIndex("assignment_id")));
            answerJSON.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
            answerJSON.put("lon", cursor.getString(cursor.getColumnIndex("lon")));
            answerJSON.put("location", cursor.getString(cursor.getColumnIndex("location")));
            answerJSON.put("cat", cursor.getString(cursor.getColumnIndex("category")));
            // facilityid and datetime are not columns of the flexible_form_responses table created
            // in this class, so getStringOrNull is used to give null instead of reading index -1.
            answerJSON.put("facility", getStringOrNull(cursor, "facilityid"));
            answerJSON.put("datetime", getStringOrNull(cursor, "datetime"));

        }

        // The first block left the cursor on row one; moveToFirst again makes the loop start at
        // that row so the first response is not skipped.
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject object = new JSONObject();
                    object.put("question_id", cursor.getString(cursor.getColumnIndex("question_id")));
                    object.put("answer", cursor.getString(cursor.getColumnIndex("option_text")));
                    object.put("issue", cursor.getString(cursor.getColumnIndex("issue")));
                    object.put("form_id", cursor.getString(cursor.getColumnIndex("form_id")));
                    object.put("row_index", cursor.getString(cursor.getColumnIndex("row_index")));
                    object.put("delete_status", cursor.getString(cursor.getColumnIndex("delete_status")));
                    object.put("remarks", getStringOrNull(cursor, "remarks"));
                    answerList.put(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }
        // The list is always set, even as an empty array, so callers can read "list" without
        // checking for it.
        answerJSON.put("list", answerList);
        cursor.close();


        return answerJSON;
    }

    /**
     * getColumnIndex returns -1 for an unknown column; checking for that returns null instead of
     * passing an invalid index to getString.
     */
    private static String getStringOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * Splits an assignment's responses for one category into send-ready objects: each image answer
     * becomes its own object with a one-item list, and all other answers share one object.
     * Example: two text answers and one image give two objects, first the image one, then the
     * shared one with two list entries.
     */
    public List<JSONObject> getAnswersList(String assignId, String category) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();


        String query = "SELECT * FROM flexible_form_responses fr " +
                "INNER JOIN flexible_form_questions fq " +
                "ON fr.form_id = fq.form_id " +
                "AND fr.question_id = fq.question_id " +
                "WHERE assignment_id=? AND category=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(assignId), String.valueOf(category)});


        List<JSONObject> jsonObjects = new ArrayList<>();


        JSONObject answerJSON = new JSONObject();
        JSONArray answerList = new JSONArray();


        // Only the assignment id goes into the header; every object built below starts from these
        // header fields.
        if (cursor.moveToFirst()) {
            answerJSON.put("assign", cursor.getString(cursor.getColumnIndex("assignment_id")));
        }

        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject object = new JSONObject();
                    object.put("form_id", cursor.getString(cursor.getColumnIndex("form_id")));
                    object.put("answer", cursor.getString(cursor.getColumnIndex("option_text")));
                    object.put("issue", cursor.getString(cursor.getColumnIndex("issue")));
                    object.put("question_id", cursor.getString(cursor.getColumnIndex("question_id")));
                    object.put("delete_status", cursor.getString(cursor.getColumnIndex("delete_status")));

                    // A null or empty row_index is sent as "0", so each list entry always carries
                    // a row index.
                    String rowIndex = cursor.getString(cursor.getColumnIndex("row_index"));
                    if (rowIndex == null || rowIndex.isEmpty())
                        rowIndex = String.valueOf(0);

                    object.put("row_index", rowIndex);

                    // Each image answer is sent as its own response object
                    String type = cursor.getString(cursor.getColumnIndex("answer_type"));
                    // answer_type comes from the joined flexible_form_questions row, which is why
                    // the query joins on form_id and question_id.
                    if (type.equals("image")) {
                        // Copying via toString makes an independent object holding only the
                        // header, because "list" has not yet been set on answerJSON at this point.
                        JSONObject response = new JSONObject(answerJSON.toString());
                        JSONArray images = new JSONArray();
                        images.put(object);
                        response.put("list", images);

                        jsonObjects.add(response);
                    } else answerList.put(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }
        // The shared object is appended last and only when at least one non-image answer exists,
        // so an assignment with only image answers yields only image objects.
        if (answerList.length() != 0) {
            answerJSON.put("list", answerList);
            jsonObjects.add(answerJSON);
        }


        cursor.close();
        return jsonObjects;
    }

    /**
     * Returns the number inside the most recent stored value for a question, after removing the
     * given prefix and suffix, or 0 when there is no row or the rest is not a number.
     */
    public int getLastNumberPart(String questionId, String prefix, String suffix) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // CAST(id AS INTEGER) orders ids numerically, so "10" sorts above "9"; the second key, id
        // DESC, orders ids with the same numeric value as text.
        String query = "SELECT option_text FROM flexible_form_responses_data WHERE question_id = ? ORDER BY CAST(id AS INTEGER) DESC, id DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, new String[]{questionId});

        int lastNumberPart = 0;
        if (cursor.moveToFirst()) {
            String rawValue = cursor.getString(0);
            try {
                // Example: prefix "A-", suffix "-X" and stored value "A-0042-X" leave "0042",
                // which parses to 42. Each affix is removed only if present, so a value without
                // the prefix keeps its leading characters.
                if (rawValue.startsWith(prefix)) {
                    rawValue = rawValue.substring(prefix.length());
                }
                if (rawValue.endsWith(suffix)) {
                    rawValue = rawValue.substring(0, rawValue.length() - suffix.length());
                }

                if (!rawValue.isEmpty()) {
                    lastNumberPart = Integer.parseInt(rawValue);
                }
            } catch (Exception e) {
                // A value that is still non-numeric after stripping, or a null value, lands here
                // and lastNumberPart stays 0.
                e.printStackTrace();
            }
        }

        cursor.close();
        return lastNumberPart;
    }

    /**
     * Deletes every response row with this question id, across all assignments and forms.
     */
    public void deleteAddress(String questionId) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        String query = "DELETE FROM flexible_form_responses " +
                "WHERE question_id =?";

        db.execSQL(query, new Object[]{String.valueOf(questionId)});
    }

    /**
     * Returns true when every question category of the assignment has at least one response row
     * with preview='0'. Unlike isCompleted in getQuestionsCategory, an unsynced response (sync
     * '0') still counts as answered here.
     */
    public boolean checkAllCategoriesCompleted(String assignId) {

        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM combination INNER JOIN questions ON questions.combinationname=combination.ID"
                + " LEFT JOIN scheduleassign"
                + " ON combinationid=combination.ID"
                + " LEFT JOIN flexible_form_responses ON flexible_form_responses.assignment_id"
                + "=scheduleassign.assignschedule_id AND preview='0' AND flexible_form_responses"
                + ".category=questions.category"
                + " WHERE scheduleassign.assignschedule_id=? AND flexible_form_responses.question_id IS NULL GROUP BY questions.category",
                new String[]{String.valueOf(assignId)});

        // Rows only survive where the response join found nothing, so an empty result means no
        // category is missing; a null cursor is treated the same way.
        boolean completed = cursor == null || cursor.getCount() == 0;
        if (cursor != null) cursor.close();
        return completed;

    }

    /**
     * Returns one category of the assignment that still has a response with sync '0', or null when
     * none remains.
     */
    public String getUnSyncedCategory(String schedule_assign_id) throws JSONException {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM flexible_form_responses WHERE assignment_id=? AND sync='0"
                + "'  GROUP BY category LIMIT 1", new String[]{String.valueOf(schedule_assign_id)});

        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            String category = cursor.getString(cursor.getColumnIndex("category"));
            cursor.close();
            return category;
        }
    }

    /**
     * Marks all responses of the assignment and category as synced; after this,
     * getUnSyncedCategory no longer returns that category for the assignment, and
     * getQuestionsCategory reports it as completed.
     */
    public void updateSynced(String assignID, String catid) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sync", "1");
        db.update("flexible_form_responses", cv, "assignment_id = ? AND category= ?", new String[]{assignID, catid});

    }

    /**
     * Empties five tables; the flexible-form tables and their responses are left as they are.
     */
    public void deleteAll() {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();

        // SQLiteDatabase.delete treats an empty where clause as no clause, so every row of the
        // table is removed.
        db.delete("answers", "", new String[]{});
        db.delete("questions", "", new String[]{});
        db.delete("qcat", "", new String[]{});
        db.delete("qsubcat", "", new String[]{});
        db.delete("scheduleassign", "", new String[]{});
    }

    /**
     * Removes the responses of one form within one assignment, leaving that assignment's other
     * forms and other assignments untouched.
     */
    public void deleteResponses(String assignId, String formId) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        String query = "DELETE FROM flexible_form_responses WHERE assignment_id = ? AND form_id = ?";
        db.execSQL(query, new Object[]{String.valueOf(assignId), String.valueOf(formId)});

    }

    /**
     * Once marked 'completed', the assignment is left out of getPreventive and getCombinations,
     * which both filter on status!='completed'.
     */
    public void updateCompleted(String schedule_assign_id) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("status", "completed");
        db.update("scheduleassign", cv, "assignschedule_id=?", new String[]{schedule_assign_id});
    }

    /**
     * 'underprogress' is not 'completed', so a started assignment still appears in getPreventive
     * and getCombinations.
     */
    public void updateStarted(String schedule_assign_id) {
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("status", "underprogress");
        db.update("scheduleassign", cv, "assignschedule_id=?", new String[]{schedule_assign_id});
    }
}
