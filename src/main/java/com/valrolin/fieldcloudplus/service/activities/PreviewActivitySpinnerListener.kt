/*
 * Records a spinner choice as the answer to one question. It writes the chosen option, an issue
 * flag from comparing with correctanswer, answered and the current remarks into the activity's
 * tempjosn, then stores that object in masterJSON under the current subcategory and question
 * number. Each recorded choice also attaches a fresh remarks watcher that mirrors later remark
 * edits into both places. The shared check counter lets the first selection event pass without
 * recording anything.
 */
package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class PreviewActivitySpinnerListener(
    private val check: Ref.IntRef,
    private val remarksView: EditText,
    private val activity: PreviewActivity,
    private val options: Array<String>,
    private val question: JSONObject
) : AdapterView.OnItemSelectedListener {

    /**
     * The watcher added by the last recorded selection, kept so the next selection can remove it
     * instead of stacking duplicate watchers on the same field.
     */
    private var remarksWatcher: TextWatcher? = null

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // check is shared with the caller. If it starts at 0, the first event raises it only to 1
        // and is skipped, and every later event is recorded.
        check.element++
        // The first selection event is ignored; only later ones are recorded as answers.
        if (check.element > 1) {
            remarksWatcher?.let { remarksView.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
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
                        val subcatmaster = activity.masterJSON.getJSONObject(activity.subCat())
                        val quesobj = subcatmaster.getJSONObject(question.getString("questionnumber"))
                        quesobj.put("remarks", s.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            remarksWatcher = watcher
            remarksView.addTextChangedListener(watcher)

            try {
                activity.tempjosn!!.put("answer", options[position])
                // correctanswer counts from 1 while position counts from 0. With correctanswer 2,
                // picking position 1 sets issue to "no", and any other position sets "yes".
                if (question.getInt("correctanswer") == position + 1) {
                    activity.tempjosn!!.put("issue", "no")
                } else {
                    activity.tempjosn!!.put("issue", "yes")
                }
                activity.tempjosn!!.put("answered", true)

                // If the field holds text, the remarks typed before this choice are kept rather
                // than cleared.
                if (remarksView.text == null) {
                    activity.tempjosn!!.put("remarks", "")
                } else {
                    activity.tempjosn!!.put("remarks", remarksView.text.toString())
                }

                val subcatmaster = activity.masterJSON.getJSONObject(activity.subCat())
                // Stores the tempjosn object itself, not a copy, so later remark edits made
                // through tempjosn also appear in this masterJSON entry.
                subcatmaster.put(question.getString("questionnumber"), activity.tempjosn)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
