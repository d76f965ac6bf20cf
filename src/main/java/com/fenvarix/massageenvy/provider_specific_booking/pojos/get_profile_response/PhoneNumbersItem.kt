/*
 * Describes one phone entry of a profile or clinic: a type, a description and the number itself.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneNumbersItem {
    @SerializedName("description")
    @Expose
     var description: String? = null

    /**
     * Number here is the class of that name in this package, which takes precedence over
     * kotlin.Number.
     */
    @SerializedName("number")
    @Expose
     @JvmField var number: Number? = null

    @SerializedName("type")

     @JvmField var type: String? = null
}
