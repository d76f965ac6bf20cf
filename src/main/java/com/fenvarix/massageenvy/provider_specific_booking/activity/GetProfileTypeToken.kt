/*
 * TypeToken subclass fixing GetProfileResponse as the exact type Gson deserializes into.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse

class GetProfileTypeToken : TypeToken<GetProfileResponse>() {
}
