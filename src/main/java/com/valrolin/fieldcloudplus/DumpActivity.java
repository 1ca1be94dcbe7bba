/*
 * Shows the activity_dump layout on creation and does nothing else; it has no fields or callbacks
 * of its own.
 */
package com.valrolin.fieldcloudplus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DumpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dump);
    }
}
