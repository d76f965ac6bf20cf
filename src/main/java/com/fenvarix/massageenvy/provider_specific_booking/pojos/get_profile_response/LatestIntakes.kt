/*
 * Holds a profile's facial and massage intake entries, each as the raw JSON value Gson reads.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LatestIntakes {
    @SerializedName("facial")
    @Expose
     var facial: Any? = null

    @SerializedName("massage")
    @Expose
     var massage: Any? = null
}
