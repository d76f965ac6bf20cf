/*
 * Lets Gson parse text into WellnessPlanResponse through a captured type.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse

class SkinWellnessPlanTypeToken : TypeToken<WellnessPlanResponse>()
