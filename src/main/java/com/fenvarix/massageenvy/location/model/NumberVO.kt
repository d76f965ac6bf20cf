/*
 * Gson-bound phone number split into its number and country code, both empty when the keys are
 * absent.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NumberVO {
    @SerializedName("number")
    @Expose
    var number: String = ""

    @SerializedName("countryCode")
    @Expose
    var countryCode: String = ""
}
