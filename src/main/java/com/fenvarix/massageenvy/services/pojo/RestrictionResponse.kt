/*
 * Gson model of one restriction category, whose restrictions list holds TermsApiVO items; unlike
 * the other models here apart from TermsApiVO, it does not implement Serializable.
 */
package com.fenvarix.massageenvy.services.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RestrictionResponse {

    @SerializedName("restrictionCategoryGroupId")
    @Expose
    var restrictionCategoryGroupId: Int = 0
    @SerializedName("timePeriodInDays")
    @Expose
    var timePeriodInDays: Int = 0
    @SerializedName("restrictionCategoryId")
    @Expose
    var restrictionCategoryId: String = ""
    @SerializedName("restrictionCategoryTitle")
    @Expose
    @JvmField
    var restrictionCategoryTitle: String = ""
    @SerializedName("type")
    @Expose
    @JvmField
    var type: String = ""
    @SerializedName("restrictions")
    @Expose
    var restrictions: ArrayList<TermsApiVO> = ArrayList()

}
