package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse

/**
 * The anonymous subclass keeps the generic type, so Gson can deserialize a WellnessPlanResponse.
 */
class WellnessPlanResponseType : TypeToken<WellnessPlanResponse>() {}
