/*
 * When called, sends the user to the dashboard if a saved token exists, or to login otherwise. It
 * then finishes this activity and those below it sharing its affinity.
 */
package com.fenvarix.massageenvy.reviewbook

import android.content.Intent
import android.text.TextUtils

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class CallAcneFacialPriceCallBack(private val activity: ReviewThenBookActivity): CallBackMethod {
    override fun onCallBack(calling: Boolean) {
        // TextUtils.isEmpty returns true for null as well as "", so an unset token is treated as
        // logged out.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(activity, AppSPManager.token))) {
            activity.startActivity(Intent(activity, DashBoardActivityy::class.java))
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        activity.finishAffinity()
    }
}
