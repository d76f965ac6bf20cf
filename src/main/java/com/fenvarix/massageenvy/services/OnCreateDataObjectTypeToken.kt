/*
 * A Gson type token whose captured type is a JsonObject tree.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class OnCreateDataObjectTypeToken : TypeToken<JsonObject>()
