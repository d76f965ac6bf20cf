/*
 * Callback that, on success only, saves the "appLunchFirstTime" flag as true and then reruns the
 * activity's apiCalls. On failure it does nothing.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.preferences.AppSPManager

internal class OnBoardingStatusSaveCallback(private val activity: MyAppointmentsActivity) :
    CallBackMethod {
    override fun onCallBack(success: Boolean) {
        if (success) {
            // The flag is saved before apiCalls runs, so any code inside that call already sees it
            // as true.
            AppSPManager.saveBooleanValue(activity, "appLunchFirstTime", true)
            activity.apiCalls()
        }
    }
}
