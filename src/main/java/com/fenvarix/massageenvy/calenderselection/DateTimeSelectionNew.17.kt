package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.my_appointments.pojos.BookingByEmployee
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked, CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {


    private var nameForDisplayService: String = ""
    private var isPregnacy = false
    private var isHotStone = false

    private var allServices: HashMap<String, String> = HashMap() // Key - service name and value is list of employee ids comma separated

    private val allServicesMonthBase: HashMap<String, HashMap<String, String>> = HashMap()
    private var allServicesEmployeeList: HashMap<String, ArrayList<ResultsItemMatchingResponse>> = HashMap() // Key - Service name and value is list of employee objects all united values

    private var allEmployees: HashMap<String, HashMap<String, String>> = HashMap() // key is location id and value is all services
    private val allEmployeesMonthBase: HashMap<String, HashMap<String, HashMap<String, String>>> = HashMap() // key is month name and value is all employees by location


    private var allEmployeesFullDetails: HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>> = HashMap() // key is location id and value is employee objects by service name

    private val allEmployeesFullDetailsMonthBase: HashMap<String, HashMap<String, HashMap<String, ArrayList<ResultsItemMatchingResponse>>>> = HashMap() // key is month name and value is full employee details by location


    /**
     * Clinic ids indexed by position; position must be a valid index or the lookup throws before
     * the try.
     */
    private var locationIdForSlotsDots: ArrayList<String> = ArrayList()

    private val serviceNamesALL: ArrayList<String> = ArrayList()


    private var empId: ArrayList<String> = ArrayList()

    private var selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()

    /**
     * Builds the matchmaking request for the clinic at index position of locationIdForSlotsDots
     * and the given service. On success it moves to the next service, then the next location, then
     * the availability check. Each call starts only from the previous response, so the requests
     * run one at a time.
     */
    private fun loadEmployeeAPis(position: Int, loopServicePos: Int, selectedServices: SelectedDataVO?) {
        val url = Urls.matchMakingAPI(locationIdForSlotsDots[position])
        val passingObject = JsonObject()
        try {
            val datasetsType = object : TypeToken<PreferencesQuestionsVO>() {}.type
            val preferencesQuestionsVO: PreferencesQuestionsVO? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.specialConsiderations), datasetsType)
            if (preferencesQuestionsVO != null) {
                // guestType is always present. It is an empty string unless the service class is
                // MA and a stored id exists.
                if (selectedServices!!.serviceOfferingCode.equals("MA", ignoreCase = true) && !TextUtils.isEmpty(preferencesQuestionsVO.id)) {
                    passingObject.addProperty("guestType", preferencesQuestionsVO.id)
                } else {
                    passingObject.addProperty("guestType", "")
                }
            } else {
                passingObject.addProperty("guestType", "")
            }

            val mPerferencesQuestionsVO: PreferencesQuestionsVO? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.pressureData), datasetsType)
            if (mPerferencesQuestionsVO != null) {
                // pressure is sent only for MA services; otherwise, or with nothing stored, it is
                // an empty string.
                if (selectedServices!!.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    passingObject.addProperty("pressure", mPerferencesQuestionsVO.id)
                } else {
                    passingObject.addProperty("pressure", "")
                }
            } else {
                passingObject.addProperty("pressure", "")
            }

            passingObject.addProperty("serviceClass", selectedServices!!.serviceOfferingCode)
            passingObject.addProperty("serviceOffering", selectedServices.serviceDataCode)
            passingObject.addProperty("clinicId", locationIdForSlotsDots[position])
            val healthListTypeToken = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
            val healthCondArrayList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthCondition), healthListTypeToken)
            val healthLifeStyleList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthLifeStyle), healthListTypeToken)
            var healthIds = ""
            if (healthCondArrayList != null && healthCondArrayList.size > 0) {
                for (questionVO in healthCondArrayList) {
                    // isPregnacy is set only for MA services, and this method only ever sets it to
                    // true.
                    if (questionVO.id.equals("pregnancy", ignoreCase = true) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                        isPregnacy = true
                    }
                    // Ids are joined with commas and split again below. dropLastWhile removes
                    // trailing empty pieces, e.g. "a,b," becomes ["a","b"].
                    if (TextUtils.isEmpty(healthIds)) {
                        healthIds = questionVO.id
                    } else {
                        healthIds += ",${questionVO.id}"
                    }
                }
            }

            var lifeStyleIds = ""
            if (healthLifeStyleList != null && healthLifeStyleList.size > 0) {
                for (questionVO in healthLifeStyleList) {
                    if (TextUtils.isEmpty(lifeStyleIds)) {
                        lifeStyleIds = questionVO.id
                    } else {
                        lifeStyleIds += ",${questionVO.id}"
                    }
                }
            }

            // Non-MA services, or an empty id list, always send an empty array, so the key is
            // never missing.
            if (TextUtils.isEmpty(healthIds) || !selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                passingObject.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
            } else {
                if (healthIds.contains(",")) {
                    passingObject.add("specialConsiderations", getJsonArrayFromCommaString(healthIds.split(",").dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()))
                } else {
                    passingObject.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf(healthIds)))
                }
            }

            if (TextUtils.isEmpty(lifeStyleIds) || !selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                passingObject.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
            } else {
                if (lifeStyleIds.contains(",")) {
                    passingObject.add("lifestyles", getJsonArrayFromCommaString(lifeStyleIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
                } else {
                    passingObject.add("lifestyles", getJsonArrayFromCommaString(arrayOf(lifeStyleIds)))
                }
            }
            val enhanceIds = ArrayList<String>()

            // Enhancements are sent for every service class. Only the hot stone flag is limited to
            // MA.
            for (i in 0 until selectedServices.enhancementList.size) {
                if (selectedServices.enhancementList[i].id.equals(ServiceIdValues.hotStoneEnvyID, ignoreCase = true) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    isHotStone = true
                }
                enhanceIds.add(selectedServices.enhancementList[i].id)
            }
            passingObject.add("enhancements", getJsonArrayFromCommaString(enhanceIds.toTypedArray()))
            val focusAreaType = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
            val focusArea: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.focusAreaSelection), focusAreaType)
            var focusAreaIds = ""
            if (focusArea != null && focusArea.isNotEmpty()) {
                for (questionVO in focusArea) {
                    if (TextUtils.isEmpty(focusAreaIds)) {
                        focusAreaIds = questionVO.id
                    } else {
                        focusAreaIds += ",${questionVO.id}"
                    }
                }
                // areasOfFocus and reasonsForVisit follow the same rule: a non-empty list and an
                // MA service, otherwise an empty array.
                if (!TextUtils.isEmpty(focusAreaIds) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    if (focusAreaIds.contains(",")) {
                        passingObject.add("areasOfFocus", getJsonArrayFromCommaString(focusAreaIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
                    } else {
                        passingObject.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf(focusAreaIds)))
                    }
                } else {
                    passingObject.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                passingObject.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
            }

            val treamentsList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.reasonForVisit), healthListTypeToken)
            var treatIds = ""
            if (treamentsList != null && treamentsList.isNotEmpty()) {
                for (questionVO in treamentsList) {
                    if (TextUtils.isEmpty(treatIds)) {
                        treatIds = questionVO.id
                    } else {
                        treatIds += ",${questionVO.id}"
                    }
                }
                if (!TextUtils.isEmpty(treatIds) && selectedServices.serviceOfferingCode.equals("MA", ignoreCase = true)) {
                    if (treatIds.contains(",")) {
                        passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(treatIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()))
                    } else {
                        passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf(treatIds)))
                    }
                } else {
                    passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                passingObject.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The request is posted even if building the body threw partway. In that case it carries
        // only the fields added before the exception, e.g. a null selectedServices stops at
        // serviceClass.
        apiManager.postMethod(url, true, passingObject, object : ApiResponseInterface {
            // The analytics event is logged before the status is checked. A failure there is
            // caught and does not stop the response handling.
            override fun isSuccess(response: Response<JsonObject?>) {
                var empIds = ""
                try {
                    val params = Bundle()
                    params.putString("responseCode", "" + response.code())

                    if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))) {
                        params.putString("User", AppSPManager.getStringData(this@DateTimeSelectionNew, AppSPManager.id))
                    } else {
                        params.putString("User", "Guest flow")
                    }
                    MassageEnvyApplication.addLogEvent("Matchmaking", params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response.code() == 200) {
                    val body = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $body")
                    val turnsType = object : TypeToken<GetmatchMakingResponse?>() {}.type
                    try {
                        val getmatchMakingResponse: GetmatchMakingResponse? = Gson().fromJson(body, turnsType)
                        val arrayList = ArrayList<ResultsItemMatchingResponse>()
                        if (getmatchMakingResponse != null && getmatchMakingResponse.dataContent != null && getmatchMakingResponse.dataContent.results != null) {
                            val results = getmatchMakingResponse.dataContent.results
                            if (!results.isEmpty()) {
                                arrayList.addAll(getmatchMakingResponse.dataContent.results)
                                if (nameForDisplayService.equals(selectedServices!!.name, ignoreCase = true)) {
                                    for (item in getmatchMakingResponse.dataContent.results) {
                                        // Ids are compared lowercased so the same employee is
                                        // added once. This happens only when the service is the
                                        // one named by nameForDisplayService.
                                        if (!getEmpId().contains(item.id.lowercase(Locale.getDefault()))) {
                                            getEmpId().add(item.id.lowercase(Locale.getDefault()))
                                            getMatchMakingEmployeesList().add(item)
                                        }
                                    }
                                }
                                // Joins result ids in response order, e.g. ids a and b give "a,b".
                                // It stays empty when there are no results.
                                for (i in results.indices) {
                                    empIds = if (i == 0) {
                                        results[i].id
                                    } else {
                                        "$empIds,${results[i].id}"
                                    }
                                }
                            }
                        }
                        // In the book-again and provider flows, the first selected service with
                        // the same serviceDataCode keeps its preset employee only if that id,
                        // lowercased, is among the matched ids. Otherwise it gets an empty
                        // BookingByEmployee and providersBookClick is cleared.
                        if (AppSPManager.getBooleanData(this@DateTimeSelectionNew, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS") || AppSPManager.getBooleanData(this@DateTimeSelectionNew, "providersBookClickMain")) {
                            for (i in selectedServicesItems.indices) {
                                if (selectedServices!!.serviceDataCode.equals(selectedServicesItems[i].serviceDataCode, ignoreCase = true)) {
                                    if ((selectedServicesItems[i].bookingByEmployee == null || TextUtils.isEmpty(selectedServicesItems[i].bookingByEmployee?.id)) ||
                                        !getEmpId().contains(selectedServicesItems[i].bookingByEmployee?.id?.lowercase(Locale.getDefault()))
                                    ) {
                                        val selectedServicesVO = selectedServicesItems[i]
                                        selectedServicesVO.bookingByEmployee = BookingByEmployee()
                                        selectedServicesItems[i] = selectedServicesVO
                                        AppSPManager.saveBooleanValue(this@DateTimeSelectionNew, "providersBookClick", false)
                                    }
                                    break
                                }
                            }
                        }
                        // Earlier results for the same service name are appended after the new
                        // ones, so the list grows across locations and calls.
                        if (allServicesEmployeeList.containsKey(selectedServices!!.name)) {
                            allServicesEmployeeList[selectedServices.name]?.let { arrayList.addAll(it) }
                        }
                        allServicesEmployeeList[selectedServices.name] = arrayList
                        // New ids are appended after those already stored, e.g. "e1,e2" plus "e3"
                        // gives "e1,e2,e3". If this response had no results the stored value ends
                        // with a comma, e.g. "e1,e2,".
                        if (allServices.containsKey(selectedServices.name)) {
                            val selectedServicesType = allServices[selectedServices.name]
                            if (!TextUtils.isEmpty(selectedServicesType)) {
                                empIds = "$selectedServicesType,$empIds"
                            }
                        }
                        allServices[selectedServices.name] = empIds

                        // These assignments store the same map objects, not copies, so later
                        // changes to allServices or allServicesEmployeeList show under every month
                        // and location key that holds them.
                        allServicesMonthBase[getMonthName()] = allServices

                        allEmployees[locationIdForSlotsDots[position]] = allServices

                        allEmployeesMonthBase[getMonthName()] = allEmployees

                        allEmployeesFullDetails[locationIdForSlotsDots[position]] = allServicesEmployeeList

                        allEmployeesFullDetailsMonthBase[getMonthName()] = allEmployeesFullDetails

                        // Services are the inner loop and locations the outer one. With 2
                        // locations and 3 services the order is (0,0), (0,1), (0,2), then
                        // locationLoop(1), and after the last pair checkMultipleAvailabilityAPI.
                        if (loopServicePos < serviceNamesALL.size - 1) {
                            serviceLoopData(position, loopServicePos + 1)
                        } else if (position < locationIdForSlotsDots.size - 1) {
                            locationLoop(position + 1)
                        } else {
                            checkMultipleAvailabilityAPI()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else if (response.code() == 503 && !maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    dismissDialog()
                    onMaintenanceMode(CallBackMethod { matchMakingAPI() })
                } else if (maintenanceModeFlag) {
                    maintenanceModeFlag = true
                    dismissDialog()
                }
            }

            override fun isError(errorCode: String) {
                // On a transport error only the dialog is dismissed, so no later service, location
                // or availability call is made.
                dismissDialog()
            }
        })
    }

    /**
     * Shared by all requests from this screen, so once set it stays set for later responses.
     */
    var maintenanceModeFlag = false

    companion object {

        /**
         * Companion state is static, so it is shared by every instance of this screen and survives
         * it being closed.
         */
        private var tempCloseDate: String = ""

        fun getTempCloseDate(): String = tempCloseDate

        fun setTempCloseDate(tempCloseDate: String) {
            this.tempCloseDate = tempCloseDate
        }

        private var noEquipmentClinics: JsonArray? = JsonArray()

        fun getNoEquipmentClinics(): JsonArray? = noEquipmentClinics

        fun setNoEquipmentClinics(noEquipmentClinics: JsonArray?) {
            this.noEquipmentClinics = noEquipmentClinics
        }

        @JvmStatic
        fun navigate(context: Context) {
            // Does nothing when called from MyAccountProfileProviderActivity.
            if (context !is MyAccountProfileProviderActivity) {
                context.startActivity(Intent(context, DateTimeSelectionNew::class.java))
            }
        }
    }

}
