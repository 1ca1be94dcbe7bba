package com.valrolin.fieldcloudplus.service.activities

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import org.json.JSONObject

// This file holds part of the PreviewActivity class: the alert dialogs for linear-scale
// and drop-down questions, and the builders that add non-image, address and grid answer rows.
// Members of the class declared in other parts that this part uses:
//   private fun showAlertDialog(jsonObject: JSONObject, answerView: View)
class PreviewActivity : AppCompatActivity() {

    private var masterJSON: JSONObject = JSONObject()

    private var mainLayout: LinearLayout? = null

    private var id: String? = null
    private var date: String? = null
    private var cat: String? = null
    private var assignid: String? = null
    /**
     * Answers are grouped in masterJSON under this section key.
     */
    private var sectionKey: String? = "General"
    private var sectionID: String? = null

    private fun linearScaleAlert(jsonObject : JSONObject, answerView: View) {
        val optionsWithIdArray = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        val dialogView = layoutInflater.inflate(R.layout.model_linearscale, null)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.text_title)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radio_group)
        val leftLabelTextView = dialogView.findViewById<TextView>(R.id.left_label)
        val rightLabelTextView = dialogView.findViewById<TextView>(R.id.right_label)

        val questionText = String.format("%s.%s", jsonObject.getString("question_order"), jsonObject.getString("question_text"))
        dialogTitle.text = questionText

        val labels = mutableListOf<String>()

        var minRange = "1-5"

        for (i in 0 until optionsWithIdArray.length()) {
            val option = optionsWithIdArray.getJSONObject(i)

            // Match only options for the current question
            if (option.getString("question_id") == jsonObject.getString("question_id")) {
                val optionType = option.getString("option_type")
                when (optionType) {
                    "linear-range" -> {
                        minRange = option.getString("option_text") // e.g., "1-5"
                    }

                    "linear-label" -> {
                        labels.add(option.getString("option_text"))
                    }
                }
            }
        }

        // The first two linear-label options, in query order, become the left and right labels;
        // missing ones fall back to the defaults.
        leftLabelTextView.text = if (labels.isNotEmpty()) labels[0] else "Less Likely"
        rightLabelTextView.text = if (labels.size > 1) labels[1] else "More Likely"

        // The range must be "lower-upper" with whole numbers; anything else makes toInt or the
        // index throw. Both ends are included, so "1-5" gives five buttons.
        val oneToTen = minRange.split("-")
        val lower = oneToTen[0].toInt()
        val upper = oneToTen[1].toInt()
        // clear any previous children
        radioGroup.removeAllViews()

        for (i in lower..upper) {
            val radio = RadioButton(this)
            radio.text = i.toString()
            radio.id = View.generateViewId()

            radioGroup.addView(radio)
        }

        // ── Pre-fill if already saved ─────────────────────────────────────
        val sectionJSON = masterJSON.optJSONObject(sectionKey)
        val qKey = jsonObject.getString("question_id")
        var savedOption: String? = null

        if (sectionJSON != null && sectionJSON.has(qKey)) {
            val answerObj = sectionJSON.optJSONObject(qKey)
                .optJSONObject("1")
            if (answerObj?.optBoolean("answered") == true)
                savedOption = answerObj.optString("option_text", null)
        }

        // The saved value is matched against the button text, so a value outside the current range
        // leaves nothing checked.
        if (!savedOption.isNullOrEmpty()) {
            for (i in 0 until radioGroup.childCount) {
                val option = radioGroup.getChildAt(i) as RadioButton
                if (option.text.toString() == savedOption) {
                    option.isChecked = true
                    break
                }
            }
        }
        val modelAlert = layoutInflater.inflate(R.layout.model_alert, null)
        modelAlert.findViewById<LinearLayout>(R.id.alert_layout).addView(dialogView)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(modelAlert)

        val alert = alertDialogBuilder.create()

        modelAlert.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val selectedId = radioGroup.checkedRadioButtonId
            // -1 means no button is checked, so nothing is saved.
            if (selectedId != -1) {
                val selectedOption = radioGroup
                    .findViewById<RadioButton>(selectedId)
                    .text.toString()
                val optionIDS = JSONObject().apply {
                    put("option_text", selectedOption)
                    put("answered", true)
                    put("issue",        "no")
                    put("remarks",      "")
                }
                // sectionJSON was read when the dialog opened; if the section was absent then, a
                // new section object is created instead.
                if (sectionJSON != null) {
                    sectionJSON.put(qKey, optionIDS)
                    sectionJSON.put("filled", true)
                    FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), qKey, optionIDS)
                } else {
                    val newAnswer = JSONObject().apply {
                        put(qKey, optionIDS)
                        put("filled", true)
                    }
                    masterJSON.put(sectionKey, newAnswer)
                    FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), qKey, optionIDS)
                }
                if (answerView is TextView) answerView.text = selectedOption
            }
            alert.dismiss()
        }

        modelAlert.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alert.dismiss()
        }

        // Only the Submit and Cancel buttons close the dialog.
        alert.setCancelable(false)
        alert.show()

    }

    private fun dropDownAlert(jsonObject: JSONObject, answerView: View) {
        val optionsWithIdArray = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        val dialogView = layoutInflater.inflate(R.layout.model_spinner, null)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.text_title)
        val spinner = dialogView.findViewById<Spinner>(R.id.spinner)

        val questionText = String.format("%s.%s", jsonObject.getString("question_order"), jsonObject.getString("question_text"))
        dialogTitle.text = questionText

        val optionsLIST = ArrayList<String>()
        val optionsIDS = ArrayList<String>()

        // Index 0 is a placeholder with an empty ID, so optionsLIST and optionsIDS stay aligned by
        // position. For example, options A (id 7) and B (id 9) give ["Select Answer", "A", "B"]
        // and ["", "7", "9"], and a saved "9" selects position 2.
        optionsLIST.add("Select Answer")
        optionsIDS.add("")

        for (i in 0 until optionsWithIdArray.length()) {
            val option = optionsWithIdArray.getJSONObject(i)

            if (option.getString("question_id") == jsonObject.getString("question_id")) {
                val optionText = option.getString("option_text")
                optionsLIST.add(optionText)

                val optionId = option.getString("option_id")
                optionsIDS.add(optionId)
            }
        }

        val spinnerArrayAdapter: ArrayAdapter<String> = object : ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_item,
            optionsLIST
        ) {
            // Only the collapsed view is styled here; the open list uses the default dropdown item
            // layout. The placeholder is drawn in the app color, and real options in black at
            // 20sp.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val tv = view as TextView
                tv.setTypeface(tv.typeface, Typeface.BOLD)
                if (position == 0) {
                    tv.setTextColor(resources.getColor(R.color.appColor))
                } else {
                    tv.setTextColor(resources.getColor(R.color.black))
                    tv.textSize = 20.0f
                }
                return tv
            }
        }

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerArrayAdapter

        // ── Pre-fill if already answered ───────────────────────────────────
        val sectionJSONForDD = masterJSON.optJSONObject(sectionKey)
        val qKeyForDD = jsonObject.getString("question_id")
        val savedOptionText = sectionJSONForDD
            ?.optJSONObject(qKeyForDD)
            ?.optJSONObject("1")
            ?.optString("option_text", null)

        if (!savedOptionText.isNullOrEmpty()) {
            val preIdx = optionsIDS.indexOf(savedOptionText)
            if (preIdx >= 0) spinner.setSelection(preIdx)
        }

        val modelAlert = layoutInflater.inflate(R.layout.model_alert, null)
        modelAlert.findViewById<LinearLayout>(R.id.alert_layout).addView(dialogView)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(modelAlert)

        val alert = alertDialogBuilder.create()


        modelAlert.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val selectedId = spinner.selectedItemPosition

            // Position 0 is the placeholder, so only a real option is saved; the dialog closes
            // either way.
            if (selectedId > 0) {
                val selectedOptionID = optionsIDS[selectedId]
                val selectedOption = optionsLIST[selectedId]

                // ── Wrap the answer under row key "1" ──────────────────
                val optionWrapped = JSONObject().apply {
                    // The option ID, not its visible text, is stored under "option_text"; the
                    // pre-fill above looks the saved value up in optionsIDS for the same reason.
                    put("option_text", selectedOptionID)
                    put("row_index", "0")
                    put("answered", true)
                    put("issue", "no")
                    put("remarks", "")
                }
                val answerJSON = JSONObject().apply {
                    put("1", optionWrapped)
                }

                // ── Put into masterJSON ────────────────────────────────
                if (!masterJSON.has(sectionKey)) masterJSON.put(sectionKey, JSONObject())
                masterJSON.getJSONObject(sectionKey).put(qKeyForDD, answerJSON)

                // ── Persist ────────────────────────────────────────────
                FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), qKeyForDD, answerJSON)

                if (answerView is TextView) answerView.text = selectedOption
            }

            alert.dismiss()
        }

        modelAlert.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alert.dismiss()
        }

        alert.setCancelable(false)
        alert.show()

    }

    private fun addNonImageView(qNo : Int, jsonObject: JSONObject) {
        // Inflated with mainLayout as parent for its layout params, but not attached until addView
        // below.
        val view = layoutInflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)

        val questionText = String.format("%d.%s", qNo, jsonObject.getString("question_text"))
        question.text = questionText

        val answer = view.findViewById<TextView>(R.id.pre_answer)
        if (jsonObject.getString("answer_type") == "file upload") {
            // getJSONObject throws if the section, the question or row key "1" is missing, so a
            // saved answer must already exist.
            val singleImagePath = masterJSON.getJSONObject(sectionKey)
                .getJSONObject(jsonObject.getString("question_id"))
                .getJSONObject("1")
                .getString("option_text")
            // Only the part after the last "_0_" is shown; if the path lacks it, the whole path is
            // shown.
            answer.text = singleImagePath.substringAfterLast("_0_")
        } else {
            val singleAnswer = masterJSON.getJSONObject(sectionKey)
                .getJSONObject(jsonObject.getString("question_id"))
                .getJSONObject("1")
                .getString("option_text")
            answer.text = singleAnswer
        }


        // ── Save the initial answer ────────────────────────────────────────
        val singleAnswer2 = masterJSON.getJSONObject(sectionKey)
            .getJSONObject(jsonObject.getString("question_id"))
            .getJSONObject("1")
            .getString("option_text")
        val singleAnswerObject = JSONObject().apply {
            put("option_text", singleAnswer2)
            put("row_index", "0")
            put("answered", true)
            put("issue", "no")
            put("remarks", "")
        }
        FormPreviewManager.saveAnswer(
            sectionKey.toString(), sectionID.toString(), jsonObject.getString("question_id"), singleAnswerObject
        )

        // The answer TextView is passed on so the edit dialog can update the shown text.
        view.findViewById<ImageView>(R.id.edit).setOnClickListener {
            showAlertDialog(jsonObject, answer)
        }

        // Throws if mainLayout has not been set.
        mainLayout!!.addView(view)
    }

    private fun addAddressView(qNo: Int, jsonObject: JSONObject) {
        val view = layoutInflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)

        val questionText = String.format("%d.%s", qNo, jsonObject.getString("question_text"))
        question.text = questionText

        val answer = view.findViewById<TextView>(R.id.pre_answer)
        val answerLIST = mutableListOf<String>()

        // Levels are read from keys "1" to n, where n is the number of keys, so the keys must be
        // contiguous. Three levels give keys "1", "2", "3" and row_index "0", "1", "2".
        for (i in 0 until masterJSON.getJSONObject(sectionKey).getJSONObject(jsonObject.getString("question_id")).length()) {
            val mulLevelAns = masterJSON.getJSONObject(sectionKey).getJSONObject(jsonObject.getString("question_id")).getJSONObject("${i + 1}").getString("option_text")
            answerLIST.add(mulLevelAns)

            // ── Save each level separately ────────────────────────────────
            val levelAnswerObject = JSONObject().apply {
                put("option_text", masterJSON.getJSONObject(sectionKey)
                    .getJSONObject(jsonObject.getString("question_id"))
                    .getJSONObject("${i + 1}").getString("option_text"))
                put("row_index", i.toString())   // zero-based, one less than the level key
                put("answered",  true)
                put("issue",     "no")
                put("remarks",   "")
            }
            FormPreviewManager.saveAnswer(sectionKey.toString(), sectionID.toString(), jsonObject.getString("question_id"), levelAnswerObject)
        }
        // All levels are shown on one line, separated by commas.
        answer.text = answerLIST.joinToString(", ")


        view.findViewById<ImageView>(R.id.edit).setOnClickListener {
            showAlertDialog(jsonObject, answer)
        }

        mainLayout!!.addView(view)
    }

    private fun addGridView(qNo : Int, jsonObject: JSONObject) {
        val view = layoutInflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)

        val questionText = String.format("%d.%s", qNo, jsonObject.getString("question_text"))
        question.text = questionText

        val answer = view.findViewById<TextView>(R.id.pre_answer)

        val questionObj = masterJSON
            .getJSONObject(sectionKey)
            .getJSONObject(jsonObject.getString("question_id"))

        val answerLIST = mutableListOf<String>()

        for (i in 0 until questionObj.length()) {
            // optJSONObject returns null for a missing key, which then fails at getString, so keys
            // "1" to n must all exist.
            val optionObj = questionObj
                .optJSONObject("${i + 1}")   // reads from masterJSON (loaded JSON keys)

            val optionRow = optionObj.getString("row_index")
            val optionText = optionObj.getString("option_text")
            // The display uses the stored row_index, while the saved copy below uses the loop
            // position.
            answerLIST.add("[$optionRow, $optionText]")

            // ── Save each field separately ────────────────────────────────
            val fieldAnswerObject = JSONObject().apply {
                put("option_text", optionText)
                // Each field's row_index is its loop position, not the stored row_index.
                put("row_index",   i.toString())   // "0", "1", "2" ...
                put("answered",    true)
                put("issue",       "no")
                put("remarks",     "")
            }
            FormPreviewManager.saveAnswer(
                sectionKey.toString(),
                sectionID.toString(),
                jsonObject.getString("question_id"),
                fieldAnswerObject
            )
        }
        answer.text = answerLIST.joinToString(", ")

        view.findViewById<ImageView>(R.id.edit).setOnClickListener {
            showAlertDialog(jsonObject, answer)
        }

        mainLayout!!.addView(view)
    }


}
