/*
 * Type token that lets Gson read a nullable list of nullable LocationsVO.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class OnCreateLocationsListType : TypeToken<List<LocationsVO?>?>(){}
