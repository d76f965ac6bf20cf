/*
 * Gson type token that captures PreferredProvidersResponse for deserializing a providers response.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse

internal class CallAPIGetProvidersResponseType : TypeToken<PreferredProvidersResponse>()
