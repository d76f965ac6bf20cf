/*
 * Gson type token that lets preferred-providers JSON be parsed into a PreferredProvidersResponse.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.PreferredProvidersResponse

internal class FavoriteProvidersResponseType : TypeToken<PreferredProvidersResponse>()
