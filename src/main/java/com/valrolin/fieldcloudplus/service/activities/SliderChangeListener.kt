/*
 * Shows the seek bar's value and records it as an answer. On each progress change it builds a new
 * answer object and writes it into two places: the activity's masterJSON under sectionKey and
 * question_id, and the shared FormAnswerManager store under the section name and id.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.widget.SeekBar
import android.widget.TextView
import com.valrolin.fieldcloudplus.service.others.FormAnswerManager
import org.json.JSONException
import org.json.JSONObject

class SliderChangeListener(
    private val label: TextView,
    private val activity: PreviewActivity,
    private val json: JSONObject
) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is not checked, so programmatic changes are saved as well as drags, and each call
     * replaces the previous answer.
     */
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        label.text = "Value: $progress"

        try {
            val obj = JSONObject().apply {
                // The answer is stored as text, so progress 7 becomes "7".
                put("answer", progress.toString())
                put("answered", true)
                // Every slider value is treated as having no issue.
                put("issue", "no")
                put("remarks", "")
            }

            // Update masterJSON
            activity.masterJSON.put(
                activity.sectionKey,
                activity.masterJSON
                    .getJSONObject(activity.sectionKey)
                    .put(json.getString("question_id"), obj)
            )

            // Save progressively
            FormAnswerManager.saveAnswer(
                activity.sectionKey.toString(),
                activity.sectionID.toString(),
                json.getString("question_id"),
                obj
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
