/*
 * Lists the ATMs registered to one customer and then checks that the user is standing at a chosen
 * ATM, first by QR code and then by device location, before opening CategoryList. onCreate reads
 * the company from shared preferences and the customer from the intent, then runs atmlist, which
 * makes two GET requests and fills six parallel lists that it hands to facility_atmlistadapter. A
 * scan result comes back through onActivityResult and is compared with the adapter's static
 * wantedqrcode. On a match, findlocation reads a last-known fix and checkinglocationvalue measures
 * its distance to the adapter's static wantedlatitude and wantedlongitude. The single snackBar
 * field is shared by every error path, and toast() shows whichever bar was last assigned to it.
 */
package com.valrolin.fieldcloudplus.serviceold;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.others.utils.parser.Jsonparser;
import com.valrolin.fieldcloudplus.serviceold.adapterclass.facility_atmlistadapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields that the background tasks write and the UI callbacks read,
 * so each lookup depends on fields set by an earlier step.
 */
public class Facility_ATMlistactivity extends AppCompatActivity {

    /**
     * Static, so one client is shared by every instance of the screen; it is used only by the
     * address fallback in fetchCityName.
     */
    private static final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient.newInstance(ATMlistactivity.class.getName());
    /**
     * Points at the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static Context atmlistactivitycontext;
    private Snackbar snackBar;
    /**
     * Empty until onCreate reads the stored login values; an empty company is still sent as the
     * companyname parameter.
     */
    private String registeredcompany = "";
    private String registeredemailid = "";
    private String url_get_atmids = "";
    private Context mycontext;
    private ProgressBar progressbar;
    private ListView list;
    private TextView nohistory;
    private String Customername = "";
    private String Customertype = "";
    private Bitmap Customericon;
    private String questionmode;
    /**
     * The six ATM lists are parallel: index i in each one describes the same ATM, in server order,
     * and the adapter receives them in that order.
     */
    private ArrayList<String> atmids;
    private ArrayList<String> atmphonenumbers;
    private ArrayList<String> atmaddress;
    private ArrayList<String> atmqrcode;
    private ArrayList<String> atmlatitude;
    private ArrayList<String> atmlongitude;
    private facility_atmlistadapter adapter;
    /**
     * Holds the running list task and is cleared when it finishes or is cancelled.
     */
    private atmlist gettask = null;
    //success integer
    private int status = 0;

    //location checking
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    private LocationManager locationManager;
    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    private boolean canGetLocation = false;
    /**
     * Kept as a field across findlocation calls, so a fix from an earlier call changes which
     * branch a later call takes.
     */
    private Location location;
    private String combinationname;
    private String combinationtype;
    /**
     * Set and cleared only in fetchCityName's task callbacks, so at most one address lookup
     * started from this screen runs at a time.
     */
    private boolean running = false;
    /**
     * Overwritten only when an address lookup returns a non-null result; otherwise it keeps this
     * default or the last address found.
     */
    private String currentlocation = "Not found";
    /**
     * Stays at 0.0, 0.0 until a fix is found, and is overwritten by each later fix.
     */
    private Double currentlocationlaltitue = 0.0, currentlocationlongitude = 0.0;
    private LocationListener locationListener;
    private List<Address> addresses = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atmlistactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mycontext = this;
        atmlistactivitycontext = this;
        progressbar = (ProgressBar) findViewById(R.id.atmprogressBar);
        list = (ListView) findViewById(R.id.atmlist);
        nohistory = (TextView) findViewById(R.id.nohistory);
        atmids = new ArrayList<String>();
        atmphonenumbers = new ArrayList<String>();
        atmaddress = new ArrayList<String>();
        atmqrcode = new ArrayList<String>();
        atmlatitude = new ArrayList<String>();
        atmlongitude = new ArrayList<String>();

        // The shared preferences object is stored in a global holder, so other code reading
        // globalvariables sees the one opened here.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);

        //getting name from intent
        Intent getvalue = getIntent();
        // Any of these extras may be null when the caller did not supply it; the strings are
        // passed to the adapter as they are.
        Customername = getvalue.getStringExtra("Customername");
        Customertype = getvalue.getStringExtra("Customertype");
        questionmode = getvalue.getStringExtra("questionmode");
        combinationname = getvalue.getStringExtra("combinationname");
        combinationtype = getvalue.getStringExtra("combinationtype");

        Log.e("facility_atmlist", combinationtype);

        // Without the icon extra the bitmap stays null, and the adapter receives null.
        byte[] byteimage = getvalue.getByteArrayExtra("Customericon");
        if (byteimage == null) {
            Customericon = null;
        } else {
            Customericon = BitmapFactory.decodeByteArray(byteimage, 0, byteimage.length);
        }

        // The ATM list is requested only when a connected network exists; otherwise the
        // empty-state text and a closable offline bar are shown, and the list is not requested
        // again on this screen.
        if (isNetworkAvailable()) {
            nohistory.setVisibility(View.GONE);
            gettask = new atmlist();
            StartAsyncTaskInParallel(gettask);

        } else {
            nohistory.setVisibility(View.VISIBLE);
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }


    //checking for Internet Connectivity
    @SuppressLint("MissingPermission")
    public boolean isNetworkAvailable() {
        // Returns true whenever the active network reports it is connected, whether or not it is
        // Wi-Fi, and false when there is no active network or it is not connected.
        ConnectivityManager connectivity = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.isConnected()) {
                NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
                    return true;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Runs on the shared thread pool rather than the default serial executor, so the list request
     * does not wait behind other AsyncTasks.
     */
    private void StartAsyncTaskInParallel(atmlist task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Loads the customer's ATMs off the main thread, and onPostExecute either binds them to the
     * list or shows the empty-state text.
     */
    class atmlist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        /**
         * Two chained requests: the first looks up the endpoint URL under the keyword get_atms,
         * and the second asks that URL for this company's and customer's ATMs.
         */
        protected String doInBackground(String... args) {

            try {
                Jsonparser JsonParser = new Jsonparser();
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("type", "App"));
                nameValuePair.add(new BasicNameValuePair("keyword", "get_atms"));
                JSONObject json = JsonParser.makeHttpRequest(globalvariables.url_get_url, "GET", nameValuePair);
                // If the URL lookup does not report success 1, status keeps its earlier value,
                // which is 0 on the first run, so the empty-state text is shown.
                if (json.getInt("success") == 1) {
                    JSONArray array = json.getJSONArray("url");
                    JSONObject count = array.getJSONObject(0);
                    url_get_atmids = count.getString("url");

                    List<NameValuePair> atmnameValuePair = new ArrayList<NameValuePair>();
                    atmnameValuePair.add(new BasicNameValuePair("companyname", registeredcompany));
                    atmnameValuePair.add(new BasicNameValuePair("customername", Customername));
                    // The ATM endpoint comes from the first response, index 0 of its url array, so
                    // nothing is requested if that array is empty.
                    JSONObject atmjson = JsonParser.makeHttpRequest(url_get_atmids, "GET", atmnameValuePair);
                    if (atmjson.getInt("success") == 1) {
                        JSONArray atmcount = atmjson.getJSONArray("atmdetails");
                        int value = atmcount.length();
                        // A missing key in any entry throws and ends the loop; entries already
                        // added stay in the lists, but status is not set to 1, so nothing is
                        // shown.
                        for (int i = 0; value > i; i++) {
                            JSONObject atmarray = atmcount.getJSONObject(i);
                            atmids.add(atmarray.getString("atmid"));
                            atmphonenumbers.add(atmarray.getString("atmphonenumber"));
                            // The stored address is the address and pincode joined by a hyphen,
                            // for example an address "12 Main Rd" with pincode "600001" becomes
                            // "12 Main Rd-600001".
                            atmaddress.add(atmarray.getString("atmaddress") + "-" + atmarray.getString("atmpincode"));
                            atmqrcode.add(atmarray.getString("qrcode"));
                            atmlatitude.add(atmarray.getString("latitude"));
                            atmlongitude.add(atmarray.getString("longitude"));

                        }
                        status = 1;
                    } else {
                        status = 0;
                    }

                }
            } catch (Exception e) {
                // Any network or JSON failure is only printed; status is left unchanged and the
                // method still returns null.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so it reads the status and lists that the
         * background step filled.
         */
        protected void onPostExecute(String file_url) {
            gettask = null;
            progressbar.setVisibility(View.GONE);
            // Only status 1 builds the adapter; with zero ATMs returned and success 1, an empty
            // list is bound and the empty-state text stays hidden.
            if (status == 1) {
                nohistory.setVisibility(View.GONE);
                adapter = new facility_atmlistadapter(mycontext, atmids, atmaddress, atmphonenumbers,
                        atmqrcode, atmlatitude, atmlongitude, Customername, Customericon, Customertype, questionmode,
                        combinationname, combinationtype);
                list.setAdapter(adapter);

            } else {
                nohistory.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onCancelled() {
            gettask = null;
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 0 is the scan result; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The scanned text must equal the adapter's static wantedqrcode exactly; a case or
                // whitespace difference counts as a mismatch.
                String contents = intent.getStringExtra("SCAN_RESULT");
                String getwantedqrcode = facility_atmlistadapter.wantedqrcode;
                if (contents.equals(getwantedqrcode)) {
                    Snackbar.make(findViewById(android.R.id.content), "QRcode matched.Please wait..", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                    findlocation();

                } else {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "QRcode not matched", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }

            } else if (resultCode == RESULT_CANCELED) {
                // scan cancelled, nothing to do
            } else {
                // Result codes other than OK and CANCELED open the store page for the scanner
                // package.
                Uri uri = Uri.parse("market://details?id=" + "com.google.zxing.client.android");
                Intent intentvalue = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentvalue);
            }
        }
    }

    /**
     * Reads one last-known fix and checks it against the selected ATM. The network provider is
     * tried first, falling back to the passive provider. GPS is tried only while no fix has been
     * found. Finding no fix, or any exception thrown in here, ends the lookup with a retry message.
     */
    public void findlocation() {
        try {
            // Unregistering the previous listener first keeps repeated scans from adding more
            // update registrations.
            locationManager = (LocationManager) mycontext.getSystemService(LOCATION_SERVICE);
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            // Every callback is empty, so registered updates change nothing here; the position
            // used always comes from getLastKnownLocation.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {
                }
            };
            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both GPS and network providers off, no lookup is tried and only the closable
            // message is shown.
            if (!isGPSEnabled && !isNetworkEnabled) {
                snackBar.dismiss();
                snackBar = Snackbar.make(findViewById(android.R.id.content), "Turn your GPS 'ON' for location access (or)data network for internet", Snackbar.LENGTH_INDEFINITE);
                toast();
            } else {

                this.canGetLocation = true;
                // Only a warning; the lookup goes on without internet because last-known fixes
                // come from the device.
                if (isNetworkAvailable() == false) {
                    Snackbar.make(findViewById(android.R.id.content), "Please check the internet connection", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                // if network provider enabled get lat/long using network services
                if (isNetworkEnabled) {
                    // Returns with no message when neither location permission is granted, which
                    // also skips the GPS branch and the not-available message.
                    if (ActivityCompat.checkSelfPermission(Facility_ATMlistactivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Facility_ATMlistactivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Registering the provider before reading its last-known fix can let the
                    // platform refresh that fix for later calls.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            currentlocationlaltitue = location.getLatitude();
                            currentlocationlongitude = location.getLongitude();
                            checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                            fetchCityName(mycontext, location);
                        } else {
                            // When the network provider has no cached fix, the passive provider's
                            // cached fix is used instead.
                            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                if (location != null) {

                                    currentlocationlaltitue = location.getLatitude();
                                    currentlocationlongitude = location.getLongitude();
                                    checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                    fetchCityName(mycontext, location);
                                }
                            }
                        }
                    } else {
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                            if (location != null) {
                                currentlocationlaltitue = location.getLatitude();
                                currentlocationlongitude = location.getLongitude();
                                checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                fetchCityName(mycontext, location);

                            }
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled && !(isNetworkEnabled && location != null)) {
                    // Because location is a field, a fix left by an earlier call sends this branch
                    // to the passive provider instead of GPS.
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                currentlocationlaltitue = location.getLatitude();
                                currentlocationlongitude = location.getLongitude();
                                checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                fetchCityName(mycontext, location);

                            } else {
                                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                                if (locationManager != null) {
                                    location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                    if (location != null) {
                                        currentlocationlaltitue = location.getLatitude();
                                        currentlocationlongitude = location.getLongitude();
                                        checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                        fetchCityName(mycontext, location);
                                    }
                                }
                            }
                        } else {
                            // Reached only when location still holds a fix from an earlier call;
                            // the passive provider's current cached fix replaces it.
                            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                                if (location != null) {
                                    currentlocationlaltitue = location.getLatitude();
                                    currentlocationlongitude = location.getLongitude();
                                    checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                    fetchCityName(mycontext, location);

                                }
                            }
                        }
                    }
                }
                // Reached when every provider tried had no cached fix; the user must scan again to
                // retry.
                if (location == null) {
                    snackBar.dismiss();
                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Current location not available yet. Please try again", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a SecurityException from a provider call, ends the
            // lookup with a retry message.
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Unable to get your location. Please try again", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    /**
     * Resolves a readable place for the fix in the background and stores it in currentlocation; a
     * call made while another lookup is running is dropped.
     */
    public void fetchCityName(final Context contex, final Location location) {
        if (running) {
            return;
        }
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                running = true;
            }

            @Override
            protected String doInBackground(Void... params) {
                String cityName = null;
                // The platform geocoder is used first, and any exception from it is swallowed so
                // the web fallback still runs.
                if (Geocoder.isPresent()) {
                    try {
                        List<android.location.Address> addresses = new Geocoder(contex, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses.size() > 0) cityName = addresses.get(0).getLocality();
                    } catch (Exception e) {
                    }
                }
                // Falls back to the web geocoding request when the geocoder is missing, fails,
                // returns no address, or returns an address without a locality.
                if (cityName != null) return cityName;
                else return fetchCityNameUsingGoogleMap();
            }

            // Returns the formatted_address of the first result, which is a full address rather
            // than a city, or null on any failure, including an empty results array.
            private String fetchCityNameUsingGoogleMap() {
                String googleMapUrl = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.getLatitude() + "," + location.getLongitude() + "&sensor=false&language=fr";
                try {
                    JSONObject googleMapResponse = new JSONObject(ANDROID_HTTP_CLIENT.execute(new HttpGet(googleMapUrl), new BasicResponseHandler()));
                    JSONArray results = (JSONArray) googleMapResponse.get("results");
                    JSONObject result = results.getJSONObject(0);
                    String address = result.getString("formatted_address");
                    return address;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String city) {
                // The flag is cleared here, so a later fix can start a new lookup even if this one
                // returned null.
                running = false;
                if (city != null) {
                    currentlocation = city;
                }
            }
        }.execute();
    }

    /**
     * Compares one fix with the ATM chosen in the adapter and either opens CategoryList or shows a
     * closable retry message.
     */
    private void checkinglocationvalue(Double currentlatitude, Double currentlongitude) {
        Double wantedlatitude = facility_atmlistadapter.wantedlatitude;
        Double wantedlongitude = facility_atmlistadapter.wantedlongitude;

        double distancevalue = distance(wantedlatitude, wantedlongitude, currentlatitude, currentlongitude);
        // The distance is in miles, so 0.4 is about 640 meters: a latitude gap of 0.005 degrees
        // gives about 0.35 miles and passes, while 0.006 degrees gives about 0.41 miles and fails.
        if (distancevalue <= 0.4) {
            Snackbar.make(findViewById(android.R.id.content), "Location matched", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            // Starts CategoryList with no extras; this screen stays on the back stack.
            Intent nextactivity = new Intent(mycontext, CategoryList.class);
            mycontext.startActivity(nextactivity);

        } else {
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Location is not matching!!Try again", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    /**
     * Haversine great-circle distance between two points given in degrees, returned in miles.
     */
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        // Earth's mean radius in miles, which is what sets the unit of the result.
        double earthRadius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        // a is the haversine of the central angle, built from the latitude term plus the longitude
        // term scaled by the cosines of both latitudes.
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        // c is the central angle in radians; atan2 stays accurate when a is near 0 or 1, so zero
        // for identical points.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;
        return dist;
    }

    /**
     * Adds a CLOSE action to whichever bar snackBar holds and shows it; callers dismiss the old
     * bar and assign a new one first, so an indefinite bar is never left without a reference.
     */
    private void toast() {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();

            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this instance, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (atmlistactivitycontext == this) {
            atmlistactivitycontext = null;
        }
        // Removes the last listener registered by findlocation so that no provider updates stay
        // registered after the screen is gone.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }


}
