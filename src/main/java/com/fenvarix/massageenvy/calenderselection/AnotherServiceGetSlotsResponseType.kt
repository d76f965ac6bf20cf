/*
 * Gson type token that lets a JSON slots response be parsed into GetSlotsResponse.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.GetSlotsResponse

internal class AnotherServiceGetSlotsResponseType : TypeToken<GetSlotsResponse>()
