package com.valrolin.fieldcloudplus.service.activities

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import org.json.JSONException
import org.json.JSONObject

class PreviewActivity : AppCompatActivity() {

    /**
     * Section key in masterJSON used by the text, name and address dialogs. radioBox uses subCat()
     * instead.
     */
    private var sectionKey: String = "General"
    private var mainLayout: LinearLayout? = null
    /**
     * Layout as used here: section key, then question id, then option key, then an object with
     * "option_text". radioBox entries instead hold "answer", "remarks", "issue" and "answered".
     */
    var masterJSON = JSONObject()
        private set
    var tempjosn: JSONObject? = null
        private set
    private var id: String? = null
    private var sectionID: String? = null
    private fun radioBox(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_radiobox, mainLayout, false)

        val tv_cb_title = view.findViewById<TextView>(R.id.cb_title)
        val remarks = view.findViewById<EditText>(R.id.R_Remarks)
        val remarksBtn = view.findViewById<ImageView>(R.id.bu_r_remarks)
        // The entry under subCat() and questionnumber must already hold string "remarks" and
        // "answer" values. getJSONObject and getString throw otherwise, and nothing in this method
        // catches that.
        remarks.visibility = View.VISIBLE

        // Load saved remarks from master
        val savedRemark = masterJSON.getJSONObject(subCat())
            .getJSONObject(json.getString("questionnumber"))
            .getString("remarks")
        remarks.setText(savedRemark)

        val title = "%s.%s".format(
            json.getString("questionnumber"),
            json.getString("question")
        )
        tv_cb_title.text = title

        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        val optionForAnswers = json.getString("optionforanswers")
        // Options are separated by "#@" and empty pieces are dropped, so "Yes#@No#@" gives two
        // buttons.
        val OptionsArray = optionForAnswers.split("#@").filter { it.isNotEmpty() }

        for (i in OptionsArray.indices) {
            val radioButton = RadioButton(this)
            radioButton.text = OptionsArray[i]
            radioButton.gravity = Gravity.CENTER_VERTICAL
            // The watchers below read the tempjosn property when they run, not this instance, so
            // they write into whatever object it holds at that moment.
            tempjosn = JSONObject()

            // Remark watcher
            remarks.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Only shows a notice once the text is 500 characters or longer. This watcher
                    // does not shorten the text.
                    if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        tempjosn!!.put("remarks", editable.toString())
                        masterJSON.getJSONObject(subCat())
                            .getJSONObject(json.getString("questionnumber"))
                            .put("remarks", editable.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })

            radioButton.setOnClickListener {
                remarks.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                    }
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (s.length >= 500) Toast.makeText(applicationContext, "Remarks cannot exceed more than 500 characters", Toast.LENGTH_SHORT).show()
                    }
                    override fun afterTextChanged(editable: Editable) {
                        try {
                            tempjosn!!.put("remarks", editable.toString())
                            masterJSON.getJSONObject(subCat())
                                .getJSONObject(json.getString("questionnumber"))
                                .put("remarks", editable.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })

                try {
                    tempjosn!!.put("answer", OptionsArray[i])
                    val correctAnswerIndex = json.getInt("correctanswer")
                    // correctanswer is one-based here. With correctanswer 2, the second option (i
                    // = 1) gives issue "no" and every other option gives "yes".
                    val issue = if (correctAnswerIndex == i + 1) "no" else "yes"
                    tempjosn!!.put("issue", issue)
                    tempjosn!!.put("answered",true)

                    // Save typed remarks to tempjson
                    if (remarks.text == null) {
                        tempjosn!!.put("remarks", "")
                    } else {
                        tempjosn!!.put("remarks", remarks.text.toString())
                    }

                    // JSONObject.put returns the same object, so this swaps tempjosn in as the
                    // question entry inside the existing section object. Keys of the old entry not
                    // set above are dropped.
                    masterJSON.put(subCat(), masterJSON.getJSONObject(subCat()).put(json.getString("questionnumber"), tempjosn))

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            radioGroup.addView(radioButton)

            // Preselect if we have saved answer
            if (masterJSON.getJSONObject(subCat()).getJSONObject(json.getString("questionnumber"))
                    .getString("answer").equals(OptionsArray[i], ignoreCase = true)) {
                // Matching ignores case. Setting isChecked does not run the click listener, so the
                // saved entry is not rebuilt from here.
                radioButton.isChecked = true
                // Setting the text fires the remark watchers added above, so the saved remark is
                // written back into the master entry and into tempjosn.
                remarks.setText(
                    masterJSON.getJSONObject(subCat())
                        .getJSONObject(json.getString("questionnumber"))
                        .getString("remarks")
                )
                // Rebuilt for the preselected option, so later remark edits land in an object that
                // holds that answer.
                tempjosn = JSONObject()
                tempjosn!!.put("answer", OptionsArray[i])
                if (json.getInt("correctanswer") == i) tempjosn!!.put("correct", true)
                else tempjosn!!.put("correct", false)
                tempjosn!!.put("answered", true)
                tempjosn!!.put("remarks", masterJSON.getJSONObject(subCat())
                    .getJSONObject(json.getString("questionnumber"))
                    .getString("remarks"))
            }
        }

        setAlertListeners(json, view, answerView)
    }

    private fun editText(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_edittext, mainLayout, false)

        val textTitle = view.findViewById<TextView>(R.id.text_title)
        val textInput = view.findViewById<EditText>(R.id.text_input)
        val title = "%s.%s".format(
            json.getString("question_order"),
            json.getString("question_text")
        )
        textTitle.text = title
        // Types not listed keep the input type from the layout. "currency" uses the plain number
        // class, so it accepts digits only.
        if (json.getString("answer_type").equals("edittext", ignoreCase = true))
            textInput.inputType = InputType.TYPE_CLASS_TEXT
        else if (json.getString("answer_type").equals("integer", ignoreCase = true))
            textInput.inputType = InputType.TYPE_CLASS_NUMBER
        else if (json.getString("answer_type").equals("single line text", ignoreCase = true))
            textInput.inputType = InputType.TYPE_CLASS_TEXT
        else if (json.getString("answer_type").equals("multiline text", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            textInput.hint = "Multiple Lines"
            textInput.isSingleLine = false
            textInput.minLines = 2
        } else if (json.getString("answer_type").equals("email", ignoreCase = true)) {
            textInput.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            textInput.hint = "Email"
        } else if (json.getString("answer_type").equals("number", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_NUMBER
            textInput.hint = "Number"
        } else if (json.getString("answer_type").equals("phone", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_PHONE
            textInput.hint = "Phone"
        } else if (json.getString("answer_type").equals("decimal", ignoreCase = true)) {
            textInput.inputType = (InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
            textInput.hint = "Decimal"
        } else if (json.getString("answer_type").equals("currency", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_NUMBER
            textInput.hint = "Currency ₹"
        } else if (json.getString("answer_type").equals("website", ignoreCase = true)) {
            textInput.inputType = InputType.TYPE_CLASS_TEXT
            textInput.hint = "Website link"
        }

        val questionId = json.getString("question_id")
        // The option "1" object must already exist under sectionKey and the question id. Unlike in
        // fullName and address, it is not created here, and getJSONObject throws when it is
        // missing.
        val optionObj = masterJSON.getJSONObject(sectionKey)
            .getJSONObject(questionId).getJSONObject("1")
        // The saved text is loaded before the watcher is attached, so filling the field does not
        // write back into optionObj.
        textInput.setText(optionObj.optString("option_text", ""))
        // Caps typed and pasted input at 200 characters. The filter is set after setText, so a
        // longer stored value is still shown whole.
        textInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    optionObj.put("option_text", s.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        // Runs once while the dialog is being built, before any typing. sectionID.toString() gives
        // the text "null" while sectionID is unset.
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), questionId, optionObj)
        setAlertListeners(json, view, answerView)
    }


    private fun setAlertListeners(json: JSONObject, view: View, answerView: View
    ) {
        val inflater = layoutInflater
        val alertView = inflater.inflate(R.layout.model_alert, null, false)
        alertView.findViewById<LinearLayout>(R.id.alert_layout).addView(view)

        // Not cancelable, so back presses and outside taps do nothing. Only the submit and cancel
        // buttons close it.
        val alertDialog = AlertDialog.Builder(this)
            .setView(alertView)
            .setCancelable(false)
            .create()

        alertView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            try {
                val questionId = json.getString("question_id")
                val optionObj = masterJSON.getJSONObject(sectionKey)
                    .getJSONObject(questionId)
                    .getJSONObject("1")

                val value = optionObj.optString("option_text", "")
                // An empty value leaves whatever the answer view already shows.
                if (value.isNotEmpty() && answerView is TextView) {
                    answerView.text = value
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            alertDialog.dismiss()
        }

        // Edits reach the master through the watchers as they are typed, so cancel only closes the
        // dialog and keeps them.
        alertView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Showing a dialog for an activity that is finishing or destroyed fails with a window
        // token error, so the dialog is skipped then.
        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    private fun fullName(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_fullname, null, false)

        view.findViewById<TextView>(R.id.text_title)
            .text = "${json.getString("question_order")}.${json.getString("question_text")}"

        val questionId = json.getString("question_id")
        val questionObj = masterJSON.getJSONObject(sectionKey).getJSONObject(questionId)
        val fields = listOf(
            view.findViewById<EditText>(R.id.text_input7),
            view.findViewById<EditText>(R.id.text_input8)
        )
        val hints = listOf("First Name", "Last Name")

        fields.forEachIndexed { index, editText ->
            val key = (index + 1).toString()
            // Creates and stores an empty option object when the key is missing, so the watcher
            // always has an entry in the master to write to. Key "1" holds the first name and "2"
            // the last name.
            val optionObj = questionObj.optJSONObject(key) ?: JSONObject().apply { questionObj.put(key, this) }

            editText.hint = hints[index]
            editText.setText(optionObj.optString("option_text", ""))
            editText.filters = arrayOf(InputFilter.LengthFilter(200))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    try {
                        optionObj.put("option_text", s.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        }
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), questionId, questionObj)
        setNameListeners(json, view, answerView)
    }

    private fun setNameListeners(
        json: JSONObject,
        view: View,
        answerView: View
    ) {
        val inflater = layoutInflater
        val alertView = inflater.inflate(R.layout.model_alert, null, false)
        alertView.findViewById<LinearLayout>(R.id.alert_layout).addView(view)

        val alertDialog = AlertDialog.Builder(this)
            .setView(alertView)
            .setCancelable(false)
            .create()

        alertView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            try {
                val questionId = json.getString("question_id")
                val questionObj = masterJSON.getJSONObject(sectionKey).getJSONObject(questionId)

                // Joins the non-empty parts with ", ". "A" and "B" give "A, B", and only "A" gives
                // "A". The result is written even when empty, which clears the answer view.
                val fullName = (1..2).mapNotNull { key ->
                    questionObj.optJSONObject(key.toString())?.optString("option_text")?.takeIf { it.isNotEmpty() }
                }.joinToString(", ")

                if (answerView is TextView) {
                    answerView.text = fullName
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            alertDialog.dismiss()
        }

        alertView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        if (!isFinishing && !isDestroyed) {
            alertDialog.show()
        }
    }

    private fun address(json: JSONObject, answerView: View) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_addresstext, null, false)

        view.findViewById<TextView>(R.id.text_title)
            .text = "${json.getString("question_order")}.${json.getString("question_text")}"

        val questionId = json.getString("question_id")
        val questionObj = masterJSON.getJSONObject(sectionKey).getJSONObject(questionId)
        val fields = listOf(
            view.findViewById<EditText>(R.id.text_input1),
            view.findViewById<EditText>(R.id.text_input2),
            view.findViewById<EditText>(R.id.text_input3),
            view.findViewById<EditText>(R.id.text_input4),
            view.findViewById<EditText>(R.id.text_input5),
            view.findViewById<EditText>(R.id.text_input6)
        )
        val hints = listOf("Address Line 1", "Address Line 2", "City", "State", "Country", "Pincode")

        fields.forEachIndexed { index, editText ->
            val key = (index + 1).toString()
            // Keys "1" to "6" follow the order of hints, so "3" holds the city and "6" the
            // pincode. Missing ones are created empty.
            val optionObj = questionObj.optJSONObject(key) ?: JSONObject().apply { questionObj.put(key, this) }

            editText.hint = hints[index]
            editText.setText(optionObj.optString("option_text", ""))
            editText.filters = arrayOf(InputFilter.LengthFilter(200))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    try {
                        optionObj.put("option_text", s.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        }
        FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), questionId, questionObj)
        setAddressListeners(json, view, answerView)
    }


}
