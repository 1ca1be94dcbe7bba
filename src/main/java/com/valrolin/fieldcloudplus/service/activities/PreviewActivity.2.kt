package com.valrolin.fieldcloudplus.service.activities

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.Resources
import android.gesture.GestureOverlayView
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.ApiService
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.others.UploadResponse
import com.bumptech.glide.Glide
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
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Collects form answers from picker and signature dialogs. Each answer is kept in masterJSON and
 * mirrored to FormPreviewManager.
 */
class PreviewActivity : AppCompatActivity() {

    private var id: String? = null
    private var assignid: String? = null
    private var sectionID: String? = null
    private var date: String? = null
    /**
     * Layout is section key → question id → answer object. Each picker reads its starting value
     * back from here.
     */
    private var masterJSON: JSONObject = JSONObject()
    private var sectionKey: String? = "General"

    private fun setDatePicker(desc_text: TextView, questionID: String) {
        val calendar = Calendar.getInstance()

        // --- Check existing answer from JSON ---
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingDate = existingAnswer?.optString("option_text", null)

        if (!existingDate.isNullOrEmpty()) {
            // Parse and set calendar to saved date
            val savedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(existingDate)
            calendar.time = savedDate ?: Date()
            desc_text.text = existingDate
        }

        // DatePicker months are 0-based (January is 0), which matches Calendar.set, so no offset
        // is needed.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)

            // Format selected date
            val selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(calendar.time)
            desc_text.text = selectedDate

            // ---- SAVE TO JSON ----
            if (!masterJSON.has(sectionKey)) {
                masterJSON.put(sectionKey, JSONObject())
            }

            // Every answer has the same shape: {"1": {answered, option_text, row_index "0", issue
            // "no", remarks ""}}. It replaces the whole entry for this question in masterJSON.
            val answerJSON = JSONObject()

            val itemJSON = JSONObject()
            itemJSON.put("answered", true)
            itemJSON.put("option_text", selectedDate)
            itemJSON.put("row_index", "0")
            itemJSON.put("issue", "no")
            itemJSON.put("remarks", "")

            answerJSON.put("1", itemJSON)
            masterJSON.getJSONObject(sectionKey).put(questionID, answerJSON)

            // On a null String?, toString() gives the text "null", so a missing sectionID is
            // stored under "null".
            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
        }

        // Determine existing date
        val year: Int
        val month: Int
        val day: Int

        if (!existingDate.isNullOrEmpty()) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = format.parse(existingDate)
            calendar.time = date ?: Date()
        }

        // Use calendar fields (whether parsed or current)
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(this, listener, year, month, day).show()
    }

    private fun setTimePicker(desc_text: TextView, questionID: String) {
        val calendar = Calendar.getInstance()

        // --- Check existing answer from JSON ---
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingTime = existingAnswer?.optString("option_text", null)

        if (!existingTime.isNullOrEmpty()) {
            // Parse and set calendar to saved time
            val savedTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(existingTime)
            calendar.time = savedTime ?: Date()
            desc_text.text = existingTime // Show saved time in the view
        }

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

            val answerJSON = JSONObject()

            val itemJSON = JSONObject()
            itemJSON.put("answered", true)
            itemJSON.put("option_text", selectedTime)
            itemJSON.put("row_index", "0")
            itemJSON.put("issue", "no")
            itemJSON.put("remarks", "")

            answerJSON.put("1", itemJSON)
            masterJSON.getJSONObject(sectionKey).put(questionID, answerJSON)

            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
        }

        // Determine existing time
        val hourOfDay: Int
        val minute: Int

        // Use calendar fields (whether parsed or current)
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)

        // The final true selects the 24-hour clock, matching the HH pattern used for the saved
        // text.
        TimePickerDialog(this, listener, hourOfDay, minute, true).show()
    }

    private fun setDateTimePicker(desc_text: TextView, questionID: String) {
        val calendar = Calendar.getInstance()

        // --- Check existing answer from JSON ---
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingDateTime = existingAnswer?.optString("option_text", null)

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
                calendar.set(Calendar.MINUTE, minute)

                // Format date-time
                val selectedDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(calendar.time)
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

                FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionID, answerJSON)
            }

            TimePickerDialog(this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }

        // Both dialogs share one calendar, so the saved date and time come through unchanged
        // unless the user edits them.
        DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun setMonthYearPicker(desc_text: TextView, questionID: String) {
        val calendar = java.util.Calendar.getInstance()

        // Check existing answer from JSON
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val existingAnswer = sectionJSON?.optJSONObject(questionID)?.optJSONObject("1")
        val existingDate = existingAnswer?.optString("option_text", null)

        // Set initial date if existingDate is available
        if (!existingDate.isNullOrEmpty()) {
            desc_text.text = existingDate
            try {
                // Month names follow the default locale. If the locale changes, a saved "June,
                // 2025" may fail to parse, and the picker then opens on today.
                val sdf = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())
                val date = sdf.parse(existingDate) // parse "June, 2025"
                calendar.time = date ?: Date()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val datePickerDialog = DatePickerDialog(this, { _, year, month, _ ->
            // Let user select only year and month
            val chosenDate = GregorianCalendar(year, month, 1)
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
            // getIdentifier returns 0 when no platform "day" id exists. findViewById then returns
            // null and the day field stays visible, but the chosen day is ignored anyway.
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
        val questionID = jsonObject.getString("question_id")

        val mView = layoutInflater.inflate(R.layout.model_signature, null)
        val textTitle = mView.findViewById<TextView>(R.id.text_title)
        val uploadedText = mView.findViewById<TextView>(R.id.uploaded_files_text)
        val signaturePad = mView.findViewById<GestureOverlayView>(R.id.signaturePad)
        val clearButton = mView.findViewById<Button>(R.id.clear_sign)
        val saveButton = mView.findViewById<Button>(R.id.save_sign)

        val desc = "${jsonObject.getString("question_order")}. ${jsonObject.getString("question_text")}"
        textTitle.text = desc

        clearButton.setOnClickListener {
            signaturePad.clear(true)
        }

        val alertLayout1 = layoutInflater.inflate(R.layout.model_alert, null)
        val layout1 = alertLayout1.findViewById<LinearLayout>(R.id.alert_layout)
        layout1.addView(mView)

        val alertDialog1 = AlertDialog.Builder(this).apply {
            setView(alertLayout1)
        }.create()

        // isGestureVisible is false for an empty pad, so nothing is uploaded without a drawn
        // stroke.
        saveButton.setOnClickListener {
            // Convert signature Pad to Bitmap
            if (signaturePad.isGestureVisible) {
                signaturePad.isDrawingCacheEnabled = true
                signaturePad.buildDrawingCache()
                // The bitmap is copied before the drawing cache is disabled on the next line,
                // because disabling the cache drops the cached bitmap.
                val signatureBitmap = Bitmap.createBitmap(signaturePad.drawingCache)
                signaturePad.isDrawingCacheEnabled = false

                val dialogCancelButton = alertLayout1.findViewById<Button>(R.id.model_cancel)
                // Once a signature is sent, Cancel is hidden. The dialog can then only be closed
                // through OK, which needs a visible gesture.
                dialogCancelButton.visibility = View.GONE

                // Upload to server
                val assignId = assignid.toString()
                uploadSignatureToServer(signatureBitmap, assignId, questionID!!, sectionKey.toString(), uploadedText, numberText)

            } else {
                Toast.makeText(this, "Please draw a signature first", Toast.LENGTH_SHORT).show()
            }
        }

        val okButton = alertLayout1.findViewById<Button>(R.id.model_submit)
        okButton.setOnClickListener {
            if (!signaturePad.isGestureVisible) {
                Toast.makeText(this, "Please provide signature", Toast.LENGTH_SHORT).show()
            } else {
                alertDialog1.dismiss()
            }
        }

        val cancelButton = alertLayout1.findViewById<Button>(R.id.model_cancel)
        cancelButton.setOnClickListener {
            alertDialog1.dismiss()
        }

        // Touches outside cannot close the dialog; only OK with a signature, or Cancel before
        // saving, can.
        alertDialog1.setCancelable(false)  // Disable outside touch dismissal
        alertDialog1.show()
    }

    private fun uploadSignatureToServer(signatureBitmap: Bitmap, assignId: String, questionId: String, sectionKey: String, uploadedText: TextView?, numberText: View) {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://fieldcloud.example/api/service/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = retrofit.create(ApiService::class.java)

        // Convert Bitmap to byte array
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 100 has no effect.
        signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        val timeStamp = System.currentTimeMillis()
        // Name form is signature_<questionId>_<assignId>_<millis>.png. The millisecond stamp keeps
        // repeated saves from sharing a name.
        val name = "signature_" + questionId + "_" + assignId + "_" + timeStamp + ".png"
        // Create a RequestBody from byte array
        val requestFile = imageBytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("signature", name, requestFile)

        val assignIdPart = MultipartBody.Part.createFormData("assignid", assignId)
        val questionIdPart = MultipartBody.Part.createFormData("questionid", questionId)

        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(assignIdPart)
        parts.add(questionIdPart)
        parts.add(body)

        // Parts go out in the order assignid, questionid, signature.
        apiService.uploadSignature(parts).enqueue(object : Callback<List<UploadResponse>> {
            override fun onResponse(
                call: Call<List<UploadResponse>>,
                response: Response<List<UploadResponse>>
            ) {
                if (response.isSuccessful) {
                    val uploadList = response.body() ?: emptyList()

                    // Create a single answer JSON
                    val answerJSON = JSONObject()

                    // Each successful entry overwrites key "1", so the last success in the list
                    // wins. If nothing succeeds, an empty object is saved and replaces any earlier
                    // answer for this question.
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
                    masterJSON.getJSONObject(sectionKey).put(questionId, answerJSON)

                    // Save via the local manager
                    FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), questionId, answerJSON)

                    // Update UI
                    uploadedText?.text = name.substringAfterLast("_0_")
                    if(numberText is ImageView){
                        // The returned file path is appended to the service base URL. The image
                        // loads only when the number view is an ImageView and a path came back.
                        val imageUrl = answerJSON.optJSONObject("1")?.optString("option_text", "")
                        if (!imageUrl.isNullOrEmpty()) {
                            Glide.with(this@PreviewActivity)
                                .load("https://fieldcloud.example/api/service/" + imageUrl)
                                .into(numberText)
                        }
                    }
                } else {
                    Toast.makeText(this@PreviewActivity, "Upload failed: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<List<UploadResponse>>, t: Throwable) {
                Toast.makeText(this@PreviewActivity, "Upload error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    internal fun getFileName(uri: Uri): String {
        var name = ""
        // Returns "" when the query yields no cursor or no rows.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst()) {
                name = cursor.getString(nameIndex)
            }
        }
        return name
    }

    private fun getFileSizeMB(uri: Uri): Int {
        var size: Long = 0
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val colIndex = it.getColumnIndex(OpenableColumns.SIZE)
            if (it.moveToFirst()) {
                size = it.getLong(colIndex)
            }
        }
        // Integer division truncates toward zero: 1,572,864 bytes (1.5 MB) gives 1, and any file
        // under 1,048,576 bytes gives 0. A null cursor or a file with no rows also gives 0.
        return (size / (1024 * 1024)).toInt() // convert to MB
    }

    companion object
}
