/*
 * Gson type token for a raw JsonObject, usable where a Type is required.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class CallAPILocationsJsonType : TypeToken<JsonObject>()
