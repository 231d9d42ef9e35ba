package com.common.reshot.data.http

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Interceptors using this logger still build each message; only the printing is dropped.
 */
object HttpLogPrinter : HttpLoggingInterceptor.Logger {
    // Log output is discarded.
    override fun log(message: String) {
    }
}
