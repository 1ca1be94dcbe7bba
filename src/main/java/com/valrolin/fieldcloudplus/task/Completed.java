/*
 * Opens the completed-tasks screen. It inflates its layout, titles the action bar and shows an up
 * arrow, then launches CompletedDetails when the upcoming_card view is tapped.
 */
package com.valrolin.fieldcloudplus.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.task.old.CompletedDetails;

public class Completed extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        // getSupportActionBar returns null when the activity's theme has no action bar, so this
        // screen relies on a theme that supplies one.
        getSupportActionBar().setTitle("Completed Tasks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.upcoming_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completed.this is needed because a plain this here would be the anonymous
                // listener, not a Context.
                startActivity(new Intent(Completed.this, CompletedDetails.class));
            }
        });
    }
}
