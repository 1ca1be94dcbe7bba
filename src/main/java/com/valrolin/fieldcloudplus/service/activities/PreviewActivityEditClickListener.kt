/*
 * A click listener that hands its edit text, activity, list, index and JSON object, plus the
 * clicked view, to PreviewActivity.onEditClick, which does all the work.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import android.widget.EditText
import org.json.JSONObject

class PreviewActivityEditClickListener(private val editText: EditText, private val activity: PreviewActivity, private val list: ArrayList<*>, private val index: Int, private val json: JSONObject) : View.OnClickListener {
    override fun onClick(view: View) {
        PreviewActivity.onEditClick(editText, activity, list, index, json, view)
    }
}
