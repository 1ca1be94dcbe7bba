/*
 * Records location check-ins for the user stored in shared preferences and lists them from a local
 * SQLite table. Tapping autolocate requests one high-accuracy fix from the fused location client
 * and reverse-geocodes it into an address. The location callback stages the coordinates, address,
 * date and time in the table_* fields, and the OK handler inserts them, so a fix must land before
 * OK can store anything. The list shows every stored row for the registered company and email, or
 * one day's rows picked in a date picker, and it reloads after each insert, swipe or sync. Sync
 * posts unsynced rows as JSON through a request queue, marks the rows the server returns as
 * synced, then reloads the list.
 */
package com.valrolin.fieldcloudplus.hcm;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.hcm.adapter.locationadapter;
import com.valrolin.fieldcloudplus.hcm.sql.HcmDatabase;
import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener so the activity itself can be passed to each
 * GoogleApiClient builder it creates.
 */
public class Location extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener
{
    private FloatingActionButton fab;
    private FloatingActionButton addfab;
    private FloatingActionButton viewfab;
    private TextView addcalendartext;
    private TextView locationdetail;
    private TextView locationhistory;
    private Button okbutton;
    private Button cancelbutton;
    private EditText checkinname;
    /**
     * Starts as the "Not found" marker and stays so until a fix is geocoded; the OK handler and
     * the callback test this marker to choose between the address text and raw coordinates.
     */
    private String currentlocation = "Not found";
    /**
     * Coordinates of the latest fix, 0.0 until the first location result arrives.
     */
    private Double currentlocationlaltitue = 0.0, currentlocationlongitude = 0.0;
    private CoordinatorLayout coordinatorLayout;
    private Snackbar snackBar;
    private sqldatabase mDbHelper;
    /**
     * The five lists are parallel: index i in each holds one column of the same row, rebuilt
     * together by setAdapter(Cursor) and handed to the adapter.
     */
    private ArrayList<String> date;
    private ArrayList<String> locationval;
    private ArrayList<String> customcheckin;
    private ArrayList<String> time;
    private ArrayList<String> syncval;
    private ListView locationlistview;
    /**
     * True while the check-in form layout is visible; the add button and the cancel button both
     * toggle it.
     */
    private boolean isBottom;
    /**
     * Boxed Boolean, so it must be set in the constructor before animateFAB unboxes it in its if
     * test.
     */
    private Boolean isFabOpen;
    private TextView addlocationtext;
    private RelativeLayout locationsublayout;
    private Animation fab_open,fab_close,rotate_forward,rotate_backward;
    private Context mycontext;
    LocationManager locationManager;
    /**
     * Set by findlocation just before a fix is requested; the callback copies the fix into the
     * table_* fields only while it is true and then clears it, so each tap stages at most one fix.
     */
    private Boolean autolocaterclick = false;
    /**
     * Staged values for the next insert; date and time start as a single space and serve as the
     * duplicate-check key until a fix replaces them.
     */
    private String table_latitude = "0.0";
    private String table_longitude;
    private String table_location;
    private String table_date = " ";
    private String table_time = " ";
    private String table_checkinname = "";
    private String registeredcompany;
    private String registeredemailid;
    private TextView explanation;
    /**
     * sdf formats time of day and sdf2 the date; both are built inside the location callback, so
     * they exist only once a fix has been staged.
     */
    private SimpleDateFormat sdf,sdf2;
    private SwipeRefreshLayout swipeContainer;
    /**
     * One static HTTP client shared by every run of the web geocoding fallback in fetchCityName.
     */
    private static final HttpClient ANDROID_HTTP_CLIENT = new DefaultHttpClient();
    /**
     * Guards fetchCityName so only one lookup task runs at a time.
     */
    private boolean running = false;
    private ImageButton autolocater;
    private String month,day;
    private List<Address> addresses = null;

    FusedLocationProviderClient mFusedLocationClient;
    LocationRequest mLocationRequest;
    /**
     * Request intervals in milliseconds: 10 s normal, 1 s fastest.
     */
    private long UPDATE_INTERVAL = 10 * 1000;
    private long FASTEST_INTERVAL = 1000;
    GoogleApiClient mGoogleApiClient;

    /**
     * Sets both toggle flags to false, so the FAB menu starts closed and the form starts hidden.
     */
    public Location()
    {
        isFabOpen = false;
        isBottom = false;
    }

    /**
     * Binds the views, reads the stored identity, wires every handler and ends by filling the list
     * with all stored check-ins.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab = (FloatingActionButton)findViewById(R.id.locationfab);
        addfab = (FloatingActionButton)findViewById(R.id.addlocation);
        addlocationtext = (TextView)findViewById(R.id.addlocationtext);
        viewfab = (FloatingActionButton)findViewById(R.id.showlocation);
        addcalendartext = (TextView)findViewById(R.id.addcalendartext);
        locationsublayout = (RelativeLayout)findViewById(R.id.locationsublayout);
        locationlistview = (ListView)findViewById(R.id.locationlistview);
        autolocater = (ImageButton)findViewById(R.id.autolocater);
        locationdetail = (TextView)findViewById(R.id.locationdetail);
        explanation = (TextView)findViewById(R.id.explanation);
        locationhistory = (TextView)findViewById(R.id.locationhistory);
        okbutton = (Button)findViewById(R.id.ok);
        cancelbutton = (Button)findViewById(R.id.cancel);
        checkinname = (EditText)findViewById(R.id.check);
        // The lists must exist before the setAdapter call at the end of onCreate, which clears and
        // refills them.
        date = new ArrayList<>();
        locationval = new ArrayList<>();
        customcheckin = new ArrayList<>();
        time = new ArrayList<>();
        syncval = new ArrayList<>();
        mycontext = this;

        //creating sql DB instance
        mDbHelper = new sqldatabase(mycontext);

        //fetching emailid and campany from the logout sharedpreference
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        // Email and company default to an empty string; they scope every query, duplicate check
        // and insert in this activity.
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid,"");
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname,"");

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                animateFAB();
            }
        });

        addfab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows or hides the check-in form and flips isBottom to match.
                if(isBottom)
                {
                    locationsublayout.setVisibility(View.GONE);
                    isBottom = false;
                }
                else
                {
                    locationsublayout.setVisibility(View.VISIBLE);
                    isBottom = true;

                }
            }
        });

        viewfab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker opens on today; Calendar.MONTH is zero-based, which is the same
                // convention DatePickerDialog expects.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(mycontext, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear,
                                          int selectedmonth, int selectedday)
                    {
                        //build a yyyy-MM-dd date and load the entries of that day
                        selectedmonth = selectedmonth + 1;
                        // Pads month and day to two digits so the key matches the yyyy-MM-dd form
                        // stored by the callback; e.g. a zero-based month 2 and day 5 become "03"
                        // and "05".
                        if(selectedmonth < 10)
                        {
                            month = "0" + selectedmonth;
                        }
                        else
                        {
                            month = "" + selectedmonth;
                        }
                        if(selectedday < 10)
                        {
                            day = "0" + selectedday;
                        }
                        else
                        {
                            day = "" + selectedday;
                        }

                        // The cursor is passed on to setAdapter(Cursor), which reads and closes
                        // it.
                        Cursor c = mDbHelper.get_location_datewise(registeredcompany, registeredemailid,
                                selectedyear + "-" + month + "-" + day);
                        setAdapter(c);
                    }
                }, mYear, mMonth, mDay).show();
            }
        });

        autolocater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                findlocation();
            }
        });

        okbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The check-in name is read at OK time, so edits made after autolocate are kept.
                table_checkinname = checkinname.getText().toString();
                try
                {
                    // Looks for an existing row with the staged date and time; pressing OK twice
                    // on the same staged fix hits the second branch and shows "Data is already
                    // entered".
                    Cursor c = mDbHelper.get_location_duplicacy(registeredcompany, registeredemailid, table_date, table_time);
                    if(c.getCount() == 0)
                    {
                        // An empty detail view means no fix has been staged since start or since
                        // cancel cleared it, so nothing is inserted.
                        if(locationdetail.getText().equals(""))
                        {
                            showSnack("please click autolocate",true);
                        }
                        else
                        {
                            // If the marker is still set, the LOCATION column gets "lat,lng" built
                            // from the staged strings; otherwise it gets the geocoded address.
                            // Either way the row's sync flag is "No".
                            if(currentlocation.equalsIgnoreCase("Not found") || currentlocation.equalsIgnoreCase("ot foun"))
                            {
                                mDbHelper.insert_locationtable(registeredcompany, registeredemailid, table_latitude+","+table_longitude,
                                        table_checkinname, table_latitude, table_longitude, table_date, table_time, "No");
                                // The message time is formatted at OK time by sdf, which exists
                                // because a staged fix implies the callback already created it.
                                explanation.setText("You have successfully 'In' at " + sdf.format(new Date()) +
                                        " from " + String.valueOf(currentlocationlaltitue) + "," + String.valueOf(currentlocationlongitude));
                            }
                            else
                            {
                                mDbHelper.insert_locationtable(registeredcompany, registeredemailid, table_location,
                                        table_checkinname, table_latitude, table_longitude, table_date, table_time, "No");
                                explanation.setText("You have successfully 'In' at " + sdf.format(new Date()) +
                                        " from " + currentlocation );
                            }
                            // Reloads every stored row so the new check-in shows at once, still
                            // marked unsynced.
                            setAdapter();
                            try
                            {
                                // Upload is tried only when a network is connected; offline rows
                                // wait for the menu sync or the next online OK.
                                if (isNetworkAvailable())//check for internet
                                {
                                    syncData();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    else
                    {
                        if(locationdetail.getText().equals(""))
                        {
                            showSnack("please click autolocate",true);
                        }
                        else
                        {
                            showSnack("Data is already entered",true);
                        }
                    }
                    // The cursor is closed after whichever branch ran.
                    c.close();
                }
                catch (Exception e)
                {

                }
            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the name, the staged address display and the message, then toggles the
                // form the same way the add button does.
                checkinname.getText().clear();
                locationdetail.setText("");
                explanation.setText("");
                if(isBottom)
                {
                    locationsublayout.setVisibility(View.GONE);
                    isBottom = false;
                }
                else
                {
                    locationsublayout.setVisibility(View.VISIBLE);
                    isBottom = true;
                }
            }
        });

        // A swipe reloads every stored row, replacing any one-day filter chosen in the date
        // picker.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                //setting adapter method to refresh listview
                setAdapter();
            }
        });

        // Initial list fill with all check-ins for this company and email.
        setAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the menu that holds the sync item handled below.
        getMenuInflater().inflate(R.menu.location, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The sync item uploads when online and otherwise shows a persistent message until the
        // user closes it.
        if (item.getItemId() == R.id.location_sync)
        {
            try
            {
                if (isNetworkAvailable())//check for internet
                {
                    syncData();
                }
                else
                {
                    showSnack("Please check internet connection",true);
                }
            } catch (Exception e) {

            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //method for sliding the two sub fab
    public void animateFAB()
    {
        // The four animations are loaded again on each toggle.
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        // On close the sub-buttons animate out, their labels hide, and they become unclickable so
        // taps on the hidden buttons do nothing; opening reverses each step.
        if (isFabOpen)
        {
            fab.startAnimation(rotate_backward);
            addfab.startAnimation(fab_close);
            addlocationtext.setVisibility(View.GONE);
            addcalendartext.setVisibility(View.GONE);
            viewfab.startAnimation(fab_close);
            addfab.setClickable(false);
            viewfab.setClickable(false);
            isFabOpen = false;
        }
        else
        {
            fab.startAnimation(rotate_forward);
            addfab.startAnimation(fab_open);
            addlocationtext.setVisibility(View.VISIBLE);
            addcalendartext.setVisibility(View.VISIBLE);
            viewfab.startAnimation(fab_open);
            addfab.setClickable(true);
            viewfab.setClickable(true);
            isFabOpen = true;
        }
    }

    //we will find that internet is available or not
    public boolean isNetworkAvailable()
    {
        // Returns true exactly when an active network exists and reports connected; the Wi-Fi
        // lookup below does not change the result.
        ConnectivityManager connectivityManager = (ConnectivityManager) mycontext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) wifiInfo.isConnectedOrConnecting();
            return true;
        }
        return false;
    }

    /**
     * Needs both GPS and network providers on. If either is off it shows a dialog that leads to
     * the system location settings; otherwise it starts a one-shot fix.
     */
    public void findlocation()
    {
        boolean isEnabled;
        boolean isnetwork;
        locationManager = (LocationManager) this
                .getSystemService(LOCATION_SERVICE);
        isEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        isnetwork = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isEnabled || !isnetwork)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.ic_action_location);
            builder.setCancelable(false);
            String titleval = "Enable Lcoation";
            String messageval = "No location provider is enabled for location access!!";
            String positiveval = "Turn On";
            // Both off gives the enable prompt; exactly one off gives the accuracy prompt, since
            // this code treats high accuracy as both providers being on.
            if(!isEnabled && !isnetwork)
            {
                titleval = "Enable Lcoation";
                messageval = "No location provider is enabled for location access!!";
                positiveval = "Turn On";
            }
            else
            {
                titleval = "Accuracy is Low";
                messageval = "Change Lcoation accuracy to high";
                positiveval = "Change";
            }
            builder.setTitle(titleval);
            builder.setMessage(messageval);
            builder.setPositiveButton(positiveval,
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,
                                            int whichButton)
                        {
                            // Opens the system location settings; the user must come back and tap
                            // autolocate again.
                            startActivity(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                        }
                    }).create();
            builder.show();
        }
        else
        {
            try
            {
                final Geocoder geocoder=new Geocoder(mycontext, Locale.getDefault());
                locationManager = (LocationManager) mycontext.getSystemService( Context.LOCATION_SERVICE );
                locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
                showSnack("Please wait...",true);
                // Marks this tap so the callback stages the fix it receives.
                autolocaterclick = true;
                // Disconnects the previous client first, so each tap replaces the stored client
                // instead of leaving an older one connected.
                if (mGoogleApiClient != null)
                {
                    mGoogleApiClient.disconnect();
                }
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addOnConnectionFailedListener( this )
                        .addApi(LocationServices.API).build();

                mGoogleApiClient.connect();
                //Lets fetch new location as there could be chances there was change in last location
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

                // Without fine or coarse location, the permission is requested and no fix is
                // requested on this tap; the user taps autolocate again once it is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    return;
                }
                // One-shot request: a single update, expiring after 5 s, batched at most 2 s. If
                // no fix arrives in time the callback never runs and the form stays empty.
                mLocationRequest = new com.google.android.gms.location.LocationRequest();
                mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setInterval(UPDATE_INTERVAL);
                mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
                mLocationRequest.setMaxWaitTime(2000);
                mLocationRequest.setNumUpdates(1);
                mLocationRequest.setExpirationDuration(5000);
                LocationCallback locationCallBack =new LocationCallback(){
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        Log.e("Location", "in result");
                        // An empty result leaves both currentlocation and the staged fields as
                        // they were.
                        if (locationResult.getLocations().size()==0) {
                            Log.e("Location", "No lcoations found");
                            return;
                        }
                        android.location.Location location = locationResult.getLastLocation();

                        Log.e("Location", "" + location.getLatitude() +""+location.getLongitude());
                        currentlocationlaltitue = location.getLatitude();
                        currentlocationlongitude = location.getLongitude();

                        try
                        {
                            // Asks for at most one address. An empty list makes get(0) throw, and
                            // the catch falls back to "lat,lng"; e.g. a fix at 10.5, 20.25 with no
                            // address gives "10.5,20.25".
                            addresses=geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude,1);
                            Address obj = addresses.get(0);
                            if(obj != null)
                            {
                                currentlocation = obj.getAddressLine(0);
                            }
                            else
                            {
                                currentlocation =  String.valueOf(currentlocationlaltitue)+","+String.valueOf(currentlocationlongitude);
                            }
                        }
                        catch (Exception e)
                        {
                            currentlocation =  String.valueOf(currentlocationlaltitue)+","+String.valueOf(currentlocationlongitude);
                        }

                        // Runs once per tap because the flag is cleared below; the yyyy-MM-dd date
                        // matches the key the date picker builds, so the row appears when that day
                        // is picked.
                        if(autolocaterclick)
                        {
                            sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
                            sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            if(currentlocation.equalsIgnoreCase("Not found") || currentlocation.equalsIgnoreCase("ot foun"))
                            {
                                // With no address found the detail view shows raw coordinates;
                                // either way it becomes non-empty, which is what the OK handler
                                // checks.
                                locationdetail.setText(String.valueOf(currentlocationlaltitue)+","+String.valueOf(currentlocationlongitude));
                            }
                            else
                            {
                                locationdetail.setText(currentlocation);
                            }

                            // Snapshot of the fix for the next insert; time is HH:mm:ss in US
                            // locale, e.g. "14:03:27", and with the date it forms the duplicate
                            // key.
                            table_latitude = String.valueOf(currentlocationlaltitue);
                            table_longitude = String.valueOf(currentlocationlongitude);
                            table_location = currentlocation;
                            table_date = sdf2.format(new Date());
                            table_time = sdf.format(new Date());
                            autolocaterclick = false;
                        }
                    }
                };
                Log.e("called", "yes");
                // Results are delivered on the calling thread's looper, which is the main thread
                // here because a click triggers this, so the callback can update views.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallBack, Looper.myLooper());


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Connection failures of any client built here reach this empty handler and change nothing.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        //connection failures are ignored
    }

    /**
     * Reads the cached last location and geocodes it into currentlocation and the coordinate
     * fields. It does not touch autolocaterclick or the table_* fields, so it stages nothing for
     * OK.
     */
    public void getLocation(String provider)
    {
        final Geocoder geocoder=new Geocoder(mycontext, Locale.getDefault());
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // Builds and connects a client that is not stored, so onDestroy does not disconnect it.
        new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build()
                .connect();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<android.location.Location>() {
            @Override
            public void onSuccess(android.location.Location location)
            {
                // The last location is null when the fused provider has none cached, and then only
                // a log line is written.
                if (location != null)
                {
                    Log.e("Location", "" + location.getLatitude() +""+location.getLongitude());
                    currentlocationlaltitue = location.getLatitude();
                    currentlocationlongitude = location.getLongitude();

                    try
                    {
                        addresses=geocoder.getFromLocation(currentlocationlaltitue, currentlocationlongitude,1);
                        Address obj = addresses.get(0);
                        if(obj != null)
                        {
                            currentlocation = obj.getAddressLine(0);
                        }
                        else
                        {
                            currentlocation =  String.valueOf(currentlocationlaltitue)+","+String.valueOf(currentlocationlongitude);
                        }
                    }
                    catch (Exception e)
                    {
                        currentlocation =  String.valueOf(currentlocationlaltitue)+","+String.valueOf(currentlocationlongitude);
                    }
                }
                else
                {
                    Log.e("Location", "Not Found");
                }
            }
        });
    }

    /**
     * Looks up a place name for a location off the main thread: the locality from the device
     * geocoder first, then the formatted address from the web geocoding service.
     */
    public void fetchCityName(final Context contex, final android.location.Location location)
    {
        //skip if a lookup is already running
        if(running)
        {
            return;
        }
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                // Set on the main thread before the background work starts and cleared in
                // onPostExecute, so calls made meanwhile return at once.
                running = true;
            }

            @Override
            protected String doInBackground(Void... params)
            {
                String result = null;

                // When no geocoder backend is present, result stays null and the web lookup runs.
                if (Geocoder.isPresent())
                {
                    try
                    {
                        Geocoder gcd = new Geocoder(contex, Locale.getDefault());
                        List<Address> addresses = gcd.getFromLocation(location.getLatitude(),
                                location.getLongitude(), 1);
                        // An empty list or a null locality leaves result null, which also leads to
                        // the web lookup.
                        if (addresses.size() > 0)
                            result = addresses.get(0).getLocality();
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (result != null)
                {
                    return result;
                }
                else
                {

                    return fetchCityNameUsingGoogleMap();
                }
            }

            private String fetchCityNameUsingGoogleMap()
            {
                // Builds the geocoding request from the two coordinates, asking for
                // French-language results.
                String googleMapUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                        + location.getLatitude() + "," + location.getLongitude()
                        + "&sensor=false&language=fr";

                try
                {
                    JSONObject googleMapResponse = new JSONObject(
                            ANDROID_HTTP_CLIENT.execute(new HttpGet(googleMapUrl),
                                    new BasicResponseHandler()));

                    JSONArray results = (JSONArray) googleMapResponse.get("results");
                    // Takes the first result's formatted_address; an empty results array throws,
                    // the catch prints it, and null is returned.
                    return results.getJSONObject(0).getString("formatted_address");
                }
                catch (Exception ignored)
                {
                    ignored.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result)
            {
                // Cleared even when no name was found, so a later call can start a new lookup.
                running = false;
                if (result != null)
                {
                    // A found name is written to currentlocation, which the next staged fix and
                    // insert read.
                    currentlocation = result;
                    currentlocation = currentlocation.substring(1, currentlocation.length()-1);
                }
            }
        }.execute();
    }

    private void toast()
    {
    }

    @Override
    protected void onDestroy()
    {
        // Closes the helper opened in onCreate and the location client, if any.
        mDbHelper.close();
        if (mGoogleApiClient != null)
        {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    //uploading the not synced locations to the server
    private void syncData()
    {
        // Unsynced rows are read and marked through HcmDatabase, while inserts and list queries go
        // through mDbHelper.
        HcmDatabase hcmDatabase = HcmDatabase.getInstance(this);
        showSnack("Please wait.",false);
        // All unsynced rows travel as one JSON string in a single "JSON" parameter.
        Map<String, String> params = new HashMap<>();
        params.put("JSON", hcmDatabase.getLocationNotSynced().toString());
        MyRequestQueue.getInstance(this).addToQueue("https://api.example/app/api/hcm/insert_location.php", params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // The response must hold a "list" array naming the rows to mark as synced;
                    // without it a JSONException is printed, no row is marked, and the list is not
                    // reloaded.
                    hcmDatabase.updateLocationSynced(responseJson.getJSONArray("list"));
                    showSnack("Data is synced.",false);
                    // Reloads the list so the new sync flags show.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    //here we are setting up a adapter for listview
    private void setAdapter()
    {
        Cursor c = mDbHelper.get_location(registeredcompany, registeredemailid);
        setAdapter(c);
    }

    /**
     * Takes ownership of the cursor: copies every row into the five lists, builds a new adapter
     * over them and closes the cursor.
     */
    private void setAdapter(Cursor c)
    {
        date.clear();
        locationval.clear();
        customcheckin.clear();
        time.clear();
        syncval.clear();
        // On an empty cursor moveToFirst is false, the lists stay cleared and the list view shows
        // nothing.
        if (c.moveToFirst())
        {
            do
            {
                // Column names must match the table; a missing column gives index -1, which
                // getString rejects.
                date.add(c.getString(c.getColumnIndex("DATE")));
                locationval.add(c.getString(c.getColumnIndex("LOCATION")));
                customcheckin.add(c.getString(c.getColumnIndex("CHECKINNAME")));
                time.add(c.getString(c.getColumnIndex("TIME")));
                syncval.add(c.getString(c.getColumnIndex("SYNC")));
            }
            while (c.moveToNext());
        }

        // Saves the scroll state before the adapter is replaced and restores it afterwards, so a
        // refresh keeps the user's place.
        Parcelable state = locationlistview.onSaveInstanceState();
        locationadapter locaadp = new locationadapter(mycontext, date, locationval, customcheckin, time, syncval);
        // Closing here is enough because the adapter only holds the lists, not the cursor.
        c.close();
        locationlistview.setAdapter(locaadp);
        if(state != null)
        {
            locationlistview.onRestoreInstanceState(state);
        }
    }

    /**
     * Finds the coordinator layout on first use, dismisses any visible snackbar so only one shows,
     * and makes persistent messages stay until CLOSE is tapped.
     */
    private void showSnack(String text, boolean persistent){
        if(coordinatorLayout == null) {
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        }
        if(snackBar != null && snackBar.isShown()){
            snackBar.dismiss();
        }
        snackBar = Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_LONG);
        if(persistent){
            snackBar.setDuration(Snackbar.LENGTH_INDEFINITE);
        }
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });
        snackBar.setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark));
        snackBar.show();
    }

    /**
     * Logs the coordinates of each location in a result, and nothing else.
     */
    LocationCallback mLocationCallback = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            for (android.location.Location location :locationResult.getLocations())
            {
                Log.i("MapsActivity", "Location: " + location.getLatitude() + " " + location.getLongitude());
                Log.e("Location", "" + location.getLatitude() +""+location.getLongitude());
            }
        }
    };
}
