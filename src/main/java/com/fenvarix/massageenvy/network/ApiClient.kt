/*
 * Lazily builds one shared Retrofit instance and hands it to every caller. getClient is
 * synchronized, so concurrent first calls create only one client. After that the cached instance
 * is returned, and the base URL read at creation time stays in use.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import com.google.gson.GsonBuilder
import com.fenvarix.massageenvy.preferences.AppSPManager
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var retrofit: Retrofit? = null

    @JvmStatic
    @Synchronized
    fun getClient(context: Context): Retrofit {
        if (retrofit == null) {

            val builder = OkHttpClient.Builder()
                .callTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
            builder.retryOnConnectionFailure(true)
            // The builder is new here, so this check always passes and the connectivity
            // interceptor is added first, running before the Sentry interceptor on each call.
            // applicationContext keeps the long-lived singleton from holding a short-lived caller
            // context.
            if (builder.interceptors().isEmpty()) {
                builder.addInterceptor(
                    ConnectivityInterceptor(context.applicationContext)
                )
            }
            retrofit = Retrofit.Builder()
                    .client(
                        builder
                            // sentry interceptor
                            .addInterceptor(SentryOkHttpInterceptor())

                            .build()
                    )
                .baseUrl(
                        AppSPManager.loadBaseUrl(
                            context
                        )
                    )
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().create()
                    )
                )
                .build()
        }
        return retrofit!!
    }
}
