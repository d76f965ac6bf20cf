/*
 * Top-level acne-series reply, holding metadata, an error payload and the data wrapper that
 * carries the session counts.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcneSeriesSessionsResponse {
    @SerializedName("metadata")
    @Expose
    var metadata = Metadata()
    /**
     * Typed as Any so that any error shape parses, and null when the key is absent.
     */
    @SerializedName("errorContent")
    @Expose
    var errorContent: Any? = null
    @SerializedName("dataContent")
    @Expose
    var dataContent = AcneSeriesSessions()

}
