/*
 * Serializable record of one enhancement and its group; every string starts empty, every list
 * starts as a new empty ArrayList and both flags start false, so no field is null initially.
 */
package com.fenvarix.massageenvy.enhancement.pojo

import java.io.Serializable

class SelectEnchVO : Serializable {
    @JvmField
    var id = ""
    @JvmField
    var name = ""
    @JvmField
    var description = ""
    @JvmField
    var bookingCode = ""
    var isNew = false
    var isRecommended = false
    var restrictedServiceOfferings = arrayListOf<String>()
    @JvmField
    var meevoEnhancementId = ""
    @JvmField
    var imageFileId = ""
    @JvmField
    var priceRange = ""

    @JvmField
    var groupId = ""
    var groupName = ""
    var groupDescription = ""
    var groupBookingCode = ""
    var groupImageFileId = ""
    var restrictedOptions = arrayListOf<String>()
    @JvmField
    var avoidCombinationWith = arrayListOf<String>()

}
