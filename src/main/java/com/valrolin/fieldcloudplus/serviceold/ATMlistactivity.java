/*
 * Loads the ATMs registered for one customer from a server and lists them, then checks a scanned
 * QR code and the device's position against the ATM the list has selected. onCreate reads the
 * saved company name and the customer details from the launching intent, then starts the atmlist
 * task if a network is connected. That task makes two GET requests: the first fetches the endpoint
 * URL and the second fetches the ATM rows, which fill six index-aligned lists that onPostExecute
 * hands to the adapter. A scan result arriving in onActivityResult is compared with
 * atmlistadapter.wantedqrcode; on a match, findlocation takes a last known fix,
 * checkinglocationvalue opens CategoryList if the fix is within 0.4 miles of the wanted ATM, and
 * fetchCityName reverse-geocodes the fix in the background. Every persistent message goes through
 * the single snackBar field, which is dismissed and replaced before toast shows it.
 */
package com.valrolin.fieldcloudplus.serviceold;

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
import com.valrolin.fieldcloudplus.serviceold.adapterclass.atmlistadapter;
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

public class ATMlistactivity extends AppCompatActivity {
    /**
     * One client shared by every instance for the class's lifetime, used only by the Google
     * geocoding fallback in fetchCityName.
     */
    private static final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient
            .newInstance(ATMlistactivity.class.getName());

    /**
     * Passed as the minimum distance in meters to each requestLocationUpdates call.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    /**
     * 1000 * 60 * 1 = 60000 ms between updates from any provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    private ListView list;
    private ProgressBar progressbar;
    /**
     * The company name is sent with the ATM request, and is "" when the login preferences do not
     * hold it; url_get_atmids is filled only by the first request in atmlist.
     */
    private String registeredcompany = "", registeredemailid = "", url_get_atmids = "";
    /**
     * Overwritten on each onCreate, so it points at the most recently created instance, and
     * cleared when that instance is destroyed.
     */
    public static Context atmlistactivitycontext;
    private Context mycontext;
    private atmlistadapter adapter;
    private TextView nohistory;
    private Snackbar snackBar;
    /**
     * Parallel lists: index i in each list describes the same ATM, because doInBackground appends
     * to all six in one loop pass.
     */
    private ArrayList<String> atmids, atmaddress, atmphonenumbers, atmqrcode, atmlatitude, atmlongitude;

    /**
     * Non-null only from onCreate's start until the task finishes or is cancelled.
     */
    private atmlist gettask = null;

    /**
     * Written on the background thread and read in onPostExecute; AsyncTask orders doInBackground
     * before onPostExecute, so the UI thread sees the final value. It becomes 1 only when the
     * second request reports success.
     */
    private int status = 0;
    /**
     * Set only when an exception aborts the fetch, so onPostExecute can tell a failure apart from
     * an empty or unsuccessful answer.
     */
    private boolean fetchfailed = false;
    private String Customername = "", questionmode,Customertype="";
    private Bitmap Customericon;

    private LocationManager locationManager;
    /**
     * Latest fix from findlocation; its null state decides whether the GPS and passive fallbacks
     * run.
     */
    private Location location;
    private LocationListener locationListener;
    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    private boolean canGetLocation = false;
    private List<Address> addresses = null;
    private Double currentlocationlaltitue = 0.0, currentlocationlongitude = 0.0;
    /**
     * True while a reverse-geocoding task is in flight, so fetchCityName starts at most one at a
     * time.
     */
    private boolean running = false;
    /**
     * Stays "Not found" until a geocoding lookup returns a non-null address.
     */
    private String currentlocation = "Not found";
    private String combinationname, combinationtype;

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
        atmids = new ArrayList<>();
        atmphonenumbers = new ArrayList<>();
        atmaddress = new ArrayList<>();
        atmqrcode = new ArrayList<>();
        atmlatitude = new ArrayList<>();
        atmlongitude = new ArrayList<>();

        // The preferences object is stored in a shared global field before it is read, so other
        // code using that field sees this instance.
        globalvariables.Logoutsharedpreference = getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        registeredcompany = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_companyname, "");
        registeredemailid = globalvariables.Logoutsharedpreference.getString(globalvariables.logout_emailid, "");

        // Created but not shown here; later code dismisses this instance before replacing it, so
        // only one indefinite snackbar is visible at a time.
        snackBar = Snackbar
                .make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);


        // Any missing string extra comes back null and goes to the adapter and the request
        // unchanged.
        Intent extras = getIntent();
        Customername = extras.getStringExtra("Customername");
        Customertype = extras.getStringExtra("Customertype");
        questionmode = extras.getStringExtra("questionmode");
        combinationname = extras.getStringExtra("combinationname");
        combinationtype = extras.getStringExtra("combinationtype");
        byte[] cutomericon = extras.getByteArrayExtra("Customericon");
        // The icon travels as encoded image bytes; without the extra the adapter receives a null
        // Bitmap.
        if (cutomericon == null) {
            Customericon = null;
        } else {
            Customericon = BitmapFactory.decodeByteArray(cutomericon, 0, cutomericon.length);
        }

        // The fetch starts only when a connection exists; otherwise the empty-state text and an
        // indefinite connection warning are shown, and nothing retries.
        if (isNetworkAvailable()) {
            nohistory.setVisibility(View.GONE);
            gettask = new atmlist();
            StartAsyncTaskInParallel(gettask);
        } else {
            nohistory.setVisibility(View.VISIBLE);
            snackBar.dismiss();
            snackBar = Snackbar
                    .make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the provider registrations made in findlocation so the location manager no longer
        // holds this activity's listener.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Cleared only if no newer instance has replaced the static reference, so a destroyed
        // instance never clears a live one.
        if (atmlistactivitycontext == this) {
            atmlistactivitycontext = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a network that
     * is present but still connecting counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mycontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            // Network is present and connected
            isAvailable = true;
        }

        return isAvailable;
    }

    private void StartAsyncTaskInParallel(atmlist task) {
        // Runs on the thread pool instead of the default serial executor, so this fetch does not
        // wait behind other AsyncTasks in the app.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the ATM rows off the UI thread into the activity's lists and status fields, then
     * builds the adapter on the UI thread.
     */
    class atmlist extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            try {

                Jsonparser jParser = new Jsonparser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("type", "App"));
                params.add(new BasicNameValuePair("keyword", "get_atms"));

                // First request: the server answers with a JSON object whose "url" array holds, in
                // element 0, the endpoint that returns ATM details.
                JSONObject json = jParser.makeHttpRequest(globalvariables.url_get_url, "GET", params);

                // If this first answer is not success 1, status keeps its initial 0 and
                // fetchfailed stays false, so onPostExecute shows only the empty-state text with
                // no snackbar.
                if (json.getInt("success") == 1) {
                    JSONArray getatmid = json.getJSONArray("url");
                    JSONObject Jobject = getatmid.getJSONObject(0);
                    url_get_atmids = Jobject.getString("url");
                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    params1.add(new BasicNameValuePair("companyname", registeredcompany));
                    params1.add(new BasicNameValuePair("customername", Customername));
                    // Second request, filtered by the registered company and the customer name
                    // from the intent.
                    JSONObject jsonatm = jParser.makeHttpRequest(url_get_atmids, "GET", params1);

                    if (jsonatm.getInt("success") == 1) {
                        JSONArray atm = jsonatm.getJSONArray("atmdetails");
                        int j = atm.length();
                        // Any missing key throws JSONException partway through the loop, which
                        // leaves earlier rows in the lists but status unchanged, so the list is
                        // not shown.
                        for (int i = 0; i < j; i++) {
                            JSONObject json_temp = atm.getJSONObject(i);
                            atmids.add(json_temp.getString("atmid"));
                            atmphonenumbers.add(json_temp.getString("atmphonenumber"));
                            // Address and pincode are joined with a hyphen, e.g. "Main Road" and
                            // "600001" become "Main Road-600001".
                            atmaddress.add(json_temp.getString("atmaddress") + "-" + json_temp.getString("atmpincode"));
                            atmqrcode.add(json_temp.getString("qrcode"));
                            atmlatitude.add(json_temp.getString("latitude"));
                            atmlongitude.add(json_temp.getString("longitude"));
                        }
                        status = 1;
                    } else {
                        status = 0;
                    }
                }
            } catch (Exception e) {
                fetchfailed = true;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns; the return value is always null and
         * is unused.
         */
        protected void onPostExecute(String file_url) {
            gettask = null;
            progressbar.setVisibility(View.GONE);
            if (status == 1) {
                nohistory.setVisibility(View.GONE);
                // The adapter gets the same list objects that were filled in the background,
                // together with the customer and question details from the intent.
                adapter = new atmlistadapter(mycontext, atmids, atmaddress, atmphonenumbers, atmqrcode, atmlatitude, atmlongitude, Customername, Customericon, Customertype,questionmode,combinationname,combinationtype);
                list.setAdapter(adapter);
            } else {
                nohistory.setVisibility(View.VISIBLE);
                // A response with success 0 shows only the empty-state text; the retry message
                // appears only after an exception.
                if (fetchfailed) {
                    snackBar.dismiss();
                    snackBar = Snackbar
                            .make(findViewById(android.R.id.content), "Unable to load ATMs. Please try again", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
            }
        }

        /**
         * Clears the task reference and the spinner but leaves the list and the empty-state text
         * as they were.
         */
        protected void onCancelled() {
            gettask = null;
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the scanner result; other request codes are ignored.
        if (requestCode == 0) {

            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                // Compared with the expected code stored statically in atmlistadapter; the
                // location check runs only on an exact match.
                if (contents.equals(atmlistadapter.wantedqrcode)) {
                    Snackbar.make(findViewById(android.R.id.content), "QRcode matched.Please wait..", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    findlocation();
                } else {
                    snackBar.dismiss();
                    snackBar = Snackbar
                            .make(findViewById(android.R.id.content), "QRcode not matched", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
            } else if (resultCode != RESULT_CANCELED) {
                Uri marketUri = Uri.parse("market://details?id=com.google.zxing.client.android");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(marketIntent);
            }
        }
    }

    /**
     * Reached only after the scanned QR code matched. It tries sources in order: the network
     * provider's last fix, then the passive provider, then GPS, then passive again. Each fix found
     * is checked against the ATM position, then its address is looked up in the background.
     */
    public void findlocation() {
        try {
            locationManager = (LocationManager) mycontext.getSystemService(LOCATION_SERVICE);
            // Removing the previous listener keeps repeated scans from stacking registrations on
            // the location manager.
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }

            // The listener ignores every callback; it is registered only to keep providers active,
            // and positions are read through getLastKnownLocation instead.
            locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, no fix can be attempted, so the user is asked to enable one
            // and the method ends.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
                snackBar.dismiss();
                snackBar = Snackbar
                        .make(findViewById(android.R.id.content), "Turn your GPS 'ON' for location access (or)data network for internet", Snackbar.LENGTH_INDEFINITE);
                toast();
            } else {
                this.canGetLocation = true;
                // Missing internet only warns and does not stop the lookup, because a provider fix
                // can still be read; the geocoding fallback, however, needs a connection.
                if (!isNetworkAvailable()) {
                    Snackbar.make(findViewById(android.R.id.content), "Please check the internet connection", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Without either location permission the method returns silently, skipping the
                    // GPS branch too and showing no message.
                    if (ActivityCompat.checkSelfPermission(ATMlistactivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ATMlistactivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            locationListener);
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        // Each fix found triggers both the distance check and the address lookup;
                        // a fix from this stage makes location non-null, so the GPS branch below
                        // is skipped.
                        if (location != null) {
                            currentlocationlaltitue = location.getLatitude();
                            currentlocationlongitude = location.getLongitude();
                            checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                            fetchCityName(mycontext, location);
                        } else {
                            // Falls back to the passive provider, which returns fixes other apps
                            // have already requested.
                            locationManager.requestLocationUpdates(
                                    LocationManager.PASSIVE_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                    locationListener);
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                                if (location != null) {
                                    currentlocationlaltitue = location.getLatitude();
                                    currentlocationlongitude = location.getLongitude();
                                    checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                    fetchCityName(mycontext, location);
                                }
                            }
                        }
                    } else {
                        locationManager.requestLocationUpdates(
                                LocationManager.PASSIVE_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                locationListener);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                            if (location != null) {
                                currentlocationlaltitue = location.getLatitude();
                                currentlocationlongitude = location.getLongitude();
                                checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                fetchCityName(mycontext, location);
                            }
                        }
                    }
                }
                // Fall back to the GPS provider when no location was found yet
                if (isGPSEnabled) {
                    // GPS is tried only when the network and passive stages left location null, or
                    // when the network provider is disabled.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                locationListener);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                currentlocationlaltitue = location.getLatitude();
                                currentlocationlongitude = location.getLongitude();
                                checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                fetchCityName(mycontext, location);
                            } else {
                                locationManager.requestLocationUpdates(
                                        LocationManager.PASSIVE_PROVIDER,
                                        MIN_TIME_BW_UPDATES,
                                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                        locationListener);
                                if (locationManager != null) {
                                    location = locationManager
                                            .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                                    if (location != null) {
                                        currentlocationlaltitue = location.getLatitude();
                                        currentlocationlongitude = location.getLongitude();
                                        checkinglocationvalue(currentlocationlaltitue, currentlocationlongitude);
                                        fetchCityName(mycontext, location);
                                    }
                                }
                            }
                        } else {
                            locationManager.requestLocationUpdates(
                                    LocationManager.PASSIVE_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                    locationListener);
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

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
                // Reached when no provider had a last known fix, which is common right after a
                // provider is turned on.
                if (location == null) {
                    snackBar.dismiss();
                    snackBar = Snackbar
                            .make(findViewById(android.R.id.content), "Current location not available yet. Please try again", Snackbar.LENGTH_INDEFINITE);
                    toast();
                }
            }
        } catch (Exception e) {
            snackBar.dismiss();
            snackBar = Snackbar
                    .make(findViewById(android.R.id.content), "Unable to get your location. Please try again", Snackbar.LENGTH_INDEFINITE);
            toast();

        }
    }

    /**
     * Reverse-geocodes a fix in the background and stores the result in currentlocation. The
     * running flag is set in onPreExecute, which execute calls synchronously, so a second call
     * made before the first finishes returns at once.
     */
    public void fetchCityName(final Context contex, final Location location) {

        if (running) {
            return;
        }

        AsyncTask<Void, Void, String> resverseGeocodingTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                running = true;
            }

            @Override
            protected String doInBackground(Void... params) {
                String city = null;

                // Geocoder.isPresent is false when the device has no geocoding backend, which
                // sends the lookup straight to the web fallback.
                if (Geocoder.isPresent()) {
                    try {
                        Geocoder gcd = new Geocoder(contex, Locale.getDefault());
                        List<Address> addresses = gcd.getFromLocation(
                                location.getLatitude(),
                                location.getLongitude(), 1);
                        // At most one result is requested; a result with no locality leaves city
                        // null and also falls through to the web lookup.
                        if (addresses.size() > 0)
                            city = addresses.get(0).getLocality();
                    } catch (Exception e) {
                    }
                }
                if (city != null) {
                    return city;
                }
                // The fallback returns the whole formatted address of the first result rather than
                // only a locality.
                return fetchCityNameUsingGoogleMap();
            }

            private String fetchCityNameUsingGoogleMap() {
                // Builds a Google Geocoding request for the fix's coordinates with French-language
                // results.
                String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.getLatitude() + "," + location.getLongitude() + "&sensor=false&language=fr";
                try {
                    String response = ANDROID_HTTP_CLIENT.execute(
                            new HttpGet(url), new BasicResponseHandler());
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray resultJSON = (JSONArray) jsonObject.get("results");
                    // An empty "results" array throws here, and the catch turns it into a null
                    // return.
                    JSONObject zero = resultJSON.getJSONObject(0);
                    String output = zero.getString("formatted_address");
                    return output;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String address) {
                // Reset even when no address was found, so a later fix can start a new lookup.
                running = false;
                if (address != null) {
                    currentlocation = address;
                }
            }

        };
        // Plain execute uses the default serial executor, so this lookup can wait behind other
        // serial AsyncTasks.
        resverseGeocodingTask.execute();

    }

    /**
     * Compares the fix with the wanted ATM coordinates from atmlistadapter, using the distance in
     * miles from distance. Example: a latitude gap of 0.005° is about 0.345 miles and matches,
     * while 0.006° is about 0.415 miles and does not.
     */
    private void checkinglocationvalue(Double currentlatitude, Double currentlongitude) {

        Double distance = distance(atmlistadapter.wantedlatitude,
                atmlistadapter.wantedlongitude, currentlatitude, currentlongitude);
        // The limit is inclusive; 0.4 miles is about 644 meters.
        if (distance <= 0.4) {
            Snackbar.make(findViewById(android.R.id.content), "Location matched", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            // CategoryList starts with no extras, so anything it needs about the ATM or customer
            // must come from elsewhere.
            Intent intent = new Intent(mycontext, CategoryList.class);
            mycontext.startActivity(intent);
        } else {
            snackBar.dismiss();
            snackBar = Snackbar
                    .make(findViewById(android.R.id.content), "Location is not matching!!Try again", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    /**
     * Haversine great-circle distance; because the radius 3958.75 is the Earth's mean radius in
     * miles, the result is in miles, and identical points give 0.
     */
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        // a is the squared half-chord between the points and stays in 0..1, so both square roots
        // below are defined.
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;
        return dist;
    }

    /**
     * Shows whatever snackBar currently holds with a CLOSE action that dismisses it, so callers
     * must assign the new snackbar before calling.
     */
    private void toast() {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
            }
        })
                .setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
                .show();
    }
}
