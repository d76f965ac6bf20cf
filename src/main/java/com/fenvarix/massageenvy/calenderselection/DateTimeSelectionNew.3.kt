package com.fenvarix.massageenvy.calenderselection

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListLoginActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var chooseServicePos = 0
    private var previousSelectedSlot: ResultsItem? = null
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem>()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = HashMap()
    private lateinit var bookingFlowMap: MutableMap<String, SelectedDataVO>
    private lateinit var selectedServicesItems: ArrayList<SelectedDataVO>
    private val preServiceSelectedSlotList = ArrayList<ResultsItem>()
    private lateinit var selectedSlotLocationId: String
    private lateinit var selectedSlotDate: String
    private var nameForDisplayService = ""
    private var dateShiftedAvailableDateOnce = false
    private val currentDayto42days: ArrayList<String> = ArrayList<String>()
    private var date42Str = ""
    private var lastDateSelectMonth = ""
    private var monthName = ""

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val tempClosedDates = ArrayList<String>()

    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onGoBack()
        }
    }

    /**
     * Rebuilds currentDayto42days for the month shown, starting at calendarMonth's date. The
     * following entries count from today, not from calendarMonth: today+1 through today+n, where n
     * is the current month's length minus calendarMonth's day of month. Example: a 30-day month
     * with calendarMonth on the 10th gives n = 20.
     */
    private fun loopMonth(calendarMonth: Calendar) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val monthName = SimpleDateFormat("MMMM", Locale.ENGLISH)
        val df = SimpleDateFormat("d", Locale.ENGLISH)
        val currentDate = Calendar.getInstance()
        val findLastMonthDate = Calendar.getInstance()
        // lastDateSelectMonth here is the last day of the current month, whatever month
        // calendarMonth is in.
        findLastMonthDate[Calendar.DAY_OF_MONTH] =
            findLastMonthDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        lastDateSelectMonth = dateFormat.format(findLastMonthDate.time)
        // date42Str is the booking horizon of today plus 42 days, in yyyy-MM-dd.
        currentDate.add(Calendar.DATE, 42)
        val datePlus42 = currentDate.time
        date42Str = dateFormat.format(datePlus42)

        // Closed dates are dd-MM-yyyy strings, so they are sorted as parsed dates. Reversing puts
        // the latest first. An empty list leaves tempCloseDate unchanged.
        Collections.sort(tempClosedDates, StringDateComparator())
        tempClosedDates.reverse()
        if (tempClosedDates.size > 0) {
            tempCloseDate = tempClosedDates[0]
        }

        val date = calendarMonth.time

        val monthNme = monthName.format(date)
        this.monthName = monthNme

        val dateStr = dateFormat.format(date)
        val currentDate2 = df.format(date)

        // The "d" pattern gives the day without padding, so this is always 1 to 31.
        val currentDay = currentDate2.toInt()

        currentDayto42days.clear()
        Log.d("dates:::", dateStr)
        currentDayto42days.add(dateStr)


        val remainingDatesMonth = Calendar.getInstance().getActualMaximum(
            Calendar.DAY_OF_MONTH
        ) - currentDay
        for (i in 1..remainingDatesMonth) {
            val currentDateNwe = Calendar.getInstance()
            //Add i days to the current date
            currentDateNwe.add(Calendar.DATE, i)
            val datePlusOneStr = dateFormat.format(currentDateNwe.time)
            currentDayto42days.add(datePlusOneStr)
            Log.d("datesMonth:::", datePlusOneStr)
        }
    }

    /**
     * Lists the days of the shown month up to and including today+42, then stops. calendarMonth is
     * advanced in place, so the caller's Calendar ends on the last date added or checked.
     */
    private fun loopMonthNext(calendarMonth: Calendar) {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val monthName = SimpleDateFormat("MMMM", Locale.ENGLISH)
            val currentDay = Calendar.getInstance()
            Log.d("datesMonth:::", "current Day " + dateFormat.format(currentDay.time))

            currentDay.add(Calendar.DATE, 42)
            val datePlus42 = currentDay.time
            val date42str = dateFormat.format(datePlus42)
            Log.d("datesMonth:::", "day 42" + date42str)

            Collections.sort(tempClosedDates, StringDateComparator())
            tempClosedDates.reverse()
            if (tempClosedDates.size > 0) {
                tempCloseDate = tempClosedDates[0]
            }

            var date = calendarMonth.time
            // With "1 until countDays" the list holds at most the month's own days. Example:
            // starting on the 1st of a 31-day month gives the 1st through the 31st.
            var countDays = calendarMonth.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )
            val lastDay = Calendar.getInstance()
            lastDay.time = date
            lastDay[Calendar.DAY_OF_MONTH] =
                lastDay.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Unlike loopMonth, this is the last day of the shown month.
            lastDateSelectMonth = dateFormat.format(lastDay.time)

            val monthNme = monthName.format(date)

            this.monthName = monthNme

            currentDayto42days.clear()
            val dayStr = dateFormat.format(calendarMonth.time)
            currentDayto42days.add(dayStr);
            for (i in 1 until countDays) {
                calendarMonth.add(Calendar.DATE, 1)
                val datePlusOneStr = dateFormat.format(calendarMonth.time)
                Log.d("datesMonth:::", datePlusOneStr)
                try {
                    // Both sides are parsed with the same yyyy-MM-dd format, so this compares real
                    // dates. The first date past the horizon ends the loop, because later days can
                    // only be later.
                    if (dateFormat.parse(datePlusOneStr).after(dateFormat.parse(date42str))) {
                        break
                    } else {
                        currentDayto42days.add(datePlusOneStr)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Orders dd-MM-yyyy strings by date. A string that fails to parse compares as equal to
     * anything, so it keeps no fixed place in the sort.
     */
    inner class StringDateComparator : Comparator<String> {
        var dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        override fun compare(lhs: String, rhs: String): Int {
            try {
                return dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return 0
        }
    }

    /**
     * Fills currentDayto42days with today plus the next 42 days, 43 entries in all, yyyy-MM-dd.
     */
    private fun loopFor42Days() {
        Collections.sort(tempClosedDates, StringDateComparator())
        tempClosedDates.reverse()
        val currentDay = java.util.Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val datePlusOneStr = dateFormat.format(currentDay)

        currentDayto42days.clear()
        Log.d("dates:::", datePlusOneStr)
        // Same latest-closed-date rule as in loopMonth. An empty list keeps the previous value.
        if (tempClosedDates.size > 0) {
            tempCloseDate = tempClosedDates[0]
        }
        currentDayto42days.add(datePlusOneStr)
        for (i in 1..42) {
            val currentDateNwe = Calendar.getInstance()
            currentDateNwe.add(Calendar.DATE, i)
            val datePlusOneStr = dateFormat.format(currentDateNwe.time)
            currentDayto42days.add(datePlusOneStr)

            Log.d("dates:::", datePlusOneStr)
        }


    }

    private fun joinWaitListMethod() {

        MassageEnvyApplication.addEvent(
            "id_joinwaitlist",
            "Join waitlist button selected"
        )
        // The date and service name are stored before navigating so the wait-list screens can read
        // them back from preferences.
        AppSPManager.saveStringData(
            this,
            AppSPManager.joinWaitListDate,
            binding.calendarView.selectedGridDate
        )
        // trim { it <= ' ' } strips spaces and control characters from both ends.
        AppSPManager.saveStringData(
            this,
            AppSPManager.joinServiceName,
            nameForDisplayService.trim { it <= ' ' })
       // A stored token means the user can go straight to booking. Otherwise the flags mark this
       // login as part of the wait-list flow, not guest booking.
       val moveTo = if(!TextUtils.isEmpty(AppSPManager.getStringData(this,AppSPManager.token)))
           JoinWaitListBookActivity::class.java
       else
       {
           AppSPManager.saveBooleanValue(
               this,
               "IS_FROM_BOOK_NOW_GUEST",
               false
           )
           AppSPManager.saveBooleanValue(
               this,
               "IS_FROM_JOIN_WAIT_LIST",
               true
           )
           JoinWaitListLoginActivity::class.java
       }
        val intent = Intent(this, moveTo)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Removing the callback and cancelling the scope keeps a pending time-expiry check from
        // opening a popup after the activity is gone.
        onBackPressedCallback.remove()
        coroutineScope.cancel()

        super.onDestroy()
    }

    // Navigates back depending on the booked services: only Rapid Tension Relief and/or
    // Acne Facial go to LetsTalkTimeActivity, everything else to YouTimeMadeBetterActivity.
    private fun onGoBack() {
        AppSPManager.saveBooleanValue(this, "flowBackClick", true)

        AppSPManager.saveBooleanValue(this, "seqFlow", false)

        var isAcneFound = false
        var isRapidFound = false

        // Service names are matched case-insensitively against the map keys.
        var iterator: MutableIterator<String> = bookingFlowMap.keys.iterator()
        while (iterator.hasNext()) {
            var serviceName: String = iterator.next()

            if (serviceName.equals("RAPID TENSION RELIEF", true)) {
                isRapidFound = true
            } else if (serviceName.equals(
                    "ACNE FACIAL SERIES EXTENSION",
                    true
                ) || serviceName.equals("ACNE FACIAL SERIES", true)
            ) {
                isAcneFound = true
            }

        }

        /******************* for 1 service *************************/
        if (bookingFlowMap.size == 1 && (isRapidFound || isAcneFound)) {
            AppSPManager.saveIntValue(this, "lastScreen", 3)
            var intent = Intent(
                this,
                LetsTalkTimeActivity::class.java
            )
            startActivity(intent)
            // finishAffinity clears this task so back cannot return into the booking flow.
            finishAffinity()
        }

        /******************* for 2 service *************************/
        else if (bookingFlowMap.size == 2 && (isRapidFound == true && isAcneFound == true)) {
            AppSPManager.saveIntValue(this, "lastScreen", 3)
            var intent = Intent(
                this,
                LetsTalkTimeActivity::class.java
            )
            startActivity(intent)
            finishAffinity()
        }

        else {
            AppSPManager.saveIntValue(this, "lastScreen", 6)
            val intent = Intent(
                this,
                YouTimeMadeBetterActivity::class.java
            )
            startActivity(intent)
            finishAffinity()

        }
    }

    private fun onBackButtonClick() {
        // Step back one service first. Callers must have chooseServicePos > 0, or the lookup below
        // indexes -1.
        chooseServicePos--
        if (bookingFlowMap.containsKey(
                selectedServicesItems[chooseServicePos].name
            ) == true
        ) {
            val selectedDataNew = bookingFlowMap[selectedServicesItems[chooseServicePos].name]
            selectedDataNew?.let {
                Log.i(
                    "&&&&&&--$",
                    "$chooseServicePos---onBackButtonClick---KeySet: ---> ${selectedLocationsMap.keys}${selectedDataNew.name} --clinicId--> ${selectedDataNew.selectedSlot.employeeFullName}"
                )
                previousSelectedSlot = selectedDataNew.selectedSlot

                //keep only the slots selected before chooseServicePos
                val subList = ArrayList<ResultsItem>()
                // This needs preServiceSelectedSlotList to hold at least chooseServicePos entries.
                // Slots chosen for this service and later ones are dropped.
                for (index in 0 until chooseServicePos) {
                    subList.add(preServiceSelectedSlotList.get(index))
                }

                preServiceSelectedSlotList.clear()
                preServiceSelectedSlotList.addAll(subList)

                // Back at the first service no earlier slot constrains location or date, so that
                // state is reset.
                if (chooseServicePos == 0) {
                    selectedSlotLocationId = ""
                    preServiceSelectedSlotList.clear()

                    selectedSlotDate = ""
                    selectedSlotsListForLocationValidation.clear()


                }
                coroutineScope.launch {
                    // The restored slot may have passed while the user moved on, so it is
                    // rechecked off the UI callback.
                    if (validateTimeExpired(previousSelectedSlot)) {

                        showTimeExpiredPopup()
                    }
                }


            }
        } else {
            previousSelectedSlot = null
        }
        // Later services are re-fetched against the earlier picks. The first service reloads the
        // whole list.
        if (chooseServicePos > 0) {
            matchMakingAPI()
            checkMultipleAvailabilityAPI()
        } else {
            loadBookingFlowList()
        }
    }

    private fun deleteServicePopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.just_checking_dialog)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.show()
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)
        val tvServiceName = dialog.findViewById<TextView>(R.id.tvServiceName)
        val btnPositive = dialog.findViewById<TextView>(R.id.tvPositive)
        val btnNegative = dialog.findViewById<TextView>(R.id.tvNegative)
        tvMessage.text = getString(R.string.remove_this_service)
        btnPositive.text = getString(R.string.remove_service)
        val value = binding.stretchTime.text.toString()
        val stretchTitle = Globals.everyWordFirstLetterUpper(binding.stretchHeader.text.toString())
        tvServiceName.text = String.format("%s %s", value, stretchTitle)
        tvServiceName.visibility = View.VISIBLE
        btnNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }
        btnPositive.setOnClickListener {
            // Clearing the saved selection forces the service list to be rebuilt after a removal.
            AppSPManager.saveStringData(
                this,
                AppSPManager.obSelectedServices,
                ""
            )
            binding.includeEditSerivce.editServiceMain.visibility = View.GONE
            binding.layoutSlotsServices.visibility = View.GONE
            binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
            dialog.dismiss()
            //Remove the last selected slot from preServiceSelectedSlotList
            if (preServiceSelectedSlotList.size > 0 && preServiceSelectedSlotList.size - 1 == chooseServicePos)
                preServiceSelectedSlotList.removeAt(chooseServicePos)

            // Deleting the last service moves the position back one, so the check below can remove
            // that earlier slot too.
            if (chooseServicePos == bookingFlowMap.size - 1) {
                chooseServicePos--
            }
            if (preServiceSelectedSlotList.size > 0 && preServiceSelectedSlotList.size - 1 == chooseServicePos)
                preServiceSelectedSlotList.removeAt(chooseServicePos)

            // The map is keyed by display name, so nameForDisplayService must match the key used
            // when the service was added. The result is saved at once so other screens see the
            // removal.
            bookingFlowMap.remove(nameForDisplayService)
            AppSPManager.saveBookingFlow(this, bookingFlowMap)
            // With no earlier service left, the clinic, date and location constraints no longer
            // apply.
            if (chooseServicePos == 0) {
                dateShiftedAvailableDateOnce = true
                selectedClinicId =""
                preServiceSelectedSlotList.clear()

                selectedSlotDate = ""
                selectedSlotsListForLocationValidation.clear()

                previousSelectedSlot = null
            }
            // With no services left, return to service selection. CLEAR_TOP drops the screens
            // above it.
            if (bookingFlowMap.isEmpty()) {

                var intent =
                    Intent(this, ServicesActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            } else {

                if (chooseServicePos == 0) {
                    dateShiftedAvailableDateOnce = true
                    loadBookingFlowList()
                }
                else {

                    deleteLoadBookingFlowList()
                }

            }

        }
        dialog.show()
    }

    companion object {
        /**
         * These are shared by every instance in the process, so they outlive this activity.
         */
        private var tempCloseDate: String = ""
        @JvmField
        var selectedClinicId: String = ""
    }


}
