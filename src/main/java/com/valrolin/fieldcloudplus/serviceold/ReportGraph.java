/*
 * Shows a menu screen with two image tiles, each opening a different report screen, and installs a
 * toolbar with an up arrow.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.AttendanceReport;

public class ReportGraph extends AppCompatActivity {

    ImageView attendance,tickets;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportgraph);

        attendance = (ImageView) findViewById(R.id.attendance_img);
        tickets = (ImageView) findViewById(R.id.ticket_img);

        // Each tap builds a fresh intent for AttendanceReport, so this menu stays on the back
        // stack beneath the report it opens.
        attendance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), AttendanceReport.class);
                startActivity(in);
            }
        });

        // TicketReport is referenced without an import, so it resolves from this same package.
        tickets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), TicketReport.class);
                startActivity(in);
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This relies on setSupportActionBar having run just above, because the support action bar
        // comes from the toolbar installed there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
