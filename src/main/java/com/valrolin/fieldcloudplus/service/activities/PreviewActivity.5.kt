package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import android.widget.Button
import android.widget.CheckBox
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
import org.json.JSONException
import org.json.JSONObject

/**
 * The dialog helpers declare local `alertDialog` values that shadow the property, which this
 * suppression covers.
 */
@Suppress("NAME_SHADOWING")
class PreviewActivity : AppCompatActivity() {
    private var alertDialog: AlertDialog? = null

    private var masterJSON = JSONObject()

    private var sectionID: String? = null

    /**
     * Key of the section object inside masterJSON; getJSONObject(sectionKey) throws JSONException
     * if that section is absent.
     */
    private var sectionKey:String = "General"

    private var cat: String? = null
    private var id: String? = null
    private var date: String? = null
    private var assignid: String? = null

    private fun setAddressListeners(item: JSONObject, alertView: View, txtAdress: View) {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.model_alert, null, false)
        val container = dialogView.findViewById<LinearLayout>(R.id.alert_layout)
        container.addView(alertView)
        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            try {
                val qid = item.getString("question_id")
                // Throws if the question has no saved entry; the catch logs it and the dialog
                // still dismisses below.
                val section = masterJSON.getJSONObject(sectionKey).getJSONObject(qid)
                // Reads answer slots "1" to "6" only; missing or empty slots are dropped, so
                // filled slots 1, 2 and 4 give "a, b, d".
                val values = (1..6).map { i -> (section.optJSONObject(i.toString())?.optString("option_text","")) ?: "" }
                val json = values.filter { it.isNotEmpty() }
                if (txtAdress is TextView) {
                    txtAdress.text = json.joinToString(", ")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Showing a dialog on a finishing or destroyed activity fails because the window token is
        // gone.
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    override fun onDestroy() {
        alertDialog?.dismiss()
        super.onDestroy()
    }

    private fun singleChoiceAlert(item: JSONObject, txtAdress: View) {
        // Returns options for every question of this form, so each loop below filters by
        // question_id.
        val options = ServiceDatabase.getInstance(this).getOptions(id,date,cat,assignid)
        val optionsView = layoutInflater.inflate(R.layout.model_singlechoice, null)
        val questionText = optionsView.findViewById<TextView>(R.id.text_title)
        val optionsLayout = optionsView.findViewById<LinearLayout>(R.id.options_layout)

        // Title is order and text joined by a dot, e.g. "3" and "Pump ok?" give "3.Pump ok?".
        questionText.text = item.getString("question_order")+"."+item.getString("question_text")
        var selectedId:String? = null
        var selectedText:String? = null
        val qid = item.getString("question_id")
        val section = masterJSON.getJSONObject(sectionKey)
        // Creates an empty slot "1" in masterJSON when the question has no answer yet, so the
        // entry exists even if the dialog is cancelled.
        val existingQA = section.optJSONObject(qid) ?: JSONObject().also { it.put("1", JSONObject()); section.put(qid, it) }
        // The stored "option_text" holds the option id, not its label (see the save below), so it
        // is compared with the button tag.
        selectedId = (existingQA.optJSONObject("1") ?: JSONObject()).optString("option_text",null);

        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid) {
                val radioButton = RadioButton(this)
                radioButton.text = option.getString("option_text")
                radioButton.tag = option.getString("option_id")
                // Preselection happens before the listener is attached, so it triggers no
                // callback.
                if(selectedId!=null && selectedId==radioButton.tag.toString()){
                    radioButton.isChecked = true
                    selectedText = radioButton.text.toString()
                }

                radioButton.setOnCheckedChangeListener { _, _ ->
                    if (radioButton.isChecked) {
                        for (j in 0 until optionsLayout.childCount) {
                            val childRadioButton = optionsLayout.getChildAt(j) as? RadioButton
                            // The buttons sit in a plain LinearLayout, not a RadioGroup, so
                            // exclusivity is done by hand; unchecking siblings re-fires their
                            // listeners, but the isChecked guard makes those calls do nothing.
                            childRadioButton?.isChecked = childRadioButton == radioButton
                        }
                        // Update selectedId when a radio button is checked
                         selectedId = radioButton.tag.toString()
                        selectedText = radioButton.text.toString()
                    }
                }

                optionsLayout.addView(radioButton)
            }
        }

        // Build the dialog
        val dialogView = layoutInflater.inflate(R.layout.model_alert, null)
        dialogView.findViewById<LinearLayout>(R.id.alert_layout).addView(optionsView)

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // Check if a radio button is selected
            if (selectedId!=null) {
                val jObj = JSONObject()
                jObj.put("option_text",selectedId)
                jObj.put("row_index","0")
                jObj.put("answered",true)
                jObj.put("issue","no")
                jObj.put("remarks", "")
                // Single choice always occupies slot "1", replacing the previous choice.
                existingQA.put("1",jObj);
                section.put(qid, existingQA)
                    FormPreviewManager.saveAnswer(
                        sectionKey,
                        sectionID.toString()!!,
                        qid!!,
                        existingQA
                    )
                if (txtAdress is TextView) {
                    txtAdress.text = selectedText
                }
            }
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }
        // Show the dialog
        alertDialog.setCancelable(false)
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    private fun multipleChoiceAlert(item: JSONObject, txtAdress: View) {
        val options = ServiceDatabase.getInstance(this).getOptions(id,date,cat,assignid)
        val optionsView = layoutInflater.inflate(R.layout.model_multiplechoice, null)
        val questionText = optionsView.findViewById<TextView>(R.id.text_title)
        val optionsLayout = optionsView.findViewById<LinearLayout>(R.id.options_layout)
        questionText.text = item.getString("question_order")+"."+item.getString("question_text")
        // Track selected option IDs
        val selectedIds: MutableSet<String> = mutableSetOf()
        val qid = item.getString("question_id")
        var existingQA = masterJSON.getJSONObject(sectionKey).optJSONObject(qid)
        if(existingQA==null){
            existingQA= JSONObject()
            existingQA.put("1",JSONObject());
            masterJSON.getJSONObject(sectionKey).put(qid,existingQA)
        }
        // Assumes slots are numbered "1".."n" without gaps, where n is the slot count.
        for(i in 1..existingQA.length()){
            val ans = existingQA.optJSONObject(i.toString())
            selectedIds.add(ans?.getString("option_text").toString())
        }
        var selectedTexts = mutableSetOf<String>()
        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid && selectedIds.contains(option.getString("option_id"))) {
                val optionText = option.getString("option_text")
                selectedTexts.add(optionText)
            }
        }

        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid) {
                val checkBox = CheckBox(this)
                checkBox.text = option.getString("option_text")
                checkBox.tag = option.getString("option_id")
                // Preselected before the listener is attached, so the initial state does not touch
                // selectedIds or selectedTexts.
                checkBox.isChecked = selectedIds.contains(checkBox.tag)
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedIds.add(checkBox.tag.toString())
                        selectedTexts.add(checkBox.text.toString())
                    } else {
                        selectedIds.remove(checkBox.tag.toString())
                        selectedTexts.remove(checkBox.text.toString())

                    }
                }
                optionsLayout.addView(checkBox)

            }
        }

        // Build the dialog
        val dialogView = layoutInflater.inflate(R.layout.model_alert, null)
        dialogView.findViewById<LinearLayout>(R.id.alert_layout).addView(optionsView)

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // An empty selection leaves the earlier answer unchanged.
            if (selectedIds.isNotEmpty()) {
                // The set keeps insertion order: stored ids first, then newly checked ones. Stored
                // {A, B}, check C, uncheck A gives slot "1" = B, "2" = C.
                val finalList = selectedIds.toList()
                var jObj = JSONObject()
                for ((index,item1) in finalList.withIndex()) {
                    val singleJSON = JSONObject()
                    singleJSON.put("option_text",item1);
                    singleJSON.put("row_index","0");
                    singleJSON.put("answered",true)
                    singleJSON.put("issue","no")
                    singleJSON.put("remarks", "")

                    jObj.put((index+1).toString(),singleJSON)
                }
                // Update masterJSON with the selected option IDs
                masterJSON.getJSONObject(sectionKey).remove(qid)
                masterJSON.getJSONObject(sectionKey).put(qid, jObj)
                    FormPreviewManager.saveAnswer(
                        sectionKey,
                        sectionID.toString()!!,
                        qid!!,
                        jObj
                    )

                    if (txtAdress is TextView) {
                        txtAdress.text = selectedTexts.joinToString(", ")
                    }
            }
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Show the dialog
        alertDialog.setCancelable(false)
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    private fun singleChoiceGridAlert(item: JSONObject, txtAdress: View) {
        val options = ServiceDatabase.getInstance(this).getOptions(id,date,cat,assignid)

        val optionsView = layoutInflater.inflate(R.layout.model_singlechoicegrid,null)
        val questionText = optionsView.findViewById<TextView>(R.id.text_title)
        val optionsLayout = optionsView.findViewById<TableLayout>(R.id.grid_table)

        questionText.text = item.getString("question_order") + "." + item.getString("question_text")

        // Extract row/column options
        val rowOptions = mutableListOf<String>()
        val columnOptions = mutableListOf<String>()
        val qid = item.getString("question_id")
        for (i in 0 until options.length()) {
            val option = options.getJSONObject(i)
            if (option.getString("question_id") == qid) {
                val optionType = option.getString("option_type")
                // Options of any other type for this question are ignored by the grid.
                if (optionType == "choice-grid-row") {
                    rowOptions.add(option.getString("option_text"))
                } else if (optionType == "choice-grid-column") {
                    columnOptions.add(option.getString("option_text"))
                }
            }
        }

        // Map to store selected values (row index as key)
        val selectedOptions = mutableMapOf<String, String>()
        // Grid answers are keyed by row position and store the column label, not an option id, so
        // changing option order in the database shifts which row an answer belongs to.
        val existingQA = masterJSON.getJSONObject(sectionKey).optJSONObject(qid)
        if (existingQA != null) {
            for (i in 1..existingQA.length()) {
                val item1 = existingQA.optJSONObject(i.toString())
                val col = item1?.getString("option_text")
                selectedOptions[item1?.getString("row_index").toString()] = col.toString()
            }
        }
        // Add header row (column labels)
        val headerRow = TableRow(this)
        // Blank cell keeps column headers aligned above the radio columns, past the row-label
        // column.
        headerRow.addView(TextView(this)) // Empty cell in top-left
        for (column in columnOptions) {
            val columnHeader = TextView(this)
            columnHeader.text = column
            columnHeader.textAlignment = View.TEXT_ALIGNMENT_CENTER
            columnHeader.setPadding(16, 8, 16, 8)
            headerRow.addView(columnHeader)
        }
        optionsLayout.addView(headerRow)

        // Add rows for each row option
        for ((rowIndex, rowText) in rowOptions.withIndex()) {
            val row = TableRow(this)
            val rowHeader = TextView(this)
            rowHeader.text = rowText
            rowHeader.setPadding(8, 8, 16, 8)
            row.addView(rowHeader)

            val radioButtonsInRow = mutableListOf<RadioButton>()

            // Add radio buttons for each column option
            for (column in columnOptions) {
                val radioButton = RadioButton(this)
                // Row index and column label are read back from the tag in the click handler.
                radioButton.tag = Pair(rowIndex, column) // Bind row index and column value

                // Matched by column label text.
                if (selectedOptions[rowIndex.toString()] == column) {
                    radioButton.isChecked = true
                }

                // Each button sits in its own container, so no RadioGroup can enforce one choice
                // per row; siblings are unchecked here instead.
                radioButton.setOnClickListener {
                    // Deselect other radio buttons in the same row
                    radioButtonsInRow.forEach { rb ->
                        if (rb != radioButton) rb.isChecked = false
                    }

                    // Update map with selected value
                    val (selectedRowIndex, selectedColumn) = radioButton.tag as Pair<Int, String>
                    selectedOptions[selectedRowIndex.toString()] = selectedColumn
                }

                val radioButtonContainer = LinearLayout(this).apply {
                    gravity = android.view.Gravity.CENTER
                    addView(radioButton)
                }

                row.addView(radioButtonContainer)
                radioButtonsInRow.add(radioButton)
            }
            optionsLayout.addView(row)
        }

        // Build the dialog
        val dialogView = layoutInflater.inflate(R.layout.model_alert, null)
        dialogView.findViewById<LinearLayout>(R.id.alert_layout).addView(optionsView)

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        dialogView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            // Inside this lambda `this` is the activity; the row-index to column map is handed
            // over for saving.
            singleChoiceGridAlertLambda52(selectedOptions, this, qid, txtAdress, alertDialog,it)
        }

        dialogView.findViewById<View>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

}
