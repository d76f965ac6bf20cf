/*
 * Shows a web page inside an activity built on BaseActivity's layout, hiding the bottom and top
 * bars and inflating a WebView into the content area. onCreate reads the url and title extras,
 * enables JavaScript and DOM storage, shows a progress dialog and loads the page. The chrome
 * client dismisses the dialog once progress reaches 100. Back presses step through the WebView's
 * history before finishing. onDestroy dismisses the dialog, then clears, blanks and destroys the
 * WebView, nulling both shared fields.
 */
package com.fenvarix.massageenvy.webview

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.databinding.WebviewloadBinding
import com.fenvarix.massageenvy.network.ProgressDialogUtil

class WebViewLoad : BaseActivity() {
    var dialog: Dialog? = null
    var wv: WebView? = null

    // Renamed getter avoids clashing with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title: String? = null

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "Web")
    }

    private fun dismissDialog() {
        try {
            // Skipped while the activity is finishing, and any exception from dismissing is caught
            // and printed rather than thrown.
            if(!isFinishing) {
                if (dialog != null && dialog!!.isShowing)
                    dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showDialog() {
        if(!isFinishing) {
            // The dialog is shown only if it exists and is not already showing, so a null dialog
            // is skipped silently.
            if (dialog == null || !dialog!!.isShowing) {
                if (dialog != null)
                    dialog!!.show()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomHide()
        val layout:LinearLayout=findViewById(R.id.contentLayout)
        val binding:WebviewloadBinding=DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.webviewload,layout,true)
        baseBinding.topLayout.topBarLyt.visibility=View.GONE

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        wv = binding.webView1
        wv?.settings?.javaScriptEnabled = true
        wv?.settings?.builtInZoomControls = false
        wv?.settings?.domStorageEnabled = true

        dialog = ProgressDialogUtil.setProgressDialog(this, "Loading...")

        // Must follow the dialog's creation on the line above, otherwise dialog is still null and
        // nothing is shown.
        showDialog()

        wv!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                if (progress == 100) {
                    dismissDialog()
                }
            }
        }

        wv?.webViewClient = WebViewClient()

        title = intent.getStringExtra("title")

        // The non-null assertion throws if the intent carries no "url" extra.
        wv?.loadUrl(intent.getStringExtra("url")!!)

    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (wv != null) {
                // Goes back one page while history exists, otherwise the activity finishes.
                if (wv != null && wv!!.canGoBack()) {
                    wv?.goBack()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }



    override fun onDestroy() {
        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }
        dialog = null
        // The WebView is cleared and blanked before destroy, then set to null so the back callback
        // finishes the activity instead of touching it.
        wv?.clearHistory()
        wv?.clearCache(true)
        wv?.loadUrl("about:blank")
        wv?.destroy()
        wv = null
        super.onDestroy()
    }
}
