/*
 * Gson model of one opening interval, with start and end kept as raw strings rather than parsed
 * times.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class IntervalsVO : Serializable{
    @SerializedName("start")
    @Expose
    var start: String = ""

    @SerializedName("end")
    @Expose
    var end: String = ""
}
