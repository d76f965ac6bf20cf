/*
 * Gson-bound pricing group: a title and its list of GroupItemsVO entries, both empty when the
 * response omits them.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PricingResponseVO {
    @SerializedName("groupTitle")
    @Expose
    var groupTitle = ""

    @SerializedName("groupItems")
    @Expose
    var groupItems = ArrayList<GroupItemsVO>()
}
