/*
 * Provides the runtime list Type that Gson uses to build LocationsVO lists from JSON arrays.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class EnhancementsLocationsListType : TypeToken<List<LocationsVO?>?>()
