/*
 * Binds a list of checklist questions to rows that each show one answer widget, picked by the
 * question's type string (boolean, editbox, signature, image, integer, dropdown, date or time),
 * and keeps answers in the answers table through sqldatabase. The constructor takes parallel lists
 * indexed by row position. getView looks up the saved answer by company, email, category,
 * subcategory and question text to fill the widget, then attaches listeners that write back on
 * focus loss, radio change, picker choice or dialog OK, updating an existing row or inserting one.
 * Signature and camera capture start other activities through
 * Subcategory_Offline.toadaptercontext, with the camera target kept in static fields and default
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
import com.valrolin.fieldcloudplus.serviceold.Subcategory_Offline;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The adapter's data is the questions list, so getCount follows questions.size(). Every other list
 * passed to the constructor is read with the same position and must have at least that many
 * entries.
 */
public class subcategorylistadapter_offline  extends ArrayAdapter<String> {
    /**
     * Question labels. Each is shown followed by ")", and that suffix is cut off again wherever
     * the number is stored.
     */
    private ArrayList<String> questionnumber;
    private ArrayList<String> questions;
    /**
     * Type string per question; it is compared exactly, so case and spelling must match the
     * branches in getView.
     */
    private ArrayList<String> typeofquestions;
    /**
     * Read as an integer whose meaning depends on the type. It is the number of radio buttons for
     * boolean rows and the maximum input length for editbox and integer rows. A non-numeric value
     * makes Integer.valueOf throw NumberFormatException during binding.
     */
    private ArrayList<String> count;
    /**
     * "#@"-separated option list for boolean and dropdown rows. Element 0 of the split is never
     * shown; options start at index 1.
     */
    private ArrayList<String> optionsforanswer;
    /**
     * Compared with the chosen radio text to choose the final argument of the radio save: "no" on
     * a match, "yes" otherwise.
     */
    private ArrayList<String> correctanswer;
    private Context mycontext;
    /**
     * Current dropdown answer. It is one field shared by all rows and is reloaded from the table
     * each time a dropdown row is tapped, so it only holds the state of the last dialog opened.
     */
    String selected = null;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private int year;
    private int month;
    private int day;
    /**
     * Scratch array for the split boolean options; it is overwritten on every boolean bind.
     */
    private String[] answers;
    private Calendar calendar;
    /**
     * Formatted once when the adapter is built, so every save made through this adapter uses that
     * same timestamp, not the time of the edit.
     */
    private String todaydate;
    /**
     * Per-position caches of typed text. edititems holds free text and intedititems holds integer
     * text. Both are sized to the question count, filled when a box loses focus and used to refill
     * recycled rows.
     */
    private String[] edititems;
    private String[] intedititems;

    /**
     * Public static values are shared by every adapter instance. imagequestion and
     * allquestionnumber are set by captureImage just before the camera starts, so they describe
     * the most recent capture request.
     */
    public static String imagequestion ="";
    private String companyname;
    private String customername;
    private String atmid;
    private String emailid;
    private String category;
    private String subcategory;
    public static String allquestionnumber="0";

    /**
     * Request code for camera launches. Signature launches use 500, so a result can be told apart
     * by its code.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Set by both file helpers to the file the camera should write to. Picturefilename holds only
     * its name.
     */
    public static File imagefilepath;
    public static String Picturefilename ="";

    /**
     * Starting hour and minute for the time picker, refreshed from the clock on every clock tap.
     */
    private int mHour, mMinute;

    public subcategorylistadapter_offline(Context context, String companyname, String customername, String atmid, String emailid, String category, String subcategory, ArrayList<String> questionnumber, ArrayList<String> questions, ArrayList<String> typeofquestions, ArrayList<String> count, ArrayList<String> optionsforanswer, ArrayList<String> correctanswer) {
        // Passing questions to super makes the adapter's item count follow that list. The row
        // layout id is also given here, although getView inflates the layout itself.
        super(context, R.layout.custom_subcategory, questions);
        mycontext = context;
        this.questionnumber = questionnumber;
        this.questions = questions;
        this.typeofquestions = typeofquestions;
        this.count = count;
        this.optionsforanswer =optionsforanswer;
        this.correctanswer =correctanswer;
        answers = new String[0];
        // Pattern "yyyy-MM-dd HH:mm:ss" uses the default locale and time zone.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        todaydate = dateFormatter.format(new Date());
        // Both caches start with every slot null, which getView reads as "no cached text" and
        // shows as an empty box.
        edititems=new String[questions.size()];
        intedititems=new String[questions.size()];

        this.companyname =companyname;
        this.customername =customername;
        this.atmid =atmid;
        this.emailid =emailid;
        this.category =category;
        this.subcategory =subcategory;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Logs the subcategory on every bind, which happens on each scroll.
        Log.e("Subcategory selected",subcategory);

        holder hold;

        // Only a freshly inflated row builds a holder. A recycled row reuses the holder stored in
        // its tag and is rebound below.
        if(convertView==null) {

            LayoutInflater inflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            hold = new holder();
            convertView = inflater.inflate(R.layout.custom_subcategory, parent, false);
            hold.questionnumber = (TextView)convertView.findViewById(R.id.questionnumber);
            hold.questionslist = (TextView)convertView.findViewById(R.id.question);
            hold.radiogroup = (RadioGroup) convertView.findViewById(R.id.radiogroup);
            hold.editbox = (EditText) convertView.findViewById(R.id.editText);
            hold.inteditbox = (EditText) convertView.findViewById(R.id.inteditText);
            hold.pictures = (ImageView) convertView.findViewById(R.id.picture);
            hold.clear = (Button)convertView.findViewById(R.id.clear);
            hold.snapshot =(ImageView)convertView.findViewById(R.id.snapshot);
            hold.cameraButton =(ImageView)convertView.findViewById(R.id.cameraButton);
            hold.type = (TextView)convertView.findViewById(R.id.type);
            hold.calendariv = (ImageView)convertView.findViewById(R.id.calendar);
            hold.clockiv = (ImageView)convertView.findViewById(R.id.clock);
            hold.dateet = (EditText)convertView.findViewById(R.id.dateet);
            hold.timeet = (EditText)convertView.findViewById(R.id.timeet);
            hold.ddtextview = (TextView)convertView.findViewById(R.id.ddtextview);

            // Date and time boxes are display-only; values reach them only through the calendar
            // and clock pickers.
            hold.dateet.setEnabled(false);
            hold.timeet.setEnabled(false);


            // The holder is stored on the row so later binds of this recycled view skip the
            // findViewById calls above.
            convertView.setTag(hold);

            // Radio buttons are built when a row is first inflated, and built again each time a
            // boolean row is bound below.
            if(typeofquestions.get(position).equals("boolean")) {
                // With options "a#@Yes#@No" and count 2, the split gives three entries.
                // addRadioButtons shows "Yes" and "No" with ids 1 and 2 and skips "a".
                answers = optionsforanswer.get(position).split("#@");
                addRadioButtons(Integer.valueOf(count.get(position)), answers,convertView);
            }
        }
        else {

            hold = (holder)convertView.getTag();
        }
        // These fields are refreshed on each bind. The calendar listener below reads its own local
        // copies and does not use them.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);



        // Both edit boxes take the row position as their view id. The editbox focus listener logs
        // it as the item index.
        hold.editbox.setId(position);
        hold.inteditbox.setId(position);
        hold.id = position;


        // Restores cached text, or clears the box so a recycled row does not show the previous
        // row's text. For editbox and integer rows the database value set later in the type branch
        // replaces this.
        if(edititems !=null) {
            if (edititems[position] != null) {
                hold.editbox.setText(edititems[position]);
            }
            else {
                hold.editbox.setText(null);
            }
        }
        else
        {
            hold.editbox.setText(null);
        }




        if(intedititems !=null) {
            if (intedititems[position] != null) {
                hold.inteditbox.setText(intedititems[position]);
            }
            else {
                hold.inteditbox.setText(null);
            }
        }
        else
        {
            hold.inteditbox.setText(null);
        }



        // The question text shown here is used later as the lookup key for the answers table, so
        // it must match the text saved with the answer.
        hold.questionslist.setText(questions.get(position));
        hold.questionnumber.setText(questionnumber.get(position)+")");
        hold.type.setText(typeofquestions.get(position));




        // These lookups find the same views the holder has, plus the layouts the holder does not
        // keep. The listeners read these locals at click time, so they use the labels set during
        // this bind.
        RadioGroup rgp = (RadioGroup) convertView.findViewById(R.id.radiogroup);
        RelativeLayout serviceitem_signature =(RelativeLayout) convertView.findViewById(R.id.signaturefulllayout);
        TextView questionlist = (TextView)convertView.findViewById(R.id.question);
        TextView questionnumberlist = (TextView)convertView.findViewById(R.id.questionnumber);


        final EditText dateet = (EditText)convertView.findViewById(R.id.dateet);
        final EditText timeet = (EditText)convertView.findViewById(R.id.timeet);
        final TextView ddtextview = (TextView)convertView.findViewById(R.id.ddtextview);

        questionnumberlist.setText(questionnumber.get(position)+")");
        Button serviceitem_signatureclear=(Button)convertView.findViewById(R.id.clear);
        RelativeLayout serviceitem_image =(RelativeLayout)convertView.findViewById(R.id.imagelayout);
        TextView typequestion =(TextView) convertView.findViewById(R.id.type);


        final RelativeLayout serviceitem_date = (RelativeLayout)convertView.findViewById(R.id.datelayout);
        RelativeLayout serviceitem_time =(RelativeLayout) convertView.findViewById(R.id.timelayout);


        // Each branch shows one widget and hides all the others. Rows are recycled across types,
        // so every branch must reset each widget. A type matching no branch leaves visibility from
        // the row's previous use.
        if(typequestion.getText().toString().equals("boolean"))
        {
            rgp.setVisibility(View.VISIBLE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.GONE);
            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.GONE);

            hold.inteditbox.setVisibility(View.GONE);
            // The old listener is removed before clearCheck and before the stored answer is
            // checked. Otherwise those changes would fire it and write back to the table, or
            // clearCheck would pass id -1, which matches no button. The new listener is attached
            // only after binding ends.
            answers = optionsforanswer.get(position).split("#@");
            rgp.setOnCheckedChangeListener(null);
            rgp.clearCheck();
            addRadioButtons(Integer.valueOf(count.get(position)), answers,convertView);
            sqldatabase mydb =new sqldatabase(mycontext) ;
            // The lookup key is company, email, category, subcategory and question text; customer
            // name and atm id are not part of it. Only the first matching row is read.
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                String result =rs.getString(rs.getColumnIndex("answer"));
                // Walks the buttons built above and checks the one whose text equals the stored
                // answer; the loop stops at the first match.
                for(int i = 0; i < rgp.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) rgp.findViewById(rgp.getChildAt(i).getId());
                    if(btn.getText().equals(result))
                    {
                        btn.setChecked(true);
                        break;
                    }
                    else
                    {
                        btn.setChecked(false);
                    }

                }
            }
            else
            {
                // No saved answer, so nothing is selected. Listener removal and clearing already
                // happened above; repeating them here has no further effect.
                rgp.setOnCheckedChangeListener(null);
                rgp.clearCheck();
            }
            rs.close();
            mydb.close();


        }
        else if(typequestion.getText().toString().equals("editbox"))
        {
            rgp.setVisibility(View.GONE);
            hold.editbox.setVisibility(View.VISIBLE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.GONE);
            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.GONE);
            // The count value caps the number of characters accepted. For example, 10 lets at most
            // ten characters in, and replacing the filter array drops any filter set by an earlier
            // bind of this view.
            int counts = Integer.valueOf(count.get(position));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(counts);
            hold.editbox.setFilters(FilterArray);

            sqldatabase mydb =new sqldatabase(mycontext) ;
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                // The stored text replaces whatever the cache restored above, so the table wins
                // over the in-memory cache when both exist.
                hold.editbox.setText(rs.getString(rs.getColumnIndex("answer")));
            }
            else
            {
                hold.editbox.setText(null);
            }
            rs.close();
            mydb.close();



        }
        else if(typequestion.getText().toString().equals("signature"))
        {
            rgp.setVisibility(View.GONE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.VISIBLE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.GONE);
            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.GONE);

            sqldatabase mydb =new sqldatabase(mycontext) ;
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                Log.e("set signature","true");
                // The signature is stored as bytes in the "image" column. decodeByteArray returns
                // null for bytes it cannot decode, which shows as an empty image.
                byte[] image =rs.getBlob(rs.getColumnIndex("image"));
                Bitmap bitmap = null;

                BitmapFactory.Options options = new BitmapFactory.Options();

                bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);

                hold.pictures.setImageBitmap(bitmap);

            }
            else
            {
                Log.e("set signature","false");
                hold.pictures.setImageBitmap(null);
            }
            rs.close();
            mydb.close();





        }
        else if(typequestion.getText().toString().equals("image"))
        {
            Log.e("set image","coming");
            rgp.setVisibility(View.GONE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.VISIBLE);
            serviceitem_date.setVisibility(View.GONE);
            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.GONE);


            sqldatabase mydb =new sqldatabase(mycontext) ;
            Log.e("category",category);
            Log.e("subcategory",subcategory);
            Log.e("question",questionlist.getText().toString());

            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                Log.e("set image","true");
                // Same decoding as the signature branch, but the result fills the snapshot view
                // shown next to the camera button.
                byte[] image =rs.getBlob(rs.getColumnIndex("image"));
                Bitmap bitmap = null;

                BitmapFactory.Options options = new BitmapFactory.Options();

                bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);

                hold.snapshot.setImageBitmap(bitmap);

            }
            else
            {
                Log.e("set image","false");
                hold.snapshot.setImageBitmap(null);
            }


            rs.close();
            mydb.close();




        }
        else if(typequestion.getText().toString().equals("integer"))
        {
            rgp.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.VISIBLE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.GONE);

            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.GONE);

            // Same length cap as the editbox branch, applied to the integer box.
            int counts = Integer.valueOf(count.get(position));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(counts);
            hold.inteditbox.setFilters(FilterArray);
            sqldatabase mydb =new sqldatabase(mycontext) ;
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                hold.inteditbox.setText(rs.getString(rs.getColumnIndex("answer")));
            }
            else
            {
                hold.inteditbox.setText(null);
            }

            rs.close();
            mydb.close();

        }
        else if(typequestion.getText().toString().equals("dropdown"))
        {
            rgp.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.GONE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.GONE);
            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.VISIBLE);

            sqldatabase mydb =new sqldatabase(mycontext) ;
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                // A stored dropdown answer is shown in its joined "#@"-separated form, as saved by
                // the OK handler below.
                ddtextview.setText(rs.getString(rs.getColumnIndex("answer")));
            }
            else
            {
                // Placeholder shown when this question has no stored dropdown answer.
                ddtextview.setText("select items");
            }

            rs.close();
            mydb.close();

        }
        else if(typequestion.getText().toString().equals("date"))
        {
            rgp.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.GONE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.VISIBLE);
            serviceitem_time.setVisibility(View.GONE);
            ddtextview.setVisibility(View.GONE);

            sqldatabase mydb =new sqldatabase(mycontext) ;
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                // The stored date string is shown as saved, for example "5-3-" followed by the
                // year.
                hold.dateet.setText(rs.getString(rs.getColumnIndex("answer")));
            }
            else
            {
                hold.dateet.setText(null);
            }

            rs.close();
            mydb.close();

        }
        else if(typequestion.getText().toString().equals("time"))
        {
            rgp.setVisibility(View.GONE);
            hold.inteditbox.setVisibility(View.GONE);
            hold.editbox.setVisibility(View.GONE);
            serviceitem_signature.setVisibility(View.GONE);
            serviceitem_image.setVisibility(View.GONE);
            serviceitem_date.setVisibility(View.GONE);
            serviceitem_time.setVisibility(View.VISIBLE);
            ddtextview.setVisibility(View.GONE);

            sqldatabase mydb =new sqldatabase(mycontext) ;
            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
            if(rs.moveToFirst())
            {
                // The stored time string is shown as saved, for example "9:5".
                hold.timeet.setText(rs.getString(rs.getColumnIndex("answer")));
            }
            else
            {
                hold.timeet.setText(null);
            }

            rs.close();
            mydb.close();
        }



        // Tapping the signature preview opens the signature screen with request code 500. It
        // passes the row's keys, the question number without its trailing ")", and the question
        // text.
        hold.pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent iv3 = new Intent(mycontext, signatureActivity.class);
                Bundle b3 = new Bundle();
                b3.putString("companyname",companyname);
                b3.putString("customername",customername);
                b3.putString("atmid",atmid);
                b3.putString("emailid",emailid);
                b3.putString("category",category);
                b3.putString("subcategory",subcategory);
                // The label holds the number plus ")", so dropping the last character gives the
                // bare number: "3)" becomes "3". The same substring is used for every save below.
                b3.putString("questionumber",questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1));
                b3.putString("question",questionlist.getText().toString());
                iv3.putExtras(b3);
                ((Activity)(Subcategory_Offline.toadaptercontext)).startActivityForResult(iv3,500);

            }
        });

        // The clear button also opens the signature screen with the same extras and request code
        // as tapping the preview.
        serviceitem_signatureclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent iv3 = new Intent(mycontext, signatureActivity.class);
                Bundle b3 = new Bundle();
                b3.putString("companyname",companyname);
                b3.putString("customername",customername);
                b3.putString("atmid",atmid);
                b3.putString("emailid",emailid);
                b3.putString("category",category);
                b3.putString("subcategory",subcategory);
                b3.putString("questionumber",questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1));
                b3.putString("question",questionlist.getText().toString());
                iv3.putExtras(b3);
                ((Activity)(Subcategory_Offline.toadaptercontext)).startActivityForResult(iv3,500);

            }
        });

        // The date picker starts on today's date, read fresh on each tap.
        hold.calendariv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                // The dialog uses the root view's context, so it gets a window-capable context for
                // the dialog rather than mycontext.
                datePickerDialog=new DatePickerDialog(view.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        sqldatabase mydb =new sqldatabase(mycontext);

                        // Month from the picker is zero-based, so one is added. Day 5 with month
                        // index 2 gives "5-3-" followed by the year, with no zero padding. The
                        // text shown and the text saved are built the same way.
                        String shift_dateview =(String.valueOf(day)+"-"+String.valueOf(month+1)+ "-"+String.valueOf(year));
                        dateet.setText(String.valueOf(day)+"-"+String.valueOf(month+1)+ "-"+String.valueOf(year));
                        Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());

                        // Saving updates the row when the lookup finds one and inserts it
                        // otherwise. The type string is "date" and the timestamp is the adapter's
                        // todaydate.
                        if(rs.moveToFirst())
                        {
                            mydb.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"date",shift_dateview,null,"no data available", todaydate,"no");
                        }
                        else
                        {
                            mydb.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"date",shift_dateview,null,"no data available", todaydate,"no");
                        }
                        rs.close();
                        mydb.close();



                    }
                },year,month,day);
                datePickerDialog.show();
            }
        });

        // The time picker starts at the current hour and minute. Its final false argument turns
        // off 24-hour view; hourOfDay still arrives in the range 0 to 23.
        hold.clockiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Get Current Time
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(view.getRootView().getContext(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                sqldatabase mydb =new sqldatabase(mycontext);
                                // There is no zero padding, so 9 hours 5 minutes is stored as
                                // "9:5". The date helper methods also save time answers, with type
                                // "time".
                                String time =(hourOfDay + ":" + minute);
                                timeet.setText(hourOfDay + ":" + minute);
                                Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());

                                if(rs.moveToFirst())
                                {
                                    mydb.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"time",time,null,"no data available", todaydate,"no");
                                }
                                else
                                {
                                    mydb.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"time",time,null,"no data available", todaydate,"no");
                                }
                                rs.close();
                                mydb.close();

                            }
                        }, mHour, mMinute, false);




                timePickerDialog.show();

            }
        });


        // The answer is saved only when the integer box loses focus. A value typed into a box that
        // never loses focus is not written.
        hold.inteditbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(!b) {

                    view.getId();
                    final EditText editbox = (EditText) view;
                    String item =editbox.getText().toString();

                    // Caches the typed text by position so a recycled row can show it again before
                    // the table is read.
                    intedititems[position] =item;

                    sqldatabase mydb =new sqldatabase(mycontext);

                    Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
                    // An empty box deletes the stored answer. Otherwise the row count picks update
                    // or insert.
                    if(hold.inteditbox.getText().toString().equalsIgnoreCase(""))
                    {
                        mydb.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"integer");
                    }
                    else if(rs.getCount() != 0)
                    {
                        // Apostrophes are replaced by backticks before saving.
                        mydb.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"integer",hold.inteditbox.getText().toString().replace("'", "`"),null,"no data available", todaydate,"no");
                    }
                    else
                    {
                        mydb.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"integer",hold.inteditbox.getText().toString().replace("'", "`"),null,"no data available", todaydate,"no");
                    }
                    rs.close();
                    mydb.close();
                }


            }
        });



        hold.ddtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dialog items come from the options list from index 1 onward, like the radio
                // buttons. Options "a#@Red#@Blue" show "Red" and "Blue".
                String Dataset[] = optionsforanswer.get(position).split("#@");
                List<CharSequence> DataList = new ArrayList<>();
                for (int i = 1; i < Dataset.length; i++) {
                    DataList.add(Dataset[i]);
                }
                sqldatabase mydb =new sqldatabase(mycontext);
                // Reads the stored selection fresh on each tap. The question is taken from the
                // questions list, which is the same text the row label shows.
                Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questions.get(position));


                if(rs.moveToFirst())
                {
                    selected =rs.getString(rs.getColumnIndex("answer"));
                }
                else
                {
                    selected =null;
                }
                rs.close();
                mydb.close();




                CharSequence[] Data = DataList.toArray(new CharSequence[DataList.size()]);



                AlertDialog.Builder MessageBox = new AlertDialog.Builder(v.getRootView().getContext());
                MessageBox.setTitle("Select Item");


                // Pre-checks each option found in the stored selection. A stored "Red#@Blue"
                // checks both items; stored parts not among the options are ignored.
                boolean[] checked = new boolean[Data.length];
                if(selected !=null)
                {
                    String[] farray =selected.split("#@");
                    if (farray.length > 0)
                    {
                        for(int s=0;s<DataList.size();s++) {
                            for (int k = 0; k < farray.length; k++) {

                                if (DataList.get(s).equals(farray[k])) {

                                    checked[s] = true;
                                }
                            }
                        }

                    }
                }




                // The click callback is empty because the dialog's list view keeps the check state
                // itself. The OK handler reads it from there.
                MessageBox.setMultiChoiceItems(Data, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });

                MessageBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alert = (AlertDialog) dialog;

                        // Joins the checked items in list order with "#@". Checking "Red" and
                        // "Blue" gives "Red#@Blue"; checking none gives an empty string.
                        ListView mList = alert.getListView();
                        StringBuilder builder = new StringBuilder();

                        for (int i = 0; i < mList.getCount(); i++) {
                            boolean checked = mList.isItemChecked(i);
                            if (checked) {
                                if (builder.length() > 0) builder.append("#@");
                                builder.append(mList.getItemAtPosition(i));
                            }
                        }

                        String items = builder.toString(); // "#@"-separated string
                        // An empty selection clears the label to "Select items", forgets the
                        // selection and deletes the stored answer with type "dropdown".
                        if(items.trim().equals(""))
                        {
                            ddtextview.setText("Select items");
                            builder.setLength(0);
                            selected =null;
                            sqldatabase mydb =new sqldatabase(mycontext);

                            mydb.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questions.get(position),"dropdown");
                            mydb.close();
                        }
                        else
                        {
                            // A non-empty selection is shown, kept in selected for Cancel, and
                            // saved by update or insert under type "dropdown".
                            ddtextview.setText(builder);
                            selected =builder.toString();

                            sqldatabase mydb =new sqldatabase(mycontext);

                            Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
                            if(rs.getCount() != 0)
                            {
                                mydb.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questions.get(position),"dropdown",selected,null,"no data available", todaydate,"no");
                            }
                            else
                            {
                                mydb.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questions.get(position),"dropdown",selected,null,"no data available", todaydate,"no");
                            }
                            rs.close();
                            mydb.close();

                        }

                    }

                });

                // Cancel shows the stored answer again, or the label when there is none.
                MessageBox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ddtextview.setText(selected != null ? selected : "Select items");

                    }
                });

                MessageBox.create().show();

            }
        });




        // Same save-on-focus-loss rules as the integer box, with type "editbox" and apostrophes
        // turned into backticks.
        hold.editbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(!b) {

                    final int index = view.getId();
                    final EditText editbox = (EditText) view;
                    String item =editbox.getText().toString();
                    Log.e("itemindex", String.valueOf(index));

                    // Caches the text at this row's position; binding reads it back to fill a
                    // recycled box.
                    edititems[position]=item;

                    sqldatabase mydb =new sqldatabase(mycontext);

                    Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());
                    // Clearing the box deletes the stored answer instead of saving an empty
                    // string.
                    if(hold.editbox.getText().toString().equalsIgnoreCase(""))
                    {
                        Log.e("delete answer table","coming");
                        mydb.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"editbox");
                    }
                    else if(rs.getCount() != 0)
                    {
                        mydb.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"editbox",hold.editbox.getText().toString().replace("'", "`"),null,"no data available", todaydate,"no");
                    }
                    else
                    {
                        mydb.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"editbox",hold.editbox.getText().toString().replace("'", "`"),null,"no data available", todaydate,"no");
                    }

                    rs.close();
                    mydb.close();

                }

            }
        });

        /**
         * Assign OnCheckedChangeListener to RadioGroup
         */
        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // checkedId is one of the ids 1 to count given by addRadioButtons. Each branch
                // saves the button's text with type "boolean".
                final RadioButton  radioButton =(RadioButton) rgp.findViewById(checkedId);
                sqldatabase mydb =new sqldatabase(mycontext);
                Cursor rs = mydb.get_answerstable(companyname,emailid,category,subcategory,questionlist.getText().toString());


                if(rs.getCount() != 0)
                {

                    // When the chosen text equals the correct answer, the final argument is "no";
                    // any other choice passes "yes". The same rule applies to update and insert.
                    if(correctanswer.get(position).equals(radioButton.getText().toString()))
                    {
                        mydb.update_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available", todaydate,"no");
                    }
                    else
                    {
                        mydb.update_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available", todaydate,"yes");
                    }

                }
                else
                {

                    if(correctanswer.get(position).equals(radioButton.getText().toString()))
                    {

                        mydb.insert_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available", todaydate,"no");

                    }
                    else
                    {
                        mydb.insert_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumberlist.getText().toString().substring(0,questionnumberlist.getText().toString().length()-1),questionlist.getText().toString(),"boolean",radioButton.getText().toString(),null,"no data available", todaydate,"yes");
                    }

                }




                rs.close();
                mydb.close();


            }
        });


        // Shows a toast when the device reports no camera; otherwise starts capture for this row's
        // question and numbered label.
        hold.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isDeviceSupportCamera()) {
                    Toast.makeText(mycontext,
                            "Sorry! Your device doesn't support camera",
                            Toast.LENGTH_LONG).show();
                } else {
                    captureImage(questionlist.getText().toString(),questionnumberlist.getText().toString());

                }

            }
        });



        return convertView;
    }

    /**
     * Rebuilds the group from scratch: old buttons are removed, then number buttons are added with
     * ids 1 to number and texts title[1] to title[number]. title must have at least number+1
     * entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    public void addRadioButtons(int number,String[] title,View v) {

        RadioGroup rg = (RadioGroup) v.findViewById(R.id.radiogroup);
        rg.removeAllViews();
        for(int i = 0; i < number ; i++) {
            RadioButton rb = new RadioButton(mycontext);
            // Ids start at 1, so each button has a positive id. The checked-change listener looks
            // them up with that id inside the group.
            rb.setId(i+1);
            rb.setText(title[i+1]);
            rb.setTextColor(Color.BLACK);
            // The same black tint is given for the enabled and disabled states, so the circle
            // stays black either way. setButtonTintList needs API 21 or later.
            final int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_enabled}, // disabled
                    new int[] { android.R.attr.state_enabled}, // enabled
            };

            final int[] colors = new int[] {
                    Color.BLACK,
                    Color.BLACK

            };

            ColorStateList myList = new ColorStateList(states, colors);

            rb.setButtonTintList(myList);
            rg.addView(rb);
        }
    }


    /*
     * Checks whether the device has a camera.
     */
    private boolean isDeviceSupportCamera() {
        // FEATURE_CAMERA refers to a rear-facing camera. A device with only a front camera returns
        // false here and gets the toast.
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
     * Launches the camera for one image question. The FileProvider authority must match the
     * provider declared for this app. If building the content Uri throws, for instance because the
     * output file came back null, it retries with a plain file Uri. On Android 7 and later a file
     * Uri in an intent throws FileUriExposedException. A second failure is reported and no camera
     * opens.
     */
    private void captureImage(String question,String questionno) {

        try {
            Intent cInt = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            // The output file comes from getOutputMediaFileUri and is wrapped in a content Uri
            // through FileProvider. When the helper returns null, getUriForFile throws and control
            // goes to the fallback.
            cInt.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(mycontext,
                            "com.valrolin.fieldcloudplus.provider",
                            getOutputMediaFileUri()));

            // The capture target is recorded only after the Uri was built, so a failed first
            // attempt leaves these values to the fallback.
            imagequestion =question;
                    allquestionnumber =questionno;

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mycontext);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The question number label ends in ")", which is removed before storing: "3)" is
            // saved as "3". The three preference writes are committed synchronously before the
            // camera starts.
            editor.putString("myquestionnumber", allquestionnumber.substring(0, allquestionnumber.length() - 1));
            editor.commit();

            SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(mycontext);
            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
            editor1.putString("myquestion", question);
            editor1.commit();

            SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(mycontext);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putString("mysubcategory", subcategory);
            editor2.commit();



            ((Activity) Subcategory_Offline.toadaptercontext)
                    .startActivityForResult(cInt, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }catch (Exception e){
            try {
                // The fallback repeats the same steps but hands the camera a file Uri built by
                // getOutputMediaFileUriException.
                Intent cInt = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                cInt.putExtra(MediaStore.EXTRA_OUTPUT,
                        getOutputMediaFileUriException());

                imagequestion =question;
                        allquestionnumber =questionno;

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mycontext);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("myquestionnumber", allquestionnumber.substring(0, allquestionnumber.length() - 1));
                editor.commit();
                SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(mycontext);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putString("myquestion", question);
                editor1.commit();

                SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(mycontext);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putString("mysubcategory", subcategory);
                editor2.commit();

                ((Activity) Subcategory_Offline.toadaptercontext)
                        .startActivityForResult(cInt, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }catch (Exception ee){
                // Reached when the fallback also throws; the user sees a toast and no capture
                // starts.
                Toast.makeText(mycontext, "Unable to open the camera", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns the File to write to, not a Uri. The file is named IMG_ followed by the current time
     * as yyyyMMdd_HHmmss with a .jpg extension, inside an "Images" folder under the app's external
     * files directory. It returns null only when that folder is missing and cannot be created.
     */
    private File getOutputMediaFileUri() {

        File mediaStorageDirectory = new File(mycontext.getExternalFilesDir(null), "Images");


        // The folder is created on demand. When it already exists, or mkdirs succeeds, the method
        // goes on to build the file.
        if (!mediaStorageDirectory.exists() && !mediaStorageDirectory.mkdirs()) {

            return null;

        }
        else
        {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

            File mediaFile = null;



            // Names have one-second resolution, so two captures within the same second get the
            // same file name.
            mediaFile = new File(mediaStorageDirectory.getPath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg");



            // The name and full path are kept in the static fields at the moment the target is
            // chosen.
            Picturefilename =mediaFile.getName();



            try {
                // Creates the empty file ahead of capture. An IOException is only printed, and the
                // File is still returned.
                mediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }



            imagefilepath = mediaFile;

            return mediaFile;

        }



    }

    /**
     * Builds the same timestamped file as getOutputMediaFileUri and sets the same static fields,
     * but returns a plain file Uri for the fallback launch. It returns null when the folder cannot
     * be made.
     */
    private Uri getOutputMediaFileUriException() {

        File mediaStorageDirectory = new File(mycontext.getExternalFilesDir(null), "Images");
        if (!mediaStorageDirectory.exists() && !mediaStorageDirectory.mkdirs()) {

            return null;

        }
        else
        {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

            File mediaFile = null;



            mediaFile = new File(mediaStorageDirectory.getPath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg");


            Picturefilename =mediaFile.getName();


            try {
                mediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }



            imagefilepath = mediaFile;


            return Uri.fromFile(mediaFile);

        }



    }

    /**
     * Caches the row's views so a recycled row skips findViewById. The type text view holds the
     * question type that getView branches on.
     */
    private static class holder{
        TextView type;
        int id;
        public EditText editbox;
        public TextView questionslist;
        public TextView questionnumber;
        public RadioGroup radiogroup;
        public ImageView pictures;
        public Button clear;
        public ImageView snapshot;
        public ImageView cameraButton;
        public ImageView calendariv;
        public EditText dateet;
        public ImageView clockiv;
        public EditText timeet;
        public EditText inteditbox;
        public TextView ddtextview;
    }
}
