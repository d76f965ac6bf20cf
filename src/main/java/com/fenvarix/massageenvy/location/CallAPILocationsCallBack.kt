/*
 * Leaves the maps screen. It opens the dashboard when a token is stored and the login screen
 * otherwise, whatever isPostExecute says.
 */
package com.fenvarix.massageenvy.location

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class CallAPILocationsCallBack(private val activity: MapsActivity) : CallBackMethod {
    override fun onCallBack(isPostExecute: Boolean) {
        // A null or empty stored token both count as signed out.
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(activity, AppSPManager.token)
            )
        ) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // This closes the map activity and those below it in the task, so Back cannot return to
        // them.
        activity.finishAffinity()
    }
}
