/*
 * Shows a category's questions grouped by subcategory in action bar tabs, stores camera images as
 * answers, and opens the summary screen once every question has an answer. onCreate reads the
 * category and customer details from the launching intent and the company and email from the
 * logout preferences, then builds one tab per subcategory row. Selecting a tab saves its name
 * under "tabselected" in the default preferences, and both result paths read that key back to
 * reload the same tab's question list. Each reload rebuilds the static question lists and wraps
 * them in a new subcategorylistadapter_offline, while the camera path reads the image file,
 * question and question numbers from static fields of that adapter class.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.subcategorylistadapter_offline;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the ActionBar tab callbacks itself; only onTabSelected does any work, so reselecting
 * or leaving a tab does not reload anything.
 */
public class Subcategory_Offline extends AppCompatActivity implements ActionBar.TabListener{

    private Context mycontext;
    /**
     * Public and static, so other classes can read this activity's context; it is reassigned on
     * every onCreate.
     */
    public static Context toadaptercontext;
    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Static, but replaced with a new helper on each onCreate and closed in onDestroy.
     */
    private static sqldatabase mDbHelper;
    private static subcategorylistadapter_offline adapter;
    private TabLayout tabLayout;
    /**
     * Static fields shared by all instances; they are set from the intent and preferences in
     * onCreate, so a missing extra leaves its field null rather than "".
     */
    private static String Categoryname = "",
            registeredcompany, registeredemailid,
            registeredcustomertype, registeredcustomername, registeredfacility,
            registeredquestionmode, registeredcombinationname, registeredcombinationtype,
            subcategoryheading = "";
    /**
     * Parallel lists: index i in each one describes the same question row, in cursor order; they
     * are replaced with new lists before every adapter is built.
     */
    private static ArrayList<String> custom_tabheadings,questions, optionforanswers, typeofquestions,
            count,correctanswer,questionnumbers;
    /**
     * Holds the number of subcategory rows; it stays 0 when the category has none.
     */
    private int custom_tabcount = 0;
    /**
     * Subcategory names in the order their tabs were added, so a tab's position is its index here.
     */
    ArrayList<String> tabtitle;

    /**
     * Compared in onActivityResult; request code 500 takes the signature path instead.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
        tabtitle = new ArrayList<>();
        mycontext = this;
        toadaptercontext = this;

        Intent getintent = getIntent();
        Categoryname = getintent.getStringExtra("Categoryname");
        registeredcustomertype = getintent.getStringExtra("customertype");
        registeredcustomername = getintent.getStringExtra("customername");
        registeredfacility = getintent.getStringExtra("facility");
        registeredquestionmode = getintent.getStringExtra("questionmode");
        registeredcombinationname = getintent.getStringExtra("combinationname");
        registeredcombinationtype = getintent.getStringExtra("combinationtype");
        mDbHelper = new sqldatabase(mycontext);
        // Stores the preferences in the shared global field; company and email fall back to ""
        // when never saved, and every query below then uses "".
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");
        custom_tabheadings = new ArrayList<>();
        // Every answer row is removed when this screen is first created (not when it is recreated),
        // so the summary check in onOptionsItemSelected only counts answers stored after this screen was opened.
        if (savedInstanceState == null) {
            mDbHelper.delete_answerstablefull();
        }

        // First pass over the subcategory rows fills custom_tabheadings; the count is set only
        // when at least one row exists.
        Cursor checksubcategorydetail = mDbHelper.get_dynamicquestions_subcategory(registeredcompany, Categoryname);
        if (checksubcategorydetail.moveToFirst()) {
            custom_tabcount = checksubcategorydetail.getCount();
            do {
                custom_tabheadings.add(checksubcategorydetail.getString(checksubcategorydetail.getColumnIndex("subcategory")));
            } while (checksubcategorydetail.moveToNext());
        }
        checksubcategorydetail.close();

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8bbb4b")));
        getSupportActionBar().setTitle(Categoryname);
        final ActionBar actionBar = getSupportActionBar();
        // Tabs are shown only in tab navigation mode.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Second pass over the same query adds each name to tabtitle and its tab in the same step,
        // keeping tab position i aligned with tabtitle index i. The ActionBar selects the first
        // tab added, which runs onTabSelected and fills the list.
        Cursor checkcategorydetail = mDbHelper.get_dynamicquestions_subcategory(registeredcompany, Categoryname);
        if (checkcategorydetail.moveToFirst()) {
            do {
                tabtitle.add(checkcategorydetail.getString(checkcategorydetail.getColumnIndex("subcategory")));
                actionBar.addTab(actionBar.newTab().setText(checkcategorydetail.getString(checkcategorydetail.getColumnIndex("subcategory")))
                        .setTabListener(this));
            } while (checkcategorydetail.moveToNext());
        }
        checkcategorydetail.close();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

        // The tab position indexes tabtitle, which follows the order the tabs were added in
        // onCreate.
        String tabselectedheading = tabtitle.get(tab.getPosition());

        String tabselected = tabselectedheading;
        SharedPreferences store_tabselected = PreferenceManager.getDefaultSharedPreferences(mycontext);
        SharedPreferences.Editor storetabselected = store_tabselected.edit();
        // Saved so the camera and request 500 result paths can reload the tab that was showing;
        // commit writes synchronously, so those later reads see the new value.
        storetabselected.putString("tabselected",tabselected);
        storetabselected.commit();

        ListView questionlists = findViewById(R.id.questionslist);

        // New lists are created rather than cleared, so the adapter still on screen keeps its own
        // data until it is replaced.
        questions = new ArrayList<>();
        questionnumbers = new ArrayList<>();
        typeofquestions = new ArrayList<>();
        count = new ArrayList<>();
        optionforanswers = new ArrayList<>();
        correctanswer = new ArrayList<>();

        // Returns the questions of this category and subcategory; columns are read by name.
        Cursor questionlist = mDbHelper.get_dynamicquestions_category_subcategory(registeredcompany, Categoryname, tabselected);
        if (questionlist.moveToFirst()) {
            do {
                questions.add(questionlist.getString(questionlist.getColumnIndex("question")));
                questionnumbers.add(questionlist.getString(questionlist.getColumnIndex("questionnumber")));
                typeofquestions.add(questionlist.getString(questionlist.getColumnIndex("typeofquestion")));
                count.add(questionlist.getString(questionlist.getColumnIndex("count")));
                optionforanswers.add(questionlist.getString(questionlist.getColumnIndex("optionforanswers")));
                correctanswer.add(questionlist.getString(questionlist.getColumnIndex("correctanswer")));

            } while (questionlist.moveToNext());
            // The adapter is replaced only when the query returned at least one row; for a
            // subcategory without questions the previous tab's list stays on screen.
            questionlists.setAdapter(null);
            adapter = new subcategorylistadapter_offline(getApplicationContext(), registeredcompany, registeredcustomername, registeredfacility,
                    registeredemailid,  Categoryname, tabselected,
                    questionnumbers, questions, typeofquestions, count, optionforanswers, correctanswer);
            questionlists.setAdapter(adapter);
        }
        questionlist.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_subcategory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The summary opens only when the answer count is nonzero and equals the question count
        // for the whole category, e.g. 12 questions and 12 answer rows. With 11 answers the toast
        // shows "count=11"; with 0 it shows the plain message.
        if (id == R.id.summary_show) {
            Cursor checkalldetails = mDbHelper.get_dynamicquestions_subcategoryfull(registeredcompany, Categoryname);
            Cursor checkinsertedcount = mDbHelper.get_answerstable_summary(registeredcompany, registeredemailid, Categoryname);
            if(checkinsertedcount.getCount() != 0) {
                if (checkinsertedcount.getCount() == checkalldetails.getCount()) {
                    Intent start_summary = new Intent(mycontext, product_summary.class);
                    start_summary.putExtra("Categoryname", Categoryname);
                    start_summary.putExtra("combinationname", registeredcombinationname);
                    start_summary.putExtra("combinationtype", registeredcombinationtype);
                    start_summary.putExtra("questionmode", registeredquestionmode);
                    start_summary.putExtra("customertype", registeredcustomertype);
                    start_summary.putExtra("customername", registeredcustomername);
                    start_summary.putExtra("facility", registeredfacility);
                    startActivity(start_summary);
                    // Finishing removes this screen, so going back from the summary does not
                    // return here.
                    finish();
                }
                else{
                    Log.e("full count",String.valueOf(checkalldetails.getCount()));
                    Log.e("insert count",String.valueOf(checkinsertedcount.getCount()));
                    Toast.makeText(mycontext, "Please fill all details count="+String.valueOf(checkinsertedcount.getCount()), Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(mycontext, "Please fill all details", Toast.LENGTH_LONG).show();
            }
            // Both cursors are closed on every branch before the item is reported as handled.
            checkinsertedcount.close();
            checkalldetails.close();
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    protected void onDestroy() {
        // Closes the helper created in onCreate before the activity is torn down.
        mDbHelper.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                try {
                    // Reads the file path from the adapter's static field, so it must still refer
                    // to the capture that just returned.
                    decodemyFile(subcategorylistadapter_offline.imagefilepath);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "please try again", Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "You cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }

        }
        else if(requestCode == 500){
            // Request 500: on success the question list of the last selected tab is rebuilt, so
            // answers stored elsewhere show up.
            if (resultCode == RESULT_OK) {

                // Falls back to "" when no tab was ever saved; if that query finds no rows, the
                // list is left as it is.
                String refreshtabselected = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString("tabselected", "");

                ListView questionlists = findViewById(R.id.questionslist);
                questions = new ArrayList<>();
                questionnumbers = new ArrayList<>();
                typeofquestions = new ArrayList<>();
                count = new ArrayList<>();
                optionforanswers = new ArrayList<>();
                correctanswer = new ArrayList<>();

                Cursor questionlist = mDbHelper.get_dynamicquestions_category_subcategory(registeredcompany, Categoryname,
                        refreshtabselected);
                if (questionlist.moveToFirst()) {
                    do {
                        questions.add(questionlist.getString(questionlist.getColumnIndex("question")));
                        questionnumbers.add(questionlist.getString(questionlist.getColumnIndex("questionnumber")));
                        typeofquestions.add(questionlist.getString(questionlist.getColumnIndex("typeofquestion")));
                        count.add(questionlist.getString(questionlist.getColumnIndex("count")));
                        optionforanswers.add(questionlist.getString(questionlist.getColumnIndex("optionforanswers")));
                        correctanswer.add(questionlist.getString(questionlist.getColumnIndex("correctanswer")));

                    } while (questionlist.moveToNext());
                    questionlists.setAdapter(null);
                    adapter = new subcategorylistadapter_offline(getApplicationContext(), registeredcompany,
                            registeredcustomername, registeredfacility,
                            registeredemailid, Categoryname, refreshtabselected,
                            questionnumbers, questions, typeofquestions, count, optionforanswers, correctanswer);
                    questionlists.setAdapter(adapter);
                }
                questionlist.close();
            }
            else if (resultCode == RESULT_CANCELED) {
                // user cancelled signature
                Toast.makeText(getApplicationContext(),
                        "You cancelled signature", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture signature
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture signature", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Downscales the captured image, overwrites the file with it, inserts or updates the answer
     * row for the current question, then rebuilds the selected tab's list.
     */
    private void decodemyFile(File f) {
        Bitmap decodeBitmap = null;
        // Only FileNotFoundException is caught here: a missing file ends the method with nothing
        // stored, no message and no refresh. Other exceptions from the decode steps propagate to
        // onActivityResult.
        try {
            // The subcategory saved under "mysubcategory", not the "tabselected" key, becomes the
            // subcategory of the stored answer.
            String mysubcategory = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("mysubcategory","");
            Log.e("subcategoryheading",mysubcategory);
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This pass reads only the image bounds into o without allocating pixels; the scale
            // below is fixed at 4 whatever those bounds are.
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            BitmapFactory.decodeStream(boundsStream, null, o);
            closeQuietly(boundsStream);
            int scale=4;

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000
            // capture decodes to 1000x750.
            o2.inSampleSize = scale;
            o2.inJustDecodeBounds = false;

            FileInputStream imageStream = new FileInputStream(f);
            decodeBitmap = BitmapFactory.decodeStream(imageStream, null, o2);
            closeQuietly(imageStream);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encoded at JPEG quality 100, so the saved file shrinks only because of the lower
            // resolution.
            decodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try {
                // overwrite the captured file with the downscaled JPEG
                FileOutputStream o3 = new FileOutputStream(f);
                o3.write(byteArray);
                o3.flush();
                o3.close();
                // The question text, file name and question numbers all come from the adapter's
                // static fields, so they must describe the question whose capture just returned.
                final String question = subcategorylistadapter_offline.imagequestion;

                Uri path=Uri.fromFile(subcategorylistadapter_offline.imagefilepath);
                if (path.getPath() != null) {
                    // Local time as year-month-day hour:minute:second, stored with the answer row.
                    String sessionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date());

                    // An existing row for this company, email, category, subcategory and question
                    // is updated; otherwise a new one is inserted. The finally block closes the
                    // cursor on both branches and if either call throws.
                    Cursor checkalreadyinsertedcount = mDbHelper.get_answerstable(registeredcompany, registeredemailid, Categoryname, mysubcategory, question);
                    try {
                    if (checkalreadyinsertedcount.getCount() != 0) {
                        Log.e("update","called");
                        // The last character of allquestionnumber is dropped, e.g. "1,2," is
                        // stored as "1,2". An empty value throws here, the inner catch prints it
                        // and shows a message, and the list is not refreshed.
                        mDbHelper.update_answerstable(registeredcompany, registeredcustomername, registeredfacility,
                                registeredemailid, Categoryname, mysubcategory, subcategorylistadapter_offline.allquestionnumber.substring(0, subcategorylistadapter_offline.allquestionnumber.length() - 1),
                                question, "image", "no data available", decodeBitmap, subcategorylistadapter_offline.Picturefilename, sessionTime, "no");

                    } else {
                        // On both branches the answer type is "image" and the stored bitmap is the
                        // downscaled one decoded above.
                        Log.e("insert","called");
                        mDbHelper.insert_answerstable(registeredcompany, registeredcustomername, registeredfacility,
                                registeredemailid, Categoryname, mysubcategory, subcategorylistadapter_offline.allquestionnumber.substring(0, subcategorylistadapter_offline.allquestionnumber.length() - 1),
                                question, "image", "no data available", decodeBitmap, subcategorylistadapter_offline.Picturefilename, sessionTime, "no");
                    }
                    } finally {
                        checkalreadyinsertedcount.close();
                    }
                }
                // Rebuilds the list for the tab last saved in onTabSelected, so the stored image
                // shows up on screen.
                String tabselected = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString("tabselected","");

                ListView questionlists = findViewById(R.id.questionslist);

                questions = new ArrayList<>();
                questionnumbers = new ArrayList<>();
                typeofquestions = new ArrayList<>();
                count = new ArrayList<>();
                optionforanswers = new ArrayList<>();
                correctanswer = new ArrayList<>();

                Cursor questionlist = mDbHelper.get_dynamicquestions_category_subcategory(registeredcompany, Categoryname, tabselected);
                if (questionlist.moveToFirst()) {
                    do {
                        questions.add(questionlist.getString(questionlist.getColumnIndex("question")));
                        questionnumbers.add(questionlist.getString(questionlist.getColumnIndex("questionnumber")));
                        typeofquestions.add(questionlist.getString(questionlist.getColumnIndex("typeofquestion")));
                        count.add(questionlist.getString(questionlist.getColumnIndex("count")));
                        optionforanswers.add(questionlist.getString(questionlist.getColumnIndex("optionforanswers")));
                        correctanswer.add(questionlist.getString(questionlist.getColumnIndex("correctanswer")));

                    } while (questionlist.moveToNext());
                    // As in onTabSelected, the adapter is replaced only when the tab has at least
                    // one question.
                    questionlists.setAdapter(null);
                    adapter = new subcategorylistadapter_offline(getApplicationContext(), registeredcompany, registeredcustomername, registeredfacility,
                            registeredemailid,  Categoryname, tabselected,
                            questionnumbers, questions, typeofquestions, count, optionforanswers, correctanswer);
                    questionlists.setAdapter(adapter);
                }
                questionlist.close();
            }
            catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "please try again", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (FileNotFoundException e) {}
    }

    /**
     * An IOException on close is ignored, because the decode that read the stream has already
     * returned.
     */
    private static void closeQuietly(FileInputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns the largest power of two that can be used as inSampleSize while the decoded image
     * stays at least as large as the requested size. For a 4000x3000 image and a 500x500 request:
     * halves are 2000 and 1500; with size 1 both are at least 500, so it becomes 2; 1000 and 750
     * still pass, so it becomes 4; 500 and 375 fail on height, so it returns 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request in either dimension keeps the value 1, meaning full
        // resolution.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
