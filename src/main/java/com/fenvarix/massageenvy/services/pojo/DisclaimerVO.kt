/*
 * Holds six disclaimer and membership strings, each empty by default, exposed as plain Java fields
 * and serializable.
 */
package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

class DisclaimerVO : Serializable {
    @JvmField var duration: String = ""
    @JvmField var recap: String = ""
    @JvmField var label: String = ""
    @JvmField var memberType: String = ""
    @JvmField var afsOptOutDisclaimer: String = ""
    @JvmField var afsMemberDiscount: String = ""
}
