/*
 * Gson type token for a nullable JsonObject, for generic deserialization.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class DataObjectTypeToken : TypeToken<JsonObject?>()
