package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    /**
     * Must be assigned before filterSlotsList runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slotsList: ArrayList<ResultsItem>
    private lateinit var filteredSlotsList: ArrayList<ResultsItem>
    /**
     * Holds the rows currently given to the list, which is never more than the first 10 filtered
     * slots.
     */
    private val showingSlotsList = ArrayList<ResultsItem>()
    private val selectedLocationsMap: Map<String, LocationsVO> = HashMap()
    private lateinit var bookingFlowMap: Map<String, SelectedDataVO>

    private lateinit var empId: ArrayList<String>
    private lateinit var locationIdForSlotsDots: ArrayList<String>
    private val locationNotOfferIds = ArrayList<String>()
    /**
     * Assigned a fresh map only when a matchmaking round starts with loopClinics 0.
     */
    internal lateinit var servicesAvailabilityDates: java.util.HashMap<String, ArrayList<CheckMultipleAvailableResponse>>
    private lateinit var allEmployees: java.util.HashMap<String, java.util.HashMap<String, String>>
    private lateinit var allEmployeesFullDetails: java.util.HashMap<String, java.util.HashMap<String, ArrayList<ResultsItemMatchingResponse>>>
    private lateinit var allServices: java.util.HashMap<String, String>
    private lateinit var allServicesEmployeeList: java.util.HashMap<String, ArrayList<ResultsItemMatchingResponse>>
    /**
     * Reset to false whenever filtering finds slots.
     */
    private var dateShiftedAvailableDateOnce = false
    private var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse> = ArrayList()
    private val serviceNamesALL = ArrayList<String>()
    /**
     * Used as the date key when filtering and when checking for an unavailable date or a wait
     * list.
     */
    private lateinit var selectedDate: String

    private fun filterSlotsList(selectedObj: SelectedFilterObject?) {
        val locationList = ArrayList<String>()
        val locationIdsList = ArrayList<String>()
        // selectedObj must not be null; the !! throws otherwise. locationList and locationIdsList
        // are filled together, so index i refers to the same location in both.
        for (i in selectedObj!!.location.indices) {
            if (selectedObj.location[i].isSelect) {
                locationList.add(selectedObj.location[i].locationName)
                locationIdsList.add(selectedObj.location[i].locationId)
            }
        }
        Log.d("VRV5", "selectedObj.getLocation().size!!!!!!!!!!   " + selectedObj.location.size + "             " + locationList.size);
        this.filteredSlotsList = ArrayList<ResultsItem>()
        val `object` = ResultsItem()
        `object`.setdDate(selectedDate)
        // The probe carries only the selected date. Filtering runs only if slotsList holds an
        // element equal to it; otherwise filteredSlotsList stays empty and the no-slots path below
        // runs.
        val calDatePos: Int = slotsList.indexOf(`object`)
        if (calDatePos > -1) {
            for (i in slotsList.indices) {
                // Either no or all three time options, either no or all locations selected, and no
                // location filter flag all count as "no filter" here. Then only gender narrows the
                // list.
                if (selectedObj.serviceProviders == "all"
                    && (selectedObj.time.size == 3 || selectedObj.time.size == 0)
                    && (selectedObj.location.size == locationList.size || locationList.size == 0) && !selectedObj.isLocationFilter
                ) {
                    Log.d("VRV2", "all!!!")
                    // An empty gender on the filter matches a slot of any gender.
                    if (selectedObj.gender
                            .equals(slotsList[i].gender, ignoreCase = true)
                        || TextUtils.isEmpty(selectedObj.gender)
                    ) {
                        filteredSlotsList.add(slotsList[i])
                    }
                } else {
                    if (selectedObj.serviceProviders != "all") {
                        Log.d("VRV2", "!selectedObj.getServiceProviders().equals(Keys.All)")
                        Log.d("VRV", "selectedProvider!!!!   " + selectedObj.selectedProvider)
                        // A specific provider matches on employee id and time only; location and
                        // gender are not checked in this branch.
                        if (selectedObj.selectedProvider != "0") {
                            if (slotsList[i].employeeId
                                    .equals(selectedObj.selectedProvider, ignoreCase = true)
                            ) {
                                Log.d(
                                    "VRV",
                                    "isintime log!!!!!!!!   " + isInTime(
                                        selectedObj.time,
                                        slotsList[i].startDateTime
                                    )
                                )
                                if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                    filteredSlotsList.add(slotsList[i])
                                }
                            }
                        } else if (selectedObj.serviceProviders == "fav") {
                            Log.d("VRV", "selectedObj.getFavorites() " + selectedObj.favorites.size)
                            Log.d("VRV", "locationsList    " + selectedObj.location.size)
                            // A slot is added once for each favourite entry that is preferred and
                            // has its employee id. Two such entries for one employee add the slot
                            // twice.
                            for (fPos in selectedObj.favorites.indices) {
                                Log.d(
                                    "VRV",
                                    "favourite Id     " + selectedObj.favorites[fPos].employeeUserTid
                                )
                                if ((selectedObj.favorites[fPos].preferredStatus == true)
                                    && (slotsList[i].employeeId.equals(
                                        selectedObj.favorites[fPos].employeeUserTid,
                                        ignoreCase = true
                                    ))
                                ) {
                                    if (locationList.size == 0 || isInSelectedLocations(
                                            selectedObj.location,
                                            slotsList[i].locationName
                                        )
                                    ) {
                                        if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                            if (selectedObj.gender
                                                    .equals(
                                                        slotsList[i].gender,
                                                        ignoreCase = true
                                                    )
                                                || TextUtils.isEmpty(selectedObj.gender)
                                            ) {
                                                filteredSlotsList.add(slotsList[i])
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (locationList.size == 0
                                || isInSelectedLocations(selectedObj.location, slotsList[i].locationName)
                            ) {
                                if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                    if (selectedObj.gender
                                            .equals(
                                                slotsList[i].gender,
                                                ignoreCase = true
                                            )
                                        || TextUtils.isEmpty(selectedObj.gender)
                                    ) {
                                        filteredSlotsList.add(slotsList[i])
                                    }
                                }
                            }
                        }
                    } else {
                        if (selectedObj.time.size != 0 && selectedObj.time.size != 3) {
                            if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                if (locationList.size == 0 || isInSelectedLocations(
                                        selectedObj.location,
                                        slotsList[i].locationName
                                    )
                                ) {
                                    if (selectedObj.gender.equals(
                                            slotsList[i].gender,
                                            ignoreCase = true
                                        )
                                        || TextUtils.isEmpty(selectedObj.gender)
                                    ) {
                                        filteredSlotsList.add(slotsList[i])
                                    }
                                }
                            } else {
                                if (locationList.size == 0
                                    || isInSelectedLocations(
                                        selectedObj.location,
                                        slotsList[i].locationName
                                    )
                                ) {
                                    if (isInTime(selectedObj.time, slotsList[i].startDateTime)) {
                                        if (selectedObj.gender
                                                .equals(
                                                    slotsList[i].gender,
                                                    ignoreCase = true
                                                )
                                            || TextUtils.isEmpty(selectedObj.gender)
                                        ) {
                                            filteredSlotsList.add(slotsList[i])
                                        }
                                    }
                                }
                            }
                        } else {
                            if (locationList.size == 0
                                || isInSelectedLocations(selectedObj.location, slotsList[i].locationName)
                            ) {
                                if (selectedObj.gender.equals(
                                        slotsList[i].gender,
                                        ignoreCase = true
                                    )
                                    || TextUtils.isEmpty(selectedObj.gender)
                                ) {
                                    filteredSlotsList.add(slotsList[i])
                                }
                            }
                        }
                    }
                    Log.d("VRV2", "else")
                }
            }
        }
        // This banner shows when every location fails to offer the service, or when every location
        // in a partial selection does.
        if (locationNotOfferIds.size > 0) {
            if (locationNotOfferIds.size == selectedObj.location.size) {
                binding.noOfferServiceLayout.visibility = View.VISIBLE
            } else {
                if (locationList.size != 0 && locationList.size != selectedObj.location.size) {
                    var filterOfferError = true
                    for (i in locationList.indices) {
                        if (!locationNotOfferIds.contains(locationIdsList[i])) {
                            filterOfferError = false
                        }
                    }
                    // This returns early after updating the filter count, so the slot list and
                    // no-slots views keep their previous state.
                    if (filterOfferError) {
                        binding.noOfferServiceLayout.visibility = View.VISIBLE
                        setSeletedFiltersCount()
                        return
                    } else {
                        binding.noOfferServiceLayout.visibility = View.GONE
                    }
                } else {
                    binding.noOfferServiceLayout.visibility = View.GONE
                }
            }
        } else {
            binding.noOfferServiceLayout.visibility = View.GONE
        }
        if (filteredSlotsList.size > 0) {
            // The flag is cleared whether or not slots were found.
            if (AppSPManager.getBooleanData(this@DateTimeSelectionNew,
                    "providersBookClick")) {
                AppSPManager.saveBooleanValue(this@DateTimeSelectionNew,
                    "providersBookClick",
                    false)
            }
            // Finding slots allows the date to be shifted to an available date again.
            dateShiftedAvailableDateOnce = false
            binding.recyclerView.visibility = View.VISIBLE
            binding.noSlotsLy.visibility = View.GONE
            loadingFilteredList(filteredSlotsList)
        } else {
            AppSPManager.saveBooleanValue(this@DateTimeSelectionNew,
                "providersBookClick",
                false)
            binding.recyclerView.visibility = View.GONE
            binding.noSlotsLy.visibility = View.VISIBLE
            // This empties the visible rows while the empty-state checks run for the selected
            // date.
            showingSlotsList.clear()
            joinWaitListDisplay(selectedDate)
            unAvailableDateCheck(selectedDate)
        }
        setSeletedFiltersCount()
    }

    /**
     * Despite the parameter name, this compares against locationId. Only selected entries count,
     * and a null list gives false.
     */
    private fun isInSelectedLocationsIds(
        location: ArrayList<LocationsVO>?,
        locationName: String?
    ): Boolean {
        if (location != null) {
            Log.d("VRV", "locationsize!!!!!!!!!!!     " + location.size)
            for (i in location.indices) {
                Log.d(
                    "VRV",
                    "list         " + location[i].isSelect + "   location name     " + locationName
                )
                if (location[i].isSelect) {
                    if (location[i].locationId.equals(locationName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Log.d("VRV", "location   nulll    ")
        }
        return false
    }

    /**
     * Matches a selected location by name, ignoring case. A null list gives false.
     */
    private fun isInSelectedLocations(
        location: ArrayList<LocationsVO>?,
        locationName: String?
    ): Boolean {
        if (location != null) {
            Log.d("VRV", "locationsize!!!!!!!!!!!     " + location.size)
            for (i in location.indices) {
                Log.d(
                    "VRV",
                    "list         " + location[i].isSelect + "   location name     " + locationName
                )
                if (location[i].isSelect) {
                    if (location[i].locationName.equals(locationName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Log.d("VRV", "location   nulll    ")
        }
        return false
    }

    /**
     * Matches a selected location by id, ignoring case. A null list gives false.
     */
    private fun isInSelectedLocationsWithId(
        location: ArrayList<LocationsVO>?,
        locationId: String?
    ): Boolean {
        if (location != null) {
            Log.d("VRV", "locationsize!!!!!!!!!!!     " + location.size)
            for (i in location.indices) {
                Log.d(
                    "VRV",
                    "list         " + location[i].isSelect + "   location name     " + locationId
                )
                if (location[i].isSelect) {
                    if (location[i].locationId.equals(locationId, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Log.d("VRV", "location   nulll    ")
        }
        return false
    }

    /**
     * Returns whether the slot start falls in the chosen times of day. An empty list or all three
     * options means no time filter, so it returns true. A ParseException, or a list of more than
     * three entries, gives false.
     */
    private fun isInTime(selectedTime: ArrayList<String>, startDateTimeData: String?): Boolean {
        Log.d("VRV", "startDateTime@@@@@@@   $startDateTimeData")
        // The result is parsed below with "HH:mm", so it must come back in that form or the catch
        // path returns false.
        val startDateTime =
            Globals.getFormattedTimeFromTime24HHmm(startDateTimeData, "yyyy-MM-dd'T'HH:mm")
        Log.d("VRV3", "formated startDateTime!!!!!!!!!!!   $startDateTime")
        Log.d("VRV3", "time string !!!!  " + selectedTime + "  size  " + selectedTime.size)
        when (selectedTime.size) {
            0, 3 -> {
                Log.d("SVS", "size  3")
                return true
            }
            1 -> {
                Log.d("SVS", "size  1")
                try {
                    val isM = "HH:mm"
                    val sdf = SimpleDateFormat(isM, Locale.ENGLISH)
                    // Each time-of-day option is an exclusive HH:mm range
                    val minTime: Date?
                    var maxTime1: Date? = null
                    if (selectedTime.contains("Morning")) {
                        minTime = sdf.parse("07:59")
                        maxTime1 = sdf.parse("11:59")
                    } else if (selectedTime.contains("Afternoon")) {
                        minTime = sdf.parse("11:59")
                        maxTime1 = sdf.parse("16:59")
                    } else if (selectedTime.contains("Evening")) {
                        minTime = sdf.parse("16:59")
                        maxTime1 = sdf.parse("22:01")
                    } else {
                        minTime = null
                    }
                    Log.d("VRV", "start time!!!!!  $startDateTime")

                    val d = sdf.parse(startDateTime)
                    Log.d("SVS", "3 times    $minTime      $maxTime1        $d")
                    return minTime!!.before(d) && maxTime1!!.after(d)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                Log.d("SVS", "size  2")
                try {
                    val isMa = "HH:mm"
                    val sdf = SimpleDateFormat(isMa, Locale.ENGLISH)
                    val maxTime: Date?
                    val maxTime1: Date?
                    var maxTime2: Date? = null
                    var minTime: Date? = null
                    // Two ranges are tested and either one is enough. Morning plus Afternoon
                    // accepts 08:00 to 12:00 and 12:00 to 17:00, so "12:00" matches both.
                    if (selectedTime.contains("Morning") && selectedTime.contains("Afternoon")) {
                        Log.d("VRV1", "selected time  MF")
                        maxTime = sdf.parse("07:59")
                        maxTime2 = sdf.parse("12:01")
                        minTime = sdf.parse("11:59")
                        maxTime1 = sdf.parse("17:01")
                    } else if (selectedTime.contains("Morning") && selectedTime.contains("Evening")) {
                        Log.d("VRV1", "selected time  ME")
                        maxTime = sdf.parse("07:59")
                        maxTime2 = sdf.parse("12:01")
                        minTime = sdf.parse("16:59")
                        maxTime1 = sdf.parse("22:01")
                    } else if (selectedTime.contains("Afternoon") && selectedTime.contains("Evening")) {
                        Log.d("VRV1", "selected time  AE")
                        maxTime = sdf.parse("11:59")
                        maxTime2 = sdf.parse("17:01")
                        minTime = sdf.parse("16:59")
                        maxTime1 = sdf.parse("22:01")
                    } else {
                        maxTime = null
                        maxTime1 = null
                    }
                    Log.d("VRV1", "start time!!!!!  $startDateTime")
                    Log.d("VRV1", "min time!!!!!  $maxTime   $maxTime2")
                    Log.d("VRV1", "max time!!!!!  $minTime   $maxTime1")
                    val d = sdf.parse(startDateTime)!!

                    return if ((maxTime!!.before(d) && maxTime2!!.after(d))) {
                        true
                    } else minTime!!.before(d) && maxTime1!!.after(d)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * An empty selection accepts every value. Otherwise the value, with the first letter of each
     * word upper-cased, must match a selected label exactly.
     */
    private fun isInTimeDate(selectedTime: ArrayList<String>, startDateTime: String?): Boolean {
        Log.d("VRV", "startDateTime@@@@@@@   $startDateTime")
        return if (selectedTime.size > 0) {
            selectedTime.contains(Globals.everyWordFirstLetterUpper(startDateTime))
        } else {
            true
        }
    }

    /**
     * Shows at most the first 10 slots. The adapter also receives the full filtered list, so it
     * can add the rest later.
     */
    private fun loadingFilteredList(filteredSlotsList: ArrayList<ResultsItem>) {
        showingSlotsList.clear()
        if (filteredSlotsList.size > 10) {
            for (i in 0..9) {
                showingSlotsList.add(filteredSlotsList[i])
            }
        } else {
            showingSlotsList.addAll(filteredSlotsList)
        }
        val dataLoadingAdapter = ProviderLocationTimesAdapter(
            this@DateTimeSelectionNew,
            filteredSlotsList,
            showingSlotsList
        )
        binding.recyclerView.adapter = dataLoadingAdapter
        checkAllLocationFiltersCondition();
    }

    /**
     * A loopClinics of 0 starts a new round: it resets the aggregated employee, service and
     * availability maps and shows the dialog. Any other value keeps what earlier rounds collected.
     */
    private fun loadMatchMakingAPICalls(loopClinics: Int) {
        locationIdForSlotsDots = ArrayList()
        val bookingFlow: Map<String, SelectedDataVO> =
            AppSPManager.getBookingFlow(this@DateTimeSelectionNew)
        if (loopClinics == 0) {
            showDialog()
            allEmployees =
                LinkedHashMap()
            allServices =
                LinkedHashMap()
            allEmployeesFullDetails =
                LinkedHashMap()
            servicesAvailabilityDates =
                LinkedHashMap()
            allServicesEmployeeList =
                LinkedHashMap()
            matchMakingEmployeesList.clear()
            empId = ArrayList()
        }
        // These lists are rebuilt on every call, so the location and service indexes used below
        // refer to this call's contents.
        locationIdForSlotsDots.clear()
        serviceNamesALL.clear()
        locationIdForSlotsDots.addAll(selectedLocationsMap.keys)
        serviceNamesALL.addAll(bookingFlow.keys)

        // The walk always starts at location index 0.
        locationLoop(0)
    }

    private fun locationLoop(pos: Int) {
        // allServices is replaced for each location, so its contents belong only to the location
        // being processed.
        allServices = LinkedHashMap()
        serviceLoopData(pos, 0)
    }

    private fun serviceLoopData(locationPos: Int, serviceLoop: Int) {
        // serviceLoop must be a valid index into serviceNamesALL, and bookingFlowMap must be
        // assigned before this runs. A name missing from the map passes null on.
        val selectedDataVO: SelectedDataVO? = bookingFlowMap[serviceNamesALL[serviceLoop]]
        loadEmployeeAPis(locationPos, serviceLoop, selectedDataVO)
    }
}
