/*
 * Shows a questionnaire as list rows and saves each answer to a local answers table. Each position
 * is one question. Its type string ("boolean", "editbox", "signature", "image", "integer",
 * "dropdown", "date" or "time") decides which input widgets are visible. The saved answer is read
 * back through sqldatabase.get_answerstable, keyed by company, email, category, subcategory and
 * question text. Listeners attached on every bind write edits back by insert, update or delete.
 * Signature and camera captures are started for a result on the Facility_Subcategory activity, and
 * typed text is also cached per position so recycled rows can show it again.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.serviceold.Facility_Subcategory;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The adapter's item list is the questions list, so the row count follows its size.
 * questionnumber, typeofquestions, count, optionsforanswer and correctanswer are all read with the
 * same position, so each must be at least as long as questions.
 */
public class facility_subcategorylistadapter extends ArrayAdapter<String> {
    private ArrayList<String> questionnumber;
    private ArrayList<String> questions;
    private ArrayList<String> typeofquestions;
    /**
     * Holds one numeric string per question, read with Integer.valueOf. For boolean rows it is how
     * many radio buttons to build; for editbox and integer rows it is the maximum text length. A
     * non-numeric entry throws NumberFormatException while the row is bound.
     */
    private ArrayList<String> count;
    private ArrayList<String> optionsforanswer;
    /**
     * Compared with the picked radio text to choose the last flag written with a boolean answer:
     * "no" on an exact match, "yes" otherwise.
     */
    private ArrayList<String> correctanswer;
    private Context mycontext;
    private String companyname,customername,atmid,emailid,category,subcategory;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    private int mHour, mMinute;
    private Calendar calendar;
    private int year, month, day;
    /**
     * These four are public static and are set on each camera launch. They therefore describe only
     * the most recent capture across all adapter instances, and allquestionnumber keeps the
     * numbered label with its trailing ")".
     */
    public  static File imagefilepath;
    public static String Picturefilename="";
    public static String imagequestion="";
    public static String allquestionnumber="0";
    /**
     * Request code sent with the camera intent, which the launching activity receives in
     * onActivityResult. Signature launches use 500 instead.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Scratch array overwritten with the split options of whichever boolean row was bound last.
     */
    private String[] answers;
    /**
     * Shared by all rows. It holds the stored dropdown answer of the dropdown dialog opened most
     * recently, and that dialog's OK and Cancel handlers read and write it.
     */
    String selected = null;
    /**
     * Formatted once, when the adapter is built. Every answer this adapter writes therefore
     * carries the construction time, not the moment of the edit.
     */
    private String todaydate;
    /**
     * Per-position caches of editbox and integer text, sized to the question count. A slot is
     * filled when its box loses focus, and a null slot makes the bind clear the box.
     */
    private String[] edititems;
    private String[] intedititems;
    public facility_subcategorylistadapter(Context context, String customizedcompanyname,String customizedcustomername,String customizedattakmid,String customizedemailid,String customizedcategory,String customizedsubcategory,
    ArrayList<String> customizedquestionnumbers,ArrayList<String> customizedquestions,ArrayList<String> customizedtypeofquestions,ArrayList<String> customizedcountlist,ArrayList<String> customizedoptionsforanswer,ArrayList<String> customizedcorrectanswer) {
        // The questions list becomes the ArrayAdapter's backing list, and the row layout resource
        // is handed to the superclass although getView inflates it itself.
        super(context, R.layout.custom_subcategory,customizedquestions);
        this.mycontext = context;
        questionnumber=customizedquestionnumbers;
        questions =customizedquestions;
        typeofquestions = customizedtypeofquestions;
        count=customizedcountlist;
        this.optionsforanswer=customizedoptionsforanswer;
        this.correctanswer=customizedcorrectanswer;
        companyname=customizedcompanyname;
        customername=customizedcustomername;
        atmid=customizedattakmid;
        emailid=customizedemailid;
        category=customizedcategory;
        subcategory=customizedsubcategory;
        answers=new String[0];
        // The pattern gives values such as "2030-01-31 23:59:59" with a 24-hour hour; todaydate
        // below is formatted with it.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        todaydate=dateFormatter.format(new Date());
        edititems=new String[customizedquestions.size()];
        intedititems=new String[customizedquestions.size()];
    }
    /**
     * Reuses the holder of a recycled row, or inflates the layout and builds a new holder. It then
     * fills cached text, shows the widget set for the position's type and restores the stored
     * answer from the database. Last, it attaches fresh listeners that capture this row's views
     * and position, so each bind replaces the listeners left from the row's previous question.
     * Every lookup opens its own sqldatabase and closes it before the branch ends.
     */
    public View getView(final int position, View view, ViewGroup  parent) {
        Log.e("Subcategory selected",subcategory);
        holder myholder;
        final View tmpview;
        // Radio buttons are built when a row is first inflated, and rebuilt each time a boolean
        // question is bound to the row.
        if (view == null) {
            myholder=new holder();
            LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tmpview = inflater.inflate(R.layout.custom_subcategory, parent, false);

            // for main list
            myholder.questionnumber=tmpview.findViewById(R.id.questionnumber);
            myholder.questionslist=tmpview.findViewById(R.id.question);
            myholder.radiogroup = tmpview.findViewById(R.id.radiogroup);
            myholder.editbox=tmpview.findViewById(R.id.editText);
            myholder.inteditbox=tmpview.findViewById(R.id.inteditText);
            myholder.pictures=tmpview.findViewById(R.id.picture);
            myholder.clear=tmpview.findViewById(R.id.clear);
            myholder.snapshot=tmpview.findViewById(R.id.snapshot);
            myholder.cameraButton=tmpview.findViewById(R.id.cameraButton);
            myholder.type=tmpview.findViewById(R.id.type);
            myholder.calendariv=tmpview.findViewById(R.id.calendar);
            myholder.clockiv=tmpview.findViewById(R.id.clock);
            myholder.dateet=tmpview.findViewById(R.id.dateet);
            myholder.timeet=tmpview.findViewById(R.id.timeet);
            myholder.ddtextview=tmpview.findViewById(R.id.ddtextview);
            // Date and time boxes are disabled, so they can only be filled from the picker dialogs
            // opened by the calendar and clock icons.
            myholder.dateet.setEnabled(false);
            myholder.timeet.setEnabled(false);
            tmpview.setTag(myholder);
            if(typeofquestions.get(position).equals("boolean")) {
                // The split must yield more than count pieces, because addRadioButtons reads
                // answers[i+1] for each button.
                answers = optionsforanswer.get(position).split("#@");

                addRadioButtons(Integer.valueOf(count.get(position)),answers,tmpview);
            }
        }
        else {
            tmpview = view;
            myholder=(holder)view.getTag();
        }
        // The calendar fields are refreshed on each bind; the pickers below take their own
        // Calendar instead.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The row position is stored as the id of both edit boxes. The focus listeners read it
        // back with v.getId() to pick the cache slot, so a recycled row must get the id reset on
        // every bind.
        myholder.editbox.setId(position);
        myholder.inteditbox.setId(position);
        myholder.id=position;
        // Cached text is applied first. For editbox and integer rows, the database read further
        // down then overwrites it with the stored answer, or with null when there is none.
        if(edititems!=null){
           if(edititems[position]!=null){
               myholder.editbox.setText(edititems[position]);
           }
           else{
               myholder.editbox.setText(null);
           }
        }
        else{
            myholder.editbox.setText(null);
        }
        if(intedititems!=null){
            if(intedititems[position]!=null){
                myholder.inteditbox.setText(intedititems[position]);
            }
            else{
                myholder.inteditbox.setText(null);
            }
        }
        else{
            myholder.inteditbox.setText(null);
        }
        myholder.questionslist.setText(questions.get(position));
        myholder.questionnumber.setText(questionnumber.get(position)+")");
        // The branches below compare this label's text. The widget set therefore always follows
        // the current position's type string, and an unknown type matches no branch, leaving the
        // visibility from the row's previous bind.
        myholder.type.setText(typeofquestions.get(position));
        final RadioGroup radioGroup = tmpview.findViewById(R.id.radiogroup);
        final RelativeLayout signaturefulllayout =tmpview.findViewById(R.id.signaturefulllayout);
        final TextView givenquestion = tmpview.findViewById(R.id.question);
        final TextView questionnumbertext = tmpview.findViewById(R.id.questionnumber);
        final EditText dateeditbox = tmpview.findViewById(R.id.dateet);
        final EditText timeeditbox = tmpview.findViewById(R.id.timeet);
        final TextView dropdowntext=tmpview.findViewById(R.id.ddtextview);
        final RelativeLayout datelayout = tmpview.findViewById(R.id.datelayout);
        final RelativeLayout timelayout = tmpview.findViewById(R.id.timelayout);
        questionnumbertext.setText(questionnumber.get(position)+")");
        Button clear=tmpview.findViewById(R.id.clear);
        RelativeLayout imagelayout=tmpview.findViewById(R.id.imagelayout);
        final TextView type=tmpview.findViewById(R.id.type);
        // Each branch shows its own widgets and hides all the others, because a recycled row may
        // have last carried any other type.
        if(type.getText().toString().equals("boolean")){
            radioGroup.setVisibility(View.VISIBLE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            answers = optionsforanswer.get(position).split("#@");
            // The listener is removed before clearCheck and the rebuild. Neither the clearing nor
            // the restore below then reaches the database; the writing listener is attached again
            // near the end of getView.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            // Buttons are rebuilt on every boolean bind, since the same row may have held a
            // question with different options.
            addRadioButtons(Integer.valueOf(count.get(position)),answers,tmpview);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                String myanswer=getresult.getString(getresult.getColumnIndex("answer"));
                // Buttons are matched to the stored answer by their text. The first match is
                // checked and the loop stops; if nothing matches, no button ends up checked.
                for(int i=0;i<radioGroup.getChildCount();i++) {
                    RadioButton radioButton = radioGroup.findViewById(radioGroup.getChildAt(i).getId());
                    if (radioButton.getText().equals(myanswer)) {
                        radioButton.setChecked(true);
                        break;
                    }
                    else {
                        radioButton.setChecked(false);
                    }
                }
            }
            else{
                radioGroup.setOnCheckedChangeListener(null);
                radioGroup.clearCheck();
            }

            getresult.close();
            insertquery.close();
        }
        else if(type.getText().toString().equals("editbox")){
            radioGroup.setVisibility(View.GONE);
            myholder.editbox.setVisibility(View.VISIBLE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            // For editbox rows, count caps the text length: with count "50", the LengthFilter
            // drops input past 50 characters. The new array replaces any filter the reused box
            // had.
            int editboxsize=Integer.valueOf(count.get(position));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(editboxsize);
            myholder.editbox.setFilters(FilterArray);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                String myanswer=getresult.getString(getresult.getColumnIndex("answer"));
                myholder.editbox.setText(myanswer);
            }
            else{
                myholder.editbox.setText(null);
            }
            getresult.close();
            insertquery.close();
        }
        else if(type.getText().toString().equals("signature")){
            radioGroup.setVisibility(View.GONE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                Log.e("set signature","true");
                // The stored signature is a blob in the "image" column, decoded to a Bitmap for
                // the pictures view. With no stored row the view is cleared.
                byte [] imagearray=getresult.getBlob(getresult.getColumnIndex("image"));
               BitmapFactory.Options options = new BitmapFactory.Options();
               Bitmap mybitmap = BitmapFactory.decodeByteArray(imagearray, 0, imagearray.length, options);
                myholder.pictures.setImageBitmap(mybitmap);
            }
            else{
                Log.e("set signature","false");
                myholder.pictures.setImageBitmap(null);
            }
            getresult.close();
            insertquery.close();
        }
        else if(type.getText().toString().equals("image")){
            Log.e("set image","coming");
            radioGroup.setVisibility(View.GONE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.VISIBLE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Log.e("category",category);
            Log.e("subcategory",subcategory);
            Log.e("question",givenquestion.getText().toString());
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                Log.e("set image","true");
                // A captured photo is read from the same "image" column but shown in the snapshot
                // view, not the signature view.
                byte [] imagearray=getresult.getBlob(getresult.getColumnIndex("image"));
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap mybitmap = BitmapFactory.decodeByteArray(imagearray, 0, imagearray.length, options);
                myholder.snapshot.setImageBitmap(mybitmap);
            }
            else{
                Log.e("set image","false");
                myholder.snapshot.setImageBitmap(null);
            }
            getresult.close();
            insertquery.close();
        }
        else if(type.getText().toString().equals("integer")){
            radioGroup.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.VISIBLE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.GONE);
            // Integer rows use count the same way as editbox rows, on their own box.
            int editboxsize=Integer.valueOf(count.get(position));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(editboxsize);
            myholder.inteditbox.setFilters(FilterArray);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                String myanswer=getresult.getString(getresult.getColumnIndex("answer"));
                myholder.inteditbox.setText(myanswer);
            }
            else{
                myholder.inteditbox.setText(null);
            }
            getresult.close();
            insertquery.close();
        }
        else if (type.getText().toString().equals("dropdown")) {
            radioGroup.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.VISIBLE);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                String myanswer=getresult.getString(getresult.getColumnIndex("answer"));
                myholder.ddtextview.setText(myanswer);
            }
            else{
                // This placeholder appears only when no row is stored. A stored answer is the
                // "#@"-joined list of ticked choices.
                myholder.ddtextview.setText("select items");
            }
            getresult.close();
            insertquery.close();
        }
        else if (type.getText().toString().equals("date")) {
            radioGroup.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.VISIBLE);
            timelayout.setVisibility(View.GONE);
            myholder.ddtextview.setVisibility(View.GONE);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                String myanswer=getresult.getString(getresult.getColumnIndex("answer"));
                // The stored string is shown as saved, in the day-month-year form that the date
                // picker below writes.
                myholder.dateet.setText(myanswer);
            }
            else{
                myholder.dateet.setText(null);
            }
            getresult.close();
            insertquery.close();
        }
        else if (type.getText().toString().equals("time")) {
            radioGroup.setVisibility(View.GONE);
            myholder.inteditbox.setVisibility(View.GONE);
            myholder.editbox.setVisibility(View.GONE);
            signaturefulllayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.VISIBLE);
            myholder.ddtextview.setVisibility(View.GONE);
            final sqldatabase insertquery=new sqldatabase(mycontext);
            Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
            if (getresult.moveToFirst()){
                String myanswer=getresult.getString(getresult.getColumnIndex("answer"));
                myholder.timeet.setText(myanswer);
            }
            else{
                myholder.timeet.setText(null);
            }
            getresult.close();
            insertquery.close();
        }
        // Tapping the signature image opens signatureActivity with the row's identifying strings.
        // The question number is the label minus its last character, so "3)" is sent as "3".
        myholder.pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mycontext, signatureActivity.class);
                //data passing to signatureActivity
                Bundle contents = new Bundle();
                contents.putString("companyname",companyname);
                contents.putString("customername",customername);
                contents.putString("atmid",atmid);
                contents.putString("emailid",emailid);
                contents.putString("category",category);
                contents.putString("subcategory",subcategory);
                contents.putString("questionumber",questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1));
                contents.putString("question",givenquestion.getText().toString());
                intent.putExtras(contents);
                ((Activity)Facility_Subcategory.toadaptercontext).startActivityForResult(intent,500);

            }
        });
        // The clear button starts the same signatureActivity launch with the same bundle as
        // tapping the image.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mycontext, signatureActivity.class);
                //data passing to signatureActivity
                Bundle contents = new Bundle();
                contents.putString("companyname",companyname);
                contents.putString("customername",customername);
                contents.putString("atmid",atmid);
                contents.putString("emailid",emailid);
                contents.putString("category",category);
                contents.putString("subcategory",subcategory);
                contents.putString("questionumber",questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1));
                contents.putString("question",givenquestion.getText().toString());
                intent.putExtras(contents);
                ((Activity)Facility_Subcategory.toadaptercontext).startActivityForResult(intent,500);
            }
        });
        myholder.calendariv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, and the dialog is kept in the datePickerDialog
                // field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(v.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        final sqldatabase insertquery = new sqldatabase(mycontext);
                        // The picker's month index starts at zero and nothing is zero-padded, so
                        // day 5 with monthOfYear 2 becomes "5-3-" followed by the year.
                        String myfinaldate = dayOfMonth + "-" + ((monthOfYear + 1)) + "-" + year;
                        dateeditbox.setText(myfinaldate);
                        Cursor getresult = insertquery.get_answerstable(companyname, emailid, category, subcategory, givenquestion.getText().toString());
                        // If a row already exists for this question it is updated, otherwise one
                        // is inserted. Both calls pass type "date" and the value, with null and
                        // "no data available" in the next two slots and "no" as the flag.
                        if (getresult.moveToFirst()) {
                            insertquery.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"date",myfinaldate,null,"no data available",todaydate,"no");
                        } else {
                            insertquery.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"date",myfinaldate,null,"no data available",todaydate,"no");
                        }
                        getresult.close();
                        insertquery.close();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        myholder.clockiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                // The current hour and minute are kept in the mHour and mMinute fields only to
                // seed the dialog.
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                // The final argument false shows a 12-hour clock, but onTimeSet still receives
                // hourOfDay in the range 0 to 23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(v.getRootView().getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Nothing is padded here either: 9 hours 5 minutes becomes "9:5".
                                // Time answers reuse the date update and insert methods, with type
                                // "time".
                                String finaltime=hourOfDay+":" + minute;
                                timeeditbox.setText(finaltime);
                                final sqldatabase insertquery1=new sqldatabase(mycontext);
                                Cursor getresult=insertquery1.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
                                if(getresult.moveToFirst()){
                                    insertquery1.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"time",finaltime,null,"no data available",todaydate,"no");
                                }
                                else{
                                    insertquery1.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"time",finaltime,null,"no data available",todaydate,"no");
                                }
                                getresult.close();
                                insertquery1.close();

                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }
        });
        // The final copy lets the listeners reach this bind's holder. The holder belongs to the
        // row view, so after a rebind it refers to the same widgets.
        final holder finalMyholder = myholder;
        myholder.inteditbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Work happens only when focus leaves the box. The text is cached under the
                // position carried in the view id; an empty box then deletes the stored integer
                // answer, and any other text updates the existing row or inserts a new one.
                if (!hasFocus) {
                    final int position = v.getId();
                    final EditText editText = (EditText) v;
                    String myanswers=editText.getText().toString();
                    intedititems[position]=myanswers;
                    final sqldatabase insertquery = new sqldatabase(mycontext);
                    Cursor getresult = insertquery.get_answerstable(companyname, emailid, category, subcategory, givenquestion.getText().toString());
                    if (finalMyholder.inteditbox.getText().toString().equalsIgnoreCase("")) {
                        insertquery.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"integer");
                    } else {
                        if(getresult.getCount()!=0){
                            // Single quotes become backticks before the value is passed on, so
                            // "it's" is stored as "it`s".
                            insertquery.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"integer",finalMyholder.inteditbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                        }
                        else{
                            insertquery.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"integer",finalMyholder.inteditbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                        }
                    }
                    getresult.close();
                    insertquery.close();
                }
            }
        });
        myholder.ddtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choices are the pieces after the first. The stored answer is fetched fresh on
                // each open and split on "#@" to pre-tick matching items: "A#@C" against choices
                // A, B, C ticks the first and third.
                final String[] templist = optionsforanswer.get(position).split("#@");
                List<String> items = new ArrayList<>();
                for(int i=1;i<templist.length;i++) {
                    items.add(templist[i]);
                }
                final sqldatabase fetchquery = new sqldatabase(mycontext);
                Cursor getresult=fetchquery.get_answerstable(companyname,emailid,category,subcategory,questions.get(position));
                if(getresult.moveToFirst()){
                    selected = getresult.getString(getresult.getColumnIndex("answer"));
                }
                else{
                    selected = null;
                }
                getresult.close();
                fetchquery.close();
                // Converted to CharSequence because setMultiChoiceItems takes that array, with one
                // boolean per entry in selections.
                CharSequence[] sequence = items.toArray(new CharSequence[items.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                builder.setTitle("Select Item");
                boolean[] selections = new boolean[sequence.length];
                if (selected!=null){
                    String[] mkselected = selected.split("#@");
                    if (mkselected.length>0){
                        for (int i = 0; i< items.size(); i++) {
                            for(int j=0;j<mkselected.length;j++){
                                if(items.get(i).equals(mkselected[j])){
                                    selections[i] = true;
                                }
                            }
                        }
                    }
                }
                // The click listener is empty because the dialog's ListView tracks the ticks
                // itself, and OK reads them back with isItemChecked.
                builder.setMultiChoiceItems(sequence, selections, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;
                        ListView list = alert.getListView();
                        StringBuilder mkselect = new StringBuilder();
                        // join the checked items with "#@"
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (mkselect.length() > 0) {
                                    mkselect.append("#@");
                                }
                                // The list's items are the same String objects placed into
                                // sequence, so the cast back to String holds.
                                String array_element = (String)list.getItemAtPosition(i);
                                mkselect.append(array_element);
                            }
                        }
                        // Nothing ticked means no answer: the label goes back to the placeholder,
                        // selected is cleared and the stored row is deleted. Otherwise the joined
                        // string is shown and written with type "dropdown", by update when a row
                        // exists or by insert.
                        if(mkselect.toString().trim().equals("")){
                            dropdowntext.setText("Select items");
                            mkselect.setLength(0);
                            selected=null;
                            final sqldatabase updatequery = new sqldatabase(mycontext);
                            updatequery.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.get(position),"dropdown");
                            updatequery.close();
                        }
                        else{
                            dropdowntext.setText(mkselect);
                            selected=mkselect.toString();
                            final sqldatabase updatequery = new sqldatabase(mycontext);
                            Cursor getresult=updatequery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
                            if(getresult.getCount()!=0){
                                updatequery.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.get(position),"dropdown",selected,null,"no data available",todaydate,"no");
                            }
                            else{
                                updatequery.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.get(position),"dropdown",selected,null,"no data available",todaydate,"no");
                            }
                            getresult.close();
                            updatequery.close();
                        }
                    }
                });
                // Cancel only puts the label back to the stored answer, which is left as it was.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dropdowntext.setText(selected != null ? selected : "Select items");
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Same flow as the integer box, but it fills the edititems cache and writes with type
        // "editbox".
        myholder.editbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                   final int position = v.getId();
                   final EditText editText = (EditText) v;
                   String myanswers=editText.getText().toString();
                    Log.e("itemindex",String.valueOf(position));
                    // The slot is chosen by the id set during binding, not by the position
                    // captured in this closure.
                    edititems[position]=myanswers;
                    final sqldatabase insertquery = new sqldatabase(mycontext);
                    Cursor getresult = insertquery.get_answerstable(companyname, emailid, category, subcategory, givenquestion.getText().toString());
                    if (finalMyholder.editbox.getText().toString().equalsIgnoreCase("")) {
                        Log.e("delete answer table","coming");
                        insertquery.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"editbox");
                    } else {
                        if(getresult.getCount()!=0){
                            insertquery.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"editbox",finalMyholder.editbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                        }
                        else{
                            insertquery.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"editbox",finalMyholder.editbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                        }
                    }
                    getresult.close();
                    insertquery.close();
                }
            }
        });
        // Fires for user taps and for any check made while it is attached. The picked text is
        // written with type "boolean", by update if a row exists or by insert otherwise, and the
        // last flag is "no" when the text equals correctanswer for this position and "yes"
        // otherwise.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //Get the selected Radio Button
                 RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                 final sqldatabase insertquery=new sqldatabase(mycontext);
                 Cursor getresult=insertquery.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
                 if (getresult.getCount()!=0){
                     if(correctanswer.get(position).equals(radioButton.getText().toString())){
                         insertquery.update_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available",todaydate,"no");
                     }
                     else{
                         insertquery.update_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available",todaydate,"yes");
                     }
                 }
                 else{
                     if(correctanswer.get(position).equals(radioButton.getText().toString())){
                         insertquery.insert_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available",todaydate,"no");
                     }
                     else{
                         insertquery.insert_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),givenquestion.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available",todaydate,"yes");
                     }
                 }
                getresult.close();
                insertquery.close();
            }
        });

        myholder.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Devices without the camera feature get a toast and nothing is launched.
                if (!isDeviceSupportCamera()) {
                    Toast.makeText(mycontext,
                            "Sorry! Your device doesn't support camera",
                            Toast.LENGTH_LONG).show();

                } else {
                    // The full numbered label, such as "3)", is passed on; captureImage trims the
                    // last character before storing it.
                    captureImage(givenquestion.getText().toString(),questionnumbertext.getText().toString());
                }
            }
        });
     return tmpview;
    }
    /**
     * Caches a row's view references in the view's tag, so recycled rows skip the findViewById
     * lookups; id keeps the last bound position.
     */
    private static class holder{
        TextView questionnumber,questionslist,type,ddtextview;
        RadioGroup radiogroup;
        EditText editbox;
        EditText inteditbox;
        EditText dateet;
        EditText timeet;
        Button clear;
        ImageView pictures,snapshot,cameraButton,calendariv,clockiv;
        int id;
    }
    public void addRadioButtons(int number,String[] answers,View view){
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.radiogroup);
        rg.removeAllViews();
        for(int i = 0; i < number; i++){
            RadioButton rb = new RadioButton(mycontext);
            rb.setId(i+1);
            rb.setText(answers[i+1]);
            rb.setTextColor(Color.BLACK);
            // Both the enabled and the disabled state tint the button circle black, matching the
            // black label text.
            rb.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled}, //disabled
                            new int[]{android.R.attr.state_enabled}  //enabled
                    },
                    new int[] {
                            Color.BLACK //disabled
                            ,Color.BLACK //enabled
                    }
            ));
            rg.addView(rb);
        }
    }
    /**
     * The answer comes straight from PackageManager.hasSystemFeature for FEATURE_CAMERA.
     */
    private boolean isDeviceSupportCamera() {
        if (mycontext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
    /**
     * Builds an ACTION_IMAGE_CAPTURE intent whose EXTRA_OUTPUT points to a new file in the app's
     * Images folder, shared through the FileProvider authority. Before launching, it records the
     * question, the question number without its trailing ")" and the subcategory in default shared
     * preferences under "myquestion", "myquestionnumber" and "mysubcategory", and sets the static
     * fields.
     */
    private void captureImage(String question,String questionnumb) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getUriForFile throws if the helper returned null or if the provider does not cover
            // the file's path; either sends control to the catch block.
            Uri fileUri = FileProvider.getUriForFile(mycontext, "com.valrolin.fieldcloudplus.provider", getOutputMediaFileUri());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                imagequestion = question;
                allquestionnumber = questionnumb;
                SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                editor3.putString("myquestionnumber",allquestionnumber.substring(0,allquestionnumber.length()-1));
                // commit writes synchronously, so each value is stored before the camera activity
                // is started.
                editor3.commit();

                SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                editor1.putString("myquestion",question);
                editor1.commit();

                SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                editor2.putString("mysubcategory",subcategory);
                editor2.commit();
                ((Activity)Facility_Subcategory.toadaptercontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            // Fallback path: the same launch, but with a plain file Uri. Any failure here is
            // reported and no camera opens.
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri fileUri =getOutputMediaFileUriException();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    imagequestion = question;
                    allquestionnumber = questionnumb;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                    editor.putString("myquestionnumber", allquestionnumber.substring(0, allquestionnumber.length() - 1));
                    editor.commit();

                    SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                    editor1.putString("myquestion", question);
                    editor1.commit();

                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                    editor2.putString("mysubcategory", subcategory);
                    editor2.commit();
                    ((Activity) Facility_Subcategory.toadaptercontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }catch (Exception ex){
                Toast.makeText(mycontext, "Unable to open the camera", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Returns the File, not a Uri. It makes the Images folder under getExternalFilesDir(null) when
     * missing, and returns null if mkdirs fails.
     */
    private File getOutputMediaFileUri() {
        // The app's own folder on external storage
        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                +  "IMG_" + timeStamp + ".jpg");
        // Picturefilename and imagefilepath are static and overwritten on each call, so they name
        // the latest file.
        Picturefilename = "IMG_" + timeStamp + ".jpg";
        try {
            // An IOException here is only printed. The File is still returned, and the camera is
            // asked to write to it.
            mediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagefilepath = mediaFile;
        return mediaFile;
    }
    /**
     * Uses the same folder and naming as getOutputMediaFileUri but wraps the file with
     * Uri.fromFile. It returns null when the folder cannot be made.
     */
    private Uri getOutputMediaFileUriException() {
        // The app's own folder on external storage
        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                +  "IMG_" + timeStamp + ".jpg");
        Picturefilename = "IMG_" + timeStamp + ".jpg";
        try {
            mediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagefilepath = mediaFile;
        return Uri.fromFile(mediaFile);
    }
}
