/*
 * Describes one bookable service, with its codes, group placement and a list of per-clinic prices
 * that starts empty.
 */
package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

class MenuServiceVO : Serializable {
    @JvmField var id = 0
    @JvmField var name = ""
    @JvmField var description = ""
    @JvmField var servicetid = ""
    @JvmField var dataCode = ""
    @JvmField var serviceOfferingCode = ""
    @JvmField var dataGroupId = 0
    @JvmField var dataGroupType = ""
    @JvmField var serviceGroupName = ""
    @JvmField var serviceGroupSortOrder = 0
    /**
     * One PricesVO per clinic; its clinicId is a String, unlike the Int clinic_id of
     * InActiveClinics.
     */
    @JvmField var pricesVOArrayList = ArrayList<PricesVO>()
    var isEmployee_service = false
    @JvmField var dataGroupParentId = 0
    var isSelected = false
    var isNew = false

}
