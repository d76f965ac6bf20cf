/*
 * Drives the email-verification screen: the user types the 5-digit code that was emailed to them
 * and can ask for a new one. A verified code leads to a login with the email and password passed
 * in the launch intent, then possibly to a profile fetch whose fields are saved to preferences.
 * From there the user is routed to the next screen according to stored flags. The order is fixed:
 * verify, then loginAPI, which saves the id, then callAPIGetProfile, which reads that id back. The
 * shared maintenanceMode flag lets a 503 response take over navigation from the normal routing.
 */
package com.fenvarix.massageenvy.logins

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.VerifyMissingLayoutBinding
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity

import org.json.JSONObject

import retrofit2.Response

import java.util.Calendar

class VerifyYourAccountMissingActivity : BaseActivity() {
    /**
     * Starts as "" and is replaced only when the launch intent carries an "emailAddress" extra. It
     * is sent as userName when resending, as emailAddress when verifying, and is the first half of
     * the login credential.
     */
    private var emailAddress: String? = ""
    /**
     * Read from the intent only inside the same branch that reads the email, so it stays ""
     * whenever that extra is absent. loginAPI joins it with the email.
     */
    private var password: String? = ""
    private lateinit var binding: VerifyMissingLayoutBinding
    /**
     * Bound to the main looper so the delayed re-enable in resendErrorMas runs on the UI thread;
     * onDestroy drops anything still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the dataContent of the latest resend response and is only read inside that same
     * callback.
     */
    private var dataContentValue: JsonObject? = null
    /**
     * Set to true by any call that receives a 503. callAPIGetProfile clears it at its start and
     * checks it at its end, so after a 503 the maintenance callback alone decides where the user
     * goes.
     */
    private var maintenanceMode = false

    /**
     * These counters are written by the resend click handler and reset to their starting values by
     * the delayed block in resendErrorMas.
     */
    private var btn1ClickTimeLong: Long = 0
    private var btnLatestClickTimeLong: Long = 0
    /**
     * Starts at 1, so the first resend click after start or after a reset is the one that records
     * btn1ClickTimeLong.
     */
    private var btnClickCount: Int = 1
    /**
     * Enabled from construction. Both the system back gesture and onBackClick end up here.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Blanks the stored user id before either branch below runs.
            AppSPManager.saveStringData(
                this@VerifyYourAccountMissingActivity, AppSPManager.id, ""
            )
            // With clickBook set, only this screen closes and the user returns to the previous
            // screen in the task. Otherwise LoginActivity starts and finishAffinity clears every
            // activity under it.
            if (AppSPManager.getBooleanData(this@VerifyYourAccountMissingActivity,AppSPManager.clickBook)){
                finish()
            }else {
                startActivity(Intent(this@VerifyYourAccountMissingActivity, LoginActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        topHide()
        val contentLayout: LinearLayout = findViewById(R.id.contentLayout)

        // Attaching to BaseActivity's contentLayout places this screen inside the parent's frame
        // instead of replacing the whole window content.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.verify_missing_layout,
            contentLayout,
            true
        )
        // Hands the layout's data binding a reference to this activity, so its expressions can
        // reach the public members onBackClick and onSubmitClick.
        binding.handler = this
        // Registered with this activity as lifecycle owner; onDestroy also removes it explicitly.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The passcode cursor is shown only while this callback reports true.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(value: Boolean) {
                binding.etPasscode.isCursorVisible = value
            }
        })
        // The title and credentials change only when the email extra exists; otherwise the
        // layout's own title stays.
        if (intent != null && intent.hasExtra("emailAddress")) {
            binding.tvVerifyTitle.text = getString(R.string.verifyyouraccount)
            emailAddress = intent.getStringExtra("emailAddress")
            password = intent.getStringExtra("password")
        }
        // Built after the extras are read. With no extra, the sentence reads "We've sent an email
        // to . Please enter…".
        binding.tvVerifyEmailDesc.text =
            String.format("We've sent an email to %s. Please enter the 5-digit code received.", emailAddress)
        setEditTextChanges()

        // The counter is incremented on every click, and the latest time is stamped on every
        // click. Example: first click sees count 1, records the first-click time and moves to 2;
        // the second click sees 2, skips that record and moves to 3.
        binding.resendMyCode.setOnClickListener {
            if (btnClickCount == 1) {
                btn1ClickTimeLong = Calendar.getInstance().timeInMillis
            }
            btnClickCount = btnClickCount + 1

            btnLatestClickTimeLong = Calendar.getInstance().timeInMillis

            resendClick()
        }
    }

    /**
     * Opens the keyboard on the passcode field and wires three listeners, all of which feed
     * passCodeValidationChanges, so the error label and submit button follow the field's text.
     */
    private fun setEditTextChanges() {
        Globals.showSoftKeyboard(this, binding.etPasscode)
        // The IME Done key hides the keyboard and drops focus. Dropping focus fires the focus
        // listener, which revalidates. Returning true marks the action as handled.
        binding.etPasscode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                binding.etPasscode.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        // Runs on both gaining and losing focus and ignores which one happened, so focusing an
        // empty field shows the empty-code error at once.
        binding.etPasscode.onFocusChangeListener =
            OnFocusChangeListener { _, _ ->
                passCodeValidationChanges(binding.etPasscode.text.toString())
            }
        // Only afterTextChanged does work; the other two callbacks are required by the interface
        // and left empty.
        binding.etPasscode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                passCodeValidationChanges(s.toString())
            }
        })
    }

    /**
     * Chooses one of three label states from the text length and enables submit only at exactly
     * five characters. Examples: "" shows the passcode prompt; "123" shows the digits error with
     * submit disabled; "12345" hides the label and enables submit. Length counts characters, not
     * digits.
     */
    private fun passCodeValidationChanges(s: String) {
        when {
            TextUtils.isEmpty(s) -> {
                binding.tvErrorMsg.visibility = View.VISIBLE
                binding.tvErrorMsg.text = getString(R.string.passcode)
            }

            !TextUtils.isEmpty(s) && s.length != 5 -> {
                binding.tvErrorMsg.visibility = View.VISIBLE
                binding.tvErrorMsg.text = getString(R.string.passcode_digits_error)
            }

            !TextUtils.isEmpty(s) && s.length == 5 -> {
                binding.tvErrorMsg.visibility = View.GONE
                binding.tvErrorMsg.text = getString(R.string.passcode)
            }
        }
        // Set apart from the branches above, so the button state depends only on length.
        binding.btnSubmit.isEnabled = s.length == 5
    }

    /**
     * Records an analytics event before the network request goes out.
     */
    private fun resendClick() {
        MassageEnvyApplication.addEvent("id_verify_account_resend", "Verify account resend button select")

        resendCodeFromRegistration()
    }

    /**
     * REST API
     * Resend Code From Registration
     */
    private fun resendCodeFromRegistration() {
        // Clears any earlier 503 state; this method never reads the flag afterwards.
        maintenanceMode = false
        val jsonObject = JsonObject()
        jsonObject.addProperty("userName", emailAddress)
        apiManager.postMethod(Urls.resendRegistrationCode, true, jsonObject,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    Log.d("VRV", "response!!!!$response")
                    val status = response.code()
                    // On 200, a dataContent whose success is true shows the check-your-email text.
                    // A dataContent with success false leaves the message as it was. A missing or
                    // null dataContent falls to the error branch.
                    if (status == 200) {
                        val jsonObject = response.body()
                        if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                            dataContentValue = jsonObject.getAsJsonObject("dataContent")
                            if (dataContentValue != null && dataContentValue!!.has("success") && dataContentValue!!["success"].asBoolean) {
                                binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)
                            }
                        } else {
                            try {
                                // Reads errorContent.errors[0].userErrorMessage. A null body or
                                // any missing key throws here, and the catch blanks the message.
                                val resendMyCodeMsg = jsonObject!!.getAsJsonObject("errorContent").getAsJsonArray("errors").get(0).asJsonObject.get("userErrorMessage").asString
                                binding.resendMyCodeMsg.text = resendMyCodeMsg
                            } catch (e1: java.lang.Exception) {
                                e1.printStackTrace()
                                binding.resendMyCodeMsg.text = ""
                            }
                        }
                    } else if (response.code() == 503) {
                        maintenanceMode = true
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(value: Boolean) {
                                Globals.clearData(this@VerifyYourAccountMissingActivity)
                                startActivity(Intent(this@VerifyYourAccountMissingActivity, LoginActivity::class.java))
                                finishAffinity()
                            }
                        })
                    }else if (response.code() == 400) {
                        resendErrorMas()

                        binding.resendMyCodeMsg.text = getString(R.string.please_check_your_email)
                    }
                }

                // A transport-level failure is shown as a toast at the top of the screen, carrying
                // the reported error text.
                override fun isError(errorCode: String) {
                    Globals.showToastTop(this@VerifyYourAccountMissingActivity, errorCode)
                }
            })
    }

    /**
     * Disables and greys out the resend link, along with its underline view, and shows the wait
     * message. A disabled view receives no clicks, so the link stays inert until the delayed block
     * below restores it.
     */
    private fun resendErrorMas() {

        binding.resendMyCode.isEnabled = false
        binding.resendMyCode.setTextColor(Color.GRAY)
        binding.resendMyCodeUnderlineView.setBackgroundColor(Color.GRAY)

        binding.tvErrorMsgSeconds.text = "Too many reset passcode requests. Please verify with the passcode sent to your email or wait for 30 seconds to attempt sending a new passcode."
            binding.tvErrorMsgSeconds.visibility = View.VISIBLE

        // Re-enable the resend link after 30 seconds
        // After 30000 ms this restores the link's colours and enabled state and resets the click
        // counters. btnClickCount goes back to 1, so the next click records a new first-click
        // time.
        handler.postDelayed({
            btnClickCount = 1

            btn1ClickTimeLong = 0
            btnLatestClickTimeLong = 0

            binding.tvErrorMsgSeconds.visibility = View.GONE
            binding.tvErrorMsgSeconds.text = ""

            binding.resendMyCode.isEnabled = true
            binding.resendMyCode.setTextColor(ContextCompat.getColor(this@VerifyYourAccountMissingActivity, R.color._2E3543))
            binding.resendMyCodeUnderlineView.setBackgroundColor(Color.parseColor("#6F5CFF"))
        }, 30000)
    }

    /**
     * Sends the on-screen back control through the same callback as the system back, so both clear
     * the id and pick the same destination.
     */
    fun onBackClick() {
        onBackPressedCallback.handleOnBackPressed()
    }

    /**
     * Logs the submit event first, then starts the verify, login and profile chain.
     */
    fun onSubmitClick() {
        MassageEnvyApplication.addEvent("id_verify_account",
            "Verify account submit button select")
        onSubmitClickLoginVerification()
    }

    /**
     * Checks only that the field is non-empty, not its length. The five-character rule is enforced
     * through the submit button's enabled state.
     */
    private fun onSubmitClickLoginVerification() {
        if (!TextUtils.isEmpty(binding.etPasscode.text.toString())) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("emailAddress", emailAddress)
            // Trimming drops leading and trailing spaces and control characters, so " 12345 " is
            // sent as "12345".
            jsonObject.addProperty("verificationCode", binding.etPasscode.text.toString().trim { it <= ' ' })
            apiManager.postMethod("v1/emailverification/verify", true, jsonObject, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    val jsonObject = response.body()
                    val status = response.code()
                    // Only a 200 whose dataContent is an object with success true goes on to
                    // login. Any other 200 body shows the invalid-code message.
                    if (status == 200) {
                        if (jsonObject != null && jsonObject.has("dataContent") && jsonObject["dataContent"].isJsonObject &&
                            jsonObject.getAsJsonObject("dataContent").has("success") && jsonObject.getAsJsonObject(
                                "dataContent"
                        )["success"].asBoolean) {
                            loginAPI()
                        } else {
                            binding.tvErrorMsg.visibility = View.VISIBLE
                            binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                        }
                    } else if (response.code() == 503) {
                        maintenanceMode = true
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(value: Boolean) {
                                Globals.clearData(this@VerifyYourAccountMissingActivity)
                                startActivity(Intent(this@VerifyYourAccountMissingActivity, LoginActivity::class.java))
                                finishAffinity()
                            }
                        })
                    } else {
                        // For other statuses, the error body is parsed with org.json. The opt
                        // calls return null for missing parts, while getString throws on a missing
                        // key. In that case the catch sets the invalid-code text without changing
                        // the label's visibility.
                        if (response.errorBody() != null) {
                            try {
                                val jsonObject = JSONObject(response.errorBody()!!.string())
                                val userErrorMessage =
                                    jsonObject.optJSONObject("errorContent")?.optJSONArray("errors")?.optJSONObject(0)
                                        ?.getString("userErrorMessage")
                                binding.tvErrorMsg.visibility = View.VISIBLE
                                binding.tvErrorMsg.text = userErrorMessage
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                binding.tvErrorMsg.text = getString(R.string.invalid_code_msg)
                            }
                        }
                    }
                }

                // Transport failures on verification produce no visible feedback here.
                override fun isError(errorCode: String) {}
            })
        } else {
            // Reached only when the field is empty.
            Globals.showToastTop(this,"Please enter 5 digit code")
        }
    }

    private fun loginAPI(){
        // The credential is the email and password joined as "email:password", encoded by
        // Globals.encode, and passed to apiManager.loginAPI.
        val authToken = Globals.encode("$emailAddress:$password")

        apiManager.loginAPI("v1/auth/login", authToken, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    // Token, id, grant and session id are stored before any routing.
                    // callAPIGetProfile depends on this order because it reads the id back from
                    // preferences. A 200 without dataContent stores nothing and navigates nowhere.
                    if (jsonObject != null && jsonObject.has("dataContent")) {
                        val listType = object : TypeToken<LoginResponseVO>() {}.type
                        val loginResponse = Gson().fromJson<LoginResponseVO>(
                            jsonObject.getAsJsonObject("dataContent"), listType)
                        AppSPManager.saveStringData(this@VerifyYourAccountMissingActivity,
                            AppSPManager.token, loginResponse.accessToken)
                        AppSPManager.saveStringData(this@VerifyYourAccountMissingActivity,
                            AppSPManager.id, loginResponse.id)
                        AppSPManager.saveStringData(this@VerifyYourAccountMissingActivity,
                            AppSPManager.grantRole, loginResponse.grant)
                        AppSPManager.saveStringData(this@VerifyYourAccountMissingActivity,
                            AppSPManager.X_user_Session_ID, loginResponse.x_user_Session_ID)
                        val isFromBookNow = AppSPManager.getBooleanData(this@VerifyYourAccountMissingActivity,
                            "IS_FROM_BOOK_NOW_GUEST")
                        val isFromJoinWaiList = AppSPManager.getBooleanData(this@VerifyYourAccountMissingActivity,
                            "IS_FROM_JOIN_WAIT_LIST")

                        // Routing: the book-now and join-wait-list flags, or clickMyAppts, lead to
                        // the profile fetch. Otherwise clickAccount opens MyAppointmentsActivity,
                        // and anything else opens the dashboard. Both of the last two clear the
                        // task.
                        if (isFromBookNow || isFromJoinWaiList) {
                            callAPIGetProfile()
                        } else {
                            if (AppSPManager.getBooleanData(this@VerifyYourAccountMissingActivity,
                                    AppSPManager.clickMyAppts)) {
                                callAPIGetProfile()
                            } else if (AppSPManager.getBooleanData(
                                    this@VerifyYourAccountMissingActivity,
                                    AppSPManager.clickAccount,)){
                                startActivity(
                                    Intent(this@VerifyYourAccountMissingActivity,
                                        MyAppointmentsActivity::class.java),)
                                finishAffinity()
                            }else{
                                startActivity(Intent(
                                    this@VerifyYourAccountMissingActivity,
                                    DashBoardActivityy::class.java
                                ))
                                finishAffinity()
                            }
                        }
                    }
                } else if (response.code() == 503) {
                    maintenanceMode = true
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(value: Boolean) {
                            Globals.clearData(this@VerifyYourAccountMissingActivity)
                            startActivity(Intent(this@VerifyYourAccountMissingActivity,
                                LoginActivity::class.java))
                            finishAffinity()
                        }
                    })
                } else if (response.errorBody() != null) {
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        val userErrorMessage =
                            jsonObject.optJSONObject("errorContent")?.optJSONArray("errors")?.optJSONObject(0)
                                ?.getString("userErrorMessage")
                        Globals.showToastTop(this@VerifyYourAccountMissingActivity, userErrorMessage)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Transport failures on login produce no visible feedback here.
            override fun isError(errorCode: String) {
            }
        })
    }

    /**
     * Fetches the profile for the id that loginAPI just saved and copies its fields into
     * preferences. The navigation block at the end runs after every non-503 response, including
     * non-200 statuses and bodies without dataContent, because maintenanceMode is reset here
     * first.
     */
    private fun callAPIGetProfile() {
        maintenanceMode = false
        val id = AppSPManager.getStringData(this, AppSPManager.id)
        val getProfileApi = Urls.getProfileApi(id)
        apiManager.getMethod(getProfileApi, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    if (jsonObject != null && jsonObject.has("dataContent") && !jsonObject["dataContent"].isJsonNull) {
                        val listType = object : TypeToken<GetProfileResponse>() {}.type
                        val getProfileResponse = Gson().fromJson<GetProfileResponse>(
                            jsonObject.getAsJsonObject(
                                "dataContent"
                        ), listType)
                        AppSPManager.saveStringData(
                            this@VerifyYourAccountMissingActivity,
                            AppSPManager.firstName, getProfileResponse.firstName
                        )
                        AppSPManager.saveStringData(
                            this@VerifyYourAccountMissingActivity,
                            AppSPManager.lastName, getProfileResponse.lastName
                        )
                        AppSPManager.saveStringData(
                            this@VerifyYourAccountMissingActivity,
                            AppSPManager.id, getProfileResponse.id
                        )
                        AppSPManager.saveStringData(
                            this@VerifyYourAccountMissingActivity,
                            AppSPManager.emailAddress, getProfileResponse.emailAddress
                        )
                        // Each entry overwrites the stored value for its type, so the last entry
                        // of a type wins. Numbers may be saved as null when an entry has no nested
                        // number.
                        var number: String?
                        if (getProfileResponse.phoneNumbers != null && getProfileResponse.phoneNumbers.isNotEmpty()) {
                            for (i in 0 until getProfileResponse.phoneNumbers.size) {
                                val type = getProfileResponse.phoneNumbers[i].type
                                number = getProfileResponse.phoneNumbers[i].number?.number
                                if (type.equals("cell", ignoreCase = true)) {
                                    AppSPManager.saveStringData(
                                        this@VerifyYourAccountMissingActivity,
                                        AppSPManager.profileCellNumber, number
                                    )
                                } else if (type.equals("home", ignoreCase = true)) {
                                    AppSPManager.saveStringData(
                                        this@VerifyYourAccountMissingActivity,
                                        AppSPManager.profileHomeNumber, number
                                    )
                                } else if (type.equals("business", ignoreCase = true)) {
                                    // A business number also serves as the cell number when no other number is stored
                                    if (TextUtils.isEmpty(AppSPManager.getStringData(
                                            this@VerifyYourAccountMissingActivity,
                                            AppSPManager.profileCellNumber))&&TextUtils.isEmpty(AppSPManager.getStringData(
                                            this@VerifyYourAccountMissingActivity,
                                            AppSPManager.profileHomeNumber))
                                    ){
                                        AppSPManager.saveStringData(
                                            this@VerifyYourAccountMissingActivity,
                                            AppSPManager.profileCellNumber, number
                                        )
                                    }
                                    AppSPManager.saveStringData(
                                        this@VerifyYourAccountMissingActivity,
                                        AppSPManager.profileBusinessNumber, number
                                    )
                                }
                            }
                        }
                        // isRestricted and restrictedPhoneNumber are saved on every successful
                        // fetch, whatever the membership state.
                        AppSPManager.saveBooleanValue(
                            this@VerifyYourAccountMissingActivity,
                            AppSPManager.isRestricted, getProfileResponse.isRestricted
                        )
                        AppSPManager.saveStringData(
                            this@VerifyYourAccountMissingActivity,
                            AppSPManager.restrictedPhone, getProfileResponse.restrictedPhoneNumber
                        )
                        // Only an "Active" membership type, in any letter case, builds a location
                        // record for the member's clinic and sets IS_ACTIVE_MEMBER to true; any
                        // other value stores false.
                        if (getProfileResponse.membershipType.equals("Active", ignoreCase = true)) {
                            val arrayList = ArrayList<LocationsVO?>()
                            val locationsVO = LocationsVO()
                            locationsVO.seq = 1
                            // Removes the fixed prefix text from the clinic name; a null name
                            // gives "".
                            locationsVO.locationName = getProfileResponse.membershipClinic.name
                                              ?.replace("Massage Envy - ", "") ?: ""

                            // address2 gets its own line only when non-empty. Example: "1 Main
                            // St", "Suite 2", "Town", "AZ", "85001" gives "1 Main St\nSuite
                            // 2\nTown, AZ 85001".
                            if (!TextUtils.isEmpty(getProfileResponse.membershipClinic.address.address2)) {
                                locationsVO.locationAddress =
                                    getProfileResponse.membershipClinic.address.address + "\n" +
                                            getProfileResponse.membershipClinic.address.address2 + "\n" +
                                            getProfileResponse.membershipClinic.address.city + ", " +
                                            getProfileResponse.membershipClinic.address.state + " " +
                                            getProfileResponse.membershipClinic.address.postalCode
                            } else {
                                locationsVO.locationAddress =
                                    getProfileResponse.membershipClinic.address.address + "\n" +
                                            getProfileResponse.membershipClinic.address.city + ", " +
                                            getProfileResponse.membershipClinic.address.state + " " +
                                            getProfileResponse.membershipClinic.address.postalCode
                            }

                            if (!TextUtils.isEmpty(getProfileResponse.membershipClinic.geoData.latitude) && !TextUtils.isEmpty(getProfileResponse.membershipClinic.geoData.longitude)) {
                                locationsVO.latitude = getProfileResponse.membershipClinic.geoData.latitude?.toDouble()
                                                       ?: 0.0
                                locationsVO.longitude = getProfileResponse.membershipClinic.geoData.longitude?.toDouble()
                                                        ?: 0.0
                            } else {
                                val location = Globals.getLocationFromAddress(this@VerifyYourAccountMissingActivity,
                                    locationsVO.locationAddress)
                                if (location != null){
                                    locationsVO.latitude = location.latitude
                                    locationsVO.longitude = location.longitude
                                }
                            }
                            locationsVO.distanceMi = ""
                            // Takes the first clinic number, or "" when the list is empty or the
                            // nested number is null.
                            locationsVO.phoneNumber = getProfileResponse.membershipClinic.numbersItemArrayList.firstOrNull()?.number?.number
                                                      ?: ""
                            locationsVO.locationId = getProfileResponse.membershipClinic.id ?: ""
                            locationsVO.zipCode = getProfileResponse.membershipClinic.address.postalCode
                                locationsVO.hoursVOArrayList = ArrayList()
                                arrayList.add(locationsVO)
                            Gson()
                            AppSPManager.saveBooleanValue(this@VerifyYourAccountMissingActivity, "IS_ACTIVE_MEMBER", true)
                        } else {
                            AppSPManager.saveBooleanValue(this@VerifyYourAccountMissingActivity, "IS_ACTIVE_MEMBER", false)
                        }
                        // With a member status, the status, franchise owner and first clinic
                        // number are stored. Without one, status and owner are blanked and
                        // homeClinicNumber becomes the franchise phone. Both branches dereference
                        // membershipClinic or the profile fields regardless of membership type.
                        if (!TextUtils.isEmpty(getProfileResponse.memberStatus)) {
                            val franchisePhoneNumber = getProfileResponse.membershipClinic.numbersItemArrayList
                                .firstOrNull()?.number?.number ?: ""
                            AppSPManager.saveStringData(
                                this@VerifyYourAccountMissingActivity,
                                AppSPManager.memberStatus, getProfileResponse.memberStatus
                            )
                            AppSPManager.saveStringData(
                                this@VerifyYourAccountMissingActivity,
                                AppSPManager.franchiseOwner, getProfileResponse.membershipClinic.franchiseOwner
                            )
                            AppSPManager.saveStringData(
                                this@VerifyYourAccountMissingActivity,
                                AppSPManager.franchisePhoneNumber, franchisePhoneNumber
                            )
                        } else {
                            AppSPManager.saveStringData(this@VerifyYourAccountMissingActivity, AppSPManager.memberStatus, "")
                            AppSPManager.saveStringData(this@VerifyYourAccountMissingActivity, AppSPManager.franchiseOwner, "")
                            AppSPManager.saveStringData(
                                this@VerifyYourAccountMissingActivity,
                                AppSPManager.franchisePhoneNumber, getProfileResponse.homeClinicNumber
                            )
                        }
                    }
                } else if (response.code() == 503) {
                    maintenanceMode = true
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(value: Boolean) {
                            Globals.clearData(this@VerifyYourAccountMissingActivity)
                            startActivity(
                                Intent(
                                    this@VerifyYourAccountMissingActivity,
                                    LoginActivity::class.java
                                )
                            )
                            finishAffinity()
                        }
                    })
                }
                // Book-now is checked before join-wait-list, so it wins when both flags are set.
                // Those two targets call finish and keep earlier screens. The default,
                // MyAppointmentsActivity, clears the whole task.
                if (!maintenanceMode) {
                    val isFromBookNow = AppSPManager.getBooleanData(this@VerifyYourAccountMissingActivity, "IS_FROM_BOOK_NOW_GUEST")
                    val isFromJoinWaiList = AppSPManager.getBooleanData(this@VerifyYourAccountMissingActivity, "IS_FROM_JOIN_WAIT_LIST")

                    if (isFromBookNow){
                        startActivity(
                            Intent(
                                this@VerifyYourAccountMissingActivity,
                                ReviewThenBookActivity::class.java
                            )
                        )
                        finish()
                    }else if (isFromJoinWaiList){
                        startActivity(
                            Intent(
                                this@VerifyYourAccountMissingActivity,
                                JoinWaitListBookActivity::class.java
                            )
                        )
                        finish()
                    }else{
                        startActivity(
                            Intent(
                                this@VerifyYourAccountMissingActivity,
                                MyAppointmentsActivity::class.java
                            )
                        )
                        finishAffinity()
                    }
                }
            }

            override fun isError(errorCode: String) {}
        })
    }

    /**
     * Removing the handler's callbacks drops a pending resend re-enable, so it cannot touch the
     * binding after unbind.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        handler.removeCallbacksAndMessages(null)
        binding.unbind()
    }

    /**
     * The first matching flag, checked in the order my appointments, account, book, selects the
     * matching BaseActivity tab. The screen name is logged on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (AppSPManager.getBooleanData(this, AppSPManager.clickMyAppts)) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickAccount)) {
            selectAccount()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickBook)) {
            selectBook()
        }
        MassageEnvyApplication.screenName(this,"Verify Account")
    }

    /**
     * On a touch-down outside the focused EditText's global visible rectangle, the keyboard is
     * hidden. For the passcode field, focus is also cleared and the code revalidated. The event is
     * always passed on to super, so the touch still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    if (v === binding.etPasscode) {
                        v.clearFocus()
                        passCodeValidationChanges(binding.etPasscode.text.toString())
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
