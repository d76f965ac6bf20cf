/*
 * Runs after a favorite provider is removed and ignores the boolean it receives. A stored token
 * sends the user to a fresh dashboard; an empty or missing token sends them to login.
 */
package com.fenvarix.massageenvy.dashboard

import android.content.Intent
import android.text.TextUtils

import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class RemoveFavoriteProviderCallback(tab: DashBoardActivityTab) : CallBackMethod {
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
        // Called after the new activity is launched, this clears this dashboard and the activities
        // below it with the same affinity, so back navigation cannot reach them.
        tab.finishAffinity()
    }
}
