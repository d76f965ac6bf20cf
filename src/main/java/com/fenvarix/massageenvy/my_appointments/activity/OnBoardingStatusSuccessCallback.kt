/*
 * Callback that opens DashBoardActivityy if a non-empty token is stored, or LoginActivity
 * otherwise. It then calls finishAffinity so the user cannot go back to MyAppointmentsActivity.
 * The same navigation happens whether success is true or false.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class OnBoardingStatusSuccessCallback(private val activity: MyAppointmentsActivity) :
    CallBackMethod {
    override fun onCallBack(success: Boolean) {
        val token = AppSPManager.getStringData(activity, AppSPManager.token)
        if (!TextUtils.isEmpty(token))
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        else
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finishAffinity()
    }
}
