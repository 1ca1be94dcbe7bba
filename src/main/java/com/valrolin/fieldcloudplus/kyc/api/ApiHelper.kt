/*
 * Declares the suspend Retrofit endpoints that read KYC status and submit bank or
 * identity-document updates, each keyed by cname and email. Calls return raw Response wrappers, so
 * callers check the status code and the body themselves.
 */
package com.valrolin.fieldcloudplus.kyc.api

import com.valrolin.fieldcloudplus.kyc.model.KycResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiHelper {
    @GET("get_kyc_status.php")
    suspend fun getKyStatus(
        @Query("cname") cname: String, @Query("email") email: String
    ): Response<KycResponse>

    /**
     * Fields are sent form-encoded, and fimage travels as a string field, not a file part; id
     * falls back to 0 when the caller omits it.
     */
    @FormUrlEncoded
    @POST("update_bank_details.php")
    suspend fun updateBankDetails(
        @Field("cname") cname: String, @Field("email") email: String,
        @Field("id") id: Int = 0,
        @Field("bank") bank: String, @Field("branch") branch: String,
        @Field("ifsc") ifsc: String, @Field("fimage") fimage: String,
        @Field("number") number: String
    ): Response<Boolean>

    /**
     * bimage and address default to empty strings, so callers may omit them for document types
     * without them.
     */
    @FormUrlEncoded
    @POST("update_document.php")
    suspend fun updateDocument(
        @Field("id") id: Int = 0,
        @Field("cname") cname: String, @Field("email") email: String,
        @Field("number") number: String, @Field("fimage") fimage: String,
        @Field("bimage") bimage: String = "", @Field("address") address: String = "",
        @Field("type") type: String
    ): Response<Boolean>
}
