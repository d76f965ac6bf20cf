/*
 * Subclassing TypeToken keeps GetProfileResponse as a runtime type for Gson parsing.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse

class GetProfileTypeToken : TypeToken<GetProfileResponse>()
