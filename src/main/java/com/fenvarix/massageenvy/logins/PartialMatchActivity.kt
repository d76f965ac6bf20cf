/*
 * Shows a name, last appointment date and last clinic passed as intent extras, and returns the
 * user's answer to the caller. Each of the three buttons stores a fixed string in
 * Globals.verification and finishes with RESULT_OK and result=1, so the caller learns which button
 * was pressed only from Globals.verification, not from the result intent. Close and back share one
 * callback: with clickBook set the screen finishes with RESULT_CANCELED; otherwise it restarts at
 * LoginActivity and clears the affinity stack. onResume picks selectMyAppts, selectAccount or
 * selectBook from the first set click flag.
 */
package com.fenvarix.massageenvy.logins

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityPartialMatchActivityBinding
import com.fenvarix.massageenvy.preferences.AppSPManager

class PartialMatchActivity : BaseActivity() {
    private lateinit var binding: ActivityPartialMatchActivityBinding
    /**
     * Read from optional extras in onCreate; null when the extra is missing.
     */
    private var lastAptClinic: String? = null
    private var lastAptDate: String? = null
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (AppSPManager.getBooleanData(
                    this@PartialMatchActivity,
                    AppSPManager.clickBook
                )
            ) {
                val returnIntent = Intent()
                setResult(RESULT_CANCELED, returnIntent)
                finish()
            } else {
                startActivity(Intent(this@PartialMatchActivity, LoginActivity::class.java))
                finishAffinity()
            }
        }
    }

    /**
     * Removes the back callback and releases the data binding; binding is lateinit, so this relies
     * on onCreate having reached the inflate.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        binding.unbind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        binding = DataBindingUtil.inflate<ActivityPartialMatchActivityBinding>(
            LayoutInflater.from(this),
            R.layout.activity_partial_match_activity,
            contentLayout,
            true
        )
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Captured so the click lambdas can finish this activity.
        val activity: Activity = this


        // Each extra is optional; a missing name leaves the layout's own text in tvFirstLastName.
        if (intent != null && intent.hasExtra("name")) {
            binding.tvFirstLastName.text = intent.getStringExtra("name")
        }
        if (intent != null && intent.hasExtra("lastAptDate")) {
            lastAptDate = intent.getStringExtra("lastAptDate")
        }
        if (intent != null && intent.hasExtra("lastAptClinic")) {
            lastAptClinic = intent.getStringExtra("lastAptClinic")
        }



        // A null or empty date or clinic leaves the layout's default text rather than blanking the
        // views.
        if (!lastAptDate.isNullOrEmpty()) {
            binding!!.tvLastAppt.text = lastAptDate
        }
        if (!lastAptClinic.isNullOrEmpty()) {
            binding.tvLastLocation.text = lastAptClinic
        }

        binding.imgClose.setOnClickListener { v: View? ->
            onBackPressedCallback.handleOnBackPressed()
        }

        // The three answer buttons differ only in the Globals.verification string; the result
        // intent is identical.
        binding.btnYesThatsMe.setOnClickListener { v: View? ->
            Globals.verification = "YesThatsMe"
            val returnIntent = Intent()
            returnIntent.putExtra("result", 1)
            setResult(RESULT_OK, returnIntent)
            activity.finish()
        }

        binding.btnThatsNotMe.setOnClickListener { v: View? ->
            Globals.verification = "NoThatsNotMe"
            val returnIntent = Intent()
            returnIntent.putExtra("result", 1)
            setResult(RESULT_OK, returnIntent)
            activity.finish()
        }

        binding.btnIamNotSure.setOnClickListener { v: View? ->
            Globals.verification = "ImNotSure"
            val returnIntent = Intent()
            returnIntent.putExtra("result", 1)
            setResult(RESULT_OK, returnIntent)
            activity.finish()
        }

    }


    /**
     * Same precedence as elsewhere: clickMyAppts, then clickAccount, then clickBook; only the
     * first true flag acts.
     */
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "VerifyYourInformation")
        if (AppSPManager.getBooleanData(
                this@PartialMatchActivity,
                AppSPManager.clickMyAppts
            )
        ) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(
                this@PartialMatchActivity,
                AppSPManager.clickAccount
            )
        ) {
            selectAccount()
        } else if (AppSPManager.getBooleanData(
                this@PartialMatchActivity,
                AppSPManager.clickBook
            )
        ) {
            selectBook()
        }
    }
}
