/*
 * Gson model of one area-of-focus record; @SerializedName maps its snake_case JSON keys onto
 * camelCase properties, and dates stay unparsed strings.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region AreaOfFocusItem
class AreaOfFocusItem : Serializable {
    /**
     * Both note fields are Any? so Gson keeps any JSON shape; null when absent.
     */
    @SerializedName("customer_notes")
    @Expose
    var customerNotes: Any? = null

    @SerializedName("customer_options")
    @Expose
    var customerOptions: Any? = null

    @SerializedName("areas_of_focus_id")
    @Expose
    var areasOfFocusId: String = ""

    @SerializedName("last_modified_date")
    @Expose
    var lastModifiedDate: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("created_date")
    @Expose
    var createdDate: String = ""

}
