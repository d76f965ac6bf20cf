package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckAvailabilityResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date and time selection screen. It also tracks availability for a second duration of the chosen
 * service.
 */
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked, CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private lateinit var binding : ActivityDatetimeSelectionNewBinding

    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()
    private var chooseServicePos = 0
    /**
     * Holds formatted dates with no duplicates. It is refilled on each successful availability
     * response.
     */
    private val availableDatesAnotherDuration: MutableList<String> = ArrayList<String>()

    //for Matchmaking services feature
    private val matchMakingMapOtherDuration: Map<String, String> = HashMap()

    private var unAvailableDatesAnotherDuration: ArrayList<String>

    private var isHotStoneAnoterDuration = false
    private var isPregnacyAnoterDuration = false


    private var serviceIdAnotherService: String
    private var dateCodeAnotherService: String
    private var selectedDate : String = ""
    private val preServiceSelectedSlotList = ArrayList<ResultsItem?>()
    var maintenanceModeFlag = false

    init {
        unAvailableDatesAnotherDuration = ArrayList<String>()
        this.serviceIdAnotherService = ""

        this.dateCodeAnotherService = ""
    }



    private var clinicId: String? = null

    /**
     * Asks the availability API which dates in the shown month are open for the other duration of
     * the chosen service, then refreshes the view from the result.
     */
    private fun checkAvailableDatesAPIOtherDuration() {
        val checkAvailabilityApi = Urls.checkAvailabilityApi()
        val jsonObject = JsonObject()
        var serviceType = ""
        // Reset on every call so the ids from an earlier call are never sent again.
        serviceIdAnotherService = ""
        dateCodeAnotherService = ""

        // Picks the other duration only when the chosen service has more than one menu entry. The
        // loop keeps the last entry whose data code differs, ignoring case, from the selected
        // code; with one entry both values stay empty.
        if (selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1) {
            for (i in 0 until selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size) {
                if (!selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].dataCode
                        .equals(selectedServicesItems[chooseServicePos].getServiceDataCode(), true)
                ) {
                    dateCodeAnotherService =
                        selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].dataCode
                    serviceIdAnotherService =
                        selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].servicetid
                }
            }
        }

        val startDate = binding.calendarView.monthStartDate
        val endDate = binding.calendarView.monthEndDate
        // Any exception while building the body is only printed. The request below is still posted
        // with whatever properties were added before it.
        try {
            jsonObject.addProperty("start_date", startDate)
            jsonObject.addProperty("end_date", endDate)

            if (isPregnacyAnoterDuration && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                // Only MSCUS60 and MSCUS90 map to a pregnancy id; any other code leaves
                // serviceType empty, so an empty serviceId is sent.
                if (dateCodeAnotherService.equals(
                        "MSCUS60",
                        true
                    )
                ) serviceType = ServiceIdValues.pregnacyMA60ServiceId else if (dateCodeAnotherService.equals(
                        "MSCUS90",
                        true
                    )
                ) serviceType = ServiceIdValues.pregnacyMA90ServiceId

                jsonObject.addProperty("serviceId", serviceType.uppercase(Locale.getDefault()))
            } else if (isHotStoneAnoterDuration && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                serviceType = ServiceIdValues.hotStoneMA90ServiceId
                jsonObject.addProperty("serviceId", serviceType.uppercase(Locale.getDefault()))
            } else {
                jsonObject.addProperty(
                    "serviceId",
                    serviceIdAnotherService.uppercase(Locale.getDefault())
                )
            }

            val clinicArray = JsonArray()
            // One entry per clinic with its matchmaking employee ids and the selected enhancements
            for (key in matchMakingMapOtherDuration.keys) {
                val clinicObj = JsonObject()
                val value = matchMakingMapOtherDuration[key]
                clinicObj.addProperty("clinic_id", key)

                //for Matchmaking services feature
                if (!TextUtils.isEmpty(value)) {
                    // Trailing empty pieces are dropped, so "12,34," gives ["12", "34"]; empty
                    // pieces in the middle are kept.
                    if (value!!.contains(",")) {
                        var arr = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        clinicObj.add(
                            "employeeIds", getJsonArrayFromCommaString(
                                arr
                            )
                        )
                    } else if (!TextUtils.isEmpty(value)) {
                        clinicObj.add(
                            "employeeIds", getJsonArrayFromCommaString(
                                arrayOf(
                                    value
                                )
                            )
                        )
                    }
                } else {
                    // A clinic with no employee ids still sends an empty employeeIds array rather
                    // than leaving the key out.
                    clinicObj.add(
                        "employeeIds", getJsonArrayFromCommaString(
                            arrayOf<String>()
                        )
                    )
                }
                // Every clinic entry gets the same enhancement ids, taken from the chosen service.
                var enhanceId = ArrayList<String>()
                for (install in 0 until selectedServicesItems[chooseServicePos].enhancementList.size) {
                    enhanceId.add(
                        selectedServicesItems[chooseServicePos].enhancementList[install].id
                    )
                }

                clinicObj.add(
                    "enhancements", getJsonArrayFromCommaString(
                        enhanceId.toTypedArray<String>()
                    )
                )


                clinicArray.add(clinicObj)
            }

            jsonObject.add("clinic", clinicArray)

            val currentDate = Date()
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The date is the
            // device's local date.
            val todayDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(currentDate)
            jsonObject.addProperty("todayDate", todayDate)
            val priorArray = JsonArray()
            // priorSelectedTimes is left out of the body entirely when no slot was picked for an
            // earlier service. A null entry throws at the !! and ends the building early.
            if (preServiceSelectedSlotList.size > 0) {
                for (index in 0 until preServiceSelectedSlotList.size) {
                    val obj = JsonObject()
                    val startTime = Globals.getFormattedTimeFromTime24HHmm(
                        preServiceSelectedSlotList[index]!!.startDateTime,
                        "yyyy-MM-dd'T'HH:mm"
                    )
                    val endTime = Globals.getFormattedTimeFromTime24HHmm(
                        preServiceSelectedSlotList[index]!!.endDateTime,
                        "yyyy-MM-dd'T'HH:mm"
                    )
                    obj.addProperty("startTime", startTime)
                    obj.addProperty("endTime", endTime)
                    obj.addProperty("clinicId", preServiceSelectedSlotList[index]!!.clinicId)
                    // Duration comes from the formatted start and end times, so both must be in
                    // the yyyy-MM-dd'T'HH:mm form.
                    obj.addProperty("duration", Globals.durationDiff(startTime, endTime))
                    obj.addProperty("date", preServiceSelectedSlotList[index]!!.getdDate())
                    obj.addProperty("employeeId", preServiceSelectedSlotList[index]!!.employeeId)
                    priorArray.add(obj)
                }
                jsonObject.add("priorSelectedTimes", priorArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // hot stone massage has no other duration, so no availability call is made
        if (isHotStoneAnoterDuration && selectedServicesItems[chooseServicePos].getServiceOfferingCode()
                .equals("MA", true)
        ) {
            Log.d("No Another Duration", "No call")
        } else {

            getApiManager().postMethod(checkAvailabilityApi, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // Only a 200 response is parsed. Other codes except 503 are ignored, and
                    // errors are dropped in isError.
                    if (response.code() == 200) {
                        val result = response.body()
                        Log.i("%%%%%%%%%%", "CheckAvailability---isSuccess: -----> $result")
                        val type = object : TypeToken<CheckAvailabilityResponse>() {}.type
                        val checkavailResp =  Gson().fromJson<CheckAvailabilityResponse>(
                            result,
                            type
                        )

                        // Cleared first so dates from the previous month do not remain. Dates are
                        // stored after getFormattedDate and kept once each.
                        availableDatesAnotherDuration.clear()
                        if (checkavailResp != null) {
                            if (checkavailResp.available.size > 0) {
                                for (i in 0 until checkavailResp.available.size) {
                                    val available = checkavailResp.available[i]
                                    if (available.date != null) {
                                        val date: String =
                                            getFormattedDate(available.date!!)
                                        if (!availableDatesAnotherDuration.contains(date)) {
                                            availableDatesAnotherDuration.add(date)
                                        }
                                    }
                                }
                            }

                            // Replaced with a new list instead of cleared, so the field always
                            // holds the latest response only.
                            unAvailableDatesAnotherDuration = ArrayList()
                            if (checkavailResp.unavailable.size > 0) {
                                for (i in 0 until checkavailResp.unavailable.size) {
                                    val available = checkavailResp.unavailable[i]
                                    if (available.date != null) {
                                        val datenew: String =
                                            getFormattedDate(available.date!!)
                                        if (!unAvailableDatesAnotherDuration.contains(datenew)) {
                                            unAvailableDatesAnotherDuration.add(datenew)
                                        }
                                    }
                                }
                            }
                        }


                        // selectedDate must use the same format as getFormattedDate, or it never
                        // matches and the location filters are always checked instead.
                        if (availableDatesAnotherDuration.contains(selectedDate)) {

                            anotherServiceViewDisplayedAfterFilters()

                        } else {
                            checkAllLocationFiltersCondition()
                        }

                    } else if (response.code() == 503) {
                        // The flag lets only the first 503 show maintenance mode. The retry
                        // callback reruns this whole method, and the flag is never reset here.
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { checkAvailableDatesAPIOtherDuration() })
                        }
                    }
                }

                override fun isError(errorCode: String) {
                }
            })

        }
    }
}
