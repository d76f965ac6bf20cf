/*
 * Holds one appointment row as Gson reads it. Every field, dates included, is a plain string that
 * defaults to empty, so any date arithmetic must parse it first.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllAppointmentsResponse {
    @SerializedName("clinicName")
    @Expose
    var clinicName : String=""
    @SerializedName("serviceName")
    @Expose
    var serviceName : String=""
    /**
     * startDate, startDateTime and displayDate come under separate keys, and this class leaves
     * each in whatever text format the server sends.
     */
    @SerializedName("startDate")
    @Expose
    var startDate : String=""
    @SerializedName("startDateTime")
    @Expose
    var startDateTime : String=""
    @SerializedName("endDateTime")
    @Expose
    var endDateTime : String=""
    @SerializedName("employeeName")
    @Expose
    var employeeName : String=""
    @SerializedName("apptType")
    @Expose
    var apptType : String=""
    @SerializedName("status")
    @Expose
    var status : String=""
    @SerializedName("displayDate")
    @Expose
    var displayDate : String=""



}
