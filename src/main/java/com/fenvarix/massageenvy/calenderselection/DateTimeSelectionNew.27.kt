package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.lang.reflect.Type
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var clinicId: String? = null

    /**
     * previousSelectedSlot is the slot restored from the booking flow and matched against rows
     * while binding.
     */
    private var previousSelectedSlot: ResultsItem? = null
    private var selectedSlot: ResultsItem? = null
    /**
     * Slot ids of the checked rows; a tap clears it before adding, so a tap leaves at most one.
     */
    private val selectedSlotsList = ArrayList<String>()
    /**
     * Slots picked during this visit, removed again when deselected.
     */
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem>()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = mutableMapOf()
    private val selectedTimeSlotMap = mutableMapOf<String,ResultsItem>()
    private var bookingFlowMap = mutableMapOf<String, SelectedDataVO>()
    private var selectedServicesItems = ArrayList<SelectedDataVO>()
    private val preServiceSelectedSlotList = ArrayList<ResultsItem>()
    private var serviceName: String = ""
    lateinit var preferredEmployeeIdsList: List<String>

    /**
     * Date and clinic of the first service's slot; with several services, the others must match
     * them.
     */
    private var selectedSlotLocationId: String = ""
    private var selectedSlotDate: String = ""
    private var nameForDisplayService: String = ""

    // Binds the provider time slot rows; the row after the last shown slot is the "view more" row.
    inner class ProviderLocationTimesAdapter(private var lslotsList: ArrayList<ResultsItem>) :
        RecyclerView.Adapter<ProvidersViewHolder>() {
        override fun onBindViewHolder(holder: ProvidersViewHolder, position: Int) {
            // The position just past the shown slots is the "view more" row.
            if (position == lshowingSlotsList.size) {
                // Ten or fewer slots never need the "view more" row.
                if (lslotsList.size <= 10) {
                    holder.viewMoreLyt?.visibility = View.GONE
                } else {
                    if (lshowingSlotsList.size == lslotsList.size) {
                        holder.viewMoreLyt?.visibility = View.GONE
                    } else {
                        holder.viewMoreLyt?.visibility = View.VISIBLE
                    }
                }
                holder.viewMoreLyt?.setOnClickListener {
                    binding.bottomView.setBackground(
                        ContextCompat.getDrawable(
                            this@DateTimeSelectionNew,
                            R.drawable.bg_services
                        )
                    )

                    // Example: 25 slots with 10 shown, a tap shows 20; the next tap finds 30 not
                    // below 25, so it shows all 25 and hides the row.
                    var endValue=lslotsList.size
                    // Once every slot is shown, a tap here changes nothing.
                    if (lshowingSlotsList.size < lslotsList.size) {
                        if (lshowingSlotsList.size + 10 < lslotsList.size) {
                            endValue = lshowingSlotsList.size + 10
                        } else {

                            endValue = lslotsList.size
                            holder.viewMoreLyt?.visibility = View.GONE
                        }

                        // show up to ten more slots after the ones already shown
                        for (s in lshowingSlotsList.size until endValue) {
                            lshowingSlotsList.add(lslotsList.get(s))
                        }
                        // Rebinding also redraws this row, which hides itself once every slot is
                        // shown.
                        notifyDataSetChanged()
                    }
                }
            } else {
                // Rows are identified by "employeeId:::clinicId:::startDateTime";
                // selectedSlotsList holds these ids, and the same time with another provider or
                // clinic is a different slot.
                val slotId =
                    lshowingSlotsList.get(position).employeeId + ":::" + lshowingSlotsList.get(
                        position
                    ).clinicId + ":::" + lshowingSlotsList.get(position).startDateTime

                if (!TextUtils.isEmpty(lshowingSlotsList.get(position).employeeFullName)) {
                    holder.providerNameTv?.text = lshowingSlotsList.get(position).employeeFullName
                } else {
                    val providerName = Globals.capitalize(lshowingSlotsList.get(position).employeeName)
                    holder.providerNameTv?.text = providerName
                }

                // The employee id is uppercased before the lookup, so preferredEmployeeIdsList
                // must hold uppercase ids to match.
                if (preferredEmployeeIdsList.contains(lshowingSlotsList.get(position).employeeId.uppercase(
                        Locale.getDefault()
                    ))) {
                    holder.favProviderIv?.visibility = View.VISIBLE
                    holder.favProviderTitleTv?.visibility = View.VISIBLE
                }else{
                    holder.favProviderIv?.visibility = View.GONE
                    holder.favProviderTitleTv?.visibility = View.GONE
                }

                try {
                    // A clinic missing from selectedLocationsMap gives a null location name.
                    val vo = selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)
                    holder.locationTv?.text = vo?.locationName
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.locationTv?.text = ""
                }

                // startDateTime is read with the pattern "yyyy-MM-dd'T'HH:mm".
                holder.providerTimeTv?.text =
                    Globals.amPmChange(
                        Globals.getFormattedHMMA(
                            lshowingSlotsList.get(position).startDateTime,
                            "yyyy-MM-dd'T'HH:mm"
                        )
                    )

                // the pressure label is shown only for massage services
                if(lshowingSlotsList.get(position).serviceName.contains("Massage",true) || lshowingSlotsList.get(position).serviceName.contains("MASSAGE",true)) {
                    holder.tvMessagePressure?.visibility = View.VISIBLE
                    holder.tvMessagePressure?.text = lshowingSlotsList.get(position).pressureDisplayValues
                } else {
                    holder.tvMessagePressure?.visibility = View.GONE
                    holder.tvMessagePressure?.text = ""
                }

                // get the booking flow entry for the selected service
                val selectedServiceVo: SelectedDataVO? = bookingFlowMap.get(serviceName)
                Log.i("%^%^%^%^", "onBindViewHolder: ---> " + selectedSlotsList.toString())
                // check if preserved slot already selected or not
                if (selectedServiceVo != null && selectedServiceVo.selectedSlot.startDateTime.equals(
                        lshowingSlotsList.get(position).startDateTime, true) &&
                    selectedServiceVo.selectedSlot.employeeId.equals(
                        lshowingSlotsList.get(position).employeeId, true)) {
                    // set the selected slot is equal to current time slot object
                    previousSelectedSlot = selectedServiceVo.selectedSlot
                }
                // check if current time slot obj equals to prev selected service obj
                if (previousSelectedSlot != null &&
                    !TextUtils.isEmpty(previousSelectedSlot!!.employeeId)) {
                    // Slots match on start time and employee id, ignoring case.
                    if (previousSelectedSlot?.startDateTime.equals(
                            lshowingSlotsList.get(position).startDateTime, true) && previousSelectedSlot?.employeeId.equals(
                            lshowingSlotsList.get(position).employeeId, true)
                    ) {
                        // Binding has side effects: a row matching the restored slot sets
                        // selectedSlot and adds its id, so the selection is rebuilt as rows scroll
                        // into view, not only on tap.
                        selectedSlot = previousSelectedSlot
                        if (!selectedSlotsList.contains(slotId)) {
                            selectedSlotsList.add(slotId)
                        }
                    }

                }
                // check for continue button that slot matches or not
                enableDisableContinueButton()
                Log.i("%^%^%^%^", "onBindViewHolder: ---> " + selectedSlotsList.toString())

                // Check state comes only from selectedSlotsList, so rows recycled by the
                // RecyclerView are reset here.
                if (selectedSlotsList.contains(slotId)) {
                    holder.providerIv?.setImageResource(R.drawable.pressure_check)
                } else {
                    holder.providerIv?.setImageResource(R.drawable.gray_circle)
                }



                holder.itemView.setOnClickListener {
                    slotsClearSelectionBased()
                    // Cleared so the rebind after this tap does not re-check the slot from the
                    // earlier restored selection.
                    previousSelectedSlot = null
                    if (selectedSlotsList.contains(slotId)) {
                        holder.providerIv?.setImageResource(R.drawable.pressure_uncheck)
                        selectedSlotsList.remove(slotId)
                        selectedSlot?.let { selectedSlotsListForLocationValidation.remove(it) }
                        selectedSlot = null
                        // Only the first service (chooseServicePos 0) clears the date and location
                        // that later services must match.
                        if (chooseServicePos == 0) {
                            selectedSlotLocationId = ""
                            selectedSlotDate = ""
                        }

                        // deselecting: store an empty slot for this service
                        val vo = bookingFlowMap.get(serviceName)
                        if (vo != null) {
                            // The stored slot for this service is replaced with a new ResultsItem,
                            // so the saved booking flow no longer holds the deselected slot.
                            vo.selectedSlot=ResultsItem()
                            bookingFlowMap.put(serviceName, vo)
                            AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                        }
                        // The entry is removed only when it is the last one, so entries for
                        // earlier services keep their indexes.
                        if (preServiceSelectedSlotList.size > 0 &&
                            preServiceSelectedSlotList.size - 1 == chooseServicePos
                        ) {
                            preServiceSelectedSlotList.removeAt(chooseServicePos)
                        }
                    } else {


                        // With more than one service, a slot on another date than the anchored one
                        // is refused with a warning and nothing is selected.
                        if (!TextUtils.isEmpty(selectedSlotDate) && !selectedSlotDate.equals(lshowingSlotsList.get(position).dDate,true)&&selectedServicesItems.size!=1) {
                            chooseSameDateWarningPopup()
                        } else if (!TextUtils.isEmpty(selectedSlotLocationId) &&
                            !selectedSlotLocationId.equals(lshowingSlotsList.get(position).clinicId,true) && selectedServicesItems.size!=1) {
                            // Likewise, a slot at another clinic than the anchored one is refused
                            // when more than one service is booked.
                            showNewPopup()
                        } else {
                            // Non-massage services take this branch; massage services load the
                            // stored pressure answers first.
                            if(!nameForDisplayService.equals("MASSAGE",true) && !nameForDisplayService.equals("Massage",true)){
                                // store new selected slot
                                try {
                                    // Clearing first keeps a single checked slot for this service.
                                    selectedSlotsList.clear()
                                    holder.providerIv?.setImageResource(R.drawable.pressure_check)
                                    selectedSlotsList.add(slotId)
                                    selectedSlot = lshowingSlotsList.get(position)
                                    selectedSlotsListForLocationValidation.add(selectedSlot!!)
                                    var vo = bookingFlowMap.get(serviceName)
                                    if (vo != null) {
                                        if (selectedSlot != null) {
                                            vo.selectedSlot = selectedSlot!!
                                        }
                                        bookingFlowMap.put(serviceName, vo)
                                        AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                                    }

                                    // preServiceSelectedSlotList is indexed by chooseServicePos:
                                    // equal to the size appends, a smaller index replaces, and a
                                    // larger one throws.
                                    if (preServiceSelectedSlotList.size == chooseServicePos) {
                                        preServiceSelectedSlotList.add(
                                            chooseServicePos,
                                            selectedSlot!!
                                        )

                                    } else {
                                        preServiceSelectedSlotList.set(chooseServicePos, selectedSlot!!)
                                    }

                                    // selectedSlot is the same object as the shown row, so the row
                                    // itself gets the location name.
                                    selectedSlot!!.locationName =
                                        selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)
                                            ?.locationName ?: ""

                                    // Keyed by locationId, so a later pick at the same location
                                    // overwrites the earlier slot; a clinic missing from
                                    // selectedLocationsMap throws here and the catch below skips
                                    // the rest.
                                    selectedTimeSlotMap
                                        .put(
                                            selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)!!.locationId,
                                            lshowingSlotsList.get(
                                                position
                                            )
                                        )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                val type: Type = object : TypeToken<PreferencesQuestionsVO>() {}.type
                                // The stored pressure data is parsed as JSON into a
                                // PreferencesQuestionsVO.
                                var dataObject = Gson().fromJson<Any>(
                                    AppSPManager.getStringData(
                                        this@DateTimeSelectionNew,
                                        AppSPManager.pressureData
                                    ), type
                                ) as PreferencesQuestionsVO
                                for (elementCount in 0 until matchMakingEmployeesList.size) { // find the matchmaking response for the slot's employee
                                    var matchResponse: ResultsItemMatchingResponse? = null
                                    if (lshowingSlotsList.get(position).employeeId.equals(
                                            matchMakingEmployeesList.get(elementCount).id, true
                                        )) {
                                        matchResponse = matchMakingEmployeesList.get(elementCount)
                                    }
                                }
                                selectedSlotsList.clear()

                                holder.providerIv?.setImageResource(R.drawable.pressure_check)

                                selectedSlotsList.add(slotId)
                                selectedSlot = lshowingSlotsList.get(position)
                                selectedSlotsListForLocationValidation.add(selectedSlot!!)

                                var vo = bookingFlowMap.get(serviceName)
                                if (vo != null) {

                                    if (selectedSlot != null) {
                                        vo.selectedSlot = selectedSlot!!
                                    }
                                    bookingFlowMap.put(serviceName, vo)
                                    AppSPManager.saveBookingFlow(this@DateTimeSelectionNew, bookingFlowMap)
                                }
                                if (preServiceSelectedSlotList.size == chooseServicePos) {
                                    preServiceSelectedSlotList.add(chooseServicePos, selectedSlot!!)

                                } else {
                                    preServiceSelectedSlotList.set(chooseServicePos, selectedSlot!!)
                                }


                                selectedSlot!!.locationName =
                                    selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)
                                        ?.locationName ?: ""

                                selectedTimeSlotMap
                                    .put(
                                        selectedLocationsMap.get(lshowingSlotsList.get(position).clinicId)!!.locationId,
                                        lshowingSlotsList.get(
                                            position
                                        )
                                    )
                            }
                        }
                    }

                    // check for continue button that slot matches or not (after selecting or deselecting the slot - button change)
                    enableDisableContinueButton()
                    // Rebinding every row clears the check icon of the slot that was selected
                    // before.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
