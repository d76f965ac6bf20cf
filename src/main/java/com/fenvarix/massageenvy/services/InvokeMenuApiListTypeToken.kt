/*
 * Subclassing TypeToken keeps List<LocationsVO> readable at runtime for Gson's generic
 * deserialization.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO

class InvokeMenuApiListTypeToken : TypeToken<List<LocationsVO>>()
