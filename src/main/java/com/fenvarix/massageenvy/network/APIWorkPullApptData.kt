/*
 * Runs as a WorkManager background job that fetches the client's appointments with one synchronous
 * GET. It reads the token, session id and client id from AppSPManager and builds the request
 * headers from them. It asks WorkManager to retry only when the call throws an IOException.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import java.io.IOException

class APIWorkPullApptData(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Runs on a WorkManager background thread, so the blocking execute() call is allowed here. Any
     * response that arrives ends in success, whatever its HTTP status.
     */
    override fun doWork(): ListenableWorker.Result {
        val headers = HashMap<String?, String?>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        // The token and session headers are added only when the stored value is neither null nor
        // empty.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)


        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        val service = ApiClient.getClient(context).create(FormRestService::class.java)
        try {
            service.doGetWithHeaders(AppSPManager.loadBaseUrl(context) + Urls.pullClientsAppointment(AppSPManager.getStringData(context, AppSPManager.id)), headers).execute()
            Log.d(TAG, "Pull  to the server...success")
        } catch (e: IOException) {
            Log.d(TAG, "Pull to the server...Failed")
            return Result.retry()
        }


        Log.d(TAG, "Uploading files to the server...")

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    companion object {
        private val TAG = APIWorkPullApptData::class.java.name
    }

}
