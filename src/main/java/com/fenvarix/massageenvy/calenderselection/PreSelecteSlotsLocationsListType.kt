/*
 * Type token giving Gson the full type of a nullable list of nullable LocationsVO.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class PreSelecteSlotsLocationsListType: TypeToken<List<LocationsVO?>?>() {
}
