/*
 * On a true result, stores the first-launch flag in shared preferences and then starts the
 * dashboard's API calls. A false result does nothing.
 */
package com.fenvarix.massageenvy.dashboard

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.preferences.AppSPManager

class OnBoardingStatusCallback(private val tab: DashBoardActivityTab) :
    CallBackMethod {
    override fun onCallBack(t: Boolean) {
        if (t) {
            AppSPManager.saveBooleanValue(tab, "appLunchFirstTime", true)
            tab.apiCalls()
        }
    }

}
