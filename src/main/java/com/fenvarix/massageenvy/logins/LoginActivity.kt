/*
 * Drives the sign-in screen: it validates the email and password fields as the user types, sends
 * the encoded credentials to the login endpoint, stores the returned identity in AppSPManager
 * preferences and then picks the next screen. The clickMyAppts and clickAccount preference flags
 * choose one of three modes: appointments, account or plain login. onResume, login,
 * callAPIGetProfile and the click handlers all read them, and they decide whether a successful
 * login fetches the profile before navigating. iconClick and firstTimePassword are shared by the
 * touch dispatcher, the focus listener and the text watchers to hold back error messages at
 * certain moments. A local broadcast wipes stored session data while the receiver is registered.
 * In account mode the inner adapter fills a RecyclerView with profile links.
 */
package com.fenvarix.massageenvy.logins

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.LayerActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Packages
import com.fenvarix.massageenvy.customviews.FontHyperLinkTextView
import com.fenvarix.massageenvy.customviews.awesometext.AwesomeTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityLoginBinding
import com.fenvarix.massageenvy.feedback.FeedBackActivity
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.network.APIPreferences
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import com.fenvarix.massageenvy.webview.WebViewLoad

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONObject

import retrofit2.Response

/**
 * Serves as the focus listener for both input fields and as the link-click listener for hyperlink
 * text; the focus listener is attached in setEditTextChanges.
 */
class LoginActivity : BaseActivity(), View.OnFocusChangeListener, FontHyperLinkTextView.TextLinkClickListener {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Row labels for the account-mode list; MaProfileAdapter takes its size and entries from here
     * and matches them against Urls.feedBack and the keys of Urls.addProfileScreenUrlsToMap.
     */
    private var profileItemsList = Urls.profileItemsArray as Array<String?>
    /**
     * Set true by the show-password icon so that the next touch skips the focus-clearing check and
     * the validators leave error messages untouched; dispatchTouchEvent resets it to false on the
     * following touch event.
     */
    private var iconClick = false
    /**
     * Holds back the password-required message the first time passwordValidationChanges sees an
     * empty password; it turns false after the first check and never returns to true.
     */
    private var firstTimePassword = true

    /**
     * Tap counter and time of the last tap for the triple-tap gesture handled in
     * tripeTapNavigation; lastClickTime starts at 0, so the first tap always counts as slow.
     */
    var clickCount = 0
    var lastClickTime: Long = 0

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i("back","logout")
            // Only an action equal to profile-local-broadcast, ignoring case, triggers the session
            // wipe; a missing or different action is ignored.
            if (!TextUtils.isEmpty(intent.action) && intent.action.equals("profile-local-broadcast", ignoreCase =  true)){
               logoutClear()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Re-registers the receiver that onStop removed, so it listens again whenever the activity
        // returns from the stopped state.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,  IntentFilter("profile-local-broadcast"))
    }

    override fun onStop() {
        super.onStop()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the cached profile and nulls each identity and phone preference. It then wipes all
     * preferences except storeAppVersion and resets lastScreen to 0.
     */
    private fun logoutClear() {
        MyAccountProfileProviderActivity.getProfileResponse = null
        MassageEnvyApplication.addEvent("id_logout_success", "Logout successfully")
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.id, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.firstName, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.lastName, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.token, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.emailAddress, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileHomeNumber, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileCellNumber, null)
        AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileBusinessNumber, null)
        // The stored version is read before clearAll and written back after it; reversing the
        // order would lose it.
        val version = AppSPManager.getStringData(this@LoginActivity, "storeAppVersion")
        AppSPManager.clearAll(this@LoginActivity)
        AppSPManager.saveStringData(this@LoginActivity, "storeAppVersion", version)
        AppSPManager.saveIntValue(this@LoginActivity, "lastScreen", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and again in onRestart, and unregistered in onStop; any exception from
        // unregistering is logged and swallowed.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,  IntentFilter("profile-local-broadcast"))
        topHide()
        val parent: LinearLayout = findViewById(R.id.contentLayout)
        // Inflates the login layout into the contentLayout container and attaches it directly
        // (attachToRoot true); every later view lookup goes through the binding kept here.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_login, parent, true)

        // The callback's flag sets cursor visibility on whichever of the two fields has focus; if
        // neither has focus, nothing changes.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(t: Boolean) {
                if (binding.loginCommon.etEmail.hasFocus()){
                    binding.loginCommon.etEmail.isCursorVisible = t
                }else if (binding.loginCommon.etPassword.hasFocus()){
                    binding.loginCommon.etPassword.isCursorVisible = t
                }
            }
        })
        binding.handler = this
        // The span setup, listeners and watchers below all read binding, so they must run after it
        // is assigned.
        setSpannablePolicy()
        setOnClickListeners()
        setEditTextChanges()

        // The triple-tap shortcut is wired only when Packages.QA5.packageName equals this fixed
        // package string; otherwise taps on the logo and layout do nothing.
        if (Packages.QA5.packageName == "com.massageenvy.consumer.android") {
           setUpTripTapData()
        }

    }

    private fun setOnClickListeners() {
        // Toggles masking by comparing the field's transformation method, by identity, with the
        // shared PasswordTransformationMethod instance. Masked text becomes visible with the
        // show_eye icon; otherwise it is masked again with hide_eye.
        binding.loginCommon.ivShowPassword.setOnClickListener {
            // Raised so that dispatchTouchEvent skips its focus-clearing on the next touch and the
            // validators leave the current messages alone until then.
            iconClick = true
            if (binding.loginCommon.etPassword.transformationMethod === PasswordTransformationMethod.getInstance()) {
                (it as ImageView).setImageResource(R.drawable.show_eye)
                it.setBackground(ContextCompat.getDrawable(this, R.drawable.eye_blue_bg))
                binding.loginCommon.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                (it as ImageView).setImageResource(R.drawable.hide_eye)
                it.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                binding.loginCommon.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            it.setBackground(ContextCompat.getDrawable(this, R.drawable.eye_blue_bg));
            // Moves the cursor to the end of the password after the switch; this is skipped when
            // the field is empty.
            if (!TextUtils.isEmpty(binding.loginCommon.etPassword.text?.toString())) {
                binding.loginCommon.etPassword.setSelection(binding.loginCommon.etPassword.text.toString().length)
            }
        }

        // Logs an analytics event before the checks in onLoginClick run; the event is logged even
        // if validation then stops the attempt.
        binding.loginCommon.tvLogin.setOnClickListener {
            MassageEnvyApplication.addEvent("id_login_button", "Login button selected")
            onLoginClick()
        }

        binding.loginCommon.tvForgot.setOnClickListener {
            MassageEnvyApplication.addEvent("id_forgot_password", "Forgot password selected")
            onForgotPasswordClick()
        }

    }

    override fun onResume() {
        super.onResume()
        // Both flags are cleared on every resume, before login reads them after a successful
        // response.
        AppSPManager.saveBooleanValue(this@LoginActivity, "IS_FROM_BOOK_NOW_GUEST", false)
        AppSPManager.saveBooleanValue(this@LoginActivity, "IS_FROM_JOIN_WAIT_LIST", false)

        // clickMyAppts is checked first, so when both flags are set the appointments mode wins;
        // with neither set, the plain login mode shows the guest option.
        if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickMyAppts)) {
            MassageEnvyApplication.screenName(this@LoginActivity, "MyAppointmentsLogin")
            selectMyAppts()
            binding.logo.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color._AAF1F5))
            binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color._AAF1F5))
            binding.viewAppts.visibility = View.VISIBLE
        } else if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickAccount)) {
            MassageEnvyApplication.screenName(this@LoginActivity, "Account login")
            selectAccount()
            binding.logo.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color._FECED6))
            binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color._FECED6))
            binding.viewAccount.visibility = View.VISIBLE
            binding.myProfileLayout.visibility = View.VISIBLE
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            var footerText = getString(R.string.app_rights_desc_copyright)
            footerText = "$footerText $currentYear ${getString(R.string.app_rights_desc)}"
            binding.appRightsTvTv.text = footerText
            // set recyclerView data
            val adapter = MaProfileAdapter()
            binding.myProfileRv.adapter = adapter
        } else {
            MassageEnvyApplication.screenName(this@LoginActivity, "Login")
            binding.tvGuestContinue.visibility = View.VISIBLE
        }
    }

    private fun setEditTextChanges() {
        // The Done key on either field hides the keyboard and clears focus, which fires
        // onFocusChange and reruns that field's validation; other IME actions return false and
        // fall through to default handling.
        binding.loginCommon.etEmail.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@LoginActivity)
                binding.loginCommon.etEmail.clearFocus()
                true
            } else {
                false
            }
        }
        binding.loginCommon.etPassword.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@LoginActivity)
                binding.loginCommon.etPassword.clearFocus()
                true
            } else {
                false
            }
        }

        binding.loginCommon.etEmail.onFocusChangeListener = this
        binding.loginCommon.etPassword.onFocusChangeListener = this

        // Each edit reruns validation; the password watcher also rechecks the email field through
        // passwordValidationChanges.
        binding.loginCommon.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                passwordValidationChanges(s.toString())
            }
        })
        binding.loginCommon.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                emailValidationChanges(s.toString())
            }
        })
    }

    /**
     * Runs on both gaining and losing focus, so focusing an empty email field already shows the
     * required message. The password's first empty check is held back by firstTimePassword.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {

        when (v) {
            binding.loginCommon.etEmail -> {
                emailValidationChanges(binding.loginCommon.etEmail.text.toString())
            }
            binding.loginCommon.etPassword -> {
                passwordValidationChanges(binding.loginCommon.etPassword.text.toString())
            }
        }
    }

    /**
     * Chooses one of three states. Empty text shows the required message. Non-empty text whose
     * trimmed form fails Globals.emailValidate shows the invalid-email message. Anything else
     * hides the message. The message update is skipped while iconClick is true, but the login
     * button state is always recomputed.
     */
    private fun emailValidationChanges(s: String) {
        if (!iconClick) {
            if (!TextUtils.isEmpty(s) && !Globals.emailValidate(s.trim { it <= ' ' })) {
                binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
                binding.loginCommon.tvErrorMsg.text = getString(R.string.vaild_email_error)
            } else if (TextUtils.isEmpty(s)) {
                binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
                binding.loginCommon.tvErrorMsg.text = getString(R.string.emaiaddresreq)
            } else {
                binding.loginCommon.tvErrorMsg.visibility = View.GONE
            }
        }
        // Enabled only when both fields hold at least one character; whitespace counts, because no
        // trimming is applied here.
        binding.loginCommon.tvLogin.isEnabled = s.isNotEmpty() && binding.loginCommon.etPassword.text.toString().isNotEmpty()
    }

    /**
     * Updates the login button, rechecks the email message, then decides the password message.
     * Example: with firstTimePassword true and an empty password, the else branch hides the
     * message and clears the flag, so a later empty check shows password-required.
     */
    private fun passwordValidationChanges(s: String) {
        binding.loginCommon.tvLogin.isEnabled = s.isNotEmpty() && binding.loginCommon.etEmail.text.toString().isNotEmpty()

        // Editing the password can therefore bring up an email error, such as the required message
        // while the email field is still empty.
        emailValidationChanges(binding.loginCommon.etEmail.text.toString())

        if (!iconClick) {
            if ((TextUtils.isEmpty(s) && !firstTimePassword)) {
                binding.loginCommon.tvErrorPasswordMsg.visibility = View.VISIBLE
                binding.loginCommon.tvErrorPasswordMsg.text = getString(R.string.password_req)
            } else {
                firstTimePassword = false
                binding.loginCommon.tvErrorPasswordMsg.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the policy sentence from string resources in the order thissite, privacy, and, terms,
     * apply, joined by single spaces and closed with a period, then sets it as plain text.
     */
    private fun setSpannablePolicy() {
        val privacyPolicy = getString(R.string.privacy)
        val termsOfService = getString(R.string.terms)
        val policysp = SpannableStringBuilder()
        policysp.append(getString(R.string.thissite))
        policysp.append(privacyPolicy)
        policysp.append(" ")
        policysp.append(getString(R.string.and))
        policysp.append(" ")
        policysp.append(termsOfService)
        policysp.append(" ")
        policysp.append(getString(R.string.apply))
        policysp.append(".")
        binding.loginCommon.tvPolicy1.text = policysp.toString()
        // AwesomeTextHandler scans the view's text with the privacy and terms patterns from
        // Globals and renders each match with a URLSpanRenderer.
        AwesomeTextHandler().addViewSpanRenderer(Globals.privacyPolicyPattern.pattern(), URLSpanRenderer()).addViewSpanRenderer(Globals.termsOfServicePattern.pattern(), URLSpanRenderer()).view = binding.loginCommon.tvPolicy1
    }

    /**
     * Checks run in a fixed order: empty email, invalid email, empty password. The method stops at
     * the first failure after focusing that field, opening the keyboard and showing its message.
     * The email is checked untrimmed here.
     */
    private fun onLoginClick() {
        val email = binding.loginCommon.etEmail.text.toString()
        if (TextUtils.isEmpty(email)) {
            binding.loginCommon.etEmail.requestFocus()
            Globals.showSoftKeyboard(this, binding.loginCommon.etEmail)
            binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
            binding.loginCommon.tvErrorMsg.text = getString(R.string.emaiaddresreq)
            return
        } else if (!Globals.emailValidate(email)) {
            binding.loginCommon.etEmail.requestFocus()
            Globals.showSoftKeyboard(this, binding.loginCommon.etEmail)
            binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
            binding.loginCommon.tvErrorMsg.text = getString(R.string.vaild_email_error)
            return
        }
        if (TextUtils.isEmpty(binding.loginCommon.etPassword.text.toString())) {
            binding.loginCommon.etPassword.requestFocus()
            Globals.showSoftKeyboard(this, binding.loginCommon.etPassword)
            binding.loginCommon.tvErrorPasswordMsg.visibility = View.VISIBLE
            binding.loginCommon.tvErrorPasswordMsg.text = getString(R.string.password_req)
            return
        }
        // The keyboard is closed before the connectivity check, so it stays closed even when the
        // no-internet warning ends the attempt.
        Globals.closeKeyBoard(this)
        if (!Globals.haveInternet(this)) {
            Globals.noInternetWarring(this)
            return
        }
        login()

    }

    private fun login() {
        var emailAddress = binding.loginCommon.etEmail.text.toString()
        emailAddress = emailAddress.trim { it <= ' ' }
        val password = binding.loginCommon.etPassword.text
        val loginAttemptString = "$emailAddress:$password"
        val sendString = Globals.encode(loginAttemptString)
        getApiManager().loginAPI("v1/auth/login", sendString, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Branches are tried in order: 200, then 503, then any response with an error
                // body; any other response without an error body is ignored.
                when {
                    response.code() == 200 -> {
                        // On 200, the promo call and the reset of the cached serviceMenuResponse
                        // happen before the body is inspected. If dataContent turns out to be
                        // absent or null, no navigation follows.
                        callPromoAPI();
                        AppSPManager.saveStringData(this@LoginActivity, "serviceMenuResponse", "");
                        if (response.body() != null) {
                            val responseData: JsonObject = response.body() as JsonObject
                            if (responseData.has("dataContent") && !responseData.get("dataContent").isJsonNull) {
                                val gson = Gson()
                                val type = object : TypeToken<LoginResponseVO>() {}.type
                                // Gson maps dataContent onto LoginResponseVO; its token, id,
                                // grant, session id, names and email are then stored in
                                // AppSPManager for later requests and screens.
                                val loginResponse = gson.fromJson<LoginResponseVO>(responseData.getAsJsonObject("dataContent"), type)
                                val bundle = Bundle()
                                bundle.putString("email", loginResponse.emailAddress)
                                bundle.putString("customerId", loginResponse.id)
                                MassageEnvyApplication.addLogEvent("login", bundle)

                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.token, loginResponse.accessToken)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.id, loginResponse.id)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.grantRole, loginResponse.grant)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.X_user_Session_ID, loginResponse.x_user_Session_ID)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.firstName, loginResponse.firstName)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.lastName, loginResponse.lastName)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.emailAddress, loginResponse.emailAddress)
                                val IS_BOOK_NOW = AppSPManager.getBooleanData(this@LoginActivity, "IS_FROM_BOOK_NOW_GUEST");
                                val IS_WAIT_LIST = AppSPManager.getBooleanData(this@LoginActivity, "IS_FROM_JOIN_WAIT_LIST");
                                // Routing priority is a pending book-now flow, then a pending
                                // wait-list flow, then the mode flags. The appointments and
                                // account modes fetch the profile first, while plain login goes
                                // straight to the dashboard.
                                if (IS_BOOK_NOW) {
                                    startActivity(Intent(this@LoginActivity, ReviewThenBookActivity::class.java))
                                    finish()
                                }else if (IS_WAIT_LIST){
                                    startActivity(Intent(this@LoginActivity, JoinWaitListBookActivity::class.java))
                                    // Only the wait-list flag is reset here; the book-now flag is
                                    // left as it is.
                                    AppSPManager.saveBooleanValue(this@LoginActivity, "IS_FROM_JOIN_WAIT_LIST", false)
                                    finish()
                                }else{
                                    // Resets lastScreen to 0, the same value logoutClear writes.
                                    AppSPManager.saveIntValue(this@LoginActivity, "lastScreen", 0)
                                    if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickMyAppts)) {
                                        callAPIGetProfile()
                                    } else if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickAccount)) {
                                        callAPIGetProfile()
                                    } else {
                                        navigateDashBoard()
                                    }
                                }
                            }
                        }
                    }
                    response.code() == 503 -> {
                        // During maintenance (503) the callback restarts at the dashboard when a
                        // token is stored, or at a fresh login screen otherwise. finishAffinity
                        // then finishes this activity and the ones below it in the task.
                        onMaintenanceMode (object : CallBackMethod {
                            override fun onCallBack(t: Boolean) {
                                if (!TextUtils.isEmpty(AppSPManager.getStringData(this@LoginActivity, AppSPManager.token))) {
                                    startActivity(Intent(this@LoginActivity, DashBoardActivityy::class.java))
                                } else {
                                    startActivity(Intent(this@LoginActivity, LoginActivity::class.java))
                                }
                                finishAffinity()
                            }
                        })
                    }
                    response.errorBody() != null -> {
                        try {
                            // Reads errorContent.errors[0].errorCode from the JSON error body. Any
                            // missing level along the opt chain yields null, and a null code fails
                            // the case-insensitive comparison and takes the else branch.
                            val errorBody = response.errorBody()
                            val strRes = errorBody!!.string()
                            val jsonObject = JSONObject(strRes)
                            val jsonObject1 = jsonObject.optJSONObject("errorContent")
                            var errorCode: String? = null
                            val jsonArray = jsonObject1?.optJSONArray("errors")
                            val jsonObject2 = jsonArray?.optJSONObject(0)
                            // getString throws when the key is missing; the catch below logs it
                            // and shows a generic alert.
                            errorCode = jsonObject2?.getString("errorCode")
                            // This code sends the user to account verification with the typed
                            // email and password as extras, then closes this screen.
                            if (errorCode.equals("MATCH_FOUND_VERIFY_EMAIL", ignoreCase = true)) {
                                val i = Intent(this@LoginActivity, VerifyYourAccountMissingActivity::class.java)
                                i.putExtra("emailAddress", binding.loginCommon.etEmail.text.toString());
                                i.putExtra("password", binding.loginCommon.etPassword.text.toString())
                                startActivity(i)
                                finish()
                            } else {
                                // Otherwise the first error's userErrorMessage is shown in
                                // tvErrorMsg. A body that is not JSON fails in the JSONObject
                                // constructor and ends in the catch with the generic alert.
                                val jsonObject3 = jsonObject.optJSONObject("errorContent")
                                val jsonArray1 = jsonObject3?.optJSONArray("errors")
                                val jsonObject4 = jsonArray1?.optJSONObject(0)
                                errorCode = jsonObject4?.getString("userErrorMessage")

                                binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
                                binding.loginCommon.tvErrorMsg.text = errorCode
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Globals.showAlert(
                                this@LoginActivity,
                                "",
                                "Unable to log in. Please try again."
                            )
                        }
                    }
                }
            }

            // Failures reported through isError arrive as a string and are shown as a long toast;
            // the fields and messages are left unchanged.
            override fun isError(errorCode: String) {
                Toast.makeText(this@LoginActivity, errorCode, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Records in createAccountFrom where account creation started: 2 for the appointments mode, 1
     * for the account mode, 3 otherwise, with the same precedence as onResume.
     */
    fun onCreateAccountClick() {
        MassageEnvyApplication.addEvent("id_create_account", "Create account selected")
        if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickMyAppts)) {
            AppSPManager.saveIntValue(this@LoginActivity, AppSPManager.createAccountFrom, 2)
        } else if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickAccount)) {
            AppSPManager.saveIntValue(this@LoginActivity, AppSPManager.createAccountFrom, 1)
        } else {
            AppSPManager.saveIntValue(this@LoginActivity, AppSPManager.createAccountFrom, 3)
        }
        CreateAccountActivity.navigate(this)
    }

    /**
     * Sets FGP_IS_FROM_MyAcc_MyAppts to true when either mode flag is set; it is never cleared
     * here. It then stores createAccountFrom with the same 2/1/3 mapping as onCreateAccountClick
     * before opening the forgot-password screen.
     */
    private fun onForgotPasswordClick() {
        if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickAccount) ||
            AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickMyAppts)) {
            AppSPManager.saveBooleanValue(this@LoginActivity, "FGP_IS_FROM_MyAcc_MyAppts",true)
        }

        if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickMyAppts)) {
            AppSPManager.saveIntValue(this@LoginActivity, AppSPManager.createAccountFrom, 2)
        } else if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickAccount)) {
            AppSPManager.saveIntValue(this@LoginActivity, AppSPManager.createAccountFrom, 1)
        } else {
            AppSPManager.saveIntValue(this@LoginActivity, AppSPManager.createAccountFrom, 3)
        }
        MassageEnvyApplication.addUserProperty("Forgot_Password_Tag", "Forgot Password Button")
        ForgotPasswordActivity.navigate(this)
    }

    /**
     * The guest flow goes to location search; finishAffinity removes this activity and the ones
     * below it in the task, so back does not return here.
     */
    fun onClickGuest() {
        MassageEnvyApplication.addEvent("id_guest_continue", "Continue as guest selected")
        startActivity(Intent(this, LocationSearchActivity::class.java))
        finishAffinity()
    }

    fun navigateMyAcct() {
        // Queues a one-time APIPreferences work request through WorkManager before opening the
        // account screen; the work is handed to WorkManager, and this activity is finished right
        // after.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.Builder(APIPreferences::class.java).build())
        startActivity(Intent(this, MyAccountProfileProviderActivity::class.java))
        finishAffinity()
    }

    fun navigateMyApts() {
        startActivity(Intent(this, MyAppointmentsActivity::class.java))
        finishAffinity()
    }

    /**
     * Used both after a plain login and as the fallback branch after the profile fetch.
     */
    fun navigateDashBoard() {
        startActivity(Intent(this, DashBoardActivityy::class.java))
        finishAffinity()
    }

    /**
     * Compares the clicked link text, ignoring case, with the two fixed labels and opens
     * WebViewLoad with the matching URL from Urls; any other text is only logged.
     */
    override fun onTextLinkClick(textView: View, clickedString: String) {
        Log.v("Hyperlink clicked is : $clickedString", "Hyperlink clicked is :: $clickedString")
        if (clickedString.equals("Privacy Policy", ignoreCase = true)) {
            val privacy = Intent(this@LoginActivity, WebViewLoad::class.java)
            privacy.putExtra("url", Urls.LOGIN_PRIVACY_POLICY)
            startActivity(privacy)
        } else if (clickedString.equals("Terms of Service", ignoreCase = true)) {
            val termsOfService = Intent(this@LoginActivity, WebViewLoad::class.java)
            termsOfService.putExtra("url", Urls.LOGIN_TERMS_CONDITIONS)
            startActivity(termsOfService)
        }
    }

    /**
     * Resets the eye icon's background to white. It runs on every touch event, before the icon's
     * own click listener sets the blue background again.
     */
    private fun backgroundClear() {
        binding.loginCommon.ivShowPassword.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * On ACTION_DOWN outside the focused EditText's on-screen rectangle, focus is cleared, the
     * keyboard is hidden and that field is revalidated. When iconClick is set, the whole check is
     * skipped once and the flag is reset, so the touch after the eye toggle runs no validation.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        backgroundClear()
        if (!iconClick) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v is EditText) {
                    val outRect = Rect()
                    v.getGlobalVisibleRect(outRect)
                    // rawX and rawY are screen coordinates, matching the rectangle from
                    // getGlobalVisibleRect.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        v.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                        when (v) {
                            binding.loginCommon.etEmail -> {
                                emailValidationChanges(binding.loginCommon.etEmail.text.toString())
                            }
                            binding.loginCommon.etPassword -> {
                                passwordValidationChanges(binding.loginCommon.etPassword.text.toString())
                            }
                        }
                    }
                }
            }
        } else {
            iconClick = false
        }
        // The event is always passed on, so normal touch handling still happens after this check.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Fetches the profile for the id stored by login, stores its identity, phone, membership and
     * status fields, then navigates by the mode flags. Only a 200 with dataContent or a 503 moves
     * on; other codes and isError leave the user on this screen.
     */
    private fun callAPIGetProfile() {
        val userId = AppSPManager.getStringData(this@LoginActivity, AppSPManager.id)
        val url = Urls.getProfileApi(userId)
        getApiManager().getMethod(url, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {

                    when {
                        response.code() == 200 -> {
                            val responseData: JsonObject? = response.body()
                            Log.i("%%%%%%%%%%", "isSuccess: ----->$responseData")
                            if (responseData != null && responseData.has("dataContent") && !responseData.get("dataContent").isJsonNull) {
                                val gson = Gson()
                                val type = object : TypeToken<GetProfileResponse>() {}.type
                                val getProfileResponse = gson.fromJson<GetProfileResponse>(responseData.getAsJsonObject("dataContent"), type)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.firstName, getProfileResponse.firstName)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.lastName, getProfileResponse.lastName)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.id, getProfileResponse.id)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.emailAddress, getProfileResponse.emailAddress)

                                //// save phn type//////
                                if (getProfileResponse != null && getProfileResponse.phoneNumbers != null && !getProfileResponse.phoneNumbers.isEmpty()) {
                                    for (index in 0 until getProfileResponse.phoneNumbers.size) {
                                        val type = getProfileResponse.phoneNumbers[index].type
                                        val number = getProfileResponse.phoneNumbers[index].number?.number
                                        //cell, home, business
                                        if (type.equals("cell", ignoreCase = true)) {
                                            AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileCellNumber, number)
                                        } else if (type.equals("home", ignoreCase = true)) {
                                            AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileHomeNumber, number)
                                        } else if (type.equals("business", ignoreCase = true)) {
                                            if (TextUtils.isEmpty(AppSPManager.getStringData(this@LoginActivity, AppSPManager.profileCellNumber)) && TextUtils.isEmpty(AppSPManager.getStringData(this@LoginActivity, AppSPManager.profileHomeNumber))) {
                                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileCellNumber, number)
                                            }
                                            AppSPManager.saveStringData(this@LoginActivity, AppSPManager.profileBusinessNumber, number)
                                        }
                                    }
                                }

                                AppSPManager.saveBooleanValue(this@LoginActivity, AppSPManager.isRestricted, getProfileResponse.isRestricted)
                                AppSPManager.saveStringData(this@LoginActivity, AppSPManager.restrictedPhone, getProfileResponse.restrictedPhoneNumber)
                                // For an Active membership the clinic becomes the single stored
                                // location (seq 1). It is saved as a JSON list under
                                // obSelectLocations, with its postal code under zip. Any other
                                // type only sets IS_ACTIVE_MEMBER to false.
                                if (getProfileResponse.membershipType.equals("Active", ignoreCase = true)) {
                                    val hoursVOArrayList = ArrayList<LocationsVO>()
                                    val hoursVO = LocationsVO()
                                    hoursVO.seq = 1
                                    var clinic = getProfileResponse.membershipClinic.name
                                    // Strips a fixed prefix from the clinic name; a null name
                                    // gives an empty location name.
                                    clinic = clinic?.replace("Massage Envy - ", "")
                                    hoursVO.locationName = if (clinic != null) clinic else ""
                                    if (!TextUtils.isEmpty(getProfileResponse.membershipClinic.address.address2)) {
                                        // Address parts are joined with newlines, e.g. 1 Main St,
                                        // newline, Springfield, TX 78701 when address2 is empty. A
                                        // non-empty address2 gets its own line between the two.
                                        hoursVO.locationAddress = (getProfileResponse.membershipClinic.address.address + "\n" + getProfileResponse.membershipClinic.address.address2 + "\n" + getProfileResponse.membershipClinic.address.city
                                                + ", " + getProfileResponse.membershipClinic.address.state
                                                + " " + getProfileResponse.membershipClinic.address.postalCode)
                                    } else {
                                        hoursVO.locationAddress = (getProfileResponse.membershipClinic.address.address + "\n" + getProfileResponse.membershipClinic.address.city
                                                + ", " + getProfileResponse.membershipClinic.address.state
                                                + " " + getProfileResponse.membershipClinic.address.postalCode)
                                    }

                                    if (!TextUtils.isEmpty(getProfileResponse.membershipClinic.geoData.latitude) && !TextUtils.isEmpty(getProfileResponse.membershipClinic.geoData.longitude)) {
                                        hoursVO.latitude = getProfileResponse.membershipClinic.geoData.latitude!!.toDouble()
                                        hoursVO.longitude = getProfileResponse.membershipClinic.geoData.longitude!!.toDouble()
                                    } else {
                                        val mLatLng: LatLng? = Globals.getLocationFromAddress(this@LoginActivity, hoursVO.locationAddress)
                                        if (mLatLng != null) {
                                            hoursVO.latitude = mLatLng.latitude
                                            hoursVO.longitude = mLatLng.longitude
                                        }
                                    }
                                    hoursVO.distanceMi = ""
                                    // Uses the first clinic number, or an empty string when the
                                    // list is empty or any nested value is null.
                                    val number = getProfileResponse.membershipClinic.numbersItemArrayList.getOrNull(0)?.number?.number
                                    hoursVO.phoneNumber = if (number == null) "" else number
                                    val locationId = getProfileResponse.membershipClinic.id
                                    hoursVO.locationId = locationId ?: ""
                                    hoursVO.zipCode = getProfileResponse.membershipClinic.address.postalCode
                                    hoursVO.hoursVOArrayList = ArrayList()
                                    hoursVOArrayList.add(hoursVO)
                                    val json = Gson().toJson(hoursVOArrayList)
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.obSelectLocations, json)
                                    AppSPManager.saveStringData(this@LoginActivity, "zip", getProfileResponse.membershipClinic.address.postalCode)
                                    AppSPManager.saveBooleanValue(this@LoginActivity, "IS_ACTIVE_MEMBER", true)
                                } else {
                                    AppSPManager.saveBooleanValue(this@LoginActivity, "IS_ACTIVE_MEMBER", false)
                                }

                                // A non-empty memberStatus is stored along with the franchise
                                // owner and the clinic's first number. Otherwise status and owner
                                // are blanked and homeClinicNumber becomes the franchise phone.
                                if (!TextUtils.isEmpty(getProfileResponse.memberStatus)) {
                                    val number = getProfileResponse.membershipClinic.numbersItemArrayList.getOrNull(0)?.number
                                    val localNumber = number?.number
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.memberStatus, getProfileResponse.memberStatus)
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.franchiseOwner, getProfileResponse.membershipClinic.franchiseOwner)
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.franchisePhoneNumber, localNumber)
                                } else {
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.memberStatus, "")
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.franchiseOwner, "")
                                    AppSPManager.saveStringData(this@LoginActivity, AppSPManager.franchisePhoneNumber, getProfileResponse.homeClinicNumber)
                                }


                                // Same precedence as onResume: appointments first, then account,
                                // then the dashboard.
                                if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickMyAppts)) {
                                    navigateMyApts()
                                } else if (AppSPManager.getBooleanData(this@LoginActivity, AppSPManager.clickAccount)) {
                                    navigateMyAcct()
                                } else {
                                    navigateDashBoard()
                                }
                            }
                        }
                        response.code() == 503 -> {
                            onMaintenanceMode (object : CallBackMethod {
                                override fun onCallBack(t: Boolean) {
                                    if (!TextUtils.isEmpty(AppSPManager.getStringData(this@LoginActivity, AppSPManager.token))) {
                                        startActivity(Intent(this@LoginActivity, DashBoardActivityy::class.java))
                                    } else {
                                        startActivity(Intent(this@LoginActivity, LoginActivity::class.java))
                                    }
                                    finishAffinity()
                                }
                            })
                        }
                    }

                }

                override fun isError(errorCode: String) {}
            })
    }
    /**
     * Calls the test timeout URL and only logs which callback fired; nothing in this class reads
     * the result.
     */
    private fun testTimeOutAPI() {
        getApiManager().getMethod(Urls.testCheckTimeOut, false, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                Log.d("Error", "TEst isSuccess")
            }

            override fun isError(errorCode: String) {
                Log.d("Error", "TEst isError")
            }
        })
    }

    /**
     * Holds the label, separator and arrow views of one profile_list_item row; the views are
     * looked up once, when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileItemTv: TextView = itemView.findViewById(R.id.listItemTv)
        val separatorView: View = itemView.findViewById(R.id.separatorView)
        val arrowIv: ImageView = itemView.findViewById(R.id.arrowIv)
    }

    /**
     * Counts taps that come less than 500 ms apart; a slower tap restarts the count at 1. Example:
     * taps at t, t+300 and t+700 give counts 1, 2 and 3, and the third opens LayerActivity; a
     * fourth quick tap makes 4 and opens nothing.
     */
    private fun tripeTapNavigation() {
        val time = System.currentTimeMillis()
        Log.d("setUpTripTapData", "" + time)
        Log.d("setUpTripTapData", "" + lastClickTime)
        Log.d("setUpTripTapData", "" + (time - lastClickTime) )
        Log.d("setUpTripTapData", "" + clickCount)
        if (time - lastClickTime < 500) {
            clickCount++
            Log.d("setUpTripTapData", "" + clickCount)

            if (clickCount == 3) {
                // go to next activity
                startActivity(Intent(this, LayerActivity::class.java))
            }
        } else {
            clickCount = 1
        }
        // Updated on every tap, so each gap is measured from the previous tap, not from the first
        // one.
        lastClickTime = time
    }

    /**
     * The login layout and the logo share one counter, so taps on either add to the same sequence.
     */
    private fun setUpTripTapData() {
            binding.layoutLogin.setOnClickListener {
                tripeTapNavigation()
            }

        binding.logo.setOnClickListener {
            tripeTapNavigation()
        }
    }

    /**
     * Renders one row per entry of profileItemsList and sets each row's separator, arrow and click
     * action from its text.
     */
    private inner class MaProfileAdapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_list_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.profileItemTv.text = profileItemsList[position]

            // The last row hides its separator; rows starting with Version hide the arrow.
            if (position == profileItemsList.size - 1) {
                holder.separatorView.visibility = View.GONE
            } else {
                holder.separatorView.visibility = View.VISIBLE
            }
            if (profileItemsList[position]!!.startsWith("Version")) {
                holder.arrowIv.visibility = View.GONE
            } else {
                holder.arrowIv.visibility = View.VISIBLE
            }

            // A row starting with Urls.feedBack opens FeedBackActivity and a Version row does
            // nothing. Any other row opens the browser at the footer base URL plus the path that
            // Urls.addProfileScreenUrlsToMap maps to the row's full label.
            holder.itemView.setOnClickListener {
                if (profileItemsList[position]!!.startsWith(Urls.feedBack)) {
                    val feed = Intent(this@LoginActivity, FeedBackActivity::class.java)
                    startActivity(feed)
                } else if (profileItemsList[position]!!.startsWith("Version") || profileItemsList[position]!!.startsWith(Urls.feedBack)) {
                } else {
                    Globals.openBrowser(this@LoginActivity, AppSPManager.loadFooterBaseUrl(this@LoginActivity) + Urls.addProfileScreenUrlsToMap()[profileItemsList[position]])
                }
            }
        }

        /**
         * Builds the same footer URL as the browser branch above, but opens it inside WebViewLoad.
         */
        private fun navigateToWebViewActivity(profileItem: String) {
            val intent = Intent(this@LoginActivity, WebViewLoad::class.java)
            intent.putExtra("url", AppSPManager.loadFooterBaseUrl(this@LoginActivity) + Urls.addProfileScreenUrlsToMap()[profileItem])
            startActivity(intent)
        }

        /**
         * The row count follows profileItemsList directly, so the list and the adapter always have
         * the same size.
         */
        override fun getItemCount(): Int {
            return profileItemsList.size
        }
    }
}
