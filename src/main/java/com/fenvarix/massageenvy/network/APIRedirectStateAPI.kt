/*
 * Fetches the redirect state for the stored id and caches the entire response body, not only a
 * "dataContent" field, as JSON text under "redirectAPIResponse". The headers are the same API key,
 * optional token, optional session id and grant type used by the other workers. The call is
 * enqueued asynchronously and doWork reports success straight away. An empty or unsuccessful
 * result stores an empty string, replacing any earlier cached response.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APIRedirectStateAPI(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {
    companion object {
        private val TAG = APIRedirectStateAPI::class.java.name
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

        // There is no emptiness check here; an empty stored id is passed to
        // Urls.getRedirectStateApi as it is.
        val memberId: String = AppSPManager.getStringData(context, AppSPManager.id)
        val baseUrl = AppSPManager.loadBaseUrl(context) + Urls.getRedirectStateApi(memberId)

        val formRestService = ApiClient.getClient(context).create(FormRestService::class.java)
        val call = formRestService.doGetWithHeaders(baseUrl, header)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.code() == 200) {
                    // A 200 response with no body still clears the key instead of keeping the old
                    // value.
                    if (response.body() != null) {
                        val gson = Gson()
                        // The whole JsonObject is re-serialized, so consumers of this key get the
                        // full response envelope.
                        AppSPManager.saveStringData(context,"redirectAPIResponse",gson.toJson(response.body()!!))
                    } else {
                        AppSPManager.saveStringData(
                            context,
                            "redirectAPIResponse",
                            ""
                        )
                    }
                } else {
                    AppSPManager.saveStringData(context, "redirectAPIResponse", "")
                }
            }


            // A transport failure also clears the cached response.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                AppSPManager.saveStringData(context, "redirectAPIResponse", "")
            }
        })

        return Result.success()
    }

}
