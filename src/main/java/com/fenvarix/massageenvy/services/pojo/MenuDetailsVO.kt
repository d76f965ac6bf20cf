/*
 * Describes one menu group's details and carries its services in menuServiceVOArrayList, which
 * starts as an empty list rather than null.
 */
package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

class MenuDetailsVO : Serializable {
    @JvmField var id = 0
    @JvmField var name = ""
    @JvmField var description = ""
    @JvmField var dataGroupId = 0
    @JvmField var dataGroupType = ""
    var isEmployee_service = false
    @JvmField var dataGroupParentId = 0
    var isNew = false
    @JvmField var menuServiceVOArrayList = ArrayList<MenuServiceVO>()
}
