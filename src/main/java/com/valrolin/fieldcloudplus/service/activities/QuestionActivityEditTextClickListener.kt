/*
 * Forwards each click to handleEditTextClick, together with the edit text, question JSON, list,
 * index, answer object and activity captured at construction.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import android.widget.EditText
import org.json.JSONObject

class QuestionActivityEditTextClickListener(
    private val text: EditText,
    private val json: JSONObject,
    private val list: ArrayList<*>,
    private val index: Int,
    private val answerJson: JSONObject,
    private val activity: QuestionActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        handleEditTextClick(text, json, list, index, answerJson, activity, v)
    }
}
