/*
 * Holds one appointment as Gson reads it from JSON. Each property is bound to the JSON key named
 * in its SerializedName, so Kotlin property names can differ from the keys. Nested objects are
 * mapped into their own types, while keys typed Any? keep whatever generic shape Gson gives them.
 * Because the class has a no-argument constructor, keys missing from the JSON leave the initial
 * values declared here in place.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Implementing Serializable lets an instance go through Java serialization, which also requires
 * every non-null nested value to be serializable.
 */
class ResultsItem : Serializable {

    @SerializedName("appt_type")
    @Expose
    var appt_type: String=""

    @SerializedName("preferences")
    @Expose
    var preferences: Preferences = Preferences()

    @SerializedName("pressure_modality")
    @Expose
    var pressureModality: PressureModality = PressureModality()

    @SerializedName("appointmentCategory")
    @Expose
    var appointmentCategory: Any? = null

    @SerializedName("bookingByEmployee")
    @Expose
    var bookingByEmployee: BookingByEmployee=BookingByEmployee()

    @SerializedName("linkedEnhancements")
    @Expose
    var linkedEnhancements: ArrayList<JsonObject> = arrayListOf()

    @SerializedName("rating")
    @Expose
    var rating: Any? = null

    @SerializedName("startTime")
    @Expose
    var startTime: String = ""

    @SerializedName("roomNumber")
    @Expose
    var roomNumber: Any? = null

    @SerializedName("assignedEmployee")
    @Expose
    var assignedEmployee: AssignedEmployee = AssignedEmployee()

    @SerializedName("customerCheckoutTime")
    @Expose
    var customerCheckoutTime: Any? = null

    @SerializedName("date_time")
    @Expose
    var date_time: String = ""

    @SerializedName("clinic")
    @Expose
    var clinic: Clinic = Clinic()

    /**
     * The JSON key is hasCustomerCheckedIn; the is prefix exists only on the Kotlin side, because
     * SerializedName supplies the key.
     */
    @SerializedName("hasCustomerCheckedIn")
    @Expose
    var isHasCustomerCheckedIn: Boolean = false

    @SerializedName("durationInMinutes")
    @Expose
    var durationInMinutes: Int = 0

    @SerializedName("updatedAt")
    @Expose
    var updatedAt: Any? = null

    @SerializedName("startDate")
    @Expose
    var startDate: String = ""

    @SerializedName("createdAt")
    @Expose
    var createdAt: Any? = null

    @SerializedName("customer")
    @Expose
    var customer: Customer = Customer()

    @SerializedName("latestHealthHistory")
    @Expose
    var latestHealthHistory: Any? = null

    @SerializedName("sessionStatus")
    @Expose
    var sessionStatus: Any? = null

    @SerializedName("customerCheckInTime")
    @Expose
    var customerCheckInTime: Any? = null

    @SerializedName("customerNoShow")
    @Expose
    var isCustomerNoShow: Boolean = false

    @SerializedName("bookedOnline")
    @Expose
    var isBookedOnline: Boolean = false

    @SerializedName("frontDeskNotes")
    @Expose
    var frontDeskNotes: Any? = null

    @SerializedName("postSession")
    @Expose
    var postSession: Any? = null

    @SerializedName("preSession")
    @Expose
    var preSession: Any? = null

    @SerializedName("clinic_rating")
    @Expose
    var clinicRating: Float = 0F

    @SerializedName("clinic_rating_count")
    @Expose
    var clinicRatingCount: Int = 0

    @SerializedName("intake")
    @Expose
    var intake: Any? = null

    @SerializedName("bookedOnDateTime")
    @Expose
    var bookedOnDateTime: Any? = null

    @SerializedName("customerAgreementSummary")
    @Expose
    var customerAgreementSummary: Any? = null

    @SerializedName("wellnessPlan")
    @Expose
    var wellnessPlan: Any? = null

    @SerializedName("primaryService")
    @Expose
    var primaryService: PrimaryService = PrimaryService()

    @SerializedName("id")
    @Expose
    var id: String = ""
}
