/*
 * Shows the activity_activityinfo layout as a plain screen; it reads no intent extras and keeps no
 * state of its own.
 */
package com.valrolin.fieldcloudplus.task.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;

public class ActivityInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityinfo);
    }
}
