/*
 * The opening screen for the acne facial series, drawn inside BaseActivity's contentLayout. In
 * onCreate, three text strings have each registered-mark character replaced by a superscript mark
 * and are then shown as HTML. The close icon and the "choose another service" text leave through
 * default back. Agreeing branches on the stored IS_BOOK_ACNE_FACIAL_SERIES_FLOW flag. When true,
 * it opens ViewRestrictionsActivity and this screen stays open. When false, it sets RESULT_OK and
 * finishes.
 */
package com.fenvarix.massageenvy.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.databinding.ActivityAcneFacialSeriesBinding
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class AcneFacialSeriesActivity  : BaseActivity() {

    /**
     * Declared var, as are the next two strings, because onCreate replaces them with HTML versions
     * before display.
     */
    var proActivTitle: String = "One Proactiv\u00ae+ 3-Step System"

    var proActivDesc = "Upon leaving your first session, you\u2019ll receive information on your recommended skin care regimen with the Proactiv\u00ae+ 3-Step System home care products including a Skin Smoothing Exfoliator, Pore Targeting Session, and Complexion Perfecting Hydrator."

    var terms = "*Any statement pertaining to the session of acne refers exclusively to the products manufactured by Proactiv Company LLC. Individual results may vary. Proactiv\u00ae is a trademark of The Proactiv Company S\u00e1rl."

    private lateinit var dataBinding: ActivityAcneFacialSeriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        serviceSelection(Keys.serviceProgress)
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_acne_facial_series, contentLayout, true
        )

        dataBinding.setHandler(this)

        dataBinding.closeIv.setOnClickListener { onBackPressed() }

        // Replace the registered mark with a superscript circled R
        proActivTitle = proActivTitle.replace(Regex("\u00ae"), "<sup>\u24c7</sup>")
        proActivDesc = proActivDesc.replace(Regex("\u00ae"), "<sup>\u24c7</sup>")
        terms = terms.replace(Regex("\u00ae"), "<sup>\u24c7</sup>")

        // FROM_HTML_MODE_LEGACY turns the sup tags into superscript spans; this overload needs API
        // 24 or higher.
        dataBinding.tvOneProactivTitle.text = Html.fromHtml(proActivTitle,Html.FROM_HTML_MODE_LEGACY)
        dataBinding.tvOneProactivDesc.text =  Html.fromHtml(proActivDesc,Html.FROM_HTML_MODE_LEGACY)
        dataBinding.termsTV.text =  Html.fromHtml(terms,Html.FROM_HTML_MODE_LEGACY)
        dataBinding.chooseAnotherServiceTv.setOnClickListener { onBackPressed() }

    }

    fun onAgreeAndContinueClick() {
        // The same stored flag drives the agree action in AFSMidSeriesActivity, so both screens
        // route alike.
        if (AppSPManager.getBooleanData(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW")) {
            startActivity(Intent(this, ViewRestrictionsActivity::class.java))
        } else {
            // The result only reaches a caller that started this activity for a result.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
    companion object {

        /**
         * Uses plain startActivity, so no caller receives the RESULT_OK set in
         * onAgreeAndContinueClick when the screen is opened this way.
         */
        fun navigate(context: Context) {
            context.startActivity(
                Intent(context, AcneFacialSeriesActivity::class.java)
            )
        }

    }
}
