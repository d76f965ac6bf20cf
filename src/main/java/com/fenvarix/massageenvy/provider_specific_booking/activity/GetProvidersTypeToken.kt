/*
 * TypeToken subclass capturing PreferredProvidersResponse as the full generic type handed to Gson
 * for parsing.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse

class GetProvidersTypeToken : TypeToken<PreferredProvidersResponse>() {
}
