/*
 * Captures List<PricingResponseVO?>? as a runtime type for Gson to deserialize into.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.PricingResponseVO

class PricingResponseTypeToken :
    TypeToken<List<PricingResponseVO?>?>()
