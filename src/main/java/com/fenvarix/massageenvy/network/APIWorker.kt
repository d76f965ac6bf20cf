/*
 * Runs as a WorkManager background job that posts the stored service and clinic selections to the
 * cache-services endpoint. doWork reads comma-separated id lists from AppSPManager and turns each
 * into a JSON array under "services" or "clinic". It adds the same headers as the appointment pull
 * and sends one blocking POST. The job succeeds only on a 2xx response; a non-2xx status or any
 * thrown exception makes WorkManager retry it.
 */
package com.fenvarix.massageenvy.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.preferences.AppSPManager

class APIWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        val headers = HashMap<String?, String?>()
        headers[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.token)))
            headers[NetWorkConstants.xToken] = AppSPManager.getStringData(context, AppSPManager.token)
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)))
            headers[NetWorkConstants.X_user_Session_ID] = AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)


        headers[NetWorkConstants.xGrantType] = NetWorkConstants.customer

        val caturl = AppSPManager.loadBaseUrl(context) + Urls.cacheServices
        val jsonObject = JsonObject()

        val serviceIDs = AppSPManager.getStringData(context, AppSPManager.serviceIDs)
        val clinicsIDs = AppSPManager.getStringData(context, AppSPManager.clinicsIDs)

        // A key is left out of the body when its stored list is empty. For "12,34," the split and
        // dropLastWhile give ["12","34"], so a trailing comma adds no empty id, while "12" alone
        // becomes a one-element array.
        if (!TextUtils.isEmpty(serviceIDs)) {
            if (serviceIDs.contains(",")) {
                jsonObject.add("services", Globals.getJsonArrayFromCommaString(serviceIDs.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
            } else {
                jsonObject.add("services", Globals.getJsonArrayFromCommaString(arrayOf(serviceIDs)))
            }
        }

        if (!TextUtils.isEmpty(clinicsIDs)) {
            if (clinicsIDs.contains(",")) {
                jsonObject.add("clinic", Globals.getJsonArrayFromCommaString(clinicsIDs.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
            } else {
                jsonObject.add("clinic", Globals.getJsonArrayFromCommaString(arrayOf(clinicsIDs)))
            }
        }


        val service = ApiClient.getClient(context).create(FormRestService::class.java)
        Log.d("VRV", "parms!!!!$jsonObject")
        Log.d(TAG, "Uploading files to the server...")
        // Catching Exception rather than only IOException means any failure while building or
        // running the call becomes a retry. Without it, the exception would escape doWork and
        // WorkManager would mark the work failed.
        val uploaded = try {
            val response = service.doPostWithHeaders(caturl, headers, jsonObject).execute()
            Log.d(TAG, "Uploading Cache data to the server...success")
            response.isSuccessful
        } catch (e: Exception) {
            Log.d(TAG, "Uploading Cache data to the server...Failed")
            false
        }

        // Indicate whether the work finished successfully with the Result
        return if (uploaded) Result.success() else Result.retry()
    }

    companion object {
        private val TAG = APIWorker::class.java.name
    }

}
