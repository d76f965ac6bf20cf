package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    private var chooseServicePos = 0
    private var isHotStone = false
    private var isPregnacy = false
    private lateinit var binding: ActivityDatetimeSelectionNewBinding

    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = mutableMapOf()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = mutableMapOf()
    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()

    private var nameForDisplayService: String = ""

    /**
     * This flag allows one automatic jump from an unavailable date to the next available one.
     */
    private var dateShiftedAvailableDateOnce: Boolean = false;


    companion object {
        @JvmField
        var selectedObj: SelectedFilterObject? = null
        /**
         * Companion state outlives a single activity instance, so noEquipmentClinics and
         * tempCloseDate keep their values across instances until reassigned.
         */
        private var noEquipmentClinics: JsonArray? = null
        private var tempCloseDate = ""
    }

    private var availableDatesAllServicesFinal: ArrayList<String> = ArrayList()
    private var unAvailableDatesAllServicesFinal: ArrayList<String> = ArrayList()
    private val locationNotOfferIds: ArrayList<String> = ArrayList()
    private var date42Str: String? = null
    private var lastDateSelectMonth: String? = null
    private val temparaCloseLocationIds = ArrayList<String>()

    private fun multipleServiceAvailablityCheck(
        selectedGridDate: String
    ) {
        //if date exist in unavaible
        if (unAvailableDatesAllServicesFinal.contains(selectedGridDate)) {
            // A parse error or an out-of-range chooseServicePos ends the check early, and the
            // views keep their previous state.
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                if (availableDatesAllServicesFinal.isNotEmpty()) {
                    // This takes the first entry later than the selected date and stops, so the
                    // list is expected in ascending order. Each earlier entry hides the
                    // next-available view, and if no entry is later, the view stays hidden.
                    for (it1 in 0 until availableDatesAllServicesFinal.size) {
                        //if SELECTED grid date is before available dates then shift min(list of all avaiable)
                        if (sdf.parse(selectedGridDate)
                                .before(sdf.parse(availableDatesAllServicesFinal[it1]))
                        ) {
                            val resultDate = availableDatesAllServicesFinal[it1]

                            // The shift is offered only when the count from today to the candidate
                            // is at most 42 (six weeks). A candidate 43 days out hides the
                            // next-available view.
                            if (Globals.getCountOfDays6weeks(
                                    sdf.format(Calendar.getInstance().time),
                                    resultDate
                                ) <= 42
                            ) {
                                displayNextAvailableDate(resultDate)
                                if (dateShiftedAvailableDateOnce) {

                                    // The one-time shift flag is cleared unless providersBookClick
                                    // is stored as true. Without that flag, only the first
                                    // unavailable pick jumps to the next date.
                                    if (!AppSPManager.getBooleanData(
                                            this,
                                            "providersBookClick"
                                        )
                                    ) {
                                        dateShiftedAvailableDateOnce = false
                                    }

                                    //shifted date only
                                    moveToNextAvailableDate(resultDate, selectedGridDate)
                                }
                                nextAvailableView(true)
                            } else {
                                nextAvailableView(false)
                            }

                            break
                        } else {
                            nextAvailableView(false)
                        }
                    }

                } else {
                    // With no available dates, the jump goes to tempCloseDate only when it is
                    // after the selected date and not after either date42Str or
                    // lastDateSelectMonth. An empty string in any of the three fails the check.
                    if (!TextUtils.isEmpty(tempCloseDate)
                        && sdf.parse(selectedGridDate).before(sdf.parse(tempCloseDate))
                        && dateShiftedAvailableDateOnce
                        && !TextUtils.isEmpty(date42Str) && (sdf.parse(tempCloseDate)
                            .before(sdf.parse(date42Str)) || sdf.parse(tempCloseDate) == sdf.parse(
                            date42Str
                        ))
                        && !TextUtils.isEmpty(lastDateSelectMonth) && (sdf.parse(tempCloseDate)
                            .before(sdf.parse(lastDateSelectMonth)) || sdf.parse(
                            tempCloseDate
                        ) == sdf.parse(
                            lastDateSelectMonth
                        ))
                    ) {
                        if (!AppSPManager.getBooleanData(
                                this,
                                "providersBookClick"
                            )
                        ) {
                            dateShiftedAvailableDateOnce = false
                        }
                        moveToNextAvailableDate(tempCloseDate, selectedGridDate)
                    } else {
                        if (!AppSPManager.getBooleanData(this, "providersBookClick")) {
                            dateShiftedAvailableDateOnce = false
                        }
                    }

                    if (selectedServicesItems[chooseServicePos].menuServiceVOArrayList.size > 1) {
                        anotherServiceViewDisplayed(selectedGridDate)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            //available on this day
            dateShiftedAvailableDateOnce = false
            // An available date clears the shift flag, so a later unavailable pick can jump again.
            availableDateSlots()
        }
    }

    private fun availableDateSlots() {
        binding.noSlotsLy.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        var servicesDurationToSend = ""
        val serviceNameForDisplayStr = nameForDisplayService
        val servicesDurationArray = ArrayList<String>()
        if (selectedServicesItems.isNotEmpty()) {
            for (it in selectedServicesItems) {
                if (serviceNameForDisplayStr.equals(it.name, true)) {

                    servicesDurationToSend = it.servicetid
                }

                if (!servicesDurationArray.contains(it.servicetid))
                    servicesDurationArray.add(it.servicetid)
            }
        }

        val bookingFlow = bookingFlowMap[nameForDisplayService]
        // The id sent is always the booking-flow entry's servicetid, which replaces any match
        // found in the loop above. The map must hold nameForDisplayService, or the !! throws.
        servicesDurationToSend = bookingFlow!!.servicetid

        getSlotsAPi(servicesDurationToSend)
    }

    private fun joinWaitListDisplay(sDate: String) {
        binding.joinWaitLayout.noApptsFoundTv.text = getString(R.string.no_openings_found)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val locationsSelectedList = ArrayList<LocationsVO>()
        // selectedObj must be set before this runs, because it is dereferenced with !!.
        for (i in 0 until selectedObj!!.location.size) {
            if (selectedObj!!.location[i].isSelect) {
                locationsSelectedList.add(selectedObj!!.location[i])
            }
        }
        // While some locations are temporarily closed, the first open location with a wait list
        // shows the wait-list prompt and returns. The selected locations are checked, or every
        // location when none is selected.
        if (temparaCloseLocationIds.size > 0) {
            if (locationsSelectedList.size > 0) {
                for (temp in 0 until locationsSelectedList.size) {
                    if (!temparaCloseLocationIds.contains(locationsSelectedList[temp].locationId)) {
                        if (locationsSelectedList[temp].isWaitList) {
                            try {
                                joinWaitListTVShow(true)
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            } else {
                for (temp in 0 until selectedObj!!.location.size) {
                    if (!temparaCloseLocationIds.contains(selectedObj!!.location[temp].locationId)) {
                        if ((selectedObj!!.location[temp].isWaitList)) {
                            try {
                                joinWaitListTVShow(true)
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            }
        }

        // Otherwise the prompt is hidden only when sDate falls before tempCloseDate. An empty
        // tempCloseDate shows it, and a parse error leaves it unchanged.
        try {
            if (!TextUtils.isEmpty(tempCloseDate)) {
                if (sdf.parse(sDate).before(sdf.parse(tempCloseDate))) {
                    joinWaitListTVShow(false)
                    return
                }
            }

            joinWaitListTVShow(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun joinWaitListTVShow(showHide: Boolean) {
        if (showHide) {
            binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.VISIBLE
            binding.joinWaitLayout.joinWaitListTv.visibility = View.VISIBLE
            binding.joinWaitLayout.separatorView.visibility = View.VISIBLE
            val linkedHashMapSE: HashMap<String, ArrayList<String>> = java.util.HashMap()
            val locationsSelectedList = ArrayList<String>()
            if (selectedObj != null) {
                for (i in 0 until selectedObj!!.location.size) {
                    if (selectedObj!!.location[i].isSelect) {
                        locationsSelectedList.add(selectedObj!!.location[i].locationId)
                    }
                }
            }
            val obSelectLocations = AppSPManager.getStringData(
                this,
                AppSPManager.obSelectLocations
            )
            // The stored obSelectLocations JSON must parse to a list; a null result fails on the
            // declared non-null type.
            val drawerArrFromLocationList: ArrayList<LocationsVO> =
                Gson().fromJson(
                    obSelectLocations,
                    object : TypeToken<ArrayList<LocationsVO?>?>() {}.type
                )

            var noLocationEligibleForWaildListValue = false
            // An empty selection short-circuits before selectedObj!! is read, so a null
            // selectedObj never reaches the !! here.
            if (locationsSelectedList.size == 0 || (locationsSelectedList.size == selectedObj!!.location.size || selectedObj!!.serviceProviders.equals("specific_pro", true)) ){
                // Only the first location with a wait list decides. It is eligible unless its id
                // is listed in locationNotOfferIds.
                for (k in 0 until drawerArrFromLocationList.size) {
                    if ((drawerArrFromLocationList[k].isWaitList)) {
                        noLocationEligibleForWaildListValue = true

                        if (locationNotOfferIds.size > 0) {
                            if (locationNotOfferIds.contains(drawerArrFromLocationList[k].locationId)) {
                                noLocationEligibleForWaildListValue = false
                            }else{
                                noLocationEligibleForWaildListValue = true

                            }
                        }
                        break
                    }
                }
            } else {
                // This applies the same rule to the selected locations only; the first selected
                // one with a wait list decides.
                for (m in 0 until drawerArrFromLocationList.size) {
                    if (locationsSelectedList.contains(drawerArrFromLocationList[m].locationId)) {
                        if ((drawerArrFromLocationList[m].isWaitList)) {
                            noLocationEligibleForWaildListValue = true

                            if (locationNotOfferIds.size > 0) {
                                if (locationNotOfferIds.contains(drawerArrFromLocationList[m].locationId)) {
                                    noLocationEligibleForWaildListValue = false
                                }else{
                                    noLocationEligibleForWaildListValue = true

                                }
                            }else{
                                noLocationEligibleForWaildListValue = true

                            }
                            break
                        }
                    }
                }
            }

            // A specific provider's clinic without a wait list disables the wait list
            for (k in 0 until drawerArrFromLocationList.size) {
                if (!(drawerArrFromLocationList[k].isWaitList) && selectedObj != null
                    && selectedObj!!.serviceProviders.equals("specific_pro", true)
                    && drawerArrFromLocationList[k].locationId.equals(
                        selectedObj!!.selectedProviderLocation,
                        true
                    )
                ) {
                    noLocationEligibleForWaildListValue = false
                    break
                }
            }

            if (!noLocationEligibleForWaildListValue) {
                binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
                binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
                binding.joinWaitLayout.separatorView.visibility = View.GONE
            }

            // This step runs after eligibility is decided and can only hide the prompt, never show
            // it again.
            if (noEquipmentClinics != null) {
                if (noEquipmentClinics!!.size() > 0) {
                    // Clinic ids are grouped by serviceId, keeping duplicates. For example, two
                    // rows for service s1 give s1 -> [c1, c2].
                    for (i in 0 until noEquipmentClinics!!.size()) {
                        var locationsTemp: ArrayList<String> = java.util.ArrayList()
                        val jsonObject = noEquipmentClinics!![i].asJsonObject
                        val serviceId = Globals.parseStringValue(jsonObject, "serviceId")
                        if (linkedHashMapSE.containsKey(serviceId)) {
                            locationsTemp = linkedHashMapSE[Globals.parseStringValue(
                                jsonObject,
                                "serviceId"
                            )] ?: java.util.ArrayList()
                        }
                        locationsTemp.add(Globals.parseStringValue(jsonObject, "clinicId"))
                        linkedHashMapSE[serviceId] = locationsTemp
                    }

                    var locationsTemp: ArrayList<String>? = null
                    var serviceIdStr = ""
                    // Pregnancy MA picks the 60 or 90 id by code, and any other code leaves the
                    // key empty. Hot stone MA uses its 90 id, and everything else uses servicetid.
                    if (isPregnacy && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        if (selectedServicesItems[chooseServicePos].serviceDataCode.equals(
                                "MSCUS60",
                                ignoreCase = true
                            )
                        ) {
                            serviceIdStr =
                                ServiceIdValues.pregnacyMA60ServiceId.lowercase(Locale.getDefault())
                        } else if (selectedServicesItems[chooseServicePos].serviceDataCode.equals(
                                "MSCUS90",
                                ignoreCase = true
                            )
                        ) {
                            serviceIdStr =
                                ServiceIdValues.pregnacyMA90ServiceId.lowercase(Locale.getDefault())
                        }
                    } else if (isHotStone && selectedServicesItems[chooseServicePos].serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        serviceIdStr =
                            ServiceIdValues.hotStoneMA90ServiceId.lowercase(Locale.getDefault())

                    } else {
                        serviceIdStr =
                            selectedServicesItems[chooseServicePos].servicetid.lowercase(
                                Locale.getDefault()
                            )
                    }
                    if (linkedHashMapSE.containsKey(serviceIdStr)) {
                        locationsTemp = linkedHashMapSE[serviceIdStr]
                    }
                    if (locationsTemp != null && locationsTemp.size > 0) {
                        // When the no-equipment list is as long as selectedLocationsMap, the
                        // wait-list texts are hidden. The separator keeps the state set above.
                        if (locationsTemp.size == selectedLocationsMap.keys.size) {
                            binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
                            binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
                        }

                        if (locationsSelectedList.size != 0) {
                            // With every location selected, the result stands as is. Otherwise the
                            // texts hide only if every selected location is in the no-equipment
                            // list.
                            if (locationsSelectedList.size == selectedObj!!.location.size) {
                                return
                            }
                            var found = true
                            for (m in 0 until locationsSelectedList.size) {
                                if (!locationsTemp.contains(locationsSelectedList[m])) {
                                    found = false
                                }
                            }

                            if (found) {
                                binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
                                binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            binding.joinWaitLayout.wantToWaitAndSeeTv.visibility = View.GONE
            binding.joinWaitLayout.joinWaitListTv.visibility = View.GONE
            binding.joinWaitLayout.separatorView.visibility = View.GONE
        }
    }
}
