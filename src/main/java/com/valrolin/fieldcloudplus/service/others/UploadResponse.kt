/*
 * Result for one uploaded item; file and message may be null.
 */
package com.valrolin.fieldcloudplus.service.others

data class UploadResponse(
    val status: String,
    val file: String?,
    val message: String?)
