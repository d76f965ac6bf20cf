package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.RestrictionResponse

/**
 * Gson TypeToken for parsing the terms and conditions payload into a list of restrictions.
 */
class DataParseTermsConditionsTypeToken : TypeToken<List<RestrictionResponse>>()
