/*
 * Captures List<LocationsVO?>? as a runtime type for Gson to deserialize into.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class LocationsTypeToken : TypeToken<List<LocationsVO?>?>()
