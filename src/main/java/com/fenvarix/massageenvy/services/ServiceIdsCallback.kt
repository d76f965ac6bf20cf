/*
 * Fills the static service ids in ServiceIdValues from a service lookup response. On HTTP 200 it
 * walks dataContent.results. For each entry whose service_shortcut equals one of three known
 * codes, ignoring case, it stores that entry's service_tid in the matching field; other codes are
 * ignored.
 */
package com.fenvarix.massageenvy.services

import android.util.Log

import com.google.gson.JsonObject
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.network.ApiResponseInterface

import retrofit2.Response

class ServiceIdsCallback : ApiResponseInterface {
    override fun isSuccess(response: Response<JsonObject?>) {
        // Non-200 responses change nothing.
        if (response.code() == 200) {
            try {
                if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                        .get("dataContent").isJsonNull
                ) {
                    val array =
                        response.body()!!.getAsJsonObject("dataContent").getAsJsonArray("results")
                    // If several results share a shortcut, the last one wins.
                    for (i in 0 until array.size()) {
                        val json = array[i].asJsonObject
                        if (json["service_shortcut"].asString.equals(
                                ServiceIdValues.hotStoneMA90Code,
                                true
                            )
                        ) {
                            ServiceIdValues.hotStoneMA90ServiceId = json["service_tid"].asString

                        } else if (json["service_shortcut"].asString.equals(
                                ServiceIdValues.pregnacyMA60Code,
                                true
                            )
                        ) {
                            ServiceIdValues.pregnacyMA60ServiceId = json["service_tid"].asString

                        } else if (json["service_shortcut"].asString.equals(
                                ServiceIdValues.pregnacyMA90Code,
                                true
                            )
                        ) {
                            ServiceIdValues.pregnacyMA90ServiceId = json["service_tid"].asString

                        }
                    }
                }
            } catch (e: Exception) {
                // A malformed entry, such as a missing results array or service_shortcut, stops
                // the loop here; ids assigned before it are kept.
                e.printStackTrace()
            }
        }
    }

    override fun isError(errorCode: String) {
        // Errors are only logged, and the stored ids keep their previous values.
        Log.d("Error", "Error")
    }
}
