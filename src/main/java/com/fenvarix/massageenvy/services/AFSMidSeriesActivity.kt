/*
 * A mid-series info screen drawn inside BaseActivity's contentLayout. One OnBackPressedCallback
 * handles every exit. It is registered in onCreate, removed in onDestroy, and also called directly
 * by the close icon and the "choose another service" text. That callback and the agree action both
 * branch on the stored IS_BOOK_ACNE_FACIAL_SERIES_FLOW flag. When the flag is true, back opens
 * ServicesActivity and then finishes, and agree opens ViewRestrictionsActivity. When it is false,
 * back just finishes, and agree returns RESULT_OK. The description text has its mark character
 * wrapped in sup tags and is shown as HTML.
 */
package com.fenvarix.massageenvy.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.databinding.ActivityAfsMidSeriesBinding
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import org.json.JSONObject

class AFSMidSeriesActivity : BaseActivity() {

    /**
     * Declared var because onCreate rewrites it in place with the superscript markup, once per
     * activity instance.
     */
    var data = "During your Acne Facial Series, you can expect to have each appointment customized to how your skin is responding to the Proactiv\u24c7 home care products. You may experience dryness or sensitivity along the way and can expect your skin to start looking brighter and more clear as the weeks go on. If you have any concerns, consult with your esthetician on your next visit."


    /**
     * Enabled from the start, so it takes over system back as soon as it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            // The same flag is read again in onAgreeAndContinueClick, so both exits follow the
            // same booking-flow choice.
            if (AppSPManager.getBooleanData(
                    this@AFSMidSeriesActivity,
                    "IS_BOOK_ACNE_FACIAL_SERIES_FLOW"
                )
            ) {
                startActivity(
                    Intent(
                        this@AFSMidSeriesActivity,
                        ServicesActivity::class.java
                    )
                )
                finish()
            } else {
                finish()
            }
        }
    }


    private lateinit var dataBinding: ActivityAfsMidSeriesBinding

    override fun onDestroy() {
        super.onDestroy()
        // The callback is also removed when its lifecycle owner is destroyed; removing it here as
        // well is harmless.
        onBackPressedCallback.remove()
        dataBinding.unbind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        serviceSelection(Keys.serviceProgress)
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_afs_mid_series, contentLayout, true
        )

        dataBinding.setHandler(this)

        // Tied to this activity as lifecycle owner, so the dispatcher only delivers back events
        // while the activity is at least started.
        onBackPressedDispatcher.addCallback(this@AFSMidSeriesActivity,onBackPressedCallback)

        // Render the registered mark as superscript
        data = data.replace(Regex("\u24c7"), "<sup>\u24c7</sup>")
        // This fromHtml overload with a mode flag is available from API 24. The sup tag is
        // rendered as a superscript span.
        dataBinding.tvAcneMidDes.text = Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY)
        val prefs = getSharedPreferences("sh_pref_massageenvy", MODE_PRIVATE)
        // When the key is absent, getString returns the default "{}". Here the value is only
        // written to the log.
        val book_flow = prefs.getString("book_flow", JSONObject().toString())!!
        Log.i("BookingMap----AFS Mid", "---> $book_flow")

        // Calling the callback directly makes the close icon behave exactly like system back.
        dataBinding.closeIv.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
        dataBinding.chooseAnotherServiceTv.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }

    }

    fun onAgreeAndContinueClick() {
        if (AppSPManager.getBooleanData(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW")) {
            // This branch does not finish the activity, so backing out of the restrictions screen
            // returns here.
            startActivity(Intent(this, ViewRestrictionsActivity::class.java))
        } else {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
