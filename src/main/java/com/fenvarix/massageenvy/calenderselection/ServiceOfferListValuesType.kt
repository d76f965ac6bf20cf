/*
 * Type token for Gson to read a nullable collection of nullable ServiceOfferRes values.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.ServiceOfferRes

class ServiceOfferListValuesType : TypeToken<Collection<ServiceOfferRes?>?>() {}
