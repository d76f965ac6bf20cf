/*
 * Gson type token for List<PricingResponseVO>, keeping the element type past erasure.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.PricingResponseVO

internal class ServicePricesListType : TypeToken<List<PricingResponseVO>>()
