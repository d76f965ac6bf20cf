package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.GetSlotsResponse
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response
import java.util.Locale

/**
 * Screen for choosing a date and time; it listens for calendar month paging, date changes and
 * filter cell clicks.
 */
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener,
    SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var clinicId: String? = null
    private var isHotStone = false
    private var isPregnacy = false
    var maintenanceModeFlag: Boolean = false
    private var selectedDate: String? = null
    private var chooseServicePos: Int = 0
    /**
     * Slots already picked for earlier services; sent as priorSelectedTimes in the slot request.
     */
    private val preServiceSelectedSlotList: ArrayList<ResultsItem?> = ArrayList()
    private var serviceIdAnotherService: String = ""
    private var employeeListSSOtherDurationList: ArrayList<ResultsItemMatchingResponse>? = null
    /**
     * Clinic id to comma-separated employee ids; each entry becomes one element of the employees
     * array.
     */
    private val matchMakingMapOtherDuration: MutableMap<String, String> = mutableMapOf()
    private var dateCodeAnotherService: String? = null
    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()
    private var slotsListAnotherService: ArrayList<ResultsItem> = ArrayList()

    // Loads the slots of the other service and fills in the matching employee details
    private fun getSlotsAPiAnotherService(serviceId: String) {
        val url_getSlots = Urls.getSlotsApi(true)

        val jsonObject = JsonObject()
        try {
            // fromDate and toDate are the same day, so slots are requested for one date between
            // 08:00 and 23:00.
            jsonObject.addProperty("fromDate", selectedDate)
            jsonObject.addProperty("toDate", selectedDate)
            jsonObject.addProperty("restrictFromTime", "08:00")
            jsonObject.addProperty("restrictToTime", "23:00")
            jsonObject.addProperty(
                "customerId", AppSPManager.getStringData(
                    this,
                    AppSPManager.id
                )
            )
            val query = JsonObject()
            // Pregnancy is checked before hot stone, so when both flags are set the pregnancy
            // service id is sent. A date code other than MSCUS60 or MSCUS90 leaves the service id
            // empty.
            if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                var pregnacyServiceId = ""
                if (dateCodeAnotherService.equals("MSCUS60", ignoreCase = true)) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA60ServiceId
                } else if (dateCodeAnotherService.equals(
                        "MSCUS90",
                        ignoreCase = true
                    )
                ) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA90ServiceId
                }
                // Uppercasing follows the device's default locale rules.
                query.addProperty("serviceId", pregnacyServiceId.uppercase(Locale.getDefault()))
            } else if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                query.addProperty("serviceId", ServiceIdValues.hotStoneMA90ServiceId.uppercase(Locale.getDefault()))
            } else {
                query.addProperty("serviceId", serviceIdAnotherService.uppercase(Locale.getDefault()))
            }
            jsonObject.add("query", query)


            run {
                val priorSelectedTimesJsonArray = JsonArray()
                // The priorSelectedTimes key is sent only when earlier slots exist. Each entry is
                // dereferenced with !!, so a null entry throws into the catch below and neither
                // priorSelectedTimes nor employees gets added.
                if (preServiceSelectedSlotList.size > 0) {
                    for (i in preServiceSelectedSlotList.indices) {
                        val jsonObjectNew = JsonObject()
                        val startTime = Globals.getFormattedTimeFromTime24HHmm(
                            preServiceSelectedSlotList[i]!!.startDateTime,
                            "yyyy-MM-dd'T'HH:mm"
                        )
                        val endTime = Globals.getFormattedTimeFromTime24HHmm(
                            preServiceSelectedSlotList[i]!!.endDateTime,
                            "yyyy-MM-dd'T'HH:mm"
                        )
                        jsonObjectNew.addProperty("startTime", startTime)
                        jsonObjectNew.addProperty("endTime", endTime)
                        jsonObjectNew.addProperty("clinicId", preServiceSelectedSlotList[i]!!.clinicId)

                        // Duration is computed from the formatted start and end strings, not from
                        // the raw slot values.
                        jsonObjectNew.addProperty(
                            "duration", Globals.durationDiff(
                                startTime, endTime
                            )
                        )
                        jsonObjectNew.addProperty("date", preServiceSelectedSlotList[i]!!.getdDate())
                        jsonObjectNew.addProperty(
                            "employeeId",
                            preServiceSelectedSlotList[i]!!.employeeId
                        )
                        priorSelectedTimesJsonArray.add(jsonObjectNew)
                    }
                    jsonObject.add("priorSelectedTimes", priorSelectedTimesJsonArray)


                }
            }

            // employees
            val employessList = JsonArray()

            // One entry per clinic; the map value is a comma-separated list of employee ids for
            // that clinic.
            for (key in matchMakingMapOtherDuration.keys) {
                val singleEmpObj = JsonObject()
                val ids = matchMakingMapOtherDuration[key]
                singleEmpObj.addProperty("clinicId", key)
                if (!TextUtils.isEmpty(ids)) {
                    // Trailing empty pieces are dropped, so "a,b," gives ["a","b"], but an empty
                    // piece in the middle, as in "a,,b", is kept.
                    if (ids != null && ids.contains(",")) {
                        singleEmpObj.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(
                                *ids.split(",".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()))
                    } else if (!TextUtils.isEmpty(ids)) {
                        singleEmpObj.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(ids)
                        )
                    }
                } else {
                    // A clinic with no ids is still listed, with employeeIds built from a call
                    // with no arguments.
                    singleEmpObj.add("employeeIds", getJsonArrayFromCommaString())
                }
                employessList.add(singleEmpObj)
            }
            jsonObject.add("employees", employessList)

            Log.e("&&&&&&---@", "getSlotsAPi: ----> $serviceId")
            Log.e("&&&&&&---@", "getSlotsAPi:jsonObject ----> $jsonObject")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The request is posted even if building the body threw above, carrying only the fields
        // added before the failure.
        apiManager.postMethod(url_getSlots, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Cleared on every successful callback, including non-200 codes, so a failed load
                // leaves no stale slots.
                slotsListAnotherService.clear()
                if (response.code() == 200) {

                    val jsonStr: JsonObject? = response.body()

                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonStr")

                    val type = object : TypeToken<GetSlotsResponse>() {}.type
                    // Gson returns null for a null body, which skips all processing below.
                    val slotsResponseNew1: GetSlotsResponse? = Gson().fromJson(jsonStr, type)

                    if (slotsResponseNew1 != null) {
                        if (slotsResponseNew1.dataContent != null) {
                            if (slotsResponseNew1.dataContent != null) {
                                // When results are null or empty nothing else runs: the list stays
                                // cleared and neither the filter nor the location fallback is
                                // called.
                                if (slotsResponseNew1.dataContent!!.results != null && slotsResponseNew1.dataContent!!.results!!.isNotEmpty()) {
                                    // This replaces the cleared list with the response's own list,
                                    // so the enrichment below changes the parsed response objects.
                                    slotsListAnotherService =
                                        if (slotsResponseNew1.dataContent != null) slotsResponseNew1.dataContent!!.results
                                            ?: arrayListOf() else ArrayList()
                                    // Each slot takes gender, nickname, pressure fields and the
                                    // title-cased header text from the employee with the same id,
                                    // compared case-insensitively; if several employees match, the
                                    // last one wins. Without an employee list the slots keep the
                                    // values from the response.
                                    if (employeeListSSOtherDurationList != null) {
                                        for (i in slotsListAnotherService.indices) {
                                            for (j in employeeListSSOtherDurationList!!.indices) {
                                                if (employeeListSSOtherDurationList!!.get(j).id.equals(
                                                        slotsListAnotherService[i].employeeId,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    slotsListAnotherService[i].gender =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).gender

                                                    slotsListAnotherService[i].employeeFullName =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).nickname

                                                    slotsListAnotherService[i].pressureLabel =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).pressureLabel

                                                    slotsListAnotherService[i].pressureDisplayValues =
                                                        employeeListSSOtherDurationList!!.get(
                                                            j
                                                        ).pressureDisplayValues
                                                    slotsListAnotherService[i].setServiceGroupName(
                                                        Globals.everyWordFirstLetterUpper(
                                                            binding.stretchHeader.text.toString()
                                                        )
                                                    )
                                                }

                                            }
                                        }


                                    }

                                    if (!slotsListAnotherService.isEmpty()) {
                                        filterSlotsAnotherList(selectedObj)
                                    } else {
                                        checkAllLocationFiltersCondition()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Only 503 is handled; other non-200 codes just leave the list cleared, and
                    // isError does nothing.
                    if (response.code() == 503) {
                        // response is 503
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { maintenanceModeFlag = false })
                        }
                    }
                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    private fun filterSlotsAnotherList(selectedObj: SelectedFilterObject?) {
        val locationsList = ArrayList<String?>()
        // selectedObj must be non-null; null throws here. Only names of locations marked selected
        // are collected.
        for (j in 0 until selectedObj!!.location.size) {
            if (selectedObj.location[j].isSelect) {
                locationsList.add(selectedObj.location[j].locationName)
            }
        }
        Log.d(
            "VRV5",
            "selectedObj.getLocation().size!!!!!!!!!!   " + selectedObj.location.size + "             " + locationsList.size
        )
        val filteredListResults = ArrayList<ResultsItem>()

        for (i in slotsListAnotherService.indices) {
            // "All available" applies only when every provider is allowed, the time selection has
            // 0 or 3 entries, every location is selected and no location filter is set; time and
            // location are then not checked at all, only gender.
            if (selectedObj.serviceProviders == "all" && (selectedObj.time.size == 3 || selectedObj.time.size == 0) && selectedObj.location.size == locationsList.size && !selectedObj.isLocationFilter
            ) {
                // All available clicked, show Available Time View
                Log.d("VRV2", "all!!!")
                if (TextUtils.isEmpty(selectedObj.gender)) {
                    filteredListResults.add(slotsListAnotherService[i])
                } else {
                    if ((selectedObj.gender.equals(
                            slotsListAnotherService[i].gender,
                            ignoreCase = true
                        )
                                || slotsListAnotherService[i].gender.equals(
                            "NS",
                            ignoreCase = true
                        )
                                || slotsListAnotherService[i].gender.equals(
                            "NP",
                            ignoreCase = true
                        )
                                || TextUtils.isEmpty(slotsListAnotherService[i].gender))
                    ) {
                        filteredListResults.add(slotsListAnotherService[i])
                    }
                }

            } else if (selectedObj.serviceProviders != "all") { // Specific Provider is selected
                Log.d("VRV2", "!selectedObj.getServiceProviders().equals(Keys.All)")
                Log.d("VRV", "selectedProvider!!!!   " + selectedObj.selectedProvider)
                // A provider value of "0" takes the favorites path; any other value matches only
                // slots with that employeeId and the selected times, without location or gender
                // checks.
                if (selectedObj.selectedProvider != "0") {
                    if (slotsListAnotherService[i].employeeId.equals(
                            selectedObj.selectedProvider,
                            ignoreCase = true
                        )
                    ) {
                        Log.d(
                            "VRV",
                            "isInTime log!!!!!!!!   " + isInTime(
                                selectedObj.time,
                                slotsListAnotherService[i].startDateTime
                            )
                        )

                        if (isInTime(
                                selectedObj.time,
                                slotsListAnotherService[i].startDateTime
                            )
                        ) {
                            filteredListResults.add(slotsListAnotherService[i])
                        }
                    }
                } else {
                    Log.d("VRV", "selectedObj.getFavorites() " + selectedObj.favorites.size)
                    Log.d("VRV", "locationsList    " + selectedObj.location.size)
                    for (j in selectedObj.favorites.indices) {
                        Log.d(
                            "VRV",
                            "favourite Id     " + selectedObj.favorites[j].employeeUserTid
                        )
                        // Only favorites with preferredStatus true count; a slot matching several
                        // such favorites with the same id is added once per match.
                        if (selectedObj.favorites[j].preferredStatus == true) {
                            if (slotsListAnotherService[i].employeeId.equals(
                                    selectedObj.favorites[j].employeeUserTid,
                                    ignoreCase = true
                                )
                            ) {
                                // An empty locationsList means no location is selected and no
                                // location restriction applies.
                                if ((locationsList.size == 0 || isInSelectedLocationsIds(
                                        selectedObj.location,
                                        slotsListAnotherService[i].clinicId
                                    )) &&
                                    isInTime(
                                        selectedObj.time,
                                        slotsListAnotherService[i].startDateTime
                                    )
                                ) {
                                    if (TextUtils.isEmpty(selectedObj.gender)) {
                                        filteredListResults.add(slotsListAnotherService[i])
                                    } else {
                                        if ((selectedObj.gender.equals(
                                                slotsListAnotherService[i].gender,
                                                ignoreCase = true
                                            )
                                                    || slotsListAnotherService[i].gender.equals(
                                                "NS",
                                                ignoreCase = true
                                            )
                                                    || slotsListAnotherService[i].gender.equals(
                                                "NP",
                                                ignoreCase = true
                                            )
                                                    || TextUtils.isEmpty(
                                                slotsListAnotherService[i].gender
                                            ))
                                        ) {
                                            filteredListResults.add(slotsListAnotherService[i])
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Log.d("VRV2", "else")
            } else {
                // A time selection with neither 0 nor 3 entries is treated as partial and each
                // slot's start time is checked against it.
                if (selectedObj.time.size != 0 && selectedObj.time.size != 3) {
                    if (isInTime(
                            selectedObj.time,
                            slotsListAnotherService[i].startDateTime
                        )
                    ) {
                        if (locationsList.size == 0 || isInSelectedLocationsIds(
                                selectedObj.location,
                                slotsListAnotherService[i].clinicId
                            )
                        ) {
                            if (TextUtils.isEmpty(selectedObj.gender)) {
                                filteredListResults.add(slotsListAnotherService[i])
                            } else {
                                if ((selectedObj.gender.equals(
                                        slotsListAnotherService[i].gender,
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NS",
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NP",
                                        ignoreCase = true
                                    )
                                            || TextUtils.isEmpty(
                                        slotsListAnotherService[i].gender
                                    ))
                                ) {
                                    filteredListResults.add(slotsListAnotherService[i])
                                }
                            }
                        }
                    } else {
                        if ((locationsList.size == 0 || isInSelectedLocationsIds(
                                selectedObj.location,
                                slotsListAnotherService[i].clinicId
                            )) &&
                            isInTime(selectedObj.time, slotsListAnotherService[i].startDateTime)
                        ) {
                            if (TextUtils.isEmpty(selectedObj.gender)) {
                                filteredListResults.add(slotsListAnotherService[i])
                            } else {
                                if ((selectedObj.gender.equals(
                                        slotsListAnotherService[i].gender,
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NS",
                                        ignoreCase = true
                                    )
                                            || slotsListAnotherService[i].gender.equals(
                                        "NP",
                                        ignoreCase = true
                                    )
                                            || TextUtils.isEmpty(
                                        slotsListAnotherService[i].gender
                                    ))
                                ) {
                                    filteredListResults.add(slotsListAnotherService[i])
                                }
                            }
                        }
                    }
                } else {
                    // With 0 or 3 time entries start times are not checked here; only location and
                    // gender apply.
                    if (locationsList.size == 0 || isInSelectedLocationsIds(
                            selectedObj.location,
                            slotsListAnotherService[i].clinicId
                        )
                    ) {
                        if (TextUtils.isEmpty(selectedObj.gender)) {
                            filteredListResults.add(slotsListAnotherService[i])
                        } else {
                            // In this branch only an exact gender match passes; NS, NP and blank
                            // genders are not let through as they are in the other branches.
                            if (selectedObj.gender.equals(
                                    slotsListAnotherService[i].gender,
                                    ignoreCase = true
                                )
                            ) {
                                filteredListResults.add(slotsListAnotherService[i])
                            }
                        }
                    }
                }
                Log.d("VRV2", "else")
            }
        }
        // Any remaining slot shows the other-service view; otherwise its duration block is hidden
        // and the location filters are re-checked.
        if (filteredListResults.size > 0) {
            anotherServiceViewDisplayedAfterFilters()
        } else {
            binding.joinWaitLayout.availableAnotherDuration.setVisibility(View.GONE)

            checkAllLocationFiltersCondition()
        }
    }

    /**
     * Static and shared by every instance; filterSlotsAnotherList reads this rather than a value
     * passed from the screen.
     */
    companion object {
        @JvmField
        var selectedObj: SelectedFilterObject? = null
    }

}
