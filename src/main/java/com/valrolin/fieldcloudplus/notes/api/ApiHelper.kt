/*
 * Declares the Retrofit endpoints for the notes server: a paged GET that returns a list of Note,
 * and three form-encoded POSTs that add, update and delete a note, each answering with a Boolean.
 * Results come wrapped in Response, so callers can read the status and a body that may be null.
 */
package com.valrolin.fieldcloudplus.notes.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiHelper {

    @GET("get_notes.php")
    suspend fun getNotes(
        @Query("cname") cname: String,
        @Query("email") email: String,
        @Query("page") page: Int
    ): Response<List<Note>>

    @FormUrlEncoded
    @POST("add_note.php")
    suspend fun addNote(
        @Field("cname") cname: String,
        @Field("email") email: String,
        @Field("title") title: String,
        @Field("notes") notes: String
    ): Response<Boolean>


    @FormUrlEncoded
    @POST("update_note.php")
    suspend fun updateNote(
        @Field("id") id: Int = 0,
        @Field("title") title: String,
        @Field("notes") notes: String
    ): Response<Boolean>


    @FormUrlEncoded
    @POST("delete_note.php")
    suspend fun deleteNote(
        @Field("id") id: Int = 0
    ): Response<Boolean>

}
