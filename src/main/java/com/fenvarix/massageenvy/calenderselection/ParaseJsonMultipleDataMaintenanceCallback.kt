/*
 * Maintenance-mode callback that ignores its Boolean argument and routes the user onward. It opens
 * the dashboard when a non-empty token is stored and the login screen otherwise. It then calls
 * finishAffinity, which closes the date selection screen together with the activities beneath it
 * in its task, so going back does not return there.
 */
package com.fenvarix.massageenvy.calenderselection

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class ParaseJsonMultipleDataMaintenanceCallback(private val dateTimeSelection: DateTimeSelectionNew) : CallBackMethod {
    override fun onCallBack(data: Boolean) {
        if (!TextUtils.isEmpty(AppSPManager.getStringData(dateTimeSelection, AppSPManager.token))) {
            dateTimeSelection.startActivity(Intent(dateTimeSelection, DashBoardActivityy::class.java))
        } else {
            dateTimeSelection.startActivity(Intent(dateTimeSelection, LoginActivity::class.java))
        }
        dateTimeSelection.finishAffinity()
    }
}
