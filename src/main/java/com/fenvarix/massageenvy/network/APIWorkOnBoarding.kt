package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.CountDownLatch
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tells the server that onboarding is done for the stored customer id. The response is only logged
 * and never stored.
 */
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
        // The customer id goes into the URL path; the request is sent with headers only and no
        // body.
        val mUrl = AppSPManager.loadBaseUrl(context) + Urls.onBoardingStatusUpdate(AppSPManager.getStringData(context, AppSPManager.id))
        val menuParms = JsonObject()
        val calls: Call<JsonObject> = ApiClient.getClient(context).create(FormRestService::class.java).doPostWithHeadersWithOutParams(
                mUrl, headers
        )
        Log.d("VRV", "parms!!!!$menuParms")
        val latch = CountDownLatch(1)
        var result: Result = Result.retry()
        calls.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                if (response.isSuccessful)
                {
                    result = Result.success()
                    Log.d(TAG, "Uploading OnBoarding to the server...success")
                }
                else
                {
                    Log.d(TAG, "Uploading OnBoarding to the server...Failed")
                }
                latch.countDown()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                Log.d(TAG, "Uploading OnBoarding to the server...Failed")
                latch.countDown()
            }
        })

        // Waits for the call to finish so WorkManager retries a failed upload.
        latch.await()
        return result
    }

    companion object
    {
        private val TAG = APIWorkOnBoarding::class.java.name
    }
}
