package com.fenvarix.massageenvy.dashboard

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.util.Locale

// This file holds one part of the DashBoardActivityy class: the code that builds the location,
// service and enhancement data for the booking flow and then looks up enhancements.
// Members declared elsewhere in the class that this part uses:
// fun setServiceGroupName(serviceGroupName: String)
// private fun moveToNextScreens(apptItem: ResultsItem, bookMyApptFlowMapMain: HashMap<String, SelectedDataVO>, selectedDataVO: SelectedDataVO)
class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {
    
    /**
     * When set, setDataNavigation builds the location from this result instead of the
     * appointment's clinic, keeping its distance, hours and booking status.
     */
    private var locationResultsVOPrevious: LocationResultsVO? = null
    
    private var minorValue = ""
    private var pregnancyValue = ""
    private var cancerValue = ""
    private var previousEnh: LinkedHashMap<String, EnhancementVO> = LinkedHashMap()
    
    private fun setDataNavigation(
        apptItem: ResultsItem,
        validEmp: Boolean, nameMain: String, serviceGroupName: String?
    ) {
        val obSelectLocations: MutableList<LocationsVO> = ArrayList<LocationsVO>()
        // The zip always comes from the appointment's clinic, even when the location fields come
        // from locationResultsVOPrevious.
        AppSPManager.saveStringData(
            this,
            "zip",
            apptItem.clinic.address.postalCode
        )
        val locationsVO = LocationsVO()
        if (locationResultsVOPrevious != null) {
            locationsVO.setSeq(1)
            locationsVO.setLocationName(locationResultsVOPrevious!!.getName())
            
            if (!TextUtils.isEmpty(locationResultsVOPrevious!!.getAddress().getAddress2())) {
                val totalAddress = locationResultsVOPrevious!!.getAddress().getAddress()
                    .toString() + "\n" + locationResultsVOPrevious!!.getAddress().getAddress2() +
                        "\n" +
                        locationResultsVOPrevious!!.getAddress()
                            .getCity() + ", " + locationResultsVOPrevious!!.getAddress()
                            .getState() + " " + locationResultsVOPrevious!!.getAddress().postalCode
                locationsVO.setLocationAddress(totalAddress)
            } else {
                val totalAddress = locationResultsVOPrevious!!.getAddress().getAddress()
                    .toString() +
                        "\n" +
                        locationResultsVOPrevious!!.getAddress().getCity() + ", " + locationResultsVOPrevious!!.getAddress()
                    .getState() + " " +
                        locationResultsVOPrevious!!.getAddress().postalCode
                locationsVO.setLocationAddress(totalAddress)
            }
            locationsVO.setLatitude(locationResultsVOPrevious!!.geoData.latitude)
            locationsVO.setLongitude(
                locationResultsVOPrevious!!.geoData.longitude
            )
            // Locale.ENGLISH keeps '.' as the decimal separator on any device locale, e.g. 3.456
            // with units "mi" gives "3.5 mi".
            locationsVO.setDistanceMi(
                java.lang.String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationResultsVOPrevious!!.distanceToSearchLocation.distance
                ) + " " + locationResultsVOPrevious!!.distanceToSearchLocation.units
            )
            // Needs at least one phone number. An empty list throws here.
            locationsVO.setPhoneNumber(locationResultsVOPrevious!!.phoneNumbersVOS.get(0).number.number)
            locationsVO.setLocationId(locationResultsVOPrevious!!.getId())
            locationsVO.setHoursVOArrayList(locationResultsVOPrevious!!.hours)
            locationsVO.setZipCode(locationResultsVOPrevious!!.getAddress().postalCode)
            
            locationsVO.setReopenDate(locationResultsVOPrevious!!.reopenDate)
            locationsVO.setClinicTempClosedTextVO(locationResultsVOPrevious!!.clinicTempClosedTextVO)
            locationsVO.setOnlineBookingAllowed(locationResultsVOPrevious!!.onlineBookingAllowed)
            locationsVO.setOnlineBookingDisabledText(locationResultsVOPrevious!!.onlineBookingDisabledText)
            locationsVO.setWaitList(locationResultsVOPrevious!!.isWaitList)
        } else {
            val clinic = apptItem.clinic
            locationsVO.setSeq(1)
            // Strips the brand prefix so only the clinic's own name is shown.
            locationsVO.setLocationName(
                clinic.name.replace("Massage Envy - ", "")
            )
            if (!TextUtils.isEmpty(clinic.address.address2)) {
                val totalAddress = clinic.address.address
                    .toString() + "\n" + clinic.address.address2 +
                        "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
                locationsVO.setLocationAddress(totalAddress)
            } else {
                val totalAddress = clinic.address.address
                    .toString() + "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
                locationsVO.setLocationAddress((totalAddress))
            }
            if (!TextUtils.isEmpty(clinic.geoData.latitude) && !TextUtils.isEmpty(clinic.geoData.longitude)
            ) {
                locationsVO.setLatitude(clinic.geoData.latitude.toDouble())
                locationsVO.setLongitude(clinic.geoData.longitude.toDouble())
            } else {
                // No coordinates from the clinic, so geocode its address
                val locationFromAddress = Globals.getLocationFromAddress(this, locationsVO.locationAddress)
                // If geocoding finds nothing, latitude and longitude are left unset.
                if (locationFromAddress != null) {
                    locationsVO.setLatitude(locationFromAddress.latitude)
                    locationsVO.setLongitude(locationFromAddress.longitude)
                }
            }
            // An appointment's clinic has no search origin, so no distance is shown.
            locationsVO.setDistanceMi("")
            locationsVO.setPhoneNumber(clinic.phoneNumbers.get(0).number.number)
            locationsVO.setLocationId(clinic.getId())
            locationsVO.setHoursVOArrayList(ArrayList())
            locationsVO.setWaitList(clinic.isWait_list)
        }
        obSelectLocations.add(locationsVO)
        // The saved list always holds exactly this one location. getEnhancements reads it back for
        // the clinic ids.
        var jsonLocation = Gson().toJson(obSelectLocations)
        
        AppSPManager.saveStringData(
            this,
            AppSPManager.obSelectLocations, jsonLocation
        )
        AppSPManager.saveStringData(
            this,
            "selectedLocationIds",
            locationsVO.locationId
        )
        
        val bookMyApptFlowMapMain: HashMap<String, SelectedDataVO> =
            java.util.HashMap<String, SelectedDataVO>()
        val selectedDataVO = SelectedDataVO()
        selectedDataVO.setTermsAccpt(true)
        // If the service has no display name, fall back to nameMain and write it back into
        // apptItem so later screens see the same name.
        if (!TextUtils.isEmpty(apptItem.primaryService.serviceDisplayName)) {
            selectedDataVO.setName(apptItem.primaryService.serviceDisplayName)
        } else {
            selectedDataVO.setName(nameMain)
            apptItem.primaryService.setServiceDisplayName(selectedDataVO.getName())
        }
        selectedDataVO.setServiceGroupName(serviceGroupName)
        if (!TextUtils.isEmpty(apptItem.pressureModality.modalityCode)) {
            selectedDataVO.setPressure(apptItem.pressureModality.modalityCode)
        }
        
        selectedDataVO.setServiceOfferingCode(apptItem.primaryService.serviceCode)
        selectedDataVO.setServiceDataCode(apptItem.primaryService.serviceOfferingId)
        // e.g. 60 minutes gives "60 min".
        selectedDataVO.setServiceName(apptItem.durationInMinutes.toString() + " min")
        selectedDataVO.setServicetid(apptItem.primaryService.getId())
        selectedDataVO.setClinicName(apptItem.clinic.name)
        // The image is chosen from the display name. Any name not matched here gets the facial
        // image.
        if (selectedDataVO.getName().equals("MASSAGE", ignoreCase = true)) {
            selectedDataVO.setServiceImage(ServiceGroupImages.massageImage)
        } else if (selectedDataVO.getName()
                .equals("RAPID TENSION RELIEF", ignoreCase = true)
        ) {
            selectedDataVO.setServiceImage(ServiceGroupImages.rtrImage)
        } else if (selectedDataVO.getName().equals("STRETCH", ignoreCase = true)
            || selectedDataVO.getName()
                .equals("Total Body Stretch", ignoreCase = true)
        ) {
            selectedDataVO.setServiceImage(ServiceGroupImages.stretchImage)
        } else {
            selectedDataVO.setServiceImage(ServiceGroupImages.facialImage)
        }
        if (validEmp) {
            selectedDataVO.setBookingByEmployee(apptItem.bookingByEmployee)
        } else {
            selectedDataVO.setBookingByEmployee(BookingByEmployee())
        }
        // This local list shadows the previousEnh member map, which only getEnhancements touches.
        val previousEnh =
            ArrayList<SelectEnchVO>()
        val previousEnhBookCode =
            ArrayList<String>()
        
        val aromatherapyList =
            ArrayList<SelectEnchVO>()
        val boostEnhancementList =
            ArrayList<SelectEnchVO>()
        if (apptItem.linkedEnhancements != null) {
            if (!apptItem.linkedEnhancements.isEmpty()) {
                for (i in apptItem.linkedEnhancements.indices) {
                    // Each linked enhancement is parsed on its own. A non-object element throws on
                    // the cast and is only logged, so the rest still load.
                    try {
                        val enhancements = apptItem.linkedEnhancements.get(i)
                        val jsonObject = enhancements as JsonObject
                        val tempVO = SelectEnchVO()
                        tempVO.id = Globals.parseStringValue(jsonObject, "code")
                        tempVO.name =
                            Globals.parseStringValue(jsonObject, "display_name")
                        tempVO.description =
                            (Globals.parseStringValue(jsonObject, "description"))
                        tempVO.bookingCode =
                            (Globals.parseStringValue(jsonObject, "booking_code"))
                        tempVO.meevoEnhancementId =
                            (Globals.parseStringValue(jsonObject, "meevo_enhancement_id"))
                        tempVO.imageFileId =
                            Globals.parseStringValue(jsonObject, "image_file_id")
                        tempVO.priceRange =
                            Globals.parseStringValue(jsonObject, "price_range")
                        tempVO.groupId =
                            Globals.parseStringValue(jsonObject, "enhancement_group")
                        previousEnh.add(tempVO)
                        // Kept in step with previousEnh so the same entries can be dropped from
                        // both lists below.
                        previousEnhBookCode.add(
                            Globals.parseStringValue(
                                jsonObject,
                                "booking_code"
                            )
                        )
                        // Groups match case-insensitively. An entry joins at most one of the
                        // aromatherapy and boost lists, or neither.
                        if (tempVO.groupId.equals("aromatherapy", ignoreCase = true)) {
                            aromatherapyList.add(tempVO)
                        }
                        if (tempVO.groupId.equals("boost", ignoreCase = true)
                            || tempVO.groupId.equals("boost-sk", ignoreCase = true)
                        ) {
                            boostEnhancementList.add(tempVO)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        
        // More than one aromatherapy enhancement: drop all of them from the rebooking
        if (aromatherapyList.size > 1) {
            // Removal is by value (equals for the VO, string match for the code), so the loop
            // direction never shifts what gets removed. Each pass removes only the first matching
            // booking code.
            for (i in aromatherapyList.indices.reversed()) {
                if (!previousEnhBookCode.isEmpty()) previousEnhBookCode.remove(aromatherapyList.get(
                    i
                ).bookingCode)
                if (!previousEnh.isEmpty()) previousEnh.remove(aromatherapyList.get(i))
            }
        }
        
        // Too many boost enhancements for the service: drop all of them from the rebooking
        if (!boostEnhancementList.isEmpty()) {
            // && binds tighter than ||, so this reads (SK or ST with more than one boost) or (any
            // service with more than two). SK and ST keep at most one boost, other services two.
            // With 2 boosts, SK drops both and other services keep both.
            if ((selectedDataVO.getServiceOfferingCode().equals(
                    "SK",
                    ignoreCase = true
                ) || selectedDataVO.getServiceOfferingCode().equals(
                    "ST",
                    ignoreCase = true
                ))
                && boostEnhancementList.size > 1
                || boostEnhancementList.size > 2
            ) {
                for (i in boostEnhancementList.indices.reversed()) {
                    if (!previousEnhBookCode.isEmpty()) {
                        previousEnhBookCode.remove(
                            boostEnhancementList.get(i).bookingCode
                        )
                    }
                    if (!previousEnh.isEmpty()) previousEnh.remove(boostEnhancementList.get(i))
                }
            }
        }
        
        selectedDataVO.setEnhancementList(previousEnh)
        // The enhancement request is only made when booking codes survived filtering. Otherwise
        // navigation goes on at once.
        if (!previousEnhBookCode.isEmpty()) {
            getEnhancements(
                selectedDataVO,
                previousEnhBookCode,
                object : CallBackMethod {
                    // Navigation continues whatever value the callback reports.
                    override fun onCallBack(`val`: Boolean) {
                        moveToNextScreens(
                            apptItem,
                            bookMyApptFlowMapMain,
                            selectedDataVO
                        )
                    }
                })
        } else {
            moveToNextScreens(apptItem, bookMyApptFlowMapMain, selectedDataVO)
        }
    }
    
    
    /**
     * Resets the per-request state, builds the about-you flags, then posts the stored clinic ids
     * and the service id to the enhancement list endpoint.
     */
    private fun getEnhancements(
        selectedDataVO: SelectedDataVO, previousEnhBookCode: ArrayList<String>,
        callBackMethod: CallBackMethod?
    ) {
        // Cleared on every call so flags and enhancements from an earlier request never carry
        // over.
        minorValue = ""
        pregnancyValue = ""
        cancerValue = ""
        previousEnh = LinkedHashMap()
        
        val aboutMap: MutableMap<String?, Boolean?> = AppSPManager.getAboutYou(this)
        // Only an explicit true sets a flag. A missing, null or false entry leaves it empty.
        if (aboutMap.containsKey(Globals.i_am_under_18_years_old) && true == aboutMap.get(Globals.i_am_under_18_years_old)) {
            minorValue = "minor"
        }
        if (aboutMap.containsKey(Globals.i_am_pregnant) && true == aboutMap.get(Globals.i_am_pregnant)) {
            pregnancyValue = "pregnancy"
        }
        if (aboutMap.containsKey(Globals.i_have_cancer) && true == aboutMap.get(Globals.i_have_cancer)) {
            cancerValue = "cancer"
        }
        
        var API = Urls.getEnhancementList(selectedDataVO.getServiceOfferingCode())
        // The employee-specific endpoint is used only when the employee id is non-empty and the
        // providersBookClickMain flag is set.
        if (selectedDataVO.getBookingByEmployee() != null) {
            val byEmployee = selectedDataVO.getBookingByEmployee()
            if (!TextUtils.isEmpty(
                    byEmployee?.getId(
                    )
                ) && AppSPManager.getBooleanData(this, "providersBookClickMain")
            ) {
                val id = selectedDataVO.getBookingByEmployee()?.getId() ?: ""
                API = Urls.getEnhancementListWithEmpolyeeId(
                    selectedDataVO.getServiceOfferingCode(),
                    id
                )
            }
        }
        
        val postParams = JsonObject()
        val type: Type = EnhancementsListType().getType()
        // Reads back the list setDataNavigation just saved. If the preference is missing, the
        // clinics array is sent empty.
        val obSelectLocations2: MutableList<LocationsVO>? =
            Gson().fromJson<MutableList<LocationsVO>?>(
                AppSPManager.getStringData(this, AppSPManager.obSelectLocations),
                type
            )
        val ids = JsonArray()
        if (obSelectLocations2 != null) {
            for (i in obSelectLocations2.indices) {
                ids.add(obSelectLocations2.get(i).getLocationId())
            }
        }
        postParams.add("clinics", ids)
        postParams.addProperty("selectedService", selectedDataVO.getServicetid())
        // EnhancementsResponse gets the surviving booking codes and the callback that continues
        // the flow.
        apiManager.postMethod(
            API, true, postParams,
            EnhancementsResponse(callBackMethod, previousEnhBookCode, this)
        )
    }
}
