/*
 * Captures List<LocationResultsVO?>? as a runtime type for Gson to deserialize into.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationResultsVO

class LocationResultsTypeToken :
    TypeToken<List<LocationResultsVO?>?>()
