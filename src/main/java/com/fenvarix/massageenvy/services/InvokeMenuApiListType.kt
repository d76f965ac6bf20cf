/*
 * Gson TypeToken for a list of LocationsVO whose elements may be null.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class InvokeMenuApiListType internal constructor() : TypeToken<List<LocationsVO?>?>()
