/*
 * Provides the runtime Type that lets Gson parse JSON into a nullable WellnessPlanResponse.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse

class SkinWellnessPlanResponseType : TypeToken<WellnessPlanResponse?>() {

}
