/*
 * Gson model of one named price group; PriceAdapter turns each of its serviceItems into a row.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupItemsVO {
    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("serviceItems")
    @Expose
    var serviceItems: ArrayList<ServiceItemsVO> = ArrayList()
}
