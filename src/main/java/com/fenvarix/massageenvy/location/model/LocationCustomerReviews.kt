/*
 * Gson model of one customer review as ReviewsAdapter consumes it. The rating is kept as a String;
 * the adapter treats an empty value as zero stars and otherwise parses it as a Float.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocationCustomerReviews {
    @SerializedName("id")
    @Expose
    var id: Long = 0

    @SerializedName("rating")
    @Expose
    var rating: String = ""

    @SerializedName("content")
    @Expose
    var content: String = ""

    @SerializedName("authorName")
    @Expose
    var authorName: String = ""

    @SerializedName("publisherDate")
    @Expose
    var publisherDate: String = ""

    @SerializedName("reviewLanguage")
    @Expose
    var reviewLanguage: String = ""
}
