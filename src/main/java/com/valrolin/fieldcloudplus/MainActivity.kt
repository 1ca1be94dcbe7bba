/*
 * Acts as the launch screen. It sets up remote config defaults and a version label, then on every
 * resume takes the user through a chain of runtime permission steps before sending them to login,
 * to the dashboard, or to a dump fragment shown in place. The chain runs onResume,
 * checkPermission, requestPermission, onRequestPermissionsResult, confirmLocationSetting,
 * confirmNotificationSettings, checkNewVerision and checking, and each step moves on only when its
 * grant is held. resumeHandled is the one shared flag, and it stops the resume that follows a
 * permission callback from starting the chain a second time. Routing depends on two stored
 * preference values: the email id and the logout initial dump flag.
 */
package com.valrolin.fieldcloudplus

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables
import com.valrolin.fieldcloudplus.utils.LocationUtils
import com.valrolin.fieldcloudplus.utils.openAppSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class MainActivity : AppCompatActivity() {

    /**
     * Set to this activity in onCreate, and used by checking as the context for its navigation
     * intents.
     */
    private var mycontext: Context? = null
    /**
     * True only between a permission callback that has continued the chain itself and the next
     * onResume, which clears it and returns without checking again.
     */
    private var resumeHandled = false
    /**
     * Assigned in onCreate, so fetchValues must not run before onCreate, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Registered while the activity is constructed, because the activity result API needs
     * registration before the activity is started. When the launched screen returns on API 31 and
     * up, the callback opens this app's system details screen and does not read the result.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package scheme with this app's own package name makes the settings screen
                // open this app's details page.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }

    companion object {
        /**
         * Passed to requestPermissions and matched in onRequestPermissionsResult to tell this
         * batch of results apart from others.
         */
        const val RequestPermissionCode = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        mycontext = this

        remoteConfig = Firebase.remoteConfig

        // Minimum fetch interval of 1 hour (3600 seconds)
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        // Both config calls are asynchronous, and nothing here waits for them to finish.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Load default values from remote_config_defaults.xml
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The label always reads Version 25, because the value is a literal and does not follow
        // the installed package version.
        val appVersion = "25"
        val versionText = findViewById<TextView>(R.id.textView)
        versionText.text = String.format("Version %s", appVersion)
    }


    override fun onResume() {
        super.onResume()

        // onResume runs again after every system permission dialog or settings screen closes, so
        // the whole chain restarts each time the activity returns to the front, unless the
        // permission callback has already continued it.
        if (resumeHandled) {
            // The flag is cleared before returning, so only one resume is skipped, and the next
            // return to the front runs the full check again.
            resumeHandled = false
            return
        }
        // Example: when all ten foreground permissions are already held, the chain goes straight
        // to the background location step. Otherwise the system dialog opens, and
        // onRequestPermissionsResult picks up from there.
        if (checkPermission()) {
            confirmLocationSetting()
        } else {
            requestPermission()
        }
    }

    /**
     * Second step of the chain. On API 29 and up it waits for the LocationUtils callback, and a
     * refusal shows a toast and opens app settings. Lower versions go straight on to the
     * notification step.
     */
    private fun confirmLocationSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LocationUtils.requestBackgroundLocationPermission(this) { isGranted ->
                if (isGranted) {
                    confirmNotificationSettings()
                } else {
                    Toast.makeText(
                        this,
                        "Please allow location access all the time",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Leaving for settings stops the chain here, and the next onResume restarts it
                    // from checkPermission.
                    openAppSettings()
                }
            }
        } else {
            confirmNotificationSettings()
        }
    }

    /**
     * Third step. Notification posting became a runtime permission in API 33, so only that level
     * and above waits for a grant, and lower versions pass straight on to checkNewVerision.
     */
    private fun confirmNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LocationUtils.requestNotificationPermission(this) { isGranted ->
                if (isGranted) {
                    checkNewVerision()
                } else {
                    Toast.makeText(
                        this,
                        "Please enable notifications permission",
                        Toast.LENGTH_SHORT
                    ).show()
                    openAppSettings()
                }
            }
        } else {
            checkNewVerision()
        }
    }

    /**
     * Fetches remote values and activates them in one call. The listener is tied to this activity,
     * so it is removed when the activity stops.
     */
    fun fetchValues() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                }
            }
    }

    /**
     * Final routing step. An empty stored email id opens LoginActivity. Otherwise, a
     * logout_initialdump value of Yes, yes or YES opens the dashboard, and any other value hides
     * relativelayout and shows DumpFragment inside frameLayout. The first two branches finish this
     * activity, so pressing back does not return here.
     */
    fun checking() {
        Log.d("checking", "checking")
        val preference = Preference.getInstance(this)
        val get_email_id = preference.emailId
        if (get_email_id.isEmpty()) {
            startActivity(Intent(mycontext, LoginActivity::class.java))
            finish()
        } else if (preference.getString(globalvariables.logout_initialdump).equals(
                "Yes",
                ignoreCase = true
            )
        ) {
            Log.d("checkingelseif", "checkingelseif")
            startActivity(Intent(mycontext, dashboard::class.java))
            finish()
        } else {
            Log.d("checkingelse", "checkingelse")
            findViewById<View>(R.id.relativelayout).visibility = View.GONE
            val fragmentBiometric = DumpFragment()
            // The type check keeps a later resume from replacing a DumpFragment that is already
            // shown. commitNow applies the change before returning, so the next pass through
            // checking finds it.
            if (supportFragmentManager.findFragmentById(R.id.frameLayout) !is DumpFragment) {
                supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragmentBiometric)
                    .commitNow()
            }
        }
    }

    /**
     * Called by confirmNotificationSettings as the last gate, and it only forwards to checking.
     */
    fun checkNewVerision() {
        checking()
    }

    /**
     * Checks each permission with checkSelfPermission and returns true only if every one of the
     * ten results in the final expression is granted.
     */
    fun checkPermission(): Boolean {
        val cameraResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        )
        val fineLocationResult = ContextCompat.checkSelfPermission(
            applicationContext,
            ACCESS_FINE_LOCATION
        )
        val coarseLocationResult = ContextCompat.checkSelfPermission(
            applicationContext,
            ACCESS_COARSE_LOCATION
        )
        val readStorageResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writeStorageResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Both start at 0, the value of PERMISSION_GRANTED, and both branches below overwrite
        // them.
        var imagesResult = 0
        var videoResult = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imagesResult = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_IMAGES
            )

            videoResult = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            imagesResult = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            videoResult = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        val bootResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.RECEIVE_BOOT_COMPLETED
        )
        val internetResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.INTERNET
        )
        val networkStateResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        val wifiStateResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_WIFI_STATE
        )
        val phoneStateResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_PHONE_STATE
        )
        // On API 33 and up, imagesResult and videoResult hold the media image and video checks;
        // below that they hold read and write external storage. The return therefore covers the
        // same ten permissions that requestPermission asks for on each branch.
        return cameraResult == PackageManager.PERMISSION_GRANTED && fineLocationResult == PackageManager.PERMISSION_GRANTED && coarseLocationResult == PackageManager.PERMISSION_GRANTED && imagesResult == PackageManager.PERMISSION_GRANTED && bootResult == PackageManager.PERMISSION_GRANTED && internetResult == PackageManager.PERMISSION_GRANTED && networkStateResult == PackageManager.PERMISSION_GRANTED && wifiStateResult == PackageManager.PERMISSION_GRANTED && videoResult == PackageManager.PERMISSION_GRANTED && phoneStateResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for ten permissions in one dialog under RequestPermissionCode. The order matters
     * because onRequestPermissionsResult reads results by position: slot 3 is media images or read
     * storage, and slot 8 is media video or write storage, depending on the branch.
     */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.CAMERA,
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_PHONE_STATE
            ) else arrayOf(
                Manifest.permission.CAMERA,
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            ),
            RequestPermissionCode
        )
    }

    /**
     * Handles the outcome of requestPermission. The system can deliver an empty result array when
     * the request is interrupted, and that falls through with no action, so the next onResume
     * starts the check again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            RequestPermissionCode -> if (grantResults.isNotEmpty()) {
                val cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val fineLocationGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val coarseLocationGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED
                val imagesGranted = grantResults[3] == PackageManager.PERMISSION_GRANTED
                val bootGranted = grantResults[4] == PackageManager.PERMISSION_GRANTED
                val internetGranted = grantResults[5] == PackageManager.PERMISSION_GRANTED
                val networkStateGranted = grantResults[6] == PackageManager.PERMISSION_GRANTED
                val wifiStateGranted = grantResults[7] == PackageManager.PERMISSION_GRANTED
                val videoGranted = grantResults[8] == PackageManager.PERMISSION_GRANTED
                val phoneStateGranted = grantResults[9] == PackageManager.PERMISSION_GRANTED

                // Any single denial asks for all ten again, or opens app settings when a denied
                // permission can no longer be requested. Only a full grant moves on to the
                // background location step.
                if (cameraGranted && fineLocationGranted && coarseLocationGranted && imagesGranted && bootGranted && internetGranted && networkStateGranted && wifiStateGranted && videoGranted && phoneStateGranted) {
                    // Set before continuing, so the onResume that fires as the dialog closes does
                    // not start a second chain alongside this one.
                    resumeHandled = true
                    confirmLocationSetting()
                } else if (grantResults.indices.any {
                        grantResults[it] != PackageManager.PERMISSION_GRANTED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[it])
                    }) {
                    resumeHandled = true
                    openAppSettings()
                } else {
                    // This keeps asking until every permission is granted or one of them can no
                    // longer be requested.
                    requestPermission()
                }
            }

            // Both branches call checking, so a result with request code 4 always goes straight to
            // routing, whatever the comparison gives.
            4 -> {
                if (requestCode != RESULT_OK) {
                    checking()
                } else {
                    checking()
                }
            }
        }
    }
}
