/*
 * Sends the user on once a boolean callback fires. A non-empty stored token opens
 * DashBoardActivityy, and no token opens LoginActivity. The Boolean argument is not read.
 */
package com.fenvarix.massageenvy.dashboard

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class WellnessPlanIsSuccessCallback(private val activity: DashBoardActivityy) : CallBackMethod {
    override fun onCallBack(t: Boolean) {
        //saved token=>finish current act and start dashboard,else finish current act and start login act
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity,
                AppSPManager.token))) {
            val i = Intent(activity, DashBoardActivityy::class.java)
            activity.startActivity(i)
        } else {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }
        // Runs after either start, so this activity and the ones below it with its affinity close,
        // and the newly started screen stays.
        activity.finishAffinity()
    }

}
