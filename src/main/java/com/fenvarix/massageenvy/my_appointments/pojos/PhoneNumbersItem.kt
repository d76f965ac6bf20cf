/*
 * Gson model pairing a nested Number with description and type strings.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region PhoneNumbersItem
class PhoneNumbersItem : Serializable {

    /**
     * Inside this package Number names the sibling class, not kotlin.Number.
     */
    @SerializedName("number")
    @Expose
    var number: Number = Number()

    @SerializedName("description")
    @Expose
    var description: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

}
