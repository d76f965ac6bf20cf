/*
 * Picks the next screen once this callback fires: a non-empty stored token opens the dashboard,
 * otherwise the login screen opens, and the map activity passed in is closed.
 */
package com.fenvarix.massageenvy.location

import android.content.Intent
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.preferences.AppSPManager

class CallAPILocationsSuccessCallback(mapsActivityTablet: MapsActivityTablet) :
    CallBackMethod {
    private val tablet: MapsActivityTablet

    init {
        tablet = mapsActivityTablet
    }

    override fun onCallBack(success: Boolean) {
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    tablet,
                    AppSPManager.token
                )
            )
        ) {
            val intent = Intent(tablet, DashBoardActivityy::class.java)
            tablet.startActivity(intent)
        } else {
            val intent = Intent(tablet, LoginActivity::class.java)
            tablet.startActivity(intent)
        }
        // Runs after either start, finishing this activity and those under it in its task, so back
        // does not return to the map.
        tablet.finishAffinity()
    }


}
