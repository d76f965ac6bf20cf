/*
 * Gson model for a response's data section, holding an id and a signup status string.
 */
package com.fenvarix.massageenvy.logins.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataContent {
    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("customerSignupStatus")
    var customerSignupStatus: String = ""
}
