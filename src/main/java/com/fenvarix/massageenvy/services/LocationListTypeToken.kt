/*
 * Gson type token for a nullable list of nullable LocationsVO entries.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class LocationListTypeToken : TypeToken<List<LocationsVO?>?>()
