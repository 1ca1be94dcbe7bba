package com.valrolin.fieldcloudplus.service.activities

// One answer as PreviewActivity's setDatePickerToSaveAnswer keeps it.
data class SaveAnswer(
    val id: String,
    val date: String,
    val formId: String,
    val cat: String,
    val sectionId: String,
    val questionId: String,
    val answer: String,
    val imagePath: String,
    val assignId: String,
    val rowIndex: String
)
