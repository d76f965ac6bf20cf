/*
 * Gson TypeToken that captures DurationActiveInActiveResponse so a JSON response can be
 * deserialized into that class.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.active_inactive_duration_response.DurationActiveInActiveResponse

internal class ParseDataDurationStatusType internal constructor() :
    TypeToken<DurationActiveInActiveResponse?>()
