/*
 * Collects a replacement email address twice, checks both fields as the user types, and then posts
 * the signup request again with the new address plus the other details carried in from the
 * "params" extra. The server's customerSignupStatus decides what happens next in nextScreensFlow:
 * it either opens a follow-up screen with the rebuilt params or hides the form and shows an
 * in-page panel. The text watchers, the focus listener and the touch handler all update
 * emailAddressValid and reEmailAddressValid, and enableSubmitButton reads both flags. Routing also
 * reads shared Globals fields (verification, returningCustomer, anotherEmail, resubmitted,
 * updatedEmail), and two result launchers either route again or post again once their screens
 * return.
 */
package com.fenvarix.massageenvy.logins

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityProvideEmailBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response
import java.io.IOException

/**
 * The activity is its own View.OnFocusChangeListener, so a single onFocusChange serves both email
 * fields and tells them apart by comparing references.
 */
class ProvideNewEmailActivity : BaseActivity(), View.OnFocusChangeListener {
    private lateinit var binding: ActivityProvideEmailBinding
    /**
     * Request body built in onClickResubmit. It stays null until then, and createAccountApi and
     * callAPIForThatMe do nothing while it is null. Every follow-up screen gets it as the "params"
     * JSON extra.
     */
    private var paramsObject: JsonObject? = null
    /**
     * Parsed from the incoming "params" extra. onClickResubmit dereferences it with !!, so it is
     * only set when that extra was non-empty.
     */
    private var objectData: JsonObject? = null
    /**
     * Holds the latest "dataContent" object from a server response. The result launchers read
     * customerSignupStatus from it again to route a second time.
     */
    private var dataContentValue: JsonObject? = null
    /**
     * Set by emailValidationChanges and reEmailValidationChanges. The resubmit button is enabled
     * only when both flags are true.
     */
    private var emailAddressValid = false
    private var reEmailAddressValid = false
    private var reEmailEnterFirstTime = true
    private var emailEnterFirstTime = true

    /**
     * Writes an empty string over the stored customer id. If the clickBook flag is set, only this
     * screen is closed. Otherwise LoginActivity is started and finishAffinity clears every
     * activity under it in the task. onClickClose calls this same handler.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Clears the id that createAccountApi saves when a signup response arrives.
                AppSPManager.saveStringData(
                    this@ProvideNewEmailActivity, AppSPManager.id, ""
                )

                if (AppSPManager.getBooleanData(
                        this@ProvideNewEmailActivity, AppSPManager.clickBook
                    )
                ) {
                    this@ProvideNewEmailActivity.finish()
                } else {
                    startActivity(
                        Intent(
                            this@ProvideNewEmailActivity, LoginActivity::class.java
                        )
                    )
                    this@ProvideNewEmailActivity.finishAffinity()
                }
            }
        }

    /**
     * The focus listener on both fields is this activity itself, so it is detached before the
     * binding is released.
     */
    override fun onDestroy() {
        binding.etEmail.onFocusChangeListener = null
        binding.etReenterEmail.onFocusChangeListener = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        // The layout is inflated into the contentLayout container that the base activity has
        // already set up, with attachToRoot true, so the base layout stays around this screen.
        val host: LinearLayout = findViewById(R.id.contentLayout)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_provide_email, host, true
        )
        // The activity is registered as the lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Makes this activity available to the layout as its handler variable. onClickResubmit and
        // onClickClose are public and are not called anywhere in this class.
        binding.handler = this

        // A true value hides the bottom bar and a false value shows it again. The cursor
        // visibility follows the same value, but only on whichever email field has focus. When
        // neither field has focus, only the bar changes.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(isBoolean: Boolean) {
                if (isBoolean) {
                    bottomHide()
                } else {
                    bottomShow()
                }
                if (binding.etEmail.hasFocus()) {
                    binding.etEmail.isCursorVisible = isBoolean
                } else {
                    if (binding.etReenterEmail.hasFocus()) {
                        binding.etReenterEmail.isCursorVisible = isBoolean
                    }
                }
            }

        })

        // All listener setup below happens only when the extra is present and non-empty. Without
        // it the fields get no watchers or focus listener, and the login and error-panel buttons
        // have no click handlers.
        val paramsString = intent.getStringExtra("params")
        if (!TextUtils.isEmpty(paramsString)) {
            objectData = Gson().fromJson(paramsString, JsonObject::class.java)

            // A missing emailAddress key makes the safe-call chain yield null, and String.format
            // then prints the text "null" in its place.
            binding.tvDesc.text = String.format(
                "Since %s %s",
                objectData?.get("emailAddress")?.asString,
                getString(R.string.provide_email_des)
            )

            // clickAccount is reset first. A createAccountFrom value of 1 turns it back on, and 2
            // sets clickMyAppts instead. Any other value leaves only clickAccount false.
            // finishAffinity then clears this task, so LoginActivity becomes the only screen left.
            binding.includeLayoutLogin.btnLogin.setOnClickListener {
                AppSPManager.saveBooleanValue(this, AppSPManager.clickAccount, false)

                if (AppSPManager.getIntData(this, AppSPManager.createAccountFrom) == 1) {
                    AppSPManager.saveBooleanValue(this, AppSPManager.clickAccount, true)
                } else if (AppSPManager.getIntData(
                        this, AppSPManager.createAccountFrom
                    ) == 2
                ) {
                    AppSPManager.saveBooleanValue(this, AppSPManager.clickMyAppts, true)
                }

                startActivity(Intent(this, LoginActivity::class.java))
                finishAffinity()
            }
            setEditTextChanges()

            binding.includeLayoutRegistrationError.btnFindaMassageEnvy.setOnClickListener { findAMassageEnvy() }
            binding.includeLayoutRegistrationError.btnContactUs.setOnClickListener { contactUS() }
        }

    }

    /**
     * clickMyAppts takes priority over clickAccount, so at most one of them is selected. clickBook
     * is checked on its own, so selectBook can run as well.
     */
    override fun onResume() {
        super.onResume()
        if (AppSPManager.getBooleanData(
                this, AppSPManager.clickMyAppts
            )
        ) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(
                this, AppSPManager.clickAccount
            )
        ) {
            selectAccount()
        }

        if (AppSPManager.getBooleanData(
                this, AppSPManager.clickBook
            )
        ) {
            selectBook()
        }

        // Reports the screen name each time the activity resumes, not just when it is created.
        MassageEnvyApplication.screenName(this, "ProvideNewEmail")
    }


    private fun setEditTextChanges() {
        // Done closes the keyboard and clears focus, and returning true consumes the action.
        // Clearing focus fires onFocusChange, which runs validation again. Any other IME action
        // returns false and is left to the default handling.
        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                binding.etEmail.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.etReenterEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                binding.etReenterEmail.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }

        // The same listener is attached to both fields. onFocusChange checks which view fired it.
        binding.etEmail.onFocusChangeListener = this
        binding.etReenterEmail.onFocusChangeListener = this

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The predicate strips every leading and trailing character at or below a space,
                // which covers control characters as well as blanks.
                val newText: String = s.toString().trim { it <= ' ' }
                // Runs after every edit, so the error text and the button state follow each
                // keystroke.
                emailValidationChanges(newText)
            }
        })

        binding.etReenterEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val newText: String = s.toString().trim { it <= ' ' }
                // reEmailValidationChanges also checks the first field again before checking this
                // one.
                reEmailValidationChanges(newText)
            }
        })


    }

    /**
     * hasFocus is never read, so this runs when a field gains focus as well as when it loses it.
     * Focusing an empty email field therefore shows the "required" error straight away.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v === binding.etEmail) {
            val newText = binding.etEmail.text.toString().trim { it <= ' ' }
            emailValidationChanges(newText)
            return
        }

        if (v === binding.etReenterEmail) {
            val newText = binding.etReenterEmail.text.toString().trim { it <= ' ' }
            reEmailValidationChanges(newText)
        }
    }

    private fun emailValidationChanges(emailStr: String) {
        // The outer test lets both empty and well-formed input through. The inner test then
        // separates the empty case from the valid case.
        if (TextUtils.isEmpty(emailStr) || Globals.emailValidate(emailStr)) {
            if (TextUtils.isEmpty(emailStr)) {
                binding.tvErrorEmail.visibility = View.VISIBLE
                binding.tvErrorEmail.text = getString(R.string.emaiaddresreq)
                emailAddressValid = false
            } else {
                binding.tvErrorEmail.visibility = View.GONE
                emailAddressValid = true
            }
        } else {
            binding.tvErrorEmail.visibility = View.VISIBLE
            binding.tvErrorEmail.text = getString(R.string.vaild_email)
            emailAddressValid = false
        }

        if (!TextUtils.isEmpty(binding.etReenterEmail.text.toString())) {
            if (binding.etReenterEmail.text.toString() != emailStr) {
                binding.tvErrorReEmail.visibility = View.VISIBLE
                binding.tvErrorReEmail.text = getString(R.string.email_not_match)
                reEmailAddressValid = false
                emailEnterFirstTime = false
                enableSubmitButton()
                return
            }
        }
        // A match hides the re-entry error and sets its flag without checking the format of the
        // re-entry text again.
        if (!TextUtils.isEmpty(binding.etReenterEmail.text.toString())) {
            if (binding.etReenterEmail.text.toString() == emailStr) {
                binding.tvErrorReEmail.visibility = View.GONE
                binding.tvErrorReEmail.text = getString(R.string.email_not_match)
                reEmailAddressValid = true
            }
        }
        emailEnterFirstTime = false
        enableSubmitButton()

    }

    /**
     * The first field is checked first, which may set reEmailAddressValid itself. This method's
     * own result further down always replaces that value.
     */
    private fun reEmailValidationChanges(emailStr: String) {
        val emailStr1 = binding.etEmail.text.toString().trim { it <= ' ' }
        emailValidationChanges(emailStr1)

        // re-Email validation
        if (TextUtils.isEmpty(emailStr) || Globals.emailValidate(emailStr)) {
            if (TextUtils.isEmpty(emailStr)) {
                binding.tvErrorReEmail.visibility = View.VISIBLE
                binding.tvErrorReEmail.text = getString(R.string.email_confirm_req)
                reEmailAddressValid = false
            } else {
                if (binding.etEmail.text.toString() != emailStr) {
                    binding.tvErrorReEmail.visibility = View.VISIBLE
                    binding.tvErrorReEmail.text = getString(R.string.email_not_match)
                    reEmailAddressValid = false
                } else {
                    binding.tvErrorReEmail.visibility = View.GONE
                    reEmailAddressValid = true
                }
            }
        } else {
            binding.tvErrorReEmail.visibility = View.VISIBLE
            binding.tvErrorReEmail.text = getString(R.string.vaild_email)
            reEmailAddressValid = false
        }
        reEmailEnterFirstTime = false
        enableSubmitButton()
    }

    private fun enableSubmitButton() {
        if (binding.etEmail.text.toString()
                .equals(binding.etReenterEmail.text.toString(), ignoreCase = true)
        ) binding.btnResubmit.isEnabled = if (emailAddressValid && reEmailAddressValid) {
            true
        } else {
            false
        }
        else binding.btnResubmit.isEnabled = false
    }

    /**
     * Checks again on its own, without relying on the button state. Both fields are trimmed and
     * then compared ignoring case. The first failing check shows a toast and stops.
     */
    fun onClickResubmit() {
        val emailStr = binding.etEmail.text.toString().trim { it <= ' ' }
        val reEmailStr = binding.etReenterEmail.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(emailStr) || !Globals.emailValidate(emailStr)) {
            Globals.showToastTop(
                this, "Please enter valid email"
            )
            return
        }
        if (TextUtils.isEmpty(reEmailStr) || !Globals.emailValidate(reEmailStr)) {
            Globals.showToastTop(
                this, "Please enter valid re-enter email"
            )
            return
        }

        if (!emailStr.equals(reEmailStr, ignoreCase = true)) {
            Globals.showToastTop(
                this, "Please enter same email and re-enter email"
            )
            return
        }

        // Marks this as a resubmission. partialMatchResults and the NO_RECORDS_FOUND routing read
        // this value.
        Globals.resubmitted = 1
        paramsObject = JsonObject()
        // Each of these keys must exist in the incoming params. A missing key makes get return
        // null, and reading it as a string or boolean then throws.
        paramsObject?.addProperty("firstName", objectData!!["firstName"].asString)
        paramsObject?.addProperty("lastName", objectData!!["lastName"].asString)
        // Only the email is taken from the form. The other fields are copied from objectData, and
        // updateEmail is added as true.
        paramsObject?.addProperty("emailAddress", emailStr)
        paramsObject?.addProperty("password", objectData!!["password"].asString)
        paramsObject?.addProperty("phoneNumber", objectData!!["phoneNumber"].asString)
        paramsObject?.addProperty("updateEmail", true)
        paramsObject?.addProperty(
            "isTermsAndConditionsAccepted",
            objectData!!["isTermsAndConditionsAccepted"].asBoolean
        )

        createAccountApi()
    }


    /**
     * Posts paramsObject to the signup endpoint. A 200 response with dataContent saves the
     * returned id and routes on customerSignupStatus. Without dataContent, errorContent.errors is
     * read either as an array, where the first userErrorMessage is shown as a toast, or as an
     * object. Among other status codes only 503 is handled. Failures passed to isError are shown
     * as a toast.
     */
    private fun createAccountApi() {
        if (paramsObject != null) getApiManager()?.postMethod(
            "v2/customers/signup", true, paramsObject!!, object : ApiResponseInterface {
                override fun isError(errorCode: String) {
                    Globals.showToastTop(
                        this@ProvideNewEmailActivity, errorCode
                    )
                }

                override fun isSuccess(response: Response<JsonObject>) {
                    // Clearing verification means that a NAME_DOES_NOT_MATCH status right after
                    // this call takes the PartialMatchActivity branch.
                    Globals.verification = ""
                    Log.d("VRV", "response!!!!!!" + response)
                    if (response.code() == 200) {
                        val responseObject = response.body()
                        if (responseObject?.has("dataContent") == true && !responseObject["dataContent"].isJsonNull) {
                            dataContentValue = responseObject.getAsJsonObject("dataContent")

                            AppSPManager.saveStringData(
                                this@ProvideNewEmailActivity,
                                AppSPManager.id,
                                Globals.parseStringValue(dataContentValue, "id")
                            )

                            nextScreensFlow(
                                Globals.parseStringValue(
                                    dataContentValue, "customerSignupStatus"
                                )
                            )

                        } else if (responseObject != null && responseObject.getAsJsonObject("errorContent").get("errors").isJsonArray) {
                            val userMessage =
                                responseObject.getAsJsonObject("errorContent").getAsJsonArray("errors")
                                    .get(0).asJsonObject.get("userErrorMessage").asString
                            Globals.showToastTop(
                                this@ProvideNewEmailActivity, userMessage
                            )
                        } else if (responseObject != null && responseObject.getAsJsonObject("errorContent").get("errors").isJsonObject) {
                            val errorsObject: JsonObject =
                                responseObject.getAsJsonObject("errorContent").getAsJsonObject("errors")

                            if (errorsObject.has("errorCode") && errorsObject.get("errorCode").asString.equals(
                                    "EM_409_EMAIL_HAS_ALREADY_BEEN_VERIFIED", ignoreCase = true
                                )
                            ) {

                                // This shows the registration error panel with the close icon
                                // hidden. The MEEVO statuses show the same panel but keep the
                                // close icon visible.
                                binding.includeLayoutRegistrationError.layoutRegistrationError.visibility =
                                    View.VISIBLE
                                binding.layoutProvideEmail.visibility = View.GONE
                                binding.imgClose.visibility = View.GONE


                            } else {
                                val userMessage =
                                    responseObject.getAsJsonObject("errorContent").getAsJsonObject("errors")
                                        .get("userErrorMessage").asString
                                Globals.showToastTop(
                                    this@ProvideNewEmailActivity, userMessage
                                )
                            }
                        }
                    } else {
                        // Only 503 triggers the maintenance callback, which clears stored data and
                        // sends the user back to login with the task cleared. Other non-200 codes
                        // do nothing.
                        if (response.code() == 503) {
                            onMaintenanceMode(object : CallBackMethod {
                                override fun onCallBack(isBoolean: Boolean) {
                                    Globals.clearData(this@ProvideNewEmailActivity)

                                    startActivity(
                                        Intent(
                                            this@ProvideNewEmailActivity,
                                            LoginActivity::class.java
                                        )
                                    )
                                    finishAffinity()
                                }
                            })
                        }
                    }
                }
            })
    }

    /**
     * Maps a signup status to the next step. Most branches start another activity with
     * paramsObject as "params" and leave this one running. EMAIL_ALREADY_IN_USE and the MEEVO
     * statuses change this layout instead. A null or unknown status falls through to
     * GiveUsCallActivity.
     */
    private fun nextScreensFlow(status: String?) {
        when (status) {
            "CREATED", "SIGNUP_ACCOUNT_ALREADY_EXISTS" -> {
                if (status == "CREATED") {
                    MassageEnvyApplication.addEvent(
                        "id_customer_create", "Customer created"
                    )
                } else {
                    MassageEnvyApplication.addEvent(
                        "id_signup_account_exists", "Signup account already exists"
                    )
                }

                val i =
                    Intent(
                        this@ProvideNewEmailActivity, VerifyYourAccountActivity::class.java
                    )
                i.putExtra("params", Gson().toJson(paramsObject))
                startActivity(i)
            }

            "MATCH_FOUND_VERIFY_EMAIL" -> {
                // An empty or missing id in dataContent sends the user to GiveUsCallActivity
                // instead of verification.
                if (!TextUtils.isEmpty(Globals.parseStringValue(dataContentValue, "id"))) {
                    val intent = Intent(
                        this@ProvideNewEmailActivity,
                        VerifyYourAccountActivity::class.java
                    )
                    intent.putExtra("params", Gson().toJson(paramsObject))
                    startActivity(intent)
                } else {
                    val intent = Intent(
                        this@ProvideNewEmailActivity,
                        GiveUsCallActivity::class.java
                    )
                    intent.putExtra("params", Gson().toJson(paramsObject))
                    startActivity(intent)
                }
            }

            "EMAIL_ALREADY_IN_USE" -> {
                // Shows the email-in-use panel. Its login button was wired up in onCreate.
                binding.layoutProvideEmail.visibility = View.GONE
                binding.imgClose.visibility = View.GONE
                binding.includeLayoutLogin.layoutEmailInUse.visibility = View.VISIBLE

                binding.img.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.info_icon_round
                    )
                )

            }

            "NAME_DOES_NOT_MATCH" -> {
                // Routes on Globals.verification. createAccountApi sets it to an empty string, and
                // that value, like any other unlisted value, reaches the PartialMatchActivity
                // branch below.
                when (Globals.verification) {
                    "NoThatsNotMe" -> {
                        Globals.resubmitted = 3

                        // A returningCustomer value of 1 routes on anotherEmail, and 2 routes on
                        // updatedEmail. Any other value opens the before-screen through
                        // mBeforeResults, whose result can trigger routing again or another signup
                        // post.
                        when (Globals.returningCustomer) {
                            1 -> {
                                when (Globals.anotherEmail) {
                                    1 -> {
                                        if (Globals.resubmitted == 1) {
                                            val intent = Intent(
                                                this@ProvideNewEmailActivity,
                                                GiveUsCallActivity::class.java
                                            )
                                            intent.putExtra(
                                                "params",
                                                Gson().toJson(paramsObject)
                                            )
                                            startActivity(intent)
                                        } else {
                                            val intent = Intent(
                                                this@ProvideNewEmailActivity,
                                                ProvideNewEmailActivity::class.java
                                            )
                                            intent.putExtra(
                                                "params",
                                                Gson().toJson(paramsObject)
                                            )
                                            startActivity(intent)
                                        }
                                    }

                                    2 -> {
                                        val intent = Intent(
                                            this@ProvideNewEmailActivity,
                                            GiveUsCallActivity::class.java
                                        )
                                        intent.putExtra("params", Gson().toJson(paramsObject))
                                        startActivity(intent)
                                    }

                                    else -> {
                                        val intent = Intent(
                                            this@ProvideNewEmailActivity,
                                            ConfirmYourInformationActivity::class.java
                                        )
                                        intent.putExtra("params", Gson().toJson(paramsObject))
                                        startActivity(intent)
                                    }
                                }
                            }

                            2 -> {
                                if (Globals.updatedEmail == 1) {
                                    val i = Intent(
                                        this@ProvideNewEmailActivity,
                                        VerifyYourAccountActivity::class.java
                                    )
                                    i.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(i)
                                } else {
                                    val intent = Intent(
                                        this@ProvideNewEmailActivity,
                                        ProvideNewEmailActivity::class.java
                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                }
                            }

                            else -> {
                                mBeforeResults.launch(
                                    Intent(
                                        this@ProvideNewEmailActivity,
                                        MassageEnvyBeforeActivity::class.java
                                    ).putExtra(
                                        "params",
                                        Gson().toJson(paramsObject)
                                    )
                                )
                            }
                        }
                    }

                    "YesThatsMe" -> {
                        // Posts paramsObject again, this time to the endpoint built from the
                        // server-assigned id.
                        callAPIForThatMe(Globals.parseStringValue(dataContentValue, "id"))
                    }

                    "ImNotSure" -> {
                        val intent = Intent(
                            this@ProvideNewEmailActivity, GiveUsCallActivity::class.java
                        )
                        intent.putExtra("params", Gson().toJson(paramsObject))
                        startActivity(intent)
                    }

                    else -> {
                        val i = Intent(
                            this@ProvideNewEmailActivity, PartialMatchActivity::class.java
                        )
                        // dataContent must contain a "profiles" array. The first profile's name is
                        // passed on, or an empty string when the array is empty.
                        val profile = dataContentValue!!.getAsJsonArray("profiles")
                        if (profile.size() > 0) i.putExtra(
                            "name",
                            profile[0].asJsonObject["name"].asString
                        )
                        else i.putExtra("name", "")
                        i.putExtra(
                            "lastAptDate",
                            Globals.parseStringValue(dataContentValue, "lastApptDate")
                        )

                        // Launched for a result, so partialMatchResults handles what comes back.
                        partialMatchResults.launch(i)
                    }
                }
            }

            "NO_RECORDS_FOUND" -> {

                // Follows the same returningCustomer and anotherEmail routing as the NoThatsNotMe
                // branch, but does not change resubmitted first, so the value of 1 set in
                // onClickResubmit is still in place.
                when (Globals.returningCustomer) {
                    1 -> {
                        when (Globals.anotherEmail) {
                            1 -> {
                                if (Globals.resubmitted == 1) {
                                    val intent = Intent(
                                        this@ProvideNewEmailActivity,
                                        GiveUsCallActivity::class.java
                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        this@ProvideNewEmailActivity,
                                        ProvideNewEmailActivity::class.java
                                    )
                                    intent.putExtra("params", Gson().toJson(paramsObject))
                                    startActivity(intent)
                                }
                            }

                            2 -> {
                                val intent = Intent(
                                    this@ProvideNewEmailActivity,
                                    GiveUsCallActivity::class.java
                                )
                                intent.putExtra("params", Gson().toJson(paramsObject))
                                startActivity(intent)
                            }

                            else -> {
                                val intent = Intent(
                                    this@ProvideNewEmailActivity,
                                    ConfirmYourInformationActivity::class.java
                                )
                                intent.putExtra("params", Gson().toJson(paramsObject))
                                startActivity(intent)
                            }
                        }
                    }

                    2 -> {
                        val i = Intent(
                            this@ProvideNewEmailActivity, VerifyYourAccountActivity::class.java
                        )
                        i.putExtra("params", Gson().toJson(paramsObject))
                        startActivity(i)
                    }

                    else -> {
                        mBeforeResults.launch(
                            Intent(
                                this@ProvideNewEmailActivity,
                                MassageEnvyBeforeActivity::class.java
                            ).putExtra(
                                "params",
                                Gson().toJson(paramsObject)
                            )
                        )
                    }
                }

            }

            "CALL_CLINIC" -> {
                startActivity(
                    Intent(
                        this@ProvideNewEmailActivity, GiveUsCallActivity::class.java
                    ).putExtra("params", Gson().toJson(paramsObject))
                )
            }

            "MEEVO_ACCOUNT_ALREADY_REGISTERED", "MEEVO_EMAIL_VERIFY" -> {
                // Shows the registration error panel, whose buttons open the location search and
                // contact pages, and swaps the image for the registration icon.
                binding.includeLayoutRegistrationError.layoutRegistrationError.visibility =
                    View.VISIBLE
                binding.layoutProvideEmail.visibility = View.GONE
                binding.imgClose.visibility = View.VISIBLE

                binding.img.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.reg_icon
                    )
                )
            }

            else -> {
                // Any status not listed above, including null, ends up at GiveUsCallActivity.
                val i = Intent(
                    this@ProvideNewEmailActivity, GiveUsCallActivity::class.java
                )
                i.putExtra("params", Gson().toJson(paramsObject))
                startActivity(i)
            }
        }
    }

    /**
     * Only RESULT_OK is handled. If verification equals NoThatsNotMe (ignoring case) and
     * resubmitted is 1, it opens GiveUsCallActivity and closes this screen. Otherwise the result
     * intent must be non-null, and a "result" extra of 1 runs routing again with the stored
     * status. The outcome then depends on the Globals values at that moment.
     */
    private val partialMatchResults = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) if ("NoThatsNotMe".equals(
                Globals.verification, ignoreCase = true
            ) && Globals.resubmitted == 1
        ) {
            val intent = Intent(this@ProvideNewEmailActivity, GiveUsCallActivity::class.java)
            intent.putExtra("params", Gson().toJson(paramsObject))
            startActivity(intent)
            finish()
        } else {
            val data = result.data
            val resultValue = data!!.getIntExtra("result", 0)
            if (resultValue == 1) {
                nextScreensFlow(
                    Globals.parseStringValue(
                        dataContentValue, "customerSignupStatus"
                    )
                )
            }
        }
    }
    /**
     * With RESULT_OK, a "result" extra of 1 runs routing again with the stored status, and 2 posts
     * the same paramsObject to signup again. Any other value, or a cancelled result, does nothing.
     * The result intent must not be null.
     */
    private val mBeforeResults = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val resultValue = data!!.getIntExtra("result", 0)
            if (resultValue == 1) {
                nextScreensFlow(
                    Globals.parseStringValue(
                        dataContentValue, "customerSignupStatus"
                    )
                )
            } else if (resultValue == 2) {
                createAccountApi()
            }
        }
    }

    /**
     * isError is empty, so transport failures here produce no message. A 200 response with
     * dataContent replaces dataContentValue and routes again. Any other 200 body must carry
     * errorContent.errors as an array. A 503 response behaves as it does in createAccountApi.
     */
    private fun callAPIForThatMe(id: String) {
        val endpoint: String = Urls.yesThatsMe(id)
        if (paramsObject != null) getApiManager()?.postMethod(
            endpoint, true, paramsObject!!, object : ApiResponseInterface {
                override fun isError(errorCode: String) {}
                override fun isSuccess(response: Response<JsonObject>) {
                    Log.d("VRV", "response!!!!!!$response")
                    if (response.code() == 200) {
                        val responseObject = response.body()
                        if (responseObject?.has("dataContent") == true && !responseObject["dataContent"].isJsonNull) {
                            dataContentValue = responseObject.getAsJsonObject("dataContent")
                            nextScreensFlow(
                                Globals.parseStringValue(
                                    dataContentValue, "customerSignupStatus"
                                )
                            )
                        } else {
                            val userMessage =
                                responseObject!!.getAsJsonObject("errorContent").getAsJsonArray("errors")
                                    .get(0).asJsonObject.get("userErrorMessage").asString
                            Globals.showToastTop(
                                this@ProvideNewEmailActivity, userMessage
                            )
                        }
                    } else {
                        if (response.code() == 503) {
                            onMaintenanceMode(object : CallBackMethod {
                                override fun onCallBack(isBoolean: Boolean) {
                                    Globals.clearData(this@ProvideNewEmailActivity)

                                    startActivity(
                                        Intent(
                                            this@ProvideNewEmailActivity,
                                            LoginActivity::class.java
                                        )
                                    )
                                    finishAffinity()
                                }

                            })
                        }
                    }
                }
            })
    }

    /**
     * Closing the screen does exactly what the back gesture does.
     */
    fun onClickClose() {
        onBackPressedCallback.handleOnBackPressed()
    }

    /**
     * On a touch down outside the focused EditText's on-screen rectangle, it hides the keyboard,
     * clears focus and runs validation on the untrimmed text. Clearing focus also fires
     * onFocusChange, so validation runs a second time with trimmed text. The event is always
     * passed to super, so the tap still reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // The raw coordinates are screen-based, which matches the rectangle returned by
                // getGlobalVisibleRect.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    if (v === binding.etEmail) {
                        (v).clearFocus()
                        emailValidationChanges(binding.etEmail.text.toString())
                    } else if (v === binding.etReenterEmail) {
                        (v).clearFocus()
                        reEmailValidationChanges(binding.etReenterEmail.text.toString())
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }


    /**
     * Opens the location search page in a browser. If GPS is off, or neither fine nor coarse
     * location permission is granted, it opens the plain search page. Otherwise it asks for the
     * current location and, when that succeeds, geocodes it to a postal code. A postal code of
     * 12345 goes into both the q and qp query parameters, with l=en added.
     */
    private fun findAMassageEnvy() {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Globals.openBrowser(
                    this@ProvideNewEmailActivity, "https://locations.spa-brand.example/search.html"
                )
            } else {
                getCurrentLocation(object : CallBackMethod {
                    override fun onCallBack(isBoolean: Boolean) {
                        try {
                            if (isBoolean) {
                                MassageEnvyApplication.addEvent(
                                    "id_current_location", "Use my current location selected"
                                )
                                if (!AppSPManager.getBooleanData(
                                        this@ProvideNewEmailActivity,
                                        "IS_MILESTONE_OPTIONS_CLICKED"
                                    )
                                ) {
                                    // Resets the stored booking flow to an empty map unless the
                                    // IS_MILESTONE_OPTIONS_CLICKED flag is set.
                                    AppSPManager.saveBookingFlow(
                                        this@ProvideNewEmailActivity,
                                        HashMap()
                                    )
                                }
                                if (mLocation != null && mLocation != null) {
                                    val context: Context =
                                        this@ProvideNewEmailActivity
                                    val geocoder = Geocoder(context)
                                    val addresses: List<Address?>?
                                    try {
                                        // API 33 and above use the asynchronous geocoder overload,
                                        // and older versions use the blocking call. In both paths
                                        // an empty result list opens no page at all, and a null
                                        // postal code falls back to the plain search page.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            geocoder.getFromLocation(
                                                mLocation!!.latitude, mLocation!!.longitude, 1
                                            ) { addressList ->
                                                if (addressList.size != 0) {
                                                    Globals.openBrowser(
                                                        context,
                                                        if (addressList[0]?.postalCode == null) "https://locations.spa-brand.example/search.html" else "https://locations.spa-brand.example/search.html?q=" + addressList[0]?.postalCode + "&qp=" + addressList[0]?.postalCode + "&l=en"
                                                    )
                                                }
                                            }
                                        } else {
                                            addresses = geocoder.getFromLocation(
                                                mLocation!!.latitude, mLocation!!.longitude, 1
                                            )
                                            if (!addresses.isNullOrEmpty()) Globals.openBrowser(
                                                context,
                                                if (addresses[0]?.postalCode == null) "https://locations.spa-brand.example/search.html" else "https://locations.spa-brand.example/search.html?q=" + addresses[0]?.postalCode + "&qp=" + addresses[0]?.postalCode + "&l=en"

                                            )
                                        }
                                    } catch (e: Exception) {
                                        // Any geocoding exception falls back to the plain search
                                        // page.
                                        e.printStackTrace()
                                        Globals.openBrowser(
                                            this@ProvideNewEmailActivity, "https://locations.spa-brand.example/search.html"
                                        )
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
                // This log line runs as soon as the location request is made, before the callback
                // fires.
                Log.d("GPS Enabled", "GPS Enabled")
            }
        } else {
            Globals.openBrowser(
                this@ProvideNewEmailActivity, "https://locations.spa-brand.example/search.html"
            )
        }
    }

    /**
     * Opens the fixed contact page in a browser.
     */
    private fun contactUS() {
        val endpoint = "https://www.spa-brand.example/contactus"
        Globals.openBrowser(
            this@ProvideNewEmailActivity, endpoint
        )
    }

}
