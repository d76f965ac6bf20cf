/*
 * Gson model for the dataContent section, holding its nullable results.
 */
package com.fenvarix.massageenvy.services.pojo.active_inactive_duration_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataContent {

    @SerializedName("results")
    @Expose
    var results: Results? = null

}
