/*
 * Applies the app's action bar look through one shared instance whose static activity field is
 * replaced on every getInstance call. setStyles(String) uses that activity to set the side_nav_bar
 * background, turn on the up button and set the given title, so the activity must have a support
 * action bar. setStyles(ActionBar) only turns on the up button of the bar it is given.
 */
package com.valrolin.fieldcloudplus.task.others;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;

public class Styles {
    private static Styles mInstance;
    private static AppCompatActivity activity;

    private Styles(AppCompatActivity a) {
        this.activity = a;
    }

    /**
     * The most recent activity passed is kept, so setStyles(String) styles that
     * activity's action bar.
     */
    public static synchronized Styles getInstance(AppCompatActivity a) {
        if (mInstance == null) {
            mInstance = new Styles(a);
        }
        activity = a;
        return mInstance;
    }

    public void setStyles(String title) {
        //set toolbar
        activity.getSupportActionBar().setBackgroundDrawable((activity.getResources().getDrawable(R.drawable.side_nav_bar)));

        //set back button
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //set title
        activity.getSupportActionBar().setTitle(title);
    }

    public void setStyles(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
