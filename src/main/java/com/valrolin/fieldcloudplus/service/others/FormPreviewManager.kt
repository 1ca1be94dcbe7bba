/*
 * Same logic as FormAnswerManager, but with a separate map, so answers saved here stay apart from
 * that store.
 */
package com.valrolin.fieldcloudplus.service.others

import org.json.JSONObject

object FormPreviewManager {

    private val answers = mutableMapOf<String, JSONObject>()

    fun saveAnswer(
        sectionName: String,
        sectionId: String,
        questionId: String,
        jsonObject: JSONObject) {

        // Only the first save for a section name sets its sectionId.
        val sectionObj = answers.getOrPut(sectionName) {
            JSONObject().apply {
                put("filled", true)
                put("sectionId", sectionId)
            }
        }

        // Merge question into section
        sectionObj.put(questionId, jsonObject)
        answers[sectionName] = sectionObj
    }

    fun getFormJson(): JSONObject {
        return JSONObject(answers)
    }

    /**
     * Callers get the live map, not a copy.
     */
    fun getFormAnswers(): MutableMap<String, JSONObject> {
        return answers
    }
}
