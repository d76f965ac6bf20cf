/*
 * Hands one listener a response body as a string, plus a status flag.
 */
package com.fenvarix.massageenvy.constants

import com.google.gson.JsonObject

interface CallBackResponse {
    fun onResponse(response: String, status: Boolean)
}
