package com.fenvarix.massageenvy.joinwaitlist

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import retrofit2.Response

class JoinWaitListBookActivity : BaseActivity(),
    TextWatcher, URLSpanRenderer.CancellationPolicyClickListener {
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding
    private var phoneNumberValid = false
    private var selectedDataVO: SelectedDataVO? = null
    private var matchMakingEmployeesList = ArrayList<ResultsItemMatchingResponse>()
    /**
     * Reformats the phone field on every edit. It strips everything but digits, and once exactly
     * 10 digits remain it inserts the mask. For example, "5551234567" becomes "(5551234567", then
     * "(555)1234567", then "(555)123-4567", which is 13 characters long.
     */
    override fun afterTextChanged(s: Editable) {
        val editTextStr = waitListBookBinding.etPhone.getText().toString()
        var inputLength = waitListBookBinding.etPhone.length()
        // Validation first runs on the raw text. When the digit count is not 10, this result
        // stands, because the branch at the end only validates the formatted string.
        phoneNumberMatchValidation(editTextStr)
        var lastVal = editTextStr
        var isInputted = false
        if (lastVal.contains("(") || lastVal.contains(")")) {
            isInputted = true
        } else {
            // A dash in the trimmed text also counts as already formatted input
            isInputted = lastVal.trim { it <= ' ' }.contains("-")
        }
        var number = ""
        // A lone "(", ")" or "-" with no digits clears the field instead of leaving a mask
        // character behind.
        if (inputLength == 1 && isInputted) {
            setText("")
            return
        }
        var pos = 0
        while (pos < inputLength) {
            val temp = editTextStr.get(pos)
            // 48..57 are the character codes of '0'..'9', so only ASCII digits are kept.
            if (temp.toInt() in 48..57) {
                // Both branches append the digit, so the result is all digits in their original
                // order.
                if (!TextUtils.isEmpty(number)) number += editTextStr.get(pos).toString() else number = editTextStr.get(
                    pos
                ).toString() + ""
            }
            pos++
        }
        // Only exactly 10 digits get the mask. With 11 or more digits the field holds bare digits,
        // so the length check marks it invalid unless the bare string reaches 13 characters.
        if (number.length == 10) {
            if (!number.contains("(")) {
                number = StringBuilder(number).insert(0, "(").toString()
            }
            if (!number.contains(")")) {
                // Index 4 is computed after "(" was added at 0, and index 8 after ")" was added at
                // 4. Reordering these inserts shifts every later position.
                number = StringBuilder(number).insert(4, ")").toString()
            }
            if (!number.contains("-")) {
                number = StringBuilder(number).insert(8, "-").toString()
            }
            setText(number)
            phoneNumberMatchValidation(number)
        } else {
            setText(number)
        }
    }

    /**
     * Empty input shows the "required" message. Fewer than 13 characters shows "not valid". 13 or
     * more hides the error, which only a completed mask or a long raw string can reach. The join
     * button state is always refreshed afterwards.
     */
    private fun phoneNumberMatchValidation(phone: String) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length < 13) {
                waitListBookBinding.tvErrorPhone.visibility = View.VISIBLE
                waitListBookBinding.tvErrorPhone.text =
                    getString(R.string.phone_number_not_valid)
                phoneNumberValid = false
            } else {
                waitListBookBinding.tvErrorPhone.visibility = View.GONE
                phoneNumberValid = true
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                waitListBookBinding.tvErrorPhone.visibility = View.VISIBLE
                waitListBookBinding.tvErrorPhone.text =
                    getString(R.string.phone_number_req)
                phoneNumberValid = false
            }
        }
        joinBtnEnable()
    }

    /**
     * Converts the array to a JSON array of strings. An empty array gives [].
     */
    private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
        val jsonElements: JsonElement = Gson().toJsonTree(jsonArrayStr)
        return jsonElements.asJsonArray
    }

    /**
     * Does nothing when no service is selected, but the employee list is cleared first in either
     * case. Preference fields are only filled when the service offering code is "MA", ignoring
     * case. Otherwise they are sent as "" or [].
     */
    private fun getEmployeesListAPi(resId: String) {
        matchMakingEmployeesList.clear()
        if (selectedDataVO != null) {
            val baseUrl = Urls.matchMakingAPI(resId)
            var reqJSON = JsonObject()
            // Any exception here is printed and swallowed. The request is still posted with
            // whatever fields were added before the failure, plus serviceClass, serviceOffering
            // and clinicId.
            try {
                //Sending preferences
                val datumTypeToken =
                    object : TypeToken<PreferencesQuestionsVO?>() {}.type
                var data = AppSPManager.getStringData(
                    this,
                    AppSPManager.specialConsiderations
                )
                var preferencesQuestionsVO: PreferencesQuestionsVO? =
                    Gson().fromJson(
                        data,
                        datumTypeToken
                    )
                // A null result, such as when nothing was stored, sends guestType as an empty
                // string.
                if (preferencesQuestionsVO != null
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        reqJSON.addProperty(
                            "guestType",
                            preferencesQuestionsVO.id
                        )
                    } else {
                        reqJSON.addProperty("guestType", "")
                    }
                } else {
                    reqJSON.addProperty("guestType", "")
                }
                data = AppSPManager.getStringData(
                    this,
                    AppSPManager.pressureData
                )
                preferencesQuestionsVO = Gson().fromJson(
                    data,
                    datumTypeToken
                )
                if (preferencesQuestionsVO != null
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        reqJSON.addProperty("pressure", preferencesQuestionsVO.id)
                    } else {
                        reqJSON.addProperty("pressure", "")
                    }
                } else {
                    reqJSON.addProperty("pressure", "")
                }
                val preferencesArrayTypeToken =
                    object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
                val healthConditions: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.healthCondition
                    ), preferencesArrayTypeToken
                )
                val lifeStyles: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.healthLifeStyle
                    ), preferencesArrayTypeToken
                )
                var healthConditionItems = ""
                var lifeStyleItems = ""
                // Ids are joined with commas here and split back at the request step. For example,
                // ids 3 and 7 give "3,7" and then ["3","7"].
                if (healthConditions != null && healthConditions.size > 0) {
                    for (a in healthConditions) {
                        if (TextUtils.isEmpty(healthConditionItems)) healthConditionItems =
                            a.id else healthConditionItems += "," + a.id
                    }
                }
                if (lifeStyles != null && lifeStyles.size > 0) {
                    for (a in lifeStyles) {
                        if (TextUtils.isEmpty(lifeStyleItems)) lifeStyleItems =
                            a.id else lifeStyleItems += "," + a.id
                    }
                }
                if (!TextUtils.isEmpty(healthConditionItems)
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        if (healthConditionItems.contains(",")) {
                            reqJSON.add(
                                "specialConsiderations",
                                getJsonArrayFromCommaString(
                                    healthConditionItems.split(",").toTypedArray()
                                )
                            )
                        } else {
                            reqJSON.add(
                                "specialConsiderations",
                                getJsonArrayFromCommaString(
                                    arrayOf<String>(healthConditionItems)
                                )
                            )
                        }
                    } else {
                        reqJSON.add(
                            "specialConsiderations",
                            getJsonArrayFromCommaString(arrayOf())
                        )
                    }
                } else {
                    reqJSON.add("specialConsiderations", getJsonArrayFromCommaString(arrayOf()))
                }
                if (!TextUtils.isEmpty(lifeStyleItems)
                ) {
                    if (selectedDataVO!!.serviceOfferingCode.equals(
                            "MA",
                            ignoreCase = true
                        )
                    ) {
                        if (lifeStyleItems.contains(",")) {
                            reqJSON.add(
                                "lifestyles",
                                getJsonArrayFromCommaString(lifeStyleItems.split(",").toTypedArray())
                            )
                        } else {
                            reqJSON.add(
                                "lifestyles",
                                getJsonArrayFromCommaString(arrayOf<String>(lifeStyleItems))
                            )
                        }
                    } else {
                        reqJSON.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
                    }
                } else {
                    reqJSON.add("lifestyles", getJsonArrayFromCommaString(arrayOf()))
                }
                //sending enclist
                val enc = ArrayList<String>()
                for (i in 0 until selectedDataVO!!.enhancementList.size) {
                    // Each entry must be a SelectEnchVO. Any other element throws, and the
                    // remaining preference fields are skipped by the catch below.
                    enc.add((selectedDataVO!!.enhancementList[i] as SelectEnchVO).id)
                }
                reqJSON.add(
                    "enhancements",
                    getJsonArrayFromCommaString(enc.toTypedArray())
                )


                val preferencesFocusAreaArrayTypeToken =
                    object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
                val focusAreas: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.focusAreaSelection
                    ), preferencesFocusAreaArrayTypeToken
                )
                var focusAreaItems = ""
                // Unlike the fields above, areasOfFocus is omitted entirely when the stored list
                // is null or empty.
                if (focusAreas != null && focusAreas.size > 0) {
                    for (a in focusAreas) {
                        if (TextUtils.isEmpty(focusAreaItems)) focusAreaItems =
                            a.id else focusAreaItems += "," + a.id
                    }
                    if (!TextUtils.isEmpty(focusAreaItems)
                    ) {
                        if (selectedDataVO!!.serviceOfferingCode.equals(
                                "MA",
                                ignoreCase = true
                            )
                        ) {
                            if (focusAreaItems.contains(",")) {
                                reqJSON.add(
                                    "areasOfFocus",
                                    getJsonArrayFromCommaString(focusAreaItems.split(",").toTypedArray())
                                )
                            } else {
                                reqJSON.add(
                                    "areasOfFocus",
                                    getJsonArrayFromCommaString(
                                        arrayOf<String>(focusAreaItems)
                                    )
                                )
                            }
                        } else {
                            reqJSON.add(
                                "areasOfFocus",
                                getJsonArrayFromCommaString(arrayOf())
                            )
                        }
                    } else {
                        reqJSON.add("areasOfFocus", getJsonArrayFromCommaString(arrayOf()))
                    }
                }



                val preferencesReasonForVisitArrayTypeToken =
                    object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
                val reasonsForVisit: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(
                    AppSPManager.getStringData(
                        this,
                        AppSPManager.reasonForVisit
                    ), preferencesReasonForVisitArrayTypeToken
                )
                var reasonsForVisitItems = ""
                // reasonsForVisit is likewise omitted entirely when the stored list is null or
                // empty.
                if (reasonsForVisit != null && reasonsForVisit.size > 0) {
                    for (a in reasonsForVisit) {
                        if (TextUtils.isEmpty(reasonsForVisitItems)) reasonsForVisitItems =
                            a.id else reasonsForVisitItems += "," + a.id
                    }
                    if (!TextUtils.isEmpty(reasonsForVisitItems)
                    ) {
                        if (selectedDataVO!!.serviceOfferingCode.equals(
                                "MA",
                                ignoreCase = true
                            )
                        ) {
                            if (reasonsForVisitItems.contains(",")) {
                                reqJSON.add(
                                    "reasonsForVisit",
                                    getJsonArrayFromCommaString(reasonsForVisitItems.split(",").toTypedArray())
                                )
                            } else {
                                reqJSON.add(
                                    "reasonsForVisit",
                                    getJsonArrayFromCommaString(
                                        arrayOf<String>(reasonsForVisitItems)
                                    )
                                )
                            }
                        } else {
                            reqJSON.add(
                                "reasonsForVisit",
                                getJsonArrayFromCommaString(arrayOf())
                            )
                        }
                    } else {
                        reqJSON.add("reasonsForVisit", getJsonArrayFromCommaString(arrayOf()))
                    }
                }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // These three fields are added outside the try, so they are present even if building
            // the preference fields failed.
            reqJSON.addProperty("serviceClass", selectedDataVO!!.serviceOfferingCode)
            reqJSON.addProperty("serviceOffering", selectedDataVO!!.serviceDataCode)
            reqJSON.addProperty("clinicId", resId)
            getApiManager().postMethod(
                baseUrl,
                true,
                reqJSON,
                object : ApiResponseInterface {
                    override fun isSuccess(jsonResponse: Response<JsonObject>) {

                        // Only HTTP 200 is handled. Any other code leaves the cleared list in
                        // place and does not refresh the spinner.
                        if (jsonResponse.code() == 200) {
                            try {
                                val jsonObject: JsonElement? = jsonResponse.body()
                                val datumTypeToken =
                                    object : TypeToken<GetmatchMakingResponse?>() {}.type
                                Log.i(
                                    "%%%%%%%%%%",
                                    "isSuccess: -----> " + jsonObject
                                )
                                val matchMakingResponse: GetmatchMakingResponse? =
                                    Gson().fromJson(
                                        jsonObject,
                                        datumTypeToken
                                    )
                                if (matchMakingResponse != null
                                    && matchMakingResponse.getDataContent() != null
                                    && matchMakingResponse.getDataContent().results != null
                                ) {
                                    // The list is replaced only when results are non-empty. An
                                    // empty result keeps the cleared list.
                                    if (!matchMakingResponse.getDataContent().results.isEmpty()) {
                                        // This cast throws if results is not an ArrayList. The
                                        // catch then still refreshes the spinner with the empty
                                        // list.
                                        matchMakingEmployeesList =
                                            (matchMakingResponse.getDataContent().results as ArrayList<ResultsItemMatchingResponse>)
                                    }
                                }
                                setProvidersSpinnerData()

                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                // The spinner is refreshed even after a parse failure, so it never
                                // keeps providers from an earlier clinic.
                                setProvidersSpinnerData()
                            }
                        }
                    }

                    override fun isError(errorCode: String) {

                    }
                })
        }
    }

}
