/*
 * Keeps a question's remarks in step with a remarks field. Each edit is written to the activity's
 * tempjosn and to the question's entry in masterJSON under the current subcategory. A toast
 * appears when the text before or during a change is 500 characters or more, but the text is not
 * cut.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import org.json.JSONException
import org.json.JSONObject

class PreviewActivityRemarksWatcher(
    private val activity: PreviewActivity,
    private val question: JSONObject
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (s.length >= 500) {
            Toast.makeText(activity.applicationContext,
                    "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length >= 500) {
            Toast.makeText(activity.applicationContext,
                    "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
        }
    }

    override fun afterTextChanged(s: Editable) {
        try {
            activity.tempjosn!!.put("remarks", s.toString())
            // A missing subcategory or question number throws JSONException, which is only
            // printed. By then tempjosn already holds the new remarks.
            val subcatmaster = activity.masterJSON.getJSONObject(activity.subCat())
            val quesobj = subcatmaster.getJSONObject(question.getString("questionnumber"))
            quesobj.put("remarks", s.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
