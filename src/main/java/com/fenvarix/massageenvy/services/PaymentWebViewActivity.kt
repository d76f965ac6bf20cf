/*
 * Shows a hosted payment page in a WebView and closes with RESULT_OK once a page URL carries the
 * HostedPaymentStatus=Complete marker. The companion navigate packs the URL and a JSON payload
 * into intent extras, which onCreate reads back. onCreate then shows a progress dialog and
 * installs a WebViewClient that drives both the dialog and the completion check. A second panel
 * shows the cancellation policy fetched from the server when the policy link fires. The scroll
 * area, that panel and the bottom button bar swap visibility, and the back callback reads the
 * scroll area's visibility to decide between closing the screen and leaving the panel.
 */
package com.fenvarix.massageenvy.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityPaymentWebViewBinding
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.ProgressDialogUtil
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import retrofit2.Response

class PaymentWebViewActivity : BaseActivity(),URLSpanRenderer.CancellationPolicyClickListener {
    private var cancellationPolicyClickListener: URLSpanRenderer.CancellationPolicyClickListener? = null
    /**
     * Payload parsed in onCreate from the JSON string that navigate serialised with Gson.
     */
    var dataContent : JsonObject? = null
    private lateinit var binding: ActivityPaymentWebViewBinding

    /**
     * Enabled from creation and also called directly by the back and close buttons, so all three
     * paths share one rule. While the payment scroll area is visible the activity finishes.
     * Otherwise the policy panel is hidden and the payment view and button bar come back.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.scroll.visibility == View.VISIBLE) {
                // Handle the back button event
                finish()
            } else {
                binding.layoutCancellation.visibility = View.GONE
                binding.scroll.visibility = View.VISIBLE
                // Restores the bar as VISIBLE, while the ivClose handler and the initial setup in
                // onCreate leave it INVISIBLE.
                binding.includeBtns.btmLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onClickingHere() {
      super.onClickingHere()
    }

    override fun onResume() {
        super.onResume()
        // Reports the analytics screen name on every resume, not only on first display.
        MassageEnvyApplication.screenName(this, "Add Payment Screen")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback and releases the binding's references to its views.
        onBackPressedCallback.remove()
        binding.unbind()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the payment layout into the existing contentLayout view and attaches it there
        // (last argument true). Every later use of binding depends on this assignment running
        // first.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.activity_payment_web_view,
                findViewById(R.id.contentLayout),
                true
            )

        cancellationPolicyClickListener = this
        binding.handler = this
        // Passing this as owner ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        keyBoardAccessLocal()
        selectBook()
        topHide()
        bottomHide()
        bookTopSelection(Keys.bookProgress)

        // The caller must supply a URL, because loadUrl below asserts it non-null with !!.
        val url = intent.getStringExtra("URL")
        // asJsonObject throws unless the extra parses to a JSON object, so a null payload passed
        // to navigate fails here.
        dataContent = Gson().fromJson(intent.getStringExtra("dataContent"),JsonElement::class.java).asJsonObject
        val progressDialog =
            ProgressDialogUtil.setProgressDialog(this@PaymentWebViewActivity, "")
        // Dismisses a dialog still showing when the activity is destroyed, for example after the
        // user backs out mid-load, so it does not outlive the window.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (progressDialog != null && progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        })
        // A failure to show the dialog is only logged, and the page load goes ahead either way.
        try {
            progressDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.wvPayment.webChromeClient=WebChromeClient()
        binding.wvPayment.loadUrl(url!!)

        binding.wvPayment.settings.javaScriptEnabled = true
        binding.wvPayment.settings.loadWithOverviewMode = true
        binding.wvPayment.settings.domStorageEnabled = true
        binding.wvPayment.settings.allowContentAccess = true
        binding.wvPayment.settings.allowFileAccess = true

        binding.wvPayment.settings.useWideViewPort = true
        binding.wvPayment.settings.displayZoomControls = false
        // This software layer is replaced by the hardware layer set further down, so only the
        // later call is in effect once onCreate returns.
        binding.wvPayment.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        binding.wvPayment.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Nothing in this class enables the continue button again.
        binding.includeBtns.continueBtn.isEnabled = false

        // Both buttons go through the back callback, so they follow the same finish-or-return
        // rule.
        binding.includeBtns.backBtn.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }

        binding.ivCloseWeb.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }
        val policyName = resources.getString(R.string.cancellation_policy)
        val cancelPolicyMsg = "${resources.getString(R.string.cancellation_policy_msg)}"
        val cancelText = SpannableStringBuilder()
        cancelText.append(cancelPolicyMsg)
        cancelText.append(" ")
        cancelText.append(policyName)

        // Leaves the policy panel and restores the header via topShow. The bar is left INVISIBLE,
        // keeping its space but staying hidden.
        binding.ivClose.setOnClickListener {
            topShow()
            binding.layoutCancellation.visibility = View.GONE
            binding.scroll.visibility = View.VISIBLE
            binding.includeBtns.btmLayout.visibility = View.INVISIBLE
        }

        // Initial state: payment area shown, policy panel gone, bar invisible. A back press at
        // this point finishes the activity straight away.
        binding.layoutCancellation.visibility = View.GONE
        binding.scroll.visibility = View.VISIBLE
        binding.includeBtns.btmLayout.visibility = View.INVISIBLE
        binding.wvPayment.setLayerType(View.LAYER_TYPE_HARDWARE,null)
        binding.wvPayment.webViewClient = object : WebViewClient() {
            // Runs for each navigation, re-showing the dialog if an earlier page had dismissed it.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                try {
                    if (progressDialog != null && !progressDialog.isShowing) {
                        progressDialog.show()
                    }
                    // Hides the WebView as the completion URL starts loading, so that page is
                    // never seen before onPageFinished closes the screen. For example, a URL
                    // ending in ?HostedPaymentStatus=Complete&id=1 turns the view INVISIBLE.
                    if (url != null) {
                        if (url.contains("HostedPaymentStatus=Complete")) {
                            binding.wvPayment.visibility = View.INVISIBLE
                        } else {
                            binding.wvPayment.visibility = View.VISIBLE
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Dismisses the dialog unless the activity is already finishing, then either completes
            // or zooms the loaded page.
            override fun onPageFinished(wView: WebView, url: String?) {
                try {
                    Globals.log(this@PaymentWebViewActivity, "url : $url")
                    if (!isFinishing) {
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                    // Plain substring match, so the marker counts anywhere in the URL, including
                    // the query.
                    if (url != null && url.contains("HostedPaymentStatus=Complete")) {
                        // Hands back RESULT_OK with an empty intent and closes the screen.
                        val returnIntent = Intent()
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    } else {
                        binding.wvPayment.visibility = View.VISIBLE
                        // Scales the page body by running JavaScript after each finished load: 1.6
                        // on tablets and 2.5 otherwise.
                        if (Globals.checkIsTablet(this@PaymentWebViewActivity)) {
                            binding.wvPayment.loadUrl("javascript:document.body.style.zoom = 1.6;")
                        } else {
                            binding.wvPayment.loadUrl("javascript:document.body.style.zoom = 2.5;")
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }


        }
    }


    /**
     * Removes the bar from layout (GONE) while the keyboard is open and makes it INVISIBLE again
     * when it closes. This listener never makes the bar VISIBLE.
     */
    private fun keyBoardAccessLocal() {
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            if (isOpen) {
                binding.includeBtns.btmLayout.visibility = View.GONE
            } else {
                binding.includeBtns.btmLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun navigateToPreviousActivityAndCallCloneAPI(){
        finish()
    }

    private fun invokeFinalizeTransactionAPI(){
        val jsonObject = JsonObject()
        jsonObject.addProperty( "merchant_account_id", dataContent!!.get("merchant_account_id").asString)
        jsonObject.addProperty( "transactionSetupId", dataContent!!.get("transactionSetupId").asString)
        jsonObject.addProperty( "paymentAccountReferenceNumber", dataContent!!.get("paymentAccountReferenceNumber").asString)
        jsonObject.addProperty( "clinic_id", intent.getStringExtra("clinicID"))


        apiManager.postMethod(Urls.getFinalizeTransaction(intent.getStringExtra("clinicID")),true,jsonObject,object : ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject?>) {
                if (response.body() != null && response.code() == 200) {
                    if (response.body()!!.has("status")) {
                        if (response.body()!!.get("status").asBoolean) {
                            MassageEnvyApplication.screenName(this@PaymentWebViewActivity, "Payment added successfully")
                            finish()

                                if (intent != null && intent.hasExtra("navi")) {
                                    if (intent.getBooleanExtra("navi", false)) {
                                        ReviewThenBookActivity.navigate(this@PaymentWebViewActivity, true)
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@PaymentWebViewActivity,
                                                JoinWaitListBookActivity::class.java
                                            )
                                        )
                                    }
                                } else {
                                    ReviewThenBookActivity.navigate(this@PaymentWebViewActivity, true)
                                }

                        } else {
                            MassageEnvyApplication.screenName(this@PaymentWebViewActivity, "Payment added failed")
                            Globals.showAlert(
                                this@PaymentWebViewActivity,
                                "",
                                response.body()!!.get("message").asString
                            )
                        }
                    }
                }
            }

            override fun isError(errorCode: String) {
            }


        })
    }



    /**
     * Invoked through the listener interface when the policy link is tapped, and fetches the
     * policy text.
     */
    override fun onCancellationPolicyClicked() {
        callPolicyAPI()
    }

    private fun callPolicyAPI(){
        apiManager.getMethod(Urls.cancelAppointMent,true,object : ApiResponseInterface{
            override fun isSuccess(response: Response<JsonObject?>) {
                // Only a 200 response is handled. Other codes, and the isError callback, leave the
                // screen unchanged.
                if (response.code() == 200) {
                    try {
                        val jsonObject = response.body()
                        // Requires dataContent.results in the body, otherwise nothing changes. Any
                        // parse exception inside this block is only logged.
                        if (jsonObject!=null && jsonObject.has("dataContent") && jsonObject.getAsJsonObject("dataContent")
                                .has("results")
                        ) {
                            MassageEnvyApplication.screenName(
                                this@PaymentWebViewActivity,
                                "CancellationPolicy"
                            )
                            topHide()
                            Globals.htmlDataTextView(jsonObject.getAsJsonObject("dataContent")
                                .get("results").asString)

                            var htmlString = jsonObject.getAsJsonObject("dataContent")
                                .get("results").asString
                            // Turns each empty paragraph into a line break before the HTML is
                            // rendered into the text view.
                            htmlString = htmlString.replace( "<p></p>", "<br>")
                            binding.tvApptPolicyDes.text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
                            // Makes the links in the rendered policy text respond to taps.
                            binding.tvApptPolicyDes.movementMethod = LinkMovementMethod.getInstance()

                            // Swaps to the policy panel. With the scroll area GONE, the back
                            // callback now returns to the payment view instead of finishing.
                            binding.scroll.visibility = View.GONE
                            binding.includeBtns.btmLayout.visibility = View.GONE
                            binding.layoutCancellation.visibility = View.VISIBLE

                            // Loads the same policy HTML into the panel's WebView, without the
                            // paragraph replacement applied above.
                            binding.webViewPolicy.loadDataWithBaseURL("", jsonObject.getAsJsonObject("dataContent")
                                .get("results").asString, "text/html", "UTF-8", "")

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun isError(errorCode: String) {

            }

        })
    }






    companion object {
        @JvmStatic
        fun navigate(context: Context, title: String?, url: String?,dataContent : JsonObject?, clinicID : String?,value : Boolean) {
            val intent = Intent(context, PaymentWebViewActivity::class.java)
            intent.putExtra("TITLE", title)
            intent.putExtra("URL", url)
            intent.putExtra("dataContent", Gson().toJson(dataContent))
            intent.putExtra("clinicID", clinicID)
            intent.putExtra("navi", value)

            context.startActivity(intent)
        }
    }

}
