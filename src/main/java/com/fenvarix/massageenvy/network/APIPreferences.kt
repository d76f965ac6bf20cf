/*
 * Runs as a WorkManager job that fetches the stored customer's saved preferences and caches them
 * in AppSPManager. doWork builds headers from stored values and queues a GET through
 * FormRestService. Its callback splits the response into pressure, focus areas, reasons for visit,
 * health conditions, lifestyles and guest type, and writes each under its own key. When the
 * response has no pressure object, getCustomerIntakesForConsumerData queries the intake endpoint
 * and fills the same keys from health history and focus areas. Both paths recompute four flags in
 * the about-you map from the ids they find.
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
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Context passed in is kept for every AppSPManager read and write and for building the API
 * client.
 */
class APIPreferences(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val TAG = APIPreferences::class.java.name
    /**
     * Returns success as soon as the call is queued. The request's outcome is handled only in the
     * callback, so the worker reports success even if the request later fails or returns no data.
     */
    override fun doWork(): Result {
        val headers = HashMap<String, String>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        // The token and session id headers are added only when a non-empty value is stored. With
        // neither stored, only the API key and grant type are sent.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token))) {
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        }
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        }
        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        // Urls puts the stored customer id into the path, and the stored base URL is prefixed to
        // it. doGetWithHeaders then receives the full URL.
        val url = Urls.getPeferencesMsg(AppSPManager.getStringData(context, AppSPManager.id))
        val baseUrl: String = AppSPManager.loadBaseUrl(context) + url
        val params = JsonObject()


        val service = ApiClient.getClient(context).create(FormRestService::class.java!!)
        Log.d("VRV", "parms!!!!" + params)
        val call = service.doGetWithHeaders(baseUrl, headers)
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                Log.d(TAG, "Get Massage to the server...success")
                Log.d(TAG, "Get Massage to the server...success$response")
                // A status other than 200, a missing body, or a missing or JSON-null dataContent
                // leaves every stored value as it was.
                if (response.code() == 200 && response.body() != null&& response.body()!!.has("dataContent")&&
                                !response.body()!!["dataContent"].isJsonNull) {
                    val dataContent = response.body()!!.getAsJsonObject("dataContent")
                    // These four flags start false for each response. When they are written back,
                    // a condition absent from this response clears its about-you entry.
                    var underAgeCheck = false
                    var pregnancyCheck = false
                    var cancerCheck = false
                    var geriatricCheck = false
                    // msgAppt is cleared here and set from category just below. It is set true
                    // again when a pressure object parses, so a category other than MA with a
                    // valid pressure object still ends as true.
                    AppSPManager.saveBooleanValue(context, "msgAppt", false)
                    val type = object : TypeToken<PreferencesQuestionsVO?>() {}.type
                    val preferencesQuestionsVO = Gson().fromJson<PreferencesQuestionsVO>(AppSPManager.getStringData(context, AppSPManager.pressureData), type)
                    val aboutMap: MutableMap<String, Boolean> = AppSPManager.getAboutYou(context)
                    // True only when dataContent has a category equal to MA, ignoring case, so
                    // "ma" also matches.
                    AppSPManager.saveBooleanValue(context, "msgAppt", dataContent.has("category") && Globals.parseStringValue(dataContent, "category").equals("MA", ignoreCase = true))
                    Log.d(TAG, "asdasd...success")
                    // The pressure object decides the path. If it is present as an object, the
                    // saved preferences are parsed here. If it is absent or not an object, the
                    // intake fallback runs.
                    if (dataContent.has("pressure") &&
                            dataContent["pressure"].isJsonObject) {
                        // Each section has its own try, so a malformed section is logged and
                        // skipped while the later sections still run.
                        try {
                            val preObj = dataContent["pressure"]
                            var preferencesQuestionsVO1 = PreferencesQuestionsVO()
                            if (preObj.isJsonObject) {
                                // id and name are read with asString, so a missing id or name
                                // throws. That skips storing pressure and the msgAppt true.
                                // description goes through Globals.parseStringValue instead.
                                preferencesQuestionsVO1.id = dataContent.getAsJsonObject("pressure").get("id").asString
                                preferencesQuestionsVO1.name = dataContent.getAsJsonObject("pressure").get("name").asString
                                preferencesQuestionsVO1.description = Globals.parseStringValue(dataContent.getAsJsonObject("pressure"), "description")
                                val pressure = Gson().toJson(preferencesQuestionsVO1)
                                AppSPManager.saveStringData(context, AppSPManager.pressureData, pressure)
                                AppSPManager.saveBooleanValue(context, "msgAppt", true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // One list type is reused for all four array sections, and Gson maps each
                        // array element to a PreferencesQuestionsVO.
                        val type1 = object : TypeToken<List<PreferencesQuestionsVO>>() {}.type
                        try {
                            val areasOfFocus = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(dataContent.getAsJsonArray("areasOfFocus"), type1)
                            AppSPManager.saveStringData(context, AppSPManager.focusAreaSelection, Gson().toJson(areasOfFocus))
                            Log.d(TAG, "asdasd1...success")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val reasonsForVisit = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(dataContent.getAsJsonArray("reasonsForVisit"), type1)
                            AppSPManager.saveStringData(context, AppSPManager.reasonForVisit, Gson().toJson(reasonsForVisit))
                            Log.d(TAG, "asdasd2...success")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Only the ids pregnancy and cancer, ignoring case, raise flags. Other
                            // ids stay in the list but set nothing, so ids ["Pregnancy", "back"]
                            // set pregnancyCheck only.
                            val specialConsiderations = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(dataContent.getAsJsonArray("specialConsiderations"), type1)
                            if (specialConsiderations != null && specialConsiderations.isNotEmpty()) {
                                for (i in specialConsiderations.indices) {
                                    if (!TextUtils.isEmpty(specialConsiderations[i].id)) {
                                        if (specialConsiderations[i].id.equals("pregnancy", ignoreCase = true)) {
                                            pregnancyCheck = true
                                        } else if (specialConsiderations[i].id.equals("cancer", ignoreCase = true)) {
                                            cancerCheck = true
                                        }
                                    }
                                }
                            }
                            // The whole list is stored as health conditions, including entries
                            // that raised no flag.
                            AppSPManager.saveStringData(context, AppSPManager.healthCondition, Gson().toJson(specialConsiderations))
                            Log.d(TAG, "asdasd3...success")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val lifestyles = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(dataContent.getAsJsonArray("lifestyles"), type1)
                            AppSPManager.saveStringData(context, AppSPManager.healthLifeStyle, Gson().toJson(lifestyles))
                            Log.d(TAG, "asdasd4...success")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val type2 = object : TypeToken<PreferencesQuestionsVO?>() {}.type
                            // The ?. call sends a missing guestType to the else branch. That
                            // branch stores an empty PreferencesQuestionsVO, which replaces any
                            // earlier guest type.
                            if (dataContent["guestType"]?.isJsonObject == true) {
                                val guestType = Gson().fromJson<PreferencesQuestionsVO>(dataContent.getAsJsonObject("guestType"), type2)
                                AppSPManager.saveStringData(context, AppSPManager.specialConsiderations, Gson().toJson(guestType))
                                if (guestType != null && !TextUtils.isEmpty(guestType.id)) {
                                    // minor sets the under-18 flag and geriatric sets the
                                    // geriatric flag. Any other id sets neither.
                                    if (guestType.id.equals("minor", ignoreCase = true)) {
                                        underAgeCheck = true
                                    } else if (guestType.id.equals("geriatric", ignoreCase = true)) {
                                        geriatricCheck = true
                                    }
                                }
                            } else {
                                AppSPManager.saveStringData(context, AppSPManager.specialConsiderations, Gson().toJson(PreferencesQuestionsVO()))
                            }
                            // All four flags are saved here together with the rest of the stored
                            // map, including the two flags found in special considerations. They
                            // are written inside the guestType try, so an exception there leaves
                            // the map unsaved.
                            aboutMap[Globals.i_am_under_18_years_old] = underAgeCheck
                            aboutMap[Globals.i_am_pregnant] = pregnancyCheck
                            aboutMap[Globals.i_have_cancer] = cancerCheck
                            aboutMap[Globals.i_prefer_geriatric_massage] = geriatricCheck
                            AppSPManager.saveAboutUs(context, aboutMap)
                            Log.d(TAG, "asdasd5...success")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // No saved preferences yet: fall back to the customer's intake data
                        AppSPManager.saveBooleanValue(context, "msgAppt", false)
                        // The fallback sends its own request and returns at once. Its results are
                        // stored whenever that callback runs.
                        getCustomerIntakesForConsumerData()
                    }
                }
            }

            // A transport failure only logs, and nothing stored is changed.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d(TAG, "Uploading OnBoarding to the server...Failed")
            }
        })
        return Result.success()
    }

    /**
     * Builds the same headers as doWork and requests the intake endpoint for the stored customer
     * id. It is called only from the doWork callback, when no pressure object is present.
     */
    private fun getCustomerIntakesForConsumerData() {
        val headers = HashMap<String, String>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token))) {
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        }
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        }
        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        val url = Urls.getCustomerIntakesForConsumer(AppSPManager.getStringData(context, AppSPManager.id))
        val baseUrl: String = AppSPManager.loadBaseUrl(context) + url
        val params = JsonObject()


        val service = ApiClient.getClient(context).create(FormRestService::class.java!!)
        Log.d("VRV", "parms!!!!" + params)
        val call = service.doGetWithHeaders(baseUrl, headers)
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // Only a 200 status is handled. Any other code leaves the stored data as it was.
                if (response.code() == 200) {
                    var underAgeCheck = false
                    var pregnancyCheck = false
                    var cancerCheck = false
                    var geriatricCheck = false
                    val aboutMap: MutableMap<String, Boolean> = AppSPManager.getAboutYou(context)
                    if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!["dataContent"].isJsonNull) {
                        val dataContent = response.body()!!.getAsJsonObject("dataContent")
                        // Reasons for visit are reset to an empty list and pressure to an empty
                        // string before parsing, because this path sets neither from the response.
                        AppSPManager.saveStringData(context, AppSPManager.reasonForVisit, Gson().toJson(ArrayList<PreferencesQuestionsVO>()))
                        AppSPManager.saveStringData(context, AppSPManager.pressureData, "")
                        val type = object : TypeToken<List<PreferencesQuestionsVO>>() {}.type
                        // Without healthHistory, the about-you flags, health conditions,
                        // lifestyles and guest type keep their stored values.
                        if (dataContent.has("healthHistory")) {
                            try {
                                val healthHistory = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(dataContent.getAsJsonArray("healthHistory"), type)
                                val specialCondition = ArrayList<PreferencesQuestionsVO>()
                                // A null or empty history skips all of the saves below, so those
                                // stored values are kept as well.
                                if (healthHistory != null && healthHistory.size > 0) {
                                    for (i in healthHistory.indices) {
                                        // Entries with an empty id are dropped. Each copy keeps
                                        // only id and name, without a description.
                                        if (!TextUtils.isEmpty(healthHistory[i].id)) {
                                            val preferencesQuestionsVO = PreferencesQuestionsVO()
                                            preferencesQuestionsVO.id = healthHistory[i].id
                                            preferencesQuestionsVO.name = healthHistory[i].name
                                            // Age-related entries are stored as the guest type, the rest as health conditions
                                            if (healthHistory[i].id.equals("minor", ignoreCase = true) ||
                                                    healthHistory[i].id.equals("geriatric", ignoreCase = true)
                                            ) {
                                                if (healthHistory[i].id.equals("minor", ignoreCase = true) || healthHistory[i].id.equals("geriatric", ignoreCase = true)) {
                                                    // If several age entries appear, each overwrites the
                                                    // one before, so the last stays stored as the guest
                                                    // type.
                                                    AppSPManager.saveStringData(context, AppSPManager.specialConsiderations, Gson().toJson(preferencesQuestionsVO))
                                                }
                                            } else {
                                                specialCondition.add(preferencesQuestionsVO)
                                            }
                                            // Flags are set from the same id in the same pass. For
                                            // example, history [minor, cancer] stores minor as the
                                            // guest type and cancer as a health condition, and
                                            // sets both the under-18 and cancer flags.
                                            if (healthHistory[i].id.equals("pregnancy", ignoreCase = true)) {
                                                pregnancyCheck = true
                                            } else if (healthHistory[i].id.equals("cancer", ignoreCase = true)) {
                                                cancerCheck = true
                                            } else if (healthHistory[i].id.equals("minor", ignoreCase = true)) {
                                                underAgeCheck = true
                                            } else if (healthHistory[i].id.equals("geriatric", ignoreCase = true)) {
                                                geriatricCheck = true
                                            }
                                        }
                                    }
                                    aboutMap[Globals.i_am_under_18_years_old] = underAgeCheck
                                    aboutMap[Globals.i_am_pregnant] = pregnancyCheck
                                    aboutMap[Globals.i_have_cancer] = cancerCheck
                                    aboutMap[Globals.i_prefer_geriatric_massage] = geriatricCheck
                                    AppSPManager.saveAboutUs(context, aboutMap)
                                    AppSPManager.saveStringData(context, AppSPManager.healthCondition, Gson().toJson(specialCondition))
                                    // Lifestyles are reset to an empty list, because this path
                                    // reads none from the response.
                                    AppSPManager.saveStringData(context, AppSPManager.healthLifeStyle, Gson().toJson(ArrayList<PreferencesQuestionsVO>()))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The key here is areaOfFocus, singular, unlike the areasOfFocus key read
                        // from the preferences response.
                        if (dataContent.has("areaOfFocus")) {
                            try {
                                val areasOfFocus = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(dataContent.getAsJsonArray("areaOfFocus"), type)
                                AppSPManager.saveStringData(context, AppSPManager.focusAreaSelection, Gson().toJson(areasOfFocus))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // A transport failure only logs. The resets to reasons for visit and pressure happen
            // only on a 200 response, so they are not applied here.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d(TAG, "Uploading OnBoarding to the server...Failed")
            }
        })
    }
}
