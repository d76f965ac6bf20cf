package com.fenvarix.massageenvy.calenderselection

import android.os.Handler
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    private var bookingFlowMap: MutableMap<String, SelectedDataVO> = mutableMapOf()
    private var allServiceFiltersFlag: Boolean = false
    private var isHotStone: Boolean = false
    private var isPregnacy: Boolean = false
    private var nameForDisplayService: String? = null

    internal var servicesAvailabilityDates: HashMap<String, ArrayList<CheckMultipleAvailableResponse>> =
        hashMapOf()

    private var unAvailableDates: ArrayList<String> = ArrayList()
    private var availableDates: ArrayList<String> = ArrayList()
    /**
     * Holds days as "yyyy-MM-dd" strings, the form both the date parser and the probe above
     * expect.
     */
    private val currentDayto42days: ArrayList<String> = ArrayList<String>()

    /**
     * A Handler built without a looper delivers messages on the thread that created it, here the
     * one constructing the activity, not the worker thread.
     */
    var handler: Handler = Handler()

    // Works out in the background which of the shown days are available for every booked
    // service, then tells the handler whether all services were checked (0) or not (1).
    private fun checkCalendarDots(filters: Boolean) {
        this.allServiceFiltersFlag = filters
        showDialog()
        object : Thread() {
            override fun run() {
                // The formatter is created inside this thread, so it is never shared with another
                // thread.
                val currentValidate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // These are fresh lists rather than cleared ones, so any earlier reference to the
                // old lists keeps its contents.
                availableDates = ArrayList()
                unAvailableDates = ArrayList()
                availableDatesAllServicesFinal = ArrayList()
                unAvailableDatesAllServicesFinal = ArrayList()
                val datetimeWithCheckOut: HashMap<String, ArrayList<String>> = HashMap()

                var serviceindex = 0

                if (servicesAvailabilityDates.size > 0) {

                    for ((key) in bookingFlowMap) {
                        serviceindex = serviceindex + 1
                        val checkOutTime = ArrayList<String>()
                        val passdata = bookingFlowMap.get(key)

                        var tid = ""
                        if (passdata!=null) {


                            // The pregnancy check runs before hot stone, so pregnancy wins when
                            // both flags are set. Ids are lowercased, so keys in
                            // servicesAvailabilityDates must be lowercase to be found.
                            tid =
                                if (isPregnacy && passdata.serviceOfferingCode.equals("MA", true)) {
                                    if (passdata.serviceDataCode.equals("MSCUS60", true)) {
                                        ServiceIdValues.pregnacyMA60ServiceId.lowercase(Locale.getDefault())
                                    } else if (passdata.serviceDataCode.equals(
                                            "MSCUS90",
                                            true
                                        )
                                    ) {
                                        ServiceIdValues.pregnacyMA90ServiceId.lowercase(Locale.getDefault())
                                    } else ""
                                } else if (isHotStone && passdata.serviceOfferingCode.equals(
                                        "MA",
                                        true
                                    )
                                ) {
                                    ServiceIdValues.hotStoneMA90ServiceId.lowercase(Locale.getDefault())
                                } else passdata.servicetid.lowercase(
                                    Locale.getDefault()
                                )

                            val checkOutDates = servicesAvailabilityDates[tid]

                            if (checkOutDates != null && checkOutDates.size > 0) {

                                for (i in currentDayto42days.indices) {
                                    // For a day "yyyy-MM-dd", the probe date becomes
                                    // "yyyy-MM-ddT00:00:00.0000000", so it must match the stored
                                    // date text exactly.
                                    val checkID =
                                        currentDayto42days[i] + "T00:00:00.0000000"
                                    val availabilityCheck =
                                        CheckMultipleAvailableResponse()
                                    availabilityCheck.date = checkID
                                    try {
                                        // indexOf uses equals, so this finds an entry only if
                                        // CheckMultipleAvailableResponse treats a probe carrying
                                        // just the date as equal to a stored response.
                                        val index =
                                            checkOutDates.indexOf(availabilityCheck)
                                        if (index > -1) {

                                            // Only the service whose key matches
                                            // nameForDisplayService, ignoring case, feeds
                                            // availableDates and unAvailableDates.
                                            if (key.equals(
                                                    nameForDisplayService,
                                                    true
                                                )
                                            ) {
                                                if (!availableDates.contains(
                                                        currentDayto42days[i]
                                                    )
                                                ) {
                                                    availableDates.add(currentDayto42days[i])
                                                    unAvailableDates.remove(currentDayto42days[i])
                                                } else if (!unAvailableDates.contains(
                                                        currentDayto42days[i]
                                                    ) && !availableDates.contains(
                                                        currentDayto42days[i]
                                                    )
                                                ) {
                                                    unAvailableDates.add(currentDayto42days[i])
                                                }
                                            }

                                            if (!checkOutTime.contains(currentDayto42days[i])) {
                                                checkOutTime.add(currentDayto42days[i])
                                            }
                                            // A day joins the all-services list only if no earlier
                                            // service has marked it unavailable, so the list ends
                                            // up holding days that every checked service offers.
                                            if (!availableDatesAllServicesFinal.contains(
                                                    currentDayto42days[i]
                                                ) && !unAvailableDatesAllServicesFinal.contains(
                                                    currentDayto42days[i]
                                                )
                                            ) {
                                                availableDatesAllServicesFinal.add(
                                                    currentDayto42days[i]
                                                )
                                            }
                                        } else {
                                            // Once any service lacks a day, the day moves to the
                                            // unavailable list for good, because the check above
                                            // stops later services from adding it back.
                                            if (!unAvailableDatesAllServicesFinal.contains(
                                                    currentDayto42days[i]
                                                )
                                            ) {
                                                unAvailableDatesAllServicesFinal.add(
                                                    currentDayto42days[i]
                                                )
                                                availableDatesAllServicesFinal.remove(currentDayto42days[i])
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                try {
                                    // A service with no availability data makes every shown day
                                    // unavailable for the whole booking. Later services cannot
                                    // re-add a day, since each one is already in the unavailable
                                    // list.
                                    availableDatesAllServicesFinal.clear()
                                    unAvailableDatesAllServicesFinal.clear()
                                    unAvailableDatesAllServicesFinal.addAll(currentDayto42days)
                                    if (key.equals(
                                            nameForDisplayService,
                                            true
                                        )
                                    ) {
                                        availableDates.clear()
                                        unAvailableDates.clear()
                                        unAvailableDates.addAll(currentDayto42days)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        datetimeWithCheckOut[key] = checkOutTime
                    }
                }

                // This sorts by calendar date, not by text. A string that fails to parse aborts
                // the sort, and the list keeps an unsorted or partly sorted order.
                try {
                    if (availableDatesAllServicesFinal.size > 0)
                        Collections.sort(availableDatesAllServicesFinal, Comparator { date1, date2 ->
                            currentValidate.parse(date1)!!.compareTo(currentValidate.parse(date2))
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (unAvailableDatesAllServicesFinal.size > 0)
                        Collections.sort(unAvailableDatesAllServicesFinal, Comparator { date1, date2 ->
                            currentValidate.parse(date1)!!.compareTo(currentValidate.parse(date2))
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // serviceindex counts one per booked service, so it equals the map size whenever
                // the loop runs. With no availability data the loop is skipped, and 1 is sent
                // unless bookingFlowMap is empty too.
                if (serviceindex==bookingFlowMap.size)
                    handler.sendEmptyMessage(0)
                else
                    handler.sendEmptyMessage(1)
            }
        }.start()
    }
}
