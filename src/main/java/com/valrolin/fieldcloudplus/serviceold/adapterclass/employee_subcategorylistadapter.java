/*
 * Renders a questionnaire as a list, one row per question, and stores each answer in the local
 * SQLite answers table as the user edits it. getView reads each question's type string, shows one
 * of eight inputs (radio choices, text, integer, signature, photo, multi-select dropdown, date,
 * time) and loads the stored answer found by company, email, category, subcategory and question
 * text. Listeners attached on every bind write changes back, updating an existing row or inserting
 * one, and deleting text, integer and dropdown answers that become empty. Signature and photo
 * capture start other activities for a result through Employee_Subcategory.toadaptercontext, and
 * before the camera opens the question and target file are left in static fields and default
 * shared preferences.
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
import com.valrolin.fieldcloudplus.serviceold.Employee_Subcategory;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The adapter's row count comes from the questions list handed to ArrayAdapter, and every other
 * list below is read at the same position, so all of them must hold at least that many entries or
 * getView throws IndexOutOfBoundsException.
 */
public class employee_subcategorylistadapter extends ArrayAdapter<String> {

    private ArrayList<String> questionnumber;
    private ArrayList<String> questions;
    private ArrayList<String> typeofquestions;
    /**
     * For boolean rows this is the number of radio buttons to build; for editbox and integer rows
     * it is the maximum text length. Either way it must parse with Integer.valueOf, or binding the
     * row throws NumberFormatException.
     */
    private ArrayList<String> count;
    private ArrayList<String> optionsforanswer;
    /**
     * Compared with the tapped radio button's label. A match passes "no" as the last argument of
     * the radio insert or update, and a mismatch passes "yes".
     */
    private ArrayList<String> correctanswer;
    private Context mycontext;
    /**
     * Scratch array shared by all rows; it is overwritten each time a boolean row is bound, so it
     * only holds the options of the last boolean row bound.
     */
    private String[] answers;
    private String customername;
    private String atmid;
    private String category;
    private String subcategory;
    private String emailid;
    private String companyname;
    /**
     * Formatted once in the constructor, so every insert and update made through this adapter
     * stores the same timestamp, the moment the adapter was created, not the moment of the edit.
     */
    private String todaydate;
    private SimpleDateFormat dateFormatter;
    /**
     * Filled with the current hour and minute each time the clock icon is tapped, and used only as
     * the time picker's starting value.
     */
    private int mHour;
    private int mMinute;
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    private int year, month, day;
    /**
     * Per-position caches of what was typed in the text and integer boxes, filled when a box loses
     * focus. They let a recycled row show its own text again, and are indexed by position, so they
     * are sized to the question count when the adapter is built.
     */
    private String[] edititems;
    private String[] intedititems;
    /**
     * Last known dropdown selection as a "#@"-joined string. One field serves every dropdown row;
     * it is reloaded from the database each time a dropdown is opened and cleared to null when
     * nothing is picked.
     */
    String selected=null;
    /**
     * The static fields below outlive this adapter and are visible to other classes. Each camera
     * capture overwrites them, so they only ever describe the most recent capture.
     */
    public static String imagequestion="";
    public static String allquestionnumber="0";
    /**
     * The camera result comes back to the activity's onActivityResult under this code; signature
     * captures use 500.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static File imagefilepath;
    public static String Picturefilename="";

    /**
     * Stores the answer context (company, customer, atmid, email, category, subcategory) that keys
     * every read and write, and keeps the lists themselves rather than copies.
     */
    public employee_subcategorylistadapter(Context context,String companyname,String customername,String atmid,String emailid,String category,String subcategory,ArrayList<String> questionnumber,ArrayList<String> questions,ArrayList<String> typeofquestions,ArrayList<String> count,ArrayList<String> optionsforanswer,ArrayList<String> correctanswer) {
        super(context, R.layout.custom_subcategory,questions);

        this.mycontext=context;
        this.questionnumber=questionnumber;
        this.questions=questions;
        this.typeofquestions=typeofquestions;
        this.count=count;
        this.optionsforanswer=optionsforanswer;
        this.correctanswer=correctanswer;
        this.companyname=companyname;
        this.customername=customername;
        this.atmid=atmid;
        this.emailid=emailid;
        this.category=category;
        this.subcategory=subcategory;
        // Starts as an empty array so the field is non-null before any boolean row is bound.
        this.answers=new String[0];

        // Pattern yyyy-MM-dd HH:mm:ss, 24-hour, used only for todaydate.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        todaydate = dateFormatter.format(new Date());

        // Both caches start with all entries null, which getView treats as "nothing typed yet".
        edititems = new String[questions.size()];
        intedititems = new String[questions.size()];

    }

    /**
     * Binds one row in a fixed order: get or create the holder, restore cached text, set the
     * number, question and type labels, show the input that matches the type and load its stored
     * answer, then attach every listener again. Listeners are replaced on each bind because a
     * recycled view moves between positions, and each new listener captures this call's position,
     * holder and views.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final holder mholder;

        // Obtained from the context given to the constructor; inflated rows take that context's
        // theme.
        LayoutInflater layoutInflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Log.e("Subcategory selected",subcategory);

        // A null view means no recycled row is available, so the layout is inflated and its
        // widgets are looked up once and kept in a holder.
        if (view == null) {

            mholder = new holder();

            view = layoutInflater.inflate(R.layout.custom_subcategory, parent, false);

            mholder.questionnumber=(TextView)view.findViewById(R.id.questionnumber);
            mholder.questionslist=(TextView)view.findViewById(R.id.question);
            mholder.radiogroup=(RadioGroup)view.findViewById(R.id.radiogroup);
            mholder.editbox=(EditText)view.findViewById(R.id.editText);
            mholder.inteditbox=(EditText)view.findViewById(R.id.inteditText);
            mholder.pictures=(ImageView)view.findViewById(R.id.picture);
            mholder.clear=(Button)view.findViewById(R.id.clear);
            mholder.snapshot=(ImageView) view.findViewById(R.id.snapshot);
            mholder.cameraButton=(ImageView)view.findViewById(R.id.cameraButton);
            mholder.type=(TextView)view.findViewById(R.id.type);
            mholder.calendariv=(ImageView)view.findViewById(R.id.calendar);
            mholder.clockiv=(ImageView)view.findViewById(R.id.clock);
            mholder.dateet=(EditText)view.findViewById(R.id.dateet);
            mholder.timeet=(EditText)view.findViewById(R.id.timeet);
            mholder.ddtextview=(TextView)view.findViewById(R.id.ddtextview);

            mholder.dateet.setEnabled(false);
            mholder.timeet.setEnabled(false);

            // The tag lets later binds of this view fetch the same holder instead of searching the
            // layout again.
            view.setTag(mholder);

            // Radio buttons are built when the row view is first inflated, and built again
            // each time a boolean row is bound below.
            if (typeofquestions.get(position).equals("boolean")) {

                // Splitting at "#@" keeps the unused first piece at index 0, which addRadioButtons
                // skips by reading options[row + 1].
                answers = optionsforanswer.get(position).split("#@");

                // The options string must hold at least count + 1 pieces; with fewer,
                // addRadioButtons throws ArrayIndexOutOfBoundsException.
                addRadioButtons(Integer.valueOf(count.get(position)), answers, view);

            }

        } else {

            // A recycled row keeps the widgets, text, filters and visibility left by its previous
            // question, so everything below that depends on position is set again.
            mholder = (holder) view.getTag();

        }

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Both boxes take the row position as their view id, so the id changes whenever the row is
        // recycled; the text box's focus listener logs it.
        mholder.editbox.setId(position);
        mholder.inteditbox.setId(position);
        mholder.id = position;

        // Restores text typed before this row scrolled away. A null entry clears the box so text
        // from the recycled row's earlier question does not remain. For editbox and integer rows
        // the stored database answer replaces this text further down.
        if(edititems!=null) {
            if (edititems[position]!=null) {
                mholder.editbox.setText(edititems[position]);
            }else{
                mholder.editbox.setText(null);
            }
        }else{
            mholder.editbox.setText(null);
        }

        if(intedititems!=null) {
            if (intedititems[position]!=null) {
                mholder.inteditbox.setText(intedititems[position]);
            }else{
                mholder.inteditbox.setText(null);
            }
        }else{
            mholder.inteditbox.setText(null);
        }

        mholder.questionslist.setText(questions.get(position));
        // Shown with a trailing ")", for example "3" becomes "3)". Every listener removes the last
        // character again to get the number it stores, so this suffix must stay exactly one
        // character long.
        mholder.questionnumber.setText(questionnumber.get(position) + ")");
        // The branch below reads the type back from this TextView, so the label and the branch
        // choice always agree.
        mholder.type.setText(typeofquestions.get(position));

        // From here on the local name questions means the question TextView, not the list field,
        // so code that needs the list writes employee_subcategorylistadapter.this.questions.
        final RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.radiogroup);
        final RelativeLayout signature_layout=(RelativeLayout)view.findViewById(R.id.signaturefulllayout);
        final TextView questions=(TextView)view.findViewById(R.id.question);
        final TextView questionnumbertext=(TextView)view.findViewById(R.id.questionnumber);
        final ImageView pictures=(ImageView)view.findViewById(R.id.picture);
        final Button clear=(Button)view.findViewById(R.id.clear);
        final ImageView cameraButton=(ImageView)view.findViewById(R.id.cameraButton);
        final ImageView snapshot=(ImageView)view.findViewById(R.id.snapshot);
        final RelativeLayout imagelayout=(RelativeLayout)view.findViewById(R.id.imagelayout);
        final TextView type=(TextView)view.findViewById(R.id.type);
        final EditText dateet=(EditText)view.findViewById(R.id.dateet);
        final EditText timeet=(EditText)view.findViewById(R.id.timeet);
        final TextView dropdowntext=(TextView)view.findViewById(R.id.ddtextview);
        final RelativeLayout datelayout=(RelativeLayout)view.findViewById(R.id.datelayout);
        final RelativeLayout timelayout=(RelativeLayout)view.findViewById(R.id.timelayout);

        // Every branch sets all eight input groups, showing one and hiding the other seven,
        // because a recycled row may still show the input of a different question type.
        if (type.getText().toString().equals("boolean")) {

            radioGroup.setVisibility(View.VISIBLE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.GONE);

            answers = optionsforanswer.get(position).split("#@");
            // The save listener is removed before the group is cleared and rebuilt, so these
            // programmatic changes and the restore loop below write nothing to the database. A new
            // listener is attached near the end of getView.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            addRadioButtons(Integer.valueOf(count.get(position)), answers, view);
            mholder.editbox.setVisibility(View.GONE);
            mholder.inteditbox.setVisibility(View.GONE);

            // Each lookup opens its own helper and closes it after the cursor. The key is the
            // question text, not its number, so two questions with identical text in one
            // subcategory read and write the same stored row.
            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());
            if(getanswers.moveToFirst())
            {
                String name=getanswers.getString(getanswers.getColumnIndex("answer"));
                // Matches the stored answer against button labels. Buttons before the match are
                // unchecked, the first equal label is checked and the loop stops; if no label
                // matches, no button is checked.
                for(int i=0;i<radioGroup.getChildCount();i++) {
                    RadioButton rdbtn = (RadioButton)radioGroup.findViewById(radioGroup.getChildAt(i).getId());
                    if(rdbtn.getText().equals(name)){
                        rdbtn.setChecked(true);
                        break;
                    }
                    else{
                        rdbtn.setChecked(false);
                    }
                }
            }else{
                // No stored answer: the row shows no choice at all rather than a default.
                radioGroup.setOnCheckedChangeListener(null);
                radioGroup.clearCheck();
            }
            getanswers.close();
            mydatabase.close();

        }else if(type.getText().toString().equals("editbox")) {

            radioGroup.setVisibility(View.GONE);
            mholder.editbox.setVisibility(View.VISIBLE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.GONE);

            mholder.inteditbox.setVisibility(View.GONE);

            // For example a count of "10" limits the box to 10 characters. setFilters replaces the
            // whole filter array, so the recycled box does not keep the previous question's limit.
            int length = Integer.valueOf(count.get(position));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(length);
            mholder.editbox.setFilters(FilterArray);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());
            if(getanswers.moveToFirst())
            {
                // The stored answer takes precedence over the cached text restored above.
                mholder.editbox.setText(getanswers.getString(getanswers.getColumnIndex("answer")));
            }else{
                mholder.editbox.setText(null);
            }
            getanswers.close();
            mydatabase.close();

        }
        else if(type.getText().toString().equals("signature"))
        {
            radioGroup.setVisibility(View.GONE);
            mholder.editbox.setVisibility(View.GONE);
            signature_layout.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.GONE);

            mholder.inteditbox.setVisibility(View.GONE);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());
            if(getanswers.moveToFirst())
            {
                Log.e("set signature","true");
                // The signature is stored as image bytes in the "image" column and decoded here.
                // decodeByteArray returns null for bytes it cannot decode, which leaves the view
                // blank.
                byte[] imgByte = getanswers.getBlob(getanswers.getColumnIndex("image"));
                BitmapFactory.Options options = new BitmapFactory.Options();
                pictures.setImageBitmap(BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options));
            }else{
                // With no stored row the bitmap is cleared, so a recycled row does not show
                // another question's signature.
                pictures.setImageBitmap(null);
            }
            getanswers.close();
            mydatabase.close();
        }
        else if(type.getText().toString().equals("image"))
        {
            Log.e("set image","coming");
            radioGroup.setVisibility(View.GONE);
            mholder.editbox.setVisibility(View.GONE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.VISIBLE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.GONE);


            mholder.inteditbox.setVisibility(View.GONE);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Log.e("category",category);
            Log.e("subcategory",subcategory);
            Log.e("question",questions.getText().toString());
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());
            if(getanswers.moveToFirst())
            {
                Log.e("set image","true");
                byte[] imgByte = getanswers.getBlob(getanswers.getColumnIndex("image"));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Photos are stored the same way as signatures, as bytes in the "image" column,
                // and shown in the snapshot view.
                snapshot.setImageBitmap(BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options));
            }else{
                Log.e("set image","false");
                snapshot.setImageBitmap(null);
            }
            getanswers.close();
            mydatabase.close();
        }
        else if(type.getText().toString().equals("integer"))
        {
            radioGroup.setVisibility(View.GONE);
            mholder.inteditbox.setVisibility(View.VISIBLE);
            mholder.editbox.setVisibility(View.GONE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.GONE);

            // Same length rule as the text box, applied to the integer box.
            int length = Integer.valueOf(count.get(position));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(length);
            mholder.inteditbox.setFilters(FilterArray);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

            if(getanswers.moveToFirst())
            {
                mholder.inteditbox.setText(getanswers.getString(getanswers.getColumnIndex("answer")));
            }else{
                mholder.inteditbox.setText(null);
            }
            getanswers.close();
            mydatabase.close();

        }else if(type.getText().toString().equals("dropdown"))
        {
            radioGroup.setVisibility(View.GONE);
            mholder.inteditbox.setVisibility(View.GONE);
            mholder.editbox.setVisibility(View.GONE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.VISIBLE);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

            if(getanswers.moveToFirst())
            {
                mholder.ddtextview.setText(getanswers.getString(getanswers.getColumnIndex("answer")));
            }else{
                // Placeholder shown when nothing is stored for this dropdown.
                mholder.ddtextview.setText("select items");
            }
            getanswers.close();
            mydatabase.close();

        }else if(type.getText().toString().equals("date"))
        {
            radioGroup.setVisibility(View.GONE);
            mholder.inteditbox.setVisibility(View.GONE);
            mholder.editbox.setVisibility(View.GONE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.VISIBLE);
            timelayout.setVisibility(View.GONE);
            dropdowntext.setVisibility(View.GONE);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

            if(getanswers.moveToFirst())
            {
                // Shown exactly as stored; the date listener below writes it as day-month-year
                // without zero padding.
                mholder.dateet.setText(getanswers.getString(getanswers.getColumnIndex("answer")));
            }else{
                mholder.dateet.setText(null);
            }
            getanswers.close();
            mydatabase.close();

        }else if(type.getText().toString().equals("time"))
        {
            radioGroup.setVisibility(View.GONE);
            mholder.inteditbox.setVisibility(View.GONE);
            mholder.editbox.setVisibility(View.GONE);
            signature_layout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            timelayout.setVisibility(View.VISIBLE);
            dropdowntext.setVisibility(View.GONE);

            sqldatabase mydatabase=new sqldatabase(mycontext);
            Cursor getanswers = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

            if(getanswers.moveToFirst())
            {
                mholder.timeet.setText(getanswers.getString(getanswers.getColumnIndex("answer")));
            }else{
                mholder.timeet.setText(null);
            }
            getanswers.close();
            mydatabase.close();

        }

        // Tapping the signature area opens signatureActivity with the answer context, the question
        // number without ")" and the question text, under request code 500. The signature is not
        // saved here; the shown code only reads it back from the "image" column on the next bind.
        pictures.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent=new Intent(mycontext,signatureActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("companyname",companyname);
                bundle.putString("customername",customername);
                bundle.putString("atmid",atmid);
                bundle.putString("emailid",emailid);
                bundle.putString("category",category);
                bundle.putString("subcategory",subcategory);
                // For example the label "12)" has length 3, so substring(0, 2) gives "12".
                bundle.putString("questionumber",questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1));
                bundle.putString("question",questions.getText().toString());
                intent.putExtras(bundle);
                ((Activity) Employee_Subcategory.toadaptercontext).startActivityForResult(intent, 500);

            }
        });

        // The clear button starts the same signature screen with the same extras as tapping the
        // signature; this listener itself removes nothing.
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent=new Intent(mycontext,signatureActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("companyname",companyname);
                bundle.putString("customername",customername);
                bundle.putString("atmid",atmid);
                bundle.putString("emailid",emailid);
                bundle.putString("category",category);
                bundle.putString("subcategory",subcategory);
                bundle.putString("questionumber",questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1));
                bundle.putString("question",questions.getText().toString());
                intent.putExtras(bundle);
                ((Activity) Employee_Subcategory.toadaptercontext).startActivityForResult(intent, 500);

            }
        });

        // The picker always opens on today's date, not on the stored date.
        mholder.calendariv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int currentYear = c.get(Calendar.YEAR);
                int currentMonth = c.get(Calendar.MONTH);
                int currentDay = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(v.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        sqldatabase mydatabase=new sqldatabase(mycontext);
                        // DatePicker months start at zero, hence month + 1. For example day 5 with
                        // month index 2 gives "5-3-" followed by the year, with no zero padding.
                        String value=day+"-"+(month+1)+"-"+year;
                        dateet.setText(value);

                        // Update if a row exists for this question, insert otherwise. The same
                        // pair of database methods also stores time answers; only the type
                        // argument differs.
                        Cursor getval=mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

                        if(getval.moveToFirst()) {
                            mydatabase.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"date",value,null,"no data available",todaydate,"no");
                        }else
                        {
                            mydatabase.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"date",value,null,"no data available",todaydate,"no");
                        }
                        getval.close();
                        mydatabase.close();
                    }

                }, currentYear, currentMonth, currentDay);

                datePickerDialog.show();
            }
        });

        // The picker opens on the current time in 12-hour display (the false argument), but
        // onTimeSet receives hourOfDay in 24-hour form.
        mholder.clockiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(v.getRootView().getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                sqldatabase mydatabase=new sqldatabase(mycontext);

                                // No zero padding: 14 hours and 5 minutes give "14:5".
                                String value= hourOfDay + ":" + minute;
                                timeet.setText(value);

                                Cursor getval=mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

                                if(getval.moveToFirst()) {
                                    mydatabase.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"time",value,null,"no data available",todaydate,"no");
                                }else
                                {
                                    mydatabase.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"time",value,null,"no data available",todaydate,"no");
                                }
                                getval.close();
                                mydatabase.close();
                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }
        });


        // Saves only when the integer box loses focus, so typed text is not stored until focus
        // moves elsewhere. The cache is updated first so a rebind shows the text again. Then an
        // empty box deletes the stored row, otherwise an existing row is updated or a new one
        // inserted, with each single quote replaced by a backtick before storing.
        mholder.inteditbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    final int itemindex = v.getId();
                    final EditText et = (EditText) v;
                    final String tmpval = et.getText().toString();
                    intedititems[position] = tmpval;

                    sqldatabase mydatabase=new sqldatabase(mycontext);
                    Cursor getvalueusec = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

                    if(mholder.inteditbox.getText().toString().equalsIgnoreCase("")) {
                        mydatabase.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"integer");
                    }else if(getvalueusec.getCount()!=0)
                    {
                        mydatabase.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"integer",mholder.inteditbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                    }else
                    {
                        mydatabase.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"integer",mholder.inteditbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                    }
                    getvalueusec.close();
                    mydatabase.close();
                }

            }
        });

        // Builds a multi-choice dialog from this question's options, pre-checked from the stored
        // answer, and saves the result only when OK is pressed.
        mholder.ddtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] items=null;
                items=optionsforanswer.get(position).split("#@");
                ArrayList<String> itemlist = new ArrayList<String>();

                // the first entry of the options string is skipped
                for (int l=1;l<items.length;l++){
                    itemlist.add(items[l]);
                }

                sqldatabase mydatabase=new sqldatabase(mycontext);
                // Uses the list field, because the local name questions means the TextView here.
                Cursor getanswerstable=mydatabase.get_answerstable(companyname,emailid,category,subcategory,employee_subcategorylistadapter.this.questions.get(position));
                if(getanswerstable.moveToFirst())
                {
                    selected=getanswerstable.getString(getanswerstable.getColumnIndex("answer"));
                }else
                {
                    selected=null;
                }
                getanswerstable.close();
                mydatabase.close();

                final CharSequence[] languages = itemlist.toArray(new CharSequence[itemlist.size()]);

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                builder.setTitle("Select Item");

                boolean[] itemcheckboxarray=new boolean[languages.length];

                // The stored answer is the checked labels joined with "#@". Each option equal to
                // any stored piece is pre-checked, so a stored "A#@C" checks A and C and leaves B
                // unchecked.
                if (selected != null) {
                    String[] tempselect = selected.split("#@");
                    if (tempselect.length > 0) {
                        for (int x = 0; x < itemlist.size(); x++) {
                            for (int y = 0; y < tempselect.length; y++) {
                                if (itemlist.get(x).equals(tempselect[y])) {
                                    itemcheckboxarray[x] = true;
                                }
                            }
                        }
                    }
                }

                // Nothing is tracked per click; the OK handler reads the checked state straight
                // from the dialog's ListView.
                builder.setMultiChoiceItems(languages, itemcheckboxarray, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Joins the checked labels in list order with "#@" between them, for
                        // example A and C give "A#@C", the same form the pre-check step splits.
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder selecteditems =new StringBuilder();
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if(selecteditems.length() > 0) selecteditems.append("#@");
                                selecteditems.append(list.getItemAtPosition(i));
                            }
                        }

                        // Nothing checked: the label goes back to the default, the shared
                        // selection is cleared and the stored row is deleted. Otherwise the joined
                        // string, separators included, becomes the label and is stored through
                        // update or insert.
                        if(selecteditems.toString().trim().equals("")) {
                            dropdowntext.setText("Select items");
                            selecteditems.setLength(0);
                            selected = null;
                            sqldatabase mydatabase = new sqldatabase(mycontext);
                            mydatabase.delete_answerstable_edit(companyname, customername, atmid, emailid, category, subcategory, questionnumbertext.getText().toString().substring(0, questionnumbertext.getText().toString().length() - 1), employee_subcategorylistadapter.this.questions.get(position), "dropdown");
                            mydatabase.close();

                        }else
                        {
                            dropdowntext.setText(selecteditems);
                            selected=selecteditems.toString();
                            final sqldatabase mydatabase = new sqldatabase(mycontext);
                            Cursor getvalue=mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());
                            if(getvalue.getCount()!=0)
                            {
                                mydatabase.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),employee_subcategorylistadapter.this.questions.get(position),"dropdown",selected,null,"no data available",todaydate,"no");
                            }else
                            {
                                mydatabase.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),employee_subcategorylistadapter.this.questions.get(position),"dropdown",selected,null,"no data available",todaydate,"no");
                            }
                            getvalue.close();
                            mydatabase.close();
                        }
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Cancel shows the stored selection again, or the default label when there
                        // is none. The stored row itself is not changed.
                        dropdowntext.setText(selected != null ? selected : "Select items");
                    }
                });

                AlertDialog myUserQuery = builder.create();
                myUserQuery.show();
            }
        });



        // Same save sequence as the integer box's listener, but it fills edititems and stores the
        // type "editbox".
        mholder.editbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    final int itemindex = v.getId();
                    final EditText et = (EditText) v;
                    final String tmpval = et.getText().toString();
                    Log.e("itemindex",String.valueOf(itemindex));
                    edititems[position] = tmpval;

                    sqldatabase mydatabase=new sqldatabase(mycontext);
                    Cursor getvalueusec = mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

                    if(mholder.editbox.getText().toString().equalsIgnoreCase("")) {
                        mydatabase.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"editbox");
                    }else if(getvalueusec.getCount()!=0)
                    {
                        mydatabase.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"editbox",mholder.editbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                    }else
                    {
                        mydatabase.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),questions.getText().toString(),"editbox",mholder.editbox.getText().toString().replace("'","`"),null,"no data available",todaydate,"no");
                    }
                    getvalueusec.close();
                    mydatabase.close();
                }
            }
        });

        // Attached only after this bind's programmatic changes, so restoring the stored choice
        // does not write back. checkedId is the id addRadioButtons gave the button, 1 to count. A
        // boolean answer is only ever inserted or updated here; this listener never deletes it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);

                sqldatabase mydatabase=new sqldatabase(mycontext);

                Cursor getvalueusan=mydatabase.get_answerstable(companyname,emailid,category,subcategory,questions.getText().toString());

                if(getvalueusan.getCount()!=0) {
                    if(correctanswer.get(position).equals(rb.getText().toString())) {
                        mydatabase.update_answerstable_radio(companyname, customername, atmid, emailid, category, subcategory, questionnumbertext.getText().toString().substring(0, questionnumbertext.getText().toString().length() - 1), questions.getText().toString(), "boolean", rb.getText().toString(), null, "no data available", todaydate, "no");
                    }else
                    {
                        mydatabase.update_answerstable_radio(companyname, customername, atmid, emailid, category, subcategory, questionnumbertext.getText().toString().substring(0, questionnumbertext.getText().toString().length() - 1), questions.getText().toString(), "boolean", rb.getText().toString(), null, "no data available", todaydate, "yes");
                    }
                }else
                {
                    if(correctanswer.get(position).equals(rb.getText().toString())) {
                        mydatabase.insert_answerstable_radio(companyname, customername, atmid, emailid, category, subcategory, questionnumbertext.getText().toString().substring(0, questionnumbertext.getText().toString().length() - 1), questions.getText().toString(), "boolean", rb.getText().toString(), null, "no data available", todaydate, "no");
                    }else
                    {
                        mydatabase.insert_answerstable_radio(companyname, customername, atmid, emailid, category, subcategory, questionnumbertext.getText().toString().substring(0, questionnumbertext.getText().toString().length() - 1), questions.getText().toString(), "boolean", rb.getText().toString(), null, "no data available", todaydate, "yes");
                    }
                }
                getvalueusan.close();
                mydatabase.close();
            }
        });

        // The label text, trailing ")" included, goes to captureImage, which removes the ")"
        // before storing it.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDeviceSupportCamera()){
                    captureImage(questions.getText().toString(),questionnumbertext.getText().toString());
                }else{
                    Toast.makeText(mycontext, "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show();
                }
            }
            });


            return view;
            }

    /**
     * Clears the group and adds number buttons with ids 1 to number, labelled options[1] to
     * options[number]. options must therefore hold number + 1 entries, and a number of 0 leaves
     * the group empty.
     */
    public void addRadioButtons(int number,String[] options,View view) {

        RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.radiogroup);
        radioGroup.removeAllViews();

        for (int row = 0; row < number; row++) {
            RadioButton radioButton = new RadioButton(mycontext);
            radioButton.setId(row+1);
            radioButton.setText(options[row+1]);
            radioButton.setTextColor(Color.BLACK);
            // The same black tint for the enabled and disabled states keeps the circle black
            // whether or not the button can be tapped.
            radioButton.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled}, //disabled
                            new int[]{android.R.attr.state_enabled} //enabled
                    },
                    new int[]{
                            Color.BLACK, //disabled
                            Color.BLACK //enabled

                    }
            ));

            radioGroup.addView(radioButton);
        }

    }

    /**
     * Holds the widget lookups for one inflated row so recycled rows skip findViewById for these
     * views; id is set to the row position on each bind.
     */
    private static class holder {
        TextView questionnumber,questionslist,type,ddtextview;
        RadioGroup radiogroup;
        Button clear;
        EditText editbox,inteditbox,dateet,timeet;
        ImageView pictures,snapshot,cameraButton,calendariv,clockiv;
        int id;
    }

    /**
     * Asks the package manager whether the device reports the camera feature; the button shows a
     * toast instead of opening the camera when it does not.
     */
    private boolean isDeviceSupportCamera() {
        if (mycontext.getPackageManager().hasSystemFeature(

                PackageManager.FEATURE_CAMERA

        )) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Creates a target file, points the capture intent at it, records the question number without
     * ")", the question and the subcategory under myquestionnumber, myquestion and mysubcategory
     * in default shared preferences, then starts the camera under code 100. commit writes
     * synchronously, so the values are saved before the camera starts. If any step throws, the
     * whole sequence is repeated with a plain file Uri, and a second failure only shows a toast.
     */
    private void captureImage(String question,String questionnumber) {

        try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared by the app; getUriForFile throws
            // IllegalArgumentException otherwise, which sends control to the fallback below.
            Uri fileUri = FileProvider.getUriForFile(mycontext, "com.valrolin.fieldcloudplus.provider", getOutputMediaFileUri());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            imagequestion=question;
            allquestionnumber=questionnumber;
            SharedPreferences.Editor editor6 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
            // For example "7)" is stored as "7".
            editor6.putString("myquestionnumber",allquestionnumber.substring(0,allquestionnumber.length()-1));
            editor6.commit();
            SharedPreferences.Editor editor7 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
            editor7.putString("myquestion",question);
            editor7.commit();
            SharedPreferences.Editor editor8 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
            editor8.putString("mysubcategory",subcategory);
            editor8.commit();
            // start the image capture Intent
            ((Activity)Employee_Subcategory.toadaptercontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }catch (Exception e)
        {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // This retry passes a plain file Uri. On Android 7 and later, an app targeting
                // those versions throws FileUriExposedException when such a Uri leaves the app in
                // an intent. That exception is caught below and reported, and no camera opens.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUriException());
                imagequestion=question;
                allquestionnumber=questionnumber;
                SharedPreferences.Editor editor6 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                editor6.putString("myquestionnumber",allquestionnumber.substring(0,allquestionnumber.length()-1));
                editor6.commit();
                SharedPreferences.Editor editor7 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                editor7.putString("myquestion",question);
                editor7.commit();
                SharedPreferences.Editor editor8 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
                editor8.putString("mysubcategory",subcategory);
                editor8.commit();
                // start the image capture Intent
                ((Activity) Employee_Subcategory.toadaptercontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }catch (Exception e1){
                Toast.makeText(mycontext, "Unable to open the camera", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns the File, not a Uri, despite its name. It makes an Images folder under the app's
     * external files directory if needed, and returns null when that folder cannot be created.
     * Names have one-second resolution, so two captures in the same second share a file name. It
     * also records the name and file in the static fields.
     */
    private File getOutputMediaFileUri(){

        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }
        // Create a media file name
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File mediaFile;
        Picturefilename="IMG_"+ formatter.format(new Date()) + ".jpg";
        mediaFile  = new File(mediaStorageDir.getPath() + File.separator + Picturefilename);
        try{
            // createNewFile returns false rather than throwing when the file already exists; an
            // IOException is only printed, and the File is returned either way.
            mediaFile.createNewFile();
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        imagefilepath=mediaFile;
        return mediaFile;
    }

    /**
     * Same steps as getOutputMediaFileUri, including a null return when the folder cannot be made,
     * but it wraps the file in a file-scheme Uri for the fallback capture path.
     */
    private Uri getOutputMediaFileUriException(){

        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }
        // Create a media file name
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File mediaFile;
        Picturefilename="IMG_"+ formatter.format(new Date()) + ".jpg";
        mediaFile  = new File(mediaStorageDir.getPath() + File.separator + Picturefilename);
        try{
            mediaFile.createNewFile();
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        imagefilepath=mediaFile;
        return Uri.fromFile(mediaFile);

    }

}
