/*
 * Top-level Gson model of the response body, split into nullable errorContent, metadata and
 * dataContent sections; any section missing from the JSON stays null.
 */
package com.fenvarix.massageenvy.services.pojo.active_inactive_duration_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DurationActiveInActiveResponse {

    @SerializedName("errorContent")
    @Expose
    var errorContent: ErrorContent? = null

    @SerializedName("metadata")
    @Expose
    var metadata: Metadata? = null

    @SerializedName("dataContent")
    @Expose
    var dataContent: DataContent? = null

}
