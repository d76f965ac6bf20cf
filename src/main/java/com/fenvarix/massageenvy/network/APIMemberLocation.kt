/*
 * Loads details for a selected clinic in the background and stores them as a one-entry location
 * list in app preferences. doWork reads the saved location list, takes the id of its last entry
 * and sends a GET with API key, optional token and session, and grant type headers. It returns
 * success right after enqueueing the request. On a 200 reply with a non-null dataContent, the
 * callback maps LocationResultsVO into a LocationsVO and serialises it as a single-element list.
 * It saves that list under memberLocation, and also under obSelectLocations when lastScreen is 0.
 * Failures only log, and other status codes leave preferences unchanged.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.Locale

class APIMemberLocation(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val TAG: String = APIMemberLocation::class.java.name
    override fun doWork(): Result {
        val typeCl: Type = object : TypeToken<List<LocationsVO?>?>() {}.type
        val locations = Gson().fromJson<ArrayList<LocationsVO>>(AppSPManager.getStringData(context, AppSPManager.obSelectLocations), typeCl)
        // Each pass overwrites selectedStores, so it ends as the locationId of the last entry. It
        // stays empty when the list is null or empty, and then the URL below is just
        // locationDetails.
        var selectedStores = ""
        if (locations != null) {
            for (i in locations.indices) {
                selectedStores = locations[i].locationId
            }
        }

        val headerMap = HashMap<String, String>()
        headerMap[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue

        // Token and session headers are sent only when a non-empty value is stored.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token))) {
            headerMap[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)!!
        }

        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headerMap[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)!!
        }

        headerMap[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        // The clinic id is appended to the relative path, and the stored base URL is then
        // prepended to form the full address.
        val url = Urls.locationDetails + selectedStores
        val fullUrl = AppSPManager.loadBaseUrl(context) + url
        // The empty JSON object is only printed in the log line; the GET call below sends no body.
        val reqBody = JsonObject()
        val apiService = ApiClient.getClient(context).create(FormRestService::class.java)
        Log.d("VRV", "parms!!!!location$reqBody")
        val call: Call<JsonObject?> = apiService.doGetWithHeaders(fullUrl, headerMap)

        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // A fresh list is made for each response, so the stored JSON never holds more than
                // this one clinic.
                val locationsVOArrayList = ArrayList<LocationsVO>()
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    // The reply is mapped only when dataContent is present and not JSON null;
                    // otherwise nothing is saved.
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                        Log.i("Member Res", "isSuccess: -----> $jsonObject")
                        val type: Type = object : TypeToken<LocationResultsVO?>() {}.type
                        val locationResultsVO = Gson().fromJson<LocationResultsVO>(jsonObject.getAsJsonObject("dataContent"), type)
                        val locationsVO = LocationsVO()
                        if (locationResultsVO != null) {
                            // The postal code is saved under "zip" before the entry is built,
                            // whether or not the later saves happen.
                            AppSPManager.saveStringData(context, "zip", locationResultsVO.address.postalCode)
                            locationsVO.seq = 1
                            locationsVO.locationName = locationResultsVO.name
                            // With address2 the result has three lines, such as "12 Main St\nSuite
                            // 4\nSpringfield, IL 62701"; without address2 the middle line is
                            // dropped.
                            if (!TextUtils.isEmpty(locationResultsVO.address.address2)) {
                                locationsVO.locationAddress = locationResultsVO.address.address + "\n" +
                                        locationResultsVO.address.address2 + "\n" +
                                        locationResultsVO.address.city + ", " +
                                        locationResultsVO.address.state + " " +
                                        locationResultsVO.address.postalCode
                            } else {
                                locationsVO.locationAddress = locationResultsVO.address.address + "\n" +
                                        locationResultsVO.address.city + ", " +
                                        locationResultsVO.address.state + " " +
                                        locationResultsVO.address.postalCode
                            }
                            locationsVO.latitude = locationResultsVO.geoData.latitude
                            locationsVO.longitude = locationResultsVO.geoData.longitude
                            // Formatting uses Locale.ENGLISH, so the decimal mark is always a dot.
                            // For example, distance 3.456 becomes "3.5", and the units string is
                            // then appended after a space.
                            var distance = String.format(Locale.ENGLISH, "%.1f", locationResultsVO.distanceToSearchLocation.distance)
                            distance = distance + " " + locationResultsVO.distanceToSearchLocation.units
                            locationsVO.distanceMi = distance
                            // Only the first phone number is kept; when the list is empty,
                            // phoneNumber keeps its default value.
                            if (!locationResultsVO.phoneNumbersVOS.isEmpty()) {
                                locationsVO.phoneNumber = locationResultsVO.phoneNumbersVOS[0].number.number
                            }
                            locationsVO.locationId = locationResultsVO.id
                            locationsVO.hoursVOArrayList = locationResultsVO.hours
                            locationsVO.zipCode = locationResultsVO.address.postalCode
                            locationsVO.reopenDate = locationResultsVO.reopenDate
                            locationsVO.clinicTempClosedTextVO = locationResultsVO.clinicTempClosedTextVO
                            locationsVO.isOnlineBookingAllowed = locationResultsVO.onlineBookingAllowed
                            locationsVO.onlineBookingDisabledText = locationResultsVO.onlineBookingDisabledText
                            locationsVO.isWaitList = locationResultsVO.isWaitList
                            locationsVOArrayList.add(locationsVO)
                            val json = Gson().toJson(locationsVOArrayList)
                            // The saved selection is replaced only when the stored lastScreen
                            // value equals 0; otherwise only memberLocation receives the new
                            // entry.
                            if (AppSPManager.getIntData(context, "lastScreen") == 0) {
                                AppSPManager.saveStringData(context, AppSPManager.obSelectLocations, json)
                            }
                            // memberLocation is written after every parse that yields a non-null
                            // LocationResultsVO.
                            AppSPManager.saveStringData(context, AppSPManager.memberLocation, json)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, throwable: Throwable) {
                Log.d(TAG, "Member...Failed")
            }
        })
        // Success is returned before the response arrives, so the preference writes happen later
        // on the callback.
        return Result.success()
    }
}
