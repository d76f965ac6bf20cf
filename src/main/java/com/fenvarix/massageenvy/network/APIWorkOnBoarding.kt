/*
 * Reports the user's onboarding status to the server by POSTing, with no body, to a URL built from
 * the stored customer id. doWork builds the same header set as the other workers, then executes
 * the call synchronously and maps the outcome to a WorkManager result.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Call

class APIWorkOnBoarding(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
{
    override fun doWork(): Result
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
        // The customer id is read from preferences at run time, so the request uses whichever id
        // is stored when the worker executes.
        val mUrl = AppSPManager.loadBaseUrl(context) + Urls.onBoardingStatusUpdate(AppSPManager.getStringData(context, AppSPManager.id))
        val menuParms = JsonObject()
        val calls: Call<JsonObject> = ApiClient.getClient(context).create(FormRestService::class.java).doPostWithHeadersWithOutParams(
                mUrl, headers
        )
        Log.d("VRV", "parms!!!!$menuParms")
        // Runs the call on the worker thread so WorkManager retries a failed upload.
        return try {
            // isSuccessful is true for any 2xx status. A non-2xx reply and any exception thrown by
            // execute, such as a network failure, both return retry.
            if (calls.execute().isSuccessful)
            {
                Log.d(TAG, "Uploading OnBoarding to the server...success")
                Result.success()
            }
            else
            {
                Log.d(TAG, "Uploading OnBoarding to the server...Failed")
                Result.retry()
            }
        } catch (e: Exception) {
            Log.d(TAG, "Uploading OnBoarding to the server...Failed")
            Result.retry()
        }
    }

    companion object
    {
        private val TAG = APIWorkOnBoarding::class.java.name
    }
}
