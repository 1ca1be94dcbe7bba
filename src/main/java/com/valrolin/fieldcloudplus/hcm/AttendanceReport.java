/*
 * Lets the user pick a start and end date for an attendance report and then opens the matching
 * report screen. setDatefrom and setDateto request dialogs 999 and 666, and onCreateDialog maps
 * each id to a listener that writes a zero-padded yyyy-MM-dd string into the from or to field. The
 * search button reads both fields and marks an empty one internally with "0". It then opens
 * AttendanceReportonDate for a single date or AttendanceReportDaily for a range, passing the dates
 * as intent extras.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AttendanceReport extends AppCompatActivity {
    ImageView from, to;
    EditText fromeditdate, toeditdate;
    int searchdate = 0, searchmonth = 0;
    String fromd = "", tod = "";
    int year;
    int month;
    int day;
    Calendar calendar;
    DatePicker datePicker;
    String[] collectmonth = null;
    String[] collectyear = null;
    Button search;
    String StartDate, EndDate;
    int[] monthid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancereport);

        fromeditdate = (EditText) findViewById(R.id.etfrom);
        toeditdate = (EditText) findViewById(R.id.etto);
        from = (ImageView) findViewById(R.id.from);
        to = (ImageView) findViewById(R.id.to);

        // Captured once at creation and used as the starting selection of both date pickers;
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        fromeditdate.setText("");
        toeditdate.setText("");

        search = (Button) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromd = fromeditdate.getText().toString();
                tod = toeditdate.getText().toString();
                // With both fields empty there is nothing to search, so only a toast is shown.
                if (fromd.equalsIgnoreCase("") && tod.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Dates!", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty field becomes the marker "0" so the branches below can tell which
                    // dates were supplied.
                    if (fromd.equalsIgnoreCase("")) {
                        StartDate = "0";
                    } else
                        StartDate = fromd;
                    if (tod.equalsIgnoreCase(""))
                        EndDate = "0";
                    else
                        EndDate = tod;
                    // Both dates were given, so they are parsed with the same pattern the pickers
                    // write; a field that fails to parse leaves its Date null, which leads to the
                    // "Please Check Dates!" toast.
                    if (!StartDate.equalsIgnoreCase("0") && !EndDate.equalsIgnoreCase("0")) {
                        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        Date startdate = null;
                        try {
                            startdate = sdf1.parse(fromd);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Date enddate = null;
                        try {
                            enddate = sdf1.parse(tod);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // An end on or after the start is accepted. Identical strings mean a
                        // one-day report, so picking the same day twice opens
                        // AttendanceReportonDate with that date, while a later end opens the daily
                        // range report with both extras.
                        if (startdate != null && enddate != null
                                && (enddate.after(startdate) || enddate.equals(startdate))) {
                            if (StartDate.equalsIgnoreCase(EndDate)) {
                                Intent i = new Intent(AttendanceReport.this, AttendanceReportonDate.class);
                                i.putExtra("date", StartDate);
                                startActivity(i);

                            } else {
                                Intent i = new Intent(AttendanceReport.this, AttendanceReportDaily.class);
                                i.putExtra("startdate", StartDate);
                                i.putExtra("enddate", EndDate);
                                startActivity(i);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Dates!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!StartDate.equalsIgnoreCase("0") && EndDate.equalsIgnoreCase("0")) {
                        Intent i = new Intent(AttendanceReport.this, AttendanceReportonDate.class);
                        i.putExtra("date", StartDate);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(AttendanceReport.this, AttendanceReportonDate.class);
                        i.putExtra("date", EndDate);
                        startActivity(i);
                    }
                }
            }
        });

        // The toolbar is installed as the action bar first, so getSupportActionBar returns it for
        // the Up-arrow setup.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setDatefrom(View view) {
        showDialog(999);
    }

    /**
     * Maps the ids passed to showDialog to pickers: 999 fills the from field and 666 the to field;
     * any other id gives no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        if (id == 666) {
            return new DatePickerDialog(this,
                    myDateListener1, year, month, day);
        }
        return null;
    }

    public void setDateto(View view) {
        showDialog(666);
    }

    private DatePickerDialog.OnDateSetListener myDateListener
            = new DatePickerDialog.OnDateSetListener() {
        // DatePicker reports the month zero-based (0 is January), so 1 is added before formatting.
        @Override
        public void onDateSet(DatePicker arg0,
                              int arg1, int arg2, int arg3) {
            // arg1 = year
            // arg2 = month
            // arg3 = day
            showDatefrom(arg1, arg2 + 1, arg3);

        }
    };

    /**
     * Pads month and day to two digits so the text matches yyyy-MM-dd; for example month 3 and day
     * 7 become "03" and "07", giving year-03-07.
     */
    private void showDatefrom(int year, int month, int day) {
        String s = "", t = "";
        if (month < 10)
            s = "0" + String.valueOf(month);
        else
            s = String.valueOf(month);
        if (day < 10)
            t = "0" + String.valueOf(day);
        else
            t = String.valueOf(day);
        fromeditdate.setText(new StringBuilder().append(year).append("-")
                .append(s).append("-").append(t));
    }

    private DatePickerDialog.OnDateSetListener myDateListener1
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0,
                              int arg1, int arg2, int arg3) {
            // arg1 = year
            // arg2 = month
            // arg3 = day
            showDateto(arg1, arg2 + 1, arg3);

        }
    };

    /**
     * Formats the same way as showDatefrom but writes to the to field, which the search handler
     * reads as the end date.
     */
    private void showDateto(int year, int month, int day) {
        String s = "", t = "";
        if (month < 10)
            s = "0" + String.valueOf(month);
        else
            s = String.valueOf(month);
        if (day < 10)
            t = "0" + String.valueOf(day);
        else
            t = String.valueOf(day);
        toeditdate.setText(new StringBuilder().append(year).append("-")
                .append(s).append("-").append(t));
    }
}
