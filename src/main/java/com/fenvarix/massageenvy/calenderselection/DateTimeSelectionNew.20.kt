package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.Locale

/**
 * Screen that filters each service's availability by provider, time, location and gender, then
 * marks the matching dates on the custom calendar.
 */
class DateTimeSelectionNew :
    BaseActivity(),
    CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener,
    SelectedFilterAdapter.CellClickListener {

    companion object {
        /**
         * Shared by every instance and exposed to Java as a static field, so the filter choices
         * outlive this screen and are read here through it.
         */
        @JvmField
        var selectedObj: SelectedFilterObject? = null
    }

    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var clinicId: String? = null
    private lateinit var bookingFlowMap: Map<String, SelectedDataVO>
    internal var servicesAvailabilityDatesMain =
        hashMapOf<String, ArrayList<CheckMultipleAvailableResponse>>()
    internal var servicesAvailabilityDates =
        hashMapOf<String, ArrayList<CheckMultipleAvailableResponse>>()
    private lateinit var nameForDisplayService: String

    /*--------filter according to gender, time filter, location name and service providers. start--------*/
    private fun allServiceFiltersApplied(checkNextService: Boolean) {
        // Rebuilt from scratch on every call. The unfiltered lists in
        // servicesAvailabilityDatesMain are only read here, so filters can be reapplied or
        // loosened without losing data.
        servicesAvailabilityDates.clear()
        // Hidden before refiltering. A card left over from an earlier filter would not match the
        // new result.
        binding.joinWaitLayout.layoutNextIncld.cardNextAvailableDates.visibility = View.GONE
        // Stays empty when no location is ticked, and later checks read empty as no location
        // restriction.
        val selectedLocationIdsList: ArrayList<String> = ArrayList()
        var authorizationToken: String
        var eachServiceDates: ArrayList<CheckMultipleAvailableResponse>? = null

        if (selectedObj != null) {
            for (i in 0 until selectedObj!!.location.size) {
                if (selectedObj!!.location[i].isSelect) {
                    selectedLocationIdsList.add(selectedObj!!.location[i].locationId)
                }
            }
        }

        // Each key is a service id and its value is that service's full availability list.
        for (service in servicesAvailabilityDatesMain.keys) {
            authorizationToken = service
            eachServiceDates = servicesAvailabilityDatesMain[authorizationToken]
            val multipleAvailableDatesList: ArrayList<CheckMultipleAvailableResponse> =
                ArrayList()

            // A null or empty list still leaves an empty filtered entry for the key, stored below.
            if (eachServiceDates != null && eachServiceDates.size > 0) {
                for (i in 0 until eachServiceDates.size) {

                    // Takes this branch only when providers are "all", the time list has 3 or 0
                    // entries, every location or none is selected, and isLocationFilter is off.
                    // Only gender is checked here.
                    if (selectedObj!!.serviceProviders == "all" && (selectedObj!!.time.size == 3
                            || selectedObj!!.time.size == 0) && (selectedObj!!.location.size
                                == selectedLocationIdsList.size || selectedLocationIdsList.size == 0)
                        && !selectedObj!!.isLocationFilter
                    ) {  // ALL time, no location, All service providers

                        Log.d("VRV2", "all!!!")
                        // employee gender ids: 93 female, 92 male, 94 otherwise
                        val genderType: Int = if (selectedObj!!.gender.equals(
                                "F",
                                ignoreCase = true
                            )
                        ) {
                            93
                        } else if (selectedObj!!.gender.equals(
                                "M",
                                ignoreCase = true
                            )
                        ) {
                            92
                        } else {
                            94
                        }

                        // An empty gender keeps every entry. Any value other than F or M maps to
                        // 94 and keeps only entries with that gender id.
                        if (eachServiceDates[i].getEmployeeGender() == genderType || TextUtils.isEmpty(
                                selectedObj!!.gender
                            )
                        ) {
                            multipleAvailableDatesList.add(eachServiceDates[i])
                        }
                    } else if (selectedObj!!.serviceProviders != "all") {
                        Log.d("VRV2", "!selectedObj.getServiceProviders().equals(Keys.All)")
                        Log.d("VRV", "selectedProvider!!!!   " + selectedObj!!.selectedProvider)
                        if (selectedObj!!.selectedProvider != "0") {
                            // Throws if nameForDisplayService has no entry in bookingFlowMap. The
                            // single-provider filter applies only to the displayed service.
                            val servicesID =
                                bookingFlowMap[nameForDisplayService]!!.servicetid
                            if (servicesID.lowercase(Locale.getDefault())
                                    .equals(service.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                // For the displayed service, only entries of the chosen provider
                                // within the selected times are kept. Location and gender are not
                                // checked on this path.
                                if (eachServiceDates[i].getEmployeeId()
                                        .equals(selectedObj!!.selectedProvider, ignoreCase = true)
                                ) {
                                    if (isInTimeDate(
                                            selectedObj!!.time,
                                            eachServiceDates[i].preferredTime ?: ""
                                        )
                                    ) {
                                        multipleAvailableDatesList.add(eachServiceDates[i])
                                    }
                                }
                            } else {
                                // Other services keep any provider and are filtered by time alone.
                                if (isInTimeDate(
                                        selectedObj!!.time,
                                        eachServiceDates[i].preferredTime ?: ""
                                    )
                                ) {
                                    multipleAvailableDatesList.add(eachServiceDates[i])
                                }
                            }
                        } else {
                            // A selectedProvider of "0" falls through to here: either preferred
                            // favorites, or any provider narrowed by location, time and gender.
                            if (selectedObj!!.serviceProviders == "fav") {
                                Log.d(
                                    "VRV",
                                    "selectedObj.getFavorites() " + selectedObj!!.favorites.size
                                )
                                Log.d(
                                    "VRV",
                                    "locationsList    " + selectedObj!!.location.size
                                )
                                for (favIndex in 0 until selectedObj!!.favorites.size) {
                                    Log.d(
                                        "VRV",
                                        "favourite Id     " + selectedObj!!.favorites[favIndex].employeeUserTid
                                    )
                                    // Only favorites with preferredStatus set count. Favorites
                                    // whose flag is false or null are ignored.
                                    if (selectedObj!!.favorites[favIndex].preferredStatus == true) {
                                        if (eachServiceDates!![i].getEmployeeId()
                                                .equals(
                                                    selectedObj!!.favorites[favIndex].employeeUserTid,
                                                    ignoreCase = true
                                                )
                                        ) {
                                            // An entry is added once for every preferred favorite
                                            // whose id matches it.
                                            if (selectedLocationIdsList.size != 0) {
                                                if (!isInSelectedLocationsIds(
                                                        selectedObj!!.location,
                                                        eachServiceDates[i].clinicId ?: ""
                                                    )
                                                ) {
                                                    // This continue moves on to the next favorite, not
                                                    // the next date. Later favorites then repeat the
                                                    // clinic check for the same entry.
                                                    continue
                                                }
                                            }
                                            if (isInTimeDate(
                                                    selectedObj!!.time,
                                                    eachServiceDates[i].preferredTime ?: ""
                                                )
                                            ) {
                                                val genderType: Int =
                                                    if (selectedObj!!.gender.equals(
                                                            "F",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        93
                                                    } else if (selectedObj!!.gender.equals(
                                                            "M",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        92
                                                    } else {
                                                        94
                                                    }
                                                if (eachServiceDates[i].getEmployeeGender() == genderType || TextUtils.isEmpty(
                                                        selectedObj!!.gender
                                                    )
                                                ) {
                                                    multipleAvailableDatesList.add(
                                                        eachServiceDates[i]
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Providers are neither "all" nor "fav" and none is chosen. Every
                                // provider passes, limited by location, time and gender.
                                if (selectedLocationIdsList.size != 0) {
                                    if (!isInSelectedLocationsIds(
                                            selectedObj!!.location,
                                            eachServiceDates!![i].clinicId ?: ""
                                        )
                                    ) {
                                        // Skips this entry, because the loop continued here is the
                                        // per-date loop.
                                        continue
                                    }
                                }

                                if (isInTimeDate(
                                        selectedObj!!.time,
                                        eachServiceDates!![i].preferredTime ?: ""
                                    )
                                ) {
                                    val genderType: Int = if (selectedObj!!.gender.equals(
                                            "F",
                                            ignoreCase = true
                                        )
                                    ) {
                                        93
                                    } else if (selectedObj!!.gender.equals(
                                            "M",
                                            ignoreCase = true
                                        )
                                    ) {
                                        92
                                    } else {
                                        94
                                    }
                                    if (eachServiceDates[i].getEmployeeGender() == genderType || TextUtils.isEmpty(
                                            selectedObj!!.gender
                                        )
                                    ) {
                                        multipleAvailableDatesList.add(eachServiceDates[i])
                                    }
                                }
                            }
                        }
                    } else {
                        if (isInTimeDate(
                                selectedObj!!.time,
                                eachServiceDates!![i].preferredTime ?: ""
                            )
                        ) {
                            // An empty selection means every location passes. Otherwise the
                            // entry's clinicId must match a selected location, and a missing
                            // clinicId is compared as "".
                            if (selectedLocationIdsList.size != 0) {
                                if (!isInSelectedLocationsIds(
                                        selectedObj!!.location,
                                        eachServiceDates[i].clinicId ?: ""
                                    )
                                ) {
                                    continue
                                }
                            }

                            val genderType: Int = if (selectedObj!!.gender.equals(
                                    "F",
                                    ignoreCase = true
                                )
                            ) {
                                93
                            } else if (selectedObj!!.gender.equals(
                                    "M",
                                    ignoreCase = true
                                )
                            ) {
                                92
                            } else {
                                94
                            }

                            if (eachServiceDates[i].getEmployeeGender() == genderType || TextUtils.isEmpty(
                                    selectedObj!!.gender
                                )
                            ) {
                                multipleAvailableDatesList.add(eachServiceDates[i])
                            }
                        } else {
                            if (selectedLocationIdsList.size != 0) {
                                if (!isInSelectedLocationsIds(
                                        selectedObj!!.location,
                                        eachServiceDates[i].clinicId ?: ""
                                    )
                                ) {
                                    continue
                                }
                            }

                            if (isInTimeDate(
                                    selectedObj!!.time,
                                    eachServiceDates[i].preferredTime ?: ""
                                )
                            ) {
                                val genderType: Int = if (selectedObj!!.gender.equals(
                                        "F",
                                        ignoreCase = true
                                    )
                                ) {
                                    93
                                } else if (selectedObj!!.gender.equals(
                                        "M",
                                        ignoreCase = true
                                    )
                                ) {
                                    92
                                } else {
                                    94
                                }

                                if (eachServiceDates[i].getEmployeeGender() == genderType || TextUtils.isEmpty(
                                        selectedObj!!.gender
                                    )
                                ) {
                                    multipleAvailableDatesList.add(eachServiceDates[i])
                                }
                            }
                        }
                    }
                }
            }
            // Every key from the main map gets an entry, even an empty list, so both maps keep the
            // same service keys.
            servicesAvailabilityDates[authorizationToken] = multipleAvailableDatesList
        }

        // Runs only after every service has been filtered, so the calendar dots reflect the
        // complete filtered map.
        checkCalendarDots(checkNextService)
    }
    /*--------filter according to gender, time filter, location name and service providers. end--------*/
}
