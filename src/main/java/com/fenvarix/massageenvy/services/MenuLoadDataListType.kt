/*
 * Gson TypeToken describing a nullable list of nullable LocationsVO elements.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class MenuLoadDataListType internal constructor() : TypeToken<List<LocationsVO?>?>()
