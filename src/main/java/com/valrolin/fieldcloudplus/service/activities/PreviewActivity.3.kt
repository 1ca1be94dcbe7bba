package com.valrolin.fieldcloudplus.service.activities

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.ApiService
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.others.UploadResponse
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PreviewActivity : AppCompatActivity() {

    private val FILE_UPLOAD_REQUEST_CODE: Int
    private var currentUploadedFilesText: TextView? = null
    private var currentQuestionId: String? = null

    private var allowedTypes: List<String>? = null
    private var maxFiles: Int
    private var maxSizeMB: Int
    private var currentUploadFileView: View? = null
    private var mainLayout: LinearLayout? = null
    private var id: String? = null
    private var date: String? = null
    private var cat: String? = null
    private var assignid: String? = null

    /**
     * Answers are nested as section key, then question id, then answer object.
     */
    var masterJSON: JSONObject = JSONObject()
    var tempjosn: JSONObject? = null


    private val fileTypeMappings: Map<String, List<String>>


    private fun setFileUploadAlert(json: JSONObject, answerView: View) {
        val questionId = json.getString("question_id")
        val modelView = layoutInflater.inflate(R.layout.model_fileupload, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val uploadButton = modelView.findViewById<Button>(R.id.upload_button)
        val uploadedFilesText = modelView.findViewById<TextView>(R.id.uploaded_files_text)

        textTitle.text = "${json.getString("question_order")}. ${json.getString("question_text")}"

        // Fetch the file upload-related options (e.g., allowed types, size, max files)
        val optionsJson = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        // Options only apply when they belong to this question. A non-numeric max-files falls back
        // to 1. For file-size, "10MB" gives 10 and a non-numeric value gives 5. These are fields,
        // so values set for an earlier question carry over when this question has no such option.
        for (i in 0 until optionsJson.length()) {
            val optionObj = optionsJson.getJSONObject(i)
            if (optionObj.getString("question_id") == questionId) {
                when (optionObj.getString("option_type").lowercase()) {
                    "file-types" -> {
                        // For example, "PDF, Doc" becomes ["pdf", "doc"] before mapping. Names not
                        // found in fileTypeMappings are kept as given.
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
        alertView.findViewById<LinearLayout>(R.id.alert_layout).addView(modelView)

        val builder = AlertDialog.Builder(this)
        builder.setView(alertView)
        val dialog = builder.create()

        // Handle file upload selection
        uploadButton.setOnClickListener {
            // The picker result arrives later through the activity result, so the target views are
            // kept in fields. The dialog whose upload button was pressed last wins.
            currentQuestionId = questionId
            currentUploadedFilesText = uploadedFilesText
            currentUploadFileView = answerView

            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                // allowedTypes, maxFiles and maxSizeMB are not passed to the picker, so any file
                // can be chosen.
                type = "*/*" // Accept all file types from the picker
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            startActivityForResult(intent, FILE_UPLOAD_REQUEST_CODE)
        }

        // Submit copies the uploaded file names to the answer view once at least one file is uploaded
        alertView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // Submit stays blocked until the uploaded-files text has content.
            if (uploadedFilesText.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please upload at least one file", Toast.LENGTH_SHORT).show()
            } else {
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

        // With cancel disabled, back presses and outside touches do not close the dialog. Only
        // submit or cancel close it.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun uploadFilesToServer(
        files: List<Uri>,
        assignId: String,
        questionId: String,
        sectionKey: String,
        uploadedFilesText: TextView?,
        answerView: View
    ) {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://uploads.example/api/service/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ApiService::class.java)

        // Each file is read fully into memory. The !! makes a null stream from the content
        // provider throw.
        val fileParts = files.map { uri ->
            val inputStream = contentResolver.openInputStream(uri)!!
            val fileName = getFileName(uri)
            val requestBody = inputStream.readBytes()
                .toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // Every file is sent under the same repeated "files[]" field name.
            MultipartBody.Part.createFormData("files[]", fileName, requestBody)
        }

        val assignIdPart = MultipartBody.Part.createFormData("assignid", assignId)
        val questionIdPart = MultipartBody.Part.createFormData("questionid", questionId)

        // The parts go in this order: assignid, questionid, then the files.
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(assignIdPart)
        parts.add(questionIdPart)
        parts.addAll(fileParts)

        // On Android, Retrofit delivers this callback on the main thread, so views can be touched
        // directly.
        service.uploadFiles(parts).enqueue(object : Callback<List<UploadResponse>> {
            override fun onResponse(
                call: Call<List<UploadResponse>>,
                response: Response<List<UploadResponse>>
            ) {
                if (response.isSuccessful) {
                    // A null body counts as an empty list. An empty optionAnswer is then still
                    // saved, replacing any earlier answer for this question.
                    val uploadedList = response.body() ?: emptyList()
                    val optionAnswer = JSONObject()

                    for (item in uploadedList) {
                        // Items whose status is not "success" are left out of the stored answer.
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
                        // This creates the section object the first time any question in it is
                        // answered.
                        masterJSON.put(sectionKey, JSONObject())
                    }
                    masterJSON.getJSONObject(sectionKey).put(questionId, optionAnswer)

                    // Save through FormPreviewManager
                    FormPreviewManager.saveAnswer(
                        sectionKey.toString(),
                        getSectionID().toString(),
                        questionId,
                        optionAnswer
                    )

                    // Update UI
                    uploadedFilesText?.text = files.joinToString("\n") { uri -> getFileName(uri).toString() }
                    // The answer view shows only the part after the last "/" of each name, while
                    // the dialog list shows full names.
                    if (answerView is TextView) {
                        answerView.text = files.joinToString("\n") { uri ->
                            getFileName(uri).toString().substringAfterLast('/')
                        }
                    }

                } else {
                    // For a non-2xx response nothing is saved and neither text view changes.
                    Toast.makeText(
                        this@PreviewActivity,
                        "Upload failed: ${response.code()} ${response.message()}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<List<UploadResponse>>, t: Throwable) {
                Toast.makeText(
                    this@PreviewActivity,
                    "Upload error: ${t.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun setSpinner(json: JSONObject, view: View) {
        val modelSpinner = LayoutInflater.from(this).inflate(R.layout.model_spinner, mainLayout, false)

        val textViewTitle = modelSpinner.findViewById<TextView>(R.id.text_title)
        val spinner = modelSpinner.findViewById<Spinner>(R.id.spinner)
        val remark_editText = modelSpinner.findViewById<EditText>(R.id.S_Remarks)
        val submitButton = modelSpinner.findViewById<ImageView>(R.id.bu_s_remarks)
        remark_editText.visibility = View.VISIBLE
        // This requires masterJSON to already hold an object for subCat() and this questionnumber,
        // with a "remarks" key. If any of these is missing, getJSONObject or getString throws
        // JSONException here.
        remark_editText.setText(masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).getString("remarks"))
        textViewTitle.text = java.lang.String.format("%s.%s", json.getString("questionnumber"),json.getString("question"))
        val optionforanswers: String = json.getString("optionforanswers")
        // Options are separated by "#@". For example, "#@Yes#@No" gives ["", "Yes", "No"], so
        // position 0 becomes "Select" and positions 1 and 2 map straight to arrayAnswers.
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
            // The first entry can never be picked from the dropdown. When the option string starts
            // with an empty part, that entry reads "Select" and acts as a hint.
            override fun isEnabled(position: Int): Boolean = position != 0
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter
        // tempjosn is a single shared field, reset for every spinner, so it only reflects the most
        // recently built spinner.
        tempjosn = JSONObject()
        remark_editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // This only warns at 500 characters. The text itself is not trimmed here.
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
            override fun afterTextChanged(s: Editable) {
                try {
                    // Each edit is written to both tempjosn and masterJSON. A JSONException is
                    // only printed, so the remark is silently not stored.
                    tempjosn!!.put("remarks", s.toString())
                    masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).put("remarks",s.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        var spinnerstatus = 0
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {


                // The first onItemSelected call comes from the adapter's initial selection, not
                // the user. The spinnerstatus counter makes the adapter swap happen only on later
                // calls.
                if (position > 0 && spinnerstatus >=1) {
                    val items = arrayAnswers.toMutableList()
                    if (items.contains("Select")) {
                        items.remove("Select")
                        val updatedAdapter = ArrayAdapter(this@PreviewActivity, android.R.layout.simple_spinner_dropdown_item, items)
                        spinner.adapter = updatedAdapter
                    }
                    spinner.setSelection(position)
                }
                spinnerstatus = spinnerstatus + 1
                if(position >0) {
                    if (arrayAnswers[position] != "Select") {

                        Toast.makeText(
                            this@PreviewActivity, "Selected Option :${arrayAnswers[position]}",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The answer is recorded only when every required field in mainLayout is
                        // filled. Otherwise the selection stays on screen but tempjosn keeps its
                        // previous values.
                        if (!validateFilledTexts(mainLayout!!)) {
                            Toast.makeText(
                                applicationContext,
                                "Please fill in all required fields before proceeding.",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            try {
                                tempjosn!!.put("answer", arrayAnswers[position])

                                // The correctanswer value is 1-based while position is 0-based.
                                // Picking position 2 is marked correct only when correctanswer is
                                // 3.
                                if (json.getInt("correctanswer") == position+1) {
                                    tempjosn!!.put("correct", true)
                                }else(
                                        tempjosn!!.put("correct", false)
                                        )
                                tempjosn!!.put("answered", true)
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
                spinner.setSelection(i)
                remark_editText.setText(masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber")).getString("remarks"))
                tempjosn!!.put("answer", arrayAnswers[i])

                // This is the same 1-based check as in the selection listener, applied to the
                // restored index.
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

}
