package com.fenvarix.massageenvy.calenderselection

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private lateinit var bookingFlowMap: MutableMap<String, SelectedDataVO>
    private lateinit var selectedDate: String
    private lateinit var slotsList: ArrayList<ResultsItem>
    private lateinit var servicesAvailabilityDates: HashMap<String, ArrayList<CheckMultipleAvailableResponse>>

    private var isPregnacy: Boolean = false
    private var isHotStone: Boolean = false
    private val showingSlotsList: ArrayList<ResultsItem> = arrayListOf()
    private var unAvailableDatesAllServicesFinal: ArrayList<String> = arrayListOf()
    private var nameForDisplayService: String = ""
    private var nameForDisplayServiceGroupName: String = ""

    companion object {
        @JvmField
        var selectedObj : SelectedFilterObject? = null
    }

    /**
     * Reduces each service's availability to the selected date, then reports which booked services
     * have no opening on it.
     */
    private fun checkAllLocationsFilters() {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        binding.joinWaitLayout.noApptsFoundTv.text = getString(R.string.no_openings_found)

        // Both panels start hidden so each branch below only has to show what it needs.
        binding.layoutSlotsServices.visibility = View.GONE

        joinWaitListDisplay(selectedDate)
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        // An empty availability map leaves the panels hidden and changes no text.
        if (servicesAvailabilityDates.size > 0) {
            val availableOnlySelectedSlot: MutableMap<String, MutableList<CheckMultipleAvailableResponse>> =
                mutableMapOf()
            val keyList: ArrayList<String> = servicesAvailabilityDates.keys.toCollection(ArrayList())

            for (key in keyList) {
                val slotList1 = arrayListOf<CheckMultipleAvailableResponse>()
                val itemList = servicesAvailabilityDates[key]

                if (itemList != null && itemList.size > 0) {
                    for (i in 0 until itemList.size) {
                        try {
                            // Both sides are parsed with the date-only pattern, so any time of day
                            // is dropped and only the calendar day is compared. An item whose time
                            // cannot be parsed is logged and skipped.
                            if (sdf.parse(selectedDate) == sdf.parse(Globals.dateStart(itemList[i].startTime))) {
                                slotList1.add(itemList[i])
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The key is stored even when its list is empty. An empty list marks a service
                // with no opening that day, while an absent key means the service was never
                // checked.
                availableOnlySelectedSlot[key] = slotList1
            }

            var missingServices = ""
            val missingServicesGroupName: ArrayList<String> = arrayListOf()
            val missingServicesNames: ArrayList<String> = arrayListOf()

            val nameForDisplayServiceTemp = nameForDisplayService
            val nameForDisplayServiceGroupNameTemp = nameForDisplayServiceGroupName

            // Null entries are skipped here but still count toward bookingFlowMap.size in the
            // comparisons below.
            for (key in bookingFlowMap.keys) {
                if (bookingFlowMap[key] == null) continue
                var servicesIdValue = bookingFlowMap[key]!!.servicetid
                // Prenatal and hot stone massages are looked up under their own service ids
                if (isPregnacy && bookingFlowMap[key]!!.serviceOfferingCode.equals("MA", true)) {
                    if (bookingFlowMap[key]!!.serviceDataCode.equals("MSCUS60", true)) {
                        servicesIdValue = ServiceIdValues.pregnacyMA60ServiceId
                    } else if (bookingFlowMap[key]!!.serviceDataCode.equals("MSCUS90", true)) {
                        servicesIdValue = ServiceIdValues.pregnacyMA90ServiceId
                    }
                } else if (isHotStone && bookingFlowMap[key]!!.serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    servicesIdValue = ServiceIdValues.hotStoneMA90ServiceId
                }

                // The lookup is lowercased, so it only matches keys stored in lowercase. A service
                // whose id is not a key is never counted as missing.
                if (availableOnlySelectedSlot.containsKey(servicesIdValue.lowercase(Locale.getDefault())) && availableOnlySelectedSlot[servicesIdValue.lowercase(
                        Locale.getDefault()
                    )] != null
                ) {
                    if (availableOnlySelectedSlot[servicesIdValue.lowercase(Locale.getDefault())]!!.isEmpty()) {
                        missingServicesGroupName.add(bookingFlowMap[key]!!.serviceGroupName)
                        missingServicesNames.add(bookingFlowMap[key]!!.name)
                    }
                }
            }

            // Every booked service is missing, so neither message is shown.
            if (missingServicesGroupName.size == bookingFlowMap.size) {
                binding.layoutSlotsServices.visibility = View.GONE
                binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
                binding.tvNoService.text = ""
            } else if (missingServicesGroupName.size > 0 && missingServicesGroupName.contains(
                    nameForDisplayServiceGroupNameTemp
                )
            ) {
                var number = 0
                for (key in bookingFlowMap.keys) {
                    // The displayed group and the missing groups are left out. The rest are joined
                    // with ", " and a final " and ". Example: with 4 services and 1 missing,
                    // number runs 1 to 3, and 3 == 4 - 1, so the result is "A, B and C".
                    if (!missingServicesGroupName.contains(bookingFlowMap[key]!!.serviceGroupName) && !nameForDisplayServiceGroupNameTemp.equals(
                            bookingFlowMap[key]!!.serviceGroupName, true
                        )
                    ) {
                        number++
                        if (TextUtils.isEmpty(missingServices)) {
                            missingServices =
                                Globals.everyWordFirstLetterUpper(bookingFlowMap[key]!!.serviceGroupName)
                        } else {
                            if (number == bookingFlowMap.size - missingServicesGroupName.size) {
                                missingServices =
                                    missingServices + " and " + Globals.everyWordFirstLetterUpper(
                                        bookingFlowMap[key]!!.serviceGroupName
                                    )
                            } else {
                                missingServices =
                                    missingServices + ", " + Globals.everyWordFirstLetterUpper(
                                        bookingFlowMap[key]!!.serviceGroupName
                                    )
                            }
                        }
                    }
                }
                // nameForDisplayService must be a key of bookingFlowMap, or the !! below throws.
                val mappedData = bookingFlowMap[nameForDisplayServiceTemp]

                binding.joinWaitLayout.separatorView.visibility = View.GONE

                joinWaitListDisplay(selectedDate)

                binding.joinWaitLayout.noApptsFoundTv.text =
                    getString(R.string.not_all_services_are_available)
                // With no slots to show, the current-service panel and the no-slots layout take
                // their place.
                if (showingSlotsList.size == 0) {
                    binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
                        View.VISIBLE
                    binding.noSlotsLy.visibility = View.VISIBLE
                    joinWaitListTVShow(false)
                } else {
                    binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
                        View.GONE
                    binding.noSlotsLy.visibility = View.GONE
                }
                binding.joinWaitLayout.layoutNextIncld.tvTryAdjust.visibility = View.GONE
                val groupNameSelected =
                    mappedData!!.serviceName + " " + Globals.everyWordFirstLetterUpper(mappedData.serviceGroupName)

                val typefaceThin = ResourcesCompat.getFont(this, R.font.panton_extrabold)

                val spanTxt = SpannableStringBuilder()
                spanTxt.append("Unfortunately, we don't have any ")
                spanTxt.append(groupNameSelected)
                // The span range is computed right after the append, so it covers only the
                // just-added group name. Any text appended before this call would shift it.
                spanTxt.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color._2E3543
                        )
                    ),
                    spanTxt.length - (groupNameSelected.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // setSpan is given null when the font fails to load, so the name keeps only its
                // color.
                spanTxt.setSpan(
                    if (typefaceThin != null) CustomTypefaceFontSpan(
                        typefaceThin
                    ) else null,
                    spanTxt.length - (groupNameSelected.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTxt.append(" appointments on this date. But we do have an opening for your ")
                spanTxt.append(missingServices)

                spanTxt.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color._2E3543
                        )
                    ),
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTxt.setSpan(
                    if (typefaceThin != null) CustomTypefaceFontSpan(
                        typefaceThin
                    ) else null,
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.joinWaitLayout.layoutNextIncld.tvDecSlots.movementMethod =
                    LinkMovementMethod.getInstance()
                binding.joinWaitLayout.layoutNextIncld.tvDecSlots.setText(
                    spanTxt, TextView.BufferType.SPANNABLE
                )

                binding.joinWaitLayout.layoutNextIncld.tvRemove.text = String.format(
                    "Remove %s",
                    Globals.everyWordFirstLetterUpper(mappedData.serviceGroupName)
                        .lowercase(Locale.getDefault())
                )
                binding.joinWaitLayout.layoutNextIncld.tvRemove.setOnClickListener {
                    deleteServicePopup()
                }
                binding.joinWaitLayout.layoutNextIncld.layoutRemoveService.setOnClickListener {
                    deleteServicePopup()
                }
                binding.joinWaitLayout.joinWaitListTv.setOnClickListener {
                    joinWaitListMethod()
                }
            } else if (missingServicesGroupName.isNotEmpty() && !missingServicesGroupName.contains(
                    nameForDisplayServiceGroupNameTemp
                )
            ) {
                // Missing service names are joined with " or ". Example: ["X", "Y"] gives "X or
                // Y".
                for (i in 0 until missingServicesNames.size) {
                    missingServices = if (TextUtils.isEmpty(missingServices)) {
                        missingServicesNames[i]
                    } else {
                        missingServices + " or " + missingServicesNames[i]
                    }
                }
                binding.layoutSlotsServices.visibility = View.VISIBLE
                val spanTxt = SpannableStringBuilder()
                spanTxt.append("Looking ahead, there are no ")
                spanTxt.append(missingServices.lowercase(Locale.getDefault()))

                // The range is measured from the end of the buffer, so it must be set before the
                // closing sentence is appended.
                spanTxt.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color._2E3543
                        )
                    ),
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val typefaceThin = ResourcesCompat.getFont(this, R.font.panton_extrabold)
                spanTxt.setSpan(
                    if (typefaceThin != null) CustomTypefaceFontSpan(
                        typefaceThin
                    ) else null,
                    spanTxt.length - (missingServices.length),
                    spanTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTxt.append(" appointments available on this date")
                binding.tvNoService.movementMethod = LinkMovementMethod.getInstance()
                binding.tvNoService.setText(spanTxt, TextView.BufferType.SPANNABLE)
            } else {
                binding.layoutSlotsServices.visibility = View.GONE
                binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility =
                    View.GONE
                binding.tvNoService.text = ""
            }
        }
    }

    /**
     * Decides whether the cross-service availability message is needed at all. selectedObj must be
     * set before this runs, or the !! throws.
     */
    private fun checkAllLocationFiltersCondition() {
        binding.layoutSlotsServices.visibility = View.GONE
        binding.joinWaitLayout.layoutNextIncld.layoutSlotsCurrentService.visibility = View.GONE
        // True when a specific provider has slots but the selected date is listed as unavailable
        // for every service. In that case the check still runs.
        val isAllUnavailableShown = selectedObj!!.serviceProviders == "specific_pro" &&
                slotsList.isNotEmpty() && showingSlotsList.isNotEmpty() && unAvailableDatesAllServicesFinal.contains(
            selectedDate
        )
        if (servicesAvailabilityDates.isNotEmpty()) {
            // The check is skipped while either the next-available card or the another-duration
            // view is on screen.
            if (!(binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.isVisible)) {
                if (!(binding.joinWaitLayout.availableAnotherDuration.isVisible)) {
                    if (selectedObj!!.serviceProviders == "specific_pro" && slotsList.isNotEmpty() && !isAllUnavailableShown) {
                        // A specific provider already has slots to show; nothing to check
                    } else {
                        checkAllLocationsFilters()
                    }
                }
            }
        }
    }
}
