package com.fenvarix.massageenvy.network

import java.io.IOException

/**
 * Exception raised when there is no internet connectivity
 */
class NoConnectivityException : IOException() {
    /**
     * Subclasses IOException, so Retrofit passes it to onFailure like other network errors.
     */
    override val message: String
        get() = "No internet connection"

}
