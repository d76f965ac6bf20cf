/*
 * Gson model for one pressure_levels entry of EmployeeDetailsItem, pairing meevo_id with the
 * pressure text; missing keys stay null.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PressureLevels : Serializable {
    @SerializedName("meevo_id")
    @Expose
    var  meevo_id: String? = null

    @SerializedName("pressure_levels")
    @Expose
    var pressureLevels: String? = null
}
