/*
 * Gson model of the response's error section.
 */
package com.fenvarix.massageenvy.services.pojo.active_inactive_duration_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorContent {

    /**
     * Defaults to false, so a body without anyErrors reads as error-free; the errors list stays
     * null in that case.
     */
    @SerializedName("anyErrors")
    @Expose
    var isAnyErrors: Boolean = false

    @SerializedName("errors")
    @Expose
    var errors: List<String>? = null

}
