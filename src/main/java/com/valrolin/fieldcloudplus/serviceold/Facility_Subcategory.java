/*
 * Shows one category's questions as action-bar tabs, one tab per subcategory, and lists each tab's
 * questions through facility_subcategorylistadapter. onCreate reads the session values from the
 * launching intent and the logout preferences, then builds the tabs; adding the first tab triggers
 * onTabSelected, which fills a ListView from the question table. The selected tab's heading is
 * saved in default preferences as "tabselected", so onActivityResult and decodemyFile can rebuild
 * the same tab's list after a camera or signature activity returns. The summary menu item opens
 * product_summary only when the stored answers match the number of questions in the category.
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
import com.valrolin.fieldcloudplus.serviceold.adapterclass.facility_subcategorylistadapter;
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
 * Registers itself as the listener of every tab it adds, so tab changes arrive through
 * onTabSelected.
 */
public class Facility_Subcategory extends AppCompatActivity implements ActionBar.TabListener{
	
	private Toolbar toolbar;
    private static String subcategoryheading="";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the row count of the first subcategory query in onCreate; stays 0 when that query
     * returns nothing.
     */
    private int custom_tabcount=0;
    private static String Categoryname="";
	/**
	 * Collects subcategory headings in query order during onCreate, separately from tabtitle.
	 */
	private static ArrayList<String> custom_tabheadings;
	 /**
	  * Per-instance list whose index i is the heading of tab position i, because each heading is
	  * appended in the same loop step that adds its tab.
	  */
	 ArrayList<String> tabtitle;
	 /**
	  * Static, so a new instance replaces the helper that an older one created; onDestroy closes
	  * whichever helper the field holds at that point.
	  */
	 private static sqldatabase mDbHelper;
	 /**
	  * Company and email come from the logout preferences; customer name, facility, customer type
	  * and question mode come from the launching intent.
	  */
	 private static String registeredcompany;
	 private static String registeredemailid;
	 private static String registeredcustomername;
	 private static String registeredfacility;
	 private static String registeredcustomertype;
	 private static String registeredquestionmode;
     private Context mycontext;
     /**
      * Holds the activity itself in a static field while it is alive. onDestroy clears it when it
      * still refers to this instance.
      */
     public static Context toadaptercontext;
     /**
      * Rebuilt from scratch on each tab selection and each list refresh after a returned result,
      * never updated in place.
      */
     private static facility_subcategorylistadapter adapter;
     
	 /**
	  * These six static lists are parallel: for every index i they hold the fields of the same
	  * question row, in cursor order, and they go to the adapter together.
	  */
	 private static ArrayList<String> questionnumbers;
     private static ArrayList<String> questions;
     private static ArrayList<String> typeofquestions;
     private static ArrayList<String> count;
     private static ArrayList<String> optionforanswers;
     private static ArrayList<String> correctanswer;
     private static String registeredcombinationname;
     private static String registeredcombinationtype;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subcategory);

        tabtitle = new ArrayList<>();
        mycontext=this;
        toadaptercontext=Facility_Subcategory.this;
        Intent intent = getIntent();
        // Every extra read here is forwarded unchanged to product_summary by
        // onOptionsItemSelected.
        Categoryname = intent.getStringExtra("Categoryname");
        registeredcustomertype= intent.getStringExtra("customertype");
        registeredcustomername = intent.getStringExtra("customername");
        registeredfacility = intent.getStringExtra("facility");
        registeredquestionmode = intent.getStringExtra("questionmode");
        registeredcombinationname=intent.getStringExtra("combinationname");
        registeredcombinationtype=intent.getStringExtra("combinationtype");

        Log.e("facility_subcategory",registeredcombinationtype);

         mDbHelper = new sqldatabase(mycontext);
// ---get preference valuse----------------------------------
       
			globalvariables.Logoutsharedpreference=getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
	         
			// An empty string is the fallback when no login value is stored; the database queries
			// then run with that empty value.
			registeredcompany =globalvariables. Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
			registeredemailid =globalvariables. Logoutsharedpreference.getString(globalvariables.logout_emailid,"");
         
         custom_tabheadings = new ArrayList<String>();
 		// clear stored answers, then get no of tabs and their headings from database------------------------------------
         if (savedInstanceState == null) {
             // Only a fresh launch wipes every stored answer; a recreated activity with saved
             // state keeps the answers already entered.
             mDbHelper.delete_answerstablefull();
         }
         // The same subcategory query runs again below; this first pass fills custom_tabheadings
         // and custom_tabcount only.
         Cursor cursor_custom_tabs = mDbHelper.get_dynamicquestions_subcategory(registeredcompany,Categoryname);	
 		if (cursor_custom_tabs.moveToFirst()) {
 			
 			// getCount is read once per query, before the loop, not once per row.
 			custom_tabcount = cursor_custom_tabs.getCount();
              do {               
              	String tabheading = cursor_custom_tabs.getString(cursor_custom_tabs.getColumnIndex("subcategory"));
             	
             	custom_tabheadings.add(tabheading);
             } while (cursor_custom_tabs.moveToNext());
        }
        cursor_custom_tabs.close();
        
        
         
 		// custom actionbar----------------------------------------
      		   
     getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8bbb4b")));
     getSupportActionBar().setTitle(Categoryname);
 	 final ActionBar actionbar = getSupportActionBar();
 	// Tab navigation mode must be set before tabs are added, or the tabs would not show in the
 	// action bar.
 	actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
 	
 	
//---- add one tab per subcategory-----
 		Cursor cursor = mDbHelper.get_dynamicquestions_subcategory(registeredcompany,Categoryname);
        if (cursor.moveToFirst()) {
            do {               
            	// The heading must be added to tabtitle before addTab, because adding the first
            	// tab selects it and onTabSelected then reads tabtitle at position 0.
            	tabtitle.add(cursor.getString(cursor.getColumnIndex("subcategory")));
            	ActionBar.Tab tab = actionbar.newTab()
            	        .setText(cursor.getString(cursor.getColumnIndex("subcategory")))
            	        .setTabListener(this);
            	// With three subcategories A, B and C, tabs 0 to 2 map to tabtitle entries A, B
            	// and C.
            	actionbar.addTab(tab);
            } while (cursor.moveToNext());
       }
         cursor.close();
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_subcategory, menu);
		return true;
	}
	
	

	 
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		
		   // The position indexes tabtitle, which onCreate filled in the same order as the tabs.
		   int position = tab.getPosition();
		 final String tabheading = tabtitle.get(position);
		 
		 SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mycontext);
          SharedPreferences.Editor editor=sharedPreferences.edit();
          // commit writes the heading synchronously, so a result handler that reads "tabselected"
          // right after gets this tab rather than an earlier one.
          editor.putString("tabselected", tabheading);
          editor.commit();
          
          
		 
		 // The single questions ListView is shared by all tabs; only its adapter changes between
		 // them.
		 final ListView questions_listview = (ListView) findViewById(R.id.questionslist);
			  
		        // New list objects are made each time, so an adapter built for an earlier tab
		        // keeps its own lists.
		        questions = new ArrayList<String>();
		        questionnumbers = new ArrayList<String>();
		        typeofquestions = new ArrayList<String>();
		        count = new ArrayList<String>();
		        optionforanswers = new ArrayList<String>();
		        correctanswer = new ArrayList<String>();
		        
		       
		        // Rows are filtered by company, category and the selected subcategory heading.
		        Cursor cursor = mDbHelper.get_dynamicquestions_category_subcategory(registeredcompany,Categoryname,tabheading);
		        // When the tab has no question rows, the adapter is not replaced and the list
		        // keeps whatever it showed before.
		        if (cursor.moveToFirst()) {
		            do {               
		                final String questionnumber = cursor.getString(cursor.getColumnIndex("questionnumber"));
		                final String question = cursor.getString(cursor.getColumnIndex("question"));
		                final String typeofquestion = cursor.getString(cursor.getColumnIndex("typeofquestion"));
		                final String counting = cursor.getString(cursor.getColumnIndex("count"));
		                final String optionforanswer = cursor.getString(cursor.getColumnIndex("optionforanswers"));
		                final String correctanswers = cursor.getString(cursor.getColumnIndex("correctanswer"));
		                

		                questions.add(question);
		                questionnumbers.add(questionnumber);
		                typeofquestions.add(typeofquestion);
		                count.add(counting);
		                optionforanswers.add(optionforanswer);
	                    correctanswer.add(correctanswers);
		            } while (cursor.moveToNext());
		      

            // Clearing the adapter first detaches the old one before the new one is attached.
            questions_listview.setAdapter(null);
		     adapter = new facility_subcategorylistadapter(getApplicationContext(),registeredcompany,
		    		   registeredcustomername,registeredfacility,registeredemailid,Categoryname,tabheading,questionnumbers,questions,
                    		   typeofquestions,count,optionforanswers,correctanswer);
		  // The adapter gets the application context, not the activity, together with the session
		  // values and the six parallel lists.
		  questions_listview.setAdapter(adapter);
		        }

            cursor.close();
		 
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
	@Override
	protected void onDestroy() {
	  
	   // Closes the helper held in the static field, which may be one a newer instance created.
	   mDbHelper.close();
	   // The identity check keeps this instance from clearing a reference that another instance
	   // has stored since.
	   if (toadaptercontext == this) {
	       toadaptercontext = null;
	   }
	   super.onDestroy();
	}
	
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();

			if (id == R.id.summary_show) {
			
			    // Opens two cursors: all questions of the category, and the answers this company
			    // and email stored for it.
			    Cursor cursor_full = mDbHelper.get_dynamicquestions_subcategoryfull(registeredcompany,Categoryname);
			   Cursor cursor = mDbHelper.get_answerstable_summary(registeredcompany,registeredemailid,Categoryname);
		        // No stored answers shows the plain message without comparing counts.
		        if (cursor.getCount() != 0) {
		        		// Completion is a row-count match; for example, 12 questions and 9 answers
		        		// shows "Please fill all details count=9".
		        		if(cursor.getCount()==cursor_full.getCount())
		        		{				        					    				        	
		        		Intent j =new Intent(mycontext,product_summary.class);
						j.putExtra("Categoryname",Categoryname);
						j.putExtra("combinationname",registeredcombinationname);
						j.putExtra("combinationtype",registeredcombinationtype);
						j.putExtra("questionmode",registeredquestionmode);
						j.putExtra("customertype",registeredcustomertype);
						j.putExtra("customername",registeredcustomername);
						j.putExtra("facility",registeredfacility);															
						startActivity(j);
						// This screen is finished after product_summary starts, so going back does
						// not return to it.
						finish();
						}
					      else
						{	
                            Log.e("full count",String.valueOf(cursor_full.getCount()));
                            Log.e("insert count",String.valueOf(cursor.getCount()));
                            // The message shows only the answer count, not the question count.
                            Toast.makeText(mycontext,"Please fill all details"+" count="+String.valueOf(cursor.getCount()),Toast.LENGTH_LONG).show();
						}
				
				}
		        else
		        {
                    Toast.makeText(mycontext,"Please fill all details",Toast.LENGTH_LONG).show();
		        }
		     // Both cursors are closed on every path through the summary branch.
		     cursor.close();
			 cursor_full.close();
				return true;
			}
			
			return super.onOptionsItemSelected(item);
		}
		
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
		   
		    // Request code 100 is for camera captures and 500 for signatures; any other code is
		    // ignored.
		    if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {    	
		        // if the result is capturing Image
		        if (resultCode == RESULT_OK) {
		 
		            // successfully captured the image
		        	try {
		        		// Exceptions thrown out of decodemyFile, such as a null bitmap reaching
		        		// compress, end here and show the retry message.
		        		decodemyFile(facility_subcategorylistadapter.imagefilepath);
		        	} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "please try again",Toast.LENGTH_SHORT).show();
					}
      	
		          
		        } else if (resultCode == RESULT_CANCELED) {
		 
		            // user cancelled Image capture
		            Toast.makeText(getApplicationContext(),
		                    "You cancelled image capture", Toast.LENGTH_SHORT)
		                    .show();
		 
		        } else {
		            // failed to capture image
		            Toast.makeText(getApplicationContext(),
		                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
		                    .show();
		        }
		 
		    }  else if (requestCode == SIGNATURE_CAPTURE_IMAGE_REQUEST_CODE) {    	
		        // if the result is capturing a signature
				if (resultCode == RESULT_OK) {
					// The heading saved by onTabSelected picks which tab's questions are reloaded.
					final String tabheading = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("tabselected", "");
					 
					 // The rest of this branch repeats the list rebuild from onTabSelected so the
					 // current tab is reloaded from the database.
					 final ListView questions_listview = (ListView) findViewById(R.id.questionslist);
				        questions = new ArrayList<String>();
				        questionnumbers = new ArrayList<String>();
				        typeofquestions = new ArrayList<String>();
				        count = new ArrayList<String>();
				        optionforanswers = new ArrayList<String>();
				        correctanswer = new ArrayList<String>();
				        Cursor cursor = mDbHelper.get_dynamicquestions_category_subcategory(registeredcompany,Categoryname,tabheading);
				        if (cursor.moveToFirst()) {
				            do {
				                final String questionnumber = cursor.getString(cursor.getColumnIndex("questionnumber"));
				                final String question = cursor.getString(cursor.getColumnIndex("question"));
				                final String typeofquestion = cursor.getString(cursor.getColumnIndex("typeofquestion"));
				                final String counting = cursor.getString(cursor.getColumnIndex("count"));
				                final String optionforanswer = cursor.getString(cursor.getColumnIndex("optionforanswers"));
				                final String correctanswers = cursor.getString(cursor.getColumnIndex("correctanswer"));
				                questions.add(question);
				                questionnumbers.add(questionnumber);
				                typeofquestions.add(typeofquestion);
				                count.add(counting);
				                optionforanswers.add(optionforanswer);
			                    correctanswer.add(correctanswers);
				            } while (cursor.moveToNext());
				      
				
		        	
					  // As in onTabSelected, the adapter is only replaced when the reloaded tab
					  // has rows.
					  questions_listview.setAdapter(null);
			          questions_listview.setAdapter((adapter = new facility_subcategorylistadapter(getApplicationContext(),registeredcompany,
					    		   registeredcustomername,registeredfacility,registeredemailid,Categoryname,tabheading,questionnumbers,questions,
	                    		   typeofquestions,count,optionforanswers,correctanswer)));
			        } 
				        cursor.close();
				}else if (resultCode == RESULT_CANCELED) {
				 
		            // user cancelled signature capture
		            Toast.makeText(getApplicationContext(),
		                    "You cancelled signature", Toast.LENGTH_SHORT)
		                    .show();
		 
		        } else {
		            // failed to capture signature
		            Toast.makeText(getApplicationContext(),
		                    "Sorry! Failed to capture signature", Toast.LENGTH_SHORT)
		                    .show();
		        }
		    }  
		}
		/**
		 * Rewrites the captured image file at reduced size, stores the image as the answer to the
		 * adapter's current image question, then reloads the current tab's list.
		 */
		private void decodemyFile(File file) {
			// The answer is filed under the "mysubcategory" preference, while the list below is
			// rebuilt from "tabselected"; the two keys are read separately.
			final String subcategoryheading=PreferenceManager
			 .getDefaultSharedPreferences(getApplicationContext()).getString("mysubcategory", "");
			Log.e("subcategoryheading",subcategoryheading);
		    try {
		        // Decode image size
		        BitmapFactory.Options o = new BitmapFactory.Options();
		        // This first pass only fills the size fields of o; decodeStream returns no bitmap
		        // while this flag is set.
		        o.inJustDecodeBounds = true;
		        FileInputStream boundsin = new FileInputStream(file);
		        BitmapFactory.decodeStream(boundsin,null,o);
		        boundsin.close();

		        // Scale down by a fixed factor
                 o.inSampleSize = 4;

		        // Decode with inSampleSize
		        o.inJustDecodeBounds = false;
		        
		        // The file is opened a second time because the first stream was used up and closed
		        // by the bounds pass.
		        FileInputStream imagein = new FileInputStream(file);
		        // With inSampleSize 4 a 4000 by 3000 capture decodes to about 1000 by 750 pixels,
		        // one sixteenth of the pixels.
		        Bitmap image = BitmapFactory.decodeStream(imagein,null,o);
		        imagein.close();
		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        // The reduced bitmap is written as JPEG at quality 100, so the file shrinks
		        // through the smaller size rather than stronger compression.
		        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		        byte[] b = baos.toByteArray();
		        try {
		            // overwrite the captured file with the downscaled image
		            FileOutputStream out = new FileOutputStream(file);
		            // The same file is overwritten with the reduced image bytes.
		            out.write(b);
		            out.flush();
		            out.close();
		            // The question, file path and picture name come from static fields of the
		            // adapter.
		            final String question=facility_subcategorylistadapter.imagequestion;
					
					// The URI is built from the adapter's path field, not from the file argument,
					// though the caller passes that same field.
					final Uri fileUri = Uri.fromFile(facility_subcategorylistadapter.imagefilepath);

					if (fileUri.getPath() != null) {
						// Timestamp pattern is year-month-day then 24-hour time to the second, in
						// the device's default time zone.
						final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());						
							final Cursor cursor1 = mDbHelper.get_answerstable(registeredcompany, registeredemailid, Categoryname,subcategoryheading,question);
							// An existing answer row for this question is updated; otherwise a new
							// row is inserted, so each question keeps at most one answer here.
							if (cursor1.getCount() != 0) {
								
								Log.e("update", "called");
								// The substring drops the last character of allquestionnumber; on
								// an empty string it throws, and the catch below shows the retry
								// message.
								mDbHelper.update_answerstable(registeredcompany,
										registeredcustomername, registeredfacility,
										registeredemailid, Categoryname,
										subcategoryheading, facility_subcategorylistadapter.allquestionnumber.substring(0,facility_subcategorylistadapter.allquestionnumber.length()-1),
										question,"image", "no data available", image, facility_subcategorylistadapter.Picturefilename,timestamp, "no");
							} else {
								Log.e("insert", "called");
								mDbHelper.insert_answerstable(registeredcompany,
										registeredcustomername, registeredfacility,
										registeredemailid, Categoryname,
										subcategoryheading, facility_subcategorylistadapter.allquestionnumber.substring(0,facility_subcategorylistadapter.allquestionnumber.length()-1),
										question,"image", "no data available", image, facility_subcategorylistadapter.Picturefilename,timestamp, "no");
							}
							cursor1.close();
						
					}
					 // The list rebuild uses the saved tab heading, not the subcategory the answer
					 // was stored under.
					 final String tabheading = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("tabselected", "");
					 
					 final ListView questions_listview = (ListView) findViewById(R.id.questionslist);
						  		 
					  
			        questions = new ArrayList<String>();
			        questionnumbers = new ArrayList<String>();
			        typeofquestions = new ArrayList<String>();
			        count = new ArrayList<String>();
			        optionforanswers = new ArrayList<String>();
			        correctanswer = new ArrayList<String>();
			        // Loop variable question1 avoids clashing with question, which still holds the
			        // answered question.
			        Cursor cursor = mDbHelper.get_dynamicquestions_category_subcategory(registeredcompany,Categoryname,tabheading);
			        if (cursor.moveToFirst()) {
			            do {
			                final String questionnumber = cursor.getString(cursor.getColumnIndex("questionnumber"));
			                final String question1 = cursor.getString(cursor.getColumnIndex("question"));
			                final String typeofquestion = cursor.getString(cursor.getColumnIndex("typeofquestion"));
			                final String counting = cursor.getString(cursor.getColumnIndex("count"));
			                final String optionforanswer = cursor.getString(cursor.getColumnIndex("optionforanswers"));
			                final String correctanswers = cursor.getString(cursor.getColumnIndex("correctanswer"));
			                questions.add(question1);
			                questionnumbers.add(questionnumber);
			                typeofquestions.add(typeofquestion);
			                count.add(counting);
			                optionforanswers.add(optionforanswer);
		                    correctanswer.add(correctanswers);
			            } while (cursor.moveToNext());
			      
			
	        	
				  // As in the other rebuilds, an empty result keeps the previous adapter.
				  questions_listview.setAdapter(null);
		          questions_listview.setAdapter((adapter = new facility_subcategorylistadapter(getApplicationContext(),registeredcompany,
				    		   registeredcustomername,registeredfacility,registeredemailid,Categoryname,tabheading,questionnumbers,questions,
                 		   typeofquestions,count,optionforanswers,correctanswer)));
		        } 
			        cursor.close();
		        } catch (Exception e) {
		            // Failures here, including the database writes and the list rebuild, are
		            // logged and shown to the user as a retry message.
		            e.printStackTrace();
		            // Problems opening, reading or closing the file reach the outer catch, which
		            // shows no message.
		            Toast.makeText(getApplicationContext(), "please try again",Toast.LENGTH_SHORT).show();
		        }
		    } catch (IOException e) {
		    }
		}

		/**
		 * function to calculate sample size value
		 * */
		public static int calculateInSampleSize(BitmapFactory.Options o, int reqWidth, int reqHeight)
		{
			// Reads the size fields that a bounds-only decode left in o.
			final int height = o.outHeight;
			   final int width = o.outWidth;
			   int inSampleSize = 1;

			   // An image no larger than the requested size in both dimensions keeps a factor of
			   // 1.
			   if (height > reqHeight || width > reqWidth)
			   {
			       final int halfHeight = height / 2;
			       final int halfWidth = width / 2;

			       // The factor doubles while both halved sides, divided by it, still reach the
			       // requested size; for 4000 by 3000 with a requested 800 by 600, halves are 2000
			       // by 1500, giving 2, then 4, and stopping since 2000/8 is below 800.
			       while ((halfHeight / inSampleSize) >= reqHeight &&
			               (halfWidth / inSampleSize) >= reqWidth)
			       {
			           inSampleSize *= 2;
			       }
			   }

			   // The result is always a power of two, 1 or more.
			   return inSampleSize;
		}

		
	// Activity request codes
		  private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
		  /**
		   * onActivityResult compares these codes with the requestCode of each returning result.
		   */
		  private static final int SIGNATURE_CAPTURE_IMAGE_REQUEST_CODE = 500;

}
