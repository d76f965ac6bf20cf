/*
 * Gson type token that lets availability JSON be parsed into a CheckAvailabilityResponse.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckAvailabilityResponse

internal class CheckAvailableDatesType : TypeToken<CheckAvailabilityResponse>()
