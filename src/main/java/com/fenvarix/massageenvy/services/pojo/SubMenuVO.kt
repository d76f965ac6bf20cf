/*
 * Second-level menu entry that shares the IMenuSubMenuVo contract with MenusVO and adds parent
 * linkage, a label and restricted service group data.
 */
package com.fenvarix.massageenvy.services.pojo

class SubMenuVO : IMenuSubMenuVo {
    @JvmField var id = 0
    override var name = ""
    override var description = ""
    @JvmField var dataGroupId = 0
    @JvmField var dataGroupParentId = 0
    var isEmployee_service = false
    /**
     * Unlike MenusVO, dataGroupType and label here default to null.
     */
    @JvmField var dataGroupType: String? = null
    @JvmField var isNew = false
    override var isSelected = false
    var restrictedServiceGroupName: String? = null
    var restrictedServiceGroups: ArrayList<RestrictedServiceGroups> = ArrayList()
    @JvmField var label: String? = null
    var inActiveClinicsList = ArrayList<InActiveClinics>()
    override var menuDetailsVO = MenuDetailsVO()

}
