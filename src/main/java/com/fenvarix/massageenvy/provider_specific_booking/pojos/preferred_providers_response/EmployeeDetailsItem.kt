/*
 * Gson model for one employee entry of the preferred-providers response, reached through
 * ResultsProvider.employeeDetails and holding appointment items and pressure levels. Gson builds
 * it through the no-argument constructor, so the property initializers supply the value when a key
 * is absent, though an explicit JSON null can still land in a non-null property. It is
 * Serializable so Java serialization can carry it together with its MeevoAppointmentItem and
 * PressureLevels lists.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.fenvarix.massageenvy.location.model.ClinicTempClosedTextVO
import com.fenvarix.massageenvy.location.model.GeoDataVO

import java.io.Serializable

class EmployeeDetailsItem : Serializable {
    @SerializedName("firstname")
    @Expose
    var firstname: String? = null

    @SerializedName("is_bookable_online")
    @Expose
    var is_bookable_online: Int = 0

    @SerializedName("is_live")
    @Expose
    var is_live: Int = 0

    @SerializedName("address")
    @Expose
    var address: String? = null

    /**
     * Typed Any? so Gson keeps whatever JSON type arrives: a number such as 123 becomes Double
     * 123.0, and text becomes a String.
     */
    @SerializedName("customer_id")
    @Expose
    var customerId: Any? = null

    @SerializedName("postal_code")
    @Expose
    var postalCode: String? = null

    @SerializedName("locationid")
    @Expose
    var locationid: String? = null

    @SerializedName("online_bookable")
    @Expose
    var online_bookable: Int = 0

    @SerializedName("employee_user_tid")
    @Expose
    @JvmField
    var employeeUserTid: String? = null

    @SerializedName("nickname")
    @Expose
    var nickname: String? = null

    @SerializedName("start_datetime")
    @Expose
    var startDatetime: String? = null

    @SerializedName("service_tid")
    @Expose
    var service_tid: String? = null

    @SerializedName("clinic_id")
    @Expose
    var clinic_id: String? = null

    @SerializedName("preferredStatus")
    @Expose
    @JvmField
    var preferredStatus: Boolean? = null

    @SerializedName("clinic_name")
    @Expose
    var clinicName: String? = null

    @SerializedName("meevo_appointment")
    @Expose
    var meevoAppointment: ArrayList<MeevoAppointmentItem> = arrayListOf()

    @SerializedName("geoData")
    @Expose
    var geoDataVOArrayList: ArrayList<GeoDataVO> = arrayListOf()

    @SerializedName("clinicTempClosedText")
    @Expose
    var clinicTempClosedTextVO: ClinicTempClosedTextVO = ClinicTempClosedTextVO()

    /**
     * This property has no Gson annotations, so a Gson built to use only exposed fields skips it,
     * and any other Gson matches it by the key isExpand.
     */
    var isExpand: Boolean = false

    @SerializedName("pressure_levels")
    @Expose
    var pressureLevelsList: ArrayList<PressureLevels> = arrayListOf()


    @SerializedName("pressureDisplayValues")
    @Expose
    var pressureDisplayValues: String =""

    @SerializedName("displayName")
    @Expose
    var displayName: String =""

}
