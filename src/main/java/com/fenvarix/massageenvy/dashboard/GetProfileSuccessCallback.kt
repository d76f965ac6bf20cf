/*
 * Restarts the dashboard when a session token is stored, or opens login when that token is null or
 * empty.
 */
package com.fenvarix.massageenvy.dashboard

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class GetProfileSuccessCallback(private val activity: DashBoardActivityy) : CallBackMethod {

    override fun onCallBack(success: Boolean) {
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity, AppSPManager.token)))
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        else
            activity.startActivity(Intent(activity, LoginActivity::class.java))

        // Finishes this activity and those beneath it in the task, so Back cannot return to them.
        activity.finishAffinity()
    }
}
