/*
 * Describes the pressure or modality chosen in a Preferences object, mapped by Gson from
 * snake_case JSON keys and Serializable along with its parent.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PressureModality : Serializable{

    /**
     * The four subtype fields are Any? with null defaults, so a missing key leaves null and a
     * present one becomes whatever Gson builds for an untyped value.
     */
    @SerializedName("body_region_subtype")
    @Expose
    var bodyRegionSubtype: Any? = null

    @SerializedName("cause_subtype")
    @Expose
    var causeSubtype: Any? = null

    @SerializedName("duration_subtype")
    @Expose
    var durationSubtype: Any? = null

    @SerializedName("intake_subtype")
    @Expose
    var intakeSubtype: Any? = null

    /**
     * A JSON number here must fit an Int; if the key is absent, the value stays 0.
     */
    @SerializedName("sort_order")
    @Expose
    var sortOrder: Int = 0

    @SerializedName("modality_code")
    @Expose
    var modalityCode: String = ""

    @SerializedName("effective_end_date")
    @Expose
    var effectiveEndDate: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("effective_start_date")
    @Expose
    var effectiveStartDate: String = ""

    @SerializedName("last_modified_date")
    @Expose
    var lastModifiedDate: String = ""

    @SerializedName("modality_type")
    @Expose
    var modalityType: String = ""

    @SerializedName("created_date")
    @Expose
    var createdDate: String = ""
}
