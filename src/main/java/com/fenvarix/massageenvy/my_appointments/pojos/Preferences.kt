/*
 * Holds one set of appointment preferences read from JSON by Gson, with each property bound to a
 * snake_case key through @SerializedName. Every property is marked @Expose, so it is kept even
 * when Gson skips unannotated fields. The class nests a PressureModality object plus lists of
 * AreaOfFocusItem and ReasonsItem. It implements Serializable so the whole tree can go through
 * Java serialization.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Preferences : Serializable{

    /**
     * Typed Any? so Gson fills it with whatever JSON shape arrives, such as a string, a Double or
     * a map.
     */
    @SerializedName("session_id")
    @Expose
    var sessionId: Any? = null

    @SerializedName("preferences_id")
    @Expose
    var preferencesId: String = ""

    @SerializedName("preference_service_class_type")
    @Expose
    var preferenceServiceClassType: String = ""

    @SerializedName("area_of_focus")
    @Expose
    var areaOfFocus: List<AreaOfFocusItem> = ArrayList()

    @SerializedName("reasons")
    @Expose
    var reasons: List<ReasonsItem> = ArrayList()

    @SerializedName("pressure_modality")
    @Expose
    var pressureModality: PressureModality = PressureModality()

    @SerializedName("appointment_id")
    @Expose
    var appointmentId: String = ""

    @SerializedName("last_modified_date")
    @Expose
    var lastModifiedDate: String = ""

    @SerializedName("pressure")
    @Expose
    var pressure: String = ""

    @SerializedName("special_consideration")
    @Expose
    var specialConsideration: List<Any> = ArrayList()

    @SerializedName("service_offering")
    @Expose
    var serviceOffering: String = ""

    @SerializedName("lifestyle")
    @Expose
    var lifestyle: List<Any> = ArrayList()

    @SerializedName("created_date")
    @Expose
    var createdDate: String = ""

    @SerializedName("category")
    @Expose
    var category: String = ""

    @SerializedName("customer_id")
    @Expose
    var customerId: String = ""
}
