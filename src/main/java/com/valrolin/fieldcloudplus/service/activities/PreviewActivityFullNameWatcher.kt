/*
 * Writes the text typed into a field into a shared JSON line object after every edit, setting
 * option_text and row_index and resetting issue and remarks.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import org.json.JSONObject

class PreviewActivityFullNameWatcher(private val lineObj: JSONObject, private val index: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        lineObj.put("option_text", s.toString())
        lineObj.put("row_index", index.toString())
        // Empty text sets answered to false, so clearing the field marks the line unanswered.
        lineObj.put("answered", s != null && s.length > 0)
        lineObj.put("issue", "no")
        lineObj.put("remarks", "")
    }
}
