/*
 * Builds the list that HistoryAnswerAdapter displays from a flat JSON array of answer rows.
 * getString throws JSONException for any row that lacks question_id, answer, question_order or
 * question_text, so one bad row fails the whole parse.
 */
package com.valrolin.fieldcloudplus.service.v2.adapter

import android.util.Log

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Groups answer rows by question_id; metadata is taken from the first row of each question.
@Throws(JSONException::class)
fun parseGroupedAnswers(jsonArray: JSONArray): List<QuestionWithAnswers> {
    Log.e("jsonArray", jsonArray.toString())
    val grouped = mutableMapOf<String, MutableList<String>>()
    val meta = mutableMapOf<String, JSONObject>()

    for (i in 0 until jsonArray.length()) {
        val obj = jsonArray.getJSONObject(i)
        val qid = obj.getString("question_id")
        val ans = obj.getString("answer")

        // mutableMapOf keeps insertion order, so questions come out in order of first appearance:
        // rows q1, q2, q1 give q1 with two answers, then q2.
        grouped.getOrPut(qid) { mutableListOf() }.add(ans)
        if (!meta.containsKey(qid)) meta[qid] = obj
    }

    // meta gets a key whenever grouped does, so the lookup is never null; missing optional fields
    // become "", and row_index becomes "0".
    return grouped.map { (qid, answers) ->
        val info = meta[qid]!!
        QuestionWithAnswers(
            questionOrder = info.getString("question_order"),
            questionText = info.getString("question_text"),
            answers = answers,
            remarks = info.optString("remarks", ""),
            imagePath = info.optString("imagepath", ""),
            questionType = info.optString("answer_type", ""),
            rowIndex = info.optString("row_index", "0")
        )
    }
}
