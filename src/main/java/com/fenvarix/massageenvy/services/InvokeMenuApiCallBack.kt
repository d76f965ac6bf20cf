/*
 * Moves the user on from LetsTalkTimeActivity when this CallBackMethod fires, picking dashboard or
 * login from the stored token.
 */
package com.fenvarix.massageenvy.services

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class InvokeMenuApiCallBack(private val activity: LetsTalkTimeActivity) :
    CallBackMethod {

    // Opens the dashboard when a token is stored, otherwise the login screen
    override fun onCallBack(t: Boolean) {
        // A null or empty token counts as signed out, because TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    activity,
                    AppSPManager.token
                )
            )
        ) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // Called after either startActivity, so the task below the new screen is cleared and Back
        // does not return here.
        activity.finishAffinity()
    }
}
