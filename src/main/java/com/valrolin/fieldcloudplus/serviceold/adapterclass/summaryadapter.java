/*
 * Shows the summary of a filled-in checklist as a list, one row per question, and lets the user
 * change a saved answer from that list. getView fills each row, putting a heading above each new
 * subcategory and showing either the answer text or an image read from the answers table. Each
 * row's edit button opens a dialog chosen by the question type, saves through
 * update_answerstable_submit and calls notifyDataSetChanged, so getView runs again and re-reads
 * the stored answer. Image rows start the camera and signature rows start signatureActivity.
 * Before the camera starts, the target file and the question are written to public static fields
 * that code handling the capture result can read.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Backed by the questions list, which sets the row count, so subcategory, questionnumbers, answers
 * and typeofquestion must each have at least as many entries, because getView reads all of them at
 * the same position.
 */
public class summaryadapter extends ArrayAdapter<String> {

    /**
     * The Context must be an Activity, because starting the camera or signature screen casts it to
     * Activity to call startActivityForResult.
     */
    private Context mycontext;
    private ArrayList<String> questionnumbers;
    private ArrayList<String> questions;
    private ArrayList<String> answers;
    private ArrayList<String> subcategory;

    /**
     * These values are passed unchanged as keys to the database lookups and updates, and into the
     * signature screen's Bundle.
     */
    private String companyname,customername,atmid,emailid,category;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Holds the option picked in the boolean dialog; the choice listener writes it and the OK
     * listener reads it, so the two share it through this field.
     */
    private String typeofselection = "";
    private int month,day,year;
    private ArrayList<String> typeofquestion;
    /**
     * Number of options, read as text from the question definition and parsed with Integer.valueOf
     * each time it is used.
     */
    private String count = "0";
    private String booleananswers[];
    private int mHour,mMinute;
    /**
     * The definition's correct answer; the boolean OK handler compares the picked option with it
     * to choose the last argument it saves.
     */
    private String correctanswervalue = "";
    /**
     * Formatted once in the constructor, so every edit saved through this adapter instance carries
     * the time the adapter was created, not the time of the edit.
     */
    private String todaydate;
    /**
     * The dropdown's stored answer, read before its dialog opens and replaced with the joined
     * selection when OK saves.
     */
    String selected = null;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * These static fields are shared by every instance of the adapter and set again on each
     * capture, so only the latest capture's file and question remain in them.
     */
    public static File summaryimagefilepath;
    public static String summarypicturefilename = "";
    public static String summaryquestion = "";
    public static String summarysubcategory = "";
    public static String summaryquestionumber = "";
    /**
     * Used only by image and signature rows in getView, where it is opened and closed for every
     * bind.
     */
    private sqldatabase mDbHelper;

    public summaryadapter(Context context, String companyname, String customername, String atmid, String emailid, String category,
                          ArrayList<String> subcategory, ArrayList<String> questionnumbers, ArrayList<String> questions,
                          ArrayList<String> answers, ArrayList<String> typeofquestion) {
        super(context, R.layout.custom_summary, questions);
        this.mycontext=context;
        this.companyname = companyname;
        this.customername = customername;
        this.atmid = atmid;
        this.emailid = emailid;
        this.category = category;
        this.subcategory=subcategory;
        this.questionnumbers=questionnumbers;
        this.questions=questions;
        this.answers=answers;
        this.typeofquestion=typeofquestion;
        // Pattern yyyy-MM-dd HH:mm:ss, using 24-hour time, gives a 19-character timestamp.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        todaydate = dateFormatter.format(new Date());
    }

    /**
     * Caches a row's child views; it is filled only when a row is inflated and is then stored as
     * the row's tag for reuse.
     */
    static class holder {
        TextView question;
        ImageView edit;
        TextView heading;
        TextView answer;
        TextView questionnumber;
        ImageView imageedit;
        TextView imagequestion;
        TextView imagequestionnumber;
        ImageView signatureimage;
    }

   
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // This new holder is used only for a fresh row; for a recycled row it is replaced by the
        // one kept in the tag.
        holder viewholder = new holder();
        LayoutInflater inflater = (LayoutInflater) mycontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.custom_summary, parent, false);
            viewholder.heading = (TextView) rowView.findViewById(R.id.heading);
            viewholder.question = (TextView) rowView.findViewById(R.id.questions);
            viewholder.answer = (TextView) rowView.findViewById(R.id.answer);
            viewholder.edit = (ImageView) rowView.findViewById(R.id.edit);
            viewholder.imagequestion = (TextView) rowView.findViewById(R.id.imagequestion);
            viewholder.imageedit = (ImageView) rowView.findViewById(R.id.imageedit);
            viewholder.signatureimage= (ImageView) rowView.findViewById(R.id.signatureimage);
            viewholder.questionnumber = (TextView) rowView.findViewById(R.id.questionumbervalue);
            viewholder.imagequestionnumber= (TextView) rowView.findViewById(R.id.imagequestionnumber);
            rowView.setTag(viewholder);
        }
        else {
            viewholder = (holder) rowView.getTag();
        }

        // An empty subcategory falls back to the category name as the heading.
        if (!subcategory.get(position).equalsIgnoreCase("")) {
            viewholder.heading.setText(subcategory.get(position));
        } else {
            viewholder.heading.setText(category);
        }

        // The heading is shown only where the subcategory differs, ignoring case, from the row
        // above. For subcategories ["A","a","B","A"] the results are visible, gone, visible,
        // visible, so a subcategory that comes back later gets its heading again.
        if (position != 0) {
            if (subcategory.get(position).equalsIgnoreCase(subcategory.get(position - 1))) {
                viewholder.heading.setVisibility(View.GONE);
            } else {
                viewholder.heading.setVisibility(View.VISIBLE);
            }
        } else {
            viewholder.heading.setVisibility(View.VISIBLE);
        }
        // The same views are looked up again as final locals so the click listeners below can read
        // them. The listeners take the question text and number from these views rather than from
        // the lists.
        final RelativeLayout questionlayout = (RelativeLayout) rowView.findViewById(R.id.questionslayout);
        final RelativeLayout imagelayout = (RelativeLayout) rowView.findViewById(R.id.imagelayout);
        ImageView edit = (ImageView) rowView.findViewById(R.id.edit);
        final TextView questiontxt = (TextView) rowView.findViewById(R.id.questions);
        final TextView answertxt = (TextView) rowView.findViewById(R.id.answer);
        final ImageView imageeditbtn= (ImageView) rowView.findViewById(R.id.imageedit);
        final TextView imagequestion = (TextView) rowView.findViewById(R.id.imagequestion);
        final TextView questionumbervalue = (TextView) rowView.findViewById(R.id.questionumbervalue);
        final TextView imagequestionnumber = (TextView) rowView.findViewById(R.id.imagequestionnumber);

        // Image and signature rows hide the text layout and show the stored picture; every other
        // type shows question and answer text.
        if (typeofquestion.get(position).equals("signature")||typeofquestion.get(position).equals("image")) {
            questionlayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.VISIBLE);
            viewholder.question.setText("");
            // The number is shown with a trailing ")". Every save below removes the last character
            // to get the bare number back, so "12)" becomes "12".
            viewholder.questionnumber.setText(questionnumbers.get(position)+")");
            viewholder.answer.setText("");
            viewholder.imagequestion.setText(questions.get(position));
            viewholder.imagequestionnumber.setText(questionnumbers.get(position)+")");
            mDbHelper= new sqldatabase(mycontext);
            // The row is found by company, email, category, subcategory and question text, and its
            // "image" column is read as a byte array.
            Cursor recs = mDbHelper.get_answerstable(companyname, emailid, category, subcategory.get(position),questions.get(position));
            if(recs.moveToFirst()){
                byte[] imageinbyte = recs.getBlob(recs.getColumnIndex("image"));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory returns null for bytes it cannot decode, and the ImageView then
                // shows nothing.
                Bitmap bm = BitmapFactory.decodeByteArray(imageinbyte, 0, imageinbyte.length, options);
                viewholder.signatureimage.setImageBitmap(bm);
            }else{
              // Cleared so a recycled row does not keep the previous row's picture.
              viewholder.signatureimage.setImageBitmap(null);
            }
            recs.close();
            mDbHelper.close();

        }else{
            questionlayout.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.GONE);
            viewholder.question.setText(questions.get(position));
            viewholder.questionnumber.setText(questionnumbers.get(position)+")");
            // The answer from the list is shown first. A stored answer row replaces it below, so
            // after an edit the refreshed view shows the saved value even though the answers list
            // itself is not updated.
            viewholder.answer.setText(answers.get(position));
            viewholder.imagequestion.setText("");
            viewholder.imagequestionnumber.setText(questionnumbers.get(position)+")");
            viewholder.signatureimage.setImageBitmap(null);
            sqldatabase fffdb= new sqldatabase(mycontext);
            // questiontxt already holds questions.get(position), set just above, so the lookup
            // uses the same question text as the list.
            Cursor asf99= fffdb.get_answerstable(companyname,emailid,category,subcategory.get(position),questiontxt.getText().toString());
            if(asf99.moveToFirst()){
                String dataAnswer=asf99.getString(asf99.getColumnIndex("answer"));
                answertxt.setText(dataAnswer);
            }
            asf99.close();
            fffdb.close();
        }


        // The dialog is chosen by the row's question type; a type matching none of the branches
        // makes the click do nothing.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeofquestion.get(position).equals("boolean")) {
                    AlertDialog.Builder booleanbuilder = new AlertDialog.Builder(getContext());
                    booleanbuilder.setTitle("Select");

                    sqldatabase fffdb = new sqldatabase(mycontext);
                    // The current saved answer is read first so the dialog can open with it
                    // already selected.
                    Cursor asf77 = fffdb.get_answerstable(companyname, emailid, category, subcategory.get(position), questiontxt.getText().toString());
                    String dataAnswer = "";
                    if (asf77.moveToFirst()) {
                        dataAnswer = asf77.getString(asf77.getColumnIndex("answer"));
                    }
                    asf77.close();
                    // The question definition gives the option count, the "#@"-joined option list
                    // and the correct answer.
                    Cursor data = fffdb.get_dynamicquestions_type(companyname, category, subcategory.get(position),questiontxt.getText().toString());
                    // -1 tells setSingleChoiceItems that no item is checked, which is what remains
                    // when the stored answer matches no option.
                    int optionnos = -1;
                    if (data.moveToFirst()) {
                        count = data.getString(data.getColumnIndex("count"));
                        String answers = data.getString(data.getColumnIndex("optionforanswers"));
                        correctanswervalue = data.getString(data.getColumnIndex("correctanswer"));
                        // options are "#@"-separated; entry 0 is skipped
                        booleananswers = answers.split("#@");
                        typeofselection = dataAnswer;
                        final List<CharSequence> values = new ArrayList<CharSequence>();
                        // Options are read from index 1 through count. For example, "#@Yes#@No"
                        // splits into ["", "Yes", "No"]; with count 2 the dialog lists Yes and No,
                        // and a stored "No" gives optionnos 1.
                        for (int i = 1; i <= Integer.valueOf(count); i++) {
                            values.add(new String(booleananswers[i]));
                            if (dataAnswer.equals(booleananswers[i])) {
                                optionnos = i - 1;
                            }
                        }
                        booleanbuilder.setSingleChoiceItems(values.toArray(new CharSequence[values
                                .size()]), optionnos, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // Dialog item i maps to booleananswers[i + 1] because entry 0 is
                                // skipped. typeofselection starts as the stored answer, so OK
                                // without a tap saves that answer again.
                                for (int i = 0; i < Integer.valueOf(count); i++) {
                                    if (item == i) {
                                        typeofselection = booleananswers[i + 1];
                                    }

                                }
                            }

                        });

                        booleanbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                sqldatabase mDbHelper = new sqldatabase(mycontext);
                                // The bare question number and picked option are saved. The last
                                // argument is "no" when the pick equals the correct answer and
                                // "yes" otherwise.
                                if (correctanswervalue.equals(typeofselection)) {

                                            mDbHelper.update_answerstable_submit(category,subcategory.get(position), questionumbervalue.getText().
                                                    toString().substring(0, questionumbervalue.getText().toString().length()-1),questiontxt.getText().toString(),
                                                    "boolean", typeofselection, null, "no data available", todaydate, "no");

                                } else {
                                    mDbHelper.update_answerstable_submit(category,subcategory.get(position),

                                            questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1),
                                                    questiontxt.getText().toString(),"boolean", typeofselection, null, "no data available", todaydate, "yes");
                                }
                                Toast t = Toast.makeText(mycontext,"Edited", Toast.LENGTH_LONG);
                                t.show();
                                // Redraws the list so getView re-reads the saved answer from the
                                // database.
                                notifyDataSetChanged();
                                mDbHelper.close();
                            }
                        }).create();

                        // The dialog is built and shown only when a definition row exists; without
                        // one the click has no visible effect.
                        booleanbuilder.show();
                    }
                    data.close();
                    fffdb.close();
                } else if (typeofquestion.get(position).equals("editbox")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle("Edit Message");

                    // Set an EditText view to get user input
                    final EditText input = new EditText(getContext());
                    final sqldatabase mDbHelper = new sqldatabase(mycontext);
                    Cursor asf = mDbHelper.get_answerstable(companyname, emailid, category, subcategory.get(position), questiontxt.getText().toString());
                    if (asf.moveToFirst()) {
                        // The text field opens with the stored answer when one exists, otherwise
                        // it is empty.
                        input.setText(asf.getString(asf.getColumnIndex("answer")));
                    }
                    asf.close();
                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    alert.setView(input);
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // An empty entry is refused with a toast and nothing is saved.
                            // Otherwise apostrophes are replaced by backticks before saving, so
                            // "O'Neil" is stored as "O`Neil".
                            if (input.getText().toString().equalsIgnoreCase("")) {
                                Toast t = Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG);
                                t.show();
                            } else {
                                Log.e("category",category);
                                Log.e("questionumber",questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1));
                                Log.e("question",questiontxt.getText().toString());
                                Log.e("answer",input.getText().toString().replace("'","`"));
                                mDbHelper.update_answerstable_submit(category,subcategory.get(position),

                                        questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1),
                                        questiontxt.getText().toString(),
                                        "editbox", input.getText().toString().replace("'","`"), null, "no data available", todaydate, "no");
                                mDbHelper.close();
                                Toast t = Toast.makeText(mycontext,"Edited", Toast.LENGTH_LONG);
                                t.show();
                            }
                            // Runs on both paths, so a refused blank entry simply redraws the row
                            // with the stored value.
                            notifyDataSetChanged();
                        }
                    }).create();

                    alert.show();
                    mDbHelper.close();
                } else if (typeofquestion.get(position).equals("integer")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle("Edit Message");

                    // Set an EditText view to get user input
                    final EditText input = new EditText(getContext());
                    // The numeric keyboard here also accepts a sign and a decimal point, so values
                    // such as -2.5 can be entered and saved.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    final sqldatabase mDbHelper = new sqldatabase(mycontext);
                    Cursor asf = mDbHelper.get_answerstable(companyname, emailid, category, subcategory.get(position),questiontxt.getText().toString());

                    if (asf.moveToFirst()) {

                        input.setText(asf.getString(asf.getColumnIndex("answer")));
                    }
                    asf.close();
                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    alert.setView(input);
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // As in the text case, an empty entry is refused, and apostrophes are
                            // replaced by backticks before saving.
                            if (input.getText().toString().equalsIgnoreCase("")) {
                                Toast t = Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG);
                                t.show();
                            } else {
                                mDbHelper.update_answerstable_submit(category,subcategory.get(position),

                                        questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1),
                                        questiontxt.getText().toString(),
                                        "integer", input.getText().toString().replace("'", "`"), null, "no data available", todaydate, "no");
                                mDbHelper.close();
                                Toast t = Toast.makeText(mycontext, "Edited", Toast.LENGTH_LONG);
                                t.show();
                            }

                            notifyDataSetChanged();
                        }
                    }).create();

                    alert.show();
                    mDbHelper.close();
                } else if (typeofquestion.get(position).equals("dropdown")) {
                    String[] values = null;
                    final sqldatabase mDbHelper= new sqldatabase(mycontext);
                    // The "#@"-joined option list comes from the question definition; its entry 0
                    // is dropped when the items are built below.
                    Cursor data = mDbHelper.get_dynamicquestions_type(companyname, category, subcategory.get(position),questiontxt.getText().toString());
                    if (data.moveToFirst()) {
                        String answers = data.getString(data.getColumnIndex("optionforanswers"));
                          values = answers.split("#@");
                    }
                    data.close();

                    final List<String> itemslist = new ArrayList<String>();
                    // For example, "#@Red#@Blue#@Green" gives the items Red, Blue and Green.
                    for(int i=1;i<values.length;i++) {
                        itemslist.add(values[i]);
                    }
                    Cursor asf = mDbHelper.get_answerstable(companyname,emailid,category,subcategory.get(position),questions.get(position));
                    if(asf.moveToFirst()){
                        selected =asf.getString(asf.getColumnIndex("answer"));
                    }else{
                        selected =null;
                    }
                    asf.close();
                    mDbHelper.close();
                    CharSequence[] cs = itemslist.toArray(new CharSequence[itemslist.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                    builder.setTitle("Select Item");
                    // pre-check the options already saved as the answer
                    boolean[] itemsv = new boolean[cs.length];
                    if(selected!=null){
                        // A stored multi-select answer uses the same separator, so "Red#@Green"
                        // checks the Red and Green items; stored values that match no item are
                        // ignored.
                        String values2[] = selected.split("#@");
                        if (values2.length > 0) {
                            for (int a = 0; a < itemslist.size(); a++) {
                                for (int b = 0; b < values2.length; b++) {
                                    if (itemslist.get(a).equals(values2[b])) {
                                        itemsv[a] = true;
                                    }
                                }
                            }
                        }
                    }

                    // No work happens per tap; the dialog's ListView keeps the checked state, and
                    // OK reads it from there.
                    builder.setMultiChoiceItems(cs, itemsv, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                        }
                    });
                    //add OK and Cancel buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Checked items are joined in list order with "#@" between them and no
                            // leading separator, so checking Red and Green gives "Red#@Green".
                            ListView list = ((AlertDialog) dialog).getListView();
                            StringBuilder answers = new StringBuilder();
                            for(int i=0;i < list.getCount();i++) {
                                if(list.isItemChecked( i )) {
                                    if(answers.length()>0)
                                        answers.append( "#@" );

                                    answers.append( list.getItemAtPosition( i ) );

                                }

                            }
                            // If nothing is checked, the result is an empty string, a toast is
                            // shown and the stored answer is left as it was.
                            if(answers.toString().trim().equals( "" )){
                                Toast t = Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG);
                                t.show();
                                notifyDataSetChanged ();
                            }else {
                                selected = answers.toString();
                                sqldatabase mDbHelper = new sqldatabase(mycontext);

                                mDbHelper.update_answerstable_submit(category,subcategory.get(position),

                                        questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1),
                                        questiontxt.getText().toString(),
                                        "dropdown", selected, null, "no data available", todaydate, "no");
                                mDbHelper.close();

                                notifyDataSetChanged ();


                            }

                        }
                    });
                    // Cancel saves nothing and only redraws the list.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            notifyDataSetChanged ();
                        }
                    });
                    //create and show the alert dialog
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (typeofquestion.get(position).equals("date")) {
                    // The picker opens on today's date, not on the stored answer.
                    final Calendar c = Calendar.getInstance();
                    int year = c.get( Calendar.YEAR );
                    int month = c.get( Calendar.MONTH );
                    int day = c.get( Calendar.DAY_OF_MONTH );
                    datePickerDialog = new DatePickerDialog( v.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            sqldatabase mDbHelper = new sqldatabase(mycontext);

                            // Saved as day-month-year without zero padding. DatePicker months
                            // start at 0, hence the +1, so day 5 with monthOfYear 2 is stored as
                            // "5-3-" followed by the year.
                            String answer=dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            mDbHelper.update_answerstable_submit(category,subcategory.get(position),

                                    questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1),
                                    questiontxt.getText().toString(),
                                    "date", answer, null, "no data available", todaydate, "no");
                            mDbHelper.close();

                            notifyDataSetChanged();
                        }
                    }, year, month, day );
                    datePickerDialog.show();

                } else if (typeofquestion.get(position).equals("time")) {
                    final Calendar c = Calendar.getInstance();
                    // The picker opens at the current time, kept in the mHour and mMinute fields.
                    mHour = c.get( Calendar.HOUR_OF_DAY );
                    mMinute = c.get( Calendar.MINUTE );
                    // Launch Time Picker Dialog
                    TimePickerDialog timePickerDialog = new TimePickerDialog( v.getRootView().getContext(), new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            sqldatabase mDbHelper = new sqldatabase(mycontext);

                            // Saved in 24-hour form without zero padding, so 9:05 is stored as
                            // "9:5". The picker shows a 12-hour clock because of the false
                            // argument below, but hourOfDay is always 0 to 23.
                            String answer=hourOfDay + ":" + minute;
                            mDbHelper.update_answerstable_submit(category,subcategory.get(position),

                                    questionumbervalue.getText().toString().substring(0, questionumbervalue.getText().toString().length()-1),
                                    questiontxt.getText().toString(),
                                    "time", answer, null, "no data available", todaydate, "no");
                            mDbHelper.close();

                            notifyDataSetChanged();
                        }
                    }, mHour, mMinute, false );
                    timePickerDialog.show();


                }
            }
         });

        // Used by image and signature rows. Both branches take the question and the bare number
        // from the image views, with the trailing ")" removed.
        imageeditbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (typeofquestion.get(position).equals("signature")) {
                        // The signature screen receives the identifying keys and the question in a
                        // Bundle and is started with request code 500.
                        Intent i = new Intent(mycontext,signatureActivity.class);
                        Bundle b = new Bundle();
                        b.putString("companyname", companyname);
                        b.putString("customername", customername);
                        b.putString("atmid",atmid);
                        b.putString("emailid",emailid);
                        b.putString("category",category);
                        b.putString("subcategory",subcategory.get(position));
                        b.putString("companyname",companyname);
                        b.putString("questionumber",imagequestionnumber.getText().toString().substring(0,imagequestionnumber.getText().toString().length()-1));
                        b.putString("question",imagequestion.getText().toString());
                        i.putExtras(b);
                        ((Activity)mycontext).startActivityForResult(i, 500);
                        // This runs right after the signature screen is launched, before it
                        // returns, so it redraws with whatever is stored at that moment.
                        notifyDataSetChanged();

                    }else if(typeofquestion.get(position).equals("image")){
                        // Without a camera feature the user gets a toast and no capture is
                        // attempted.
                        if (!isDeviceSupportCamera()) {
                            Toast.makeText(mycontext, "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show();
                        } else {
                            captureImage(imagequestion.getText().toString(),subcategory.get(position),imagequestionnumber.getText().toString().substring(0,imagequestionnumber.getText().toString().length()-1));
                        }

                    }
            }
        });


        return rowView;
    }

    /**
     * Reports whether the package manager lists the camera system feature.
     */
    private boolean isDeviceSupportCamera() {
        if (mycontext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * First tries to hand the camera a content Uri from FileProvider. If building the Uri or
     * starting the activity throws, it retries with a plain file Uri. If that attempt also throws,
     * it shows a toast.
     */
    private void captureImage(String question, String subcategoryintent, String questionnumber) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getOutputMediaFileUri returns null when the folder cannot be created, and
            // getUriForFile then throws, which sends control to the file Uri attempt.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mycontext,"com.valrolin.fieldcloudplus.provider",getOutputMediaFileUri()));
            // The static fields are set only after the Uri is built, so when this attempt fails
            // early the fallback is the one that sets them.
            summaryquestion = question;
            summarysubcategory=subcategoryintent;
            summaryquestionumber=questionnumber;
            ((Activity) mycontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

        } catch (Exception e) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUriException());
                summaryquestion = question;
                summarysubcategory=subcategoryintent;
                summaryquestionumber=questionnumber;
                ((Activity) mycontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } catch (Exception e2) {
                Toast.makeText(mycontext, "Sorry! Unable to open camera", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Returns the File itself (the Uri is built by the caller). It makes an "Images" folder under
     * the app's external files directory when needed, and returns null if that folder cannot be
     * created.
     */
    private File getOutputMediaFileUri() {
        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }

        // Create a media file name
        SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name has one-second resolution, so two captures in the same second use the same
        // name. createNewFile then returns false and the existing file is used again.
        String imagename = "IMG_" + timeStamp.format(new Date()) + ".jpg";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + imagename);
        // The name recorded here is the same one used in the path above.
        summarypicturefilename = imagename;
        try {
            // An IOException is only printed; the path is still recorded and returned, so the
            // camera is given a file that may not exist yet.
            mediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set on every call, so the static path always points to the most recently prepared file.
        summaryimagefilepath=mediaFile;

        return mediaFile;
    }

    private Uri getOutputMediaFileUriException() {
        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }

        // Create a media file name
        SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp.format(new Date()) + ".jpg");
        // Recorded from the File so the stored name always matches the path used above.
        summarypicturefilename = mediaFile.getName();
        try {
            mediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        summaryimagefilepath=mediaFile;

        // Uri.fromFile wraps the absolute path directly, without going through FileProvider.
        return Uri.fromFile(mediaFile);
    }
}
