package com.fenvarix.massageenvy

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.BaseUrlsData
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.constants.ScreenNames
import com.fenvarix.massageenvy.databinding.ActivityForceUpdateBinding
import com.fenvarix.massageenvy.databinding.AppUpdatePopupBinding
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response

/**
 * Launcher. Seeds the server URLs on first start, asks v1/release-consumer/latest whether this
 * version must be updated, and then opens the dashboard (token stored) or the login screen.
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)
        fillBaseUrls()
        // 503 shows the maintenance overlay; Try Again hides it and asks again.
        binding.includeMaintenance.tryAgainBtn.setOnClickListener {
            binding.includeMaintenance.root.visibility = View.GONE
            checkForUpdate()
        }
        checkForUpdate()
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, ScreenNames.splashScreen)
    }

    /**
     * Fills each empty URL setting for the saved layer type (MeQa5 when none is saved), the way
     * LayerActivity stores them. A setting that is already saved is left alone.
     */
    private fun fillBaseUrls() {
        var layerType = AppSPManager.loadLayerType(this)
        if (layerType.isEmpty()) {
            layerType = BaseUrlsData.layerTypeMeQa5
            AppSPManager.setLayerType(this, layerType)
        }
        if (AppSPManager.loadBaseUrl(this).isEmpty()) {
            AppSPManager.saveBaseUrl(this, BaseUrlsData.baseUrlBasedOnLayerType(layerType))
        }
        if (AppSPManager.loadImageBaseUrl(this).isEmpty()) {
            AppSPManager.saveImageBaseUrl(this, BaseUrlsData.imageBaseUrlBasedOnLayerType(layerType))
        }
        if (AppSPManager.loadFooterBaseUrl(this).isEmpty()) {
            AppSPManager.saveFooterBaseUrl(this, BaseUrlsData.footerBaseUrlBasedOnLayerType(layerType))
        }
    }

    private fun checkForUpdate() {
        // Offline there is no answer to wait for (getUpdateApp would only show a toast), so the
        // screens that follow deal with the missing connection themselves.
        if (!Globals.haveInternet(this)) {
            route()
            return
        }
        val apiManager = ApiManager(
            this,
            AppSPManager.loadBaseUrl(this),
            AppSPManager.getStringData(this, AppSPManager.token)
        )
        apiManager.getUpdateApp(false, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 503) {
                    binding.includeMaintenance.root.visibility = View.VISIBLE
                    return
                }
                val body = response.body()
                if (response.code() == 200 && body != null && body.has("dataContent")
                    && !body["dataContent"].isJsonNull
                ) {
                    val dataContent = body.getAsJsonObject("dataContent")
                    // The latest published version is kept; it survives logout.
                    AppSPManager.saveStringData(
                        this@SplashActivity,
                        Keys.storeAppVersionName,
                        Globals.parseStringValue(dataContent, "version")
                    )
                    if (Globals.parseBooleanValue(dataContent, "forceUpdate")) {
                        showUpdatePopup(Globals.parseStringValue(dataContent, "releaseNotes"))
                        return
                    }
                }
                route()
            }

            override fun isError(errorCode: String) {
                route()
            }
        })
    }

    /** Blocks the app until it is updated: the pop-up cannot be closed and only opens the store. */
    private fun showUpdatePopup(releaseNotes: String) {
        val popup = AppUpdatePopupBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popup.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        popup.tvUpdateMsg.text =
            "A new version of the app is required. Please update to continue.\n$releaseNotes".trim()
        popup.btnUpdate.setOnClickListener {
            Globals.openBrowser(this, "https://play.google.com/store/apps/details?id=$packageName")
        }
        dialog.show()
    }

    /** A stored token opens the dashboard; otherwise the login screen. */
    private fun route() {
        val screen: Class<*> =
            if (AppSPManager.getStringData(this, AppSPManager.token).isNotEmpty())
                Globals.navigateToDashBoard(this)
            else
                LoginActivity::class.java
        startActivity(Intent(this, screen))
        finish()
    }
}
