/*
 * Keeps a question's remarks text in step with its answer and warns at 500 characters. The before
 * and on hooks only show a toast. afterTextChanged writes the text into the answer object held by
 * this watcher and, if the stored entry in masterJSON is marked answered, into that entry too.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import org.json.JSONException
import org.json.JSONObject

class QuestionActivityRemarksWatcher(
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
        // Both hooks test the length of the whole text, not of the change, so while it holds 500
        // or more characters each edit shows a toast; nothing here cuts the text.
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
            // The stored entry is looked up by subCat() and question_order, not sectionKey and
            // question_id; a missing object or answered flag throws, leaving only answerJson
            // updated.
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
