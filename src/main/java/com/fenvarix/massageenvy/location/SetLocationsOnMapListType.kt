/*
 * Gson type token for List<LocationsVO>, keeping the element type past erasure.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

internal class SetLocationsOnMapListType : TypeToken<List<LocationsVO>>()
