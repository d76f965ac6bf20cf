/*
 * Holds a profile's contact address as Gson reads it from JSON; every part but countryCode is
 * Any?, so each takes whatever JSON value type arrives.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactAddress {
    @SerializedName("address")
    @Expose
    var address: Any? = null

    @SerializedName("address2")
    @Expose
    var address2: Any? = null

    @SerializedName("city")
    @Expose
    var city: Any? = null

    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null

    @SerializedName("postalCode")
    @Expose
    var postalCode: Any? = null

    @SerializedName("state")
    @Expose
    var state: Any? = null
}
