/*
 * Shows the activity_selectproject layout and does nothing else: it reads no extras, makes no
 * requests and sets no result.
 */
package com.valrolin.fieldcloudplus.task.activities.forms;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;

public class SelectProjectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectproject);


    }
}
