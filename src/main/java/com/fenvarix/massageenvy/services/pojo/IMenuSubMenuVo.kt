/*
 * Lets MenusVO and SubMenuVO be handled alike as selectable entries.
 */
package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

interface IMenuSubMenuVo : Serializable {
    var isSelected: Boolean
    val name: String
    val description: String
    val menuDetailsVO: MenuDetailsVO
}
