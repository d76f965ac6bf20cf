/*
 * Gson type token for a single nullable LocationResultsVO object.
 */
package com.fenvarix.massageenvy

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationResultsVO

internal class LocationDetailsType : TypeToken<LocationResultsVO?>()
