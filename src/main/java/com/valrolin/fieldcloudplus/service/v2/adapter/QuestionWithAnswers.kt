/*
 * Holds one question's metadata and all of its answer strings, in row order.
 */
package com.valrolin.fieldcloudplus.service.v2.adapter

data class QuestionWithAnswers(
    val questionOrder: String,
    val questionText: String,
    val answers: List<String>,
    val remarks: String?,
    val imagePath: String?,
    val questionType: String,
    val rowIndex: String?
)
