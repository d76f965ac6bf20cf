/*
 * Gson model of a postal address; JSON keys absent from a response leave the empty-string
 * defaults, and Serializable lets it ride inside a serialized Clinic.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region Address
class Address : Serializable {
    /**
     * Any? keeps whatever JSON shape arrives; null when absent.
     */
    @SerializedName("displayAddress")
    @Expose
    var displayAddress: Any? = null

    @SerializedName("address")
    @Expose
    var address: String = ""

    @SerializedName("address2")
    @Expose
    var address2: String = ""

    @SerializedName("city")
    @Expose
    var city: String = ""

    @SerializedName("countryCode")
    @Expose
    var countryCode: String = ""

    @SerializedName("postalCode")
    @Expose
    var postalCode: String = ""

    @SerializedName("state")
    @Expose
    var state: String = ""

}
