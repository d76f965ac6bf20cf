/*
 * Gson model for a login reply, carrying the grant, id, access token, session id and the user's
 * name and email. Every property starts as an empty string, so a key missing from the JSON leaves
 * that default in place.
 */
package com.fenvarix.massageenvy.logins.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponseVO {

    @SerializedName("grant")
    @Expose
    var grant: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("accessToken")
    @Expose
    var accessToken: String = ""

    /**
     * The JSON key differs in form from the Kotlin name, so this annotation is what links the
     * session id to the property.
     */
    @SerializedName("X-user-Session_ID")
    @Expose
    var x_user_Session_ID: String = ""

    @SerializedName("firstName")
    @Expose
    var firstName: String = ""

    @SerializedName("lastName")
    @Expose
    var lastName: String = ""

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String = ""
}
