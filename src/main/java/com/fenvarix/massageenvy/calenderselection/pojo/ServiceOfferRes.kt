/*
 * Gson model pairing a clinic's id and name, read from snake_case keys; both fields stay null if
 * absent.
 */
package com.fenvarix.massageenvy.calenderselection.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServiceOfferRes {
    @SerializedName("clinic_id")
    @Expose
    var clinic_id: String? = null

    @SerializedName("clinic_name")
    @Expose
    var clinic_name: String? = null
}
