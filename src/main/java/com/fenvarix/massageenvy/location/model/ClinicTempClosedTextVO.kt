/*
 * Gson model for the text shown when a clinic is temporarily closed: two message strings, a date
 * format string, and availableInWeeks read as a Double defaulting to 0.0.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ClinicTempClosedTextVO : Serializable{
    @SerializedName("availableInWeeks")
    @Expose
    var availableInWeeks: Double = 0.0

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("message1")
    @Expose
    var message1: String = ""

    @SerializedName("dateFormat")
    @Expose
    var dateFormat: String = ""

}
