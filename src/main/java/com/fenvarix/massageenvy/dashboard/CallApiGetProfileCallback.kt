/*
 * Runs when the profile request completes and ignores its boolean result. If a token is saved in
 * shared preferences, it restarts the dashboard; otherwise it opens the login screen.
 */
package com.fenvarix.massageenvy.dashboard

import android.content.Intent
import android.text.TextUtils

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class CallApiGetProfileCallback(tab: DashBoardActivityTab) : CallBackMethod {
    private val tab: DashBoardActivityTab

    init {
        this.tab = tab
    }

    override fun onCallBack(t: Boolean) {
        if (!TextUtils.isEmpty(AppSPManager.getStringData(tab, AppSPManager.token))) {
            tab.startActivity(Intent(tab, DashBoardActivityTab::class.java))
        } else {
            tab.startActivity(Intent(tab, LoginActivity::class.java))
        }
        // Runs after startActivity and closes this dashboard and the activities below it with the
        // same affinity, so the new screen is not stacked on stale ones.
        tab.finishAffinity()
    }
}
