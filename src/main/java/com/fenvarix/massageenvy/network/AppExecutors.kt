/*
 * Provides three executors. A single network thread runs tasks one at a time in submit order, a
 * three-thread pool handles disk work, and a main-thread executor posts tasks to the UI looper.
 */
package com.fenvarix.massageenvy.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */

@Suppress("PrivatePropertyName")
class AppExecutors {
    @JvmField
    val networkIO: Executor = Executors.newSingleThreadExecutor()
    val diskIO: Executor = Executors.newFixedThreadPool(3)
    private val mainThread: Executor

    fun mainThread(): Executor {
        return mainThread
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    init {
        mainThread = MainThreadExecutor()
    }
}
