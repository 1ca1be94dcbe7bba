/*
 * Keeps the app's field-work records in one on-device SQLite file: attendance, location fixes,
 * question sets and their answers, service tickets with spare parts, leave and permission
 * requests, and timesheets. The SQLiteOpenHelper base opens the file the first time a method asks
 * for a database handle. onCreate builds the tables and seeds one note, and onUpgrade and
 * onDowngrade drop most tables and rebuild them. Writers fill ContentValues and call insert or
 * update, many inside a try that prints and swallows failures, so the caller gets no signal when a
 * write is lost. Readers hand back Cursor objects that the caller must close, and several tables
 * carry "Yes"/"No" text flags that lookups use to find unsent rows and that update methods flip
 * afterwards.
 */
package com.valrolin.fieldcloudplus.others.sql.sqlitehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;

import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;

/**
 * This is for SQL related tasks such as insert , update, delete and retrive data based on any column from table
 */

public class sqldatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and lowering it
     * makes it call onDowngrade. Both drop the tables listed in onUpgrade, so the rows in those
     * tables are lost.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * SQLiteOpenHelper creates the file under this name in the app's private database directory,
     * so a different name opens a separate, empty database.
     */
    public static final String DATABASE_NAME = "hcm.db3";

    /**
     * These table names are shared by the CREATE, DROP, query and update calls. Several raw SQL
     * strings below spell their table name out as a literal, so renaming a constant does not
     * change those queries.
     */
    private static final String TABLE_ATTENDANCER = "attendancetable";
    private static final String TABLE_LOCATION = "locationtable";
    private static final String TABLE_QUESTIONS = "dynamicquestionstable";
    private static final String TABLE_QUESTIONSLOCAL = "dynamicquestionstablelocal";
    private static final String TABLE_ANSWERS = "answerstable";
    private static final String TABLE_ANSWERSLOCAL = "answerstablelocal";
    private static final String TABLE_TICKETS = "ticketstable";
    private static final String TABLE_SPARES = "sparestable";
    private static final String TABLE_LEAVE = "leavetable";
    private static final String TABLE_TIMESHEET = "timesheettable";
    private static final String TABLE_TASK_NOTES = "task_notes";


    /**
     * A null CursorFactory selects the default cursor class. The file is not opened here, only on
     * the first getReadableDatabase or getWritableDatabase call.
     */
    public sqldatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the file has no schema, and again at the end of onUpgrade. Every statement uses IF
     * NOT EXISTS, so a re-run keeps the tables onUpgrade does not drop (travel, travel_expense,
     * task_notes) along with their rows. Apart from _id, every column is TEXT or BLOB, so numbers,
     * dates and times are stored and compared as strings throughout this class.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // UNIQUE(date) allows one attendance row per date across all companies and emails. A
        // second insert for the same date hits the constraint, and SQLiteDatabase.insert reports
        // this by returning -1 rather than throwing, so the first row stays unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ATTENDANCER + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,emailid TEXT,date TEXT,checkintime TEXT,checkouttime TEXT," +
                "checkinlocation TEXT,checkoutlocation TEXT,status TEXT,totaltime TEXT," +
                "INSYNC TEXT,OUTSYNC TEXT,attendanceimage BLOB,imagepath TEXT,signature BLOB,signaturepath TEXT," +
                "CONSTRAINT attendance_unique UNIQUE (date));");
        // This table has no unique constraint, so repeated location rows are accepted.
        // get_location_duplicacy is how a caller checks company, email, date and time before
        // inserting.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LOCATION + " (_id INTEGER PRIMARY KEY ," +
                "COMPANYNAME TEXT,EMAILID TEXT,LOCATION TEXT,CHECKINNAME TEXT,LATITUDE TEXT," +
                "LONGITUDE TEXT,DATE TEXT,TIME TEXT,SYNC TEXT);");
        // UNIQUE(leavetype, appliedateandtime) rejects a second request of the same type applied
        // at the same moment. The same pair, together with company and email, is the key used by
        // update_leavetable_tosync, update_leavetablestatus, update_leavetable_tosyncwithserver
        // and delete_leavetable.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LEAVE + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,employeemailid TEXT,leavetype TEXT,leavefrom TEXT," +
                "leaveto TEXT,leavedays TEXT,permissiondate TEXT,permissionfrom TEXT," +
                "permissionto TEXT,permissioninminutes TEXT,appliedateandtime TEXT," +
                "reasonforleaveorpermission TEXT,status TEXT,acceptedorrejecteddateandtime TEXT," +
                "rejectedreason TEXT,priority TEXT,SYNC TEXT,syncwithserver TEXT, CONSTRAINT leave_unique UNIQUE(leavetype,appliedateandtime));");
        // dateandtime is unique on its own, so two timesheet rows with the same timestamp cannot
        // coexist, even for different employees or companies.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TIMESHEET + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,employeemailid TEXT,attendancegroup TEXT,attendancesubgroup TEXT," +
                "attendanceteam TEXT,activity TEXT,latitude TEXT,longitude TEXT,location TEXT," +
                "timesheetdate TEXT,starttime TEXT,endtime TEXT,dateandtime TEXT,sync TEXT," +
                "CONSTRAINT timesheet_unique UNIQUE (dateandtime));");
        // categorystatus starts as 'disable' because insert_dynamicquestionstable never sets it.
        // update_categories_updated changes it to 'enable', and get_dynamicquestions_all filters
        // on it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_QUESTIONS + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,customername TEXT,questionnumber TEXT,category TEXT," +
                "categorystatus TEXT DEFAULT 'disable',subcategory TEXT,question TEXT," +
                "typeofquestion TEXT,count TEXT,optionforanswers TEXT,dateandtime TEXT,correctanswer TEXT,questionmode TEXT," +
                "customertype TEXT,combinationname TEXT);");
        // Compared with the main question table, this local copy adds facility, downloaddate and
        // combinationtype, and drops categorystatus. get_dynamicquestions_combination and its
        // _date variant filter on these added columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_QUESTIONSLOCAL + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,customername TEXT,facility TEXT," +
                "questionnumber TEXT,category TEXT,subcategory TEXT,question TEXT," +
                "typeofquestion TEXT,count TEXT,optionforanswers TEXT,dateandtime TEXT," +
                "downloaddate TEXT,correctanswer TEXT,questionmode TEXT," +
                "customertype TEXT,combinationname TEXT,combinationtype TEXT);");
        // The image BLOB column receives bytes from globalvariables.getBytes in some insert and
        // update methods and a plain String in the _edit, _date and _radio ones. A reader of this
        // column can therefore meet either kind of value.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ANSWERS + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,customername TEXT,atmid TEXT,emailid TEXT," +
                "category TEXT,subcategory TEXT," +
                "questionnumber TEXT,question TEXT," +
                "typeofquestion TEXT,answer TEXT,image BLOB,imagepath TEXT,dateandtime TEXT,issue TEXT,questionmode TEXT,customertype TEXT," +
                "combinationname TEXT);");
        // Compared with answerstable, this table adds uniqueid and a sync flag. The local insert
        // methods write sync 'No', and update_answerstable_local sets it to 'Yes'.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ANSWERSLOCAL + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,customername TEXT,atmid TEXT,emailid TEXT," +
                "category TEXT,subcategory TEXT," +
                "questionnumber TEXT,question TEXT," +
                "typeofquestion TEXT,answer TEXT,image BLOB,imagepath TEXT,dateandtime TEXT,issue TEXT,questionmode TEXT,customertype TEXT," +
                "combinationname TEXT,uniqueid TEXT,sync TEXT);");
        // ticketstage and ticketstatus together decide whether get_tickets_open or
        // get_tickets_close returns a ticket. Nothing here makes ticketnumber unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TICKETS + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,Assignedto TEXT,rejectedby TEXT,ticketstatus TEXT,ticketstage TEXT," +
                "ticketnumber TEXT,customername TEXT,atmid TEXT,source TEXT,priority TEXT,createddateandtime TEXT," +
                "assigneddateandtime TEXT,questionorcallreason TEXT,acceptedby TEXT,accepteddateandtime TEXT," +
                "rejecteddateandtime TEXT,reasonforrejection TEXT,brand TEXT,product TEXT," +
                "model TEXT,serialnumber TEXT,questionmode TEXT,questiontype TEXT,combinationname TEXT,combinationtype TEXT);");
        // amount, quantity and totalamount are TEXT. getspareamount relies on SQLite's SUM turning
        // numeric-looking text into numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SPARES + " (_id INTEGER PRIMARY KEY ," +
                "companyname TEXT,combinationname TEXT,combinationtype TEXT,ticketnumber TEXT,sku TEXT,itemname TEXT,amount TEXT,quantity TEXT," +
                "totalamount TEXT,dateandtime TEXT);");
        // UNIQUE(tr_id) keeps one trip per id. onUpgrade does not drop this table, so trips
        // survive a version change.
        db.execSQL("CREATE TABLE  IF NOT EXISTS travel(_id INTEGER PRIMARY KEY," +
                "company VARCHAR(200),tr_id VARCHAR(200),tr_emailid TEXT,tr_place_to_visit TEXT," +
                "tr_start TEXT,tr_end TEXT,tr_duration TEXT,tr_purpose_visit TEXT," +
                "tr_customer_name TEXT,tr_billable TEXT,tr_travel_type TEXT,tr_status TEXT," +
                "t_datetime TEXT,updated_datetime TEXT,createdby TEXT,createdtype TEXT," +
                "t_deleted TEXT,CONSTRAINT trip_unique UNIQUE (tr_id));");
        // UNIQUE(exp_id) keeps one expense per id. tr_id links an expense to a trip by value only,
        // with no foreign key, so deleting a trip leaves its expenses in place.
        db.execSQL("CREATE TABLE  IF NOT EXISTS travel_expense(_id INTEGER PRIMARY KEY," +
                "tr_id VARCHAR(200),exp_id TEXT,company TEXT,exp_from_location TEXT," +
                "exp_to_location TEXT,exp_amount TEXT,exp_emailid TEXT," +
                "exp_type TEXT,img_path TEXT,exp_datetime TEXT," +
                "exp_created_by TEXT,exp_created_type TEXT,exp_deleted TEXT," +
                "CONSTRAINT assign_unique UNIQUE (exp_id));");

        // UNIQUE(datetime) lets the seed row below replace itself instead of being duplicated when
        // onCreate runs again after onUpgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TASK_NOTES + " (_id INTEGER PRIMARY KEY ," +
                "datetime TEXT,title TEXT,description TEXT" +
                ",CONSTRAINT request_unique UNIQUE (datetime));");

        // The seed note is written with CONFLICT_REPLACE against the unique datetime. Each re-run
        // of onCreate therefore deletes the previous row with this datetime and inserts a fresh
        // one. Any note saved with the same datetime value would also be replaced.
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", "Field Cloud");
        contentValues.put("datetime", "0000-00-00 00:00:00");
        contentValues.put("description", "You can save your notes here");

        // insertWithOnConflict runs inside the transaction SQLiteOpenHelper opens around onCreate.
        // If it throws, the table creation above is rolled back with it.
        db.insertWithOnConflict(TABLE_TASK_NOTES, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);


    }

    /**
     * oldVersion and newVersion are ignored: every version change drops the same tables and calls
     * onCreate, so no data is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATTENDANCER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANSWERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONSLOCAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANSWERSLOCAL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TICKETS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEAVE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIMESHEET);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPARES);

        // The five task_ tables are dropped by name if present; onCreate does not recreate them.
        db.execSQL("DROP TABLE IF EXISTS task_request");
        db.execSQL("DROP TABLE IF EXISTS task_progress");
        db.execSQL("DROP TABLE IF EXISTS task_sequence");
        db.execSQL("DROP TABLE IF EXISTS task_task");
        db.execSQL("DROP TABLE IF EXISTS task_notifications");


        // Must follow the drops. Because onCreate uses IF NOT EXISTS, calling it first would leave
        // the old schemas of the dropped tables in place.
        onCreate(db);
    }

    /**
     * The base SQLiteOpenHelper throws when the stored version is higher than DATABASE_VERSION.
     * This override makes a downgrade take the same drop-and-rebuild path as an upgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }


    /**
     * Writes a full attendance row, including the check-in photo and the signature, each converted
     * by globalvariables.getBytes into the value stored in its BLOB column. Because of
     * UNIQUE(date), only the first insert for a date is kept. Later changes to that day's row go
     * through the update_attendancetable_ methods.
     */
    public void insert_attendancetable(String Companyname, String emailid, String date,
                                       String checkintime, String checkouttime, String checkinlocation,
                                       String checkoutlocation, String status, String toaltime, String Insync,
                                       String Outsync, Bitmap attendanceimage, String Imagepath,
                                       Bitmap signature, String signaturepath) {

        // Any exception is printed and swallowed, whether it comes from opening the database, from
        // getBytes or from ContentValues. A failed insert and a constraint rejection both look
        // like success to the caller.
        try {
            // The first call to getWritableDatabase may create or upgrade the file, so onCreate or
            // onUpgrade can run inside this call.
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("emailid", emailid);
            values.put("date", date);
            values.put("checkintime", checkintime);
            values.put("checkouttime", checkouttime);
            values.put("checkinlocation", checkinlocation);
            values.put("checkoutlocation", checkoutlocation);
            values.put("status", status);
            values.put("totaltime", toaltime);
            values.put("INSYNC", Insync);
            values.put("OUTSYNC", Outsync);
            values.put("attendanceimage", globalvariables.getBytes(attendanceimage));
            values.put("imagepath", Imagepath);
            values.put("signature", globalvariables.getBytes(signature));
            values.put("signaturepath", signaturepath);


            // Inserting Row
            db.insert(TABLE_ATTENDANCER, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the same row as insert_attendancetable without the image, imagepath, signature and
     * signaturepath columns, which stay NULL. The one-row-per-date rule applies in the same way.
     */
    public void insert_attendancetable_dump(String Companyname, String emailid, String date,
                                            String checkintime, String checkouttime, String checkinlocation,
                                            String checkoutlocation, String status, String toaltime, String Insync,
                                            String Outsync) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("emailid", emailid);
            values.put("date", date);
            values.put("checkintime", checkintime);
            values.put("checkouttime", checkouttime);
            values.put("checkinlocation", checkinlocation);
            values.put("checkoutlocation", checkoutlocation);
            values.put("status", status);
            values.put("totaltime", toaltime);
            values.put("INSYNC", Insync);
            values.put("OUTSYNC", Outsync);


            // Inserting Row
            db.insert(TABLE_ATTENDANCER, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets both sync flags on every row with the given date, whatever its company or email. With
     * UNIQUE(date) that is at most one row.
     */
    public void update_attendancetable_dump( String date,
                                             String Insync, String Outsync) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("INSYNC", Insync);
            values.put("OUTSYNC", Outsync);


            db.update(TABLE_ATTENDANCER, values, "date = ? ", new String[]{date});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one spare-part line for a ticket. Nothing in sparestable is unique, so adding the same
     * sku twice gives two rows; get_spareparts returns both and getspareamount adds both totals.
     */
    public void insert_spares(String Companyname, String combinationname, String combinationtype, String ticketnumber, String sku, String item,
                              String amount, String quantity, String total, String date) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("combinationname", combinationname);
            values.put("combinationtype", combinationtype);
            values.put("ticketnumber", ticketnumber);
            values.put("sku", sku);
            values.put("itemname", item);
            values.put("quantity", quantity);
            values.put("amount", amount);
            values.put("totalamount", total);
            values.put("dateandtime", date);

            // Inserting Row
            db.insert(TABLE_SPARES, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the check-out fields of the row matching company, email and date. Check-in fields and
     * both sync flags are left as they are. If no row matches, update changes nothing and raises
     * no error.
     */
    public void update_attendancetable_checkout(String Companyname, String emailid, String date,
                                                String checkouttime, String checkoutlocation,
                                                String status, String toaltime) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("checkouttime", checkouttime);
            values.put("checkoutlocation", checkoutlocation);
            values.put("status", status);
            values.put("totaltime", toaltime);


            db.update(TABLE_ATTENDANCER, values, "companyname = ?  AND emailid = ? AND date = ? ", new String[]{Companyname, emailid, date});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets INSYNC and OUTSYNC on one day's row. get_attendancetable_notsynced looks for 'No'/'No'
     * and get_attendancetable_updatenotsynced for 'Yes'/'No', so the values written here decide
     * which of those lookups returns the row next.
     */
    public void update_attendancetable_sync(String Companyname, String emailid, String date,
                                            String Insync, String Outsync) {
        // Logged at error level on every call.
        Log.e("inset sync", "called");
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("INSYNC", Insync);
            values.put("OUTSYNC", Outsync);


            db.update(TABLE_ATTENDANCER, values, "companyname = ?  AND emailid = ? AND date = ? ", new String[]{Companyname, emailid, date});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This overload takes four arguments against five for the one above, and it changes OUTSYNC
     * only, leaving INSYNC as stored.
     */
    public void update_attendancetable_sync(String Companyname, String emailid, String date,
                                            String Outsync) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("OUTSYNC", Outsync);


            db.update(TABLE_ATTENDANCER, values, "companyname = ?  AND emailid = ? AND date = ? ", new String[]{Companyname, emailid, date});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates sync on every timesheet row of that email, across all companies and dates, not on
     * one entry.
     */
    public void update_timesheettable_sync(String emailid, String sync) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("sync", sync);


            db.update(TABLE_TIMESHEET, values, "employeemailid = ? ", new String[]{emailid});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only category is in the WHERE clause, so this enables the category for every company's
     * questions. For example, once rows are 'enable', get_dynamicquestions_all called with status
     * 'enable' leaves them out, and called with 'disable' returns them.
     */
    public void update_categories_updated(String category) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("categorystatus", "enable");


            db.update(TABLE_QUESTIONS, values, "category = ? ", new String[]{category});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns eleven text columns of the day's attendance, with no image or signature columns, for
     * every row of the company and email, largest _id first. The caller closes the cursor.
     */
    public Cursor get_attendancetable(String Companyname, String emailid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] FetchData = new String[]{"companyname", "emailid", "date", "checkintime", "checkouttime", "checkinlocation",
                "checkoutlocation", "status", "totaltime", "INSYNC", "OUTSYNC"};
        String filter = "companyname = ? AND emailid = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid}, group, having, order);
    }

    /**
     * Returns the same columns for one date, unordered. A non-empty cursor means that day already
     * has a row, which matters because a second insert for the date is rejected.
     */
    public Cursor get_attendancetable_checkin(String Companyname, String emailid, String date) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = new String[]{"companyname", "emailid", "date", "checkintime", "checkouttime", "checkinlocation",
                "checkoutlocation", "status", "totaltime", "INSYNC", "OUTSYNC"};
        String filter = "companyname = ? AND emailid = ? AND date = ? ";
        String group = null;
        String having = null;
        String order = null;
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid, date}, group, having, order);
    }

    /**
     * Matches the day's row only while checkouttime is still "" or "00:00:00". For example, a row
     * holding "00:00:00" is returned, but after update_attendancetable_checkout writes "18:05:00"
     * this method returns an empty cursor.
     */
    public Cursor get_attendancetable_checkout(String Companyname, String emailid, String date) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = new String[]{"companyname", "emailid", "date", "checkintime", "checkouttime", "checkinlocation",
                "checkoutlocation", "status", "totaltime", "INSYNC", "OUTSYNC"};
        String filter = "companyname = ? AND emailid = ? AND date = ? AND ( checkouttime = ? OR checkouttime = ? )";
        String group = null;
        String having = null;
        String order = null;
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid, date, "", "00:00:00"}, group, having, order);
    }

    /**
     * Uses the same filter as get_attendancetable_checkin but adds largest-_id-first ordering.
     */
    public Cursor get_attendancetable_datewise(String Companyname, String emailid, String date) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = new String[]{"companyname", "emailid", "date", "checkintime", "checkouttime", "checkinlocation",
                "checkoutlocation", "status", "totaltime", "INSYNC", "OUTSYNC"};
        String filter = "companyname = ? AND emailid = ? AND date = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid, date}, group, having, order);
    }

    /**
     * A null projection returns every column, image and signature blobs included. Only rows whose
     * two flags are both exactly 'No' match; a row with INSYNC 'Yes' and OUTSYNC 'No' appears in
     * get_attendancetable_updatenotsynced instead.
     */
    public Cursor get_attendancetable_notsynced(String Companyname, String emailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND INSYNC = ? AND OUTSYNC = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid, "No", "No"}, group, having, order);
    }

    /**
     * The filter is bound to the literals 'Present', 'Yes' and 'No'. It returns rows whose INSYNC
     * has been set to 'Yes' while OUTSYNC is still 'No'.
     */
    public Cursor get_attendancetable_updatenotsynced(String Companyname, String emailid, String status) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND status = ? AND INSYNC = ? AND OUTSYNC = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid, "Present", "Yes", "No"}, group, having, order);
    }

    /**
     * Matches OUTSYNC 'No' whatever INSYNC holds, so it returns every row the two lookups above
     * would return, combined.
     */
    public Cursor get_attendancetable_checksynced(String Companyname, String emailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND OUTSYNC = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_ATTENDANCER, FetchData, filter, new String[]{Companyname, emailid, "No"}, group, having, order);
    }


    /**
     * Stores one location fix with latitude and longitude kept as text, so they come back exactly
     * as passed. Nothing deduplicates rows here; see get_location_duplicacy.
     */
    public void insert_locationtable(String Companyname, String emailid, String location,
                                     String checkinname, String latitude, String longitude,
                                     String date, String time, String sync) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("COMPANYNAME", Companyname);
            values.put("EMAILID", emailid);
            values.put("LOCATION", location);
            values.put("CHECKINNAME", checkinname);
            values.put("LATITUDE", latitude);
            values.put("LONGITUDE", longitude);
            values.put("DATE", date);
            values.put("TIME", time);
            values.put("SYNC", sync);


            // Inserting Row
            db.insert(TABLE_LOCATION, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty cursor means a row with the same company, email, date and time already exists.
     * The table has no unique constraint, so this check is the only guard against duplicates
     * before insert_locationtable.
     */
    public Cursor get_location_duplicacy(String Companyname, String emailid, String date, String time) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "COMPANYNAME = ? AND EMAILID = ? AND DATE = ? AND TIME = ? ";
        String group = null;
        String having = null;
        String order = null;
        return db.query(TABLE_LOCATION, FetchData, filter, new String[]{Companyname, emailid, date, time}, group, having, order);
    }

    /**
     * Returns the full location history for the company and email, largest _id first.
     */
    public Cursor get_location(String Companyname, String emailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "COMPANYNAME = ? AND EMAILID = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_LOCATION, FetchData, filter, new String[]{Companyname, emailid}, group, having, order);
    }

    /**
     * Returns rows whose SYNC is exactly 'No', largest _id first. update_locationtable_sync
     * changes SYNC using the same four key values as get_location_duplicacy.
     */
    public Cursor get_locationtable_notsynced(String Companyname, String emailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "COMPANYNAME = ? AND EMAILID = ? AND SYNC = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_LOCATION, FetchData, filter, new String[]{Companyname, emailid, "No"}, group, having, order);
    }

    /**
     * Every row sharing this company, email, date and time gets the new SYNC value, so duplicates
     * change together.
     */
    public void update_locationtable_sync(String Companyname, String emailid, String date,
                                          String time, String sync) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("SYNC", sync);


            db.update(TABLE_LOCATION, values, "COMPANYNAME = ?  AND EMAILID = ? AND DATE = ? AND TIME = ? ", new String[]{Companyname, emailid, date, time});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns one day's location rows, largest _id first.
     */
    public Cursor get_location_datewise(String Companyname, String emailid, String date) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "COMPANYNAME = ? AND EMAILID = ? AND DATE = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";
        return db.query(TABLE_LOCATION, FetchData, filter, new String[]{Companyname, emailid, date}, group, having, order);
    }


    /**
     * Stores one question in the main question table, leaving categorystatus at its 'disable'
     * default. The table has no unique key, so storing a question set again without
     * delete_dynamicquestionstable first leaves duplicate questions.
     */
    public void insert_dynamicquestionstable(String Companyname, String customername, String questionnumber,
                                             String category, String subcategory, String question,
                                             String typeofquestion, String count, String optionforanswers,
                                             String dateandtime, String correctanswer, String questionmode, String customertype,
                                             String combinationname) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("questionnumber", questionnumber);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("count", count);
            values.put("optionforanswers", optionforanswers);
            values.put("dateandtime", dateandtime);
            values.put("correctanswer", correctanswer);
            values.put("questionmode", questionmode);
            values.put("customertype", customertype);
            values.put("combinationname", combinationname);

            // Inserting Row
            db.insert(TABLE_QUESTIONS, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter order here differs from both the column order and
     * insert_dynamicquestionstable: facility, mode, type and combination come before category, so
     * callers must follow this signature. The last argument goes into downloaddate, which
     * get_dynamicquestions_combination_date filters on.
     */
    public void insert_dynamicquestionstable_local(String Companyname, String customername, String facility,
                                                   String questionmode, String customertype, String combinationname, String combinationtype, String category,
                                                   String subcategory, String questionnumber, String question,
                                                   String typeofquestion, String count, String optionforanswers, String correctanswer,
                                                   String dateandtime, String date) {
        Log.e("Insert local", "called");

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("facility", facility);
            values.put("questionmode", questionmode);
            values.put("customertype", customertype);
            values.put("combinationname", combinationname);
            values.put("combinationtype", combinationtype);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("count", count);
            values.put("optionforanswers", optionforanswers);
            values.put("correctanswer", correctanswer);
            values.put("dateandtime", dateandtime);
            values.put("downloaddate", date);

            // Inserting Row
            db.insert(TABLE_QUESTIONSLOCAL, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null rather than an empty cursor when nothing matches, closing the empty cursor
     * first, so callers must check for null before moving the cursor.
     */
    public Cursor get_dynamicquestions_combination(String combinationname, String combinationtype, String customertype,
                                                   String questionmode, String Customername, String facility) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "combinationname = ? AND combinationtype = ? AND customertype = ? AND questionmode = ? AND customername = ? AND facility = ? ";
        String group = null;
        String having = null;
        // The cast gives questionnumber a numeric value, so "10" sorts after "9". As plain text it
        // would fall between "1" and "2".
        String order = "CAST(questionnumber AS UNSIGNED) ASC ";
        Cursor c = db.query(TABLE_QUESTIONSLOCAL, FetchData, filter,
                new String[]{combinationname, combinationtype, customertype, questionmode, Customername, facility}, group, having, order);
        // A non-null cursor with rows goes to the caller, who then owns and closes it.
        if ((c != null) && (c.getCount() > 0)) {
            return c;
        } else {
            if (c != null) c.close();
            return null;
        }
    }

    /**
     * Adds downloaddate to the filter of get_dynamicquestions_combination, so only questions
     * stored with that download date are returned. It has the same null-when-empty contract.
     */
    public Cursor get_dynamicquestions_combination_date(String combinationname, String combinationtype, String customertype,
                                                        String questionmode, String Customername, String facility,
                                                        String date) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "combinationname = ? AND combinationtype = ? AND customertype = ? AND questionmode = ? AND customername = ? AND facility = ? AND downloaddate = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber AS UNSIGNED) ASC ";
        Cursor c = db.query(TABLE_QUESTIONSLOCAL, FetchData, filter,
                new String[]{combinationname, combinationtype, customertype,
                        questionmode, Customername, facility, date}, group, having, order);
        if ((c != null) && (c.getCount() > 0)) {
            return c;
        } else {
            if (c != null) c.close();
            return null;
        }
    }


    /**
     * Returns every question of the company in insertion order (_id ascending), not
     * question-number order.
     */
    public Cursor get_dynamicquestionstable(String Companyname) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? ";
        String group = null;
        String having = null;
        String order = "_id ASC ";
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname}, group, having, order);
    }

    /**
     * GROUP BY category yields one row per category. The other columns come from one row of each
     * group that SQLite picks, and the numeric questionnumber ordering is applied to those chosen
     * rows.
     */
    public Cursor get_dynamicquestions_category(String Companyname) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? ";
        String group = "category";
        String having = null;
        String order = "CAST(questionnumber AS UNSIGNED) ASC ";
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname}, group, having, order);
    }

    /**
     * Returns one row per answered category for one customer and combination. The facility
     * argument is compared with the atmid column, which insert_answerstablelocal fills from its
     * atmid argument.
     */
    public Cursor get_answers_category(String Companyname, String combinationname, String questionmode, String customertype, String customername, String facility) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND combinationname = ? AND questionmode = ? AND customertype = ? AND customername = ? AND atmid = ? ";
        String group = "category";
        String having = null;
        String order = "CAST(questionnumber AS UNSIGNED) ASC ";
        return db.query(TABLE_ANSWERSLOCAL, FetchData, filter, new String[]{Companyname, combinationname, questionmode, customertype, customername, facility}, group, having, order);
    }

    /**
     * Returns every question in one category, ordered by numeric question number.
     */
    public Cursor get_dynamicquestions_subcategoryfull(String Companyname, String category) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND category = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber AS UNSIGNED) ASC ";
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname, category}, group, having, order);
    }

    /**
     * Returns one row per subcategory of the category, ordered by the typeofquestion text of each
     * group's chosen row.
     */
    public Cursor get_dynamicquestions_subcategory(String Companyname, String category) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND category = ? ";
        String group = "subcategory";
        String having = null;
        String order = "typeofquestion ASC ";
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname, category}, group, having, order);
    }


    /**
     * Returns the questions of one category and subcategory, ordered by numeric question number.
     */
    public Cursor get_dynamicquestions_category_subcategory(String Companyname, String category, String subcategory) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND category = ? AND subcategory = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber  AS UNSIGNED) ASC";
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname, category, subcategory}, group, having, order);
    }

    /**
     * Keeps rows whose categorystatus differs from status; for example, status 'disable' returns
     * only enabled categories. A NULL categorystatus would fail the != test, but the column
     * default keeps inserted rows non-null.
     */
    public Cursor get_dynamicquestions_all(String Companyname, String status) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND categorystatus != ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber  AS UNSIGNED) ASC";
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname, status}, group, having, order);
    }

    /**
     * Returns every local question for the company, whatever its combination, facility or download
     * date.
     */
    public Cursor get_dynamicquestions_local_all(String Companyname) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber  AS UNSIGNED) ASC";
        return db.query(TABLE_QUESTIONSLOCAL, FetchData, filter, new String[]{Companyname}, group, having, order);
    }

    /**
     * Looks a question up by its text within category and subcategory. Rows with identical text
     * all come back, in no set order.
     */
    public Cursor get_dynamicquestions_type(String Companyname, String category, String subcategory, String question) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND category = ? AND subcategory = ? AND question = ? ";
        String group = null;
        String having = null;
        String order = null;
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname, category, subcategory, question}, group, having, order);
    }

    /**
     * typeofquestion is bound to the literal 'boolean', so questions of any other type never match
     * and the cursor is empty for them.
     */
    public Cursor get_dynamicquestions_correctanswer(String Companyname, String customername,
                                                     String questionnumber, String category, String subcategory,
                                                     String question) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND customername = ? AND questionnumber = ?" +
                " AND category = ? AND subcategory = ? AND question = ? AND typeofquestion = ? ";
        String group = null;
        String having = null;
        String order = null;
        return db.query(TABLE_QUESTIONS, FetchData, filter, new String[]{Companyname, customername,
                questionnumber, category, subcategory, question, "boolean"}, group, having, order);
    }


    /**
     * Uses the literal table name, and the embedded newline is plain whitespace to SQLite. Like
     * the combination lookups, it returns null instead of an empty cursor.
     */
    public Cursor get_spareparts(String ticketnumber) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM sparestable WHERE \nticketnumber = ? ";
        Cursor c = db.rawQuery(query, new String[]{ticketnumber});
        if ((c != null) && (c.getCount() > 0)) {
            return c;
        } else {
            if (c != null) c.close();
            return null;
        }
    }

    /**
     * Returns the whole local question table, or null when it is empty.
     */
    public Cursor get_dynamicquestions_local() throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM dynamicquestionstablelocal";
        Cursor c = db.rawQuery(query, null);
        if ((c != null) && (c.getCount() > 0)) {
            return c;
        } else {
            if (c != null) c.close();
            return null;
        }
    }


    /**
     * SUM adds the text totals as numbers, and getInt truncates the result. For example, totals
     * "100" and "250.5" sum to 350.5, and the method returns 350. An aggregate without GROUP BY
     * always yields one row, so when no spares match, SUM gives NULL and that case reaches getInt
     * rather than the early return.
     */
    public int getspareamount(String ticketnumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT sum(totalamount) as total FROM sparestable WHERE ticketnumber = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{ticketnumber});
        if (cursor.getCount() < 1)
        {
            cursor.close();
            return 0;
        }
        cursor.moveToFirst();
        // getColumnIndex finds the "total" alias defined in the query; the cursor is closed before
        // returning.
        int total = cursor.getInt(cursor.getColumnIndex("total"));
        cursor.close();
        return total;
    }

    /**
     * Empties the main question table for every company. There is no try here, so an SQLException
     * reaches the caller.
     */
    public void delete_dynamicquestionstable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_QUESTIONS, null, null);
    }

    /**
     * Empties the local question table, covering every combination, facility and download date.
     */
    public void delete_dynamicquestions_local_all() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_QUESTIONSLOCAL, null, null);
    }

    /**
     * Empties the local answers table, including rows still marked sync 'No'.
     */
    public void delete_answers_local_all() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ANSWERSLOCAL, null, null);
    }

    /**
     * Removes every spare row with this sku and item name across all tickets. It returns the
     * number of rows removed, which is 0 when none match.
     */
    public int deletespares(String sku, String name) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(TABLE_SPARES, "sku=? AND itemname=?", new String[]{sku, name});
        return result;
    }

    /**
     * Adding _id removes at most one row. The id arrives as text, and SQLite compares it with the
     * INTEGER PRIMARY KEY as a number, so "5" matches _id 5.
     */
    public int deletesparesnew(String id, String sku, String name) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(TABLE_SPARES, "sku=? AND itemname=? AND _id=?", new String[]{sku, name, id});
        return result;
    }

    /**
     * Deletes rows whose date string sorts before start and returns how many went. Dates are TEXT,
     * so this is character order, which follows calendar order only when both sides use the same
     * zero-padded, year-first format.
     */
    public int delete_attendancetable(String start, String end) throws SQLException {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(TABLE_ATTENDANCER, "date<?", new String[]{start});
        return result;
    }


    /**
     * Stores an answer with its image converted by globalvariables.getBytes. customertype,
     * questionmode and combinationname are not written here, so they stay NULL in answerstable.
     */
    public void insert_answerstable(String Companyname, String customername, String atmid, String emailid,
                                    String category, String subcategory, String questionnumber,
                                    String question, String typeofquestion, String answer, Bitmap image, String imagepath, String dateandtime, String issue) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("emailid", emailid);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("answer", answer);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);
            values.put("image", globalvariables.getBytes(image));

            // Inserting Row
            db.insert(TABLE_ANSWERS, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores an answer in the local table with sync 'No', so get_answerstablelocal_summary with
     * 'No' returns it until update_answerstable_local marks it 'Yes'.
     */
    public void insert_answerstablelocal(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion, String answer, Bitmap image,
                                         String imagepath, String dateandtime, String issue, String
                                                 customertype, String questionmode, String combinationname, String uniqueid) {
        // Logged at error level on every call.
        Log.e("insert answer local", "coming");
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("emailid", emailid);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("answer", answer);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);
            values.put("customertype", customertype);
            values.put("questionmode", questionmode);
            values.put("combinationname", combinationname);
            values.put("uniqueid", uniqueid);
            values.put("sync", "No");

            // Inserting Row
            db.insert(TABLE_ANSWERSLOCAL, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the same row as insert_answerstablelocal and also stores the image bytes from
     * globalvariables.getBytes.
     */
    public void insert_answerstablelocal_image(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion, String answer, Bitmap image,
                                         String imagepath, String dateandtime, String issue, String
                                                 customertype, String questionmode, String combinationname, String uniqueid) {
        Log.e("insert answer local", "coming");
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("emailid", emailid);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("answer", answer);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);
            values.put("image", globalvariables.getBytes(image));
            values.put("customertype", customertype);
            values.put("questionmode", questionmode);
            values.put("combinationname", combinationname);
            values.put("uniqueid", uniqueid);
            values.put("sync", "No");

            // Inserting Row
            db.insert(TABLE_ANSWERSLOCAL, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * image is a String here, and ContentValues stores it as text in the BLOB column, not as
     * bytes. customertype, questionmode and combinationname stay NULL.
     */
    public void insert_answerstable_edit(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion, String answer, String image,
                                         String imagepath, String dateandtime, String issue) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("emailid", emailid);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("answer", answer);
            values.put("image", image);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            // Inserting Row
            db.insert(TABLE_ANSWERS, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has the same body as insert_answerstable_edit; only the name differs.
     */
    public void insert_answerstable_date(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion, String answer, String image,
                                         String imagepath, String dateandtime, String issue) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("emailid", emailid);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("answer", answer);
            values.put("image", image);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            // Inserting Row
            db.insert(TABLE_ANSWERS, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has the same body as insert_answerstable_edit; only the name differs.
     */
    public void insert_answerstable_radio(String Companyname, String customername, String atmid, String emailid,
                                          String category, String subcategory, String questionnumber,
                                          String question, String typeofquestion, String answer, String image,
                                          String imagepath, String dateandtime, String issue) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("emailid", emailid);
            values.put("category", category);
            values.put("subcategory", subcategory);
            values.put("questionnumber", questionnumber);
            values.put("question", question);
            values.put("typeofquestion", typeofquestion);
            values.put("answer", answer);
            values.put("image", image);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            // Inserting Row
            db.insert(TABLE_ANSWERS, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns one user's answers to a question, matched by category, subcategory and text, in no
     * set order.
     */
    public Cursor get_answerstable(String Companyname, String emailid, String category, String subcategory, String question) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND category = ? AND subcategory = ? AND question = ? ";
        String group = null;
        String having = null;
        String order = null;
        return db.query(TABLE_ANSWERS, FetchData, filter, new String[]{Companyname, emailid, category, subcategory, question}, group, having, order);
    }

    /**
     * Returns every answer of the user in one category, ordered by numeric question number.
     */
    public Cursor get_answerstable_summary(String Companyname, String emailid, String category) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND category = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber  AS UNSIGNED) ASC";
        return db.query(TABLE_ANSWERS, FetchData, filter, new String[]{Companyname, emailid, category}, group, having, order);
    }

    /**
     * Returns local answers with the given sync flag; passing 'No' gives the ones not yet marked
     * sent.
     */
    public Cursor get_answerstablelocal_summary(String Companyname, String emailid, String sync) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND sync = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber  AS UNSIGNED) ASC";
        return db.query(TABLE_ANSWERSLOCAL, FetchData, filter, new String[]{Companyname, emailid, sync}, group, having, order);
    }

    /**
     * Uses the same filter and ordering as get_answerstablelocal_summary; only the name differs.
     */
    public Cursor get_answerstablelocal_synced(String Companyname, String emailid, String sync) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND emailid = ? AND sync = ? ";
        String group = null;
        String having = null;
        String order = "CAST(questionnumber  AS UNSIGNED) ASC";
        return db.query(TABLE_ANSWERSLOCAL, FetchData, filter, new String[]{Companyname, emailid, sync}, group, having, order);
    }

    /**
     * The key is company, email, category, subcategory, question number, question text and type,
     * without customername or atmid. A user's answers to that question for different customers are
     * therefore all overwritten together, image bytes included.
     */
    public void update_answerstable(String Companyname, String customername, String atmid, String emailid,
                                    String category, String subcategory, String questionnumber,
                                    String question, String typeofquestion, String answer, Bitmap image,
                                    String imagepath, String dateandtime, String issue) {

        // questionnumber and question must not be null. Android's Log throws NullPointerException
        // for a null message, and these calls sit outside the try.
        Log.e("question number", questionnumber);
        Log.e("question", question);


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("answer", answer);
            values.put("image", globalvariables.getBytes(image));
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            db.update(TABLE_ANSWERS, values, "companyname = ? AND emailid = ? AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ", new String[]{Companyname, emailid, category, subcategory, questionnumber, question, typeofquestion});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No company, email or customer is in the WHERE clause, so every stored answer in any company
     * matching these five fields gets the new answer and image.
     */
    public void update_answerstable_summaryimage(String category, String subcategory, String questionnumber,
                                                 String question, String typeofquestion, String answer,
                                                 Bitmap image, String imagepath, String dateandtime, String issue) {

        Log.e("question number", questionnumber);
        Log.e("question", question);


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("answer", answer);
            values.put("image", globalvariables.getBytes(image));
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            db.update(TABLE_ANSWERS, values, "category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ", new String[]{category, subcategory, questionnumber, question, typeofquestion});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Changes only answer, dateandtime and issue, leaving image and imagepath as stored. It
     * matches across all companies and users, like update_answerstable_summaryimage.
     */
    public void update_answerstable_submit(String category, String subcategory, String questionnumber,
                                           String question, String typeofquestion, String answer,
                                           Bitmap image, String imagepath, String dateandtime, String issue) {
        Log.e("question number", questionnumber);
        Log.e("question", question);
        // answer also goes through Log.e, so a null answer throws here before the update runs.
        Log.e("answer", answer);


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("answer", answer);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            db.update(TABLE_ANSWERS, values, "category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ", new String[]{category, subcategory, questionnumber, question, typeofquestion});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates one spare row by _id. The caller supplies totalamount; the method does not derive it
     * from amount and quantity, so getspareamount sums whatever value is passed.
     */
    public void update_spareparts(String id, String quantity, String total) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("quantity", quantity);
            values.put("totalamount", total);


            db.update(TABLE_SPARES, values, "_id = ? ", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The full nine-column key, including customername and atmid, limits this update to one
     * customer's answer, narrower than update_answerstable. image is written as text.
     */
    public void update_answerstable_edit(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion, String answer, String image,
                                         String imagepath, String dateandtime, String issue) {

        Log.e("question number", questionnumber);
        Log.e("question", question);


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("answer", answer);
            values.put("image", image);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            db.update(TABLE_ANSWERS, values, "companyname = ? AND customername = ? AND atmid = ? AND emailid = ? AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ",
                    new String[]{Companyname, customername, atmid, emailid, category, subcategory, questionnumber, question, typeofquestion});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has the same body as update_answerstable_edit; only the name differs.
     */
    public void update_answerstable_date(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion, String answer, String image,
                                         String imagepath, String dateandtime, String issue) {

        Log.e("question number", questionnumber);
        Log.e("question", question);


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("answer", answer);
            values.put("image", image);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            db.update(TABLE_ANSWERS, values, "companyname = ? AND customername = ? AND atmid = ? AND emailid = ? " +
                            "AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ",
                    new String[]{Companyname, customername, atmid, emailid, category, subcategory, questionnumber, question, typeofquestion});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has the same body as update_answerstable_edit; only the name differs.
     */
    public void update_answerstable_radio(String Companyname, String customername, String atmid, String emailid,
                                          String category, String subcategory, String questionnumber,
                                          String question, String typeofquestion, String answer, String image,
                                          String imagepath, String dateandtime, String issue) {

        Log.e("question number", questionnumber);
        Log.e("question", question);


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("answer", answer);
            values.put("image", image);
            values.put("imagepath", imagepath);
            values.put("dateandtime", dateandtime);
            values.put("issue", issue);

            db.update(TABLE_ANSWERS, values, "companyname = ? AND customername = ? AND atmid = ? AND emailid = ?" +
                            " AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ",
                    new String[]{Companyname, customername, atmid, emailid, category, subcategory, questionnumber, question, typeofquestion});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets sync 'Yes' on every local row matching these eight fields. typeofquestion is not in the
     * key, so all types of that question are marked together. There is no try, so failures reach
     * the caller.
     */
    public void update_answerstable_local(String Companyname, String customername, String atmid, String emailid,
                                          String category, String subcategory, String questionnumber,
                                          String question) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("sync", "Yes");

        db.update(TABLE_ANSWERSLOCAL, values, "companyname = ? AND customername = ? AND atmid = ? AND emailid = ? " +
                        "AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? ",
                new String[]{Companyname, customername, atmid, emailid, category, subcategory, questionnumber, question});

    }

    /**
     * Removes the answers of every type for this question. delete_answerstable_edit below narrows
     * the delete to one type.
     */
    public void delete_answerstable(String Companyname, String customername, String atmid, String emailid,
                                    String category, String subcategory, String questionnumber,
                                    String question) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ANSWERS, "companyname = ? AND customername = ? AND atmid = ? AND emailid = ? " +
                        "AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? ",
                new String[]{Companyname, customername, atmid, emailid, category, subcategory, questionnumber, question});
    }

    /**
     * Adds typeofquestion to the key, so other types of the same question survive.
     */
    public void delete_answerstable_edit(String Companyname, String customername, String atmid, String emailid,
                                         String category, String subcategory, String questionnumber,
                                         String question, String typeofquestion) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ANSWERS, "companyname = ? AND customername = ? AND atmid = ? AND emailid = ? " +
                        "AND category = ? AND subcategory = ? AND questionnumber = ? AND question = ? AND typeofquestion = ? ",
                new String[]{Companyname, customername, atmid, emailid, category, subcategory, questionnumber, question, typeofquestion});
    }

    /**
     * Empties answerstable for every company and user.
     */
    public void delete_answerstablefull() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ANSWERS, null, null);
    }

    /**
     * Empties sparestable for every ticket.
     */
    public void delete_sparestablefull() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SPARES, null, null);
    }


    /**
     * Stores one ticket. ticketnumber is not unique, so inserting the same ticket list twice
     * without delete_ticketstable first gives duplicate rows in both ticket lookups.
     */
    public void insert_ticketstable(String Companyname, String assignedto, String rejectedby, String ticketstatus,
                                    String ticketstage, String ticketnumber, String customername, String atmid,
                                    String source, String priority, String createddateandtime, String assigneddateandtime,
                                    String questionorcallreason, String acceptedby, String accepteddateandtime,
                                    String rejecteddateandtime, String reasonforrejection, String Brand, String product,
                                    String model, String serialnumber, String questionmode,
                                    String questiontype, String combinationname, String combinationtype) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("Assignedto", assignedto);
            values.put("rejectedby", rejectedby);
            values.put("ticketstatus", ticketstatus);
            values.put("ticketstage", ticketstage);
            values.put("ticketnumber", ticketnumber);
            values.put("customername", customername);
            values.put("atmid", atmid);
            values.put("source", source);
            values.put("priority", priority);
            values.put("createddateandtime", createddateandtime);
            values.put("assigneddateandtime", assigneddateandtime);
            values.put("questionorcallreason", questionorcallreason);
            values.put("acceptedby", acceptedby);
            values.put("accepteddateandtime", accepteddateandtime);
            values.put("rejecteddateandtime", rejecteddateandtime);
            values.put("reasonforrejection", reasonforrejection);
            values.put("brand", Brand);
            values.put("product", product);
            values.put("model", model);
            values.put("serialnumber", serialnumber);
            values.put("questionmode", questionmode);
            values.put("questiontype", questiontype);
            values.put("combinationname", combinationname);
            values.put("combinationtype", combinationtype);


            // Inserting Row
            db.insert(TABLE_TICKETS, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns tickets at stage 'open' whose status is assigned, underprogress, Complete or
     * Incomplete, most recently assigned first. The order compares assigneddateandtime as text.
     * rejectedby != ? drops tickets this user rejected, and a NULL rejectedby also fails that
     * test, so those rows are left out too.
     */
    public Cursor get_tickets_open(String Companyname, String assignedto, String rejectedby) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND Assignedto = ? AND rejectedby != ? AND ticketstage = ? AND ( ticketstatus = ? OR ticketstatus = ? OR ticketstatus = ? OR ticketstatus = ? )";
        String group = null;
        String having = null;
        String order = "assigneddateandtime DESC";

        return db.query(TABLE_TICKETS, FetchData, filter, new String[]{Companyname, assignedto, rejectedby, "open", "assigned", "underprogress", "Complete", "Incomplete"}, group, having, order);
    }

    /**
     * Uses the same four statuses at stage 'close', with no rejectedby filter.
     */
    public Cursor get_tickets_close(String Companyname, String assignedto) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND Assignedto = ? AND ticketstage = ? AND ( ticketstatus = ? OR ticketstatus = ? OR ticketstatus = ? OR ticketstatus = ? )";
        String group = null;
        String having = null;
        String order = "assigneddateandtime DESC";

        return db.query(TABLE_TICKETS, FetchData, filter, new String[]{Companyname, assignedto, "close", "assigned", "underprogress", "Complete", "Incomplete"}, group, having, order);
    }

    /**
     * Removes every ticket of every company.
     */
    public void delete_ticketstable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TICKETS, null, null);
    }

    /**
     * Sets status 'underprogress', one of the four statuses both list queries accept, so the
     * ticket stays listed. Every row with this company and ticket number is updated.
     */
    public void update_accept(String Companyname, String ticketnumber, String acceptedby,
                              String accepteddateandtime) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("acceptedby", acceptedby);
            values.put("accepteddateandtime", accepteddateandtime);
            values.put("ticketstatus", "underprogress");

            db.update(TABLE_TICKETS, values, "companyname = ?  AND ticketnumber = ? ",
                    new String[]{Companyname, ticketnumber});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets status 'unresolved', which neither get_tickets_open nor get_tickets_close accepts, so
     * the ticket drops out of both lists.
     */
    public void update_reject(String Companyname, String ticketnumber, String rejectedby,
                              String rejecteddateandtime) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("rejectedby", rejectedby);
            values.put("rejecteddateandtime", rejecteddateandtime);
            values.put("ticketstatus", "unresolved");

            db.update(TABLE_TICKETS, values, "companyname = ?  AND ticketnumber = ? ",
                    new String[]{Companyname, ticketnumber});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ticketstatus comes from the caller, so a value outside the four listed statuses also removes
     * the ticket from both lists.
     */
    public void update_ticketreport(String Companyname, String ticketnumber, String ticketstatus,
                                    String brand, String product, String model, String serialnumber) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("ticketstatus", ticketstatus);
            values.put("brand", brand);
            values.put("product", product);
            values.put("model", model);
            values.put("serialnumber", serialnumber);

            db.update(TABLE_TICKETS, values, "companyname = ?  AND ticketnumber = ? ",
                    new String[]{Companyname, ticketnumber});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills defaults for a new request: status 'pending', a zero timestamp, 'no data available'
     * texts and syncwithserver 'No'. SYNC is taken from the caller, and get_leavetable_notsynced
     * picks rows where it is 'No'. A second request with the same type and applied time is
     * rejected by the unique constraint without an error.
     */
    public void insert_leavetable(String Companyname, String employeemailid, String leavetype,
                                  String leavefrom, String leaveto, String leavedays, String permissiondate,
                                  String permissionfrom, String permissionto, String permissioninminutes,
                                  String appliedateandtime, String reasonforleave, String sync) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("employeemailid", employeemailid);
            values.put("leavetype", leavetype);
            values.put("leavefrom", leavefrom);
            values.put("leaveto", leaveto);
            values.put("leavedays", leavedays);
            values.put("permissiondate", permissiondate);
            values.put("permissionfrom", permissionfrom);
            values.put("permissionto", permissionto);
            values.put("permissioninminutes", permissioninminutes);
            values.put("appliedateandtime", appliedateandtime);
            values.put("reasonforleaveorpermission", reasonforleave);
            values.put("status", "pending");
            values.put("acceptedorrejecteddateandtime", "0000-00-00 00:00:00");
            values.put("rejectedreason", "no data available");
            values.put("priority", "no data available");
            values.put("SYNC", sync);
            values.put("syncwithserver", "No");

            // Inserting Row
            db.insert(TABLE_LEAVE, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty cursor means the same type was already applied at that moment, which
     * insert_leavetable would reject anyway.
     */
    public Cursor get_leavetable_duplicacycheck(String Companyname, String employeemailid, String leavetype,
                                                String applieddateandtime) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? AND leavetype = ? AND appliedateandtime = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC";

        return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid, leavetype, applieddateandtime}, group, having, order);
    }

    /**
     * Returns all of the employee's requests, largest _id first.
     */
    public Cursor get_leavetable(String Companyname, String employeemailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC";

        return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid}, group, having, order);
    }

    /**
     * leavetype and status must not be null, since equalsIgnoreCase is called on them. "All" in
     * any case skips that filter. For example, leavetype "Sick" with status "ALL" takes the third
     * branch and filters on leavetype only.
     */
    public Cursor get_leavetable_filter(String Companyname, String employeemailid, String leavetype, String status) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter;
        String group = null;
        String having = null;
        String order = "_id DESC";


        // Both arguments are "All", so only company and email filter the rows.
        if (leavetype.equalsIgnoreCase("All") && status.equalsIgnoreCase("All")) {

            filter = "companyname = ? AND employeemailid = ? ";
            return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid}, group, having, order);

        } else if (leavetype.equalsIgnoreCase("All") && !status.equalsIgnoreCase("All")) {

            // Any leave type, one status.
            filter = "companyname = ? AND employeemailid = ? AND status = ? ";

            return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid, status}, group, having, order);

        } else if (!leavetype.equalsIgnoreCase("All") && status.equalsIgnoreCase("All")) {

            // One leave type, any status.
            filter = "companyname = ? AND employeemailid = ? AND leavetype = ? ";

            return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid, leavetype}, group, having, order);
        } else {

            // Neither argument is "All", so all four conditions apply.
            filter = "companyname = ? AND employeemailid = ? AND leavetype = ? AND status = ? ";

            return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid, leavetype, status}, group, having, order);
        }


    }

    /**
     * Returns unsent requests (SYNC exactly 'No') oldest first.
     */
    public Cursor get_leavetable_notsynced(String Companyname, String employeemailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? AND SYNC = ? ";
        String group = null;
        String having = null;
        String order = "_id ASC ";


        return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid, "No"}, group, having, order);
    }

    /**
     * Sets SYNC on the one request identified by company, email, type and applied time, the same
     * key as the table's unique pair.
     */
    public void update_leavetable_tosync(String Companyname, String employeemailid, String leavetype,
                                         String apllieddateandtime, String sync) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("SYNC", sync);


            db.update(TABLE_LEAVE, values, "companyname = ?  AND employeemailid = ?" +
                            " AND leavetype = ? AND appliedateandtime = ? ",
                    new String[]{Companyname, employeemailid, leavetype, apllieddateandtime});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records a decision and writes the caller's syncwithserver value;
     * get_leavetable_tosyncwithserver then returns the row when that value is 'Yes'. There is no
     * try here.
     */
    public void update_leavetablestatus(String Companyname, String employeemailid, String leavetype,
                                        String appliedateandtime, String status,
                                        String acceptedorrejecteddateandtime, String rejectedreason, String syncwithserver) {

        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();

        values.put("status", status);
        values.put("acceptedorrejecteddateandtime", acceptedorrejecteddateandtime);
        values.put("rejectedreason", rejectedreason);
        values.put("syncwithserver", syncwithserver);


        db.update(TABLE_LEAVE, values, "companyname = ?  AND employeemailid = ?" +
                        " AND leavetype = ? AND appliedateandtime = ? ",
                new String[]{Companyname, employeemailid, leavetype, appliedateandtime});


    }

    /**
     * Returns all of the employee's requests, oldest first.
     */
    public Cursor get_leavetablefull(String Companyname, String employeemailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? ";
        String group = null;
        String having = null;
        String order = "_id ASC ";

        return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid}, group, having, order);
    }

    /**
     * Returns rows whose syncwithserver is 'Yes', oldest first. update_leavetable_tosyncwithserver
     * below changes the flag for one request.
     */
    public Cursor get_leavetable_tosyncwithserver(String Companyname, String employeemailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? AND syncwithserver = ? ";
        String group = null;
        String having = null;
        String order = "_id ASC ";

        return db.query(TABLE_LEAVE, FetchData, filter, new String[]{Companyname, employeemailid, "Yes"}, group, having, order);
    }

    /**
     * Rewrites syncwithserver on one request, using the same key as update_leavetable_tosync.
     */
    public void update_leavetable_tosyncwithserver(String Companyname, String employeemailid, String leavetype,
                                                   String apllieddateandtime, String syncwithserver) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("syncwithserver", syncwithserver);


            db.update(TABLE_LEAVE, values, "companyname = ?  AND employeemailid = ?" +
                            " AND leavetype = ? AND appliedateandtime = ? ",
                    new String[]{Companyname, employeemailid, leavetype, apllieddateandtime});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores a request that already carries a status and decision fields. SYNC is set to 'Yes', so
     * get_leavetable_notsynced skips it. The same unique pair applies, so a request already stored
     * locally is not inserted twice.
     */
    public void insert_leavetablefull(String Companyname, String employeemailid, String leavetype,
                                      String leavefrom, String leaveto, String leavedays,
                                      String permissiondate, String permissionfrom, String permissionto,
                                      String permissioninminutes, String appliedateandtime,
                                      String reasonforleave, String status, String acceptedorrejecteddateandtime,
                                      String rejectedreason, String priority) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("employeemailid", employeemailid);
            values.put("leavetype", leavetype);
            values.put("leavefrom", leavefrom);
            values.put("leaveto", leaveto);
            values.put("leavedays", leavedays);
            values.put("permissiondate", permissiondate);
            values.put("permissionfrom", permissionfrom);
            values.put("permissionto", permissionto);
            values.put("permissioninminutes", permissioninminutes);
            values.put("appliedateandtime", appliedateandtime);
            values.put("reasonforleaveorpermission", reasonforleave);
            values.put("status", status);
            values.put("acceptedorrejecteddateandtime", acceptedorrejecteddateandtime);
            values.put("rejectedreason", rejectedreason);
            values.put("priority", priority);
            values.put("SYNC", "Yes");
            values.put("syncwithserver", "No");

            // Inserting Row
            db.insert(TABLE_LEAVE, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds existing non-permission, non-rejected leave that contains the new start or the new
     * end. For example, with day numbers in one format, existing 5–8 and new 7–10 match because 7
     * lies between 5 and 8, while a new 3–10 does not and is left to range2. String.valueOf turns
     * a null argument into the text "null" rather than a null bind.
     */
    public Cursor get_leavetable_validationfordatesrange1(String Companyname, String employeemailid,
                                                          String currentstartdate, String currentenddate) {

        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype !=  'Permission' AND status !=  'rejected' " +
                "AND  ( ( ? BETWEEN leavefrom AND leaveto ) OR  ( ? BETWEEN leavefrom AND leaveto ) ) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(currentstartdate), String.valueOf(currentenddate)});
        return cursor;
    }

    public Cursor get_leavetable_validationfordatesrange2(String Companyname, String employeemailid,
                                                          String currentstartdate, String currentenddate) {

        // Finds existing leave lying wholly inside the new range. For example, new 3–10 against
        // existing 5–8 matches, since 3 <= 5 and 10 >= 8. Rows with the '0000-00-00' leaveto are
        // excluded here and checked by range3.
        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype !=  'Permission' AND status !=  'rejected' AND " +
                "leaveto != '0000-00-00'  AND  ( ? <= leavefrom AND " +
                "? >= leaveto )   ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(currentstartdate), String.valueOf(currentenddate)});
        return cursor;
    }

    public Cursor get_leavetable_validationfordatesrange3(String Companyname, String employeemailid,
                                                          String currentstartdate, String currentenddate) {

        // Handles rows whose leaveto is '0000-00-00' by testing only leavefrom. Such a leave
        // matches when its leavefrom lies between the new start and end, inclusive.
        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype !=  'Permission' AND status !=  'rejected' AND " +
                "leaveto = '0000-00-00'  AND  ( ? <= leavefrom AND " +
                "? >= leavefrom )   ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(currentstartdate), String.valueOf(currentenddate)});
        return cursor;
    }


    /**
     * Matches leave that starts on the given day, which covers rows whose leaveto is '0000-00-00'.
     */
    public Cursor get_leavetable_validationforoneday1(String Companyname, String employeemailid,
                                                      String currentdate) {

        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype !=  'Permission' AND status !=  'rejected' AND leavefrom = ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(currentdate)});
        return cursor;
    }

    /**
     * Matches leave whose range contains the day. A row with leaveto '0000-00-00' and a normal
     * leavefrom fails this BETWEEN, because its upper bound sorts below its lower bound, so
     * oneday1 is what covers those rows.
     */
    public Cursor get_leavetable_validationforoneday2(String Companyname, String employeemailid,
                                                      String currentdate) {

        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype !=  'Permission' AND status !=  'rejected' " +
                "AND  ( ? BETWEEN leavefrom AND leaveto ) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(currentdate)});
        return cursor;
    }

    public Cursor get_leavetable_validationforpermission1(String Companyname, String employeemailid,
                                                          String todaydate, String currentstarttime,
                                                          String currentendtime) {

        // Finds a permission on the same date whose window contains the new start or the new end,
        // comparing the times as text. For example, existing 10:00–11:00 and new 10:30–12:00
        // match, but new 09:00–12:00 does not.
        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype =  'Permission' AND status !=  'rejected' " +
                "AND permissiondate =  ? AND ( ( ? BETWEEN permissionfrom AND permissionto ) OR " +
                " ( ? BETWEEN permissionfrom AND permissionto ) ) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(todaydate), String.valueOf(currentstarttime), String.valueOf(currentendtime)});
        return cursor;

    }

    //starttime less and endtime greater

    public Cursor get_leavetable_validationforpermission2(String Companyname, String employeemailid,
                                                          String todaydate, String currentstarttime,
                                                          String currentendtime) {

        // Catches a new window that strictly surrounds an existing one. For example, new
        // 09:00–12:00 against existing 10:00–11:00 matches here. New 10:00–12:00 fails the strict
        // < test but is already caught by permission1 at the shared 10:00 boundary.
        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND leavetype =  'Permission' AND status !=  'rejected' " +
                "AND permissiondate =  ? AND ( ? < permissionfrom AND " +
                "? > permissionto )   ";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(todaydate), String.valueOf(currentstarttime), String.valueOf(currentendtime)});
        return cursor;

    }

    public Cursor get_leavetable_validationforpermission3(String Companyname, String employeemailid,
                                                          String todaydate) {

        // Finds non-permission leave covering the given day; the same date is bound twice. Rows
        // with leaveto '0000-00-00' fail the <= leaveto test.
        String query = "select * from leavetable where companyname = ?" +
                " AND employeemailid = ? AND status !=  'rejected' " +
                "AND leavetype !=  'Permission'  AND  ( ? >= leavefrom AND ? <= leaveto ) ";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(todaydate), String.valueOf(todaydate)});
        return cursor;

    }


    /**
     * Deletes by the same four-part key the leave update methods use. There is no try, so an
     * SQLException reaches the caller.
     */
    public void delete_leavetable(String Companyname, String employeemailid, String leavetype,
                                  String applieddatenadtime) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LEAVE, "companyname = ? AND employeemailid = ? AND leavetype = ? " +
                        "AND appliedateandtime = ? ",
                new String[]{Companyname, employeemailid, leavetype, applieddatenadtime});

    }


    /**
     * Stores one timesheet entry. Because dateandtime is unique, a second entry with the same
     * timestamp is rejected without an error; get_timesheetduplicacycheck lets a caller look
     * first.
     */
    public void insert_timesheet(String Companyname, String employeemailid, String attendancegroup,
                                 String attendancesubgroup, String attendaceteam, String activity,
                                 String latitude, String longitude, String location, String timesheetdate,
                                 String starttime, String endtime, String dateandtime, String sync) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("companyname", Companyname);
            values.put("employeemailid", employeemailid);
            values.put("attendancegroup", attendancegroup);
            values.put("attendancesubgroup", attendancesubgroup);
            values.put("attendanceteam", attendaceteam);
            values.put("activity", activity);
            values.put("latitude", latitude);
            values.put("longitude", longitude);
            values.put("location", location);
            values.put("timesheetdate", timesheetdate);
            values.put("starttime", starttime);
            values.put("endtime", endtime);
            values.put("dateandtime", dateandtime);
            values.put("sync", sync);

            // Inserting Row
            db.insert(TABLE_TIMESHEET, null, values);
            //2nd argument is String containing nullColumnHack
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty cursor means the employee already has an entry with this timestamp.
     */
    public Cursor get_timesheetduplicacycheck(String Companyname, String employeemailid, String dateandtime) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? AND dateandtime = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";

        return db.query(TABLE_TIMESHEET, FetchData, filter, new String[]{Companyname, employeemailid, dateandtime}, group, having, order);
    }

    /**
     * Returns all of the employee's timesheet entries, largest _id first.
     */
    public Cursor get_timesheet(String Companyname, String employeemailid) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";

        return db.query(TABLE_TIMESHEET, FetchData, filter, new String[]{Companyname, employeemailid}, group, having, order);
    }

    /**
     * Matches sync exactly 'no' for every employee of the company, oldest first. SQLite compares
     * TEXT with '=' case-sensitively by default, so a row stored with 'No' is not returned.
     */
    public Cursor get_timesheettable_notsynced(String Companyname) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND sync = ? ";
        String group = null;
        String having = null;
        String order = "_id ASC ";


        return db.query(TABLE_TIMESHEET, FetchData, filter, new String[]{Companyname, "no"}, group, having, order);
    }

    public Cursor get_timesheet_validationfortime1(String Companyname, String employeemailid,
                                                   String todaydate, String currentstarttime,
                                                   String currentendtime) {

        // Finds an entry on the same date whose start–end span contains the new start or the new
        // end. For example, existing 09:00–10:00 and new 09:30–11:00 match.
        String query = "select * from timesheettable where companyname = ?" +
                " AND employeemailid = ? AND timesheetdate =  ? " +
                "AND ( ( ? BETWEEN starttime AND endtime ) OR " +
                " ( ? BETWEEN starttime AND endtime ) ) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(todaydate), String.valueOf(currentstarttime), String.valueOf(currentendtime)});
        return cursor;
    }

    //starttime less and endtime greater

    public Cursor get_timesheet_validationfortime2(String Companyname, String employeemailid,
                                                   String todaydate, String currentstarttime,
                                                   String currentendtime) {

        // Catches a new span that strictly surrounds an existing one. For example, new 08:00–11:00
        // against existing 09:00–10:00 matches here although validationfortime1 does not match it.
        String query = "select * from timesheettable where companyname = ?" +
                " AND employeemailid = ? AND timesheetdate =  ? " +
                "AND ( ? < starttime AND ? > endtime )   ";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Companyname), String.valueOf(employeemailid),
                String.valueOf(todaydate), String.valueOf(currentstarttime), String.valueOf(currentendtime)});
        return cursor;
    }

    /**
     * Returns one date's entries for the employee, largest _id first.
     */
    public Cursor get_timesheet_selecteddate(String Companyname, String employeemailid, String fromdate) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? AND timesheetdate = ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";

        return db.query(TABLE_TIMESHEET, FetchData, filter, new String[]{Companyname, employeemailid, fromdate}, group, having, order);
    }

    /**
     * Both bounds are inclusive and compared as text. For example, from and to set to the same day
     * returns the same rows as get_timesheet_selecteddate.
     */
    public Cursor get_timesheet_selecteddaterange(String Companyname, String employeemailid,
                                                  String fromdate, String todate) {

        SQLiteDatabase db = this.getReadableDatabase();

        String[] FetchData = null;
        String filter = "companyname = ? AND employeemailid = ? AND timesheetdate >= ? AND timesheetdate <= ? ";
        String group = null;
        String having = null;
        String order = "_id DESC ";

        return db.query(TABLE_TIMESHEET, FetchData, filter, new String[]{Companyname, employeemailid, fromdate, todate},
                group, having, order);
    }
}
