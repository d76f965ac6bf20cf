/*
 * Carries one recommended service as Gson reads it, with each field named after its JSON key. The
 * empty-string defaults cover a missing key, but a key present with a JSON null sets the field to
 * null despite its non-null Kotlin type.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RecommendedNextServices {
    @SerializedName("serviceName1")
    @Expose
    var serviceName1: String = ""

    @SerializedName("serviceSubName")
    @Expose
    var serviceSubName: String = ""

    @SerializedName("serviceDuration")
    @Expose
    var serviceDuration: String = ""

    @SerializedName("serviceImage")
    @Expose
    var serviceImage: String = ""

    @SerializedName("serviceGroupName")
    @Expose
    var serviceGroupName: String = ""

    @SerializedName("serviceOfferingCode")
    @Expose
    var serviceOfferingCode: String = ""

    @SerializedName("serviceCode")
    @Expose
    var serviceCode: String = ""

    @SerializedName("serviceId")
    @Expose
    var serviceId: String = ""
}
