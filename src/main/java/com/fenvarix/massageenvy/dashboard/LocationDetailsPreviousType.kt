/*
 * Gives Gson the runtime Type for a single nullable LocationResultsVO object.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationResultsVO

class LocationDetailsPreviousType : TypeToken<LocationResultsVO?>() {
}
