/*
 * Gson TypeToken that captures the nullable JsonObject type for parsing responses.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CheckActiveDurationJsonObjectType internal constructor() :
    TypeToken<JsonObject?>()
