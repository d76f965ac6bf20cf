/*
 * Top-level Gson model of the preferred-providers response; results stays an empty list when the
 * key is absent.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferredProvidersResponse {

    @SerializedName("results")
    @Expose
    @JvmField
    var results: ArrayList<ResultsProvider> = arrayListOf()
}
