/*
 * Sends the user onward from LetsTalkTimeActivity when this CallBackMethod fires, choosing the
 * next screen by stored token.
 */
package com.fenvarix.massageenvy.services

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class CheckActiveInActiveDurationCallBack(private val activity: LetsTalkTimeActivity) :
    CallBackMethod {

    // Opens the dashboard when a token is stored, otherwise the login screen
    override fun onCallBack(t: Boolean) {
        // TextUtils.isEmpty treats both null and an empty string as no token, so either case opens
        // LoginActivity.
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
        // Runs after either branch and closes this activity and those below it with the same
        // affinity, so Back cannot return.
        activity.finishAffinity()
    }
}
