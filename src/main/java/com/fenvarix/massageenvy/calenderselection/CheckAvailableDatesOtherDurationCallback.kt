/*
 * Callback for DateTimeSelectionNew that leaves the screen. It opens the dashboard when a token is
 * stored and the login screen when none is.
 */
package com.fenvarix.massageenvy.calenderselection

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class CheckAvailableDatesOtherDurationCallback(private val activity: DateTimeSelectionNew) : CallBackMethod {

    override fun onCallBack(success: Boolean) {
        // The success flag has no effect. TextUtils.isEmpty treats a null token as empty, so a
        // missing token leads to LoginActivity.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity, AppSPManager.token)))
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        else
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        // finishAffinity drops this activity and those beneath it in its affinity, so the booking
        // screens are not left on the back stack.
        activity.finishAffinity()
    }
}
