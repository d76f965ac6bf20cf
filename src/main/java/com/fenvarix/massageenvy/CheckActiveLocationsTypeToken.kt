/*
 * Gson type token for a nullable list of nullable LocationsVO entries.
 */
package com.fenvarix.massageenvy

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

internal class CheckActiveLocationsTypeToken : TypeToken<List<LocationsVO?>?>()
