/*
 * The boolean argument is unused; the callback clears stored data with Globals.clearData and
 * launches LoginActivity, then finishAffinity ends this activity and those below it sharing its
 * affinity.
 */
package com.fenvarix.massageenvy.logins

import android.content.Intent

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals

class VerifyForgotPasscodeSuccessCallback(private val activity: VerifyYourAccountActivity) :
    CallBackMethod {
    override fun onCallBack(isCustomFlag: Boolean) {
        Globals.clearData(activity)
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
