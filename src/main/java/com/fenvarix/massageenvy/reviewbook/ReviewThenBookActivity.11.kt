package com.fenvarix.massageenvy.reviewbook

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.PaymentWebViewActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.constants.Globals
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

// This file holds the closing part of ReviewThenBookActivity: the payment and
// appointment-price API calls, the web payment view setup, and the adapter that
// renders the no-longer-booked appointment list. The members below are declared
// in the other parts of the class and are used here:
// private fun updateUI()
// private fun loadUI()
// private fun getFormattedTime(date: String): String
class ReviewThenBookActivity : BaseActivity(),
    ApptSummaryRvAdapter.DeleteServiceListener,
    URLSpanRenderer.CancellationPolicyClickListener,
    ViewTreeObserver.OnScrollChangedListener,
    View.OnTouchListener {

    private lateinit var binding: ActivityReviewThenBookBinding
    var maintenanceModeFlag = false
    private val selectedServicesItems = ArrayList<SelectedDataVO>()
    private var transactionId = ""
    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity is started. updateUI runs on every result, including a cancelled one.
     */
    val paymentAddCardScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateUI()
        }

    /**
     * ----------------setupAddCardAPICall------------------
     */
    fun invokeInitTransactionAPI() {
        val jsonObject = JsonObject()
        val clientFullName = AppSPManager.getStringData(
            this@ReviewThenBookActivity,
            AppSPManager.firstName
        ) + " " + AppSPManager.getStringData(
            this@ReviewThenBookActivity,
            AppSPManager.lastName
        )
        jsonObject.addProperty(
            "client_id",
            AppSPManager.getStringData(this@ReviewThenBookActivity, AppSPManager.id)
        )
        jsonObject.addProperty("client_name", clientFullName)
        // Precondition: selectedServicesItems holds at least one item. This line is outside the
        // try, so an empty list throws here, and the first item's clinic is used for the whole
        // transaction.
        jsonObject.addProperty("clinic_id", selectedServicesItems[0].selectedSlot.clinicId)

        getApiManager().postMethod(
            Urls.getInitTransaction(selectedServicesItems[0].selectedSlot.clinicId),
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                val resObject = response.body()
                                if (resObject != null && resObject.has("errorContent")
                                    && resObject.getAsJsonObject("errorContent").get("anyErrors").asBoolean
                                ) {
                                    // The popup appears only when "errors" is a JSON object; any
                                    // other error shape shows nothing.
                                    if (!resObject.getAsJsonObject("errorContent").get("errors").isJsonNull &&
                                        resObject.getAsJsonObject("errorContent").get("errors").isJsonObject
                                    ) {
                                        val errorMessage = resObject.getAsJsonObject("errorContent").getAsJsonObject("errors").get("errorMessage").asString
                                        Globals.iOSStylePopupBtnWarringCallBack(
                                            this@ReviewThenBookActivity, "Oops!",
                                            "Unable to add payment, please contact location",
                                            getString(R.string.ok)
                                        ) { }
                                    }
                                } else if (resObject != null && resObject.has("dataContent") && !response.body()!!.get("dataContent").isJsonNull) {
                                    val dataContentObj = response.body()!!.getAsJsonObject("dataContent")
                                    transactionId = Globals.parseStringValue(dataContentObj, "transactionSetupId")
                                    val intent = Intent(this@ReviewThenBookActivity, PaymentWebViewActivity::class.java)
                                    intent.putExtra("TITLE", "")
                                    intent.putExtra("URL", Globals.parseStringValue(dataContentObj, "hostedPageUrl"))
                                    // A JsonObject cannot be put into an Intent directly, so
                                    // dataContent travels serialized as a JSON string.
                                    intent.putExtra("dataContent", Gson().toJson(dataContentObj))
                                    intent.putExtra("clinicID", selectedServicesItems[0].selectedSlot.clinicId)
                                    intent.putExtra("navi", true)
                                    paymentAddCardScreenLauncher.launch(intent)
                                }
                            }
                        } else if (response.code() == 503 && !maintenanceModeFlag) {
                            maintenanceModeFlag = true
                            onMaintenanceMode(
                                CallBackMethod {
                                    invokeInitTransactionAPI()
                                }
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

    private fun webViewData(dataContent: JsonObject) {
        // This dialog is indeterminate and closes only in onPageFinished, so it stays up until a
        // page finishes loading.
        val progress = ProgressDialog.show(
            this@ReviewThenBookActivity,
            "",
            "Please wait, loading...",
            true
        )
        binding.wvPayment.also {
            it.settings.javaScriptEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.domStorageEnabled = true
            it.settings.allowContentAccess = true
            it.settings.allowFileAccess = true
            it.settings.pluginState = WebSettings.PluginState.ON
            it.settings.useWideViewPort = true
            it.settings.builtInZoomControls = true
            it.settings.displayZoomControls = false
            it.settings.supportZoom = true
            it.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progress.dismiss()
                }
            }
            it.webChromeClient = WebChromeClient()
        }
        // lifecycleScope cancels this when the activity is destroyed, so the load is skipped after
        // teardown.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.wvPayment.loadUrl(Globals.parseStringValue(dataContent, "hostedPageUrl"))
        }
    }

    /**
     * ------------------setupFinalizeAddCardAPICall---------------------
     */
    internal fun invokeFinalizeTransactionAPI(dataContentObj: JsonObject) {
        // Each of these three keys must be present; get() returns null for a missing key, and the
        // asString call then throws outside any catch.
        val jsonObject = JsonObject().apply {
            addProperty("merchant_account_id", dataContentObj.get("merchant_account_id").asString)
            addProperty("transactionSetupId", dataContentObj.get("transactionSetupId").asString)
            addProperty("paymentAccountReferenceNumber", dataContentObj.get("paymentAccountReferenceNumber").asString)
            // clinicID comes from this activity's own launching intent, not from
            // selectedServicesItems.
            addProperty("clinic_id", intent.getStringExtra("clinicID"))
        }

        getApiManager().postMethod(
            Urls.getFinalizeTransaction(intent.getStringExtra("clinicID")),
            true,
            jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("status") && response.body()!!.get("status").asBoolean) {
                            // On success, the booking and payment sections come back and the
                            // payment page is hidden.
                            binding.layoutApptsDetails.visibility = View.VISIBLE
                            binding.layoutPaymentDetails.visibility = View.VISIBLE
                            binding.wvPayment.visibility = View.GONE
                            updateUI()
                        } else if (response.body() != null && response.body()!!.has("status")) {
                            // A false status is expected to come with a "message" string.
                            Globals.showAlert(this@ReviewThenBookActivity, "", response.body()!!.get("message").asString)
                        }
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(
                            CallBackMethod {
                                // On retry this refreshes the UI rather than re-sending the
                                // finalize request.
                                updateUI()
                            }
                        )
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
    }

    /**
     * --------------------------Get Acne Facial Price API call----------------------
     */
    private fun callAPIGetAcneFacialPrice(acneFacialType: String, selectedServiceVO: SelectedDataVO, position: Int):String {
        val url: String =
            Urls.getAcnePackagePrice(selectedServiceVO.selectedSlot.clinicId, acneFacialType)
        val selectedDataVO = SelectedDataVO()
        getApiManager().getMethod(
            url,
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        val resObject = response.body()
                        if (resObject != null && resObject.has("dataContent") && !resObject.get("dataContent").isJsonNull) {
                            try {
                                // A price such as "49.99" makes toInt() throw
                                // NumberFormatException; the catch then leaves servicePrice
                                // holding the new string while selectedSlot.price keeps its old
                                // value.
                                selectedServicesItems[position].servicePrice =  resObject.get("dataContent").getAsJsonObject().get("results").asJsonObject.get("price").asString
                                selectedServicesItems[position].selectedSlot.price =  selectedServicesItems[position].servicePrice.toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else if (response.code() == 503 && !maintenanceModeFlag) {
                        maintenanceModeFlag = true
                        onMaintenanceMode(
                            CallBackMethod {
                                loadUI()
                            }
                        )
                    }
                    // loadUI runs after every non-503 response, including failed ones; on a 503 it
                    // runs only through the maintenance callback, so a second 503 after the flag
                    // is set never reaches loadUI.
                    if(response.code()!=503){
                    loadUI()
                    }
                }

                override fun isError(errorCode: String) {
                    loadUI()
                }
            })
        // The fetch above is asynchronous, so this returns the price of the empty SelectedDataVO
        // made at the start; the fetched price is only written into
        // selectedServicesItems[position] when the response arrives.
        return selectedDataVO.servicePrice
    }

    /**
     * Returning false leaves the touch event to the view's own handling.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * No Longer Available Adapter
     */

    inner class ApptNoLongerAdapter : RecyclerView.Adapter<ApptNoLongerAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val timeServiceTv: TextView = itemView.findViewById(R.id.timeServiceTv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.no_longer_appt_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val startTime =
                getFormattedTime(selectedServicesItems[position].selectedSlot.startDateTime)
            // The bold span runs from 0 over the length of the time text, before anything is
            // appended.
            val builder = SpannableStringBuilder(Globals.amPmChange(startTime).lowercase(Locale.getDefault()))
            builder.setSpan(
                object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.isFakeBoldText = true
                    }
                },
                0,
                Globals.amPmChange(startTime).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append("   Not Scheduled ")
            builder.append("\n")
            // The span covers the "Not Scheduled" label just appended
            builder.setSpan(
                object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.color = Color.RED
                    }
                },
                builder.length - ("   Not Scheduled \n").length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Text appended after the spans keeps the default style because both spans are
            // EXCLUSIVE_EXCLUSIVE and do not grow over new text.
            builder.append(
                selectedServicesItems[position].serviceName + " " +
                        selectedServicesItems[position].serviceGroupName
            )
            builder.append(" with ")
            builder.append(selectedServicesItems[position].selectedSlot.employeeFullName)
            holder.timeServiceTv.setText(builder, TextView.BufferType.SPANNABLE)
        }

        override fun getItemCount(): Int {
            // Every selected item is listed, so this adapter is shown only for the items that
            // could not be booked.
            return selectedServicesItems.size
        }
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "ReviewBooking")
    }

    companion object {
        /**
         * Companion fields are shared across all instances and last for the whole process.
         */
        var introPriceNote = ""
        @JvmField
        var getPaymentMethodsResponseObject: JsonObject? = null

        @JvmStatic
        fun navigate(
            context: Context,
            isFromPaymentScreen:Boolean
        ) {
            // The cached payment-methods response survives only when returning from the payment
            // screen; any other entry clears it so it is fetched again.
            if(!isFromPaymentScreen)
            getPaymentMethodsResponseObject = null
            val intent = Intent(context, ReviewThenBookActivity::class.java)
            context.startActivity(intent)
        }
    }
}
