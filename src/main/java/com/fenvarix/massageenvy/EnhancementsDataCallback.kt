/*
 * Handles an enhancements API response by parsing its "dataContent" array with Gson and collecting
 * conflicting earlier enhancements into activity.previousEnh. An entry counts only if its
 * bookingCode is in previousEnhBookCode and its avoidCombinationWith contains a non-empty
 * pregnancyValue or minorValue. When the map is non-empty, a compatibility dialog is shown and
 * true is reported only from its click. A non-200 status, an empty array, an empty map or an error
 * reports false.
 */
package com.fenvarix.massageenvy

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import retrofit2.Response

class EnhancementsDataCallback(
    private val callBackMethod: CallBackMethod,
    private val previousEnhBookCode: ArrayList<String?>,
    private val activity: BaseActivity
) : ApiResponseInterface {
    override fun isSuccess(response: Response<JsonObject?>) {
        if (response.code() == 200) {
            val jsonObject: JsonObject? = response.body()
            if (jsonObject != null && !jsonObject.getAsJsonArray("dataContent").isEmpty()) {
                val typeToken: TypeToken<List<EnhancementVO?>?> = EnhancementListType()
                val type = typeToken.getType()
                val dataData: ArrayList<EnhancementVO?>? = Gson().fromJson(
                    jsonObject.getAsJsonArray("dataContent").toString(), type
                )
                if (dataData != null && !dataData.isEmpty()) {
                    for (i in dataData.indices) {
                        // The leading isEmpty check is subsumed by the final contains check. For
                        // example, with minorValue "M", an entry avoiding "M" whose bookingCode is
                        // in previousEnhBookCode is kept.
                        if (((!previousEnhBookCode.isEmpty() && (activity.pregnancyValue.length > 0 && dataData.get(
                                i
                            )!!.avoidCombinationWith.contains(
                                activity.pregnancyValue
                            )) || (activity.minorValue.length > 0 && dataData.get(
                                i
                            )!!.avoidCombinationWith.contains(activity.minorValue))) && previousEnhBookCode.contains(dataData.get(i)!!.bookingCode))
                        ) {
                            // Keyed by name, so two entries with the same name keep only the later
                            // one.
                            activity.previousEnh.put(dataData.get(i)!!.name, dataData.get(i)!!)
                        }
                    }
                }
                // The map is not cleared here, so entries added by earlier calls also lead to the
                // dialog.
                if (!activity.previousEnh.isEmpty()) {
                    activity.showCompatibleDialog { v: View? -> callBackMethod.onCallBack(true) }
                } else {
                    callBackMethod.onCallBack(false)
                }
            } else {
                callBackMethod.onCallBack(false)
            }
        } else {
            callBackMethod.onCallBack(false)
        }
    }

    /**
     * Any transport or API error is treated the same as "no conflicts".
     */
    override fun isError(errorCode: String) {
        callBackMethod.onCallBack(false)


    }
}
