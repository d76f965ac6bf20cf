/*
 * Gson model pairing a category name with its id, both strings defaulting to empty.
 */
package com.fenvarix.massageenvy.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CategoriesVO : Serializable{
    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""
}
