/*
 * Describes one focus area, with description and customerOptions left untyped.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FocusAreasItem {
    /**
     * Receives whatever Gson builds: a string, a number, a map or null.
     */
    @SerializedName("description")
    @Expose
    var description: Any? = null
    @SerializedName("customerOptions")
    @Expose
    var customerOptions: List<Any> = ArrayList()
    @SerializedName("name")
    @Expose
    var name: String = ""
    @SerializedName("id")
    @Expose
    var id: String = ""
}
