/*
 * Holds a latitude and longitude that Gson reads from JSON keys of the same names; both default to
 * 0.0.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GeoDataVO : Serializable {
    @SerializedName("latitude")
    @Expose
    var latitude: Double = 0.0

    @SerializedName("longitude")
    @Expose
    var longitude: Double = 0.0
}
