/*
 * In-memory store of answers grouped by section name, kept for the life of the process. saveAnswer
 * creates a section object on first use, marked filled and carrying its sectionId, then adds or
 * overwrites the question entry.
 */
package com.valrolin.fieldcloudplus.service.others

import org.json.JSONObject

object FormAnswerManager {

    private val answers = mutableMapOf<String, JSONObject>()

    fun saveAnswer(
        sectionName: String,
        sectionId: String,
        questionId: String,
        jsonObject: JSONObject) {

        // The sectionId from the first save is kept; ids passed in later saves for the same name
        // are ignored.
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
     * Returns the live map, so changes made by callers alter the stored answers.
     */
    fun getFormAnswers(): MutableMap<String, JSONObject> {
        return answers
    }
}
