/*
 * Shows a read-back of a form's saved answers, one tab per section, and lets each answer be edited
 * and then submitted. addTabs loads subcategories, sections and stored answers from
 * ServiceDatabase into masterJSON, a JSONObject keyed by section name, then question id, then
 * entry keys "1", "2" and so on. getQuestions then clears mainLayout and adds a preview row for
 * each supported question of the chosen tab. A row's edit icon goes through showAlertDialog to a
 * dialog that writes its result back into masterJSON[sectionKey] and passes it to
 * FormPreviewManager.saveAnswer, so sectionKey and sectionID, which getQuestions sets, must match
 * the tab on screen. Submitting checks location settings, reads the current location and address,
 * copies masterJSON into local response rows and, when online, sends the stored answers one
 * request at a time before the screen closes; file upload and camera capture keep their target
 * question and views in fields between starting the picker and onActivityResult.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.gesture.GestureOverlayView
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.tabs.TabLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.others.utils.MyRequestQueue
import com.valrolin.fieldcloudplus.others.utils.Preference
import com.valrolin.fieldcloudplus.service.adapter.RankingAdapter
import com.valrolin.fieldcloudplus.service.others.ApiService
import com.valrolin.fieldcloudplus.service.others.FormAnswerManager
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.others.UploadResponse
import com.valrolin.fieldcloudplus.service.sql.DbSection
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.task.others.RequestProgress
import com.valrolin.fieldcloudplus.utils.toBase64String
import com.valrolin.fieldcloudplus.utils.toBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Preview screen of a form: loads the sections and saved answers, shows the sections
// as tabs and renders each question of the selected section.
@Suppress("NAME_SHADOWING")
class PreviewActivity : AppCompatActivity() {

    /**
     * Request codes tell apart the results that arrive in onActivityResult;
     * FILE_UPLOAD_REQUEST_CODE, a field further down, is the third one.
     */
    companion object {
        /**
         * Request code for the camera capture started by captureImage and handled by the first
         * branch of onActivityResult.
         */
        private const val CAPTURE_NUMBER: Int = 2
        /**
         * Request code passed to startResolutionForResult by alertLocation; when its result comes
         * back as RESULT_OK, onActivityResult continues with lcoation.
         */
        const val REQUEST_CHECK_SETTINGS: Int = 3
        /**
         * Turns the grid dialog's row-to-column map into the stored answer shape and shows a
         * summary. For selectedAnswers {"0": "Good", "2": "Poor"} the answer becomes {"1":
         * {option_text "Good", row_index "0"}, "2": {option_text "Poor", row_index "2"}}, and the
         * answer view reads "[0, Good], [2, Poor]". The map comes from mutableMapOf, so entries
         * follow the order in which their row keys were first added.
         */
        private fun onSingleChoiceGridSubmit(
            selectedAnswers: MutableMap<String, String>,
            activity: PreviewActivity,
            questionId: String,
            answerView: View,
            alertDialog: AlertDialog,
            view: View
        ) {
            val answers = JSONObject()
            // Collects the "[row, column]" pieces for the answer view while the entries are built,
            // so both follow the same order.
            val list = ArrayList<String>()
            // Entry keys start at 1, the numbering every reader of masterJSON in this class
            // expects.
            var count = 1

            // Only rows with a selection are in the map, so rows that were never picked produce no
            // entry.
            for ((rowIndex, selectedOption) in selectedAnswers.entries) {
                val obj = JSONObject().apply {
                    put("option_text", selectedOption)
                    put("row_index", rowIndex)
                    put("answered", true)
                    put("issue", "no")
                    put("remarks", "")
                }
                answers.put("${count++}", obj)
                // rowIndex.toInt() needs each map key to be an integer string, which is what the
                // grid dialog writes as the key.
                list.add("[${rowIndex.toInt()}, $selectedOption]")
            }

            // The section object may be absent, so it is created before the answer is stored
            // inside it.
            if (!activity.masterJSON.has(activity.sectionKey)) {
                activity.masterJSON.put(activity.sectionKey, JSONObject())
            }
            // put replaces the whole question entry, so earlier entries for rows that are not in
            // the map are dropped.
            activity.masterJSON.getJSONObject(activity.sectionKey).put(questionId, answers)

            // sectionID.toString() gives the text "null" when the shown section has no id, as with
            // the fallback General section.
            FormPreviewManager.saveAnswer(
                activity.sectionKey,
                activity.sectionID.toString(),
                questionId,
                answers
            )

            // Only a TextView answer view gets the summary; any other view type is left as it was.
            if (answerView is TextView) {
                answerView.text = list.joinToString(", ")
            }

            // The dialog is closed only after masterJSON and FormPreviewManager have both been
            // given the answer.
            alertDialog.dismiss()
        }
    }

    /**
     * Name of the last camera target file; createSignFile and createSignFileUri set it.
     */
    private var picturefilename: String = "no data available"
    /**
     * The four intent extras read in onCreate; together they select the subcategories, questions,
     * options and answers read from ServiceDatabase.
     */
    var id: String? = null
    /**
     * Passed unchanged to every ServiceDatabase query in this class.
     */
    var date: String? = null
    var cat: String? = null
    /**
     * Assignment key; it also names the response rows that onBackPressed deletes and that the
     * upload marks as synced.
     */
    var assignid: String? = null

    /**
     * Filled by insertAnswers(lat, lon, location) and copied into each response row and each
     * upload request.
     */
    var latitude_data: String? = null
    var longitude_data: String? = null
    var location_data: String? = null
    /**
     * form_id of the first subcategory row, set by addTabs; onBackPressed passes it to
     * deleteResponses.
     */
    var currentFormId: String? = null

    /**
     * Layout: section name to a section object holding "filled": true and one object per question
     * id, whose values are entries keyed "1", "2" and so on, each with option_text, row_index,
     * answered and issue. Example: {"General": {"filled": true, "q7": {"1": {"option_text": "12",
     * "row_index": "0", ...}}}}.
     */
    var masterJSON = JSONObject()
    /**
     * Subcategory rows from getSubCategories; subCat() indexes them by the selected tab position.
     */
    var subcats = JSONArray()
    /**
     * Name of the section whose questions are on screen. getQuestions sets it, and insertAnswers
     * treats the value "General" as the case without real sections.
     */
    var sectionKey: String = "General"
    /**
     * Database id of the shown section, or null for the fallback General section.
     */
    var sectionID: String? = null
    /**
     * Section names in tab order; insertAnswers walks it to write the answers of all tabs.
     */
    var sectionList: MutableList<String> = mutableListOf()

    /**
     * Container that getQuestions clears and refills with one row per supported question.
     */
    var mainLayout: LinearLayout? = null
    var nestedScrollView: NestedScrollView? = null
    /**
     * Holds one tab per section; its selected position also picks the subcategory row in subCat().
     */
    var tabLayout: TabLayout? = null
    /**
     * Target view for the camera result; the edit icon of an image question sets it before
     * captureImage runs.
     */
    var imageView: ImageView? = null

    var imageUri: Uri? = null
    /**
     * Question id under which onActivityResult stores the captured photo.
     */
    var cameraQuestionId: String? = null
    /**
     * When set, onActivityResult deletes this file after handling any result.
     */
    var mediaFile: File? = null
    /**
     * Camera output file, created before the capture starts and read when the photo comes back.
     */
    private var imagefilepath: File? = null

    // File Upload Properties
    private val FILE_UPLOAD_REQUEST_CODE = 2001

    /**
     * Question id for a pending file pick; the upload button sets it, together with the target
     * views, and onActivityResult reads it because the picker's result arrives outside the dialog
     * that started it.
     */
    private var currentQuestionId: String? = null
    /**
     * Scratch answer shared by setSpinner and radioBox. Each of them replaces it with a new
     * object, and their listeners write to whichever object it holds at the time they run.
     */
    var tempjosn: JSONObject? = null
    /**
     * onDestroy dismisses this dialog when one is held; the dialog methods create and show their
     * own local dialogs.
     */
    private var alertDialog: AlertDialog? = null

    // File Upload Helper Properties
    private lateinit var currentUploadFileView: View
    /**
     * TextView inside the open upload dialog that lists the picked files; onActivityResult and a
     * successful upload both write to it.
     */
    private var currentUploadedFilesText: TextView? = null
    /**
     * Files that passed validation in the last pick; cleared and refilled on every pick.
     */
    private var selectedFiles: MutableList<Uri> = mutableListOf()
    /**
     * Upload limits for the current file question; setFileUploadAlert resets them to these
     * defaults before reading the question's options.
     */
    private var maxFiles: Int = 1
    /**
     * Largest allowed file size in whole megabytes, compared with getFileSizeMB's rounded-up
     * value.
     */
    private var maxSizeMB: Int = 5
    /**
     * Allowed lower-case extensions; an empty list lets any extension through the type check.
     */
    private var allowedTypes: List<String> = emptyList()

    // File extensions accepted for each upload type
    private val fileTypeMappings: Map<String, List<String>> = mapOf(
        "image" to listOf("jpg", "jpeg", "png", "gif", "bmp", "webp"),
        "document" to listOf("doc", "docx", "odt", "txt"),
        "spreadsheet" to listOf("xls", "xlsx", "csv", "ods"),
        "pdf" to listOf("pdf"),
        "video" to listOf("mp4", "avi", "mov", "wmv", "flv"),
        "presentation" to listOf("ppt", "pptx", "odp")
    )

    /**
     * Reads the intent keys, binds the layout, builds the tabs and wires the submit button.
     * addTabs must run after the extras are read, because its database queries use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide mainLayout, nestedScrollView, tablayout, toolbar and btn_submit,
        // which are looked up below.
        setContentView(R.layout.activity_question)

        id = intent.getStringExtra("id")
        date = intent.getStringExtra("date")
        cat = intent.getStringExtra("cat")
        assignid = intent.getStringExtra("assignid")

        mainLayout = findViewById(R.id.mainLayout)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        tabLayout = findViewById(R.id.tablayout)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just been given the toolbar, so the action bar is set when it is
        // read here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The title is blanked so the toolbar shows only the up arrow and the menu.
        supportActionBar!!.title = ""

        // A JSONException from addTabs, for example when getSubCategories returns an empty array
        // and getJSONObject(0) fails, is only logged and the screen stays without tabs or
        // questions.
        try {
            addTabs()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The bottom button and the menu's done item both start the same submit flow.
        findViewById<View>(R.id.btn_submit).setOnClickListener { submit() }
        // The button text is set in code rather than taken from the layout.
        findViewById<Button>(R.id.btn_submit).setText("Submit")
    }

    // ========================================
    // Tab Management
    // ========================================

    private fun addTabs() {
        // Every database read in this class goes through this shared instance.
        val dbHelper = ServiceDatabase.getInstance(this)
        // Subcategory rows for this facility, date, category and assignment; the first row
        // supplies the form id.
        val subcategories = dbHelper.getSubCategories(id, date, cat, assignid)
        subcats = subcategories

        // An empty result throws JSONException here, which ends addTabs and is caught in onCreate.
        val formId = subcategories.getJSONObject(0).getString("form_id")
        // Kept for onBackPressed, which deletes the responses of this form.
        currentFormId = formId

        // add sections as tabs
        val sections = dbHelper.getSections(formId).ifEmpty {
            // A form without sections still gets one tab, named "General" with a null id, so
            // getQuestions then queries with a null section id.
            listOf(DbSection(null, "General"))
        }

        // save answers in jsonObjects
        val answerlist = JSONArray(dbHelper.getAnswersList(assignid, cat))
        // One tab is added per section, and each gets its own section object in masterJSON, built
        // from the saved answers.
        sections.forEachIndexed { tabIndex, section ->
            val jsonObjectTab = JSONObject().apply {
                // "filled" is read by several dialogs before they prefill from a saved answer.
                put("filled", true)
            }

            // Fill answers into this section
            for (j in 0 until answerlist.length()) {
                // Answers are not filtered by section here, so every section object receives all
                // saved answers of this assignment and category.
                val outerJson = answerlist.getJSONObject(j)
                // Each answer row is expected to hold a "list" array; a row without one throws
                // JSONException, which ends addTabs early.
                val listJson = outerJson.getJSONArray("list")

                for (k in 0 until listJson.length()) {
                    val data = listJson.getJSONObject(k)
                    val questionId = data.getString("question_id")
                    val key = data.getString("question_id")
                    // This form_id comes from the answer row and shadows the outer formId only
                    // inside this loop.
                    val formId = data.getString("form_id")
                    val answer = data.getString("answer")
                    // row_index and issue must be present; getString throws JSONException when
                    // either is missing.
                    val rowIndex = data.getString("row_index")
                    val issue = data.getString("issue")

                    // Rows for a question seen before are appended to its existing object instead
                    // of starting a new one.
                    val questionObj = jsonObjectTab.optJSONObject(questionId)
                        ?: JSONObject()

                    // The next entry key is one past the current count: a question that already
                    // holds entries "1" and "2" gets its third row under "3".
                    val indexKey = (questionObj.length() + 1).toString()
                    val answerJson = JSONObject().apply {
                        put("form_id", formId)
                        put("question_id", key)
                        put("option_text", answer)
                        put("row_index", rowIndex)
                        put("answered", true)
                        put("issue", issue)
                    }

                    if (questionId == answerJson.getString("question_id")) {
                        questionObj.put(indexKey, answerJson)
                        jsonObjectTab.put(questionId, questionObj)
                    }
                }
            }

            // Sections are stored by name, so two sections with the same name share one key and
            // the later one replaces the earlier.
            masterJSON.put(section.name, jsonObjectTab)

            // Only the first tab is added as selected. The tab listener is attached after this
            // loop, so adding tabs loads nothing; the explicit call below loads the first section.
            tabLayout!!.addTab(tabLayout!!.newTab().setText(section.name), tabIndex == 0)
            // sectionList keeps the same order as the tabs and as sections.
            sectionList.add(section.name)
        }

        // show first section by default
        try {
            // sections has at least one entry because of the General fallback, so index 0 exists.
            val firstSection = sections[0]
            getQuestions(formId!!, firstSection.id, firstSection.name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Tab positions follow the order of sections, so the tapped tab's position picks its
        // section directly.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val section = sections[tab.position]
                try {
                    // Each selection rebuilds the screen from masterJSON, so answers edited
                    // earlier on that tab show as they were last stored there.
                    getQuestions(formId, section.id, section.name)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload its
            // questions.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Renders the questions of one section. sectionKey and sectionID are set before any row is
     * built, because every row builder reads masterJSON[sectionKey] and saves under sectionID.
     */
    fun getQuestions(formId: String, sectionId: String?, sectionName: String?) {
        // Old rows are removed first, so a tab switch never leaves rows from the previous section.
        mainLayout!!.removeAllViews()
        // Questions are read by the four intent keys plus the section id, which is null for the
        // fallback General section.
        val questions =
            ServiceDatabase.getInstance(this).getQuestions(id, date, cat, assignid, sectionId)
        // A null section name falls back to "General", the same key the fallback section is stored
        // under.
        sectionKey = sectionName ?: "General"
        sectionID = sectionId

        // n is the on-screen number, counted from 1 in query order, and does not depend on
        // question_order.
        for (i in 0 until questions!!.length()) {
            val JSON: JSONObject = questions.getJSONObject(i)
            val n = i + 1
            // Types are matched after lower-casing, so "Single Choice" and "single choice" take
            // the same branch, and a type not listed adds no row. Builders called here without a
            // try can throw JSONException when a question has no saved answer; that ends the loop
            // and leaves the later questions of the section off the screen.
            when (JSON.getString("answer_type").lowercase(Locale.getDefault())) {
                "first last name" -> addAddressView(n, JSON)
                "single choice", "multiple choice" -> addChoiceView(n, JSON)
                "random", "unique" -> addUniqueView(n, JSON)
                "image" -> addImageView(n, JSON)
                "single choice image", "multiple choice image" -> addChoiceImageView(n, JSON)
                "signature" -> addChoiceImageView(n, JSON)
                "division video" -> addDivisionVideo(n, JSON)
                "division titledescription" -> addDivisionTitle(n, JSON)
                "division image" -> addDivisionImage(n, JSON)
                "boolean", "edittext", "decimal", "integer", "multiline text",
                "single line text", "currency", "website", "email", "phone" -> {
                    // These builders are wrapped, so a question without a saved answer skips only
                    // its own row.
                    try {
                        addNonImageView(n, JSON)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                "date", "datetime", "time", "monthyear" -> addDatetime(n, JSON)
                "address" -> addAddressView(n, JSON)
                "ranking" -> addChoiceView(n, JSON)
                "rating", "net promoter score" -> {
                    try {
                        addNonImageView(n, JSON)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                "slider", "linear scale" -> {
                    try {
                        addNonImageView(n, JSON)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                "single choice grid", "multiple choice grid" -> addGridView(n, JSON)
                "dropdown" -> addChoiceView(n, JSON)
                "number", "file upload" -> {
                    try {
                        addNonImageView(n, JSON)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Opens the answer dialog matching the question's answer type
    private fun showAlertDialog(jsonObject: JSONObject, answerView: View) {
        // Picks the answer dialog from answer_type. Any exception while a dialog is being built is
        // caught and logged, so a failing dialog simply does not open. Types absent here, such as
        // the date types, image and unique, open nothing through this method.
        try {
            // "boolean" reuses the single choice dialog, so its choices come from the question's
            // options in the database like any single choice question.
            when (jsonObject.getString("answer_type").lowercase(Locale.getDefault())) {
                "first last name" -> fullName(jsonObject, answerView)
                "address" -> address(jsonObject, answerView)
                "single choice" -> singleChoiceAlert(jsonObject, answerView)
                "multiple choice" -> multipleChoiceAlert(jsonObject, answerView)
                "single choice grid" -> singleChoiceGridAlert(jsonObject, answerView)
                "multiple choice grid" -> multipleChoiceGridAlert(jsonObject, answerView)
                "single choice image" -> singleChoiceImageAlert(jsonObject, answerView)
                "multiple choice image" -> multipleChoiceImageAlert(jsonObject, answerView)
                "rating" -> ratingQuestionAlert(jsonObject, answerView)
                "slider" -> sliderQuestionAlert(jsonObject, answerView)
                "dropdown" -> dropDownAlert(jsonObject, answerView)
                "linear scale" -> linearScaleAlert(jsonObject, answerView)
                "boolean" -> singleChoiceAlert(jsonObject, answerView)
                "ranking" -> rankingQuestionAlert(jsonObject, answerView)
                "signature" -> setSignatureAlert(jsonObject, answerView)
                "net promoter score" -> netPromoterScoreAlert(jsonObject, answerView)
                "file upload" -> setFileUploadAlert(jsonObject, answerView)
                "multiline text", "number", "email", "phone", "currency", "website",
                "single line text", "decimal", "edittext", "integer" -> editText(jsonObject, answerView)
            }
        } catch (e: Exception) {
            // Catching Exception also covers NumberFormatException and other runtime failures
            // raised while a dialog is built.
            e.printStackTrace()
        }
    }

    // ========================================
    // DateTime Pickers
    // ========================================

    private fun datetime(json: JSONObject, textView: TextView) {
        // Chooses the picker by answer_type, ignoring case; any other type does nothing.
        try {
            if (json.getString("answer_type").equals("date", ignoreCase = true)) {
                setDatePicker(textView, json.getString("question_id"))
            } else if (json.getString("answer_type").equals("datetime", ignoreCase = true)) {
                setDateTimePicker(textView, json.getString("question_id"))
            } else if (json.getString("answer_type").equals("time", ignoreCase = true)) {
                setTimePicker(textView, json.getString("question_id"))
            } else if (json.getString("answer_type").equals("monthyear", ignoreCase = true)) {
                setMonthYearPicker(textView, json.getString("question_id"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Shows a date picker prefilled from the saved answer and stores the picked date in masterJSON
     * and FormPreviewManager. Both the saved and the stored format are yyyy-MM-dd, for example
     * "2024-03-05".
     */
    private fun setDatePicker(desc_text: TextView, questionID: String) {
        // Starts at the current date and time; a saved date replaces it below.
        val calendar = Calendar.getInstance()

        // --- Check existing answer from JSON ---
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        // Only entry "1" is read, since a date answer has a single entry.
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        // optString with a null fallback yields null when the field is missing, and the
        // isNullOrEmpty checks treat that as no saved date.
        val existingDate = existingAnswer?.optString("option_text", null)

        if (!existingDate.isNullOrEmpty()) {
            // Parse and set calendar to saved date
            val savedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(existingDate)
            calendar.time = savedDate ?: Date()
            // The saved value is shown as stored, before any pick is made.
            desc_text.text = existingDate
        }

        // DatePickerDialog reports months from 0, the numbering Calendar.set also uses, so March
        // arrives as 2 and formats back as "03".
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)

            // Format selected date
            val selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(calendar.time)
            // The view is updated before the answer is saved.
            desc_text.text = selectedDate

            // ---- SAVE TO JSON ----
            if (!masterJSON.has(sectionKey)) {
                // A section missing from masterJSON is created before the answer is stored in it.
                masterJSON.put(sectionKey, JSONObject())
            }

            // Answer shape: one entry under "1" with row_index "0", issue "no" and empty remarks.
            val answerJSON = JSONObject()

            val itemJSON = JSONObject()
            itemJSON.put("answered", true)
            itemJSON.put("option_text", selectedDate)
            itemJSON.put("row_index", "0")
            itemJSON.put("issue", "no")
            itemJSON.put("remarks", "")

            answerJSON.put("1", itemJSON)
            // put replaces any earlier answer for the question.
            masterJSON.getJSONObject(sectionKey).put(questionID, answerJSON)

            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
        }

        // Determine existing date
        val year: Int
        val month: Int
        val day: Int

        // The saved date is parsed here as well; without a saved date the picker opens at today.
        if (!existingDate.isNullOrEmpty()) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = format.parse(existingDate)
            calendar.time = date ?: Date()
        }

        // Use calendar fields (whether parsed or current)
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        // Nothing is saved until the user sets a date; dismissing the dialog leaves the stored
        // answer as it was.
        DatePickerDialog(this, listener, year, month, day).show()
    }

    // A date picker that keeps its answer in MyApplicationClass's saveAnswer; the form's date
    // questions go through setDatePicker, which saves through FormPreviewManager.
    private fun setDatePickerToSaveAnswer(textView: TextView, question_id: String) {
        // Starts at the current date; a saved yyyy-MM-dd answer in entry "1" replaces it below.
        val calendar: Calendar = Calendar.getInstance()

        val sectionData = masterJSON.optJSONObject(sectionKey)
        val existingDate = sectionData?.optJSONObject(question_id)
            ?.optJSONObject("1")
            ?.optString("option_text", null)

        if (!existingDate.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val parsedDate = sdf.parse(existingDate)
            calendar.time = parsedDate ?: Date()
            textView.text = existingDate
        }

        val datePickerDialog = DatePickerDialog(
            this,
            { view, year, monthOfYear, dayOfMonth ->
                // Update calendar from picked value
                calendar.set(Calendar.YEAR, year)
                // Year, month and day are set one by one, so the time of day stays as the calendar
                // had it.
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // Format date to display
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Shown and stored as yyyy-MM-dd; masterJSON itself is not changed by this picker.
                val formattedDate = format.format(calendar.time)

                // Set in TextView
                textView.text = formattedDate

                // Look up the form id stored for this question
                val form_id = masterJSON
                    .optJSONObject(sectionKey)
                    ?.optJSONObject(question_id)
                    ?.optJSONObject("1")
                    ?.optString("form_id", "") ?: ""

                // Store the answer
                MyApplicationClass().saveAnswer.put(
                    question_id,
                    SaveAnswer(
                        id ?: "", date ?: "", form_id, cat ?: "",
                        sectionID ?: "",
                        question_id,
                        formattedDate,
                        "no data available",
                        assignid ?: "", "0"
                    )
                )

            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // The SaveAnswer takes its form id from entry "1", which is present for answers loaded by
        // addTabs; entries written by the other pickers carry no form_id, so the lookup then gives
        // an empty string.
        datePickerDialog.show()
    }

    /**
     * Same flow as setDatePicker for time answers, stored as HH:mm:ss. The saved text holds no
     * date, so after parsing only hour and minute of the calendar are used.
     */
    private fun setTimePicker(desc_text: TextView, questionID: String) {
        val calendar = Calendar.getInstance()

        // --- Check existing answer from JSON ---
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingTime = existingAnswer?.optString("option_text", null)

        // A saved "14:05:00" opens the picker at 14:05.
        if (!existingTime.isNullOrEmpty()) {
            // Parse and set calendar to saved time
            val savedTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(existingTime)
            calendar.time = savedTime ?: Date()
            desc_text.text = existingTime // Show saved time in the view
        }

        // Only hour and minute are set, so the seconds come from the calendar: without a saved
        // time, picking 09:30 at 10:15:42 stores "09:30:42".
        val listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)

            // Format selected time
            val selectedTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                .format(calendar.time)
            desc_text.text = selectedTime

            // ---- SAVE TO JSON ----
            if (!masterJSON.has(sectionKey)) {
                masterJSON.put(sectionKey, JSONObject())
            }

            // Same single-entry shape as the date answer.
            val answerJSON = JSONObject()

            val itemJSON = JSONObject()
            itemJSON.put("answered", true)
            itemJSON.put("option_text", selectedTime)
            itemJSON.put("row_index", "0")
            itemJSON.put("issue", "no")
            itemJSON.put("remarks", "")

            answerJSON.put("1", itemJSON)
            // put replaces any earlier time for the question.
            masterJSON.getJSONObject(sectionKey).put(questionID, answerJSON)

            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
        }

        // Determine existing time
        val hourOfDay: Int
        val minute: Int

        // Use calendar fields (whether parsed or current)
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)

        // The last argument opens the picker in 24-hour mode, matching the HH pattern.
        TimePickerDialog(this, listener, hourOfDay, minute, true).show()
    }

    /**
     * Picks a date, then a time, and stores "yyyy-MM-dd HH:mm:ss", for example "2024-03-05
     * 14:05:00".
     */
    private fun setDateTimePicker(desc_text: TextView, questionID: String) {
        val calendar = Calendar.getInstance()

        // --- Check existing answer from JSON ---
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingDateTime = existingAnswer?.optString("option_text", null)

        // A saved value that parses sets both the date and the time the two pickers open at.
        if (!existingDateTime.isNullOrEmpty()) {
            // Parse and set calendar to saved date/time
            val savedDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(existingDateTime)
            calendar.time = savedDateTime ?: Date()
            desc_text.text = existingDateTime
        }

        // --- Show DatePicker first ---
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)

            // Open TimePicker after selecting date
            val timeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                // Seconds are not set, so they stay from the parsed value or from the current
                // time.
                calendar.set(Calendar.MINUTE, minute)

                // Format date-time
                val selectedDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(calendar.time)
                // The view changes only after both pickers are confirmed; cancelling the time
                // picker stores nothing, although the calendar already holds the new date.
                desc_text.text = selectedDateTime

                // ---- SAVE TO JSON ----
                if (!masterJSON.has(sectionKey)) masterJSON.put(sectionKey, JSONObject())

                val answerJSON = JSONObject()

                val itemJSON = JSONObject()
                itemJSON.put("answered", true)
                itemJSON.put("option_text", selectedDateTime)
                itemJSON.put("row_index", "0")
                itemJSON.put("issue", "no")
                itemJSON.put("remarks", "")

                answerJSON.put("1", itemJSON)
                masterJSON.getJSONObject(sectionKey).put(questionID, answerJSON)

                // Saved only from the time listener, the last step of the chain.
                FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
            }

            // The time picker opens only after a date is set, starting at the calendar's hour and
            // minute.
            TimePickerDialog(this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }

        // The first dialog of the chain opens at the saved or the current date.
        DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Stores a month and year as the device-locale month name plus ", " and the year, for example
     * "March, 2024".
     */
    private fun setMonthYearPicker(desc_text: TextView, questionID: String) {
        val calendar = java.util.Calendar.getInstance()

        // Check existing answer from JSON
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingDate = existingAnswer?.optString("option_text", null)

        // Set initial date if existingDate is available
        if (!existingDate.isNullOrEmpty()) {
            desc_text.text = existingDate
            // A saved value in another format only logs the error, and the picker opens at today.
            try {
                val sdf = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())
                val date = sdf.parse(existingDate) // parse "June, 2025"
                calendar.time = date ?: Date()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only year and month of the pick are used; the day argument is ignored.
        val datePickerDialog = DatePickerDialog(this, { _, year, month, _ ->
            // Let user select only year and month
            val chosenDate = GregorianCalendar(year, month, 1)
            // Month names follow the device locale, the same locale the prefill parses with, so a
            // value saved under another locale may fail to parse.
            val selectedDate = SimpleDateFormat("MMMM", Locale.getDefault()).format(chosenDate.time) + ", $year"

            // Update TextView
            desc_text.text = selectedDate

            // Save in JSON
            if (!masterJSON.has(sectionKey)) {
                masterJSON.put(sectionKey, JSONObject())
            }

            val answerJSON = JSONObject()
            val itemJSON = JSONObject()
            itemJSON.put("answered", true)
            itemJSON.put("option_text", selectedDate)
            itemJSON.put("row_index", "0")
            itemJSON.put("issue", "no")
            itemJSON.put("remarks", "")

            answerJSON.put("1", itemJSON)
            masterJSON.getJSONObject(sectionKey).put(questionID, answerJSON)

            // Save using the manager
            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
        }, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH))

        // Optional: hide day field for year-month only picker
        try {
            // The day field is looked up by its platform id name; when the picker has no view with
            // that id, as in calendar-style pickers, the day stays visible.
            val daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android")
            val dayPicker = datePickerDialog.datePicker.findViewById<View>(daySpinnerId)
            if (dayPicker != null) dayPicker.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        datePickerDialog.show()
    }

    @SuppressLint("MissingInflatedId", "InflateParams")
    @Throws(JSONException::class)
    private fun setSignatureAlert(jsonObject: JSONObject, numberText: View) {
        // Question id used for the upload and for storing the returned file name.
        val questionID = jsonObject.getString("question_id")

        // The signature layout is placed inside the shared model_alert container, which provides
        // the OK and Cancel buttons.
        val mView = layoutInflater.inflate(R.layout.model_signature, null)
        val textTitle = mView.findViewById<TextView>(R.id.text_title)
        val uploadedText = mView.findViewById<TextView>(R.id.uploaded_files_text)
        val signaturePad = mView.findViewById<GestureOverlayView>(R.id.signaturePad)
        val clearButton = mView.findViewById<Button>(R.id.clear_sign)
        val saveButton = mView.findViewById<Button>(R.id.save_sign)

        // Title built from question_order and question_text.
        val desc = "${jsonObject.getString("question_order")}. ${jsonObject.getString("question_text")}"
        textTitle.text = desc

        // Clearing wipes the strokes on the pad; nothing stored is changed.
        clearButton.setOnClickListener {
            signaturePad.clear(true)
        }

        val alertLayout1 = layoutInflater.inflate(R.layout.model_alert, null)
        val layout1 = alertLayout1.findViewById<LinearLayout>(R.id.alert_layout)
        layout1.addView(mView)

        // The dialog is built before the Save listener so that the listener can close it or reach
        // its Cancel button.
        val alertDialog1 = AlertDialog.Builder(this).apply {
            setView(alertLayout1)
        }.create()

        // gesture is null for an empty pad, so nothing is uploaded without a drawn stroke.
        saveButton.setOnClickListener {
            // Convert signature Pad to Bitmap
            if (signaturePad.gesture != null) {
                // The pad is rendered into its drawing cache, and a bitmap is made from that cache
                // before the cache is turned off again.
                signaturePad.isDrawingCacheEnabled = true
                signaturePad.buildDrawingCache()
                val signatureBitmap = Bitmap.createBitmap(signaturePad.drawingCache)
                signaturePad.isDrawingCacheEnabled = false

                // Cancel is looked up in the outer container, not in the signature layout.
                val dialogCancelButton = alertLayout1.findViewById<Button>(R.id.model_cancel)
                // Once a signature is sent, Cancel is hidden. The dialog can then only be closed
                // through OK, which needs a drawn gesture.
                dialogCancelButton.visibility = View.GONE

                // Upload to server
                val assignId = assignid.toString()
                // The answer view is passed along so that a successful upload can show the image
                // in it.
                uploadSignatureToServer(signatureBitmap, assignId, questionID!!, sectionKey.toString(), uploadedText, numberText)

            } else {
                Toast.makeText(this, "Please draw a signature first", Toast.LENGTH_SHORT).show()
            }
        }

        val okButton = alertLayout1.findViewById<Button>(R.id.model_submit)
        okButton.setOnClickListener {
            // OK checks only that a stroke exists; it does not wait for the upload to finish.
            if (signaturePad.gesture == null) {
                Toast.makeText(this, "Please provide signature", Toast.LENGTH_SHORT).show()
            } else {
                alertDialog1.dismiss()
            }
        }

        // Cancel closes without storing anything, but only while it is still visible.
        val cancelButton = alertLayout1.findViewById<Button>(R.id.model_cancel)
        cancelButton.setOnClickListener {
            alertDialog1.dismiss()
        }

        alertDialog1.setCancelable(false)  // Disable outside touch dismissal
        alertDialog1.show()
    }

    /**
     * Uploads one signature PNG and stores the returned file as the question's answer. The request
     * runs asynchronously; onResponse and onFailure update the screen later, and Retrofit on
     * Android delivers them on the main thread.
     */
    fun uploadSignatureToServer(signatureBitmap: Bitmap, assignId: String, questionId: String, sectionKey: String, uploadedText: TextView?, numberText: View) {
        // A new Retrofit client is built for every upload.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://fieldcloud.example/api/service/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = retrofit.create(ApiService::class.java)

        // Convert Bitmap to byte array
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        val timeStamp = System.currentTimeMillis()
        // File name pattern signature_<question>_<assignment>_<milliseconds>.png; question 12,
        // assignment 45 and time 987 give "signature_12_45_987.png".
        val name = "signature_" + questionId + "_" + assignId + "_" + timeStamp + ".png"
        // Create a RequestBody from byte array
        val requestFile = imageBytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The image goes in the "signature" part; the two ids travel as plain form fields.
        val body = MultipartBody.Part.createFormData("signature", name, requestFile)

        // assignid and questionid are sent as text parts ahead of the file part.
        val assignIdPart = MultipartBody.Part.createFormData("assignid", assignId)
        val questionIdPart = MultipartBody.Part.createFormData("questionid", questionId)

        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(assignIdPart)
        parts.add(questionIdPart)
        parts.add(body)

        // The server answers with a list of UploadResponse items; only items whose status is
        // "success" are used.
        apiService.uploadSignature(parts).enqueue(object : Callback<List<UploadResponse>> {
            override fun onResponse(
                call: Call<List<UploadResponse>>,
                response: Response<List<UploadResponse>>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body counts as an empty list.
                    val uploadList = response.body() ?: emptyList()

                    // Create a single answer JSON
                    val answerJSON = JSONObject()

                    // Each success writes entry "1", so when several items succeed the last one is
                    // kept, and when none succeed the stored answer is an empty object.
                    for (resp in uploadList) {
                        if (resp.status == "success") {
                            val itemJSON = JSONObject()
                            itemJSON.put("answered", true)
                            itemJSON.put("option_text", resp.file)
                            itemJSON.put("row_index", "0")
                            itemJSON.put("issue", "no")
                            itemJSON.put("remarks", "")

                            answerJSON.put("1", itemJSON)
                        }
                    }

                    // Save to master JSON under sectionKey and questionId
                    if (!masterJSON.has(sectionKey)) masterJSON.put(sectionKey, JSONObject())
                    // The stored answer replaces the question's previous one, even when it is
                    // empty.
                    masterJSON.getJSONObject(sectionKey).put(questionId, answerJSON)

                    // Save via the local manager
                    FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionId, answerJSON)

                    // Update UI
                    uploadedText?.text = name.substringAfterLast("_0_")
                    // A preview is loaded only into an ImageView answer view, and only when an
                    // answer entry exists.
                    if(numberText is ImageView){
                        val imageUrl = answerJSON.optJSONObject("1")?.optString("option_text", "")
                        if (!imageUrl.isNullOrEmpty()) {
                            // The returned file path is appended to the service base path to form
                            // the image address.
                            Glide.with(this@PreviewActivity)
                                .load("https://fieldcloud.example/api/service/" + imageUrl)
                                .into(numberText)
                        }
                    }
                } else {
                    // A non-2xx status leaves masterJSON and the manager untouched.
                    Toast.makeText(this@PreviewActivity, "Upload failed: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network or conversion failure the answer stays as it was and only a toast is
            // shown.
            override fun onFailure(call: Call<List<UploadResponse>>, t: Throwable) {
                Toast.makeText(this@PreviewActivity, "Upload error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Returns the provider's display name for the Uri, or "" when the query gives no cursor or no
     * rows. getColumnIndex returns -1 when the provider has no DISPLAY_NAME column, and getString
     * then fails.
     */
    internal fun getFileName(uri: Uri): String {
        var name = ""
        // use closes the cursor even when reading throws.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst()) {
                name = cursor.getString(nameIndex)
            }
        }
        return name
    }

    /**
     * Reads the provider's SIZE column for the Uri and converts it to whole megabytes.
     */
    private fun getFileSizeMB(uri: Uri): Int {
        var size: Long = 0
        // A null cursor leaves size at 0.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val colIndex = it.getColumnIndex(OpenableColumns.SIZE)
            if (it.moveToFirst()) {
                size = it.getLong(colIndex)
            }
        }
        // The size is rounded up to whole MB: 1,572,864 bytes (1.5 MB) gives 2, and any non-empty
        // file under 1,048,576 bytes gives 1. A null cursor or a file with no rows gives 0.
        return ((size + 1024 * 1024 - 1) / (1024 * 1024)).toInt() // convert to MB
    }



    /**
     * Opens the upload dialog for one file question. It loads that question's limits into the
     * upload fields and starts the system picker; onActivityResult then validates the picked files
     * and starts the upload.
     */
    private fun setFileUploadAlert(json: JSONObject, answerView: View) {
        val questionId = json.getString("question_id")
        val modelView = layoutInflater.inflate(R.layout.model_fileupload, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val uploadButton = modelView.findViewById<Button>(R.id.upload_button)
        val uploadedFilesText = modelView.findViewById<TextView>(R.id.uploaded_files_text)

        // Title built from question_order and question_text.
        textTitle.text = "${json.getString("question_order")}. ${json.getString("question_text")}"

        // Fetch the file upload-related options (e.g., allowed types, size, max files)
        val optionsJson = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        // Options only apply when they belong to this question. A non-numeric max-files falls back
        // to 1. For file-size, "10MB" gives 10 and a non-numeric value gives 5. These are fields,
        // so they are reset to their defaults before this question's options are read.
        allowedTypes = emptyList()
        maxFiles = 1
        maxSizeMB = 5
        // Options for all questions of the assignment are returned, so each one is matched on
        // question_id.
        for (i in 0 until optionsJson.length()) {
            val optionObj = optionsJson.getJSONObject(i)
            if (optionObj.getString("question_id") == questionId) {
                // option_type is compared in lower case, so "File-Types" also matches.
                when (optionObj.getString("option_type").lowercase()) {
                    "file-types" -> {
                        // The value is split on commas, trimmed and lower-cased: "Image, PDF"
                        // becomes ["image", "pdf"], which then expands to the six image extensions
                        // plus "pdf". A type not in fileTypeMappings, such as "zip", is kept as an
                        // extension itself.
                        val rawTypes = optionObj.getString("option_text")
                            .split(",")
                            .map { it.trim().lowercase() }

                        // Expand human-readable types into extensions
                        allowedTypes = rawTypes.flatMap { type ->
                            fileTypeMappings[type] ?: listOf(type)
                        }
                    }

                    "max-files" -> maxFiles = optionObj.getString("option_text").toIntOrNull() ?: 1
                    "file-size" -> maxSizeMB = optionObj.getString("option_text")
                        .replace("MB", "", ignoreCase = true)
                        .toIntOrNull() ?: 5
                }
            }
        }

        // Create the main dialog alert container
        val alertView = layoutInflater.inflate(R.layout.model_alert, null)
        // The upload layout sits inside model_alert, whose Submit and Cancel buttons are wired
        // below.
        alertView.findViewById<LinearLayout>(R.id.alert_layout).addView(modelView)

        val builder = AlertDialog.Builder(this)
        builder.setView(alertView)
        // Created before the listeners so that they can dismiss it.
        val dialog = builder.create()

        // Handle file upload selection
        uploadButton.setOnClickListener {
            // These fields hand the pending question and views to onActivityResult, since the
            // picker result does not come back to this listener.
            currentQuestionId = questionId
            currentUploadedFilesText = uploadedFilesText
            currentUploadFileView = answerView

            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                // All types are offered in the picker; the extension checks happen after the pick.
                type = "*/*" // Accept all file types from the picker
                // EXTRA_ALLOW_MULTIPLE lets the picker return several files through clipData.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            // The result arrives in onActivityResult under FILE_UPLOAD_REQUEST_CODE.
            startActivityForResult(intent, FILE_UPLOAD_REQUEST_CODE)
        }

        // Submit copies the uploaded file names to the answer view once at least one file is uploaded
        alertView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // The list text is filled in onActivityResult as soon as files pass validation, so
            // Submit is accepted once a valid pick exists, even before the upload response
            // arrives.
            if (uploadedFilesText.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please upload at least one file", Toast.LENGTH_SHORT).show()
            } else {
                // Submit only copies the listed names to the answer view; the answer itself is
                // stored by the upload callback.
                if (answerView is TextView) {
                    answerView.text = uploadedFilesText.text.toString()
                }
                dialog.dismiss()
            }
        }

        // Cancel button behavior
        alertView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            dialog.dismiss()
        }

        // Back presses and outside taps cannot close the dialog; only Submit or Cancel can.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Sends the picked files in one multipart request and stores the returned file names as the
     * question's answer. Each file is read fully into memory before the request is built.
     */
    private fun uploadFilesToServer(
        files: List<Uri>,
        assignId: String,
        questionId: String,
        sectionKey: String,
        uploadedFilesText: TextView?,
        answerView: View
    ) {
        // A new Retrofit client is built for every upload.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://uploads.example/api/service/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ApiService::class.java)

        // openInputStream returning null fails the non-null check and throws, ending this method
        // before any request is sent.
        val fileParts = files.map { uri ->
            val inputStream = contentResolver.openInputStream(uri)!!
            // The provider's display name is used as the part's file name.
            val fileName = getFileName(uri)
            // use closes the stream once its bytes have been read.
            val requestBody = inputStream.use { it.readBytes() }
                .toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // Every file goes into a part named "files[]"; the server's reply lists one result per
            // file.
            MultipartBody.Part.createFormData("files[]", fileName, requestBody)
        }

        // The ids travel as text parts ahead of the file parts.
        val assignIdPart = MultipartBody.Part.createFormData("assignid", assignId)
        val questionIdPart = MultipartBody.Part.createFormData("questionid", questionId)

        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(assignIdPart)
        parts.add(questionIdPart)
        parts.addAll(fileParts)

        // Retrofit delivers these callbacks on the main thread, so they can update views directly.
        service.uploadFiles(parts).enqueue(object : Callback<List<UploadResponse>> {
            override fun onResponse(
                call: Call<List<UploadResponse>>,
                response: Response<List<UploadResponse>>
            ) {
                // A successful HTTP status is required; the body may still list failed items.
                if (response.isSuccessful) {
                    val uploadedList = response.body() ?: emptyList()
                    val optionAnswer = JSONObject()

                    // Each successful item is written to entry "1", so with three successful files
                    // the answer holds only the last one.
                    for (item in uploadedList) {
                        if (item.status == "success") {
                            val optionObj = JSONObject().apply {
                                put("answered", true)
                                put("option_text", item.file.toString())
                                put("row_index", "0") // Default for file upload
                                put("issue", "no")
                                put("remarks", "")
                            }
                            // File answers are stored under option "1"
                            optionAnswer.put("1", optionObj)
                        }
                    }

                    // Save to masterJSON
                    if (!masterJSON.has(sectionKey)) {
                        // A missing section object is created before the answer is stored in it.
                        masterJSON.put(sectionKey, JSONObject())
                    }
                    // The new answer replaces the previous one for the question.
                    masterJSON.getJSONObject(sectionKey).put(questionId, optionAnswer)

                    // Save through FormPreviewManager
                    FormPreviewManager.saveAnswer(
                        sectionKey.toString(),
                        sectionID.toString(),
                        questionId,
                        optionAnswer
                    )

                    // Update UI
                    uploadedFilesText?.text = files.joinToString("\n") { uri -> getFileName(uri).toString() }
                    // The answer view gets the display names with everything up to the last '/'
                    // removed.
                    if (answerView is TextView) {
                        answerView.text = files.joinToString("\n") { uri ->
                            getFileName(uri).toString().substringAfterLast('/')
                        }
                    }

                } else {
                    // An HTTP error leaves the stored answer unchanged, and the Cancel button
                    // hidden in onActivityResult stays hidden.
                    Toast.makeText(
                        this@PreviewActivity,
                        "Upload failed: ${response.code()} ${response.message()}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A network failure behaves like an HTTP error: nothing is stored and only a toast is
            // shown.
            override fun onFailure(call: Call<List<UploadResponse>>, t: Throwable) {
                Toast.makeText(
                    this@PreviewActivity,
                    "Upload error: ${t.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    // True when every text field under the layout holds text; setSpinner records an answer only then.
    private fun validateFilledTexts(layout: ViewGroup): Boolean = (0 until layout.childCount).all {
        // Walks the whole view tree: an EditText counts as filled when its text is not blank,
        // nested ViewGroups are checked recursively, and every other view passes. A layout without
        // any EditText returns true.
        when (val v = layout.getChildAt(it)) { is EditText -> v.text.isNotBlank(); is ViewGroup -> validateFilledTexts(v); else -> true }
    }

    /**
     * Dropdown with remarks that works on masterJSON[subCat()], keyed by the question's
     * "questionnumber", with the options in "optionforanswers" separated by "#@". The chosen
     * option is recorded in tempjosn, and setAlertListeners wraps the layout in a dialog.
     */
    private fun setSpinner(json: JSONObject, view: View) {
        val modelSpinner = LayoutInflater.from(this).inflate(R.layout.model_spinner, mainLayout, false)

        val textViewTitle = modelSpinner.findViewById<TextView>(R.id.text_title)
        val spinner = modelSpinner.findViewById<Spinner>(R.id.spinner)
        val remark_editText = modelSpinner.findViewById<EditText>(R.id.S_Remarks)
        val submitButton = modelSpinner.findViewById<ImageView>(R.id.bu_s_remarks)
        // The remarks field is always shown for this question type.
        remark_editText.visibility = View.VISIBLE
        // The saved entry must exist under the current subcategory and question number;
        // getJSONObject throws JSONException otherwise.
        remark_editText.setText(masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).getString("remarks"))
        textViewTitle.text = java.lang.String.format("%s.%s", json.getString("questionnumber"),json.getString("question"))
        val optionforanswers: String = json.getString("optionforanswers")
        // "#@Yes#@No" splits into ["", "Yes", "No"]; the leading empty string becomes the "Select"
        // hint in updatedList, while arrayAnswers keeps it empty.
        val arrayAnswers: Array<String> = optionforanswers.split("#@").toTypedArray()
        // Replace empty options with "Select"
        val updatedList = mutableListOf<String>()
        for (option in arrayAnswers) {
            if (option.isEmpty()) {
                updatedList.add("Select") // Change only if it's empty
            } else {
                updatedList.add(option) // Keep others as they are
            }
        }

        // Custom Adapter with hint handling
        val spinnerAdapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, updatedList) {
            // Position 0, the hint, cannot be picked from the drop-down.
            override fun isEnabled(position: Int): Boolean = position != 0
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter
        // A fresh scratch object for this question replaces whatever an earlier question left in
        // the field.
        tempjosn = JSONObject()
        remark_editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Remarks of 500 or more characters only raise a toast; no length limit is applied
                // to the field.
                if (charSequence.length >= 500){
                    Toast.makeText(applicationContext,"Remarks cannot exceed more than 500 characters",
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.length >= 500){
                    Toast.makeText(applicationContext,"Remarks cannot exceed more than 500 characters",
                        Toast.LENGTH_SHORT).show()
                }
            }
            // Every edit writes the remarks to both tempjosn and the saved entry, so they persist
            // without Submit.
            override fun afterTextChanged(s: Editable) {
                try {
                    tempjosn!!.put("remarks", s.toString())
                    masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).put("remarks",s.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        // Counts selection callbacks; the first one, which Spinner fires when the adapter is set,
        // is not treated as a user pick by the adapter swap below.
        var spinnerstatus = 0
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {


                // items is built from arrayAnswers, where empty options stay empty, so only an
                // option whose text is literally "Select" is removed before the adapter is
                // swapped.
                if (position > 0 && spinnerstatus >=1) {
                    val items = arrayAnswers.toMutableList()
                    if (items.contains("Select")) {
                        items.remove("Select")
                        val updatedAdapter = ArrayAdapter(this@PreviewActivity, android.R.layout.simple_spinner_dropdown_item, items)
                        spinner.adapter = updatedAdapter
                    }
                    // The selection is applied again so the same position stays selected after an
                    // adapter swap.
                    spinner.setSelection(position)
                }
                spinnerstatus = spinnerstatus + 1
                // Position 0 is the hint and records nothing.
                if(position >0) {
                    if (arrayAnswers[position] != "Select") {

                        Toast.makeText(
                            this@PreviewActivity, "Selected Option :${arrayAnswers[position]}",
                            Toast.LENGTH_SHORT
                        ).show()
                        // An answer is recorded only when every text field on the screen is
                        // filled; otherwise only a toast is shown.
                        if (!validateFilledTexts(mainLayout!!)) {
                            Toast.makeText(
                                applicationContext,
                                "Please fill in all required fields before proceeding.",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            try {
                                tempjosn!!.put("answer", arrayAnswers[position])

                                // correctanswer counts from 1 while positions count from 0:
                                // correctanswer 2 marks position 1 as correct.
                                if (json.getInt("correctanswer") == position+1) {
                                    tempjosn!!.put("correct", true)
                                }else(
                                        tempjosn!!.put("correct", false)
                                        )
                                tempjosn!!.put("answered", true)
                                // The current remarks are copied along with the answer.
                                tempjosn!!.put("remarks", remark_editText.getText().toString())

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        (0..<arrayAnswers.size).forEach { i ->
            if (masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).getString("answer").equals(arrayAnswers[i],true)) {
                // A saved answer matching an option, ignoring case, preselects it and fills
                // tempjosn the same way a user pick would.
                spinner.setSelection(i)
                remark_editText.setText(masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).getString("remarks"))
                tempjosn!!.put("answer", arrayAnswers[i])

                // Same 1-based comparison as for a user pick.
                if (json.getInt("correctanswer") == i+1) {
                    tempjosn!!.put("correct", true)
                }else(
                        tempjosn!!.put("correct", false)
                        )
                tempjosn!!.put("answered", true)
                tempjosn!!.put("remarks", masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).getString("remarks"))
            }
        }


        setAlertListeners(json, modelSpinner, view)

    }

    /**
     * Radio-button variant of setSpinner: it reads options from "optionforanswers", keeps remarks
     * in masterJSON[subCat()], and writes a picked option straight into that saved entry.
     */
    private fun radioBox(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_radiobox, mainLayout, false)

        val tv_cb_title = view.findViewById<TextView>(R.id.cb_title)
        val remarks = view.findViewById<EditText>(R.id.R_Remarks)
        val remarksBtn = view.findViewById<ImageView>(R.id.bu_r_remarks)
        remarks.visibility = View.VISIBLE

        // Load saved remarks from master
        val savedRemark = masterJSON.getJSONObject(subCat())
            .getJSONObject(json.getString("questionnumber"))
            .getString("remarks")
        remarks.setText(savedRemark)

        val title = "%s.%s".format(
            json.getString("questionnumber"),
            json.getString("question")
        )
        tv_cb_title.text = title

        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        val optionForAnswers = json.getString("optionforanswers")
        // Empty pieces of the "#@" split are dropped, so "#@Yes#@No" gives ["Yes", "No"].
        val OptionsArray = optionForAnswers.split("#@").filter { it.isNotEmpty() }

        for (i in OptionsArray.indices) {
            val radioButton = RadioButton(this)
            radioButton.text = OptionsArray[i]
            radioButton.gravity = Gravity.CENTER_VERTICAL
            // tempjosn is a field and is replaced on every pass, so the watchers and click
            // handlers below write to whichever object it holds when they run.
            tempjosn = JSONObject()

            // Remark watcher
            remarks.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        tempjosn!!.put("remarks", editable.toString())
                        masterJSON.getJSONObject(subCat())
                            .getJSONObject(json.getString("questionnumber"))
                            .put("remarks", editable.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })

            radioButton.setOnClickListener {
                // Each click adds one more watcher to the remarks field; all of them write the
                // same text.
                remarks.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                    }
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                    }
                    override fun afterTextChanged(editable: Editable) {
                        try {
                            tempjosn!!.put("remarks", editable.toString())
                            masterJSON.getJSONObject(subCat())
                                .getJSONObject(json.getString("questionnumber"))
                                .put("remarks", editable.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })

                try {
                    tempjosn!!.put("answer", OptionsArray[i])
                    val correctAnswerIndex = json.getInt("correctanswer")
                    // correctanswer is 1-based here: with correctanswer 2, the second button
                    // stores issue "no" and every other button stores "yes".
                    val issue = if (correctAnswerIndex == i + 1) "no" else "yes"
                    tempjosn!!.put("issue", issue)
                    tempjosn!!.put("answered",true)

                    // Save typed remarks to tempjson
                    if (remarks.text == null) {
                        tempjosn!!.put("remarks", "")
                    } else {
                        tempjosn!!.put("remarks", remarks.text.toString())
                    }

                    // JSONObject.put returns the object it was called on, so this stores the
                    // updated subcategory object back under its own key.
                    masterJSON.put(subCat(), masterJSON.getJSONObject(subCat()).put(json.getString("questionnumber"), tempjosn))

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Buttons join the RadioGroup, which keeps at most one of them checked.
            radioGroup.addView(radioButton)

            // Preselect if we have saved answer
            if (masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber"))
                    .getString("answer").equals(OptionsArray[i], ignoreCase = true)) {
                // A saved answer matching this option, ignoring case, checks it and restores the
                // saved remarks.
                radioButton.isChecked = true
                remarks.setText(
                    masterJSON.getJSONObject(subCat())
                        .getJSONObject(json.getString("questionnumber"))
                        .getString("remarks")
                )
                tempjosn = JSONObject()
                tempjosn!!.put("answer", OptionsArray[i])
                if (json.getInt("correctanswer") == i) tempjosn!!.put("correct", true)
                else tempjosn!!.put("correct", false)
                tempjosn!!.put("answered", true)
                tempjosn!!.put("remarks", masterJSON.getJSONObject(subCat())
                    .getJSONObject(json.getString("questionnumber"))
                    .getString("remarks"))
            }
        }

        setAlertListeners(json, view, answerView)
    }

    /**
     * Text-style answer dialog: the input type and hint follow answer_type, and typing writes
     * straight into the question's saved entry "1". The entry must exist; getJSONObject throws
     * JSONException otherwise, and showAlertDialog then drops the dialog.
     */
    private fun editText(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_edittext, mainLayout, false)

        val textTitle = view.findViewById<TextView>(R.id.text_title)
        val textInput = view.findViewById<EditText>(R.id.text_input)
        val title = "%s.%s".format(
            json.getString("question_order"),
            json.getString("question_text")
        )
        textTitle.text = title
        // Types not listed keep the layout's default input type and hint.
        if (json.getString("answer_type").equals("edittext", ignoreCase = true))
            textInput.inputType = InputType.TYPE_CLASS_TEXT
        else if (json.getString("answer_type").equals("integer", ignoreCase = true))
            textInput.inputType = InputType.TYPE_CLASS_NUMBER
        else if (json.getString("answer_type").equals("single line text", ignoreCase = true))
            textInput.inputType = InputType.TYPE_CLASS_TEXT
        else if (json.getString("answer_type").equals("multiline text", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            textInput.hint = "Multiple Lines"
            // Multi-line input needs single-line mode turned off and at least two visible lines.
            textInput.isSingleLine = false
            textInput.minLines = 2
        } else if (json.getString("answer_type").equals("email", ignoreCase = true)) {
            textInput.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            textInput.hint = "Email"
        } else if (json.getString("answer_type").equals("number", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_NUMBER
            textInput.hint = "Number"
        } else if (json.getString("answer_type").equals("phone", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_PHONE
            textInput.hint = "Phone"
        } else if (json.getString("answer_type").equals("decimal", ignoreCase = true)) {
            textInput.inputType = (InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
            textInput.hint = "Decimal"
        } else if (json.getString("answer_type").equals("currency", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_NUMBER
            textInput.hint = "Currency ₹"
        } else if (json.getString("answer_type").equals("website", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_TEXT
            textInput.hint = "Website link"
        }

        val questionId = json.getString("question_id")
        // optionObj is the same object held in masterJSON, so the watcher below changes the saved
        // answer in place; Cancel does not undo typed text.
        val optionObj = masterJSON.getJSONObject(sectionKey)
            .getJSONObject(questionId).getJSONObject("1")
        textInput.setText(optionObj.optString("option_text", ""))
        // Input is cut at 200 characters.
        textInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    optionObj.put("option_text", s.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        // Called once, when the dialog opens, with the entry object itself rather than an object
        // keyed "1".
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), questionId, optionObj)
        setAlertListeners(json, view, answerView)
    }


    /**
     * Wraps an answer layout in model_alert and shows it as a modal dialog. Submit copies the
     * saved entry "1" text to the answer view; the dialog's own inputs have already written that
     * entry.
     */
    private fun setAlertListeners(json: JSONObject, view: View, answerView: View
    ) {
        val inflater = layoutInflater
        // Inflated without a parent, since the dialog supplies the window.
        val alertView = inflater.inflate(R.layout.model_alert, null, false)
        alertView.findViewById<LinearLayout>(R.id.alert_layout).addView(view)

        val alertDialog = AlertDialog.Builder(this)
            .setView(alertView)
            .setCancelable(false)
            .create()

        alertView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            try {
                val questionId = json.getString("question_id")
                // Read on Submit, after the dialog's watchers have updated it.
                val optionObj = masterJSON.getJSONObject(sectionKey)
                    .getJSONObject(questionId)
                    .getJSONObject("1")

                val value = optionObj.optString("option_text", "")
                // An empty answer leaves the old text in the answer view.
                if (value.isNotEmpty() && answerView is TextView) {
                    answerView.text = value
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The dialog closes even when reading the answer failed.
            alertDialog.dismiss()
        }

        alertView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Showing a dialog for a finishing or destroyed activity throws, so it is skipped then.
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    /**
     * Two-field name dialog whose fields map to entries "1" (first name) and "2" (last name) of
     * the saved question object. The question object must exist; missing entries are created in
     * it, so opening the dialog adds them to masterJSON.
     */
    private fun fullName(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_fullname, null, false)

        view.findViewById<TextView>(R.id.text_title)
            .text = "${json.getString("question_order")}.${json.getString("question_text")}"

        val questionId = json.getString("question_id")
        val questionObj = masterJSON.getJSONObject(sectionKey).getJSONObject(questionId)
        val fields = listOf(
            view.findViewById<EditText>(R.id.text_input7),
            view.findViewById<EditText>(R.id.text_input8)
        )
        val hints = listOf("First Name", "Last Name")

        fields.forEachIndexed { index, editText ->
            val key = (index + 1).toString()
            // A missing entry is created and attached before its watcher is set, so typing always
            // has an object to write to.
            val optionObj = questionObj.optJSONObject(key) ?: JSONObject().apply { questionObj.put(key, this) }

            editText.hint = hints[index]
            editText.setText(optionObj.optString("option_text", ""))
            // Each name part is cut at 200 characters.
            editText.filters = arrayOf(InputFilter.LengthFilter(200))
            // Each line is written whole (text, its row_index, answered), as insertAnswers stores it.
            editText.addTextChangedListener(PreviewActivityFullNameWatcher(optionObj, index))
        }
        // Called once, when the dialog opens, with the whole question object.
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), questionId, questionObj)
        setNameListeners(json, view, answerView)
    }

    private fun setNameListeners(
        json: JSONObject,
        view: View,
        answerView: View
    ) {
        val inflater = layoutInflater
        val alertView = inflater.inflate(R.layout.model_alert, null, false)
        alertView.findViewById<LinearLayout>(R.id.alert_layout).addView(view)

        val alertDialog = AlertDialog.Builder(this)
            .setView(alertView)
            .setCancelable(false)
            .create()

        alertView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            try {
                val questionId = json.getString("question_id")
                val questionObj = masterJSON.getJSONObject(sectionKey).getJSONObject(questionId)

                // Non-empty entries are joined with ", ": first name "A" with an empty last name
                // shows "A"; both "A" and "B" show "A, B".
                val fullName = (1..2).mapNotNull { key ->
                    questionObj.optJSONObject(key.toString())?.optString("option_text")?.takeIf { it.isNotEmpty() }
                }.joinToString(", ")

                if (answerView is TextView) {
                    answerView.text = fullName
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The dialog closes even when reading the answer failed.
            alertDialog.dismiss()
        }

        alertView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    /**
     * Six-field address dialog; the fields map to entries "1" to "6" of the saved question object,
     * in the order of the hints below.
     */
    private fun address(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_addresstext, null, false)

        view.findViewById<TextView>(R.id.text_title)
            .text = "${json.getString("question_order")}.${json.getString("question_text")}"

        val questionId = json.getString("question_id")
        // The question object must exist; getJSONObject throws JSONException otherwise and
        // showAlertDialog drops the dialog.
        val questionObj = masterJSON.getJSONObject(sectionKey).getJSONObject(questionId)
        val fields = listOf(
            view.findViewById<EditText>(R.id.text_input1),
            view.findViewById<EditText>(R.id.text_input2),
            view.findViewById<EditText>(R.id.text_input3),
            view.findViewById<EditText>(R.id.text_input4),
            view.findViewById<EditText>(R.id.text_input5),
            view.findViewById<EditText>(R.id.text_input6)
        )
        val hints = listOf("Address Line 1", "Address Line 2", "City", "State", "Country", "Pincode")

        fields.forEachIndexed { index, editText ->
            val key = (index + 1).toString()
            // Missing entries are created and attached to the question object, as in fullName.
            val optionObj = questionObj.optJSONObject(key) ?: JSONObject().apply { questionObj.put(key, this) }

            editText.hint = hints[index]
            editText.setText(optionObj.optString("option_text", ""))
            editText.filters = arrayOf(InputFilter.LengthFilter(200))
            // Each line is written whole (text, its row_index, answered), as insertAnswers stores it.
            editText.addTextChangedListener(PreviewActivityAddressWatcher(optionObj, index))
        }
        // Called once, when the dialog opens, with the whole question object.
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), questionId, questionObj)
        setAddressListeners(json, view, answerView)
    }



    /**
     * Submit joins the non-empty address entries "1" to "6" with ", " into the answer view.
     */
    private fun setAddressListeners(item: JSONObject, alertView: View, txtAdress: View) {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.model_alert, null, false)
        val container = dialogView.findViewById<LinearLayout>(R.id.alert_layout)
        container.addView(alertView)
        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            try {
                val qid = item.getString("question_id")
                val section = masterJSON.getJSONObject(sectionKey).getJSONObject(qid)
                // An entry missing from the object gives "", so it drops out with the blanks:
                // entries "1" = "A" and "3" = "C" with the rest empty show "A, C".
                val values = (1..6).map { i -> (section.optJSONObject(i.toString())?.optString("option_text","")) ?: "" }
                val json = values.filter { it.isNotEmpty() }
                if (txtAdress is TextView) {
                    txtAdress.text = json.joinToString(", ")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    /**
     * A dialog still shown when the activity is destroyed would leak its window, so the held one
     * is dismissed first.
     */
    override fun onDestroy() {
        alertDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Single choice dialog built from the question's options, with option ids as the stored
     * values. Opening it creates an empty entry "1" when the question has no saved answer.
     */
    private fun singleChoiceAlert(item: JSONObject, txtAdress: View) {
        val options = ServiceDatabase.getInstance(this).getOptions(id,date,cat,assignid)
        val optionsView = layoutInflater.inflate(R.layout.model_singlechoice, null)
        val questionText = optionsView.findViewById<TextView>(R.id.text_title)
        val optionsLayout = optionsView.findViewById<LinearLayout>(R.id.options_layout)

        // Title built from question_order and question_text.
        questionText.text = item.getString("question_order")+"."+item.getString("question_text")
        var selectedId:String? = null
        var selectedText:String? = null
        val qid = item.getString("question_id")
        val section = masterJSON.getJSONObject(sectionKey)
        // The empty placeholder is put into masterJSON at once, before any choice is made.
        val existingQA = section.optJSONObject(qid) ?: JSONObject().also { it.put("1", JSONObject()); section.put(qid, it) }
        // The saved option_text holds the option id, which is compared with each button's tag.
        selectedId = (existingQA.optJSONObject("1") ?: JSONObject()).optString("option_text",null);

        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid) {
                val radioButton = RadioButton(this)
                radioButton.text = option.getString("option_text")
                // tag carries option_id; the visible text is the option text.
                radioButton.tag = option.getString("option_id")
                if(selectedId!=null && selectedId==radioButton.tag.toString()){
                    radioButton.isChecked = true
                    selectedText = radioButton.text.toString()
                }

                // The buttons sit in a LinearLayout, not a RadioGroup, so checking one unchecks
                // the others by hand; those nested changes call the same listener, which ignores
                // unchecked buttons.
                radioButton.setOnCheckedChangeListener { _, _ ->
                    if (radioButton.isChecked) {
                        for (j in 0 until optionsLayout.childCount) {
                            val childRadioButton = optionsLayout.getChildAt(j) as? RadioButton
                            childRadioButton?.isChecked = childRadioButton == radioButton
                        }
                        // Update selectedId when a radio button is checked
                         selectedId = radioButton.tag.toString()
                        selectedText = radioButton.text.toString()
                    }
                }

                optionsLayout.addView(radioButton)
            }
        }

        // Build the dialog
        val dialogView = layoutInflater.inflate(R.layout.model_alert, null)
        dialogView.findViewById<LinearLayout>(R.id.alert_layout).addView(optionsView)

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // Check if a radio button is selected
            if (selectedId!=null) {
                val jObj = JSONObject()
                jObj.put("option_text",selectedId)
                jObj.put("row_index","0")
                jObj.put("answered",true)
                jObj.put("issue","no")
                jObj.put("remarks", "")
                // Entry "1" is replaced; the answer view shows the option text while the stored
                // value is the id.
                existingQA.put("1",jObj);
                section.put(qid, existingQA)
                    FormPreviewManager.saveAnswer(
                        sectionKey,
                        sectionID.toString()!!,
                        qid!!,
                        existingQA
                    )
                if (txtAdress is TextView) {
                    txtAdress.text = selectedText
                }
            }
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }
        // Show the dialog
        alertDialog.setCancelable(false)
        // Showing a dialog for a finishing or destroyed activity throws, so it is skipped then.
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    /**
     * Multiple choice dialog: checked option ids are collected in a set and stored as entries "1"
     * to "n", while the answer view shows the matching option texts.
     */
    private fun multipleChoiceAlert(item: JSONObject, txtAdress: View) {
        val options = ServiceDatabase.getInstance(this).getOptions(id,date,cat,assignid)
        val optionsView = layoutInflater.inflate(R.layout.model_multiplechoice, null)
        val questionText = optionsView.findViewById<TextView>(R.id.text_title)
        val optionsLayout = optionsView.findViewById<LinearLayout>(R.id.options_layout)
        questionText.text = item.getString("question_order")+"."+item.getString("question_text")
        // Track selected option IDs
        val selectedIds: MutableSet<String> = mutableSetOf()
        val qid = item.getString("question_id")
        // A question without an answer gets a placeholder with an empty entry "1", added to
        // masterJSON right away.
        var existingQA = masterJSON.getJSONObject(sectionKey).optJSONObject(qid)
        if(existingQA==null){
            existingQA= JSONObject()
            existingQA.put("1",JSONObject());
            masterJSON.getJSONObject(sectionKey).put(qid,existingQA)
        }
        // Saved ids are read from entries "1" up to the entry count.
        for(i in 1..existingQA.length()){
            val ans = existingQA.optJSONObject(i.toString())
            selectedIds.add(ans?.getString("option_text").toString())
        }
        var selectedTexts = mutableSetOf<String>()
        // Texts for the saved ids come from this question's options, so a saved id with no option
        // adds no text.
        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid && selectedIds.contains(option.getString("option_id"))) {
                val optionText = option.getString("option_text")
                selectedTexts.add(optionText)
            }
        }

        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid) {
                val checkBox = CheckBox(this)
                checkBox.text = option.getString("option_text")
                checkBox.tag = option.getString("option_id")
                // Tags are option id strings, so contains matches saved ids directly.
                checkBox.isChecked = selectedIds.contains(checkBox.tag)
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedIds.add(checkBox.tag.toString())
                        selectedTexts.add(checkBox.text.toString())
                    } else {
                        selectedIds.remove(checkBox.tag.toString())
                        selectedTexts.remove(checkBox.text.toString())

                    }
                }
                optionsLayout.addView(checkBox)

            }
        }

        // Build the dialog
        val dialogView = layoutInflater.inflate(R.layout.model_alert, null)
        dialogView.findViewById<LinearLayout>(R.id.alert_layout).addView(optionsView)

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // An empty selection stores nothing and keeps the saved answer.
            if (selectedIds.isNotEmpty()) {
                // mutableSetOf keeps insertion order: saved ids first, then newly checked ones in
                // tap order. With saved "11" and a new check on "13", the entries become "1" = 11
                // and "2" = 13.
                val finalList = selectedIds.toList()
                var jObj = JSONObject()
                for ((index,item1) in finalList.withIndex()) {
                    val singleJSON = JSONObject()
                    singleJSON.put("option_text",item1);
                    singleJSON.put("row_index","0");
                    singleJSON.put("answered",true)
                    singleJSON.put("issue","no")
                    singleJSON.put("remarks", "")

                    jObj.put((index+1).toString(),singleJSON)
                }
                // Update masterJSON with the selected option IDs
                masterJSON.getJSONObject(sectionKey).remove(qid)
                masterJSON.getJSONObject(sectionKey).put(qid, jObj)
                    FormPreviewManager.saveAnswer(
                        sectionKey,
                        sectionID.toString()!!,
                        qid!!,
                        jObj
                    )

                    if (txtAdress is TextView) {
                        // The text set follows its own insertion order, which can differ from the
                        // id order because saved texts were loaded in option order.
                        txtAdress.text = selectedTexts.joinToString(", ")
                    }
            }
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Show the dialog
        alertDialog.setCancelable(false)
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    /**
     * Grid dialog with one radio button per row and column. Row and column labels come from
     * options typed "choice-grid-row" and "choice-grid-column"; the answer maps a row index to the
     * chosen column text and is stored by onSingleChoiceGridSubmit.
     */
    private fun singleChoiceGridAlert(item: JSONObject, txtAdress: View) {
        val options = ServiceDatabase.getInstance(this).getOptions(id,date,cat,assignid)

        val optionsView = layoutInflater.inflate(R.layout.model_singlechoicegrid,null)
        val questionText = optionsView.findViewById<TextView>(R.id.text_title)
        val optionsLayout = optionsView.findViewById<TableLayout>(R.id.grid_table)

        questionText.text = item.getString("question_order") + "." + item.getString("question_text")

        // Extract row/column options
        val rowOptions = mutableListOf<String>()
        val columnOptions = mutableListOf<String>()
        val qid = item.getString("question_id")
        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid) {
                val optionType = option.getString("option_type")
                // Option types are compared exactly, so other spellings or casing are ignored.
                if (optionType == "choice-grid-row") {
                    rowOptions.add(option.getString("option_text"))
                } else if (optionType == "choice-grid-column") {
                    columnOptions.add(option.getString("option_text"))
                }
            }
        }

        // Map to store selected values (row index as key)
        val selectedOptions = mutableMapOf<String, String>()
        // Saved entries fill the map as row_index to column text, so rows answered earlier stay
        // selected and are stored again on Submit.
        val existingQA = masterJSON.getJSONObject(sectionKey).optJSONObject(qid)
        if (existingQA != null) {
            for (i in 1..existingQA.length()) {
                val item1 = existingQA.optJSONObject(i.toString())
                val col = item1?.getString("option_text")
                selectedOptions[item1?.getString("row_index").toString()] = col.toString()
            }
        }
        // Add header row (column labels)
        val headerRow = TableRow(this)
        // An empty cell keeps the header's columns aligned above the radio buttons.
        headerRow.addView(TextView(this)) // Empty cell in top-left
        for (column in columnOptions) {
            val columnHeader = TextView(this)
            columnHeader.text = column
            columnHeader.textAlignment = View.TEXT_ALIGNMENT_CENTER
            columnHeader.setPadding(16, 8, 16, 8)
            headerRow.addView(columnHeader)
        }
        optionsLayout.addView(headerRow)

        // Add rows for each row option
        for ((rowIndex, rowText) in rowOptions.withIndex()) {
            val row = TableRow(this)
            val rowHeader = TextView(this)
            rowHeader.text = rowText
            rowHeader.setPadding(8, 8, 16, 8)
            row.addView(rowHeader)

            val radioButtonsInRow = mutableListOf<RadioButton>()

            // Add radio buttons for each column option
            for (column in columnOptions) {
                val radioButton = RadioButton(this)
                // The tag pairs the 0-based row index with the column text, the two values Submit
                // needs.
                radioButton.tag = Pair(rowIndex, column) // Bind row index and column value

                // Prefill matches a saved answer by its column text.
                if (selectedOptions[rowIndex.toString()] == column) {
                    radioButton.isChecked = true
                }

                // Each button sits in its own container, so no RadioGroup links a row; this
                // listener unchecks the row's other buttons.
                radioButton.setOnClickListener {
                    // Deselect other radio buttons in the same row
                    radioButtonsInRow.forEach { rb ->
                        if (rb != radioButton) rb.isChecked = false
                    }

                    // Update map with selected value
                    val (selectedRowIndex, selectedColumn) = radioButton.tag as Pair<Int, String>
                    // A later pick for a row replaces the earlier one in the map.
                    selectedOptions[selectedRowIndex.toString()] = selectedColumn
                }

                val radioButtonContainer = LinearLayout(this).apply {
                    gravity = android.view.Gravity.CENTER
                    addView(radioButton)
                }

                row.addView(radioButtonContainer)
                radioButtonsInRow.add(radioButton)
            }
            optionsLayout.addView(row)
        }

        // Build the dialog
        val dialogView = layoutInflater.inflate(R.layout.model_alert, null)
        dialogView.findViewById<LinearLayout>(R.id.alert_layout).addView(optionsView)

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // The companion stores the answer, updates the answer view and closes the dialog.
            onSingleChoiceGridSubmit(selectedOptions, this, qid, txtAdress, alertDialog,it)
        }

        dialogView.findViewById<View>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Back presses and outside taps cannot close the grid; only Submit or Cancel can.
        alertDialog.setCancelable(false)
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }


    /**
     * Grid dialog with a checkbox per row and column, storing one entry per checked cell with its
     * row index and column text.
     */
    private fun multipleChoiceGridAlert(jsonObject: JSONObject, answerView: View) {
        val context = this@PreviewActivity
        val optionsArray = ServiceDatabase.getInstance(context)
            .getOptions(id, date, cat, assignid)

        val modelView = layoutInflater.inflate(R.layout.model_multiplechoicegrid, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val gridTable = modelView.findViewById<TableLayout>(R.id.grid_table)

        textTitle.text = "${jsonObject.getString("question_order")}.${
            jsonObject.getString(
                "question_text"
            )
        }"

        val columnOptions = ArrayList<String>()
        val rowOptions = ArrayList<String>()
        val questionId = jsonObject.getString("question_id")

        for (i in 0 until optionsArray.length()) {
            val option = optionsArray.getJSONObject(i)
            if (option.getString("question_id") == questionId) {
                when (option.getString("option_type")) {
                    "choice-grid-row" -> rowOptions.add(option.getString("option_text"))
                    "choice-grid-column" -> columnOptions.add(option.getString("option_text"))
                }
            }
        }

        // Row index text to the set of checked column texts.
        val selectedAnswers = mutableMapOf<String, MutableSet<String>>()

        // Load existing answers (keyed "1".."n") to prefill
        val previousAnswer = masterJSON.getJSONObject(sectionKey).optJSONObject(questionId)
        previousAnswer?.let {
            for (i in 1..it.length()) {
                // Missing entries are skipped.
                val obj = it.optJSONObject(i.toString()) ?: continue
                // optString returns "" rather than null for a missing row_index, so such an entry
                // is grouped under the key "".
                val rowIndex = obj.optString("row_index") ?: continue
                val optionText = obj.optString("option_text")
                selectedAnswers.getOrPut(rowIndex) { mutableSetOf() }.add(optionText)
            }
        }

        val headerRow = TableRow(context)
        headerRow.addView(TextView(context)) // Empty top-left cell
        for (colOpt in columnOptions) {
            val header = TextView(context).apply {
                text = colOpt
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(16, 8, 16, 8)
            }
            headerRow.addView(header)
        }
        gridTable.addView(headerRow)

        for ((rowIndex, rowOpt) in rowOptions.withIndex()) {
            val tableRow = TableRow(context)

            val rowHeader = TextView(context).apply {
                text = rowOpt
                setPadding(8, 8, 16, 8)
            }
            tableRow.addView(rowHeader)

            for (colOpt in columnOptions) {
                val checkBox = CheckBox(context).apply {
                    tag = Pair(rowIndex, colOpt)

                    // Prefill if selected
                    if (rowIndex.toString() in selectedAnswers.keys && colOpt in selectedAnswers[rowIndex.toString()]!!) {
                        isChecked = true
                    }

                    // Unchecking leaves the row's set in the map, possibly empty; an empty set
                    // produces no entries on Submit.
                    setOnCheckedChangeListener { _, isChecked ->
                        val rowKey = rowIndex.toString()
                        val set = selectedAnswers.getOrPut(rowKey) { mutableSetOf() }
                        if (isChecked) set.add(colOpt) else set.remove(colOpt)
                    }
                }
                val container = LinearLayout(context).apply {
                    gravity = Gravity.CENTER
                    addView(checkBox)
                }
                tableRow.addView(container)

            }

            gridTable.addView(tableRow)
        }

        val baseView = layoutInflater.inflate(R.layout.model_alert, null)
        baseView.findViewById<LinearLayout>(R.id.alert_layout).addView(modelView)

        val alertDialog = AlertDialog.Builder(context).apply {
            setView(baseView)
        }.create()

        baseView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val answers = JSONObject()
            val list = ArrayList<String>()
            var count = 1
            // Rows come out in the order their keys were first added: saved rows first, then rows
            // first touched in the dialog. Saved row 1 with "A" and a new check in row 0 for "B"
            // give "1" = [row 1, A] and "2" = [row 0, B].
            for ((rowIndex, selectedOptions) in selectedAnswers) {
                for (selectedOption in selectedOptions) {
                    val obj = JSONObject().apply {
                        put("option_text", selectedOption)
                        put("row_index", rowIndex)
                        put("answered", true)
                        put("issue", "no")
                        put("remarks", "")
                    }
                    answers.put("${count++}", obj)
                    // rowIndex.toInt() needs an integer row key.
                    list.add("[${rowIndex.toInt()}, $selectedOption]")
                }
            }

            if (!masterJSON.has(sectionKey)) {
                masterJSON.put(sectionKey, JSONObject())
            }
            // The whole question entry is replaced by the new entries.
            masterJSON.getJSONObject(sectionKey).put(questionId, answers)

            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                questionId,
                answers
            )

            if (answerView is TextView) {
                answerView.text = list.joinToString(", ")
            }

            alertDialog.dismiss()
        }


        baseView.findViewById<View>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Back presses and outside taps cannot close the grid; only Submit or Cancel can.
        alertDialog.setCancelable(false)
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    /**
     * Single choice dialog with an image beside each option; the option text is either a drawable
     * name or a path on the media server, and the stored value is the option id.
     */
    private fun singleChoiceImageAlert(jsonObject: JSONObject, answerView: View) {
        val context = this@PreviewActivity
        val optionsArray = ServiceDatabase.getInstance(context)
            .getOptions(id, date, cat, assignid)

        val modelView = layoutInflater.inflate(R.layout.model_singlechoiceimage, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val radioGroup = modelView.findViewById<LinearLayout>(R.id.radio_group)

        textTitle.text = "${jsonObject.getString("question_order")}.${
            jsonObject.getString(
                "question_text"
            )
        }"

        // Parallel lists: index i of optionIds and optionTexts belongs to the same option.
        val optionIds = ArrayList<String>()
        val optionTexts = ArrayList<String>()
        val radioButtons = ArrayList<RadioButton>()

        for (i in 0 until optionsArray.length()) {
            val option = optionsArray.getJSONObject(i)
            if (option.getString("question_id") == jsonObject.getString("question_id")) {
                optionIds.add(option.getString("option_id"))
                optionTexts.add(option.getString("option_text"))
            }
        }

        // Prefill happens only for sections flagged "filled", which addTabs sets on every section
        // it builds.
        val referAndFilled = masterJSON.getJSONObject(sectionKey).optBoolean("filled")
        val previousAnswer = if (referAndFilled) {
            masterJSON.getJSONObject(sectionKey)
                .optJSONObject(jsonObject.getString("question_id"))
                ?.optJSONObject("1")
                ?.optString("option_text")
        } else null

        for (i in optionIds.indices) {
            val optionId = optionIds[i]
            val optionText = optionTexts[i]

            val optionView = layoutInflater.inflate(
                R.layout.item_singlechoiceimahe,
                radioGroup,
                false
            )
            val radioButton = optionView.findViewById<RadioButton>(R.id.radio_button)
            val imageView = optionView.findViewById<ImageView>(R.id.option_image)

            radioButton.tag = optionId
            // previousAnswer is null without a saved answer, so no button starts checked.
            radioButton.isChecked = previousAnswer == optionId
            radioButtons.add(radioButton)

            // getIdentifier returns 0 when no drawable has that name; the image is then loaded by
            // Glide from the media path.
            val resId = resources.getIdentifier(optionText, "drawable", packageName)
            if (resId != 0) {
                imageView.setImageResource(resId)
            } else {
                Glide.with(this).load("http://media.example/$optionText").into(imageView)
            }

            // Tapping the image checks its button.
            imageView.setOnClickListener {
                radioButton.isChecked = true
            }

            // The buttons sit in separate rows, so keep them mutually exclusive by hand
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    radioButtons.forEach {
                        if (it != radioButton) it.isChecked = false
                    }
                }
            }

            radioGroup.addView(optionView)
        }

        val baseView = layoutInflater.inflate(R.layout.model_alert, null)
        baseView.findViewById<LinearLayout>(R.id.alert_layout).addView(modelView)

        val alertDialog = AlertDialog.Builder(context).apply {
            setView(baseView)
        }.create()

        baseView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // The first checked button wins; the checked-change listener keeps at most one
            // checked.
            val selectedOptionId = radioButtons.firstOrNull { it.isChecked }?.tag?.toString()
            if (selectedOptionId == null) {
                // Nothing selected: just close the dialog
                alertDialog.dismiss()
                return@setOnClickListener
            }

            val answers = JSONObject()
            val answerObj = JSONObject().apply {
                put("option_text", selectedOptionId)
                put("row_index", "0")
                put("answered", true)
                put("issue", "no")
                put("remarks", "")
            }
            answers.put("1", answerObj)

            // Replaces the question entry with the single-entry answer.
            masterJSON.getJSONObject(sectionKey).put(jsonObject.getString("question_id"), answers)
            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                jsonObject.getString("question_id"),
                answers
            )

            // An ImageView answer view loads the picked option's image; a TextView shows the
            // option id.
            if (answerView is ImageView) {
                val selectedText = optionTexts[optionIds.indexOf(selectedOptionId)]
                Glide.with(this).load("http://media.example/$selectedText").into(answerView)
            } else if (answerView is TextView) {
                answerView.text = selectedOptionId
            }

            alertDialog.dismiss()
        }

        baseView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }


    // ==================== MULTIPLE CHOICE IMAGE ====================
    private fun multipleChoiceImageAlert(json: JSONObject, answerView: View) {
        // Multiple choice dialog with an image per option; checked option ids are stored as
        // entries "1" to "n", and the images of the picks are shown in the answer layout.
        val context = this
        val options = ServiceDatabase.getInstance(this).getOptions(id, date, cat, assignid)
        val multipleChoiceView = layoutInflater.inflate(R.layout.model_multiplechoiceimage, null)
        val tvQuestionLabel = multipleChoiceView.findViewById<TextView>(R.id.text_title)
        val checkGroup = multipleChoiceView.findViewById<LinearLayout>(R.id.checkbox_group)

        val label = "${json.getString("question_order")}.${json.getString("question_text")}"
        tvQuestionLabel.text = label

        val optionIds = mutableListOf<String>()
        val optionTexts = mutableListOf<String>()
        val checkBoxes = mutableListOf<CheckBox>()
        // option_id → option_text map for image previews
        val optionMap = mutableMapOf<String, String>()

        for (i in 0 until options.length()) {
            val item = options.getJSONObject(i)
            if (item.getString("question_id") == json.getString("question_id")) {
                val optId = item.getString("option_id")
                val optText = item.getString("option_text")
                optionIds.add(optId)
                optionTexts.add(optText)
                optionMap[optId] = optText
            }
        }

        // Build restore set — option_text values saved from prior session
        val restoredTexts = mutableSetOf<String>()
        val sectionData = masterJSON.getJSONObject(sectionKey)
        // The restored values are saved option_text fields, which hold option ids, so they are
        // compared with ids below.
        if (sectionData.optBoolean("filled")) {
            val questionData = sectionData.optJSONObject(json.getString("question_id"))
            questionData?.let {
                for (j in 1..it.length()) {
                    val itemObj = it.optJSONObject(j.toString())
                    val txt = itemObj?.getString("option_text")
                    if (!txt.isNullOrEmpty()) restoredTexts.add(txt)
                }
            }
        }

        // Inflate image-based checkboxes
        for (i in optionIds.indices) {
            val optionItemView = layoutInflater.inflate(R.layout.item_multiplechoiceimage, checkGroup, false)
            val checkbox = optionItemView.findViewById<CheckBox>(R.id.checkbox)
            val image = optionItemView.findViewById<ImageView>(R.id.option_image)
            val optionId = optionIds[i]
            val optionText = optionTexts[i]

            checkbox.tag = optionId
            checkbox.isChecked = restoredTexts.contains(optionId)   // ✅ restore by ID
            checkBoxes.add(checkbox)

            // A drawable with the option text's name is used when it exists; otherwise the image
            // is loaded from the media path.
            val resId = resources.getIdentifier(optionText, "drawable", packageName)
            if (resId != 0) {
                image.setImageResource(resId)
            } else {
                val imagePath = "http://media.example/$optionText"
                Glide.with(this)
                    .load(imagePath)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.error_image)
                    .into(image)
            }

            // Tapping the image flips its checkbox.
            image.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
            checkGroup.addView(optionItemView)
        }

        val modelView = layoutInflater.inflate(R.layout.model_alert, null)
        val modelLayout = modelView.findViewById<LinearLayout>(R.id.alert_layout)
        modelLayout.addView(multipleChoiceView)

        val builder = AlertDialog.Builder(context)
        builder.setView(modelView)

        val alertDialog = builder.create()

        modelView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // Ids are taken in option order, not in the order they were checked.
            val selectedIds = checkBoxes
                .filter { it.isChecked }
                .map { it.tag.toString() }

            // An empty selection leaves the saved answer as it was.
            if (selectedIds.isNotEmpty()) {
                val index = JSONObject()
                selectedIds.forEachIndexed { sIndex, optId ->
                    val detail = JSONObject()
                    // These entries also carry form_id and question_id, copied from the question.
                    detail.put("form_id", json.getString("form_id"))
                    detail.put("question_id", json.getString("question_id"))
                    detail.put("option_text", optId)
                    detail.put("row_index", "0")
                    detail.put("answered", true)
                    detail.put("issue", "no")
                    detail.put("remarks", "")
                    index.put((sIndex + 1).toString(), detail)
                }

                // ✅ update masterJSON
                masterJSON.getJSONObject(sectionKey).put(json.getString("question_id"), index)
                FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), json.getString("question_id"), index)

                // Show the selected option images in the answer view
                if (answerView is LinearLayout) {
                    // All children after the first are removed before the new images are added, so
                    // repeated submits do not pile up images.
                    while (answerView.childCount > 1) answerView.removeViewAt(1)
                    selectedIds.forEachIndexed { _, optionId ->
                        val imgUrl = optionMap[optionId]
                        // An id with no option text is skipped.
                        if (imgUrl != null) {
                            val imageView = ImageView(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            }
                            Glide.with(this)
                                .load("http://media.example/$imgUrl")
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.error_image)
                                .into(imageView)
                            answerView.addView(imageView)
                        }
                    }
                }
            }
            alertDialog.dismiss()
        }

        modelView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    // ==================== RANKING QUESTION ====================
    private fun rankingQuestionAlert(json: JSONObject, answerView: View) {
        // Ranking dialog: the options appear in a draggable list, and the order the adapter
        // reports becomes entries "1" to "n", with row_index equal to the rank.
        val context = this
        val options = ServiceDatabase.getInstance(this).getOptions(id, date, cat, assignid)
        val rankingView = layoutInflater.inflate(R.layout.model_ranking, null)
        val tvQuestionLabel = rankingView.findViewById<TextView>(R.id.text_title)
        val rcylVw_Ranking = rankingView.findViewById<RecyclerView>(R.id.recycler_ranking)

        var label = "${json.getString("question_order")}.${json.getString("question_text")}"
        tvQuestionLabel.text = label

        val optionIds = mutableListOf<String>()
        val optionTexts = mutableListOf<String>()

        // Option ids and texts are collected in database order as parallel lists.
        for (i in 0 until options.length()) {
            val item = options.getJSONObject(i)
            if (item.getString("question_id") == json.getString("question_id")) {
                val optId = item.getString("option_id")
                optionIds.add(optId)
                val optText = item.getString("option_text")
                optionTexts.add(optText)
            }
        }

        // Restore previously ranked options if available
        val restoredTexts = mutableListOf<String>()
        if (masterJSON.getJSONObject(sectionKey).optBoolean("filled")) {
            val questionData = masterJSON.getJSONObject(sectionKey).optJSONObject(json.getString("question_id"))
            if (questionData != null) {
                // Entries "1" up to the entry count are read; getJSONObject throws JSONException
                // when a key in that range is missing.
                for (j in 1..questionData.length()) {
                    val obj = questionData.getJSONObject(j.toString())
                    val txt = obj.getString("option_text")
                    restoredTexts.add(txt)
                }
            }
        }

        // With a saved ranking the list is rebuilt in saved order, keeping only saved ids that
        // still match an option: options 10, 11 and 12 with saved ranking 12, 10 show only 12 then
        // 10.
        if (restoredTexts.isNotEmpty()) {
            val paired = restoredTexts.mapNotNull { txt ->
                val idx = optionIds.indexOf(txt)          // option_text value → position
                if (idx >= 0) Pair(txt, optionTexts[idx]) else null
            }
            optionIds.clear()
            optionTexts.clear()
            paired.forEach { (txt, label) -> optionIds.add(txt); optionTexts.add(label) }
        }

        // Map option ID → option text for the answer display
        val displayMap = optionIds.zip(optionTexts).toMap()

        rcylVw_Ranking.layoutManager = LinearLayoutManager(context)
        // Filled only inside the adapter's callback, so until that callback runs it stays empty
        // and Submit stores an empty object.
        val rankingJson = JSONObject()
        val rankedIds = mutableListOf<String>()

        val adapter = RankingAdapter(optionIds, optionTexts)
        { updatedList ->
            rankedIds.clear()
            // Each report rewrites keys "1" to "n" in the new order: ids 12, 10 give "1" = 12 with
            // row_index "1" and "2" = 10 with row_index "2".
            updatedList.forEachIndexed { index, id ->
                val rankAnswer = JSONObject()
                rankAnswer.put("option_text", id)
                rankAnswer.put("row_index", (index + 1).toString())
                rankAnswer.put("answered", true)
                rankAnswer.put("issue", "no")
                rankAnswer.put("remarks", "")
                rankingJson.put((index + 1).toString(), rankAnswer)
                // After clear, adding at index equals appending, so rankedIds follows the reported
                // order.
                rankedIds.add(index, id)
            }
        }

        rcylVw_Ranking.adapter = adapter
        // Drag handling comes from the adapter's callback once it is attached to the list.
        val itemTouchHelper = ItemTouchHelper(adapter.itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(rcylVw_Ranking)

        val modelView = layoutInflater.inflate(R.layout.model_alert, null)
        val modelLayout = modelView.findViewById<LinearLayout>(R.id.alert_layout)
        modelLayout.addView(rankingView)

        val builder = AlertDialog.Builder(context)
        builder.setView(modelView)
        val alertDialog = builder.create()

        modelView.findViewById<Button>(R.id.model_submit).setOnClickListener {

                // rankingJson is stored as it stands, replacing the previous answer.
                masterJSON.getJSONObject(sectionKey).put(json.getString("question_id"), rankingJson)
                FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), json.getString("question_id"), rankingJson)

                // Show the ranked option texts joined by ", "
                if (answerView is TextView) {
                    // Ids are turned into texts through displayMap; ids without a text are
                    // skipped.
                    val chipTexts = rankedIds.mapNotNull { displayMap[it] }
                    answerView.text = chipTexts.joinToString(", ")
                }

            alertDialog.dismiss()
        }

        modelView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun ratingQuestionAlert(json: JSONObject, answerView: View) {
        // Rating dialog: a row of icons whose count and style come from the question's option,
        // storing the number of the last icon tapped.
        val options = ServiceDatabase.getInstance(this@PreviewActivity)
            .getOptions(id, date, cat, assignid)
        val modelView =
            layoutInflater.inflate(R.layout.model_rating, null)

        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val ratingContainer = modelView.findViewById<LinearLayout>(R.id.rating_container)
        val title: String =
            String.format("%s.%s", json.getString("question_order"), json.getString("question_text"))
                .toString();
        textTitle.text = title
        var symbol = "star"
        val limit: Int = options.length()
        // With no matching option, five star icons are shown.
        var maxRating = 5
        // An option text of the form "<count>-<symbol>" sets the number and style of the icons
        for (i in 0 until limit) {
            val obj: JSONObject = options.getJSONObject(i)
            if (obj.getString("question_id") == json.getString("question_id")) {
                val rating: String = obj.getString("option_text");
                if (rating.contains("-")) {
                    val ans = rating.split("-")
                    // "7-heart" gives seven heart icons; "x-heart" falls back to five; text
                    // without "-" changes nothing, and "7-" leaves an empty symbol, which maps to
                    // stars.
                    maxRating = ans[0].toIntOrNull() ?: 5
                    symbol = ans[1]
                }
            }
        }
        val stars: MutableList<ImageView> = ArrayList()
        var selectedRating = 0
        // Prefill reads entry "1"; a non-numeric value counts as 0, so no icon starts filled.
        if (masterJSON.getJSONObject(sectionKey).optBoolean("filled")) {
            val section = masterJSON.optJSONObject(sectionKey)
            val question = section?.optJSONObject(json.getString("question_id"))
            val finalQues = question?.optJSONObject("1")
            if (finalQues != null) {
                val answer = finalQues.optString("option_text")
                selectedRating = answer.toIntOrNull() ?: 0
            }
        }

        for (i in 1..maxRating) {
            val star = ImageView(this)
            val params = LinearLayout.LayoutParams(100, 100)
            params.setMargins(8, 8, 8, 8)
            star.layoutParams = params
            // Tags are 1-based, so tapping the third icon sets the rating to 3.
            star.tag = i

            if (i <= selectedRating) {
                star.setImageResource(getSelectedIcon(symbol))
            } else {
                star.setImageResource(getUnselectedIcon(symbol))
            }

            // Icons up to the tapped one are filled: tapping the third of five fills 1 to 3 and
            // empties 4 and 5.
            star.setOnClickListener { v ->
                selectedRating = v.tag as Int
                for (j in stars.indices) {
                    if (j < selectedRating) stars[j]
                        .setImageResource(getSelectedIcon(symbol)) else stars[j].setImageResource(
                        getUnselectedIcon(symbol)
                    )
                }
            }
            stars.add(star)
            ratingContainer.addView(star)
        }
        val layout: View =
            layoutInflater.inflate(R.layout.model_alert, null)
        val alertLayout: LinearLayout = layout.findViewById(R.id.alert_layout)
        alertLayout.addView(modelView)
        val alertDialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            this@PreviewActivity
        )
        builder.setView(layout)
        alertDialog = builder.create()
        val modelSubmit: Button = layout.findViewById(R.id.model_submit)
        val modelCancel: Button = layout.findViewById(R.id.model_cancel)
        modelSubmit.setOnClickListener {
            val obj: JSONObject = JSONObject()
            // The answer is nested under key "1" inside the question entry, the same path the
            // restore above reads back: question_id, then "1", then option_text.
            obj.put("option_text", selectedRating.toString())
            obj.put("row_index", "0")
            // A rating of 0 is still stored, with answered set to false.
            obj.put("answered", selectedRating > 0)
            obj.put("issue", "no")
            obj.put("remarks", "")

            val innerObj = JSONObject()
            innerObj.put("1", obj)

            val section: JSONObject = masterJSON.getJSONObject(sectionKey)
            // The question entry is replaced by the new single-entry answer.
            section.put(json.getString("question_id"), innerObj)
            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                json.getString("question_id"),
                innerObj
            )

            if (answerView is TextView) {
                // The answer view shows the plain number.
                answerView.text = selectedRating.toString()
            }

            alertDialog.dismiss()
        }

        modelCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Maps a symbol name to its filled drawable, ignoring case; unknown names give the star.
     */
    private fun getSelectedIcon(symbol: String): Int {
        when (symbol.lowercase(Locale.ROOT)) {
            "smiley" -> return R.drawable.ic_smiley_filled
            "thumbsup" -> return R.drawable.ic_thumbsup_filled
            "heart" -> return R.drawable.ic_heart_filled
            "trophy" -> return R.drawable.ic_trophy_filled
            "ribbon" -> return R.drawable.ic_ribbon_filled
            else -> return R.drawable.ic_star_filled
        }
    }

    /**
     * Outline counterpart of getSelectedIcon, with the same names and the same star default.
     */
    private fun getUnselectedIcon(symbol: String): Int {
        when (symbol.lowercase(Locale.ROOT)) {
            "smiley" -> return R.drawable.ic_smiley_outline
            "thumbsup" -> return R.drawable.ic_thumbsup_outline
            "heart" -> return R.drawable.ic_heart_outline
            "trophy" -> return R.drawable.ic_trophy_outline
            "ribbon" -> return R.drawable.ic_ribbon_outline
            else -> return R.drawable.ic_star_outline
        }
    }

    @SuppressLint("SetTextI18n")
    private fun netPromoterScoreAlert(json: JSONObject, answerView: View) {
        // Net promoter dialog with ten numbered boxes from 1 to 10; the picked number is stored as
        // text in entry "1".
        val modelView = layoutInflater.inflate(R.layout.model_netpromoter_boxes, null)

        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val boxContainer = modelView.findViewById<LinearLayout>(R.id.box_container)
        val labelLeft = modelView.findViewById<TextView>(R.id.label_left)
        val labelRight = modelView.findViewById<TextView>(R.id.label_right)
        val options = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        val title: String =
            String.format("%s.%s", json.getString("question_order"), json.getString("question_text"))
                .toString()
        textTitle.text = title

        // The labels come from the first two options of this question. The defaults apply when
        // it has fewer than two options.
        val labelTexts = (0 until options.length()).map { options.getJSONObject(it) }
            .filter { it.getString("question_id") == json.getString("question_id") }
            .map { it.getString("option_text") }
        labelLeft.text =
            if (labelTexts.isNotEmpty()) labelTexts[0] else "Less Likely"
        labelRight.text =
            if (labelTexts.size > 1) labelTexts[1] else "More Likely"

        var selectedValue: String? = null
        val section = masterJSON.optJSONObject(sectionKey)
        val questionId = json.getString("question_id")
        val question = section?.optJSONObject(questionId)
        val finalQues = question?.optJSONObject("1")
        // A missing section, question or entry yields null and no box starts highlighted.
        val answer = finalQues?.optString("option_text", null)
        if (!answer.isNullOrEmpty()) {
            selectedValue = answer
        }

        // Boxes run from 1 to 10; there is no 0 box.
        for (i in 1..10) {
            val box = TextView(this)
            box.text = i.toString()
            box.gravity = Gravity.CENTER
            box.setPadding(24, 24, 24, 24)
            box.setBackgroundResource(R.drawable.nps_box_unselected)
            box.setTextColor(Color.BLACK)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(8, 8, 8, 8)
            box.layoutParams = params

            if (answer != null) {
                // A saved value equal to the box number starts it highlighted.
                if (selectedValue == i.toString()) {
                    box.setBackgroundResource(R.drawable.nps_box_selected)
                    box.setTextColor(Color.WHITE)
                }
            }

            box.setOnClickListener {
                // Every child of the container is a box TextView, so the cast holds; all are reset
                // before the tapped one is highlighted.
                for (j in 0 until boxContainer.childCount) {
                    val v = boxContainer.getChildAt(j) as TextView
                    v.setBackgroundResource(R.drawable.nps_box_unselected)
                    v.setTextColor(Color.BLACK)
                }
                box.setBackgroundResource(R.drawable.nps_box_selected)
                box.setTextColor(Color.WHITE)
                selectedValue = box.text.toString()
            }
            boxContainer.addView(box)
        }

        val layout = layoutInflater.inflate(R.layout.model_alert, null)
        val alertLayout = layout.findViewById<LinearLayout>(R.id.alert_layout)
        alertLayout.addView(modelView)

        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(this)
        builder.setView(layout)
        alertDialog = builder.create()

        val modelSubmit = layout.findViewById<Button>(R.id.model_submit)
        val modelCancel = layout.findViewById<Button>(R.id.model_cancel)

        modelSubmit.setOnClickListener {
            // Submit without a pick stores nothing.
            if (selectedValue != null) {
                val obj = JSONObject()
                obj.put("option_text", selectedValue)
                obj.put("row_index", "0")
                obj.put("answered", true)
                obj.put("issue", "no")
                obj.put("remarks", "")
                val answerJSON = JSONObject()
                answerJSON.put("1", obj)

                // When the section object is missing, masterJSON is not changed, but the answer is
                // still passed to FormPreviewManager.
                section?.put(questionId, answerJSON)
                section?.put("filled", true)
                FormPreviewManager.saveAnswer(
                    sectionKey,
                    sectionID.toString(),
                    questionId,
                    answerJSON
                )
                if (answerView is TextView) {
                    answerView.text = selectedValue
                }
            }
            alertDialog.dismiss()
        }

        modelCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun sliderQuestionAlert(json: JSONObject, answerView: View) {
        // Slider dialog on a 0 to 100 range; Submit stores the current slider value whether or not
        // it was moved.
        val modelView = layoutInflater.inflate(R.layout.model_slider, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val slider = modelView.findViewById<SeekBar>(R.id.slider)
        val textValue = modelView.findViewById<TextView>(R.id.slider_value)
        val title: String =
            String.format("%s.%s", json.getString("question_order"), json.getString("question_text"))
                .toString()
        textTitle.text = title
        // The range is fixed at 0 to 100; no option changes it.
        slider.max = 100
        val section: JSONObject = masterJSON.getJSONObject(sectionKey)
        var selectedValue = 0
        val questionId = json.getString("question_id")
        if (section.optBoolean("filled")) {
            val question = section.optJSONObject(questionId)
            val finalQues = question?.optJSONObject("1")
            if (finalQues != null) {
                // Only an entry marked answered is restored; a non-numeric value starts at 0.
                if (finalQues.optBoolean("answered")) {
                    val left = finalQues.optString("option_text")
                    selectedValue = left.toIntOrNull() ?: 0
                }
            }
        }
        // Set before the listener is attached, so the label is set by hand just after.
        slider.progress = selectedValue
        textValue.text = "Value: $selectedValue"

        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                textValue.text = "Value: $progress"
                // Every change updates the value that Submit stores.
                selectedValue = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        val layout =
            layoutInflater.inflate(R.layout.model_alert, null)
        val alertLayout: LinearLayout = layout.findViewById(R.id.alert_layout)
        alertLayout.addView(modelView)

        val alertDialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setView(layout)
        alertDialog = builder.create()

        val modelSubmit: Button = layout.findViewById(R.id.model_submit)
        val modelCancel: Button = layout.findViewById(R.id.model_cancel)

        modelSubmit.setOnClickListener {
            val obj = JSONObject()
            obj.put("option_text", selectedValue.toString())
            obj.put("row_index", "0")
            // answered is true even for an untouched slider at 0.
            obj.put("answered", true)
            obj.put("issue", "no")
            obj.put("remarks", "")
            val answerJSON = JSONObject()
            answerJSON.put("1", obj)

            // The question entry is replaced, and the section is flagged "filled" for later
            // prefill.
            section.put(questionId, answerJSON)
            section.put("filled", true)
            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                questionId,
                answerJSON
            )
            if (answerView is TextView) {
                answerView.text = selectedValue.toString()
            }
            alertDialog.dismiss()
        }

        modelCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Linear scale dialog: one radio button per whole number in the question's range, with labels
     * at both ends; the stored value is the picked number as text.
     */
    private fun linearScaleAlert(jsonObject : JSONObject, answerView: View) {
        val optionsWithIdArray = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        val dialogView = layoutInflater.inflate(R.layout.model_linearscale, null)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.text_title)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radio_group)
        val leftLabelTextView = dialogView.findViewById<TextView>(R.id.left_label)
        val rightLabelTextView = dialogView.findViewById<TextView>(R.id.right_label)

        val questionText = String.format("%s.%s", jsonObject.getString("question_order"), jsonObject.getString("question_text"))
        dialogTitle.text = questionText

        val labels = mutableListOf<String>()

        // Used when the question has no "linear-range" option.
        var minRange = "1-5"

        for (i in 0 until optionsWithIdArray.length()) {
            val option = optionsWithIdArray.getJSONObject(i)

            // Match only options for the current question
            if (option.getString("question_id") == jsonObject.getString("question_id")) {
                val optionType = option.getString("option_type")
                when (optionType) {
                    "linear-range" -> {
                        // A later "linear-range" option replaces an earlier one.
                        minRange = option.getString("option_text") // e.g., "1-5"
                    }

                    "linear-label" -> {
                        // Labels keep option order; the first two are used for the two ends.
                        labels.add(option.getString("option_text"))
                    }
                }
            }
        }

        leftLabelTextView.text = if (labels.isNotEmpty()) labels[0] else "Less Likely"
        rightLabelTextView.text = if (labels.size > 1) labels[1] else "More Likely"

        // "0-10" gives lower 0 and upper 10, so eleven buttons; a part that is not a whole number
        // makes toInt throw NumberFormatException.
        val oneToTen = minRange.split("-")
        val lower = oneToTen[0].toInt()
        val upper = oneToTen[1].toInt()
        // clear any previous children
        radioGroup.removeAllViews()

        for (i in lower..upper) {
            val radio = RadioButton(this)
            radio.text = i.toString()
            // Each button needs an id for RadioGroup to report it through checkedRadioButtonId.
            radio.id = View.generateViewId()

            radioGroup.addView(radio)
        }

        // ── Pre-fill if already saved ─────────────────────────────────────
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val qKey = jsonObject.getString("question_id")
        var savedOption: String? = null

        if (sectionJSON != null && sectionJSON.has(qKey)) {
            val answerObj = sectionJSON.optJSONObject(qKey)
                .optJSONObject("1")
            // Prefill happens only when answered is true, matching by the button's number text.
            if (answerObj?.optBoolean("answered") == true)
                savedOption = answerObj.optString("option_text", null)
        }

        if (!savedOption.isNullOrEmpty()) {
            for (i in 0 until radioGroup.childCount) {
                val option = radioGroup.getChildAt(i) as RadioButton
                if (option.text.toString() == savedOption) {
                    option.isChecked = true
                    break
                }
            }
        }
        val modelAlert = layoutInflater.inflate(R.layout.model_alert, null)
        modelAlert.findViewById<LinearLayout>(R.id.alert_layout).addView(dialogView)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(modelAlert)

        val alert = alertDialogBuilder.create()

        modelAlert.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val selectedId = radioGroup.checkedRadioButtonId
            // View.NO_ID means no button is checked, so nothing is saved.
            if (selectedId != View.NO_ID) {
                val selectedOption = radioGroup
                    .findViewById<RadioButton>(selectedId)
                    .text.toString()
                val optionIDS = JSONObject().apply {
                    put("option_text", selectedOption)
                    put("row_index", "0")
                    put("answered", true)
                    put("issue",        "no")
                    put("remarks",      "")
                }
                val answerJSON = JSONObject().apply {
                    put("1", optionIDS)
                }
                // An existing section object gets the answer and the "filled" flag; a missing one
                // is created with both.
                if (sectionJSON != null) {
                    sectionJSON.put(qKey, answerJSON)
                    sectionJSON.put("filled", true)
                    FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), qKey, answerJSON)
                } else {
                    val newAnswer = JSONObject().apply {
                        put(qKey, answerJSON)
                        put("filled", true)
                    }
                    masterJSON.put(sectionKey, newAnswer)
                    FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), qKey, answerJSON)
                }
                // The answer view shows the picked number.
                if (answerView is TextView) answerView.text = selectedOption
            }
            alert.dismiss()
        }

        modelAlert.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alert.dismiss()
        }

        alert.setCancelable(false)
        alert.show()

    }

    /**
     * Dropdown dialog from the question's options, with a "Select Answer" placeholder at position
     * 0; the stored value is the option id, and the answer view shows its text.
     */
    private fun dropDownAlert(jsonObject: JSONObject, answerView: View) {
        val optionsWithIdArray = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        val dialogView = layoutInflater.inflate(R.layout.model_spinner, null)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.text_title)
        val spinner = dialogView.findViewById<Spinner>(R.id.spinner)

        val questionText = String.format("%s.%s", jsonObject.getString("question_order"), jsonObject.getString("question_text"))
        dialogTitle.text = questionText

        val optionsLIST = ArrayList<String>()
        val optionsIDS = ArrayList<String>()

        // The placeholder gets an empty id, so position i of optionsLIST and optionsIDS names the
        // same option.
        optionsLIST.add("Select Answer")
        optionsIDS.add("")

        for (i in 0 until optionsWithIdArray.length()) {
            val option = optionsWithIdArray.getJSONObject(i)

            if (option.getString("question_id") == jsonObject.getString("question_id")) {
                val optionText = option.getString("option_text")
                optionsLIST.add(optionText)

                val optionId = option.getString("option_id")
                optionsIDS.add(optionId)
            }
        }

        val spinnerArrayAdapter: ArrayAdapter<String> = object : ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_item,
            optionsLIST
        ) {
            // Styles the closed spinner view: bold text, the placeholder in the app colour and
            // real options in black at 20sp.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val tv = view as TextView
                tv.setTypeface(tv.typeface, Typeface.BOLD)
                if (position == 0) {
                    tv.setTextColor(resources.getColor(R.color.appColor))
                } else {
                    tv.setTextColor(resources.getColor(R.color.black))
                    tv.textSize = 20.0f
                }
                return tv
            }
        }

        // The drop-down rows use the platform layout without the custom styling.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerArrayAdapter

        // ── Pre-fill if already answered ───────────────────────────────────
        val sectionJSONForDD = masterJSON.optJSONObject(sectionKey)
        val qKeyForDD = jsonObject.getString("question_id")
        val savedOptionText = sectionJSONForDD
            ?.optJSONObject(qKeyForDD)
            ?.optJSONObject("1")
            ?.optString("option_text", null)

        if (!savedOptionText.isNullOrEmpty()) {
            // A saved id not among the options leaves the placeholder selected.
            val preIdx = optionsIDS.indexOf(savedOptionText)
            if (preIdx >= 0) spinner.setSelection(preIdx)
        }

        val modelAlert = layoutInflater.inflate(R.layout.model_alert, null)
        modelAlert.findViewById<LinearLayout>(R.id.alert_layout).addView(dialogView)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(modelAlert)

        val alert = alertDialogBuilder.create()


        modelAlert.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val selectedId = spinner.selectedItemPosition

            // Position 0 is the placeholder and stores nothing.
            if (selectedId > 0) {
                val selectedOptionID = optionsIDS[selectedId]
                val selectedOption = optionsLIST[selectedId]

                // ── Wrap the answer under row key "1" ──────────────────
                val optionWrapped = JSONObject().apply {
                    put("option_text", selectedOptionID)
                    put("row_index", "0")
                    put("answered", true)
                    put("issue", "no")
                    put("remarks", "")
                }
                val answerJSON = JSONObject().apply {
                    put("1", optionWrapped)
                }

                // ── Put into masterJSON ────────────────────────────────
                if (!masterJSON.has(sectionKey)) masterJSON.put(sectionKey, JSONObject())
                // The question's entry is replaced.
                masterJSON.getJSONObject(sectionKey).put(qKeyForDD, answerJSON)

                // ── Persist ────────────────────────────────────────────
                FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), qKeyForDD, answerJSON)

                if (answerView is TextView) answerView.text = selectedOption
            }

            alert.dismiss()
        }

        modelAlert.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alert.dismiss()
        }

        alert.setCancelable(false)
        alert.show()

    }

    /**
     * Preview row for single-value answers. It shows entry "1" and saves the loaded value again in
     * the standard shape, so FormPreviewManager receives each answer rendered here. A question
     * without entry "1" throws JSONException, which the callers in getQuestions catch.
     */
    private fun addNonImageView(qNo : Int, jsonObject: JSONObject) {
        val view = layoutInflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)

        val questionText = String.format("%d.%s", qNo, jsonObject.getString("question_text"))
        question.text = questionText

        val answer = view.findViewById<TextView>(R.id.pre_answer)
        // Compared exactly, not lower-cased as in getQuestions, so "File Upload" shows its full
        // stored text.
        if (jsonObject.getString("answer_type") == "file upload") {
            val singleImagePath = masterJSON.getJSONObject(sectionKey)
                .getJSONObject(jsonObject.getString("question_id"))
                .getJSONObject("1")
                .getString("option_text")
            // Shows the part after the last "_0_"; a name without "_0_" is shown whole.
            answer.text = singleImagePath.substringAfterLast("_0_")
        } else {
            val singleAnswer = masterJSON.getJSONObject(sectionKey)
                .getJSONObject(jsonObject.getString("question_id"))
                .getJSONObject("1")
                .getString("option_text")
            answer.text = singleAnswer
        }


        // ── Save the initial answer ────────────────────────────────────────
        val singleAnswer2 = masterJSON.getJSONObject(sectionKey)
            .getJSONObject(jsonObject.getString("question_id"))
            .getJSONObject("1")
            .getString("option_text")
        // The saved copy always gets row_index "0", issue "no" and empty remarks, whatever the
        // loaded row held.
        val singleAnswerObject = JSONObject().apply {
            put("option_text", singleAnswer2)
            put("row_index", "0")
            put("answered", true)
            put("issue", "no")
            put("remarks", "")
        }
        FormPreviewManager.saveAnswer(
            sectionKey.toString(), sectionID.toString(), jsonObject.getString("question_id"), singleAnswerObject
        )

        // The edit icon passes the answer TextView, which the dialog updates on Submit.
        view.findViewById<ImageView>(R.id.edit).setOnClickListener {
            showAlertDialog(jsonObject, answer)
        }

        // Rows are appended in the order getQuestions calls the builders.
        mainLayout!!.addView(view)
    }

    /**
     * Preview row for multi-line answers such as addresses and names: entries "1" to "n" are
     * joined with ", ", and each is saved to FormPreviewManager on its own.
     */
    private fun addAddressView(qNo: Int, jsonObject: JSONObject) {
        val view = layoutInflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)

        val questionText = String.format("%d.%s", qNo, jsonObject.getString("question_text"))
        question.text = questionText

        val answer = view.findViewById<TextView>(R.id.pre_answer)
        val answerLIST = mutableListOf<String>()

        // Entries are read by 1-based keys up to the entry count; a missing key throws
        // JSONException.
        for (i in 0 until masterJSON.getJSONObject(sectionKey).getJSONObject(jsonObject.getString("question_id")).length()) {
            val mulLevelAns = masterJSON.getJSONObject(sectionKey).getJSONObject(jsonObject.getString("question_id")).getJSONObject("${i + 1}").getString("option_text")
            answerLIST.add(mulLevelAns)

            // ── Save each level separately ────────────────────────────────
            val levelAnswerObject = JSONObject().apply {
                put("option_text", masterJSON.getJSONObject(sectionKey)
                    .getJSONObject(jsonObject.getString("question_id"))
                    .getJSONObject("${i + 1}").getString("option_text"))
                put("row_index", i.toString())   // zero-based, one less than the level key
                put("answered",  true)
                put("issue",     "no")
                put("remarks",   "")
            }
            // saveAnswer is called once per entry, each call with one entry object.
            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), jsonObject.getString("question_id"), levelAnswerObject)
        }
        answer.text = answerLIST.joinToString(", ")


        view.findViewById<ImageView>(R.id.edit).setOnClickListener {
            showAlertDialog(jsonObject, answer)
        }

        mainLayout!!.addView(view)
    }

    /**
     * Preview row for grid answers, shown as "[row, column]" pairs.
     */
    private fun addGridView(qNo : Int, jsonObject: JSONObject) {
        val view = layoutInflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)

        val questionText = String.format("%d.%s", qNo, jsonObject.getString("question_text"))
        question.text = questionText

        val answer = view.findViewById<TextView>(R.id.pre_answer)

        val questionObj = masterJSON
            .getJSONObject(sectionKey)
            .getJSONObject(jsonObject.getString("question_id"))

        val answerLIST = mutableListOf<String>()

        for (i in 0 until questionObj.length()) {
            // optJSONObject yields null for a missing key, and the getString call that follows
            // then throws.
            val optionObj = questionObj
                .optJSONObject("${i + 1}")   // reads from masterJSON (loaded JSON keys)

            val optionRow = optionObj.getString("row_index")
            val optionText = optionObj.getString("option_text")
            // The display uses each entry's stored row_index, while the copy saved below uses the
            // entry's position: an entry "1" with row_index "2" shows "[2, X]" but is saved with
            // row_index "0".
            answerLIST.add("[$optionRow, $optionText]")

            // ── Save each field separately ────────────────────────────────
            val fieldAnswerObject = JSONObject().apply {
                put("option_text", optionText)
                put("row_index",   i.toString())   // "0", "1", "2" ...
                put("answered",    true)
                put("issue",       "no")
                put("remarks",     "")
            }
            FormPreviewManager.saveAnswer(
                sectionKey.toString(),
                sectionID.toString(),
                jsonObject.getString("question_id"),
                fieldAnswerObject
            )
        }
        answer.text = answerLIST.joinToString(", ")

        view.findViewById<ImageView>(R.id.edit).setOnClickListener {
            showAlertDialog(jsonObject, answer)
        }

        mainLayout!!.addView(view)
    }



    /**
     * Preview row for choice answers (single, multiple, dropdown, ranking): saved option ids are
     * turned into option texts from the database, and each entry is saved again.
     */
    private fun addChoiceView(key: Int, choice: JSONObject) {
        val serviceDatabase = ServiceDatabase.getInstance(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)
        val answer = view.findViewById<TextView>(R.id.pre_answer)
        val editIcon = view.findViewById<ImageView>(R.id.edit)

        question.text = String.format("%d.%s", key, choice.getString("question_text"))
        // This local id shadows the activity's id field, which is why the option query below uses
        // this.id.
        val id = choice.getString("question_id")
        // getJSONObject throws JSONException when the question has no entry "1"; getQuestions does
        // not catch it for these types.
        val selectedIDs = masterJSON.getJSONObject(sectionKey).getJSONObject(id).getJSONObject("1").optString("option_text","")
        val availableMasterID = arrayListOf<String>()
        val nestedObject = masterJSON.getJSONObject(sectionKey).getJSONObject(id)
        // Entries are read by 1-based string keys, "1" to n, where n is the entry count. For
        // example, three entries are read as "1", "2" and "3". If a key is missing, the
        // getJSONObject call that fills answerObject throws a JSONException.
        for (i in 0 until nestedObject.length()){
            val nestedKey = nestedObject.optJSONObject((i+1).toString())
            // A null entry adds the text "null", which matches no option id.
            availableMasterID.add(nestedKey?.getString("option_text").toString())
            val answerObject = JSONObject()
            answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choice.getString("question_id")).getJSONObject((i + 1).toString()).getString("option_text") )
            // Ranking entries get row_index equal to their key, 1 for the top rank; other choice
            // types get "0".
            if(choice.getString("answer_type") == "ranking") {
                answerObject.put("row_index", (i + 1).toString())
            }else{
                answerObject.put("row_index", "0")
            }
            answerObject.put("answered", true)
            answerObject.put("issue", "no")
            answerObject.put("remarks", "")

            FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choice.getString("question_id"),answerObject)
        }
        val selectedNames = mutableListOf<String>()
        if (availableMasterID.isNotEmpty()) {
            // Split and trim selected option IDs
            val selectedOptionIds = selectedIDs.split(",").map { it.trim() }

            // this.id is the facility id field, not the question id held in the local id.
            val allOptions = serviceDatabase.getOptions(this.id, date, cat, assignid)

            for (i in 0 until allOptions.length()) {
                val option = allOptions.getJSONObject(i)
                val optionQuestionId = option.getString("question_id")
                val optionId = option.getString("option_id")

                // Names are added in the database's option order, not in the saved order, so a
                // ranking is shown in option order here.
                if (optionQuestionId == id && availableMasterID.contains(optionId)) {
                    selectedNames.add(option.getString("option_text"))
                }
            }
        }

        answer.text = selectedNames.joinToString(", ")

        editIcon.setOnClickListener {
            showAlertDialog(choice,answer)
        }

        mainLayout!!.addView(view)
    }

    /**
     * Read-only preview row for "random" and "unique" questions: it shows entry "1", saves it
     * again, and hides the edit icon.
     */
    private fun addUniqueView(key: Int, unique: JSONObject) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_nonimage, mainLayout, false)

        val question = view.findViewById<TextView>(R.id.pre_question)
        val answer = view.findViewById<TextView>(R.id.pre_answer)

        question.text = String.format("%d.%s", key, unique.getString("question_text"))

        // getJSONObject throws JSONException without a saved answer; getQuestions does not catch
        // it for these types.
        answer.text = masterJSON.getJSONObject(sectionKey).getJSONObject(unique.getString("question_id")).getJSONObject("1").getString("option_text")
        val answerObject = JSONObject()
        answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(unique.getString("question_id")).getJSONObject("1").getString("option_text") )
        answerObject.put("row_index", "0")
        answerObject.put("answered", true)
        answerObject.put("issue", "no")
        answerObject.put("remarks", "")

        FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),unique.getString("question_id"),answerObject)

        mainLayout!!.addView(view)
        // Hidden after the row is added, so these answers cannot be edited here.
        view.findViewById<ImageView>(R.id.edit).visibility = View.GONE // Hide edit icon for unique question
    }

    /**
     * Preview row for a camera image answer, whose entry "1" holds the image text passed to
     * Utility.bitmap.
     */
    private fun addImageView(key: Int, imageQuestion: JSONObject) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_imge, mainLayout, false)

        val question = view.findViewById<TextView>(R.id.pre_question)
        val answerImage = view.findViewById<ImageView>(R.id.pre_image)

        try {
            question.text = String.format("%d.%s", key, imageQuestion.getString("question_text"))

            val imageBase64 = masterJSON.getJSONObject(sectionKey).getJSONObject(imageQuestion.getString("question_id")).getJSONObject("1").getString("option_text")
            answerImage.setImageBitmap(Utility.bitmap(imageBase64))
            val editIcon = view.findViewById<ImageView>(R.id.edit)
            editIcon.visibility = View.VISIBLE
            // For image questions, the edit icon records the target view and question id in fields
            // and starts the camera; onActivityResult reads them when the photo comes back.
            if (imageQuestion.getString("answer_type").lowercase(Locale.getDefault()).equals("image", ignoreCase = true)) {
                editIcon.setOnClickListener {
                    imageView = answerImage
                    cameraQuestionId = imageQuestion.getString("question_id")
                    captureImage()
                }
            } else {
                editIcon.setOnClickListener {
                    showAlertDialog(imageQuestion,answerImage)
                }
            }
            // Add the view to the mainLayout
            mainLayout!!.addView(view)
        } catch (e: JSONException) {
            // A missing answer means the row is not added at all.
            e.printStackTrace()
        }
    }

    /**
     * Preview row for image choices and signatures. Saved values are option ids, or file paths for
     * signatures, and one image is loaded per entry: the first into the layout's image view, later
     * ones into new views.
     */
    private fun addChoiceImageView(key: Int, choiceImageQuestion: JSONObject) {

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_imge, mainLayout, false)

        val question = view.findViewById<TextView>(R.id.pre_question)
        val answerImage = view.findViewById<ImageView>(R.id.pre_image)
        val editIcon = view.findViewById<ImageView>(R.id.edit)

        try {
            question.text = String.format("%d.%s", key, choiceImageQuestion.getString("question_text"))

            val serviceDatabase = ServiceDatabase.getInstance(this)
            // getJSONObject throws JSONException without a saved answer, and the row is then not
            // added.
            val nestedObject = masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id"))

            //Collect all options first
            val allOptions = serviceDatabase.getOptions(id, date, cat, assignid)
            val optionMap = mutableMapOf<String, String>() // option_id -> option_text
            for (i in 0 until allOptions.length()) {
                val option = allOptions.getJSONObject(i)
                if (option.getString("question_id") == choiceImageQuestion.getString("question_id")) {
                    optionMap[option.getString("option_id")] = option.getString("option_text")
                }
            }

            // Signatures and option images are loaded from two different base paths.
            val basurl = if (choiceImageQuestion.getString("answer_type") == "signature") {
                "http://files.example/app/api/service/"
            } else {
                "http://files.example/"
            }

            val keysIterator = nestedObject.keys()
            //Remove every child after the first two
            (view as LinearLayout).removeViews(2, view.childCount - 2)

            var isFirstImage = true

            // Keys are visited in the JSONObject's iteration order.
            while (keysIterator.hasNext()) {
                val nextId = nestedObject.getJSONObject(keysIterator.next()).getString("option_text")
                val optionText = optionMap[nextId]

                // A signature entry's option_text is the returned file path and is used as it
                // stands.
                if (choiceImageQuestion.getString("answer_type") == "signature") {
                    Glide.with(this)
                        .load(basurl + nextId)
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.error_image)
                        .into(answerImage)
                    val answerObject = JSONObject()
                    // The copy saved for every entry is built from entry "1", whichever entry is
                    // being shown.
                    answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id")).getJSONObject("1").getString("option_text") )
                    answerObject.put("row_index", "0")
                    answerObject.put("answered", true)
                    answerObject.put("issue", "no")
                    answerObject.put("remarks", "")

                    FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choiceImageQuestion.getString("question_id"),answerObject)
                } else {
                    // Option ids without a matching option are skipped.
                    if (!optionText.isNullOrEmpty()) {
                        if (isFirstImage) {
                            //Load the first image into the existing ImageView
                            Glide.with(this)
                                .load(basurl + optionText)
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.error_image)
                                .into(answerImage)
                            val answerObject = JSONObject()
                            answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id")).getJSONObject("1").getString("option_text") )
                            answerObject.put("row_index", "0")
                            answerObject.put("answered", true)
                            answerObject.put("issue", "no")
                            answerObject.put("remarks", "")

                            FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choiceImageQuestion.getString("question_id"),answerObject)
                            isFirstImage = false
                        } else {
                            //Create and add new views for subsequent images
                            val newImageView = ImageView(this).apply {
                                // Copies the first image's LinearLayout params so extra images get
                                // the same size.
                                layoutParams = LinearLayout.LayoutParams(answerImage.layoutParams as LinearLayout.LayoutParams)
                            }
                            Glide.with(this)
                                .load(basurl + optionText)
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.error_image)
                                .into(newImageView)
                            view.addView(newImageView)
                            val answerObject = JSONObject()
                            answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id")).getJSONObject("1").getString("option_text") )
                            answerObject.put("row_index", "0")
                            answerObject.put("answered", true)
                            answerObject.put("issue", "no")
                            answerObject.put("remarks", "")

                            FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choiceImageQuestion.getString("question_id"),answerObject)
                        }
                    }
                }
            }

            editIcon.visibility = View.VISIBLE

            // The edit icon opens the dialog for the type; single choice images and signatures
            // update the one image, and multiple choice images get the whole row layout to refill.
            when (choiceImageQuestion.getString("answer_type").lowercase(Locale.ROOT)) {
                "single choice image" -> editIcon.setOnClickListener {
                    singleChoiceImageAlert(choiceImageQuestion,answerImage)
                }
                "multiple choice image"-> editIcon.setOnClickListener {
                    multipleChoiceImageAlert(choiceImageQuestion,view) }
                "signature" -> editIcon.setOnClickListener {
                    setSignatureAlert(choiceImageQuestion,answerImage)
                }
            }
            // Add the view to the mainLayout
            mainLayout!!.addView(view)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Division row that shows a video under the question text. YouTube links play in an embedded
     * player, Google Drive links are turned into direct download links, and other links play in a
     * VideoView.
     */
    private fun addDivisionVideo(index: Int, json: JSONObject) {
        val serviceDatabase = ServiceDatabase.getInstance(this@PreviewActivity)
        serviceDatabase.getOptions(id, date, cat, assignid)

        val questionTitle = json.getString("question_text")

        // The link is a constant in this method, so the YouTube branch is the one taken.
        val videoUrl =  "https://www.youtube.com/watch?v=_3PZmfQtZNs"

        // If no URL found, skip adding view
        if (videoUrl.isNullOrEmpty()) return

        when {
            videoUrl.contains("youtube.com") || videoUrl.contains("youtu.be") -> {
                val inflater = layoutInflater
                val view = inflater.inflate(R.layout.model_division_youtube, mainLayout, false)

                val textViewTitle = view.findViewById<TextView>(R.id.text_title)
                val youTubePlayerView = view.findViewById<YouTubePlayerView>(R.id.youtube_player)


                textViewTitle.text = questionTitle
                // Registered as a lifecycle observer so the player follows the activity's
                // lifecycle.
                lifecycle.addObserver(youTubePlayerView)

                youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    // The video can only be loaded once the player reports ready.
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        val videoId = extractYouTubeId(videoUrl)
                        if (!videoId.isNullOrEmpty()) {
                            // Playback starts at 0 seconds.
                            youTubePlayer.loadVideo(videoId, 0f)
                        }
                    }
                })

                mainLayout!!.addView(view)
            }

            videoUrl.contains("drive.google.com") -> {

                // Captures the file id after "/d/": a path ending "/file/d/abc123/view" gives
                // "abc123".
                val regex = Regex("""/d/([a-zA-Z0-9_-]+)""")
                val matchResult = regex.find(videoUrl)
                val fileId = matchResult?.groupValues?.get(1)

                // A link without that pattern gives null, and no row is added.
                val googledrive = fileId?.let {
                    "https://drive.google.com/uc?export=download&id=$it"
                }

                // Pass question title and video URL if you also want to show title:
                if (!googledrive.isNullOrEmpty()) {
                    val questionId = json.getString("question_id")
                    addVideoView(questionTitle, googledrive,questionId)
                }
            }

            else -> {
                // Pass question title and video URL if you also want to show title:
                val questionId = json.getString("question_id")
                addVideoView(questionTitle, videoUrl,questionId)
            }
        }

    }

    /**
     * Adds a VideoView row for a direct video link, with media controls, and starts playback at
     * once.
     */
    private fun addVideoView(titleText: String, videoUrl: String, questionId: String) {


        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_division_video, mainLayout, false)

        val textViewTitle = view.findViewById<TextView>(R.id.text_title)
        val videoView = view.findViewById<VideoView>(R.id.video_view)

        // Set the question text above the video
        textViewTitle.text = titleText

        val mediaController = MediaController(this)
        // The controller is anchored to the video so its bar appears over it.
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        val uri = Uri.parse(videoUrl)
        videoView.setVideoURI(uri)

        videoView.requestFocus()
        videoView.start()

        mainLayout!!.addView(view)
    }

    /**
     * Returns the text after "watch?v=", "/videos/", "youtu.be/" or "/embed/" up to the first "#",
     * "&" or "?", or null when none of these occurs. For "watch?v=abc&t=5" it returns "abc".
     */
    private fun extractYouTubeId(url: String): String? {
        val regex = "(?<=watch\\?v=|/videos/|youtu.be/|/embed/)[^#&?]*"
        val matchResult = Regex(regex).find(url)
        return matchResult?.value
    }


    /**
     * Division row with a title and an optional description taken from the question's first option
     * text; the description is hidden when there is no option or that text is empty.
     */
    private fun addDivisionTitle(index: Int, json: JSONObject) {

        val serviceDatabase = ServiceDatabase.getInstance(this@PreviewActivity)
        val options = serviceDatabase.getOptions(id, date, cat, assignid)

        val infaltor = layoutInflater.inflate(R.layout.model_divisiontitle, mainLayout, false)
        val divisionTitle = infaltor.findViewById<TextView>(R.id.text_title)
        val divisionDescription = infaltor.findViewById<TextView>(R.id.text_description)

        divisionTitle.text = String.format("%s", json.getString("question_text"))

        var list_opt_txt=ArrayList<String>()
        for(j in 0 until options.length())
        {
            var option = options.getJSONObject(j)
            if (option.getString("question_id") == json.getString("question_id"))
            {
                var optionText =option.getString("option_text")
                list_opt_txt.add(optionText)
            }
        }
        if (list_opt_txt.isNotEmpty()) {
            if (list_opt_txt[0].isNotEmpty())
            {
                divisionDescription.visibility= View.VISIBLE
                val text1 = list_opt_txt[0]


                divisionDescription.text = text1
            }
            else{
                divisionDescription.visibility= View.GONE
            }
        }
        else
        {
            divisionDescription.visibility= View.GONE
        }

        mainLayout!!.addView(infaltor)
    }

    /**
     * Division row with a title and an image loaded from the question's first option text; the
     * image is hidden when the question has no option.
     */
    private fun addDivisionImage(index: Int, json: JSONObject) {

        val serviceDatabase = ServiceDatabase.getInstance(this@PreviewActivity)
        val options = serviceDatabase.getOptions(id, date, cat, assignid)

        val infaltor = layoutInflater.inflate(R.layout.model_divisionimage, mainLayout, false)
        val divisionTitle = infaltor.findViewById<TextView>(R.id.text_title)
        val imageDivision = infaltor.findViewById<ImageView>(R.id.image_division)

        divisionTitle.text = String.format("%s", json.getString("question_text"))

        var list_opt_txt=ArrayList<String>()
            for(j in 0 until options.length())
            {
                var option = options.getJSONObject(j)
                if (option.getString("question_id") == json.getString("question_id"))
                {
                    var optionText =option.getString("option_text")
                    list_opt_txt.add(optionText)
                }
            }

        if (list_opt_txt.isNotEmpty()) {
            imageDivision.visibility= View.VISIBLE

            // The option text is appended to the forms server base path.
            val imageUrl = "http://formsapp.example/"+list_opt_txt[0]
            // use glide to load Image into imageviewer

            Glide.with(this)
                .load(imageUrl) // image URL or path
                .placeholder(R.drawable.placeholder_image) // Optional placeholder
                .error(R.drawable.error_image) // Optional error image
                .into(imageDivision)
        }
        else
        {
            imageDivision.visibility= View.GONE
        }

        mainLayout!!.addView(infaltor)
    }

    /**
     * Preview row for date and time answers. It shows entry "1", saves it again in the standard
     * shape, and its edit icon opens the picker matching the type.
     */
    private fun addDatetime(index: Int, json: JSONObject) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val textView = view.findViewById<TextView>(R.id.pre_question)
        textView.text = String.format("%d.%s", index, json.getString("question_text"))
        val textView2 = view.findViewById<TextView>(R.id.pre_answer)

        // getJSONObject throws JSONException without a saved answer; getQuestions does not catch
        // it for these types.
        textView2.text = masterJSON.getJSONObject(sectionKey).getJSONObject(json.getString("question_id")).getJSONObject("1").getString("option_text")
        val editImage: ImageView = view.findViewById(R.id.edit)

        val jsonObject = JSONObject()
        jsonObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(json.getString("question_id")).getJSONObject("1").getString("option_text"))
        jsonObject.put("row_index", "0")
        jsonObject.put("answered", true)
        jsonObject.put("issue", "no")
        jsonObject.put("remarks", "")
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), json.getString("question_id"), jsonObject)
        editImage.setOnClickListener {
            try {
                // The answer TextView is passed on so the picker can update it.
                datetime(json, textView2)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        mainLayout!!.addView(view)
    }

    /**
     * Creates the camera target file and records it in imagefilepath and picturefilename; a failed
     * createNewFile is only logged and the file is still returned.
     */
    private fun createSignFile(activity: PreviewActivity): File {
        val file = Utility.getSignFile(activity)
        picturefilename = file.name
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        activity.imagefilepath = file
        return file
    }

    /**
     * Same as createSignFile, but returns a file Uri for the fallback capture intent.
     */
    private fun createSignFileUri(activity: PreviewActivity): Uri {
        val file = Utility.getSignFile(activity)
        picturefilename = file.name
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        activity.imagefilepath = file
        return Uri.fromFile(file)
    }

    /**
     * Starts the camera with a FileProvider Uri for the target file, and falls back to a plain
     * file Uri when building that intent throws.
     */
    private fun captureImage() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws and the fallback runs.
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this,
                    "com.valrolin.fieldcloudplus.provider",
                    createSignFile(this)
                )
            )
            // CAPTURE_NUMBER is handled by the camera branch of onActivityResult.
            startActivityForResult(intent, CAPTURE_NUMBER)
        } catch (e: Exception) {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The fallback creates a second target file through createSignFileUri, which
                // replaces imagefilepath.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, createSignFileUri(this))
                startActivityForResult(intent, CAPTURE_NUMBER)
            } catch (e2: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Handles the camera, location-settings and file-picker results, each by its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)
        // imagefilepath is set by createSignFile/createSignFileUri before the camera starts. The
        // answer is stored Base64-encoded in the shown section of masterJSON under cameraQuestionId.
        if (requestCode == CAPTURE_NUMBER && resultCode == RESULT_OK) {
            if (imagefilepath != null) {
                if (imageView != null) {
                    // The preview shows the photo only when a target view was recorded.
                    imageView!!.setImageBitmap(imagefilepath!!.toBitmap())
                }
                try {
                    val answerobj = JSONObject()
                    // The stored value is the photo file encoded as Base64 text.
                    answerobj.put("option_text", imagefilepath!!.toBase64String())
                    answerobj.put("row_index", "0")
                    answerobj.put("answered", true)
                    answerobj.put("issue", "no")
                    answerobj.put("remarks", "")
                    val answerJSON = JSONObject()
                    answerJSON.put("1", answerobj)
                    // Stored under the shown section and the question recorded before the camera
                    // started.
                    masterJSON.getJSONObject(sectionKey).put(cameraQuestionId, answerJSON)
                    FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), cameraQuestionId.toString(), answerJSON)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                // Settings are now satisfied, so the location read continues.
                lcoation()
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled request must still hide the progress bar, or it stays on screen.
                RequestProgress.getInstance(this).hideProgressBar()
            }
        }
        else if (requestCode == FILE_UPLOAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // A result without data picks nothing.
            if (intent == null) return

            val files = mutableListOf<Uri>()

            // Multiple files
            if (intent.clipData != null) {
                val clipData = intent.clipData!!
                for (i in 0 until clipData.itemCount) {
                    files.add(intent.clipData!!.getItemAt(i).uri)
                }
            }
            // Single file
            else if (intent.data != null) {
                files.add(intent.data!!)
            }

            val validFiles = mutableListOf<Uri>()

            // ✅ Validation
            for (uri in files) {

                val fileName = getFileName(uri)
                // Extensions are compared in lower case: "report.PDF" gives "pdf", and a name
                // without a dot gives "", which fails whenever types are limited.
                val ext = fileName.substringAfterLast('.', "").lowercase()

                // Sizes are whole megabytes rounded up: with maxSizeMB 5, a file of 5,242,880
                // bytes passes, and one byte more gives 6 and is rejected.
                val sizeMB = getFileSizeMB(uri)

                // 🔥 Type check
                if (allowedTypes.isNotEmpty() && ext !in allowedTypes) {
                    // Each rejected file gets its own toast and is left out of the upload.
                    Toast.makeText(this, "Invalid type: $fileName", Toast.LENGTH_SHORT).show()
                    continue
                }

                // 🔥 Size check
                if (sizeMB > maxSizeMB) {
                    Toast.makeText(this, "Too large: $fileName", Toast.LENGTH_SHORT).show()
                    continue
                }

                validFiles.add(uri)
            }

            // 🔥 Count check
            if (validFiles.size > maxFiles) {
                Toast.makeText(this, "Max $maxFiles files allowed", Toast.LENGTH_SHORT).show()
                return
            }

            // ✅ Show selected files
            selectedFiles.clear()
            selectedFiles.addAll(validFiles)

            // When every file was rejected, the list text becomes empty, so the dialog's Submit
            // still refuses, while the upload below is still sent with no file parts.
            val fileNames = selectedFiles.joinToString("\n") { getFileName(it) }
            currentUploadedFilesText?.text = fileNames

            // The Cancel button is searched from the root of the answer view's hierarchy and
            // hidden when found.
            val rootView = currentUploadFileView.rootView as? ViewGroup
            val cancelButton = rootView?.findViewById<Button>(R.id.model_cancel)
            if (cancelButton != null) {
                cancelButton.visibility = View.GONE
            }

            // The pending question id and views set by the upload button are passed on.
            uploadFilesToServer(selectedFiles, assignid.toString(), currentQuestionId.toString(), sectionKey,currentUploadedFilesText,currentUploadFileView)

        }
        // Runs after every result, whatever its request code.
        if (mediaFile != null) {
            mediaFile!!.delete()
        }
    }

    /**
     * Returns the "subcategory" of the subcategory row at the selected tab's position; that index
     * must exist in subcats, or getJSONObject throws JSONException.
     */
    fun subCat(): String {
        return subcats.getJSONObject(tabLayout!!.selectedTabPosition).getString("subcategory")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_form, menu)
        return true
    }



    /**
     * Both branches end in connectLocation: offline, alertOffline shows a notice and then calls it
     * too.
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

    /**
     * Home opens the leave confirmation; done runs the same flow as the submit button and then
     * falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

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
     * Reads the current location once and passes it through getAddress to insertAnswers. With
     * neither location permission granted nothing happens: no request, no progress bar and no
     * message.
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
            // A single high-accuracy fix with no cancellation token.
            LocationServices.getFusedLocationProviderClient(this)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnCompleteListener {
                    // A failed request is reported by the failure listener below.
                    if (!it.isSuccessful) {
                        RequestProgress.getInstance(this@PreviewActivity).hideProgressBar()
                        return@addOnCompleteListener
                    }
                    val result1 = it.result
                    // A successful task may still give a null location, which only shows a toast.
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
                    // A failed request shows this toast; the complete listener above hides the
                    // progress bar.
                    Toast.makeText(applicationContext, "Unable to find lcoation", Toast.LENGTH_SHORT)
                        .show()
                }
        }
    }

    /**
     * Asks Play services whether the device location settings allow high-accuracy requests; when
     * they do, the location is read, and when they can be resolved, alertLocation offers the
     * settings dialog.
     */
    private fun connectLocation() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = Priority.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds and only describe the request used for the settings check.
        locationRequest.interval = 100
        locationRequest.fastestInterval = 50
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // Requests that the resolution dialog be shown for this check.
        builder.setAlwaysShow(true)
        val result =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnCompleteListener(OnCompleteListener { task ->
            try {
                // getResult rethrows a failed check as ApiException, caught below.
                val response = task.getResult(
                    ApiException::class.java
                )
                // All location settings are satisfied. The client can initialize location
                // requests here.
                lcoation()
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED leads on. Any other settings failure ends the submit
                // flow here with a message.
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

                    // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.
                    alertLocation(exception)
                } else {
                    Toast.makeText(applicationContext, "Unable to check location settings", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    /**
     * Copies masterJSON into rows of the flexible_form_responses table, together with the
     * location, then either finishes when offline or starts the upload. With real sections it
     * walks every tab; with the General fallback it works on the shown section only.
     */
    private fun insertAnswers(lat: String?, lon: String?, location: String?) {
        val serviceDatabase = ServiceDatabase.getInstance(this)
        latitude_data = lat
        longitude_data = lon
        location_data = location

        // Holds per-section data from FormPreviewManager; each tab name must map to an object with
        // a "sectionId", or the query below throws outside the try blocks.
        val formJSON = FormPreviewManager.getFormJson()

        if (sectionKey != "General") {
            for (key in sectionList) {
                val subcatQues = serviceDatabase
                    .getQuestions(id, date, cat, assignid, formJSON.optJSONObject(key)
                        .getString("sectionId"))

                // Each question is handled in its own try, so a failing answer skips only that
                // question.
                for (j in 0 until subcatQues.length()) {
                    try {
                        val mainSectionObj = masterJSON.getJSONObject(key)
                        val question = subcatQues.getJSONObject(j)
                        val question_id = subcatQues
                            .getJSONObject(j).getString("question_id")
                        val answer_type = subcatQues
                            .getJSONObject(j).getString("answer_type")
                        val responseInsert = JSONObject()
                        // Questions without an answer in masterJSON write no row.
                        if (mainSectionObj.has(question_id)) {
                            val answersObj = mainSectionObj.getJSONObject(question_id)

                            // An answer keyed "1" is written as one row per entry; deleteAddress
                            // runs once for the question before its rows are inserted.
                            if (answersObj.has("1")) {
                                serviceDatabase.deleteAddress(question_id)
                                // Multi-row answers are keyed "1", "2", ... up to the row count
                                for (keynew in 1..answersObj.length()) {
                                    // responseInsert is reused, so each row overwrites the same
                                    // keys before insertIntoTable is called for it.
                                    val obj = answersObj.getJSONObject(keynew.toString())
                                    responseInsert.put("form_id", question.getString("form_id"))
                                    responseInsert.put("question_id", question_id)
                                    responseInsert.put("option_text", obj.getString("option_text"))
                                    responseInsert.put("row_index", obj.getString("row_index"))
                                    responseInsert.put("assignment_id", assignid)
                                    responseInsert.put("category", cat)
                                    responseInsert.put("issue", obj.optString("issue", "no"))
                                    // preview and sync are written as the text "0", delete_status
                                    // as the number 0.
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
                                // An answer object without "1" is treated as one value, with its
                                // option_text at the top level and row_index "0".
                                responseInsert.put("form_id", question.getString("form_id"))
                                responseInsert.put("question_id", question_id)
                                responseInsert.put("option_text", answersObj.getString("option_text"))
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

                                // Here deleteAddress runs just before the single row is inserted.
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
            // Each pass queries the same sectionID and reads masterJSON[sectionKey], so the shown
            // section's answers are processed once per subcategory row.
            for (i in 0 until subcats!!.length()) {

                val subcatQues = serviceDatabase
                    .getQuestions(id, date, cat, assignid, sectionID)

                for (j in 0 until subcatQues.length()) {
                    Log.e("10","inserst answers loc j")
                    try {
                        // Reads the shown section, unlike the other branch, which reads each tab
                        // by name.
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
                                    // Same multi-row handling as in the sectioned branch.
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
                                    responseInsert.put("lat", latitude_data)
                                    responseInsert.put("lon", longitude_data)
                                    responseInsert.put("location", location_data)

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
        // Offline, the rows stay local and the screen closes with RESULT_OK; online, the stored
        // answers are sent next.
        if (MyRequestQueue.getInstance(this).isNoInternet) {
            setResult(RESULT_OK)
            finish()
        } else {
            Log.e("11", "inserst answers loc insert_answersfun")
            insertAnswers()
        }
    }

    /**
     * Looks up the first address line for the location and then writes the answers. Any failure,
     * such as no address found or a geocoder error, still writes them, with an empty address.
     */
    private fun getAddress(location: Location) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            // At most one result is asked for; an empty list fails at index 0 and takes the
            // fallback path.
            val addresses =
                geocoder.getFromLocation(location.latitude, location.longitude, 1)!!
            // Coordinates are written as Double.toString text.
            val lat = location.latitude.toString() + ""
            val lon = location.longitude.toString() + ""
            val address: String = addresses[0].getAddressLine(0)
            insertAnswers(lat, lon, address)
        } catch (e: Exception) {
            val lat = location.latitude.toString() + ""
            val lon = location.longitude.toString() + ""
            val address = ""
            insertAnswers(lat, lon, address)
        }
    }

    /**
     * With no stored answer there is nothing to send, and the screen closes as it does offline.
     */
    private fun insertAnswers() {
        val MyPreference = Preference.getInstance(this)
        val sd = ServiceDatabase.getInstance(this)
        // Answers stored for this assignment and category, the ones insertAnswers(lat, lon,
        // location) has just written.
        val answers = sd.getAnswersList(assignid, cat)
        if (answers.isEmpty()) {
            setResult(RESULT_OK)
            finish()
            return
        }
        // Starts the chain with the first answer; the rest follow one per response.
        insertAnswersInsert(MyPreference, this@PreviewActivity, answers, 0, answers[0])
    }

    // Uploads the answers one at a time, sending the next after each response
    private fun insertAnswersInsert(MyPreference: Preference, previewActivity: PreviewActivity, answers: List<JSONObject>, j: Int, answerObj: JSONObject) {
        // Adds the account email, facility id, category and location fields to the answer and
        // sends it as the "JSON" form parameter.
        val parameters: MutableMap<String, String> = HashMap()
        // The answer object itself is changed, so the added fields stay in the list entry.
        answerObj.put("email", MyPreference.emailId)
        answerObj.put("facility", previewActivity.id)
        answerObj.put("cat", previewActivity.cat)
        answerObj.put("lat", previewActivity.latitude_data)
        answerObj.put("lon", previewActivity.longitude_data)
        answerObj.put("location", previewActivity.location_data)
        parameters["JSON"] = answerObj.toString()
        MyRequestQueue.getInstance(previewActivity).addToQueue(
            "https://forms-server.example/api/service/insert_answers_check.php",
            parameters
        ) { response ->
            try {
                // With three answers, the responses to the first two only trigger the next send;
                // the response to the third is parsed and handed to insertAnswers(JSONObject).
                if (j + 1 < answers.size) {
                    insertAnswersInsert(MyPreference, previewActivity, answers, j + 1, answers[j + 1])
                } else {
                    // Only the final response is inspected; earlier responses are not read.
                    previewActivity.insertAnswers(JSONObject(response))
                }
            } catch (e: JSONException) {
                // A final response that is not a JSON object is only logged, and the screen stays
                // open.
                e.printStackTrace()
            }
        }
    }

    /**
     * Completes the submit: a response with "s" equal to 1 marks the local answers as synced, and
     * any other value still clears both answer managers and closes the screen with RESULT_OK. A
     * response without "s" throws JSONException, which the upload callback catches before anything
     * is cleared.
     */
    private fun insertAnswers(response: JSONObject) {
        val s = response.getInt("s")
        if (s == 1) {
            ServiceDatabase.getInstance(this).updateSynced(assignid, cat)
        }
        setResult(RESULT_OK)
        FormAnswerManager.getFormAnswers().clear()
        FormPreviewManager.getFormAnswers().clear()
        finish()
    }

    /**
     * Shows the offline notice and goes straight on to the location check, so an offline submit
     * still stores the answers locally once a location is found.
     */
    private fun alertOffline() {
        val builder = AlertDialog.Builder(this)
        // CLOSE only dismisses the notice.
        builder.setNegativeButton("CLOSE") { dialogInterface, _ -> }
        builder.setTitle("No Internet Connection")
        val dialog = builder.create()
        dialog.show()
        connectLocation()
    }

    /**
     * Offers to open the location settings; OK starts Play services' resolution, whose outcome
     * returns to onActivityResult. Failures to start it are ignored.
     */
    private fun alertLocation(exception: ApiException) {
        val builder = AlertDialog.Builder(this)
        builder.setNegativeButton("OK") { dialogInterface: DialogInterface?, i: Int ->
            try {
                // The cast fails for an ApiException that is not resolvable, and that case is
                // swallowed.
                val resolvable = exception as ResolvableApiException
                // REQUEST_CHECK_SETTINGS identifies this resolution when its result comes back.
                resolvable.startResolutionForResult(this@PreviewActivity, REQUEST_CHECK_SETTINGS)
            } catch (e: IntentSender.SendIntentException) {
            } catch (e: ClassCastException) {
            }
        }
        builder.setMessage("Please enable your location")
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Replaces the default back behaviour with a confirmation; super is not called, so back never
     * closes the screen directly.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setPositiveButton("LEAVE") { dialogInterface: DialogInterface?, i: Int ->
            setResult(RESULT_OK)
            // LEAVE deletes the local responses for this assignment and form, clears both answer
            // managers and closes with RESULT_OK.
            ServiceDatabase.getInstance(this).deleteResponses(assignid, currentFormId)
            FormAnswerManager.getFormAnswers().clear()
            FormPreviewManager.getFormAnswers().clear()
            finish()
        }
        // STAY closes the prompt and keeps everything as it is.
        builder.setNegativeButton("STAY") { dialogInterface: DialogInterface?, i: Int -> }
        builder.setMessage("Back button pressed!")
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
