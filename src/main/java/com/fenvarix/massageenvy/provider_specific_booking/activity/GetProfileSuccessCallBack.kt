/*
 * Ignores its Boolean argument and moves on from MyAccountProfileProviderActivity: to
 * DashBoardActivityy when a token is saved, else to LoginActivity.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class GetProfileSuccessCallBack(private val activity: MyAccountProfileProviderActivity) : CallBackMethod {

    override fun onCallBack(t: Boolean) {

        // Null and empty tokens both count as missing, so both lead to login.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity, AppSPManager.token))) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // Closes this activity and those beneath it with the same affinity, so Back cannot return
        // to them.
        activity.finishAffinity()


    }
}
