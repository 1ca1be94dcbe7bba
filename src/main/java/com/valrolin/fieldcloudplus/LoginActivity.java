/*
 * Runs the sign-in screen: the sign-in button validates the email and password fields, then posts
 * them with a device identifier, install and update dates and version values to the login endpoint
 * through the shared request queue. A reply with "s" equal to 1 stores the returned profile in
 * Preference and posts a second request that records the login; only that second reply moves on,
 * to DumpFragment or the dashboard. A forgot-password link confirms by dialog and posts the email
 * to the reset endpoint. Snackbar messages share the single snackBar field, which each path
 * dismisses and rebuilds before calling toast().
 */
package com.valrolin.fieldcloudplus;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.valrolin.fieldcloudplus.others.listener.MyRequestFinishedListener;
import com.valrolin.fieldcloudplus.others.utils.DateUtils;
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue;
import com.valrolin.fieldcloudplus.others.utils.Preference;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    public static LinearLayout loginfulllayout;
    /**
     * Assigned this instance in onCreate, giving static access to the most recently created login
     * screen.
     */
    public static Activity loginactivity;
    private static String url_check_passworddetails = "";
    private AutoCompleteTextView mEmailView;
    private EditText mPasswordView;
    private View mProgressView;
    private View mLoginFormView;
    private Snackbar snackBar;
    private Context mycontext;
    private InputMethodManager imm;
    /**
     * Text of the email field captured when the forgot-password link is tapped; in the shown code
     * it is used only for the emptiness check there.
     */
    private String enteredmail = "";
    private int checkin_success = 0;
    /**
     * Read by forgot(): the "not registered" error is shown only while this is 0.
     */
    private int forgotstatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must be set before getWidgets, because the forgot dialog builder and isNetworkAvailable
        // use mycontext.
        mycontext = this;
        loginactivity = this;
        getSupportActionBar().hide();
        getWidgets();
    }

    /**
     * Binds the views and installs three click handlers: sign in, clear both fields, and forgot
     * password.
     */
    private void getWidgets() {
        mEmailView = findViewById(R.id.email);
        mPasswordView = findViewById(R.id.password);
        ((ImageView) findViewById(R.id.emailicon)).setImageResource(R.drawable.ic_action_email);
        ((ImageView) findViewById(R.id.pwdicon)).setImageResource(R.drawable.ic_action_password);
        // Built here so every later dismiss() call has a non-null snackbar, even before any
        // message has been shown.
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        findViewById(R.id.email_sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
                // getCurrentFocus() can return null when no view holds focus, so the keyboard hide
                // is wrapped to let the click still reach validation.
                try {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // login() runs only after isValid() passes, which includes the READ_PHONE_STATE
                // check.
                if (isValid()) {
                    login();
                }
            }
        });
        findViewById(R.id.email_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackBar.dismiss();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mEmailView.setText("");
                mPasswordView.setText("");
            }
        });
        findViewById(R.id.forgotpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // String.valueOf keeps the captured text non-null; the pattern check below reads
                // the field again rather than this copy.
                enteredmail = String.valueOf(mEmailView.getText());
                if (TextUtils.isEmpty(enteredmail)) {
                    mEmailView.setError(getString(R.string.error_field_required));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailView.getText().toString()).matches()) {
                    mEmailView.setError(getString(R.string.error_invalid_email));
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mycontext);
                    builder.setTitle("Forgot password");
                    builder.setIcon(R.drawable.ic_action_help);
                    builder.setMessage("Password will be send to this mail address?");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Connectivity is checked when Ok is pressed, not when the dialog
                            // opens; when offline, a connectivity snackbar is shown instead of
                            // sending.
                            try {
                                if (isNetworkAvailable() == true) {
                                    forgot();
                                } else {
                                    snackBar.dismiss();
                                    snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
                                    toast();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The negative button adds nothing beyond the dialog's own dismissal.
                    builder.setNegativeButton("No,thanks", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
                    builder.show();
                }
            }
        });
        mLoginFormView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);
    }

    private boolean isValid() {
        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);
        if (mEmailView.getText().toString().isEmpty()) {
            mEmailView.setError(getString(R.string.error_field_required));
            mEmailView.requestFocus();
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailView.getText().toString()).matches()) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            mEmailView.requestFocus();
            return false;
        } else if (mPasswordView.getText().toString().isEmpty()) {
            mPasswordView.setError("This field is required");
            mPasswordView.requestFocus();
            return false;
        } else if (mPasswordView.getText().toString().length() < 4) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            mPasswordView.requestFocus();
            return false;
        } else if (MyRequestQueue.getInstance(this).isNoInternet()) {
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please check internet connection", Snackbar.LENGTH_INDEFINITE);
            toast();
            return false;
        } else
            return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the telephony device ID, replaced by getImei() on API 26 and above, else the
     * ANDROID_ID setting; it can still return null when every source gives none.
     */
    private String getImei() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceUniqueIdentifier = null;
        try {
            // If this throws, the getImei call below is skipped and the value stays null, so the
            // ANDROID_ID fallback is used.
            deviceUniqueIdentifier = telephonyManager.getDeviceId();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Overwrites the getDeviceId result on API 26+; if this call throws, the earlier
                // value is kept.
                deviceUniqueIdentifier = telephonyManager.getImei();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to the Android ID when no IMEI is available
        if (null == deviceUniqueIdentifier) {
            if (Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID) != null)
                deviceUniqueIdentifier = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceUniqueIdentifier;
    }

    private void login() {
        Map<String, String> params = new HashMap<>();
        params.put("email", mEmailView.getText().toString());
        params.put("pass", mPasswordView.getText().toString());
        // Repeated after isValid because reading the device ID needs READ_PHONE_STATE; without it
        // the method returns without sending anything.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        params.put("imei", getImei());
        // apkUpdateTime can return null, and getInstallTime falls back to it, so
        // DateUtils.formatDate may receive null for either date.
        params.put("updated", DateUtils.formatDate(apkUpdateTime()));
        params.put("installed", DateUtils.formatDate(getInstallTime()));
        // Keys are sent exactly as spelled here; updateLoginDetails sends the same values under
        // different keys (version_name, updated_on, installed_on).
        params.put("verision_name", "25");
        params.put("verision_code", String.valueOf(BuildConfig.VERSION_CODE));
        Log.d("params", params.keySet().toString());
        // A reply that is not valid JSON is only printed, leaving the screen unchanged with no
        // message to the user.
        MyRequestQueue.getInstance(this).addToQueue(URL.LOGIN, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                try {
                    login(new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches on the integer status "s": 1 stores the profile and continues, 0 puts the server
     * message "m" on the password field, and any other value puts it on the email field. getString
     * and getInt throw JSONException on a missing key, so a success reply lacking, say, "team"
     * stops before anything is stored.
     */
    private void login(JSONObject jsonObject) throws JSONException {
        if (jsonObject.getInt("s") == 1) {
            HashMap<String, String> logindetails = new HashMap<>();
            logindetails.put(globalvariables.logout_companyname, jsonObject.getString("companyname"));
            logindetails.put(globalvariables.logout_companytype, jsonObject.getString("companytype"));
            logindetails.put(globalvariables.logout_emailid, jsonObject.getString("emailid"));
            logindetails.put(globalvariables.logout_employeename, jsonObject.getString("employeename"));
            logindetails.put(globalvariables.logout_designation, jsonObject.getString("designation"));
            logindetails.put(globalvariables.logout_group, jsonObject.getString("group"));
            logindetails.put(globalvariables.logout_subgroup, jsonObject.getString("subgroup"));
            logindetails.put(globalvariables.logout_team, jsonObject.getString("team"));
            logindetails.put("empcompanytype", jsonObject.getString("empcompanytype"));
            logindetails.put(globalvariables.logout_signout, "no");
            logindetails.put("profile", jsonObject.getString("profilepic"));
            logindetails.put(globalvariables.latitude, jsonObject.getString("latitude"));
            logindetails.put(globalvariables.longitude, jsonObject.getString("longitude"));
            logindetails.put(globalvariables.geo_enabled, jsonObject.getString("geofencing"));
            logindetails.put(globalvariables.geo_distance, jsonObject.getString("geo_distance"));
            // Every field is written in one call, reached only after all keys were read without
            // error.
            Preference.getInstance(this).putString(logindetails);
            // Passes the email returned by the server, not the text typed in the field.
            updateLoginDetails(jsonObject.getString("emailid"));
        } else if (jsonObject.getInt("s") == 0) {
            mPasswordView.setError(jsonObject.getString("m"));
            mPasswordView.requestFocus();
        } else {
            mEmailView.setError(jsonObject.getString("m"));
            mEmailView.requestFocus();
        }
    }

    /**
     * The reply body is ignored: any call of requestResult moves on through nextActivity.
     */
    private void updateLoginDetails(String emailId) {
        Map<String, String> params = new HashMap<>();
        params.put("email", emailId);
        params.put("time", DateUtils.getCurrentDateTime());
        params.put("updated_on", DateUtils.formatDate(apkUpdateTime()));
        params.put("installed_on", DateUtils.formatDate(getInstallTime()));
        params.put("version_name", "25");
        params.put("version_code", String.valueOf(BuildConfig.VERSION_CODE));
        Log.d("params", params.toString());
        MyRequestQueue.getInstance(this).addToQueue(URL.UPDATE_LOGINDETAILS, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                nextActivity();
            }
        });
    }

    /**
     * An empty value for the initial-dump key puts DumpFragment into frameLayout, applied
     * synchronously by commitNow; otherwise the dashboard opens and finish() removes the login
     * screen from the back stack.
     */
    private void nextActivity() {
        if (Preference.getInstance(this).getString(globalvariables.logout_initialdump).isEmpty()) {
            DumpFragment dumpFragment = new DumpFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, dumpFragment).commitNow();
        } else {
            startActivity(new Intent(mycontext, dashboard.class));
            finish();
        }
    }

    /**
     * Swaps the form and progress views with fades of the platform's short animation time, setting
     * visibility both before and at the end of each fade. The closing check reads the form
     * visibility just set: with show true the form is gone, so a "do not press back" snackbar is
     * shown; otherwise the snackbar is dismissed.
     */
    private void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mLoginFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        if (mLoginFormView.getVisibility() == View.VISIBLE) {
            snackBar.dismiss();
        } else {
            snackBar.dismiss();
            snackBar = Snackbar.make(findViewById(android.R.id.content), "Please do not press back", Snackbar.LENGTH_INDEFINITE);
            toast();
        }
    }

    public boolean isNetworkAvailable() {
        boolean result = false;
        ConnectivityManager connMgr = (ConnectivityManager) mycontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                connMgr.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWiFi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
            result = true;
        }
        return result;
    }

    /**
     * Shows whatever snackbar the field currently holds, with a CLOSE action; callers assign the
     * new snackbar first, and the action's dismiss() reads the field at click time, not when the
     * action is set.
     */
    private void toast() {
        snackBar.setAction("CLOSE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_blue_dark)).show();
    }

    /**
     * Shows the wait snackbar, then posts the typed email. Status 1 replaces it with a
     * confirmation; any other status leaves the wait snackbar up and, while forgotstatus is 0,
     * marks the email as unregistered.
     */
    private void forgot() {
        snackBar.dismiss();
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Please do not press back", Snackbar.LENGTH_INDEFINITE);
        toast();
        Map<String, String> params = new HashMap<>();
        // Sent under the key "emailid", while login uses "email".
        params.put("emailid", mEmailView.getText().toString());
        MyRequestQueue.getInstance(this).addToQueue(URL.FORGOT, params, new MyRequestFinishedListener() {
            @Override
            public void requestResult(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("s") == 1) {
                        snackBar.dismiss();
                        snackBar = Snackbar.make(findViewById(android.R.id.content), "Password sent to this mail address,please check it.", Snackbar.LENGTH_INDEFINITE);
                        toast();
                    } else {
                        if (forgotstatus == 0) {
                            mEmailView.setError("This email address is not registered");
                            mEmailView.requestFocus();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Prefers the package's first-install time and falls back to the APK file's modification time;
     * returns null if both fail. A successful lookup is performed twice.
     */
    public Date getInstallTime() {
        if (installTimeFromPackageManager() != null) {
            return installTimeFromPackageManager();
        } else {
            return apkUpdateTime();
        }
    }

    /**
     * Uses the last-modified time of the installed APK at sourceDir; returns null when the fixed
     * package name is not found or the file does not exist.
     */
    private Date apkUpdateTime() {
        File app;
        ApplicationInfo app_info;
        Date apkdate = null;
        try {
            app_info = getPackageManager().getApplicationInfo("com.valrolin.fieldcloudplus", 0);
            app = new File(app_info.sourceDir);
            if (app.exists())
                apkdate = new Date(app.lastModified());
        } catch (PackageManager.NameNotFoundException e) {
            //We do nothing here
        }
        return apkdate;
    }

    /**
     * Reads firstInstallTime by reflection, so a missing field, access failure or unknown package
     * returns null instead of throwing.
     */
    private Date installTimeFromPackageManager() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.valrolin.fieldcloudplus", 0);
            Field f = PackageInfo.class.getField("firstInstallTime");
            long timestamp = f.getLong(packageInfo);
            return new Date(timestamp);
        } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException | IllegalArgumentException | SecurityException e) {
            //We do nothing here
        }
        return null;
    }
}
