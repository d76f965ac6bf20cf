/*
 * Captures the nullable JsonObject type so Gson can resolve it at runtime.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectTypeToken :
    TypeToken<JsonObject?>()
