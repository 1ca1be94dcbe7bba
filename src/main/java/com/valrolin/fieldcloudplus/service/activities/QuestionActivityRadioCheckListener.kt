/*
 * Forwards each checked-state change of a radio button to handleRadioChecked with the values
 * captured at construction. The Ref.ObjectRef is a mutable holder, so a JSONObject that
 * handleRadioChecked places in it is seen by any other code holding the same Ref.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class QuestionActivityRadioCheckListener(
    private val ref: Ref.ObjectRef<JSONObject?>,
    private val text: String,
    private val layout: LinearLayout,
    private val button: RadioButton,
    private val activity: QuestionActivity,
    private val json: JSONObject
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        handleRadioChecked(ref, text, layout, button, activity, json, buttonView, isChecked)
    }
}
