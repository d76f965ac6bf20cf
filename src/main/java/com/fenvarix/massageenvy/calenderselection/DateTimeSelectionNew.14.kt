package com.fenvarix.massageenvy.calenderselection

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.Locale

/**
 * This screen picks a date and time for each selected service in turn. chooseServicePos is the
 * index into selectedServicesItems of the service being booked.
 */
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    /**
     * selectedObj holds the active filters and is shared as static state. It must be non-null
     * before any filter chip is clicked. Clearing a location filter resets selectedClinicId.
     */
    companion object {
        @JvmField
        var selectedObj: SelectedFilterObject?=null
        @JvmField
        var selectedClinicId = ""
    }
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var selectedServicesItems = ArrayList<SelectedDataVO>()
    private var chooseServicePos = 0
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = LinkedHashMap()
    private var isTimeExpiredPopupShowing = false
    private var selectedSlot: ResultsItem? =null
    private var previousSelectedSlot: ResultsItem? =null
    private val preServiceSelectedSlotList = ArrayList<ResultsItem?>()
    private val selectedSlotsList = ArrayList<String>()//for from adapter selected slot list
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem?>()
    private var selectedSlotDate:String?=""
    private var selectedSlotLocationId:String?=""
    private val selectedSlotLocationIdList = ArrayList<String>()
    private var serviceName: String?=null

    /**
     * This removes one filter chip and re-runs the search. selectedObj must already be set.
     * setRestAllData(true) runs before any check, so it still applies on the location early
     * return.
     */
    override fun onClickedCellListener(pos: Int, list: java.util.ArrayList<SelectedCount>) {
        if (list[pos].type.equals("GENDER", ignoreCase = true) && !list[pos].name.equals(
                "No Preference",ignoreCase = true)) {
            selectedObj!!.gender = ""
            selectedObj!!.setRestAllData(true)
            allServiceFiltersApplied(true)
        } else if (list[pos].type.equals("SP", ignoreCase = true) && !list[pos].name.equals(
                "All Providers", ignoreCase = true)) {
            selectedObj!!.selectedProvider = "0"
            selectedObj!!.selectedProviderName = "All Providers"
            selectedObj!!.selectedProviderLocation = ""
            selectedObj!!.serviceProviders = "all"
            selectedObj!!.setRestAllData(true)
            // Choosing "All Providers" also drops the employee chosen for the current service, so
            // the next search is not tied to that provider.
            val bookingInsideSelectedVO = selectedServicesItems[chooseServicePos]
            bookingInsideSelectedVO.bookingByEmployee = BookingByEmployee()
            selectedServicesItems[chooseServicePos] = bookingInsideSelectedVO
            allServiceFiltersApplied(true)
        } else if (list[pos].type.equals("TIME", ignoreCase = true)) {
            selectedObj!!.setRestAllData(true)
            // When the last time filter is removed, time is replaced by a new empty list rather
            // than left as the old instance.
            if (selectedObj!!.time.size == 1) {
                selectedObj!!.time.remove(list[pos].name)
                selectedObj!!.time = java.util.ArrayList()
            } else {
                Log.d("VRV", "timinglist!!!!!!   ${selectedObj!!.time}")
                Log.d("VRV", "list.get type!!!   ${list[pos].name}")
                selectedObj!!.time.remove(list[pos].name)
            }
            allServiceFiltersApplied(true)
        } else if (list[pos].type.equals("LOCATION", ignoreCase = true)) {
            selectedObj!!.setRestAllData(true)
            selectedClinicId = ""
            var locationssss = java.util.ArrayList<String>()
            for (i in 0 until selectedObj!!.location.size) {
                if (selectedObj!!.location[i].isSelect) {
                    locationssss.add(selectedObj!!.location[i].locationName)
                }

            }
            // This refuses when the location list holds exactly one entry. It shows a warning and
            // returns with the list unchanged, but selectedClinicId has already been cleared.
            if (selectedObj!!.location.size == 1) {
                var titleTxt = getString(R.string.oops)
                Globals.iOSStylePopupBtnWarringCancelable(
                    this,
                    titleTxt,
                    getString(R.string.at_least_one_location_selected),
                    getString(
                        R.string.okay
                    )
                )
                return
            } else {
                Log.d("VRV", "list.get type!!!   ${list[pos].name}")
                // The first matching name is deselected, and the filters are re-applied once for
                // each match. Duplicate names trigger more than one re-apply.
                for (i in 0 until selectedObj!!.location.size) {
                    if (list[pos].name.equals(
                            selectedObj!!.location[i].locationName, ignoreCase = true
                        )
                    ) {
                        selectedObj!!.location[i].isSelect = false
                        allServiceFiltersApplied(true)
                    }
                }
            }
        }
    }

    private fun slotsClearSelectionBased(){
        var i = 0
        for (s in bookingFlowMap.keys) {
            // This clears only the services after the current position, in the map's insertion
            // order. The current service and earlier ones keep their slots. The map is saved after
            // each change.
            if (i++ > chooseServicePos) {
                val selectedDataVO = bookingFlowMap[s]
                if (selectedDataVO != null) {
                    selectedDataVO.selectedSlot =  ResultsItem()
                    bookingFlowMap[s] = selectedDataVO
                    AppSPManager.saveBookingFlow(this, bookingFlowMap)
                }
            }
        }
    }

    private fun chooseSameDateWarningPopup() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.choose_same_date_warning_dialog)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps are ignored, so the user must pick one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
        val btPositive: MaterialButton = dialog.findViewById(R.id.tvPositive)
        val btnNegative: MaterialButton = dialog.findViewById(R.id.tvNegative)
        val dateTv: TextView = dialog.findViewById(R.id.dateTv)
        val timeServiceEmployeeLocationTv: TextView = dialog.findViewById(R.id.timeServiceEmployeeLocationTv)
        val selectEitherLocationTv: TextView = dialog.findViewById(R.id.selectEitherLocationTv)
        if (preServiceSelectedSlotList.isNotEmpty()) {
            var serviceName = ""
            var selectTimeTxt2 = ""
            var selectTimeTxt = ""
            // This loop covers every service before the current one. Each pass adds a "time |
            // service with employee" line, with a blank line between entries. The date always
            // comes from entry chooseServicePos - 1, so the list must hold at least
            // chooseServicePos non-null slots. At position 0 the loop does not run and the texts
            // stay empty.
            for (i in 0 until chooseServicePos) {
                serviceName = getFormattedDateWithDayMonthNameD(preServiceSelectedSlotList[chooseServicePos - 1]!!.startDateTime)
                selectTimeTxt2 = getFormattedDateWithDayMonthNameD(preServiceSelectedSlotList[chooseServicePos - 1]!!.startDateTime)
                val selectTime: String = Globals.getFormattedHHMMANoSpace(preServiceSelectedSlotList[i]!!.startDateTime, "yyyy-MM-dd'T'HH:mm").lowercase(Locale.getDefault())
                val empName: String = preServiceSelectedSlotList[i]!!.employeeFullName
                var serviceNameTxt: String = preServiceSelectedSlotList[i]?.serviceName?.replace("-Min", " min") ?: ""
                // This prefers the selected service's name and group. If selectedServicesItems is
                // shorter, the slot's own serviceName is kept, with "-Min" turned into " min".
                try {
                    serviceNameTxt = "${selectedServicesItems[i].serviceName} ${selectedServicesItems[i].serviceGroupName}"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val locationName = preServiceSelectedSlotList[i]!!.locationName
                 selectTimeTxt = if (!TextUtils.isEmpty(selectTimeTxt)) {
                    """$selectTimeTxt

$selectTime | $serviceNameTxt with $empName"""
                } else {
                    "$selectTime | $serviceNameTxt with $empName"
                }
            }
            timeServiceEmployeeLocationTv.text = selectTimeTxt

            var selectDateTxt = "You will need to either select new times or remove these services on $serviceName"
            // The ordinal suffix follows the last digits of the date text. 11, 12 and 13 take
            // "th". Other endings in 1, 2 or 3 take "st", "nd" or "rd", so 21 gives "21st" and 12
            // gives "12th". Every other ending takes "th". The same suffix goes on dateTv's text.
            val isEndsWithOne = selectDateTxt.endsWith("1") || selectDateTxt.endsWith("21") || selectDateTxt.endsWith("31")
            val isEndsWithTwo = selectDateTxt.endsWith("2") || selectDateTxt.endsWith("22")
            val isEndsWithThree = selectDateTxt.endsWith("3") || selectDateTxt.endsWith("23")
            if (isEndsWithOne && selectDateTxt.endsWith("11")) {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            } else if (isEndsWithOne) {
                selectDateTxt += "st"
                selectTimeTxt2 += "st"
            } else if (isEndsWithTwo && selectDateTxt.endsWith("12")) {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            } else if (isEndsWithTwo) {
                selectDateTxt += "nd"
                selectTimeTxt2 += "nd"
            } else if (isEndsWithThree && selectDateTxt.endsWith("13")) {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            } else if (isEndsWithThree) {
                selectDateTxt += "rd"
                selectTimeTxt2 += "rd"
            } else {
                selectDateTxt += "th"
                selectTimeTxt2 += "th"
            }
            dateTv.text = selectTimeTxt2
            selectEitherLocationTv.text = selectDateTxt
        }
        btnNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }
        // Confirming starts the selection over from the first service. All per-service slot, date
        // and location tracking is cleared before the list reloads.
        btPositive.setOnClickListener {
            dialog.dismiss()
            selectedSlotLocationId = ""
            selectedSlotDate = ""
            selectedSlotLocationIdList.clear()
            selectedSlotsListForLocationValidation.clear()
            preServiceSelectedSlotList.clear()
            chooseServicePos = 0
            loadBookingFlowList()
        }
        dialog.show()
    }
    private fun showTimeExpiredPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.time_expired_dialog)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        val tvMessage: TextView = dialog.findViewById(R.id.tv_message)
        dialog.findViewById<TextView>(R.id.tvPositive).setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
            // If chooseServicePos is out of range, the exception is swallowed and none of the
            // resets below run. isTimeExpiredPopupShowing then stays true.
            try {
                val currentWorkingKey = selectedServicesItems[chooseServicePos].name
                if (bookingFlowMap.containsKey(currentWorkingKey)) {
                    val selectedItem = bookingFlowMap[selectedServicesItems[chooseServicePos].name]
                    if (selectedItem != null) {
                        previousSelectedSlot = selectedItem.selectedSlot
                    }
                } else {
                    previousSelectedSlot = null
                }
                // This drops the expired choice. It then redraws the slot list and updates the
                // continue button so that no stale slot can be submitted.
                selectedSlotsList.clear()
                selectedSlot = null
                previousSelectedSlot = null
                isTimeExpiredPopupShowing = false
                binding.recyclerView.adapter?.notifyDataSetChanged()
                enableDisableContinueButton()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }
  private fun showNewPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.multiple_location_not_enabled_dialog) // Custom layout for the dialog
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val tvMessage: TextView= dialog.findViewById(R.id.tv_message)
        val btnNegative: TextView = dialog.findViewById(R.id.tvNegative)

        // Format text in tvMessage
        if (selectedSlotsListForLocationValidation.isNotEmpty()) {
            var serviceName = ""
            var location = ""
            // After the loop, location holds the last earlier service's location. serviceName
            // always comes from the first selected service.
            for (i in 0 until chooseServicePos) {
                val selectTime: String = getFormattedDateWithDayMonthName(selectedSlotsListForLocationValidation[i]!!.startDateTime)
                val time = Globals.getFormattedHHMMA(selectedSlotsListForLocationValidation[i]!!.startDateTime, "yyyy-MM-dd'T'HH:mm")
                val empName: String = selectedSlotsListForLocationValidation[i]!!.employeeFullName
                serviceName = Globals.everyWordFirstLetterUpper(selectedServicesItems[0].serviceGroupName)
                location = selectedSlotsListForLocationValidation[i]!!.locationName
            }
            // The location name starts after "The <service> appointment you chose is at "
            val position: Int = 33 + serviceName.length
            val startPosition = position
            val endPosition_location = position  + location.length

            // The span offsets depend on this wording: "The " (4 chars) plus " appointment you
            // chose is at " (29 chars) makes 33. For a serviceName of "Facial" (6), the location
            // starts at 39 and ends at 39 + location.length. Any change to the sentence before the
            // location must also change 33.
            val customText = "The $serviceName appointment you chose is at $location, please select a time at the same location."
            // Create a SpannableString
            val spannableString = SpannableString(customText)

            // Apply font and color for text between startPosition and endPosition
            val customTypeface = ResourcesCompat.getFont(this, R.font.panton_extrabold)
            spannableString.setSpan(customTypeface?.let { CustomTypefaceFontSpan(it) }, startPosition, endPosition_location, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#D73C54")), startPosition, endPosition_location, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // Red color
            // Set the spannable text to the message TextView
            tvMessage.text = spannableString
        }

        btnNegative.setOnClickListener {
            if (dialog.isShowing) dialog.cancel()
        }
        dialog.show()
    }
}
