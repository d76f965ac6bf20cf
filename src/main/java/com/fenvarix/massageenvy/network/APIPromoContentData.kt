/*
 * Fetches promo content in a WorkManager worker and caches the response's "dataContent" object as
 * JSON text under AppSPManager.promoContentData. A promoAlreadyRunning flag in preferences is set
 * to true before the request is built and set back to false as soon as any HTTP response arrives.
 * The request path is Urls.promoContent, with the stored id appended when there is one, and the
 * base URL is prepended last. The call is asynchronous and doWork returns before it completes. A
 * non-200 status, a missing or null "dataContent", a parse exception, or a transport failure each
 * store an empty string in place of the content.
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

class APIPromoContentData(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    private val TAG = APIPromoContentData::class.java.name
    override fun doWork(): Result {

        // Marks the fetch as in progress in shared preferences; onResponse resets this flag to
        // false.
        AppSPManager.saveBooleanValue(context, AppSPManager.promoAlreadyRunning, true)

        val header = java.util.HashMap<String, String>()
        header[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
            header[NetWorkConstants.xToken] =
                AppSPManager.getStringData(context, AppSPManager.token)

        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            header[NetWorkConstants.X_user_Session_ID] =
                AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)

        header[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        lateinit var url: String
        url = Urls.promoContent

        // With a stored id of 42 the path becomes promoContent + "/42". With an empty id the bare
        // promoContent path is used.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.id)))
            url = url + "/" + AppSPManager.getStringData(context, AppSPManager.id)

        // The base URL is added after the id so that the id lands on the end of the path, not in
        // front of the base.
        url = AppSPManager.loadBaseUrl(context) + url

        val formRestService = ApiClient.getClient(context).create(FormRestService::class.java)
        val call = formRestService.doGetWithHeaders(url, header)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                Log.d(TAG, "Promo..success")

                // The flag is cleared before the status is checked, so it is reset for error
                // statuses and for bodies that later fail to parse.
                AppSPManager.saveBooleanValue(context, AppSPManager.promoAlreadyRunning, false)

                // Catches parse errors such as "dataContent" not being a JSON object, so the
                // cached content is emptied instead of the callback throwing.
                try {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
                                .get("dataContent")
                                .isJsonNull
                        ) {
                            val dataContent =
                                response.body()!!.getAsJsonObject("dataContent")
                            val gson = Gson()
                            AppSPManager.saveStringData(
                                context,
                                AppSPManager.promoContentData,
                                gson.toJson(dataContent)
                            )
                        } else {
                            AppSPManager.saveStringData(
                                context,
                                AppSPManager.promoContentData,
                                ""
                            )
                        }

                    } else {
                        AppSPManager.saveStringData(context, AppSPManager.promoContentData, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppSPManager.saveStringData(context, AppSPManager.promoContentData, "")
                }
            }

            // The request never got an HTTP response, for example because of a network error; the
            // cached content is emptied here too.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.d(TAG, "promo...Failed")
                AppSPManager.saveStringData(context, AppSPManager.promoContentData, "")
            }

        })

        return Result.success()
    }
}
