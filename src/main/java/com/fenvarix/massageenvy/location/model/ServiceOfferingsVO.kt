/*
 * Gson-bound service offering made of an ID and a status string, each empty when its key is
 * absent.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServiceOfferingsVO {
    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("serviceOfferingStatus")
    @Expose
    var serviceOfferingStatus = ""
}
