/*
 * Status call body pairing bank records with identity-document records.
 */
package com.valrolin.fieldcloudplus.kyc.model

data class KycResponse(
    val bank: List<Bank>,
    val documents: List<Document>
)
