/*
 * An info screen drawn inside BaseActivity's contentLayout, with the layout's handler set to this
 * activity so its agree action reaches onAgreeAndContinueClick. The close icon and the "choose
 * another service" text both leave through the default back path. Agreeing returns RESULT_OK with
 * an empty Intent and closes the screen.
 */
package com.fenvarix.massageenvy.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.databinding.ActivityAfsextensionSeriesBinding

class AFSExtensionSeriesActivity  : BaseActivity() {

    private lateinit var dataBinding: ActivityAfsextensionSeriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        serviceSelection(Keys.serviceProgress)
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // Passing true attaches the inflated root to contentLayout. This relies on super.onCreate
        // having already set a layout that contains that id.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_afsextension_series, contentLayout, true
        )

        dataBinding.setHandler(this)

        dataBinding.closeIv.setOnClickListener { onBackPressed() }

        // Underline the "choose another service" link text
        val text = dataBinding.chooseAnotherServiceTv.text.toString()
        val content = SpannableString(text)
        // The span runs from 0 to the full length, so the whole label is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

        dataBinding.chooseAnotherServiceTv.movementMethod = LinkMovementMethod.getInstance()

        // The SPANNABLE buffer type keeps the underline span when the text is set.
        dataBinding.chooseAnotherServiceTv.setText(content, TextView.BufferType.SPANNABLE)
        dataBinding.chooseAnotherServiceTv.setOnClickListener { onBackPressed() }

    }

    /**
     * The Intent carries no extras, so the caller gets only the result code.
     */
    fun onAgreeAndContinueClick() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}
