/*
 * Collects static helpers shared across screens: creating image files, scaling and Base64-encoding
 * bitmaps, formatting and comparing dates as yyyy-MM-dd strings, checking connectivity, and
 * reading a device position into a LatLang. Image helpers chain from bitmap to bytes via compress
 * and from bytes to text via getString, and bitmap reverses that. Date helpers lean on
 * currentDate, which strips the time of day so days and daysbetween count from local midnight.
 * Three location paths exist: cached fixes from LocationManager, a GPSTracker read, and the fused
 * provider, which keeps its result in static fields shared between calls.
 */
package com.valrolin.fieldcloudplus.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.valrolin.fieldcloudplus.task.encap.LatLang;
import com.valrolin.fieldcloudplus.task.service.GPSTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utility {
    /**
     * Last fix delivered by the fused provider listener in getLcoation; it persists across calls
     * and is replaced only by a non-null location.
     */
    public static Location mLastLocation;
    public static LocationRequest mLocationRequest;
    /**
     * Client from the latest getLcoation call; each call disconnects the previous one before
     * replacing it.
     */
    public static GoogleApiClient mGoogleApiClient;
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Writes into a Rover folder at the root of shared external storage and returns null only when
     * that folder is missing and cannot be made; a failed createNewFile is just printed and the
     * File is still returned.
     */
    public static File getCapturedImageFile() {

        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory() + "/Rover");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The name is IMG_ plus the current epoch milliseconds, so names sort by capture time.
        File file = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * A new empty JPEG file for a camera photo in the app's own pictures folder, which the
     * FileProvider shares.
     */
    public static File getCapturedImageFile(Context context) {
        // A createNewFile failure is only printed, so the caller may get a File that does not
        // exist yet.
        File file = new File(picturesDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * A file name for a drawn signature or a photo in the app's own pictures folder; the file is
     * not created.
     */
    public static File getSignFile(Context context) {
        return new File(picturesDir(context), "SIGN_" + System.currentTimeMillis() + ".png");
    }

    /**
     * Prefers the app-specific external Pictures folder, which needs no storage permission;
     * getExternalFilesDir returns null when shared storage is unavailable, so the internal files
     * folder is used instead.
     */
    private static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        // mkdirs returns false both when the folder already exists and when creation fails, so its
        // result alone cannot tell these apart.
        dir.mkdirs();
        return dir;
    }

    /**
     * PNG keeps a drawn signature's strokes sharp; encoded as getString does.
     */
    public static String imgToString(Bitmap bm) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return getString(stream.toByteArray());
    }

    /**
     * Reverses getString: Base64.decode throws IllegalArgumentException on malformed input, and
     * decodeByteArray returns null when the bytes are not a decodable image.
     */
    public static Bitmap bitmap(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static Bitmap processImage(Bitmap bm) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap resizedbitmap;
        // Height over width as a float, so a photo 1080 wide by 1920 tall gives about 1.778.
        float aspect_ratio = (float) bm.getHeight() / bm.getWidth();
        // 4:3 images are scaled to 360x480, everything else to a 360 width keeping its aspect ratio
        boolean isOrientation = aspect_ratio == 4F / 3F;
        if (isOrientation) {
            resizedbitmap = Bitmap.createScaledBitmap(bm, 360, 480, true);
        } else {
            // For that 1080x1920 photo the height is round(360 * 1.778) = 640, giving 360x640; a
            // landscape 1920x1080 gives round(360 * 0.5625) = 203, so 360x203.
            resizedbitmap = Bitmap.createScaledBitmap(bm, 360, Math.round(360 * aspect_ratio), true);
        }
        resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // The size logged below is this first, quality-100 encoding.
        int byteArraySize = os.toByteArray().length;
        int limit = 160 * 1000;
        if (byteArraySize > limit) {
            resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        String imageSize = byteArraySize + " b";
        Log.e("IamgeSize", imageSize);
        // The scaled bitmap is returned rather than JPEG bytes, so callers that need bytes must
        // compress it again.
        return resizedbitmap;
    }

    /**
     * JPEG at quality 100; passing the result to getString gives the same text as bitmap2string.
     */
    public static byte[] getBytes(Bitmap bm) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static String getString(byte[] image) {
        // Base64.DEFAULT wraps the output with line breaks every 76 characters and ends it with a
        // newline.
        String encoded_image = Base64.encodeToString(image, Base64.DEFAULT);
        return encoded_image;
    }

    public static String bitmap2string(Bitmap bm) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] b = bStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * A fresh SimpleDateFormat per call means no instance is shared across threads, since the
     * class is not thread-safe; all of these helpers use the default time zone and locale.
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(new Date().getTime());
    }

    public static String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date().getTime());
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date().getTime());
    }

    public static String getDateTime(Date datetime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(datetime.getTime());
    }

    /**
     * Parses a yyyy-MM-dd string to midnight in the default time zone; the formatter is lenient,
     * so an out-of-range month or day rolls over instead of failing, while unreadable text throws
     * ParseException.
     */
    public static Date getDateTime(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.parse(date);
    }

    /**
     * Round-trips through a yyyy-MM-dd string to drop the time of day, giving local midnight of
     * the same day.
     */
    public static Date getDateOnly(Date date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String sdate = formatter.format(date.getTime());
        SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
        return formatterNew.parse(sdate);
    }

    /**
     * Uses the same midnight truncation as getDateOnly, but for now; if parsing failed it would
     * fall back to the current instant, time of day included.
     */
    public static Date currentDate() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date mdate = new Date();
            String sdate = formatter.format(mdate.getTime());
            SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
            return formatterNew.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Whole days from today's midnight to date; long division truncates toward zero, so a date 36
     * hours ahead gives 1 and one 12 hours before midnight gives 0.
     */
    public static long days(Date date) {
        long difference = date.getTime() - currentDate().getTime();
        return (difference / (1000 * 60 * 60 * 24));
    }

    /**
     * Matches days for ordinary dates but returns an int; the cast also truncates toward zero, so
     * -1.5 days becomes -1.
     */
    public static int daysbetween(Date date) {
        long difference = date.getTime() - currentDate().getTime();
        double days = ((double) difference / (1000 * 60 * 60 * 24));
        return (int) days;
    }

    /**
     * Signed day count from date2 to date1, truncated; both dates keep their time of day, so two
     * times 23 hours apart count as 0.
     */
    public static int daysbetween(Date date1, Date date2) {
        long difference = date1.getTime() - date2.getTime();
        double days = ((double) difference / (1000 * 60 * 60 * 24));
        return (int) days;
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Needs both fine and coarse permission; without them it shows a toast and returns a LatLang
     * whose fields this method never sets. Otherwise it reads each enabled provider's cached fix
     * without requesting a new one.
     */
    public static LatLang getBestLcoation(Context context) {
        LatLang latLang = new LatLang();
        Location gpslocation = null;
        Location networkLocation = null;
        Location passiveLocation = null;
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager mlocManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean is_gps_enabled = mlocManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean is_network_enabled = mlocManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean is_passive_enabled = mlocManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            if (is_gps_enabled) {
                gpslocation = mlocManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (is_network_enabled) {
                networkLocation = mlocManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (is_passive_enabled) {
                passiveLocation = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

        } else {

            Toast.makeText(context, "No Location Permisiion", Toast.LENGTH_SHORT).show();
        }

        // later providers override earlier ones: gps, then network, then passive
        if (gpslocation != null) {
            double lat = gpslocation.getLatitude();
            double longi = gpslocation.getLongitude();
            latLang.setLatitude(String.valueOf(lat));
            latLang.setLongitude(String.valueOf(longi));
            Log.e("gps", String.valueOf(lat) + "," + String.valueOf(longi));
        }
        if (networkLocation != null) {
            double lat = networkLocation.getLatitude();
            double longi = networkLocation.getLongitude();
            latLang.setLatitude(String.valueOf(lat));
            latLang.setLongitude(String.valueOf(longi));
            Log.e("metwork", String.valueOf(lat) + "," + String.valueOf(longi));
        }
        // Fix age is not compared, so any cached passive fix wins even when it is older than the
        // gps one.
        if (passiveLocation != null) {
            double lat = passiveLocation.getLatitude();
            double longi = passiveLocation.getLongitude();
            latLang.setLatitude(String.valueOf(lat));
            latLang.setLongitude(String.valueOf(longi));
            Log.e("passive", String.valueOf(lat) + "," + String.valueOf(longi));
        }
        return latLang;
    }
    /**
     * Reads one position from a new GPSTracker and releases it with stopUsingGPS before returning.
     */
    public static LatLang getLocation(Context context){
        LatLang latLang=new LatLang();
        GPSTracker gpsTracker=new GPSTracker(context);
        latLang.setLatitude(String.valueOf(gpsTracker.getLatitude()));
        latLang.setLongitude(String.valueOf(gpsTracker.getLongitude()));
        Log.e("location",latLang.getLatitude()+","+latLang.getLongitude());
        gpsTracker.stopUsingGPS();
        return latLang;
    }

    /**
     * Builds and connects a new GoogleApiClient on each call, but reads the position through the
     * fused provider client's getLastLocation.
     */
    public static LatLang getLcoation(Context context) {
        LatLang latLang = new LatLang();
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    }
                })
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
        // Returns early only when both fine and coarse permission are missing; either one alone is
        // enough to continue.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return latLang;
        } else {
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                mLastLocation = location;
                            }
                        }
                    });
        }

        // getLastLocation completes asynchronously, so the value read here is whatever
        // mLastLocation holds when this line runs.
        if (mLastLocation != null) {
            latLang.setLatitude("" + mLastLocation.getLatitude());
            latLang.setLongitude("" + mLastLocation.getLongitude());
        }
        return latLang;
    }
}
