package com.valrolin.fieldcloudplus.service.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.adapter.RankingAdapter
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import com.bumptech.glide.Glide
import org.json.JSONObject

/**
 * Hosts the answer dialogs for form questions. Each submitted answer goes both into masterJSON,
 * for restoring later dialogs, and to FormPreviewManager.saveAnswer.
 */
class PreviewActivity : AppCompatActivity() {

    private var id: String? = null
    private var date: String? = null
    private var cat: String? = null
    private var assignid: String? = null
    private var sectionID: String? = null

    // masterJSON: { sectionKey -> { filled: Bool, question_id -> data } }
    private var masterJSON: JSONObject = JSONObject()
    // Key of the current section in masterJSON
    private var sectionKey: String = "General"

    // ==================== MULTIPLE CHOICE IMAGE ====================
    private fun multipleChoiceImageAlert(json: JSONObject, answerView: View) {
        val context = this
        // The options cover every question for this id, date, cat and assignid, so they are
        // filtered by question_id below.
        val options = ServiceDatabase.getInstance(this).getOptions(id, date, cat, assignid)
        val multipleChoiceView = layoutInflater.inflate(R.layout.model_multiplechoiceimage, null)
        val tvQuestionLabel = multipleChoiceView.findViewById<TextView>(R.id.text_title)
        val checkGroup = multipleChoiceView.findViewById<LinearLayout>(R.id.checkbox_group)

        val label = "${json.getString("question_order")}.${json.getString("question_text")}"
        tvQuestionLabel.text = label

        val optionIds = mutableListOf<String>()
        val optionTexts = mutableListOf<String>()
        val checkBoxes = mutableListOf<CheckBox>()
        // option_id → option_text map for image previews
        val optionMap = mutableMapOf<String, String>()

        for (i in 0 until options.length()) {
            val item = options.getJSONObject(i)
            if (item.getString("question_id") == json.getString("question_id")) {
                val optId = item.getString("option_id")
                val optText = item.getString("option_text")
                optionIds.add(optId)
                optionTexts.add(optText)
                optionMap[optId] = optText
            }
        }

        // Build restore set — option_text values saved from prior session
        val restoredTexts = mutableSetOf<String>()
        // getJSONObject throws if sectionKey has no entry, so masterJSON must hold this section
        // before the dialog opens.
        val sectionData = masterJSON.getJSONObject(sectionKey)
        if (sectionData.optBoolean("filled")) {
            val questionData = sectionData.optJSONObject(json.getString("question_id"))
            questionData?.let {
                // Saved answers are keyed "1".."n" in order. Missing keys are skipped here because
                // optJSONObject returns null for them.
                for (j in 1..it.length()) {
                    val itemObj = it.optJSONObject(j.toString())
                    val txt = itemObj?.getString("option_text")
                    if (!txt.isNullOrEmpty()) restoredTexts.add(txt)
                }
            }
        }

        // Inflate image-based checkboxes
        for (i in optionIds.indices) {
            val optionItemView = layoutInflater.inflate(R.layout.item_multiplechoiceimage, checkGroup, false)
            val checkbox = optionItemView.findViewById<CheckBox>(R.id.checkbox)
            val image = optionItemView.findViewById<ImageView>(R.id.option_image)
            val optionId = optionIds[i]
            val optionText = optionTexts[i]

            checkbox.tag = optionId
            // Saved answers store the option ID in their "option_text" field, so restoredTexts
            // holds IDs.
            checkbox.isChecked = restoredTexts.contains(optionId)   // ✅ restore by ID
            checkBoxes.add(checkbox)

            // getIdentifier returns 0 when no drawable has this name. The option text is then
            // loaded as a remote image path instead.
            val resId = resources.getIdentifier(optionText, "drawable", packageName)
            if (resId != 0) {
                image.setImageResource(resId)
            } else {
                val imagePath = "http://media.example/$optionText"
                Glide.with(this)
                    .load(imagePath)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.error_image)
                    .into(image)
            }

            // Tapping the image toggles the checkbox, so either one selects the option.
            image.setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
            checkGroup.addView(optionItemView)
        }

        val modelView = layoutInflater.inflate(R.layout.model_alert, null)
        val modelLayout = modelView.findViewById<LinearLayout>(R.id.alert_layout)
        modelLayout.addView(multipleChoiceView)

        val builder = AlertDialog.Builder(context)
        builder.setView(modelView)

        val alertDialog = builder.create()

        modelView.findViewById<Button>(R.id.model_submit).setOnClickListener {
            val selectedIds = checkBoxes
                .filter { it.isChecked }
                .map { it.tag.toString() }

            // With nothing checked, no answer is saved, any previous answer stays, and the dialog
            // still closes.
            if (selectedIds.isNotEmpty()) {
                val index = JSONObject()
                selectedIds.forEachIndexed { sIndex, optId ->
                    val detail = JSONObject()
                    detail.put("form_id", json.getString("form_id"))
                    detail.put("question_id", json.getString("question_id"))
                    detail.put("option_text", optId)
                    // Multiple choice answers always use row "0". Ranking answers use their
                    // 1-based rank instead.
                    detail.put("row_index", "0")
                    detail.put("answered", true)
                    detail.put("issue", "no")
                    detail.put("remarks", "")
                    // Keys start at "1" to match the restore loop, e.g. two selections give keys
                    // "1" and "2".
                    index.put((sIndex + 1).toString(), detail)
                }

                // ✅ update masterJSON
                masterJSON.getJSONObject(sectionKey).put(json.getString("question_id"), index)
                // If sectionID is null, toString() passes the text "null".
                FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), json.getString("question_id"), index)

                // Show the selected option images in the answer view
                if (answerView is LinearLayout) {
                    // Only the first child is kept, so a resubmit replaces the earlier images
                    // instead of stacking them.
                    while (answerView.childCount > 1) answerView.removeViewAt(1)
                    selectedIds.forEachIndexed { _, optionId ->
                        val imgUrl = optionMap[optionId]
                        if (imgUrl != null) {
                            val imageView = ImageView(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            }
                            Glide.with(this)
                                .load("http://media.example/$imgUrl")
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.error_image)
                                .into(imageView)
                            answerView.addView(imageView)
                        }
                    }
                }
            }
            alertDialog.dismiss()
        }

        modelView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        // Back press and outside taps do not close the dialog, so only submit or cancel can
        // dismiss it.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    // ==================== RANKING QUESTION ====================
    private fun rankingQuestionAlert(json: JSONObject, answerView: View) {
        val context = this
        val options = ServiceDatabase.getInstance(this).getOptions(id, date, cat, assignid)
        val rankingView = layoutInflater.inflate(R.layout.model_ranking, null)
        val tvQuestionLabel = rankingView.findViewById<TextView>(R.id.text_title)
        val rcylVw_Ranking = rankingView.findViewById<RecyclerView>(R.id.recycler_ranking)

        var label = "${json.getString("question_order")}.${json.getString("question_text")}"
        tvQuestionLabel.text = label

        val optionIds = mutableListOf<String>()
        val optionTexts = mutableListOf<String>()

        for (i in 0 until options.length()) {
            val item = options.getJSONObject(i)
            if (item.getString("question_id") == json.getString("question_id")) {
                val optId = item.getString("option_id")
                optionIds.add(optId)
                val optText = item.getString("option_text")
                optionTexts.add(optText)
            }
        }

        // Restore previously ranked options if available
        val restoredTexts = mutableListOf<String>()
        if (masterJSON.getJSONObject(sectionKey).optBoolean("filled")) {
            val questionData = masterJSON.getJSONObject(sectionKey).optJSONObject(json.getString("question_id"))
            if (questionData != null) {
                for (j in 1..questionData.length()) {
                    // Unlike the multiple choice restore, getJSONObject throws if any key from "1"
                    // to length is missing.
                    val obj = questionData.getJSONObject(j.toString())
                    val txt = obj.getString("option_text")
                    restoredTexts.add(txt)
                }
            }
        }

        if (restoredTexts.isNotEmpty()) {
            // Reorders options to the saved ranking and drops options the saved answer lacks. For
            // example, options [a, b, c] with saved {1: c, 2: a} become [c, a]. Saved IDs that are
            // no longer options are dropped too.
            val paired = restoredTexts.mapNotNull { txt ->
                val idx = optionIds.indexOf(txt)          // option_text value → position
                if (idx >= 0) Pair(txt, optionTexts[idx]) else null
            }
            optionIds.clear()
            optionTexts.clear()
            paired.forEach { (txt, label) -> optionIds.add(txt); optionTexts.add(label) }
        }

        // Map option ID → option text for the answer display
        val displayMap = optionIds.zip(optionTexts).toMap()

        rcylVw_Ranking.layoutManager = LinearLayoutManager(context)
        val rankingJson = JSONObject()
        val rankedIds = mutableListOf<String>()

        // The callback gets the full reordered list. Each entry overwrites rankingJson at its
        // 1-based position, so key "1" is the top-ranked option.
        val adapter = RankingAdapter(optionIds, optionTexts)
        { updatedList ->
            updatedList.forEachIndexed { index, id ->
                val rankAnswer = JSONObject()
                rankAnswer.put("option_text", id)
                // row_index carries the rank and matches the entry's key.
                rankAnswer.put("row_index", (index + 1).toString())
                rankAnswer.put("answered", true)
                rankAnswer.put("issue", "no")
                rankAnswer.put("remarks", "")
                rankingJson.put((index + 1).toString(), rankAnswer)
                rankedIds.add(index, id)
            }
        }

        rcylVw_Ranking.adapter = adapter
        val itemTouchHelper = ItemTouchHelper(adapter.itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(rcylVw_Ranking)

        val modelView = layoutInflater.inflate(R.layout.model_alert, null)
        val modelLayout = modelView.findViewById<LinearLayout>(R.id.alert_layout)
        modelLayout.addView(rankingView)

        val builder = AlertDialog.Builder(context)
        builder.setView(modelView)
        val alertDialog = builder.create()

        modelView.findViewById<Button>(R.id.model_submit).setOnClickListener {

                masterJSON.getJSONObject(sectionKey).put(json.getString("question_id"), rankingJson)
                FormPreviewManager.saveAnswer(sectionKey, sectionID.toString(), json.getString("question_id"), rankingJson)

                // Show the ranked option texts joined by ", "
                if (answerView is TextView) {
                    // IDs without display text are left out of the joined answer.
                    val chipTexts = rankedIds.mapNotNull { displayMap[it] }
                    answerView.text = chipTexts.joinToString(", ")
                }

            alertDialog.dismiss()
        }

        modelView.findViewById<Button>(R.id.model_cancel).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
