/*
 * Writes each edit of a text answer into the question object. option_text holds the text, answered
 * is true only when the text is non-empty, and issue is always set to "no".
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import org.json.JSONException
import org.json.JSONObject

class PreviewActivityTextAnswerWatcher(private val questionObj: JSONObject) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        try {
            questionObj.put("option_text", s.toString())
            questionObj.put("answered", s.length > 0)
            questionObj.put("issue", "no")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
