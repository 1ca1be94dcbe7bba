package com.valrolin.fieldcloudplus.service.activities

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.sql.DbSection
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Preview screen of a form: loads the sections and saved answers, shows the sections
// as tabs and renders each question of the selected section.
class PreviewActivity : AppCompatActivity() {

    companion object {
        private const val CAPTURE_NUMBER: Int = 2
        const val REQUEST_CHECK_SETTINGS: Int = 3
    }

    private var picturefilename: String = "no data available"
    var id: String? = null
    var date: String? = null
    var cat: String? = null
    var assignid: String? = null

    var latitude_data: String? = null
    var longitude_data: String? = null
    var location_data: String? = null
    var currentFormId: String? = null

    var masterJSON = JSONObject()
    var subcats = JSONArray()
    var sectionKey: String? = "General"
    var sectionID: String? = null
    var sectionList: MutableList<String> = mutableListOf()

    var mainLayout: LinearLayout? = null
    var nestedScrollView: NestedScrollView? = null
    var tabLayout: TabLayout? = null
    var imageView: ImageView? = null

    var imageUri: Uri? = null
    var cameraQuestionId: String? = null
    var mediaFile: File? = null
    private var imagefilepath: File? = null

    // File Upload Properties
    private val FILE_UPLOAD_REQUEST_CODE = 2001

    private var currentQuestionId: String? = null
    var tempjosn: JSONObject? = null
    private var alertDialog: AlertDialog? = null

    // File Upload Helper Properties
    private var currentUploadFileView: View? = null
    private var currentUploadedFilesText: TextView? = null
    private var selectedFiles: MutableList<Uri> = mutableListOf()
    private var maxFiles: Int = 1
    private var maxSizeMB: Int = 5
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // The action bar is non-null because the toolbar was set as support action bar just above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        // A JSON failure while building tabs is only logged; tabs added before the failure stay on
        // screen.
        try {
            addTabs()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        findViewById<View>(R.id.btn_submit).setOnClickListener { submit() }
        // The label set here replaces whatever text the layout gives the button.
        findViewById<Button>(R.id.btn_submit).setText("Submit")
    }

    // ========================================
    // Tab Management
    // ========================================

    private fun addTabs() {
        val dbHelper = ServiceDatabase.getInstance(this)
        val subcategories = dbHelper.getSubCategories(id, date, cat, assignid)
        subcats = subcategories

        // The form id comes from the first subcategory; an empty result throws JSONException here,
        // which onCreate catches, and the screen then has no tabs.
        val formId = subcategories.getJSONObject(0).getString("form_id")
        currentFormId = formId

        // add sections as tabs
        val sections = dbHelper.getSections(formId).ifEmpty {
            // Without stored sections, one "General" tab with a null section id is shown, matching
            // the default sectionKey.
            listOf(DbSection(null, "General"))
        }

        // save answers in jsonObjects
        val answerlist = JSONArray(dbHelper.getAnswersList(assignid, cat))
        // Every section is given the whole answer list; answers are not split by section here, so
        // each tab's entry in masterJSON holds the same answers.
        sections.forEachIndexed { tabIndex, section ->
            val jsonObjectTab = JSONObject().apply {
                put("filled", true)
            }

            // Fill answers into this section
            for (j in 0 until answerlist.length()) {
                val outerJson = answerlist.getJSONObject(j)
                val listJson = outerJson.getJSONArray("list")

                for (k in 0 until listJson.length()) {
                    val data = listJson.getJSONObject(k)
                    val questionId = data.getString("question_id")
                    val key = data.getString("question_id")
                    val formId = data.getString("form_id")
                    val answer = data.getString("answer")
                    val rowIndex = data.getString("row_index")
                    val issue = data.getString("issue")

                    val questionObj = jsonObjectTab.optJSONObject(questionId)
                        ?: JSONObject()

                    // Each answer for a question gets the next 1-based key, so the first stored
                    // answer for a question sits under "1", the second under "2", and so on;
                    // readers such as setDatePicker look up "1".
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

            val sectionName = section.name
            // masterJSON is keyed by section name, so two sections with the same name leave only
            // the later one's answers.
            masterJSON.put(sectionName, jsonObjectTab)

            tabLayout!!.addTab(tabLayout!!.newTab().setText(section.name), tabIndex == 0)
            sectionList.add(section.name)
        }

        // show first section by default
        try {
            val firstSection = sections[0]
            getQuestions(formId!!, firstSection.id, firstSection.name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The listener is registered only after all tabs are added, so selecting the first tab
        // during setup does not call getQuestions; the explicit call above loads it instead.
        // Reselecting the current tab does nothing.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions match indexes in sections because the tabs were added in the same
                // order.
                val section = sections[tab.position]
                try {
                    getQuestions(formId, section.id, section.name)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun getQuestions(formId: String, sectionId: String?, sectionName: String?) {
        // Views from the previously shown section are cleared before the new section's questions
        // are added.
        mainLayout!!.removeAllViews()
        val questions =
            ServiceDatabase.getInstance(this).getQuestions(id, date, cat, assignid, sectionId)
        // sectionKey and sectionID point the pickers at the section being shown; a null name falls
        // back to "General" like the default tab.
        sectionKey = sectionName ?: "General"
        sectionID = sectionId

        for (i in 0 until questions!!.length()) {
            val JSON: JSONObject = questions.getJSONObject(i)
            // Question numbers shown to the user start at 1.
            val n = i + 1
            // Types are matched in lower case; a type not listed here adds no view for that
            // question.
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
        try {
            // A type not listed opens no dialog, and any exception while opening one is only
            // logged.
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
                "boolean" -> radioBox(jsonObject, answerView)
                "ranking" -> rankingQuestionAlert(jsonObject, answerView)
                "signature" -> setSignatureAlert(jsonObject, answerView)
                "net promoter score" -> netPromoterScoreAlert(jsonObject, answerView)
                "file upload" -> setFileUploadAlert(jsonObject, answerView)
                "multiline text", "number", "email", "phone", "currency", "website",
                "single line text", "decimal", "edittext", "integer" -> editText(jsonObject, answerView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ========================================
    // DateTime Pickers
    // ========================================

    private fun datetime(json: JSONObject, textView: TextView) {
        try {
            // Any other answer type opens no picker.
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

    private fun setDatePicker(textView: TextView, question_id: String) {
        val calendar: Calendar = Calendar.getInstance()

        // The date shown comes from the first stored answer (key "1") for this question in the
        // currently selected section.
        val sectionData = masterJSON.optJSONObject(sectionKey)
        val existingDate = sectionData?.optJSONObject(question_id)
            ?.optJSONObject("1")
            ?.optString("option_text", null)

        // A stored date must be in yyyy-MM-dd form; other text makes parse throw ParseException,
        // which is not caught here.
        if (!existingDate.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val parsedDate = sdf.parse(existingDate)
            // Without a parsed date the picker starts from today, the calendar's initial value.
            calendar.time = parsedDate ?: Date()
            textView.text = existingDate
        }

        val datePickerDialog = DatePickerDialog(
            this,
            { view, year, monthOfYear, dayOfMonth ->
                // Update calendar from picked value
                calendar.set(Calendar.YEAR, year)
                // The picker's month is 0-based like Calendar.MONTH, so it is set without
                // adjustment; month 0 is formatted as "01".
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // Format date to display
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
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
        datePickerDialog.show()
    }

}
