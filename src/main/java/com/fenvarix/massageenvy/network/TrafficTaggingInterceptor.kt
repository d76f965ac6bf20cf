/*
 * Sets a fixed traffic-stats tag on the calling thread for each OkHttp call, and clears it in
 * finally even when proceed throws.
 */
package com.fenvarix.massageenvy.network

import android.net.TrafficStats
import okhttp3.Interceptor
import okhttp3.Response

class TrafficTaggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        TrafficStats.setThreadStatsTag(1001)
        try {
            return chain.proceed(chain.request())
        } finally {
            TrafficStats.clearThreadStatsTag()
        }
    }
}
