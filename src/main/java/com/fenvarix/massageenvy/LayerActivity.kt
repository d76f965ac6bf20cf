/*
 * Shows a dialog-sized settings panel that switches the app between two stored backend
 * environments. On start it clears the check icons and shows the one whose URL matches the saved
 * base URL. Tapping a layer option immediately saves its layer type and API, image and footer URLs
 * through AppSPManager, moves the check icon, and sets needsRelaunching. Done then either finishes
 * or shows a popup whose button closes the whole task. Back just finishes, even after a switch,
 * although the new URLs are already saved.
 */
package com.fenvarix.massageenvy

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.constants.BaseUrlsData
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.LayoutLayerBinding
import com.fenvarix.massageenvy.preferences.AppSPManager

class LayerActivity : AppCompatActivity() {
    private lateinit var layerBinding: LayoutLayerBinding
    /**
     * Set by either layer tap and never reset; it decides whether Done forces a relaunch.
     */
    private var needsRelaunching = false
    var editLayerText: Boolean = false

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
               finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        layerBinding = DataBindingUtil.setContentView(this, R.layout.layout_layer)
        // Pads the root view for the system bars, the cutout and the keyboard, because the window
        // draws edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(layerBinding.root) { v, insets ->
            // get system bars and camera cutout
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )

            // keyboard insets replace the bottom bar inset while the keyboard is shown
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // For example, with the keyboard open (ime.bottom 800, bars.bottom 48) the bottom
            // padding is 800, and with it closed it is 48. Top padding is left as it was.
            val imePadding = if (imeVisible) ime.bottom else bars.bottom
                v.setPadding(
                    bars.left,
                    v.paddingTop,
                    bars.right,
                    imePadding
                )
            // Consuming the insets stops child views from applying them a second time.
            WindowInsetsCompat.CONSUMED
        }
        // Called after the content is set, so the window spans the full width and only as tall as
        // the panel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Taps outside the window do not dismiss it; only Done or Back close it.
        setFinishOnTouchOutside(false)
        layerBinding.layoutSettingsMain.visibility = View.VISIBLE
        clickListenersData()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }

    fun showHideLayoutLayer(flagValue: Boolean) {
        layerBinding.layoutSettingsMain.visibility =
            if (flagValue) View.VISIBLE else View.GONE
    }

    /**
     * Hides all three check icons so that callers can then show exactly one.
     */
    fun defaultsCheckIcons() {
        layerBinding.imgCustomChecked.visibility = View.GONE
        layerBinding.imgMeqa5Checked.visibility = View.GONE
        layerBinding.imgMeqa8Checked.visibility = View.GONE
    }

    fun setHitLayerData() {
        defaultsCheckIcons()
    }

    fun clickListenersData() {
        setHitLayerData()
        // Matching ignores case. If the saved URL matches neither environment, no check icon is
        // shown.
        if (AppSPManager.loadBaseUrl(this).equals(BaseUrlsData.meqa5UrlData, ignoreCase = true)) {
            layerBinding.imgMeqa5Checked.visibility = View.VISIBLE
        } else if (AppSPManager.loadBaseUrl(this)
                .equals(BaseUrlsData.meqa8UrlData, ignoreCase = true)
        ) {
            layerBinding.imgMeqa8Checked.visibility = View.VISIBLE
        }

        // An empty listener makes the panel clickable, so taps on its background are consumed and
        // do nothing.
        layerBinding.layoutSettingsMain.setOnClickListener {}

        layerBinding.tvDone.setOnClickListener {
            showHideLayoutLayer(false)
            // The preferences were already written when the layer was tapped. The popup button
            // calls finishAffinity, which finishes this activity and those below it in the task.
            if (needsRelaunching) {
                Globals.iOSStylePopupBtnPosCallBack(
                    this,
                    "",
                    "Shutting down app. Please relaunch the app",
                    "okay"
                ) { v ->
                    finishAffinity()
                }
            } else {
                finish()
            }
        }

        // The layer type, base URL, image URL and footer URL are written together, so the saved
        // environment stays consistent.
        layerBinding.tvLayerMeqa5.setOnClickListener {
            needsRelaunching = true
            AppSPManager.setLayerType(this, "MeQa5")
            AppSPManager.saveBaseUrl(this, BaseUrlsData.meqa5UrlData)
            AppSPManager.saveImageBaseUrl(this, BaseUrlsData.meqa5ImageUrlData)
            AppSPManager.saveFooterBaseUrl(this, BaseUrlsData.meqa5FooterLinksData)
            // Clears every icon first, so only the newly chosen layer stays checked.
            setHitLayerData()
            layerBinding.imgMeqa5Checked.visibility = View.VISIBLE
        }
        layerBinding.tvLayerMeqa8.setOnClickListener {
            needsRelaunching = true
            AppSPManager.setLayerType(this, "MeQa8")
            AppSPManager.saveBaseUrl(this, BaseUrlsData.meqa8UrlData)
            AppSPManager.saveImageBaseUrl(this, BaseUrlsData.meqa8ImageUrlData)
            AppSPManager.saveFooterBaseUrl(this, BaseUrlsData.meqa8FooterLinksData)
            setHitLayerData()
            layerBinding.imgMeqa8Checked.visibility = View.VISIBLE
        }
    }
}
