package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.GetSlotsResponse
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.stream.Collectors
import retrofit2.Response

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var selectedSlot: ResultsItem? = null

    private val selectedSlotsList = ArrayList<String>()
    private var clinicId: String? = null
    private var slotsList: ArrayList<ResultsItem> = ArrayList()
    private val showingSlotsList: ArrayList<ResultsItem> = ArrayList()
    private val selectedLocationsMap: Map<String, LocationsVO> = HashMap()
    var maintenanceModeFlag = false
    private var bookingFlowMap: Map<String, SelectedDataVO> = HashMap()
    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()
    private var selectedDate: String = ""
    private var isTimeExpiredPopupShowing = false
    private var chooseServicePos = 0

    private val preServiceSelectedSlotList = ArrayList<ResultsItem?>()
    private var empId: ArrayList<String> = ArrayList()
    private var allEmployees: HashMap<String, HashMap<String, String>> = HashMap()
    private var allEmployeesFullDetails: HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>> = HashMap()
    private var nameForDisplayService: String = ""
    private var isHotStone = false
    private var isPregnacy = false

    /**
     * selectedObj must be set before getSlotsAPi runs, because the provider check dereferences it
     * with !!.
     */
    companion object {
        @JvmField
        var selectedObj: SelectedFilterObject? = null
        var noEquipmentClinics: JsonArray? = JsonArray()
        var tempCloseDate: String = ""

        /*
         * Method will invoke to start the activity
         *
         * */
        @JvmStatic
        fun navigate(context: Context) {
            // Starting from MyAccountProfileProviderActivity does nothing.
            if (context is MyAccountProfileProviderActivity) return
            val navIntent = Intent(context, DateTimeSelectionNew::class.java)
            context.startActivity(navIntent)
        }
    }

    private var bookAgainApptsFirstLunch = false
    var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse> = ArrayList()
    private var matchMakingEmployeeMap: MutableMap<String, ResultsItemMatchingResponse> = HashMap()
    private var availableDates: ArrayList<String> = ArrayList()

    private fun getSlotsAPi(serviceId: String) {
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.setVisibility(View.GONE)

        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.setVisibility(View.GONE)

        binding.joinWaitLayout.availableAnotherDuration.setVisibility(View.GONE)



        // These are rebuilt from allEmployeesFullDetails on every request, so entries from an
        // earlier service or date do not carry over.
        matchMakingEmployeesList.clear()
        empId.clear()
        matchMakingEmployeeMap.clear()
        val targetUrl = Urls.getSlotsApi(true)
        val jsonObject = JsonObject()

        // fromDate and toDate both take this one grid date, so each request asks for a single day
        // between 08:00 and 23:00.
        selectedDate = binding.calendarView.selectedGridDate
        val s = selectedDate

        // Any exception while the body is built is caught below, and the request is still posted
        // with whatever fields were added up to that point.
        try {
            val employeesArray = JsonArray()
            val iterator = allEmployees.keys.iterator()
            jsonObject.addProperty("fromDate", s)
            jsonObject.addProperty("toDate", selectedDate)

            jsonObject.addProperty("restrictFromTime", "08:00")
            jsonObject.addProperty("restrictToTime", "23:00")
            jsonObject.addProperty("customerId", AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))
            val query = JsonObject()
            // The pregnancy check runs before the hot-stone check. For an "MA" offering, MSCUS60
            // and MSCUS90 map to their pregnancy ids, and any other code sends an empty serviceId.
            // Hot stone always sends the 90-minute id.
            if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals("MA",true))
                query.addProperty(
                    "serviceId",
                    if(selectedServicesItems[chooseServicePos].serviceDataCode.equals("MSCUS60", ignoreCase = true) ) ServiceIdValues.pregnacyMA60ServiceId.uppercase(Locale.getDefault()) else if(selectedServicesItems[chooseServicePos].serviceDataCode.equals("MSCUS90", ignoreCase = true)) ServiceIdValues.pregnacyMA90ServiceId.uppercase(Locale.getDefault()) else "")
            else  if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals("MA",true))
                query.addProperty(
                    "serviceId",
                    ServiceIdValues.hotStoneMA90ServiceId.uppercase(Locale.getDefault())
                )
            else query.addProperty("serviceId", serviceId.uppercase(Locale.getDefault()))
            jsonObject.add("query", query)

            jsonObject.let {
                val array = JsonArray()
                // priorSelectedTimes is sent only when earlier services already have slots. Every
                // entry must be non-null, because each one is dereferenced with !!.
                if (preServiceSelectedSlotList.size > 0) {
                    for (i in preServiceSelectedSlotList.indices) {
                        val preserService = JsonObject()
                        val startDateTimeTemp = preServiceSelectedSlotList[i]!!.startDateTime

                        val startDateTime = Globals.getFormattedTimeFromTime24HHmm(startDateTimeTemp, "yyyy-MM-dd'T'HH:mm")

                        val endDateTimeTemp = preServiceSelectedSlotList[i]!!.endDateTime
                        val endDateTime = Globals.getFormattedTimeFromTime24HHmm(endDateTimeTemp, "yyyy-MM-dd'T'HH:mm")
                        preserService.addProperty("startTime", startDateTime)
                        preserService.addProperty("endTime", endDateTime)
                        preserService.addProperty("clinicId", preServiceSelectedSlotList[i]!!.clinicId)

                        // The duration is computed from the reformatted yyyy-MM-dd'T'HH:mm
                        // strings, the same values sent as startTime and endTime.
                        val durationVal = Globals.durationDiff(startDateTime, endDateTime)
                        preserService.addProperty("duration", durationVal)
                        preserService.addProperty("date", preServiceSelectedSlotList[i]!!.getdDate())
                        preserService.addProperty("employeeId", preServiceSelectedSlotList[i]!!.employeeId)
                        array.add(preserService)
                    }
                    jsonObject.add("priorSelectedTimes", array)
                }


                // 2. Fill the employees array (one object per clinic/location)
                while (iterator.hasNext()) {
                    // One employees entry is sent per location key. An empty allEmployees sends an
                    // empty "employees" array.
                    val locationId = iterator.next()
                    val employeeIdInService = JsonObject()
                    val employeesWithId = allEmployees[locationId]
                    val employeesWithDetails = allEmployeesFullDetails[locationId]
                    val selectedService =
                        bookingFlowMap[selectedServicesItems[chooseServicePos].name]

                    // "employeeIds" is a comma-separated string of employee IDs for this location
                    val employeeIds = if (selectedService != null && employeesWithId != null &&
                        employeesWithId.containsKey(selectedService.name)
                    ) {
                        // The map value is turned into text with toString and then treated as a
                        // comma-separated id list.
                        employeesWithId[selectedService.name].toString()
                    } else {
                        ""
                    }

                    if (selectedService != null) {
                        try {
                            // Match-making employees are collected only when nameForDisplayService
                            // equals the current service name, ignoring case. For any other
                            // service, empId stays empty, and step 4 below then skips the provider
                            // reset.
                            if (nameForDisplayService.equals(selectedService.name, ignoreCase = true)) {
                                if (employeesWithDetails != null &&
                                    employeesWithDetails.containsKey(selectedService.name)
                                ) {
                                    employeesWithDetails[selectedService.name]!!.let { details ->
                                        for (i in details) {
                                            val upperCaseId = i.id.uppercase(Locale.getDefault())
                                            // empId stores uppercased ids and is checked before
                                            // adding, so an employee who appears under several
                                            // clinics is added to matchMakingEmployeesList only
                                            // once.
                                            if (!empId.contains(upperCaseId)) {
                                                empId.add(i.id.uppercase(Locale.getDefault()))
                                                matchMakingEmployeesList.add(i)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The map is rebuilt from the whole list on every clinic pass. Repeated ids
                    // overwrite the same key, so the extra passes change nothing. Keys are the ids
                    // as received, not the uppercased ones in empId.
                    for (i in 0 until matchMakingEmployeesList.size) {
                        matchMakingEmployeeMap.put(matchMakingEmployeesList.get(i).id,
                            matchMakingEmployeesList.get(i)
                        )
                    }

                    employeeIdInService.addProperty("clinicId", locationId)
                    // add employeeIds as JSON array
                    if (!employeeIds.isNullOrEmpty()) {
                        // dropLastWhile removes trailing empty entries, so "a,b," becomes [a, b].
                        // When there is no comma, the whole string is one id.
                        val employeeIdsList = if (employeeIds.contains(",")) {
                            employeeIds.split(",").dropLastWhile { it.isEmpty() }
                        } else {
                            listOf(employeeIds) // Directly use the single value as a list
                        }
                        employeeIdInService.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(employeeIdsList.toTypedArray())
                        )
                    } else {
                        val employeeIdsList = mutableListOf<String>()
                        employeeIdInService.add(
                            "employeeIds",
                            getJsonArrayFromCommaString(employeeIdsList.toTypedArray())
                        )
                    }


                    // add enhancements as JSON array
                    val enhancementsList = mutableListOf<String>()
                    for (i in 0 until selectedService!!.enhancementList.size) {
                        enhancementsList.add(selectedService.enhancementList.get(i).id)
                    }
                    employeeIdInService.add(
                        "enhancements",
                        getJsonArrayFromCommaString(enhancementsList.toTypedArray())
                    )

                    // add this employee object to the employees array
                    employeesArray.add(employeeIdInService)

                }
                // 3. Add employees array to jsonObject
                jsonObject.add("employees", employeesArray)

                Log.e("&&&&&&---@", "getSlotsAPi: ----> $serviceId")
                Log.e("&&&&&&---@", "getSlotsAPi:jsonObject ----> $jsonObject")

                // 4. If a specific provider was requested but is not among the collected employees, reset to "All Providers"
                if (selectedObj!!.serviceProviders.equals("specific_pro", ignoreCase = true)
                    && empId.isNotEmpty()
                    && !empId.contains(selectedObj!!.selectedProvider?.uppercase(Locale.getDefault()))
                ) {
                    // The reset happens after the body is built, so it takes effect on the next
                    // request. It also clears bookingByEmployee on the current service.
                    selectedObj!!.serviceProviders = "all"
                    selectedObj!!.selectedProvider = "0"
                    selectedObj!!.selectedProviderName = "All Providers"
                    val updatedVO = selectedServicesItems[chooseServicePos]
                    updatedVO.bookingByEmployee = BookingByEmployee()
                    selectedServicesItems[chooseServicePos] = updatedVO
                }
            }

         } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        getApiManager().postMethod(targetUrl, true, jsonObject, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                dismissDialog()
            }

            override fun isSuccess(response: Response<JsonObject?>) {
                try {
                    // The analytics event records the status code and the customer id, or "Guest
                    // flow" when no id is stored.
                    val bundle = Bundle()
                    bundle.putString("responseCode", "" + response.code())
                    if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))) bundle.putString(
                        "User",
                        AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id)
                    )
                    else bundle.putString("User", "Guest flow")
                    MassageEnvyApplication.addLogEvent("FinalDetails", bundle)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Lists, selection and the adapter are reset before the response code is checked,
                // so any error code or 503 still leaves an empty slot list on screen.
                slotsList.clear()
                showingSlotsList.clear()
                dismissDialog()
                // A pending selection survives the refresh while the time-expired popup is
                // showing, so it can still be restored after the popup.
                if (!isTimeExpiredPopupShowing) {
                    selectedSlotsList.clear()
                }
                selectedSlot = null
                enableDisableContinueButton()
                if (binding.recyclerView.getAdapter() != null) binding.recyclerView.getAdapter()?.notifyDataSetChanged()

                if (response.code() == 200) {
                    val json = response.body()
                    val slotsResponseTypeToken: Type = object : TypeToken<GetSlotsResponse>() {
                    }.type
                    val slotsResponse = Gson().fromJson<GetSlotsResponse>(json, slotsResponseTypeToken)
                    if (slotsResponse != null && slotsResponse.dataContent != null && slotsResponse.dataContent?.results != null && !slotsResponse.dataContent?.results!!.isEmpty()) {
                        slotsList =
                            slotsResponse.dataContent?.results ?: ArrayList<ResultsItem>()
                        for (i in slotsList?.indices!!) {
                            // Each slot's clinicId must exist in selectedLocationsMap, because the
                            // lookup is dereferenced with !!.
                            slotsList?.get(i)?.locationName =
                                selectedLocationsMap[slotsList?.get(i)?.clinicId]!!.locationName

                            // Copy the matched employee's details onto the slot
                            val obj = ResultsItemMatchingResponse()
                            obj.id = (slotsList!!.get(i)!!.employeeId)
                            // indexOf finds a match only through ResultsItemMatchingResponse's own
                            // equals, since the probe object has just its id set. A result of -1
                            // leaves the slot without gender, name, pressure and group details.
                            val index = (matchMakingEmployeesList!!.indexOf(obj))

                            if(index >-1) {
                                slotsList!!.get(i)!!.gender = (matchMakingEmployeesList.get(index!!)!!
                                    .gender)
                                slotsList!!.get(i)!!.employeeFullName =
                                    (matchMakingEmployeesList.get(index).nickname)
                                slotsList!!.get(i).pressureLabel =
                                    (matchMakingEmployeesList.get(index).pressureLabel)
                                slotsList!!.get(i)!!.pressureDisplayValues =
                                    (matchMakingEmployeesList.get(index).pressureDisplayValues)
                                // The group name comes from the header text with each word
                                // capitalised.
                                slotsList!!.get(i).serviceGroupName = Globals.everyWordFirstLetterUpper(binding.stretchHeader.getText().toString())

                            }
                        }


                        if (slotsList != null && slotsList!!.isNotEmpty()) {
                            // The base order is start time, then location name, then employee
                            // name.
                            val sortedSlots = slotsList!!
                                .stream()
                                .sorted(
                                    java.util.Comparator
                                        .comparing { resultsItem: ResultsItem -> resultsItem.startDateTime }
                                        .thenComparing { resultsItem: ResultsItem -> resultsItem.locationName }
                                        .thenComparing { resultsItem: ResultsItem -> resultsItem.employeeName }
                                )
                                .collect(Collectors.toList())
                            slotsList.clear()
                            slotsList.addAll(sortedSlots)

                            // Overriding sort by provider and location.
                            if (isSort == 1) {
                                if (lsortvalue == 3 || lsortvalue == 2) {
                                    // Collections.sort is stable, so slots with equal names (or
                                    // the ones the comparator leaves at 0) keep the time, location
                                    // and name order from the stream sort above.
                                    Collections.sort(slotsList, CustomComparator(lsortvalue))
                                }
                            }
                        }
                        if (slotsList != null && !slotsList!!.isEmpty()) {
                            if (bookingFlowMap!!.size > 1) {
                                // With more than one service in the flow, an earlier shift to an
                                // available date is checked again when this date is in the
                                // unavailable set.
                                if (dateShiftedAvailableDateOnce && unAvailableDatesAllServicesFinal.contains(selectedDate)) {
                                    unAvailableDateCheck(selectedDate)
                                    joinWaitListDisplay(selectedDate)
                                }
                            }

                            showingSlotsList.clear()
                            // Only the first page of 10 goes into showingSlotsList. For example,
                            // 23 results show 10, and load-more reveals the rest.
                            if (slotsList!!.size > 10) {
                                for (i in 0..9) {
                                    showingSlotsList.add(
                                        slotsList!![i]
                                    )
                                }
                            } else {
                                showingSlotsList.addAll(slotsList!!)
                            }
                            Log.i(
                                "^^^^^^^^",
                                slotsList!!.size.toString() + " ----isSuccess: ----> " + showingSlotsList.size
                            )
                            binding.recyclerView.setVisibility(View.VISIBLE)

                            binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.setVisibility(View.GONE)
                            binding.joinWaitLayout.availableAnotherDuration.setVisibility(View.GONE)
                            binding.noSlotsLy.setVisibility(View.GONE)

                            loadSlotsList()

                            filtersDataAppiled(true)
                        } else {
                            filtersDataAppiled(false)
                            binding.recyclerView.setVisibility(View.GONE)
                            binding.noSlotsLy.setVisibility(View.VISIBLE)
                            if (bookAgainApptsFirstLunch) {
                                bookAgainSpecificProviderCheck()
                            } else if (!notOfferLocationData()) {
                                unAvailableDateCheck(selectedDate)
                                joinWaitListDisplay(selectedDate)
                            }

                        }
                    } else {
                        filtersDataAppiled(false)
                        // An empty result for a date listed as available clears the once-only date
                        // shift, so a later load can shift again.
                        if (availableDates.contains(selectedDate)) dateShiftedAvailableDateOnce =
                            false
                        binding.recyclerView.setVisibility(View.GONE)
                        binding.noSlotsLy.setVisibility(View.VISIBLE)

                        if (bookAgainApptsFirstLunch) {
                            bookAgainSpecificProviderCheck()
                        } else if (!notOfferLocationData()) {
                            joinWaitListDisplay(selectedDate)
                            unAvailableDateCheck(selectedDate)
                        }

                    }
                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    onMaintenanceMode(MaintenanceModeCallBack(this@DateTimeSelectionNew))
                }
            }
        })
    }

    private fun loadSlotsList() {
        // A new adapter is attached to showingSlotsList itself, so load-more only needs
        // notifyDataSetChanged after it adds items.
        binding.recyclerView.setAdapter(
            FilerSlotsAdapterNew(
                this@DateTimeSelectionNew,
                showingSlotsList,
                this@DateTimeSelectionNew
            )
        )
        // More than 10 slots switch the footer to load-more, hiding clear-all, the
        // provider/location filters and apply until every slot is shown.
        if (slotsList?.size!! > 10) {
            binding.clearAllTxt.setVisibility(View.GONE)
            binding.proLocationLyt.setVisibility(View.GONE)
            binding.btnApply.setVisibility(View.GONE)
            binding.loadMoreBtn.setVisibility(View.VISIBLE)
        }


        binding.loadMoreBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (slotsList!!.size > showingSlotsList.size)
                    // The loop bounds are fixed when the loop starts, and each add grows
                    // showingSlotsList, so i always equals its current size. With 23 slots, one
                    // click moves 10 to 20 and the next adds 20 to 22. At i = 23 it reaches the
                    // else branch, hides the button and breaks.
                    for (i in showingSlotsList.size..<((showingSlotsList.size + 10))) {
                        try {
                            if (slotsList!!.size > showingSlotsList.size) {
                                showingSlotsList.add(slotsList!![i])
                            } else {
                                binding.loadMoreBtn.setVisibility(View.GONE)
                                binding.proLocationLyt.setVisibility(View.VISIBLE)
                                binding.btnApply.setVisibility(View.VISIBLE)
                                break
                            }
                        } catch (e: Exception) {
                        }
                    }

                // This covers exact multiples of ten, where the loop never reaches its else
                // branch. With 20 slots, the second click adds indices 10 to 19, and only this
                // check hides the load-more button.
                if (slotsList!!.size == showingSlotsList.size) {
                    binding.loadMoreBtn.setVisibility(View.GONE)
                    binding.proLocationLyt.setVisibility(View.VISIBLE)
                    binding.btnApply.setVisibility(View.VISIBLE)
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        })


        binding.btnApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dataObj = clearSelectedData()
                if (binding.proLocationLyt.getVisibility() == View.VISIBLE) {
                    if (checkProvidersEnabled()) {
                        dataObj.serviceProviders = "all"
                        dataObj.selectedProvider = "0"
                    } else if (chkBxUncheckProviders.isChecked && selectedProviderIds != null && !selectedProviderIds!!.isEmpty()) {
                        dataObj.serviceProviders = "specific_pro"

                        dataObj.selectedProvider =
                            Globals.removeQuotes(selectedProviderIds.toString())


                        Log.e(
                            "#### specific",
                            "" + dataObj.selectedProvider + " ::: " + Globals.removeQuotes(
                                selectedProviderIds.toString()
                            )
                        )
                    }

                    if (checkAlocationEnabledSpecific()) {
                        dataObj.locations = "all"
                    } else if (!chkBxUncheckLocation.isChecked && selectedSpecificLocationIds != null && !selectedSpecificLocationIds!!.isEmpty()) {
                        dataObj.locations = "specific_loc"
                        dataObj.selectedLocation = selectedSpecificLocationIds.toString()
                    }

                    findViewById<View>(R.id.filtersLyt).setVisibility(View.GONE)
                    scrollToTargetView(findViewById<View?>(R.id.fTime))
                }

                if (slotsList!!.size > 10) {
                    binding.clearAllTxt.setVisibility(View.VISIBLE)
                    binding.btnApply.setVisibility(View.VISIBLE)
                }

                // Applying filters always refetches the slots for the current service.
                getSlotsAPi(selectedServicesItems[chooseServicePos].serviceId)
            }
        })


        filtersDataAppiled(true)
    }

    @get:JvmName("getAvailableDates1")
    public var availableDatesNew: ArrayList<String>?
        get() {
            return availableDates
        }
        set(availableDates) {
            // Passing null throws here, because a cast to the non-null ArrayList type fails on
            // null.
            this.availableDates = availableDates as ArrayList<String>
        }

    /**
     * Returns true when the selected location name equals the location of any selected service's
     * clinic. Every clinicId must be present in selectedLocationsMap.
     */
    private fun notOfferLocationData(): Boolean {
        var notOffering = false
        for (i in selectedServicesItems?.indices!!) {
            if (selectedObj?.selectedLocationName!!.equals(selectedLocationsMap[selectedServicesItems?.get(
                    i
                )?.clinicId]!!.locationName)
            ) notOffering = true
        }
        return notOffering
    }

    /**
     * The continue button is shown only while the current service has a non-empty slotSelected.
     */
    private fun enableDisableContinueButton() {
        if (selectedServicesItems!!.get(chooseServicePos)!!.slotSelected == null || selectedServicesItems!!.get(
                chooseServicePos
            )!!.slotSelected!!.isEmpty()
        ) {
            if (binding!!.layoutContinue.getVisibility() == View.VISIBLE)
                binding!!.layoutContinue.setVisibility(View.GONE)
        } else {
            if (binding!!.layoutContinue.getVisibility() == View.GONE) binding!!.layoutContinue.setVisibility(
                View.VISIBLE
            )
        }
    }

    /**
     * Returns the live list rather than a copy, so callers' changes alter the priorSelectedTimes
     * sent in the next request.
     */
    fun getPreServiceSelectedSlotList(): ArrayList<ResultsItem?>? {
        return preServiceSelectedSlotList
    }

    /**
     * An empty array gives an empty JsonArray, which is how empty "employeeIds" and "enhancements"
     * are sent.
     */
    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        val `object` = JsonArray()
        for (i in jsonArrayStr.indices) {
            `object`.add(jsonArrayStr[i])
        }
        return `object`
    }

    inner class CustomComparator(private var lsortValue: Int) :
        Comparator<ResultsItem> {

        /**
         * Returns 0 whenever either side's key is empty, so those items stay where they were under
         * the stable sort. Sort keys other than 2 and 3 treat every pair as equal.
         */
        override fun compare(o1: ResultsItem, o2: ResultsItem): Int {
            if (lsortValue == 3 && !TextUtils.isEmpty(o1.employeeName) && !TextUtils.isEmpty(o2.employeeName))
                return o1.employeeName.compareTo(o2.employeeName)
            else if (lsortValue == 2 && !TextUtils.isEmpty(o1.locationName) && !TextUtils.isEmpty(o2.locationName))
                return o1.locationName.compareTo(o2.locationName)
            else return 0
        }

    }

    private var isSort = 0
    private var lsortvalue = 0

    private fun filtersDataAppiled(slotsData: Boolean) {

    }

    private fun bookAgainSpecificProviderCheck() {

    }

    private fun unAvailableDateCheck(selectedGridDate: String) {

    }

    private fun joinWaitListDisplay(sDate: String) {

    }
}
