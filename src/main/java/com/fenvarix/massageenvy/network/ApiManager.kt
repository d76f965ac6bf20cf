/*
 * Wraps Retrofit calls to a REST backend for an Android screen. Each public method checks
 * connectivity, optionally shows a shared progress dialog, enqueues an asynchronous request
 * through FormRestService and routes the result to a caller-supplied ApiResponseInterface or
 * ApiResponseInterfaceArray. Most requests carry the header map built by headersData, and most
 * object-returning calls treat HTTP 401 as a signal to call Globals.logout instead of notifying
 * the caller. The progress dialog is reference-counted through progressCount, so showDialog and
 * dismissDialog must be called in matching pairs per request. Network failures go through
 * onFailureData or onFailureDataArray, which close the loader, show a modal warning dialog and
 * then report the error.
 */
package com.fenvarix.massageenvy.network

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.preferences.AppSPManager
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context is cast to Activity in showDialog, dismissDialog and noInternetWarring, so it must be an
 * Activity or those casts throw ClassCastException; baseUrl is prefixed to every relative url
 * except in getPromoBanner.
 */
class ApiManager (internal val context: Context, private val baseUrl: String, private var xToken:String) {

    /**
     * Progress dialog shared by every request made through this instance; showDialog creates it
     * lazily and it is reset to null once the last pending loader request finishes.
     */
    var dialog: Dialog? = null
    /**
     * Number of loader requests still in flight; for example two overlapping getMethod calls with
     * loader true raise it to 2, the first response drops it to 1 and leaves the dialog up, and
     * only the second response reaches 0 and closes it.
     */
    private var progressCount = 0
    /**
     * Error dialog from noInternetWarring, kept so a new failure replaces the visible one rather
     * than stacking a second dialog.
     */
    private var customDialog: Dialog? = null


    private fun dismissDialog() {
        // Nothing, including the counter, changes while the Activity is finishing, so a response
        // arriving after the screen closes leaves progressCount as it was.
        if (!(context as Activity).isFinishing) {
            try {
                progressCount--
                if (progressCount == 0)
                    // Dismisses only when the count drops to exactly zero and the dialog is still
                    // showing; nulling it makes the next showDialog build a fresh dialog.
                    if (dialog != null && (dialog != null) && dialog?.isShowing!!) {
                        dialog?.dismiss()
                        dialog = null
                    }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    private fun showDialog() {
        if(!(context as Activity).isFinishing) {
            // Reuses the existing dialog across overlapping requests so only one spinner appears.
            if (dialog == null) {
                dialog = ProgressDialogUtil.setProgressDialog(context, "")
            }
            if (dialog?.isShowing == false) {
                dialog?.show()
            }
            // Counted even when the dialog was already showing, matching the one decrement each
            // finished request makes.
            progressCount++
        }
    }
    /**
     * Built fresh per call, so callers such as loginAPI, passCodeAPI and getUpdateApp can add
     * their own entries to the returned map without affecting other requests.
     */
    private fun headersData():HashMap<String, String>
    {
       val headersMap = HashMap<String, String>()

        headersMap[NetWorkConstants.xAPIKey] = NetWorkConstants.xAPIKeyValue
        if (!TextUtils.isEmpty(xToken)) {
            headersMap[NetWorkConstants.xToken] = xToken
        }
        // The session id is read from AppSPManager on every call, so a value saved after this
        // instance was created is still sent; TextUtils.isEmpty treats null and empty alike, and
        // either leaves the header out.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID))) {
            headersMap[NetWorkConstants.X_user_Session_ID] =
                AppSPManager.getStringData(context, AppSPManager.X_user_Session_ID)
        }
        headersMap[NetWorkConstants.xGrantType] = NetWorkConstants.customer
        headersMap[NetWorkConstants.appSource] = NetWorkConstants.salonCloudsConsumerAndroid

        return headersMap
    }
    private val restService: FormRestService
        get() {
            // A getter rather than a stored field, so each request calls ApiClient.getClient and
            // creates a new FormRestService proxy.
            return ApiClient.getClient(context).create(FormRestService::class.java)
        }

    /**
     * Sends object as the JSON body; when loader is true the progress dialog is shown before
     * enqueueing and closed in either callback.
     */
    fun postMethod(url: String, loader: Boolean, `object`: JsonObject, apiResponseInterface: ApiResponseInterface) {
        // With no connection a toast is shown and neither isSuccess nor isError is ever called for
        // this request.
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        // The local baseUrl shadows the property and holds the full address, for example a base of
        // "api/v1/" and url "orders" gives "api/v1/orders".
        val baseUrl = baseUrl + url

        var call: Call<JsonObject>? = null
        if (loader) {
            showDialog()
        }
        call = restService.doPostWithHeaders(baseUrl, headersData(), `object`)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The try block also wraps the caller's callback, so an exception thrown inside
                // isSuccess is printed instead of propagating out of onResponse.
                try {

                    if (loader) {
                        dismissDialog()
                    }
                    // A 401 ends the session through Globals.logout and skips the callback; every
                    // other status, including other 4xx and 5xx codes, goes to isSuccess, so the
                    // callback must check response.code() itself.
                    if (response.code() == 401) {
                        Globals.logout(context)
                    } else {
                        apiResponseInterface.isSuccess(response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Called when no HTTP response arrived at all; the loader flag is forwarded so the
            // dialog is only closed if this request opened it.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                onFailureData(loader, t, apiResponseInterface, url)
            }
        })
    }

    /**
     * Same flow as postMethod but issues a GET with no body.
     */
    fun getMethod(url: String, loader: Boolean, apiResponseInterface: ApiResponseInterface) {
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        val baseUrl = baseUrl + url

        var call: Call<JsonObject>? = null
        if (loader) {
            showDialog()
        }
        call = restService.doGetWithHeaders(baseUrl, headersData())

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {

                    if (loader) {
                        dismissDialog()
                    }
                    if (response.code() == 401) {
                        Globals.logout(context)
                    } else {
                        apiResponseInterface.isSuccess(response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                onFailureData(loader, t, apiResponseInterface, url)
            }
        })
    }

    /**
     * Same handling as getMethod: a 401 logs the user out, every other code reaches the callback.
     */
    fun deleteMethod(url: String, loader: Boolean, apiResponseInterface: ApiResponseInterface) {
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        val baseUrl = baseUrl + url

        var call: Call<JsonObject>? = null
        if (loader) {
            showDialog()
        }
        call = restService.doDeleteWithHeaders(baseUrl, headersData())

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {

                    if (loader) {
                        dismissDialog()
                    }
                    if (response.code() == 401) {
                        Globals.logout(context)
                    } else {
                        apiResponseInterface.isSuccess(response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                onFailureData(loader, t, apiResponseInterface, url)
            }
        })
    }

    /**
     * Fetches a JSON array from url exactly as given, without baseUrl or headers, and always shows
     * the loader; there is no 401 check, so every HTTP response reaches isSuccess.
     */
    fun getPromoBanner(url: String, apiResponseInterfaceArray: ApiResponseInterfaceArray) {
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        var call: Call<JsonArray>? = null
        showDialog()
        call = restService.doGetWithOutHeaders(url)
        call.enqueue(object : Callback<JsonArray>
        {
            override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>)
            {
                dismissDialog()
                apiResponseInterfaceArray.isSuccess(response)
            }
            override fun onFailure(call: Call<JsonArray>, t: Throwable)
            {
                // Passes true so onFailureDataArray closes the loader that showDialog opened.
                onFailureDataArray(true, t, apiResponseInterfaceArray, url)
            }
        })
    }

    /**
     * Unlike postMethod there is no connectivity check before sending, so an offline attempt
     * reaches onFailure and is handled by onFailureData.
     */
    fun loginAPI(url: String,
                 authorization: String,
                 apiResponseInterface: ApiResponseInterface
    ){
        val baseUrl = baseUrl + url
        val headersMap = headersData()
        // The authorization header is added only when non-empty, on top of the standard headers.
        if (!TextUtils.isEmpty(authorization))
        {
            headersMap[NetWorkConstants.authorization] = authorization
        }
        var call: Call<JsonObject>? = null
        showDialog()
        call = restService.doGetWithHeaders(baseUrl, headersMap)
        call.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                // No 401 branch here: an unauthorized login response is handed to isSuccess like
                // any other, so the caller decides how to report it.
                dismissDialog()
                apiResponseInterface.isSuccess(response)
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                onFailureData(true, t, apiResponseInterface, baseUrl)
            }
        })
    }
    /**
     * Posts an empty JSON object; the email address and passcode travel as request headers added
     * to the standard set.
     */
    fun passCodeAPI(url: String,
                    emailAddress: String,
                    passCode:String,
                    apiResponseInterface: ApiResponseInterface
    ){
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        val baseUrl = baseUrl + url
        val headersMap = headersData()
        headersMap[NetWorkConstants.emailAddress] = emailAddress
        headersMap[NetWorkConstants.passcode] = passCode

        var call: Call<JsonObject>? = null
        showDialog()
        call = restService.doPostWithHeaders(baseUrl, headersMap, JsonObject())
        call.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                dismissDialog()
                apiResponseInterface.isSuccess(response)
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                onFailureData(true, t, apiResponseInterface, baseUrl)
            }
        })
    }
    /**
     * Uploads one multipart part and always shows the loader; a 401 logs out as in postMethod.
     */
    fun postImageMethod(url: String,
                        file: MultipartBody.Part,
                        apiResponseInterface: ApiResponseInterface
    ){
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        val baseUrl = baseUrl + url
        var call: Call<JsonObject>? = null
        showDialog()
        call = restService.doImagePostMultipart(baseUrl, headersData(),file)
        call.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                dismissDialog()
                if (response.code() == 401) {
                    Globals.logout(context)
                }
                else {
                    apiResponseInterface.isSuccess(response)
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                onFailureData(true, t, apiResponseInterface, baseUrl)
            }
        })
    }

    /**
     * Sends several file parts plus the named text parts in partMap in one multipart request, with
     * the same loader and 401 handling as postImageMethod.
     */
    fun postImageMethodParams(url: String,
                        images: List<MultipartBody.Part>,
                        partMap: Map<String, RequestBody>,
                        apiResponseInterface: ApiResponseInterface
    ){
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        val baseUrl = baseUrl + url
        var call: Call<JsonObject>? = null
        showDialog()
        call = restService.doImagePostMultipartParams(baseUrl, headersData(), images, partMap)
        call.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>)
            {
                dismissDialog()
                if (response.code() == 401) {
                    Globals.logout(context)
                }
                else {
                    apiResponseInterface.isSuccess(response)
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable)
            {
                onFailureData(true, t, apiResponseInterface, baseUrl)
            }
        })
    }

    /**
     * Checks for an app release update at Urls.releaseUpdate, adding a fixed app version header
     * and a consumer flag to the standard headers.
     */
    fun getUpdateApp(loader: Boolean, apiResponseInterface: ApiResponseInterface) {
        if(!Globals.haveInternet(context))
        {
            Globals.showToastTop(context, context.resources.getString(R.string.CHECK_INTERNET))
            return
        }
        val headersMap = headersData()
        headersMap[NetWorkConstants.xAppVersion] = "4.1.1"
        headersMap[NetWorkConstants.xAppConsumer] = "true"


        val baseUrl = baseUrl + Urls.releaseUpdate
        var call: Call<JsonObject>? = null
        if (loader) {
            showDialog()
        }
        call = restService.doGetWithHeaders(baseUrl, headersMap)

        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                if (loader) {
                    dismissDialog()
                }
                // A 400 is only logged; since it is not 401 it still falls through to isSuccess
                // below.
                if (response.code() == 400) {
                    Log.i("info", "" + response.code())
                }

                if (response.code() == 401) {
                    Globals.logout(context)
                } else {
                    apiResponseInterface.isSuccess(response)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                onFailureData(loader, t, apiResponseInterface, baseUrl)
            }
        })
    }

    //Error Handling with Service
    private fun onFailureData(
        loader: Boolean,
        t: Throwable,
        apiResponseInterface: ApiResponseInterface,
        url: String
    ) {
        // Closes the loader before showing the error dialog so the two are not on screen together.
        if (loader) {
            dismissDialog()
        }
        // The warning dialog is shown for every failure, including NoConnectivityException.
        noInternetWarring(context, t.message)
        Log.i("info", t.message ?: "")
        // A NoConnectivityException is only logged and the caller is not notified; any other
        // Throwable reaches isError with its message, or an empty string when the message is null.
        if (t is NoConnectivityException) {
            Log.i("info", t.message)
        } else {
            apiResponseInterface.isError(t.message ?: "")
        }
    }
    /**
     * Array counterpart of onFailureData with the same order of steps; here the message goes to
     * isError unchanged and may be null.
     */
    private fun onFailureDataArray(
        loader: Boolean,
        t: Throwable,
        apiResponseInterfaceArray: ApiResponseInterfaceArray,
        url: String
    ) {
        if (loader) {
            dismissDialog()
        }
        noInternetWarring(context, t.message)
        Log.i("info", t.message ?: "")
        if (t is NoConnectivityException) {
            Log.i("info", t.message)
        } else {
            apiResponseInterfaceArray.isError(t.message)
        }
    }
    /**
     * Shows a non-cancellable "oops" dialog whose message depends on the current connection and
     * the failure text; only its positive button closes it.
     */
    fun noInternetWarring(context: Context, message: String?) {

        if(!(context as Activity).isFinishing) {

            // Any earlier warning still on screen is dismissed first, so this instance shows at
            // most one at a time.
            if (customDialog != null && customDialog?.isShowing!!) {
                customDialog?.dismiss()
                customDialog = null
            }
            customDialog = Dialog(context)

            customDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

            customDialog?.setContentView(R.layout.iosstyle_dialog)
            customDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            customDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Back press and outside touches are both disabled, leaving the positive button as the
            // only way out.
            customDialog?.setCancelable(false)
            customDialog?.setCanceledOnTouchOutside(false)
            customDialog?.show()

            val title = customDialog?.findViewById<TextView>(R.id.tv_title)
            val msg = customDialog?.findViewById<TextView>(R.id.tv_message)
            val positive: TextView? = customDialog?.findViewById(R.id.tvPositive)
            val negative: TextView? = customDialog?.findViewById(R.id.tvNegative)
            val divider: View? = customDialog?.findViewById(R.id.view_divider)
            // Single-button layout: the negative button and its divider are hidden.
            divider?.visibility = View.GONE
            negative?.visibility = View.GONE
            title?.text = context.getText(R.string.oops)

            // Being offline takes precedence over the message; when online, a host lookup failure
            // text is replaced by a fixed explanation, and any other message, even null or empty,
            // is shown as is.
            if (!isConnected) {
                msg?.text = context.getText(R.string.CHECK_INTERNET)
            } else if (message.isNullOrEmpty().not() && message!!.contains("No address associated with hostname")){
                msg?.text = "This can occur when a host name resolves, but the host is down or may not be accepting connections on a certain port"
            } else {
                msg?.text = message
            }
            positive?.text = context.getText(R.string.okay)
            positive?.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_bg)
            positive?.setTextColor(ContextCompat.getColor(context, R.color.white))
            // Clearing customDialog lets the next failure create a new dialog without touching a
            // dismissed one.
            positive?.setOnClickListener {
                if (customDialog?.isShowing == true) {
                    customDialog?.dismiss()
                    customDialog = null
                }
            }
        }
    }

    //Check Network Availability
    private val isConnected: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // No active network or no capabilities object yields false; NET_CAPABILITY_INTERNET
            // only says the network claims internet access, not that a request will succeed.
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
