/*
 * Names the employee who created a record, as nested under createdByEmployee in DataContent.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.SerializedName

class CreatedByEmployee {
    @SerializedName("firstName")
    var firstName : String=""
    @SerializedName("lastName")
    var lastName : String=""
    @SerializedName("id")
    var id : String=""
}
