/*
 * Holds one location record that Gson fills from JSON, binding each annotated property to the key
 * in its @SerializedName. Gson builds it with the no-argument constructor, so a key missing from
 * the JSON keeps its initializer value. That means an empty string, an empty list or a fresh
 * nested VO, and true for the Boolean flags. The last three properties have no annotations, so a
 * Gson instance that requires @Expose never reads or writes them.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Implements Serializable, but Java serialization only succeeds if every nested VO type held in
 * these fields can also be serialized.
 */
class LocationResultsVO : Serializable {
    @SerializedName("phoneNumbers")
    @Expose
    var phoneNumbersVOS = ArrayList<PhoneNumbersVO>()

    @SerializedName("description")
    @Expose
    var description = ""

    @SerializedName("emailAddresses")
    @Expose
    var emailAddresses = ArrayList<EmailAddressesVO>()

    @SerializedName("urls")
    @Expose
    var urls: ArrayList<UrlsVO> = ArrayList()

    @SerializedName("categories")
    @Expose
    var categories = ArrayList<CategoriesVO>()

    /**
     * Defaults to true, so a response without this key counts as allowing online booking.
     */
    @SerializedName("isOnlineBookingAllowed")
    @Expose
    var onlineBookingAllowed = true

    @SerializedName("onlineBookingDisabledText")
    @Expose
    var onlineBookingDisabledText = ""

    @SerializedName("hours")
    @Expose
    var hours = ArrayList<HoursVO>()

    @SerializedName("address")
    @Expose
    var address = AddressVO()

    @SerializedName("geoData")
    @Expose
    var geoData = GeoDataVO()

    @SerializedName("id")
    @Expose
    var id = ""

    @SerializedName("hoursText")
    @Expose
    var hoursText: HoursTextVO = HoursTextVO()

    @SerializedName("name")
    @Expose
    var name = ""

    @SerializedName("relativeDirections")
    @Expose
    var relativeDirections = ""

    @SerializedName("upstreamLocationId")
    @Expose
    var upstreamLocationId = ""

    @SerializedName("franchiseOwner")
    @Expose
    var franchiseOwner = ""

    @SerializedName("services")
    @Expose
    var services = ArrayList<ServicesVO>()

    @SerializedName("timeZone")
    @Expose
    var timeZone = ""

    @SerializedName("isMeevoClinic")
    @Expose
    var isMeevoClinic = true

    @SerializedName("closed")
    @Expose
    var closed = ""

    /**
     * Stays a String, not a Boolean, so callers get the raw JSON text, or an empty string when the
     * key is absent.
     */
    @SerializedName("isClinicTempClosed")
    @Expose
    var isClinicTempClosed = ""
    @SerializedName("clinicTempClosedText")
    @Expose
    var clinicTempClosedTextVO: ClinicTempClosedTextVO = ClinicTempClosedTextVO()

    @SerializedName("reopenDate")
    @Expose
    var reopenDate = ""

    @SerializedName("distanceToSearchLocation")
    @Expose
    var distanceToSearchLocation: DistanceToSearchLocationVO = DistanceToSearchLocationVO()

    /**
     * Uses the snake_case key wait_list, unlike the camelCase keys around it.
     */
    @SerializedName("wait_list")
    @Expose
    var isWaitList = true


    /**
     * These keys are separate from name and id, so each pair is filled on its own and either one
     * may be empty while the other is set.
     */
    @SerializedName("locationName")
    @Expose
    var locationName = ""

    @SerializedName("locationId")
    @Expose
    var locationId = ""

    // Keep Record
    var isChoose: Boolean = false
    var selected: Boolean = true
    var isSelect: Boolean = false
}
