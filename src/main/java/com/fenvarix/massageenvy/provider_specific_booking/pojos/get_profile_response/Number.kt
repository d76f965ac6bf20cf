/*
 * Holds one phone number with its country code and extension, as Gson reads it.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Number {
    @SerializedName("countryCode")
    @Expose
     var countryCode: String? = null

    @SerializedName("extn")
    @Expose
     var extn: String? = null

    /**
     * Starts as an empty string, so a missing key leaves it empty rather than null.
     */
    @SerializedName("number")
     @JvmField var number: String = ""
}
