/*
 * Routes the user after a menu callback and ignores isSuccess: a non-empty stored token opens the
 * dashboard, and otherwise the login screen opens.
 */
package com.fenvarix.massageenvy.services

import android.content.Intent
import android.text.TextUtils

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class MenuCallbackNavigator(private val activity: ServicesActivity) : CallBackMethod {
    override fun onCallBack(isSuccess: Boolean) {
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(activity, AppSPManager.token)
            )
        )
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        else
            activity.startActivity(Intent(activity, LoginActivity::class.java))

        // Finishes this activity and the activities below it with the same affinity, so pressing
        // back does not return here.
        activity.finishAffinity()
    }
}
