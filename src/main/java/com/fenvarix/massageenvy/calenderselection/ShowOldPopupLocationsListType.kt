package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

/**
 * Lets Gson return a typed List<LocationsVO?> instead of raw maps.
 */
class ShowOldPopupLocationsListType: TypeToken<List<LocationsVO?>?>() {
}
