/*
 * Per-service enhancement bundle holding the UI expand flag and, for four enhancement kinds, the
 * selected value name and selection count.
 */
package com.fenvarix.massageenvy.enhancement.pojo

class ServiceEnhancementsVO {

    var serviceDataCode: String? = null
    var serviceName: String? = null
    var enhancementList: ArrayList<EnhancementVO> = arrayListOf()
    var serviceOfferingCode: String? = null
    var isExpand = false
    var boostSelectedValueName: String = ""
    var boostSelectedCount= 0
    var aromaSelectedGroupValueName = ""
    var aromaSelectedCount = 0
    var kineSelectedGroupValueName = ""
        private set
    var kineSelectedCount = 0
    var hotStoneEnvySelectedValueName = ""
    var hotStoneEnvySelectedCount = 0

    /**
     * The property's setter is private, so outside code changes kineSelectedGroupValueName only
     * through this method.
     */
    fun setKineSelectedValueName(kineSelectedGroupValueName: String) {
        this.kineSelectedGroupValueName = kineSelectedGroupValueName
    }

}
