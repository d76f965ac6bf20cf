/*
 * Top-level Gson model for a slot lookup, splitting the reply into data, error and metadata parts;
 * each part stays null when its key is missing.
 */
package com.fenvarix.massageenvy.calenderselection.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetSlotsResponse {
    @SerializedName("dataContent")
    @Expose
     var dataContent:DataContent?=null


    @SerializedName("errorContent")
    @Expose
     var errorContent:ErrorContent?=null


    @SerializedName("metadata")
    @Expose
     var metadata:Metadata?=null
}
