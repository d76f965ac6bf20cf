/*
 * Gson model for one available entry in an availability reply: a date string and its color value.
 */
package com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvailableItem {
    @SerializedName("color")
    @Expose
    var color: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null
}
