/*
 * Signs a returning user in during the booking flow, then loads their profile and moves on to the
 * review-then-book screen. Both fields are checked as the user types, when focus changes and when
 * a touch lands outside the focused field. onLoginClick checks the input before login() sends the
 * encoded credentials. A 200 reply stores the session in AppSPManager, and callAPIGetProfile()
 * then reads the stored id, saves the profile and opens ReviewThenBookActivity. A 503 from either
 * request goes to the maintenance dialog, and iconClick, firstTimePassword and maintenanceMode
 * carry state between the listeners and callbacks.
 */
package com.fenvarix.massageenvy.logins

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.fenvarix.massageenvy.constants.Keys
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.FontHyperLinkTextView
import com.fenvarix.massageenvy.customviews.awesometext.AwesomeTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityLoginAfterpickupBinding
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import com.fenvarix.massageenvy.webview.WebViewLoad

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import retrofit2.Response

/**
 * Activity that serves as the focus-change listener for both input fields and as the link-click
 * listener for the policy text, and the binding's handler variable points at this instance.
 */
class LoginAfterPickDate : BaseActivity(), View.OnFocusChangeListener, FontHyperLinkTextView.TextLinkClickListener {

    /**
     * Set in onCreate and read by every listener, so no view access may happen before the layout
     * is inflated; unbound in onDestroy.
     */
    private lateinit var binding: ActivityLoginAfterpickupBinding
    /**
     * True from an eye-icon click until the next touch event is dispatched; while it is true, the
     * validation methods leave the error labels unchanged and dispatchTouchEvent skips its
     * outside-touch handling.
     */
    private var iconClick = false
    /**
     * Cleared before each profile request and set only by a 503 reply to it; a 200 reply opens the
     * next screen only while it is false.
     */
    private var maintenanceMode = false
    /**
     * Holds back the password-required message on the first empty check. Example: the first focus
     * on an empty password field hides the label and flips this to false, so only a later empty
     * check shows the message.
     */
    private var firstTimePassword = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated into the contentLayout container and attached there, so that
        // container has to exist once super.onCreate has returned; the binding is not itself the
        // content view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_login_afterpickup,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is alive.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.handler = this
        keyboardAccess()
        // The guest-flow flags are written on every creation, so they hold even if the user leaves
        // without signing in.
        AppSPManager.saveBooleanValue(this, "IS_FROM_JOIN_WAIT_LIST", false)
        AppSPManager.saveBooleanValue(this, "IS_FROM_BOOK_NOW_GUEST", true)
        setSpannablePolicy()
        // The guest variant of the forgot-password divider is coloured but hidden and the regular
        // divider is shown, so only the regular one is visible here.
        binding.loginCommon.viewForgotGuest.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color._69717A
            )
        )
        binding.loginCommon.viewForgot.visibility = View.VISIBLE
        binding.loginCommon.viewForgotGuest.visibility = View.GONE
        // Listeners are attached only after binding is set, since each of them reads its views
        // through it.
        setEditTextChanges()
        setOnClickListeners()
        AppSPManager.saveBooleanValue(this, AppSPManager.fromGuestFlow, true)
    }

    private fun setEditTextChanges() {
        // Pressing Done closes the keyboard and clears focus, which fires onFocusChange and
        // re-runs validation; returning true consumes Done, while other actions return false so
        // default handling still runs.
        binding.loginCommon.etEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@LoginAfterPickDate)
                binding.loginCommon.etEmail.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.loginCommon.etPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@LoginAfterPickDate)
                binding.loginCommon.etPassword.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        val etEmail = binding.loginCommon.etEmail
        // Both fields share the activity's onFocusChange, which tells them apart by reference.
        etEmail.setOnFocusChangeListener(this@LoginAfterPickDate)
        binding.loginCommon.etPassword.setOnFocusChangeListener(this@LoginAfterPickDate)
        // Only afterTextChanged is used, so validation sees the final text after each edit.
        binding.loginCommon.etPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                passwordValidationChanges(s.toString())
            }
        })
        // Every email edit re-checks the format and recomputes whether the login button can be
        // pressed.
        binding.loginCommon.etEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                emailValidationChanges(s.toString())
            }
        })
    }

    /**
     * Runs on both gaining and losing focus, so entering an empty email field shows the required
     * message at once.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v === binding.loginCommon.etEmail) {
            emailValidationChanges(binding.loginCommon.etEmail.text.toString())
        } else if (v === binding.loginCommon.etPassword) {
            passwordValidationChanges(binding.loginCommon.etPassword.text.toString())
        }
    }

    /**
     * Picks one of three label states: empty text shows the required message, non-empty text that
     * fails Globals.emailValidate shows the invalid-email message, and a valid address hides the
     * label. Example: typing "ab" shows the invalid message, and clearing the field switches to
     * the required one.
     */
    private fun emailValidationChanges(s: String) {
        if (!iconClick) {
            if (!TextUtils.isEmpty(s) && !Globals.emailValidate(s)) {
                binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
                binding.loginCommon.tvErrorMsg.text = getString(R.string.vaild_email)
            } else if (TextUtils.isEmpty(s)) {
                binding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
                binding.loginCommon.tvErrorMsg.text = getString(R.string.emaiaddresreq)
            } else {
                binding.loginCommon.tvErrorMsg.visibility = View.GONE
            }
        }
        // The button depends only on both fields being non-empty, not on validity, so an enabled
        // button can still end in the format alert in onLoginClick; this line runs even while
        // iconClick keeps the labels unchanged.
        binding.loginCommon.tvLogin.isEnabled = s.isNotEmpty()
                && binding.loginCommon.etPassword.text.toString().isNotEmpty()
    }

    private fun passwordValidationChanges(s: String) {
        // Recomputes the button state from this password text and the current email text.
        binding.loginCommon.tvLogin.isEnabled = s.isNotEmpty() && binding.loginCommon.etEmail.text.toString().isNotEmpty()
        // Also refreshes the email label, so editing the password can show or clear the email
        // error too.
        emailValidationChanges(binding.loginCommon.etEmail.text.toString())
        if (!iconClick) {
            // The password label also carries server error messages from login(), so any password
            // edit or focus change hides such a message unless the field is empty after the first
            // check.
            if (TextUtils.isEmpty(s) && !firstTimePassword) {
                binding.loginCommon.tvErrorPasswordMsg.visibility = View.VISIBLE
                binding.loginCommon.tvErrorPasswordMsg.text = getString(R.string.password_req)
            } else {
                // Reached for any non-empty text as well, so the first check never shows the
                // message whether or not text was present.
                firstTimePassword = false
                binding.loginCommon.tvErrorPasswordMsg.visibility = View.GONE
            }
        }
    }

    private fun setOnClickListeners() {
        // Toggles the password between masked and plain text, reading the current mode by
        // comparing the field's transformation method with the shared masking instance; the icon
        // and its background change to match.
        binding.loginCommon.ivShowPassword.setOnClickListener(View.OnClickListener { v ->
            iconClick = true
            if (binding.loginCommon.etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                (v as ImageView).setImageResource(R.drawable.show_eye)
                v.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
                binding.loginCommon.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                (v as ImageView).setImageResource(R.drawable.hide_eye)
                v.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                binding.loginCommon.etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the cursor, so the selection is put back
            // at the end of the text.
            binding.loginCommon.etPassword.setSelection(binding.loginCommon.etPassword.text.toString().length)
        })

        binding.loginCommon.tvLogin.setOnClickListener { onLoginClick() }
        binding.loginCommon.tvForgot.setOnClickListener { onForgotPasswordClick() }
    }


    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        binding.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen as BookingLogin each time it becomes visible, not only on first
        // creation.
        MassageEnvyApplication.screenName(this, "BookingLogin")
        selectBook()
        bookTopSelection(Keys.bookProgress)

        // A stored user id means a session already exists, so this screen skips itself and opens
        // review-then-book. login() stores the id before the profile request, so coming back to
        // this screen after that point also takes this path.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))) {
            ReviewThenBookActivity.navigate(this, true)
            finish()
        }
    }
    /**
     * Builds the policy sentence from string resources, then has AwesomeTextHandler render the
     * parts matching the privacy and terms patterns with URLSpanRenderer.
     */
    private fun setSpannablePolicy(){
        val spanColor =  getString(R.string.privacy)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.thissite))
        builder.append(spanColor)
        builder.append(" ").append(getString(R.string.and)).append(" ")
        val spanColor1 =   getString(R.string.terms)
        builder.append(spanColor1)
        builder.append(" ").append(getString(R.string.apply)).append(".")
        binding.loginCommon.tvPolicy1.setText(builder.toString())
        AwesomeTextHandler()
            .addViewSpanRenderer(Globals.privacyPolicyPattern.pattern(),URLSpanRenderer())
            .addViewSpanRenderer(Globals.termsOfServicePattern.pattern(),URLSpanRenderer())
            .setView(binding.loginCommon.tvPolicy1)
    }

    /**
     * Checks run in order: the email must be non-empty and pass Globals.emailValidate, then the
     * password must be non-empty, and only then does login() run. Example: a valid email with an
     * empty password shows the enter-password alert, while an invalid email shows the valid-email
     * alert whatever the password holds.
     */
    private fun onLoginClick() {
        val email = binding.loginCommon.etEmail.text.toString()
        if (!TextUtils.isEmpty(email) && Globals.emailValidate(email)) {
            if (TextUtils.isEmpty(binding.loginCommon.etPassword.text.toString())) {
                Globals.showAlert(
                    this@LoginAfterPickDate,
                    "",
                    "Please enter password."
                )
            } else {
                login()
            }
        } else {
            Globals.showAlert(this@LoginAfterPickDate, "", "Please enter valid email.")
        }
    }

    /**
     * Sends the credentials to v1/auth/login and branches on the HTTP status: 200 stores the
     * session, 503 starts the maintenance flow, and any other status is read as a structured
     * error.
     */
    private fun login() {
        // Email and password are joined with a colon and passed through Globals.encode before
        // sending.
        val loginValue =
            Globals.encode(binding.loginCommon.etEmail.text.toString() + ":" + binding.loginCommon.etPassword.text.toString())
        apiManager.loginAPI("v1/auth/login", loginValue, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                val jsonObject: JsonObject?
                if (response.code() == 200) {
                    jsonObject = response.body()
                    if (jsonObject != null && jsonObject.has("dataContent")) {
                        val loginType = object : TypeToken<LoginResponseVO>() {}.type
                        val vo = Gson().fromJson<LoginResponseVO>(
                            jsonObject.getAsJsonObject("dataContent"),
                            loginType
                        )
                        // The analytics event is wrapped so a failure there cannot stop the
                        // session values from being stored.
                        try {
                            val bundle = Bundle()
                            bundle.putString("email", vo.emailAddress)
                            bundle.putString("customerId", vo.id)
                            MassageEnvyApplication.addLogEvent("login", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Token, id, grant role and session id are stored before the profile
                        // request, because callAPIGetProfile reads the id back from storage rather
                        // than taking it as a parameter.
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.token,
                            vo.accessToken
                        )
                        AppSPManager.saveStringData(this@LoginAfterPickDate, AppSPManager.id, vo.id)
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.grantRole,
                            vo.grant
                        )
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.X_user_Session_ID,
                            vo.x_user_Session_ID
                        )
                        // The next screen is opened only from the profile callback, not here.
                        callAPIGetProfile()
                    }
                } else if (response.code() == 503) {
                    // Once the maintenance dialog's callback runs, the user is sent to
                    // LoginActivity, and finishAffinity closes this screen and the activities
                    // beneath it in the task.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) {
                            startActivity(
                                Intent(
                                    this@LoginAfterPickDate,
                                    LoginActivity::class.java
                                )
                            )
                            finishAffinity()
                        }
                    })
                } else {
                    // A status other than 200 or 503 that arrives with no error body shows
                    // nothing.
                    if (response.errorBody() != null) {
                        try {
                            val errorBody = response.errorBody()
                            // The error body is read once here. Any parse failure, including a
                            // non-JSON body or a missing key, is caught and shows a generic
                            // alert.
                            val jsonObj = JSONObject(errorBody!!.string())
                            val errorObj: JSONObject? = jsonObj.optJSONObject("errorContent")
                            // Only the first entry of errorContent.errors is examined; if
                            // errorContent or errors is absent the chain yields null, which fails
                            // the ignore-case comparison and falls to the message branch.
                            val errorCode: String? = errorObj?.optJSONArray("errors")
                                ?.optJSONObject(0)?.getString("errorCode")
                            if (errorCode.equals(
                                    "MATCH_FOUND_VERIFY_EMAIL",
                                    ignoreCase = true
                                )
                            ) {
                                // This error code opens the verification screen with the typed
                                // email and password as extras and closes this screen.
                                val intent = Intent(
                                    this@LoginAfterPickDate,
                                    VerifyYourAccountMissingActivity::class.java
                                )
                                intent.putExtra(
                                    "emailAddress",
                                    binding.loginCommon.etEmail.text.toString()
                                )
                                intent.putExtra(
                                    "password",
                                    binding.loginCommon.etPassword.text.toString()
                                )
                                startActivity(intent)
                                finish()
                            } else {
                                // Any other error code shows the server's userErrorMessage in the
                                // password error label, which the next password check can hide
                                // again.
                                val errorCodeMsg: String? = errorObj?.optJSONArray("errors")
                                    ?.optJSONObject(0)?.getString("userErrorMessage")
                                binding.loginCommon.tvErrorPasswordMsg.visibility = View.VISIBLE
                                binding.loginCommon.tvErrorPasswordMsg.text = errorCodeMsg
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Globals.showAlert(
                                this@LoginAfterPickDate,
                                "",
                                "Unable to log in. Please try again."
                            )
                        }
                    }
                }
            }

            // Failures with no response show the given error string as a long toast.
            override fun isError(errorCode: String) {
                Toast.makeText(this@LoginAfterPickDate, errorCode, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun onForgotPasswordClick() {
        ForgotPasswordActivity.navigate(this@LoginAfterPickDate)
    }

    fun onCreateClick() {
        CreateAccountActivity.navigate(this@LoginAfterPickDate)
    }


    /**
     * Only the two link texts, compared ignoring case, open a web view with the matching URL; any
     * other clicked string is logged and ignored.
     */
    override fun onTextLinkClick(textView: View, clickedString: String) {
        Log.v("Hyperlink clicked is : $clickedString", "Hyperlink clicked is :: $clickedString")
        if (clickedString.equals("Privacy Policy", ignoreCase = true)) {
            val intent = Intent(this@LoginAfterPickDate, WebViewLoad::class.java)
            intent.putExtra("url", Urls.LOGIN_PRIVACY_POLICY)
            startActivity(intent)
        } else if (clickedString.equals("Terms of Service", ignoreCase = true)) {
            val intent = Intent(this@LoginAfterPickDate, WebViewLoad::class.java)
            intent.putExtra("url", Urls.LOGIN_TERMS_CONDITIONS)
            startActivity(intent)
        }
    }

    /**
     * Fetches the profile for the user id stored by login(), copies its fields into AppSPManager
     * and then opens ReviewThenBookActivity; the URL comes from Urls.getProfileApi with that id.
     */
    private fun callAPIGetProfile() {
        val userId = AppSPManager.getStringData(this, AppSPManager.id)
        val profileApi = Urls.getProfileApi(userId)
        // Reset before the request so a 503 from an earlier call cannot block navigation this
        // time.
        maintenanceMode = false
        apiManager.getMethod(profileApi, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                val jsonObject: JsonObject?
                if (response.code() == 200) {
                    jsonObject = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                    // A 200 reply whose dataContent is missing or JSON null skips all storage but
                    // still reaches the navigation below.
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                        val getProfileDataBodyType =
                            object : TypeToken<GetProfileResponse?>() {}.type
                        val vo = Gson().fromJson<GetProfileResponse>(
                            jsonObject.getAsJsonObject("dataContent"),
                            getProfileDataBodyType
                        )
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.firstName,
                            vo.firstName
                        )
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.lastName,
                            vo.lastName
                        )
                        AppSPManager.saveStringData(this@LoginAfterPickDate, AppSPManager.id, vo.id)
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.emailAddress,
                            vo.emailAddress
                        )
                        // Holds the number of the phone entry being examined and is reused later
                        // for the franchise phone.
                        var number: String
                        // Each phone entry is routed by its type, compared ignoring case; a
                        // missing number becomes an empty string, other types are ignored, and a
                        // later entry of the same type overwrites an earlier one.
                        if (vo.phoneNumbers != null && vo.phoneNumbers.isNotEmpty()) {
                            for (i in 0 until vo.phoneNumbers.size) {
                                val type = vo.phoneNumbers[i].type
                                number = (vo.phoneNumbers[i].number?.number ?: "")!!
                                if (type.equals("cell", ignoreCase = true)) {
                                    AppSPManager.saveStringData(
                                        this@LoginAfterPickDate,
                                        AppSPManager.profileCellNumber,
                                        number
                                    )
                                } else if (type.equals("home", ignoreCase = true)) {
                                    AppSPManager.saveStringData(
                                        this@LoginAfterPickDate,
                                        AppSPManager.profileHomeNumber,
                                        number
                                    )
                                } else if (type.equals("business", ignoreCase = true)) {
                                    // A business number doubles as the cell number when no cell or home number is stored
                                    if (TextUtils.isEmpty(
                                            AppSPManager.getStringData(
                                                this@LoginAfterPickDate,
                                                AppSPManager.profileCellNumber
                                            )
                                        ) && TextUtils.isEmpty(
                                            AppSPManager.getStringData(
                                                this@LoginAfterPickDate,
                                                AppSPManager.profileHomeNumber
                                            )
                                        )
                                    ) {
                                        // The check reads stored preferences, so numbers saved
                                        // earlier count as present; if the business entry comes
                                        // before the cell entry in the list, the cell entry later
                                        // overwrites this value.
                                        AppSPManager.saveStringData(
                                            this@LoginAfterPickDate,
                                            AppSPManager.profileCellNumber,
                                            number
                                        )
                                    }
                                    // Business numbers are always stored under their own key, in
                                    // addition to the cell fallback above.
                                    AppSPManager.saveStringData(
                                        this@LoginAfterPickDate,
                                        AppSPManager.profileBusinessNumber,
                                        number
                                    )
                                }
                            }
                        }
                        // The restriction flag and restricted phone are stored as received.
                        AppSPManager.saveBooleanValue(
                            this@LoginAfterPickDate,
                            AppSPManager.isRestricted,
                            vo.isRestricted
                        )
                        AppSPManager.saveStringData(
                            this@LoginAfterPickDate,
                            AppSPManager.restrictedPhone,
                            vo.restrictedPhoneNumber
                        )
                        // A membershipType of Active, ignoring case, sets IS_ACTIVE_MEMBER to
                        // true; any other value, including null, sets it to false.
                        if (vo.membershipType.equals("Active", ignoreCase = true)) {
                            val homeClinicList: MutableList<LocationsVO> = ArrayList()
                            var locationsVO = LocationsVO()
                            locationsVO.seq = 1
                            locationsVO.locationName = (vo.membershipClinic.name?.replace(
                                "Massage Envy - ",
                                ""
                            ) ?: "")
                            locationsVO.locationAddress=(vo.membershipClinic.address.address+", "+vo.membershipClinic.address.state+" "+vo.membershipClinic.address.postalCode)

                            if (!TextUtils.isEmpty(vo.membershipClinic.geoData.latitude) && !TextUtils.isEmpty(
                                    vo.membershipClinic.geoData.longitude
                                )
                            ) {
                                locationsVO.latitude =
                                    vo.membershipClinic.geoData.latitude?.toDouble() ?: 0.0
                                locationsVO.longitude =
                                    vo.membershipClinic.geoData.longitude?.toDouble() ?: 0.0
                            } else {
                                val location: LatLng? =
                                    Globals.getLocationFromAddress(
                                        this@LoginAfterPickDate,
                                        locationsVO.locationAddress
                                    )
                                if (location != null) {
                                    locationsVO.latitude = location.latitude
                                    locationsVO.longitude = location.longitude
                                }
                            }
                            locationsVO.distanceMi = ""
                            locationsVO.phoneNumber = (vo.membershipClinic.numbersItemArrayList.firstOrNull()?.number?.number ?: "")!!
                            locationsVO.locationId = (vo.membershipClinic.id?:"")
                            locationsVO.zipCode = (vo.membershipClinic.address.postalCode)
                            locationsVO.hoursVOArrayList = ArrayList()
                            homeClinicList.add(locationsVO)
                            val gson = Gson()
                            val jsonString = gson.toJson(homeClinicList)
                            AppSPManager.saveBooleanValue(
                                this@LoginAfterPickDate,
                                "IS_ACTIVE_MEMBER",
                                true
                            )
                        } else {
                            AppSPManager.saveBooleanValue(
                                this@LoginAfterPickDate,
                                "IS_ACTIVE_MEMBER",
                                false
                            )
                        }
                        // With a non-empty memberStatus, the franchise owner and the clinic's
                        // first phone number are stored, each falling back to an empty string when
                        // absent; otherwise status and owner are cleared and homeClinicNumber
                        // becomes the franchise phone.
                        if (!TextUtils.isEmpty(vo.memberStatus)) {
                            number = (vo.membershipClinic?.numbersItemArrayList?.firstOrNull()?.number?.number
                                ?: "")!!
                            AppSPManager.saveStringData(
                                this@LoginAfterPickDate,
                                AppSPManager.memberStatus,
                                vo.memberStatus
                            )
                            AppSPManager.saveStringData(
                                this@LoginAfterPickDate,
                                AppSPManager.franchiseOwner,
                                vo.membershipClinic?.franchiseOwner ?: ""
                            )
                            AppSPManager.saveStringData(
                                this@LoginAfterPickDate,
                                AppSPManager.franchisePhoneNumber,
                                number
                            )
                        } else {
                            AppSPManager.saveStringData(
                                this@LoginAfterPickDate,
                                AppSPManager.memberStatus,
                                ""
                            )
                            AppSPManager.saveStringData(
                                this@LoginAfterPickDate,
                                AppSPManager.franchiseOwner,
                                ""
                            )
                            AppSPManager.saveStringData(
                                this@LoginAfterPickDate,
                                AppSPManager.franchisePhoneNumber,
                                vo.homeClinicNumber
                            )
                        }
                    }
                    // Runs for every 200 reply, with or without profile data, so the user moves on
                    // to review-then-book unless maintenanceMode is set.
                    if (!maintenanceMode) {
                        startActivity(
                            Intent(
                                this@LoginAfterPickDate,
                                ReviewThenBookActivity::class.java
                            )
                        )
                        finish()
                    }
                } else if (response.code() == 503) {
                    // Set before the dialog so the flag already reflects maintenance while the
                    // dialog is shown.
                    maintenanceMode = true
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) {
                            // A token stored by login() sends the user to the dashboard and an
                            // empty one to LoginActivity; finishAffinity then closes this screen
                            // and the ones beneath it.
                            if (!TextUtils.isEmpty(
                                    AppSPManager.getStringData(
                                        this@LoginAfterPickDate,
                                        AppSPManager.token
                                    )
                                )
                            ) startActivity(
                                Intent(
                                    this@LoginAfterPickDate,
                                    DashBoardActivityy::class.java
                                )
                            )
                            else startActivity(
                                Intent(
                                    this@LoginAfterPickDate,
                                    LoginActivity::class.java
                                )
                            )
                            finishAffinity()
                        }
                    })
                }
            }

            // Failures here, like status codes other than 200 and 503 above, leave the user on
            // this screen with the session values login() already stored.
            override fun isError(errorCode: String) {}
        })
    }

    /**
     * Declared as a property so it exists by the time onCreate registers it; it is enabled from
     * the start, and back always just finishes this screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Runs for every touch before any view receives it. The outside-touch handling happens only on
     * ACTION_DOWN while iconClick is false; while iconClick is true, any event, whatever its
     * action, just resets the flag.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!iconClick) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v is EditText) {
                    val outRect = Rect()
                    // The field's on-screen bounds are compared with the raw screen coordinates of
                    // the touch, so both sides use the same coordinate space.
                    v.getGlobalVisibleRect(outRect)
                    // A touch outside the focused field drops focus and hides the keyboard
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        v.clearFocus()
                        val inputMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0)
                        // clearFocus above also fires onFocusChange, so the same validation can
                        // run twice here; both runs read the same text and give the same result.
                        if (v === binding.loginCommon.etEmail) {
                            emailValidationChanges(binding.loginCommon.etEmail.text.toString())
                        } else if (v === binding.loginCommon.etPassword) {
                            passwordValidationChanges(binding.loginCommon.etPassword.text.toString())
                        }
                    }
                }
            }
        } else iconClick = false
        // The event is always passed on, so the touched view still receives it after focus has
        // been dropped.
        return super.dispatchTouchEvent(ev)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    companion object {
        /**
         * Static so Java callers can write LoginAfterPickDate.navigate(context); it starts this
         * activity with no extras.
         */
        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, LoginAfterPickDate::class.java))
        }
    }
}
