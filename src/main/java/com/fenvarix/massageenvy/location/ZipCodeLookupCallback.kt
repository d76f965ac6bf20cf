/*
 * Turns the map activity's current location into a postal code and starts a location search with
 * it. Only a true success flag and a non-null mLocation lead to work; the geocoder result goes
 * into the zip field and zipCity, a saved counter is reset, and then callAPILocations runs.
 */
package com.fenvarix.massageenvy.location

import android.location.Geocoder
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.io.IOException

class ZipCodeLookupCallback(mapsActivityTablet: MapsActivityTablet) :
    CallBackMethod {
    private val tablet: MapsActivityTablet

    init {
        tablet = mapsActivityTablet
    }

    override fun onCallBack(success: Boolean) {
        if (success) {
            try {
                val mLocation = tablet.mLocation
                if (mLocation != null) {
                    val geocoder = Geocoder(tablet)
                    // Asks for up to ten addresses; a null result or an empty list ends the lookup
                    // silently, and only the first address is used.
                    val addresses = geocoder.getFromLocation(
                        mLocation.latitude, mLocation.longitude,
                        10
                    ) ?: return
                    val obj = addresses.firstOrNull() ?: return
                    tablet.binding.etZipcode.setText(obj.postalCode)
                    // zipCity is read back from the field after setText, so it holds exactly what
                    // the field shows.
                    tablet.zipCity = tablet.binding.etZipcode.text.toString()
                    // Reset before callAPILocations so that call sees viewMoreValue as 0.
                    AppSPManager.saveIntValue(tablet, "viewMoreValue", 0)
                    tablet.callAPILocations()
                }
            } catch (ex: IOException) {
                // A geocoder IOException is only logged, so the field and the search stay
                // untouched.
                ex.printStackTrace()
            }
        }
    }
}
