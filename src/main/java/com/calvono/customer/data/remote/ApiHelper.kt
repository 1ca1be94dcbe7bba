/*
 * Declares two report calls that Retrofit turns into HTTP requests; each one suspends and returns
 * the raw Response, so callers must check the status and body.
 */
package com.calvono.customer.data.remote

import com.valrolin.fieldcloudplus.expense.data.Report
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiHelper {


    /**
     * Both values go in the query string, and Gson parses the body into Report objects.
     */
    @GET("get_unsubmitted_reports.php")
    suspend fun getUnbumittedReports(
        @Query("cname") cname: String,
        @Query("mail") mail: String,
    ): Response<List<Report>>

    @FormUrlEncoded
    @POST("add_report.php")
    suspend fun addReport(
        @Field("cname") cname: String,
        @Field("mail") mail: String,
        @Field("title") title: String,
        @Field("start_date") start_date: String,
        @Field("end_date") end_date: String,
        @Field("status") status: String,
        @Field("bussiness_purpose") bussiness_purpose: String,
    ): Response<Boolean>

}
