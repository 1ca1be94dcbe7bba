/*
 * Builds one shared ApiHelper using an OkHttp client with 120-second connect and read timeouts and
 * a Gson converter that keeps JSON field names unchanged.
 */
package com.valrolin.fieldcloudplus.kyc.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * Level NONE makes the interceptor log nothing; raise it to inspect traffic.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    private val client = OkHttpClient().newBuilder().addInterceptor(loggingInterceptor)
        .connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true).build()

    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()

    /**
     * client and gson must stay declared above this line, because object properties initialize in
     * order and retrofit() reads them.
     */
    val api: ApiHelper = retrofit().create(ApiHelper::class.java)

    private fun retrofit() = Retrofit.Builder()
        .client(client)
        .baseUrl("https://kyc-portal.example/Tenant/App/api/kyc/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

}
