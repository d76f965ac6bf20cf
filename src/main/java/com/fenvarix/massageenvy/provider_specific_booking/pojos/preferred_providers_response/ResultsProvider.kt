/*
 * Gson model for one element of PreferredProvidersResponse.results, holding a name, its
 * preferred-status records and its employee entries; both lists stay empty when their keys are
 * missing.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultsProvider {
    @SerializedName("preferredStatus")
    @Expose
    var preferredStatus: ArrayList<PreferredStatusItem> = arrayListOf()

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("employeeDetails")
    @Expose
    @JvmField
    var employeeDetails: ArrayList<EmployeeDetailsItem> = arrayListOf()
}
