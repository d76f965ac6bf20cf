/*
 * Exercises the account flows end to end through the real screens: sign-up, e-mail verification,
 * password reset and change, account deletion, and the refusals for bad input. Each test fills and
 * taps views of a screen started under Robolectric, follows the intent that screen starts with
 * nextStarted and start, and then checks both the UI and the records in the replacement server's
 * store. submitSignUp and signUpNewCustomer drive the sign-up screens, while serverAccount creates
 * accounts directly over HTTP when a test only needs one to exist. The store lives for the whole
 * run, so each test uses an address of its own.
 */
package com.fenvarix.massageenvy

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.deleteaccount.DeleteMyAccountActivity
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.logins.ChangePasswordActivity
import com.fenvarix.massageenvy.logins.ConfirmYourInformationActivity
import com.fenvarix.massageenvy.logins.CreateAccountActivity
import com.fenvarix.massageenvy.logins.ForgotPasswordActivity
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity
import com.fenvarix.massageenvy.logins.RegistrationSuccessActivity
import com.fenvarix.massageenvy.logins.VerifyYourAccountActivity
import com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

class AccountTest : AppTest() {

    /**
     * Backend.server is a lazy singleton, so every test reads and writes the same store. Records
     * left by an earlier test are still there, which is why each test signs up with a different
     * address.
     */
    private val store get() = Backend.server.store

    /**
     * Looks a customer up by exact emailAddress field. The tests use a null result to show that no
     * account exists yet, or that one was deleted.
     */
    private fun customer(email: String): JsonObject? = store.find("customers", "emailAddress", email)

    /** The code the server "mailed" to email for purpose (verify or reset). */
    private fun mailedCode(email: String, purpose: String): String =
        store.list("codes").map { it.asJsonObject }
            .first { it["email"].asString.equals(email, true) && it["purpose"].asString == purpose }["code"].asString

    /**
     * The !! makes a lookup of an id missing from the current layout fail at once with a
     * NullPointerException, instead of leaving a null for a later step to trip over.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * Taps a view found by its visible wording rather than by id, for screens whose buttons the
     * test only knows by their string resource.
     */
    private fun Activity.clickText(text: String) {
        // Searches depth first in child order from the window's decor view. The first TextView
        // whose text equals the target wins, so a duplicate label further down is never reached.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            // firstNotNullOfOrNull stops at the first subtree that yields a match, so later
            // siblings are not searched.
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A missing label throws here rather than silently doing nothing.
        find(window.decorView)!!.performClick()
    }

    /**
     * Reads the current text of a TextView by id, for comparing error and message labels with
     * expected strings.
     */
    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Returns "" when no dialog has been shown, or when the latest one has no tv_message view.
     * waitUntil can then keep polling with startsWith or == without a null check. Only the most
     * recent dialog is read.
     */
    private fun dialogText(): String = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString() ?: ""

    /** Fills the sign-up form as a user does and submits it. */
    private fun submitSignUp(email: String, repeat: String = "Newpass1!", agree: Boolean = true): CreateAccountActivity {
        // start runs the full setup, so the form is created, started and resumed before any field
        // is filled.
        val form = start(CreateAccountActivity::class.java).get()
        form.view<TextView>(R.id.et_firstname).text = "Ava"
        form.view<TextView>(R.id.et_lastname).text = "Stone"
        form.view<TextView>(R.id.et_email).text = email
        form.view<TextView>(R.id.et_phone).text = "(480) 555-0199"
        form.view<TextView>(R.id.et_password).text = "Newpass1!"
        form.view<TextView>(R.id.et_repeat_password).text = repeat
        // iv_agree is tapped once to tick the terms. Passing agree = false leaves it unticked,
        // which makes the form show tvErrorAgree.
        if (agree) form.view<View>(R.id.iv_agree).performClick()
        form.view<View>(R.id.btnSubmit).performClick()
        return form
    }

    /** A new e-mail: the form, then "been here before?" → no; returns the verify screen's intent. */
    private fun signUpNewCustomer(email: String): android.content.Intent {
        // The form always uses password Newpass1!, which the first test later finds stored on the
        // server.
        submitSignUp(email)
        // After a valid submit for a new address, the form first opens the "been here before?"
        // question. The assertion below pins that order.
        val before = nextStarted()
        assertEquals(MassageEnvyBeforeActivity::class.java.name, before.component!!.className)
        start(MassageEnvyBeforeActivity::class.java, before).get().clickText(app.getString(R.string.no))
        // Answering no leads to the verification screen. Its intent is returned unstarted, so
        // callers can start it themselves or just inspect its extras.
        return nextStarted()
    }

    /** An account with password Passw0rd!, made straight on the server (setup only). */
    private fun serverAccount(email: String, verified: Boolean = true) {
        // Talks to the stub server over plain HttpURLConnection, so setup does not depend on the
        // app's own client or screens.
        fun post(path: String, body: String) = (URL(Backend.server.baseUrl() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode sends the request and waits for the reply before disconnecting,
            // so the account exists once post returns. Callers ignore the code.
            responseCode.also { disconnect() }
        }
        post("v1/customers/signup/new", """{"firstName":"Test","lastName":"User","emailAddress":"$email",
            "password":"Passw0rd!","phoneNumber":"","isTermsAndConditionsAccepted":true}""")
        // Verifying needs the code the server has just recorded for this address with purpose
        // verify, so it must run after the signup post.
        if (verified) post("v1/emailverification/verify", """{"emailAddress":"$email","verificationCode":"${mailedCode(email, "verify")}"}""")
    }

    @Test
    fun aNewEmailCreatesTheCustomerAndOpensVerification() {
        val verify = signUpNewCustomer("ava.create@example.com")
        assertEquals(VerifyYourAccountActivity::class.java.name, verify.component!!.className)
        // The verification screen receives the address inside its params extra, so the test checks
        // containment rather than the whole string.
        assertTrue(verify.getStringExtra("params")!!.contains("ava.create@example.com"))
        val saved = customer("ava.create@example.com")!!
        assertEquals("Ava", saved["firstName"].asString)
        assertEquals("Newpass1!", saved["password"].asString)
        assertFalse(saved["verified"].asBoolean)
    }

    @Test
    fun aReturningCustomerWithNoRecordConfirmsTheDetailsAndTheAccountIsCreated() {
        Globals.returningCustomer = 3 // a fresh process: "been here before?" not answered yet
        Globals.anotherEmail = 3
        val form = submitSignUp("ava.confirm@example.com")
        val before = nextStarted()
        val asked = start(MassageEnvyBeforeActivity::class.java, before).get()
        asked.clickText(app.getString(R.string.yes))
        // Robolectric does not deliver activity results by itself. This call hands the question
        // screen's result code and intent to the form's result handling, as the system would when
        // that screen finishes.
        shadowOf(form).receiveResult(before, shadowOf(asked).resultCode, shadowOf(asked).resultIntent)
        val confirm = nextStarted()
        assertEquals(ConfirmYourInformationActivity::class.java.name, confirm.component!!.className)
        val screen = start(ConfirmYourInformationActivity::class.java, confirm).get()
        assertEquals("Ava Stone\nava.confirm@example.com\n480-555-0199", screen.text(R.id.tvDesc))
        // Answering yes only leads to the confirmation screen. No record is made until its submit
        // is tapped below.
        assertNull(customer("ava.confirm@example.com"))

        screen.view<View>(R.id.btnSubmit).performClick()
        assertEquals(VerifyYourAccountActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("Ava", customer("ava.confirm@example.com")!!["firstName"].asString)
        // After confirmation the app stores the server's customer id in its shared preferences.
        assertEquals(customer("ava.confirm@example.com")!!["id"].asString, AppSPManager.getStringData(app, AppSPManager.id))
    }

    @Test
    fun theMailedCodeVerifiesTheAccountAndSignsIn() {
        val email = "ava.verify@example.com"
        val verify = start(VerifyYourAccountActivity::class.java, signUpNewCustomer(email)).get()
        verify.view<TextView>(R.id.et_passcode).text = mailedCode(email, "verify")
        verify.view<View>(R.id.btnSubmit).performClick()
        val success = nextStarted()
        assertEquals(RegistrationSuccessActivity::class.java.name, success.component!!.className)
        assertTrue(customer(email)!!["verified"].asBoolean)

        start(RegistrationSuccessActivity::class.java, success).get().view<View>(R.id.btnResubmit).performClick()
        assertEquals(DashBoardActivityy::class.java.name, nextStarted().component!!.className)
        assertEquals(customer(email)!!["id"].asString, AppSPManager.getStringData(app, AppSPManager.id))
        // A non-empty saved token is what this suite treats as being signed in; signIn in AppTest
        // waits on the same condition.
        assertTrue(AppSPManager.getStringData(app, AppSPManager.token).isNotEmpty())
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        val email = "ava.forgot@example.com"
        serverAccount(email)
        val forgot = start(ForgotPasswordActivity::class.java).get()
        forgot.view<TextView>(R.id.et_email).text = email
        forgot.view<View>(R.id.btnResetCode).performClick()
        val next = nextStarted()
        // The forgot-password screen reuses the verification screen and switches it to reset mode
        // through these extras.
        assertTrue(next.getBooleanExtra("isForgotPassword", false))
        assertEquals(email, next.getStringExtra("forgotEmail"))

        val verify = start(VerifyYourAccountActivity::class.java, next).get()
        verify.view<TextView>(R.id.et_passcode).text = mailedCode(email, "reset")
        verify.view<View>(R.id.btnSubmit).performClick()
        // After the reset code is accepted, the new-password fields appear on the same screen
        // rather than on a new one. The test waits because the answer arrives from the network.
        waitUntil { verify.view<View>(R.id.layoutResetPassword).visibility == View.VISIBLE }
        verify.view<TextView>(R.id.et_password).text = "Fresh2pass"
        verify.view<TextView>(R.id.et_repeat_password).text = "Fresh2pass"
        verify.view<View>(R.id.btnResetPassword).performClick()

        assertEquals(RegistrationSuccessActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("Fresh2pass", customer(email)!!["password"].asString)
        assertEquals(customer(email)!!["id"].asString, AppSPManager.getStringData(app, AppSPManager.id))
        assertTrue(AppSPManager.getStringData(app, AppSPManager.token).isNotEmpty())
    }

    @Test
    fun changePasswordShowsTheServersNoteAndTheNewPasswordSignsIn() {
        val email = "ava.change@example.com"
        serverAccount(email)
        signIn(email)
        start(MyAccountProfileProviderActivity::class.java).get().view<View>(R.id.changePasswordBtn).performClick()
        val next = nextStarted()
        assertEquals(ChangePasswordActivity::class.java.name, next.component!!.className)

        val change = start(ChangePasswordActivity::class.java, next).get()
        change.view<TextView>(R.id.et_current_password).text = "Passw0rd!"
        change.view<TextView>(R.id.et_new_password).text = "Changed3pw"
        change.view<TextView>(R.id.et_repeat_password).text = "Changed3pw"
        change.view<View>(R.id.btnSubmit).performClick()
        // Only the start of the server's note is checked, so the rest of its wording may vary.
        waitUntil { dialogText().startsWith("Your password has been changed") }
        assertEquals("Changed3pw", customer(email)!!["password"].asString)

        // Clearing the token first makes signIn's wait depend on this new login. Otherwise the old
        // token would satisfy it at once, and the new password would go unchecked.
        AppSPManager.saveStringData(app, AppSPManager.token, "")
        signIn(email, "Changed3pw")
    }

    @Test
    fun deleteMyAccountDeletesItOnTheServerAndSignsOut() {
        val email = "ava.delete@example.com"
        serverAccount(email)
        signIn(email)
        val account = start(MyAccountProfileProviderActivity::class.java).get()
        // A new account first sees the favourite-providers introduction.
        waitUntil { account.view<View>(R.id.includeOnBoarding).visibility == View.VISIBLE }
        account.view<View>(R.id.tvToDashboard).performClick()
        val rows = account.view<RecyclerView>(R.id.myProfileRv)
        // The adapter is attached only once the profile data has loaded.
        waitUntil { rows.adapter != null }
        // Rows are searched among attached children only, so the test waits until the list has
        // laid some out.
        waitUntil { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.listItemTv).text == "Delete My Account" }.performClick()
        val next = nextStarted()
        assertEquals(DeleteMyAccountActivity::class.java.name, next.component!!.className)

        val leave = start(DeleteMyAccountActivity::class.java, next).get()
        // Going back must finish the screen without deleting anything, as the customer check below
        // confirms.
        leave.view<View>(R.id.btnBack).performClick()
        assertTrue(leave.isFinishing)
        assertTrue(customer(email) != null)

        // A fresh instance is started from the same intent, because the first one is already
        // finishing.
        start(DeleteMyAccountActivity::class.java, next).get().view<View>(R.id.btnContinueDelete).performClick()
        // The token being cleared is the sign-out signal. The server record is checked only after
        // that.
        waitUntil { AppSPManager.getStringData(app, AppSPManager.token).isEmpty() }
        assertNull(customer(email))
        var shown = nextStarted()
        // Other screens may start before the login screen, so started intents are drained until
        // LoginActivity appears. If it never does, nextStarted's wait fails with "timed out".
        while (shown.component!!.className != LoginActivity::class.java.name) shown = nextStarted()
    }

    @Test
    fun signUpRefusesMismatchedPasswordsAndUntickedTermsAndAnEmailInUse() {
        val refused = submitSignUp("ava.refused@example.com", repeat = "Other1pass", agree = false)
        assertEquals(refused.getString(R.string.password_dont_match), refused.text(R.id.tvErrorRepeatPassword))
        assertEquals(View.VISIBLE, refused.view<View>(R.id.tvErrorRepeatPassword).visibility)
        assertEquals(refused.getString(R.string.please_make_a_selection), refused.text(R.id.tvErrorAgree))
        assertEquals(View.VISIBLE, refused.view<View>(R.id.tvErrorAgree).visibility)
        // Running the main looper first means any screen the form had queued would now be
        // recorded, so the null check below is meaningful.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(customer("ava.refused@example.com"))

        val inUse = submitSignUp("maya.member@example.com")
        // For an address already in use, the form hides its create-account layout and shows a
        // login layout holding the server's message.
        waitUntil { inUse.view<View>(R.id.includeLayoutLogin).visibility == View.VISIBLE }
        assertEquals(View.GONE, inUse.view<View>(R.id.layoutCreateAccount).visibility)
        assertTrue(texts(inUse.view(R.id.includeLayoutLogin)).contains("Our records show an account already exists with this email. Please log in."))
        assertEquals("Passw0rd!", customer("maya.member@example.com")!!["password"].asString)
    }

    @Test
    fun aWrongCodeIsRefusedAndResendMailsTheCodeAgain() {
        val email = "ava.wrongcode@example.com"
        val verify = start(VerifyYourAccountActivity::class.java, signUpNewCustomer(email)).get()
        // A code expected not to match the mailed one, so that the server refuses it.
        verify.view<TextView>(R.id.et_passcode).text = "00000"
        verify.view<View>(R.id.btnSubmit).performClick()
        waitUntil { verify.text(R.id.tvErrorMsg) == "The code you entered is invalid or has expired." }
        assertFalse(customer(email)!!["verified"].asBoolean)

        verify.view<View>(R.id.resendMyCode).performClick()
        waitUntil { verify.text(R.id.resendMyCodeMsg) == verify.getString(R.string.please_check_your_email) }
    }

    @Test
    fun anUnverifiedSignInIsVerifiedOnItsOwnScreenAndSignedIn() {
        val email = "ava.missing@example.com"
        serverAccount(email, verified = false)
        val intent = android.content.Intent(app, VerifyYourAccountMissingActivity::class.java)
            .putExtra("emailAddress", email).putExtra("password", "Passw0rd!")
        val verify = start(VerifyYourAccountMissingActivity::class.java, intent).get()
        verify.view<TextView>(R.id.et_passcode).text = mailedCode(email, "verify")
        verify.view<View>(R.id.btnSubmit).performClick()
        assertEquals(DashBoardActivityy::class.java.name, nextStarted().component!!.className)
        assertTrue(customer(email)!!["verified"].asBoolean)
        assertTrue(AppSPManager.getStringData(app, AppSPManager.token).isNotEmpty())
    }

    @Test
    fun forgotPasswordShowsTheServersMessageForAnUnknownEmail() {
        val forgot = start(ForgotPasswordActivity::class.java).get()
        forgot.view<TextView>(R.id.et_email).text = "nobody.here@example.com"
        forgot.view<View>(R.id.btnResetCode).performClick()
        waitUntil { forgot.text(R.id.tvErrorMsg) == "We couldn't find an account with that email address." }
        assertTrue(forgot.view<View>(R.id.tvErrorMsg).isShown)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun changePasswordChecksTheRulesAndShowsAWrongCurrentPassword() {
        signIn("maya.member@example.com")
        val change = start(ChangePasswordActivity::class.java).get()
        val submit = change.view<View>(R.id.btnSubmit)
        change.view<TextView>(R.id.et_current_password).text = "not-my-password"
        change.view<TextView>(R.id.et_new_password).text = "lowercase1"
        change.view<TextView>(R.id.et_repeat_password).text = "lowercase1"
        // lowercase1 fails the password rules, so the rules layout shows and submit stays disabled
        // even though both fields match.
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, change.view<View>(R.id.passwordValidationLyt).visibility)
        change.view<TextView>(R.id.et_new_password).text = "Changed3pw"
        // The new password now passes the rules, but the repeat field still holds lowercase1, so
        // the mismatch keeps submit disabled.
        assertFalse(submit.isEnabled)
        change.view<TextView>(R.id.et_repeat_password).text = "Changed3pw"
        // Submit is enabled even though the current password is wrong, because that password is
        // checked by the server, not on the screen.
        assertTrue(submit.isEnabled)

        submit.performClick()
        waitUntil { dialogText() == "Your current password is incorrect." }
        assertEquals("Passw0rd!", customer("maya.member@example.com")!!["password"].asString)
    }
}
