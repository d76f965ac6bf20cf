/*
 * Gson model of a customer record: names, email and id as strings, two Boolean agreement flags, an
 * Int hasMemberships and many loosely typed Any? fields.
 */
package com.fenvarix.massageenvy.my_appointments.pojos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

//region Customer
class Customer : Serializable {

    @SerializedName("contactEmailAddress")
    @Expose
    var contactEmailAddress: Any? = null

    /**
     * An Int, not a Boolean; 0 when the key is absent.
     */
    @SerializedName("hasMemberships")
    @Expose
    var hasMemberships: Int = 0

    /**
     * Keys hasAgreements and hasPendingAgreements map to is-prefixed properties; both false when
     * absent.
     */
    @SerializedName("hasAgreements")
    @Expose
    var isHasAgreements: Boolean = false

    @SerializedName("hasPendingAgreements")
    @Expose
    var isHasPendingAgreements: Boolean = false

    /**
     * The Any? fields from here through wellnessPlan keep whatever JSON shape Gson reads, such as
     * a map, list, number or boolean, and remain null when absent.
     */
    @SerializedName("isMinor")
    @Expose
    var isMinor: Any? = null

    @SerializedName("latestConsents")
    @Expose
    var latestConsents: Any? = null

    @SerializedName("latestConsentsWithDocumentStatus")
    @Expose
    var latestConsentsWithDocumentStatus: Any? = null

    @SerializedName("latestIntakes")
    @Expose
    var latestIntakes: Any? = null

    @SerializedName("latestIntakesWithDocumentStatus")
    @Expose
    var latestIntakesWithDocumentStatus: Any? = null

    @SerializedName("membershipWellnessAgreement")
    @Expose
    var membershipWellnessAgreement: Any? = null

    @SerializedName("wellnessPlan")
    @Expose
    var wellnessPlan: Any? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String = ""

    @SerializedName("firstName")
    @Expose
    var firstName: String = ""

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String = ""

    @SerializedName("id")
    @Expose
    var id: String = ""
}
