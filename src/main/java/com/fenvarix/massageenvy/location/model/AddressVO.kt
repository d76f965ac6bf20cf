/*
 * Gson model of a location's postal address. Each field defaults to an empty string, so a key
 * missing from the JSON leaves "" because Gson builds the object through the no-argument
 * constructor.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddressVO : Serializable{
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

    @SerializedName("displayAddress")
    @Expose
    var displayAddress: String = ""
}
