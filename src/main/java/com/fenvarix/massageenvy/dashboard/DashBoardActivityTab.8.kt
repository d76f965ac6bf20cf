package com.fenvarix.massageenvy.dashboard

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceGroupImages
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.location.model.PhoneNumbersVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.my_appointments.pojos.Clinic
import com.fenvarix.massageenvy.my_appointments.pojos.PhoneNumbersItem
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.util.Locale

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {

    private var minorValue: String = ""
    private var pregnancyValue: String = ""
    private var previousEnh: MutableMap<String, EnhancementVO> = HashMap()
    private var locationResultsVOPrevious: LocationResultsVO? = null


    private fun setDataNavigation(
        apptItem: ResultsItem,
        validEmp: Boolean,
        nameMain: String,
        serviceGroupName: String
    ) {
        val selectLocations: ArrayList<LocationsVO> = ArrayList()
        // The zip is always taken from the appointment's clinic, even when the location details
        // come from locationResultsVOPrevious.
        AppSPManager.saveStringData(this, "zip", apptItem.clinic.address.postalCode)
        val locationsVO = LocationsVO()
        // A previously searched location takes priority over the appointment's clinic, and it
        // carries search distance, hours and booking flags.
        if (locationResultsVOPrevious != null) {
            locationsVO.seq = 1
            locationsVO.locationName = locationResultsVOPrevious!!.name
            if (!TextUtils.isEmpty(locationResultsVOPrevious!!.address.address2)) {
                locationsVO.locationAddress =
                    locationResultsVOPrevious!!.address.address + "\n" + locationResultsVOPrevious!!.address.address2 + "\n" + locationResultsVOPrevious!!.address.city + ", " + locationResultsVOPrevious!!.address.state + " " + locationResultsVOPrevious!!.address.postalCode
            } else {
                locationsVO.locationAddress =
                    locationResultsVOPrevious!!.address.address + "\n" + locationResultsVOPrevious!!.address.city + ", " + locationResultsVOPrevious!!.address.state + " " + locationResultsVOPrevious!!.address.postalCode
            }
            locationsVO.latitude = locationResultsVOPrevious!!.geoData.latitude
            locationsVO.longitude = locationResultsVOPrevious!!.geoData.longitude
            // Locale.ENGLISH keeps a dot as the decimal separator. For example, a distance of 3.46
            // becomes "3.5" followed by a space and the units.
            locationsVO.distanceMi =
                String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    locationResultsVOPrevious!!.distanceToSearchLocation.distance
                ) + " " + locationResultsVOPrevious!!.distanceToSearchLocation.units
            // Only the first phone number is used, so the list must hold at least one entry.
            locationsVO.phoneNumber =
                (locationResultsVOPrevious!!.phoneNumbersVOS[0] as PhoneNumbersVO).number.number
            locationsVO.locationId = locationResultsVOPrevious!!.id
            locationsVO.setHoursVOArrayList(locationResultsVOPrevious!!.hours)
            locationsVO.zipCode = locationResultsVOPrevious!!.address.postalCode
            locationsVO.reopenDate = locationResultsVOPrevious!!.reopenDate
            locationsVO.clinicTempClosedTextVO =
                locationResultsVOPrevious!!.clinicTempClosedTextVO
            locationsVO.onlineBookingAllowed = locationResultsVOPrevious!!.onlineBookingAllowed
            locationsVO.onlineBookingDisabledText =
                locationResultsVOPrevious!!.onlineBookingDisabledText
            locationsVO.isWaitList = locationResultsVOPrevious!!.isWaitList
        } else {
            val clinic: Clinic = apptItem.getClinic()
            locationsVO.seq = 1
            // Drops the brand prefix so that only the clinic's own name is shown.
            locationsVO.locationName = clinic.name.replace("Massage Envy - ", "")
            if (!TextUtils.isEmpty(clinic.address.address2)) {
                locationsVO.locationAddress =
                    clinic.address.address + "\n" + clinic.address.address2 + "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
            } else {
                locationsVO.locationAddress =
                    clinic.address.address + "\n" + clinic.address.city + ", " + clinic.address.state + " " + clinic.address.postalCode
            }
            // Stored coordinates are used only when both are present. Otherwise they come from
            // geocoding the address built above, and if that returns null the coordinates stay
            // unset.
            if (!TextUtils.isEmpty(clinic.geoData.latitude) &&
                !TextUtils.isEmpty(clinic.geoData.longitude)
            ) {
                locationsVO.latitude = clinic.geoData.latitude.toDouble()
                locationsVO.longitude = clinic.geoData.longitude.toDouble()
            } else {
                val getLocation = Globals.getLocationFromAddress(
                    this,
                    locationsVO.locationAddress!!
                )
                if (getLocation != null) {
                    locationsVO.latitude = getLocation.latitude
                    locationsVO.longitude = getLocation.longitude
                }
            }
            // With no search origin, the distance is left empty and the hours list below is empty.
            locationsVO.distanceMi = ""
            locationsVO.phoneNumber =
                (clinic.phoneNumbers[0] as PhoneNumbersItem).number.number
            locationsVO.locationId = clinic.id
            locationsVO.setHoursVOArrayList(java.util.ArrayList())
            locationsVO.isWaitList = clinic.isWait_list
        }
        // The single-location list is stored as JSON under obSelectLocations before
        // getEnhancements is called. getEnhancements reads it back to build the "clinics" array,
        // so this save must come first.
        selectLocations.add(locationsVO)
        val selectedLocations = Gson().toJson(selectLocations)
        AppSPManager.saveStringData(
            this,
            AppSPManager.obSelectLocations,
            selectedLocations
        )
        // Only this one location id is recorded as selected.
        AppSPManager.saveStringData(this, "selectedLocationIds", locationsVO.locationId)
        val bookMyApptFlowMap = HashMap<String, SelectedDataVO>()
        val selectedDataVO = SelectedDataVO()
        selectedDataVO.isTermsAccpt = true
        // When the service has no display name, nameMain is used and also written back into
        // apptItem.
        if (TextUtils.isEmpty(apptItem.primaryService.serviceDisplayName)) {
            selectedDataVO.name = nameMain
            apptItem.primaryService.serviceDisplayName = selectedDataVO.name
        } else {
            selectedDataVO.name = apptItem.primaryService.serviceDisplayName
        }
        selectedDataVO.serviceGroupName = serviceGroupName
        if (apptItem.pressureModality != null) {
            selectedDataVO.pressure = apptItem.pressureModality.modalityCode
        }
        selectedDataVO.serviceOfferingCode = apptItem.primaryService.serviceCode
        selectedDataVO.serviceDataCode = apptItem.primaryService.serviceOfferingId
        // durationInMinutes is joined as text, so 50 becomes "50 min".
        selectedDataVO.serviceName = apptItem.durationInMinutes + " min"
        selectedDataVO.servicetid = apptItem.primaryService.id
        selectedDataVO.clinicName = apptItem.getClinic().name

        // The image is picked by service name, ignoring case. Any name not matched here gets the
        // facial image.
        when {
            selectedDataVO.name.equals("MASSAGE", ignoreCase = true) -> {
                selectedDataVO.serviceImage = ServiceGroupImages.massageImage
            }

            selectedDataVO.name.equals("RAPID TENSION RELIEF", ignoreCase = true) -> {
                selectedDataVO.serviceImage = ServiceGroupImages.rtrImage
            }

            selectedDataVO.name.equals("STRETCH", ignoreCase = true) || selectedDataVO.name.equals(
                "Total Body Stretch",
                ignoreCase = true
            ) -> {
                selectedDataVO.serviceImage = ServiceGroupImages.stretchImage
            }

            else -> {
                selectedDataVO.serviceImage = ServiceGroupImages.facialImage
            }
        }
        // An empty BookingByEmployee has no id, so getEnhancements falls back to the URL without
        // an employee.
        if (validEmp) {
            selectedDataVO.bookingByEmployee = apptItem.bookingByEmployee
        } else {
            selectedDataVO.bookingByEmployee = BookingByEmployee()
        }

        val selectedEnhancement: ArrayList<SelectEnchVO> = ArrayList()
        val bookingCode: ArrayList<String> = ArrayList()
        val selectedArrEnh: ArrayList<SelectEnchVO> = ArrayList()
        val selectedBoostEnh: ArrayList<SelectEnchVO> = ArrayList()

        if (apptItem.linkedEnhancements != null && !apptItem.linkedEnhancements.isEmpty()) {
            for (i in 0 until apptItem.linkedEnhancements.size) {
                // Each enhancement is parsed on its own, so a malformed entry is skipped and the
                // rest are kept.
                try {
                    val enhancementObj = apptItem.linkedEnhancements[i] as JsonObject
                    val selectEnchVO = SelectEnchVO()
                    selectEnchVO.id = Globals.parseStringValue(enhancementObj, "code")
                    selectEnchVO.name = Globals.parseStringValue(enhancementObj, "display_name")
                    selectEnchVO.description =
                        Globals.parseStringValue(enhancementObj, "description")
                    selectEnchVO.bookingCode =
                        Globals.parseStringValue(enhancementObj, "booking_code")
                    selectEnchVO.meevoEnhancementId =
                        Globals.parseStringValue(enhancementObj, "meevo_enhancement_id")
                    selectEnchVO.imageFileId =
                        Globals.parseStringValue(enhancementObj, "image_file_id")
                    selectEnchVO.priceRange =
                        Globals.parseStringValue(enhancementObj, "price_range")
                    selectEnchVO.groupId =
                        Globals.parseStringValue(enhancementObj, "enhancement_group")
                    selectedEnhancement.add(selectEnchVO)
                    // bookingCode holds one code per parsed enhancement and is later pruned along
                    // with selectedEnhancement.
                    bookingCode.add(Globals.parseStringValue(enhancementObj, "booking_code"))
                    if (selectEnchVO.groupId.equals("aromatherapy", ignoreCase = true)) {
                        selectedArrEnh.add(selectEnchVO)
                    }
                    if (selectEnchVO.groupId.equals("boost", ignoreCase = true) ||
                        selectEnchVO.groupId.equals("boost-sk", ignoreCase = true)
                    ) {
                        selectedBoostEnh.add(selectEnchVO)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // With two or more aromatherapy enhancements, every one of them is dropped, not only the
        // extras. Walking backwards and removing by value takes out one matching booking code and
        // one matching entry per aromatherapy item.
        if (selectedArrEnh.size > 1) {
            for (i in selectedArrEnh.size - 1 downTo 0) {
                if (bookingCode.size > 0) {
                    bookingCode.remove(selectedArrEnh[i].bookingCode)
                }
                if (selectedEnhancement.size > 0) {
                    selectedEnhancement.remove(selectedArrEnh[i])
                }
            }
        }
        // Boost enhancements are all dropped when the service offering code is SK or ST and there
        // are two or more boosts, or for any service when there are three or more. For example,
        // two boosts on ST are both removed, while two boosts on another code are kept.
        if (selectedBoostEnh.size > 0 && (((selectedDataVO.serviceOfferingCode.equals(
                "SK",
                ignoreCase = true
            ) || selectedDataVO.serviceOfferingCode.equals("ST", ignoreCase = true)) && selectedBoostEnh.size > 1) || selectedBoostEnh.size > 2)) {
            for (i in selectedBoostEnh.size - 1 downTo 0) {
                if (bookingCode.size > 0) {
                    bookingCode.remove(selectedBoostEnh[i].bookingCode)
                }
                if (selectedEnhancement.size > 0) {
                    selectedEnhancement.remove(selectedBoostEnh[i])
                }
            }
        }

        selectedDataVO.enhancementList = selectedEnhancement
        // The enhancement request is made only when at least one booking code survives the pruning
        // above. Otherwise navigation happens immediately.
        if (bookingCode.size > 0) {
            getEnhancements(selectedDataVO, bookingCode, object : CallBackMethod {
                override fun onCallBack(status: Boolean) {
                    moveToNextScreens(apptItem, bookMyApptFlowMap, selectedDataVO)
                }
            })
        } else {
            moveToNextScreens(apptItem, bookMyApptFlowMap, selectedDataVO)
        }
    }

    fun getEnhancements(
        selectedDataVO: SelectedDataVO,
        previousEnhBookCode: ArrayList<String>,
        callBackMethod: CallBackMethod
    ) {
        // Per-request state is reset so that flags from an earlier call cannot carry over.
        minorValue = ""
        pregnancyValue = ""
        previousEnh = HashMap()
        val aboutYou =
            AppSPManager.getAboutYou(this@DashBoardActivityTab)
        // A missing key leaves the flag empty. Only a stored true sets it.
        if (aboutYou.containsKey(Globals.i_am_under_18_years_old)) {
            val selectValue = aboutYou[Globals.i_am_under_18_years_old]!!
            if (selectValue) {
                minorValue = "minor"
            }
        }
        if (aboutYou.containsKey(Globals.i_am_pregnant)) {
            val selectValue = aboutYou[Globals.i_am_pregnant]!!
            if (selectValue) {
                pregnancyValue = "pregnancy"
            }
        }
        var urlStr =
            Urls.getEnhancementList(selectedDataVO.serviceOfferingCode)
        // The employee-specific list is requested only when an employee id is present and
        // providersBookClickMain is set.
        if (selectedDataVO.bookingByEmployee != null && !TextUtils.isEmpty(selectedDataVO.bookingByEmployee!!.id) && AppSPManager.getBooleanData(
                this@DashBoardActivityTab,
                "providersBookClickMain"
            )
        ) {
            urlStr = Urls.getEnhancementListWithEmpolyeeId(
                selectedDataVO.serviceOfferingCode,
                selectedDataVO.bookingByEmployee!!.id
            )
        }
        val jsonObject = JsonObject()
        // A TypeToken is needed so Gson can build a list of LocationsVO and not a list of maps. If
        // nothing is stored, the result is null and "clinics" is sent empty.
        val listType: Type = object : TypeToken<ArrayList<LocationsVO>>() {}.type
        val objectType: ArrayList<LocationsVO>? = Gson().fromJson(
            AppSPManager.getStringData(
                this@DashBoardActivityTab,
                AppSPManager.obSelectLocations
            ), listType
        )
        val locJsonArray = JsonArray()
        if (objectType != null) {
            for (i in 0 until objectType.size) locJsonArray.add(objectType[i].locationId)
        }
        jsonObject.add("clinics", locJsonArray)
        jsonObject.addProperty("selectedService", selectedDataVO.servicetid)
        getApiManager()!!.postMethod(
            urlStr,
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun <T : Any?> onSuccess(response: T?) {
                    val jsonObject = response as JsonObject
                    try {
                        val enhancements: ArrayList<EnhancementVO> = ArrayList()
                        var jsonObj: JsonObject
                        // A response without "results" yields an empty list.
                        if (jsonObject.has("results")) {
                            val jsonArray = jsonObject.getAsJsonArray("results")
                            for (i in 0 until jsonArray.size()) {
                                jsonObj = jsonArray[i] as JsonObject
                                val enhancementVO = EnhancementVO()
                                // Every enhancement starts unselected. Only the matching steps
                                // below can select it.
                                enhancementVO.selectedEnhancement = false
                                enhancementVO.id = Globals.parseStringValue(jsonObj, "code")
                                enhancementVO.serviceOfferingIds =
                                    Globals.parseStringValue(jsonObj, "serviceOfferingId")
                                enhancementVO.bounceBack =
                                    Globals.parseBooleanValue(jsonObj, "bounce_back_eligible")
                                enhancementVO.bookingCode =
                                    Globals.parseStringValue(jsonObj, "booking_code")
                                enhancementVO.name =
                                    Globals.parseStringValue(jsonObj, "display_name")
                                enhancementVO.description =
                                    Globals.parseStringValue(jsonObj, "description")
                                enhancementVO.groupId =
                                    Globals.parseStringValue(jsonObj, "enhancement_group")
                                enhancementVO.serverName =
                                    Globals.parseStringValue(jsonObj, "server_name")
                                enhancementVO.priceRange =
                                    Globals.parseStringValue(jsonObj, "price_range")
                                enhancementVO.imageFileId =
                                    Globals.parseStringValue(jsonObj, "image_file_id")
                                enhancements.add(enhancementVO)
                            }
                        }
                        if (previousEnh.size > 0) {
                            if (!minorValue.equals(
                                    "minor",
                                    ignoreCase = true
                                ) && !pregnancyValue.equals("pregnancy", ignoreCase = true)
                            ) {
                                for (i in 0 until enhancements.size) {
                                    if (previousEnh.containsKey(enhancements[i].id)) {
                                        enhancements[i].selectedEnhancement = true
                                    }
                                }
                            } else {
                                for (i in 0 until enhancements.size) {
                                    if (!minorValue.equals(
                                            "minor",
                                            ignoreCase = true
                                        ) || !enhancements[i].id.equals(
                                            "opau",
                                            ignoreCase = true
                                        )
                                    ) {
                                        if (!pregnancyValue.equals(
                                                "pregnancy",
                                                ignoreCase = true
                                            ) || !enhancements[i].id.equals("sau", ignoreCase = true)
                                        ) {
                                            if (previousEnh.containsKey(enhancements[i].id)) {
                                                enhancements[i].selectedEnhancement = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Previous booking codes HG and CS are never preselected. Every other code
                        // marks the first enhancement whose booking code matches, ignoring case,
                        // and then stops searching for that code.
                        if (previousEnhBookCode.size > 0) {
                            for (j in 0 until previousEnhBookCode.size) {
                                if (previousEnhBookCode[j].equals(
                                        "HG",
                                        ignoreCase = true
                                    ) || previousEnhBookCode[j].equals(
                                        "CS",
                                        ignoreCase = true
                                    )
                                ) {
                                } else {
                                    for (i in 0 until enhancements.size) {
                                        if (enhancements[i].bookingCode.equals(
                                                previousEnhBookCode[j],
                                                ignoreCase = true
                                            )
                                        ) {
                                            enhancements[i].selectedEnhancement = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // The callback always receives true, whether parsing succeeds, fails or
                        // the request errors. The booking flow therefore always continues, with or
                        // without enhancement data.
                        callBackMethod.onCallBack(true)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        callBackMethod.onCallBack(true)
                    }
                }

                override fun onError(error: String?) {
                    // The snackbar is posted to the main looper. The callback below runs straight
                    // away and does not wait for the snackbar to show.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showSnackBar(
                            error,
                            resources.getColor(R.color.colorAccent)
                        )
                    }, 0)
                    callBackMethod.onCallBack(true)
                }
            })
    }
}
