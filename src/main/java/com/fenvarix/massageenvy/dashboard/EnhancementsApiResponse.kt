/*
 * Handles the enhancements API reply by parsing its dataContent array into EnhancementVO objects.
 * It keeps each one whose bookingCode is in previousEnhBookCode and whose avoidCombinationWith
 * holds the activity's pregnancy, minor or cancer value. Kept items go into activity.previousEnh,
 * keyed by name, so a later item with the same name replaces an earlier one. Results are reported
 * through callBackMethod: true only from the dialog's lambda, false on an error, a non-200 code,
 * an empty body or array, or nothing kept.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import retrofit2.Response

class EnhancementsApiResponse(private val callBackMethod: CallBackMethod,
                              private val previousEnhBookCode: ArrayList<String>,
                              private val activity: DashBoardActivityy) : ApiResponseInterface {
    override fun isError(errorCode: String) {
        callBackMethod.onCallBack(false)
    }

    override fun isSuccess(response: Response<JsonObject?>) {
        if (response.code() == 200) {
            val data: JsonObject? = response.body()
            // An empty dataContent array reports false without parsing anything.
            if (data != null && data.getAsJsonArray("dataContent").size() > 0) {

                val type = EnhancementsListTypeToken().type
                val enhancessAPIObj: ArrayList<EnhancementVO> = Gson().fromJson(data.getAsJsonArray("dataContent").toString(), type)

                if (enhancessAPIObj != null && enhancessAPIObj.isNotEmpty()) {
                    for (x in enhancessAPIObj.indices) {
                        // Each flag counts only when its value is non-empty, so a client with all
                        // three values empty never matches. For example, with minorValue "X" and
                        // avoidCombinationWith containing "X", the item passes on to the
                        // booking-code check.
                        if ((previousEnhBookCode.isNotEmpty() && activity.pregnancyValue.length > 0 && enhancessAPIObj[x].avoidCombinationWith.contains(activity.pregnancyValue))
                            || (activity.minorValue.length > 0 && enhancessAPIObj[x].avoidCombinationWith.contains(activity.minorValue))
                            || (activity.cancerValue.length > 0 && enhancessAPIObj[x].avoidCombinationWith.contains(activity.cancerValue))) {
                            if (previousEnhBookCode.contains(enhancessAPIObj[x].bookingCode)) {
                                activity.previousEnh.put(enhancessAPIObj[x].name, enhancessAPIObj[x])
                            }
                        }

                    }
                }

                // The true result is sent only from the lambda given to showCompatibleDialogEhn,
                // not directly here.
                if (activity.previousEnh.isNotEmpty())
                    activity.showCompatibleDialogEhn{
                        callBackMethod.onCallBack(true)
                    }
                else
                    callBackMethod.onCallBack(false)
            } else
                callBackMethod.onCallBack(false)
        } else
            callBackMethod.onCallBack(false)
    }
}
