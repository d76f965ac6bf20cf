/*
 * Gson model of one restriction; note the JSON key restrictionId is read into the property named
 * restrictions.
 */
package com.fenvarix.massageenvy.services.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TermsApiVO {

    @SerializedName("restrictionId")
    @Expose
    var restrictions: String = ""
    @SerializedName("restrictionKey")
    @Expose
    var restrictionKey: String = ""
    @SerializedName("restrictionTitle")
    @Expose
    var restrictionTitle: String = ""


}
