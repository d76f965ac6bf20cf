/*
 * Gson-bound service line whose type, minutes and price all stay strings as sent, so callers must
 * parse minutes or price themselves.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServiceItemsVO {
    @SerializedName("serviceType")
    @Expose
    var serviceType = ""

    @SerializedName("minutes")
    @Expose
    var minutes = ""

    @SerializedName("price")
    @Expose
    var price: String = ""
}
