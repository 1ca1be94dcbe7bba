/*
 * Holds publicly shared static string values, two server address strings and a static
 * SharedPreferences slot, alongside stateless helpers that convert images between Bitmap, raw
 * bytes and Base64 text. None of the fields are final, so any code can reassign them, and
 * Logoutsharedpreference stays null until something assigns it. The helpers pair up:
 * StringToBitMap reads back the text that BitMapToString produces, and getString encodes the bytes
 * that getBytes produces.
 */
package com.valrolin.fieldcloudplus.others.utils.classes;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class globalvariables
{

    public static String LOGOUT_CHECKING="logoutchecking";

    public static SharedPreferences Logoutsharedpreference;

    public static String logout_emailid="emailid";

    public static String url_get_url="http://app-server.example/App/get_url.php";
    public static String url_get_url_volley="http://app-server.example/App/get_url_volley.php";

    public static String logout_group="logout_group";
    public static String logout_subgroup="logout_subgroup";
    public static String logout_atmid="logout_atmid";
    public static String logout_companyname="logout_companyname";
    public static String logout_employeename="logout_employeename";
    public static String logout_customername="logout_customername";
    public static String logout_team="logout_team";
    public static String logout_companytype="logout_companytype";
    public static String logout_designation="logout_designation";
    public static String logout_dashboardopentime="logout_dashboardopentime";

    public static String logout_initialdump="logout_initialdump";
    public static String logout_signout="logout_signout";

    public static String latitude="latitude";
    public static String longitude="longitude";
    public static String logout_locationbroadcast="logout_locationbroadcast";

    public static String logout_notification_newticket="logout_notification_newticket";

    public static String geo_enabled="enabled";
    public static String geo_distance="distance";

    public static String ADMINEMAIL="adminemail";
    public static String logout_version="logout_version";

    /**
     * Decodes Base64 text into a Bitmap and swallows any exception on the way, such as malformed
     * Base64 or null input, by returning null. BitmapFactory also returns null when the bytes are
     * not a decodable image, so callers must handle null in both cases.
     */
    public static Bitmap StringToBitMap(String encodedString)
    {
        try
        {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        }
        catch(Exception e)
        {
            e.getMessage();
            return null;
        }
    }
    /**
     * Returns null for a null bitmap. JPEG at quality 100 still drops any alpha channel, so
     * transparent areas do not survive a round trip through StringToBitMap. Base64.DEFAULT wraps
     * the output with line breaks, which the DEFAULT decoder accepts.
     */
    public static String BitMapToString(Bitmap bitmap)
    {
        if(bitmap!=null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        }
        else
        {
            return null;
        }
    }

    /**
     * Compresses to PNG, which is lossless and ignores the quality argument; the bitmap must be
     * non-null.
     */
    public static byte[] getBytes(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    // Encodes the image bytes as a Base64 string
    public static String getString(byte[] image)
    {
        return Base64.encodeToString(image, Base64.DEFAULT);

    }
}
