/*
 * Gson model of coordinates, all held as strings.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GeoData : Serializable {

    @SerializedName("routableLongitude")
    @Expose
    var routableLongitude: String = ""

    @SerializedName("routableLatitude")
    @Expose
    var routableLatitude: String = ""

    /**
     * Latitude and longitude default to "0.0", a numeric string, while the routable pair defaults
     * to empty.
     */
    @SerializedName("latitude")
    @Expose
    var latitude: String = "0.0"

    @SerializedName("longitude")
    @Expose
    var longitude: String = "0.0"

}
