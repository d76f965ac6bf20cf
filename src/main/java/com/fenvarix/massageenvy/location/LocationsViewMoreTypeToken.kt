/*
 * Captures List<LocationsVO?>? so Gson can deserialize the view-more location lists.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class LocationsViewMoreTypeToken :
    TypeToken<List<LocationsVO?>?>()
