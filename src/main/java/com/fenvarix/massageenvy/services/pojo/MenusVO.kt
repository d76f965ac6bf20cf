/*
 * Top-level menu entry that nests SubMenuVO items, a MenuDetailsVO and a DisclaimerVO, all created
 * non-null by default so callers need not null-check them.
 */
package com.fenvarix.massageenvy.services.pojo

class MenusVO : IMenuSubMenuVo {
    @JvmField var id = 0
    override var name = ""
    override var description = ""
    @JvmField var dataGroupId = 0
    @JvmField var dataGroupType = ""
    @JvmField var image_file_id = ""
    var isEmployee_service = false
    @JvmField var subMenuVOArrayList = ArrayList<SubMenuVO>()
    override var menuDetailsVO = MenuDetailsVO()
    @JvmField var disclaimerVO: DisclaimerVO = DisclaimerVO()
    @JvmField var isExpand = false
    override var isSelected = false
    @JvmField var sortOrder = 0
    /**
     * The only nullable field in this class; it starts empty but may be set to null.
     */
    @JvmField var dataCode: String? = ""
    @JvmField var serviceGroupSortOrder = 0
    var inActiveClinicsList = ArrayList<InActiveClinics>()

}
