/*
 * Gson model for an availability reply holding available and unavailable entry lists; each list
 * starts empty, so a missing key yields an empty list.
 */
package com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckAvailabilityResponse {
    @SerializedName("unavailable")
    @Expose
    var unavailable: ArrayList<UnavailableItem?> = ArrayList()

    @SerializedName("available")
    @Expose
    var available: ArrayList<AvailableItem?> = ArrayList()
}
