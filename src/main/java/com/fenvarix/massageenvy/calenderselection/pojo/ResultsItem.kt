/*
 * Gson model for one slot result, plus fields that are set in the app rather than parsed; equality
 * and hashing use dDate alone, so collections treat items that share a dDate as duplicates.
 */
package com.fenvarix.massageenvy.calenderselection.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects

class ResultsItem {
    @SerializedName("durationInHours")
    @Expose
    var durationInHours = 0.0

    @SerializedName("enhancementIds")
    @Expose
    var enhancementIds: List<Any?>? = null

    @SerializedName("isIntroApplies")
    @Expose
    var isIntroApplies = false
    var isPressureLabelContinueClicked = false

    @SerializedName("employeeName")
    @Expose
    var employeeName: String? = ""

    @SerializedName("nonMemberPrice")
    @Expose
    var nonMemberPrice = 0

    @SerializedName("price")
    @Expose
    var price = 0

    @SerializedName("ranking")
    @Expose
    var ranking: Any? = null

    @SerializedName("clinicId")
    @Expose
    var clinicId: String? = ""

    @SerializedName("resourceName")
    @Expose
    var resourceName: Any? = null

    @SerializedName("clientId")
    @Expose
    var clientId: String = ""

    @SerializedName("resourceId")
    @Expose
    var resourceId: String? = ""

    @SerializedName("employeeId")
    @Expose
    var employeeId: String? = ""

    @SerializedName("endDateTime")
    @Expose
    var endDateTime: String? = ""

    @SerializedName("serviceName")
    @Expose
    var serviceName: String? = ""

    @SerializedName("startDateTime")
    @Expose
    var startDateTime: String? = ""

    /**
     * Declared non-null, yet Gson writes an explicit JSON null straight into the field; equals and
     * hashCode read this value.
     */
    @SerializedName("dDate")
    @Expose
    var dDate: String = ""

    @SerializedName("serviceId")
    @Expose
    var serviceId: String = ""

    var locationName: String? = ""

    // Not mapped from the response
    var pressureLabel: String =""
    var pressureDisplayValues: String = ""
    var serviceGroupName: String = ""

    var gender: String = ""
    var employeeFullName: String = ""

    /**
     * Gives Java-style getdDate/setdDate names next to the property's own getDDate/setDDate
     * accessors.
     */
    fun getdDate(): String {
        return dDate
    }

    fun setdDate(dDate: String) {
        this.dDate = dDate
    }

    /**
     * Only dDate is compared, so two slots with different start times but the same dDate are
     * equal; distinct(), for example, keeps just the first of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ResultsItem

        return dDate == that.dDate

    }

    override fun hashCode(): Int {

        return Objects.hash(dDate)
    }
}
