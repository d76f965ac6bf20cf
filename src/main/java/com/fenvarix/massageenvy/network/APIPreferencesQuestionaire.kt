/*
 * Fetches the preferences questionnaire in a WorkManager worker and caches the response's
 * "dataContent" object as a JSON string in app preferences under "preferencesQuestionnaire".
 * Request headers come from a fixed API key, the stored token and session id when they are
 * non-empty, and a fixed grant type. The call is enqueued asynchronously, so the preference is
 * written later from the Retrofit callback. A non-200 status, a missing or JSON-null
 * "dataContent", or a transport failure all overwrite the key with an empty string, so an earlier
 * cached questionnaire does not survive a bad fetch.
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APIPreferencesQuestionaire(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {
    companion object {
        private val TAG = APIWorker::class.java.name
    }


    override fun doWork(): Result {
        val header = java.util.HashMap<String, String>()
        header[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        // The token header is only added when a token is stored, so a request made before sign-in
        // goes out without it.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
            header[NetWorkConstants.xToken] =
                AppSPManager.getStringData(context, AppSPManager.token)

        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            header[NetWorkConstants.X_user_Session_ID] =
                AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)

        header[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        val baseUrl = AppSPManager.loadBaseUrl(context)
        // The path has no leading slash, so the stored base URL has to end with "/" for the two to
        // join into a valid URL.
        val url = baseUrl + "v1/services/preferencesquestionnaire?"

        val formRestService = ApiClient.getClient(context).create(FormRestService::class.java)
        val call = formRestService.doGetWithHeaders(url, header)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.code() == 200) {
                    // This rules out a missing or JSON-null "dataContent"; getAsJsonObject below
                    // still expects that field to be a JSON object.
                    if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                            .get("dataContent")
                            .isJsonNull
                    ) {

                        val gson = Gson()
                        val data = response.body()!!
                        val jsonObject = data.getAsJsonObject("dataContent")
                        // Preferences hold strings, so the object is serialized back to JSON text
                        // before saving.
                        val mObjectString = gson.toJson(jsonObject)
                        AppSPManager
                            .saveStringData(context, "preferencesQuestionnaire", mObjectString)

                    } else {
                        AppSPManager.saveStringData(
                            context,
                            "preferencesQuestionnaire",
                            ""
                        )
                    }
                } else {
                    AppSPManager.saveStringData(context, "preferencesQuestionnaire", "")
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                AppSPManager.saveStringData(context, "preferencesQuestionnaire", "")
            }
        })

        Log.d(TAG, "Uploading files to the server...")
        // The callback has not run yet at this point, so WorkManager records success whatever the
        // network result turns out to be.
        return Result.success()
    }
}
