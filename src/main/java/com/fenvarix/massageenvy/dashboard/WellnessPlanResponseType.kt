/*
 * Gives Gson the runtime Type for a nullable WellnessPlanResponse parsed from JSON.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse

class WellnessPlanResponseType : TypeToken<WellnessPlanResponse?>() {

}
