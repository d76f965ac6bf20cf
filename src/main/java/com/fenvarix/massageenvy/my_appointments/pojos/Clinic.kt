/*
 * Gson model of a clinic nesting Address, GeoData and PhoneNumbersItem objects, all Serializable
 * too, so a Clinic serializes as one graph.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

//region Clinic
class Clinic : Serializable {

    @SerializedName("isLive")
    @Expose
    var isLive: Boolean = false

    @SerializedName("isOnlineBookingAllowed")
    @Expose
    var isOnlineBookingAllowed: Boolean = false

    /**
     * Non-null Any defaulting to "", so it holds whatever JSON type arrives.
     */
    @SerializedName("isMeevoClinic")
    @Expose
    var isMeevoClinic: Any = ""

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String = ""

    /**
     * Starts as a fresh Address, so a missing key yields defaults instead of null.
     */
    @SerializedName("address")
    @Expose
    var address: Address = Address()

    @SerializedName("franchiseOwner")
    @Expose
    var franchiseOwner: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("timeZone")
    @Expose
    var timeZone: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("geoData")
    @Expose
    var geoData: GeoData = GeoData()

    @SerializedName("phoneNumbers")
    @Expose
    var phoneNumbers: ArrayList<PhoneNumbersItem> = ArrayList()

    /**
     * Defaults to true when absent, unlike the other Boolean flags.
     */
    @SerializedName("wait_list")
    @Expose
    var isWait_list: Boolean = true
}
