/*
 * Parcelable bank-account record from the KYC status response; its snake_case names match JSON
 * keys because Gson uses IDENTITY naming.
 */
package com.valrolin.fieldcloudplus.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(
    val id: Int,
    val email: String,
    val bank_name: String,
    val branch: String,
    val ifsc: String,
    val account_number: String,
    val status: String,
    val image: String? = "",
    val rejected_reason: String? = ""
) : Parcelable
