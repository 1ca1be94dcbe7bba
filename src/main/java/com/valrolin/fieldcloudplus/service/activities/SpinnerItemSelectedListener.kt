/*
 * Records spinner choices as answers in the activity's masterJSON, under subCat() and
 * question_order. A caller-owned counter makes the first selection callback do nothing. Each later
 * selection replaces the remarks watcher, fills answerJson with the choice, issue flag and current
 * remarks, then stores it.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class SpinnerItemSelectedListener(
    private val check: Ref.IntRef,
    private val sRemarks: EditText,
    private val answerJson: JSONObject,
    private val options: Array<String>,
    private val json: JSONObject,
    private val activity: PreviewActivity
) : AdapterView.OnItemSelectedListener {

    private var remarksWatcher: TextWatcher? = null

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // The IntRef belongs to the caller, so its count may already be above zero; only calls
        // that push it past 1 are recorded.
        check.element++
        if (check.element > 1) {
            // The old watcher is removed first so that repeated selections don't stack watchers on
            // the remarks field.
            remarksWatcher?.let { sRemarks.removeTextChangedListener(it) }
            remarksWatcher = QuestionActivitySpinnerRemarksWatcher(activity, answerJson, json)
                .also { sRemarks.addTextChangedListener(it) }

            try {
                answerJson.put("answer", options[i])
                // correctanswer is 1-based and i is 0-based; with correctanswer 2, picking index 1
                // gives "no" and any other index gives "yes".
                answerJson.put("issue", if (json.getInt("correctanswer") == i + 1) "no" else "yes")
                answerJson.put("answered", true)
                answerJson.put("remarks", sRemarks.text?.toString() ?: "")

                activity.masterJSON
                    .getJSONObject(activity.subCat())
                    .put(json.getString("question_order"), answerJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
