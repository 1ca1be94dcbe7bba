/*
 * Shows one questionnaire row per question of a chosen subcategory and writes each answer to the
 * local database as soon as it is given. getView picks the input widget from the question's type
 * string. It fills that widget from the stored answer, looked up by company, email, category,
 * subcategory and question text, and attaches listeners that insert, update or delete the answer
 * under the same key. Signature and camera answers go to other activities through
 * startActivityForResult; captureImage leaves the question, its number and the target file in
 * shared preferences and public static fields before the camera starts. The lists passed to the
 * constructor must line up by index, since every lookup uses the row position.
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
import com.valrolin.fieldcloudplus.serviceold.Subcategory;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Array adapter over the question texts. The other lists are read at the same position, so each
 * must have at least as many entries as questions.
 */
public class subcategorylistadapter extends ArrayAdapter<String> {

	// declare the variable
	private ArrayList<String> questionnumber;
	private ArrayList<String> questions;
	/**
	 * Type string per question. getView compares it with boolean, editbox, integer, dropdown,
	 * date, time, signature and image.
	 */
	private ArrayList<String> typeofquestions;
	/**
	 * Per-question number parsed with Integer.valueOf, so it must be a decimal integer string.
	 * Boolean questions use it as the radio button count; editbox and integer questions use it as
	 * the maximum text length.
	 */
	private ArrayList<String> count;
	/**
	 * Options per question joined with "#@". Both the radio and the dropdown builders skip entry
	 * 0, so the shown options start at index 1.
	 */
	private ArrayList<String> optionsforanswer;
	/**
	 * Compared with the chosen radio button text. A match saves "no" as the last answer argument,
	 * and any other choice saves "yes".
	 */
	private ArrayList<String> correctanswer;
	private Context mycontext;
	/**
	 * Split options of the most recently bound boolean row. One array serves all rows and is
	 * overwritten on each such bind.
	 */
	private String[] answers;
	private String companyname;
	private String customername;
	private String atmid;
	private String emailid;
	private String category;
	private String subcategory;
	/**
	 * Year, month and day of the clock at the most recent bind; the date picker reads its own
	 * Calendar when it opens.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Holds the last date dialog shown; each calendar tap replaces it.
	 */
	private DatePickerDialog datePickerDialog;
    private Calendar calendar;
	/**
	 * Set from the clock on each clock tap and used as the time picker's starting value.
	 */
	private int mHour, mMinute;
	/**
	 * Formatted once in the constructor, so every answer saved through this adapter carries the
	 * moment the adapter was built, not the moment of the save.
	 */
	private String todaydate;
	/**
	 * Stored dropdown answer of the row whose dropdown was opened last. One field serves all rows,
	 * and the dialog's OK and Cancel handlers read and set it.
	 */
	String selected = null;

	/**
	 * Text typed into each row's text box, indexed by position. It is filled when a box loses
	 * focus, so a later bind of that position can show the text again.
	 */
	private String[] edititems;
	/**
	 * Same per-position cache as edititems, kept for the integer boxes.
	 */
	private String[] intedititems;
	private SimpleDateFormat dateFormatter;
	/**
	 * Name of the last image file made by either file helper. It is static, so every instance
	 * shares it and it outlives the adapter.
	 */
	public static String Picturefilename = "";

    /**
     * Question number text as passed to captureImage, still carrying the trailing ')' that getView
     * appends.
     */
    public static String allquestionnumber = "0";
	/**
	 * Question text of the last camera request, set by captureImage.
	 */
	public static String imagequestion = "";
	/**
	 * The file the camera is asked to write into, set by both file helpers.
	 */
	public static File imagefilepath;
	/**
	 * Request code for the camera intent; signature requests use 500 instead.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;



	// declare the view holder class
	private static class holder {
		/**
		 * View holder kept as the tag of each inflated row, so a recycled row skips its
		 * findViewById calls.
		 */
		TextView questionnumber, questionslist, type,ddtextview;
		RadioGroup radiogroup;
		EditText editbox,inteditbox,dateet,timeet;
		ImageView pictures,snapshot,calendariv,clockiv,cameraButton;
		Button clear;
		/**
		 * Position of the question last bound into this holder.
		 */
		int id;
	}

	// create the adapter with the questions of the selected subcategory
	public subcategorylistadapter(Context context, String companyname,
	 		String customername, String atmid,
			String emailid, String category,
			String subcategory, ArrayList<String> questionnumber,
			ArrayList<String> questions, ArrayList<String> typeofquestions,
			ArrayList<String> count, ArrayList<String> optionsforanswer,
			ArrayList<String> correctanswer) {
		// The superclass counts rows from questions, so the row count follows that list's size.
		super(context, R.layout.custom_subcategory, questions);
		this.mycontext = context;
		this.questionnumber = questionnumber;
		this.questions = questions;
		this.typeofquestions = typeofquestions;
		this.count = count;
		this.optionsforanswer = optionsforanswer;
		this.correctanswer = correctanswer;
		this.companyname = companyname;
		this.customername = customername;
		this.atmid = atmid;
		this.emailid = emailid;
        this.category = category;
        this.subcategory = subcategory;

		// Starts empty and is only filled when a boolean row is bound.
		answers = new String[] {};
        dateFormatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The pattern gives year-month-day with 24-hour time, for example a value ending in
        // "14:05:09".
        todaydate = dateFormatter.format(new Date());

		// Both caches are sized to the question count at construction, so only positions 0 to
		// size-1 can be stored; a list that grew later would index past them.
		edititems = new String[questions.size()];
		intedititems = new String[questions.size()];

	}

	/**
	 * Runs for every row the list shows. It inflates or reuses a row, shows only the widgets of
	 * the question's type and fills them from the database. It also attaches fresh listeners on
	 * every call, so a recycled row never keeps listeners that point at an earlier position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call; when the row is reused, the row's tag replaces it
		// below.
		holder myholder = new holder();
		View rowview = convertView;

		// Initialize layout inflater
		LayoutInflater layoutinflater = (LayoutInflater) mycontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Logged on every bind, so this appears once per row shown.
        Log.e("Subcategory selected", subcategory);


		// Only a freshly inflated row gets its views looked up and its tag set.
		if (rowview == null) {
			rowview = layoutinflater.inflate(R.layout.custom_subcategory,
					parent, false);

			// cast the variable as well as asingning the value using view holder class
			myholder.questionnumber = (TextView) rowview.findViewById(	R.id.questionnumber);
			myholder.questionslist = (TextView) rowview.findViewById(R.id.question);
			myholder.radiogroup =(RadioGroup) rowview.findViewById(R.id.radiogroup);
			myholder.editbox = (EditText) rowview.findViewById(R.id.editText);
			myholder.inteditbox = (EditText) rowview.findViewById(R.id.inteditText);
            myholder.pictures = (ImageView) rowview.findViewById(R.id.picture);
			myholder.clear = (Button) rowview.findViewById(R.id.clear);
			myholder.snapshot = (ImageView) rowview.findViewById(R.id.snapshot);
            myholder.cameraButton =(ImageView) rowview.findViewById(R.id.cameraButton);
            myholder.calendariv =(ImageView) rowview.findViewById(R.id.calendar);
            myholder.clockiv =(ImageView) rowview.findViewById(R.id.clock);
            myholder.dateet =(EditText) rowview.findViewById(R.id.dateet);
            myholder.timeet =(EditText) rowview.findViewById(R.id.timeet);
            myholder.ddtextview =(TextView) rowview.findViewById(R.id.ddtextview);
            // Date and time boxes are disabled so their text comes only from the pickers.
            myholder.dateet.setEnabled(false);
            myholder.timeet.setEnabled(false);
			myholder.type = (TextView) rowview.findViewById(R.id.type);
            rowview.setTag(myholder);

			// ===================================================================================
			// Start - For Dynamic Radio buttons
			if (typeofquestions.get(position).equals("boolean")) {
				answers = optionsforanswer.get(position).split("#@");
				addRadioButtons(Integer.valueOf(count.get(position)), answers,rowview);
			}
			// End - For Dynamic Radio buttons
			// ===================================================================================
		}
		// else of if loop
		else {
			// retrieve the main view
			rowview = convertView;
			// and retrieve the holder class values using convert view object
			myholder = (holder) rowview.getTag();
		}

        // Looked up directly so the picker callbacks can capture them as finals.
        final EditText timeeditbox = (EditText) rowview.findViewById(R.id.timeet);
        final EditText dateeditbox = (EditText) rowview.findViewById(R.id.dateet);
        // Refreshes the shared year, month and day fields from the current clock on every bind.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


		// if we have the data on editbox, set them
		myholder.editbox.setId(position);
		myholder.id = position;

		myholder.inteditbox.setId(position);

		// Restores text cached by the focus listeners. For editbox and integer rows, the database
		// read in the type branch runs later and sets the text again.
		if (edititems != null) {
			if (edititems[position] != null) {
				myholder.editbox.setText(edititems[position]);
			} else {
				myholder.editbox.setText(null);
			}
		} else {
			myholder.editbox.setText(null);
		}

		if (intedititems != null) {
			if (intedititems[position] != null) {
				myholder.inteditbox.setText(intedititems[position]);
			} else {
				myholder.inteditbox.setText(null);
			}
		} else {
			myholder.inteditbox.setText(null);
		}

		// assigning values using holder object
		myholder.questionslist.setText(questions.get(position));
		// Appends ')' to the number, so "3" shows as "3)". Every save below strips the last
		// character to get "3" back, so this suffix must stay exactly one character.
		myholder.questionnumber.setText(questionnumber.get(position) + ")");
		myholder.type.setText(typeofquestions.get(position));

		// assiging the values using the gloal variable
		final RadioGroup g = (RadioGroup) rowview.findViewById(R.id.radiogroup);
		final RelativeLayout signaturelayout = (RelativeLayout)rowview.findViewById(R.id.signaturefulllayout);
		final ImageView picture = (ImageView)rowview.findViewById(R.id.picture);
		final TextView givenquestion = (TextView)rowview.findViewById(R.id.question);
		final TextView questionnumbertext = (TextView)rowview.findViewById(R.id.questionnumber);

        final TextView dropdowntext = (TextView)rowview.findViewById(R.id.ddtextview);

		final ImageView snapshot = (ImageView)rowview.findViewById(R.id.snapshot);
		final Button clear = (Button)rowview.findViewById(R.id.clear);
        final ImageView cameraButton = (ImageView)rowview.findViewById(R.id.cameraButton);
        final RelativeLayout dateedittext = (RelativeLayout)rowview.findViewById(R.id.datelayout);
        final RelativeLayout timeedittext = (RelativeLayout)rowview.findViewById(R.id.timelayout);
        final RelativeLayout imagelayout = (RelativeLayout)rowview.findViewById(R.id.imagelayout);
		final TextView type = (TextView)rowview.findViewById(R.id.type);
		type.setText(typeofquestions.get(position));
		final String category1 = type.getText().toString();
		Log.e("type of question", category1);

		// show only the input widgets that fit the type of the question and load the stored answer
			if (type.getText().toString().equals("boolean")){
				// Options are split on "#@". With count 2, answers must hold at least three
				// entries, since the buttons use indices 1 and 2.
				answers = optionsforanswer.get(position).split("#@");
				g.setVisibility(View.VISIBLE);
				myholder.inteditbox.setVisibility(View.GONE);
				myholder.editbox.setVisibility(View.GONE);
				signaturelayout.setVisibility(View.GONE);
				imagelayout.setVisibility(View.GONE);
				dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.GONE);
				myholder.ddtextview.setVisibility(View.GONE);
				// The listener is removed before clearing and restoring the checks, so the
				// listener left from an earlier bind saves nothing while stored state is put back.
				// A new listener is attached near the end of getView.
				g.setOnCheckedChangeListener(null);
				g.clearCheck();
				addRadioButtons(Integer.valueOf(count.get(position)), answers,rowview);

				// retrieve the values using the global variable
				sqldatabase myhelper = new sqldatabase(mycontext);

				// Every type uses the same lookup key: company, email, category, subcategory and
				// the question text just set on the row.
				Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
				if (cur.moveToFirst()) {
					String myanswer = cur.getString(cur.getColumnIndex("answer"));
					// Checks the button whose text equals the stored answer and unchecks the rest;
					// if none matches, the group ends with nothing checked.
					for (int i = 0; i < g.getChildCount(); i++) {
                        RadioButton btn = (RadioButton) g.findViewById(g.getChildAt(i).getId());
                        if (btn.getText().equals(myanswer)) {
                            btn.setChecked(true);
                        } else {
                            btn.setChecked(false);
                        }
                    }

				} else {
					g.setOnCheckedChangeListener(null);
                    g.clearCheck();
                }

				// close the cursor
				cur.close();

				// close the database other wise memory leak problem
				myhelper.close();

			}
			// we have edit box type of question
			else if(type.getText().toString().equals("editbox")){
				g.setVisibility(View.GONE);
				myholder.inteditbox.setVisibility(View.GONE);
				myholder.editbox.setVisibility(View.VISIBLE);
				signaturelayout.setVisibility(View.GONE);
				imagelayout.setVisibility(View.GONE);
				dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.GONE);
				myholder.ddtextview.setVisibility(View.GONE);

				// The length filter caps typed input at count characters, so count "10" stops the
				// box at ten characters. It replaces any filters the box had.
				int maxLength = Integer.valueOf(count.get(position));
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				myholder.editbox.setFilters(FilterArray);

				// retrieve the values using the global variable
				sqldatabase myhelper = new sqldatabase(mycontext);

				Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
				if (cur.moveToFirst()) {
					// A stored answer overrides the cached text set above; with no row the box is
					// emptied.
					myholder.editbox.setText(cur.getString(cur.getColumnIndex("answer")));
				} else {
					myholder.editbox.setText(null);
				}

				// close the cursor
				cur.close();

				// close the database other wise memory leak problem
				myhelper.close();
			}
			// we have integer type of questions
			else if(type.getText().toString().equals("integer")){
				g.setVisibility(View.GONE);
				myholder.inteditbox.setVisibility(View.VISIBLE);
				myholder.editbox.setVisibility(View.GONE);
				signaturelayout.setVisibility(View.GONE);
				imagelayout.setVisibility(View.GONE);
				dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.GONE);
				myholder.ddtextview.setVisibility(View.GONE);

				// The same character cap as the text box, applied to the integer box.
				int maxLength = Integer.valueOf(count.get(position));
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				myholder.inteditbox.setFilters(FilterArray);

				// retrieve the values using the global variable
				sqldatabase myhelper = new sqldatabase(mycontext);

				Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
				if (cur.moveToFirst()) {
					myholder.inteditbox.setText(cur.getString(cur.getColumnIndex("answer")));
				} else {
					myholder.inteditbox.setText(null);
				}

				// close the cursor
				cur.close();

				// close the database other wise memory leak problem
				myhelper.close();
			}
            // we have drop down type of questions
            else if(type.getText().toString().equals("dropdown")){
                g.setVisibility(View.GONE);
                myholder.inteditbox.setVisibility(View.GONE);
                myholder.editbox.setVisibility(View.GONE);
                signaturelayout.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.GONE);
                myholder.ddtextview.setVisibility(View.VISIBLE);

                // retrieve the values using the global variable
                sqldatabase myhelper = new sqldatabase(mycontext);

                Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
                if (cur.moveToFirst()) {
                    // A stored selection shows as the raw joined string, for example "A#@B" for
                    // two checked items; with no row the placeholder text is shown.
                    myholder.ddtextview.setText(cur.getString(cur.getColumnIndex("answer")));
                } else {
                    myholder.ddtextview.setText("select items");
                }

                // close the cursor
                cur.close();

                // close the database other wise memory leak problem
                myhelper.close();
            }
            // we have time and date type of questions
            else if(type.getText().toString().equals("date")){
                g.setVisibility(View.GONE);
                myholder.inteditbox.setVisibility(View.GONE);
                myholder.editbox.setVisibility(View.GONE);
                signaturelayout.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                dateedittext.setVisibility(View.VISIBLE);
                timeedittext.setVisibility(View.GONE);
                myholder.ddtextview.setVisibility(View.GONE);

                // retrieve the values using the global variable
                sqldatabase myhelper = new sqldatabase(mycontext);

                Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
                if (cur.moveToFirst()) {
                    // Shows the stored date in the day-month-year form that the date picker
                    // writes.
                    myholder.dateet.setText(cur.getString(cur.getColumnIndex("answer")));
                } else {
                    myholder.dateet.setText(null);
                }

                // close the cursor
                cur.close();

                // close the database other wise memory leak problem
                myhelper.close();
            }

            else if(type.getText().toString().equals("time")){
                g.setVisibility(View.GONE);
                myholder.inteditbox.setVisibility(View.GONE);
                myholder.editbox.setVisibility(View.GONE);
                signaturelayout.setVisibility(View.GONE);
                imagelayout.setVisibility(View.GONE);
                dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.VISIBLE);
                myholder.ddtextview.setVisibility(View.GONE);

                // retrieve the values using the global variable
                sqldatabase myhelper = new sqldatabase(mycontext);

                Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
                if (cur.moveToFirst()) {
                    // Shows the stored time in the hour:minute form that the time picker writes.
                    myholder.timeet.setText(cur.getString(cur.getColumnIndex("answer")));
                } else {
                    myholder.timeet.setText(null);
                }

                // close the cursor
                cur.close();

                // close the database other wise memory leak problem
                myhelper.close();
            }


            // we have signature type of questions
			else if(type.getText().toString().equals("signature")) {
				g.setVisibility(View.GONE);
				myholder.editbox.setVisibility(View.GONE);
				signaturelayout.setVisibility(View.VISIBLE);
				imagelayout.setVisibility(View.GONE);
                dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.GONE);
				myholder.ddtextview.setVisibility(View.GONE);
				myholder.inteditbox.setVisibility(View.GONE);

				// retrieve the values using the global variable
				sqldatabase myhelper = new sqldatabase(mycontext);

				Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
				if (cur.moveToFirst()) {
					Log.e("set signature", "true");
					// Signature answers keep their picture in the "image" column as encoded bytes,
					// which BitmapFactory turns back into a bitmap.
					byte[] signatureimage = cur.getBlob(cur.getColumnIndex("image"));
					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap bitmap1 = BitmapFactory.decodeByteArray(signatureimage, 0, signatureimage.length, options);
					picture.setImageBitmap(bitmap1);

				} else {
					// Clearing the bitmap stops a recycled row from showing another question's
					// signature.
					picture.setImageBitmap(null);
				}

				// close the cursor
				cur.close();

				// close the database other wise memory leak problem
				myhelper.close();

			}
			// we have image type of questions
			else if(type.getText().toString().equals("image")) {
				g.setVisibility(View.GONE);
				myholder.inteditbox.setVisibility(View.GONE);
				myholder.editbox.setVisibility(View.GONE);
				signaturelayout.setVisibility(View.GONE);
				imagelayout.setVisibility(View.VISIBLE);
                dateedittext.setVisibility(View.GONE);
                timeedittext.setVisibility(View.GONE);
				myholder.ddtextview.setVisibility(View.GONE);


				// retrieve the values using the global variable
				sqldatabase myhelper = new sqldatabase(mycontext);

				Log.e("category",category);
				Log.e("subcategory",subcategory);
				Log.e("question",givenquestion.getText().toString());

				Cursor cur = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());
				if (cur.moveToFirst()) {
					Log.e("set image", "true");
					// Same decoding as the signature branch, shown in the snapshot view.
					byte[] signatureimage = cur.getBlob(cur.getColumnIndex("image"));
					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap bitmap1 = BitmapFactory.decodeByteArray(signatureimage, 0, signatureimage.length, options);
					snapshot.setImageBitmap(bitmap1);

				} else {
					Log.e("set image", "false");
					// Cleared so a recycled row does not show another question's photo.
					snapshot.setImageBitmap(null);
				}

				// close the cursor
				cur.close();

				// close the database other wise memory leak problem
				myhelper.close();

			}

        // picture or the signature onclick listerner
		picture.setOnClickListener(new View.OnClickListener() {
			// Tapping the signature picture opens signatureActivity with the row's keys in the
			// bundle, the number stripped of its trailing ')'. The reply goes to the activity cast
			// below, under request code 500.
			@Override
			public void onClick(View view) {
				Intent signatureit = new Intent(mycontext,
						signatureActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("companyname", companyname);
				bundle.putString("customername", customername);
				bundle.putString("atmid", atmid);
				bundle.putString("emailid", emailid);
                bundle.putString("category", category);
                bundle.putString("subcategory", subcategory);
				bundle.putString("questionumber", questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1));
				bundle.putString("question", givenquestion.getText().toString());
                signatureit.putExtras(bundle);
                // now call the on activity result to start the activity
				((Activity)Subcategory.toadaptercontext).startActivityForResult(signatureit,500);
			}
		});


        // picture or the signature onclick listener
        clear.setOnClickListener(new View.OnClickListener() {
            // The clear button starts the same signatureActivity request as tapping the picture,
            // with identical extras and request code.
            @Override
            public void onClick(View view) {
                Intent signatureit = new Intent(mycontext,
                        signatureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("companyname", companyname);
                bundle.putString("customername", customername);
                bundle.putString("atmid", atmid);
                bundle.putString("emailid", emailid);
                bundle.putString("category", category);
                bundle.putString("subcategory", subcategory);
                bundle.putString("questionumber", questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1));
                bundle.putString("question", givenquestion.getText().toString());
                signatureit.putExtras(bundle);
				((Activity)Subcategory.toadaptercontext).startActivityForResult(signatureit,500);
            }
        });


        // Opens a date dialog that starts at today; the chosen date is written to the box and
        // saved at once.
        myholder.calendariv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // The root view's context is used, so the dialog attaches to the window that shows
                // the list.
                datePickerDialog = new DatePickerDialog(v.getRootView().getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // The helper is opened inside the callback, so it lives only for
                                // one save.
                                sqldatabase myhelper = new sqldatabase(
                                        mycontext);
                                // The picker counts months from 0, hence the +1. Day 5 of month
                                // index 0 gives "5-1-" followed by the year, with no zero padding.
                                String date = String.valueOf(dayOfMonth) + "-"
                                        + String.valueOf(monthOfYear + 1) + "-"
                                        + String.valueOf(year);

                                dateeditbox.setText(date);
                                Cursor anscur = myhelper
                                        .get_answerstable(
                                                companyname,
                                                emailid,
                                                category,
                                                subcategory,
                                                givenquestion.getText().toString());
                                // Update is chosen when the lookup returns a row and insert when
                                // it returns none, with the same arguments either way, tagged
                                // "date".
                                if (anscur.moveToFirst()) {
                                    myhelper.update_answerstable_date(
                                            companyname, customername, atmid, emailid, category, subcategory,
											questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),
                                            givenquestion.getText().toString(),
                                            "date", date, null, "no data available",
											todaydate, "no");
                                } else {
                                    myhelper.insert_answerstable_date(
                                            companyname, customername, atmid, emailid, category, subcategory,
											questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),
                                            givenquestion.getText().toString(),
                                            "date", date, null, "no data available",
											todaydate, "no");
                                }
                                // Cursor and helper are closed in the callback, which runs when
                                // the dialog returns, not during getView.
                                anscur.close();
                                myhelper.close();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Opens a time dialog at the current hour and minute. is24HourView is false, so the picker
        // shows AM and PM.
        myholder.clockiv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);


                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(v.getRootView().getContext(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                sqldatabase myhelper = new sqldatabase(
                                        mycontext);
                              // hourOfDay runs from 0 to 23 whatever the dialog displays, and
                              // nothing is padded, so 2:05 PM is saved as "14:5".
                              String time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);

                                timeeditbox.setText(time);
                                Cursor anscur = myhelper
                                        .get_answerstable(
                                                companyname,
                                                emailid,
                                                category,
                                                subcategory,
                                                givenquestion.getText().toString());
                                // Same update-or-insert choice as the date picker, tagged "time".
                                if (anscur.moveToFirst()) {
                                    myhelper.update_answerstable_date(
                                            companyname, customername, atmid, emailid, category, subcategory,
											questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),
                                            givenquestion.getText().toString(),
                                            "time", time, null, "no data available",
											todaydate, "no");
                                } else {
                                    myhelper.insert_answerstable_date(
                                            companyname, customername, atmid, emailid, category, subcategory,
											questionnumbertext.getText().toString().substring(0,questionnumbertext.getText().toString().length()-1),
                                            givenquestion.getText().toString(),
                                            "time", time, null, "no data available",
											todaydate, "no");
                                }
                                anscur.close();
                                myhelper.close();

                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }
        });


		// the listeners below need a final reference to the holder
		final holder finalMyholder = myholder;

		// store the typed text when the edit box loses focus
		myholder.editbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// Saving happens on focus loss only; typing alone writes nothing.
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					final int itemfromdb = view.getId();
					final EditText Caption = (EditText) view;
					String valuefromlistview = Caption.getText().toString();
					Log.e("itemindex", String.valueOf(itemfromdb));
					// Cached under the captured position, so a later bind of this position can
					// show the text.
					edititems[position] = valuefromlistview;

					// A new helper per save, closed together with the cursor after the write.
					sqldatabase myhelper = new sqldatabase(
							mycontext);

					Cursor anscur = myhelper
							.get_answerstable(
									companyname,
									emailid,
									category,
									subcategory,
									givenquestion.getText()
											.toString());
					// Empty text deletes the answer and is checked before the row count, so an
					// empty box never inserts a row.
					if (finalMyholder.editbox.getText().toString()
							.equalsIgnoreCase("")) {
						myhelper.delete_answerstable_edit(
								companyname,
                                customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext.getText()
                                        .toString().substring(0,questionnumbertext.getText()
                                        .toString().length()-1),
								givenquestion.getText().toString()
										.toString(),
								"editbox");
					} else if (anscur.getCount() != 0) {
						// Single quotes become backticks before storing, so "it's" is saved as
						// "it`s".
						myhelper.update_answerstable_edit(
								companyname,
								customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext
                                        .getText().toString().substring(0,questionnumbertext.getText()
                                        .toString().length()-1),
								givenquestion.getText()
										.toString(),
								"editbox",
								finalMyholder.editbox.getText()
										.toString()
										.replace("'", "`"),
								null, "no data available",
								todaydate, "no");
					} else {
						// No row came back for this question, so a new one is inserted with the
						// same arguments an update would use.
						myhelper.insert_answerstable_edit(
								companyname,
								customername,
                                atmid,
                                emailid,
                                category,
                                subcategory,
								questionnumbertext
                                        .getText().toString().substring(0,questionnumbertext.getText()
                                        .toString().length()-1),
								givenquestion.getText()
										.toString(),
								"editbox",
								finalMyholder.editbox.getText()
										.toString()
										.replace("'", "`"),
								null, "no data available",
								todaydate, "no");
					}
					anscur.close();
					myhelper.close();
				}
			}
		});

        // Mirrors the text box listener for integer rows: it caches into intedititems and saves
        // under the "integer" tag.
        myholder.inteditbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {

                    final int itemfromdb = view.getId();
                    final EditText Caption = (EditText) view;
                    String valuefromlistview = Caption.getText().toString();
                    intedititems[position] = valuefromlistview;

                    sqldatabase myhelper = new sqldatabase(
                            mycontext);

                    Cursor anscur = myhelper.get_answerstable(companyname,
                            emailid,
                            category,
                            subcategory,
                            givenquestion.getText().toString());
                    // As with the text box, an empty value deletes the row before any update or
                    // insert is considered.
                    if (finalMyholder.inteditbox.getText().toString()
                            .equalsIgnoreCase("")) {
                        myhelper.delete_answerstable_edit(
                                companyname,
                                customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext.getText()
										.toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
								givenquestion.getText().toString()
										.toString(),
								"integer");
                    } else if (anscur.getCount() != 0) {
                        myhelper.update_answerstable_edit(
                                companyname,
                                customername,
                                atmid,
                                emailid,
                                category,
                                subcategory,
                                questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
                                givenquestion.getText()
                                        .toString(),
                                "integer",
                                finalMyholder.inteditbox.getText()
                                        .toString()
                                        .replace("'", "`"),
                                null, "no data available",
								todaydate, "no");
                    } else {
                        myhelper.insert_answerstable_edit(
                                companyname,
                                customername,
								atmid, emailid, category, subcategory,
								questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
                                givenquestion.getText()
                                        .toString(),
                                "integer",
                                finalMyholder.inteditbox.getText()
                                        .toString()
                                        .replace("'", "`"),
                                null, "no data available",
								todaydate, "no");
                    }
                    anscur.close();
                    myhelper.close();

                }
            }
        });


        // Opens a multi-choice dialog over the question's options, pre-checks the stored ones and
        // saves the new selection on OK.
        myholder.ddtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 of the split options is skipped, so "x#@Red#@Blue" gives the items Red
                // and Blue.
                final String[] separated = optionsforanswer.get(position).split("#@");
                List<String> itemlist = new ArrayList<>();
                for(int i=1; i<separated.length;i++){
                    itemlist.add(separated[i]);
                }

                // retrieve the values using the global variable
                sqldatabase myhelper = new sqldatabase(mycontext);

                // Queried by questions.get(position), which holds the same text getView set on the
                // question view.
                Cursor cur = myhelper.get_answerstable(
                        companyname, emailid, category, subcategory,
                        questions.get(position).toString());
                if (cur.moveToFirst()) {
                    selected = cur.getString(cur
                            .getColumnIndex("answer"));
                } else {
                    selected = null;
                }
                cur.close();
                myhelper.close();

                final CharSequence[] items = itemlist.toArray(new CharSequence[itemlist.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                builder.setTitle("Select Item");
                // One flag per item. An item is pre-checked when it equals any part of the stored
                // answer split on "#@", so a stored "Red#@Blue" checks both.
                final boolean[] checedItems = new boolean[items.length];
                if (selected != null) {
                    String[] selectedvalues = selected.split("#@");
                    if (selectedvalues.length > 0) {
                        for (int i = 0; i < itemlist.size(); i++) {
                            for (int j = 0; j < selectedvalues.length; j++) {
                                if (itemlist.get(i).equals(selectedvalues[j])) {
                                    checedItems[i] = true;
                                }
                            }

                        }
                    }
                }


                // The click handler is empty because the dialog's list keeps the check state
                // itself, and OK reads it from there.
                builder.setMultiChoiceItems(items, checedItems, new DialogInterface.OnMultiChoiceClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                    }
                });

                // Set the positive/yes button click listener
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    // Walks the dialog's list and joins the checked items in list order with "#@",
                    // so checking Red and Blue gives "Red#@Blue". Inside this handler, the
                    // StringBuilder named builder hides the dialog builder of the same name.
                    public void onClick(DialogInterface dialog, int which) {
                        // Get the alert dialog selected item's positive button
                        AlertDialog alert = (AlertDialog) dialog;
                        ListView list = alert.getListView();

                        // Get the alert dialog selected item's text view
                        StringBuilder builder = new StringBuilder();
                        for (int index = 0; index < list.getCount(); index++) {
                            if (list.isItemChecked(index)) {
                                if (builder.length() > 0) {
                                    builder.append("#@");
                                }
                                builder.append(list
                                        .getItemAtPosition(index));
                            }
                        }
                        // With nothing checked, the shared field is reset and the row is deleted
                        // under the "dropdown" tag, so no empty string is saved.
                        if(builder.toString().trim().equals("")){
                            dropdowntext.setText("Select items");
                            builder.setLength(0);
                            selected = null;

                            // A helper just for the delete, closed right after it.
                            sqldatabase myhelper = new sqldatabase(
                                    mycontext);
                            myhelper.delete_answerstable_edit(
                                    companyname,
                                    customername,
									atmid, emailid, category, subcategory,
									questionnumbertext.getText()
											.toString().substring(0,questionnumbertext.getText()
													.toString().length()-1),
									questions.get(position).toString(),
                                    "dropdown");
                            myhelper.close();
                        }else{
                            // Shows the joined string and keeps it in the shared selected field
                            // for the Cancel handler.
                            dropdowntext.setText(builder);
                            selected = builder.toString();

                            // A fresh lookup, so the update-or-insert choice reflects the rows at
                            // the moment OK is pressed.
                            sqldatabase myhelper = new sqldatabase(
                                    mycontext);
                            Cursor anscur = myhelper.get_answerstable(
                                    companyname,
                                    emailid,
									category,
									subcategory,
                                    givenquestion.getText()
                                            .toString());
                            // Update when a row exists, insert otherwise, saving the joined
                            // selection under the "dropdown" tag.
                            if (anscur.getCount() != 0) {
                                myhelper.update_answerstable_edit(
                                        companyname,
                                        customername,
                                        atmid,
                                        emailid,
                                        category,
                                        subcategory,
                                        questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
                                        questions
                                                .get(position)
                                                .toString(),
                                        "dropdown",
                                        selected,
										null, "no data available",
										todaydate, "no");
                            } else {
                                myhelper.insert_answerstable_edit(
                                        companyname,
                                        customername,
                                        atmid,
                                        emailid,
                                        category,
                                        subcategory,
                                        questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
                                        questions
                                                .get(position)
                                                .toString(),
                                        "dropdown",
                                        selected,
										null, "no data available",
										todaydate, "no");
                            }
                            anscur.close();
                            myhelper.close();
                        }




                    }
                });

                // Set the neutral/cancel button click listener
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel saves nothing; it shows the selection read when the dialog opened, or
                    // the placeholder when there was none.
                    public void onClick(DialogInterface dialog, int which) {
                        // Do something when click the neutral button
                        dropdowntext.setText(selected != null ? selected : "Select items");
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });


        // assiging the values to radio group using the onCheckedChangedLister
		g.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// Fires when the user picks a radio button, because this listener is attached only
			// after the stored check has been restored. The choice is saved at once.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is a button id set by addRadioButtons, from 1 up to count.
				final RadioButton radioButton = (RadioButton) g.findViewById(checkedId);
				// retrieve the values using the global variable
				sqldatabase myhelper = new sqldatabase(mycontext);

				// The lookup uses the same key as the read in the boolean branch, so both see the
				// same stored row.
				Cursor localcursor = myhelper.get_answerstable(companyname,emailid,category,subcategory,givenquestion.getText().toString());

				// An existing row is updated and a missing one inserted. In both cases the last
				// argument is "no" when the chosen text equals correctanswer for this position and
				// "yes" otherwise.
				if (localcursor.getCount() != 0) {
					if(correctanswer.get(position).equals(radioButton.getText().toString())){
						myhelper.update_answerstable_radio(
								companyname,
								customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
								givenquestion.getText()
										.toString(),
								"boolean", radioButton.getText().toString(),
								null, "no data available",
								todaydate, "no");
					}else {
						myhelper.update_answerstable_radio(
								companyname,
								customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
								givenquestion.getText()
										.toString(),
								"boolean", radioButton.getText().toString(),
								null, "no data available",
								todaydate, "yes");
					}
				} else {
					if(correctanswer.get(position).equals(radioButton.getText().toString())){
						myhelper.insert_answerstable_radio(
								companyname,
								customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
								givenquestion.getText()
										.toString(),
								"boolean", radioButton.getText().toString(),
								null, "no data available",
								todaydate, "no");
					}else {
						myhelper.insert_answerstable_radio(
								companyname,
								customername,
								atmid,
								emailid,
								category,
								subcategory,
								questionnumbertext
										.getText().toString().substring(0,questionnumbertext.getText()
												.toString().length()-1),
								givenquestion.getText()
										.toString(),
								"boolean", radioButton.getText().toString(),
								null, "no data available",
								todaydate, "yes");
					}
				}

				// close the cursor
				localcursor.close();
				// close the database
				myhelper.close();
			}
		});

        // Tapping the camera icon checks for a camera feature first and starts the capture only if
        // one is present.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // check the device support camera or not
                if (!isDeviceSupportCamera()) {
                    Toast.makeText(mycontext,
                            "Sorry! Your device doesn't support camera",
                            Toast.LENGTH_LONG).show();
                } else {
                    // The number passed still carries its ')' suffix; captureImage strips it
                    // before saving.
                    captureImage(givenquestion.getText().toString(),questionnumbertext.getText().toString());
                }

            }
        });

		return rowview;
	}

	// add the answer options of a boolean question as radio buttons to the row
	public void addRadioButtons(int number, String[] answers,View rowview) {

		// retrieve the values using the global variable
		RadioGroup g = (RadioGroup) rowview.findViewById(R.id.radiogroup);
		// now start removing all of the elemnts
		g.removeAllViews();

		// now to create the number buttons; the first option entry is skipped
		for (int i = 0; i < number; i++) {
			// Button ids run from 1 to number, and texts come from answers[1] to answers[number].
			// answers therefore needs number+1 entries, or the loop throws
			// ArrayIndexOutOfBoundsException.
			RadioButton rb = new RadioButton(mycontext);
			rb.setId(i + 1);
			rb.setText(answers[i + 1]);
			rb.setTextColor(Color.BLACK);
			// The enabled and disabled states both tint the button black, so the circle looks the
			// same either way.
			rb.setButtonTintList(new ColorStateList(
					new int[][] {
							new int[] { -android.R.attr.state_enabled }, // disabled
							new int[] { android.R.attr.state_enabled } // enabled
					},
					new int[] {
							Color.BLACK, // disabled
							Color.BLACK
							// enabled
					}));
			// The views were removed above, so calling this again on a reused row does not stack
			// duplicate buttons.
			g.addView(rb);
		}
	}

    // We use this function to check weather or not the device support camera the camera
    private boolean isDeviceSupportCamera() {
        // FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
        // front camera gets the toast.
        if (mycontext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts the camera with a content uri from the FileProvider. If anything in that attempt
     * throws, the whole step is repeated with a plain file uri for the same directory, and a
     * failure there is reported. A null file from getOutputMediaFileUri also makes
     * getUriForFile throw, so that case also ends in the fallback.
     */
    private void captureImage(String question, String questionnumber) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getUriForFile accepts this authority only if a provider with it is declared for the
            // app and the file lies under one of that provider's shared paths.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.getUriForFile(mycontext, "com.valrolin.fieldcloudplus.provider",
                    getOutputMediaFileUri()));
            // The statics are set before the preferences, so both hold the same question and
            // number.
            imagequestion = question;
            allquestionnumber = questionnumber;
            SharedPreferences.Editor myquestionnumbereditor = PreferenceManager
                    .getDefaultSharedPreferences(mycontext).edit();
            // Stores the number without its last character, so "7)" becomes "7". An empty number
            // makes substring throw here and again in the fallback, which ends in the toast.
            myquestionnumbereditor.putString("myquestionnumber",allquestionnumber.substring(0,allquestionnumber.length()-1));
            // commit writes synchronously, so each value is stored before the camera activity
            // starts.
            myquestionnumbereditor.commit();


            // remember the question the photo belongs to
            SharedPreferences.Editor questioneditor = PreferenceManager
                    .getDefaultSharedPreferences(mycontext).edit();

            questioneditor.putString("myquestion", question);
            questioneditor.commit();

            SharedPreferences.Editor categoryeditor = PreferenceManager
                    .getDefaultSharedPreferences(mycontext).edit();
            // Three separate editors each commit one key, and all three are written before the
            // intent is sent.
            categoryeditor.putString("mysubcategory", subcategory);
            categoryeditor.commit();

            ((Activity)Subcategory.toadaptercontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
        catch (Exception e) {
            // fall back to a plain file uri when the file provider cannot be used
            try {
                // Same steps as the first attempt, but with a file uri. A new file is created, so
                // Picturefilename and imagefilepath now point at the file made here.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If the app targets API 24 or higher, handing a file uri to another app throws
                // FileUriExposedException when the activity starts, and the inner catch reports
                // it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUriException());
                imagequestion = question;
                allquestionnumber = questionnumber;
                SharedPreferences.Editor myquestionnumbereditor = PreferenceManager
                        .getDefaultSharedPreferences(mycontext).edit();
                myquestionnumbereditor.putString("myquestionnumber",allquestionnumber.substring(0,allquestionnumber.length()-1));
                myquestionnumbereditor.commit();
                // remember the question the photo belongs to
                SharedPreferences.Editor questioneditor = PreferenceManager
                        .getDefaultSharedPreferences(mycontext).edit();
                questioneditor.putString("myquestion", question);
                questioneditor.commit();

                SharedPreferences.Editor categoryeditor = PreferenceManager
                        .getDefaultSharedPreferences(mycontext).edit();
                categoryeditor.putString("mysubcategory", subcategory);
                categoryeditor.commit();

                ((Activity)Subcategory.toadaptercontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
            catch (Exception ex) {
                // Reached only when the fallback attempt also throws.
                Toast.makeText(mycontext, "Unable to open the camera", Toast.LENGTH_LONG).show();
            }
        }

    }

    // The class is used for location of the file in the sd card
    private File getOutputMediaFileUri() {
        // path that we have created to store the image
        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        // we have create if path is not exist
        if (!mediaStorageDir.exists()) {
            // null is returned when the Images directory under the app's external files directory
            // cannot be created.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        File mediaFile1;
        // save the image name using current date and time
        SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        // Names have one-second resolution: "IMG_", then the date digits, an underscore, the time
        // digits and ".jpg". Two calls in the same second give the same name, and createNewFile
        // then leaves the existing file in place.
        Picturefilename = "IMG_" + mDateFormat.format(new Date()) + ".jpg";
        mediaFile1 = new File(mediaStorageDir.getPath() + File.separator
                + Picturefilename);

        try {
            // The empty file is created before the camera runs. If that fails, the error is only
            // printed and the File is still returned.
            mediaFile1.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The static fields now name this file for any code that reads them after the camera has
        // been started.
        imagefilepath = mediaFile1;
        return mediaFile1;
    }

    // Same location as above, returned as a plain file uri for the fallback when the file provider fails
    private Uri getOutputMediaFileUriException() {
        // path that we have created to store the image
        File mediaStorageDir = new File(mycontext.getExternalFilesDir(null), "Images");

        // we have create if path is not exist
        if (!mediaStorageDir.exists()) {
            // Same directory rule as getOutputMediaFileUri; a null here becomes the EXTRA_OUTPUT
            // value.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        File mediaFile1;
        // save the image name using current date and time
        SimpleDateFormat mDateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        // The file name is recomputed from the current second, so it matches the first attempt's
        // file when both fall in the same second.
        Picturefilename = "IMG_" + mDateFormat.format(new Date()) + ".jpg";
        mediaFile1 = new File(mediaStorageDir.getPath() + File.separator
                + Picturefilename);

        try {
            mediaFile1.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        imagefilepath = mediaFile1;
        return Uri.fromFile(mediaFile1);
    }
}
