/*
 * Gson model for the error block of a slot response; isAnyErrors stays false when "anyErrors" is
 * absent.
 */
package com.fenvarix.massageenvy.calenderselection.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorContent {
    @SerializedName("errors")
    @Expose
    var errors:List<Any?>?=null


    @SerializedName("anyErrors")
    @Expose
    var isAnyErrors=false
}
