/*
 * Forwards each click on a radio button to handleRadioClick, passing the whole button list, the
 * clicked button, the option map, the activity and the question JSON.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import android.widget.RadioButton
import org.json.JSONObject

class QuestionActivityRadioClickListener(
    private val list: List<RadioButton>,
    private val button: RadioButton,
    private val map: Map<String, String>,
    private val activity: QuestionActivity,
    private val json: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        handleRadioClick(list, button, map, activity, json, v)
    }
}
