/*
 * Renders each QuestionWithAnswers as one row showing "order. text", then an answer area chosen by
 * a case-insensitive match on questionType. Signature and single-choice-image answers show one
 * image, and multiple-choice-image answers show a row of images. File-upload answers show trimmed
 * file names, and any other type shows the answers as plain text; both of these can also show the
 * imagePath image. onCreateViewHolder inflates item_answer, whose views the holder caches.
 * onBindViewHolder first resets the image state, because a recycled row still carries the previous
 * item's visibility and images.
 */
package com.valrolin.fieldcloudplus.service.v2.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.utils.hidden
import com.valrolin.fieldcloudplus.utils.visible
import com.bumptech.glide.Glide

import org.json.JSONException

class HistoryAnswerAdapter(private val items: List<QuestionWithAnswers>) : RecyclerView.Adapter<HistoryAnswerAdapter.viewHolder>() {
    /**
     * Looks up the row's five views once per inflated row, so each rebind reuses them instead of
     * searching the layout again.
     */
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_que: TextView = itemView.findViewById(R.id.txt_que)
        val txt_ans: TextView = itemView.findViewById(R.id.txt_ans)
        val txt_remarks: TextView = itemView.findViewById(R.id.txt_remarks)
        val imageView2: ImageView = itemView.findViewById(R.id.imageView2)
        val linearLayoutImages: LinearLayout = itemView.findViewById(R.id.linearLayoutImages)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): viewHolder {
        val context = parent.context
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, which attaches the row itself later.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_answer, parent, false
        )

        return viewHolder(view)

    }
    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        try {
            val itemView = holder.itemView

            Log.e("jsonArray",items.toString())
            val answers = items[position]
            // For example, questionOrder "3" and questionText "Site name?" produce "3. Site
            // name?".
            holder.txt_que.text = buildString {
                append(answers.questionOrder)
                append(". ")
                append(answers.questionText)
            }
            // Clearing any pending Glide load on imageView2 and hiding the image strip wipes what
            // a previous item left in this recycled row, so an earlier load cannot land here late.
            Glide.with(holder.itemView.context).clear(holder.imageView2)
            holder.linearLayoutImages.hidden()
            if (answers.questionType.equals("signature",ignoreCase = true)) {
                holder.txt_ans.visibility = View.GONE
                holder.imageView2.visible()
                // Only the first answer is used; with no answers the image stays visible but
                // empty, since it was cleared above.
                if (answers.answers.isNotEmpty()) {
                    val fullUrl = "https://portal.example/original_new_k_tenant/App_developing/api/service/${answers.answers[0]}"
                    Glide.with(holder.itemView.context)
                        .load(fullUrl)
                        .into(holder.imageView2)
                }
            }else if (answers.questionType.equals("single choice image",ignoreCase = true)) {
                holder.txt_ans.visibility = View.GONE
                holder.imageView2.visible()
                if (answers.answers.isNotEmpty()) {
                    // This type resolves its answer against the bare host prefix, while signature
                    // answers use a longer service path.
                    val fullUrl = "https://portal.example/${answers.answers[0]}"
                    Glide.with(holder.itemView.context)
                        .load(fullUrl)
                        .into(holder.imageView2)
                }
            }else if (answers.questionType.equals("multiple choice image",ignoreCase = true)) {

                holder.txt_ans.visibility = View.GONE
                holder.imageView2.hidden()
                holder.linearLayoutImages.visible()
                // Without removing the views from the previous binding, images from earlier items
                // would pile up in a recycled row.
                holder.linearLayoutImages.removeAllViews()

                // Each answer gets its own ImageView; an empty answers list leaves the strip
                // visible but empty.
                for (relativePath in answers.answers) {
                    val imageView = ImageView(holder.itemView.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // These margins are raw pixels, not dp.
                            setMargins(4, 4, 4, 4)
                        }
                    }

                    val fullUrl = "https://portal.example/${relativePath}"
                    Glide.with(holder.itemView.context)
                        .load(fullUrl)
                        .into(imageView)

                    holder.linearLayoutImages.addView(imageView)
                }
            }else if (answers.questionType.equals("file upload",ignoreCase = true)) {
                holder.txt_ans.visibility = View.VISIBLE
                // Each answer is cut to the text after its last "_0_": "a1_0_report.pdf" shows as
                // "report.pdf", and a name without "_0_" stays whole.
                holder.txt_ans.text = answers.answers.joinToString("\n") {
                    it.substringAfterLast("_0_")
                }

                // The image comes from imagePath and does not depend on the answers list.
                if (!answers.imagePath.isNullOrEmpty()) {
                    holder.imageView2.visible()
                    val fullUrl = "https://portal.example/tenant/App/uploadimages/${answers.imagePath}"
                    Glide.with(holder.itemView.context)
                        .load(fullUrl)
                        .into(holder.imageView2)
                } else {
                    holder.imageView2.hidden()
                }
            }else {
                holder.txt_ans.visibility = View.VISIBLE
                // For example, answers ["A", "B"] appear as two lines.
                holder.txt_ans.text = answers.answers.joinToString("\n")
                if (!answers.imagePath.isNullOrEmpty()) {
                    holder.imageView2.visible()
                    val fullUrl = "https://portal.example/tenant/App/uploadimages/${answers.imagePath}"
                    Glide.with(holder.itemView.context)
                        .load(fullUrl)
                        .into(holder.imageView2)
                } else {
                    holder.imageView2.hidden()
                }
            }

            // Visibility is set on every bind so a recycled row never keeps an earlier item's
            // remarks.
            if (!answers.remarks.isNullOrEmpty()) {
                holder.txt_remarks.visibility = View.VISIBLE
                holder.txt_remarks.text = "Remarks:- "+answers.remarks
            } else {
                holder.txt_remarks.visibility = View.GONE
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
