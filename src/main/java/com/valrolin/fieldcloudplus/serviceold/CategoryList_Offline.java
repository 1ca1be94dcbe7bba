/*
 * Works only from the local SQLite helper and rebuilds everything in onResume, so returning from a
 * subcategory picks up new answers. First the working question table is cleared and refilled from
 * the locally saved questions of the company stored in shared preferences. Then the categories
 * already answered for this combination, mode, customer type, customer and facility are collected
 * into a set. Each category in the refilled table gets its status and sync flag from that set, and
 * the parallel lists go to categorylistadapter_offline.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.categorylistadapter_offline;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The categories of the inspection saved for offline use (CombinationsList_Offline's "next",
 * CategoryList's download; extras combinationname, combinationtype, questionmode, customertype,
 * customername, facility), without the network: the saved questions are put back into the question
 * table that the subcategory screen reads, and a category already answered on this device shows as
 * submitted, tinted while not synced.
 */
public class CategoryList_Offline extends AppCompatActivity {

    private sqldatabase mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_category_list);
        mDbHelper = new sqldatabase(this);
        setTitle(getIntent().getStringExtra("combinationname"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The company name comes from shared preferences and is empty if none was saved.
        String company = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE).getString(globalvariables.logout_companyname, "");
        String[] extras = new String[6];
        String[] keys = {"combinationname", "combinationtype", "questionmode", "customertype", "customername", "facility"};
        for (int i = 0; i < keys.length; i++) {
            // String.valueOf turns a missing extra into the text "null", so the queries and the
            // adapter never receive a null value.
            extras[i] = String.valueOf(getIntent().getStringExtra(keys[i]));
        }
        // The table is cleared before the refill, so repeated resumes do not stack duplicate
        // question rows.
        mDbHelper.delete_dynamicquestionstable();
        Cursor saved = mDbHelper.get_dynamicquestions_local_all(company);
        while (saved.moveToNext()) {
            mDbHelper.insert_dynamicquestionstable(company, col(saved, "customername"), col(saved, "questionnumber"), col(saved, "category"),
                    col(saved, "subcategory"), col(saved, "question"), col(saved, "typeofquestion"), col(saved, "count"), col(saved, "optionforanswers"),
                    col(saved, "dateandtime"), col(saved, "correctanswer"), col(saved, "questionmode"), col(saved, "customertype"), col(saved, "combinationname"));
        }
        saved.close();
        // A set, so a category with many answers is counted once.
        Set<String> answered = new HashSet<>();
        Cursor answers = mDbHelper.get_answers_category(company, extras[0], extras[2], extras[3], extras[4], extras[5]);
        while (answers.moveToNext()) {
            answered.add(col(answers, "category"));
        }
        answers.close();
        // The three lists are parallel: index i of status and sync belongs to categories[i].
        ArrayList<String> categories = new ArrayList<>(), status = new ArrayList<>(), sync = new ArrayList<>();
        Cursor cursor = mDbHelper.get_dynamicquestions_category(company);
        while (cursor.moveToNext()) {
            String category = col(cursor, "category");
            categories.add(category);
            // An answered category gets status "enable" and sync "no"; an unanswered one gets
            // "disable" and "yes".
            status.add(answered.contains(category) ? "enable" : "disable");
            sync.add(answered.contains(category) ? "no" : "yes");
        }
        cursor.close();
        ((TextView) findViewById(R.id.nohistory)).setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.categorylist)).setAdapter(new categorylistadapter_offline(this, categories, status, extras[2], extras[3],
                extras[0], extras[1], extras[4], extras[5], sync));
    }

    private static String col(Cursor cursor, String column) {
        // Looks each column up by name, so the column order of each query does not matter.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate before the activity goes away.
        mDbHelper.close();
        super.onDestroy();
    }
}
