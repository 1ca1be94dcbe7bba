/*
 * Shows the notifications screen: it inflates its layout, sets the action bar title and enables
 * the up arrow, with nothing else wired up.
 */
package com.valrolin.fieldcloudplus.task;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;

public class Notifications extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
