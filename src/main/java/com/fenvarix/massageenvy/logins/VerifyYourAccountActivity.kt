/*
 * Runs two email-passcode flows on one screen: confirming a new registration, and resetting a
 * forgotten password. onCreate picks the flow from intent extras and fills emailId. The submit
 * button then calls verifyForgotPasscodeApi or onSubmitClickLoginVerification, and resend calls
 * forgotPasswordResend or resendCodeFromRegistration. In the reset flow, a passcode the server
 * accepts stores the returned id, and resetPasswordDataSetup swaps in the new-password form. That
 * form's validators set passwordValidate and repeatPasswordValidate, which gate the button that
 * calls setResetPasswordAPI. A 503 from any request goes to onMaintenanceMode with a callback that
 * reruns the same request, and resendErrorMas locks resend for 30 seconds through resendHandler,
 * which onDestroy clears.
 */
package com.fenvarix.massageenvy.logins

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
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
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityVerifyAccountBinding
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import org.json.JSONObject
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnFocusChangeListener so both reset-password fields can share onFocusChange. It
 * is attached to them only in resetPasswordDataSetup, never to the passcode field.
 */
class VerifyYourAccountActivity : BaseActivity(), View.OnFocusChangeListener {
    /**
     * Address the codes go to: the forgotEmail extra in the reset flow, or emailAddress from the
     * params JSON in the registration flow. It stays null when neither extra is present.
     */
    private var emailId: String? = null
    /**
     * Parsed params extra, set only in the registration flow. onSubmitClickLoginVerification
     * dereferences it with !!, so that path needs the params extra to have been present.
     */
    private var objectParam: JsonObject? = null
    private lateinit var binding: ActivityVerifyAccountBinding
    /**
     * Bound to the main looper so the 30-second re-enable posted by resendErrorMas runs on the UI
     * thread and may touch views. onDestroy removes its pending callbacks.
     */
    private val resendHandler = Handler(Looper.getMainLooper())
    private var dataContentValue: JsonObject? = null
    /**
     * Picks which API every button calls. It holds the boolean value of isForgotPassword, while
     * the title in onCreate only checks that the extra exists. An extra of false therefore shows
     * the reset title but runs the registration calls.
     */
    private var isFromForgotPassword = false

    /**
     * True while the matching password field shows plain text. The eye listeners and onFocusChange
     * read these to put back the blue eye background that dispatchTouchEvent clears on every
     * touch.
     */
    private var isEyeOne = false
    private var isEyeTwo = false
    /**
     * Both flags must be true for enableResetPasswordButton to enable reset.
     * passwordValidationChangeForgot writes both flags, and repeatPasswordValidationChanges writes
     * only the second.
     */
    private var passwordValidate = false
    private var repeatPasswordValidate = false
    private var passwordRegularExpression: String =
        "^(?=.*[0-9@!#$%^&+=])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{7,20}$"
    /**
     * Resend click counter starting at 1, so the first click of a round stamps btn1ClickTimeLong.
     * The two timestamps hold epoch milliseconds. When resendErrorMas's 30 seconds end it resets
     * the three fields to 1, 0 and 0.
     */
    private var btnClickCount: Int = 1
    private var btn1ClickTimeLong : Long = 0
    private var btnLatestClickTimeLong : Long = 0

    /**
     * Enabled from creation and registered in onCreate, so it replaces the default back action.
     * onBackClick also calls it directly, so the layout's back button and the system back behave
     * the same.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Clears the stored id, which verifyForgotPasscodeApi may have saved for the reset
            // URL, so a later visit doesn't reuse it.
            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.id, "")
            // With clickBook set, this screen just closes. Otherwise LoginActivity opens and
            // finishAffinity removes the rest of the task, so back can't return here.
            if (AppSPManager.getBooleanData(this@VerifyYourAccountActivity, AppSPManager.clickBook))
                finish()
            else {
                startActivity(Intent(this@VerifyYourAccountActivity, LoginActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        // The layout is inflated into BaseActivity's contentLayout container with attach set to
        // true, so the base screen stays around it.
        val layout = findViewById<LinearLayout>(R.id.contentLayout)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_verify_account,
            layout,
            true
        )
        // Lets the layout's bound click expressions, such as onSubmitClick and onBackClick, call
        // this activity.
        binding.setHandler(this)

        // Registered with this activity as lifecycle owner; onDestroy also removes it explicitly.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)


        this.keyboardAccess()

        // isForgotPassword is checked first, so when both extras are present the reset-password
        // flow wins and params is never parsed.
        if (intent != null && intent.hasExtra("isForgotPassword")) {

            binding.tvVerifyTitle.text = getString(R.string.reset_password)
            // The sent-email sentence is hidden in the reset flow, although its text is still
            // filled in below.
            binding.tvVerifyEmailDesc.visibility = View.GONE
            emailId = intent.getStringExtra("forgotEmail")
            isFromForgotPassword = intent.getBooleanExtra("isForgotPassword", false)

        } else if (intent != null && intent.hasExtra("params")) {
            binding.tvVerifyTitle.text = getString(R.string.verifyyouraccount)

            val paramsData = intent.getStringExtra("params")
            // The params extra is a JSON string. Only its emailAddress is read here; the raw
            // string is forwarded again on success.
            objectParam = Gson().fromJson(paramsData, JsonObject::class.java)
            emailId = objectParam?.get("emailAddress")?.asString


        }
        // Filled in both flows, with emailId in place of %s. In the reset flow the view is already
        // gone, so the text isn't seen.
        binding.tvVerifyEmailDesc.text = String.format(
            "We've sent an email to %s. Please enter the 5-digit code received.",
            emailId
        )
        Log.d("VRV", "isFromForgotPassword!!   " + isFromForgotPassword)

        // Records the first click time and a running count, which only feed the log lines. It then
        // always calls resendClick, so the counter never blocks a request here; throttling comes
        // from the server's answers.
        binding.resendMyCode.setOnClickListener {

            // Only the first click of a round stamps btn1ClickTimeLong, so the logged duration
            // runs from that click. For example, clicks at 10:00:00 and 10:00:12 log a duration of
            // 12000 and a count of 3.
            if (btnClickCount == 1){
                btn1ClickTimeLong = Calendar.getInstance().timeInMillis
            }

            btnClickCount++


            btnLatestClickTimeLong = Calendar.getInstance().timeInMillis


            Log.i("########","onCreate: btnLatestClickTimeLong---> "+date(btnLatestClickTimeLong))

            Log.i("########","onCreate: btn1ClickTimeLong---> "+date(btn1ClickTimeLong))

            Log.i("########","onCreate: btnClickCount---> "+btnClickCount)

            Log.i("########","onCreate: duration---> "+(btnLatestClickTimeLong - btn1ClickTimeLong))


            resendClick()
        }
        // Registers the passcode listeners and opens the keyboard on the passcode field as the
        // screen starts.
        setEditTextChanges()

    }


    // Disables resending for 30 seconds and shows the rate-limit message
    private fun resendErrorMas()
    {
        // Greys out and disables the resend link and its underline, and shows the wait message.
        // The registration resend calls this on a 400; the forgot-password resend calls it on the
        // INVALID_REQUEST error code.
        binding.resendMyCode.setEnabled(false)
        binding.resendMyCode.setTextColor(Color.GRAY)
        binding.resendMyCodeUnderlineView.setBackgroundColor(Color.GRAY)

        binding.tvErrorMsgSeconds.visibility = View.VISIBLE
        binding.tvErrorMsgSeconds.text =
            "Too many reset passcode requests. Please verify with the passcode sent to your email or wait for 30 seconds to attempt sending a new passcode."



        // After 30000 ms, or 30 seconds, resets the click counters, hides and empties the message,
        // and restores the link's enabled state and colors. The callback is posted on
        // resendHandler so onDestroy can cancel it.
        resendHandler.postDelayed({
            btnClickCount = 1
            btn1ClickTimeLong = 0
            btnLatestClickTimeLong = 0
            binding.tvErrorMsgSeconds.visibility = View.GONE
            binding.tvErrorMsgSeconds.text = ""
            Log.e(
                "########",
                "onCreate: getTimeDifferenceInMillis---> " + (Calendar.getInstance().timeInMillis - btnLatestClickTimeLong)
            )
            Log.e(
                "########",
                "onCreate: getTimeInMillis---> " + date(Calendar.getInstance().timeInMillis)
            )
            binding.resendMyCode.setEnabled(true)
            binding.resendMyCode.setTextColor(ContextCompat.getColor(this,R.color._2E3543))
            binding.resendMyCodeUnderlineView.setBackgroundColor(Color.parseColor("#6F5CFF"))
        }, 30000)
    }


    private fun resend30sClick()
    {

        if(btnClickCount > 3){
            if(btnLatestClickTimeLong - btn1ClickTimeLong < 30000) {
                resendErrorMas()


            }
            else if(btnLatestClickTimeLong - btn1ClickTimeLong > 30000)
            {

                Log.v(
                    "########",
                    "onCreate: getTimeInMillis---> " + date(Calendar.getInstance().timeInMillis)
                )

                btnClickCount = 1
                btn1ClickTimeLong = Calendar.getInstance().timeInMillis
                btnLatestClickTimeLong = 0

                resendClick()

            }

        }
    }


    /**
     * Formats epoch milliseconds as HH:mm:ss in the device's default time zone, with English
     * digits. For example, 0 gives 00:00:00 on a device set to UTC. Only log text uses it.
     */
    private fun date(milliSeconds: Long): String {
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

        val args = Date(milliSeconds)
        val formatDate: String = formatter.format(args)

        return formatDate
    }




    /**
     * Logs an analytics event for the flow, then calls the matching resend API:
     * forgotPasswordResend in the reset flow, resendCodeFromRegistration otherwise.
     */
    private fun resendClick()
    {
        if (isFromForgotPassword) {
            MassageEnvyApplication.addEvent(
                "id_forgot_password_resend",
                "Forgot password resend button select"
            )
            forgotPasswordResend()
        } else {
            MassageEnvyApplication.addEvent(
                "id_verify_account_resend",
                "Verify account resend button select"
            )
            resendCodeFromRegistration()
        }
    }

    /**
     * Highlights a bottom tab from stored flags in a fixed order: my appointments, then account,
     * then book. Only the first true flag is applied, and none is applied when all are false.
     */
    override fun onResume() {
        super.onResume()
        if (AppSPManager.getBooleanData(this, AppSPManager.clickMyAppts))
            selectMyAppts()
        else if (AppSPManager.getBooleanData(this, AppSPManager.clickAccount))
            selectAccount()
        else if (AppSPManager.getBooleanData(this, AppSPManager.clickBook))
            selectBook()

        MassageEnvyApplication.screenName(this, "Verify Account")
    }

    private fun setEditTextChanges() {
        // Opens the keyboard on the passcode field as soon as the listeners are set up.
        Globals.showSoftKeyboard(this, binding.etPasscode)
        // Done on the keyboard hides it and clears focus, which also fires the focus listener
        // below. Returning true consumes the action; any other action returns false so default
        // handling runs.
        binding.etPasscode.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                binding.etPasscode.clearFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Validates on both gaining and losing focus, so focusing an empty field already shows the
        // enter-passcode message.
        binding.etPasscode.setOnFocusChangeListener { v, hasFocus ->
            passCodeValidationChanges(binding.etPasscode.text.toString())
        }
        binding.etPasscode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Revalidates after every edit so the error text and submit button follow the typed
            // length.
            override fun afterTextChanged(s: Editable) {
                passCodeValidationChanges(s.toString())
            }
        })
    }

    /**
     * Picks one of three states from the length alone. Empty shows the passcode prompt, any length
     * other than 5 shows the digits error, and exactly 5 hides the error. For example, "123" shows
     * the error and "12345" hides it. The characters themselves aren't checked here.
     */
    private fun passCodeValidationChanges(s: String) {
        if (TextUtils.isEmpty(s)) {
            binding.tvErrorMsg.visibility = View.VISIBLE
            binding.tvErrorMsg.text = getString(R.string.passcode)
        } else if (!TextUtils.isEmpty(s) && s.length != 5) {
            binding.tvErrorMsg.visibility = View.VISIBLE
            binding.tvErrorMsg.text = getString(R.string.passcode_digits_error)
        } else if (!TextUtils.isEmpty(s) && s.length == 5) {
            binding.tvErrorMsg.visibility = View.GONE
            binding.tvErrorMsg.text = getString(R.string.passcode)
        }
        // Submit is enabled only for exactly five characters. A sixth character disables it again,
        // as does clearing the field.
        binding.btnSubmit.isEnabled = s.length == 5
    }

    /**
     * Asks the server to email a new registration code to emailId, sent under the userName key.
     */
    private fun resendCodeFromRegistration() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("userName", emailId)
        apiManager.postMethod(Urls.resendRegistrationCode, true, jsonObject, object :
            ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                Log.d("VRV", "response!!!!!!" + response)

                val responseCode = response.code()
                val jsonObject = response.body()

                // Only 200, 400 and 503 are handled. Any other status leaves the screen unchanged.
                if (responseCode == 200) {
                    // A 200 can still carry an error. When dataContent is missing or JSON null,
                    // the message is read from errorContent.errors[0] instead.
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                        val contentData = jsonObject.getAsJsonObject("dataContent")
                        // Keeps the last dataContent from this call in the field.
                        dataContentValue = contentData
                        if (contentData != null) {
                            if (contentData.has("success")) {
                                // A success of false, or a missing success key, leaves
                                // resendMyCodeMsg unchanged.
                                if (contentData["success"].asBoolean) {
                                        binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)
                                }
                            }
                        }

                    } else {

                        // If the body is null or lacks the errorContent.errors[0].userErrorMessage
                        // shape, the thrown exception is caught and the message is cleared to
                        // empty.
                        try {
                            val errorMsg = jsonObject!!.getAsJsonObject("errorContent")
                                .getAsJsonArray("errors")[0].asJsonObject["userErrorMessage"].asString
                            binding.resendMyCodeMsg.text = errorMsg
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            binding.resendMyCodeMsg.text = ""
                        }

                    }
                } else if (response.code() == 400) {
                    // A 400 is handled as too many requests: resend is locked for 30 seconds, and
                    // the check-email text is still shown.
                    resendErrorMas()
                    binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)
                }
                else if (response.code() == 503) {
                    // onMaintenanceMode gets a callback that reruns this same request. onCallBack
                    // delegates to callBackMethod whatever boolean it receives.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) = callBackMethod()
                        override fun callBackMethod() {
                            resendCodeFromRegistration()
                        }
                    })
                }

            }

            // Transport failures show errorCode as a top toast. The other three requests leave
            // isError empty, so their failures show nothing.
            override fun isError(errorCode: String) {
                Globals.showToastTop(this@VerifyYourAccountActivity, errorCode)
            }

        })
    }

    /**
     * Bound from the layout; runs the same steps as the system back action.
     */
    fun onBackClick() {
        onBackPressedCallback.handleOnBackPressed()
    }

    /**
     * Logs an analytics event, then submits by flow. The reset flow checks the passcode; the
     * registration flow verifies the email address.
     */
    fun onSubmitClick() {
        if (isFromForgotPassword) {
            MassageEnvyApplication.addEvent(
                "id_forgot_passcode",
                "Forgot password submit button select"
            )
            verifyForgotPasscodeApi()
        } else {
            MassageEnvyApplication.addEvent("id_verify_account", "Verify account submit button select")
            onSubmitClickLoginVerification()

        }

    }

    // Forgot password Api
    private fun forgotPasswordResend() {

        // Requests a new reset passcode for emailId. Unlike the registration resend, the address
        // goes under the lower-case username key.
        val url: String = Urls.getForgotPasswordUrl

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("username", emailId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        apiManager.postMethod(url, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                Log.d("VRV", "response Forgot!!!$response")
                Log.d("VRV", "response Forgot!!!!!!"+response.body())
                Log.d("VRV", "response Forgot!!!!!!"+response.errorBody())
                // Set before the status is checked, so every status, including errors and 503,
                // shows the check-email text.
                binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)

                if (response.code() == 200) {
                    binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)
                }
                else if (response.code() == 503) {
                    onMaintenanceMode( object :CallBackMethod{
                        override fun onCallBack(t: Boolean) = callBackMethod()
                        override fun callBackMethod() {
                            forgotPasswordResend()
                        }
                    })
                }

                else {

                    // For other statuses, the error detail goes into tvErrorMsg; this method never
                    // changes that view's visibility.
                    binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)

                    if (response.errorBody() != null) {
                        try {


                            // A response body stream can be read only once, so it is read into a
                            // string before being parsed.
                            val errorReponse = response.errorBody()!!.string()
                            val resposeObject = JSONObject(errorReponse)
                            // optJSONObject and optJSONArray give null when a level is missing,
                            // which ends the chain with null. getString throws JSONException when
                            // its key is absent, and the catch below turns that into
                            // email_not_register.
                            val userErrorMsg =
                                resposeObject.optJSONObject("errorContent")?.optJSONArray("errors")
                                    ?.optJSONObject(0)?.getString("userErrorMessage")

                            val errorCode =
                                resposeObject.optJSONObject("errorContent")?.optJSONArray("errors")
                                    ?.optJSONObject(0)?.getString("errorCode")

                            // D_400_INVALID_USER_REQUEST shows the server's message, and
                            // INVALID_REQUEST locks resend for 30 seconds. Other codes change
                            // nothing. Both comparisons ignore case, and a null errorCode matches
                            // neither.
                            if (errorCode.equals("D_400_INVALID_USER_REQUEST", ignoreCase = true)) {
                                binding.tvErrorMsg.text = userErrorMsg
                            } else {
                                val errorCode =
                                    resposeObject.optJSONObject("errorContent")
                                        ?.optJSONArray("errors")
                                        ?.optJSONObject(0)?.getString("errorCode")

                                if (errorCode.equals("INVALID_REQUEST", ignoreCase = true)) {
                                    resendErrorMas()
                                }
                            }


                        } catch (e: Exception) {
                            // Any parse failure, including a body that isn't JSON, shows
                            // email_not_register.
                            e.printStackTrace()
                            binding.tvErrorMsg.text = getString(R.string.email_not_register)
                        }
                    } else {
                        // With no error body, the same two codes are read from errorContent in the
                        // parsed body.
                        if (response.body() != null) {
                            val error = response.body()!!
                            if (error.has("errorContent")) {
                                if (!error["errorContent"].isJsonNull) {
                                    try {
                                        val errorContent = error.getAsJsonObject("errorContent")
                                        // Any shape other than errorContent.errors[0] throws and
                                        // falls back to email_not_register.
                                        val errorDetails = errorContent.getAsJsonArray("errors")[0].asJsonObject
                                        val userErrorMessage = errorDetails["userErrorMessage"].asString
                                        val errorCod = errorDetails["errorCode"].asString
                                        if (errorCod.equals("D_400_INVALID_USER_REQUEST", ignoreCase = true)) {
                                            binding.tvErrorMsg.text = userErrorMessage
                                        } else if (errorCod.equals("INVALID_REQUEST", ignoreCase = true)) {
                                            resendErrorMas()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        binding.tvErrorMsg.text = getString(R.string.email_not_register)
                                    }
                                }
                            }
                        }
                    }

                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    // Verify passcode Api
    private fun verifyForgotPasscodeApi() {
        // Only emptiness is checked here; the five-character rule comes from the submit button
        // being disabled otherwise.
        if (TextUtils.isEmpty(binding.etPasscode.text.toString())) {
            Globals.showToastTop(this, "Please enter 5 digit code")
        } else {
            val url: String = Urls.getVerifyPasscodeUrl
            val jsonObject = JsonObject()
            try {
                // Reads the forgotEmail extra again, the same value that filled emailId in
                // onCreate.
                jsonObject.addProperty("username", intent.getStringExtra("forgotEmail"))
                jsonObject.addProperty("passcode", binding.etPasscode.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            apiManager.postMethod(url, true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    Log.d("VRV", "response@@@@@@@@@  " + response.body())
                    val responseCode = response.code()

                    // A 200 hides any earlier error. Only a non-null dataContent moves the flow on
                    // to the reset form; otherwise nothing else changes.
                    if (responseCode == 200) {


                        binding.tvErrorMsg.visibility = View.GONE
                        val jsonObject = response.body()
                        if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                            // The anonymous TypeToken subclass gives Gson the full target type,
                            // which here is LoginResponseVO.
                            val loginInfoType =
                                object : TypeToken<LoginResponseVO?>() {}.type

                            val loginResponse = Gson()

                                .fromJson<LoginResponseVO>(

                                    jsonObject.getAsJsonObject("dataContent"),

                                    loginInfoType

                                )
                            // setResetPasswordAPI later puts this stored id into its URL, so this
                            // step must happen before reset. The back action clears it.
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.id, loginResponse.id)
                            // Switches this same screen to the new-password form rather than
                            // opening another activity, so the typed passcode stays available for
                            // the reset call.
                            resetPasswordDataSetup()
                        }
                    }
                    else if (response.code() == 503) {
                        onMaintenanceMode( object :CallBackMethod{
                            override fun onCallBack(t: Boolean) = callBackMethod()
                            override fun callBackMethod() {
                                verifyForgotPasscodeApi()
                            }
                        })
                    }

                    else if (response.errorBody() != null) {
                        try {
                            val errorReponse = response.errorBody()!!.string()
                            val resposeObject = JSONObject(errorReponse)
                            val jsonArray = resposeObject.optJSONObject("errorContent")
                            val errorMsg = jsonArray?.optJSONArray("errors")?.optJSONObject(0)?.getString("userErrorMessage")
                            binding.tvErrorMsg.visibility = View.VISIBLE
                            binding.tvErrorMsg.text = errorMsg
                        } catch (e: Exception) {
                            e.printStackTrace()
                            binding.tvErrorMsg.visibility = View.VISIBLE
                            binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                        }
                    }
                }

                override fun isError(errorCode: String) {}
            })
        }
    }


    // verfiy registration passcode api
    private fun onSubmitClickLoginVerification() {
        // Kept as the raw string so it can be forwarded to the success screen.
        val paramsData = intent.getStringExtra("params")


        // Only emptiness is checked; the submit button already requires five characters.
        if (!TextUtils.isEmpty(binding.etPasscode.text.toString())) {
            val jsonObject = JsonObject()
            // Reads emailAddress from objectParam, which needs the params extra from onCreate. The
            // code is trimmed of surrounding whitespace before sending.
            jsonObject.addProperty("emailAddress", objectParam!!.get("emailAddress").asString)
            jsonObject.addProperty("verificationCode", binding.etPasscode.text.toString().trim())
            // This endpoint is a literal relative path, unlike the other requests, which take
            // their URLs from Urls.
            apiManager.postMethod(
                "v1/emailverification/verify",
                true,
                jsonObject,
                object : ApiResponseInterface {
                    override fun isSuccess(response: Response<JsonObject>) {

                        val jsonObject = response.body()
                        val responseCode = response.code()
                        if (responseCode == 200) {
                            // Success needs status 200, a dataContent object and success set to
                            // true. Every other 200 shape shows invalid_code_msg.
                            if (jsonObject!=null && jsonObject.has("dataContent") && jsonObject.get("dataContent").isJsonObject) {

                                val contentNode = jsonObject.getAsJsonObject("dataContent")
                                if (contentNode.has("success")) {
                                    if (contentNode.get("success").asBoolean) {
                                        val intent = Intent(this@VerifyYourAccountActivity, RegistrationSuccessActivity::class.java)
                                        // Parses and re-serializes the params string, so the
                                        // success screen gets the same registration fields as
                                        // compact JSON.
                                        intent.putExtra("params", Gson().fromJson(paramsData, JsonObject::class.java).toString())
                                        startActivity(intent)
                                        // finish removes this screen, so back from the success
                                        // screen doesn't return to code entry.
                                        finish()
                                    } else {
                                        binding.tvErrorMsg.visibility = View.VISIBLE
                                        binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                                    }
                                } else {
                                    binding.tvErrorMsg.visibility = View.VISIBLE
                                    binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                                }
                            } else {
                                binding.tvErrorMsg.visibility = View.VISIBLE
                                binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                            }
                        }
                        else if (response.code() == 503) {
                            onMaintenanceMode( object :CallBackMethod{
                                override fun onCallBack(t: Boolean) = callBackMethod()
                                override fun callBackMethod() {
                                    onSubmitClickLoginVerification()
                                }
                            })
                        }

                        else if (response.errorBody() != null) {
                            try {
                                val errorResponse = response.errorBody()!!.string()
                                val jsonArray = JSONObject(errorResponse).optJSONObject("errorContent")
                                val errorMsg = jsonArray?.optJSONArray("errors")
                                    ?.optJSONObject(0)?.getString("userErrorMessage")
                                binding.tvErrorMsg.visibility = View.VISIBLE
                                binding.tvErrorMsg.text = errorMsg
                            } catch (e: Exception) {
                                e.printStackTrace()
                                binding.tvErrorMsg.visibility = View.VISIBLE
                                binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                            }
                        }
                    }

                    override fun isError(errorCode: String) {
                    }
                })
        } else {
            // An empty field only gets a toast; no request is sent.
            Globals.showToastTop(this, "Please enter 5 digit code")
        }
    }

    /**
     * Highlights the field's table, greys the other one, and revalidates the field. hasFocus isn't
     * read, so the same styling and validation also run when a field loses focus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v === binding.etPassword) {
            // Puts back the blue eye background when that field's text is shown, because
            // dispatchTouchEvent clears it on every touch.
            if (isEyeOne) binding.ivEye1.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
            binding.tablePassword.background = ContextCompat.getDrawable(this, R.drawable.edittext_focused_state)
            binding.tableConfirmPassword.background = ContextCompat.getDrawable(this, R.drawable.border_grey)
            passwordValidationChangeForgot(binding.etPassword.text.toString())
        } else if (v === binding.etRepeatPassword) {
            if (isEyeTwo) binding.ivEye2.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
            binding.tableConfirmPassword.background = ContextCompat.getDrawable(this, R.drawable.edittext_focused_state)
            binding.tablePassword.background = ContextCompat.getDrawable(this, R.drawable.border_grey)
            repeatPasswordValidationChanges(binding.etRepeatPassword.text.toString())
        }
    }

    /**
     * Updates the three checklist icons for the new password and recomputes the match against the
     * repeat field. It then sets passwordValidate and refreshes the reset button. For example,
     * "Abcdef1" passes case, digit and length 7, so the checklist hides; "abcdefg1" fails the
     * upper/lower row and the list stays.
     */
    private fun passwordValidationChangeForgot(password: String) {
        binding.passwordValidationLyt.passwordValidationLyt.visibility = View.VISIBLE
        val cl = smallLetter.matcher(password)
        val cu = capitalLetter.matcher(password)
        val d = digit.matcher(password)
        val spc = special.matcher(password)

        var count1 = false
        if (cl.find() && cu.find()) {
            binding.passwordValidationLyt.upperCaseLowerCaseIv.setImageResource(R.drawable.pressure_check)
            count1 = true
        } else {
            binding.passwordValidationLyt.upperCaseLowerCaseIv.setImageResource(R.drawable.cancel)
        }
        var count2 = false
        if (d.find() || spc.find()) {
            binding.passwordValidationLyt.atLeast1noOrSpclChar.setImageResource(R.drawable.pressure_check)
            count2 = true
        } else {
            binding.passwordValidationLyt.atLeast1noOrSpclChar.setImageResource(R.drawable.cancel)
        }

        // Greater than 6 means at least 7 characters. For example, "Abc123" has 6 and shows the
        // cancel icon.
        if (password.length > 6) {
            binding.passwordValidationLyt.character7Iv.setImageResource(R.drawable.pressure_check)

        } else {
            binding.passwordValidationLyt.character7Iv.setImageResource(R.drawable.cancel)

        }

        if (cl.find() && cu.find() && (d.find() || spc.find()) && password.length > 6) {
            binding.passwordValidationLyt.passwordValidationLyt.visibility = View.GONE
        } else {
            binding.passwordValidationLyt.passwordValidationLyt.visibility = View.VISIBLE
        }

        // Re-checks the match here too, so editing the first field after the second updates the
        // match row and flag. When either field is empty, the flag turns false without changing
        // the row.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(binding.etRepeatPassword.text.toString())) {
            if (password == binding.etRepeatPassword.text.toString()) {
                binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.pressure_check)
                binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_match)
                repeatPasswordValidate = true
            } else {
                binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.cancel)
                binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_dont_match)
                repeatPasswordValidate = false
            }
        } else {
            repeatPasswordValidate = false
        }

        // The final checklist visibility and passwordValidate come from count1, count2 and the
        // length, overriding the visibility set just above.
        if (count1 && count2 && password.length > 6) {
            binding.passwordValidationLyt.passwordValidationLyt.visibility = View.GONE
            passwordValidate = true
        } else {
            binding.passwordValidationLyt.passwordValidationLyt.visibility = View.VISIBLE
            passwordValidate = false
        }
        enableResetPasswordButton()
    }

    /**
     * The only place the reset button is enabled from the two flags. resetPasswordDataSetup starts
     * it disabled.
     */
    private fun enableResetPasswordButton() {
        binding.btnResetPassword.isEnabled = passwordValidate && repeatPasswordValidate
    }

    /**
     * Shows the match row, then decides its state. Both fields non-empty and equal shows the check
     * and returns early. Otherwise, with a password typed, it shows a mismatch even when the
     * repeat field is empty. With no password, the row hides only if the repeat field is empty
     * too. For example, "Abcdef1" against "Abcdef" is a mismatch, and reset stays off.
     */
    private fun repeatPasswordValidationChanges(repeatPassword: String) {
        binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(binding.etPassword.text.toString()) && !TextUtils.isEmpty(repeatPassword)) {

            if (binding.etPassword.text.toString() == repeatPassword) {
                binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.pressure_check)
                binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_match)
                repeatPasswordValidate = true
                enableResetPasswordButton()
                return
            }

        }

        if (!TextUtils.isEmpty(binding.etPassword.text.toString())) {
            binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.cancel)
            binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_dont_match)
            repeatPasswordValidate = false
        } else {
            if (TextUtils.isEmpty(repeatPassword)) binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.GONE
            repeatPasswordValidate = false
        }
        enableResetPasswordButton()
    }


    /**
     * Resets both eye buttons to white. dispatchTouchEvent calls this on every touch event; the
     * eye listeners and onFocusChange add the blue back where text is shown.
     */
    private fun backgroundClear() {
        binding.ivEye1.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.ivEye2.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }


    /**
     * Turns the passcode screen into the new-password form. It swaps layouts, disables reset,
     * focuses the password field with the keyboard, and shows the checklist with the match row
     * hidden. It then wires the eye toggles, filters, watchers, focus listener and reset button.
     */
    private fun resetPasswordDataSetup() {
        MassageEnvyApplication.screenName(this, "ResetPassword")

        binding.tvVerifyTitle.text = getString(R.string.fogotpass_camel_case)

        binding.btnResetPassword.isEnabled = false

        binding.imgForRest.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.locked))

        binding.layoutVerification.visibility = View.GONE
        binding.layoutResetPassword.visibility = View.VISIBLE
        binding.etPasscode.clearFocus()
        binding.etPassword.requestFocus()
        Globals.showSoftKeyboard(this, binding.etPassword)
        binding.passwordValidationLyt.passwordValidationLyt.visibility = View.VISIBLE
        binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.GONE

        // Compares by identity with the shared PasswordTransformationMethod instance. A masked
        // field turns to plain text through HideReturnsTransformationMethod and sets isEyeOne; any
        // other state masks it again.
        binding.ivEye1.setOnClickListener { v ->
            if (binding.etPassword.transformationMethod === PasswordTransformationMethod.getInstance()) {
                (v as ImageView).setImageResource(R.drawable.show_eye)
                isEyeOne = true
                v.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                isEyeOne = false
                (v as ImageView).setImageResource(R.drawable.hide_eye)
                v.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // Restores the other eye's blue background, because the touch behind this click
            // already cleared both in dispatchTouchEvent.
            if (isEyeTwo) {
                binding.ivEye2.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
            }

            // Moves the cursor back to the end after the transformation method is swapped.
            binding.etPassword.setSelection(binding.etPassword.text.toString().length)
        }
        binding.ivEye2.setOnClickListener { v ->
            if (binding.etRepeatPassword.transformationMethod === PasswordTransformationMethod.getInstance()) {
                (v as ImageView).setImageResource(R.drawable.show_eye)
                v.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
                isEyeTwo = true
                binding.etRepeatPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                (v as ImageView).setImageResource(R.drawable.hide_eye)
                v.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                isEyeTwo = false
                binding.etRepeatPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Same restore as the first eye: the touch that led here cleared the other eye's
            // background.
            if (isEyeOne) {
                binding.ivEye1.background = ContextCompat.getDrawable(this, R.drawable.eye_blue_bg)
            }
            binding.etRepeatPassword.setSelection(binding.etRepeatPassword.text.toString().length)
        }

        // Both password fields get the input filter from getFilter, replacing any filters set in
        // the layout.
        binding.etRepeatPassword.filters = arrayOf(getFilter())
        binding.etRepeatPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {
                repeatPasswordValidationChanges(p0.toString())
            }
        })

        binding.etPassword.filters = arrayOf(getFilter())
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {
                passwordValidationChangeForgot(p0.toString())
            }
        })
        // Only the two password fields use this activity's onFocusChange.
        binding.etPassword.onFocusChangeListener = this
        binding.etRepeatPassword.onFocusChangeListener = this
        // Reset is clickable only while enableResetPasswordButton keeps it enabled.
        binding.btnResetPassword.setOnClickListener { setResetPasswordAPI() }
    }

    /**
     * Sends the new password, the passcode still held in etPasscode, and emailId. The URL is built
     * from the id stored by verifyForgotPasscodeApi.
     */
    private fun setResetPasswordAPI() {

        MassageEnvyApplication.addEvent("id_reset_password", "reset password button select")

        val jsonObject = JsonObject()
        jsonObject.addProperty("newPassword", binding.etPassword.text.toString())
        jsonObject.addProperty("passcode", binding.etPasscode.text.toString())
        jsonObject.addProperty("username", emailId)
        val url: String = Urls.changeWithPasscode(AppSPManager.getStringData(this, AppSPManager.id))
        apiManager.postMethod(url, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                val code = response.code()
                var errorMessage: String? = null
                // Success needs 200 and a dataContent whose success is true. The login fields are
                // then read from dataContent.authenticationToken.
                if(code ==200){
                    val jsonObject = response.body()
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                        val jsonObjectUs = jsonObject.getAsJsonObject("dataContent")
                        if (jsonObjectUs.has("success") && jsonObjectUs["success"].asBoolean) {
                            val loginInfoType = object : TypeToken<LoginResponseVO?>() {}.type
                            val loginResponse: LoginResponseVO = Gson().fromJson<LoginResponseVO>(jsonObjectUs.getAsJsonObject("authenticationToken"), loginInfoType)
                            // Stores the token and profile fields in AppSPManager and overwrites
                            // the earlier id with the one from the token, so other screens can
                            // read them.
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.token, loginResponse.accessToken)
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.firstName, loginResponse.firstName)
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.lastName, loginResponse.lastName)
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.emailAddress, loginResponse.emailAddress)
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.id, loginResponse.id)
                            AppSPManager.saveStringData(this@VerifyYourAccountActivity, AppSPManager.grantRole, loginResponse.grant)
                            // Opens RegistrationSuccessActivity with isForgotPassword set to true;
                            // finish removes this screen from the back stack.
                            val intent = Intent(this@VerifyYourAccountActivity, RegistrationSuccessActivity::class.java)
                            intent.putExtra("isForgotPassword", true)
                            startActivity(intent)
                            finish()
                        }
                    } else {

                        // A 200 without dataContent shows an error toast, taken from the error
                        // body when present, or else from the body's errorContent.
                        if (response.errorBody() != null) {
                            try {
                                val errorReponse = response.errorBody()!!.string()
                                val resposeObject = JSONObject(errorReponse)
                                val jsonArray = resposeObject.optJSONObject("errorContent")
                                errorMessage = jsonArray?.optJSONArray("errors")?.optJSONObject(0)?.getString("userErrorMessage")
                                Globals.showToastTop(this@VerifyYourAccountActivity, errorMessage)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        } else if (jsonObject != null && jsonObject.has("errorContent") && !jsonObject["errorContent"].isJsonNull) {
                            try {
                                errorMessage = jsonObject.getAsJsonObject("errorContent")["errorContent"].asJsonObject.getAsJsonArray("errors")[0].asJsonObject["userErrorMessage"].asString
                                Globals.showToastTop(this@VerifyYourAccountActivity, errorMessage)
                            } catch (ep: Exception) {
                                ep.printStackTrace()
                            }
                        }
                    }
                }
                else if (response.code() == 503) {
                    onMaintenanceMode( object :CallBackMethod{
                        override fun onCallBack(t: Boolean) = callBackMethod()
                        override fun callBackMethod() {
                            setResetPasswordAPI()
                        }
                    })
                }

                else{
                    // Other statuses show the first userErrorMessage from the error body as a
                    // toast. Parse failures are only logged.
                    var error: String? = null
                    if (response.errorBody() != null) {
                        try {
                            val errorReponse = response.errorBody()!!.string()
                            val resposeObject = JSONObject(errorReponse)
                            val jsonArray = resposeObject.optJSONObject("errorContent")
                            error = jsonArray?.optJSONArray("errors")?.optJSONObject(0)?.getString("userErrorMessage")
                            Globals.showToastTop(this@VerifyYourAccountActivity, error)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }

            }

            override fun isError(errorCode: String) {}
        })
    }


    /**
     * Runs before the touch reaches any view. It clears the eye backgrounds, and on a press
     * outside the focused EditText it hides the keyboard, clears that field's focus and
     * revalidates it. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        backgroundClear()

        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                // Gets the field's visible bounds in screen coordinates, matching rawX and rawY,
                // which are also screen coordinates.
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    if (view === binding.etPasscode) {
                        view.clearFocus()
                        passCodeValidationChanges(binding.etPasscode.text.toString())
                    } else if (view === binding.etPassword) {
                        view.clearFocus()
                        passwordValidationChangeForgot(binding.etPassword.text.toString())
                    } else if (view === binding.etRepeatPassword) {
                        view.clearFocus()
                        repeatPasswordValidationChanges(binding.etRepeatPassword.text.toString())
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Removes the back callback and drops any pending 30-second re-enable, so it can't touch views
     * after unbinding. It then unbinds the layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        resendHandler.removeCallbacksAndMessages(null)
        binding.unbind()
    }
}
