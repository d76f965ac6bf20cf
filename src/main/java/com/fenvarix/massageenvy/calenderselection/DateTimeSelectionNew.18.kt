package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Response

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener,
    SelectedFilterAdapter.CellClickListener {

    private lateinit var binding: ActivityDatetimeSelectionNewBinding

    var servicesAvailabilityDates = HashMap<String, ArrayList<CheckMultipleAvailableResponse>>()
    var servicesAvailabilityDatesMain = HashMap<String, ArrayList<CheckMultipleAvailableResponse>>()

    private var monthStartDate: String? = null
    private var monthEndDate: String? = null
    private lateinit var bookingFlowMap: Map<String, SelectedDataVO>
    private lateinit var allEmployees: HashMap<String, HashMap<String, String>>
    private var isPregnacy = false
    private var isHotStone = false

    lateinit var handlerCalendar: Handler

    /**
     * Companion values are shared by every instance and outlive any single activity while the
     * process lives.
     */
    companion object {
        /**
         * Starts as an empty array, but the setter also accepts null.
         */
        private var noEquipmentClinics: JsonArray? = JsonArray()
        private var tempCloseDate: String = ""

        fun getTempCloseDate(): String {
            return tempCloseDate
        }

        fun setTempCloseDate(tempCloseDate: String) {
            this.tempCloseDate = tempCloseDate
        }

        fun getNoEquipmentClinics(): JsonArray? {
            return noEquipmentClinics
        }

        fun setNoEquipmentClinics(noEquipmentClinics: JsonArray?) {
            this.noEquipmentClinics = noEquipmentClinics
        }

        /**
         * Does nothing when called from MyAccountProfileProviderActivity.
         */
        @JvmStatic
        fun navigate(context: Context) {
            if (context !is MyAccountProfileProviderActivity) {
                val intent = Intent(context, DateTimeSelectionNew::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Builds one request for the whole calendar month. It sends a flat "services" list, a
     * per-clinic list of employees with one entry per person, and the month range shown on the
     * calendar.
     */
    private fun checkMultipleAvailabilityAPI() {
        // Fresh LinkedHashMaps on every call, so results from a previous month never mix with the
        // new response, and insertion order is kept.
        servicesAvailabilityDates = LinkedHashMap()
        servicesAvailabilityDatesMain = LinkedHashMap()
        // Pregnancy and hot stone massages are requested under their own service ids
        var servicesAvailability = ""
        // One entry per person in the booking flow. A person whose value is null is skipped, so
        // they add no service id.
        for (selectServicePerPerson in bookingFlowMap.keys) {
            val service = bookingFlowMap[selectServicePerPerson] ?: continue
            // The pregnancy check runs first, so when both flags are set the hot stone mapping is
            // never applied.
            if (isPregnacy) {
                if (service.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    // If an MA service code is neither MSCUS60 nor MSCUS90, the id stays empty and
                    // an empty element is still joined into the list.
                    var serviceId = ""
                    if (service.serviceDataCode
                            .equals("MSCUS60", ignoreCase = true)
                    ) {
                        serviceId =
                            ServiceIdValues.pregnacyMA60ServiceId
                                .uppercase(Locale.getDefault())
                    } else if (service.serviceDataCode.equals("MSCUS90", ignoreCase = true)) {
                        serviceId =
                            ServiceIdValues.pregnacyMA90ServiceId
                                .uppercase(Locale.getDefault())
                    }
                    // Comma-joins ids. An empty accumulator means this is the first id, so no
                    // leading comma is written.
                    if (!TextUtils.isEmpty(servicesAvailability)) {
                        servicesAvailability = "$servicesAvailability,$serviceId"
                    } else {
                        servicesAvailability = serviceId
                    }
                } else {
                    if (!TextUtils.isEmpty(servicesAvailability)) {
                        servicesAvailability =
                            "$servicesAvailability," + service.servicetid.uppercase(Locale.getDefault())
                    } else {
                        servicesAvailability = service.servicetid.uppercase(Locale.getDefault())
                    }
                }
            } else {
                // Every MA service maps to the same hot stone id, whatever its own duration code.
                if (isHotStone) {
                    if (service.serviceOfferingCode
                            .equals("MA", ignoreCase = true)
                    ) {
                        if (!TextUtils.isEmpty(servicesAvailability)) {
                            servicesAvailability = servicesAvailability + "," + ServiceIdValues.hotStoneMA90ServiceId.uppercase(Locale.getDefault())
                        } else {
                            servicesAvailability =
                                ServiceIdValues.hotStoneMA90ServiceId
                                    .uppercase(Locale.getDefault())
                        }
                    } else {
                        if (!TextUtils.isEmpty(servicesAvailability)) {
                            servicesAvailability =
                                "$servicesAvailability,${service.servicetid.uppercase(Locale.getDefault())}"
                        } else {
                            servicesAvailability = service.servicetid.uppercase(Locale.getDefault())
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(servicesAvailability)) {
                        servicesAvailability =
                            "$servicesAvailability,${service.servicetid.uppercase(Locale.getDefault())}"
                    } else {
                        servicesAvailability = service.servicetid.uppercase(Locale.getDefault())
                    }
                }
            }
        }
        val jsonObject = JsonObject()
        val clinicJosnArray = JsonArray()
        // One JSON object per clinic, each with its own "employees" array, even when that array
        // ends up empty.
        for (clinicId in allEmployees.keys) {
            val clinicJosn = JsonObject()
            clinicJosn.addProperty("clinic_id", clinicId)
            val employeesJosnArray = JsonArray()

            val serviceIdEmployeesMap = allEmployees[clinicId]

            if (serviceIdEmployeesMap != null) {
                // The inner map is keyed by the same person keys as bookingFlowMap. People with no
                // booking entry are skipped.
                for (person in serviceIdEmployeesMap.keys) {
                    val service = bookingFlowMap[person] ?: continue

                    val employenesJosn = JsonObject()

                    val selectedEmployeesIds = serviceIdEmployeesMap[person]
                    // This mapping must stay in step with the one that builds the services list
                    // above, so each employee entry asks for the same id as the top-level list.
                    if (isPregnacy) {
                        if (service.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                            var serviceId = ""
                            if (service.serviceDataCode.equals("MSCUS60", ignoreCase = true)) {
                                serviceId =
                                    ServiceIdValues.pregnacyMA60ServiceId
                                        .uppercase(Locale.getDefault())
                            } else if (service.serviceDataCode.equals(
                                    "MSCUS90",
                                    ignoreCase = true
                                )
                            ) {
                                serviceId =
                                    ServiceIdValues.pregnacyMA90ServiceId
                                        .uppercase(Locale.getDefault())
                            }
                            employenesJosn.addProperty("service_id", serviceId)
                        } else {
                            employenesJosn.addProperty(
                                "service_id",
                                service.servicetid.uppercase(Locale.getDefault())
                            )
                        }
                    } else {
                        if (isHotStone) {
                            if (service.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                                employenesJosn.addProperty(
                                    "service_id",
                                    ServiceIdValues.hotStoneMA90ServiceId
                                        .uppercase(Locale.getDefault())
                                )
                            } else {
                                employenesJosn.addProperty(
                                    "service_id",
                                    service.servicetid.uppercase(Locale.getDefault())
                                )
                            }
                        } else {
                            employenesJosn.addProperty(
                                "service_id",
                                service.servicetid.uppercase(Locale.getDefault())
                            )
                        }
                    }

                    // A null or empty id string gives an empty "employeeIds" array, so the key is
                    // always present in each employee object.
                    if (!TextUtils.isEmpty(selectedEmployeesIds)) {
                        if (selectedEmployeesIds != null) {
                            if (selectedEmployeesIds.contains(",")) {
                                // For example, "12,34," gives ["12","34"]. dropLastWhile removes
                                // only trailing empty pieces; an empty piece in the middle is
                                // kept.
                                val arrEmp =
                                    selectedEmployeesIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                employenesJosn.add("employeeIds", getJsonArrayFromCommaString(arrEmp))
                            } else {
                                val arrEmp = arrayOf(selectedEmployeesIds)
                                employenesJosn.add("employeeIds", getJsonArrayFromCommaString(arrEmp))
                            }
                        }
                    } else {
                        val arrEmp = arrayOf<String>()
                        employenesJosn.add("employeeIds", getJsonArrayFromCommaString(arrEmp))
                    }

                    // Only enhancement ids are sent. With no enhancements the array is empty
                    // rather than left out.
                    val enhancemwntList = ArrayList<String>()
                    for (i in service.enhancementList.indices) {
                        enhancemwntList.add(service.enhancementList[i].id)
                    }
                    employenesJosn.add(
                        "enhancements",
                        getJsonArrayFromCommaString(enhancemwntList.toTypedArray())
                    )
                    employeesJosnArray.add(employenesJosn)
                }
            }

            clinicJosn.add("employees", employeesJosnArray)
            clinicJosnArray.add(clinicJosn)
        }

        jsonObject.add("clinic", clinicJosnArray)
        jsonObject.addProperty(
            "client_id",
            AppSPManager.getStringData(this, AppSPManager.id)
        )
        // For example, "A,B" is sent as ["A","B"], and an empty string as []. Trailing empty
        // pieces are dropped the same way as for employee ids.
        val arrServices: Array<String>
        if (!TextUtils.isEmpty(servicesAvailability)) {
            if (servicesAvailability.contains(",")) {
                arrServices = servicesAvailability.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                jsonObject.add("services", getJsonArrayFromCommaString(arrServices))
            } else {
                arrServices = arrayOf(servicesAvailability)
                jsonObject.add("services", getJsonArrayFromCommaString(arrServices))
            }
        } else {
            arrServices = arrayOf()
            jsonObject.add("services", getJsonArrayFromCommaString(arrServices))
        }
        // The range is read from the calendar at request time and kept in the fields, so it
        // matches the month that was on screen when the request went out.
        monthStartDate = binding.calendarView.monthStartDate
        monthEndDate = binding.calendarView.monthEndDate
        jsonObject.addProperty(
            "start_date",
            monthStartDate
        )
        jsonObject.addProperty("end_date", monthEndDate)
        val date = Date()
        // Locale.ENGLISH keeps the yyyy-MM-dd output in ASCII digits whatever the device locale.
        val formater = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        jsonObject.addProperty("todayDate", formater.format(date))
        apiManager.postMethod(Urls.checkMultipleAvailability, true, jsonObject, object : ApiResponseInterface {
            // On error only the dialog is dismissed. Nothing is retried and the maps stay empty.
            override fun isError(errorCode: String) {
                Log.d("err", "slkdasdalskd")
                dismissDialog()
            }

            override fun isSuccess(response: Response<JsonObject>) {
                // Analytics failures are caught, so logging can never stop the response from being
                // parsed below.
                try {
                    var params = Bundle()
                    params.putString("responseCode", "" + response.code())
                    if (!TextUtils.isEmpty(
                            AppSPManager.getStringData(
                                this@DateTimeSelectionNew,
                                AppSPManager.id
                            )
                        )
                    ) {
                        params.putString(
                            "User",
                            AppSPManager.getStringData(
                                this@DateTimeSelectionNew,
                                AppSPManager.id
                            )
                        )
                    } else {
                        // With no stored client id the event is tagged as the guest flow.
                        params.putString(
                            "User",
                            "Guest flow"
                        )
                    }
                    MassageEnvyApplication.addLogEvent("CheckMultipleAvailability", params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Parsing runs even if the analytics block threw.
                paraseJsonMultipleData(response)
            }
        })
    }

    private fun paraseJsonMultipleData(response: Response<JsonObject>) {
        // Parsing is handed to its own thread instead of running inline.
        ParaseJsonMultipleDataThread(response, this@DateTimeSelectionNew).start()
    }

}
