/*
 * Gson TypeToken that lets a JSON object be read as a String-to-String HashMap.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import java.util.HashMap

internal class ParseDataDurationStatusMapType internal constructor() :
    TypeToken<HashMap<String, String>?>()
