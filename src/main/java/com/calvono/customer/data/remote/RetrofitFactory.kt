package com.calvono.customer.data.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /*Logging interceptor added to the client; logging is switched off*/
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }


    private val client: OkHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /*This param creates the GSON object responsible for parsing JSON request and response*/
    private val gson: Gson =
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .create()


    fun getApi(): ApiHelper {
        return api
    }

    /**
     * Declared after client and gson because retrofit() reads both during object initialisation.
     * Moving it above them would read them before they are set.
     */
    private val api: ApiHelper = retrofit().create(ApiHelper::class.java)

    //The creation of the Retrofit instance. Note the .addConverterFactory(GsonConverterFactory.create(gson)) command
    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://backend.example/App/api/expense/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }


}
