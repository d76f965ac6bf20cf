package com.fenvarix.massageenvy.calenderselection

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

/**
 * Date and time selection screen; it receives calendar month paging, date changes and filter cell
 * clicks through the implemented callbacks.
 */
class DateTimeSelectionNew : BaseActivity() ,CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener,SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding

    private lateinit var availableDates: ArrayList<String>
    var menuServiceVOArrayList: ArrayList<MenuServiceVO> = ArrayList()
    private lateinit var unAvailableDatesAnotherDuration: ArrayList<String>
    private lateinit var bookingFlowMap: MutableMap<String, SelectedDataVO>
    private lateinit var selectedDate: String
    private lateinit var selectedServicesItems: ArrayList<SelectedDataVO>
    /**
     * Index into selectedServicesItems of the service whose slots are being shown.
     */
    private var chooseServicePos = 0
    private var loopLocationValue = 0
    private val availableDatesAnotherDuration: List<String> = emptyList()
    private val matchMakingMapOtherDuration: MutableMap<String, String> = mutableMapOf()
    private val selectedLocationsMap: Map<String, LocationsVO> = mutableMapOf()
    private lateinit var nameForDisplayService: String
    private lateinit var slotsList: ArrayList<ResultsItem>
    private fun anotherServiceViewDisplayedAfterFilters() {
        // The alternative-duration offer only appears when the chosen date has no slots.
        if(slotsList.isNotEmpty()) return

        binding.joinWaitLayout.noApptsFoundTv.text = getString(R.string.no_openings_found)
        binding.joinWaitLayout.availableAnotherDuration.visibility =View.VISIBLE
        // Case-sensitive and replaces every "min", so "60 min" reads "60 minute" and "Min" is left
        // alone.
        val findAnotherSession =
            selectedServicesItems[chooseServicePos].serviceName.replace("min","minute",false)

        var selectedIndex = 0
        var availableSession = ""
        // With a single duration there is nothing to switch to, so only the wait list below is
        // shown.
        if(selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1){
            // Picks the last duration of this service that differs from the one currently selected
            for(i in 0 until selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size){
                if(!selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].dataCode.equals(
                        selectedServicesItems[chooseServicePos].serviceDataCode,true)){
                    selectedIndex = i
                    availableSession = selectedServicesItems[chooseServicePos].menuServiceVOArrayList[i].name.replace("min","minute",false)
                }
            }

            val myFont =
                ResourcesCompat.getFont(
                    this,
                    R.font.panton_extrabold
                )
            val builder = SpannableStringBuilder()
            builder.append("Unfortunately, there are no ")
            builder.append(findAnotherSession)
            // Span ranges are taken from the builder's current end, so each span must be set
            // before the next append. With "60 minute" the range is 28 to 37, right after the
            // 28-character "Unfortunately, there are no ".
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color._2E3543)
                ),
                builder.length - findAnotherSession.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The font span covers the same range as the colour span above.
            builder.setSpan(
                myFont?.let { CustomTypefaceFontSpan(it) },
                builder.length - findAnotherSession.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" sessions on this date. But good news! We have ")
            builder.append(availableSession)
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color._2E3543)
                ),
                builder.length - availableSession.length, builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                myFont?.let { CustomTypefaceFontSpan(it) },
                builder.length - availableSession.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" session(s) available.")

            binding.joinWaitLayout.layoutNextIncld.tvTryAdjust.visibility = View.GONE
            binding.joinWaitLayout.tvDecSlotsAnother.movementMethod =
                LinkMovementMethod.getInstance()
            binding.joinWaitLayout.tvDecSlotsAnother.setText(
                builder, TextView.BufferType.SPANNABLE
            )

            enableDisableContinueButton()
            // Turns "minute" back into "min" so the button label stays short.
            binding.joinWaitLayout.btnAnotherService.text = String.format("Switch to %s session", availableSession.replace("minute","min",false))
            // Each call replaces the previous listener, so a click uses the latest selectedIndex.
            binding.joinWaitLayout.btnAnotherService.setOnClickListener {
                val menuServiceVO = menuServiceVOArrayList[selectedIndex]
                val bookingFlowMapType = bookingFlowMap[nameForDisplayService]
                if(bookingFlowMapType != null){
                    bookingFlowMapType.serviceName = menuServiceVO.name
                    bookingFlowMapType.servicetid = menuServiceVO.servicetid
                    bookingFlowMapType.serviceDataCode = menuServiceVO.dataCode
                    // The earlier slot belonged to the old duration, so it is cleared rather than
                    // carried over.
                    bookingFlowMapType.selectedSlot = ResultsItem()
                    if (menuServiceVO.pricesVOArrayList.isNotEmpty()){
                        bookingFlowMapType.servicePrice = menuServiceVO.pricesVOArrayList[0].price
                    }

                    AppSPManager.saveStringData(
                        this,
                        AppSPManager.obSelectedServices,
                        ""
                    )

                    // The list entry and the map entry are updated together so both hold the
                    // switched service.
                    selectedServicesItems[chooseServicePos] = bookingFlowMapType

                    bookingFlowMap[nameForDisplayService] = bookingFlowMapType
                    AppSPManager.saveBookingFlow(this, bookingFlowMap)
                    // Location looping restarts from the first location for the new duration.
                    loopLocationValue = 0
                    loadMatchMakingAPICalls(0)
                    matchMakingAPI()
                    binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
                }
            }
        }
        // The wait list is offered whether or not an alternative duration was found.
        joinWaitListDisplay(selectedDate)
        if (binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility == View.VISIBLE)  binding.joinWaitLayout.separatorView.visibility = View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        binding.layoutSlotsServices.visibility = View.GONE
    }

    private fun anotherServiceViewDisplayed(dateSelected: String) {
        binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
        // A date with slots goes through the normal location filter path.
        if(availableDates.contains(dateSelected) && slotsList.isNotEmpty()){
            checkAllLocationFiltersCondition()
        }else{
            // When both cached lists are empty the other duration has not been fetched yet. A date
            // found in neither list only hides the offer.
            if (availableDatesAnotherDuration.isEmpty() && unAvailableDatesAnotherDuration.isEmpty()) {
                matchMakingAPIAnotherDuration()
            } else if(availableDatesAnotherDuration.contains(dateSelected)) {
                anotherServiceViewDisplayedAfterFilters()
            }else if(unAvailableDatesAnotherDuration.contains(dateSelected)){
                binding.joinWaitLayout.availableAnotherDuration.visibility = View.GONE
                checkAllLocationFiltersCondition()
            }
        }
    }
    private fun matchMakingAPIAnotherDuration(){
        // Results from an earlier fetch are dropped before new calls begin.
        matchMakingMapOtherDuration.clear()
        // Calls start only when services and locations exist, at location 0 for the current
        // service.
        if (selectedServicesItems.isNotEmpty() && selectedLocationsMap.isNotEmpty()) {
            matchMakingAPICallAnotherDuration(0,chooseServicePos)
        }
    }
}
