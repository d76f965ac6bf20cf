/*
 * Gson type token for Collection<ServiceOfferRes>, keeping the element type past generic erasure.
 */
package com.fenvarix.massageenvy.joinwaitlist

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.ServiceOfferRes

class ServiceOfferListValuesType : TypeToken<Collection<ServiceOfferRes>>()
