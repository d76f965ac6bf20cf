/*
 * Gson model for the slot payload: a "results" array of ResultsItem entries.
 */
package com.fenvarix.massageenvy.calenderselection.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataContent {
    @SerializedName("results")
    @Expose
    var results: ArrayList<ResultsItem> = ArrayList()

}
