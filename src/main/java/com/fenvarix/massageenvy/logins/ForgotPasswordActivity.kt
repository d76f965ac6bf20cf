/*
 * Shows a screen that takes an email, checks it as the user types, and posts a forgot-password
 * request. A valid submit goes through onResetClick and forgotPasswordApi. A 200 response opens
 * the verification screen with the email attached. Error responses either show the server's
 * message or start a 30-second lockout on the reset button, and that lockout is timed by the
 * shared resendHandler. The back callback sends the user to one of three places, depending on
 * flags saved in AppSPManager. onDestroy cancels pending lockout work before it unbinds the
 * layout.
 */
package com.fenvarix.massageenvy.logins

import android.content.Context
import android.content.Intent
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
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityForgotPasswordBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager

import org.json.JSONObject

import retrofit2.Response

class ForgotPasswordActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Bound to the main looper so the delayed lockout reset touches views on the UI thread;
     * onDestroy clears it so the reset never runs against an unbound layout.
     */
    private val resendHandler = Handler(Looper.getMainLooper())

    /**
     * Created enabled, and shared by the system back gesture and the layout's back button through
     * onBackClick.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The stored id is cleared before any branch runs, so all three exits leave it empty.
            AppSPManager.saveStringData(this@ForgotPasswordActivity, AppSPManager.id, "")

            if (AppSPManager.getBooleanData(
                    this@ForgotPasswordActivity, "IS_FROM_BOOK_NOW_GUEST"
                )
            ) {
                // Guest book-now flow: goes back to the pick-date login screen instead of the
                // normal login.
                LoginAfterPickDate.navigate(this@ForgotPasswordActivity)
                finish()
            } else if (AppSPManager.getBooleanData(
                    this@ForgotPasswordActivity, "IS_FROM_JOIN_WAIT_LIST"
                )
            ) {
                // Wait-list flow: only closes this screen and shows whatever sits beneath it.
                finish()
            } else {
                // clickAccount is reset first, then set again from createAccountFrom: 1 sets
                // clickAccount, 2 sets clickMyAppts, and any other value leaves both unchanged.
                AppSPManager.saveBooleanValue(this@ForgotPasswordActivity, AppSPManager.clickAccount, false)
                if (AppSPManager.getIntData(
                        this@ForgotPasswordActivity, AppSPManager.createAccountFrom
                    ) == 1
                ) {
                    AppSPManager.saveBooleanValue(this@ForgotPasswordActivity, AppSPManager.clickAccount, true)
                } else if (AppSPManager.getIntData(
                        this@ForgotPasswordActivity, AppSPManager.createAccountFrom
                    ) == 2
                ) {
                    AppSPManager.saveBooleanValue(this@ForgotPasswordActivity, AppSPManager.clickMyAppts, true)
                }
                startActivity(Intent(this@ForgotPasswordActivity, LoginActivity::class.java))
                // Clears every activity in this task, so LoginActivity becomes the only screen
                // left.
                finishAffinity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        resendHandler.removeCallbacksAndMessages(null)
        binding.unbind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()

        // Inflates into the contentLayout container with attachToParent true, so this screen is
        // placed inside the base activity's layout rather than set as the whole content.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_forgot_password,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Lets the layout call onBackClick and onResetClick.
        binding.handler = this

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        keyboardAccessCallback(object : CallBackMethod {
            // The cursor is shown only while the keyboard is open, and the bottom bar is hidden
            // during that time.
            override fun onCallBack(value: Boolean) {
                binding.etEmail.setCursorVisible(value)
                if (value) {
                    bottomHide()
                } else {
                    bottomShow()
                }
            }
        })

        setEditTextListeners()
    }

    override fun onResume() {
        super.onResume()

        // Only the first true flag takes effect, in this order: My Appts, then Account, then Book.
        if (AppSPManager.getBooleanData(this, AppSPManager.clickMyAppts)) {
            selectMyAppts()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickAccount)) {
            selectAccount()
        } else if (AppSPManager.getBooleanData(this, AppSPManager.clickBook)) {
            selectBook()
        }
        MassageEnvyApplication.screenName(this, "ForgetPassword")
    }

    private fun setEditTextListeners() {
        // Done closes the keyboard and clears focus, which fires the focus listener below and runs
        // validation; returning true consumes the action.
        binding.etEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Globals.closeKeyBoard(this)
                binding.etEmail.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.etEmail.setOnFocusChangeListener { v, hasFocus ->
            if (v === binding.etEmail) {
                // Runs on both gaining and losing focus, so tabbing into an empty field shows the
                // required-email message right away.
                emailValidationChanges(binding.etEmail.text.toString().trim { it <= ' ' })
            }
        }

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Enabling here is temporary: emailValidationChanges, called next, sets the final
                // state of the button.
                binding.btnResetCode.setEnabled(true)
                emailValidationChanges(s.toString().trim { it <= ' ' })
            }
        })
    }

    /**
     * Expects an already trimmed string. A non-empty but invalid value shows vaild_email, a valid
     * one clears the message, and an empty one shows emaiaddresreq; the button is enabled only for
     * a valid value.
     */
    private fun emailValidationChanges(s: String) {
        if (s.length > 0) {
            if (!Globals.emailValidate(s)) {
                binding.tvErrorMsg.setText(getString(R.string.vaild_email))
                binding.btnResetCode.setEnabled(false)
            } else {
                binding.tvErrorMsg.setText("")
                binding.btnResetCode.setEnabled(true)
            }
        } else if (TextUtils.isEmpty(s)) {
            binding.tvErrorMsg.setText(getString(R.string.emaiaddresreq))
            binding.btnResetCode.setEnabled(false)
        }
    }

    fun onBackClick() {
        onBackPressedCallback.handleOnBackPressed()
    }

    fun onResetClick() {
        // Checked again here instead of trusting the button state, so an invalid email only raises
        // an alert and sends nothing.
        val email = binding.etEmail.text.toString().trim { it <= ' ' }

        if (!TextUtils.isEmpty(email) && Globals.emailValidate(email)) {
            forgotPasswordApi()
        } else {
            Globals.showAlert(this, "", "Please enter valid email.")
        }
    }

    private fun forgotPasswordApi() {
        val url = Urls.getForgotPasswordUrl
        val jsonObject = JsonObject()

        // If building the payload throws, the error is printed and the request still goes out with
        // whatever properties were already added.
        try {
            jsonObject.addProperty("username", binding.etEmail.text.toString().trim { it <= ' ' })
            jsonObject.addProperty("type", true)

            val bundle = Bundle()
            bundle.putString("email", binding.etEmail.text.toString().trim { it <= ' ' })
            MassageEnvyApplication.addLogEvent("Forgot Password", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        apiManager.postMethod(url, true, jsonObject, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                Log.d("VRV", "response@@@@@@@@@  ${response.body().toString()}")
                // Only an exact 200 counts as success; any other 2xx code falls through to the
                // error parsing below.
                if (response.code() == 200) {
                    val responseObject = response.body()
                    binding.tvErrorMsg.setText("")
                    Log.d("VRV", "res!!!!!!!!   ${responseObject?.toString() ?: ""}")

                    // The flag and the trimmed email go to VerifyYourAccountActivity; finishing
                    // here keeps back navigation from returning to this form.
                    val intent = Intent(this@ForgotPasswordActivity, VerifyYourAccountActivity::class.java)
                    intent.putExtra("isForgotPassword", true)
                    intent.putExtra("forgotEmail", binding.etEmail.text.toString().trim { it <= ' ' })
                    startActivity(intent)
                    finish()
                } else if (response.code() == 503) {
                    // Maintenance mode: once the callback fires, stored data is cleared and the
                    // app restarts at login with the task cleared.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(value: Boolean) {
                            Globals.clearData(this@ForgotPasswordActivity)
                            startActivity(Intent(this@ForgotPasswordActivity, LoginActivity::class.java))
                            finishAffinity()
                        }
                    })
                } else {
                    // The error body is read as JSON at errorContent.errors[0]. The errorCode
                    // D_400_INVALID_USER_REQUEST shows userErrorMessage, INVALID_REQUEST starts
                    // the lockout, and any other code leaves the message as it was. A body that is
                    // not JSON, or that lacks either key, ends in the catch below.
                    if (response.errorBody() != null) {
                        try {
                            val jsonObjectError =
                                JSONObject(response.errorBody()!!.string())
                            val jsonObject =
                                jsonObjectError.optJSONObject("errorContent")
                            val jsonArray = jsonObject?.optJSONArray("errors")
                            val msg = jsonArray?.optJSONObject(0)
                            // getString throws if the key is absent, unlike the opt calls above,
                            // so a missing message sends control to the catch.
                            val userErrorMessage = msg?.getString("userErrorMessage")

                            val getResponseMsg = jsonObject?.optJSONArray("errors")

                            val getMsg = getResponseMsg?.optJSONObject(0)
                            val responsemsg: String? = getMsg?.getString("errorCode")

                            // responsemsg may be null, and a null receiver compared with a
                            // non-null literal gives false, so a missing code matches neither
                            // branch.
                            if (responsemsg.equals("D_400_INVALID_USER_REQUEST", ignoreCase = true)) {
                                binding.tvErrorMsg.setText(userErrorMessage)
                            }else if (responsemsg.equals("INVALID_REQUEST", ignoreCase = true)) {
                                resendErrorMas()
                            }

                        }catch (e: Exception) {
                            e.printStackTrace()
                            binding.tvErrorMsg.text = getString(R.string.email_not_register)
                        }
                    }else if (response.body() != null) {
                        val responder = response.body()!!
                        if (responder.has("errorContent")) {
                            if (!responder["errorContent"].isJsonNull) {
                                try {
                                    val jsonObject = responder.getAsJsonObject("errorContent")
                                    val userErrorMessage =
                                        jsonObject
                                            .getAsJsonArray("errors")[0]
                                            .asJsonObject["userErrorMessage"].asString

                                    val responsemsg = jsonObject
                                        .getAsJsonArray("errors")[0]
                                        .asJsonObject["errorCode"].asString

                                    if (responsemsg.equals("D_400_INVALID_USER_REQUEST", ignoreCase = true)) {
                                        binding.tvErrorMsg.setText(userErrorMessage)
                                    }else if (responsemsg.equals("INVALID_REQUEST", ignoreCase = true)) {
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

            override fun isError(errorCode: String) {
            }
        })
    }

    /**
     * Locks the reset button for 30 seconds (30000 ms) and then clears the message. The Handler
     * runs on the main looper.
     */
    private fun resendErrorMas() {
        // Sets the wait message and disables the button; the runnable posted below clears both
        // after 30000 ms.
        binding.tvErrorMsg.text =
            "Too many reset passcode requests. Please verify with the passcode sent to your email or wait for 30 seconds to attempt sending a new passcode."
        binding.btnResetCode.setEnabled(false)
        resendHandler.postDelayed({
            binding.tvErrorMsg.text = ""
            binding.btnResetCode.setEnabled(true)
        }, 30000L)
    }

    /**
     * A touch-down outside the focused EditText clears its focus and hides the keyboard. The
     * global visible rect and the raw coordinates are both in screen space, so they can be
     * compared directly.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            val v: View? = getCurrentFocus()
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.getRawX().toInt(), ev.getRawY().toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        // Always passed on, so the tap still reaches the view that was touched.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, ForgotPasswordActivity::class.java))
        }
    }
}
