/*
 * Gson-bound review summary holding the average rating, a count, the location ID and the reviews.
 * count is read from its own key rather than computed from the list size.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ReviewResponseVO {
    @SerializedName("averageRating")
    @Expose
    var averageRating: Double = 0.0

    @SerializedName("count")
    @Expose
    var count = 0

    @SerializedName("locationId")
    @Expose
    var locationId: String = ""

    @SerializedName("locationCustomerReviews")
    @Expose
    var locationCustomerReviews: ArrayList<LocationCustomerReviews> = ArrayList()

}
