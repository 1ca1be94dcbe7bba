package com.valrolin.fieldcloudplus.service.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrolin.fieldcloudplus.service.sql.tables.AnswerTable;
import com.valrolin.fieldcloudplus.service.sql.tables.AssignTable;
import com.valrolin.fieldcloudplus.service.sql.tables.BrandTable;
import com.valrolin.fieldcloudplus.service.sql.tables.CategoryTable;
import com.valrolin.fieldcloudplus.service.sql.tables.CombinationTable;
import com.valrolin.fieldcloudplus.service.sql.tables.FacilityTable;
import com.valrolin.fieldcloudplus.service.sql.tables.ModelTable;
import com.valrolin.fieldcloudplus.service.sql.tables.QCategoryTable;
import com.valrolin.fieldcloudplus.service.sql.tables.QSubCatTable;

/**
 * Opens or creates the local file "service.db3". SQLiteOpenHelper calls onCreate on a new file and
 * onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
public class SqliteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "service.db3";
    /**
     * Raising this runs onUpgrade on existing installs at the next open. Lowering it makes the
     * open throw, because the default onDowngrade does not allow going back.
     */
    private static final int DATABASE_VERSION = 3;

    private final Context context;
    public SQLiteDatabase db;
    private SqliteHelper dbHelper;

    //--------------------Construct-------------------
    public SqliteHelper(Context context) {
        // A null factory means the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }
    /**
     * Runs only when the file has no version yet. The helper wraps it in a transaction, so if one
     * CREATE fails nothing is kept and no version is recorded. IF NOT EXISTS keeps a repeated run
     * harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    /*To create table to store the schedule assignment data*/
        db.execSQL(AssignTable.CREATE_TABLE);
    /*To create table to store the brand data*/
        db.execSQL(BrandTable.CREATE_TABLE);
    /*To create table to store the category data*/
        db.execSQL(CategoryTable.CREATE_TABLE);
        /*To create table to store the combination category data*/
        db.execSQL(CombinationTable.CREATE_TABLE);
    /*To create table to store the facility data*/
        db.execSQL(FacilityTable.CREATE_TABLE);
    /*To create table to store the Model data*/
        db.execSQL(ModelTable.CREATE_TABLE);
    /*To create table to store the product data*/
        db.execSQL("CREATE TABLE  IF NOT EXISTS product(_id INTEGER PRIMARY KEY,brand TEXT,id TEXT,product TEXT,details TEXT,CONSTRAINT brand_unique UNIQUE (id));");
    /*To create table to store the serial data*/
        db.execSQL("CREATE TABLE  IF NOT EXISTS serialnumber(_id INTEGER PRIMARY KEY,brand TEXT,id TEXT,model TEXT,serialnumber TEXT,product TEXT,details TEXT,CONSTRAINT serial_unique UNIQUE (id));");
    /*To create table to store the sub-category data*/
        db.execSQL("CREATE TABLE  IF NOT EXISTS subcat(_id INTEGER PRIMARY KEY,sub_category_name TEXT,id TEXT,category_name TEXT,description TEXT,CONSTRAINT product_unique UNIQUE (id));");
    /*To create table to store the type of service type data*/
        db.execSQL("CREATE TABLE IF NOT EXISTS type(_id INTEGER PRIMARY KEY,service_type TEXT,id TEXT,category TEXT,sub_category TEXT,details TEXT,CONSTRAINT model_unique UNIQUE (id));");
    /*To create table to store the questions data*/
        db.execSQL("CREATE TABLE  IF NOT EXISTS questions(_id INTEGER PRIMARY KEY,subcategory TEXT,Id TEXT,questionnumber TEXT,typeofquestion TEXT,category TEXT,question TEXT,count TEXT,optionforanswers TEXT,correctanswer TEXT,dateandtime TEXT,deleted TEXT,questionmode TEXT,question_required TEXT,customertype TEXT,combinationname TEXT,update_datetime TEXT,form_id TEXT,CONSTRAINT question_unique UNIQUE (Id));");
    /*To create table to store the questions sub-category mapping data*/
        db.execSQL(QSubCatTable.CREATE_TABLE);
    /*To create table to store the questions category mapping data*/
        db.execSQL(QCategoryTable.CREATE_TABLE);
    /*To create table to store the answers data*/
        db.execSQL(AnswerTable.CREATE_TABLE);
    /*To create table to store the tickets data*/
        db.execSQL("CREATE TABLE  IF NOT EXISTS tickets(_id INTEGER PRIMARY KEY,source TEXT,ticketnumber TEXT,customername TEXT,customertype TEXT,atmid TEXT,brand TEXT,product TEXT,model TEXT,serialnumber TEXT,service_category TEXT,service_sub_category TEXT,questionorcallreason TEXT,latitude TEXT,longitude TEXT,location TEXT,answer TEXT,ticketstatus TEXT,ticketstage TEXT,createdby TEXT,createddateandtime TEXT,Assignedto TEXT,assigneddateandtime TEXT,cservice_type TEXT,contactperson TEXT,contactpersonmailid TEXT,phonenumber TEXT,priority TEXT,ticket_type TEXT,ticket_subject TEXT,extranotes TEXT,ticket_method TEXT,acceptedby TEXT,accepteddateandtime TEXT,rejectedby TEXT,rejecteddateandtime TEXT,reasonforrejection TEXT, CONSTRAINT assign_unique UNIQUE (ticketnumber));");
    }
    /**
     * Only the schedule assignment and questions tables are rebuilt, so their rows are lost on any
     * version bump. Every other table keeps its rows and its existing shape. Both tables must
     * exist, since DROP TABLE without IF EXISTS throws and rolls the upgrade back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must come before the creates. The CREATE statements use IF NOT EXISTS and
        // would otherwise leave the old shape in place.
        db.execSQL("DROP TABLE " + AssignTable.TABLENAME);
        db.execSQL("DROP TABLE questions");
        db.execSQL(AssignTable.CREATE_TABLE);
        // Keep this identical to the questions statement in onCreate, so fresh and upgraded
        // installs get the same columns.
        db.execSQL("CREATE TABLE  IF NOT EXISTS questions(_id INTEGER PRIMARY KEY,subcategory TEXT,Id TEXT,questionnumber TEXT,typeofquestion TEXT,category TEXT,question TEXT,count TEXT,optionforanswers TEXT,correctanswer TEXT,dateandtime TEXT,deleted TEXT,questionmode TEXT,question_required TEXT,customertype TEXT,combinationname TEXT,update_datetime TEXT,form_id TEXT,CONSTRAINT question_unique UNIQUE (Id));");
    }
}
