/*
 * Gives Gson the runtime Type for a nullable raw JsonObject tree.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class ApiCallsDataObjectType : TypeToken<JsonObject?>()
