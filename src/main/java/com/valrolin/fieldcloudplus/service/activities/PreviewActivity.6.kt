package com.valrolin.fieldcloudplus.service.activities

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.bumptech.glide.Glide
import org.json.JSONObject

class PreviewActivity : AppCompatActivity() {
    private var id: String? = null
    private var cat: String? = null
    private var date: String? = null
    private var assignid: String? = null
    private var sectionID: String? = null
    private var sectionKey: String = "General"
    /**
     * Shape: section key -> question_id -> "1".."n" -> answer object with option_text, row_index,
     * answered, issue and remarks.
     */
    private var masterJSON: JSONObject = JSONObject()

    /**
     * Builds a row-by-column grid of checkboxes for one question, prefilled from masterJSON.
     * Submitting replaces that question's answer in masterJSON and passes it to
     * FormPreviewManager. masterJSON must already hold sectionKey, or the prefill lookup throws
     * before the dialog is built.
     */
    private fun multipleChoiceGridAlert(jsonObject: JSONObject, answerView: View) {
        val context = this@PreviewActivity
        val optionsArray = ServiceDatabase.getInstance(context)
            .getOptions(id, date, cat, assignid)

        val modelView = layoutInflater.inflate(R.layout.model_multiplechoicegrid, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val gridTable = modelView.findViewById<TableLayout>(R.id.grid_table)

        textTitle.text = "${jsonObject.getString("question_order")}.${
            jsonObject.getString(
                "question_text"
            )
        }"

        val columnOptions = ArrayList<String>()
        val rowOptions = ArrayList<String>()
        val questionId = jsonObject.getString("question_id")

        for (i in 0 until optionsArray.length()) {
            val option = optionsArray.getJSONObject(i)
            if (option.getString("question_id") == questionId) {
                when (option.getString("option_type")) {
                    "choice-grid-row" -> rowOptions.add(option.getString("option_text"))
                    "choice-grid-column" -> columnOptions.add(option.getString("option_text"))
                }
            }
        }

        val selectedAnswers = mutableMapOf<String, MutableSet<String>>()

        // Load existing answers (keyed "1".."n") to prefill
        val previousAnswer = masterJSON.getJSONObject(sectionKey).optJSONObject(questionId)
        previousAnswer?.let {
            // Stored entries are read as consecutive keys "1".."length", and absent keys are
            // skipped. An empty object gives the empty range 1..0.
            for (i in 1..it.length()) {
                val obj = it.optJSONObject(i.toString()) ?: continue
                val rowIndex = obj.optString("row_index") ?: continue
                val optionText = obj.optString("option_text")
                selectedAnswers.getOrPut(rowIndex) { mutableSetOf() }.add(optionText)
            }
        }

        val headerRow = TableRow(context)
        // The blank cell sits above the row-label column, so each header lines up with its
        // checkbox column.
        headerRow.addView(TextView(context)) // Empty top-left cell
        for (colOpt in columnOptions) {
            val header = TextView(context).apply {
                text = colOpt
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(16, 8, 16, 8)
            }
            headerRow.addView(header)
        }
        gridTable.addView(headerRow)

        // rowIndex is the zero-based position in rowOptions. Saved answers only line up with the
        // right row while getOptions returns rows in the same order.
        for ((rowIndex, rowOpt) in rowOptions.withIndex()) {
            val tableRow = TableRow(context)

            val rowHeader = TextView(context).apply {
                text = rowOpt
                setPadding(8, 8, 16, 8)
            }
            tableRow.addView(rowHeader)

            for (colOpt in columnOptions) {
                val checkBox = CheckBox(context).apply {
                    tag = Pair(rowIndex, colOpt)

                    // Prefill if selected
                    if (rowIndex.toString() in selectedAnswers.keys && colOpt in selectedAnswers[rowIndex.toString()]!!) {
                        // Selections are matched by column text, so two columns with the same text
                        // would share one checked state.
                        isChecked = true
                    }

                    // The listener is attached after the prefill, so setting isChecked above does
                    // not fire it.
                    setOnCheckedChangeListener { _, isChecked ->
                        val rowKey = rowIndex.toString()
                        val set = selectedAnswers.getOrPut(rowKey) { mutableSetOf() }
                        // Unchecking can leave an empty set for a row, and an empty set adds
                        // nothing on submit.
                        if (isChecked) set.add(colOpt) else set.remove(colOpt)
                    }
                }
                val container = LinearLayout(context).apply {
                    gravity = Gravity.CENTER
                    addView(checkBox)
                }
                tableRow.addView(container)

            }

            gridTable.addView(tableRow)
        }

        val baseView = layoutInflater.inflate(R.layout.model_alert, null)
        baseView.findViewById<LinearLayout>(R.id.alert_layout).addView(modelView)

        val alertDialog = AlertDialog.Builder(context).apply {
            setView(baseView)
        }.create()

        baseView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val answers = JSONObject()
            val list = ArrayList<String>()
            var count = 1
            // mutableMapOf keeps insertion order: prefilled rows come first, then rows in the
            // order first touched. Example: row "0" {A, B} and row "2" {C} give keys "1", "2", "3"
            // and the text "[0, A], [0, B], [2, C]".
            for ((rowIndex, selectedOptions) in selectedAnswers) {
                for (selectedOption in selectedOptions) {
                    val obj = JSONObject().apply {
                        put("option_text", selectedOption)
                        put("row_index", rowIndex)
                        put("answered", true)
                        put("issue", "no")
                        put("remarks", "")
                    }
                    answers.put("${count++}", obj)
                    // Row keys must be integer strings, or toInt throws here.
                    list.add("[${rowIndex.toInt()}, $selectedOption]")
                }
            }

            if (!masterJSON.has(sectionKey)) {
                masterJSON.put(sectionKey, JSONObject())
            }
            // The whole answer for the question is replaced, so unchecked options drop out.
            masterJSON.getJSONObject(sectionKey).put(questionId, answers)

            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                questionId,
                answers
            )

            if (answerView is TextView) {
                answerView.text = list.joinToString(", ")
            }

            alertDialog.dismiss()
        }


        baseView.findViewById<View>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Only the submit and cancel buttons close the dialog.
        alertDialog.setCancelable(false)
        // Showing a dialog on a finishing or destroyed activity fails, so the dialog is skipped
        // then.
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    private fun singleChoiceImageAlert(jsonObject: JSONObject, answerView: View) {
        val context = this@PreviewActivity
        val optionsArray = ServiceDatabase.getInstance(context)
            .getOptions(id, date, cat, assignid)

        val modelView = layoutInflater.inflate(R.layout.model_singlechoiceimage, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val radioGroup = modelView.findViewById<LinearLayout>(R.id.radio_group)

        textTitle.text = "${jsonObject.getString("question_order")}.${
            jsonObject.getString(
                "question_text"
            )
        }"

        val optionIds = ArrayList<String>()
        val optionTexts = ArrayList<String>()
        val radioButtons = ArrayList<RadioButton>()

        for (i in 0 until optionsArray.length()) {
            val option = optionsArray.getJSONObject(i)
            if (option.getString("question_id") == jsonObject.getString("question_id")) {
                optionIds.add(option.getString("option_id"))
                optionTexts.add(option.getString("option_text"))
            }
        }

        // The earlier choice is prefilled only when the section's "filled" flag is true.
        val referAndFilled = masterJSON.getJSONObject(sectionKey).optBoolean("filled")
        val previousAnswer = if (referAndFilled) {
            masterJSON.getJSONObject(sectionKey)
                .optJSONObject(jsonObject.getString("question_id"))
                ?.optJSONObject("1")
                ?.optString("option_text")
        } else null

        for (i in optionIds.indices) {
            val optionId = optionIds[i]
            val optionText = optionTexts[i]

            val optionView = layoutInflater.inflate(
                R.layout.item_singlechoiceimahe,
                radioGroup,
                false
            )
            val radioButton = optionView.findViewById<RadioButton>(R.id.radio_button)
            val imageView = optionView.findViewById<ImageView>(R.id.option_image)

            radioButton.tag = optionId
            // Submit stores the option id under "option_text", so the previous answer is compared
            // with ids, not texts.
            radioButton.isChecked = previousAnswer == optionId
            radioButtons.add(radioButton)

            // getIdentifier returns 0 when no drawable is named after the option text. The image
            // is then fetched remotely.
            val resId = resources.getIdentifier(optionText, "drawable", packageName)
            if (resId != 0) {
                imageView.setImageResource(resId)
            } else {
                Glide.with(this).load("http://media.example/$optionText").into(imageView)
            }

            imageView.setOnClickListener {
                radioButton.isChecked = true
            }

            // The buttons sit in separate rows, so keep them mutually exclusive by hand
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Unchecking the other buttons fires their listeners with false, which does
                    // nothing, so there is no loop.
                    radioButtons.forEach {
                        if (it != radioButton) it.isChecked = false
                    }
                }
            }

            radioGroup.addView(optionView)
        }

        val baseView = layoutInflater.inflate(R.layout.model_alert, null)
        baseView.findViewById<LinearLayout>(R.id.alert_layout).addView(modelView)

        val alertDialog = AlertDialog.Builder(context).apply {
            setView(baseView)
        }.create()

        baseView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val selectedOptionId = radioButtons.firstOrNull { it.isChecked }?.tag?.toString()
            // With no selection the dialog closes without saving, and any earlier answer is kept.
            if (selectedOptionId == null) {
                // Nothing selected: just close the dialog
                alertDialog.dismiss()
                return@setOnClickListener
            }

            val answers = JSONObject()
            val answerObj = JSONObject().apply {
                put("option_text", selectedOptionId)
                // A single choice has no grid rows, so its one entry always uses row "0".
                put("row_index", "0")
                put("answered", true)
                put("issue", "no")
                put("remarks", "")
            }
            answers.put("1", answerObj)

            masterJSON.getJSONObject(sectionKey).put(jsonObject.getString("question_id"), answers)
            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                jsonObject.getString("question_id"),
                answers
            )

            if (answerView is ImageView) {
                // optionIds and optionTexts are parallel lists, so the id's position gives its
                // text.
                val selectedText = optionTexts[optionIds.indexOf(selectedOptionId)]
                Glide.with(this).load("http://media.example/$selectedText").into(answerView)
            } else if (answerView is TextView) {
                answerView.text = selectedOptionId
            }

            alertDialog.dismiss()
        }

        baseView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    companion object {
        /**
         * Grid variant with at most one option per row. It writes the same "1".."n" format as the
         * multiple-choice grid. It lives in the companion object, so it takes the activity
         * explicitly to reach masterJSON and sectionKey.
         */
        private fun onSingleChoiceGridSubmit(
            selectedAnswers: MutableMap<String, String>,
            activity: PreviewActivity,
            questionId: String,
            answerView: View,
            alertDialog: AlertDialog,
            view: View
        ) {
            val answers = JSONObject()
            val list = ArrayList<String>()
            var count = 1

            for ((rowIndex, selectedOption) in selectedAnswers.entries) {
                val obj = JSONObject().apply {
                    put("option_text", selectedOption)
                    put("row_index", rowIndex)
                    put("answered", true)
                    put("issue", "no")
                    put("remarks", "")
                }
                answers.put("${count++}", obj)
                // Row keys must be integer strings, or toInt throws.
                list.add("[${rowIndex.toInt()}, $selectedOption]")
            }

            if (!activity.masterJSON.has(activity.sectionKey)) {
                activity.masterJSON.put(activity.sectionKey, JSONObject())
            }
            activity.masterJSON.getJSONObject(activity.sectionKey).put(questionId, answers)

            FormPreviewManager.saveAnswer(
                activity.sectionKey,
                activity.sectionID.toString(),
                questionId,
                answers
            )

            if (answerView is TextView) {
                answerView.text = list.joinToString(", ")
            }

            alertDialog.dismiss()
        }
    }
}
