/*
 * Shows a login screen for joining a waitlist and, after a successful login, sends the user on to
 * JoinWaitListBookActivity. On create it shows the stored waitlist date, checks the email and
 * password fields as they are typed, and wires an info popup and policy links. A login sends the
 * email and password joined by a colon and encoded, stores the returned token, id, grant and
 * session id, and then loads the profile. The profile load reads that stored id, saves profile,
 * phone, restriction and membership data, and then opens the book screen. The popup reference, the
 * first-time password flag and the chosen date are fields shared across these callbacks, and
 * onResume skips the screen entirely whenever an id is already stored.
 */
package com.fenvarix.massageenvy.joinwaitlist

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.FontHyperLinkTextView
import com.fenvarix.massageenvy.customviews.awesometext.AwesomeTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListLoginBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.logins.CreateAccountActivity
import com.fenvarix.massageenvy.logins.ForgotPasswordActivity
import com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.GetProfileResponse
import com.fenvarix.massageenvy.provider_specific_booking.pojos.get_profile_response.PhoneNumbersItem
import com.fenvarix.massageenvy.webview.WebViewLoad

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Implements View.OnFocusChangeListener, so both text fields share one focus callback, and
 * FontHyperLinkTextView.TextLinkClickListener, whose callback opens policy pages in WebViewLoad.
 */
class JoinWaitListLoginActivity : BaseActivity(), View.OnFocusChangeListener, FontHyperLinkTextView.TextLinkClickListener {

    /**
     * Assigned in onCreate before any listener is attached. Every listener below reads it, so
     * touching it before onCreate throws an UninitializedPropertyAccessException.
     */
    private lateinit var joinWaitListLoginBinding: ActivityJoinWaitListLoginBinding
    /**
     * Holds the info popup only while it is on screen. Each dismiss path sets it back to null, so
     * a null value means no popup is showing.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Method to perform on create operation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This works only after super.onCreate, because contentLayout belongs to the base
        // activity's layout.
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        val layoutInflater = LayoutInflater.from(this)
        // attachToRoot is true, so this screen's layout is added as a child of the base activity's
        // contentLayout and does not replace it.
        joinWaitListLoginBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_join_wait_list_login,
            contentLayout, true
        )
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed. Pressing back runs handleOnBackPressed, which finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        topHide()
        bookTopSelection(Keys.bookProgress)
        keyboardAccess()
        setSpannablePolicy()
        // Reads the date saved under joinWaitListDate. The getDDFormat call below parses it with
        // the pattern yyyy-MM-dd, so a stored value in any other pattern gives whatever Globals
        // returns for it.
        chooseDate =
            AppSPManager.getStringData(
                this,
                AppSPManager.joinWaitListDate
            )
        // When no date is stored, both labels are set to empty text, so no day or month is shown.
        if (!TextUtils.isEmpty(chooseDate)) {
            joinWaitListLoginBinding.date.text =
                Globals.getDDFormat(
                    chooseDate, "yyyy-MM-dd"
                )
            joinWaitListLoginBinding.month.text =
                Globals.getMMM(
                    chooseDate
                )
        } else {
            joinWaitListLoginBinding.date.text = ""
            joinWaitListLoginBinding.month.text = ""
        }
        // The validation watchers and click listeners are attached only after the binding and the
        // date labels are set up.
        setEditTextChanges()
        setOnClickListeners()
        // Tapping the question icon opens the explanatory popup beside it.
        joinWaitListLoginBinding.joinWaitIv.setOnClickListener {
            showInfoDialogue()
        }
    }

    /**
     * Swaps the icon to its filled version while the popup is open. The touch handler and the
     * dismiss listener below switch it back.
     */
    private fun showInfoDialogue() {
        joinWaitListLoginBinding.joinWaitIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.question_filled_black
            )
        )


        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the root's size comes from the WRAP_CONTENT values given to
        // the PopupWindow below. The window is not focusable, so touches elsewhere still reach the
        // activity, and dispatchTouchEvent dismisses the popup there.
        val popupLayout = inflater.inflate(R.layout.activity_geriatic_massageview, null)
        val desc = popupLayout.findViewById<TextView>(R.id.tvMessage)
        desc.setText("Even though your preferred date is booked, you may still have options. Sign up for our waitlist and if a spot opens up, we'll notify you.")


        // Initialize a new instance of popup window
        popupWindow = PopupWindow(
            popupLayout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        val imageWidth = joinWaitListLoginBinding.joinWaitIv.width
        val imageHeight = joinWaitListLoginBinding.joinWaitIv.height
        val location = IntArray(2)
        // location receives the icon's screen coordinates as [x, y]. Only the y value feeds the
        // offset calculation below.
        joinWaitListLoginBinding.joinWaitIv.getLocationOnScreen(location)
        // getY is the icon's top relative to its parent, not to the screen.
        val y = joinWaitListLoginBinding.joinWaitIv.getY().toInt()
        // Worked example: if the parent-relative y is 300 and the icon height is 40, popOffset is
        // 150 + 80 = 230.
        val popOffset =  ((y / 2) + (joinWaitListLoginBinding.joinWaitIv.getHeight() * 2))
        val popupSize =
            Size(popupWindow!!.contentView.measuredWidth, popupWindow!!.contentView.measuredHeight)
        // With a screen y of 500 and popOffset 230, anchorPoint.y is 270. The vertical offset
        // passed to showAtLocation is then -270 - 10 = -280.
        val anchorPoint = Point(location[0], (location[1] - popOffset))

        // Show the popup window beside the anchor view
        popupWindow!!.showAtLocation(
            (joinWaitListLoginBinding.joinWaitIv), Gravity.START or Gravity.CENTER_VERTICAL,
            (joinWaitListLoginBinding.joinWaitIv.getWidth() + 20), -anchorPoint.y - 10
        )

        // Any touch on the popup itself restores the icon, dismisses the window and clears the
        // field. Returning true consumes the touch.
        popupLayout.setOnTouchListener { v, event ->
            joinWaitListLoginBinding.joinWaitIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.question_black
                )
            )
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
            true
        }
        // Runs however the popup is closed, including a dismiss from dispatchTouchEvent. This
        // restores the plain icon on every path.
        popupWindow!!.setOnDismissListener {
            joinWaitListLoginBinding.joinWaitIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.question_black
                )
            )
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
            }
        }

    }

    /**
     * Declared here but set at construction time, so it is the empty string until onCreate reads
     * the stored date.
     */
    private var chooseDate = ""
    /**
     * Method to perform on resume operation
     */
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "WaitlistLogin")
        // A non-empty stored id is treated as an existing session, so the screen goes straight to
        // the book screen. This check runs on the first resume and on every return from another
        // screen.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(this, AppSPManager.id))) {
            navigateMyJoinBook()
        }
    }

    /**
     * Method to set click listeners
     */
    private fun setOnClickListeners() {
        joinWaitListLoginBinding.tvCreateAccount.setOnClickListener {
            CreateAccountActivity.navigate(this)
        }
        // Goes through the dispatcher, so the registered back callback does the finishing.
        joinWaitListLoginBinding.imgClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        joinWaitListLoginBinding.loginCommon.ivShowPassword.setOnClickListener(
            View.OnClickListener { v ->
                if (joinWaitListLoginBinding.loginCommon.etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    (v as ImageView).setImageResource(R.drawable.show_eye)
                    v.setBackground(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.eye_blue_bg
                        )
                    )
                    joinWaitListLoginBinding.loginCommon.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    (v as ImageView).setImageResource(R.drawable.hide_eye)
                    v.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    joinWaitListLoginBinding.loginCommon.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                // Puts the caret after the last character once the transformation has changed, so
                // the toggle does not leave the cursor somewhere else in the text.
                joinWaitListLoginBinding.loginCommon.etPassword.setSelection(
                    joinWaitListLoginBinding.loginCommon.etPassword.text.toString().length
                )
            })
        joinWaitListLoginBinding.loginCommon.tvLogin.setOnClickListener {
            onLoginClick()
        }
        joinWaitListLoginBinding.loginCommon.tvForgot.setOnClickListener {
            onForgotPasswordClick()
        }
    }

    /**
     * Method to set edit text changes
     */
    private fun setEditTextChanges() {
        // The Done key hides the keyboard and clears focus. Clearing focus fires onFocusChange,
        // which validates the field. Returning true marks the action as handled, while other
        // actions return false so they get default handling.
        joinWaitListLoginBinding.loginCommon.etEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                joinWaitListLoginBinding.loginCommon.etEmail.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        // Same Done handling for the password field. Here the focus change runs the password
        // validation.
        joinWaitListLoginBinding.loginCommon.etPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                joinWaitListLoginBinding.loginCommon.etPassword.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        // Both fields report focus changes to this activity's onFocusChange, which tells them
        // apart by identity.
        joinWaitListLoginBinding.loginCommon.etEmail.setOnFocusChangeListener(this)
        joinWaitListLoginBinding.loginCommon.etPassword.setOnFocusChangeListener(this)
        // Every edit of the password calls passwordValidationChanges. That method also re-checks
        // the email, so both error labels stay current.
        joinWaitListLoginBinding.loginCommon.etPassword.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                passwordValidationChanges(s.toString())
            }
        })
        // Every edit of the email re-runs the email checks and recomputes whether the login button
        // is enabled.
        joinWaitListLoginBinding.loginCommon.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                emailValidationChanges(s.toString())
            }
        })
    }

    /*
     * Method to set on focus change
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Runs on both gaining and losing focus. For example, focusing an empty email field shows
        // the "required" message right away.
        if (view === joinWaitListLoginBinding.loginCommon.etEmail) {
            emailValidationChanges(joinWaitListLoginBinding.loginCommon.etEmail.text.toString())
        } else if (view === joinWaitListLoginBinding.loginCommon.etPassword) {
            passwordValidationChanges(joinWaitListLoginBinding.loginCommon.etPassword.text.toString())
        }
    }

    /**
     * Hides the "password required" error on the first validation pass. The first call with an
     * empty password falls into the else branch, clears this flag and hides the error. Every later
     * empty call shows the error.
     */
    private var firstTimePassword = true

    /*
 * Method to set email validation changes
 */
    private fun emailValidationChanges(s: String) {
        // One label serves all email errors. Non-empty text that fails Globals.emailValidate, such
        // as "abc", gets the invalid-format message. Empty text gets the required message.
        // Anything else hides the label.
        if (!TextUtils.isEmpty(s) && !Globals.emailValidate(s)) {
            joinWaitListLoginBinding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
            joinWaitListLoginBinding.loginCommon.tvErrorMsg.text =
                getString(R.string.vaild_email_error)
        } else if (TextUtils.isEmpty(s)) {
            joinWaitListLoginBinding.loginCommon.tvErrorMsg.visibility = View.VISIBLE
            joinWaitListLoginBinding.loginCommon.tvErrorMsg.text = getString(R.string.emaiaddresreq)
        } else {
            joinWaitListLoginBinding.loginCommon.tvErrorMsg.visibility = View.GONE
        }
        // The button depends only on both fields being non-empty, not on whether the email is
        // valid. "abc" with password "x" enables it, and onLoginClick then rejects the format.
        joinWaitListLoginBinding.loginCommon.tvLogin.isEnabled =
            s.isNotEmpty() && joinWaitListLoginBinding.loginCommon.etPassword.text.toString().isNotEmpty()
    }

    /*
     * Method to set password validation changes
     */
    private fun passwordValidationChanges(s: String) {
        // The same enable rule as in emailValidationChanges, computed here as well because each
        // watcher only sees its own field's text.
        joinWaitListLoginBinding.loginCommon.tvLogin.isEnabled =
            s.isNotEmpty() && joinWaitListLoginBinding.loginCommon.etEmail.text.toString()
                .isNotEmpty()
        // Re-validating the email here means that typing a password while the email is empty also
        // shows the email-required message.
        emailValidationChanges(joinWaitListLoginBinding.loginCommon.etEmail.text.toString())
        // With the flag cleared, an empty password shows the required text. Any non-empty password
        // hides it.
        if (TextUtils.isEmpty(s) && !firstTimePassword) {
            joinWaitListLoginBinding.loginCommon.tvErrorPasswordMsg.visibility = View.VISIBLE
            joinWaitListLoginBinding.loginCommon.tvErrorPasswordMsg.text =
                getString(R.string.password_req)
        } else {
            firstTimePassword = false
            joinWaitListLoginBinding.loginCommon.tvErrorPasswordMsg.visibility = View.GONE
        }
    }

    /**
     * Method to set spannable policy
     */
    private fun setSpannablePolicy() {
        // Builds one sentence from string resources: site text, privacy link text, "and", terms
        // text, the closing word and a period, with single spaces between the pieces.
        val privacyPolicy = getString(R.string.privacy)
        val termOfService = getString(R.string.terms)
        val ss1 = SpannableStringBuilder()
        ss1.append(getString(R.string.thissite))
        ss1.append(privacyPolicy)
        ss1.append(" ")
        ss1.append(getString(R.string.and))
        ss1.append(" ")
        ss1.append(termOfService)
        ss1.append(" ")
        ss1.append(getString(R.string.apply))
        ss1.append(".")
        // The view receives a plain String with no spans. AwesomeTextHandler then renders the
        // parts matching the two Globals patterns with URLSpanRenderer.
        joinWaitListLoginBinding.loginCommon.tvPolicy1.text = ss1.toString()
        AwesomeTextHandler()
            .addViewSpanRenderer(
                Globals.privacyPolicyPattern.pattern(),
                URLSpanRenderer()
            )
            .addViewSpanRenderer(
                Globals.termsOfServicePattern.pattern(),
                URLSpanRenderer()
            )
            .setView(joinWaitListLoginBinding.loginCommon.tvPolicy1)
    }

    /**
     * Method to perform on login operation
     */
    private fun onLoginClick() {
        // Checks run in order: an empty or badly formed email alerts first, then an empty
        // password. Only when both pass is the network call made. Both alerts have an empty title.
        if (TextUtils.isEmpty(joinWaitListLoginBinding.loginCommon.etEmail.text.toString()) || !Globals.emailValidate(
                joinWaitListLoginBinding.loginCommon.etEmail.text.toString()
            )
        ) {
            Globals.showAlert(this, "", "Please enter valid email.")
        } else if (TextUtils.isEmpty(joinWaitListLoginBinding.loginCommon.etPassword.text.toString())) {
            Globals.showAlert(this, "", "Please enter password.")
        } else {
            login()
        }
    }

    /**
     * Method to perform on login and call api
     */
    private fun login() {
        val body = "${joinWaitListLoginBinding.loginCommon.etEmail.text}:${joinWaitListLoginBinding.loginCommon.etPassword.text}"
        val encodeValue = Globals.encode(body)
        apiManager.loginAPI("v1/auth/login", encodeValue, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // Only status 200 is treated as success. Any other status without an error body
                // does nothing, so the user stays on this screen.
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    // A 200 response without dataContent also does nothing: nothing is stored and
                    // the screen does not change.
                    if (jsonObject != null && jsonObject.has("dataContent")) {
                        val type = object : TypeToken<LoginResponseVO?>() {}.type
                        val loginResponseVO =
                            Gson().fromJson<LoginResponseVO>(jsonObject.getAsJsonObject("dataContent"), type)
                        // The token, id, grant and session id are stored before the profile call.
                        // callAPIGetProfile reads the id back from preferences, so this order
                        // matters.
                        AppSPManager.saveStringData(
                            this@JoinWaitListLoginActivity,
                            AppSPManager.token,
                            loginResponseVO.accessToken
                        )
                        AppSPManager.saveStringData(
                            this@JoinWaitListLoginActivity,
                            AppSPManager.id,
                            loginResponseVO.id
                        )
                        AppSPManager.saveStringData(
                            this@JoinWaitListLoginActivity,
                            AppSPManager.grantRole,
                            loginResponseVO.grant
                        )
                        AppSPManager.saveStringData(
                            this@JoinWaitListLoginActivity,
                            AppSPManager.X_user_Session_ID,
                            loginResponseVO.x_user_Session_ID
                        )
                        callAPIGetProfile()
                    }
                } else if (response.errorBody() != null) {
                    try {
                        // The error body is read as a string once and parsed as JSON. Text that is
                        // not JSON throws, and the catch below handles it.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        val errorObj = jObjError.optJSONObject("errorContent")
                        var errorsArray: JSONArray?
                        var jsonObjectError: JSONObject?
                        errorsArray =
                            errorObj?.optJSONArray("errors")
                        jsonObjectError = errorsArray?.optJSONObject(0)
                        // The code reads only the first entry of errorContent.errors. If the
                        // structure is missing, errorCode is null and the null-safe equals below
                        // returns false. A missing key inside the entry makes getString throw,
                        // which the catch reports with a generic alert.
                        val errorCode = jsonObjectError?.getString("errorCode")

                        // The verification screen receives the typed email and password, and this
                        // activity finishes, so back does not return here.
                        if (errorCode.equals("MATCH_FOUND_VERIFY_EMAIL", true)) {
                            val intent1 = Intent(
                                this@JoinWaitListLoginActivity,
                                VerifyYourAccountMissingActivity::class.java
                            )
                            intent1.putExtra(
                                "emailAddress",
                                joinWaitListLoginBinding.loginCommon.etEmail.getText().toString()
                            )
                            intent1.putExtra(
                                "password",
                                joinWaitListLoginBinding.loginCommon.etPassword.getText().toString()
                            )
                            startActivity(intent1)
                            finish()
                        } else {
                            // Walks the same errorContent.errors path again and shows the first
                            // entry's userErrorMessage under the password field. A missing key
                            // makes getString throw, and the catch below handles it.
                            val errorContent = jObjError.optJSONObject("errorContent")
                            errorsArray = errorContent?.optJSONArray("errors")
                            jsonObjectError = errorsArray?.optJSONObject(0)
                            val errorMsg = jsonObjectError?.getString("userErrorMessage")

                            joinWaitListLoginBinding.loginCommon.tvErrorPasswordMsg.visibility =
                                View.VISIBLE
                            // If the error structure is missing, errorMsg is null and the label is
                            // shown with empty text.
                            joinWaitListLoginBinding.loginCommon.tvErrorPasswordMsg.text = errorMsg
                        }
                    } catch (e: Exception) {
                        // Any failure while parsing the error, such as a non-JSON body or a
                        // missing key, ends in the same generic alert.
                        e.printStackTrace()
                        Globals.showAlert(
                            this@JoinWaitListLoginActivity,
                            "",
                            "Unable to log in. Please try again."
                        )
                    }
                }
            }

            override fun isError(error: String) {
                // Transport-level failures show the error text given by apiManager in a long
                // toast.
                Toast.makeText(this@JoinWaitListLoginActivity, error, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Method to perform on forgot password click
     */
    private fun onForgotPasswordClick() {
        ForgotPasswordActivity.navigate(this)
    }

    /**
     * Method to navigate to my join book
     */
    fun navigateMyJoinBook() {
        val intent = Intent(this, JoinWaitListBookActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onTextLinkClick(textView: View, clickedString: String) {
        Log.v("Hyperlink clicked is : $clickedString", "Hyperlink clicked is :: $clickedString")
        // Only the exact link texts match, ignoring case. Each opens WebViewLoad with the matching
        // URL from Urls, and any other clicked text does nothing.
        if (clickedString.equals("Privacy Policy", ignoreCase = true)) {
            val passIntent = Intent(this, WebViewLoad::class.java)
            passIntent.putExtra("url", Urls.LOGIN_PRIVACY_POLICY)
            startActivity(passIntent)
        } else if (clickedString.equals("Terms of Service", ignoreCase = true)) {
            val intentTC = Intent(this, WebViewLoad::class.java)
            intentTC.putExtra("url", Urls.LOGIN_TERMS_CONDITIONS)
            startActivity(intentTC)
        }
    }

    /**
     * Method to call get profile api
     */
    private fun callAPIGetProfile() {
        // Reads the id that login() just stored. A profile call made without that id passes
        // whatever AppSPManager returns for a missing key.
        val id = AppSPManager.getStringData(this, AppSPManager.id)
        val url = Urls.getProfileApi(id)
        apiManager.getMethod(url, true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                // The navigation at the end of this callback runs for any status code. The book
                // screen opens even when the status is not 200 or dataContent is missing or null,
                // and in that case no profile data is saved.
                if (response.code() == 200) {
                    val jsonObject = response.body()
                    Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                    if (jsonObject != null) {
                        if (jsonObject.has("dataContent")) {
                            if (!jsonObject["dataContent"].isJsonNull) {
                                val type =
                                    object : TypeToken<GetProfileResponse?>() {}.type
                                val getProfileResponse =
                                    Gson().fromJson<GetProfileResponse>(
                                        jsonObject.getAsJsonObject("dataContent"),
                                        type
                                    )
                                AppSPManager.saveStringData(
                                    this@JoinWaitListLoginActivity,
                                    AppSPManager.firstName,
                                    getProfileResponse.firstName
                                )
                                AppSPManager.saveStringData(
                                    this@JoinWaitListLoginActivity,
                                    AppSPManager.lastName,
                                    getProfileResponse.lastName
                                )
                                // Replaces the login id with the id from the profile response.
                                AppSPManager.saveStringData(
                                    this@JoinWaitListLoginActivity,
                                    AppSPManager.id,
                                    getProfileResponse.id
                                )
                                AppSPManager.saveStringData(
                                    this@JoinWaitListLoginActivity,
                                    AppSPManager.emailAddress,
                                    getProfileResponse.emailAddress
                                )
                                val phoneNumbersItems: ArrayList<PhoneNumbersItem>? =
                                    getProfileResponse.phoneNumbers
                                // Entries are handled in list order. A cell entry goes to the cell
                                // slot and a home entry to the home slot. A business entry always
                                // fills the business slot, and fills the cell slot only if the
                                // stored cell and home are both empty. For example, [business B,
                                // cell C] ends with cell C and business B, because C overwrites B
                                // in the cell slot. [business B] alone leaves cell B when nothing
                                // was stored before.
                                if (phoneNumbersItems != null && !phoneNumbersItems.isEmpty()) {
                                    for (i in phoneNumbersItems.indices) {
                                        val type_number = phoneNumbersItems[i]!!.type
                                        // A missing nested number becomes an empty string, so a
                                        // slot can be saved as empty text.
                                        val number =
                                            phoneNumbersItems[i]!!.number?.number ?: ""
                                        // A type that matches none of cell, home or business is
                                        // skipped.
                                        if (type_number.equals("cell", ignoreCase = true)) {
                                            AppSPManager.saveStringData(
                                                this@JoinWaitListLoginActivity,
                                                AppSPManager.profileCellNumber,
                                                number
                                            )
                                        } else if (type_number.equals("home", ignoreCase = true)) {
                                            AppSPManager.saveStringData(
                                                this@JoinWaitListLoginActivity,
                                                AppSPManager.profileHomeNumber,
                                                number
                                            )
                                        } else if (type_number.equals(
                                                "business",
                                                ignoreCase = true
                                            )
                                        ) {
                                            if (TextUtils.isEmpty(
                                                    AppSPManager.getStringData(
                                                        this@JoinWaitListLoginActivity,
                                                        AppSPManager.profileCellNumber
                                                    )
                                                ) && TextUtils.isEmpty(
                                                    AppSPManager.getStringData(
                                                        this@JoinWaitListLoginActivity,
                                                        AppSPManager.profileHomeNumber
                                                    )
                                                )
                                            ) {
                                                AppSPManager.saveStringData(
                                                    this@JoinWaitListLoginActivity,
                                                    AppSPManager.profileCellNumber,
                                                    number
                                                )
                                            }
                                            AppSPManager.saveStringData(
                                                this@JoinWaitListLoginActivity,
                                                AppSPManager.profileBusinessNumber,
                                                number
                                            )
                                        }
                                    }
                                }
                                // The restriction flag and the restricted phone are stored
                                // whatever the membership type.
                                AppSPManager.saveBooleanValue(
                                    this@JoinWaitListLoginActivity,
                                    AppSPManager.isRestricted,
                                    getProfileResponse.isRestricted
                                )
                                AppSPManager.saveStringData(
                                    this@JoinWaitListLoginActivity,
                                    AppSPManager.restrictedPhone,
                                    getProfileResponse.restrictedPhoneNumber
                                )
                                // Only the membership type "Active", ignoring case, builds the
                                // clinic location entry and sets IS_ACTIVE_MEMBER to true. Every
                                // other value, null included, sets it to false.
                                if (getProfileResponse.membershipType.equals(
                                        "Active",
                                        ignoreCase = true
                                    )
                                ) {
                                    val locationsVOS: ArrayList<LocationsVO?> =
                                        ArrayList<LocationsVO?>()
                                    val locationsVO = LocationsVO()
                                    locationsVO.seq = 1
                                    // Removes the fixed prefix from the clinic name. A null name
                                    // becomes an empty string.
                                    locationsVO.locationName =
                                        getProfileResponse.membershipClinic.name
                                            ?.replace("Massage Envy - ", "") ?: ""
                                    // Builds the address as street, a comma and a space, the
                                    // state, a space, then the postal code.
                                    locationsVO.locationAddress =
                                        (getProfileResponse.membershipClinic.address!!.address +
                                                ", " + getProfileResponse.membershipClinic.address!!.state + " " +
                                                getProfileResponse.membershipClinic.address!!.postalCode)
                                    // Stored coordinates are used only when latitude and longitude
                                    // are both non-empty. Otherwise the address string is geocoded
                                    // through Globals.getLocationFromAddress, and a null result
                                    // leaves the coordinates at the LocationsVO defaults.
                                    if (!TextUtils.isEmpty(getProfileResponse.membershipClinic.geoData!!.latitude) && !TextUtils.isEmpty(
                                            getProfileResponse.membershipClinic.geoData!!.longitude
                                        )
                                    ) {
                                        locationsVO.latitude = getProfileResponse.membershipClinic.geoData!!.latitude!!.toDouble()
                                        locationsVO.longitude = getProfileResponse.membershipClinic.geoData!!.longitude!!.toDouble()
                                    } else {
                                        val latLng = Globals.getLocationFromAddress(
                                            this@JoinWaitListLoginActivity,
                                            locationsVO.locationAddress
                                        )
                                        if (latLng != null) {
                                            locationsVO.latitude = latLng.latitude
                                            locationsVO.longitude = latLng.longitude
                                        }
                                    }
                                    // There is no distance for the member's own clinic, and no
                                    // opening hours are loaded, so both are set empty.
                                    locationsVO.distanceMi = ""
                                    // The clinic's first phone entry is used. No entry, or a null
                                    // number, becomes an empty string.
                                    locationsVO.phoneNumber =
                                        getProfileResponse.membershipClinic.numbersItemArrayList.getOrNull(
                                            0
                                        )?.number?.number ?: ""
                                    locationsVO.locationId = getProfileResponse.membershipClinic.id ?: ""
                                    locationsVO.zipCode =
                                        getProfileResponse.membershipClinic.address!!.postalCode
                                    locationsVO.hoursVOArrayList = ArrayList()
                                    locationsVOS.add(locationsVO)
                                    Gson().toJson(locationsVOS)
                                    AppSPManager.saveBooleanValue(
                                        this@JoinWaitListLoginActivity, "IS_ACTIVE_MEMBER", true
                                    )
                                } else {
                                    AppSPManager.saveBooleanValue(
                                        this@JoinWaitListLoginActivity, "IS_ACTIVE_MEMBER", false
                                    )
                                }
                                // With a non-empty member status, the status, franchise owner and
                                // clinic phone are stored. Otherwise the status and owner are
                                // cleared and the franchise phone falls back to homeClinicNumber.
                                if (!TextUtils.isEmpty(getProfileResponse.memberStatus)) {
                                    // An empty clinic phone list gives an empty franchise
                                    // phone.
                                    val franchisePhoneNumber =
                                        getProfileResponse.membershipClinic.numbersItemArrayList.getOrNull(
                                            0
                                        )?.number?.number ?: ""
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListLoginActivity,
                                        AppSPManager.memberStatus,
                                        getProfileResponse.memberStatus
                                    )
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListLoginActivity,
                                        AppSPManager.franchiseOwner,
                                        getProfileResponse.membershipClinic.franchiseOwner
                                    )
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListLoginActivity,
                                        AppSPManager.franchisePhoneNumber,
                                        franchisePhoneNumber
                                    )
                                } else {
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListLoginActivity,
                                        AppSPManager.memberStatus,
                                        ""
                                    )
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListLoginActivity,
                                        AppSPManager.franchiseOwner,
                                        ""
                                    )
                                    AppSPManager.saveStringData(
                                        this@JoinWaitListLoginActivity,
                                        AppSPManager.franchisePhoneNumber,
                                        getProfileResponse.homeClinicNumber
                                    )
                                }
                            }
                        }
                    }
                }
                // The book screen opens only after all the preference writes above, so it sees the
                // saved profile values.
                navigateMyJoinBook()
            }

            // A failed profile call stays on this screen with login data already stored. Because
            // the id is stored, the next onResume navigates to the book screen.
            override fun isError(error: String) {

            }
        })

    }

    /**
     * Created enabled, so it handles every back press while this activity is alive and simply
     * finishes it.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    /**
     * Method to perform on touch event
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch anywhere closes an open popup before the event is handled. A tap on the
        // question icon therefore closes the popup on touch down, and the click that follows opens
        // a new one.
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                popupWindow = null
            }
        }
        // On touch down outside the focused field, the field loses focus, the keyboard is hidden
        // and that field is validated. The visible rect and rawX/rawY are both screen coordinates,
        // so they can be compared directly. clearFocus also fires onFocusChange, so the validation
        // can run twice.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                    if (v === joinWaitListLoginBinding.loginCommon.etEmail) {
                        emailValidationChanges(joinWaitListLoginBinding.loginCommon.etEmail.text.toString())
                    } else if (v === joinWaitListLoginBinding.loginCommon.etPassword) {
                        passwordValidationChanges(joinWaitListLoginBinding.loginCommon.etPassword.text.toString())
                    }
                }
            }
        }
        // The event is always passed on, so the views underneath still receive the tap after the
        // popup and focus handling.
        return super.dispatchTouchEvent(ev)
    }
}
