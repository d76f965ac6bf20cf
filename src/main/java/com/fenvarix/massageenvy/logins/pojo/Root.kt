/*
 * Top-level response wrapper pairing a data section with an error section; both start as empty
 * instances, so nested reads work when either key is absent.
 */
package com.fenvarix.massageenvy.logins.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Root {
    @Expose
    @SerializedName("dataContent")
    var dataContent: DataContent = DataContent()

    @Expose
    @SerializedName("errorContent")
    var errorContent: ErrorContent = ErrorContent()


}
