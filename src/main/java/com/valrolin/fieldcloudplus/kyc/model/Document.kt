/*
 * Parcelable identity-document record from the status response, holding images, address and
 * timestamps as plain strings; only rejected_reason is nullable.
 */
package com.valrolin.fieldcloudplus.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Document(
    val id: Int,
    val email: String,
    val status: String,
    val document_number: String,
    val document_type: String,
    val front_image: String,
    val document_address: String,
    val back_image: String,
    val created_datetime: String,
    val updated_datetime: String,
    val rejected_reason: String? = ""
) : Parcelable
