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
    OkHttpClient.Builder().a(MultipartInterceptor()).K(true).apply {
        c(60, TimeUnit.SECONDS)
            .L(60, TimeUnit.SECONDS)
            .J(60, TimeUnit.SECONDS)
    }.build()

/**
 * Retrofit requires the base URL to end with a slash. Relative endpoint paths resolve against it,
 * and Gson converts request and response bodies.
 */
val retrofit: Retrofit = Retrofit.Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    .baseUrl("https://api-cn.faceplusplus.com/")
    .build()
