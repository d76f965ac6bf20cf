/*
 * Gson model wrapping a single email address string, which defaults to empty when absent.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmailAddressesVO : Serializable{
    @SerializedName("address")
    @Expose
    var address: String = ""
}
