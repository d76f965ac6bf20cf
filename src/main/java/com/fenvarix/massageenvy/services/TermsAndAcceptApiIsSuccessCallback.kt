/*
 * Implements CallBackMethod, reading the saved token from AppSPManager to choose the screen after
 * this activity.
 */
package com.fenvarix.massageenvy.services

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

// Opens the dashboard when a token is stored, otherwise the login screen, then clears the task.
class TermsAndAcceptApiIsSuccessCallback(private val activity: ServiceTermsAccptedNewActivity) : CallBackMethod {

    override fun onCallBack(t: Boolean) {
        val token = AppSPManager.getStringData(activity, AppSPManager.token)
        // TextUtils.isEmpty is true for both null and an empty string, so either one sends the
        // user to login.
        if (!TextUtils.isEmpty(token)) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // Runs after either startActivity call, clearing the activities below so Back does not
        // come back here.
        activity.finishAffinity()
    }
}
