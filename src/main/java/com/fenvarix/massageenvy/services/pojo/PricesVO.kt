/*
 * Member and non-member prices for one clinic, kept as strings.
 */
package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

class PricesVO : Serializable {
    @JvmField var clinicId = ""
    @JvmField var price = ""
    @JvmField var nonMemberPrice = ""
    @JvmField var isIntroApplies = false
}
