/*
 * Builds the shared Retrofit instance on one OkHttpClient that runs the multipart interceptor,
 * retries on connection failure and waits up to 60 seconds to connect, read or write.
 */
package com.common.reshot.data.http

import app.net.face.MultipartInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

private val httpLoggingInterceptor by lazy {
    HttpLoggingInterceptor(HttpLogPrinter).apply {
        level = HttpLoggingInterceptor.Level.BODY // 记录所有信息
    }
}

private val okHttpClient =
    OkHttpClient.Builder().addInterceptor(MultipartInterceptor()).retryOnConnectionFailure(true).apply {
        connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
    }.build()

val retrofit: Retrofit = Retrofit.Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    .baseUrl(System.getProperty("face.api.url", "https://api-cn.faceplusplus.com/"))
    .build()
