/*
 * Lets the user pick a start date, an end date or both, and opens a ticket report for them. Two
 * date picker dialogs write zero-padded yyyy-MM-dd text into the from and to fields. The search
 * button reads that text into StartDate and EndDate and checks it. It then starts
 * TicketReportonDate for a single day or TicketReportDaily for a range. Both pickers open at the
 * year, month and day captured in onCreate.
 */
package com.valrolin.fieldcloudplus.serviceold;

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
import com.valrolin.fieldcloudplus.hcm.AttendanceReportonDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TicketReport extends AppCompatActivity {
    EditText fromeditdate,toeditdate;
    ImageView from,to;
    Calendar calendar;
    DatePicker datePicker;
    /**
     * Today's date from Calendar, read once in onCreate. The month stays zero-based, which is what
     * DatePickerDialog expects, so it is passed through unchanged.
     */
    int year, month, day;

    Button search;
    int searchdate = 0;
    int searchmonth = 0;
    String fromd = "";
    String tod = "";
    int[] monthid;
    /**
     * Hold the field text, or "0" when a field is empty. The branches below use "0" to mean that
     * date was not given.
     */
    String StartDate,EndDate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancereport);

        fromeditdate = (EditText) findViewById(R.id.etfrom);
        toeditdate= (EditText) findViewById(R.id.etto);

        from = (ImageView) findViewById(R.id.from);
        to = (ImageView) findViewById(R.id.to);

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
                // Only when both fields are empty is nothing launched. A single filled field is
                // enough to open a report.
                if (fromd.equalsIgnoreCase("") && tod.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Dates!", Toast.LENGTH_SHORT).show();
                } else {
                    if (fromd.equalsIgnoreCase("")) {
                        StartDate = "0";
                    }else{
                        StartDate = fromd;
                    }
                    if (tod.equalsIgnoreCase("")) {
                        EndDate = "0";
                    }else{
                        EndDate = tod;
                    }
                    // With both dates present, the text is parsed with the same yyyy-MM-dd pattern
                    // the pickers write. A parse failure is only printed, which leaves that date
                    // null for the check below.
                    if (!StartDate.equalsIgnoreCase("0") && !EndDate.equalsIgnoreCase("0")) {
                        DateFormat formatter;
                        formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date fromdate = null, toDate = null;
                        try {
                            fromdate = formatter.parse(fromd);
                        } catch (ParseException e1) {

                            e1.printStackTrace();
                        }

                        try {
                            toDate = formatter.parse(tod);
                        } catch (ParseException e) {

                            e.printStackTrace();
                        }
                        // Catches text that did not parse, so the comparison below never runs on a
                        // null date.
                        if (fromdate == null || toDate == null) {
                            Toast.makeText(getApplicationContext(), "Please Check Dates!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An end date equal to the start date passes, so a one-day span is
                        // accepted here. An end before the start gets the same toast as unparsable
                        // text.
                        if (toDate.after(fromdate) || toDate.equals(fromdate)) {
                            // Sameness is tested on the text, not the parsed dates. Picking the
                            // 5th for both sends one "date" extra to the single-day report.
                            // Picking the 5th to the 9th sends "startdate" and "enddate" to the
                            // daily range report.
                            if (StartDate.equalsIgnoreCase(EndDate)) {
                                Intent clockhistorydate = new Intent(TicketReport.this, TicketReportonDate.class);
                                clockhistorydate.putExtra("date", StartDate);
                                startActivity(clockhistorydate);
                            } else {
                                Intent clockhistoryonBT = new Intent(TicketReport.this, TicketReportDaily.class);
                                clockhistoryonBT.putExtra("startdate", StartDate);
                                clockhistoryonBT.putExtra("enddate", EndDate);
                                startActivity(clockhistoryonBT);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Dates!", Toast.LENGTH_SHORT).show();
                        }
                    }else if(!StartDate.equalsIgnoreCase("0") && EndDate.equalsIgnoreCase("0")){
                        Intent clockhistorydate = new Intent(TicketReport.this, TicketReportonDate.class);
                        clockhistorydate.putExtra("date", StartDate);
                        startActivity(clockhistorydate);
                    }else{
                        Intent hrmss = new Intent(TicketReport.this, TicketReportonDate.class);
                        hrmss.putExtra("date", EndDate);
                        startActivity(hrmss);
                    }

                }
            }

        });
        // The toolbar becomes the action bar with an up arrow. getSupportActionBar is non-null
        // only after setSupportActionBar has run.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    String[] collectmonth = null;
    String[] collectyear = null;

    /**
     * Handles the from picker. DatePicker months run from 0 to 11, so one is added before
     * formatting. For example, March arrives as 2 and is written as 03.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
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
     * Same as above for the to field, through showDateto.
     */
    private DatePickerDialog.OnDateSetListener myDateListener1 = new DatePickerDialog.OnDateSetListener() {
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
     * Asks for dialog 999. Activity.showDialog then calls onCreateDialog to build the from picker.
     */
    public void setDatefrom(View view) {
        showDialog(999);
    }

    // Dialog ids: 999 = from date picker, 666 = to date picker
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        } else if (id == 666) {
            return new DatePickerDialog(this, myDateListener1, year, month, day);
        }
        // Any id other than 999 or 666 yields no dialog.
        return null;
    }

    /**
     * Asks for dialog 666, the to picker.
     */
    public void setDateto(View view) {

        showDialog(666);
    }

    /**
     * Pads month and day to two digits so the text matches the yyyy-MM-dd pattern the search
     * button parses. Month 3 and day 7 become 03 and 07.
     */
    private void showDatefrom(int year, int month, int day) {
        String monthdelta = "";
        String dayDelta = "";
        if (month < 10) {
            monthdelta = "0" + String.valueOf(month);
        } else {
            monthdelta = String.valueOf(month);
        }
        if (day < 10) {
            dayDelta = "0" + String.valueOf(day);
        } else {
            dayDelta = String.valueOf(day);
        }
        fromeditdate.setText(new StringBuilder().append(year)
                .append("-").append(monthdelta).append("-").append(dayDelta));
    }

    /**
     * Builds the same padded format as showDatefrom for the to field, so both fields parse the
     * same way and compare equal on the same day.
     */
    private void showDateto(int year, int month, int day) {
        String monthdelta = "";
        String dayDelta = "";
        if (month < 10) {
            monthdelta = "0" + String.valueOf(month);
        } else {
            monthdelta = String.valueOf(month);
        }
        if (day < 10) {
            dayDelta = "0" + String.valueOf(day);
        } else {
            dayDelta = String.valueOf(day);
        }
        toeditdate.setText(new StringBuilder().append(year)
                .append("-").append(monthdelta).append("-").append(dayDelta));
    }
}
