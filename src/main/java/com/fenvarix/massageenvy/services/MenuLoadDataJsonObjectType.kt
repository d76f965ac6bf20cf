/*
 * Gson TypeToken that captures the nullable JsonObject type for reflective deserialization.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class MenuLoadDataJsonObjectType internal constructor() :
    TypeToken<JsonObject?>()
