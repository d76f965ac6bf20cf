/*
 * Background thread that turns an availability response into per-service slot lists kept on the
 * DateTimeSelectionNew screen, then asks the screen's calendar handler to redraw. The first inner
 * array of "data" holds service offers. Each offer's slots are parsed with Gson, tagged with the
 * offer's lowercased clinic id and merged into servicesAvailabilityDatesMain and
 * servicesAvailabilityDates under the lowercased service id. Both maps are then filed against the
 * screen's current monthName. A 503 response switches the screen into maintenance mode and shows
 * the maintenance prompt only once.
 */
package com.fenvarix.massageenvy.calenderselection

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.constants.Globals
import retrofit2.Response
import java.util.Locale

class ParaseJsonMultipleDataThread(private val response: Response<JsonObject>, private val dateTimeSelection: DateTimeSelectionNew) : Thread() {

    override fun run() {
        // j1 counts the offers processed and i holds the offer count. Every failure path sets i to
        // -1 while j1 stays 0, so the refresh at the end is skipped.
        var j1 = 0
        var i = -1
        if (response.code() == 200) {
            val obj = response.body()
            if (obj != null) {
                Log.d("obj", obj.toString())
                if (obj.has("noEquipmentClinics") && obj["noEquipmentClinics"].isJsonArray) {
                    // The array is only taken when it is present as an array; otherwise the value
                    // already on the class is left untouched.
                    DateTimeSelectionNew.noEquipmentClinics = obj.getAsJsonArray("noEquipmentClinics")
                }
                val data = obj.getAsJsonArray("data")
                if (data.size() > 0) {
                    val serviceOffers = data[0].asJsonArray
                    i = serviceOffers.size()
                    for (j in 0 until i) {
                        j1 += 1
                        val serviceOffer = serviceOffers[j].asJsonObject

                        val serviceId =
                            Globals.parseStringValue(serviceOffer, "service_id").lowercase(Locale.getDefault())
                        val clinicId = serviceOffer["clinic_id"].asString.lowercase(Locale.getDefault())
                        val slotsResTemp: ArrayList<CheckMultipleAvailableResponse> = Gson().fromJson(
                            serviceOffer.getAsJsonArray("slots").toString(),
                            ParaseJsonResponseListType().type
                        )
                        // Each slot is tagged with its clinic because slots from several clinics
                        // are merged under one service id.
                        for (l in slotsResTemp.indices) {
                            var slots = slotsResTemp[l]
                            slots.clinicId= clinicId
                            slotsResTemp[l] = slots
                        }
                        // When a list already exists for the service, the new slots are appended
                        // to it. For example, 4 stored slots plus 3 new ones gives 7. That one
                        // list object is then put into both maps.
                        if (dateTimeSelection.servicesAvailabilityDatesMain.containsKey(serviceId)) {
                            var servicesAvail =
                                dateTimeSelection.servicesAvailabilityDatesMain[serviceId]
                            if (servicesAvail == null)
                                servicesAvail = ArrayList()
                            servicesAvail.addAll(slotsResTemp)
                            dateTimeSelection.servicesAvailabilityDates[serviceId] = servicesAvail
                            dateTimeSelection.servicesAvailabilityDatesMain[serviceId] =
                                servicesAvail
                        } else {
                            // A service seen for the first time shares one list object between
                            // both maps. Later appends through the Main map therefore also show up
                            // in servicesAvailabilityDates.
                            dateTimeSelection.servicesAvailabilityDates[serviceId] = slotsResTemp
                            dateTimeSelection.servicesAvailabilityDatesMain[serviceId] = slotsResTemp
                        }
                        // The month maps store the whole service maps by reference, not copies,
                        // keyed by the current monthName. This runs for every offer, but the
                        // stored values are always the same two maps.
                        dateTimeSelection.servicesAvailabilityDatesMonthBase[dateTimeSelection.monthName] =
                            dateTimeSelection.servicesAvailabilityDates
                        dateTimeSelection.servicesAvailabilityDatesMainMonthBase[dateTimeSelection.monthName] =
                            dateTimeSelection.servicesAvailabilityDatesMain
                    }
                } else {
                    i = -1
                }
            } else {
                i = -1
            }
        } else if (response.code() == 503) {
            // The flag stops a repeated 503 from dismissing the dialog and showing the prompt a
            // second time.
            if (!dateTimeSelection.maintenanceModeFlag) {
                dateTimeSelection.maintenanceModeFlag = true
                dateTimeSelection.dismissDialog()
                dateTimeSelection.onMaintenanceMode(
                    ParaseJsonMultipleDataMaintenanceCallback(
                        dateTimeSelection
                    )
                )
            }
            i = -1
        } else {
            i = -1
        }
        // When maintenance mode is on, whether set by this response or an earlier one, the loading
        // dialog is dismissed.
        if (dateTimeSelection.maintenanceModeFlag) {
            dateTimeSelection.maintenanceModeFlag = true
            dateTimeSelection.dismissDialog()
        }
        // Refresh the calendar once every service offer has been parsed
        if (j1 == i) {
            // With 3 offers, both i and j1 end at 3 and the message is sent. An empty offer array
            // gives 0 == 0, so it still refreshes.
            dateTimeSelection.handlerCalendar.sendEmptyMessage(0)
        }
    }
}
