/*
 * Builds one shared Retrofit client for the notes server and exposes it as api. Requests go
 * through OkHttp with 120-second connect and read timeouts and retry on connection failure. Gson
 * parses replies and uses property names unchanged as JSON keys.
 */
package com.valrolin.fieldcloudplus.notes.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NotesApi {

    private val loggingInterceptor = HttpLoggingInterceptor()

    init {
        // Level NONE means the interceptor is attached but logs nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    }

    private val client: OkHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()

    private fun retrofit(): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl("https://notes-server.example/App/api/notes/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    val api: ApiHelper = retrofit().create(ApiHelper::class.java)
}
