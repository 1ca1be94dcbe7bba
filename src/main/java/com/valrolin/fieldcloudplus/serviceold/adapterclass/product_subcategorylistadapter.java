/*
 * Shows one questionnaire row per question and picks that row's widgets from the question's type:
 * boolean, editbox, signature, image, integer, dropdown, date or time. Each bind reads any saved
 * answer from the answers table through sqldatabase, keyed by company name, email id, category,
 * subcategory and question text. Each user edit writes back to that table, either by updating the
 * existing row or inserting a new one, or by deleting it when an edit box or dropdown is emptied.
 * The parallel lists passed to the constructor are all read by row position. Signature and camera
 * capture are started for a result on the activity held in Product_Subcategory.toadaptercontext.
 * Before the camera starts, the question, its number and the subcategory are stored in static
 * fields and default SharedPreferences for the code that handles the result.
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
import com.valrolin.fieldcloudplus.serviceold.Product_Subcategory;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every list given to the constructor must have at least as many entries as questions, because
 * each one is read by the same row position.
 */
public class product_subcategorylistadapter extends ArrayAdapter<String>{
	private Context mycontext;
	/**
	 * Display numbers for the questions. A row shows the number with ")" appended, and the
	 * handlers strip that last character again before saving.
	 */
	private ArrayList<String> questionnumber;
	private ArrayList<String> questions;
	private ArrayList<String> typeofquestions;
	/**
	 * For boolean rows this is the number of radio buttons to build. For editbox and integer rows
	 * it is the maximum input length. It must parse as an integer in both cases.
	 */
	private ArrayList<String> count;
	/**
	 * Options joined by "#@". Both the radio buttons and the dropdown skip the first entry.
	 */
	private ArrayList<String> optionsforanswer;
	/**
	 * Compared with the chosen radio text. A match stores the final flag "no", and any other
	 * choice stores "yes".
	 */
	private ArrayList<String> correctanswer;
	/**
	 * These six values go into every database call and identify whose answers a row reads and
	 * writes.
	 */
	private String companyname;
	private String customername;
	private String atmid;
	private String emailid;
	private String category;
	private String subcategory;
	/**
	 * Scratch array that is overwritten on each boolean bind with the split options of the current
	 * row.
	 */
	private String[] answers={};
	/**
	 * Text typed into each row's edit box, indexed by position. A recycled row view can then show
	 * the right text before the database value is loaded.
	 */
	private String[] edititems;
	private String[] intedititems;

	/**
	 * Only used in the constructor to stamp todaydate.
	 */
	private SimpleDateFormat dateFormatter;
	private DatePickerDialog datePickerDialog;
	private int year;
	private int month;
	private int day;
	private Calendar calendar;
	private int mHour, mMinute;
	/**
	 * Formatted once when the adapter is built. Every answer this adapter saves therefore carries
	 * the adapter's creation time, not the moment of saving.
	 */
	private String todaydate;

	/**
	 * Shared by all rows and holds the stored answer of whichever dropdown dialog was opened last.
	 * The Cancel button reads it to restore that dropdown's label.
	 */
	String selected = null;

	//Camera Intialize
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Static and public, so these values outlive the adapter instance and other classes can read
	 * them. captureImage sets them just before launching the camera.
	 */
	public static String imagequestion = "";
	public static String allquestionnumber = "0";

	/**
	 * The most recently created capture file and its name. Each call to either file helper
	 * replaces both.
	 */
	public static File imagefilepath;
	public static String Picturefilename = "";
	public product_subcategorylistadapter(Context context, String companyname, String customername,
										  String atmid, String emailid, String category,
										  String subcategory, ArrayList<String> questionnumber, ArrayList<String> questions,
										  ArrayList<String> typeofquestions, ArrayList<String> count,
										  ArrayList<String> optionsforanswer, ArrayList<String> correctanswer) {

		// Passing questions to the superclass makes the row count equal to questions.size().
		super(context, R.layout.custom_subcategory,questions);
		mycontext=context;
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
		answers=new String[]{};
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		todaydate   = dateFormatter.format(new Date());
		// Both caches are sized once here, so their indexes are valid only for positions that
		// existed at construction.
		edititems=new String[questions.size()];
		intedititems=new String[questions.size()];
	}
	/**
	 * Binds one row: it reuses or inflates the view, shows the matching input for the question
	 * type, loads any saved answer, then attaches fresh listeners that save edits. The listeners
	 * capture this position and this row's views.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh holder is made on every call but is replaced by the tagged one when a view is
		// recycled.
		holder viewholder=new holder();
		LayoutInflater layoutInflater=(LayoutInflater)mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemview=convertView;
		Log.e("Subcategory selected", subcategory);
		if(itemview== null) {
			itemview = layoutInflater.inflate(R.layout.custom_subcategory, parent, false);
			viewholder.questionnumber = (TextView) itemview.findViewById(R.id.questionnumber);
			viewholder.questionslist = (TextView) itemview.findViewById(R.id.question);
			viewholder.radiogroup = (RadioGroup) itemview.findViewById(R.id.radiogroup);
			viewholder.editbox = (EditText) itemview.findViewById(R.id.editText);
			viewholder.inteditbox = (EditText) itemview.findViewById(R.id.inteditText);
			viewholder.pictures = (ImageView) itemview.findViewById(R.id.picture);
			viewholder.clear = (Button) itemview.findViewById(R.id.clear);
			viewholder.snapshot = (ImageView) itemview.findViewById(R.id.snapshot);
			viewholder.cameraButton = (ImageView) itemview.findViewById(R.id.cameraButton);
			viewholder.type = (TextView) itemview.findViewById(R.id.type);
			viewholder.calendariv = (ImageView) itemview.findViewById(R.id.calendar);
			viewholder.clockiv = (ImageView) itemview.findViewById(R.id.clock);
			viewholder.dateet = (EditText) itemview.findViewById(R.id.dateet);
			viewholder.timeet = (EditText) itemview.findViewById(R.id.timeet);
			viewholder.ddtextview = (TextView) itemview.findViewById(R.id.ddtextview);


			// Date and time boxes cannot be typed into; only the picker dialogs fill them.
			viewholder.dateet.setEnabled(false);
			viewholder.timeet.setEnabled(false);
			itemview.setTag(viewholder);

			// Radio buttons are built when a row view is first inflated, and built again each time
			// a boolean row is bound below.
			if (typeofquestions.get(position).equals("boolean")) {
				answers = optionsforanswer.get(position).split("#@");
				addRadioButtons(Integer.valueOf(count.get(position)), answers, itemview);
			}

		}
		else
		{
			viewholder=(holder) itemview.getTag();
		}

		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);


		// The edit boxes take the row position as their view id. The editbox focus listener reads
		// it back, though only for logging.
		viewholder.editbox.setId(position);
		viewholder.inteditbox.setId(position);



		viewholder.id=position;
		// Cached text is applied first. A null entry clears any text left from the row this view
		// last showed.
		if(edititems !=null) {
			if(edititems[position] !=null) viewholder.editbox.setText(edititems[position]);
			else viewholder.editbox.setText(null);
		}
		else viewholder.editbox.setText(null);
		if(intedititems !=null) {
			if(intedititems[position] !=null) viewholder.inteditbox.setText(intedititems[position]);
			else viewholder.inteditbox.setText(null);
		}
		else viewholder.inteditbox.setText(null);

		viewholder.questionslist.setText(questions.get(position));
		// For example, question number "3" is shown as "3)", and the save calls use substring(0,
		// length-1) to get "3" back.
		viewholder.questionnumber.setText(questionnumber.get(position)+")");
		viewholder.type.setText(typeofquestions.get(position));

		// These lookups return the same views the holder keeps. The final ones are captured by the
		// listeners below. The type branch reads the type text just set from typeofquestions.
		RadioGroup rg = (RadioGroup) itemview.findViewById(R.id.radiogroup);
		RelativeLayout signaturelayouts = (RelativeLayout) itemview.findViewById(R.id.signaturefulllayout);
		final TextView question = (TextView) itemview.findViewById(R.id.question);
		final TextView questionnumber = (TextView) itemview.findViewById(R.id.questionnumber);
		ImageView sign = (ImageView) itemview.findViewById(R.id.picture);
		Button clear = (Button) itemview.findViewById(R.id.clear);
		ImageView camerabutton = (ImageView) itemview.findViewById(R.id.cameraButton);
		final ImageView snapshot = (ImageView) itemview.findViewById(R.id.snapshot);
		RelativeLayout imagelayout = (RelativeLayout) itemview.findViewById(R.id.imagelayout);
		TextView typequestion = (TextView) itemview.findViewById(R.id.type);
		final EditText dateeditbox = (EditText)itemview.findViewById(R.id.dateet);
		final EditText timeeditbox = (EditText)itemview.findViewById(R.id.timeet);
		final TextView dropdowntext = (TextView)itemview.findViewById(R.id.ddtextview);

		RelativeLayout datelayout = (RelativeLayout) itemview.findViewById(R.id.datelayout);
		RelativeLayout timelayout = (RelativeLayout) itemview.findViewById(R.id.timelayout);


		// Each branch shows only its own input and hides the rest, because a recycled view may
		// come from a row of another type.
		if ((typequestion.getText().toString()).equals("boolean")) {
			rg.setVisibility(View.VISIBLE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.GONE);
			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);

			answers = optionsforanswer.get(position).split("#@");
			// The listener is removed before clearing and restoring the checks, so those changes
			// are not saved. The saving listener is attached only near the end of getView.
			rg.setOnCheckedChangeListener(null);
			rg.clearCheck();
			// For example, options "x#@Yes#@No" with count 2 give button 1 "Yes" and button 2
			// "No".
			addRadioButtons(Integer.valueOf(count.get(position)), answers, itemview);
			sqldatabase sqldb = new sqldatabase(mycontext);
			// Answers are looked up by question text, not by position. Two questions with
			// identical text in one subcategory would therefore share one stored answer.
			final Cursor timeinrecords = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			if (timeinrecords.moveToFirst()) {
				String savedanswer = timeinrecords.getString(timeinrecords.getColumnIndex("answer"));
				// Checks the first button whose text equals the stored answer. If none matches, no
				// button stays checked.
				for (int m = 0; m < rg.getChildCount(); m++) {
					RadioButton btn = (RadioButton) rg.findViewById(rg.getChildAt(m).getId());
					if ((btn.getText()).equals(savedanswer)) {
						btn.setChecked(true);
						break;
					} else {
						btn.setChecked(false);
					}
				}
			} else {
				rg.setOnCheckedChangeListener(null);
				rg.clearCheck();
			}
			timeinrecords.close();
			sqldb.close();
		} else if ((typequestion.getText().toString()).equals("editbox")) {
			rg.setVisibility(View.GONE);
			viewholder.editbox.setVisibility(View.VISIBLE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.GONE);
			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);

			// For example, a count of "10" limits the box to 10 characters.
			int maxLength = Integer.valueOf(count.get(position));
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(maxLength);
			viewholder.editbox.setFilters(filterArray);

			sqldatabase sqldb = new sqldatabase(mycontext);
			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			if(timeinrecord.moveToFirst()){
				// A stored answer overrides the cached text set earlier. With no stored row the
				// box is emptied.
				viewholder.editbox.setText(timeinrecord.getString(timeinrecord.getColumnIndex("answer")));
			}
			else{
				viewholder.editbox.setText(null);

			}
			timeinrecord.close();
			sqldb.close();


		} else if ((typequestion.getText().toString()).equals("signature")) {
			rg.setVisibility(View.GONE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.VISIBLE);
			imagelayout.setVisibility(View.GONE);
			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);
			sqldatabase sqldb = new sqldatabase(mycontext);
			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			if (timeinrecord.moveToFirst()) {
				Log.e("set signature","true");
				// Signature and image answers keep their picture as bytes in the "image" column,
				// which are decoded straight into the ImageView.
				byte[] images = timeinrecord.getBlob(timeinrecord.getColumnIndex("image"));
				BitmapFactory.Options options = new BitmapFactory.Options();
				sign.setImageBitmap(BitmapFactory.decodeByteArray(images, 0, images.length, options));
			} else {
				sign.setImageBitmap(null);
			}
			timeinrecord.close();
			sqldb.close();
		} else if ((typequestion.getText().toString()).equals("image")) {
			Log.e("set image","coming");
			rg.setVisibility(View.GONE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.VISIBLE);
			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);
			sqldatabase sqldb = new sqldatabase(mycontext);
			Log.e("category",category);
			Log.e("subcategory",subcategory);
			Log.e("question",question.getText().toString());
			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			if (timeinrecord.moveToFirst()) {
				Log.e("set image","true");
				byte[] images = timeinrecord.getBlob(timeinrecord.getColumnIndex("image"));
				BitmapFactory.Options options = new BitmapFactory.Options();
				snapshot.setImageBitmap(BitmapFactory.decodeByteArray(images, 0, images.length, options));
			} else {
				Log.e("set image","false");
				snapshot.setImageBitmap(null);
			}
			timeinrecord.close();
			sqldb.close();
		} else if ((typequestion.getText().toString()).equals("integer")) {
			rg.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.VISIBLE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.GONE);
			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.GONE);
			int maxLength = Integer.valueOf(count.get(position));
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(maxLength);
			viewholder.inteditbox.setFilters(filterArray);

			sqldatabase sqldb = new sqldatabase(mycontext);
			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			if(timeinrecord.moveToFirst()){
				viewholder.inteditbox.setText(timeinrecord.getString(timeinrecord.getColumnIndex("answer")));

			}
			else{
				viewholder.inteditbox.setText(null);

			}
			timeinrecord.close();
			sqldb.close();


		} else if ((typequestion.getText().toString()).equals("dropdown")) {
			rg.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.GONE);

			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.VISIBLE);
			sqldatabase sqldb = new sqldatabase(mycontext);

			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			// The stored value is the "#@"-joined list of chosen items, shown as it is.
			if (timeinrecord.moveToFirst()) {
				viewholder.ddtextview.setText(timeinrecord.getString(timeinrecord.getColumnIndex("answer")));
			} else {
				viewholder.ddtextview.setText("select items");
			}
			timeinrecord.close();
			sqldb.close();
		} else if ((typequestion.getText().toString()).equals("date")) {
			rg.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.GONE);
			datelayout.setVisibility(View.VISIBLE);
			timelayout.setVisibility(View.GONE);
			viewholder.ddtextview.setVisibility(View.GONE);
			sqldatabase sqldb = new sqldatabase(mycontext);
			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());



			// Shows the date text exactly as the picker saved it, for example "7-1-" followed by
			// the year.
			if (timeinrecord.moveToFirst()) {
				viewholder.dateet.setText(timeinrecord.getString(timeinrecord.getColumnIndex("answer")));

			} else {
				viewholder.dateet.setText(null);
			}

			timeinrecord.close();
			sqldb.close();
		} else if ((typequestion.getText().toString()).equals("time")) {
			rg.setVisibility(View.GONE);
			viewholder.inteditbox.setVisibility(View.GONE);
			viewholder.editbox.setVisibility(View.GONE);
			signaturelayouts.setVisibility(View.GONE);
			imagelayout.setVisibility(View.GONE);
			datelayout.setVisibility(View.GONE);
			timelayout.setVisibility(View.VISIBLE);
			viewholder.ddtextview.setVisibility(View.GONE);
			sqldatabase sqldb = new sqldatabase(mycontext);
			final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
			if (timeinrecord.moveToFirst()) {
				viewholder.timeet.setText(timeinrecord.getString(timeinrecord.getColumnIndex("answer")));
			} else {
				viewholder.timeet.setText(null);
			}
			timeinrecord.close();
			sqldb.close();
		}


		// Opens signatureActivity with the keys it needs to save the signature, including the
		// number without its ")". It starts from Product_Subcategory.toadaptercontext so that the
		// activity receives result code 500.
		sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mycontext, signatureActivity.class);
				Bundle b=new Bundle();
				b.putString("companyname",companyname);
				b.putString("customername",customername);
				b.putString("atmid",atmid);
				b.putString("emailid",emailid);
				b.putString("category",category);
				b.putString("subcategory",subcategory);
				b.putString("questionumber", questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1));
				b.putString("question", question.getText().toString());
				intent.putExtras(b);
				((Activity)Product_Subcategory.toadaptercontext).startActivityForResult(intent,500);
			}
		});
		// Clear starts the same signature screen with the same extras as tapping the signature
		// itself.
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mycontext, signatureActivity.class);
				Bundle b=new Bundle();
				b.putString("companyname",companyname);
				b.putString("customername",customername);
				b.putString("atmid",atmid);
				b.putString("emailid",emailid);
				b.putString("category",category);
				b.putString("subcategory",subcategory);
				b.putString("questionumber", questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1));
				b.putString("question", question.getText().toString());
				intent.putExtras(b);
				((Activity)Product_Subcategory.toadaptercontext).startActivityForResult(intent,500);
			}
		});


		// The picker opens on today's date. Choosing a date saves it at once as a "date" answer.
		viewholder.calendariv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Calendar mcurrentDate = Calendar.getInstance();
				int mYear = mcurrentDate.get(Calendar.YEAR);
				int mMonth = mcurrentDate.get(Calendar.MONTH);
				int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

				datePickerDialog = new DatePickerDialog(v.getRootView().getContext(), new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
						sqldatabase sqldb = new sqldatabase(mycontext);
						// Calendar months start at 0, so 1 is added, and no zero-padding is
						// applied. For example, day 7 of month index 0 becomes "7-1-" plus the
						// year.
						String datetime = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear;
						dateeditbox.setText(datetime);



						// Update if a row already exists for this question, otherwise insert. The
						// flag passed is always "no".
						final Cursor timeinrecords = sqldb.get_answerstable(companyname,emailid,category,subcategory, question.getText().toString());
						if(timeinrecords.moveToFirst()){
							sqldb.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1),
									question.getText().toString(),"date",datetime,null,"no data available",todaydate,"no");
						}
						else
						{
							sqldb.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"date", datetime,null,"no data available", todaydate,"no");

						}
						timeinrecords.close();
						sqldb.close();
					}
				}, mYear, mMonth, mDay);
				datePickerDialog.show();

			}
		});
		// The picker opens on the current time with a 12-hour display (false) and saves a "time"
		// answer once a time is set.
		viewholder.clockiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Calendar mcurrentTime = Calendar.getInstance();
				mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				mMinute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(v.getRootView().getContext(), new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						sqldatabase sqldb = new sqldatabase(mycontext);
						// Hour and minute are not zero-padded, so 9:05 is stored as "9:5".
						String time=selectedHour+":"+selectedMinute;
						timeeditbox.setText( time);
						final Cursor timeinrecords = sqldb.get_answerstable(companyname,emailid,category,subcategory, question.getText().toString());
						if(timeinrecords.moveToFirst()){
							sqldb.update_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1),
									question.getText().toString(),"time",time,null,"no data available",todaydate,"no");
						}
						else
						{
							sqldb.insert_answerstable_date(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(), "time",time,null,"no data available", todaydate,"no");

						}
						timeinrecords.close();
						sqldb.close();

					}
				}, mHour, mMinute, false);
				mTimePicker.show();

			}
		});


		// A final copy of the holder so the anonymous listeners can read this row's boxes.
		final holder currentholder = viewholder;
		// Saves when the integer box loses focus. The text is cached first, then the stored row is
		// deleted if the box is empty, otherwise updated or inserted.
		viewholder.inteditbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					EditText tt = (EditText) v;

					String value = tt.getText().toString();
					intedititems[position] = value;


					// save the value in the answers table
					sqldatabase databased= new sqldatabase(mycontext);
					final Cursor timeinrecords = databased.get_answerstable(companyname,emailid,category,subcategory, question.getText().toString());
					if(currentholder.inteditbox.getText().toString().equalsIgnoreCase("")){
						databased.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"integer");
					}
					else if(timeinrecords.getCount()!=0)
					{
						// Single quotes in the typed text are stored as backticks.
						databased.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"integer",currentholder.inteditbox.getText().toString().replace("'", "`"),null,"no data available",todaydate,"no");


					}
					else
					{
						databased.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"integer", currentholder.inteditbox.getText().toString().replace("'", "`"),null,"no data available", todaydate,"no");
					}
					timeinrecords.close();
					databased.close();
				}
			}
		});


		// Builds a multi-choice dialog from this row's options, skipping the first entry. Items
		// already in the stored answer are pre-checked.
		viewholder.ddtextview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View d) {
				final String[] dropitems=optionsforanswer.get(position).split("#@");
				final List<String> itemslist = new ArrayList<String>();


				for(int l=1;l<dropitems.length;l++){
					itemslist.add(dropitems[l]);
				}



				sqldatabase sqldb = new sqldatabase(mycontext);
				// This lookup uses questions.get(position), which holds the same text the question
				// view was given during binding.
				final Cursor timeinrecord = sqldb.get_answerstable(companyname, emailid, category, subcategory, questions.get(position));
				if (timeinrecord.moveToFirst()) {

					selected= timeinrecord.getString(timeinrecord.getColumnIndex("answer"));

				} else {
					selected=null;
				}
				timeinrecord.close();
				sqldb.close();

				final CharSequence[] items = itemslist.toArray(new CharSequence[itemslist.size()]);
				AlertDialog.Builder builder = new AlertDialog.Builder(d.getRootView().getContext());
				builder.setTitle("Select Item");

				boolean []ind=new boolean[items.length];
				if(selected!=null)
				{
					// For example, a stored "A#@C" checks items A and C and leaves B unchecked.
					String[] splittedString=selected.split("#@");
					if(splittedString.length>0) {
						for (int k = 0; k < itemslist.size(); k++) {
							for (int m = 0; m < splittedString.length; m++) {

								if (itemslist.get(k).equals(splittedString[m])) {
									ind[k] = true;
								}
							}
						}
					}
				}

				// add a checkbox list


				builder.setMultiChoiceItems(items,ind, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
										boolean isChecked) {
						// checked items are read when OK is pressed
					}
				});


				// add OK and Cancel buttons
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Joins the checked items in list order with "#@". For example, A
								// and C checked from A, B, C gives "A#@C".
								AlertDialog b= (AlertDialog) dialog;
								ListView listview = b.getListView();
								StringBuilder result = new StringBuilder();
								for (int m = 0; m < listview.getCount(); m++)
								{
									if(listview.isItemChecked(m))
									{
										if ((result.length()) > 0) result.append("#@");
										result.append(listview.getItemAtPosition(m));
									}
								}
								// With nothing checked, the label shows the placeholder and the
								// stored answer is deleted.
								if(result.toString().trim().equals(""))
								{
									dropdowntext.setText("Select items");
									result.setLength(0);
									selected=null;
									sqldatabase databased2= new sqldatabase(mycontext);
									databased2.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), questions.get(position),"dropdown");
									databased2.close();
								}
								else {
									dropdowntext.setText(result);
									selected=result.toString();
									sqldatabase databased = new sqldatabase(mycontext);
									final Cursor timeinrecords = databased.get_answerstable(companyname, emailid, category, subcategory, question.getText().toString());
									if (timeinrecords.getCount() != 0) {
										databased.update_answerstable_edit(companyname, customername, atmid, emailid, category, subcategory, questionnumber.getText().toString().substring(0, questionnumber.getText().toString().length() - 1), questions.get(position), "dropdown", selected, null, "no data available", todaydate, "no");

									} else {
										databased.insert_answerstable_edit(companyname, customername, atmid, emailid, category, subcategory, questionnumber.getText().toString().substring(0, questionnumber.getText().toString().length() - 1), questions.get(position), "dropdown", selected, null, "no data available", todaydate, "no");
									}
									timeinrecords.close();
									databased.close();
								}
							}
						});
				// Cancel saves nothing.
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// The stored answer, if any, is shown again and left as it was.
								dropdowntext.setText(selected != null ? selected : "Select items");
							}
						});

				AlertDialog alert = builder.create();
				alert.show();


			}
		});

		// Saves when the text box loses focus: empty text deletes the stored answer, otherwise it
		// is updated or inserted as an "editbox" answer.
		viewholder.editbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					EditText et = (EditText) v;

					int itemIndex = v.getId();
					Log.e("itemindex", String.valueOf(itemIndex));
					String value = et.getText().toString();
					edititems[position] = value;


					// save the value in the answers table
					sqldatabase databased= new sqldatabase(mycontext);
					final Cursor timeinrecords = databased.get_answerstable(companyname,emailid,category,subcategory, question.getText().toString());
					if(currentholder.editbox.getText().toString().equalsIgnoreCase("")){
						databased.delete_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"editbox");
					}
					else if(timeinrecords.getCount()!=0)
					{
						databased.update_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"editbox",currentholder.editbox.getText().toString().replace("'", "`"),null,"no data available",todaydate,"no");

					}
					else
					{
						databased.insert_answerstable_edit(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1), question.getText().toString(),"editbox", currentholder.editbox.getText().toString().replace("'", "`"),null,"no data available", todaydate,"no");
					}
					timeinrecords.close();
					databased.close();
				}
			}
		});


		// Attached only after the saved check was restored, so only user choices reach the
		// database.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton rb = (RadioButton) rg.findViewById(checkedId);
				sqldatabase sqldb = new sqldatabase(mycontext);
				final Cursor timeinrecords = sqldb.get_answerstable(companyname,emailid,category,subcategory, question.getText().toString());
				if(timeinrecords.getCount()!=0)
				{
					// The same upsert runs in both branches. Only the final argument differs: "no"
					// when the chosen text equals the correct answer, "yes" otherwise.
					if((correctanswer.get(position)).equals(rb.getText().toString()))
					{
						sqldb.update_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1),question.getText().toString(),"boolean",rb.getText().toString(),null,"no data available",todaydate,"no");
					}
					else
					{
						sqldb.update_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1),question.getText().toString(),"boolean",rb.getText().toString(),null,"no data available",todaydate,"yes");
					}
				}
				else
				{
					if((correctanswer.get(position)).equals(rb.getText().toString()))
					{
						sqldb.insert_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1),question.getText().toString(),"boolean",rb.getText().toString(),null,"no data available",todaydate,"no");
					}
					else
					{
						sqldb.insert_answerstable_radio(companyname,customername,atmid,emailid,category,subcategory,questionnumber.getText().toString().substring(0,questionnumber.getText().toString().length()-1),question.getText().toString(),"boolean",rb.getText().toString(),null,"no data available",todaydate,"yes");
					}
				}

				timeinrecords.close();
				sqldb.close();


			}
		});

		// Launches the camera only if the device reports a camera feature, and shows a toast
		// otherwise.
		camerabutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!isDeviceSupportCamera()) {
					Toast.makeText(mycontext, "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show();

				} else {
					// capture image in device camera
					captureImage(question.getText().toString(),questionnumber.getText().toString());


				}

			}
		});
		return itemview;
	}
	/**
	 * Replaces all buttons in the view's radio group with number new ones, given ids 1 to number.
	 * Button j shows answers[j+1], so answers needs at least number+1 entries.
	 */
	public void addRadioButtons(int number,String[] answers,View view) {
		final RadioGroup rg = (RadioGroup) view.findViewById(R.id.radiogroup);
		rg.removeAllViews();
		// the first option entry is skipped, so button j shows answers[j+1]
		for(int j = 0; j < number; j++)   {
			RadioButton rb = new RadioButton(mycontext);
			rb.setId(j+1);
			rb.setText(answers[j+1]);
			rb.setTextColor(Color.BLACK);
			// The first state is "not enabled" (a negative attribute), the second "enabled". Both
			// tint the button black.
			rb.setButtonTintList(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled},new int[]{android.R.attr.state_enabled}},new int[]{Color.BLACK,Color.BLACK}));
			rg.addView(rb);
		}
	}

	/**
	 * Holds the row's views so a recycled row does not need to look them up again. The view keeps
	 * it as its tag.
	 */
	private static class holder{
		TextView questionnumber;
		TextView questionslist;
		RadioGroup radiogroup;
		EditText editbox;
		ImageView pictures;
		Button clear;
		ImageView snapshot;
		ImageView cameraButton;
		TextView type;
		ImageView calendariv;
		ImageView clockiv;
		EditText dateet;
		EditText timeet;
		TextView ddtextview;
		EditText inteditbox;
		/**
		 * Set to the row position on each bind.
		 */
		int id;

	}

	/**
	 * True when the package manager reports the camera feature.
	 */
	private boolean isDeviceSupportCamera() {
		if (mycontext.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Creates a capture file and passes it to the camera through the FileProvider authority. It
	 * records the question, its number and the subcategory, then starts the camera on
	 * Product_Subcategory.toadaptercontext with code 100. If any step throws, the fallback repeats
	 * this with a plain file Uri and a newly created file.
	 */
	private void captureImage(String question,String questionnumber) {
		try {
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					FileProvider.getUriForFile(mycontext,
							"com.valrolin.fieldcloudplus.provider",
							getOutputMediaFileUri()));
			imagequestion = question;
			allquestionnumber = questionnumber;
			// commit writes each value synchronously, so all three are saved before the camera
			// activity starts. The number is stored without its trailing ")".
			SharedPreferences.Editor prefs11 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
			prefs11.putString("myquestionnumber", allquestionnumber.substring(0,allquestionnumber.length()-1));
			prefs11.commit();
			SharedPreferences.Editor prefs12 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
			prefs12.putString("myquestion", question);
			prefs12.commit();

			SharedPreferences.Editor sub = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
			sub.putString("mysubcategory", subcategory);
			sub.commit();

			((Activity) Product_Subcategory.toadaptercontext).startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

		} catch (Exception e1) {

			// fall back to a plain file uri
			try {
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						(getOutputMediaFileUriException()));
				imagequestion = question;
				allquestionnumber = questionnumber;
				SharedPreferences.Editor prefs11 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
				prefs11.putString("myquestionnumber", allquestionnumber.substring(0,allquestionnumber.length()-1));
				prefs11.commit();
				SharedPreferences.Editor prefs12 = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
				prefs12.putString("myquestion", question);
				prefs12.commit();
				SharedPreferences.Editor sub = PreferenceManager.getDefaultSharedPreferences(mycontext).edit();
				sub.putString("mysubcategory", subcategory);
				sub.commit();
				((Activity) Product_Subcategory.toadaptercontext).startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);


			} catch (Exception e) {
				// camera could not be started
				Toast.makeText(mycontext, "Unable to open the camera", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Returns a File, not a Uri, inside an "Images" folder under the app's external files
	 * directory. It returns null if that folder cannot be created. Names have one-second
	 * resolution, so two captures in the same second get the same file name.
	 */
	private File getOutputMediaFileUri() {
		File f = new File(mycontext.getExternalFilesDir(null), "Images");
		if (!f.exists()) {
			if (!f.mkdirs()) {
				return null;
			}
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Picturefilename="IMG_" + dateFormat.format(new Date()) +".jpg";
		File mediaFile = new File(f.getPath()	+ File.separator + Picturefilename);
		try {
			// If creating the file fails, the error is only printed, and the File is still
			// returned and recorded.
			mediaFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imagefilepath=mediaFile;
		return mediaFile;
	}

	/**
	 * Same steps as getOutputMediaFileUri, but the new file is returned as a file Uri for the
	 * fallback launch.
	 */
	private Uri getOutputMediaFileUriException() {
		File f = new File(mycontext.getExternalFilesDir(null), "Images");
		if (!f.exists()) {
			if (!f.mkdirs()) {
				return null;
			}
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Picturefilename="IMG_" + dateFormat.format(new Date()) +".jpg";
		File mediaFile = new File(f.getPath()	+ File.separator + Picturefilename);
		try {
			mediaFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imagefilepath=mediaFile;
		return Uri.fromFile(mediaFile);
	}
}
