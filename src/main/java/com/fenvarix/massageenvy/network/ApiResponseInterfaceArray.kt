package com.fenvarix.massageenvy.network

import com.google.gson.JsonArray
import retrofit2.Response

/**
 * Common network listener interface for all activity and fragments which support
 * access to display the network responses.
 */
interface ApiResponseInterfaceArray {
    /** Call this method if success result comes from server.  */
    fun isSuccess(response: Response<JsonArray>?)

    /** Call this method if any error occurs from server.  */
    fun isError(errorCode: String?)
}
