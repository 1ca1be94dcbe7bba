/*
 * Wraps one private SharedPreferences file, named by globalvariables.LOGOUT_CHECKING, to store and
 * read the logged-in user's details, location and geofence settings and a few working IDs. The
 * store sits in a static field set by the constructor, so every instance reads and writes that
 * same file. Getters return fixed defaults instead of null for missing keys.
 */
package com.valrolin.fieldcloudplus.others.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.sql.Database;

import java.util.HashMap;
import java.util.Map;

public class Preference {
    Context context;
    static private SharedPreferences sharedPreferences;
    private static Preference mInstance;



    private Preference(Context context) {
        sharedPreferences = context.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE);
        this.context = context;
    }


    /**
     * Create a new instance of Preference
     */
    public static synchronized Preference getInstance(Context context) {
        // Each call builds a new Preference, replacing mInstance and reassigning the static store;
        // the returned object keeps the Context passed here for the Database lookup in
        // isResponsible.
        mInstance = new Preference(context);
        return mInstance;
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putString(HashMap<String, String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, String> entry : value.entrySet()
                ) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All entries go through one editor, and commit writes them synchronously, so they land
        // together and are on disk before this returns.
        editor.commit();
    }

    public void putProjectId(String value) {
        sharedPreferences.edit().putString("projectId", value).apply();
    }

    public String getProjectId() {
        return sharedPreferences.getString("projectId", "");
    }
    public void putTaskListId(String value) {
        sharedPreferences.edit().putString("tasklistid", value).apply();
    }

    public String getTaskListId() {
        return sharedPreferences.getString("tasklistid", "");
    }

    /**
     * An admin is responsible for every project; anyone else for the projects the local task
     * store names them responsible for.
     */
    public boolean isResponsible(String projectId) {
        return isAdmin() || Database.getInstance(context).isResponsibleForThisProject(projectId, getEmailId());
    }

    public String getCompanyName() {
        return sharedPreferences.getString(globalvariables.logout_companyname, "");
    }

    public String getLattitude() {
        // Coordinates are kept as strings, and an unset one reads as 0.0.
        return sharedPreferences.getString(globalvariables.latitude, "0.0");
    }
    public String getLongitude() {
        return sharedPreferences.getString(globalvariables.longitude, "0.0");
    }
    public String getDistance() {
        return sharedPreferences.getString(globalvariables.geo_distance, "0");
    }

    public Boolean isGeoFencingEnabled()
    {
        String text=sharedPreferences.getString(globalvariables.geo_enabled, "");
        // Case-sensitive: only the exact value enable turns geofencing on, and a missing key
        // yields the empty string and so false.
        return text.equals("enable");
    }

    public String getCompanyType() {
        return sharedPreferences.getString(globalvariables.logout_companytype, "");
    }

    public String getECompanyType() {
        String ecompanytype=sharedPreferences.getString("empcompanytype", "");
        // The placeholder text no data available, in any letter case, falls back to the company
        // type stored at login.
        if (ecompanytype.equalsIgnoreCase("no data available"))
        {
            ecompanytype = getCompanyType();
        }
        return  ecompanytype;
    }

    public void setLocationUpdateRunning(){
        sharedPreferences.edit().putBoolean("locationUpdate",true).apply();
    }
    public void setLocationUpdateNotRunning(){
        sharedPreferences.edit().putBoolean("locationUpdate",false).apply();
    }
    public boolean isLocationUpdateRunning(){
        return  sharedPreferences.getBoolean("locationUpdate",false);
    }
    public String getEmailId() {
        return sharedPreferences.getString(globalvariables.logout_emailid, "");
    }

    public String getpersonname() {
        return sharedPreferences.getString(globalvariables.logout_employeename, "");
    }
    public String getDesignation() {
        return sharedPreferences.getString(globalvariables.logout_designation, "");
    }

    public boolean isAdmin() {
        // Case-insensitive match on the stored designation, so Admin or ADMIN also count; an unset
        // designation gives false.
        return sharedPreferences.getString(globalvariables.logout_designation, "").equalsIgnoreCase("admin");
    }
    public boolean isMEP() {
        return sharedPreferences.getString(globalvariables.logout_designation, "").equalsIgnoreCase("mep");
    }

    public String getCompnayType() {
        return sharedPreferences.getString(globalvariables.logout_companytype, "");
    }



    public void clear(){
        // Removes every key in this file, login details included, and commit finishes the write
        // before returning.
        sharedPreferences.edit().clear().commit();;
    }

    /**
     * The list is stored as one string, and its format is left to the caller.
     */
    public void setActiveGeoFences(String list){
        sharedPreferences.edit().putString("active_geofence",list).apply();
    }
    public String getActiveGeoFences(){
        return sharedPreferences.getString("active_geofence","");
    }
}
