/*
 * Lets Gson parse text into LocationResultsVO through a captured type.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationResultsVO

class LocationDetailsPreviousTypeToken : TypeToken<LocationResultsVO>()
