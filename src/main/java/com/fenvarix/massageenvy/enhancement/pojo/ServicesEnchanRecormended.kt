/*
 * Holds a service's codes, name and enhancement list, all nullable except the list.
 */
package com.fenvarix.massageenvy.enhancement.pojo

class ServicesEnchanRecormended {

    var serviceDataCode: String? = null
    var serviceName: String? = null
    var enhancementList: ArrayList<EnhancementVO> = arrayListOf()
    var serviceOfferingCode: String? = null


}
