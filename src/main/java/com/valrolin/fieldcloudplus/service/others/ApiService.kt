package com.valrolin.fieldcloudplus.service.others

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit interface for two multipart POST uploads, one for files and one for signatures, each
 * returning a list of UploadResponse.
 */
interface ApiService {
    @Multipart
    @POST("fileupload.php")
    fun uploadFiles(
        @Part files: List<MultipartBody.Part>
    ): Call<List<UploadResponse>>

    @Multipart
    @POST("signatureupload.php")
    fun uploadSignature(
        @Part parts: List<MultipartBody.Part>
    ): Call<List<UploadResponse>>
}
