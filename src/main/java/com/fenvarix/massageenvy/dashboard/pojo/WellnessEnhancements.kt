/*
 * Holds one enhancement's name, which Gson reads from the name key.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WellnessEnhancements {
    @SerializedName("name")
    @Expose
    var name: String = ""
}
