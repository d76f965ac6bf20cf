package com.fenvarix.massageenvy.calenderselection

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("SetTextI18n")
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private lateinit var binding: ActivityDatetimeSelectionNewBinding

    // Booking-flow/service state
    private var clinicId: String? = null
    private var chooseServicePos = 0

    private var preSericeSelectedSlot: ResultsItem? = null
    private var selectedSlot: ResultsItem? = null

    private var serviceId: String? = null

    private val selectedSlotsList = ArrayList<String>()

    // Filter/location selection
    private val selectedLocationsMap: MutableMap<String, LocationsVO?> = HashMap()
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = HashMap()
    private var matchMakingEmployeeMap: Map<String, ResultsItemMatchingResponse> = HashMap()
    private var selectedServicesItems: ArrayList<SelectedDataVO?> = ArrayList()

    private val preServiceSelectedSlotList = ArrayList<ResultsItem?>()

    private var serviceName: String = ""

    private var selectedSlotLocationId: String? = null
    private var selectedSlotDate: String? = null

    private var nameForDisplayService: String = ""

    /**
     * Work launched here runs on the main thread, so the popups and Toasts inside are called from
     * the UI thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)


    /**
     * These fields are shared by every instance. selectedObj must be set before refreshFilters or
     * setDataFilterDataMovNextBack run, since both use !!.
     */
    companion object {
        @JvmField
        var selectedObj: SelectedFilterObject? = null
        @JvmField
        var selectedClinicId: String? = ""
        var noEquipmentClinics: JsonArray? = null
        var tempCloseDate: String = ""


        @JvmStatic
        fun navigate(context: Context) {
            // Calling this from MyAccountProfileProviderActivity does nothing.
            if (context !is MyAccountProfileProviderActivity) {
                context.startActivity(Intent(context, DateTimeSelectionNew::class.java))
            }
        }
    }


    /**
     * Resets the provider filter to all providers, keeping the other filter fields.
     */
    private fun refreshFilters() {
        DateTimeSelectionNew.selectedObj!!.selectedProvider = "0"
        DateTimeSelectionNew.selectedObj!!.selectedProviderName = "All Providers"
        DateTimeSelectionNew.selectedObj!!.selectedProviderLocation = ""
        DateTimeSelectionNew.selectedObj!!.serviceProviders = "all"
    }

    private fun disableRadioButton(rdBtn: RadioButton) {
        rdBtn.isEnabled = false
        rdBtn.setTextColor(Color.GRAY)
        // GONE also removes the button from layout, not just from view.
        rdBtn.visibility = View.GONE
    }

    //Continue button
    private fun continueButtonClick() {

        MassageEnvyApplication.addEvent("id_continue_enhancement", "Continue button selected from appts")

        Log.i("&&&&&&--$","KeySet: ---> "+selectedLocationsMap.keys+" --clinicId--> "+clinicId)

        var servId = ""
        val selectedServIds: MutableList<String> = ArrayList()
        val serviceName_ = nameForDisplayService
        selectedClinicId = clinicId

        // selectedServIds keeps each id once, in first-seen order. servId ends as the id of the
        // last item whose name matches.
        if (!selectedServicesItems.isEmpty()) {
            for (vo in selectedServicesItems.iterator()) {
                if(serviceName_.equals(vo!!.name, true)){
                    servId = vo.servicetid
                }

                if(!selectedServIds.contains(vo.servicetid)){
                    selectedServIds.add(vo.servicetid)
                }
            }
        }

        // Without a chosen slot, only a Toast is shown and the flow stays on this screen.
        if (selectedSlot != null) {

            val type: Type =
                object : TypeToken<PreferencesQuestionsVO?>() {}.getType()
            val pressureClickedData = Gson()
                .fromJson<PreferencesQuestionsVO?>(
                    AppSPManager.getStringData(
                        this@DateTimeSelectionNew,
                        AppSPManager.pressureData
                    ), type
                ) as PreferencesQuestionsVO?

           val pressuresHashSet: MutableList<String> = ArrayList()
            // Pressure matching applies only to the massage service, compared ignoring case.
            if (  serviceName_.equals("MASSAGE",true) ||
                serviceName_.equals("Massage",true)
            )
            {
                // pressures offered by the provider of the selected slot
                if (!TextUtils.isEmpty(selectedSlot!!.employeeId) && matchMakingEmployeeMap.containsKey(selectedSlot!!.employeeId) &&
                    matchMakingEmployeeMap[selectedSlot!!.employeeId] != null) {
                    if (!TextUtils.isEmpty(matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.pressureLabel)) {
                        // Splits on commas, drops trailing empty pieces and trims each entry. For
                        // example, "1, 2,3," becomes ["1", "2", "3"].
                        val presureArr = matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.pressureLabel
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for(item in presureArr) {
                            pressuresHashSet.add(item.trim { it <= ' ' })
                        }
                    }

                }
            }
            // indexOf gives -1 when no service name matched, so the position becomes 0 and the
            // slot-list update below is skipped. For example, with ids [A, B, C] and servId B, the
            // position is 2.
            chooseServicePos = selectedServIds.indexOf(servId) + 1

            coroutineScope.launch {
                val isCheckTimeExpired =  validateTimeExpired(selectedSlot)
                if (isCheckTimeExpired) {
                    showTimeExpiredPopup()
                } else {
                    // The warning appears only when the provider lists pressures and the stored
                    // pressure id is not among them. A missing stored pressure always continues.
                    if (( serviceName_.equals("MASSAGE",true) ||
                            serviceName_.equals("Massage",true)) &&
                        pressuresHashSet.size > 0
                        && matchMakingEmployeeMap.containsKey(selectedSlot!!.employeeId) &&
                        matchMakingEmployeeMap[selectedSlot!!.employeeId] != null) {
                        // The chosen pressure is not one the provider offers
                        if (pressureClickedData != null && !pressuresHashSet.contains(pressureClickedData.id)
                        ) {
                            pressureWarningPopup(
                                pressureClickedData.name,
                                matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.nickname,
                                matchMakingEmployeeMap[selectedSlot!!.employeeId]!!.pressureDisplayValues,
                                serviceName_,
                                selectedServIds,
                            )
                            // Returning here leaves the booking unchanged until the warning is
                            // answered, and skips the booking-flow log below.
                            return@launch
                        } else {
                            onContinueLoadNextService(serviceName_,selectedServIds)
                        }
                    } else {
                        onContinueLoadNextService(serviceName_,selectedServIds)
                    }


                    val sharedPreferences = getSharedPreferences("sh_pref_massageenvy", MODE_PRIVATE)
                    val str = sharedPreferences.getString("book_flow", JSONObject().toString())
                    Log.i("BookingMap----","---> "+str)
                }
            }

        } else {
            Toast.makeText(this, "Please select a time slot to proceed", Toast.LENGTH_SHORT).show()
        }
    }


    private fun onContinueLoadNextService(serviceName_: String, selectedServIds: List<String>) {
        // Both values fall back to "" when no slot is chosen.
        selectedSlotLocationId = if(selectedSlot != null) selectedSlot!!.clinicId.orEmpty() else ""
        // This replaces the clinic set in continueButtonClick with the chosen slot's clinic.
        selectedClinicId = selectedSlotLocationId

        selectedSlotDate = if(selectedSlot != null) selectedSlot!!.getdDate().orEmpty() else ""

        val iter: Iterator<String> = bookingFlowMap.keys.iterator()
        while (iter.hasNext()) {
            val vo: SelectedDataVO? = bookingFlowMap[iter.next()]

            if (vo != null) {


                if (vo.name.equals(serviceName_, true)) {
                    Log.i("%%%%%%%%","resultsItem: ---> "+selectedSlot!!.serviceId+" ---> "+selectedSlot!!.serviceId)
                    if (selectedSlot != null) {
                        vo.setSelectedSlot(selectedSlot!!)
                    }
                    preSericeSelectedSlot = selectedSlot
                    if (chooseServicePos > 0) {
                        // Index chooseServicePos-1 holds this service's slot. The slot is appended
                        // when the list is exactly one entry short; otherwise the existing entry
                        // at that index is replaced.
                        if (preServiceSelectedSlotList.size == chooseServicePos-1) {
                            preServiceSelectedSlotList.add(chooseServicePos-1, preSericeSelectedSlot)
                        } else {
                            preServiceSelectedSlotList[chooseServicePos-1] = preSericeSelectedSlot
                        }
                    }
                    enableDisableContinueButton()
                    bookingFlowMap.put(serviceName, vo)
                   // The whole map is written back after each slot choice, so the stored flow
                   // matches memory.
                   AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                    // Only the first booking-flow entry whose name matches is updated.
                    break
                }
            }
        }

        // A position below the id count means another service still needs a slot. The current
        // selection is cleared and the next service is loaded.
        if (chooseServicePos < selectedServIds.size) {
            binding.scroll.scrollTo(0, 0)
            selectedSlotsList.clear()
            selectedSlot = null
            enableDisableContinueButton()
            matchMakingAPI()

            // Slots for the next service are preselected only when a clinic is known.
            if (!TextUtils.isEmpty(selectedClinicId)) {
                preSelecteSlotsDataNextService()
            }

            setSeletedFiltersCount()
            allServiceFiltersApplied(false)

        } else {
            // Moves back to the last service's index before finishing. For example, with 3
            // services the position is 3 and becomes 2.
            chooseServicePos--
            onContinueClick()
        }
    }



    /**
     * Copies the current filter into a new object. The location list is new, but its LocationsVO
     * items are the same instances.
     */
    private fun setDataFilterDataMovNextBack(): SelectedFilterObject {
        val selectedFilterObject = SelectedFilterObject()
        selectedFilterObject.gender = DateTimeSelectionNew.selectedObj!!.gender
        val list: ArrayList<LocationsVO> = ArrayList()
        for (i in DateTimeSelectionNew.selectedObj!!.location.indices) {
            list.add(DateTimeSelectionNew.selectedObj!!.location.get(i))
        }
        selectedFilterObject.location = list
        selectedFilterObject.time = DateTimeSelectionNew.selectedObj!!.time
        selectedFilterObject.isLocationFilter = DateTimeSelectionNew.selectedObj!!.isLocationFilter
        selectedFilterObject.isFirstTimeLocationLoad = DateTimeSelectionNew.selectedObj!!.isFirstTimeLocationLoad
        selectedFilterObject.isFilterScreenChanged = DateTimeSelectionNew.selectedObj!!.isFilterScreenChanged
        selectedFilterObject.isRestAllData = DateTimeSelectionNew.selectedObj!!.isRestAllData
        selectedFilterObject.serviceProviders = DateTimeSelectionNew.selectedObj!!.serviceProviders
        selectedFilterObject.favorites = DateTimeSelectionNew.selectedObj!!.favorites
        selectedFilterObject.selectedProvider = DateTimeSelectionNew.selectedObj!!.selectedProvider
        selectedFilterObject.selectedProviderName = DateTimeSelectionNew.selectedObj!!.selectedProviderName
        selectedFilterObject.selectedProviderLocation = DateTimeSelectionNew.selectedObj!!.selectedProviderLocation


        return selectedFilterObject
    }


}
