/*
 * Pairs a repeat count with a time-period string, and a missing object reads as 0 and empty.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Frequency {
    @SerializedName("repeat")
    @Expose
    var repeat: Int = 0
    @SerializedName("timePeriod")
    @Expose
    var timePeriod: String = ""
}
