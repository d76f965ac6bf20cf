/*
 * Gson model of a distance from the searched location: a Double amount plus its units as a
 * separate string.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DistanceToSearchLocationVO : Serializable{
    @SerializedName("distance")
    @Expose
    var distance: Double = 0.0

    @SerializedName("units")
    @Expose
    var units: String = ""
}
