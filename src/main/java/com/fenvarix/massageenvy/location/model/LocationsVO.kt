/*
 * Plain location model that app code fills through its constructors, not through Gson. One
 * constructor sets a sequence number, name, address and coordinates, and another sets only the
 * coordinates. Equality and hashing use only latitude and longitude, so hash-based collections
 * treat two records at the same point as one.
 */
package com.fenvarix.massageenvy.location.model

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable
import java.util.ArrayList

class LocationsVO : Serializable{
    var locationName: String = ""
    var locationAddress: String = ""
    var locationAddressRedo: String = ""
    var phoneNumber: String = ""
    var distanceMi: String = ""
    var locationId: String = ""
    var zipCode: String = ""
    var reopenDate: String = ""
    var clinicTempClosedTextVO: ClinicTempClosedTextVO = ClinicTempClosedTextVO()
    var hoursVOArrayList: ArrayList<HoursVO> = ArrayList()
    var isOnlineBookingAllowed: Boolean = true
    var onlineBookingDisabledText: String = ""

    var isWaitList: Boolean = true
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    //  Keep Record
    var isChoose: Boolean = false
    var isSelect: Boolean = false

    constructor()
    constructor(seq: Int, locationName: String, locationAddress: String, latLng: LatLng)

    {
        // seq is declared further down, but property initializers run before secondary-constructor
        // bodies, so this value is not reset to 0.
        this.seq = seq
        this.locationName = locationName
        this.locationAddress = locationAddress
        this.latitude = latLng.latitude
        this.longitude = latLng.longitude
    }

    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    var seq = 0
    override fun equals(`object`: Any?): Boolean {
        if (`object` !is LocationsVO) {
            return false
        }
        val other = `object`
        // Compares through LatLng, which clamps latitude and wraps longitude, so (10.0, 180.0)
        // equals (10.0, -180.0) even though the raw doubles differ.
        return LatLng(latitude, longitude) == LatLng(
                other.latitude,
                other.longitude
        )
    }

    override fun hashCode(): Int {
        return LatLng(latitude, longitude).hashCode()
    }
}
