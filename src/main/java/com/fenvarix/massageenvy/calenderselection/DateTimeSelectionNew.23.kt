package com.fenvarix.massageenvy.calenderselection

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import kotlin.jvm.JvmStatic
import retrofit2.Response

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked,
    CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {

    companion object {
        var tempCloseDate: String = ""

        var noEquipmentClinics: JsonArray? = JsonArray()

        @JvmStatic
        fun navigate(context: Context) {
            // Opening this screen from MyAccountProfileProviderActivity is a no-op, so that caller
            // never gets a new instance.
            if (context !is MyAccountProfileProviderActivity) {
                context.startActivity(Intent(context, DateTimeSelectionNew::class.java))
            }
        }
    }

    /**
     * Maps clinic id to the comma-joined employee ids from that clinic's 200 response, or to ""
     * when the response carried no results. Its size is compared with selectedLocationsMap to tell
     * when every clinic has answered.
     */
    private val matchMakingMapOtherDuration: MutableMap<String, String> = HashMap()
    private var isPregnacyAnoterDuration = false
    private var isHotStoneAnoterDuration = false
    private var employeeListSSOtherDurationList: ArrayList<ResultsItemMatchingResponse>? = arrayListOf()

    private var selectedServicesItems = ArrayList<SelectedDataVO>()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = HashMap()
    var maintenanceModeFlag = false
    /**
     * Ordered clinic ids. The locationPos passed to the match-making call indexes this list, so it
     * must be filled before the first call with position 0.
     */
    private var locationIdForSlotsDots : ArrayList<String> = ArrayList()

    /* Match making API for other duration services */
    private fun matchMakingAPICallAnotherDuration(locationPos: Int, chooseServicePos : Int) {
        // When set, no request is posted for this clinic. The next clinic is only queried from the
        // success callback, so the whole chain stops here.
        var notValidServiceFlag = false
        val clinicId = locationIdForSlotsDots[locationPos]
        // The flags and the list are reset on every clinic so that one clinic's pregnancy, hot
        // stone or employee results do not carry into the next request.
        isHotStoneAnoterDuration = false
        isPregnacyAnoterDuration = false
        employeeListSSOtherDurationList!!.clear()
        val url: String = Urls.matchMakingAPI(clinicId)
        val jsonUserData1 = JsonObject()
        /* Other Optional parameters S */
        try {

            /* Guest type */
            val specialtinfoType = object : TypeToken<PreferencesQuestionsVO?>() {}.type
            val specialConsideration: PreferencesQuestionsVO? =
                Gson().fromJson(
                    AppSPManager.getStringData(this, AppSPManager.specialConsiderations),
                    specialtinfoType
                )
            if (specialConsideration != null) {
                jsonUserData1.addProperty("guestType", specialConsideration.id)
            } else {
                // guestType is always sent, as "" when no special consideration is stored.
                jsonUserData1.addProperty("guestType", "")
            }

            /* PrePressure */
            val prePressure: PreferencesQuestionsVO? =
                Gson().fromJson(AppSPManager.getStringData(this, AppSPManager.pressureData), specialtinfoType)
            // Pressure only applies to the "MA" offering code (case-insensitive). Other codes send
            // "".
            if (prePressure != null && selectedServicesItems!!.get(chooseServicePos).serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                jsonUserData1.addProperty("pressure", prePressure.id)
            } else {
                jsonUserData1.addProperty("pressure", "")
            }

            // Service Class
            jsonUserData1.addProperty(
                "serviceClass",
                selectedServicesItems.get(chooseServicePos).serviceOfferingCode
            )

            // Service Offering
            if(selectedServicesItems!![chooseServicePos].menuServiceVOArrayList!!.size > 1) {
                for(item in 0..selectedServicesItems!![chooseServicePos].menuServiceVOArrayList!!.size -1){
                    val menuServiceVo: MenuServiceVO = selectedServicesItems!![chooseServicePos].menuServiceVOArrayList!![item]
                    if(!menuServiceVo.dataCode.equals(selectedServicesItems!!.get(chooseServicePos).serviceDataCode,true)) {
                        // An alternative code that is missing from retMap or marked INACTIVE
                        // blocks the request for this clinic.
                        if(!LetsTalkTimeActivity.retMap.containsKey(menuServiceVo.dataCode) || LetsTalkTimeActivity.retMap.get(menuServiceVo.dataCode).equals("INACTIVE",true)){
                            notValidServiceFlag = true
                        }
                        jsonUserData1.addProperty("serviceOffering", menuServiceVo.dataCode)
                    }
                }
            }

            // Clinic Id
            jsonUserData1.addProperty("clinicId", clinicId)

            /* Health condition */
            var createdArray = ""
            var createdArrayLifeStyle = ""
            val healthConditionType = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
            val healthCondition: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthCondition), healthConditionType
            )
            val lifeStyle: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                AppSPManager.getStringData(this, AppSPManager.healthLifeStyle), healthConditionType
            )

            if (healthCondition != null && healthCondition.size > 0) {
                for (item in healthCondition) {
                    // Pregnancy only marks the other-duration case for the "MA" offering. The id
                    // is still added to the list for every offering.
                    if (item.id.equals(
                            "pregnancy",
                            true
                        ) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals(
                            "MA",
                            true
                        )
                    ) {
                        isPregnacyAnoterDuration = true
                    }
                    // The ids are joined with commas here and split back below. For example, ids
                    // "x" and "y" become "x,y" and then the array ["x","y"].
                    if (TextUtils.isEmpty(createdArray)) {
                        createdArray = item.id

                    } else {
                        createdArray = "$createdArray,${item.id}"
                    }
                }
            }

            /* Lifestyle condition */
            if (lifeStyle != null && lifeStyle.size > 0) {
                for (item in lifeStyle) {
                    if (TextUtils.isEmpty(createdArrayLifeStyle)) {
                        createdArrayLifeStyle = item.id
                    } else {
                        createdArrayLifeStyle = "$createdArrayLifeStyle,${item.id}"
                    }
                }
            }



            // specialConsiderations is always present in the body. It is an empty array unless the
            // offering is "MA" and at least one condition is stored.
            if (!TextUtils.isEmpty(createdArray) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals("MA",true)) {
                if (createdArray.contains(",")) {
                    val newList = createdArray.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    jsonUserData1.add("specialConsiderations", getJsonArrayFromCommaString(newList))
                }else{
                    jsonUserData1.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf(createdArray)))
                }
            } else {
                jsonUserData1.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
            }

            // lifestyles follows the same rule: it is filled only for "MA" and is otherwise an
            // empty array.
            if (!TextUtils.isEmpty(createdArrayLifeStyle) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals("MA",true)) {
                if (createdArrayLifeStyle.contains(",")){
                    val newList = createdArrayLifeStyle.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    jsonUserData1.add("lifestyles", getJsonArrayFromCommaString(newList))
                }else{
                    jsonUserData1.add("lifestyles", getJsonArrayFromCommaString(arrayOf(createdArrayLifeStyle)))
                }
            } else {
                jsonUserData1.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
            }


            /* ENHANCEMENTS */
            var enhanceList: MutableList<String> = ArrayList()

            // With an empty enhancement list, size3 is -1 and 0..-1 runs no iterations, so
            // enhancements is sent as an empty array.
            val size3 = selectedServicesItems.get(chooseServicePos).enhancementList!!.size - 1
            for (l in 0..size3) {
                // Hot stone only marks the other-duration case for the "MA" offering. Enhancements
                // themselves are sent for every offering.
                if (selectedServicesItems.get(chooseServicePos).enhancementList!!.get(l).id.equals(
                        ServiceIdValues.hotStoneEnvyID,
                        true
                    ) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals("MA", true)
                ) {
                    isHotStoneAnoterDuration = true
                }
                enhanceList.add(selectedServicesItems.get(chooseServicePos).enhancementList!!.get(l).id)
            }
            jsonUserData1.add("enhancements", getJsonArrayFromCommaString(enhanceList.toTypedArray()))

            // Focus Area
            val focusAreaSelection = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
            val createdFocusChoiceArr: ArrayList<PreferencesQuestionsVO>? =
                Gson().fromJson(
                    AppSPManager.getStringData(this, AppSPManager.focusAreaSelection),
                    focusAreaSelection
                )
            // areasOfFocus is always sent. It carries ids only for "MA" when a selection is
            // stored.
            if (createdFocusChoiceArr != null && createdFocusChoiceArr.size > 0) {
                var arrayFocusData = ""
                for (item in createdFocusChoiceArr!!) {
                    if (TextUtils.isEmpty(arrayFocusData)) {
                        arrayFocusData = item.id
                    } else {
                        arrayFocusData = "$arrayFocusData,${item.id}"
                    }
                }
                if (!TextUtils.isEmpty(arrayFocusData) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (arrayFocusData.contains(",")) {
                        val newList = arrayFocusData.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        jsonUserData1.add(
                            "areasOfFocus",
                            getJsonArrayFromCommaString(newList)
                        )
                    } else {
                        jsonUserData1.add(
                            "areasOfFocus", getJsonArrayFromCommaString(arrayOf(arrayFocusData))
                        )
                    }
                } else {
                    jsonUserData1.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                jsonUserData1.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
            }

            // Reason for visit
            val createdReasontForVisitArr: ArrayList<PreferencesQuestionsVO>? =
                Gson().fromJson(
                    AppSPManager.getStringData(this, AppSPManager.reasonForVisit),
                    healthConditionType
                )
            // reasonsForVisit follows the same rule as areasOfFocus.
            if (createdReasontForVisitArr != null && createdReasontForVisitArr.size > 0) {
                var arrayReasonVisitData = ""
                for (item in createdReasontForVisitArr!!) {
                    if (TextUtils.isEmpty(arrayReasonVisitData)) {
                        arrayReasonVisitData = item.id
                    } else {
                        arrayReasonVisitData = "$arrayReasonVisitData,${item.id}"
                    }
                }
                if (!TextUtils.isEmpty(arrayReasonVisitData) && selectedServicesItems.get(chooseServicePos).serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (arrayReasonVisitData.contains(",")) {
                        val newList = arrayReasonVisitData.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        jsonUserData1.add(
                            "reasonsForVisit",
                            getJsonArrayFromCommaString(newList)
                        )
                    } else {
                        jsonUserData1.add(
                            "reasonsForVisit", getJsonArrayFromCommaString(arrayOf(arrayReasonVisitData))
                        )
                    }
                } else {
                    jsonUserData1.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                }
            } else {
                jsonUserData1.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
            }


        } catch (e: Exception) {
            // A failure while building the body is only printed. The request below is still posted
            // with whatever fields were added before the failure.
            e.printStackTrace()
        }

        if(!notValidServiceFlag) {
            getApiManager().postMethod(url, true, jsonUserData1, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        // An entry is recorded as soon as a 200 arrives, even if parsing later
                        // fails or finds no results. This keeps the count in step with
                        // selectedLocationsMap.
                        matchMakingMapOtherDuration.put(clinicId, "")
                        val jsonObject = response.body()
                        Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                        val matchMakingResponseType = object : TypeToken<GetmatchMakingResponse?>() {}.type
                        try {
                            val matchMakingResponse: GetmatchMakingResponse? =
                                Gson().fromJson(jsonObject, matchMakingResponseType)
                            if (matchMakingResponse != null && matchMakingResponse!!.dataContent != null && matchMakingResponse.dataContent!!.results != null && !matchMakingResponse.dataContent!!.results.isEmpty()) {
                                getEmployeeListSSOtherDurationList()!!.addAll(
                                    matchMakingResponse!!.dataContent!!.results!!
                                )
                                // Builds the id list in response order. Employees 11, 12 and 13
                                // give "11,12,13", which replaces the "" stored above.
                                var combEmployeeIds = StringBuilder()
                                if (getEmployeeListSSOtherDurationList()!!.size > 0) {
                                    var i = 0
                                    while (i < getEmployeeListSSOtherDurationList()!!.size) {
                                        if (i == 0) {
                                            combEmployeeIds =
                                                StringBuilder(getEmployeeListSSOtherDurationList()!!.get(i).id)
                                        } else {
                                            combEmployeeIds.append(",")
                                                .append(getEmployeeListSSOtherDurationList()!!.get(i).id)
                                        }
                                        i++
                                    }
                                    matchMakingMapOtherDuration.put(
                                        clinicId,
                                        combEmployeeIds.toString()
                                    )
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Only the array-instead-of-object parse failure is printed. Every
                            // other parse failure is dropped silently.
                            if (e.message != null && e.message!!.contains("Expected BEGIN_OBJECT but was BEGIN_ARRAY")) {
                                e.printStackTrace()
                            }
                        }
                    } else if (response.code() == 503) {
                        // The flag ensures only one maintenance prompt is shown, however many
                        // clinics answer 503. Its callback runs matchMakingAPI(), not this method.
                        if (!maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(CallBackMethod { matchMakingAPI() })
                        }
                    }
                    // Continue with the next location, or check dates once every location has answered
                    if (locationPos < locationIdForSlotsDots.size - 1) {
                        // The service position is read again at callback time instead of reusing
                        // chooseServicePos.
                        matchMakingAPICallAnotherDuration(locationPos + 1, getChooseServicePos())
                    } else {
                        // A clinic that answered with something other than 200 has no map entry,
                        // so the sizes differ and the date check does not run.
                        if (selectedLocationsMap.size == matchMakingMapOtherDuration.size) {
                            checkAvailableDatesAPIOtherDuration()
                        }
                    }
                }

                // Errors are ignored, so no later clinic is queried and the date check is never
                // reached.
                override fun isError(errorCode: String) {}
            })
        }
        /* Other Optional parameters E */
    }

}
