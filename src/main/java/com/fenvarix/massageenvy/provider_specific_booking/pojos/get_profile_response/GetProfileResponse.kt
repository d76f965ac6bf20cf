/*
 * Maps a customer profile JSON object onto mutable fields through Gson, sending nested objects to
 * ContactAddress, LatestIntakes, MembershipClinic and PhoneNumbersItem. Keys typed Any? take
 * whatever JSON value arrives. The class has a no-argument constructor, so a key missing from the
 * JSON leaves its declared default in place: null, false, an empty list or a fresh
 * MembershipClinic. Fields marked @JvmField appear to Java callers as public fields rather than
 * getters and setters.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetProfileResponse {
    @SerializedName("accruedServices")
    @Expose
     var accruedServices: Any? = null

    @SerializedName("birthDay")
    @Expose
     var birthDay: Any? = null

    @SerializedName("blemishes")
    @Expose
     var blemishes: Any? = null

    /**
     * Only the list type is fixed; each element still arrives as whatever JSON value it is.
     */
    @SerializedName("bookingPreferences")
    @Expose
     var bookingPreferences: List<Any?>? = null

    @SerializedName("clinicsVisited")
    @Expose
     var clinicsVisited: Any? = null

    @SerializedName("contactAddress")
    @Expose
     var contactAddress: ContactAddress? = null

    @SerializedName("contactEmailAddress")
    @Expose
     var contactEmailAddress: String? = null

    @SerializedName("creditCards")
    @Expose
     var creditCards: Any? = null

    @SerializedName("customerGlobalId")
    @Expose
     var customerGlobalId: Any? = null

    @SerializedName("customerIdentifier")
    @Expose
     var customerIdentifier: Any? = null

    @SerializedName("emailAddress")
    @Expose
     @JvmField var emailAddress: String? = null

    @Expose
    @SerializedName("firstName")
     @JvmField var firstName: String? = null

    @SerializedName("gender")
    @Expose
     var gender: Any? = null

    @SerializedName("globalId")
    @Expose
     var globalId: Any? = null

    @SerializedName("homeClinicNumber")
    @Expose
     @JvmField var homeClinicNumber: String? = null

    @SerializedName("id")
    @Expose
     @JvmField var id: String? = null

    @SerializedName("hasBookingPreferencesSet")
    @Expose
     var isHasBookingPreferencesSet = false

    @SerializedName("hasMemberships")
    @Expose
     var isHasMemberships = false

    /**
     * The JSON key is isMinor; the extra Is in the property name only shapes its accessors,
     * isIsMinor() and setIsMinor().
     */
    @SerializedName("isMinor")
    @Expose
     var isIsMinor = false

    @SerializedName("membershipAutoRenewal")
    @Expose
     var isMembershipAutoRenewal = false

    @SerializedName("restricted")
    @Expose
     var isRestricted = false

    @SerializedName("termsAndConditionsAccepted")
    @Expose
     var isTermsAndConditionsAccepted = false

    @SerializedName("lastAppointmentClinic")
    @Expose
     var lastAppointmentClinic: Any? = null

    @SerializedName("lastClinic")
    @Expose
     var lastClinic: Any? = null

    @SerializedName("lastName")
    @Expose
     @JvmField var lastName: String? = null

    @SerializedName("latestConsents")
    @Expose
     var latestConsents: Any? = null

    @SerializedName("latestHealthHistory")
    @Expose
     var latestHealthHistory: Any? = null

    /**
     * Unlike most neighbouring fields this one is typed, so the nested facial and massage keys are
     * read into a LatestIntakes.
     */
    @SerializedName("latestIntakes")
    @Expose
     var latestIntakes: LatestIntakes? = null

    @SerializedName("latestIntakesWithDocumentStatus")
    @Expose
     var latestIntakesWithDocumentStatus: Any? = null

    @SerializedName("memberStatus")
    @Expose
     @JvmField var memberStatus: String? = null

    @SerializedName("membershipAccruedServices")
    @Expose
     var membershipAccruedServices: Any? = null

    @SerializedName("membershipExpiryDate")
    @Expose
     var membershipExpiryDate: String? = null

    @SerializedName("membershipId")
    @Expose
     var membershipId: Any? = null

    @SerializedName("membershipNextAccrualDate")
    @Expose
     var membershipNextAccrualDate: String? = null

    @SerializedName("membershipStartDate")
    @Expose
     @JvmField var membershipStartDate: String? = null

    @SerializedName("membershipType")
    @Expose
     @JvmField var membershipType: String? = null

    @SerializedName("nextAppointmentClinic")
    @Expose
     var nextAppointmentClinic: Any? = null

    @SerializedName("notifications")
    @Expose
     var notifications: Any? = null

    @SerializedName("preferenceNotes")
    @Expose
     var preferenceNotes: Any? = null

    @SerializedName("restrictedPhoneNumber")
    @Expose
     @JvmField var restrictedPhoneNumber: String? = null

    @SerializedName("sex")
    @Expose
     var sex: Any? = null

    @SerializedName("termsAndConditionsAcceptedOn")
    @Expose
     var termsAndConditionsAcceptedOn: Any? = null

    @SerializedName("wellnessPlan")
    @Expose
     var wellnessPlan: Any? = null

    /**
     * Starts as an empty list, so the field is a list rather than null when the key is absent.
     */
    @SerializedName("phoneNumbers")
    @Expose
     @JvmField var phoneNumbers = ArrayList<PhoneNumbersItem>()

    @SerializedName("membershipClinic")
    @Expose
     @JvmField var membershipClinic = MembershipClinic()

    /**
     * Offers the name setMinor for callers and writes the same isIsMinor field as the generated
     * setIsMinor.
     */
    fun setMinor(minor: Boolean) {
        isIsMinor = minor
    }
}
