/*
 * Gson model pairing a preferred-provider id with its status flag; preferredStatus reads false
 * when the key is missing.
 */
package com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferredStatusItem {
    @SerializedName("preferredStatus")
    @Expose
    var preferredStatus: Boolean = false

    @SerializedName("preferred_provider_id")
    @Expose
    var preferredProviderId: String? = null
}
