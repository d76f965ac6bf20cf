/*
 * Wraps a wellness plan reply as metadata, an untyped errorContent and dataContent; each stays
 * null when its key is missing.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WellnessPlanResponse {
    @SerializedName("metadata")
    @Expose
    var metadata: Metadata? = null

    @SerializedName("errorContent")
    @Expose
    var errorContent: Any? = null

    @SerializedName("dataContent")
    @Expose
    var dataContent: DataContent? = null
}
