/*
 * Gson-bound phone entry that pairs a nested NumberVO with description and type strings; absent
 * keys leave an empty NumberVO or empty strings.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PhoneNumbersVO : Serializable {
    @SerializedName("number")
    @Expose
    var number: NumberVO = NumberVO()

    @SerializedName("description")
    @Expose
    var description: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""
}
