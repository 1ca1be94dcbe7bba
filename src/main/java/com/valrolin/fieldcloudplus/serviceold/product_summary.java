/*
 * Shows the stored answers for one category as a list and, when the user taps done, finds the
 * device location and uploads the rows the summary query returns, deleting them locally once the
 * server accepts them. onCreate reads the company and email from shared preferences and the
 * customer, facility and question settings from the launching intent, then loads answer rows into
 * parallel lists for summaryadapter. The done action checks connectivity, then findlocation takes
 * a last known fix, turns it into address text and calls insert_locationalso, which starts the
 * updatedataintoserver task only if none is running. The location fields are written by
 * findlocation and fetchCityName and read by the upload task, which passes its outcome to
 * onPostExecute through the status field. Camera results for a question picked in the adapter come
 * back through onActivityResult, which shrinks the photo and stores it in the answers table.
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

public class product_summary extends AppCompatActivity {
	/**
	 * Non-null only while an upload task is running; insert_locationalso checks it so a second
	 * location result cannot start a second upload, and both onPostExecute and onCancelled set it
	 * back to null.
	 */
	private updatedataintoserver mytask = null;
	/**
	 * Static handle to the most recent instance, cleared in onDestroy only if it still points at
	 * the instance being destroyed.
	 */
	public static Context summarycontext;
	/**
	 * Filled in the background task from the URL lookup response and then used as the POST target
	 * for the answers.
	 */
	private String url_insert_multiplerecords_answerstable = "";

	/**
	 * Written on the background thread after the POST and read in onPostExecute: 1 after the
	 * server reports success, 0 after it reports failure, and left unchanged when an exception is
	 * thrown.
	 */
	private int status = 0;
	private sqldatabase mDbHelper;

	private Context mycontext;

	/**
	 * Parallel lists filled row by row from the same cursor, so index i in each list describes the
	 * same answer row.
	 */
	private ArrayList<String> answers, subcategories, typeofquestion,
			questions,questionnumberslist;

	/**
	 * The customer, facility, mode and combination values come from intent extras and are null
	 * when an extra is missing; all of them go into every uploaded record and into its uniqueid.
	 */
	private String categoryname, registeredcompany, registeredemailid, registeredcustomer,
			registeredfacility,registeredquestionmode,registeredcombinationname,
			registeredcombinationtype,registeredcustomertype;

	private ProgressBar progressbar;

	private summaryadapter adapter;

	/**
	 * Day of the activity start in yyyy-MM-dd form, used as the last part of each record's
	 * uniqueid.
	 */
	String regdate;
	/**
	 * Must match the request code used when the camera is launched, since onActivityResult only
	 * processes a photo under this code.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	// gps coordinates
	private LocationManager locationManager;

	private LocationListener locationListener;

	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

	/**
	 * 1000 * 60 * 1 = 60000 milliseconds between updates.
	 */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

	// flag for GPS status
	private boolean isGPSEnabled = false;

	// flag for network status
	private boolean isNetworkEnabled = false;

	// flag for location availability
	private boolean canGetLocation = false;

	/**
	 * Set in fetchCityName's onPreExecute and cleared in its onPostExecute, so only one fallback
	 * lookup runs at a time.
	 */
	private boolean running = false;

	// location details
	private Location location;

	private String currentlocation = "Not found";

	private Snackbar snackBar;

	/**
	 * Last coordinates read from a fix; they stay 0.0 until a fix is found and are copied into
	 * every uploaded record.
	 */
	private Double currentlocationlaltitue = 0.0, currentlocationlongitude = 0.0;

	private List<Address> addresses = null;

	/**
	 * One client shared by all instances, used only for the web geocoding fallback in
	 * fetchCityName.
	 */
	private static final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient
			.newInstance(ATMlistactivity.class.getName());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		mycontext = this;
		summarycontext = this;

		mDbHelper = new sqldatabase(mycontext);

		progressbar = findViewById(R.id.progressBarsummary);

		subcategories = new ArrayList<>();
		questions = new ArrayList<>();
		questionnumberslist = new ArrayList<>();
		answers = new ArrayList<>();
		typeofquestion = new ArrayList<>();

		ListView listview = findViewById(R.id.summmarylistview);

		// Company and email identify the logged-in user and default to empty strings when they are
		// not stored.
		globalvariables.Logoutsharedpreference = getSharedPreferences(
				globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);

		registeredcompany = (globalvariables.Logoutsharedpreference.getString(
				globalvariables.logout_companyname, ""));
		registeredemailid = (globalvariables.Logoutsharedpreference.getString(
				globalvariables.logout_emailid, ""));

		Intent categoryIntent = getIntent();
		categoryname = categoryIntent.getStringExtra("Categoryname");
		registeredcustomer=categoryIntent.getStringExtra("customername");
		registeredcustomertype=categoryIntent.getStringExtra("customertype");
		registeredfacility = categoryIntent.getStringExtra("facility");
		registeredquestionmode=categoryIntent.getStringExtra("questionmode");
		registeredcombinationname=categoryIntent.getStringExtra("combinationname");
		registeredcombinationtype=categoryIntent.getStringExtra("combinationtype");

		Calendar c = Calendar.getInstance();
		SimpleDateFormat formatteddate = new SimpleDateFormat("yyyy-MM-dd");
		regdate = formatteddate.format(c.getTime());

		// create the snack bar with the message having no action
		snackBar = Snackbar.make(findViewById(android.R.id.content),
				"Please check internet connection", Snackbar.LENGTH_INDEFINITE);

		// Rows are matched by company, email and category; the same query is run again in the
		// upload task so the upload sends what is in the table at that moment.
		Cursor c1 = mDbHelper.get_answerstable_summary(registeredcompany,registeredemailid,categoryname);

		if (c1.moveToFirst()) {

			do {
				subcategories
						.add(c1.getString(c1.getColumnIndex("subcategory")));

				questionnumberslist
						.add(c1.getString(c1.getColumnIndex("questionnumber")));

				questions.add(c1.getString(c1.getColumnIndex("question")));

				answers.add(c1.getString(c1.getColumnIndex("answer")));

				typeofquestion.add(c1.getString(c1
						.getColumnIndex("typeofquestion")));

			} while (c1.moveToNext());

			// The adapter is created only when the cursor has at least one row, which is why
			// onResume and onActivityResult use adapter afterwards.
			adapter = new summaryadapter(mycontext,
					registeredcompany,registeredcustomer,registeredfacility,registeredemailid, categoryname,
					subcategories,questionnumberslist, questions,
					answers,typeofquestion);
			listview.setAdapter(adapter);
		}
		c1.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.summary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			// Location lookup starts only when a network is connected, because the upload it
			// triggers needs one.
			case R.id.summary_done:{
/*
		Checking whether internet is available if it is available then execute the progress and decide status at the end
		depending on the status value say to user success or something went wrong*/
				if (isNetworkAvailable()) {
					// The bar stays visible until the upload finishes or findlocation fails with
					// an exception.
					progressbar.setVisibility(View.VISIBLE);
					findlocation();

				} else {
					// The old bar is dismissed before a new one replaces it, so only one
					// indefinite bar is on screen.
					snackBar.dismiss();
					snackBar = Snackbar.make(findViewById(android.R.id.content),
							"Please check internet connection", Snackbar.LENGTH_INDEFINITE);
					toast();
				}
				break;}

			case android.R.id.home:{
				onBackPressed();
				break;
			}
		}
		// Returns true for every item, including ones not handled by the switch.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// the adapter only exists when there are answers to summarise
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	protected void onDestroy() {
		// Unregistering the listener stops location updates that would otherwise keep arriving
		// after the activity is gone.
		mDbHelper.close();
		if (locationManager != null && locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		// The check keeps a newer instance's value from being cleared when an older instance is
		// destroyed.
		if (summarycontext == this) {
			summarycontext = null;
		}
		super.onDestroy();
	}

	/* starting async task in parallel */
	private void StartAsyncTaskInParallel(updatedataintoserver task) {
		// The thread pool lets the upload run without waiting behind fetchCityName, which uses
		// execute() and so the serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; the Wi-Fi
	 * lookup below does not change the result.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mycontext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

			NetworkInfo networkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (networkInfo != null) {
				networkInfo.isConnectedOrConnecting();
			}

			return true;
		} else
			return false;
	}

	/**
	 * Handles the camera result for a photo answer and the signature result under code 500, then
	 * refreshes the list so new images appear.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// if the result is capturing Image
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {

				// Any failure while shrinking or storing the photo is turned into a retry message.
				try {
					// bitmap factory
					decodemyFile(summaryadapter.summaryimagefilepath);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"please try again", Toast.LENGTH_SHORT).show();

				}
			} else if (resultCode == RESULT_CANCELED) {
				// user cancelled Image capture
				Toast.makeText(getApplicationContext(),
						"You cancelled image capture", Toast.LENGTH_SHORT).show();
			} else {
				// failed to capture image
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
						.show();
			}
		}

		else if (requestCode == 500) {
			// A successful signature needs no work here; the list refresh below shows it.
			if (resultCode == RESULT_OK) {


			} else if (resultCode == RESULT_CANCELED) {
				// user cancelled signature
				Toast.makeText(getApplicationContext(),
						"You cancelled signature", Toast.LENGTH_SHORT)
						.show();
			} else {

				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture signature",
						Toast.LENGTH_SHORT).show();
			}

		}

		adapter.notifyDataSetChanged();

	}

	/**
	 * Reads the image file twice: first only for its size, then decoded at a reduced scale. It
	 * rewrites the file as JPEG and stores the bitmap in the answers row for the question the
	 * adapter last selected. I/O errors while decoding are ignored, and errors while saving are
	 * printed.
	 */
	private void decodemyFile(File f) {
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
			// allocates no pixels, so a large photo can be measured cheaply.
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			// Find the correct scale value. It should be the power of
			// 2.

			// Set width/height of recreated image
			final int REQUIRED_SIZE = 300;

			// decode with current scale values
			o.inSampleSize = calculateInSampleSize(o, REQUIRED_SIZE,
					REQUIRED_SIZE);
			// The second pass decodes real pixels, so it needs a fresh stream because the first
			// one was read and closed.
			o.inJustDecodeBounds = false;
			in = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(
					in, null, o);
			in.close();


			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// Quality 100 keeps JPEG loss as low as possible; the size saving comes from the
			// downsampling.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);


			byte[] byte_arr = stream.toByteArray();


			try {

				// Overwrites the original photo with the downsampled JPEG, so the file and the
				// stored bitmap show the same image.
				FileOutputStream fos = new FileOutputStream(f);

				fos.write(byte_arr);

				fos.flush();

				fos.close();

				// These static adapter fields must still describe the question whose camera button
				// started the capture.
				String question=summaryadapter.summaryquestion;


				File filepath = summaryadapter.summaryimagefilepath;
				if (Uri.fromFile(filepath).getPath() != null) {

					String datevalue = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss").format(new Date());

					// An existing row for this subcategory and question is updated, otherwise a
					// new one is inserted; in both cases the answer text is "image" and the flag
					// is "no".
					Cursor c1 = mDbHelper.get_answerstable(registeredcompany, registeredemailid, categoryname,summaryadapter.summarysubcategory, question);

					if (c1.getCount() != 0) {

						mDbHelper.update_answerstable(registeredcompany, registeredcustomer,
								registeredfacility,registeredemailid, categoryname,
								summaryadapter.summarysubcategory,
								summaryadapter.summaryquestionumber,question, "image",
								"no data available",bitmap ,
								summaryadapter.summarypicturefilename , datevalue, "no");

					}

					else {
						mDbHelper.insert_answerstable(registeredcompany, registeredcustomer,
								registeredfacility, registeredemailid, categoryname,
								summaryadapter.summarysubcategory,
								summaryadapter.summaryquestionumber,question, "image",
								"no data available", bitmap ,
								summaryadapter.summarypicturefilename , datevalue,"no");


					}

					// The cursor is closed after either branch so the query does not hold
					// resources.
					c1.close();



				}


			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (IOException e) {

		}
	}

	/**
	 * Returns the largest power of two that keeps both halved dimensions at or above the target.
	 * For a 1200 by 1600 image and 300 by 300: halves are 600 and 800, and the loop goes 1 to 2 to
	 * 4, then stops because 800/4 = 200 is below 300, so it returns 4 and the image decodes at 300
	 * by 400. An image no larger than the target in both sides returns 1.
	 */
	public static int calculateInSampleSize(

			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Without this test, an image already within the target would still enter the loop.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;

			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				// Doubling keeps the value a power of two, the form the decoder applies exactly.
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Function to get the location by network or gps
	 * */
	public void findlocation() {
		// Tries the network provider first, then the passive provider, and asks GPS only while
		// location is still null. The first fix found is reverse-geocoded and starts the upload,
		// so each path uses at most one fix. If neither provider is enabled or no fix is known,
		// nothing is uploaded. Any exception hides the progress bar and shows a message.
		try {
			Geocoder geocoder;
			geocoder = new Geocoder(mycontext, Locale.getDefault());

			locationManager = (LocationManager) (mycontext
					.getSystemService(Context.LOCATION_SERVICE));
			// Drops the listener from an earlier tap so repeated taps do not pile up
			// registrations.
			if (locationListener != null) {
				locationManager.removeUpdates(locationListener);
			}

			// The callbacks do nothing; positions are read only through getLastKnownLocation
			// below.
			locationListener = new LocationListener() {

				public void onLocationChanged(Location location) {

				}

				public void onProviderDisabled(String provider) {
				}

				public void onProviderEnabled(String provider) {
				}

				public void onStatusChanged(String provider, int status,
											Bundle extras) {
				}
			};

			// getting GPS status
			isGPSEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// getting network status
			isNetworkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With both providers off no fix can be read, so the user is told and nothing is
			// uploaded.
			if (!isGPSEnabled && !isNetworkEnabled) {
				snackBar.dismiss();
				snackBar = Snackbar
						.make(findViewById(android.R.id.content),
								"Turn your GPS 'ON' for location access (or)data network for internet",
								Snackbar.LENGTH_INDEFINITE);
				toast();
			} else {
				// A missing connection here only shows a message and does not stop the lookup.
				this.canGetLocation = true;

				if (!isNetworkAvailable()) {
					Toast.makeText(mycontext,
							"\"Please check the internet connection",
							Toast.LENGTH_LONG).show();
				}
				// First get location from Network Provider
				if (isNetworkEnabled) {

					// check the permissions

					if (ActivityCompat.checkSelfPermission(this,
							android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(
							this,
							android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						// With neither location permission granted, the method returns before any
						// fix is read, so no upload starts.
						return;
					}
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER,
							MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES,
							locationListener);

					if (locationManager != null) {
						// A last known fix may be absent, which is why each path falls back to the
						// passive provider.
						location = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

						if (location != null) {
							currentlocationlaltitue = location.getLatitude();
							currentlocationlongitude = location.getLongitude();
							try {

								addresses = geocoder.getFromLocation(
										currentlocationlaltitue,
										currentlocationlongitude, 1);

								// An empty address list makes get(0) throw, so that case also goes
								// to the fetchCityName fallback.
								Address obj = addresses.get(0);

								ArrayList<String> addressFragments = new ArrayList<String>();

								for (int n = 0; n <= obj.getMaxAddressLineIndex(); n++) {

									addressFragments.add(obj.getAddressLine(n));
								}

								// ArrayList.toString joins the lines with commas in brackets, so
								// two lines "Line A" and "Line B" become "[Line A, Line B]".
								currentlocation = addressFragments.toString();

								insert_locationalso(currentlocationlaltitue,
										currentlocationlongitude,
										currentlocation);

							} catch (Exception e) {

								// The fallback runs asynchronously and starts the upload itself if
								// it finds a name.
								fetchCityName(mycontext, location);
							}
						} else {
							// fall back to the passive provider
							locationManager.requestLocationUpdates(
									LocationManager.PASSIVE_PROVIDER,
									MIN_TIME_BW_UPDATES,
									MIN_DISTANCE_CHANGE_FOR_UPDATES,
									locationListener);

							if (locationManager != null) {

								location = locationManager
										.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

								if (location != null) {
									currentlocationlaltitue = location
											.getLatitude();
									currentlocationlongitude = location
											.getLongitude();
									try {

										addresses = geocoder.getFromLocation(
												currentlocationlaltitue,
												currentlocationlongitude, 1);

										Address obj = addresses.get(0);

										ArrayList<String> addressFragments = new ArrayList<String>();

										for (int n = 0; n <= obj
												.getMaxAddressLineIndex(); n++) {

											addressFragments.add(obj
													.getAddressLine(n));
										}

										currentlocation = addressFragments
												.toString();

										insert_locationalso(
												currentlocationlaltitue,
												currentlocationlongitude,
												currentlocation);

									} catch (Exception e) {

										fetchCityName(mycontext, location);
									}
								}
							}
						}
					} else {
						// fall back to the passive provider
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

								try {

									addresses = geocoder.getFromLocation(
											currentlocationlaltitue,
											currentlocationlongitude, 1);

									Address obj = addresses.get(0);

									ArrayList<String> addressFragments = new ArrayList<String>();

									for (int n = 0; n <= obj
											.getMaxAddressLineIndex(); n++) {

										addressFragments.add(obj
												.getAddressLine(n));
									}

									currentlocation = addressFragments
											.toString();

									insert_locationalso(currentlocationlaltitue,
											currentlocationlongitude,
											currentlocation);

								} catch (Exception e) {

									fetchCityName(mycontext, location);
								}
							}
						}
					}
				}

				// if GPS Enabled get lat/long using GPS Services
				if (isGPSEnabled) {
					// location is still set when the network branch found a fix, so this test
					// keeps GPS from starting a second upload in the same call.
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

								try {

									addresses = geocoder.getFromLocation(
											currentlocationlaltitue,
											currentlocationlongitude, 1);

									Address obj = addresses.get(0);

									ArrayList<String> addressFragments = new ArrayList<String>();

									for (int n = 0; n <= obj
											.getMaxAddressLineIndex(); n++) {

										addressFragments.add(obj
												.getAddressLine(n));
									}

									currentlocation = addressFragments
											.toString();

									insert_locationalso(currentlocationlaltitue,
											currentlocationlongitude,
											currentlocation);

								} catch (Exception e) {

									fetchCityName(mycontext, location);
								}
							} else {
								// fall back to the passive provider
								locationManager.requestLocationUpdates(
										LocationManager.PASSIVE_PROVIDER,
										MIN_TIME_BW_UPDATES,
										MIN_DISTANCE_CHANGE_FOR_UPDATES,
										locationListener);

								if (locationManager != null) {

									location = locationManager
											.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

									if (location != null) {
										currentlocationlaltitue = location
												.getLatitude();
										currentlocationlongitude = location
												.getLongitude();
										try {

											addresses = geocoder
													.getFromLocation(
															currentlocationlaltitue,
															currentlocationlongitude,
															1);

											Address obj = addresses.get(0);

											ArrayList<String> addressFragments = new ArrayList<String>();

											for (int n = 0; n <= obj
													.getMaxAddressLineIndex(); n++) {

												addressFragments.add(obj
														.getAddressLine(n));
											}

											currentlocation = addressFragments
													.toString();

											insert_locationalso(
													currentlocationlaltitue,
													currentlocationlongitude,
													currentlocation);

										} catch (Exception e) {

											fetchCityName(mycontext, location);
										}
									}
								}
							}
						} else {
							// fall back to the passive provider
							locationManager.requestLocationUpdates(
									LocationManager.PASSIVE_PROVIDER,
									MIN_TIME_BW_UPDATES,
									MIN_DISTANCE_CHANGE_FOR_UPDATES,
									locationListener);

							if (locationManager != null) {

								location = locationManager
										.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

								if (location != null) {
									currentlocationlaltitue = location
											.getLatitude();
									currentlocationlongitude = location
											.getLongitude();
									try {

										addresses = geocoder.getFromLocation(
												currentlocationlaltitue,
												currentlocationlongitude, 1);

										Address obj = addresses.get(0);

										ArrayList<String> addressFragments = new ArrayList<String>();

										for (int n = 0; n <= obj
												.getMaxAddressLineIndex(); n++) {

											addressFragments.add(obj
													.getAddressLine(n));
										}

										currentlocation = addressFragments
												.toString();

										insert_locationalso(
												currentlocationlaltitue,
												currentlocationlongitude,
												currentlocation);

									} catch (Exception e) {

										fetchCityName(mycontext, location);
									}
								}
							}
						}
					}
				} // ends here-- trying with network provider & GPS Provider

			}
		} catch (Exception e) {
			// Any unexpected error ends the attempt here and hides the bar shown by the done
			// action.
			progressbar.setVisibility(View.GONE);
			Toast.makeText(mycontext, "please try again", Toast.LENGTH_SHORT).show();
		}
	}

	/* trying with google maps also if above codes are failed */
	public void fetchCityName(final Context context, final Location location) {

		// A lookup already in progress will start the upload itself, so a second one is not
		// launched.
		if (running) {
			return;
		}

		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				// onPreExecute runs on the calling thread during execute(), so the flag is set
				// before this method returns.
				running = true;
			}

			@Override
			protected String doInBackground(Void... params) {
				// The device geocoder is tried first and only its locality is used; an empty list
				// or error leaves city null.
				String city = null;
				if (Geocoder.isPresent()) {
					try {
						Geocoder geocoder = new Geocoder(context, Locale
								.getDefault());
						List<Address> addresses = geocoder.getFromLocation(
								location.getLatitude(), location.getLongitude(),
								1);
						if (addresses.size() > 0)
							city = addresses.get(0).getLocality();
					} catch (Exception ignored) {
					}
				}
				if (city != null) {
					return city;
				} else {
					// Reached when no geocoder is present or it gave no locality, so the web
					// service is tried next.
					return fetchCityNameUsingGoogleMap();
				}
			}

			private String fetchCityNameUsingGoogleMap() {
				String city = null;

				// The request asks for the address of the fix in French, without a sensor flag.
				String api = "http://maps.googleapis.com/maps/api/geocode/json?latlng="
						+ location.getLatitude()
						+ ","
						+ location.getLongitude()
						+ "&sensor=false&language=fr";

				try {

					HttpGet request = new HttpGet(api);
					JSONObject jsObj;

					// BasicResponseHandler returns the body as a string and throws for an error
					// status, which the catch below prints.
					jsObj = new JSONObject(ANDROID_HTTP_CLIENT.execute(request,
							new BasicResponseHandler()));

					JSONArray results = (JSONArray) jsObj.get("results");

					// Only the first result is used; an empty results array throws and city stays
					// null.
					JSONObject result = results.getJSONObject(0);

					city = result.getString("formatted_address");

				} catch (Exception e) {
					e.printStackTrace();
				}

				return city;
			}

			@Override
			protected void onPostExecute(String city) {

				// Runs on the main thread, so clearing the flag here cannot race with the check at
				// the top of fetchCityName.
				running = false;
				if (city != null) {
					currentlocation = city;

					// The coordinates come from the fields findlocation set just before calling
					// this method.
					insert_locationalso(currentlocationlaltitue,currentlocationlongitude ,currentlocation);

				}
			}
		}.execute();
	}

	/**
	 * The parameters are not used; the upload task reads the location fields directly.
	 */
	private void insert_locationalso(Double latitude,
									 Double longitude, String locationname) {

		// starting background task to upload the answers, unless one is running
		if (mytask != null) {
			return;
		}
		mytask = new updatedataintoserver();
		StartAsyncTaskInParallel(mytask);

	}

	/* snack bar to show error msg */
	private void toast() {
		// Shows whatever bar the caller last assigned to snackBar and gives it a CLOSE button,
		// since indefinite bars do not hide by themselves.
		snackBar.setAction("CLOSE", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				snackBar.dismiss();
			}
		}).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark))
				.show();
	}


	/**
	 * Looks up the upload URL, posts every matching answer row as one JSON array, and on success
	 * deletes the sent rows from the local table. The outcome travels to onPostExecute through the
	 * status field.
	 */
	class updatedataintoserver extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown again here because the task can also start from fetchCityName after the bar
			// was hidden.
			progressbar.setVisibility(View.VISIBLE);
			Snackbar.make(findViewById(android.R.id.content), "Please do not press back..", Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
		}

		@Override
		protected String doInBackground(String... args) {
			try {

				Jsonparser jsonParser = new Jsonparser();

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				List<NameValuePair> params_url = new ArrayList<NameValuePair>();
				// The server returns the target URL for the keyword, so the insert endpoint is not
				// fixed in the app.
				params_url.add(new BasicNameValuePair("type", "App"));
				params_url.add(new BasicNameValuePair("keyword", "insert_answers"));

				JSONArray jsonarray = new JSONArray();
				Log.e("do in bacg","coming");
				// getting the upload url by making Http Call
				JSONObject jsonobject = jsonParser.makeHttpRequest(
						globalvariables.url_get_url, "GET", params_url);

				// Any other success value skips the upload, leaving status unchanged.
				if (jsonobject.getInt("success") == 1) {

					JSONArray url_obj = jsonobject.getJSONArray("url");

					JSONObject c = url_obj.getJSONObject(0);

					url_insert_multiplerecords_answerstable = c
							.getString("url");
					Log.e("url",
							url_insert_multiplerecords_answerstable);

					// The table is read again on this thread, so answers changed after onCreate
					// are included.
					Cursor c1 = mDbHelper.get_answerstable_summary(registeredcompany,registeredemailid,categoryname);

					if (c1.moveToFirst()) {
						Log.e("answer table","coming");
						ArrayList<String> subcat=new ArrayList<>();
						ArrayList<String> questionname=new ArrayList<>();
						ArrayList<String> questionnumber=new ArrayList<>();

						// One JSON object per row; customer, facility and settings come from
						// fields, while question data, image and timestamps come from the row.
						do {

							JSONObject jsonobject1 = new JSONObject();
							jsonobject1.put("companyname",
									registeredcompany);
							jsonobject1.put("customername",
									registeredcustomer);
							jsonobject1.put("atmid",
									registeredfacility);
							jsonobject1.put("emailid",
									registeredemailid);
							jsonobject1.put("questionnumber", c1.getString(c1.getColumnIndex("questionnumber")));
							jsonobject1.put(
									"category", categoryname);

							jsonobject1.put("subcategory",
									c1.getString(c1.getColumnIndex("subcategory")));


							jsonobject1.put(
									"question",
									c1.getString(c1
											.getColumnIndex("question")));
							jsonobject1.put("typeofquestion", c1.getString(c1
									.getColumnIndex("typeofquestion")));

							jsonobject1.put(
									"answer",
									c1.getString(c1
											.getColumnIndex("answer")));

							// A null blob means the row has no picture, and image is then sent as
							// JSON null.
							byte[] imagedata = c1
									.getBlob(c1
											.getColumnIndex("image"));

							String imagevalue = null;

							if (imagedata != null) {

								// Flag 0 is Base64.DEFAULT, which wraps the output into lines.
								imagevalue = Base64.encodeToString(
										imagedata, 0);
								Log.e("Camera", imagevalue);

							}

							jsonobject1.put("image", imagevalue);


							jsonobject1.put("imagepath",
									c1.getString(c1
											.getColumnIndex("imagepath")));
						
							jsonobject1.put("dateandtime",
									c1.getString(c1
											.getColumnIndex("dateandtime")));

							// Every record in one upload carries the same location, taken once
							// before the task started.
							jsonobject1.put("latitude",currentlocationlaltitue);

							jsonobject1.put("longitude",currentlocationlongitude);

							jsonobject1.put("location",currentlocation);

							jsonobject1.put("issue",
									c1.getString(c1
											.getColumnIndex("issue")));

							jsonobject1.put("questionmode",registeredquestionmode);

							jsonobject1.put("customertype",registeredcustomertype);

							jsonobject1.put("combinationname",registeredcombinationname);

							jsonobject1.put("combinationtype",registeredcombinationtype);
		
							// Joins five values with underscores; customer "C1", facility "F9",
							// mode "M" and combination "K" give "C1_F9_M_K_" followed by regdate,
							// so all rows of one submission on one day share the id.
							jsonobject1.put(
									"uniqueid",
									registeredcustomer + "_"
											+ registeredfacility + "_"
											+ registeredquestionmode + "_"
											+ registeredcombinationname + "_"
											+ regdate);

									

							jsonarray.put(jsonobject1);

							// These lists record each sent row's keys in cursor order, so the
							// delete loop removes exactly the rows that were posted.
							subcat.add(c1.getString(c1.getColumnIndex("subcategory")));
							questionname.add(c1.getString(c1.getColumnIndex("question")));
							questionnumber.add(c1.getString(c1.getColumnIndex("questionnumber")));

						} while (c1.moveToNext());

						// The whole array goes as one form field named JSON in a single POST.
						params.add(new BasicNameValuePair("JSON", ""
								+ jsonarray));
						try {
							// Making HTTP Request
							JSONObject json = jsonParser.makeHttpRequest(
									url_insert_multiplerecords_answerstable,
									"POST", params);
							if (json.getInt("success") == 1) {
								// Local rows are deleted only after the server confirms, so a
								// failed post leaves them for a later try.
								for(int i=0;i<questionname.size();i++){
									// delete the uploaded records from answerstable
									mDbHelper.delete_answerstable(registeredcompany,registeredcustomer,registeredfacility,registeredemailid,categoryname,subcat.get(i),questionnumber.get(i),questionname.get(i));
								}
								status = 1;
							} else {
								status = 0;
							}
						} catch (Exception e) {
							// A failed POST leaves status unchanged and the rows in place.
							e.printStackTrace();
						}
					}
					c1.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result is not used; onPostExecute reads status instead.
			return null;
		}

		/**
		 * After completing background task hide the progress bar
		 **/
		@Override
		protected void onPostExecute(String file_url) {

			// Runs on the main thread after doInBackground, so status holds the upload outcome.
			if (status == 1) {

				Toast.makeText(mycontext, "Submitted.",
						Toast.LENGTH_LONG).show();
				// Closing the activity after success keeps the now empty summary from being
				// submitted again.
				finish();

			} else {
				snackBar.dismiss();
				snackBar = Snackbar
						.make(findViewById(android.R.id.content),
								"Report is not submitted!!Please try again.", Snackbar.LENGTH_INDEFINITE);
				toast();

			}

			// Clearing the reference lets a later done tap start a new upload.
			mytask = null;
			progressbar.setVisibility(View.GONE);
		}

		@Override
		protected void onCancelled() {
			// Cancellation resets the same state as completion, so the screen does not stay locked
			// behind the bar.
			mytask = null;
			progressbar.setVisibility(View.GONE);
		}

	}
}
