/*
 * Collects one leave or permission request, checks it against locally stored records, and saves it
 * to a local SQLite table once the user confirms. The spinner choice decides whether the two range
 * fields hold times (Permission) or dates (every other type), and the from field has to be filled
 * before the to field can be picked. Picker callbacks write zero-padded text into the fields and
 * store the span in permissioninminutes or permissionindays, which the apply handler and the
 * confirmation dialog read later. Apply runs a chain of sqldatabase validation queries, and each
 * one must return no rows before alert asks for confirmation. The dialog's Yes button builds the
 * row, inserts it and finishes the activity.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class leaveapply extends AppCompatActivity {
    private Spinner leavetype;
    private EditText leaverangefrom,leaverangeto,leavereason;
    private TextView leavereasontext;
    /**
     * selectedleavetype holds the spinner's current text and is compared against the category
     * strings by every handler. The padded month, day, hour and minute parts are set by the
     * pickers and used to build the field text and the attendance lookup date.
     */
    private String selectedleavetype="",month_from="",day_from="",hour_from="",minute_from="",month_to="",day_to="",hour_to="",
            minute_to="";
    /**
     * A single Snackbar instance is shared by all handlers. Each message path dismisses the
     * current one, assigns a new one and calls toast.
     */
    private Context mycontext;
    private Snackbar snackBar;
    /**
     * permissioninminutes is written only by the to-time picker, and permissionindays only by the
     * to-date picker. Both keep their last value until the next pick and are read by apply and
     * alert.
     */
    private long permissioninminutes=0,permissionindays=0;
    private sqldatabase mDbHelper;
    private String url_insertleave="";
    private ProgressBar progressBar;
    private int status=0;
    private ImageView fromimage,toimage;
    private TextView fromtext,totext;
    /**
     * Column values for the row, assembled in the Yes handler of alert just before
     * insert_leavetable.
     */
    private String update_leavefrom="",update_leaveto="",update_leavedays="",update_permissiondate="",update_permissionfrom=""
            ,update_permissionto="",update_permissioninminutes="",update_applieddateandtime="",update_reasonforleaveorpermission="";
    /**
     * The company and email from the logout preferences scope every query and every insert. Each
     * is an empty string when the key is absent.
     */
    private String registeredcompany="",registeredemailid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaveapply);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        leavetype=findViewById(R.id.leavetype);
        leaverangefrom=findViewById(R.id.leaverangefrom);
        leaverangeto=findViewById(R.id.leaverangeto);
        leavereason=findViewById(R.id.leavereason);
        leavereasontext=findViewById(R.id.leavereasontext);
        Button apply =findViewById(R.id.apply);
        fromimage=findViewById(R.id.leaverangeimage);
        toimage=findViewById(R.id.leaverangeimage2);
        fromtext=findViewById(R.id.leaverangefromtext);
        totext=findViewById(R.id.leaverangetotext);
        mycontext=leaveapply.this;
        mDbHelper = new sqldatabase(mycontext);
        progressBar=findViewById(R.id.leaveapplyprogressBar);
        // The preferences object is stored in a static field of globalvariables. Any other class
        // that reads that field sees this instance.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");
        // Creating a Snackbar here gives the dismiss() calls that run before the first real
        // message a non-null object to act on.
        snackBar = Snackbar.make(findViewById(android.R.id.content),"Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        List<String> categories = new ArrayList<String>();
        // Index 0 is a placeholder. The handlers match these exact texts, case-insensitively, so
        // renaming an entry requires the same change in every comparison below.
        categories.add("Select Leave type");
        categories.add("Permission");
        categories.add("Sick Leave");
        categories.add("Casual Leave");
        categories.add("Earned Leave");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        leavetype.setAdapter(dataAdapter);
        // Opens a time picker for Permission or a date picker for the other types. The leave type
        // and a reason must be given first, checked in that order.
        leaverangefrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedleavetype.equalsIgnoreCase("Select Leave type")) {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please select leave type.", Snackbar.LENGTH_INDEFINITE);
                    toast();
                } else if(leavereason.getText().toString().equalsIgnoreCase("")){
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Please give reason.", Snackbar.LENGTH_INDEFINITE);
                    toast();
                } else {
                    if (selectedleavetype.equalsIgnoreCase("Permission")) {
                        // A new start makes any previously chosen end invalid, so the to field is
                        // cleared before the picker opens.
                        leaverangeto.setText("");
                        final Calendar mcurrentTime = Calendar.getInstance();
                        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        final int minute = mcurrentTime.get(Calendar.MINUTE);
                        // The start time must be at least one whole minute after the moment of the
                        // click. For example, a click at 10:30:45 followed by picking 10:30 and
                        // confirming at 10:30:50 gives 10:30:50 minus 10:30:45, which is 5 s and
                        // truncates to 0, so it is rejected. Picking 10:31 gives 65 s, which is 1
                        // minute, so it is accepted and shown as "10:31".
                        TimePickerDialog mTimePicker = new TimePickerDialog(mycontext, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                Calendar datetimeno = Calendar.getInstance();
                                datetimeno.set(Calendar.HOUR_OF_DAY, selectedHour);
                                datetimeno.set(Calendar.MINUTE, selectedMinute);
                                Date date1 = datetimeno.getTime();
                                Date date2=mcurrentTime.getTime();
                                long diff = date1.getTime() - date2.getTime();
                                long diffMinutes = diff / (60 * 1000);
                                // The division truncates toward zero, so any difference under 60
                                // s, including a small negative one, becomes 0 and fails this
                                // test.
                                if(diffMinutes>0) {
                                    snackBar.dismiss();
                                    // Pads single digits so the field always reads HH:mm. For
                                    // example, hour 9 becomes "09". The to-time picker later
                                    // splits this text on ":".
                                    if(selectedHour<10){hour_from="0"+selectedHour;}else{hour_from=""+selectedHour;}
                                    if(selectedMinute<10){minute_from="0"+selectedMinute;}else{minute_from=""+selectedMinute;}
                                    leaverangefrom.setText(hour_from+":"+minute_from);
                                }
                                else{
                                    snackBar.dismiss();
                                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Invalidate time", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                    leaverangefrom.setText("");
                                }
                            }
                        }, hour, minute, true);//Yes 24 hour time
                        mTimePicker.setTitle("24 Hour Time format");
                        mTimePicker.show();
                    }
                    else{
                        // Date path for all non-Permission types. The result is written as
                        // yyyy-MM-dd, and the to-date picker parses it back by splitting on "-".
                        leaverangeto.setText("");
                        Calendar c = Calendar.getInstance();
                        final int mYear = c.get(Calendar.YEAR);
                        final int mMonth = c.get(Calendar.MONTH);
                        final int mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(mycontext,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                        // DatePicker months are zero-based, so 1 is added for
                                        // display. A month index of 0 becomes "01".
                                        int monthfrom=monthOfYear+1;
                                        if(monthfrom<10){month_from="0"+monthfrom;}else{month_from=""+monthfrom;}
                                        if(dayOfMonth<10){day_from="0"+dayOfMonth;}else{day_from=""+dayOfMonth;}
                                        // datetimeno takes the time of day at callback time, which
                                        // is slightly later than c from the click. Picking today
                                        // therefore gives a small positive difference, and earlier
                                        // days give a negative one.
                                        Calendar datetimeno = Calendar.getInstance();
                                        datetimeno.set(Calendar.YEAR, year);
                                        datetimeno.set(Calendar.MONTH, monthOfYear);
                                        datetimeno.set(Calendar.DATE, dayOfMonth);
                                        long diff = ((datetimeno.getTimeInMillis()  - c.getTimeInMillis()));
                                        long diffDays = diff / (24 * 60 * 60 * 1000);
                                        long diffHours = diff / (60 * 60 * 1000);
                                        // diffHours is at least 0 only for today or later. Picking
                                        // yesterday gives about -86,400,000 ms, which is -24
                                        // hours, so it is rejected.
                                        if(diffHours>=0) {
                                            // A start day that already has an attendance check-in
                                            // (the attendance screen keeps them in Room) is refused. The date string is built in the same
                                            // yyyy-MM-dd form as the field. The cursor is closed
                                            // after either branch.
                                            Cursor rsleave = com.valrolin.fieldcloudplus.hcm.new_sql.LocalDatabase.Companion.getAppDataBase(mycontext).getOpenHelper().getReadableDatabase().query("SELECT * FROM Attendence_table WHERE companyname = ? AND emailid = ? AND date = ?", new Object[]{registeredcompany, registeredemailid, year+"-"+month_from+"-"+day_from});
                                            if(rsleave.moveToFirst()){
                                                snackBar.dismiss();
                                                snackBar = Snackbar.make(findViewById(android.R.id.content),"You already took attendance today,so please select from tomorrow", Snackbar.LENGTH_INDEFINITE);
                                                toast();
                                                leaverangefrom.setText("");
                                            }
                                            else{
                                                snackBar.dismiss();
                                                leaverangefrom.setText(year+"-"+month_from+"-"+day_from);
                                            }
                                            // Closed after either branch so the cursor is not left
                                            // open between picks.
                                            rsleave.close();
                                        }
                                        else{
                                            snackBar.dismiss();
                                            snackBar = Snackbar.make(findViewById(android.R.id.content),"Invalidate date,You can select only from today", Snackbar.LENGTH_INDEFINITE);
                                            toast();
                                            leaverangefrom.setText("");
                                        }
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                }
            }
        });
        // Picks the end of the range. For Permission it is a time later than the from time; for
        // other types it is a date strictly after the from date.
        leaverangeto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedleavetype.equalsIgnoreCase("Select Leave type")) {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Please select leave type.", Snackbar.LENGTH_INDEFINITE);
                    toast();
                } else if(selectedleavetype.equalsIgnoreCase("Permission")){
                    // The from text is parsed inside the callback, so an empty from field has to
                    // be stopped here, before the picker opens.
                    if(leaverangefrom.getText().toString().equalsIgnoreCase("")){
                        snackBar.dismiss();
                        snackBar = Snackbar.make(findViewById(android.R.id.content),"Please give from", Snackbar.LENGTH_INDEFINITE);
                        toast();
                    }
                    else {
                        Calendar mcurrentTime = Calendar.getInstance();
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker = new TimePickerDialog(mycontext, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // Splits the "HH:mm" text written by the from-time picker into
                                // hour and minute.
                                String[] splited = leaverangefrom.getText().toString().split(":");
                                int from_hour=Integer.valueOf(splited[0]);
                                int from_minute=Integer.valueOf(splited[1]);
                                // Both calendars come from getInstance, so they share today's date
                                // and differ only in the hour and minute that were set. Seconds
                                // differ by at most the gap between the two calls.
                                Calendar datetimeno = Calendar.getInstance();
                                datetimeno.set(Calendar.HOUR_OF_DAY, from_hour);
                                datetimeno.set(Calendar.MINUTE, from_minute);
                                Date date1 = datetimeno.getTime();
                                Calendar datetimeno1 = Calendar.getInstance();
                                datetimeno1.set(Calendar.HOUR_OF_DAY, selectedHour);
                                datetimeno1.set(Calendar.MINUTE, selectedMinute);
                                Date date2=datetimeno1.getTime();
                                long diff = date2.getTime() - date1.getTime();
                                long diffMinutes = diff / (60 * 1000);
                                // The span is stored before the check, so a rejected pick leaves a
                                // zero or negative value behind. For example, from 10:30 to 12:15
                                // stores 105 minutes.
                                permissioninminutes=diffMinutes;
                                if(permissioninminutes>0) {
                                    snackBar.dismiss();
                                    if(selectedHour<10){hour_to="0"+selectedHour;}else{hour_to=""+selectedHour;}
                                    if(selectedMinute<10){minute_to="0"+selectedMinute;}else{minute_to=""+selectedMinute;}
                                    leaverangeto.setText(hour_to+":"+minute_to);
                                }
                                else{
                                    snackBar.dismiss();
                                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Invalidate time", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                    // Clearing the field makes apply stop at its "All fields are
                                    // manditory" check for Permission.
                                    leaverangeto.setText("");
                                }
                            }
                        }, hour, minute, true);//Yes 24 hour time
                        mTimePicker.setTitle("24 Hour Time format");
                        mTimePicker.show();
                    }
                }
                else {
                    if(leaverangefrom.getText().toString().equalsIgnoreCase("")){
                        snackBar.dismiss();
                        snackBar = Snackbar.make(findViewById(android.R.id.content),"Please give from", Snackbar.LENGTH_INDEFINITE);
                        toast();
                    }
                    else {
                        Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR);
                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(mycontext,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        int monthto=monthOfYear+1;
                                        if(monthto<10){month_to="0"+monthto;}else{month_to=""+monthto;}
                                        if(dayOfMonth<10){day_to="0"+dayOfMonth;}else{day_to=""+dayOfMonth;}
                                        // The text is written before validation and is then either
                                        // rewritten or cleared below.
                                        leaverangeto.setText(year+"-"+month_to+"-"+day_to);
                                        // Parses the yyyy-MM-dd text from the from-date picker.
                                        // The month is reduced by 1 at the set call because
                                        // Calendar months are zero-based.
                                        String[] splited = leaverangefrom.getText().toString().split("-");
                                        int fromyear=Integer.valueOf(splited[0]);
                                        int frommonth=Integer.valueOf(splited[1]);
                                        int fromdate=Integer.valueOf(splited[2]);
                                        Calendar datetimeno = Calendar.getInstance();
                                        datetimeno.set(Calendar.YEAR, fromyear);
                                        datetimeno.set(Calendar.MONTH, frommonth-1);
                                        datetimeno.set(Calendar.DATE, fromdate);
                                        // Both calendars keep the current time of day from
                                        // getInstance, with datetimeno1 created slightly later.
                                        // The millisecond gap therefore only adds to the
                                        // difference, and truncation yields whole days.
                                        Calendar datetimeno1 = Calendar.getInstance();
                                        datetimeno1.set(Calendar.YEAR, year);
                                        datetimeno1.set(Calendar.MONTH, monthOfYear);
                                        datetimeno1.set(Calendar.DATE, dayOfMonth);
                                        Date date1 = datetimeno.getTime();
                                        Date date2 = datetimeno1.getTime();
                                        long diff = date2.getTime() - date1.getTime();
                                        long diffDays = diff / (24 * 60 * 60 * 1000);
                                        // Holds the difference in days, not the day count. From
                                        // the 10th to the 12th of a month gives 2, and alert later
                                        // saves 2 + 1 = 3 days.
                                        permissionindays=diffDays;
                                        // The end must be strictly after the start, so picking the
                                        // same day is refused. A one-day leave is applied by
                                        // leaving the to field empty, which the apply handler
                                        // treats as a single day.
                                        if(permissionindays>0) {
                                            snackBar.dismiss();
                                            leaverangeto.setText(year + "-" + month_to + "-" + day_to);
                                        }
                                        else{
                                            snackBar.dismiss();
                                            snackBar = Snackbar.make(findViewById(android.R.id.content),"Invalidate date.", Snackbar.LENGTH_INDEFINITE);
                                            toast();
                                            leaverangeto.setText("");
                                        }
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                }
            }
        });
        leavetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Any message still showing relates to the previous type, so it is dismissed.
                snackBar.dismiss();
                selectedleavetype=leavetype.getSelectedItem().toString();
                if(selectedleavetype.equalsIgnoreCase("Permission")) {
                    leavereasontext.setText("Permission Reason");
                    fromimage.setImageResource(R.drawable.ic_action_clock);
                    toimage.setImageResource(R.drawable.ic_action_clock);
                    fromtext.setText("From Time");
                    totext.setText("To Time");
                }
                else{
                    leavereasontext.setText("Leave Reason");
                    fromimage.setImageResource(R.drawable.ic_action_calenderblack);
                    toimage.setImageResource(R.drawable.ic_action_calenderblack);
                    fromtext.setText("From Date");
                    totext.setText("To Date");
                }
                // Clearing both fields on every type change keeps a time string from reaching the
                // date parsing and a date string from reaching the time parsing.
                leaverangefrom.setText("");
                leaverangeto.setText("");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Checks run in this order: type, reason, from, then to. The first failure shows its
        // message and nothing is saved. Only a passing chain of queries opens the confirmation
        // dialog.
        apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing up front means each failing branch below only has to assign a new
                // Snackbar before calling toast.
                snackBar.dismiss();
                if(selectedleavetype.equalsIgnoreCase("Select Leave type")){
                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Please Select Leave type", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
                else if(leavereason.getText().toString().equalsIgnoreCase("")) {
                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Please give reason", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
                else if(leaverangefrom.getText().toString().equalsIgnoreCase("")){
                    snackBar = Snackbar.make(findViewById(android.R.id.content),"All fields are manditory", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
                else if(leaverangeto.getText().toString().equalsIgnoreCase("")){
                    if(selectedleavetype.equalsIgnoreCase("Permission")){
                        snackBar = Snackbar.make(findViewById(android.R.id.content),"All fields are manditory", Snackbar.LENGTH_INDEFINITE);
                        toast();
                    }
                    else{
                        try {
                            // Two single-day validation queries are run for the from date. The
                            // dialog opens only when both return zero rows. If a query throws, the
                            // catch ends the click with no message and no dialog.
                            Cursor rsleave = mDbHelper.get_leavetable_validationforoneday1(registeredcompany,registeredemailid,leaverangefrom.getText().toString());
                            if(rsleave.getCount()==0){
                                Cursor rsleave1 = mDbHelper.get_leavetable_validationforoneday2(registeredcompany,registeredemailid,leaverangefrom.getText().toString());
                                if(rsleave1.getCount()==0) {
                                    alert("Do you want "+"1"+" day of Leave?","Leave");
                                }
                                else{
                                    snackBar = Snackbar.make(findViewById(android.R.id.content),"You already applied leave for this day.", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                }
                                // Each cursor is closed inside the branch that opened it. rsleave
                                // is closed last, after the nested cursor.
                                rsleave1.close();
                            }
                            else{
                                snackBar = Snackbar.make(findViewById(android.R.id.content),"You already applied leave for this day.", Snackbar.LENGTH_INDEFINITE);
                                toast();
                            }
                            rsleave.close();
                        } catch (Exception e) {
                        }
                    }
                }
                else{
                    if(selectedleavetype.equalsIgnoreCase("Permission")){
                        try {
                            // Permission is checked against today's date, not a picked date,
                            // because the from picker offers only times of day.
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                            // The first two queries take today's date with the from and to times.
                            // The third takes only the date, and a row from it produces the
                            // "Already applied leave today." message.
                            Cursor rsleave = mDbHelper.get_leavetable_validationforpermission1(registeredcompany,registeredemailid,sdf1.format(new Date()),leaverangefrom.getText().toString(),leaverangeto.getText().toString());
                            if(rsleave.getCount()==0){
                                Cursor rsleave1 = mDbHelper.get_leavetable_validationforpermission2(registeredcompany,registeredemailid,sdf1.format(new Date()),leaverangefrom.getText().toString(),leaverangeto.getText().toString());
                                if(rsleave1.getCount()==0) {
                                    Cursor rsleave2 = mDbHelper.get_leavetable_validationforpermission3(registeredcompany,registeredemailid,sdf1.format(new Date()));
                                    if(rsleave2.getCount()==0) {
                                        // The minutes shown come from the last to-time pick, which
                                        // passed the greater-than-0 test because the to field is
                                        // non-empty here.
                                        alert("Do you want "+String.valueOf(permissioninminutes)+" minutes of permission?","Permission");
                                    }
                                    else{
                                        snackBar = Snackbar.make(findViewById(android.R.id.content),"Already applied leave today.", Snackbar.LENGTH_INDEFINITE);
                                        toast();
                                    }
                                    rsleave2.close();
                                }
                                else{
                                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Please check the applied permission and try again.", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                }
                                rsleave1.close();
                            }
                            else{
                                snackBar = Snackbar.make(findViewById(android.R.id.content),"Please check the applied permission and try again.", Snackbar.LENGTH_INDEFINITE);
                                toast();
                            }
                            rsleave.close();
                        } catch (Exception e) {
                        }
                    }
                    else{
                        try {
                            // Three range validation queries are run for the from and to dates.
                            // The confirmation opens only if every one of them returns zero rows.
                            Cursor rsleave = mDbHelper.get_leavetable_validationfordatesrange1(registeredcompany,registeredemailid,leaverangefrom.getText().toString(),leaverangeto.getText().toString());
                            if(rsleave.getCount()==0){
                                Cursor rsleave1 = mDbHelper.get_leavetable_validationfordatesrange2(registeredcompany,registeredemailid,leaverangefrom.getText().toString(),leaverangeto.getText().toString());
                                if(rsleave1.getCount()==0) {
                                    Cursor rsleave2 = mDbHelper.get_leavetable_validationfordatesrange3(registeredcompany,registeredemailid,leaverangefrom.getText().toString(),leaverangeto.getText().toString());
                                    if(rsleave2.getCount()==0) {
                                        // The count shown is permissionindays + 1 so both end days
                                        // are included. A stored difference of 4 is shown as 5
                                        // days.
                                        if(permissionindays==0) {
                                            alert("Do you want " + String.valueOf(permissionindays+1) + " day of Leave?","Leave");
                                        }
                                        else{
                                            alert("Do you want " + String.valueOf(permissionindays+1) + " days of Leave?","Leave");
                                        }
                                    }
                                    else{
                                        snackBar = Snackbar.make(findViewById(android.R.id.content),"Please check the applied leaves and try again.", Snackbar.LENGTH_INDEFINITE);
                                        toast();
                                    }
                                    rsleave2.close();
                                }
                                else{
                                    snackBar = Snackbar.make(findViewById(android.R.id.content),"Please check the applied leaves and try again.", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                }
                                rsleave1.close();
                            }
                            else{
                                snackBar = Snackbar.make(findViewById(android.R.id.content),"Please check the applied leaves and try again.", Snackbar.LENGTH_INDEFINITE);
                                toast();
                            }
                            rsleave.close();
                        } catch (Exception e) {

                        }
                    }
                }
        }});
    }
    /**
     * Closes the database helper opened in onCreate when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }
    /**
     * Adds a CLOSE action to whatever Snackbar is currently in the field and shows it. Callers
     * must assign the message first. Because every message uses LENGTH_INDEFINITE, it stays until
     * CLOSE, a later dismiss or a replacement.
     */
    private void toast(){
        snackBar
                .setAction("CLOSE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackBar.dismiss();
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                .show();
    }
    /**
     * Shows a Yes/No confirmation. Yes writes one row and closes the screen; No only closes the
     * dialog, leaving the form as it is.
     */
    private void alert(String message_alert,String title_alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(leaveapply.this);
        builder.setTitle(title_alert);
        builder.setIcon(R.drawable.ic_action_submit);
        builder.setMessage(message_alert);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // sdf stamps the time of applying; sdf1 formats today's date for the permission
                // date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                // A Permission row carries the zero-filled leave dates, today's date and the times
                // padded with seconds. For example, "10:31" is stored as "10:31:00". The minutes
                // come from permissioninminutes.
                if(selectedleavetype.equalsIgnoreCase("Permission")){
                    update_leavefrom="000-00-00";
                    update_leaveto="0000-00-00";
                    update_leavedays="0";
                    update_permissiondate=sdf1.format(new Date());;
                    update_permissionfrom=leaverangefrom.getText().toString()+":00";
                    update_permissionto=leaverangeto.getText().toString()+":00";
                    update_permissioninminutes=String.valueOf(permissioninminutes);
                    update_applieddateandtime=sdf.format(new Date());
                    update_reasonforleaveorpermission=leavereason.getText().toString();
                    // The last argument, "No", is the same for both row kinds.
                    mDbHelper.insert_leavetable(registeredcompany,registeredemailid,selectedleavetype,update_leavefrom,update_leaveto,update_leavedays,update_permissiondate,update_permissionfrom,update_permissionto,update_permissioninminutes,update_applieddateandtime,update_reasonforleaveorpermission,"No");
                }
                else{
                    // With no to date, the from date is used for both ends and the count is "1",
                    // matching the single-day path in apply.
                    if(leaverangeto.getText().toString().equalsIgnoreCase("")){
                        update_leavefrom=leaverangefrom.getText().toString();
                        update_leaveto=leaverangefrom.getText().toString();
                        update_leavedays="1";
                        update_permissiondate="0000-00-00";
                        update_permissionfrom="00:00:00";
                        update_permissionto="00:00:00";;
                        update_permissioninminutes="0";
                        update_applieddateandtime=sdf.format(new Date());
                        update_reasonforleaveorpermission=leavereason.getText().toString();
                    }
                    else{
                        // For a range, the stored count includes both ends, using the same
                        // permissionindays + 1 shown in the dialog.
                        update_leavefrom=leaverangefrom.getText().toString();
                        update_leaveto=leaverangeto.getText().toString();
                        update_leavedays=String.valueOf(permissionindays+1);
                        update_permissiondate="0000-00-00";
                        update_permissionfrom="00:00:00";
                        update_permissionto="00:00:00";;
                        update_permissioninminutes="0";
                        update_applieddateandtime=sdf.format(new Date());
                        update_reasonforleaveorpermission=leavereason.getText().toString();
                    }
                    mDbHelper.insert_leavetable(registeredcompany,registeredemailid,selectedleavetype,update_leavefrom,update_leaveto,update_leavedays,update_permissiondate,update_permissionfrom,update_permissionto,update_permissioninminutes,update_applieddateandtime,update_reasonforleaveorpermission,"No");
                }
                // The screen is closed right after the insert, and the confirmation toast is
                // posted through mycontext.
                finish();
                Toast.makeText(mycontext,"Successfully applied.",Toast.LENGTH_LONG).show();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        builder.show();
    }
}
