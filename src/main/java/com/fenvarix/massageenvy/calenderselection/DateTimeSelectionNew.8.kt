package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.preferences.AppSPManager.getStringData
import com.fenvarix.massageenvy.preferences.AppSPManager.healthCondition
import com.fenvarix.massageenvy.preferences.AppSPManager.healthLifeStyle
import com.fenvarix.massageenvy.preferences.AppSPManager.pressureData
import com.fenvarix.massageenvy.preferences.AppSPManager.reasonForVisit
import com.fenvarix.massageenvy.preferences.AppSPManager.specialConsiderations
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@OptIn(ExperimentalStdlibApi::class)
class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked, CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {


    private var matchMakingEmployeeMap: MutableMap<String, ResultsItemMatchingResponse> = HashMap()
    private var matchMakingMap: MutableMap<String, String> = HashMap()
    private var selectedServicesItems: java.util.ArrayList<SelectedDataVO> = java.util.ArrayList()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = HashMap()
    private lateinit var binding: ActivityDatetimeSelectionNewBinding
    private var isHotStone: Boolean = false
    private var maintenanceModeFlag = false
    private lateinit var clinicId:String
    private var isPregnacy:Boolean = false

    /**
     * Builds the match-making request from the saved preferences for one selected service and
     * clinic, then stores the returned employees. Health, lifestyle, focus-area and visit-reason
     * answers are sent only for class "MA"; for other classes those keys get empty arrays.
     */
    private fun matchMakingAPICall(clinicId: String, selectedServicePosition: Int) {
        // Reset on every call so the flags describe only the service at selectedServicePosition,
        // not an earlier one.
        isHotStone = false
        isPregnacy = false
        // The pressure row is shown only for service class "MA", compared without regard to case.
        if (selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals("MA", true)) {
            binding.layoutPressurePref.visibility = View.VISIBLE
        } else {
            binding.layoutPressurePref.visibility = View.GONE
        }
        val url = Urls.matchMakingAPI(clinicId)
        val preferences = JsonObject()
        try {
            var preferencesQuestionsVO: PreferencesQuestionsVO?
            val dataObject = object : TypeToken<PreferencesQuestionsVO?>() {
            }.type
            preferencesQuestionsVO = Gson().fromJson(
                getStringData(
                    this,
                    specialConsiderations
                ), dataObject
            )
            if (preferencesQuestionsVO != null) {
                // guestType is always sent, as an empty string when no special-considerations
                // answer parses.
                preferences.addProperty("guestType", preferencesQuestionsVO.id)
            } else {
                preferences.addProperty("guestType", "")
            }

            preferencesQuestionsVO = Gson().fromJson(
                getStringData(
                    this,
                    pressureData
                ), dataObject
            )
            // Pressure is sent only for "MA"; otherwise it goes as an empty string and the shown
            // value is left as it was.
            if (preferencesQuestionsVO != null && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                binding.tvMessagePressureValue.text = preferencesQuestionsVO.name
                preferences.addProperty("pressure", preferencesQuestionsVO.id)
            } else {
                preferences.addProperty("pressure", "")
            }
            preferences.addProperty(
                "serviceClass",
                selectedServicesItems[selectedServicePosition].serviceOfferingCode
            )
            preferences.addProperty(
                "serviceOffering",
                selectedServicesItems[selectedServicePosition].serviceDataCode
            )
            // This is the parameter, which shadows the clinicId property.
            preferences.addProperty("clinicId", clinicId)

            val list = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {
            }.type
            val healthConditionList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                getStringData(
                    this,
                    healthCondition
                ), list
            )
            val healthLifeStyleList: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                getStringData(
                    this,
                    healthLifeStyle
                ), list
            )

            //healthCondition
            var healthValueTemp = ""
            if (healthConditionList != null && healthConditionList.size > 0) {
                for (preferencesQuestionsVO in healthConditionList) {
                    // Pregnancy is flagged only when the service is "MA"; the id is compared
                    // without regard to case.
                    if (preferencesQuestionsVO.id.equals("pregnancy",true) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals("MA", true)) {
                        isPregnacy = true
                    }
                    if (TextUtils.isEmpty(healthValueTemp)) {
                        healthValueTemp = preferencesQuestionsVO.id
                    } else {
                        healthValueTemp = healthValueTemp + "," + preferencesQuestionsVO.id
                    }
                }
            }

            //healthLifeStyle
            var healthLifeStyleTemp = ""
            if (healthLifeStyleList != null && healthLifeStyleList.size > 0) {
                for (preferencesQuestionsVO in healthLifeStyleList) {
                    healthLifeStyleTemp = if (TextUtils.isEmpty(healthLifeStyleTemp)) {
                        preferencesQuestionsVO.id
                    } else {
                        healthLifeStyleTemp + "," + preferencesQuestionsVO.id
                    }
                }
            }

            //Add values
            if (!TextUtils.isEmpty(healthValueTemp) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                // The ids are joined and split again; dropLastWhile removes trailing empty pieces,
                // e.g. "a,b," gives ["a","b"].
                if (healthValueTemp.contains(",")) {
                    val idsList = healthValueTemp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    preferences.add(
                        "specialConsiderations",
                        getJsonArrayFromCommaString(idsList)
                    )
                } else {
                    // A single id with no comma becomes a one-element array.
                    val ids = arrayOf(
                        healthValueTemp
                    )
                    preferences.add(
                        "specialConsiderations",
                        getJsonArrayFromCommaString(ids)
                    )
                }
            } else {
                //Empty array
                val ids = arrayOf<String>()
                // The key is still sent, as an empty array, when there are no answers or the class
                // is not "MA".
                preferences.add("specialConsiderations", getJsonArrayFromCommaString(ids))
            }
            if (!TextUtils.isEmpty(healthLifeStyleTemp) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                    "MA",
                    true
                )
            ) {
                if (healthLifeStyleTemp.contains(",")) {
                    val idsList = healthLifeStyleTemp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    preferences.add("lifestyles", getJsonArrayFromCommaString(idsList))
                } else {
                    val ids = arrayOf(
                        healthLifeStyleTemp
                    )
                    preferences.add(
                        "lifestyles",
                        getJsonArrayFromCommaString(ids)
                    )
                }
            } else {
                //Empty array
                val ids = arrayOf<String>()
                preferences.add("lifestyles", getJsonArrayFromCommaString(ids))
            }

            // Every enhancement id is sent whatever the class; only the hot-stone flag depends on
            // "MA".
            val enh = java.util.ArrayList<String>()
            for (i in 0 until selectedServicesItems[selectedServicePosition].enhancementList.size) {
                if (selectedServicesItems[selectedServicePosition].enhancementList[i].id.equals(ServiceIdValues.hotStoneEnvyID, true) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    isHotStone = true
                }
                enh.add(selectedServicesItems[selectedServicePosition].enhancementList[i].id)
            }
            preferences.add(
                "enhancements",
                getJsonArrayFromCommaString(enh.toTypedArray())
            )
//Add areasOfFocus
            val listArea = object : TypeToken<ArrayList<PreferencesQuestionsVO>?>() {}.type
            var focusAreaSelection: ArrayList<PreferencesQuestionsVO>?
            focusAreaSelection = Gson().fromJson(
                getStringData(this@DateTimeSelectionNew, AppSPManager.focusAreaSelection),
                listArea
            )
            // An empty or missing focus-area list sends an empty array, the same as a non-"MA"
            // class.
            if (focusAreaSelection != null && focusAreaSelection.size > 0) {
                var areasOfFocus = ""
                for (preferencesQuestionsVO in focusAreaSelection) {
                    areasOfFocus =
                        if (TextUtils.isEmpty(areasOfFocus)) preferencesQuestionsVO.id else areasOfFocus + "," + preferencesQuestionsVO.id
                }
                if (!TextUtils.isEmpty(areasOfFocus) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (areasOfFocus.contains(",")) {
                        val discounts = areasOfFocus.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        preferences.add(
                            "areasOfFocus",
                            getJsonArrayFromCommaString(discounts)
                        )
                    } else {
                        val discounts = arrayOf(areasOfFocus)
                        preferences.add(
                            "areasOfFocus",
                            getJsonArrayFromCommaString(discounts)
                        )
                    }
                } else {
                    val discounts = arrayOf<String>()
                    preferences.add("areasOfFocus", getJsonArrayFromCommaString(discounts))
                }
            } else {
                val discounts = arrayOf<String>()
                preferences.add("areasOfFocus", getJsonArrayFromCommaString(discounts))
            }
            //Add reasonsForVisit
            var focusAreaSelectionList: ArrayList<PreferencesQuestionsVO>?
            focusAreaSelectionList = Gson().fromJson(
                getStringData(this@DateTimeSelectionNew, reasonForVisit),
                list
            )
            if (focusAreaSelectionList != null && focusAreaSelectionList.size > 0) {
                var areasOfFocus = ""
                for (preferencesQuestionsVO in focusAreaSelectionList) {
                    areasOfFocus =
                        if (TextUtils.isEmpty(areasOfFocus)) preferencesQuestionsVO.id else areasOfFocus + "," + preferencesQuestionsVO.id
                }
                if (!TextUtils.isEmpty(areasOfFocus) && selectedServicesItems[selectedServicePosition].serviceOfferingCode.equals(
                        "MA",
                        true
                    )
                ) {
                    if (areasOfFocus.contains(",")) {
                        val discounts = areasOfFocus.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        preferences.add(
                            "reasonsForVisit",
                            getJsonArrayFromCommaString(discounts)
                        )
                    } else {
                        val discounts = arrayOf(areasOfFocus)
                        preferences.add(
                            "reasonsForVisit",
                            getJsonArrayFromCommaString(discounts)
                        )
                    }
                } else {
                    val discounts = arrayOf<String>()
                    preferences.add("reasonsForVisit", getJsonArrayFromCommaString(discounts))
                }
            } else {
                val discounts = arrayOf<String>()
                preferences.add("reasonsForVisit", getJsonArrayFromCommaString(discounts))
            }

        } catch (ee: Exception) {
            ee.printStackTrace()
        }
        // The request is sent even if building the body threw part way, so it may lack keys that
        // had not been added yet.
        apiManager.postMethod(url, true, preferences, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Only status 200 is parsed and only 503 is handled; every other code, and
                // isError, leaves the maps unchanged.
                if (response.code() == 200) {
                    // The clinic is marked as queried before parsing, so a 200 with no results or
                    // an unparsable body still leaves an empty id string for it instead of no
                    // entry.
                    matchMakingMap[clinicId] = ""
                    val mainNode = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $mainNode")
                    val type = object : TypeToken<GetmatchMakingResponse?>() {}.type
                    try {
                        val myProfileResponse: GetmatchMakingResponse? =
                            Gson().fromJson(
                                mainNode,
                                type
                            )
                        if (myProfileResponse != null) {
                            if (myProfileResponse.dataContent != null) {
                                if (myProfileResponse.dataContent.results != null) {
                                    if (myProfileResponse.dataContent.results.isNotEmpty()) {
                                        matchMakingEmployeesList.addAll(myProfileResponse.dataContent.results)
                                        var employees = StringBuilder()
                                        // The id string is built from the whole list, so entries
                                        // already in it before this response are included as well.
                                        for (i in matchMakingEmployeesList.indices) {
                                            // Joins ids with commas and no trailing separator,
                                            // e.g. ids "a", "b", "c" give "a,b,c".
                                            if (i == 0) {
                                                employees =
                                                    java.lang.StringBuilder(matchMakingEmployeesList[i].id)
                                            } else {
                                                employees.append(",")
                                                    .append(matchMakingEmployeesList[i].id)
                                            }
                                            // Keyed by id, so a repeated id keeps the entry that
                                            // comes later in the list.
                                            matchMakingEmployeeMap[matchMakingEmployeesList[i].id] =
                                                matchMakingEmployeesList[i]
                                        }
                                        matchMakingMap[clinicId] = employees.toString()
                                    }
                                }
                            }
                        }
                    } catch (ee: Exception) {
                        if (ee.message != null)
                            // Only this one parse error is printed; any other exception from
                            // parsing is dropped without output.
                            if (ee.message!!.contains("Expected BEGIN_OBJECT but was BEGIN_ARRAY")) {
                                ee.printStackTrace()
                            }
                    }
                } else if (response.code() == 503) {
                    // The flag lets only one maintenance prompt open at a time; the callback
                    // clears it so a later 503 can prompt again.
                    if (!maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(CallBackMethod {
                            maintenanceModeFlag = false
                            maiTenanceModeMyAreaTemp = false
                            FinalData.getInstance()?.vo?.maintenanceModeEffectiveDateMyArea = ""
                        })
                    }
                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    // Validates the selected slot's time against the clinic's time zone
    private suspend fun validateTimeExpired(resultsItem: ResultsItem?): Boolean {
        // Returns false when the time-zone map is not available or the slot's clinic is not in
        // selectedLocationsMap; a null resultsItem also finds no clinic and returns false.
        val timeZoneMap = TimeZoneMapSingleton.getInstance()
        if (timeZoneMap != null) {
            val vo = selectedLocationsMap[resultsItem?.clinicId]

            if (vo == null) {
                return false
            } else {
                // The check itself runs on the IO dispatcher, and its result is returned to the
                // caller.
                return withContext(Dispatchers.IO) {
                    validateTimeExpired2(timeZoneMap, vo, resultsItem)
                }
            }
        } else {
            return false
        }
    }



}
