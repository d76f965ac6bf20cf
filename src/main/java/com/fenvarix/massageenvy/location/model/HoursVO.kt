/*
 * Gson model of one day's hours: the day name, an operationalHours string and its intervals.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HoursVO : Serializable{
    /**
     * Gson reads the JSON key "intervals"; the annotation sets this key, not the property name.
     */
    @SerializedName("intervals")
    @Expose
    var intervalsVOS: ArrayList<IntervalsVO> = ArrayList<IntervalsVO>()

    @SerializedName("day")
    @Expose
    var day: String = ""

    @SerializedName("operationalHours")
    @Expose
    var operationalHours: String = ""
}
