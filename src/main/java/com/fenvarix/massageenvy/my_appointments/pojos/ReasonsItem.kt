/*
 * Holds one reason-for-visit entry inside Preferences.reasons, parsed by Gson from snake_case
 * keys.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReasonsItem : Serializable{

    /**
     * Notes and options are untyped, so Gson keeps them in whatever JSON form they arrive in, and
     * they default to null.
     */
    @SerializedName("customer_notes")
    @Expose
    var customerNotes: Any? = null

    @SerializedName("customer_options")
    @Expose
    var customerOptions: Any? = null

    @SerializedName("reasons_for_visit_id")
    @Expose
    var reasonsForVisitId: String = ""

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
