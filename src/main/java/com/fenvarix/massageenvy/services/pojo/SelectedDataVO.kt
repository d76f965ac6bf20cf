/*
 * Collects the choices made during one booking, such as clinic, service, time slot, intake answers
 * and enhancements, in one Serializable object whose fields all have non-null defaults except
 * selectedObj, dataCode and bookingByEmployee.
 */
package com.fenvarix.massageenvy.services.pojo

import com.fenvarix.massageenvy.calenderselection.SelectedFilterObject
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee

import java.io.Serializable

class SelectedDataVO : Serializable {
    var clinicName = ""
    var serviceImage = ""
    var servicePrice = ""
    /**
     * Java serialization of this object fails with NotSerializableException unless the referenced
     * SelectedFilterObject, ResultsItem, SelectEnchVO and BookingByEmployee instances are
     * themselves serializable.
     */
    var selectedObj: SelectedFilterObject? = null
    var serviceName = ""
    var groupId = 0
    var description = ""
    var serviceDescription = ""
    var name = ""
    var detailsDescription = ""
    var dataCode: String? = ""
    var selectedSlot: ResultsItem = ResultsItem()
    var servicetid = ""
    var serviceDataCode = ""
    var serviceOfferingCode = ""
    var serviceGroupName = ""
    var serviceGroupSortOrder = 0
    var reasonsForVisit: ArrayList<String> = ArrayList()
    var healthCondition: ArrayList<String> = ArrayList()
    var lifeStyle: ArrayList<String> = ArrayList()
    var areasOfFocus: ArrayList<String> = ArrayList()
    var speacialConsiderations: String = ""
    /**
     * A single enhancement id, kept alongside the enhancementIds array; the two are separate
     * fields and neither updates the other.
     */
    var enhancementID: String = ""
    var enhancementList: ArrayList<SelectEnchVO> = ArrayList()
    var pressure: String = ""
    /**
     * Declared Array<out String>, so any String array can be assigned but elements cannot be
     * written through this reference.
     */
    var enhancementIds: Array<out String> = arrayOf()
    var enhancements: Array<out String> = arrayOf()
    var menuServiceVOArrayList: ArrayList<MenuServiceVO> = ArrayList()
    var isEnhancement = false
    var isAcneFacial = false
    var activeAcneFacialMassageArrayList: List<String> = ArrayList()
    var activeAcneFacialExtractionArrayList: List<String> = ArrayList()
    var bookingByEmployee: BookingByEmployee ?= null
    var disclaimerVO: DisclaimerVO = DisclaimerVO()
    var afsLabel: String = ""
    var isTermsAccpt = false
    var serviceNameEnchDelete = ""
}
