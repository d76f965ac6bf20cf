/*
 * Robolectric tests of sign-in, guest entry, log-out, a refused token and the layer picker. Each
 * test starts a screen with start(), drives its views by id, then checks which activity was
 * launched next with nextStarted() and what session values AppSPManager holds. The saved session
 * is the shared state: signIn() must come before starting any screen that expects a signed-in
 * member, and tests that sign in mid-loop clear the token themselves.
 */
package com.fenvarix.massageenvy

import android.view.View
import android.widget.TextView
import com.fenvarix.massageenvy.constants.BaseUrlsData
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListBookActivity
import com.fenvarix.massageenvy.joinwaitlist.JoinWaitListLoginActivity
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.logins.LoginAfterPickDate
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SignInTest : AppTest() {

    @Test
    fun launcherOpensLoginWithoutASignInAndTheDashboardWithOne() {
        start(SplashActivity::class.java)
        // With no saved session, the splash screen routes to the login screen.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)

        signIn("maya.member@example.com")
        // After signIn() for the member, starting the splash screen a second time goes to the
        // dashboard instead of login.
        start(SplashActivity::class.java)
        assertEquals(DashBoardActivityy::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun signInSavesTheSessionAndOpensTheDashboard() {
        val login = start(LoginActivity::class.java).get()
        login.findViewById<TextView>(R.id.et_email)!!.text = "maya.member@example.com"
        login.findViewById<TextView>(R.id.et_password)!!.text = "Passw0rd!"
        login.findViewById<View>(R.id.tvLogin)!!.performClick()

        assertEquals(DashBoardActivityy::class.java.name, nextStarted().component!!.className)
        // Only the member id has a known value; the token and session id are checked just for
        // being non-empty.
        assertEquals("1001", AppSPManager.getStringData(app, AppSPManager.id))
        assertTrue(AppSPManager.getStringData(app, AppSPManager.token).isNotEmpty())
        assertTrue(AppSPManager.getStringData(app, AppSPManager.X_user_Session_ID).isNotEmpty())
    }

    @Test
    fun signInRefusesEmptyFieldsShowsTheServersErrorAndSendsUnverifiedAccountsToVerify() {
        val login = start(LoginActivity::class.java).get()
        val email = login.findViewById<TextView>(R.id.et_email)!!
        val password = login.findViewById<TextView>(R.id.et_password)!!
        val error = login.findViewById<TextView>(R.id.tvErrorMsg)!!
        // Tapping sign-in with both fields empty shows the email-required message straight away,
        // so this check needs no waiting.
        login.findViewById<View>(R.id.tvLogin)!!.performClick()
        assertEquals(login.getString(R.string.emaiaddresreq), error.text.toString())

        email.text = "maya.member@example.com"
        password.text = "wrong-password"
        login.findViewById<View>(R.id.tvLogin)!!.performClick()
        // The server's refusal arrives asynchronously, so waitUntil polls until the label shows
        // its message.
        waitUntil { error.text.toString() == "The email or password you entered is incorrect." }
        assertEquals(View.VISIBLE, error.visibility)
        // An empty token confirms that a failed sign-in saves no session.
        assertTrue(AppSPManager.getStringData(app, AppSPManager.token).isEmpty())

        email.text = "uma.unverified@example.com"
        password.text = "Passw0rd!"
        login.findViewById<View>(R.id.tvLogin)!!.performClick()
        val verify = nextStarted()
        assertEquals(VerifyYourAccountMissingActivity::class.java.name, verify.component!!.className)
        // The typed email travels to the verify screen as the "emailAddress" extra.
        assertEquals("uma.unverified@example.com", verify.getStringExtra("emailAddress"))
    }

    @Test
    fun signInInsideTheBookingFlowsReturnsToReviewOrToTheWaitList() {
        // Each pair is a login screen inside a booking flow and the screen a successful sign-in
        // there must reach.
        for ((screen, next) in listOf(
            LoginAfterPickDate::class.java to ReviewThenBookActivity::class.java,
            JoinWaitListLoginActivity::class.java to JoinWaitListBookActivity::class.java
        )) {
            val login = start(screen).get()
            login.findViewById<TextView>(R.id.et_email)!!.text = "maya.member@example.com"
            login.findViewById<TextView>(R.id.et_password)!!.text = "Passw0rd!"
            login.findViewById<View>(R.id.tvLogin)!!.performClick()
            var started = nextStarted()
            // Other activities may be started before the expected one, so the loop skips them
            // until the class matches.
            while (started.component!!.className != next.name) started = nextStarted()
            // Clearing the token ends this round's session, so the next login screen in the loop
            // starts signed out.
            AppSPManager.saveStringData(app, AppSPManager.token, null)
        }
    }

    @Test
    fun continueAsGuestOpensTheLocationSearch() {
        start(LoginActivity::class.java).get().findViewById<View>(R.id.tvGuestContinue)!!.performClick()
        assertEquals(LocationSearchActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun logOutOnTheAccountScreenClearsTheSession() {
        signIn("maya.member@example.com")
        val account = start(MyAccountProfileProviderActivity::class.java).get()
        account.findViewById<View>(R.id.logOutTv)!!.performClick()
        // Log-out is confirmed through a dialog, and only its positive button ends the session.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive)!!.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(AppSPManager.getStringData(app, AppSPManager.token).isEmpty())
        // Both the token and the member id are emptied, not just the token.
        assertTrue(AppSPManager.getStringData(app, AppSPManager.id).isEmpty())
    }

    @Test
    fun aRejectedTokenSignsOut() {
        signIn("maya.member@example.com")
        // Overwriting the token with "expired" makes the dashboard's requests fail with a token
        // the server rejects.
        AppSPManager.saveStringData(app, AppSPManager.token, "expired")
        start(DashBoardActivityy::class.java)
        // The wait ends once the app has emptied the token in response to that rejection.
        waitUntil { AppSPManager.getStringData(app, AppSPManager.token).isEmpty() }
        var next = nextStarted()
        // The sign-out lands on login, possibly after other started screens, which this loop
        // skips.
        while (next.component!!.className != LoginActivity::class.java.name) next = nextStarted()
    }

    @Test
    fun layerScreenSavesTheChosenLayersUrls() {
        val layer = start(LayerActivity::class.java).get()
        layer.findViewById<View>(R.id.tvLayerMeqa8)!!.performClick()
        // A single tap saves the layer type along with its base, image and footer URLs from
        // BaseUrlsData.
        assertEquals(BaseUrlsData.layerTypeMeQa8, AppSPManager.loadLayerType(app))
        assertEquals(BaseUrlsData.meqa8UrlData, AppSPManager.loadBaseUrl(app))
        assertEquals(BaseUrlsData.meqa8ImageUrlData, AppSPManager.loadImageBaseUrl(app))
        assertEquals(BaseUrlsData.meqa8FooterLinksData, AppSPManager.loadFooterBaseUrl(app))
        // The check mark beside the chosen layer becomes visible to show the selection.
        assertEquals(View.VISIBLE, layer.findViewById<View>(R.id.imgMeqa8Checked)!!.visibility)
    }
}
