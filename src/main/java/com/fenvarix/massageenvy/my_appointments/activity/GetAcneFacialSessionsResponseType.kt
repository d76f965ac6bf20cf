/*
 * Gson type token that captures AcneSeriesSessionsResponse for parsing the sessions response.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse

internal class GetAcneFacialSessionsResponseType : TypeToken<AcneSeriesSessionsResponse>()
