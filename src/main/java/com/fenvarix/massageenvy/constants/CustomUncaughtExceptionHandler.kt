/*
 * Wraps another uncaught-exception handler. It drops throwables whose class is named
 * CannotDeliverBroadcastException and forwards all others to it.
 */
package com.fenvarix.massageenvy.constants

class CustomUncaughtExceptionHandler(private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        if (shouldAbsorb(exception)) {
            // Swallow the exception instead of crashing
            return
        }

        // Otherwise pass exception to the wrapped handler
        uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    private fun shouldAbsorb(exception: Throwable): Boolean {
        val baseException = exception::class

        // Compares the simple name only, so a same-named class from any package matches, while
        // subclasses with other names do not.
        return baseException.simpleName.equals("CannotDeliverBroadcastException")
    }
}
