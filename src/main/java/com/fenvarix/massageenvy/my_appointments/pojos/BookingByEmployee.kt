/*
 * Gson model of AssignedEmployee's fields plus isPreffered, all strings, empty when their JSON key
 * is missing.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region BookingByEmployee
class BookingByEmployee : Serializable {
    @SerializedName("firstName")
    @Expose
    var firstName: String = ""

    @SerializedName("lastName")
    @Expose
    var lastName: String = ""

    @SerializedName("nickname")
    @Expose
    var nickname: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""
    /**
     * A String, not a Boolean; the key text must match the JSON exactly.
     */
    @SerializedName("isPreffered")
    @Expose
    var isPreffered: String = ""
}
