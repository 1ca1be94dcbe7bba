/*
 * Mirrors the remarks watcher for drop-down questions. Two hooks toast once the text reaches 500
 * characters. afterTextChanged copies the text into the held answer object, and into the stored
 * masterJSON entry as well when that entry is already marked answered.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import org.json.JSONException
import org.json.JSONObject

class QuestionActivitySpinnerRemarksWatcher(
    private val questionActivity: PreviewActivity,
    private val answerJson: JSONObject,
    private val json: JSONObject
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // The test is on the full text length, so a toast shows on every edit at 500 characters or
        // more, and the text itself is never shortened here.
        if (s.length >= 500) {
            Toast.makeText(
                questionActivity.applicationContext,
                "Remarks cannot exceed more than 500 characters",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (s.length >= 500) {
            Toast.makeText(
                questionActivity.applicationContext,
                "Remarks cannot exceed more than 500 characters",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun afterTextChanged(s: Editable) {
        try {
            answerJson.put("remarks", s.toString())
            // The entry is found under subCat() and question_order; if the section, entry or
            // answered flag is missing, the JSONException is printed and only answerJson keeps the
            // new remarks.
            if (questionActivity.masterJSON.getJSONObject(questionActivity.subCat())
                    .getJSONObject(json.getString("question_order"))
                    .getBoolean("answered")
            ) {
                questionActivity.masterJSON.getJSONObject(questionActivity.subCat())
                    .getJSONObject(json.getString("question_order"))
                    .put("remarks", s.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
