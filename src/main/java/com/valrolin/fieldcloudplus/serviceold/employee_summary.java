/*
 * Shows the saved answers for one category in a list, stores a photo taken for an entry against
 * its answer, and on the Done action uploads every saved answer for the category together with the
 * device location. onCreate reads the company and email from shared preferences and the category
 * and question-mode details from the launching intent. It then fills five parallel lists from the
 * local answers table for the adapter. Done checks the network, findlocation reads a cached fix
 * and turns it into address text (or hands it to fetchCityName), and insert_locationalso starts
 * the single updatedataintoserver task. That task asks the server for the insert address, posts
 * all rows as one JSON array, deletes the uploaded rows locally on success and closes the screen;
 * the location fields must be written before it starts, because it reads them directly.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.summaryadapter;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class employee_summary extends AppCompatActivity {
    /**
     * Request codes that onActivityResult compares against to tell a camera result from a
     * signature result.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int IMAGECAPTURESIGNATURE = 500;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that same instance, so destroying an older instance never clears a newer
     * one's value.
     */
    public static Context summarycontext;
    /**
     * One HTTP client built when the class loads and shared by every instance; only the web
     * geocoding request in fetchCityName uses it.
     */
    private static final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient.newInstance(ATMlistactivity.class.getName());
    private Context mycontext;
    private sqldatabase mDbHelper;
    /**
     * Five parallel lists filled row by row from the same cursor, so index i in each list
     * describes the same saved answer; the adapter receives them in this order.
     */
    private ArrayList<String> subcategories,questionnumberslist, questions,answers,typeofquestion;
    /**
     * The insert address starts empty and is filled by the upload task from the server's first
     * reply, before the POST that uses it.
     */
    private String categoryname,registeredatmid,registeredcustomer,registeredemailid,registeredcompany,registeredquestionmode,registeredcombinationname,registeredcombinationtype,registeredcustomertype,url_insert_multiplerecords_answerstable="";
    /**
     * Non-null while an upload runs; insert_locationalso checks it to refuse a second upload, and
     * the task clears it when it finishes or is cancelled.
     */
    private updatedataintoserver mytask=null;
    private summaryadapter adapter;
    private ProgressBar progressbar;
    private Snackbar snackBar;
    /**
     * Upload result read in onPostExecute: it becomes 1 only after the server reports success and
     * the local rows are deleted, and otherwise keeps its previous value, starting at 0.
     */
    private int status=0;
    /**
     * Passed to requestLocationUpdates, whose units are milliseconds and metres: 1000 * 60 * 1 =
     * 60000 ms (one minute) and 10 metres.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1,MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private LocationManager locationManager;
    private boolean isGPSEnabled = false,isNetworkEnabled = false,canGetLocation = false;
    private Location location;
    private LocationListener locationListener;
    /**
     * currentlocation keeps "Not found" until a fix is turned into text; regdate holds the day as
     * yyyy-MM-dd and goes into every uploaded row's uniqueid.
     */
    private String currentlocation="Not found",regdate;
    /**
     * Stay 0.0 until a fix is read; the upload sends whatever these hold at the moment it runs.
     */
    private Double currentlocationlaltitue=0.0, currentlocationlongitude=0.0;
    private List<Address> addresses=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //context
        mycontext=this;
        summarycontext=this;
        //database
        mDbHelper=new sqldatabase(mycontext);
        //progressbar
        progressbar=findViewById(R.id.progressBarsummary);
        //arraylist and declaration
        subcategories=new ArrayList<>();
        questions=new ArrayList<>();
        questionnumberslist=new ArrayList<>();
        answers=new ArrayList<>();
        typeofquestion=new ArrayList<>();
        ListView summaryListView=findViewById(R.id.summmarylistview);
        //shared preference
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");
        registeredemailid=globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");
        // Fixed placeholder text that goes into every uploaded row, into the uniqueid and into the
        // keys of the local update, insert and delete calls, so changing it changes which local
        // rows those calls match.
        registeredcustomer="no data available";
        registeredatmid="no data available";

        // A missing extra leaves its field null, and that null is passed on into the database
        // queries and the uploaded JSON.
        Intent getintent=getIntent();
        categoryname=getintent.getStringExtra("Categoryname");
        registeredquestionmode=getintent.getStringExtra("questionmode");
        registeredcombinationname=getintent.getStringExtra("combinationname");
        registeredcombinationtype=getintent.getStringExtra("combinationtype");
        registeredcustomertype="no data available";
        Date myDate = new Date();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatted once here, so an upload made after midnight still carries the day the screen
        // was opened.
        regdate=mdformat.format(calendar.getTime());

        //snack bar
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        // Reads the summary rows for this company, email and category. The adapter is built only
        // when at least one row comes back, so it stays null for an empty result, and onResume and
        // onActivityResult check for that before refreshing.
        Cursor cursor = mDbHelper.get_answerstable_summary(registeredcompany, registeredemailid, categoryname);
        if(cursor.moveToFirst()){
            do{ subcategories.add(cursor.getString(cursor.getColumnIndex("subcategory")));
                questionnumberslist.add(cursor.getString(cursor.getColumnIndex("questionnumber")));
                questions.add(cursor.getString(cursor.getColumnIndex("question")));
                answers.add(cursor.getString(cursor.getColumnIndex("answer")));
                typeofquestion.add(cursor.getString(cursor.getColumnIndex("typeofquestion")));
            }while(cursor.moveToNext());
            adapter=new summaryadapter(mycontext,registeredcompany,registeredcustomer,registeredatmid,registeredemailid,categoryname,subcategories,questionnumberslist,questions,answers,typeofquestion);
            summaryListView.setAdapter(adapter);
        }
        cursor.close();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.summary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch(item.getItemId()) {
            // With a network the progress bar shows and the location lookup begins; the upload
            // itself starts only from insert_locationalso, once a fix has become address text.
            case R.id.summary_done:
                if(isNetworkAvailable()){//when network connection is available
                    progressbar.setVisibility(View.VISIBLE);
                    findlocation();

                }
                else{//when network connection  not available
                    // The old indefinite snackbar is dismissed before its reference is replaced;
                    // otherwise it would stay on screen with nothing left to close it.
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
                break;
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows that may have changed while the screen was hidden, such as a photo answer
        // saved from onActivityResult.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper and stops the location updates that findlocation registered;
        // without removeUpdates the listener would stay registered after the activity is gone.
        mDbHelper.close();
        if (locationManager != null && locationListener != null) { locationManager.removeUpdates(locationListener); }
        if (summarycontext == this) { summarycontext = null; }
        super.onDestroy();
    }

    /**
     * Runs on the thread pool instead of the default serial executor, so the upload does not queue
     * behind other AsyncTasks such as the one fetchCityName starts with execute().
     */
    private void StartAsyncTaskInParallel(updatedataintoserver task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}

    /**
     * True only when an active network exists and reports itself connected; it does not show
     * whether the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) mycontext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo!=null && activeNetworkInfo.isConnected()){
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                wifiInfo.isConnectedOrConnecting();
            }
            return true;
        }
        else{ return false; }}

    /**
     * After a successful capture the photo file is shrunk and stored with its answer; every other
     * outcome only shows a message. The adapter is then refreshed whatever the request code, so
     * the list reflects any new image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Result code is RESULT_OK only if the user captures the Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                try{ decodemyFile(summaryadapter.summaryimagefilepath);
                }catch (Exception e){ Toast.makeText(getApplicationContext(), "please try again", Toast.LENGTH_SHORT).show(); }
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "You cancelled image capture",
                        Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT).show();
            }
        }
        //scribe sign
        else if(requestCode == IMAGECAPTURESIGNATURE){
            if (resultCode == RESULT_OK) {
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled signature
                Toast.makeText(getApplicationContext(),
                        "You cancelled signature",
                        Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture signature
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture signature",
                        Toast.LENGTH_SHORT).show();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Shrinks the captured photo in place and saves it against the question held in
     * summaryadapter's static fields, which must still describe this photo when this runs.
     */
    private void decodemyFile(File f){
        Bitmap b;
        try {
            BitmapFactory.Options o=new BitmapFactory.Options();
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, which
            // calculateInSampleSize needs before the real decode.
            o.inJustDecodeBounds = true;
            FileInputStream in=new FileInputStream(f);
            BitmapFactory.decodeStream(in,null,o);
            in.close();
            // Example: a 4000x3000 photo gets a sample size of 8, so the second pass decodes it at
            // 500x375.
            o.inSampleSize = calculateInSampleSize(o, 300,300);
            o.inJustDecodeBounds = false;
            // A new stream is opened because the bounds pass has already read through the previous
            // one.
            in=new FileInputStream(f);
            b =BitmapFactory.decodeStream(in, null, o);
            in.close();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encoded as JPEG at quality 100 and written over the original file, so the file on
            // disk becomes the smaller decoded image.
            b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try {
                FileOutputStream fo=new FileOutputStream(f);
                fo.write(byteArray);
                fo.flush();
                fo.close();
                String summaryquestion=summaryadapter.summaryquestion;
                if ( Uri.fromFile(summaryadapter.summaryimagefilepath).getPath() != null)
                {

                    String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    // Updates when a row for this question already exists and inserts otherwise,
                    // so a retake goes through update instead of a second insert; both calls store
                    // the bitmap with answer type "image".
                    Cursor answerstablecursor=mDbHelper.get_answerstable(registeredcompany,registeredemailid,categoryname,summaryadapter.summarysubcategory,summaryquestion);
                    if(answerstablecursor.getCount()!=0){
                        mDbHelper.update_answerstable(registeredcompany,registeredcustomer,registeredatmid,registeredemailid,categoryname,
                                summaryadapter.summarysubcategory,summaryadapter.summaryquestionumber,summaryquestion,"image",
                                "no data available",b,summaryadapter.summarypicturefilename,currentDateandTime,"no");
                    }
                    else{
                        mDbHelper.insert_answerstable(registeredcompany,registeredcustomer,registeredatmid,registeredemailid,categoryname,
                                summaryadapter.summarysubcategory,summaryadapter.summaryquestionumber,summaryquestion,"image",
                                "no data available",b,summaryadapter.summarypicturefilename,currentDateandTime,"no");
                    }
                    answerstablecursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
        }
    }
    /**
     * Trace for 4000 wide by 3000 high at 300x300: the halves are 2000 and 1500, and the loop
     * doubles 1 to 2, 4 and 8, then stops because 1500/8 = 187 is under 300, so 8 is returned. An
     * image no larger than the request in either dimension returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth){
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) { inSampleSize *= 2;}
        }
        return inSampleSize;
    }
    //normal location finding
    public void findlocation() {
        // Tries the network provider first, falling back to passive, and asks GPS only if that
        // left no fix. Only getLastKnownLocation is read, because the listener ignores every
        // callback. The upload starts only once a fix is found and turned into an address, so with
        // no cached fix on any provider nothing is sent. Any exception hides the progress bar and
        // shows a message.
        try{
            Geocoder geocoder = new Geocoder(mycontext, Locale.getDefault());
            locationManager = (LocationManager) mycontext.getSystemService(LOCATION_SERVICE);
            // Drops the listener from an earlier tap before a new one is made, so repeated Done
            // taps do not pile up registrations.
            if (locationListener != null) { locationManager.removeUpdates(locationListener); }
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                @Override
                public void onProviderEnabled(String provider) {
                }
                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Neither provider is on: the user is asked to enable one, and no lookup or upload
            // happens on this tap.
            if (!isGPSEnabled && !isNetworkEnabled) {
                //no network provider is enabled
                snackBar.dismiss();
                snackBar = Snackbar.make(findViewById(android.R.id.content), "Turn your GPS 'ON' for location access (or)data network for internet", Snackbar.LENGTH_INDEFINITE);
                toast();
            } else {
                this.canGetLocation = true;
                // Only a warning; the location lookup still goes ahead.
                if (!isNetworkAvailable()) {
                    Toast.makeText(mycontext, "\"Please check the internet connection", Toast.LENGTH_LONG).show();
                }
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Without either location permission the method returns here before any
                    // provider is read, so nothing is uploaded.
                    if(ActivityCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){return;}
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            currentlocationlaltitue = location.getLatitude();
                            currentlocationlongitude = location.getLongitude();
                            try{
                                // Takes the first geocoder result and joins its address lines with
                                // ArrayList.toString, so two lines become "[line one, line two]".
                                // If the geocoder throws or returns an empty list,
                                // addresses.get(0) throws and the catch passes the fix to
                                // fetchCityName instead.
                                addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1);Address address = addresses.get(0);
                                ArrayList<String> addressFragments = new ArrayList<String>();
                                for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                    addressFragments.add(address.getAddressLine(i));
                                }
                                currentlocation=addressFragments.toString();
                                insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                            }catch (Exception e){ fetchCityName(mycontext, location); }
                        }
                        else { // fall back to the passive provider
                            // The passive provider returns the last fix any app obtained, which is
                            // used when the network provider has none cached.
                            locationManager.requestLocationUpdates( LocationManager.PASSIVE_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                if (location != null) {
                                    currentlocationlaltitue = location.getLatitude();
                                    currentlocationlongitude = location.getLongitude();
                                    try{
                                        addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1);Address address = addresses.get(0);
                                        ArrayList<String> addressFragments = new ArrayList<String>();
                                        for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                            addressFragments.add(address.getAddressLine(i));
                                        }
                                        currentlocation=addressFragments.toString();
                                        insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                                    }catch (Exception e){ fetchCityName(mycontext, location); }
                                }
                            }
                        }
                    }
                    else{ // fall back to the passive provider
                        locationManager.requestLocationUpdates( LocationManager.PASSIVE_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                            if (location != null) {
                                currentlocationlaltitue = location.getLatitude();
                                currentlocationlongitude = location.getLongitude();
                                try{
                                    addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1);Address address = addresses.get(0);
                                    ArrayList<String> addressFragments = new ArrayList<String>();
                                    for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                        addressFragments.add(address.getAddressLine(i));
                                    }
                                    currentlocation=addressFragments.toString();
                                    insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                                }catch (Exception e){ fetchCityName(mycontext, location); }
                            }
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is asked only when location is still null at this point.
                    if (location == null) {
                        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        if (locationManager != null) {
                            location =locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if(location != null){
                                currentlocationlaltitue = location.getLatitude();
                                currentlocationlongitude = location.getLongitude();
                                try{
                                    addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1);Address address = addresses.get(0);
                                    ArrayList<String> addressFragments = new ArrayList<String>();
                                    for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                        addressFragments.add(address.getAddressLine(i));
                                    }
                                    currentlocation=addressFragments.toString();
                                    insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                                }catch (Exception e){ fetchCityName(mycontext, location); }
                            }
                            else{ // fall back to the passive provider
                                locationManager.requestLocationUpdates( LocationManager.PASSIVE_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                                if (locationManager != null) {
                                    location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                    if (location != null) {
                                        currentlocationlaltitue = location.getLatitude();
                                        currentlocationlongitude = location.getLongitude();
                                        try{
                                            addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1);Address address = addresses.get(0);
                                            ArrayList<String> addressFragments = new ArrayList<String>();
                                            for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                                addressFragments.add(address.getAddressLine(i));
                                            }
                                            currentlocation=addressFragments.toString();
                                            insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                                        }catch (Exception e){ fetchCityName(mycontext, location); }
                                    }
                                }
                            }
                        }
                        else{ // fall back to the passive provider
                            // Reached when location was already set before the GPS check; the
                            // passive provider's cached fix then replaces it and can trigger a
                            // second insert_locationalso call, which starts nothing while the
                            // first upload runs.
                            locationManager.requestLocationUpdates( LocationManager.PASSIVE_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                if (location != null) {
                                    currentlocationlaltitue = location.getLatitude();
                                    currentlocationlongitude = location.getLongitude();
                                    try{
                                        addresses = geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude, 1);
                                        Address address = addresses.get(0);
                                        ArrayList<String> addressFragments = new ArrayList<String>();
                                        for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                            addressFragments.add(address.getAddressLine(i));
                                        }
                                        currentlocation=addressFragments.toString();
                                        insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                                    }catch (Exception e){ fetchCityName(mycontext, location); }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){ progressbar.setVisibility(View.GONE); Toast.makeText(mycontext, "please try again", Toast.LENGTH_SHORT).show(); }}
    //location finding when above not working
    private boolean running = false;

    /**
     * Fallback for when the inline geocoding throws: it looks up a place name in the background
     * and, if one is found, starts the upload with it as the location text.
     */
    public void fetchCityName(final Context contex, final Location location) {
        // One lookup at a time: running is set in onPreExecute on the main thread and cleared in
        // onPostExecute, and a call made meanwhile is dropped, not queued.
        if (running) { return; }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() { running = true; }
            @Override
            protected String doInBackground(Void... arg0) {
                // Platform geocoder first; the first result's locality is returned when present,
                // and any failure, empty list or missing locality falls through to the web lookup.
                if (Geocoder.isPresent()) {
                    try {
                        Geocoder gcd = new Geocoder(contex, Locale.getDefault());
                        List<Address> addresses = gcd.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
                        if (addresses.size() > 0) {
                            String locality = addresses.get(0).getLocality();
                            if (locality != null) {
                                return locality;
                            }
                        }
                    } catch (Exception ignored) { }}
                return fetchCityNameUsingGoogleMap();
            }
            private String fetchCityNameUsingGoogleMap() {
                // Web geocoding request built from the fix's coordinates with language=fr; the
                // first result's formatted_address becomes the location text.
                String googleMapUrl = "http://maps.googleapis.com/maps/api/geocode/json?latlng="+ location.getLatitude() + "," + location.getLongitude()+ "&sensor=false&language=fr";
                try {
                    // Runs on the shared static client on this background thread; any failure,
                    // including an empty results array at getJSONObject(0), prints the stack trace
                    // and yields null.
                    JSONObject googleMapResponse = new JSONObject(ANDROID_HTTP_CLIENT.execute(new HttpGet(googleMapUrl), new BasicResponseHandler()));
                    JSONArray results = (JSONArray) googleMapResponse.get("results");
                    JSONObject r = results.getJSONObject(0);
                    String address = r.getString("formatted_address");
                    return address;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String cityName) {
                running = false;
                // Null means both lookups failed, so currentlocation keeps its earlier value and
                // no upload starts; the coordinates were already stored by findlocation before it
                // called here.
                if (cityName != null) {
                    currentlocation=cityName;
                    insert_locationalso(currentlocationlaltitue, currentlocationlongitude, currentlocation);
                }}}.execute();}
    /**
     * The upload reads the latitude, longitude and location text from the activity's fields, which
     * every caller sets before calling here.
     */
    private void insert_locationalso(Double latitude,Double longitude,String locationname){
        // A later fix or tap while an upload runs starts no second one.
        if (mytask != null) { return; }
        mytask = new updatedataintoserver();
        StartAsyncTaskInParallel(mytask);
    }
    /**
     * Adds a CLOSE action to whatever snackBar currently holds and shows it; callers assign the
     * message snackbar first.
     */
    private void toast(){
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }})
                .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }
    /**
     * Uploads every saved answer for the category in one request. onPreExecute and onPostExecute
     * run on the main thread, while doInBackground does the database and network work off it and
     * reports back only through the status field.
     */
    class updatedataintoserver extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
            // LENGTH_LONG, so this notice goes away by itself, unlike the indefinite error
            // snackbars.
            Snackbar.make(findViewById(android.R.id.content), "Please do not press back..", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        @Override
        protected String doInBackground(String... args) {
            try{
                Jsonparser jParser = new Jsonparser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                List<NameValuePair> dburl = new ArrayList<NameValuePair>();
                // First request: a GET to the global lookup address with these two parameters. The
                // reply must carry success 1 and a url array, and the url of its first entry
                // becomes the POST target.
                dburl.add(new BasicNameValuePair("type", "App"));
                dburl.add(new BasicNameValuePair("keyword", "insert_answers"));

                JSONArray answerstablearray = new JSONArray();
                Log.e("do in bacg","coming");
                JSONObject geturlsjson =jParser.makeHttpRequest(globalvariables.url_get_url, "GET", dburl);
                int urlsuccess = geturlsjson.getInt("success");
                if (urlsuccess == 1) {
                    JSONObject Json = geturlsjson.getJSONArray("url").getJSONObject(0);
                    url_insert_multiplerecords_answerstable = Json.getString("url");
                    Log.e("url",url_insert_multiplerecords_answerstable);
                    // Re-reads the rows instead of using the lists from onCreate, so answers saved
                    // since then, such as a photo from onActivityResult, are included. An empty
                    // result posts nothing and status keeps its earlier value.
                    Cursor finalanswerstablecursor1= mDbHelper.get_answerstable_summary(registeredcompany,registeredemailid,categoryname);
                    if(finalanswerstablecursor1.moveToFirst()){
                        Log.e("answer table","coming");
                        // Keys of each uploaded row, collected in the same order as the JSON
                        // array, so index i later deletes exactly the row sent as element i.
                        ArrayList<String> newanswerstablecursorsubcategory=new ArrayList<String>();
                        ArrayList<String> newanswerstablecursorquestion=new ArrayList<String>();
                        ArrayList<String> newanswerstablecursorquestionnumber=new ArrayList<String>();
                        do {
                            JSONObject answerstablejson = new JSONObject();
                            // Each row combines its own columns with values shared by the whole
                            // screen: company, email, category, question-mode fields and the
                            // location found before the upload started.
                            answerstablejson.put("companyname", registeredcompany);
                            answerstablejson.put("customername", registeredcustomer);
                            answerstablejson.put("atmid", registeredatmid);
                            answerstablejson.put("emailid", registeredemailid);
                            answerstablejson.put("questionnumber", finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("questionnumber")));
                            answerstablejson.put("category", categoryname);
                            answerstablejson.put("subcategory", finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("subcategory")));
                            answerstablejson.put("question", finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("question")));
                            answerstablejson.put("typeofquestion", finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("typeofquestion")));
                            answerstablejson.put("answer", finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("answer")));
                            byte[] byteImage =finalanswerstablecursor1.getBlob(finalanswerstablecursor1.getColumnIndex("image"));
                            String encodedimage;
                            // A stored image is sent as Base64 text, which contains line breaks
                            // under the DEFAULT flag. A null blob puts null, which org.json treats
                            // as removing the key, so rows without an image carry no image field.
                            if(byteImage!=null){
                                encodedimage=Base64.encodeToString(byteImage, Base64.DEFAULT);
                                Log.e("Camera",encodedimage);
                            }else{encodedimage=null;}
                            answerstablejson.put("image",encodedimage );
                            answerstablejson.put("imagepath",finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("imagepath")));
                            answerstablejson.put("dateandtime",finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("dateandtime")));
                            answerstablejson.put("latitude", currentlocationlaltitue);
                            answerstablejson.put("longitude", currentlocationlongitude);
                            answerstablejson.put("location", currentlocation);
                            answerstablejson.put("issue", finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("issue")));
                            answerstablejson.put("questionmode", registeredquestionmode);
                            answerstablejson.put("customertype", registeredcustomertype);
                            answerstablejson.put("combinationname",registeredcombinationname);
                            answerstablejson.put("combinationtype",registeredcombinationtype);
                            // Same value for every row of one upload: for example, the two "no
                            // data available" placeholders, the mode, the combination name and
                            // regdate, joined by underscores.
                            answerstablejson.put("uniqueid", registeredcustomer+"_"+registeredatmid+"_"+registeredquestionmode+"_"+registeredcombinationname+"_"+regdate);
                            answerstablearray.put(answerstablejson);
                            newanswerstablecursorsubcategory.add(finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("subcategory")));
                            newanswerstablecursorquestion.add(finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("question")));
                            newanswerstablecursorquestionnumber.add(finalanswerstablecursor1.getString(finalanswerstablecursor1.getColumnIndex("questionnumber")));
                        } while (finalanswerstablecursor1.moveToNext());
                        // The whole array goes out as a single form parameter named JSON.
                        params.add(new BasicNameValuePair("JSON", String.valueOf(answerstablearray)));
                        try {
                            JSONObject json = jParser.makeHttpRequest(url_insert_multiplerecords_answerstable, "POST", params);
                            int success = json.getInt("success");
                            // Local rows are deleted only after the server reports success 1, so a
                            // failed or thrown POST leaves them in place for a retry.
                            if (success == 1) {
                                for (int i = 0; i < newanswerstablecursorquestion.size(); i++) {
                                    mDbHelper.delete_answerstable(registeredcompany, registeredcustomer, registeredatmid, registeredemailid, categoryname, newanswerstablecursorsubcategory.get(i), newanswerstablecursorquestionnumber.get(i), newanswerstablecursorquestion.get(i)); }
                                status = 1;
                            }else { status = 0; }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    finalanswerstablecursor1.close();
                }
            } catch (Exception e) { e.printStackTrace(); }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            // Success shows a toast and closes the screen; otherwise an indefinite snackbar asks
            // the user to retry. Clearing mytask afterwards lets the next Done tap start a fresh
            // upload.
            if (status == 1) { Toast.makeText(mycontext, "Submitted.", Toast.LENGTH_LONG).show(); finish(); }
            else{
                snackBar.dismiss();snackBar = Snackbar.make(findViewById(android.R.id.content), "Report is not submitted!!Please try again.", Snackbar.LENGTH_INDEFINITE);toast();
            }
            mytask = null;
            progressbar.setVisibility(View.GONE);
        }
        @Override
        protected void onCancelled() {
            mytask = null;
            progressbar.setVisibility(View.GONE);
        }}
}
