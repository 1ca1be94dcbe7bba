/*
 * Saves a spinner choice as a question's answer. The selected position picks an option id, which
 * is stored as the answer in masterJSON under sectionKey and the question_id and passed to
 * FormAnswerManager.saveAnswer. The skip flag lives in the instance, so each spinner needs its own
 * listener.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import android.widget.AdapterView
import com.valrolin.fieldcloudplus.service.others.FormAnswerManager
import org.json.JSONObject

class QuestionActivityDropDownListener(
    private val optionIds: List<String>,
    private val questionActivity: PreviewActivity,
    private val json: JSONObject
) : AdapterView.OnItemSelectedListener{
    /**
     * Once set, this is never reset, so every later selection, including one made in code, is
     * saved as an answer.
     */
    private var initialSelectionSeen = false

    /**
     * A Spinner also reports its first selection when shown; that first call is skipped, so only
     * the user's choice is saved.
     */
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (!initialSelectionSeen) {
            initialSelectionSeen = true
            return
        }
        // optionIds must line up with the adapter's rows: position 2 stores optionIds[2] as the
        // answer, while issue is always "no".
        val issue = optionIds[position]
        val answerJson = JSONObject()
        answerJson.put("answer", issue)
        answerJson.put("answered", true)
        answerJson.put("issue", "no")
        answerJson.put("remarks", "")
        // No JSONException is caught here, so a missing section object or question_id throws out
        // of the callback.
        questionActivity.masterJSON.put(
            questionActivity.sectionKey,
            questionActivity.masterJSON.getJSONObject(questionActivity.sectionKey).put(json.getString("question_id"), answerJson)
        )

        FormAnswerManager.saveAnswer(
            questionActivity.sectionKey.toString(),
            questionActivity.sectionID.toString(),
            json.getString("question_id"),
            answerJson
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
