/*
 * Shows one category's questions as action-bar tabs, one tab per subcategory row, and fills a list
 * with the picked tab's questions each time a tab is selected. The selected tab's title is saved
 * under "tabselected" in the default SharedPreferences. When a camera result or a request-500
 * result comes back, that same tab's questions can then be reloaded. Camera results are read from
 * static fields of the list adapter. The image file is shrunk, rewritten and stored as an answer
 * row, which is updated if one already exists and inserted otherwise. The summary menu item opens
 * the summary screen only when there is one answer row for every question row.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.employee_subcategorylistadapter;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Suppresses the deprecation warnings from ActionBar tab navigation, since both
 * NAVIGATION_MODE_TABS and ActionBar.TabListener are deprecated.
 */
@SuppressWarnings("deprecation")
public class Employee_Subcategory extends AppCompatActivity implements
		ActionBar.TabListener {


	/**
	 * Static, so values set by the latest onCreate are shared by every instance until the next
	 * onCreate overwrites them.
	 */
	private static String Categoryname = "";
	private static String registeredcombinationtype;
	private static String registeredquestionmode;
	private static String registeredcombinationname;
	/**
	 * Holds the adapter built by the latest reload; each reload replaces it with a new one.
	 */
	private static employee_subcategorylistadapter adapter;

	private static String registeredatmid;
	private static String registeredemailid;
	private static String registeredcompany;
	private static String registeredcustomername;
	private static sqldatabase mDbHelper;
	/**
	 * Filled in onCreate with the subcategory names, in cursor order.
	 */
	private static ArrayList<String> custom_tabheadings;
	/**
	 * Tab titles in the order the tabs were added, so tab position i maps to tabtitle.get(i).
	 * Rebuilt on every onCreate.
	 */
	ArrayList<String> tabtitle;

	private Toolbar toolbar;
	private TabLayout tabLayout;
	private ViewPager viewPager;

	private static String subcategoryheading = "";
	private Context mycontext;
	/**
	 * Public static reference to the current instance, set in onCreate and cleared in onDestroy.
	 */
	public static Context toadaptercontext;
	/**
	 * Number of subcategory rows found in onCreate; stays 0 when the query returns none.
	 */
	private int custom_tabcount = 0;
	/**
	 * Activity results that carry this request code are handled as camera captures in
	 * onActivityResult.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;


	/**
	 * Six parallel lists in which index i of each list describes the same question, because each
	 * cursor row adds one entry to every list.
	 */
	private static ArrayList<String> questionnumbers;
	private static ArrayList<String> questions;
	private static ArrayList<String> typeofquestions;
	private static ArrayList<String> count;
	private static ArrayList<String> optionforanswers;
	private static ArrayList<String> correctanswer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subcategory);
		tabtitle = new ArrayList<String>();
		mycontext = Employee_Subcategory.this;
		toadaptercontext = Employee_Subcategory.this;

		Intent intent_emailid = getIntent();
		// getStringExtra returns null for a missing extra, so the title and the database queries
		// would then receive null.
		Categoryname = intent_emailid.getStringExtra("Categoryname");
		registeredquestionmode = intent_emailid.getStringExtra("questionmode");

		registeredcombinationname = intent_emailid
				.getStringExtra("combinationname");
		registeredcombinationtype = intent_emailid
				.getStringExtra("combinationtype");
		// Fixed customer name, passed to the adapter and written into every answer row saved here.
		registeredcustomername = "no data available";
		mDbHelper = new sqldatabase(mycontext);

		// Login values come from the logout preference file and default to empty strings when they
		// were never saved.
		globalvariables.Logoutsharedpreference = getSharedPreferences(
				globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
		registeredcompany = globalvariables.Logoutsharedpreference.getString(
				globalvariables.logout_companyname, "");
		registeredemailid = globalvariables.Logoutsharedpreference.getString(
				globalvariables.logout_emailid, "");
		registeredatmid = globalvariables.Logoutsharedpreference.getString(
				globalvariables.logout_atmid, "");

		custom_tabheadings = new ArrayList<String>();
		// Clears the answers only on a fresh start. When the activity is recreated with saved
		// state, the answers entered so far are kept.
		if (savedInstanceState == null) {
			mDbHelper.delete_answerstablefull();
		}
		// This first pass over the subcategories only counts them and collects their names.
		Cursor subcat_fetchcursor = mDbHelper.get_dynamicquestions_subcategory(registeredcompany, Categoryname);
		if (subcat_fetchcursor.moveToFirst())
		{
			custom_tabcount = subcat_fetchcursor.getCount();
			do {
				custom_tabheadings.add(subcat_fetchcursor.getString(subcat_fetchcursor.getColumnIndex("subcategory")));
			} while (subcat_fetchcursor.moveToNext());
		}subcat_fetchcursor.close();

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#8bbb4b")));
		getSupportActionBar().setTitle(Categoryname);

		final ActionBar actionbar = getSupportActionBar();
		// Switches the action bar to tab navigation, so each addTab call below shows up as a tab.
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Second query for the same rows, this time to build the tabs.
		Cursor fetchcursor_subcat = mDbHelper.get_dynamicquestions_subcategory(registeredcompany, Categoryname);
		if (fetchcursor_subcat.moveToFirst()) {

			do {
				// The title must be stored before addTab. Adding the first tab selects it and
				// calls onTabSelected at once, which reads tabtitle by position. If the order were
				// reversed, position 0 would not exist yet.
				tabtitle.add(fetchcursor_subcat.getString(fetchcursor_subcat
						.getColumnIndex("subcategory")));
				actionbar.addTab(actionbar
						.newTab()
						.setText(
								fetchcursor_subcat
										.getString(fetchcursor_subcat
												.getColumnIndex("subcategory")))
						.setTabListener(this));

			} while (fetchcursor_subcat.moveToNext());
		}
		fetchcursor_subcat.close();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
								FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
							  FragmentTransaction fragmentTransaction) {
		// The tab position indexes tabtitle; for example, the third tab has position 2 and gives
		// the third subcategory name.
		int currentpage = tab.getPosition();
		String tabtext = tabtitle.get(currentpage);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(mycontext);
		SharedPreferences.Editor editor = preferences.edit();
		// commit() writes synchronously. onActivityResult and decodemyFile later read this key to
		// reload the same tab.
		editor.putString("tabselected", tabtext);
		editor.commit();

		ListView listview = (ListView) findViewById(R.id.questionslist);
		// Fresh lists are created for each load, so questions from the previous tab do not carry
		// over.
		questions = new ArrayList<String>();
		questionnumbers = new ArrayList<String>();
		typeofquestions = new ArrayList<String>();
		count = new ArrayList<String>();
		optionforanswers = new ArrayList<String>();
		correctanswer = new ArrayList<String>();

		// Queries questions by company, category and tab title; the cursor's row order becomes the
		// list order.
		Cursor questionfindercursor = mDbHelper
				.get_dynamicquestions_category_subcategory(registeredcompany,
						Categoryname, tabtext);
		if (questionfindercursor.moveToFirst()) {
			do {
				questions.add(questionfindercursor.getString(questionfindercursor.getColumnIndex("question")));
				questionnumbers.add(questionfindercursor.getString(questionfindercursor.getColumnIndex("questionnumber")));
				typeofquestions.add(questionfindercursor.getString(questionfindercursor.getColumnIndex("typeofquestion")));
				count.add(questionfindercursor.getString(questionfindercursor
						.getColumnIndex("count")));
				optionforanswers.add(questionfindercursor.getString(questionfindercursor.getColumnIndex("optionforanswers")));
				correctanswer.add(questionfindercursor.getString(questionfindercursor.getColumnIndex("correctanswer")));

			} while (questionfindercursor.moveToNext());

			// This runs only when at least one row came back. With no rows the adapter is left as
			// it was, so the list keeps showing its previous content.
			listview.setAdapter(null);
			// The adapter receives the application context, the login values, the subcategory and
			// all six lists. It is also kept in the static adapter field.
			listview.setAdapter(adapter = new employee_subcategorylistadapter(getApplicationContext(),
					registeredcompany, registeredcustomername,
					registeredatmid, registeredemailid, Categoryname, tabtext,
					questionnumbers, questions, typeofquestions, count,
					optionforanswers, correctanswer));

		}questionfindercursor.close();
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
								FragmentTransaction fragmentTransaction) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_subcategory, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Compares the number of answer rows with the number of question rows for this category.
		// For example, 12 questions with 10 answers shows "Please fill all details count=10",
		// while 12 with 12 opens the summary.
		case R.id.summary_show:
			Cursor customercount_cursor = mDbHelper
					.get_dynamicquestions_subcategoryfull(registeredcompany,
							Categoryname);
			Cursor answercount_cursor = mDbHelper.get_answerstable_summary(
					registeredcompany, registeredemailid, Categoryname);
			// Zero answers gets the plain message; a nonzero count that falls short gets the
			// message with the count.
			if (answercount_cursor.getCount() != 0) {
				if (answercount_cursor.getCount() == customercount_cursor
						.getCount()) {
					// The summary screen receives the category name and the three combination and
					// mode values from this screen's Intent.
					Intent i = new Intent(mycontext, employee_summary.class);
					i.putExtra("Categoryname", Categoryname);
					i.putExtra("combinationtype", registeredcombinationtype);
					i.putExtra("combinationname", registeredcombinationname);
					i.putExtra("questionmode", registeredquestionmode);
					startActivity(i);
					// Finishes this screen, so going back from the summary does not return here.
					Employee_Subcategory.this.finish();
				} else {
					Log.e("full count",
							String.valueOf(customercount_cursor.getCount()));
					Log.e("insert count",
							String.valueOf(answercount_cursor.getCount()));
					Toast.makeText(
							mycontext,
							"Please fill all details count="
									+ String.valueOf(answercount_cursor
											.getCount()), Toast.LENGTH_LONG)
							.show();
				}

			} else {
				Toast.makeText(mycontext, "Please fill all details",
						Toast.LENGTH_LONG).show();
			}
			// Both cursors are closed after all three branches.
			answercount_cursor.close();
			customercount_cursor.close();

			return true;

		default:
			// Items not handled here go to the superclass.
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		mDbHelper.close();
		// Clears the static reference only if it still points to this instance, since a newer
		// instance may already have replaced it.
		if (toadaptercontext == this) {
			toadaptercontext = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Two request codes are handled: the camera code and 500; any other code is ignored.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				try {
					// The image file path is read from a static field of the list adapter. Any
					// exception while processing it ends in a "please try again" toast.
					decodemyFile(employee_subcategorylistadapter.imagefilepath);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "please try again",
							Toast.LENGTH_SHORT).show();

				}
			} else if (resultCode == RESULT_CANCELED) {

				Toast.makeText(getApplicationContext(),
						"You cancelled image capture", Toast.LENGTH_SHORT)
						.show();
			} else {

				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == 500) {
			// For request 500, whose messages refer to a signature, RESULT_OK reloads the
			// questions of the tab saved under "tabselected" into a new adapter. This follows the
			// same steps as onTabSelected.
			if (resultCode == RESULT_OK) {

				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// Defaults to an empty string when no tab has been selected yet.
				String tabshowend = preferences.getString("tabselected",
						"");
				ListView listview = (ListView) findViewById(R.id.questionslist);
				questions = new ArrayList<String>();
				questionnumbers = new ArrayList<String>();
				typeofquestions = new ArrayList<String>();
				count = new ArrayList<String>();
				optionforanswers = new ArrayList<String>();
				correctanswer = new ArrayList<String>();

				Cursor questionfindercursor = mDbHelper
						.get_dynamicquestions_category_subcategory(
								registeredcompany, Categoryname, tabshowend);
				if (questionfindercursor.moveToFirst()) {
					do {
						questions.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("question")));
						questionnumbers
								.add(questionfindercursor
										.getString(questionfindercursor
												.getColumnIndex("questionnumber")));
						typeofquestions
								.add(questionfindercursor
										.getString(questionfindercursor
												.getColumnIndex("typeofquestion")));
						count.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("count")));
						optionforanswers.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("optionforanswers")));
						correctanswer.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("correctanswer")));

					} while (questionfindercursor.moveToNext());

					listview.setAdapter(null);
					listview.setAdapter(adapter = new employee_subcategorylistadapter(getApplicationContext(),
							registeredcompany, registeredcustomername,
							registeredatmid, registeredemailid, Categoryname,
							tabshowend, questionnumbers, questions,
							typeofquestions, count, optionforanswers,
							correctanswer));

				}questionfindercursor.close();
			} else if (resultCode == RESULT_CANCELED) {

				Toast.makeText(getApplicationContext(),
						"You cancelled signature", Toast.LENGTH_SHORT).show();
			} else {

				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture signature",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Shrinks the captured image, overwrites the file with the smaller JPEG, and saves the bitmap
	 * as the answer to the adapter's current image question. It then rebuilds the list for the
	 * saved tab. A missing file ends in a toast.
	 */
	private void decodemyFile(File f) {
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The answer row's subcategory comes from the "mysubcategory" key, not from the
			// "tabselected" key used for reloading.
			String selectedsubcategory = sharedPreferences.getString("mysubcategory", "");
			Log.e("subcategoryheading", selectedsubcategory);


			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This bounds-only pass fills outWidth and outHeight without allocating pixel memory.
			o.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsStream, null, o);
			// The first stream has already been read, so the second decode opens a new one.
			closeQuietly(boundsStream);

			// A fixed sample size of 4 keeps every fourth pixel in each direction. For example, a
			// 4000x3000 photo decodes as 1000x750, which is one sixteenth of the pixels.
			o.inSampleSize = 4;
			o.inJustDecodeBounds = false;
			FileInputStream imageStream = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(imageStream,
					null, o);
			closeQuietly(imageStream);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// The bitmap is re-encoded as a quality-100 JPEG and then written over the same file,
			// so the file on disk becomes the reduced image.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] byte_arr = stream.toByteArray();

			try {

				FileOutputStream fos = new FileOutputStream(f);
				fos.write(byte_arr);
				fos.flush();
				fos.close();
				// The question heading and picture file name are whatever the adapter last stored
				// in its static fields.
				String imageQuestionQuestionheading = employee_subcategorylistadapter.imagequestion;
				Uri selectedImageUri = Uri
						.fromFile(employee_subcategorylistadapter.imagefilepath);
				String imagePath = selectedImageUri.getPath();

				if (imagePath != null) {

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String timestamp = dateFormat.format(new Date());

					// Looks up an existing answer with the same company, email, category,
					// subcategory and question heading. If one is found it is updated; otherwise a
					// new row is inserted, so each question keeps a single image answer.
					Cursor strings_cursor = mDbHelper.get_answerstable(
							registeredcompany, registeredemailid,
							Categoryname, selectedsubcategory,
							imageQuestionQuestionheading);
					if (strings_cursor.getCount() != 0) {
						Log.e("update", "called");
						// The question number drops the last character of allquestionnumber; a
						// value of length 5 keeps its first 4. An empty value throws
						// StringIndexOutOfBoundsException, which the catch below turns into a
						// toast.
						mDbHelper
								.update_answerstable(
										registeredcompany,
										registeredcustomername,
										registeredatmid,
										registeredemailid,
										Categoryname,
										selectedsubcategory,
										employee_subcategorylistadapter.allquestionnumber
												.substring(
														0,
														employee_subcategorylistadapter.allquestionnumber
																.length() - 1),
										imageQuestionQuestionheading, "image",
										"no data available", bitmap,
										employee_subcategorylistadapter.Picturefilename,
										timestamp, "no");
					} else {
						Log.e("insert", "called");
						mDbHelper
								.insert_answerstable(
										registeredcompany,
										registeredcustomername,
										registeredatmid,
										registeredemailid,
										Categoryname,
										selectedsubcategory,
										employee_subcategorylistadapter.allquestionnumber
												.substring(
														0,
														employee_subcategorylistadapter.allquestionnumber
																.length() - 1),
										imageQuestionQuestionheading, "image",
										"no data available", bitmap,
										employee_subcategorylistadapter.Picturefilename,
										timestamp, "no");
					} strings_cursor.close();
				}

				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// Reloads the saved tab's questions so the list is rebuilt after the new answer is
				// stored.
				String tshbc = preferences.getString("tabselected",
						"");
				ListView listview = (ListView) findViewById(R.id.questionslist);
				questions = new ArrayList<String>();
				questionnumbers = new ArrayList<String>();
				typeofquestions = new ArrayList<String>();
				count = new ArrayList<String>();
				optionforanswers = new ArrayList<String>();
				correctanswer = new ArrayList<String>();

				Cursor questionfindercursor = mDbHelper
						.get_dynamicquestions_category_subcategory(
								registeredcompany, Categoryname, tshbc);
				if (questionfindercursor.moveToFirst()) {
					do {
						questions.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("question")));
						questionnumbers
								.add(questionfindercursor
										.getString(questionfindercursor
												.getColumnIndex("questionnumber")));
						typeofquestions
								.add(questionfindercursor
										.getString(questionfindercursor
												.getColumnIndex("typeofquestion")));
						count.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("count")));
						optionforanswers.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("optionforanswers")));
						correctanswer.add(questionfindercursor
								.getString(questionfindercursor
										.getColumnIndex("correctanswer")));

					} while (questionfindercursor.moveToNext());

					listview.setAdapter(null);
					listview.setAdapter(adapter = new employee_subcategorylistadapter(getApplicationContext(),
							registeredcompany, registeredcustomername,
							registeredatmid, registeredemailid, Categoryname,
							tshbc, questionnumbers, questions,
							typeofquestions, count, optionforanswers,
							correctanswer));

				}questionfindercursor.close();
			} catch (Exception e) {
				// Failures from the file write, the database calls or the reload are logged and
				// reported with a toast.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "please try again",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Most likely file not found so cannot decode
		catch (FileNotFoundException e) {
			// Handles FileNotFoundException from either FileInputStream opened above.
			Toast.makeText(getApplicationContext(), "please try again",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Logs an IOException on close instead of throwing it, so decoding can go on.
	 */
	private static void closeQuietly(FileInputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the largest power of two that keeps both sides at or above the requested size. For
	 * 4000x3000 with 1000x750 requested, the halves are 2000x1500; 2000/1 and 1500/1 pass, giving
	 * 2, then 1000 and 750 pass, giving 4, then 500 fails, so the result is 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// An image already within the requested size in both dimensions keeps a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
