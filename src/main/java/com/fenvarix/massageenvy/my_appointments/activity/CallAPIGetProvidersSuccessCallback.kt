/*
 * Callback that leaves the appointments screen. If a saved token is non-empty it opens
 * DashBoardActivityy, otherwise LoginActivity. It then calls finishAffinity, so back does not
 * return to MyAppointmentsActivity. It runs the same way whatever the success flag is.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class CallAPIGetProvidersSuccessCallback(private val activity: MyAppointmentsActivity) :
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
