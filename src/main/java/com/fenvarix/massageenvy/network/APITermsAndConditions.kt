/*
 * Prefetches terms for each service in the stored booking flow and caches each reply in shared
 * preferences under TERMS_ followed by that service's data code. doWork walks the booking-flow
 * map, skips the massage entry and calls APiCall once for each remaining entry. APiCall builds the
 * headers and URL and enqueues one asynchronous GET. Each callback writes its own key
 * independently, so responses may land in any order and after doWork has already returned success.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APITermsAndConditions(private val context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams)
{
    private val TAG = APIServicesMenu::class.java.name

    override fun doWork(): Result
    {
        var mapKeys = ArrayList<String>()
        // With no stored booking flow nothing is requested. With three entries, for example, where
        // one is keyed Massage in any letter case, two requests are enqueued.
        val mapData = AppSPManager.getBookingFlow(context)
        if (mapData != null)
        {
            mapKeys.addAll(mapData.keys)
            if (mapKeys.size > 0)
            {
                val mapSize = mapKeys.size
                for (i in 0 until mapSize)
                {
                    val key = mapKeys[i]
                    if (!key.equals("Massage", ignoreCase = true) && !key.equals("MASSAGE", ignoreCase = true))
                    {
                        // The key comes from the map's own key set, so the lookup finds an entry,
                        // and the assertion throws only if that entry's value is null.
                        val selectedDataVO: SelectedDataVO = mapData[key]!!
                        APiCall(selectedDataVO)
                    }
                }
            }
        }
        return Result.success()
    }

    /**
     * Headers follow the same rule as the other workers here: the API key and grant type are
     * always sent, and the token and session id are sent only when stored non-empty.
     */
    private fun APiCall(selectedDataVO: SelectedDataVO)
    {
        val headers = java.util.HashMap<String, String>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
        {
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        }
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        val urlServicesList = AppSPManager.loadBaseUrl(context) + Urls.serviceOfferings(selectedDataVO.serviceDataCode)
        val calls: Call<JsonObject> = ApiClient.getClient(context).create(FormRestService::class.java).doGetWithHeaders(
                urlServicesList, headers)
        calls.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                Log.d(TAG, "TERMS_...Success")
                // A 200 with a body stores the serialized body. A 200 without a body, any other
                // status, or a failed call stores an empty string under the same key, overwriting
                // any terms cached earlier.
                if (response.code() == 200)
                {
                    if (response.body() != null)
                    {
                        AppSPManager.saveStringData(context, "TERMS_" + selectedDataVO.serviceDataCode, Gson().toJson(response.body()))
                    }
                    else
                    {
                        AppSPManager.saveStringData(context, "TERMS_" + selectedDataVO.serviceDataCode, "")
                    }
                }
                else
                {
                    AppSPManager.saveStringData(context, "TERMS_" + selectedDataVO.serviceDataCode, "")
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                Log.d(TAG, "TERMS_...Failed")
                AppSPManager.saveStringData(context, "TERMS_" + selectedDataVO.serviceDataCode, "")
            }
        })
    }
}
