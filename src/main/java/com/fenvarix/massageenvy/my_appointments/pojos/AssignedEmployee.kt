/*
 * Gson model of an employee's names and id, all strings left empty when their JSON key is missing;
 * Serializable permits Java serialization.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region AssignedEmployee
class AssignedEmployee : Serializable {
    @SerializedName("firstName")
    @Expose
    var firstName: String = ""

    @SerializedName("lastName")
    @Expose
    var lastName: String = ""

    @SerializedName("nickname")
    @Expose
    var nickname: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""

}
