/*
 * Shows a summary of the sign-up details passed in as JSON and, on Confirm, posts the same JSON to
 * create the profile. The "params" extra is parsed once in onCreate into paramsObject. That object
 * then serves as the request body and as the "params" handed to the next screen. The reply's
 * dataContent gives the id, which is saved to preferences, and the status, which nextScreen maps
 * to an activity; this screen then finishes. Back and the close button share one callback that
 * clears the stored id before leaving.
 */
package com.fenvarix.massageenvy.logins

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityConfirmInfoBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response

/**
 * Reached when a returning customer's sign-up found no record. It shows the sign-up details from
 * the "params" extra; Confirm creates the profile with them (v1/customers/signup/new) and routes on
 * the returned customerSignupStatus.
 */
class ConfirmYourInformationActivity : BaseActivity() {
    private lateinit var binding: ActivityConfirmInfoBinding
    /**
     * Stays null when the extra is missing or empty; the Confirm button is then disabled, so
     * createAccountApi is not reached without it.
     */
    private var paramsObject: JsonObject? = null

    /**
     * Same as the other sign-up screens: the stored id is cleared, then the booking flow only
     * closes this screen and every other flow restarts at login.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppSPManager.saveStringData(this@ConfirmYourInformationActivity, AppSPManager.id, "")
            if (AppSPManager.getBooleanData(this@ConfirmYourInformationActivity, AppSPManager.clickBook)) {
                finish()
            } else {
                startActivity(Intent(this@ConfirmYourInformationActivity, LoginActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_confirm_info,
            findViewById<LinearLayout>(R.id.contentLayout), true
        )
        // Registered with this activity as lifecycle owner; onDestroy also removes it.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The close button reuses the back callback, so both ways out clear the id and route the
        // same way.
        binding.imgClose.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }

        val paramsString = intent.getStringExtra("params")
        // TextUtils.isEmpty covers a missing extra (null) as well as an empty string.
        if (!TextUtils.isEmpty(paramsString)) {
            paramsObject = Gson().fromJson(paramsString, JsonObject::class.java)
            // Four fields become three lines: first and last name, then the email, then the
            // formatted phone.
            binding.tvDesc.text = String.format(
                "%s %s\n%s\n%s",
                Globals.parseStringValue(paramsObject, "firstName"),
                Globals.parseStringValue(paramsObject, "lastName"),
                Globals.parseStringValue(paramsObject, "emailAddress"),
                Globals.phoneNumberFormat(Globals.parseStringValue(paramsObject, "phoneNumber"))
            )
            // The listener is attached only on this branch, after paramsObject has been set.
            binding.btnSubmit.setOnClickListener { createAccountApi() }
        } else {
            // Nothing to confirm without the sign-up details.
            binding.btnSubmit.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "ConfirmYourInformation")
        // Highlights the bottom tab of the flow in progress; the flags are checked in the order
        // appointments, account, book, and the first true one wins.
        if (AppSPManager.getBooleanData(this, AppSPManager.clickMyAppts)) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickAccount)) {
            selectAccount()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickBook)) {
            selectBook()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        // Releases the data-binding links to the views.
        binding.unbind()
    }

    /**
     * A 200 with dataContent stores the new id and routes; a 200 without it shows the first
     * userErrorMessage. A 503 shows maintenance mode, then clears data and restarts at login.
     */
    private fun createAccountApi() {
        getApiManager().postMethod(Urls.signUpCreate, true, paramsObject!!, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                // A request error only shows a toast; the screen stays, and Confirm can be tapped
                // again.
                Globals.showToastTop(this@ConfirmYourInformationActivity, errorCode)
            }

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val body = response.body()
                    // A 200 with no body changes nothing.
                    if (body != null && body.has("dataContent") && !body["dataContent"].isJsonNull) {
                        val dataContent = body.getAsJsonObject("dataContent")
                        val id = Globals.parseStringValue(dataContent, "id")
                        // The id is saved before routing, so it is already in preferences when the
                        // next screen starts.
                        AppSPManager.saveStringData(this@ConfirmYourInformationActivity, AppSPManager.id, id)
                        nextScreen(Globals.parseStringValue(dataContent, "customerSignupStatus"), id)
                    } else if (body != null) {
                        try {
                            // If any part of errorContent.errors[0].userErrorMessage is missing,
                            // the call throws and the error is only logged, so no message shows.
                            val userMessage = body.getAsJsonObject("errorContent").getAsJsonArray("errors")
                                .get(0).asJsonObject.get("userErrorMessage").asString
                            Globals.showToastTop(this@ConfirmYourInformationActivity, userMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (response.code() == 503) {
                    // Status codes other than 200 and 503 are ignored; the reset runs only from
                    // the maintenance callback.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) {
                            Globals.clearData(this@ConfirmYourInformationActivity)
                            startActivity(Intent(this@ConfirmYourInformationActivity, LoginActivity::class.java))
                            finishAffinity()
                        }
                    })
                }
            }
        })
    }

    /**
     * A created or matched account goes on to verify its email; any other status goes to the
     * call screen, as the other sign-up screens do for it.
     */
    private fun nextScreen(status: String, id: String) {
        // Example: "MATCH_FOUND_VERIFY_EMAIL" with an empty id goes to GiveUsCallActivity, and
        // with an id to VerifyYourAccountActivity.
        val next = when (status) {
            "CREATED", "SIGNUP_ACCOUNT_ALREADY_EXISTS" -> {
                // Only the first two statuses log an analytics event, each under its own name.
                if (status == "CREATED") {
                    MassageEnvyApplication.addEvent("id_customer_create", "Customer created")
                } else {
                    MassageEnvyApplication.addEvent("id_signup_account_exists", "Signup account already exists")
                }
                VerifyYourAccountActivity::class.java
            }
            "MATCH_FOUND_VERIFY_EMAIL" ->
                if (!TextUtils.isEmpty(id)) VerifyYourAccountActivity::class.java else GiveUsCallActivity::class.java
            else -> GiveUsCallActivity::class.java
        }
        // The same sign-up JSON is forwarded, not the server reply.
        startActivity(Intent(this, next).putExtra("params", Gson().toJson(paramsObject)))
        // Closing this screen means back from the next screen skips the confirmation.
        finish()
    }
}
