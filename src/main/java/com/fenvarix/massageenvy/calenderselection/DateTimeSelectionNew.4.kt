package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.google.gson.JsonArray
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.ArrayList
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    companion object {
        /**
         * Companion fields are shared by all instances and outlive any single activity.
         */
        var noEquipmentClinics: JsonArray? = null
        var tempCloseDate = ""
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        var selectedClinicId = ""

        @JvmStatic
        fun navigate(context: Context) {
            // Does nothing when called from MyAccountProfileProviderActivity.
            if (context !is MyAccountProfileProviderActivity) {
                context.startActivity(Intent(context, DateTimeSelectionNew::class.java))
            }
        }
    }

    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var nameForDisplayService: String = ""
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = HashMap()
    private var selectedServicesItems = ArrayList<SelectedDataVO>()
    private val preServiceSelectedSlotList = ArrayList<ResultsItem>()
    private var menuServiceVOArrayList = ArrayList<MenuServiceVO>()

    private var serviceId: String? = null
    private var serviceName: String? = null
    private var selectedSlotDate: String? = null
    private var previousSelectedSlot: ResultsItem? = null
    private var chooseServicePos = 0
    private var loopLocationValue = 0
    private var selectedEditDurationValue = 0
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem>()
    private var dateShiftedAvailableDateOnce = false

    // Shows the edit-service popup: fills the duration radio buttons from the menu services and wires
    // their listeners, the continue and close buttons, and the delete control.
    private fun editServicePopup() {
        // Every button is hidden first so buttons shown on an earlier opening don't linger. Only
        // services that pass the checks below are shown again.
        selectedEditDurationValue = 0
        binding.includeEditSerivce.rdBtn1.visibility = View.GONE
        binding.includeEditSerivce.rdBtn2.visibility = View.GONE
        binding.includeEditSerivce.rdBtn3.visibility = View.GONE
        binding.includeEditSerivce.rdBtn4.visibility = View.GONE
        binding.includeEditSerivce.editServiceMain.visibility = View.VISIBLE
        binding.includeEditSerivce.serviceName.text = Globals.everyWordFirstLetterUpper(binding.stretchHeader.text.toString())
        // 60-minute durations are hidden when a hot stone enhancement is selected for a massage
        var isRemoveSixtyMinServiceForSliderError = false
        if (menuServiceVOArrayList.size > 0) {
            for (i in menuServiceVOArrayList.indices) {
                if (Globals.everyWordFirstLetterUpper(nameForDisplayService).equals("Massage", true)) {
                    if (menuServiceVOArrayList[i].name.contains("60")) {
                        val selectedSlotVO = bookingFlowMap[nameForDisplayService]
                        selectedSlotVO?.let { selectedDataVO ->
                            for (j in 0 until selectedDataVO.enhancementList.size) {
                                if ((selectedDataVO.enhancementList[j] as SelectEnchVO).id.equals(Globals.hotStoneEnvy, true)) {
                                    isRemoveSixtyMinServiceForSliderError = true
                                }
                            }
                        }
                    }
                }
                // A service gets a button only when retMap has its dataCode and the status there
                // is not "INACTIVE" (case-insensitive).
                if (LetsTalkTimeActivity.retMap.containsKey(menuServiceVOArrayList[i].dataCode)) {
                    if (!LetsTalkTimeActivity.retMap[menuServiceVOArrayList[i].dataCode].equals("INACTIVE", true)) {
                        // Only the first four menu services get a button (index 0 to rdBtn1, up to
                        // 3 to rdBtn4). Any service at index 4 or beyond cannot be picked here.
                        when (i) {
                            1 -> {
                                binding.includeEditSerivce.rdBtn2.visibility = View.VISIBLE
                                binding.includeEditSerivce.rdBtn2.setTag(i)
                                binding.includeEditSerivce.rdBtn2.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn2.isChecked) {
                                    selectedEditDurationValue = 1
                                }
                                // Every "min" is replaced, so "60 min" is shown as "60 minute".
                                binding.includeEditSerivce.rdBtn2.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn2)
                                        binding.includeEditSerivce.rdBtn2.visibility = View.GONE
                                    }
                                }
                            }
                            2 -> {
                                binding.includeEditSerivce.rdBtn3.visibility = View.VISIBLE
                                binding.includeEditSerivce.rdBtn3.setTag(i)
                                binding.includeEditSerivce.rdBtn3.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn3.isChecked) {
                                    selectedEditDurationValue = 2
                                }
                                binding.includeEditSerivce.rdBtn3.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn3)
                                        binding.includeEditSerivce.rdBtn3.visibility = View.GONE
                                    }
                                }
                            }
                            3 -> {
                                binding.includeEditSerivce.rdBtn4.visibility = View.VISIBLE
                                binding.includeEditSerivce.rdBtn4.setTag(i)
                                binding.includeEditSerivce.rdBtn4.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn4.isChecked) {
                                    selectedEditDurationValue = 3
                                }
                                binding.includeEditSerivce.rdBtn4.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn4)
                                        binding.includeEditSerivce.rdBtn4.visibility = View.GONE
                                    }
                                }
                            }
                            0 -> {
                                binding.includeEditSerivce.rdBtn1.visibility = View.VISIBLE
                                // The tag is 0, the same as i in this branch.
                                binding.includeEditSerivce.rdBtn1.setTag(0)
                                binding.includeEditSerivce.rdBtn1.setChecked(menuServiceVOArrayList[i].servicetid.equals(serviceId, true))
                                if (binding.includeEditSerivce.rdBtn1.isChecked) {
                                    selectedEditDurationValue = 0
                                }
                                binding.includeEditSerivce.rdBtn1.text = menuServiceVOArrayList[i].name.replace("min", "minute")
                                if (isRemoveSixtyMinServiceForSliderError) {
                                    if (menuServiceVOArrayList[i].name.startsWith("60")) {
                                        disableRadioButton(binding.includeEditSerivce.rdBtn1)
                                        binding.includeEditSerivce.rdBtn1.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unchecks every other child so exactly one stays checked. Every child of rbGroup must be
        // a RadioButton or the cast throws.
        binding.includeEditSerivce.rbGroup.setOnCheckedChangeListener { group, checkedId ->
            for (j in 0 until group.childCount) {
                val view = group.getChildAt(j)
                (view as RadioButton).isChecked = view.getId() == checkedId
            }
        }
        // These indices match the tags set above, so both ways of resolving the choice give the
        // same service.
        binding.includeEditSerivce.rdBtn1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 0
            }
        }
        binding.includeEditSerivce.rdBtn2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 1
            }
        }
        binding.includeEditSerivce.rdBtn3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 2
            }
        }
        binding.includeEditSerivce.rdBtn4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedEditDurationValue = 3
            }
        }
        binding.includeEditSerivce.continueSaveBtn.setOnClickListener {
            var menuServiceVO: MenuServiceVO? = null
            // The checked button's tag is its index into menuServiceVOArrayList. With no checked
            // button or no tag, the index comes from selectedEditDurationValue instead.
            val radioButton = findViewById<RadioButton>(binding.includeEditSerivce.rbGroup.checkedRadioButtonId)
            if (radioButton?.tag != null) {
                menuServiceVO = menuServiceVOArrayList[radioButton.tag as Int]
            } else {
                menuServiceVO = menuServiceVOArrayList[selectedEditDurationValue]
            }
            // Throws if serviceId is null. Nothing changes unless a different service was chosen;
            // picking the current duration only closes the popup.
            if (!serviceId!!.lowercase(Locale.getDefault()).equals(menuServiceVO.servicetid.lowercase(Locale.getDefault()), true)) {
                val selectedSlotVO = bookingFlowMap[nameForDisplayService]
                selectedSlotVO?.setServiceName(menuServiceVO.name)
                selectedSlotVO?.setServicetid(menuServiceVO.servicetid)
                selectedSlotVO?.setServiceDataCode(menuServiceVO.dataCode)
                // An empty slot replaces the old one, which was picked for the previous duration.
                selectedSlotVO?.setSelectedSlot(ResultsItem())
                selectedSlotVO?.let { selectedData ->
                    if (menuServiceVO.pricesVOArrayList.size > 0) selectedData.setServicePrice(menuServiceVO.pricesVOArrayList[0].price)
                }
                // The stored selected-services string is cleared because the chosen service has
                // changed.
                AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
                selectedSlotVO?.let { selectedData ->
                    selectedServicesItems[chooseServicePos] = selectedData
                    bookingFlowMap[nameForDisplayService] = selectedData
                }
                previousSelectedSlot = null
                // The edited map is saved before the reload, so the saved flow holds the new
                // service.
                AppSPManager.saveBookingFlow(this, bookingFlowMap)
                // The pre-selected slot is dropped only when it is the last one and belongs to the
                // edited position.
                if (preServiceSelectedSlotList.isNotEmpty()) {
                    if (preServiceSelectedSlotList.size - 1 == chooseServicePos) {
                        preServiceSelectedSlotList.removeAt(chooseServicePos)
                    }
                }
                loopLocationValue = 0
                // Changing the first service resets the clinic, the date, all picked slots and
                // validation state, then reloads the whole flow. Changing a later service re-runs
                // match-making from index 0 and keeps earlier choices.
                if (chooseServicePos == 0) {
                    selectedClinicId = ""
                    preServiceSelectedSlotList.clear()
                    selectedSlotDate = ""
                    dateShiftedAvailableDateOnce = true
                    selectedSlotsListForLocationValidation.clear()
                    previousSelectedSlot = null
                    loadBookingFlowList()
                } else {
                    loadMatchMakingAPICalls(0)
                    matchMakingAPI()
                }
            }
            binding.includeEditSerivce.editServiceMain.visibility = View.GONE
        }
        binding.includeEditSerivce.editClose.setOnClickListener {
            binding.includeEditSerivce.editServiceMain.visibility = View.GONE
        }
        binding.includeEditSerivce.durationDelete.setOnClickListener {
            deleteServicePopup()
        }
    }
}
