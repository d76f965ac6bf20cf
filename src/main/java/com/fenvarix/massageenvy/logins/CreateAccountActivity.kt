/*
 * Runs the sign-up form: the fields are checked on the device, then posted, and the
 * customerSignupStatus in the reply picks the next step. The last reply is kept in
 * dataContentValue. Answers from the follow-up screens ("been here before?", partial match) come
 * back through two activity-result launchers and are read from Globals, so nextScreensFlow can run
 * again on that same reply. onSubmitClick must run first: it resets the Globals routing state and
 * builds paramsObject. signUpApi needs paramsObject, and open and notFoundFlow pass it on to the
 * screens they start.
 */
package com.fenvarix.massageenvy.logins

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityCreateAccountBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.ExternalUrls
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response

/**
 * The sign-up form. Submit posts it to v2/customers/signup and routes on customerSignupStatus as
 * MassageEnvyBeforeActivity and ProvideNewEmailActivity do; every screen it opens gets the form as
 * JSON in "params".
 */
class CreateAccountActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateAccountBinding
    /**
     * Null until the first valid submit; signUpApi posts nothing while it is null.
     */
    private var paramsObject: JsonObject? = null
    /**
     * The dataContent of the last reply that had one; nextScreensFlow reads its id and status, so
     * a rerun from a result launcher routes on that same reply.
     */
    private var dataContentValue: JsonObject? = null
    /**
     * Toggled by onIvIAgree; submit fails while it is false.
     */
    private var isAgree = false
    /**
     * Holds the result of the last passwordValidationChanges run; onSubmitClick reruns that check
     * on the current password before reading it.
     */
    private var passwordValidate = false

    /**
     * The same routing as ForgotPasswordActivity, which is opened from the same three login
     * screens: back to the guest-booking login, back to the wait-list login, or to LoginActivity
     * with the tab that started the sign-up.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The stored customer id is cleared on every way out of this screen.
            AppSPManager.saveStringData(this@CreateAccountActivity, AppSPManager.id, "")
            // The guest-booking flag is checked before the wait-list flag, so when both are set,
            // guest booking wins.
            if (AppSPManager.getBooleanData(this@CreateAccountActivity, "IS_FROM_BOOK_NOW_GUEST")) {
                LoginAfterPickDate.navigate(this@CreateAccountActivity)
                finish()
            } else if (AppSPManager.getBooleanData(this@CreateAccountActivity, "IS_FROM_JOIN_WAIT_LIST")) {
                // The wait-list case only closes the form and returns to the screen beneath it.
                finish()
            } else {
                openLogin()
            }
        }
    }

    /**
     * Result 1 from the partial-match screen (Globals.verification now set) reruns the routing on
     * the last status.
     */
    private val partialMatchResults = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data?.getIntExtra("result", 0) == 1) {
            // dataContentValue still holds the earlier reply, so no new request is made.
            nextScreensFlow()
        }
    }

    /**
     * Answer from "have you been here before?": 1 (yes, Globals.returningCustomer is now 1) reruns
     * the routing. 2 (no) after a "that's not me" asks for another email, as
     * MassageEnvyBeforeActivity does; otherwise it posts the sign-up again.
     */
    private val mBeforeResults = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing intent or extra gives 0 or null, which does nothing.
            val resultValue = result.data?.getIntExtra("result", 0)
            if (resultValue == 1) {
                nextScreensFlow()
            } else if (resultValue == 2) {
                // Example: on a NAME_DOES_NOT_MATCH reply with verification "NoThatsNotMe",
                // returningCustomer 1 and anotherEmail 1 lead nextScreensFlow to notFoundFlow,
                // which opens ProvideNewEmailActivity because resubmitted was reset to 3.
                if (Globals.verification.equals("NoThatsNotMe", ignoreCase = true)) {
                    Globals.returningCustomer = 1
                    Globals.anotherEmail = 1
                    nextScreensFlow()
                } else {
                    // Posts the same form to the sign-up check again and routes on the fresh
                    // reply.
                    signUpApi(Urls.signUpCheck)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_create_account,
            findViewById<LinearLayout>(R.id.contentLayout), true
        )
        // Lets the layout's bindings call the public click methods of this activity.
        binding.handler = this
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(t: Boolean) {
                // A true from the callback hides the bottom bar; false shows it again.
                if (t) bottomHide() else bottomShow()
            }
        })

        binding.etPassword.filters = arrayOf(getFilter())
        binding.etRepeatPassword.filters = arrayOf(getFilter())
        // Updates the rule indicators on every edit, not only on submit.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                passwordValidationChanges(s.toString())
            }
        })
        binding.etRepeatPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                repeatPasswordValidationChanges(s.toString())
            }
        })
        // Each eye icon toggles only its own field.
        binding.ivEye1.setOnClickListener { togglePasswordVisibility(binding.etPassword, binding.ivEye1) }
        binding.ivEye2.setOnClickListener { togglePasswordVisibility(binding.etRepeatPassword, binding.ivEye2) }

        binding.includeLayoutLogin.btnLogin.setOnClickListener { openLogin() }
        binding.includeLayoutRegistrationError.btnFindaMassageEnvy.setOnClickListener {
            Globals.openBrowser(this, ExternalUrls.findMassageEnvy)
        }
        binding.includeLayoutRegistrationError.btnContactUs.setOnClickListener {
            Globals.openBrowser(this, "https://www.spa-chain.example/contactus")
        }
    }

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "CreateAccount")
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
        binding.unbind()
    }

    /**
     * Used by the layout's back control; it behaves exactly like system back.
     */
    fun onBackClick() {
        onBackPressedCallback.handleOnBackPressed()
    }

    fun onIvIAgree() {
        isAgree = !isAgree
        binding.ivAgree.setImageResource(if (isAgree) R.drawable.checkbox_select_black else R.drawable.checkbox_un)
        // Checking the box hides the agreement error at once; unchecking it leaves the error
        // hidden until the next submit.
        if (isAgree) binding.tvErrorAgree.visibility = View.GONE
    }

    /**
     * Every field is checked and each failure shows its own error view; the form is posted only
     * when all pass. The phone is sent as its 10 digits.
     */
    fun onSubmitClick() {
        // Names and email are trimmed; the passwords are taken exactly as typed, spaces included.
        val firstName = binding.etFirstname.text.toString().trim()
        val lastName = binding.etLastname.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        // Example: "(555) 123-4567" keeps only its digits, "5551234567", which passes the 10-digit
        // rule.
        val phone = binding.etPhone.text.toString().filter { it.isDigit() }
        val password = binding.etPassword.text.toString()
        val repeatPassword = binding.etRepeatPassword.text.toString()

        // Each line calls showError before reading valid, so && never skips a check and every
        // failing field shows its error in one pass; for example, an empty first name and a bad
        // email both show at once.
        var valid = showError(binding.tvErrorFirstName, if (firstName.isEmpty()) getString(R.string.first_name_req) else null)
        valid = showError(binding.tvErrorLastName, if (lastName.isEmpty()) getString(R.string.last_name_req) else null) && valid
        valid = showError(
            binding.tvErrorEmail, when {
                email.isEmpty() -> getString(R.string.emaiaddresreq)
                !Globals.emailValidate(email) -> getString(R.string.vaild_email)
                else -> null
            }
        ) && valid
        valid = showError(
            binding.tvErrorPhone, when {
                phone.isEmpty() -> getString(R.string.phone_number_req)
                phone.length != 10 -> getString(R.string.phone_number_not_valid)
                else -> null
            }
        ) && valid
        valid = showError(binding.tvErrorPassword, if (password.isEmpty()) getString(R.string.password_req) else null) && valid
        // An empty password has already failed above, so the rules are checked only when there is
        // text.
        if (password.isNotEmpty()) {
            // Shows which of the password rules still fail.
            passwordValidationChanges(password)
            // passwordValidate was just recomputed, so a password that breaks any rule fails the
            // submit.
            valid = passwordValidate && valid
        }
        // An empty repeat fails even when the password is also empty.
        valid = showError(binding.tvErrorRepeatPassword, if (repeatPassword != password || repeatPassword.isEmpty()) getString(R.string.password_dont_match) else null) && valid
        valid = showError(binding.tvErrorAgree, if (!isAgree) getString(R.string.please_make_a_selection) else null) && valid
        // Hides any server message left from an earlier attempt.
        binding.tvErrorShows.visibility = View.GONE
        if (!valid) return

        // A new sign-up starts the routing state afresh. completed = 2 lets
        // MassageEnvyBeforeActivity route on the sign-up status.
        Globals.completed = 2
        // 3 marks the "been here before?" answer as not yet given, so a NO_RECORDS_FOUND reply
        // first opens the question screen through notFoundFlow's last branch.
        Globals.returningCustomer = 3
        Globals.anotherEmail = 3
        Globals.resubmitted = 3
        // With 2, a "NoThatsNotMe" route calls notFoundFlow with verifyNew false until something
        // sets it to 1.
        Globals.updatedEmail = 2
        // An empty verification sends NAME_DOES_NOT_MATCH to the partial-match screen.
        Globals.verification = ""

        // Built only from values that passed; the terms flag can be constant true because this
        // line is reached only with the box checked.
        paramsObject = JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("emailAddress", email)
            addProperty("password", password)
            addProperty("phoneNumber", phone)
            addProperty("isTermsAndConditionsAccepted", true)
        }
        // Each new submit posts to the check endpoint; the yes-that's-me endpoint is used only
        // from nextScreensFlow.
        signUpApi(Urls.signUpCheck)
    }

    /**
     * With a null message it hides the view and returns true; otherwise it shows the message and
     * returns false, which onSubmitClick folds into valid.
     */
    private fun showError(errorView: TextView, message: String?): Boolean {
        if (message == null) {
            errorView.visibility = View.GONE
            return true
        }
        errorView.text = message
        errorView.visibility = View.VISIBLE
        return false
    }

    /**
     * The rules the other password screens show: upper and lower case, a number or special
     * character, and at least 7 characters.
     */
    private fun passwordValidationChanges(password: String) {
        val cases = smallLetter.matcher(password).find() && capitalLetter.matcher(password).find()
        val numberOrSpecial = digit.matcher(password).find() || special.matcher(password).find()
        // The test is greater than 6, so 6 characters fail and 7 pass.
        val length = password.length > 6
        binding.passwordValidationLyt.upperCaseLowerCaseIv.setImageResource(if (cases) R.drawable.pressure_check else R.drawable.cancel)
        binding.passwordValidationLyt.atLeast1noOrSpclChar.setImageResource(if (numberOrSpecial) R.drawable.pressure_check else R.drawable.cancel)
        binding.passwordValidationLyt.character7Iv.setImageResource(if (length) R.drawable.pressure_check else R.drawable.cancel)
        passwordValidate = cases && numberOrSpecial && length
        // The rule panel stays visible while any rule fails and hides once all three pass.
        binding.passwordValidationLyt.passwordValidationLyt.visibility = if (passwordValidate) View.GONE else View.VISIBLE
        if (password.isNotEmpty()) binding.tvErrorPassword.visibility = View.GONE
        // Rechecks the repeat field, so its match indicator follows edits to the first password.
        if (binding.etRepeatPassword.text.toString().isNotEmpty()) {
            repeatPasswordValidationChanges(binding.etRepeatPassword.text.toString())
        }
    }

    private fun repeatPasswordValidationChanges(repeatPassword: String) {
        // An empty repeat hides the indicator instead of showing a mismatch.
        if (repeatPassword.isEmpty()) {
            binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.GONE
            return
        }
        val match = repeatPassword == binding.etPassword.text.toString()
        binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.VISIBLE
        binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(if (match) R.drawable.pressure_check else R.drawable.cancel)
        binding.passwordsDontMatchLyt.passwordsNotMatchTv.text =
            getString(if (match) R.string.password_match else R.string.password_dont_match)
        // A mismatch shows only the indicator here; the repeat-password error text is set only by
        // onSubmitClick.
        if (match) binding.tvErrorRepeatPassword.visibility = View.GONE
    }

    private fun togglePasswordVisibility(editText: EditText, eye: ImageView) {
        // Compares by identity with the shared PasswordTransformationMethod instance; any other
        // method counts as shown, so the next tap masks the text.
        if (editText.transformationMethod === PasswordTransformationMethod.getInstance()) {
            eye.setImageResource(R.drawable.show_eye)
            eye.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            eye.setImageResource(R.drawable.hide_eye)
            eye.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the change.
        editText.setSelection(editText.text.toString().length)
    }

    /**
     * The login button of the email-in-use panel and the default back: open LoginActivity on the
     * tab that started the sign-up (createAccountFrom 1 account, 2 appointments).
     */
    private fun openLogin() {
        // The account flag is cleared first. createAccountFrom 1 sets it again, 2 sets the
        // appointments flag instead, and any other value sets neither.
        AppSPManager.saveBooleanValue(this, AppSPManager.clickAccount, false)
        if (AppSPManager.getIntData(this, AppSPManager.createAccountFrom) == 1) {
            AppSPManager.saveBooleanValue(this, AppSPManager.clickAccount, true)
        } else if (AppSPManager.getIntData(this, AppSPManager.createAccountFrom) == 2) {
            AppSPManager.saveBooleanValue(this, AppSPManager.clickMyAppts, true)
        }
        startActivity(Intent(this, LoginActivity::class.java))
        // finishAffinity closes this activity and those beneath it in the task, so back from login
        // does not return to the form.
        finishAffinity()
    }

    /**
     * Posts the form to url (the sign-up, or the "yes, that's me" claim). A 200 with dataContent
     * routes on its status; a 200 without it shows the server's message, or the registration-error
     * panel for an email that is already verified. A 503 shows maintenance mode, then clears data
     * and restarts at login.
     */
    private fun signUpApi(url: String) {
        // Does nothing until a valid submit has built the form.
        val params = paramsObject ?: return
        getApiManager().postMethod(url, true, params, object : ApiResponseInterface {
            override fun isError(errorCode: String) {
                Globals.showToastTop(this@CreateAccountActivity, errorCode)
            }

            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    // A 200 without a body is ignored.
                    val body = response.body() ?: return
                    if (body.has("dataContent") && !body["dataContent"].isJsonNull) {
                        // Kept so the result launchers can rerun the routing on this reply later.
                        dataContentValue = body.getAsJsonObject("dataContent")
                        AppSPManager.saveStringData(
                            this@CreateAccountActivity, AppSPManager.id,
                            Globals.parseStringValue(dataContentValue, "id")
                        )
                        nextScreensFlow()
                    } else {
                        // errors is an array of error objects, or a single object.
                        val errors = body.getAsJsonObject("errorContent")?.get("errors")
                        // A missing errorContent, missing errors or an empty array shows nothing.
                        val error = when {
                            errors == null -> return
                            errors.isJsonArray -> errors.asJsonArray.firstOrNull()?.asJsonObject ?: return
                            else -> errors.asJsonObject
                        }
                        // This error code replaces the form with the registration-error panel
                        // instead of the inline message.
                        if (Globals.parseStringValue(error, "errorCode") == "EM_409_EMAIL_HAS_ALREADY_BEEN_VERIFIED") {
                            showPanel(binding.includeLayoutRegistrationError.layoutRegistrationError, R.drawable.reg_icon)
                        } else {
                            binding.tvErrorShows.text = Globals.parseStringValue(error, "userErrorMessage")
                            binding.tvErrorShows.visibility = View.VISIBLE
                        }
                    }
                } else if (response.code() == 503) {
                    // Status codes other than 200 and 503 are ignored; the reset runs only from
                    // the maintenance callback.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) {
                            Globals.clearData(this@CreateAccountActivity)
                            startActivity(Intent(this@CreateAccountActivity, LoginActivity::class.java))
                            finishAffinity()
                        }
                    })
                }
            }
        })
    }

    /**
     * Routes on the last customerSignupStatus with the answers the follow-up screens left in
     * Globals. This screen stays open beneath the screen it opens.
     */
    private fun nextScreensFlow() {
        // Both values come from the reply saved in dataContentValue, not from the form.
        val id = Globals.parseStringValue(dataContentValue, "id")
        when (val status = Globals.parseStringValue(dataContentValue, "customerSignupStatus")) {
            "CREATED", "SIGNUP_ACCOUNT_ALREADY_EXISTS" -> {
                if (status == "CREATED") {
                    MassageEnvyApplication.addEvent("id_customer_create", "Customer created")
                } else {
                    MassageEnvyApplication.addEvent("id_signup_account_exists", "Signup account already exists")
                }
                open(VerifyYourAccountActivity::class.java)
            }

            "MATCH_FOUND_VERIFY_EMAIL" ->
                open(if (!TextUtils.isEmpty(id)) VerifyYourAccountActivity::class.java else GiveUsCallActivity::class.java)

            "EMAIL_ALREADY_IN_USE" -> {
                showPanel(binding.includeLayoutLogin.layoutEmailInUse, R.drawable.info_icon_round)
                MassageEnvyApplication.screenName(this, "EmailAlreadyInUse")
            }

            "NAME_DOES_NOT_MATCH" -> when (Globals.verification) {
                "YesThatsMe" -> signUpApi(Urls.yesThatsMe(id))
                "NoThatsNotMe" -> {
                    // resubmitted is reset so that the returning-customer branch of notFoundFlow
                    // picks ProvideNewEmailActivity over the call screen.
                    Globals.resubmitted = 3
                    // verifyNew is true only once updatedEmail is 1; after a submit it is 2, so a
                    // new customer is asked for another email.
                    notFoundFlow(Globals.updatedEmail == 1)
                }
                "ImNotSure" -> open(GiveUsCallActivity::class.java)
                else -> {
                    // Only the first profile's name is passed; with no profiles the name is empty.
                    val profiles = dataContentValue?.getAsJsonArray("profiles")
                    val intent = Intent(this, PartialMatchActivity::class.java)
                    intent.putExtra(
                        "name",
                        if (profiles != null && profiles.size() > 0) Globals.parseStringValue(profiles[0].asJsonObject, "name") else ""
                    )
                    intent.putExtra("lastAptDate", Globals.parseStringValue(dataContentValue, "lastApptDate"))
                    // The answer comes back through partialMatchResults, which reruns this
                    // routing.
                    partialMatchResults.launch(intent)
                }
            }

            "NO_RECORDS_FOUND" -> notFoundFlow(true)

            "MEEVO_ACCOUNT_ALREADY_REGISTERED", "MEEVO_EMAIL_VERIFY" ->
                showPanel(binding.includeLayoutRegistrationError.layoutRegistrationError, R.drawable.reg_icon)

            else -> open(GiveUsCallActivity::class.java)
        }
    }

    /**
     * No record for this email: a customer who has not answered "been here before?" is asked; a
     * returning one (1) gives another email, calls, or confirms the details, by Globals.anotherEmail;
     * a new one (2) verifies, or gives another email when verifyNew is false.
     */
    private fun notFoundFlow(verifyNew: Boolean) {
        // Example: after NO_RECORDS_FOUND on a fresh submit, returningCustomer is 3, so the
        // question screen opens; answering yes sets it to 1, and the rerun, with anotherEmail
        // still 3, opens ConfirmYourInformationActivity.
        when (Globals.returningCustomer) {
            1 -> when (Globals.anotherEmail) {
                // resubmitted 1 sends a customer who has already given another email to the call
                // screen instead.
                1 -> open(if (Globals.resubmitted == 1) GiveUsCallActivity::class.java else ProvideNewEmailActivity::class.java)
                2 -> open(GiveUsCallActivity::class.java)
                else -> open(ConfirmYourInformationActivity::class.java)
            }
            // The verify-or-new-email choice for a new customer rests only on the verifyNew
            // argument.
            2 -> open(if (verifyNew) VerifyYourAccountActivity::class.java else ProvideNewEmailActivity::class.java)
            else -> mBeforeResults.launch(
                Intent(this, MassageEnvyBeforeActivity::class.java).putExtra("params", Gson().toJson(paramsObject))
            )
        }
    }

    private fun open(activity: Class<*>) {
        // The screen is started without finishing this one, and it gets the current form as
        // "params".
        startActivity(Intent(this, activity).putExtra("params", Gson().toJson(paramsObject)))
    }

    /**
     * Replaces the form with one of the included panels (email in use, registration error).
     */
    private fun showPanel(panel: View, icon: Int) {
        binding.layoutCreateAccount.visibility = View.GONE
        // The close button is hidden along with the form, leaving the panel's own buttons as the
        // way on.
        binding.imgClose.visibility = View.GONE
        panel.visibility = View.VISIBLE
        binding.img.setImageDrawable(ContextCompat.getDrawable(this, icon))
    }

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            // Starts the form with no extras; the flags it routes on when leaving are read from
            // preferences.
            context.startActivity(Intent(context, CreateAccountActivity::class.java))
        }
    }
}
