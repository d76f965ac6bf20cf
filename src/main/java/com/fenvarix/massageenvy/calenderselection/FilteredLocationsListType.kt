/*
 * Gson type token that keeps the List<LocationsVO> element type through erasure.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

internal class FilteredLocationsListType : TypeToken<List<LocationsVO>>()
