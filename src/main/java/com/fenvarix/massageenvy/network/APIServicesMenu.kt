/*
 * Sends the selected clinics and the customer's login state to the menu prices endpoint, then
 * caches the reply in shared preferences under serviceMenuResponse. doWork gathers the headers and
 * stored values, builds a JSON body and enqueues one asynchronous POST. The callback later writes
 * either the whole response body or an empty string. Because the call is enqueued rather than
 * executed, doWork returns success before the response arrives, so readers of serviceMenuResponse
 * cannot rely on it being filled when the work finishes.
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APIServicesMenu(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
{
    private val TAG = APIServicesMenu::class.java.name
    override fun doWork(): Result
    {
        // The API key and grant type headers are always sent, while the token and session headers
        // are added only when a non-empty value is stored.
        val headers = java.util.HashMap<String, String>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
        {
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        }
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        val menuParms = JsonObject()
        val listType = object : TypeToken<List<LocationsVO?>?>() {}.type
        // The stored selection is a JSON list of locations, and if the parse yields null the
        // clinics array below is sent empty.
        val obSelectMyLocations = Gson().fromJson<ArrayList<LocationsVO>>(AppSPManager.getStringData(context, AppSPManager.obSelectLocations), listType)
        val array = JsonArray()
        if (obSelectMyLocations != null)
        {
            val size = obSelectMyLocations.size
            for (i in 0 until size)
            {
                array.add(obSelectMyLocations[i].locationId)
            }
        }
        val customerId = AppSPManager.getStringData(context, AppSPManager.id)
        // A stored customer id marks the user as logged in, so the body carries isLogin 1. With no
        // id it carries 0, and the URL below ends in an empty customerId= parameter.
        if (!TextUtils.isEmpty(customerId))
        {
            menuParms.addProperty("isLogin", 1)
        }
        else
        {
            menuParms.addProperty("isLogin", 0)
        }
        menuParms.add("clinics", array)
        val urlServicesList = AppSPManager.loadBaseUrl(context) + "v1/menu/prices?display=CONSUMER_MENUv1&customerId=" + customerId
        val calls: Call<JsonObject> = ApiClient.getClient(context).create(FormRestService::class.java).doPostWithHeaders(
                urlServicesList, headers, menuParms)
        Log.d("VRV", "parms!!!!location$menuParms")
        calls.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                if (response.code() == 200)
                {
                    // Only a 200 reply whose body has a non-null dataContent is cached, and the
                    // whole body is stored, not just dataContent. Every other outcome, including
                    // onFailure, overwrites the cached value with an empty string.
                    if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!["dataContent"].isJsonNull)
                    {
                        AppSPManager.saveStringData(context, "serviceMenuResponse", Gson().toJson(response.body()))
                    }
                    else
                    {
                        AppSPManager.saveStringData(context, "serviceMenuResponse", "")
                    }
                }
                else
                {
                    AppSPManager.saveStringData(context, "serviceMenuResponse", "")
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                Log.d(TAG, "Member...Failed")
                AppSPManager.saveStringData(context, "serviceMenuResponse", "")
            }
        })

        return Result.success()
    }
}
