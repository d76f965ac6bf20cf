/*
 * Subclasses TypeToken so Gson can deserialize a nullable GetProfileResponse from JSON at runtime.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse

class GetProfileResponseType :
    TypeToken<GetProfileResponse?>()
