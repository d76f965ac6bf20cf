/*
 * On success, saves the appLunchFirstTime preference as true, then calls apiCalls on the activity;
 * a false result does nothing.
 */
package com.fenvarix.massageenvy.dashboard

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.preferences.AppSPManager

class OnBoardingStatusFirstLaunchCallback(private val activity: DashBoardActivityy) : CallBackMethod {

    override fun onCallBack(success: Boolean) {
        if(success) {
            AppSPManager.saveBooleanValue(activity, "appLunchFirstTime", true)
            activity.apiCalls()
        }
    }
}
