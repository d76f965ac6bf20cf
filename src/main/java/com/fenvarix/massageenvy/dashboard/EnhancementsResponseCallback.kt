/*
 * Handles the enhancements API response by finding previously booked enhancements that must not be
 * combined with the dashboard's current pregnancy or minor selection. Matches go into the tab's
 * previousEnh map, keyed by name. When that map holds any entry, a compatibility dialog is shown
 * and the callback reports true only once the user taps it. Every other path reports false,
 * including an error, a non-200 code, a null body or an empty dataContent array.
 */
package com.fenvarix.massageenvy.dashboard

import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.network.ApiResponseInterface

import retrofit2.Response

class EnhancementsResponseCallback(
    private val callBackMethod: CallBackMethod,
    private val previousEnhBookCode: ArrayList<String>,
    tab: DashBoardActivityTab
) :
    ApiResponseInterface {
    private val tab: DashBoardActivityTab

    init {
        this.tab = tab
    }

    override fun isError(errorCode: String) {
        callBackMethod.onCallBack(false)
    }

    override fun isSuccess(response: Response<JsonObject?>) {
        if (response.code() == 200) {
            val json = response.body()
            if (json != null) {
                // An empty dataContent array skips parsing and reports false right away.
                if (json["dataContent"].asJsonArray.size() > 0) {
                    // The TypeToken subclass keeps the generic list type, so Gson builds
                    // EnhancementVO objects rather than untyped maps.
                    val type = EnhancementVOListType().type
                    val enhancementVOArrayList: ArrayList<EnhancementVO?> =
                        ArrayList()
                    val list =
                        Gson().fromJson<ArrayList<EnhancementVO?>?>(json["dataContent"].asJsonArray.toString(), type)
                    if (list != null && list.size > 0) {
                        // An item is kept only when all three hold: earlier bookings exist, its
                        // avoidCombinationWith contains the non-empty pregnancy value or the
                        // non-empty minor value, and its bookingCode is among those earlier
                        // bookings.
                        for (i in list.indices) {
                            // Previously booked enhancements that conflict with the pregnancy or minor selection
                            if ((previousEnhBookCode.size > 0 && (tab.pregnancyValue.length != 0 && list[i]!!.avoidCombinationWith
                                    .contains(tab.pregnancyValue) || tab.minorValue.length != 0 && list[i]!!.avoidCombinationWith
                                    .contains(
                                        tab.minorValue
                                    )
                                        )) && previousEnhBookCode.contains(
                                    list[i]!!.bookingCode
                                )
                            ) {
                                // Entries are keyed by name, so two matches with the same name
                                // leave only the later one.
                                tab.previousEnh[list[i]!!.name] = list[i]!!
                            }
                        }
                    }

                    // Checks the tab's whole map rather than only this response's matches, so
                    // entries already present also trigger the dialog.
                    if (tab.previousEnh.size > 0) {
                        // True is reported only from the dialog's click listener, so the caller
                        // proceeds only after the user acts.
                        tab.showCompatibleDialogEhn { v: View? ->
                            callBackMethod.onCallBack(
                                true
                            )
                        }
                    } else {
                        callBackMethod.onCallBack(false)
                    }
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
}
