/*
 * Gson-mapped pair of a feature code and an integer enabled value; either stays null when the JSON
 * lacks that key.
 */
package com.fenvarix.massageenvy.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppControlFeatureResponseView : Serializable {
    @Expose
    @SerializedName("featureCode")
    var featureCode: String? = null

    @Expose
    @SerializedName("featureEnabled")
    var featureEnabled: Int? = null

    companion object {
        /**
         * Pins the Java serialization version for this class.
         */
        private const val serialVersionUID = 3613428848973895955L
    }
}
