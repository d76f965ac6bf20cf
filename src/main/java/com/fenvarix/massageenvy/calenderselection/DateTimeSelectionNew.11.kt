package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckAvailabilityResponse
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.UnavailableItem
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Response

class DateTimeSelectionNew : BaseActivity(),
    CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener,
    SelectedFilterAdapter.CellClickListener {

    /**
     * Shared across all instances of this screen. The filter selection and icon state outlive any
     * single activity.
     */
    companion object {
        @JvmField
        var selectedLoc: Int = 0
        @JvmField
        var selectedObj: SelectedFilterObject? = null
        @JvmField
        var timingslist: java.util.ArrayList<String> = java.util.ArrayList()
        @JvmField
        var lsp_iv1 = 1
        @JvmField
        var lsp_iv2 = 1
        @JvmField
        var lsp_iv3 = 1
    }

    private lateinit var slotsList: ArrayList<ResultsItem>
    private val showingSlotsList = ArrayList<ResultsItem>()
    private var selectedLocationsList: java.util.ArrayList<LocationsVO>? = null

    private lateinit var bookingFlowMap: Map<String, SelectedDataVO>
    private lateinit var matchMakingMap: Map<String, String>
    private lateinit var selectedServicesItems: ArrayList<SelectedDataVO>
    private var chooseServicePos: Int = 0
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var serviceId: String? = null

    private var monthStartDate: String? = null
    private var monthEndDate: String? = null


    var maintenanceModeFlag = false


    private lateinit var unAvailableDates: ArrayList<String>
    private lateinit var unAvailableDatesList: List<UnavailableItem>
    private lateinit var availableDates: ArrayList<String>


    private var isHotStone = false
    private var isPregnacy = false


    private var nameForDisplayService: String? = null

    private fun checkAvailableDatesAPI() {
        val servicesAPi: String = Urls.checkAvailabilityApi()
        val params = JsonObject()
        // The query window is the month currently shown in the calendar, so it is re-sent on each
        // month change.
        monthStartDate = binding.calendarView.monthStartDate
        monthEndDate = binding.calendarView.monthEndDate
        val date = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 42)
        val fortyTwoDaysFromNow = dateFormat.format(calendar.time)
        try {
            params.addProperty("start_date", monthStartDate)
            params.addProperty("end_date", monthEndDate)
            // Pregnancy is checked before hot stone, so it wins when both are set. Both overrides
            // apply only to the "MA" offering. Every other case sends serviceId as it is.
            if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                // When serviceDataCode is neither MSCUS60 nor MSCUS90, this initial value is what
                // gets sent.
                var pregnacyServiceId = ""
                if (selectedServicesItems[chooseServicePos].serviceDataCode
                        .equals("MSCUS60", ignoreCase = true)
                ) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA60ServiceId
                } else if (selectedServicesItems[chooseServicePos].serviceDataCode
                        .equals("MSCUS90", ignoreCase = true)
                ) {
                    pregnacyServiceId = ServiceIdValues.pregnacyMA90ServiceId
                }
                params.addProperty("serviceId", pregnacyServiceId)
            } else if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode
                    .equals("MA", ignoreCase = true)
            ) {
                params.addProperty("serviceId", ServiceIdValues.hotStoneMA90ServiceId)
            } else {
                params.addProperty("serviceId", serviceId)
            }


            val clinicArray = JsonArray()
            // Builds one clinic entry per matchMakingMap key. Each value is a comma-separated list
            // of employee ids. For example, "12,34," splits to ["12","34"], since only trailing
            // empties are dropped. A null or empty value sends an empty employeeIds array.
            for (key in matchMakingMap.keys) {
                val locationObje = JsonObject()
                val values = matchMakingMap[key]
                locationObje.addProperty("clinic_id", key)
                if (!TextUtils.isEmpty(values)) {
                    if (values!!.contains(",")) {
                        val valueArray =
                            values.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        locationObje.add("employeeIds", getJsonArrayFromCommaString(valueArray))
                    } else if (!TextUtils.isEmpty(values)) {
                        locationObje.add("employeeIds", getJsonArrayFromCommaString(arrayOf(values)))
                    }
                } else {
                    locationObje.add("employeeIds", getJsonArrayFromCommaString(arrayOf()))
                }
                // The same enhancement ids from the chosen service are attached to every clinic
                // entry.
                val filterSelectedEnhs: MutableList<String> = ArrayList()
                for (i in 0 until selectedServicesItems[chooseServicePos].enhancementList
                    .size
                ) {
                    filterSelectedEnhs.add(
                        (selectedServicesItems[chooseServicePos].enhancementList[i] as SelectEnchVO)
                            .id
                    )
                }
                locationObje.add(
                    "enhancements",
                    getJsonArrayFromCommaString(filterSelectedEnhs.toTypedArray())
                )
                clinicArray.add(locationObje)
            }
            params.add("clinic", clinicArray)
            // Uses the device's default time zone. Locale.ENGLISH keeps the digits ASCII in the
            // yyyy-MM-dd output.
            params.addProperty("todayDate", dateFormat.format(date))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        getApiManager().postMethod(
            servicesAPi,
            true,
            params,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        val bodyResp = response.body()
                        Log.i("%%%%%%%%%%", "CheckAvailability---isSuccess: -----> $bodyResp")
                        val arrayListType = object : TypeToken<CheckAvailabilityResponse>() {}.type
                        val mDataList: CheckAvailabilityResponse? =
                            Gson().fromJson(bodyResp, arrayListType)
                        // availableDates is cleared in place while the unavailable lists get new
                        // instances. If the body parses to null, the calendar view keeps its
                        // earlier dates even though these lists are now empty.
                        availableDates.clear()
                        unAvailableDates = ArrayList()
                        unAvailableDatesList = ArrayList()
                        if (mDataList != null) {
                            if (!mDataList.available.isEmpty()) {
                                for (item in mDataList.available) {
                                    val items = item.date
                                    if (items != null) {
                                        val fDate = getFormattedDate(items)
                                        // Several entries for one day collapse into a single
                                        // formatted date, so each day appears at most once.
                                        if (!availableDates.contains(fDate)) {
                                            availableDates.add(fDate)
                                        }
                                    }
                                }
                            }
                            if (!mDataList.unavailable.isEmpty()) {
                                unAvailableDatesList = mDataList.unavailable
                                for (item in unAvailableDatesList) {
                                    val unavailableDate = item.date
                                    if (unavailableDate != null) {
                                        val fDate = getFormattedDate(unavailableDate)
                                        if (!unAvailableDates.contains(fDate)) {
                                            unAvailableDates.add(fDate)
                                        }
                                    }
                                }
                            }
                            binding.calendarView.setAvailableDates(availableDates)
                            binding.calendarView.setUnAvailableDates(unAvailableDates)
                        }
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod { })
                    }
                    // Runs for every status code, 503 included, so slots are requested after each
                    // availability reply. The request is skipped only when bookingFlowMap has no
                    // entry for nameForDisplayService.
                    if (selectedServicesItems.size > 0) {
                        if (bookingFlowMap[nameForDisplayService] != null) {
                            getSlotsAPi(bookingFlowMap[nameForDisplayService]!!.servicetid)
                        }
                    }
                }

                override fun isError(errorCode: String) {

                }
            })
    }

    /**
     * Builds the default filter only when none exists. An existing shared selectedObj is reused
     * untouched, but the lsp_iv flags are reset to 1 on every call.
     */
    private fun loadSlotsList() {

        if (selectedObj == null) {
            selectedObj = SelectedFilterObject()
            selectedLoc = 0
            selectedObj!!.gender = ""
            selectedObj!!.selectedProvider = "0"
            selectedObj!!.selectedProviderName = "All Providers"
            selectedObj!!.selectedProviderLocation = ""
            selectedObj!!.serviceProviders = "all"
            val selectedLocations = AppSPManager.getStringData(
                this@DateTimeSelectionNew,
                AppSPManager.obSelectLocations
            )
            val type = object : TypeToken<java.util.ArrayList<LocationsVO>>() {}.type
            // When the stored preference is missing, Gson yields null. selectedLocationsList then
            // stays null and the filter gets no location list.
            val selectedLocationList =
                Gson().fromJson<Any>(selectedLocations, type) as java.util.ArrayList<LocationsVO>?
            if (selectedLocationList != null) {
                selectedLocationsList = java.util.ArrayList()
                for (i in selectedLocationList.indices) {
                    val locVo = selectedLocationList[i]
                    // Marks every location selected only when exactly one was stored. With
                    // several, none starts selected.
                    locVo.isSelect = selectedLocationList.size == 1
                    selectedLocationsList!!.add(locVo)
                }
            }
            selectedObj!!.location = selectedLocationsList
            // A fresh list is shared between the companion and the filter, so both see the same
            // time selections.
            timingslist = java.util.ArrayList()
            selectedObj!!.time = timingslist
        }
        lsp_iv1 = 1
        lsp_iv2 = 1
        lsp_iv3 = 1
        setSeletedFiltersCount()
        binding.layoutSlotsServices.visibility = View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        checkAllLocationFiltersCondition()

        // With no slots, no adapter is set and the recycler view keeps whatever it showed before.
        if (slotsList.size > 0) {

            val layoutManager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = layoutManager
            val adapter1 = ProviderLocationTimesAdapter(this, slotsList, showingSlotsList)
            binding.recyclerView.adapter = adapter1
        }
    }
}
