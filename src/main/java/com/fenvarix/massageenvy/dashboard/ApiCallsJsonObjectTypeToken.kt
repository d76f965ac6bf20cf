/*
 * Lets Gson parse text into a JsonObject through a captured type.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class ApiCallsJsonObjectTypeToken : TypeToken<JsonObject>()
