/*
 * Regardless of its Boolean argument, sends the user to DashBoardActivityy if a token is saved,
 * otherwise to LoginActivity.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class OnboardingStatusSuccessCallBack(private val activity: MyAccountProfileProviderActivity) : CallBackMethod {

    override fun onCallBack(t: Boolean) {

        // Null and empty token strings are both treated as absent.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity, AppSPManager.token))) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // Called after startActivity; clears this activity and those below it sharing its
        // affinity, so Back skips them.
        activity.finishAffinity()


    }
}
