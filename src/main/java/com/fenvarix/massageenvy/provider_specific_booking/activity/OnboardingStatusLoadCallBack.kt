/*
 * On true, stores true under the appLunchFirstTime key and then calls loadScreen on the activity;
 * false does nothing.
 */
package com.fenvarix.massageenvy.provider_specific_booking.activity

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.preferences.AppSPManager

class OnboardingStatusLoadCallBack(private val activity: MyAccountProfileProviderActivity) : CallBackMethod {

    override fun onCallBack(t: Boolean) {

        if (t) {
            AppSPManager.saveBooleanValue(activity, "appLunchFirstTime", true)
            activity.loadScreen()
        }

    }
}
