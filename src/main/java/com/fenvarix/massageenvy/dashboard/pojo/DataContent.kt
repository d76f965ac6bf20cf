/*
 * Carries the data part of a service reply: the service's descriptive fields, typed enhancements
 * and focus areas, who created it, how often to repeat it and what to book next. Nested objects
 * start as empty instances, so a reply that lacks createdByEmployee or frequency still leaves
 * non-null objects to read.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataContent {

    /**
     * Only appointmentId is nullable, so an absent id stays distinct from an empty one.
     */
    @SerializedName("appointmentId")
    @Expose
    var appointmentId: String? = null

    @SerializedName("serviceId")
    @Expose
    var serviceId: String = ""

    @SerializedName("serviceName")
    @Expose
    var serviceName: String = ""

    @SerializedName("serviceDescription")
    @Expose
    var serviceDescription: String = ""

    /**
     * serviceFocusAreas and serviceEnhancements keep whatever Gson builds, such as maps, strings
     * or numbers. The focusAreas and enhancements lists below are bound to item classes instead.
     */
    @SerializedName("serviceFocusAreas")
    @Expose
    var serviceFocusAreas: List<Any> = ArrayList()

    @SerializedName("serviceEnhancements")
    @Expose
    var serviceEnhancements: List<Any> = ArrayList()

    @SerializedName("serviceImage")
    @Expose
    var serviceImage: String = ""

    @SerializedName("serviceSubName")
    @Expose
    var serviceSubName: String = ""

    @SerializedName("serviceSubDes")
    @Expose
    var serviceSubDes: String = ""

    @SerializedName("serviceDuration")
    @Expose
    var serviceDuration: String = ""

    @SerializedName("serviceGroupName")
    @Expose
    var serviceGroupName: String = ""

    @SerializedName("serviceCode")
    @Expose
    var serviceCode: String = ""
    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("enhancements")
    @Expose
    var enhancements: List<WellnessEnhancements> = ArrayList()
    @SerializedName("focusAreas")
    @Expose
    var focusAreas: List<FocusAreasItem> = ArrayList()
    @SerializedName("createdByEmployee")
    @Expose
    var createdByEmployee: CreatedByEmployee = CreatedByEmployee()
    @SerializedName("frequency")
    @Expose
    var frequency: Frequency = Frequency()
    @SerializedName("recommendedReturnDate")
    @Expose
    var recommendedReturnDate: String = ""
    @SerializedName("lastUpdatedDate")
    @Expose
    var lastUpdatedDate: String = ""
    @SerializedName("serviceCodes")
    @Expose
    var serviceCodes: List<String> = ArrayList()


    @SerializedName("recommendedNextServices")
    @Expose
    var recommendedNextServices : List<RecommendedNextServices> = ArrayList()

    /**
     * Kept as a raw JsonObject, so products are read by key at runtime rather than through fields.
     */
    @SerializedName("products")
    @Expose
    var products : JsonObject = JsonObject()
}
