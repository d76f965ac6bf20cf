/*
 * Gson model for one unavailable entry: a date plus cellCssClass and highlight strings as sent;
 * any missing key leaves its field null.
 */
package com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UnavailableItem {
    @SerializedName("cellCssClass")
    @Expose
    var cellCssClass: String? = null

    @SerializedName("highlight")
    @Expose
    var highlight: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null
}
