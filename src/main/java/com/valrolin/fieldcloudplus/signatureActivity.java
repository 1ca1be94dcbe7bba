/*
 * Captures a hand-drawn signature for one checklist question and stores it as an image in the
 * local answers table. The intent extras identify the answer (company, customer, ATM id, user,
 * category, subcategory and question), and onCreate reads them together with a timestamp. The
 * clear button wipes both the pad and any stored answer for that question. The done menu item
 * turns the drawing into a bitmap, updates the matching row or inserts a new one, and returns
 * RESULT_OK. Back is refused, so a successful submit is the path by which this screen finishes
 * itself.
 */
package com.valrolin.fieldcloudplus;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class signatureActivity extends AppCompatActivity {
	private sqldatabase mDbHelper;
	private String companyname="";
	private String emailid="";
	private String category="";
	private String subcategory="";
	private String question="";
	private String todaydate="";
	private String customername="";
	private String atmid="";
	private String questionumber="";
	private Context mycontext;
	private GestureOverlayView gestureView;
	private ImageView imagepng;
	/**
	 * Points to the live instance while it exists. onDestroy resets it only if it still points to
	 * this instance.
	 */
	public static Context signaturecontext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		mycontext=this;
		signaturecontext=this;
		mDbHelper = new sqldatabase(mycontext);
		// getExtras() must not be null. A missing key leaves that field null, and the null is then
		// passed into the database calls.
		companyname=getIntent().getExtras().getString("companyname");
		customername=getIntent().getExtras().getString("customername");
		atmid=getIntent().getExtras().getString("atmid");
		emailid=getIntent().getExtras().getString("emailid");
		category=getIntent().getExtras().getString("category");
		subcategory=getIntent().getExtras().getString("subcategory");
		questionumber=getIntent().getExtras().getString("questionumber");
		question=getIntent().getExtras().getString("question");
		SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date mytodaysdate = new Date();
        // This time is taken once when the screen opens, and it is the time stored with the
        // answer, not the submit time.
        todaydate=myformat.format(mytodaysdate);
        TextView questionform=(TextView) findViewById(R.id.questionform);
        Button clear=(Button) findViewById(R.id.clear);
        gestureView=(GestureOverlayView) findViewById(R.id.signaturePad);
        imagepng=(ImageView) findViewById(R.id.imagepng);
        questionform.setText(question);
        clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gestureView.cancelClearAnimation();
				gestureView.clear(true);
				// Clearing also deletes the stored answer row, so a previously saved signature is
				// discarded along with the drawing.
				mDbHelper.delete_answerstable(companyname, customername, atmid, emailid, category, subcategory, questionumber,question);
				imagepng.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.signature, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.signature_done) {
			try{
				
                // getGesture() returns null until something has been drawn, so an empty pad cannot
                // be submitted.
                if(gestureView.getGesture()==null){
                	Toast.makeText(mycontext, "Please give signature before submit.", Toast.LENGTH_LONG).show();
                }
                else{
                   gestureView.setDrawingCacheEnabled(true);
		   		   // The drawing cache holds the overlay's rendered pixels, and createBitmap
		   		   // copies them into the bitmap that is saved.
		   		   Bitmap bm=Bitmap.createBitmap(gestureView.getDrawingCache());
		            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		            bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		            byte[] byteArray = byteArrayOutputStream .toByteArray();
		            String encodedimage= Base64.encodeToString(byteArray, Base64.DEFAULT);
		            byteArrayOutputStream.close();
		            SimpleDateFormat myformat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		            Date mytodaysdate = new Date();
		            
		            // Whether a row exists for this company, user, category, subcategory and
		            // question decides between updating that row and inserting a new one.
		            Cursor cursor=mDbHelper.get_answerstable(companyname, emailid, category, subcategory, question);
		              if(cursor.getCount()!=0){
		            	  // The file name is "SIG_" plus the submit time in yyyyMMdd_HHmmss form,
		            	  // with a .jpg suffix, while the bitmap itself goes to the database.
		            	  mDbHelper.update_answerstable_summaryimage(category, subcategory, questionumber, question, "signature", "no data available", bm, "SIG_"+myformat.format(mytodaysdate)+".jpg", todaydate, "no" );
				              
		              }
		              else{
		            	  mDbHelper.insert_answerstable(companyname, customername, atmid, emailid, category, subcategory, questionumber,question, "signature", "no data available", bm, "SIG_"+myformat.format(mytodaysdate)+".jpg",todaydate, "no");
		              }
		              cursor.close();
		          Toast.makeText(mycontext, "Done", Toast.LENGTH_LONG).show();
		          Intent intent=new Intent();
		          // RESULT_OK tells the activity that started this one for a result that the
		          // signature was saved.
		          setResult(RESULT_OK, intent);
		          finish();
                }  
			} 
			catch (Exception e) {
				// Any failure while encoding or saving shows the error and keeps the screen open
				// so the user can try again.
				Toast.makeText(mycontext, "Please try again!!"+e.getMessage(), Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}		
			
			return true;
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		if (signaturecontext == this) {
			signaturecontext = null;
		}
		// Closes the database helper that was opened in onCreate.
		mDbHelper.close();
	    super.onDestroy();
	}	
	@Override
	public void onBackPressed() {
		// Not calling super stops the back key from finishing the activity, so the user has to
		// submit.
		Toast.makeText(mycontext, "Please submit the signature", Toast.LENGTH_LONG).show();
	};

}
