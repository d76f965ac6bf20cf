package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Ties the calendar's month navigation and date taps to the filter chips shown above it.
 */
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked, CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var selectedSlot: ResultsItem? = null
    private var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse> = ArrayList<ResultsItemMatchingResponse>()
    private lateinit var bookingFlowMap: MutableMap<String, SelectedDataVO>
    private var selectedDate: String? = null
    private var preServiceSelectedSlotList = ArrayList<ResultsItem>()
    private lateinit var unAvailableDatesAnotherDuration: ArrayList<String>
    private var availableDatesAnotherDuration = ArrayList<String>()
    private var dateShiftedAvailableDateOnce = false
    private lateinit var monthName: String
    internal lateinit var servicesAvailabilityDatesMain: HashMap<String, ArrayList<CheckMultipleAvailableResponse>>
    internal lateinit var servicesAvailabilityDates: HashMap<String, ArrayList<CheckMultipleAvailableResponse>>
    internal var servicesAvailabilityDatesMonthBase = HashMap<String, HashMap<String, ArrayList<CheckMultipleAvailableResponse>>>()
    internal var servicesAvailabilityDatesMainMonthBase = HashMap<String, HashMap<String, ArrayList<CheckMultipleAvailableResponse>>>()
    private lateinit var allServices: HashMap<String, String>
    private var allServicesMonthBase = HashMap<String, HashMap<String, String>>()
    private lateinit var allEmployees: HashMap<String, HashMap<String, String>>
    private var allEmployeesMonthBase = HashMap<String, HashMap<String, HashMap<String, String>>>()
    private lateinit var allEmployeesFullDetails: HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>
    private var allEmployeesFullDetailsMonthBase = HashMap<String, HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>>()
    private lateinit var nameForDisplayService: String

    companion object {
        /**
         * These live in the companion object, so every instance of this screen shares and keeps
         * them.
         */
        var selectedObj: SelectedFilterObject? = null
        val timingslist = ArrayList<String>()
        private var tempCloseDate = ""
    }

    /**
     * Builds one chip per active filter and shows the chip total as the filter badge count.
     */
    private fun setSeletedFiltersCount() {
        val selectedCountList = ArrayList<SelectedCount>()

        var count = SelectedCount()
        // Throws if selectedObj is null.
        if (selectedObj!!.serviceProviders.equals(
                "all",
                true
            )
        ) {
            count.name = getString(R.string.all_providers)
            count.type = "SP"
        } else if (selectedObj!!.serviceProviders.equals(
                "specific_pro",
                true
            )
        ) {
            var i = 0
            val matchMakingEmployeesListSize: Int = matchMakingEmployeesList.size
            while (i < matchMakingEmployeesListSize) {
                if (matchMakingEmployeesList[i].id.equals(
                        selectedObj!!.selectedProvider,
                        true
                    )
                ) {
                    count.name = matchMakingEmployeesList[i].nickname
                } else {
                    count.name = selectedObj!!.selectedProviderName
                }
                count.type = "SP"
                i++
            }

        } else if (selectedObj!!.serviceProviders.equals(
                "fav",
                true
            )
        ) {
            count.name = getString(R.string.favorites)
            count.type = "SP"
        }
        selectedCountList.add(count)


        count = SelectedCount()
        // Gender and location chips are left out when a specific provider is chosen.
        if (selectedObj!!.gender.equals("", true)) {
            count.name = "No Preference"
            count.type = "GENDER"
        } else if (selectedObj!!.gender.equals("M", true)) {
            count.name = "Male"
            count.type = "GENDER"
        } else if (selectedObj!!.gender.equals("F", true)) {
            count.name = "Female"
            count.type = "GENDER"
        }
        if(!selectedObj!!.serviceProviders.equals("specific_pro", true)) {
            selectedCountList.add(count)
        }


        val locationListSize: Int = selectedObj!!.location.size
        for (i in 0 until locationListSize) {
            if (selectedObj!!.location[i].isSelect) {
                if(!selectedObj!!.serviceProviders.equals("specific_pro", true)) {
                    count = SelectedCount()
                    count.name = selectedObj!!.location[i].locationName
                    count.type = "LOCATION"
                    selectedCountList.add(count)

                }
            }
        }

        val timingslistSize: Int = timingslist.size
        for (i in 0 until timingslistSize) {
            count = SelectedCount()
            count.name = timingslist[i]
            count.type = "TIME"
            selectedCountList.add(count)

        }

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        binding.recyclerViewfilters.layoutManager = layoutManager
        binding.recyclerViewfilters.isNestedScrollingEnabled = false
        val adapter =
            SelectedFilterAdapter(
                this,
                selectedCountList,
                this
            )
        binding.recyclerViewfilters.adapter = adapter
        binding.filterLyt.setBackgroundResource(R.drawable.filter_selected_bg)
        binding.filterIv.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.filterTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.filterCount.visibility = View.VISIBLE
        // Locale.ENGLISH keeps the badge digits ASCII whatever the device locale.
        binding.filterCount.text = java.lang.String.format(
            Locale.ENGLISH,
            "%d",
            selectedCountList.size
        )
    }

    /**
     * Expects yyyy-MM-dd and shows it as weekday, month name and two-digit day. Null or empty
     * input clears the text; an unparseable date sets it to null.
     */
    private fun displayNextAvailableDate(date: String?) {
        if(!TextUtils.isEmpty(date)) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var d: Date? = null
            if (date != null) {
                try {
                    d = sdf.parse(date)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
            val dateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)
            binding.joinWaitLayout.layoutNextIncld.tvDate.text = if (d != null) dateFormat.format(d) else null
        } else {
            binding.joinWaitLayout.layoutNextIncld.tvDate.text = ""
        }
    }

    /**
     * Both sides are moved to day 1 so only month and year count. Returns true for the current
     * month and for any earlier one. Integer division truncates, so a gap under one day caused by
     * differing times of day still counts as zero.
     */
    private fun isCurrentMonth(month: GregorianCalendar): Boolean {
        val calendar = GregorianCalendar()
        //get today's date, set day as 1 always, so that only month and year are compared.
        calendar[Calendar.DAY_OF_MONTH] =
            1
        val currentMonth =
            month.clone() as GregorianCalendar
        currentMonth[Calendar.DAY_OF_MONTH] =
            1
        return (currentMonth.time.time - calendar.time.time) / (1000 * 60 * 60 * 24) <= 0
    }

    //Next or previous month click
    override fun onNextOrPreviousMonthClicked() {
        // Day is set to 1 before the time is read, so a month with fewer days than today's date
        // does not roll over.
        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = binding.calendarView.getMonth()[Calendar.MONTH]
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.YEAR] =
            binding.calendarView.getMonth()[Calendar.YEAR]
        val date = cal.time
        val month = SimpleDateFormat("MMMM", Locale.ENGLISH).format(date)
        monthName = month
        // After any month change, date taps with more than one booked service use the
        // multi-service check.
        dateShiftedAvailableDateOnce = true
        selectedDate = binding.calendarView.selectedGridDate
        // For the current month the selection starts at today; for other months it starts on the
        // 1st.
        if (isCurrentMonth(binding.calendarView.getMonth())) {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                Calendar.getInstance().time
            )
            loopMonth(Calendar.getInstance())
        } else {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                date
            )
            loopMonthNext(cal)
        }
        tempCloseViewDisplay(selectedDate)
        // The cache is keyed by English month name only, with no year.
        if(servicesAvailabilityDatesMonthBase.containsKey(monthName)) {
            setDataMontnWise()
            checkCalendarDots(false)
        } else {
            // Counters restart from zero before a fresh fetch for this month.
            loopLocationValue = 0
            loaderLoads = 0
            loadMatchMakingAPICalls(0)
        }
        availableDatesAnotherDuration.clear()
        unAvailableDatesAnotherDuration.clear()
    }

    private var chooseServicePos = 0
    private var loaderLoads = 0
    private var loopLocationValue = 0
    /**
     * Requires all month-based maps to hold monthName, or the !! throws. The caller checks only
     * servicesAvailabilityDatesMonthBase. The working maps then refer to the cached month maps, so
     * edits reach the cache.
     */
    private fun setDataMontnWise() {
        allEmployees = HashMap<String, HashMap<String, String>>()
        allServices = HashMap<String, String>()
        allEmployeesFullDetails = HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>()
        servicesAvailabilityDates = HashMap<String, ArrayList<CheckMultipleAvailableResponse>>()
        servicesAvailabilityDatesMain = HashMap<String, ArrayList<CheckMultipleAvailableResponse>>()
        allServices = allServicesMonthBase[monthName]!!
        allEmployees = allEmployeesMonthBase[monthName]!!
        allEmployeesFullDetails = allEmployeesFullDetailsMonthBase[monthName]!!
        servicesAvailabilityDates = servicesAvailabilityDatesMonthBase[monthName]!!
        servicesAvailabilityDatesMain = servicesAvailabilityDatesMainMonthBase[monthName]!!
    }


    //Show the temp close view for the first service when the chosen date is on or before tempCloseDate
    private fun tempCloseViewDisplay(chooseDate: String?) {
        // A null or unparseable date throws, is caught, and leaves the view's visibility
        // unchanged.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            // True when the chosen date is on or before tempCloseDate. An empty tempCloseDate
            // always hides the view.
            if (!TextUtils.isEmpty(
                    tempCloseDate
                ) && (sdf.parse(chooseDate).before(
                    sdf.parse(tempCloseDate)
                ) || sdf.parse(chooseDate) == sdf.parse(tempCloseDate))
            ) {
                if (chooseServicePos == 0) {
                    binding.layoutTempLocations.visibility = View.VISIBLE
                } else {
                    binding.layoutTempLocations.visibility = View.GONE
                }
            } else {
                binding.layoutTempLocations.visibility = View.GONE
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    // Click method for each date block
    override fun onDateChanged(selectedGridDate: String) {
        selectedSlot = null
        // When the last pre-selected slot belongs to the current service, it is dropped so the new
        // date starts without it. Picks for earlier services stay.
        if (preServiceSelectedSlotList.size > 0 && (preServiceSelectedSlotList.size - 1) == chooseServicePos) {
            preServiceSelectedSlotList.removeAt(chooseServicePos)
        }
        selectedDate = selectedGridDate
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility =
            View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
            View.GONE
        binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
        try {
            tempCloseViewDisplay(selectedGridDate)
            joinWaitListDisplay(selectedGridDate)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // A single service, or a date tap before any month change, fetches slots for
        // nameForDisplayService. The !! throws if that name is missing from bookingFlowMap.
        if (bookingFlowMap.size > 1 && dateShiftedAvailableDateOnce) {
            multipleServiceAvailablityCheck(selectedGridDate)
        } else {
            val bookingInfo: SelectedDataVO = bookingFlowMap[nameForDisplayService]!!
            getSlotsAPi(bookingInfo.servicetid)
        }
    }

}
