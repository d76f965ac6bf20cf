/*
 * Gson model of a phone number held as number, extn and countryCode strings, each empty when its
 * key is missing.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region Numbers
class Number : Serializable {

    @SerializedName("number")
    @Expose
    var number: String = ""

    @SerializedName("extn")
    @Expose
    var extn: String = ""

    @SerializedName("countryCode")
    @Expose
    var countryCode: String = ""

}
