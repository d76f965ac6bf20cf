/*
 * Gives Gson the runtime Type of a nullable AcneSeriesSessionsResponse for deserialization.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse

class AcneFacialSessionsResponseType : TypeToken<AcneSeriesSessionsResponse?>() {

}
