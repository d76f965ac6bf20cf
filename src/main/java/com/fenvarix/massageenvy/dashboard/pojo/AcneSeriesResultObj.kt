/*
 * Holds one acne-series result as Gson reads it: session counts, the last clinic's location and
 * the service's identifiers. A key missing from the JSON keeps its default of zero or an empty
 * string.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.SerializedName

class AcneSeriesResultObj {

    @SerializedName("remaining_sessions")
    var remainingSessions : Int = 0

    @SerializedName("total_sessions")
    var totalSessions : Int = 0

    @SerializedName("address")
    var address : String=""

    @SerializedName("city")
    var city : String=""

    /**
     * The coordinates arrive as strings and must be parsed to numbers before any arithmetic.
     */
    @SerializedName("latitude")
    var latitude : String=""

    @SerializedName("clinic_name")
    var clinicName : String=""

    @SerializedName("type")
    var type : String=""

    /**
     * This key alone is camelCase, and the name must match the JSON exactly.
     */
    @SerializedName("serviceName")
    var serviceName : String=""

    @SerializedName("service_id")
    var serviceId : String=""

    @SerializedName("service_code")
    var serviceCode : String=""


    @SerializedName("state")
    var state : String=""

    @SerializedName("last_clinic_id")
    var lastClinicId : String=""

    @SerializedName("postal_code")
    var postalCode : String=""


    @SerializedName("longitude")
    var longitude : String=""

}
