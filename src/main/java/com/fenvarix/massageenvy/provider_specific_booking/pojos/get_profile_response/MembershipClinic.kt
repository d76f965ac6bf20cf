/*
 * Holds the clinic a profile's membership belongs to, with its address, phone numbers and a nested
 * GeoData coordinate block. The non-null defaults mean absent keys leave empty objects or an empty
 * list rather than null.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.fenvarix.massageenvy.my_appointments.pojos.Address

class MembershipClinic {
    @SerializedName("address")
    @Expose
     @JvmField var address = Address()


    @SerializedName("franchiseOwner")
    @Expose
     @JvmField var franchiseOwner: String? = null

    @SerializedName("id")
    @Expose
     @JvmField var id: String? = null

    @SerializedName("name")
    @Expose
     @JvmField var name: String? = null

    @SerializedName("phoneNumbers")
    @Expose
     @JvmField var numbersItemArrayList = ArrayList<PhoneNumbersItem>()

    @SerializedName("geoData")
    @Expose
    @JvmField var geoData : GeoData = GeoData()

    /**
     * As an inner class, each GeoData built in Kotlin keeps a reference to its MembershipClinic.
     */
    inner class GeoData { @SerializedName("latitude")
    @Expose
     @JvmField var latitude: String? = null

        @SerializedName("longitude")
        @Expose
         @JvmField var longitude: String? = null

        @SerializedName("routableLatitude")
        @Expose
         var routableLatitude: Any? = null

        @SerializedName("routableLongitude")
        @Expose
         var routableLongitude: Any? = null
    }
}
