/*
 * Gson type token for deserializing into a raw JsonObject.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class ApiCallsJsonObjectTypeToken : TypeToken<JsonObject>()
