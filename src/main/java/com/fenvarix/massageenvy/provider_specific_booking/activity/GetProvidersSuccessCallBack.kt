/*
 * Whatever Boolean it gets, opens DashBoardActivityy if a saved token exists, otherwise
 * LoginActivity, from MyAccountProfileProviderActivity.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class GetProvidersSuccessCallBack(private val activity: MyAccountProfileProviderActivity) : CallBackMethod {

    override fun onCallBack(t: Boolean) {

        // A null token is treated the same as an empty one and routes to login.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity, AppSPManager.token))) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // Finishes this activity and the same-affinity ones below it, leaving only the newly
        // started screen.
        activity.finishAffinity()


    }
}
