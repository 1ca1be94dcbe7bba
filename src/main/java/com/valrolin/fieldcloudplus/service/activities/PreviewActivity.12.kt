package com.valrolin.fieldcloudplus.service.activities

import android.Manifest
import android.content.DialogInterface
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.service.others.FormAnswerManager
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PreviewActivity : AppCompatActivity() {

    private var currentFormId: String? = null

    private var assignid: String? = null
    private var cat: String? = null
    private var id: String? = null
    private var date: String? = null

    private var latitude_data: String? = null
    private var longitude_data: String? = null
    private var location_data: String? = null

    /**
     * Answers nested by section key, then by question_id. A value holding key "1" is a multi-row
     * answer, otherwise a single answer with "option_text".
     */
    private var masterJSON = JSONObject()

    private var subcats: JSONArray? = JSONArray()

    /**
     * "General" makes insertAnswers read the one section named by sectionID. Any other value makes
     * it walk every key in sectionList.
     */
    private var sectionKey = "General"

    private var sectionList: List<String> = ArrayList()

    private var sectionID: String? = null

    /**
     * Both branches reach connectLocation, because alertOffline also calls it after showing its
     * dialog.
     */
    private fun submit() {
        if (MyRequestQueue.getInstance(this).isNoInternet) {
            Log.e("here", "here offline")
            alertOffline()
        } else {
            Log.e("here", "here loc")
            connectLocation()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // There is no early return here, so this case also falls through to the superclass
            // result.
            R.id.done -> {
                if (MyRequestQueue.getInstance(this).isNoInternet) {
                    alertOffline()
                } else {
                    connectLocation()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs only if fine or coarse permission is already granted. Without either, nothing
     * happens and no permission is requested.
     */
    private fun lcoation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //Access Granted
            RequestProgress.getInstance(this).showProgressBar()
            LocationServices.getFusedLocationProviderClient(this)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnCompleteListener {
                    // A null result means no fix could be obtained, which is reported with a toast
                    // instead of saving answers.
                    val result1 = it.result
                    if (result1 != null) {
                        try {
                            getAddress(result1)
                        } catch (e: JSONException) {
                            Toast.makeText(applicationContext, "No lcoation", Toast.LENGTH_SHORT)
                                .show()
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(applicationContext, "Unable to find lcoation", Toast.LENGTH_SHORT)
                            .show()
                    }
                }.addOnFailureListener {
                    Toast.makeText(applicationContext, "Unable to find lcoation", Toast.LENGTH_SHORT)
                        .show()
                }
        }
    }

    private fun connectLocation() {
        // This location request exists only to check the device settings. The fix itself is taken
        // later by getCurrentLocation.
        val locationRequest = LocationRequest.create()
        locationRequest.priority = Priority.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds.
        locationRequest.interval = 100
        locationRequest.fastestInterval = 50
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // Shows the resolution dialog as required, with no option for the user to skip it.
        builder.setAlwaysShow(true)
        val result =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnCompleteListener(OnCompleteListener { task ->
            try {
                val response = task.getResult(
                    ApiException::class.java
                )
                // All location settings are satisfied. The client can initialize location
                // requests here.
                lcoation()
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED leads on. Any other settings failure ends the submit
                // flow here with no message.
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

                    // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.
                    alertLocation(exception)
                }
            }
        })
    }

    /**
     * Saves every answered question locally with preview and sync set to "0", then either finishes
     * (offline) or uploads. The location values are also kept in fields because the upload reads
     * them back.
     */
    private fun insertAnswers(lat: String?, lon: String?, location: String?) {
        val serviceDatabase = ServiceDatabase.getInstance(this)
        // These must be set before the upload, because insertAnswersInsert copies them into every
        // answer.
        latitude_data = lat
        longitude_data = lon
        location_data = location

        val formJSON = FormPreviewManager.formJson

        if (sectionKey != "General") {
            // Each section key must exist in both formJSON (for its sectionId) and masterJSON. A
            // key missing from masterJSON throws inside the try, so that section's questions are
            // skipped.
            for (key in sectionList) {
                val subcatQues = serviceDatabase
                    .getQuestions(id, date, cat, assignid, formJSON.optJSONObject(key)
                        .getString("sectionId"))

                for (j in 0 until subcatQues.length()) {
                    try {
                        val mainSectionObj = masterJSON.getJSONObject(key)
                        val question = subcatQues.getJSONObject(j)
                        val question_id = subcatQues
                            .getJSONObject(j).getString("question_id")
                        val answer_type = subcatQues
                            .getJSONObject(j).getString("answer_type")
                        val responseInsert = JSONObject()
                        // Questions with no entry in masterJSON are left untouched in the table.
                        if (mainSectionObj.has(question_id)) {
                            val answersObj = mainSectionObj.getJSONObject(question_id)

                            if (answersObj.has("1")) {
                                // Old rows for the question are removed once, before any row is
                                // inserted, so re-saving replaces them rather than adding
                                // duplicates.
                                serviceDatabase.deleteAddress(question_id)
                                // Multi-row answers are keyed "1", "2", ... up to the row count
                                for (keynew in 1..answersObj.length()) {
                                    val obj = answersObj.getJSONObject(keynew.toString())
                                    // responseInsert is reused for each row. Every field is
                                    // overwritten before each insert, so no values carry over from
                                    // the previous row.
                                    responseInsert.put("form_id", question.getString("form_id"))
                                    responseInsert.put("question_id", question_id)
                                    responseInsert.put("option_text", obj.getString("option_text"))
                                    responseInsert.put("row_index", obj.getString("row_index"))
                                    responseInsert.put("assignment_id", assignid)
                                    responseInsert.put("category", cat)
                                    responseInsert.put("issue", obj.optString("issue", "no"))
                                    responseInsert.put("preview", "0")
                                    responseInsert.put("sync", "0")
                                    responseInsert.put("delete_status", 0)
                                    responseInsert.put("lat", latitude_data)
                                    responseInsert.put("lon", longitude_data)
                                    responseInsert.put("location", location_data)


                                    serviceDatabase.insertIntoTable(
                                        responseInsert,
                                        "flexible_form_responses"
                                    )
                                }
                            } else {
                                responseInsert.put("form_id", question.getString("form_id"))
                                responseInsert.put("question_id", question_id)
                                responseInsert.put("option_text", answersObj.getString("option_text"))
                                // A single answer is always stored as row "0".
                                responseInsert.put("row_index", "0")
                                responseInsert.put("assignment_id", assignid)
                                responseInsert.put("category", cat)
                                responseInsert.put("issue", answersObj.optString("issue", "no"))
                                responseInsert.put("preview", "0")
                                responseInsert.put("sync", "0")
                                responseInsert.put("delete_status", 0)
                                responseInsert.put("lat", latitude_data)
                                responseInsert.put("lon", longitude_data)
                                responseInsert.put("location", location_data)

                                // Delete then insert, so a question holds at most one
                                // single-answer row.
                                serviceDatabase.deleteAddress(question_id)
                                serviceDatabase.insertIntoTable(
                                    responseInsert,
                                    "flexible_form_responses"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Only the length of subcats is used. Every pass queries the same sectionID.
            for (i in 0 until subcats!!.length()) {

                val subcatQues = serviceDatabase
                    .getQuestions(id, date, cat, assignid, sectionID)

                for (j in 0 until subcatQues.length()) {
                    Log.e("10","inserst answers loc j")
                    try {
                        val mainSectionObj = masterJSON.getJSONObject(sectionKey)

                        val question = subcatQues
                            .getJSONObject(j)
                        val question_id = subcatQues
                            .getJSONObject(j).getString("question_id")
                        val question_type = subcatQues
                            .getJSONObject(j).getString("answer_type")

                        val responseInsert = JSONObject()

                        if (mainSectionObj.has(question_id)) {
                            val answersObj = mainSectionObj.getJSONObject(question_id)
                            try {
                                if (answersObj.has("1")) {
                                    serviceDatabase.deleteAddress(question_id)
                                    // Multi-row answers are keyed "1", "2", ... up to the row count
                                    for (keynew in 1..answersObj.length()) {
                                        val obj = answersObj.getJSONObject(keynew.toString())
                                        responseInsert.put(
                                            "form_id",
                                            question.getString("form_id")
                                        )
                                        responseInsert.put("question_id", question_id)
                                        responseInsert.put(
                                            "option_text",
                                            obj.getString("option_text")
                                        )
                                        responseInsert.put("row_index", obj.getString("row_index"))
                                        responseInsert.put("assignment_id", assignid)
                                        responseInsert.put("category", cat)
                                        responseInsert.put("issue", obj.optString("issue", "no"))
                                        responseInsert.put("preview", "0")
                                        responseInsert.put("sync", "0")
                                        responseInsert.put("delete_status", 0)

                                        serviceDatabase.insertIntoTable(
                                            responseInsert,
                                            "flexible_form_responses"
                                        )
                                    }
                                } else {
                                    responseInsert.put("form_id", question.getString("form_id"))
                                    responseInsert.put("question_id", question_id)
                                    responseInsert.put(
                                        "option_text",
                                        answersObj.getString("option_text")
                                    )
                                    responseInsert.put("row_index", "0")
                                    responseInsert.put("assignment_id", assignid)
                                    responseInsert.put("category", cat)
                                    responseInsert.put("issue", answersObj.optString("issue", "no"))
                                    responseInsert.put("preview", "0")
                                    responseInsert.put("sync", "0")
                                    responseInsert.put("delete_status", 0)

                                    serviceDatabase.deleteAddress(question_id)
                                    serviceDatabase.insertIntoTable(
                                        responseInsert,
                                        "flexible_form_responses"
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Offline, the answers stay in the table with sync "0" and the screen closes with
        // RESULT_OK.
        if (MyRequestQueue.getInstance(this).isNoInternet) {
            setResult(RESULT_OK)
            finish()
        } else {
            Log.e("11", "inserst answers loc insert_answersfun")
            insertAnswers()
        }
    }

    private fun getAddress(location: Location) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            // At most one result is asked for. A null list, an empty list (index 0) or a geocoder
            // error all fall through to the catch.
            val addresses =
                geocoder.getFromLocation(location.latitude, location.longitude, 1)!!
            val lat = location.latitude.toString() + ""
            val lon = location.longitude.toString() + ""
            val address: String = addresses[0].getAddressLine(0)
            insertAnswers(lat, lon, address)
        } catch (e: Exception) {
            // Coordinates are still saved when the address lookup fails, with an empty address
            // string.
            val lat = location.latitude.toString() + ""
            val lon = location.longitude.toString() + ""
            val address = ""
            insertAnswers(lat, lon, address)
        }
    }

    /**
     * This requires at least one stored answer, because answers[0] is read unconditionally.
     */
    private fun insertAnswers() {
        val MyPreference = Preference.getInstance(this)
        val sd = ServiceDatabase.getInstance(this)
        val answers = sd.getAnswersList(assignid, cat)
        insertAnswersInsert(MyPreference, this@PreviewActivity, answers, 0, answers[0])
    }

    // Uploads the answers one at a time, sending the next after each response
    private fun insertAnswersInsert(MyPreference: Preference, previewActivity: PreviewActivity, answers: List<JSONObject>, j: Int, answerObj: JSONObject) {
        val parameters: MutableMap<String, String> = HashMap()
        // This adds fields to the stored answer object itself before it is serialized.
        answerObj.put("email", MyPreference.emailId)
        answerObj.put("facility", previewActivity.id)
        answerObj.put("cat", previewActivity.cat)
        answerObj.put("lat", previewActivity.latitude_data)
        answerObj.put("lon", previewActivity.longitude_data)
        answerObj.put("location", previewActivity.location_data)
        val JSON = answerObj.toString()
        parameters["JSON"] = JSON
        MyRequestQueue.getInstance(previewActivity).addToQueue(
            "https://forms-server.example/api/service/insert_answers_check.php",
            parameters
        ) { response ->
            try {
                // For example, with 3 answers, requests go out for j = 0, 1 and 2. Only the
                // response to j = 2 is parsed and decides the sync state.
                if (j + 1 < answers.size) {
                    val jsonObject1 = answers[j + 1]
                    insertAnswersInsert(MyPreference, previewActivity, answers, j + 1, jsonObject1)
                } else {
                    previewActivity.insertAnswers(JSONObject(response))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun insertAnswers(response: JSONObject) {
        // getInt throws JSONException when "s" is missing. The caller catches it.
        val s = response.getInt("s")
        // Only s == 1 marks the answers synced. Any other value still closes the screen with
        // RESULT_OK, and the rows stay unsynced.
        if (s == 1) {
            ServiceDatabase.getInstance(this).updateSynced(assignid, cat)
        }
        setResult(RESULT_OK)
        // The shared answer caches are cleared so the next form starts empty.
        FormAnswerManager.formAnswers.clear()
        FormPreviewManager.formAnswers.clear()
        finish()
    }

    private fun alertOffline() {
        val builder = AlertDialog.Builder(this)
        builder.setNegativeButton("CLOSE") { dialogInterface, _ -> }
        builder.setTitle("No Internet Connection")
        val dialog = builder.create()
        dialog.show()
        // The location check runs even offline, so answers are still saved locally with
        // coordinates.
        connectLocation()
    }

    private fun alertLocation(exception: ApiException) {
        val builder = AlertDialog.Builder(this)
        builder.setNegativeButton("OK") { dialogInterface: DialogInterface?, i: Int ->
            try {
                val resolvable = exception as ResolvableApiException
                // Request code 3 identifies this settings resolution when its result comes back.
                resolvable.startResolutionForResult(this@PreviewActivity, 3)
            } catch (e: IntentSender.SendIntentException) {
            } catch (e: ClassCastException) {
            }
        }
        builder.setMessage("Please enable your location")
        val dialog = builder.create()
        dialog.show()
    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        // Leaving discards this form's saved responses but still reports RESULT_OK.
        builder.setPositiveButton("LEAVE") { dialogInterface: DialogInterface?, i: Int ->
            setResult(RESULT_OK)
            ServiceDatabase.getInstance(this).deleteResponses(assignid, currentFormId)
            FormAnswerManager.formAnswers.clear()
            FormPreviewManager.formAnswers.clear()
            // super.onBackPressed is never called, so the screen closes only through LEAVE.
            finish()
        }
        builder.setNegativeButton("STAY") { dialogInterface: DialogInterface?, i: Int -> }
        builder.setMessage("Back button pressed!")
        val alertDialog = builder.create()
        alertDialog.show()
    }

    companion object
}
