/*
 * Fetches an enhancement list for each service saved in the booking flow and caches each reply in
 * app preferences. doWork walks the booking-flow keys and filters out some entries. For each
 * remaining entry it calls apiCall, which builds headers, picks the endpoint and posts the
 * selected clinic ids with the service id. Each reply is stored asynchronously under "Enh_" plus
 * the lowercased servicetid. Every callback path writes that key, with an empty string on a
 * non-200 code, a null body or a failure.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.Locale

class APIEnhacementsData(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val tag: String = APIServicesMenu::class.java.name
    override fun doWork(): Result {
        val bookingFlow = AppSPManager.getBookingFlow(context)
        val seleData: MutableList<String> = ArrayList()
        if (bookingFlow != null) {
            // Keys are copied into a list so they can be walked by index; each key is then used to
            // look its SelectedDataVO back up in the same map.
            val iterator: Set<String> = bookingFlow.keys
            seleData.addAll(iterator)
                if (seleData.size > 0) {
                    for (i in seleData.indices) {
                        val datum = seleData[i]
                        // The comparison ignores case, so these three service names never trigger
                        // an enhancement request whatever their capitalisation.
                        if (!datum.equals("RAPID TENSION RELIEF", ignoreCase = true) && !datum.equals("ACNE FACIAL SERIES EXTENSION", ignoreCase = true) && !datum.equals("ACNE FACIAL SERIES", ignoreCase = true)) {
                            val seleRoom = bookingFlow[datum]
                            // A non-empty servicetid is needed because it is both the
                            // selectedService field of the body and the suffix of the cache key.
                            if (seleRoom != null && !TextUtils.isEmpty(seleRoom.servicetid)) {
                                apiCall(seleRoom)
                            }
                        }
                    }
            }
        }
        // Success is returned once the requests are enqueued; the responses are saved later on
        // callback threads, so finished work does not mean the cache keys are written yet.
        return Result.success()
    }

    private fun apiCall(selectedDataVO: SelectedDataVO) {
        val headerMap = HashMap<String, String>()
        headerMap[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue

        // Token and session headers are added only when a non-empty value is stored, while the API
        // key and grant type headers go on every request.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token))) {
            headerMap[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)!!
        }
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headerMap[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)!!
        }

        headerMap[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        // The offering-code endpoint is the default. It is replaced by the employee-specific one
        // only when the booking has an employee with a non-empty id and the providersBookClickMain
        // flag is true.
        var endurl = Urls.getEnhancementList(selectedDataVO.serviceOfferingCode)
        if (selectedDataVO.bookingByEmployee != null) {
            if (!TextUtils.isEmpty(selectedDataVO.bookingByEmployee?.id)) {
                if (AppSPManager.getBooleanData(context, "providersBookClickMain")) {
                    endurl = Urls.getEnhancementListWithEmpolyeeId(selectedDataVO.serviceOfferingCode, selectedDataVO.bookingByEmployee?.id ?: "")
                }
            }
        }

        val reqBody = JsonObject()
        val typeVO: Type = object : TypeToken<List<LocationsVO?>?>() {}.type
        // The selected locations are parsed from their stored JSON; when this yields null the
        // clinics array below stays empty.
        val selectedDataVOArrayList = Gson().fromJson<ArrayList<LocationsVO>>(AppSPManager.getStringData(context, AppSPManager.obSelectLocations), typeVO)

        val array = JsonArray()
        if (selectedDataVOArrayList != null) {
            for (vo in selectedDataVOArrayList) {
                array.add(vo.locationId)
            }
        }
        // The body takes the form {"clinics":[locationId, ...],"selectedService":servicetid}.
        reqBody.add("clinics", array)
        reqBody.addProperty("selectedService", selectedDataVO.servicetid)

        // The endpoint is relative, so the stored base URL is prepended.
        val url: String = AppSPManager.loadBaseUrl(context) + endurl

        val apiService = ApiClient.getClient(context).create(FormRestService::class.java)
        Log.d("VRV", "parms!!!!location$reqBody")
        val call = apiService.doPostWithHeaders(url, headerMap, reqBody)
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The key lowercases servicetid with the default locale, so servicetid
                        // "ABC" is stored as "Enh_abc".
                        AppSPManager.saveStringData(context, "Enh_" + selectedDataVO.servicetid.lowercase(Locale.getDefault()), Gson().toJson(response.body()))
                    } else {
                        AppSPManager.saveStringData(context, "Enh_" + selectedDataVO.servicetid.lowercase(Locale.getDefault()), "")
                    }
                } else {
                    AppSPManager.saveStringData(context, "Enh_" + selectedDataVO.servicetid.lowercase(Locale.getDefault()), "")
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d(tag, "Member...Failed")
                AppSPManager.saveStringData(context, "Enh_" + selectedDataVO.servicetid.lowercase(Locale.getDefault()), "")
            }
        })
    }
}
