/*
 * Gson model for one bookable opening with employee, time window, service, pricing, deposit and
 * resource details. Equality and hashing use only date, so sets and distinct() collapse openings
 * on the same date into one.
 */
package com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects

class CheckMultipleAvailableResponse {
    @SerializedName("employeeId")
    @Expose
    var employeeId: String? = null

    @SerializedName("employeeName")
    @Expose
    var employeeName: String? = null

    @SerializedName("openingId")
    @Expose
    var openingId: String? = null

    /**
     * Primitive numbers and booleans default to 0 or false when their keys are missing from the
     * reply.
     */
    @SerializedName("locationId")
    @Expose
    var locationId = 0

    @SerializedName("startTime")
    @Expose
    var startTime: String? = null

    @SerializedName("endTime")
    @Expose
    var endTime: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("doesNotRequireEmployee")
    @Expose
    var isDoesNotRequireEmployee = false

    @SerializedName("serviceShortCut")
    @Expose
    var serviceShortCut: String? = null

    @SerializedName("serviceName")
    @Expose
    var serviceName: String? = null

    /**
     * Read from "is_preferred" as an Int rather than a Boolean.
     */
    @SerializedName("is_preferred")
    @Expose
    var isPreferred = 0

    @SerializedName("preferred_time")
    @Expose
    var preferredTime: String? = null

    @SerializedName("nonRequest")
    @Expose
    var isNonRequest = false

    @SerializedName("serviceBasePrice")
    @Expose
    var serviceBasePrice = 0

    @SerializedName("employeePrice")
    @Expose
    var employeePrice = 0

    @SerializedName("isDepositEnabled")
    @Expose
    var isDepositEnabled = false

    @SerializedName("depositAmount")
    @Expose
    var depositAmount = 0

    @SerializedName("isDepositPercent")
    @Expose
    var isDepositPercent = false

    @SerializedName("updated_date")
    @Expose
    var updatedDate: String? = null

    @SerializedName("employeeDisplayName")
    @Expose
    var employeeDisplayName: String? = null

    @SerializedName("employeeGender")
    @Expose
    var employeeGender = 0

    @SerializedName("employeeFirstName")
    @Expose
    var employeeFirstName: String? = null

    @SerializedName("employeeEndTime")
    @Expose
    var employeeEndTime: String? = null

    @SerializedName("waitTime")
    @Expose
    var waitTime = 0

    @SerializedName("serviceId")
    @Expose
    var serviceId: String? = null


    @SerializedName("capacityClaimedWithinScanSession")
    @Expose
    var capacityClaimedWithinScanSession = 0

    @SerializedName("resourcePriority")
    @Expose
    var resourcePriority = 0

    @SerializedName("resourceCapacity")
    @Expose
    var resourceCapacity = 0

    @SerializedName("employeePriceLevel")
    @Expose
    var employeePriceLevel =0

    @SerializedName("employeePriceLevelDisplay")
    @Expose
    var employeePriceLevelDisplay: String? = null

    @SerializedName("genderPreference")
    @Expose
    var genderPreference = 0

    var clinicId :String?=null

    @SerializedName("isEmployeeBioEnable")
    @Expose
    var isEmployeeBioEnable = false

    /**
     * Compares date only: two openings with different employees or times but the same date are
     * equal, and two with null dates are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CheckMultipleAvailableResponse

        return date == that.date

    }

    /**
     * Must stay consistent with equals; Objects.hash(date) on a null date gives 31, the same for
     * every null-dated opening.
     */
    override fun hashCode(): Int {

        return Objects.hash(date)
    }
}
