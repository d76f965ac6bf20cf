/*
 * Gson model of the results object, with one nullable string for each fixed JSON key named in its
 * @SerializedName.
 */
package com.fenvarix.massageenvy.services.pojo.active_inactive_duration_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Results {


    /**
     * Each property name only lower-cases the first letter of its key. Gson matches on the
     * annotation value, so renaming a property is harmless, but editing an annotation breaks the
     * mapping. A key missing from the JSON leaves its property null.
     */
    @SerializedName("FACBACK60")
    @Expose
    var fACBACK60: String? = null

    @SerializedName("RTR30")
    @Expose
    var rTR30: String? = null

    @SerializedName("ACNFACTR")
    @Expose
    var aCNFACTR: String? = null

    @SerializedName("CHEMTR")
    @Expose
    var cHEMTR: String? = null

    @SerializedName("RTR10")
    @Expose
    var rTR10: String? = null

    @SerializedName("STR30")
    @Expose
    var sTR30: String? = null

    @SerializedName("FACIAL90")
    @Expose
    var fACIAL90: String? = null

    @SerializedName("MSCUS60")
    @Expose
    var mSCUS60: String? = null

    @SerializedName("MSCUS90")
    @Expose
    var mSCUS90: String? = null

    @SerializedName("FACIAL60")
    @Expose
    var fACIAL60: String? = null

    @SerializedName("MICRODERM")
    @Expose
    var mICRODERM: String? = null

    @SerializedName("ACNBACK")
    @Expose
    var aCNBACK: String? = null

    @SerializedName("ACNINTRO")
    @Expose
    var aCNINTRO: String? = null

    @SerializedName("STR60")
    @Expose
    var sTR60: String? = null

}
