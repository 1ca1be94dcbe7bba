/*
 * Forwards each checked-state change of a compound button to handleCheckChanged, along with the
 * map, index, key, activity and question JSON captured at construction.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.widget.CompoundButton
import org.json.JSONObject

class QuestionActivityCheckChangeListener(
    private val map: Map<String, String>,
    private val index: Int,
    private val key: String,
    private val activity: QuestionActivity,
    private val json: JSONObject
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        handleCheckChanged(map, index, key, activity, json, buttonView, isChecked)
    }
}
