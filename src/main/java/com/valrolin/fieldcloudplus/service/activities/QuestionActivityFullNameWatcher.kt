/*
 * Keeps the stored answer for a question with several name fields in step with what is typed. On
 * every edit, afterTextChanged reads all fields again, builds a label/value array in field order
 * and stores it, with fixed answered, issue and remarks values, in masterJSON under sectionKey and
 * question_id. The same object then goes to FormAnswerManager.saveAnswer.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.valrolin.fieldcloudplus.service.others.FormAnswerManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class QuestionActivityFullNameWatcher(
    private val editTexts: List<EditText>,
    private val questionActivity: PreviewActivity,
    private val json: JSONObject,
    private val labels: List<String>
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        try {
            val answerJson = JSONObject()

            val array = JSONArray()
            // Each field is matched to labels by index, so labels must be at least as long as
            // editTexts, because an IndexOutOfBoundsException escapes the JSONException catch.
            editTexts.forEachIndexed { index, editText ->
                val itemJson = JSONObject()
                itemJson.put("label", labels[index])
                itemJson.put("value", editText.text.toString())
                array.put(itemJson)
            }

            answerJson.put("answer", array)
            answerJson.put("answered", true)
            answerJson.put("issue", "no")
            answerJson.put("remarks", "")

            // If sectionKey has no object in masterJSON, getJSONObject throws, the catch prints
            // it, and nothing is saved.
            questionActivity.masterJSON.put(
                questionActivity.sectionKey,
                questionActivity.masterJSON.getJSONObject(questionActivity.sectionKey).put(json.getString("question_id"), answerJson))

            FormAnswerManager.saveAnswer(
                questionActivity.sectionKey.toString(),
                questionActivity.sectionID.toString(),
                json.getString("question_id"),
                answerJson
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
