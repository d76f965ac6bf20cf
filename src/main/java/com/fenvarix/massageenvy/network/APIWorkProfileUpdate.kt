/*
 * Refreshes the signed-in member's profile from the server in the background and copies it into
 * shared preferences. doWork builds auth headers from the stored token and session id, runs the
 * profile GET synchronously, and passes the response to a local callback. On a 200 with a non-null
 * "dataContent", the callback stores name, id, email, phone numbers, restriction and status
 * fields, and puts the parsed profile in a static field on MyAccountProfileProviderActivity. For
 * active members it stores a one-clinic location list and then queues an asynchronous
 * clinic-details request whose callback overwrites that list. The job returns success on a 200 and
 * retry on any other code or on an IOException.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs under WorkManager. The context is kept because preferences are read and written both in
 * doWork and in the queued callback of getMemberLocationDetails, which can fire after doWork has
 * returned.
 */
class APIWorkProfileUpdate(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val TAG: String = APIWorkProfileUpdate::class.java.name
    /**
     * Runs on a WorkManager background thread, so the blocking execute call below is made from
     * here.
     */
    override fun doWork(): Result {
        val headers = HashMap<String, String>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        // The token header is sent only when a non-empty token is stored. The session id below
        // follows the same rule.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token))) {
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        }
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        }
        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        // The stored member id selects the profile path. The response may overwrite this same key
        // further down.
        val memberId = AppSPManager.getStringData(context, AppSPManager.id)
        val urlPath = Urls.getProfileApi(memberId)
        // The base URL is read from preferences on every run rather than fixed, then joined
        // directly with the path.
        val url = AppSPManager.loadBaseUrl(context) + urlPath

        val parms = JsonObject()
        val service = ApiClient.getClient(context).create(FormRestService::class.java)

        Log.d("VRV", "parms!!!!profile$parms")

        // Creating the Call sends nothing yet. The request goes out only when execute runs further
        // down.
        val call = service.doGetWithHeaders(url,headers)
        // This callback is invoked by hand with the synchronous result instead of being passed to
        // enqueue, so both methods run on the worker thread.
        val callback = object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseCode = response.code()
                    // A stored "appLogout" flag makes even a 200 response fall into the else
                    // branch. That branch discards the body and resets the static profile.
                    if (responseCode == 200 && !AppSPManager.getBooleanData(context, "appLogout")) {
                        val jsonResult = response.body()
                        Log.i("%%%%%%%%%%", "isSuccess:Profile -----> $jsonResult")
                        if (jsonResult != null && jsonResult.has("dataContent")) {
                            // A JSON-null "dataContent" returns before any preference write or
                            // broadcast. doWork still reports success because the code was 200.
                            if(jsonResult.get("dataContent").isJsonNull){
                                return
                            }
                            // The same JSON is parsed twice. The static field on the activity
                            // therefore holds a separate object from responseList1, which feeds
                            // the preferences.
                            val responseListType1 = object : TypeToken<GetProfileResponse>() {}.type
                            val responseList1: GetProfileResponse = Gson().fromJson<GetProfileResponse>(jsonResult.getAsJsonObject("dataContent"), responseListType1)
                            MyAccountProfileProviderActivity.getProfileResponse = Gson().fromJson<GetProfileResponse>(jsonResult.getAsJsonObject("dataContent"), responseListType1)
                            AppSPManager.saveStringData(context, AppSPManager.firstName, responseList1.firstName)
                            AppSPManager.saveStringData(context, AppSPManager.lastName, responseList1.lastName)
                            AppSPManager.saveStringData(context, AppSPManager.id, responseList1.id)
                            AppSPManager.saveStringData(context, AppSPManager.emailAddress, responseList1.emailAddress)
                            // Clearing here means a phone type missing from the new list ends up
                            // null instead of keeping the number from the previous run.
                            AppSPManager.saveStringData(context, AppSPManager.profileCellNumber, null)
                            AppSPManager.saveStringData(context, AppSPManager.profileHomeNumber, null)
                            if (responseList1.phoneNumbers != null && !responseList1.phoneNumbers.isEmpty()) {
                                val phoneNumberCount = responseList1.phoneNumbers.size
                                // Later entries of the same type overwrite earlier ones: for [cell
                                // A, cell B], B is stored. Entries of any type other than cell,
                                // home or business are ignored.
                                for (i in 0 until phoneNumberCount) {
                                    val phoneType = responseList1.phoneNumbers[i].type
                                    var phoneNumber: String? = null
                                    // An entry with no number object leaves phoneNumber null,
                                    // which clears the slot for that type.
                                    if (responseList1.phoneNumbers[i].number != null) phoneNumber = responseList1.phoneNumbers[i].number!!.number
                                    // The comparison ignores case, so "CELL" and "Cell" both
                                    // match.
                                    if (phoneType.equals("cell", true)) {
                                        AppSPManager.saveStringData(context, AppSPManager.profileCellNumber, phoneNumber)
                                    } else if (phoneType.equals("home", true)) {
                                        AppSPManager.saveStringData(context, AppSPManager.profileHomeNumber, phoneNumber)
                                    } else if (phoneType.equals("business", true)) {
                                        // A business number also fills the cell slot only while
                                        // both cell and home are still empty. Earlier list entries
                                        // count; both are cleared before the loop. For
                                        // [business, cell], business is copied
                                        // to cell, then the cell entry overwrites it.
                                        if (TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.profileCellNumber)) && TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.profileHomeNumber))) {
                                            AppSPManager.saveStringData(context, AppSPManager.profileCellNumber, phoneNumber)
                                        }
                                        AppSPManager.saveStringData(context, AppSPManager.profileBusinessNumber, phoneNumber)
                                    }
                                }
                            }

                            // The restriction flag and restricted phone are stored whatever the
                            // membership type is.
                            AppSPManager.saveBooleanValue(context, AppSPManager.isRestricted, responseList1.isRestricted)
                            AppSPManager.saveStringData(context, AppSPManager.restrictedPhone, responseList1.restrictedPhoneNumber)

                            // save members last clinic
                            if (responseList1.membershipType.equals("Active", true)) {
                                // The clinic is stored as a one-element JSON array, the same shape
                                // that getMemberLocationDetails later writes to the same keys.
                                val locationList = ArrayList<LocationsVO>()
                                val locationsVO = LocationsVO()
                                locationsVO.seq = 1
                                // Strips a fixed prefix from the clinic name, so
                                // "<prefix>Downtown" becomes "Downtown". A null name becomes "".
                                val lastClinicName = responseList1.membershipClinic.name?.replace("Massage Envy - ", "") ?: ""
                                locationsVO.locationName = lastClinicName

                                // address2 gets its own line only when it is non-empty, for
                                // example "1 Main St\nSuite 2\nSpringfield, IL 62701".
                                if (!TextUtils.isEmpty(responseList1.membershipClinic.address.address2))
                                    locationsVO.locationAddress = responseList1.membershipClinic.address.address + "\n" + responseList1.membershipClinic.address.address2 + "\n" + responseList1.membershipClinic.address.city + ", " + responseList1.membershipClinic.address.state + " " + responseList1.membershipClinic.address.postalCode
                                else
                                    locationsVO.locationAddress = responseList1.membershipClinic.address.address + "\n" + responseList1.membershipClinic.address.city + ", " + responseList1.membershipClinic.address.state + " " + responseList1.membershipClinic.address.postalCode
                                // If either coordinate is empty, the composed address is geocoded
                                // instead. When that lookup returns null, latitude and longitude
                                // keep their LocationsVO defaults.
                                if (TextUtils.isEmpty(responseList1.membershipClinic.geoData.latitude) || TextUtils.isEmpty(responseList1.membershipClinic.geoData.longitude)) {
                                    val latLng = Globals.getLocationFromAddress(context, locationsVO.locationAddress)
                                    if (latLng != null) {
                                        locationsVO.latitude = latLng.latitude
                                        locationsVO.longitude = latLng.longitude
                                    }
                                } else {
                                    locationsVO.latitude = if (responseList1.membershipClinic.geoData.latitude != null) responseList1.membershipClinic.geoData.latitude!!.toDouble() else 0.0
                                    locationsVO.longitude = if (responseList1.membershipClinic.geoData.longitude != null) responseList1.membershipClinic.geoData.longitude!!.toDouble() else 0.0
                                }
                                // There is no search point here, so the distance is blank. The
                                // clinic-details request fills it in.
                                locationsVO.distanceMi = ""
                                // Takes the first clinic number, or "" when the list is
                                // empty.
                                locationsVO.phoneNumber = responseList1.membershipClinic.numbersItemArrayList.getOrNull(0)?.number?.number ?:""
                                // A null clinic id is stored as "". The same fallback is passed to
                                // getMemberLocationDetails.
                                locationsVO.locationId = responseList1.membershipClinic.id?: ""
                                // A null or empty postal code is stored as "".
                                if (!TextUtils.isEmpty(responseList1.membershipClinic.address.postalCode)) {
                                    locationsVO.zipCode = responseList1.membershipClinic.address.postalCode
                                } else {
                                    locationsVO.zipCode = ""
                                }
                                // Hours start as an empty list. Only the clinic-details response
                                // supplies them.
                                locationsVO.hoursVOArrayList = ArrayList()
                                locationList.add(locationsVO)
                                val gson = Gson()
                                val location = gson.toJson(locationList)
                                // The selected location and "zip" are replaced only when
                                // "lastScreen" is 0. memberZipCode and memberLocation are written
                                // for every active member.
                                if (AppSPManager.getIntData(context, "lastScreen") == 0) {
                                    AppSPManager.saveStringData(context, AppSPManager.obSelectLocations, location)
                                    AppSPManager.saveStringData(context, "zip", responseList1.membershipClinic.address.postalCode)
                                }
                                AppSPManager.saveStringData(context, AppSPManager.memberZipCode, responseList1.membershipClinic.address.postalCode)
                                AppSPManager.saveStringData(context, AppSPManager.memberLocation, location)
                                AppSPManager.saveBooleanValue(context, "IS_ACTIVE_MEMBER", true)
                                // This request is queued asynchronously. doWork returns before it
                                // finishes, and its outcome never changes the WorkManager result.
                                getMemberLocationDetails(responseList1.membershipClinic.id ?: "")
                            } else {
                                // Members who are not active skip the clinic block entirely. Only
                                // the flag is written for them.
                                AppSPManager.saveBooleanValue(context, "IS_ACTIVE_MEMBER", false)
                            }
                            // The broadcast goes out after the preference writes above, so
                            // receivers of "profile-local-broadcast" can read the updated values.
                            // LocalBroadcastManager delivers it only inside this app's process.
                            val lbIntent = Intent("profile-local-broadcast")
                            lbIntent.putExtra("message", "Welcome \n to \n User")
                            LocalBroadcastManager.getInstance(context).sendBroadcast(lbIntent)
                            // When memberStatus is present, the franchise phone is the clinic's
                            // first number, or null if the clinic has none. Otherwise the status
                            // and owner are blanked and the home clinic number is used.
                            if (!TextUtils.isEmpty(responseList1.memberStatus)) {
                                val phoneNumber: String? = responseList1.membershipClinic.numbersItemArrayList.getOrNull(0)?.number?.number
                                AppSPManager.saveStringData(context, AppSPManager.memberStatus, responseList1.memberStatus)
                                AppSPManager.saveStringData(context, AppSPManager.franchiseOwner, responseList1.membershipClinic.franchiseOwner)
                                AppSPManager.saveStringData(context, AppSPManager.franchisePhoneNumber, phoneNumber)
                            } else {
                                AppSPManager.saveStringData(context, AppSPManager.memberStatus, "")
                                AppSPManager.saveStringData(context, AppSPManager.franchiseOwner, "")
                                AppSPManager.saveStringData(context, AppSPManager.franchisePhoneNumber, responseList1.homeClinicNumber)
                            }

                        }
                    } else {
                        Log.i("%%%%%%%%%%", "isSuccess:Profile iiiss -----> $parms")
                        // Reached for a non-200 code or when "appLogout" is set. The static
                        // profile is reset to null in both cases.
                        MyAccountProfileProviderActivity.getProfileResponse = null
                    }
                }

                // Called only from the IOException catch below. Other exception types are not
                // caught and leave doWork.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.d(TAG, "Uploading OnBoarding to the server...Failed")
                    MyAccountProfileProviderActivity.getProfileResponse = null
                }
            }
        // The call runs on the worker thread and its outcome is passed to the callbacks above,
        // so WorkManager retries when the request fails or returns a non-200 code.
        return try {
            // execute blocks until the response arrives. The callback runs first, so the
            // preference writes finish before the result is returned.
            val response = call.execute()
            callback.onResponse(call, response)
            // A 200 counts as success even when "dataContent" is missing or null or the logout
            // flag blocked processing. Any other code, such as 401 or 500, asks WorkManager to
            // retry.
            if (response.code() == 200) Result.success() else Result.retry()
        } catch (e: IOException) {
            callback.onFailure(call, e)
            Result.retry()
        }
    }

    /**
     * Fetches the full record for one clinic id and overwrites memberZipCode and memberLocation,
     * plus "zip" and obSelectLocations when "lastScreen" is 0. An empty id requests the bare
     * locationDetails path.
     */
    private fun getMemberLocationDetails(lastClinicId: String) {
        val headers = HashMap<String, String>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        // The header is set only when a token is stored.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token))) {
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        }
        // The session header follows the same rule as the token: it is sent only when a non-empty
        // value is stored.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        }
        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        // The clinic id is appended directly to the path with no separator added here.
        val urlPath = Urls.locationDetails + lastClinicId
        val url = AppSPManager.loadBaseUrl(context) + urlPath

        val parms = JsonObject()
        val service = ApiClient.getClient(context)
            .create(FormRestService::class.java)

        Log.d("VRV", "parms!!!!location$parms")

        // enqueue returns immediately. The callback may run after doWork has already returned its
        // Result.
        service.doGetWithHeaders(url,headers)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val responseX = response.code()
                    // arry never holds more than the single clinic built below.
                    val arry = ArrayList<LocationsVO>()
                    if (responseX == 200) {

                        val jsonResult = response.body()
                        if (jsonResult != null && jsonResult.has("dataContent")) {

                            // A JSON-null "dataContent" returns without touching any preference,
                            // so the list written by doWork stays.
                            if(jsonResult.get("dataContent").isJsonNull){
                                return
                            }

                            Log.i("Member Location", "isSuccess: -----> $jsonResult")
                            val listType: Type = object : TypeToken<LocationResultsVO?>() {}.type
                            val result: LocationResultsVO? = Gson().fromJson<LocationResultsVO>(jsonResult.getAsJsonObject("dataContent"), listType)
                            val mObj = LocationsVO()
                            if (result != null) {
                                // Same "lastScreen" gate as in doWork. The member zip on the next
                                // line is written unconditionally.
                                if (AppSPManager.getIntData(context, "lastScreen") == 0) {
                                    AppSPManager.saveStringData(context, "zip", result.address.postalCode)
                                }
                                AppSPManager.saveStringData(context, AppSPManager.memberZipCode, result.address.postalCode)
                                mObj.seq = 1
                                mObj.locationName = result.name
                                if (!TextUtils.isEmpty(result.address.address2)) mObj.locationAddress = result.address.address + "\n" + result.address.address2 + "\n" + result.address.city + ", " + result.address.state + " " + result.address.postalCode
                                else mObj.locationAddress = result.address.address + "\n" + result.address.city + ", " + result.address.state + " " + result.address.postalCode

                                mObj.latitude = result.geoData.latitude
                                mObj.longitude = result.geoData!!.longitude
                                // Formatting with Locale.ENGLISH keeps a dot as the decimal
                                // separator on every device. For example, 3.456 with units "mi"
                                // gives "3.5 mi".
                                mObj.distanceMi = String.format(Locale.ENGLISH, "%.1f", result.distanceToSearchLocation.distance) + " " + result.distanceToSearchLocation.units
                                // With no phone numbers, phoneNumber keeps its LocationsVO
                                // default.
                                if (!result.phoneNumbersVOS.isEmpty()) {
                                    mObj.phoneNumber = result.phoneNumbersVOS[0].number.number
                                }
                                mObj.locationId = result.id
                                mObj.hoursVOArrayList = result.hours
                                mObj.zipCode = result.address.postalCode
                                mObj.reopenDate = result.reopenDate
                                mObj.clinicTempClosedTextVO = result.clinicTempClosedTextVO
                                mObj.isOnlineBookingAllowed = result.onlineBookingAllowed
                                mObj.onlineBookingDisabledText = result.onlineBookingDisabledText
                                arry.add(mObj)
                                val gson = Gson()
                                // This JSON may still be replaced by "" by the closure and booking
                                // checks below.
                                var location: String = gson.toJson(arry)

                                // a clinic closed for more than six weeks is not kept as the member location
                                if (!TextUtils.isEmpty(mObj.clinicTempClosedTextVO.dateFormat)) {
                                    if (mObj.clinicTempClosedTextVO.availableInWeeks > 6) {
                                        location = ""
                                    }
                                }
                                // Disabled online booking blanks the location even when the clinic
                                // is open.
                                if (!mObj.isOnlineBookingAllowed) {
                                    location = ""
                                }

                                if (AppSPManager.getIntData(context, "lastScreen") == 0) {
                                    // A blank value written here replaces the one-element list
                                    // that doWork stored under this key.
                                    AppSPManager.saveStringData(context, AppSPManager.obSelectLocations, location)
                                }

                                // memberLocation is always overwritten once a result is parsed,
                                // including with "".
                                AppSPManager.saveStringData(context, AppSPManager.memberLocation, location)
                            }
                        }
                    }
                }

                // On failure only a log line is written. The preferences keep whatever doWork
                // stored.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // log error
                    Log.d(TAG, "Uploading OnBoarding to the server...Failed")
                }
            })
    }
}
