/*
 * Gson type token describing a List of nullable RestrictionResponse for JSON arrays.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.RestrictionResponse

class RestrictionResponseListType : TypeToken<List<RestrictionResponse?>?>()
