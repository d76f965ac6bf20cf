/*
 * Runs a change-password screen: three password fields feed validators that redraw a rule
 * checklist, a match row and the enabled state of the submit button, and submitting posts the
 * current and new passwords to the server. The validators share the patternMatch and passwordMatch
 * flags; the new-password check recomputes both, the repeat check reruns it and then recomputes
 * the match, and the current-password check only reads them, so the button reflects whichever
 * check ran last. A 200 reply replaces the stored token, id and grant role and leads through a
 * popup to the profile screen, 503 goes through maintenance handling, and other replies have their
 * error body parsed for a message. Touching outside a focused field clears its focus and hides the
 * keyboard.
 */
package com.fenvarix.massageenvy.logins

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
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
import android.widget.TextView.OnEditorActionListener
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import org.json.JSONObject
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityChangePasswordBinding
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import retrofit2.Response
import java.util.regex.Matcher

/**
 * Implements OnFocusChangeListener so that one onFocusChange serves all three password fields.
 */
class ChangePasswordActivity : BaseActivity(), View.OnFocusChangeListener {

    /**
     * Assigned in onCreate; every listener and validator reads the fields through it, so none may
     * run before inflation.
     */
    lateinit var binding : ActivityChangePasswordBinding

    /**
     * True only when the new and repeat fields are both non-empty and equal as raw text, as of the
     * last validator run.
     */
    private var passwordMatch =false
    /**
     * True only when the trimmed new password is longer than 6 characters, matches both
     * smallLetter and capitalLetter, and matches digit or special.
     */
    private var patternMatch =false

    /**
     * Enabled from creation and simply finishes; the close button calls the same handler, so both
     * exits behave identically.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // Attaches the form to the contentLayout container, which has to exist in the activity's
        // view tree once super.onCreate returns, because it is looked up before this inflate.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_change_password,contentLayout,true)
        // Whichever password field holds focus gets its cursor shown or hidden according to the
        // flag the callback receives; fields without focus are left alone.
        keyboardAccessCallback(object : CallBackMethod {
            override fun onCallBack(isOpen: Boolean) {
                if (binding.etCurrentPassword.hasFocus()) {
                    binding.etCurrentPassword.isCursorVisible = isOpen
                } else if (binding.etNewPassword.hasFocus()) {
                    binding.etNewPassword.isCursorVisible = isOpen
                } else if (binding.etRepeatPassword.hasFocus()) {
                    binding.etRepeatPassword.isCursorVisible = isOpen
                }
            }
        })

        topHide()
        selectAccount()
        setEditTextChanges()
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Each eye icon toggles masking on its own field only.
        binding.ivEye1.setOnClickListener {
            eyeClick(binding.etCurrentPassword, it)
        }
        binding.ivEye2.setOnClickListener {
            eyeClick(binding.etNewPassword, it)
        }
        binding.ivEye3.setOnClickListener {
            eyeClick(binding.etRepeatPassword, it)
        }
        binding.changePasswordClose.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }
        binding.btnSubmit.setOnClickListener{
            onResetClick()
        }
    }

    /**
     * Resets all three eye icons to a white background; runs at the start of eyeClick and on every
     * dispatched touch.
     */
    private fun backgroundClear(){
        binding.ivEye1.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.ivEye2.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.ivEye3.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returning from another screen, not only on first
        // display.
        MassageEnvyApplication.screenName(this, "ChangePassword")
    }

    private fun setEditTextChanges() {
        // All three fields share the same input filter.
        binding?.etCurrentPassword?.filters = arrayOf<InputFilter>(filter)
        binding?.etNewPassword?.filters = arrayOf<InputFilter>(filter)
        binding?.etRepeatPassword?.filters = arrayOf<InputFilter>(filter)

        // The Done key closes the keyboard and clears focus, returning true to consume the action;
        // any other action returns false so default handling continues.
        binding?.etCurrentPassword?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@ChangePasswordActivity)
                binding?.etCurrentPassword?.clearFocus()
                handled = true
            }
            handled
        })
        binding?.etNewPassword?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@ChangePasswordActivity)
                binding?.etNewPassword?.clearFocus()
                handled = true
            }
            handled
        })
        binding?.etRepeatPassword?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this@ChangePasswordActivity)
                binding?.etRepeatPassword?.clearFocus()
                handled = true
            }
            handled
        })

        // Focus listeners rerun validation when a field is entered or left.
        binding?.etCurrentPassword?.onFocusChangeListener = this
        binding?.etRepeatPassword?.onFocusChangeListener = this
        binding?.etNewPassword?.onFocusChangeListener = this


        // Each watcher trims control and space characters from both ends before validating, so "
        // abc\t" is checked as "abc".
        binding?.etCurrentPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                currentPasswordValidationChanges(editable.toString().trim { it <= ' ' })
            }
        })

        binding?.etNewPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                passwordNewValidationChanges(editable.toString().trim { it <= ' ' })
            }
        })

        binding?.etRepeatPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Takes no argument because it reads both the new and repeat fields itself.
                passwordRepeatValidationChanges()
            }
        })
    }


    /**
     * The gained/lost flag is ignored; the same validation runs in both directions.
     */
    override fun onFocusChange(view: View, b: Boolean) {
        if (view === binding.etCurrentPassword) {
            currentPasswordValidationChanges(binding.etCurrentPassword.text.toString().trim { it <= ' ' })
        } else if (view === binding.etRepeatPassword) {
            passwordRepeatValidationChanges()
        } else if (view === binding.etNewPassword) {
            passwordNewValidationChanges(binding.etNewPassword.text.toString().trim { it <= ' ' })
        }
    }

    /**
     * A non-empty trimmed value hides the error and enables submit only if both shared flags are
     * already true; an empty or whitespace-only value disables submit and shows the required
     * message.
     */
    private fun currentPasswordValidationChanges(s: String) {
        if (s.isNotEmpty()) {
            binding.btnSubmit.isEnabled = patternMatch&&passwordMatch

            binding.tvErrorPasswordMsg.text = ""
            binding.tvErrorPasswordMsg.visibility = View.GONE
        } else {

            binding.btnSubmit.isEnabled = false

            binding.tvErrorPasswordMsg.visibility = View.VISIBLE
            binding.tvErrorPasswordMsg.text = getString(R.string.current_password_req)
        }
    }

    /**
     * Redraws the three checklist icons from the trimmed text, sets patternMatch, then recomputes
     * the match row and passwordMatch from the raw fields and finally sets the submit button.
     */
    private fun passwordNewValidationChanges(s: String) {
        binding.passwordValidationLyt.passwordValidationLyt.visibility = View.VISIBLE
        val matcherA: Matcher = smallLetter.matcher(s)
        val matcherB: Matcher = capitalLetter.matcher(s)
        val matcherN: Matcher = digit.matcher(s)
        val matcherSpcl: Matcher = special.matcher(s)

        // Longer than 6 means at least 7 characters: a 7-character value passes and a 6-character
        // one gets the cancel icon.
        if (s.length > 6) {
            binding.passwordValidationLyt.character7Iv.setImageResource(R.drawable.pressure_check)
        } else {
            binding.passwordValidationLyt.character7Iv.setImageResource(R.drawable.cancel)
        }

        val upperCaseLowerCaseFlag: Boolean
        val digitOrSpecial: Boolean
        // Each matcher is new, so find searches from the start; this row needs a match for both
        // patterns, while the next row needs a match for either of its two.
        if (matcherA.find() && matcherB.find()) {
            binding.passwordValidationLyt.upperCaseLowerCaseIv.setImageResource(R.drawable.pressure_check)
            upperCaseLowerCaseFlag = true
        } else {
            binding.passwordValidationLyt.upperCaseLowerCaseIv.setImageResource(R.drawable.cancel)
            upperCaseLowerCaseFlag = false
        }

        if (matcherN.find() || matcherSpcl.find()) {
            binding.passwordValidationLyt.atLeast1noOrSpclChar.setImageResource(R.drawable.pressure_check)
            digitOrSpecial = true
        } else {
            binding.passwordValidationLyt.atLeast1noOrSpclChar.setImageResource(R.drawable.cancel)
            digitOrSpecial = false
        }

        // The checklist hides only when all three rules pass; otherwise it stays visible so the
        // failing icons show.
        if (upperCaseLowerCaseFlag && digitOrSpecial && s.length > 6) {
            binding.passwordValidationLyt.passwordValidationLyt.visibility = View.GONE
            patternMatch = true
        } else {
            binding.passwordValidationLyt.passwordValidationLyt.visibility = View.VISIBLE
            patternMatch = false
        }

        // The row is shown first and hidden again below when either field is empty. The comparison
        // uses raw text while the rules use trimmed text, so "Abcdefg1 " and "Abcdefg1" count as a
        // mismatch.
        binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(binding.etNewPassword.text.toString()) && !TextUtils.isEmpty(binding.etRepeatPassword.text.toString()) && binding.etNewPassword.text.toString().equals(binding.etRepeatPassword.text.toString())) {
            binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.pressure_check)
            binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_match)
            passwordMatch = true
        } else if (!TextUtils.isEmpty(binding.etNewPassword.text.toString()) && !TextUtils.isEmpty(binding.etRepeatPassword.text.toString())) {
            binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.cancel)
            binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_dont_match)
            passwordMatch = false
        } else {
            binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.GONE
            passwordMatch = false
        }

        // Only the error text changes here, not its visibility, which stays as last set by the
        // current-password check or the server error branch.
        if (binding.etCurrentPassword.text.toString().isEmpty()) {
            binding.btnSubmit.isEnabled = false
            binding.tvErrorPasswordMsg.text = getString(R.string.current_password_req)
        } else {
            binding.btnSubmit.isEnabled = patternMatch&&passwordMatch
            binding.tvErrorPasswordMsg.text = ""
        }
    }

    private fun passwordRepeatValidationChanges() {
        // The new-password rules are rerun first to refresh patternMatch. The match result below
        // then overwrites passwordMatch and the match row, keeping the row hidden in the
        // both-empty case.
        passwordNewValidationChanges(binding.etNewPassword.text.toString().trim { it <= ' ' })
        // Unlike the new-password branch, the both-empty case is tested explicitly, so one filled
        // field and one empty field falls to the mismatch branch.
        if (!TextUtils.isEmpty(binding.etNewPassword.text.toString()) && !TextUtils.isEmpty(binding.etRepeatPassword.text.toString()) && binding.etNewPassword.text.toString().equals(binding.etRepeatPassword.text.toString())) {
            binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.pressure_check)
            binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_match)
            passwordMatch = true
        } else if (TextUtils.isEmpty(binding.etNewPassword.text.toString()) && TextUtils.isEmpty(binding.etRepeatPassword.text.toString())) {
            binding.passwordsDontMatchLyt.passwordsDontMatchLyt.visibility = View.GONE
            passwordMatch = false
        } else {
            binding.passwordsDontMatchLyt.passwordsDontMatchIv.setImageResource(R.drawable.cancel)
            binding.passwordsDontMatchLyt.passwordsNotMatchTv.text = getString(R.string.password_dont_match)
            passwordMatch = false
        }

        if (binding.etCurrentPassword.text.toString().isEmpty()) {
            binding.btnSubmit.isEnabled = false
            binding.tvErrorPasswordMsg.text = getString(R.string.current_password_req)
        } else {
            binding.btnSubmit.isEnabled = (patternMatch && passwordMatch)
            binding.tvErrorPasswordMsg.text = ""
        }
    }

    /**
     * Checks run in order and the first failure shows its alert; only when all fields are filled
     * and the new and repeat values are exactly equal is the request sent.
     */
    private fun onResetClick() {
        val currentPasswordValue = binding.etCurrentPassword.text.toString()
        val newPasswordValue = binding.etNewPassword.text.toString()
        val repeatPasswordValue = binding.etRepeatPassword.text.toString()
        if (TextUtils.isEmpty(currentPasswordValue)) {
            Globals.showAlert(this, "", "Please enter current password.")
        } else if (TextUtils.isEmpty(newPasswordValue)) {
            Globals.showAlert(this, "", "Please enter new password.")
        } else if (TextUtils.isEmpty(repeatPasswordValue)) {
            Globals.showAlert(this, "", "Please enter repeat password.")
        } else if (newPasswordValue != repeatPasswordValue) {
            Globals.showAlert(this, "", "new password and repeat password mismatch")
        } else {
            changePasswordApi()
        }
    }

    private fun changePasswordApi() {
        // The endpoint is built from the user id saved in preferences.
        val url =
            Urls.getchangepassworddUrl(AppSPManager.getStringData(this, AppSPManager.id))
        // The body carries the raw, untrimmed text of the current and new password fields.
        val requestObject = JsonObject()
        try {
            requestObject.addProperty(
                "currentPassword",
                binding.etCurrentPassword.text.toString()
            )
            requestObject.addProperty("newPassword", binding.etNewPassword.text.toString())

            // An analytics event carrying the stored email is logged before the request is sent,
            // whatever its outcome.
            val params = Bundle()
            params.putString("email", AppSPManager.getStringData(this, AppSPManager.emailAddress))
            MassageEnvyApplication.addLogEvent("Change Password", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reply is routed on its HTTP status inside isSuccess; isError has an empty body, so
        // results delivered there leave the screen unchanged.
        apiManager.postMethod(url, true, requestObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject?>) {
                Log.d("VRV", "response@@@@@@@@@  " + response.body())
                if (response.code() == 200) {
                    // This is logged only for a 200 response.
                    MassageEnvyApplication.addEvent(
                        "id_password",
                        "Password changed successfully"
                    )
                    val responseObject = response.body()
                    // A 200 reply without dataContent produces no popup and no navigation.
                    if (responseObject != null && responseObject.has("dataContent")) {
                        val dataContentObject =
                            responseObject["dataContent"].asJsonObject
                        val typeItem =
                            object : TypeToken<LoginResponseVO?>() {}.type
                        // The authenticationToken object inside dataContent is mapped onto
                        // LoginResponseVO to get the new access token, id and grant.
                        val resultvo: LoginResponseVO = Gson().fromJson(
                            dataContentObject["authenticationToken"].asJsonObject,
                            typeItem
                        )
                        // The stored token, id and grant role are replaced by the values from this
                        // reply.
                        AppSPManager.saveStringData(
                            this@ChangePasswordActivity,
                            AppSPManager.token,
                            resultvo.accessToken
                        )
                        AppSPManager.saveStringData(
                            this@ChangePasswordActivity,
                            AppSPManager.id,
                            resultvo.id
                        )
                        AppSPManager.saveStringData(
                            this@ChangePasswordActivity,
                            AppSPManager.grantRole,
                            resultvo.grant
                        )
                        MassageEnvyApplication.screenName(
                            this@ChangePasswordActivity,
                            "PasswordUpdate"
                        )
                        // The popup shows the server's note; pressing continue opens the profile
                        // screen and finishAffinity closes this activity and those below it in the
                        // task.
                        Globals.PopupCallBackCallBack(
                            this@ChangePasswordActivity,
                            this@ChangePasswordActivity.getString(R.string.woohoo),
                            dataContentObject["note"].asString,
                            this@ChangePasswordActivity.getString(R.string.continue_label)
                        ) {
                            val intent = Intent(this@ChangePasswordActivity, MyAccountProfileProviderActivity::class.java)
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                } else if (response.code() == 503) {
                    // For 503 the maintenance handler decides when the callback runs; the route
                    // then depends on whether a token is stored.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(value: Boolean) {
                            // An empty stored token sends the user to login, otherwise to the
                            // dashboard; either way finishAffinity clears the task below.
                            if (TextUtils.isEmpty(
                                    AppSPManager.getStringData(
                                        this@ChangePasswordActivity,
                                        AppSPManager.token
                                    )
                                )
                            ) {
                                val intent =
                                    Intent(
                                        this@ChangePasswordActivity,
                                        LoginActivity::class.java
                                    )
                                startActivity(intent)
                            } else {
                                val intent = Intent(
                                    this@ChangePasswordActivity,
                                    DashBoardActivityy::class.java
                                )
                                startActivity(intent)
                            }
                            finishAffinity()
                        }
                    })
                } else {
                    // Expected error shape is
                    // {"errorContent":{"errors":[{"userErrorMessage":"..."}]}}; any missing level
                    // leaves jsonError null.
                    if (response.errorBody() != null) {
                        try {
                            var errorResponse: String? = null
                            val errorResponseBody = response.errorBody()
                            errorResponse = errorResponseBody!!.string()
                            val errorResponseObject = JSONObject(errorResponse)
                            val errorContentObject =
                                errorResponseObject.optJSONObject("errorContent")
                            var jsonError: String? = null
                            if (errorContentObject != null) {
                                val errors =
                                    errorContentObject.optJSONArray("errors")
                                if (errors != null) {
                                    // Only the first entry of the errors array is read.
                                    val jsonObject = errors.optJSONObject(0)
                                    // getString throws when userErrorMessage is absent; the catch
                                    // below swallows it and nothing is shown.
                                    if (jsonObject != null) jsonError =
                                        jsonObject.getString("userErrorMessage")
                                }
                            }
                            // Comparison ignores case; a null jsonError compares false and falls
                            // through to the popup.
                            if (jsonError.equals("Current password is incorrect", ignoreCase = true)) {
                                binding.tvErrorPasswordMsg.visibility = View.VISIBLE
                                binding.tvErrorPasswordMsg.text = jsonError
                                // Submit stays disabled until a validator runs again, on the next
                                // edit or focus change of a password field.
                                binding.btnSubmit.isEnabled=false
                            } else {
                                Globals.PopupCallBackCallBack(this@ChangePasswordActivity, "", jsonError, "OK") { }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun isError(result: String) {}
        })
    }

    /**
     * Toggles one field between masked and plain text and swaps the eye icon to match.
     */
    private fun eyeClick(et: EditText, v: View) {
        backgroundClear()
        // Compares by identity against the shared PasswordTransformationMethod instance, so any
        // other transformation method counts as unmasked and the next tap masks it.
        if (et.transformationMethod === PasswordTransformationMethod.getInstance()) {
            (v as ImageView).setImageResource(R.drawable.show_eye)
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.eye_blue_bg))

            //Show Password
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            (v as ImageView).setImageResource(R.drawable.hide_eye)
            v.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

            //Hide Password
            et.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor to the end of the text after the transformation change so typing
        // continues from there.
        if (!TextUtils.isEmpty(et.text.toString())) {
            et.setSelection(et.text.toString().length)
        }
        v.setBackground(ContextCompat.getDrawable(this, R.drawable.eye_blue_bg))
    }

    /**
     * backgroundClear runs on every touch event, before super delivers it; an eye tap's click
     * fires during that super call, so its blue background survives until the next touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        backgroundClear()
        // On a press outside the focused text field's visible rectangle, focus is cleared and the
        // keyboard hidden; presses inside the field keep it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always forwarded, so a tap outside a field still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }
}
