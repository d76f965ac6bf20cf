package com.fenvarix.massageenvy.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.fenvarix.massageenvy.constants.CustomUncaughtExceptionHandler

/**
 * Installs the uncaught-exception filter. The companion's event helpers only write to the log; no
 * analytics service is attached.
 */
class MassageEnvyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Wraps whatever handler is already set, so exceptions that are not absorbed still reach it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(CustomUncaughtExceptionHandler(defaultHandler))
        }
    }

    companion object {
        private const val TAG = "MassageEnvyEvents"

        fun addEvent(eventId: String, message: String) {
            Log.i(TAG, "event $eventId: $message")
        }

        fun screenName(activity: Activity, name: String) {
            Log.i(TAG, "screen $name (${activity.javaClass.simpleName})")
        }

        fun addLogEvent(name: String, params: Bundle) {
            Log.i(TAG, "log event $name: $params")
        }

        fun addUserProperty(name: String, value: String) {
            Log.i(TAG, "user property $name = $value")
        }
    }
}
