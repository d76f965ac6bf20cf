/*
 * Gson TypeToken that keeps the List<LocationsVO> element type, which type erasure would otherwise
 * lose at runtime.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class CheckActiveInActiveDurationListType internal constructor() :
    TypeToken<List<LocationsVO>?>()
