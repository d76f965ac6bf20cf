/*
 * Gson model of opening-hours text, either as one nullable single-line string or as a list of
 * lines for multi-line display.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HoursTextVO : Serializable{
    @SerializedName("displaySingleLine")
    @Expose
    var displaySingleLine: String? = null

    @SerializedName("displayMultiLine")
    @Expose
    var displayMultiLine: ArrayList<String> = ArrayList<String>()
}
