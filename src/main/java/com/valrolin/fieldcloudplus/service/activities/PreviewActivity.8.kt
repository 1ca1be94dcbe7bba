package com.valrolin.fieldcloudplus.service.activities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.service.others.FormPreviewManager
import com.valrolin.fieldcloudplus.service.sql.ServiceDatabase
import java.util.Locale
import org.json.JSONObject

/**
 * Hosts the preview dialogs for rating, net promoter and slider questions. Each dialog writes its
 * answer into masterJSON under sectionKey and passes it to FormPreviewManager.saveAnswer.
 */
class PreviewActivity : AppCompatActivity() {
    private var masterJSON = JSONObject()
    private var sectionKey = "General"
    private var date: String? = null
    private var id: String? = null
    private var cat: String? = null
    private var assignid: String? = null
    private var sectionID: String? = null

    @SuppressLint("SetTextI18n")
    private fun ratingQuestionAlert(json: JSONObject, answerView: View) {
        val options = ServiceDatabase.getInstance(this@PreviewActivity)
            .getOptions(id, date, cat, assignid)
        val modelView =
            layoutInflater.inflate(R.layout.model_rating, null)

        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val ratingContainer = modelView.findViewById<LinearLayout>(R.id.rating_container)
        // "%s.%s" joins order and text with no space: order "3" and text "Rate us" give "3.Rate
        // us".
        val title: String =
            String.format("%s.%s", json.getString("question_order"), json.getString("question_text"))
                .toString();
        textTitle.text = title
        var symbol = "star"
        val limit: Int = options.length()
        var maxRating = 5
        // An option text of the form "<count>-<symbol>" sets the number and style of the icons
        for (i in 0 until limit) {
            val obj: JSONObject = options.getJSONObject(i)
            if (obj.getString("question_id") == json.getString("question_id")) {
                val rating: String = obj.getString("option_text");
                if (rating.contains("-")) {
                    val ans = rating.split("-")
                    // The last matching option containing "-" wins. "10-heart" gives ten heart
                    // icons. A non-numeric count such as "x-heart" falls back to 5 icons but still
                    // takes the symbol.
                    maxRating = ans[0].toIntOrNull() ?: 5
                    symbol = ans[1]
                }
            }
        }
        val stars: MutableList<ImageView> = ArrayList()
        var selectedRating = 0
        // getJSONObject throws a JSONException when masterJSON has no entry for sectionKey. A
        // stored rating is restored only when the section is marked filled.
        if (masterJSON.getJSONObject(sectionKey).optBoolean("filled")) {
            val section = masterJSON.optJSONObject(sectionKey)
            val question = section?.optJSONObject(json.getString("question_id"))
            val finalQues = question?.optJSONObject("1")
            if (finalQues != null) {
                val answer = finalQues.optString("option_text")
                selectedRating = answer.toIntOrNull() ?: 0
            }
        }

        for (i in 1..maxRating) {
            val star = ImageView(this)
            // The size and margins are in pixels, so the on-screen size depends on screen density.
            val params = LinearLayout.LayoutParams(100, 100)
            params.setMargins(8, 8, 8, 8)
            star.layoutParams = params
            // The tag is the 1-based position. Tapping icon 3 sets selectedRating to 3 and fills
            // list indices 0 to 2.
            star.tag = i

            if (i <= selectedRating) {
                star.setImageResource(getSelectedIcon(symbol))
            } else {
                star.setImageResource(getUnselectedIcon(symbol))
            }

            star.setOnClickListener { v ->
                selectedRating = v.tag as Int
                for (j in stars.indices) {
                    if (j < selectedRating) stars[j]
                        .setImageResource(getSelectedIcon(symbol)) else stars[j].setImageResource(
                        getUnselectedIcon(symbol)
                    )
                }
            }
            stars.add(star)
            ratingContainer.addView(star)
        }
        val layout: View =
            layoutInflater.inflate(R.layout.model_alert, null)
        val alertLayout: LinearLayout = layout.findViewById(R.id.alert_layout)
        alertLayout.addView(modelView)
        val alertDialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            this@PreviewActivity
        )
        builder.setView(layout)
        alertDialog = builder.create()
        val modelSubmit: Button = layout.findViewById(R.id.model_submit)
        val modelCancel: Button = layout.findViewById(R.id.model_cancel)
        modelSubmit.setOnClickListener {
            val obj: JSONObject = JSONObject()
            // The answer is nested under key "1" inside the question entry, the same path read
            // back at 64: question_id, then "1", then option_text.
            obj.put("option_text", selectedRating.toString())
            obj.put("row_index", "0")
            // Submitting with no icon tapped still saves, with option_text "0" and answered false.
            obj.put("answered", selectedRating > 0)
            obj.put("issue", "no")
            obj.put("remarks", "")

            val innerObj = JSONObject()
            innerObj.put("1", obj)

            val section: JSONObject = masterJSON.getJSONObject(sectionKey)
            section.put(json.getString("question_id"), innerObj)
            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                json.getString("question_id"),
                innerObj
            )

            // Only a TextView answer view is updated. Other view types are left as they are.
            if (answerView is TextView) {
                answerView.text = selectedRating.toString()
            }

            alertDialog.dismiss()
        }

        modelCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        // Back presses and outside taps do not close the dialog; only Submit and Cancel do.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun getSelectedIcon(symbol: String): Int {
        // Locale.ROOT keeps the match independent of the device locale, for example Turkish dotted
        // I. Any unrecognised symbol, including an empty one, falls back to the star icons.
        when (symbol.lowercase(Locale.ROOT)) {
            "smiley" -> return R.drawable.ic_smiley_filled
            "thumbsup" -> return R.drawable.ic_thumbsup_filled
            "heart" -> return R.drawable.ic_heart_filled
            "trophy" -> return R.drawable.ic_trophy_filled
            "ribbon" -> return R.drawable.ic_ribbon_filled
            else -> return R.drawable.ic_star_filled
        }
    }

    private fun getUnselectedIcon(symbol: String): Int {
        when (symbol.lowercase(Locale.ROOT)) {
            "smiley" -> return R.drawable.ic_smiley_outline
            "thumbsup" -> return R.drawable.ic_thumbsup_outline
            "heart" -> return R.drawable.ic_heart_outline
            "trophy" -> return R.drawable.ic_trophy_outline
            "ribbon" -> return R.drawable.ic_ribbon_outline
            else -> return R.drawable.ic_star_outline
        }
    }

    @SuppressLint("SetTextI18n")
    private fun netPromoterScoreAlert(json: JSONObject, answerView: View) {
        val modelView = layoutInflater.inflate(R.layout.model_netpromoter_boxes, null)

        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val boxContainer = modelView.findViewById<LinearLayout>(R.id.box_container)
        val labelLeft = modelView.findViewById<TextView>(R.id.label_left)
        val labelRight = modelView.findViewById<TextView>(R.id.label_right)
        val options = ServiceDatabase.getInstance(this)
            .getOptions(id, date, cat, assignid)

        val title: String =
            String.format("%s.%s", json.getString("question_order"), json.getString("question_text"))
                .toString()
        textTitle.text = title

        // The labels come from the first two options in the fetched list, not filtered by
        // question_id. The defaults apply when fewer than two options exist.
        labelLeft.text =
            if (options.length() > 0) options.getJSONObject(0).getString("option_text") else "Less Likely"
        labelRight.text =
            if (options.length() > 1) options.getJSONObject(1).getString("option_text") else "More Likely"

        var selectedValue: String? = null
        val section = masterJSON.optJSONObject(sectionKey)
        val questionId = json.getString("question_id")
        val question = section?.optJSONObject(questionId)
        val finalQues = question?.optJSONObject("1")
        // With null as the fallback, a missing option_text comes back as null rather than "".
        // Either way no box starts selected.
        val answer = finalQues?.optString("option_text", null)
        if (!answer.isNullOrEmpty()) {
            selectedValue = answer
        }

        for (i in 1..10) {
            val box = TextView(this)
            box.text = i.toString()
            box.gravity = Gravity.CENTER
            box.setPadding(24, 24, 24, 24)
            box.setBackgroundResource(R.drawable.nps_box_unselected)
            box.setTextColor(Color.BLACK)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(8, 8, 8, 8)
            box.layoutParams = params

            if (answer != null) {
                // The match is on exact text, so a stored "7" selects box 7 while "7.0" selects
                // none.
                if (selectedValue == i.toString()) {
                    box.setBackgroundResource(R.drawable.nps_box_selected)
                    box.setTextColor(Color.WHITE)
                }
            }

            box.setOnClickListener {
                for (j in 0 until boxContainer.childCount) {
                    // The cast assumes box_container holds only the TextView boxes added in this
                    // loop.
                    val v = boxContainer.getChildAt(j) as TextView
                    v.setBackgroundResource(R.drawable.nps_box_unselected)
                    v.setTextColor(Color.BLACK)
                }
                box.setBackgroundResource(R.drawable.nps_box_selected)
                box.setTextColor(Color.WHITE)
                selectedValue = box.text.toString()
            }
            boxContainer.addView(box)
        }

        val layout = layoutInflater.inflate(R.layout.model_alert, null)
        val alertLayout = layout.findViewById<LinearLayout>(R.id.alert_layout)
        alertLayout.addView(modelView)

        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(this)
        builder.setView(layout)
        alertDialog = builder.create()

        val modelSubmit = layout.findViewById<Button>(R.id.model_submit)
        val modelCancel = layout.findViewById<Button>(R.id.model_cancel)

        modelSubmit.setOnClickListener {
            // With no box chosen, Submit only closes the dialog and nothing is saved.
            if (selectedValue != null) {
                val obj = JSONObject()
                obj.put("option_text", selectedValue)
                obj.put("answered", true)
                obj.put("issue", "no")
                obj.put("remarks", "")

                // section comes from optJSONObject and may be null. In that case the in-memory
                // update is skipped but saveAnswer still runs.
                section?.put(questionId, obj)
                section?.put("filled", true)
                FormPreviewManager.saveAnswer(
                    sectionKey,
                    sectionID.toString(),
                    questionId,
                    obj
                )
                if (answerView is TextView) {
                    answerView.text = selectedValue
                }
            }
            alertDialog.dismiss()
        }

        modelCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun sliderQuestionAlert(json: JSONObject, answerView: View) {
        val modelView = layoutInflater.inflate(R.layout.model_slider, null)
        val textTitle = modelView.findViewById<TextView>(R.id.text_title)
        val slider = modelView.findViewById<SeekBar>(R.id.slider)
        val textValue = modelView.findViewById<TextView>(R.id.slider_value)
        val title: String =
            String.format("%s.%s", json.getString("question_order"), json.getString("question_text"))
                .toString()
        textTitle.text = title
        // The slider runs from 0 to 100.
        slider.max = 100
        // Throws if the section is missing. The submit handler mutates this same object, so
        // masterJSON holds the answer without being reassigned.
        val section: JSONObject = masterJSON.getJSONObject(sectionKey)
        var selectedValue = 0
        val questionId = json.getString("question_id")
        if (section.optBoolean("filled")) {
            val question = section.optJSONObject(questionId)
            val finalQues = question?.optJSONObject("1")
            if (finalQues != null) {
                // Only an entry marked answered is restored. Text that does not parse as an
                // integer falls back to 0.
                if (finalQues.optBoolean("answered")) {
                    val left = finalQues.optString("option_text")
                    selectedValue = left.toIntOrNull() ?: 0
                }
            }
        }
        // Set before the listener is attached, so onProgressChanged does not run for this restored
        // value.
        slider.progress = selectedValue
        textValue.text = "Value: $selectedValue"

        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                textValue.text = "Value: $progress"
                selectedValue = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        val layout =
            layoutInflater.inflate(R.layout.model_alert, null)
        val alertLayout: LinearLayout = layout.findViewById(R.id.alert_layout)
        alertLayout.addView(modelView)

        val alertDialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setView(layout)
        alertDialog = builder.create()

        val modelSubmit: Button = layout.findViewById(R.id.model_submit)
        val modelCancel: Button = layout.findViewById(R.id.model_cancel)

        modelSubmit.setOnClickListener {
            val obj = JSONObject()
            obj.put("option_text", selectedValue.toString())
            // answered is always true here, even when the slider is left at 0.
            obj.put("answered", true)
            obj.put("issue", "no")
            obj.put("remarks", "")

            section.put(questionId, obj)
            section.put("filled", true)
            FormPreviewManager.saveAnswer(
                sectionKey,
                sectionID.toString(),
                questionId,
                obj
            )
            if (answerView is TextView) {
                answerView.text = selectedValue.toString()
            }
            alertDialog.dismiss()
        }

        modelCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
