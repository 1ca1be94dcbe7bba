package com.valrolin.fieldcloudplus.service.activities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.valrolin.fieldcloudplus.task.Utility
import com.bumptech.glide.Glide
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class PreviewActivity : AppCompatActivity() {

    private var mainLayout: LinearLayout? = null
    private var imageView: ImageView? = null
    private var cat: String? = null
    private var date: String? = null
    private var sectionID: String? = null
    private var id: String? = null
    private var assignid: String? = null
    private var masterJSON: JSONObject = JSONObject()
    private var sectionKey: String = "General"

    /**
     * Shows a choice question as the names of its stored option ids, and saves one answer per
     * stored entry.
     */
    private fun addChoiceView(key: Int, choice: JSONObject) {
        val serviceDatabase = ServiceDatabase.getInstance(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_nonimage, mainLayout, false)
        val question = view.findViewById<TextView>(R.id.pre_question)
        val answer = view.findViewById<TextView>(R.id.pre_answer)
        val editIcon = view.findViewById<ImageView>(R.id.edit)

        // For example, key 3 and "Color?" give "3.Color?".
        val questionTextView = String.format("%d.%s", key, choice.getString("question_text"))
        question.text = questionTextView
        val id = choice.getString("question_id")
        // Entry "1" must exist, or getJSONObject throws. The optString default only covers a
        // missing option_text.
        val selectedIDs = masterJSON.getJSONObject(sectionKey).getJSONObject(id).getJSONObject("1").optString("option_text","")
        val availableMasterID = arrayListOf<String>()
        val nestedObject = masterJSON.getJSONObject(sectionKey).getJSONObject(id)
        // Entries are read by 1-based string keys, "1" to n, where n is the entry count. For
        // example, three entries are read as "1", "2" and "3". If a key is missing, line 48 throws
        // a JSONException.
        for (i in 0 until nestedObject.length()){
            val nestedKey = nestedObject.optJSONObject((i+1).toString())
            availableMasterID.add(nestedKey?.getString("option_text").toString())
            val answerObject = JSONObject()
            answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choice.getString("question_id")).getJSONObject((i + 1).toString()).getString("option_text") )
            // Ranking answers keep their 1-based position, so the third entry gets row_index "3".
            // All other types use "0".
            if(choice.getString("answer_type") == "ranking") {
                answerObject.put("row_index", (i + 1).toString())
            }else{
                answerObject.put("row_index", "0")
            }
            answerObject.put("answered", true)
            answerObject.put("issue", "no")
            answerObject.put("remarks", "")

            // saveAnswer runs once per entry, every time with the same question id.
            FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choice.getString("question_id"),answerObject)
        }
        val selectedNames = mutableListOf<String>()
        if (availableMasterID.isNotEmpty()) {
            // Split and trim selected option IDs
            val selectedOptionIds = selectedIDs.split(",").map { it.trim() }

            // this.id is the activity field, not the local id above, which holds the question id
            // and is compared on the next lines.
            val allOptions = serviceDatabase.getOptions(this.id, date, cat, assignid)

            for (i in 0 until allOptions.length()) {
                val option = allOptions.getJSONObject(i)
                val optionQuestionId = option.getString("question_id")
                val optionId = option.getString("option_id")

                // Only options of this question whose option_id appears among the stored entries
                // contribute a display name.
                if (optionQuestionId == id && availableMasterID.contains(optionId)) {
                    selectedNames.add(option.getString("option_text"))
                }
            }
        }

        // The names are joined as "A, B". The text is empty when nothing matched.
        answer.text = selectedNames.joinToString(", ")

        editIcon.setOnClickListener {
            showAlertDialog(choice,answer)
        }

        // mainLayout must be set before this runs, or the !! throws.
        mainLayout!!.addView(view)
    }

    private fun addUniqueView(key: Int, unique: JSONObject) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_nonimage, mainLayout, false)

        val question = view.findViewById<TextView>(R.id.pre_question)
        val answer = view.findViewById<TextView>(R.id.pre_answer)

        val questionTextView = String.format("%d.%s", key, unique.getString("question_text"))
        question.text = questionTextView

        // This method has no try, so a missing entry "1" throws the JSONException to the caller.
        answer.text = masterJSON.getJSONObject(sectionKey).getJSONObject(unique.getString("question_id")).getJSONObject("1").getString("option_text")
        val answerObject = JSONObject()
        answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(unique.getString("question_id")).getJSONObject("1").getString("option_text") )
        answerObject.put("row_index", "0")
        answerObject.put("answered", true)
        answerObject.put("issue", "no")
        answerObject.put("remarks", "")

        FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),unique.getString("question_id"),answerObject)

        mainLayout!!.addView(view)
        // Unique answers cannot be edited from the preview.
        view.findViewById<ImageView>(R.id.edit).visibility = View.GONE // Hide edit icon for unique question
    }

    private fun addImageView(key: Int, imageQuestion: JSONObject) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_imge, mainLayout, false)

        val question = view.findViewById<TextView>(R.id.pre_question)
        val answerImage = view.findViewById<ImageView>(R.id.pre_image)

        try {
            val questionTextView = String.format("%d.%s", key, imageQuestion.getString("question_text"))
            question.text = questionTextView

            val imageBase64 = masterJSON.getJSONObject(sectionKey).getJSONObject(imageQuestion.getString("question_id")).getString("answer")
            answerImage.setImageBitmap(Utility.bitmap(imageBase64))
            val editIcon = view.findViewById<ImageView>(R.id.edit)
            editIcon.visibility = View.VISIBLE
            if (imageQuestion.getString("answer_type").lowercase(Locale.getDefault()).equals("image", ignoreCase = true)) {
                editIcon.setOnClickListener {
                    // This row's ImageView is remembered in imageView before the capture starts.
                    imageView = answerImage
                    captureImage()
                }
            } else {
                editIcon.setOnClickListener {
                    showAlertDialog(imageQuestion,answerImage)
                }
            }
            // Add the view to the mainLayout
            mainLayout!!.addView(view)
        } catch (e: JSONException) {
            // On a JSONException the row is not added to mainLayout.
            e.printStackTrace()
        }
    }

    private fun addChoiceImageView(key: Int, choiceImageQuestion: JSONObject) {

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.model_imge, mainLayout, false)

        val question = view.findViewById<TextView>(R.id.pre_question)
        val answerImage = view.findViewById<ImageView>(R.id.pre_image)
        val editIcon = view.findViewById<ImageView>(R.id.edit)

        try {
            val questionTextView = String.format("%d.%s", key, choiceImageQuestion.getString("question_text"))
            question.text = questionTextView

            val serviceDatabase = ServiceDatabase.getInstance(this)
            val nestedObject = masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id"))

            //Collect all options first
            val allOptions = serviceDatabase.getOptions(id, date, cat, assignid)
            // Only options of this question are kept, keyed by option_id.
            val optionMap = mutableMapOf<String, String>() // option_id -> option_text
            for (i in 0 until allOptions.length()) {
                val option = allOptions.getJSONObject(i)
                if (option.getString("question_id") == choiceImageQuestion.getString("question_id")) {
                    optionMap[option.getString("option_id")] = option.getString("option_text")
                }
            }

            // The image URL is this base followed by an option id or option text.
            val basurl = if (choiceImageQuestion.getString("answer_type") == "signature") {
                "http://files.example/app/api/service/"
            } else {
                "http://files.example/"
            }

            val keysIterator = nestedObject.keys()
            //Remove every child after the first two
            (view as LinearLayout).removeViews(2, view.childCount - 2)

            var isFirstImage = true

            while (keysIterator.hasNext()) {
                // option_text holds an option id. Signatures append it straight to the URL; other
                // types look up its option text first.
                val nextId = nestedObject.getJSONObject(keysIterator.next()).getString("option_text")
                val optionText = optionMap[nextId]

                if (choiceImageQuestion.getString("answer_type") == "signature") {
                    // Every signature entry loads into the same answerImage. Glide cancels the
                    // earlier request on that view, so the last entry is the one shown.
                    Glide.with(this)
                        .load(basurl + nextId)
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.error_image)
                        .into(answerImage)
                    val answerObject = JSONObject()
                    // The saved answer always takes entry "1"'s option_text, whichever entry the
                    // loop is on, and is saved once per entry.
                    answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id")).getJSONObject("1").getString("option_text") )
                    answerObject.put("row_index", "0")
                    answerObject.put("answered", true)
                    answerObject.put("issue", "no")
                    answerObject.put("remarks", "")

                    FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choiceImageQuestion.getString("question_id"),answerObject)
                } else {
                    // Entries whose id has no option, or has empty option text, get no image and
                    // no saved answer.
                    if (!optionText.isNullOrEmpty()) {
                        if (isFirstImage) {
                            //Load the first image into the existing ImageView
                            Glide.with(this)
                                .load(basurl + optionText)
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.error_image)
                                .into(answerImage)
                            val answerObject = JSONObject()
                            answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id")).getJSONObject("1").getString("option_text") )
                            answerObject.put("row_index", "0")
                            answerObject.put("answered", true)
                            answerObject.put("issue", "no")
                            answerObject.put("remarks", "")

                            FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choiceImageQuestion.getString("question_id"),answerObject)
                            isFirstImage = false
                        } else {
                            //Create and add new views for subsequent images
                            val newImageView = ImageView(this).apply {
                                // The copy keeps the first image's size. The cast requires
                                // LinearLayout params on answerImage.
                                layoutParams = LinearLayout.LayoutParams(answerImage.layoutParams as LinearLayout.LayoutParams)
                            }
                            Glide.with(this)
                                .load(basurl + optionText)
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.error_image)
                                .into(newImageView)
                            (view as LinearLayout).addView(newImageView)
                            val answerObject = JSONObject()
                            answerObject.put("option_text", masterJSON.getJSONObject(sectionKey).getJSONObject(choiceImageQuestion.getString("question_id")).getJSONObject("1").getString("option_text") )
                            answerObject.put("row_index", "0")
                            answerObject.put("answered", true)
                            answerObject.put("issue", "no")
                            answerObject.put("remarks", "")

                            FormPreviewManager.saveAnswer(sectionKey,sectionID.toString(),choiceImageQuestion.getString("question_id"),answerObject)
                        }
                    }
                }
            }

            editIcon.visibility = View.VISIBLE

            // Answer types not listed here leave the edit icon visible but with no click handler.
            when (choiceImageQuestion.getString("answer_type").lowercase(Locale.ROOT)) {
                "single choice image" -> editIcon.setOnClickListener {
                    singleChoiceImageAlert(choiceImageQuestion,answerImage)
                }
                "multiple choice image"-> editIcon.setOnClickListener {
                    // The whole row is passed because the images can span several ImageViews.
                    multipleChoiceImageAlert(choiceImageQuestion,view) }
                "signature" -> editIcon.setOnClickListener {
                    setSignatureAlert(choiceImageQuestion,answerImage)
                }
            }
            // Add the view to the mainLayout
            mainLayout!!.addView(view)
        } catch (e: JSONException) {
            // addView is the last step in the try, so a JSONException leaves the row out. Answers
            // already saved by then stay saved.
            e.printStackTrace()
        }
    }

}
