/*
 * Subclassing TypeToken keeps AcneSeriesSessionsResponse as a runtime type for Gson parsing.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse

class AcneFacialSessionsTypeToken : TypeToken<AcneSeriesSessionsResponse>()
