/*
 * Holds one wait-list entry read from JSON by Gson, with each property bound to its SerializedName
 * key and left at its declared default when that key is missing. Unlike the appointment type, it
 * is not Serializable and keeps almost every value as text.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WaitListData {

    @SerializedName("serviceDisplayName")
    @Expose
    var serviceDisplayName: String = ""


    @SerializedName("startDateTime")
    @Expose
    var startDateTime: String = ""

    @SerializedName("endDateTime")
    @Expose
    var endDateTime: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("clinic_name")
    @Expose
    var clinicName: String = ""

    /**
     * Latitude and longitude are Strings. Gson's String reading takes a JSON number as its text,
     * so 40.5 arrives as "40.5", and callers must convert it themselves while handling the empty
     * default.
     */
    @SerializedName("latitude")
    @Expose
    var latitude: String = ""

    @SerializedName("longitude")
    @Expose
    var longitude: String = ""

    @SerializedName("clientPhoneNumber")
    @Expose
    var clientPhoneNumber: String = ""

    @SerializedName("customPhoneNumber")
    @Expose
    var customPhoneNumber: String = ""

    @SerializedName("clinic_phone")
    @Expose
    var clinicPhone: String = ""

    @SerializedName("appointmentRequestId")
    @Expose
    var appointmentRequestId: String = ""

    @SerializedName("clinic_id")
    @Expose
    var clinicId: String = ""

    /**
     * Stored as raw JsonObject trees, the same way the appointment type stores its enhancements.
     */
    @SerializedName("linkedEnhancements")
    @Expose
    var linkedEnhancements: ArrayList<JsonObject> = arrayListOf()

    @SerializedName("clinic_address")
    @Expose
    var clinicAddress: String = ""

    @SerializedName("clinic_address2")
    @Expose
    var clinic_address2: String = ""

    @SerializedName("city")
    @Expose
    var city: String = ""

    @SerializedName("postal_code")
    @Expose
    var postalCode: String = ""

    @SerializedName("state")
    @Expose
    var state: String = ""

    @SerializedName("clinic_rating")
    @Expose
    var clinicRating: Float = 0F

    @SerializedName("clinic_rating_count")
    @Expose
    var clinicRatingCount: Int = 0
}
