/*
 * Fetches the list of massage service codes and copies the service_tid of three specific service
 * shortcuts into mutable fields on ServiceIdValues. These values live in memory, not in
 * preferences. The list is read from dataContent.results. Each entry's "service_shortcut" is
 * compared case-insensitively with the hot stone 90, pregnancy 60 and pregnancy 90 codes. Nothing
 * is written on a non-200 status or on a transport failure, so the fields keep whatever values
 * they held before. As in the other workers, the call is asynchronous and doWork returns success
 * without waiting for it.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APIServiceIdsForMassage(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        val TAG = APIServiceIdsForMassage::class.java.name
    }

    override fun doWork(): Result {

        val header = java.util.HashMap<String, String>()
        header[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
            header[NetWorkConstants.xToken] =
                AppSPManager.getStringData(context, AppSPManager.token)

        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            header[NetWorkConstants.X_user_Session_ID] =
                AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)

        header[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        val serviceIdsUrl = Urls.massageServiceCodes

        val url = AppSPManager.loadBaseUrl(context) + serviceIdsUrl

        val formRestService = ApiClient.getClient(context).create(FormRestService::class.java)
        val call = formRestService.doGetWithHeaders(url, header)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                Log.d(TAG, "getServicesIDs..success")

                // A non-200 status leaves all three service id fields untouched.
                if (response.code() == 200) {

                    try {

                        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                                .get("dataContent")
                                .isJsonNull
                        ) {
                            //save service ids data
                            val dataContentSO =
                                response.body()!!.getAsJsonObject("dataContent")
                            // getAsJsonArray returns null when "results" is absent; the size()
                            // call then throws, and the catch below handles it.
                            val jsonArray = dataContentSO.getAsJsonArray("results")
                            val size = jsonArray.size()
                            for (i in 0 until size) {
                                val serviceObj = jsonArray.get(i).asJsonObject
                                // The if/else chain sets at most one field per entry. For an entry
                                // whose shortcut equals hotStoneMA90Code in any letter case, only
                                // hotStoneMA90ServiceId changes. If two entries share a shortcut,
                                // the later entry's service_tid wins. An entry without
                                // "service_shortcut" makes get return null, which throws and ends
                                // the loop.
                                if (serviceObj.get("service_shortcut").asString.equals(
                                        ServiceIdValues.hotStoneMA90Code, true
                                    )
                                )
                                    ServiceIdValues.hotStoneMA90ServiceId =
                                        serviceObj.get("service_tid").asString
                                else if (serviceObj.get("service_shortcut").asString.equals(
                                        ServiceIdValues.pregnacyMA60Code, true
                                    )
                                )
                                    ServiceIdValues.pregnacyMA60ServiceId =
                                        serviceObj.get("service_tid").asString
                                else if (serviceObj.get("service_shortcut").asString.equals(
                                        ServiceIdValues.pregnacyMA90Code, true
                                    )
                                )
                                    ServiceIdValues.pregnacyMA90ServiceId =
                                        serviceObj.get("service_tid").asString


                            }
                        }

                    } catch (e: Exception) {
                        // An exception stops the loop part way through. Fields assigned from
                        // earlier entries keep their new values, and later entries are never read.
                        e.printStackTrace()

                    }
                }

            }

            // On failure the worker only logs; the ServiceIdValues fields are not reset.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.d(TAG, "getServicesIDs...Failed")
            }
        })


        return Result.success()
    }
}
