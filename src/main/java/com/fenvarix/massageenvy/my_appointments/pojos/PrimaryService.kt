/*
 * Carries one bookable service from a JSON payload and, unlike its sibling classes, binds
 * camelCase keys, so each @SerializedName value matches its property name.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrimaryService : Serializable{

    /**
     * Gson sets this only from a JSON boolean; when the key is missing it stays false.
     */
    @SerializedName("isOnlineBookingAllowed")
    @Expose
    var isOnlineBookingAllowed: Boolean = false

    @SerializedName("serviceOfferingId")
    @Expose
    var serviceOfferingId: String = ""

    @SerializedName("serviceCode")
    @Expose
    var serviceCode: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("serviceClassKey")
    @Expose
    var serviceClassKey: String = ""

    @SerializedName("serviceName")
    @Expose
    var serviceName: String = ""

    @SerializedName("serviceDisplayName")
    @Expose
    var serviceDisplayName: String = ""
}
