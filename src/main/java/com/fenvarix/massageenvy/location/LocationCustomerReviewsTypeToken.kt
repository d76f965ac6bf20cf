/*
 * Captures List<LocationCustomerReviews?>? as a runtime type for Gson to deserialize review lists.
 */
package com.fenvarix.massageenvy.location

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationCustomerReviews

class LocationCustomerReviewsTypeToken :
    TypeToken<List<LocationCustomerReviews?>?>()
