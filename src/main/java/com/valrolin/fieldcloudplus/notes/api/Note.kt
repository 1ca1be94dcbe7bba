/*
 * Server-side note record parsed by Gson; JSON keys must match the property names exactly.
 */
package com.valrolin.fieldcloudplus.notes.api

data class Note(
    val id: Int,
    val notes: String,
    val title: String,
    val updated_on: String,
    val created_on: String
)
