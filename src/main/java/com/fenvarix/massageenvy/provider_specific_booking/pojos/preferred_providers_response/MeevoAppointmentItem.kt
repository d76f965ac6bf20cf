/*
 * Gson model for one appointment entry of EmployeeDetailsItem; the private setters mean only
 * Gson's reflective field writes can fill it.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MeevoAppointmentItem : Serializable {
    @SerializedName("start_datetime")
    @Expose
    var startDatetime: String? = null
        private set

    @SerializedName("subcategory_displayname")
    @Expose
    var subcategoryDisplayname: String? = null
        private set

    /**
     * Any? keeps whatever JSON type arrives.
     */
    @SerializedName("service_duration")
    @Expose
    var serviceDuration: Any? = null
        private set
}
