/*
 * Provides the runtime Type for a nullable JsonObject, which Gson uses when parsing JSON trees.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GuestLoginDataObjectType : TypeToken<JsonObject?>()
