/*
 * Picks the next screen from the saved token: the dashboard when one is stored, otherwise login,
 * then closes the map activity.
 */
package com.fenvarix.massageenvy.location

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class ReviewSuccessCallback(mapsActivityTablet: MapsActivityTablet) :
    CallBackMethod {
    private val tablet: MapsActivityTablet

    init {
        tablet = mapsActivityTablet
    }

    override fun onCallBack(success: Boolean) {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing token also leads
        // to login.
        if (!TextUtils.isEmpty(AppSPManager.getStringData(tablet, AppSPManager.token))) {
            val intent = Intent(tablet, DashBoardActivityy::class.java)
            tablet.startActivity(intent)
        } else {
            val intent = Intent(tablet, LoginActivity::class.java)
            tablet.startActivity(intent)
        }
        // Finishes this activity and those under it in its task, so back cannot reach the map.
        tablet.finishAffinity()
    }


}
